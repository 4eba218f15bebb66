package app.resources;

import ecosystem54.platform.clientV3.R;

/**
 * ID ресурсов {@link R.id}.
 */
public final class ResourceIds {

    /**
     * Each constant equals one generated R.id value and is named after it.
     */
    public static final int disableNsdButtonId = R.id.disable_nsd_button;
    public static final int onboardingButtonId = R.id.onboarding_button;
    public static final int updateNeverButtonId = R.id.update_never_button;
    public static final int createChooseLanguageContainerId = R.id.create_choose_language_container;
}
