/*
 * Runs the app under Robolectric and checks which scripts the Java side sends to the game's JS, by
 * reading them back from the log tag evalString. start() launches the activity through its launch
 * intent, marks the JS side ready and then clears the log. Each test's scripts() therefore holds
 * only what its own ad calls produced. The ad tests compare whole script lists, so both the number
 * and the order of callbacks matter.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.verify;

import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.utils.CallCocos;
import org.cocos2dx.javascript.utils.TTAdTool;
import org.cocos2dx.lib.R;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * CallCocos and TTAdTool keep static state within the sandbox: the cases that need it unset come first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTest {
    /**
     * These are the exact scripts expected for a good and a bad ad outcome; the tests compare
     * whole strings, so any change in the callback's text or quoting breaks them.
     */
    private static final String TRUE = "CallAndroid.adCallback(\"true\");";
    private static final String FALSE = "CallAndroid.adCallback(\"false\");";

    /** Launches the app as the launcher does; the game's JS then reports ready. */
    private static AppActivity start() {
        // Resolving the launch intent also checks that the manifest makes AppActivity the launcher
        // entry, rather than building the activity directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.cocos2dx.javascript");
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        // The log is cleared after isReady, so the isAndroidApk script that isReady emits (see a_)
        // is dropped and tests see only their own scripts.
        CallCocos.isReady();
        ShadowLog.clear();
        return activity;
    }

    private static List<String> scripts() {
        // Only the message text is kept, in emission order, so the assertions check exact script
        // sequences.
        return ShadowLog.getLogsForTag("evalString").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void a_callCocosDropsScriptsUntilReady() {
        // Before isReady this script is dropped, not queued: the list that follows holds only the
        // ready script and the later one.
        CallCocos.callNative("early();");
        assertTrue(scripts().isEmpty());
        CallCocos.isReady();
        CallCocos.callNative("later(\"x\");");
        assertEquals(List.of("CallAndroid.isAndroidApk();", "later(\"x\");"), scripts());
    }

    @Test
    public void b_errorPathsReportFalse() {
        // This runs before start(), so TTAdTool.init has not yet been called in this process and
        // the result is false; start() clears any script this call logs.
        assertFalse(TTAdTool.loadInteractionAd("918752345"));
        start();
        TTAdTool.loadAd("other");
        // The result true means the request went out; the second FALSE comes afterwards, because
        // the stub loader calls onError for an empty code id.
        assertTrue(TTAdTool.loadRewardVideoAd(""));
        assertEquals(List.of(FALSE, FALSE), scripts());
    }

    @Test
    public void c_startSetsUpAds() {
        start();
        // unlock requests a rewarded video, which the stub plays through with a verified reward,
        // so true is reported.
        TTAdTool.loadAd("unlock");
        assertTrue(scripts().contains(TRUE));
    }

    @Test
    public void d_rewardedVideoReportsOnceOnClose() {
        start();
        // unlock and flush each show a rewarded video; only one TRUE each, so the result is sent
        // once, on close, and not for every reward callback.
        TTAdTool.loadAd("unlock");
        TTAdTool.loadAd("flush");
        assertEquals(List.of(TRUE, TRUE), scripts());
    }

    @Test
    public void e_interactionAdReportsShowThenDismiss() {
        start();
        // retry shows an interaction ad; the stub fires onAdShow and then onAdDismiss, which
        // report true and then false.
        TTAdTool.loadAd("retry");
        assertEquals(List.of(TRUE, FALSE), scripts());
    }

    @Test
    public void f_closeAfterSkipVideoErrorOrRefusedRewardReportsFalse() {
        start();
        // Inside this block every TTRewardVideoAd is a mock whose show does nothing, so the test
        // drives the listener by hand; constructed() indexes the ads in creation order.
        try (MockedConstruction<TTRewardVideoAd> ads = mockConstruction(TTRewardVideoAd.class)) {
            TTAdTool.loadAd("unlock");
            TTRewardVideoAd.RewardAdInteractionListener skipped = listenerOf(ads.constructed().get(0));
            // A completed video followed by a skip must still report false on close.
            skipped.onVideoComplete();
            skipped.onSkippedVideo();
            skipped.onAdClose();
            TTAdTool.loadAd("flush");
            TTRewardVideoAd.RewardAdInteractionListener failed = listenerOf(ads.constructed().get(1));
            failed.onVideoComplete();
            failed.onVideoError();
            failed.onAdClose();
            TTAdTool.loadAd("unlock");
            TTRewardVideoAd.RewardAdInteractionListener refused = listenerOf(ads.constructed().get(2));
            refused.onVideoComplete();
            // An unverified reward makes the close report false, even after the video completed.
            refused.onRewardVerify(false, 1, "解锁关卡");
            refused.onAdClose();
        }
        assertEquals(List.of(FALSE, FALSE, FALSE), scripts());
    }

    private static TTRewardVideoAd.RewardAdInteractionListener listenerOf(TTRewardVideoAd ad) {
        ArgumentCaptor<TTRewardVideoAd.RewardAdInteractionListener> listener =
                ArgumentCaptor.forClass(TTRewardVideoAd.RewardAdInteractionListener.class);
        // verify fails the test unless TTAdTool set a listener on this ad exactly once; the captor
        // then yields that listener.
        verify(ad).setRewardAdInteractionListener(listener.capture());
        return listener.getValue();
    }

    @Test
    public void g_imeLabelsResolveThroughLibR() {
        // Checks that the engine library's R string ids resolve to these five IME labels in the
        // app's resources.
        AppActivity app = start();
        assertEquals(List.of("完成", "前往", "下一项", "搜索", "发送"), List.of(app.getString(R.string.done),
                app.getString(R.string.go), app.getString(R.string.next), app.getString(R.string.search),
                app.getString(R.string.send)));
    }
}
