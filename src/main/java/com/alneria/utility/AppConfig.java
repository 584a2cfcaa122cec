/*
 * Loads app_config.properties from the class path once, when this class is first used, and answers
 * each lookup from the loaded properties.
 */
package com.alneria.utility;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 应用配置, read once from app_config.properties on the class path.
 */
public class AppConfig {
    private static final String CONFIG_FILE = "app_config.properties";
    private static final AppConfig INSTANCE = new AppConfig();

    private final Properties properties = new Properties();

    private AppConfig() {
        InputStream in = AppConfig.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
        // A missing file leaves the properties empty, so every lookup returns null instead of
        // failing.
        if (in == null) {
            Log.e("AppConfig", CONFIG_FILE + " not found");
            return;
        }
        try {
            properties.load(in);
            in.close();
        } catch (IOException e) {
            Log.e("AppConfig", "read " + CONFIG_FILE + " failed", e);
        }
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 获取配置
     *
     * @param key 配置名
     * @return 配置值, null when it is not set
     */
    public String getConfigValue(String key) {
        return properties.getProperty(key);
    }
}
