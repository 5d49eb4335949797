/*
 * Builds the no-ad failure text for a platform, trimming outer whitespace.
 */
package com.elvatix.adunion.common;

public class ErrorMessages {

    public static String getPlatformNoAd(String platform) {
        return ("no ad on platform " + platform).trim();
    }
}
