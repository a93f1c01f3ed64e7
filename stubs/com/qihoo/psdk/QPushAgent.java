/* Stand-in for the 360 push agent (served by no registry): keeps the alias and tags it was given. */
package com.qihoo.psdk;

import android.content.Context;

import java.util.Set;

public class QPushAgent {
    private static String alias;
    private static Set<String> tags;

    public static void setAlias(Context context, String alias) {
        QPushAgent.alias = alias;
    }

    public static void setTags(Context context, Set<String> tags) {
        QPushAgent.tags = tags;
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}
