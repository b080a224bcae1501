package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the ad service's interaction ad: showing it shows it, then dismisses it.
 */
public class TTInteractionAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        listener.onAdShow();
        listener.onAdDismiss();
    }
}
