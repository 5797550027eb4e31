package com.welvera.morgregorian.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvera.morgregorian.MorGregorianApp;

/**
 * Stored user state, kept in SharedPreferences of the current application context.
 */
public class PreferenceManager {
    private static final PreferenceManager instance = new PreferenceManager();

    public static PreferenceManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MorGregorianApp.getContext().getSharedPreferences(PREF_KEY.PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getLoginStatus() {
        return preferences().getBoolean(PREF_KEY.LOGIN_STATUS, false);
    }

    public void setLoginStatus(boolean status) {
        preferences().edit().putBoolean(PREF_KEY.LOGIN_STATUS, status).apply();
    }

    /**
     * The login id as text; empty when nobody has logged in.
     */
    public String getUserId() {
        return preferences().getString(PREF_KEY.USER_ID, "");
    }

    public void setUserId(String userId) {
        preferences().edit().putString(PREF_KEY.USER_ID, userId).apply();
    }

    public void setFirstName(String firstName) {
        preferences().edit().putString(PREF_KEY.FIRST_NAME, firstName).apply();
    }

    /**
     * PREF_KEY.LANGUAGE_ENGLISH_INT or PREF_KEY.LANGUAGE_MALAYALAM_INT; English until one is set.
     */
    public String getUserLanguage() {
        return preferences().getString(PREF_KEY.USER_LANGUAGE, PREF_KEY.LANGUAGE_ENGLISH_INT);
    }

    public void setUserLanguage(String language) {
        preferences().edit().putString(PREF_KEY.USER_LANGUAGE, language).apply();
    }

    /**
     * Clears everything stored, the language included, which falls back to English.
     */
    public void clearAllPreferences() {
        preferences().edit().clear().apply();
    }
}
