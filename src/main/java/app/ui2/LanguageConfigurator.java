/*
 * Reads the stored language from LanguageDao and turns it into a Locale. It then writes that
 * locale both as the JVM default and into the activity's base resources configuration, so strings
 * loaded afterwards resolve in that language.
 */
package app.ui2;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import kotlin.NoWhenBranchMatchedException;

import ecosystem54.android.ui.MainActivity;

import app.language.LanguageDao;
import app.model.Language;

import java.util.Locale;

public final class LanguageConfigurator {
	public static void applyLanguage(final MainActivity activity, LanguageDao languageDao) {
		String languageCode = languageCode(languageDao.getLanguage());

		Locale myLocale = new Locale(languageCode);

		Locale.setDefault(myLocale);
		Resources res = activity.getBaseContext().getResources();
		// Builds a copy of the current configuration, changes only its locale, and pushes the copy
		// into the base context's resources.
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.setLocale(myLocale);
		res.updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
	}

	/**
	 * Maps to two-letter language codes, so ENGLISH gives "en". Any other value throws NoWhenBranchMatchedException.
	 */
	@NonNull
	private static String languageCode(Language language) {
		String languageCode;
		// A null language makes this switch throw NullPointerException before any case is reached.
		switch (language) {
			case RUSSIAN:
				languageCode = "ru";
				break;
			case ENGLISH:
				languageCode = "en";
				break;
			case CHINA:
				languageCode = "zh";
				break;
			default:
				throw new NoWhenBranchMatchedException();
		}
		return languageCode;
	}

}
