// Stand-in for the MVPArt framework (me.jessyan.art), written from this project's callers.
package me.jessyan.art.utils;

import me.jessyan.art.base.BaseApplication;

/** The same settings store as SharedPrefsHelper, under its other name. */
public class TinyPref extends SharedPrefsHelper {
    private static TinyPref sInstance;

    private TinyPref() {
        super(BaseApplication.getInstance());
    }

    public static synchronized TinyPref getInstance() {
        if (sInstance == null) {
            sInstance = new TinyPref();
        }
        return sInstance;
    }
}
