/*
 * Passes the device's ANDROID_ID as the user id, together with this activity, to TTAdTool.init
 * when the activity is created.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

import org.cocos2dx.javascript.utils.TTAdTool;

/**
 * The app's start: sets up ads so that the game's JS can ask for them.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android throws if an Activity skips super.onCreate.
        super.onCreate(savedInstanceState);
        String userId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        TTAdTool.init(userId, this);
    }
}
