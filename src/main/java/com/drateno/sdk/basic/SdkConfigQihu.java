package com.drateno.sdk.basic;

/**
 * @Desc 360 settings: the basic config keys, and the values read from them at application start.
 */
public class SdkConfigQihu {
    public static final String APPKEY_360 = "360_appkey";
    public static final String KEY_IS_QUIET_LOGIN = "360_is_quiet_login";
    public static final String CONFIG_KEY_COMMON_ORIENT = "orientation";

    public static String APPKEY;
    public static boolean isQuietLogin;
    public static boolean isLandscape;
}
