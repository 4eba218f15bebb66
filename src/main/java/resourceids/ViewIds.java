/*
 * Names the generated ids of the views shared by the dialog layouts: container, icon, title,
 * message, the text input and its layout, a lone button, and the cancel and confirm buttons.
 */
package resourceids;

import ecosystem54.platform.clientV3.R;

/**
 * Android view ids of the dialogs' layouts.
 */
public final class ViewIds {
  public static final int containerId = R.id.dialog_container;

  public static final int iconId = R.id.dialog_icon;

  public static final int titleId = R.id.dialog_title;

  public static final int messageId = R.id.dialog_message;

  public static final int inputLayoutId = R.id.dialog_input_layout;

  public static final int inputId = R.id.dialog_input;

  public static final int buttonId = R.id.dialog_button;

  public static final int cancelButtonId = R.id.dialog_cancel_button;

  public static final int confirmButtonId = R.id.dialog_confirm_button;
}
