package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the ad service's manager.
 */
public class TTAdManager {
    /** There is nothing to ask for here. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
