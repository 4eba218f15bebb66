/*
 * Drawable ids rather than strings, one per status kind: the scanner for instructions, then
 * success, error and the question mark for unsupported.
 */
package app.resources;

import ecosystem54.platform.clientV3.R;

/**
 * Status screen icons.
 */
public final class Titles {

    public static final int instruction = R.drawable.common_ui_ic_scanner_primary;
    public static final int success = R.drawable.common_ui_ic_success_green;
    public static final int error = R.drawable.common_ui_ic_error_red;
    public static final int unsupported = R.drawable.common_ui_ic_question_yellow;
}
