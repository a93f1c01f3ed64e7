package com.drateno.sdk.kit;

import java.io.InputStream;
import java.util.Properties;

/**
 * @Desc The basic config: the settings file basic_config.properties that ships with the game.
 */
public class Yodo1PropertiesUtils {
    private static final String BASIC_CONFIG = "basic_config.properties";
    private static final Yodo1PropertiesUtils instance = new Yodo1PropertiesUtils();

    private final Properties basicConfig = new Properties();

    public static Yodo1PropertiesUtils getInstance() {
        return instance;
    }

    private Yodo1PropertiesUtils() {
        try {
            InputStream in = Yodo1PropertiesUtils.class.getClassLoader().getResourceAsStream(BASIC_CONFIG);
            basicConfig.load(in);
            in.close();
        } catch (Exception e) {
            YLog.e("basic config not read: " + e);
        }
    }

    /**
     * Null when the key is not set.
     */
    public String getBasicConfigValue(String key) {
        return basicConfig.getProperty(key);
    }
}
