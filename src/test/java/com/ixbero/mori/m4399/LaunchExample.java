/*
 * Walks through a launch of the game activity as a user would, printing each outcome.
 */
package com.ixbero.mori.m4399;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The app's start: Robolectric plays Android and the game, and prints what the stand-ins were asked. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        // Sends Android log lines to the console alongside the printed results.
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        // Takes the launcher intent from the package manager, so Main starts as it would from the
        // home screen.
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        System.out.println("application " + application.getClass().getName() + ", launcher " + launcher.getComponent());

        Main main = Robolectric.buildActivity(Main.class, launcher).setup().get();
        // The permissions are not granted yet at this point, so Main has asked for them.
        System.out.println("permission request " + shadowOf(main).getLastRequestedPermission().requestCode);
        // Grants first and then delivers the answer, so later permission checks pass as well.
        shadowOf(application).grantPermissions(MainTest.PERMISSIONS);
        MainTest.answerPermissions(main, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);

        // Ad types 1, 2 and 4 each log a show, and idle runs whatever they posted.
        main.showAd("1");
        main.showAd("2");
        main.showAd("4");
        shadowOf(Looper.getMainLooper()).idle();
        // Each toast text is read back right after the call that made it.
        main.tips("Tip from the game");
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        main.onNextGame("Next level");
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        main.revive("Player", "OnRevive", "Revive?");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
