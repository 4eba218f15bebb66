/*
 * Collects layout resource ids as int constants. Three are fixed numbers, and three dialog layouts
 * are read from the generated R class, so those follow the resource table when it is regenerated.
 */
package resourceids;

import ecosystem54.platform.clientV3.R;

public final class LayoutIds {
  public static final int firstLayoutId = 2131492904;

  public static final int secondLayoutId = 2131492905;

  public static final int thirdLayoutId = 2131492906;

  public static final int confirmDialogLayoutId = R.layout.app_dialog_confirm;

  public static final int editDialogLayoutId = R.layout.app_dialog_edit;

  public static final int infoDialogLayoutId = R.layout.app_dialog_info;
}
