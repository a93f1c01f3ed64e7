/*
 * Forwards alias and tag registration straight to QPushAgent, passing the Context and values
 * through unchanged, with no checks or state of its own.
 */
package com.drateno.sdk.push;

import android.content.Context;

import com.qihoo.psdk.QPushAgent;
import com.drateno.sdk.adapter.function.PushAdapterBase;

import java.util.Set;

/**
 * @Desc 360 push
 */
public class PushAdapterQihu extends PushAdapterBase {

    @Override
    public void setAlias(Context context, String alias) {
        QPushAgent.setAlias(context, alias);
    }

    @Override
    public void setTags(Context context, Set<String> tags) {
        QPushAgent.setTags(context, tags);
    }
}
