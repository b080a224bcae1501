package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

/**
 * Stand-in for the ad service's loader: any slot with a code id loads an ad at once.
 */
public class TTAdNative {
    private static final int NO_CODE_ID = 40001;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(NO_CODE_ID, "no code id");
            return;
        }
        // Both callbacks fire inside this call, with no network fetch; the real SDK loads remotely
        // and calls back later.
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
        listener.onRewardVideoCached();
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(NO_CODE_ID, "no code id");
            return;
        }
        listener.onInteractionAdLoad(new TTInteractionAd());
    }
}
