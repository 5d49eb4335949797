/*
 * Carries an ad position's id to the adapters and to the stat log line.
 */
package com.elvatix.adunion.core.data;

public class PlatformData {

    public String positionId;
}
