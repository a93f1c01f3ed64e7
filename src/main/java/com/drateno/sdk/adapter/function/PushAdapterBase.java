/*
 * Lets the SDK hand a push alias and a set of tags to the channel.
 */
package com.drateno.sdk.adapter.function;

import android.content.Context;

import java.util.Set;

/**
 * @Desc Push of a channel.
 */
public abstract class PushAdapterBase {

    public abstract void setAlias(Context context, String alias);

    public abstract void setTags(Context context, Set<String> tags);
}
