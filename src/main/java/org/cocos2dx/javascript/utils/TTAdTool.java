/*
 * Loads and immediately shows openadsdk rewarded-video and interaction ads, then reports each
 * outcome to the script side as CallAndroid.adCallback("true") or ("false") through CallCocos.
 * init must run first: it stores the user id and activity, creates the TTAdNative and reads the
 * screen size. loadAd then moves onto the UI thread and maps a type string to one ad slot id. All
 * state is static and shared, and results arrive later from SDK listeners, not as return values.
 */
package org.cocos2dx.javascript.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;

public class TTAdTool {
    private static final String REWARD_UNLOCK_ID = "918752369";
    private static final String REWARD_FLUSH_ID = "918752681";
    private static final String INTERACTION_ID = "918752345";
    /**
     * Default image size, used until init reads the real display metrics.
     */
    private static final int WIDTH_PIXELS = 1080;
    private static final int HEIGHT_PIXELS = 1920;

    private static AppActivity appActivity;
    private static TTAdNative mTTAdNative;
    private static String userId;
    /**
     * Outcome of the current rewarded video, read when the ad closes. The video callbacks below
     * change it.
     */
    private static boolean adComplete = false;

    private static TTRewardVideoAd mttRewardVideoAd;

    private static TTAdManager ttAdManager;

    private static int widthPixels = WIDTH_PIXELS;
    private static int heightPixels = HEIGHT_PIXELS;

    /**
     * loadAd uses appActivity and ttAdManager without a check, so init has to be called before it.
     */
    public static void init(String userId, AppActivity appActivity) {
        TTAdTool.userId = userId;
        TTAdTool.appActivity = appActivity;

        ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(TTAdTool.appActivity);

        mTTAdNative = ttAdManager.createAdNative(TTAdTool.appActivity);

        WindowManager wm = (WindowManager) appActivity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        // The real screen replaces the 1080x1920 defaults, so a 720x1280 display gives
        // setImageAcceptedSize(720, 1280).
        wm.getDefaultDisplay().getMetrics(outMetrics);
        widthPixels = outMetrics.widthPixels;
        heightPixels = outMetrics.heightPixels;
    }

    /**
     * For example, params "true" becomes the script CallAndroid.adCallback("true");. message only
     * goes to the error log and never reaches the script.
     */
    private static void cocosCallback(String params, String message){
        if(params == "false"){
            Log.e("cocosCallbackFailed", message);
        }

        // If CallCocos is not ready yet, this result is dropped.
        CallCocos.callNative("CallAndroid.adCallback(\"" + params + "\");");
    }

    /**
     * "unlock" and "flush" load rewarded videos with different slot ids, "retry" loads an
     * interaction ad, and any other type reports "false".
     */
    public static void loadAd(final String type) {
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Still null when init has not created the ad native.
                if (mTTAdNative == null) {
                    cocosCallback("false", "还没准备好广告");
                    return;
                }

                ttAdManager.requestPermissionIfNecessary(appActivity);

                switch (type){
                    case "unlock":{
                        loadRewardVideoAd(REWARD_UNLOCK_ID);
                        break;
                    }

                    case "flush":{
                        loadRewardVideoAd(REWARD_FLUSH_ID);
                        break;
                    }

                    case "retry":{
                        loadInteractionAd(INTERACTION_ID);
                        break;
                    }
                    default:{
                        cocosCallback("false", "错误的广告类型");
                    }
                }
            }
        });
    }

    public static boolean loadRewardVideoAd(String codeId){
        // Reset for each load, so a completion from an earlier video cannot mark this one as
        // complete.
        adComplete = false;

        // loadAd passes the REWARD_UNLOCK_ID constant itself, so the unlock slot gets the first
        // label and the flush slot gets the second.
        String rewardName = (REWARD_UNLOCK_ID == codeId) ? "解锁关卡" : "获得体力";

        // One reward unit per view, tied to the userId stored by init.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .setRewardName(rewardName)
                .setRewardAmount(1)
                .setUserID(userId)
                .setOrientation(1)
                .build();


        // Loading is asynchronous. The result reaches the script only through the listener
        // callbacks.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failed load reports "false" and never reaches the close callback.
                cocosCallback("false", message);
                Log.i("TTAdLog", "onError");
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("TTAdLog", "onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The ad is shown as soon as it loads, so nothing is preloaded for later.
                Log.i("TTAdLog", "onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setShowDownLoadBar(false);
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.i("TTAdLog", "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("TTAdLog", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        // The only result for this ad: "true" only if onVideoComplete came with no
                        // skip, video error or refused reward after it.
                        cocosCallback(adComplete ? "true" : "false", "");
                        Log.i("TTAdLog", "onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion counts only if no skip, video error or refused reward follows
                        // it.
                        adComplete = true;
                        Log.i("TTAdLog", "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        adComplete = false;
                        Log.i("TTAdLog", "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // A refused reward makes the close report "false".
                        adComplete = adComplete && rewardVerify;
                        Log.i("TTAdLog", "onRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        adComplete = false;
                        Log.i("TTAdLog", "onSkippedVideo");
                    }
                });
                mttRewardVideoAd.showRewardVideoAd(appActivity);
                // The field is cleared right after the show call, so it never holds an ad between
                // loads.
                mttRewardVideoAd = null;
            }

        });

        // true only means the request was sent, whatever the load outcome turns out to be.
        return true;
    }

    public static boolean loadInteractionAd(final String codeId){

        // Returns false here without any script callback. Through loadAd this case is already
        // caught earlier.
        if(mTTAdNative == null){
            return false;
        }

        // Unlike the reward slots, this slot sets no reward name, amount or user id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(widthPixels, heightPixels)
                .build();

        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {

            @Override
            public void onError(int code, String message) {
                cocosCallback("false", message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                ad.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                        // A shown and then dismissed ad sends two callbacks: "true" when it
                        // appears, then "false" when it is dismissed.
                        cocosCallback("true", "");
                    }

                    @Override
                    public void onAdDismiss() {
                        cocosCallback("false", "");
                    }

                });

                // Shown right after loading, on the activity stored by init.
                ad.showInteractionAd(appActivity);
            }
        });

        return true;
    }
}
