/*
 * Checks the game activity's launch, permission handling, ad and pay calls, toasts, exit and
 * destroy under Robolectric. Each test starts Main through launch, then counts log lines under
 * known tags to see which calls were made. Log lines build up within a test, so a count taken
 * after a second launch includes the first launch too.
 */
package com.ixbero.mori.m4399;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.mly.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * The order matters: answerPermissions pairs these names with its results by position.
     */
    static final String[] PERMISSIONS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};

    /**
     * Kept so that destroyTellsPaySdk can drive the activity through destroy.
     */
    private ActivityController<Main> controller;

    /**
     * Stores extraValue in SDK before the activity is created; with 1, next game and revive skip
     * the pay call. Granting both permissions first means no permission request is made.
     */
    private Main launch(int extraValue, boolean granted) {
        SDK.setExtraValue(extraValue);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        controller = Robolectric.buildActivity(Main.class).setup();
        return controller.get();
    }

    /** Hands the permission answer to the activity, as Android does. */
    static void answerPermissions(Main main, int... results) {
        // Uses the names and results extras that Android puts in a permission answer, one result
        // per name.
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // The requestPermissions who-prefix and code 1001 route this result to
        // onRequestPermissionsResult, as the answer from a real dialog would be.
        shadowOf(main).internalCallDispatchActivityResult("@android:requestPermissions:", 1001, Activity.RESULT_OK, data);
    }

    /** How often a stand-in logged this line, once the main thread's posts have run. */
    private static long logged(String tag, String message) {
        // Idling first lets posted work log before the count; only exact message matches are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
    }

    @Test
    public void launchAsksForPermissionsAndStartsSdks() {
        PermissionsRequest request = shadowOf(launch(0, false)).getLastRequestedPermission();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(1001, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // No ad SDK init yet, since it waits for the permission answer.
        assertEquals(0, logged("MlySDK", "init YOUR_APP_ID true"));
        assertEquals(1, logged("SDK", "init"));
        assertEquals(1, logged("SingleOperateCenter", "init orientation=1 game="
                + "\u672b\u65e5\u673a\u7532\u98ce\u66b4\u4e4b\u9739\u96f3\u5bf9\u6218 listener=true"));
    }

    @Test
    public void launchWithPermissionsInitsAdSdk() {
        assertNull(shadowOf(launch(0, true)).getLastRequestedPermission());
        // With permissions already granted, the ad SDK inits during launch.
        assertEquals(1, logged("MlySDK", "init YOUR_APP_ID true"));
    }

    @Test
    public void deniedPermissionsStillInitAdSdkOnce() {
        Main main = launch(0, false);
        PermissionsRequest first = shadowOf(main).getLastRequestedPermission();

        answerPermissions(main, PERMISSION_DENIED, PERMISSION_DENIED);
        assertEquals(1, logged("SDK", "onRequestPermissionsResult 1001"));
        // The same request object means a denial does not trigger a second request.
        assertSame(first, shadowOf(main).getLastRequestedPermission());
        // A denial still leads to exactly one ad SDK init.
        assertEquals(1, logged("MlySDK", "init YOUR_APP_ID true"));
    }

    @Test
    public void showAdMapsGameTypesToAds() {
        Main main = launch(0, true);
        for (String type : new String[] {"1", "2", "4", "3"}) {
            main.showAd(type);
        }

        assertEquals(1, logged("MlyAd", "show ad type=2 count=1"));
        assertEquals(1, logged("MlyAd", "show ad type=1 count=1"));
        assertEquals(1, logged("MlyAd", "show ad type=4 count=1"));
        // Only three lines in all, so showAd("3") logs nothing.
        assertEquals(3, ShadowLog.getLogsForTag("MlyAd").size());
    }

    @Test
    public void timedMessageShowsAdThree() throws Exception {
        Main main = launch(0, true);
        // The handler is private, so reflection reaches it to send message 100, which is expected
        // to show ad type 3.
        Field handler = Main.class.getDeclaredField("handler");
        handler.setAccessible(true);

        ((Handler) handler.get(main)).sendEmptyMessage(100);

        assertEquals(1, logged("MlyAd", "show ad type=3 count=1"));
    }

    @Test
    public void nextGameToastsAndPaysUnlessBlack() {
        launch(1, true).onNextGame("level 2");
        assertEquals("level 2", ShadowToast.getTextOfLatestToast());
        // With extra value 1 the toast still shows, but no pay starts.
        assertEquals(0, logged("SDK", "startPay 10"));

        launch(0, true).onNextGame("level 3");
        assertEquals("level 3", ShadowToast.getTextOfLatestToast());
        // The count is 1 across both launches, so only the second launch paid.
        assertEquals(1, logged("SDK", "startPay 10"));
    }

    @Test
    public void tipsToastsAndReadsExtraValue() {
        Main main = launch(0, true);
        // Drops the launch's log lines, so the count covers only the read made by tips.
        ShadowLog.clear();

        main.tips("hint");

        assertEquals("hint", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logged("SDK", "getExtraValue 0"));
    }

    @Test
    public void reviveSendsReviveToGameAndPaysUnlessBlack() {
        launch(1, true).revive("Player", "OnRevive", "tip");
        assertEquals(0, logged("SDK", "startPay 10"));
        // The game still gets the revive message when the pay is skipped.
        assertEquals(1, logged("UnityPlayer", "UnitySendMessage Player.revive(revive)"));

        launch(0, true).revive("Player", "OnRevive", "tip");
        assertEquals(1, logged("SDK", "startPay 10"));
    }

    @Test
    public void quiteGameFinishesAndExits() {
        Main main = launch(0, true);
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission except exit, which throws with its status, so the exit inside
        // QuiteGame shows up as an exception instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.QuiteGame("bye");
            fail("the process did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restores the previous manager even when an assertion fails.
            System.setSecurityManager(previous);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void destroyTellsPaySdk() {
        launch(0, true);

        // Drives the activity through destroy; the pay SDK is expected to log onDestroy once.
        controller.destroy();

        assertEquals(1, logged("SDK", "onDestroy"));
    }
}
