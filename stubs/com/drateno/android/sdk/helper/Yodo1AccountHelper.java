/*
 * Stand-in for the SDK's account sign-in (a sign-in service, not rebuilt here): login() keeps and
 * logs the request.
 */
package com.drateno.android.sdk.helper;

import android.app.Activity;

import com.drateno.sdk.kit.YLog;

public class Yodo1AccountHelper {
    private static String lastLogin;

    public void login(Activity activity, boolean isSwitchAccount, int type, String extra) {
        lastLogin = activity + "," + isSwitchAccount + "," + type + "," + extra;
        YLog.i("account login: " + lastLogin);
    }

    public static String getLastLogin() {
        return lastLogin;
    }
}
