package com.drateno.sdk.adapter;

import com.drateno.sdk.kit.YLog;

import java.util.HashMap;

/**
 * @Desc Channel registry. A channel registers as the class ChannelAdapter + its code in
 * com.drateno.sdk.channel, e.g. ChannelAdapter360 for "360"; each is made once and kept.
 */
public class ChannelAdapterFactory {
    private static final String CHANNEL_CLASS_PREFIX = "com.drateno.sdk.channel.ChannelAdapter";
    private static final ChannelAdapterFactory instance = new ChannelAdapterFactory();

    private final HashMap<String, ChannelAdapterBase> channels = new HashMap<String, ChannelAdapterBase>();

    public static ChannelAdapterFactory getInstance() {
        return instance;
    }

    /**
     * Null when no channel has the code.
     */
    public ChannelAdapterBase getChannelAdapter(String code) {
        ChannelAdapterBase channel = channels.get(code);
        if (channel == null) {
            try {
                channel = (ChannelAdapterBase) Class.forName(CHANNEL_CLASS_PREFIX + code).newInstance();
                channels.put(code, channel);
            } catch (Exception e) {
                YLog.w("no channel adapter for " + code + ": " + e);
            }
        }
        return channel;
    }
}
