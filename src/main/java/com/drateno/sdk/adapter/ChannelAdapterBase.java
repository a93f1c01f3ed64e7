/*
 * A subclass names its channel code and its four adapter classes. Each typed getter turns its
 * class into one instance, made by reflection on first request and then cached for this channel
 * object.
 */
package com.drateno.sdk.adapter;

import com.drateno.sdk.adapter.function.BasicAdapterBase;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.adapter.function.PushAdapterBase;
import com.drateno.sdk.adapter.function.UIAdapterBase;
import com.drateno.sdk.kit.YLog;

import java.util.HashMap;

/**
 * @Desc A channel: its code and the classes of its four adapters, each made once on first use
 * and kept.
 */
public abstract class ChannelAdapterBase {

    /**
     * Keyed by class, so two getters that return the same class share one instance.
     */
    private final HashMap<Class<?>, Object> adapters = new HashMap<Class<?>, Object>();

    public abstract String getChannelCode();

    public abstract Class<?> getBasicAdapterClass();

    public abstract Class<?> getPayAdapterClass();

    public abstract Class<?> getPushAdapterClass();

    public abstract Class<?> getUIAdapterClass();

    public BasicAdapterBase getBasicAdapter() {
        return (BasicAdapterBase) getAdapter(getBasicAdapterClass());
    }

    public PayAdapterBase getPayAdapter() {
        return (PayAdapterBase) getAdapter(getPayAdapterClass());
    }

    public PushAdapterBase getPushAdapter() {
        return (PushAdapterBase) getAdapter(getPushAdapterClass());
    }

    public UIAdapterBase getUIAdapter() {
        return (UIAdapterBase) getAdapter(getUIAdapterClass());
    }

    /**
     * Needs a public no-argument constructor. On any failure, including a null class, it logs and
     * returns null without caching, so the next call tries again. A class that is not of the
     * expected base type makes the caller's cast throw.
     */
    private Object getAdapter(Class<?> clz) {
        Object adapter = adapters.get(clz);
        if (adapter == null) {
            try {
                adapter = clz.newInstance();
                adapters.put(clz, adapter);
            } catch (Exception e) {
                YLog.e("adapter " + clz + " could not be made: " + e);
            }
        }
        return adapter;
    }
}
