/*
 * Copies two generated drawable ids into named constants: the wrong-permission dialog's icon and
 * the internet error dialog's icon.
 */
package resourceids;

import ecosystem54.platform.clientV3.R;

/**
 * Android drawable resource ids of the dialogs' icons.
 */
public final class ImageIds {
  public static final int wrongPermissionIcon = R.drawable.common_ui_ic_question_yellow;

  public static final int internetErrorIcon = R.drawable.common_ui_ic_error_red;
}
