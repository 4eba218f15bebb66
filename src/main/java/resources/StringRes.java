/*
 * The string id behind noComment, for an account row without a comment.
 */
package resources;

import ecosystem54.platform.clientV3.R;

/**
 * Texts of an account row.
 */
public final class StringRes {
    public static final int noComment = R.string.accounts_no_comment;
}
