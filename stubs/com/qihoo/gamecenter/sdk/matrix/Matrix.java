/*
 * Stand-in for the 360 game SDK's Matrix (a vendor's sign-in, billing and screens, served by no
 * registry). It keeps the SDK's state, starts the 360 screens and keeps the callback of the last
 * screen or service call. What the player or the 360 server answers can't be had here: answer()
 * hands that callback the JSON text its caller gives. Nothing here answers by itself.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;

public class Matrix {
    private static CPCallBackMgr.MatrixCallBack matrixCallBack;
    private static Intent lastIntent;
    private static IDispatcherCallback pendingCallback;

    public static void init(Activity activity, CPCallBackMgr.MatrixCallBack callBack) {
        matrixCallBack = callBack;
    }

    public static void destroy(Context context) {
        matrixCallBack = null;
    }

    public static boolean isInitialized() {
        return matrixCallBack != null;
    }

    /** Opens the 360 screen that the intent names. */
    public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
        execute(context, intent, callback);
        context.startActivity(intent);
    }

    /** A call to the 360 service. */
    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        lastIntent = intent;
        pendingCallback = callback;
    }

    public static Intent getLastIntent() {
        return lastIntent;
    }

    /** The player's or the 360 server's answer to the last call, as JSON text. */
    public static void answer(String data) {
        IDispatcherCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onFinished(data);
        }
    }
}
