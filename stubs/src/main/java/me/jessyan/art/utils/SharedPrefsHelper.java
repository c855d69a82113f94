// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;

/** Key-value settings kept in the application's SharedPreferences; lists are stored as JSON. */
public class SharedPrefsHelper {
    static final String PREFS_NAME = "art_shared_prefs";
    private static SharedPrefsHelper sInstance;

    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();

    protected SharedPrefsHelper(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefsHelper getInstance() {
        if (sInstance == null) {
            sInstance = new SharedPrefsHelper(BaseApplication.getInstance());
        }
        return sInstance;
    }

    public boolean getBoolean(String key) {
        return mPrefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return mPrefs.getLong(key, 0L);
    }

    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    /** The list stored under key, or an empty list. */
    public <T> List<T> getList(String key) {
        String json = mPrefs.getString(key, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        List<T> list = mGson.fromJson(json, new TypeToken<List<T>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public <T> void putList(String key, List<T> list) {
        mPrefs.edit().putString(key, mGson.toJson(list == null ? new ArrayList<T>() : list)).apply();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
