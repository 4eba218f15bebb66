/*
 * Stores the enum constant's name under one key in a private preferences file and reads it back by
 * name.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.Language;

/**
 * The language the user picked, kept in SharedPreferences; English until one is picked.
 */
public final class LanguageDao {
    private static final String PREFERENCES = "language";
    private static final String KEY_LANGUAGE = "language";

    private final SharedPreferences preferences;

    public LanguageDao(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public Language getLanguage() {
        // A stored name that no constant has any more makes valueOf throw
        // IllegalArgumentException.
        return Language.valueOf(preferences.getString(KEY_LANGUAGE, Language.ENGLISH.name()));
    }

    public void setLanguage(Language language) {
        // apply() writes to disk in the background, but a getLanguage() call right after it
        // already sees the new value.
        preferences.edit().putString(KEY_LANGUAGE, language.name()).apply();
    }
}
