/*
 * Holds two fixed integer color identifiers as compile-time constants.
 */
package app.resource.ids;

public final class ColorIds {

    public static final int firstColorId = 2131034172;

    public static final int secondColorId = 2131034178;
}
