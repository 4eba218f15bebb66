/*
 * Names five generated string ids: the wrong-permission message and its grant action, the internet
 * error message, and the cancel and clear labels.
 */
package resourceids;

import ecosystem54.platform.clientV3.R;

/**
 * Android string resource ids of the dialogs' texts.
 */
public final class TextIds {
  public static final int wrongPermissionMessage = R.string.common_ui_wrong_permission_message;

  public static final int wrongPermissionGrant = R.string.common_ui_wrong_permission_grant;

  public static final int internetErrorMessage = R.string.common_ui_action_error_internet_message;

  public static final int cancel = R.string.common_ui_cancel;

  public static final int clear = R.string.common_ui_clear;
}
