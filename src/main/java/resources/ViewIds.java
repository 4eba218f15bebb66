/*
 * Names the generated ids inside an account row: title, default marker, icon, details toggle and
 * comment, then the uuid and type label-value pairs, a divider, and the select-default and
 * open-dashboard areas. This class shares its simple name with resourceids.ViewIds, so code using
 * both must qualify one.
 */
package resources;

import ecosystem54.platform.clientV3.R;

/**
 * View ids of an account row.
 */
public final class ViewIds {
    public static final int titleText = R.id.titleText;

    public static final int defaultAccountIcon = R.id.defaultAccountIcon;

    public static final int iconView = R.id.iconView;

    public static final int detailsToggle = R.id.detailsToggle;

    public static final int commentText = R.id.commentText;

    public static final int paddingLayout = R.id.paddingLayout;

    public static final int uuidLabel = R.id.uuidLabel;

    public static final int uuidText = R.id.uuidText;

    public static final int typeLabel = R.id.typeLabel;

    public static final int typeText = R.id.typeText;

    public static final int divider = R.id.divider;

    public static final int selectDefaultLayout = R.id.selectDefaultLayout;

    public static final int openDashboardLayout = R.id.openDashboardLayout;
}
