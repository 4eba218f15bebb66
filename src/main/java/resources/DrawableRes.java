/*
 * iconChecked maps to the opened details icon and iconUnchecked to the closed one.
 */
package resources;

import ecosystem54.platform.clientV3.R;

/**
 * Icons of an account row's details toggle.
 */
public final class DrawableRes {
    public static final int iconChecked = R.drawable.ic_details_opened;

    public static final int iconUnchecked = R.drawable.ic_details_closed;
}
