package com.zenriro.lawyerhandbookanddiary.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the ids, as strings, of the cases whose hearing notification the user deleted.
 * CaseDatabaseHelper.getNotificationByDate leaves those cases out. They are stored in
 * SharedPreferences, so they survive a restart. Callers only test membership, so order is not
 * kept.
 */
public class App_Preferences {
    private static final String PREF_NAME = "app_preferences";
    private static final String KEY_FAVORITES = "favorites";

    /**
     * An empty list when nothing was added yet.
     */
    public static List<String> getFavorites(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return new ArrayList<>(preferences.getStringSet(KEY_FAVORITES, new HashSet<String>()));
    }

    /**
     * Adding an id already stored changes nothing.
     */
    public static void addFavorite(Context context, String favorite) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so a copy is saved.
        Set<String> favorites = new HashSet<>(preferences.getStringSet(KEY_FAVORITES, new HashSet<String>()));
        favorites.add(favorite);
        preferences.edit().putStringSet(KEY_FAVORITES, favorites).apply();
    }
}
