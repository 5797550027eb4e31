package com.welvera.morgregorian.utils;

/**
 * App-wide constants.
 */
public class AppConstants {
    /** Locale codes that SplashScreenActivity applies for the stored language. */
    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_MALAYALAM = "ml";

    /**
     * API base URL used when the system property "api.base.url" is not set: the API server on
     * this machine.
     */
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
}
