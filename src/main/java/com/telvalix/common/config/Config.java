/*
 * Holds app-wide settings in one lazily created instance that is reached only through static
 * getters and setters. Any class can set a value once and read it elsewhere without passing an
 * object around. Until a setter runs, the string fields are null and the resource id is 0.
 */
package com.telvalix.common.config;

public class Config {

    private int defaultmNothingResId;
    /**
     * 站点id
     */
    private String siteId;
    /**
     * 区县
     */
    private String affairArea;
    private String weatherKey;
    private String weatherCity;
    private String weixinAppId;
    private static Config INSTANCE;

    /**
     * The first getter or setter call creates the instance; later calls return the same object, so
     * values stay in place while the class is loaded.
     */
    private static Config instance() {
        if (INSTANCE == null) {
            INSTANCE = new Config();
        }
        return INSTANCE;
    }

    public static String getSiteId() {
        return instance().siteId;
    }

    public static void setSiteId(String siteId) {
        instance().siteId = siteId;
    }

    public static String getAffairArea() {
        return instance().affairArea;
    }

    public static void setAffairArea(String affairArea) {
        instance().affairArea = affairArea;
    }

    public static String getWeatherKey() {
        return instance().weatherKey;
    }

    public static void setWeatherKey(String weatherKey) {
        instance().weatherKey = weatherKey;
    }

    public static String getWeatherCity() {
        return instance().weatherCity;
    }

    public static void setWeatherCity(String weatherCity) {
        instance().weatherCity = weatherCity;
    }

    public static int getDefaultmNothingResId() {
        return instance().defaultmNothingResId;
    }

    public static void setDefaultmNothingResId(int defaultmNothingResId) {
        instance().defaultmNothingResId = defaultmNothingResId;
    }
}
