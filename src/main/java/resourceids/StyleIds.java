/*
 * Holds the generated id of the AppDialog style as a named constant.
 */
package resourceids;

import ecosystem54.platform.clientV3.R;

/**
 * Android style resource id of the dialogs' theme overlay.
 */
public final class StyleIds {
  public static final int appDialog = R.style.AppDialog;
}
