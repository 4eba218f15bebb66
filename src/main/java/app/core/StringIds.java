/*
 * Holds one fixed int constant named as a string identifier.
 */
package app.core;

public final class StringIds {

    public static final int stringId = 2131820768;
}
