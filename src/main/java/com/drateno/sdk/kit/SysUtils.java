package com.drateno.sdk.kit;

import android.content.Context;

/**
 * @Desc Facts about the app.
 */
public class SysUtils {

    /**
     * The application's label in the manifest.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
