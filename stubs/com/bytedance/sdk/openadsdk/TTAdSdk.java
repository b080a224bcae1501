package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad service's SDK entry point; there is no ad service here.
 */
public class TTAdSdk {
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
