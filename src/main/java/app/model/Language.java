/*
 * Each constant carries a drawable id for its flag, read through flagIcon(). LanguageDao stores
 * the constant's name, so renaming a constant stops an earlier stored choice from loading.
 */
package app.model;

import androidx.annotation.DrawableRes;

import ecosystem54.platform.clientV3.R;

/**
 * The app's languages, each with the flag the toolbar shows for it.
 */
public enum Language {
    RUSSIAN(R.drawable.app_ic_flag_russian),
    ENGLISH(R.drawable.app_ic_flag_english),
    CHINA(R.drawable.app_ic_flag_china);

    @DrawableRes
    private final int flagIcon;

    Language(@DrawableRes int flagIcon) {
        this.flagIcon = flagIcon;
    }

    @DrawableRes
    public int flagIcon() {
        return flagIcon;
    }
}
