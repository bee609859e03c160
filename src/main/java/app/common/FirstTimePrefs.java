package app.common;

import android.content.Context;
import android.content.SharedPreferences;

// 单值模式
public class FirstTimePrefs {
    public static FirstTimePrefs instance = new FirstTimePrefs();
    public static SharedPreferences prefs;
    public static SharedPreferences preferences;

    /**
     * The name most callers use: fixes prefs like getInstance and hands it on as preferences.
     */
    public static void init(Context ctx) {
        getInstance(ctx);
        preferences = prefs;
    }

    /**
     * The first non-null context fixes prefs for the process, and later contexts are ignored.
     */
    public static FirstTimePrefs getInstance(Context ctx) {
        if (prefs == null)
            prefs = ctx.getSharedPreferences("first_time", Context.MODE_PRIVATE);
        return instance;
    }

    /**
     * getInstance must have run first, since prefs starts null.
     */
    public boolean getBoolean(String stamp, Boolean defaultVal) {
        return prefs.getBoolean(stamp, defaultVal);
    }
}
