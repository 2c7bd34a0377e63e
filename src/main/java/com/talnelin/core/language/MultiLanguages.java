/*
 * Stores the chosen language tag in the "language" preferences and applies it in two ways. attach
 * builds each new screen's context with it, and setAppLanguage also updates the application's
 * resources in place. Both read the language through getAppLanguage.
 */
package com.talnelin.core.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's own language: kept in preferences and applied to each context the app attaches.
 */
public final class MultiLanguages {

    private static final String KEY_LANGUAGE = "app_language";

    private MultiLanguages() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    /**
     * @return the chosen language, or the system's when none was chosen
     */
    public static Locale getAppLanguage(Context context) {
        String tag = getPreferences(context).getString(KEY_LANGUAGE, null);
        // The fallback uses Resources.getSystem because its configuration follows the device, not
        // this app's override.
        return tag == null ? Resources.getSystem().getConfiguration().locale : Locale.forLanguageTag(tag);
    }

    /**
     * @return true when the language changed, so that open screens must be recreated
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        // Example: with nothing stored and a system locale of en_US, passing en_US returns false
        // and stores nothing, so the app keeps following the system.
        if (locale == null || locale.equals(getAppLanguage(context))) {
            return false;
        }
        // commit writes synchronously, so screens recreated right after see the new tag.
        getPreferences(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).commit();
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return true;
    }

    /**
     * Wraps a base context (attachBaseContext) with the app's language.
     */
    public static Context attach(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getAppLanguage(base));
        return base.createConfigurationContext(config);
    }
}
