package app.ui;

public final class AttrIds {
    /**
     * These are plain int codes, so values repeat across groups: MODE_ZERO, KIND_ZERO both equal 0
     * and cannot be told apart.
     */
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;

    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;

    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_FOUR = 4;
    public static final int STEP_FIVE = 5;
    public static final int STEP_SIX = 6;

    /**
     * Attribute ids are literal ints; these arrays are not rebuilt from resource names.
     */
    public static final int[] compatAttrs = {
        2130903491,
        2130903782
    };

    public static final int[] inputAttrs = {
        16842931,
        2130903499,
        2130903500,
        2130903501,
        2130903546,
        2130903555,
        2130903556
    };
}
