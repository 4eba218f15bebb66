/*
 * Maps each SignUpScreen value to a ScanStatusFragment built from a title, a message and a details
 * text. The two instruction screens share the same details text. The unknown-service and
 * unsupported-scan screens share the unsupported title. Every value without its own case gets the
 * generic error texts.
 */
package app.accountdashboard.ui;

import accountdashboard.presentation.SignUpScreen;

import app.resources.Messages;
import app.resources.Titles;
import app.scanner.ScanStatusFragment;

public final class ErrorDialogKt {

    /**
     * A null screen throws NullPointerException at the switch, because switching on a null enum
     * reference throws.
     */
    public static final ScanStatusFragment toDialogModel(final SignUpScreen screen) {
        switch (screen) {
            case SIGN_UP_INSTRUCTION:
                return ScanStatusFragment.Companion.newInstance(Titles.instruction, Messages.signUpInstruction, Messages.instructionDetails);

            case SIGN_UP_SUCCESS:
                return ScanStatusFragment.Companion.newInstance(Titles.success, Messages.signUpSuccess, Messages.signUpSuccessDetails);

            case SIGN_UP_ERROR:
                return ScanStatusFragment.Companion.newInstance(Titles.error, Messages.signUpError, Messages.signUpErrorDetails);

            case AUTH_INSTRUCTION:
                return ScanStatusFragment.Companion.newInstance(Titles.instruction, Messages.authInstruction, Messages.instructionDetails);

            case AUTH_SUCCESS:
                return ScanStatusFragment.Companion.newInstance(Titles.success, Messages.authSuccess, Messages.authSuccessDetails);

            case UNKNOWN_SERVICE:
                return ScanStatusFragment.Companion.newInstance(Titles.unsupported, Messages.unknownService, Messages.unknownServiceDetails);

            case UNSUPPORTED_SCAN:
                return ScanStatusFragment.Companion.newInstance(Titles.unsupported, Messages.unsupportedScan, Messages.unsupportedScanDetails);

            // Reached by every constant not named in a case above, so such a screen shows the
            // generic error texts until it gets its own case.
            default:
                return ScanStatusFragment.Companion.newInstance(Titles.error, Messages.genericError, Messages.genericErrorDetails);
        }
    }
}
