/*
 * Tells whether a named class cannot be found.
 */
package com.elvatix.library.utils;

public class ClassUtils {

    public static boolean isClassNotExists(String className) {
        try {
            // forName also initializes a class it finds; load errors other than
            // ClassNotFoundException propagate.
            Class.forName(className);
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }
}
