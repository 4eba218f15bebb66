package app.resources;

import ecosystem54.platform.clientV3.R;

/**
 * ID ресурсов {@link R.id}.
 */
public final class ResourceIds {

    /**
     * Each constant equals one generated R.id value; the ordinal names say nothing about the view.
     */
    public static final int firstResId = R.id.disable_nsd_button;
    public static final int secondResId = R.id.onboarding_button;
    public static final int thirdResId = R.id.update_never_button;
    public static final int fourthResId = R.id.create_choose_language_container;
}
