package com.welvera.morgregorian.utils.preference;

/**
 * Preference key names and the stored language values. The language values are also the API's
 * lang parameter.
 */
public class PREF_KEY {
    public static final String LANGUAGE_ENGLISH_INT = "0";
    public static final String LANGUAGE_MALAYALAM_INT = "1";

    public static final String PREF_NAME = "morgregorian_prefs";
    public static final String LOGIN_STATUS = "login_status";
    public static final String USER_ID = "user_id";
    public static final String FIRST_NAME = "first_name";
    public static final String USER_LANGUAGE = "user_language";
}
