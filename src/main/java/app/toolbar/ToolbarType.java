/*
 * Pairs each toolbar look with the resources to apply: a background colour, a title colour and
 * three icons. All of them are resource ids, not resolved values.
 */
package app.toolbar;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import ecosystem54.platform.clientV3.R;

/**
 * The two looks of MainActivity's toolbar: its background and title colours and its icons.
 */
public enum ToolbarType {
    /**
     * Brand-blue bar with a white title and white icons.
     */
    BLUE(R.color.common_ui_brand_blue, R.color.common_ui_white, R.drawable.app_ic_back_white, R.drawable.app_ic_menu_white, R.drawable.app_ic_menu_opened_white),
    /**
     * The inverse of BLUE: a white bar with a brand-blue title and blue icons.
     */
    WHITE(R.color.common_ui_white, R.color.common_ui_brand_blue, R.drawable.app_ic_back_blue, R.drawable.app_ic_menu_blue, R.drawable.app_ic_menu_opened_blue);

    /**
     * Each field holds a resource id, which the caller resolves against a Context.
     */
    @ColorRes
    private final int backgroundColor;
    @ColorRes
    private final int textColor;
    @DrawableRes
    private final int backIcon;
    @DrawableRes
    private final int menuIcon;
    @DrawableRes
    private final int languageMenuIcon;

    /**
     * Arguments come in the order background, title colour, back icon, menu icon, open-menu icon,
     * and each constant above follows that order.
     */
    ToolbarType(@ColorRes int backgroundColor, @ColorRes int textColor, @DrawableRes int backIcon, @DrawableRes int menuIcon, @DrawableRes int languageMenuIcon) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.languageMenuIcon = languageMenuIcon;
    }

    @ColorRes
    public int backgroundColor() {
        return backgroundColor;
    }

    @ColorRes
    public int getTextColor() {
        return textColor;
    }

    @DrawableRes
    public int backIcon() {
        return backIcon;
    }

    @DrawableRes
    public int menuIcon() {
        return menuIcon;
    }

    /**
     * The menu icon while the language menu is open.
     */
    @DrawableRes
    public int languageMenuIcon() {
        return languageMenuIcon;
    }
}
