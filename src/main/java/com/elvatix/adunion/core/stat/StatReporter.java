package com.elvatix.adunion.core.stat;

import com.elvatix.adunion.core.data.PlatformData;
import com.elvatix.library.utils.LogUtils;

/** Records the union's stats; its stat server is not rebuilt, so each record goes to the log. */
public class StatReporter {

    public static void statAdRequestEvent(PlatformData data, String type) {
        LogUtils.i("StatReporter", "ad request position=" + data.positionId + " type=" + type);
    }
}
