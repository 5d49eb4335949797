/*
 * Receives named reports of string values and flushes pending output.
 */
package com.norneren.core;

import java.util.Map;

public interface ReportSink {

    void report(String name, Map<String, String> values);

    void flush();
}
