/*
 * Holds two fixed integer layout identifiers as compile-time constants.
 */
package app.resource.ids;

public final class LayoutIds {

    public static final int firstLayoutId = 2131492927;

    public static final int secondLayoutId = 2131492928;
}
