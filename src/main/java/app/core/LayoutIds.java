/*
 * Holds one fixed int constant named as a layout identifier.
 */
package app.core;

public final class LayoutIds {

    public static final int layoutId = 2130903170;
}
