package com.norneren.core;

import java.util.Map;

/** Holds the sink that reports go to; its plain form writes each report through {@link Logger}. */
public class ReportSinkHolder {

    private static final ReportSink SINK = new ReportSink() {
        @Override
        public void report(String name, Map<String, String> values) {
            Logger.info(name, values.toString());
        }

        @Override
        public void flush() {
            System.out.flush();
        }
    };

    public static ReportSink get() {
        return SINK;
    }
}
