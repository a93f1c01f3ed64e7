/*
 * One shared instance reads the game's OPS settings from the basic config on every call, so
 * nothing is cached here.
 */
package com.drateno.android.ops.net;

import com.drateno.sdk.kit.Yodo1PropertiesUtils;

/**
 * @Desc The game's OPS settings, from the basic config.
 */
public class Yodo1OPSBuilder {
    private static final Yodo1OPSBuilder instance = new Yodo1OPSBuilder();

    public static Yodo1OPSBuilder getInstance() {
        return instance;
    }

    /**
     * Only the exact, case-sensitive string "true" counts. An unset key gives null, and so false.
     */
    public boolean isTestServer() {
        return "true".equals(Yodo1PropertiesUtils.getInstance().getBasicConfigValue("ops_test_server"));
    }

    public String getGameAppKey() {
        return Yodo1PropertiesUtils.getInstance().getBasicConfigValue("ops_game_app_key");
    }

    public String getGameRegionCode() {
        return Yodo1PropertiesUtils.getInstance().getBasicConfigValue("ops_region_code");
    }
}
