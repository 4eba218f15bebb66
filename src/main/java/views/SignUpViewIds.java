/*
 * Each field copies one generated R.id value under a name; the form entries come in pairs, a
 * layout id and its input id, for first name, last name and password, followed by submitButton.
 */
package views;

import ecosystem54.platform.clientV3.R;

/**
 * Android view ids of the main activity's toolbar and of the sign-up, scanner and status screens.
 */
public final class SignUpViewIds {
    public static final int rootLayout = R.id.rootLayout;
    public static final int toolbar = R.id.toolbar;
    public static final int backIcon = R.id.backIcon;
    /**
     * resources.ViewIds.titleText and iconView hold these same R.id values; an id belongs to its
     * name, not to one layout, so which view a lookup finds depends on the tree searched.
     */
    public static final int titleText = R.id.titleText;
    public static final int cardLayout = R.id.cardLayout;
    public static final int flagIcon = R.id.flagIcon;
    public static final int menuIcon = R.id.menuIcon;
    public static final int coordinator = R.id.coordinator;
    public static final int iconView = R.id.iconView;
    public static final int titleView = R.id.titleView;
    public static final int messageView = R.id.messageView;
    public static final int firstNameLayout = R.id.firstNameLayout;
    public static final int firstNameInput = R.id.firstNameInput;
    public static final int lastNameLayout = R.id.lastNameLayout;
    public static final int lastNameInput = R.id.lastNameInput;
    public static final int passwordLayout = R.id.passwordLayout;
    public static final int passwordInput = R.id.passwordInput;
    public static final int submitButton = R.id.submitButton;
}
