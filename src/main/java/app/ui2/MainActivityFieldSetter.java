/*
 * Assigns the given LanguageDao straight into MainActivity's languageDao field, replacing any
 * earlier value.
 */
package app.ui2;

import ecosystem54.android.ui.MainActivity;

import app.language.LanguageDao;

public final class MainActivityFieldSetter {
    public static void setLanguageDao(final MainActivity instance, final LanguageDao languageDao) {
        instance.languageDao = languageDao;
    }
}
