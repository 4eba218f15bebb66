/*
 * Each constant aliases one view id. The three header items, four account items and the account
 * card, the QR sign-up and the two classic entries, the uuid and public-key layouts, the two info
 * actions and the two comment layouts. Pointing a constant at another id changes which view
 * triggers its action.
 */
package app.resources;

import ecosystem54.platform.clientV3.R;

/**
 * Android view ids of the account dashboard that ViewTypeResolver turns into actions.
 */
public final class Ids {
    public static final int loadView = R.id.headerFirstItem;
    public static final int refreshView = R.id.headerSecondItem;
    public static final int startView = R.id.headerThirdItem;
    public static final int dismissView = R.id.accountFirstItem;
    public static final int finishView = R.id.accountSecondItem;
    public static final int cancelView = R.id.accountThirdItem;
    /**
     * Refers to the whole account card rather than one of its items.
     */
    public static final int completeCard = R.id.accountCard;
    public static final int implementView = R.id.accountFourthItem;
    public static final int manageView = R.id.qrSignUp;
    public static final int saveView = R.id.classicSignUp;
    public static final int okayView = R.id.classicSignIn;
    public static final int firstPanel = R.id.uuidLayout;
    public static final int secondPanel = R.id.publicKeyLayout;
    public static final int firstIcon = R.id.accountInfoPrimaryAction;
    public static final int secondIcon = R.id.accountInfoSecondaryAction;
    public static final int commentCancelView = R.id.commentCollapseLayout;
    public static final int commentCloseView = R.id.commentExpandLayout;
}
