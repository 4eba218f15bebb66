/*
 * Holds two attribute-id arrays plus named index constants for positions within them: the two
 * CoordinatorLayout constants index the first array and the seven CoordinatorLayout_Layout
 * constants index the second.
 */
package app.ui;

public final class AttrIds {
    /**
     * These are plain int indexes into the two arrays below, so values repeat across them:
     * CoordinatorLayout_keylines and CoordinatorLayout_Layout_android_layout_gravity both equal 0.
     */
    public static final int CoordinatorLayout_keylines = 0;
    public static final int CoordinatorLayout_statusBarBackground = 1;

    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static final int CoordinatorLayout_Layout_layout_anchor = 1;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    public static final int CoordinatorLayout_Layout_layout_behavior = 3;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static final int CoordinatorLayout_Layout_layout_keyline = 6;

    /**
     * Two entries, matching indexes 0 and 1 of the CoordinatorLayout constants above.
     */
    public static final int[] CoordinatorLayout = {
        2130903491,
        2130903782
    };

    /**
     * Seven entries, matching indexes 0 through 6 of the CoordinatorLayout_Layout constants above.
     */
    public static final int[] CoordinatorLayout_Layout = {
        16842931,
        2130903499,
        2130903500,
        2130903501,
        2130903546,
        2130903555,
        2130903556
    };
}
