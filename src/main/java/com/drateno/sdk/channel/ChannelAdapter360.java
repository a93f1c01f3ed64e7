/*
 * Binds the channel code "360" to its basic, pay, push and UI adapter classes. The classes are
 * returned as Class objects rather than instances, so whatever uses ChannelAdapterBase decides
 * when to create them.
 */
package com.drateno.sdk.channel;

import com.drateno.sdk.adapter.ChannelAdapterBase;
import com.drateno.sdk.basic.BasicAdapterQihu;
import com.drateno.sdk.pay.PayAdapterQihu;
import com.drateno.sdk.push.PushAdapterQihu;
import com.drateno.sdk.ui.UIAdapterQihu;

/**
 * @Desc 360 adapter
 */
public class ChannelAdapter360 extends ChannelAdapterBase {
    @Override
    public String getChannelCode() {
        return "360";
    }

    @Override
    public Class<?> getBasicAdapterClass() {
        return BasicAdapterQihu.class;
    }

    @Override
    public Class<?> getPayAdapterClass() {
        return PayAdapterQihu.class;
    }

    @Override
    public Class<?> getPushAdapterClass() {
        return PushAdapterQihu.class;
    }

    @Override
    public Class<?> getUIAdapterClass() {
        return UIAdapterQihu.class;
    }
}
