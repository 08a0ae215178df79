package com.telnoria.mpos.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the app language (English "en" or Arabic "ar") in a preference and applies it to the
 * contexts of the activities and services.
 */
public class LangUtils {

    private static final String PREF_NAME = "MPOS_SECURE_PREF";
    private static final String SELECTED_LANGUAGE = "selected_language";

    /**
     * The stored language code, or the device language while none has been chosen.
     */
    public static String getLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return preferences.getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /**
     * Wraps the base context of an activity or service so that it uses the stored language.
     */
    public static Context onAttach(Context context) {
        return setLocale(context, getLanguage(context));
    }

    /**
     * Stores the language and applies it at once; activities pick it up when they are recreated.
     */
    public static Context persist(Context context, String language) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit().putString(SELECTED_LANGUAGE, language).apply();
        return setLocale(context, language);
    }

    private static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
