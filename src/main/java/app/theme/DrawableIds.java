/*
 * Holds one fixed int constant named as a drawable identifier.
 */
package app.theme;

public final class DrawableIds {

    public static final int drawableId = 2131296405;
}
