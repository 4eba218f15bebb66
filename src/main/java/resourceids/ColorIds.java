/*
 * Collects color resource ids as int constants. Three are fixed numbers, and two are read from the
 * generated R class, so they follow that resource table.
 */
package resourceids;

import ecosystem54.platform.clientV3.R;

public final class ColorIds {
  public static final int firstColorId = 2131034172;

  public static final int secondColorId = 2131034177;

  public static final int thirdColorId = 2131034185;

  public static final int negativeColorId = R.color.common_ui_brand_red;

  public static final int positiveColorId = R.color.common_ui_brand_blue;
}
