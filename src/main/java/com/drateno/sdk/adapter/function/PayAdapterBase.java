/*
 * A channel's payment. pay returns nothing, so its outcome arrives only through the callback;
 * needQueryOrder gives a flag for the given activity.
 */
package com.drateno.sdk.adapter.function;

import android.app.Activity;

import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.ChannelSDKUser;

import org.w3c.dom.Element;

/**
 * @Desc Payment of a channel.
 */
public abstract class PayAdapterBase {

    public abstract void pay(Activity activity, ChannelPayInfo payInfo, Element payElement, String extraParam, ChannelSDKUser user, ChannelSDKCallback callback);

    public abstract boolean needQueryOrder(Activity activity);
}
