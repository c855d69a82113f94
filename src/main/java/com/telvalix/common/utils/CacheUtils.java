/*
 * Keeps login state, the current user, the street list, search keywords and app flags in the
 * default SPUtils store, always as strings. Objects go through Gson as JSON text, booleans become
 * "1" or "0", and integers become decimal text. A null object or string is written as an empty
 * string, which the getters read back as absent. Being logged in means a non-blank token plus a
 * user that decodes, and logout blanks both.
 */
package com.telvalix.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.entity.Street;
import com.telvalix.common.entity.UserEntity;
import com.blankj.utilcode.util.SPUtils;
import com.telvalix.common.utils.blankj.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CacheUtils {

    private static final String KEY_ACCESS_TOKEN = "accessToken";
    private static final String KEY_USER = "rmsh_icon_wd_unchecked";
    private static final String KEY_STREET_LIST = "KEY_STREET_LIST";
    private static final String KEY_SEARCH_KEYWORDS = "searchKeywords";
    private static final String KEY_PUSH_SWITCHER = "pushSwitcher";

    private static final String KEY_FIRST_START_UP_APP = "key_first_start_up_app";

    private static final String KEY_SOMETHING = "something";


    /**
     * Boolean类型值(Boolean类型的值，本质保存为String类型)
     */
    private static final String YES = "1";
    private static final String NO = "0";

    /**
     * 是否已经登录
     *
     * @return
     */
    public static boolean isLogin() {
        // Both parts are needed: a token without a decodable user still counts as not logged in.
        return StringUtils.isNotBlank(getAccessToken()) && null != getUser();
    }

    /**
     * 是否未登录
     *
     * @return
     */
    public static boolean isNotLogin() {
        return !isLogin();
    }

    /**
     * 注销登录
     */
    public static void logout() {
        // Each null is stored as an empty string by putString and putObject, so getAccessToken
        // turns blank and getUser returns null.
        putAccessToken(null);
        putUser(null);
    }

    /**
     * 获取登录TOKEN
     *
     * @return
     */
    public static String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN);
    }

    /**
     * 保存登录TOKEN
     *
     * @param accessToken
     */
    public static void putAccessToken(String accessToken) {
        putString(KEY_ACCESS_TOKEN, accessToken);
    }

    /**
     * 获取客户端登录用户
     *
     * @return
     */
    public static UserEntity getUser() {
        return getObject(KEY_USER, UserEntity.class);
    }

    /**
     * 保存客户端登录用户
     *
     * @param user
     */
    public static void putUser(UserEntity user) {
        putObject(KEY_USER, user);
    }

    /**
     * 保存当前街道列表
     *
     * @param streetList
     */
    public static void putStreetList(List<Street> streetList) {
        putObject(KEY_STREET_LIST, streetList);
    }

    /**
     * 获取当前街道列表
     *
     * @return
     */
    public static List<Street> getStreetList() {
        // The TypeToken keeps the generic List<Street> type so that Gson builds Street elements
        // and not generic maps.
        Type type = new TypeToken<List<Street>>() {
        }.getType();
        return getObject(KEY_STREET_LIST, type);
    }

    /**
     * 获取历史搜索关键词
     *
     * @return
     */
    public static List<String> getSearchKeywords() {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> result = getObject(KEY_SEARCH_KEYWORDS, type);
        // When nothing is stored or the JSON is malformed, the caller gets a new empty list
        // instead of null, so it can append and save back without a null check.
        return null == result ? new ArrayList<>() : result;
    }

    /**
     * 保存搜索关键词
     *
     * @param keywords
     */
    public static void putSearchKeywords(List<String> keywords) {
        putObject(KEY_SEARCH_KEYWORDS, keywords);
    }

    /**
     * 获取开启推送状态
     *
     * @return
     */
    public static boolean getPushSwitcher() {
        return getBoolean(KEY_PUSH_SWITCHER);
    }

    /**
     * 开启关闭推送
     *
     * @param open
     */
    public static void putPushSwitcher(Boolean open) {
        putBoolean(KEY_PUSH_SWITCHER, open);
    }

    public static boolean isFirstStartUpApp() {
        return getBoolean(KEY_FIRST_START_UP_APP);
    }

    public static void putFirstStartUpApp(Boolean firstStartUpApp) {
        putBoolean(KEY_FIRST_START_UP_APP, firstStartUpApp);
    }

    public static String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public static void putString(String key, String value) {
        // Null is turned into "" so that getObject's blank check and isLogin's isNotBlank treat
        // the key as cleared.
        value = value == null ? "" : value;
        SPUtils.getInstance().put(key, value);
    }

    /**
     * 获取Boolean类型值
     *
     * @param key
     * @return
     */
    public static boolean getBoolean(String key) {
        String value = SPUtils.getInstance().getString(key);
        // Only the exact text "0" reads as false. Anything else, including a key never written,
        // reads as true, so isFirstStartUpApp is true until putFirstStartUpApp(false) runs.
        return !StringUtils.equals(NO, value);
    }

    /**
     * 保存Boolean类型值
     *
     * @param key
     * @param value
     */
    public static void putBoolean(String key, Boolean value) {
        // Both null and false are stored as "0"; only Boolean.TRUE is stored as "1".
        SPUtils.getInstance().put(key, (null != value && value) ? YES : NO);
    }

    public static Integer getInteger(String key) {
        String value = getString(key);
        // Blank text means no value. For example, "42" gives 42, while "" or "4x2" gives null.
        if (StringUtils.isBlank(value)) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void putInteger(String key, Integer value) {
        SPUtils.getInstance().put(key, null == value ? null : String.valueOf(value));
    }


    /**
     * The result type T is taken from the call site without a check, so the Type passed in must
     * match what the caller assigns. Blank text or malformed JSON yields null.
     */
    public static <T> T getObject(String key, Type type) {
        String jsonText = getString(key);
        if (StringUtils.isBlank(jsonText)) {
            return null;
        }
        try {
            return new Gson().fromJson(jsonText, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> void putObject(String key, T t) {
        // A null object is stored as "" so that a later getObject on the key returns null.
        String jsonText = null == t ? "" : new Gson().toJson(t);
        putString(key, jsonText);
    }

}
