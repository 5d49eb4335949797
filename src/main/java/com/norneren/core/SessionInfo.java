package com.norneren.core;

import java.lang.management.ManagementFactory;

/** A one-line account of the running session. */
public class SessionInfo {

    public String collect() {
        return "java=" + System.getProperty("java.version") + " os=" + System.getProperty("os.name")
                + " uptimeMs=" + ManagementFactory.getRuntimeMXBean().getUptime();
    }
}
