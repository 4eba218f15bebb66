/*
 * Holds one int constant, appTheme, and no other members.
 */
package app.ui;

public final class StyleIds {
    public static final int appTheme = 2131821305;
}
