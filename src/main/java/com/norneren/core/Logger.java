/*
 * Prints tagged lines, info to standard output and warnings to standard error.
 */
package com.norneren.core;

public class Logger {

    public static void info(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    public static void warn(String tag, String message) {
        System.err.println(tag + ": " + message);
    }
}
