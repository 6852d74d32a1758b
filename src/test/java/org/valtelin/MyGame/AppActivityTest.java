/*
 * Robolectric tests that drive AppActivity through its lifecycle and static entry points, and
 * check what it hands to the stubbed ad and billing SDK and to the JS bridge. The stubs only log,
 * so each check reads Log messages back through ShadowLog: tag "AndroidSdk" for SDK calls and
 * "Cocos2dxJavascriptJavaBridge" for scripts sent to the game. Ads arrive on the main looper, so
 * results are read only after it idles. Paid state is static and shared through PaidStore, so a
 * test that sets it resets it afterwards.
 */
package org.valtelin.MyGame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.android.client.PaidStore;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test drives its own activity.
     */
    private final ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class);

    private static List<String> logs(String tag) {
        // Only the message text is kept, in the order it was logged.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
    }

    /** What reached the JS bridge, once the ads asked for have played. */
    private static List<String> js() {
        // The SDK stub posts ad callbacks to the main looper, and they don't run until it idles,
        // so without this step no ad result is logged.
        shadowOf(Looper.getMainLooper()).idle();
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    @Test
    public void launchStartsTheSdkAndShowsTheGameView() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, postCreate, resume and visible.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();

        assertSame(activity, AppActivity.instance);
        // Order isn't checked, so other "cocos2d" messages may come between these two.
        assertTrue(logs("cocos2d").containsAll(List.of("sdk initialized", "pay system is valid")));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Called directly; the stub logs only the request code, so 7 is the only value checked.
        game.setup().get().onActivityResult(7, 0, null);
        game.pause().stop().destroy();
        // The stub logs nothing in onCreate, so the list starts at onStart.
        assertEquals(List.of("onStart", "onResume", "onActivityResult 7", "onPause", "onStop", "onDestroy"),
                logs("AndroidSdk"));
    }

    @Test
    public void bannerShowsAndCloses() {
        game.setup();
        AppActivity.showBanner();
        AppActivity.closeBanner();
        assertTrue(logs("AndroidSdk").containsAll(List.of("banner default shown at 4", "banner default closed")));
    }

    @Test
    public void rewardVideoReportsTheLatestIdAndFailsWhilePaused() {
        game.setup();
        AppActivity.showVideoAd(7);
        AppActivity.showVideoAd(9);
        // Both ads are queued before either plays, so each reports the second id, 9, and each
        // yields the same three scripts.
        List<String> played = List.of("cc.vv.invSdkMgr.videoLoadingEnd('1')", "cc.vv.invSdkMgr.videoLoadingEnd('1')",
                "cc.vv.invSdkMgr.videoAdResult('9')");
        assertEquals(played, js().subList(0, 3));
        // ShadowLog keeps earlier messages, so this second read returns all six. It checks the
        // second ad's share, entries 3 to 5.
        assertEquals(played, js().subList(3, 6));

        // While paused, the stub fails any ad, which shows up as the seventh script with '0'.
        game.pause();
        AppActivity.showVideoAd(7);
        assertEquals("cc.vv.invSdkMgr.videoLoadingEnd('0')", js().get(6));
    }

    @Test
    public void fullScreenAdsReportClosed() {
        game.setup();
        AppActivity.showFullAd();
        AppActivity.showFullAdUnlockScreen();
        assertEquals(List.of("cc.vv.invSdkMgr.adClosed('0')", "cc.vv.invSdkMgr.adClosed('0')"), js());
    }

    @Test
    public void payIsAnsweredUnpaid() {
        game.setup();
        AppActivity.pay(3);
        // The stub's store answers success only while PaidStore has set paid, and it starts false.
        assertEquals(List.of("cc.vv.invSdkMgr.payFailed('3')"), js());
    }

    @Test
    public void paidPaySucceedsPausedPayIsCanceledAndQueryAnswersTheSame() {
        game.setup();
        // With paid set and the activity in front, pay 3 succeeds. With paid cleared, query 5 goes
        // through the same stub path and fails. After the pause, pay 4 is canceled, because an
        // activity that isn't in front cancels even before paid is checked.
        PaidStore.set(true);
        AppActivity.pay(3);
        PaidStore.set(false);
        AppActivity.query(5);
        game.pause();
        AppActivity.pay(4);
        assertEquals(List.of("cc.vv.invSdkMgr.paySuccess('3')", "cc.vv.invSdkMgr.payFailed('5')",
                "cc.vv.invSdkMgr.payCancel('4')"), js());
    }

    @Test
    public void rateUsOpensThisAppsStorePage() {
        AppActivity activity = game.setup().get();
        AppActivity.rateUs();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The package name is read from the activity, so the page follows this app's id.
        assertEquals("market://details?id=org.valtelin.MyGame", page.getDataString());
    }

    @Test
    public void exitGameFinishesTheActivity() {
        AppActivity activity = game.setup().get();
        AppActivity.exitGame();
        // exitGame reaches the SDK's onQuit, which finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
