/*
 * Channel screens. exit and antiAddiction report back through the callback, while openBBS returns
 * and reports nothing.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;

/**
 * @Desc Screens of a channel.
 */
public abstract class UIAdapterBase {

    public abstract void exit(Activity activity, ChannelSDKCallback callback);

    public abstract void openBBS(Activity activity);

    public abstract void antiAddiction(Activity activity, String msg, ChannelSDKCallback callback);
}
