package app.resources;

import ecosystem54.platform.clientV3.R;

/**
 * Status screen titles and messages.
 */
public final class Messages {

    /**
     * The two instruction titles share instructionDetails, while the other titles pair with the
     * constant of the same name plus Details.
     */
    public static final int signUpInstruction = R.string.account_dashboard_classic_sign_up;
    public static final int authInstruction = R.string.account_dashboard_classic_sign_in;
    public static final int instructionDetails = R.string.common_ui_action_classic_instruction_message;
    public static final int signUpSuccess = R.string.common_ui_action_sign_up_success_title;
    public static final int signUpSuccessDetails = R.string.common_ui_action_sign_up_success_message;
    public static final int signUpError = R.string.common_ui_action_sign_up_error_title;
    public static final int signUpErrorDetails = R.string.common_ui_action_sign_up_error_message;
    public static final int authSuccess = R.string.common_ui_action_auth_success_title;
    public static final int authSuccessDetails = R.string.common_ui_action_auth_success_message;
    /**
     * The unknown-service and unsupported-scan pairs are the statuses that the unsupported icon in
     * Titles appears to fit.
     */
    public static final int unknownService = R.string.common_ui_action_unknown_service_title;
    public static final int unknownServiceDetails = R.string.common_ui_action_unknown_service_message;
    public static final int unsupportedScan = R.string.common_ui_action_unsupported_scan_title;
    public static final int unsupportedScanDetails = R.string.common_ui_action_unsupported_scan_message;
    /**
     * The generic error uses the auth error strings, so it is the only error pair beside the
     * sign-up one.
     */
    public static final int genericError = R.string.common_ui_action_auth_error_title;
    public static final int genericErrorDetails = R.string.common_ui_action_auth_error_message;
}
