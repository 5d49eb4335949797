package com.norneren.core;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ThrowableFormatter {

    /** The stack trace as text; an empty text for no error. */
    public static String format(Throwable error) {
        if (error == null) {
            return "";
        }
        StringWriter text = new StringWriter();
        error.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
