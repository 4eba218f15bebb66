/*
 * Holds the generated id of the item_account layout.
 */
package resources;

import ecosystem54.platform.clientV3.R;

/**
 * Layouts of the accounts list.
 */
public final class LayoutRes {
    public static final int accountItem = R.layout.item_account;
}
