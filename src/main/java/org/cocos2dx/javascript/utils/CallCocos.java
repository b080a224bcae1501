/*
 * Passes JavaScript snippets to the Cocos engine, running each one on the GL thread. Nothing is
 * sent until isReady opens the gate, and isReady then sends CallAndroid.isAndroidApk() right away.
 */
package org.cocos2dx.javascript.utils;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class CallCocos {
    private static boolean ready = false;

    public static void isReady(){
        ready = true;
        callNative("CallAndroid.isAndroidApk();");
    }

    public static void callNative(final String script){
        // Scripts sent before isReady are dropped, not queued.
        if(!ready){
            return;
        }
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

}
