package com.zenriro.lawyerhandbookanddiary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the launch count that Splash_screen checks before asking for a rewarded video. Stored in
 * SharedPreferences, so it survives a restart; it is 0 until first set.
 */
public class PreferenceMan {
    private static final String PREF_NAME = "preference_man";
    private static final String KEY_VIDEO_COUNT = "video_count";

    private static PreferenceMan instance;
    private SharedPreferences preferences;

    private PreferenceMan(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Called from BaseActivity.onCreate with the application context. getInstance returns null
     * before the first call.
     */
    public static void init(Context context) {
        instance = new PreferenceMan(context);
    }

    public static PreferenceMan getInstance() {
        return instance;
    }

    public int getVideoCount() {
        return preferences.getInt(KEY_VIDEO_COUNT, 0);
    }

    public void setVideoCount(int videoCount) {
        preferences.edit().putInt(KEY_VIDEO_COUNT, videoCount).apply();
    }
}
