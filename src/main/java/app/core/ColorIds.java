/*
 * Holds four fixed int constants named for the accent, primary, secondary and surface colors.
 */
package app.core;

public final class ColorIds {

    public static final int accentColorId = 2131034153;

    public static final int primaryColorId = 2131034154;

    public static final int secondaryColorId = 2131034155;

    public static final int surfaceColorId = 2131034156;
}
