/*
 * Pairs the color id for shown comment text with the one used when the comment is missing.
 */
package resources;

import ecosystem54.platform.clientV3.R;

/**
 * Colours of an account row's comment.
 */
public final class ColorRes {
    public static final int commentColor = R.color.info_text_color;

    public static final int noCommentColor = R.color.info_text_empty_color;
}
