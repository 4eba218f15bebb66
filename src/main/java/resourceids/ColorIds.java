package resourceids;

/**
 * Android color resource ids, used wherever an int color id is expected.
 */
public final class ColorIds {
  public static final int firstColorId = 2131034172;

  public static final int secondColorId = 2131034177;

  public static final int thirdColorId = 2131034185;
}
