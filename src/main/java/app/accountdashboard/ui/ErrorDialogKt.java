package app.accountdashboard.ui;

import accountdashboard.presentation.SignUpScreen;

import app.resources.Messages;
import app.resources.Titles;

public final class ErrorDialogKt {

    /**
     * Builds the dialog text for a screen as title, message and details. Both instruction screens
     * share the same details text. A null screen throws NullPointerException from the switch.
     */
    public static final ErrorDialogModel toDialogModel(final SignUpScreen screen) {
        switch (screen) {
            case SIGN_UP_INSTRUCTION:
                return ErrorDialogModel.DEFAULT_FACTORY.create(Titles.instruction, Messages.signUpInstruction, Messages.instructionDetails);

            case SIGN_UP_SUCCESS:
                return ErrorDialogModel.DEFAULT_FACTORY.create(Titles.success, Messages.signUpSuccess, Messages.signUpSuccessDetails);

            case SIGN_UP_ERROR:
                return ErrorDialogModel.DEFAULT_FACTORY.create(Titles.error, Messages.signUpError, Messages.signUpErrorDetails);

            case AUTH_INSTRUCTION:
                return ErrorDialogModel.DEFAULT_FACTORY.create(Titles.instruction, Messages.authInstruction, Messages.instructionDetails);

            case AUTH_SUCCESS:
                return ErrorDialogModel.DEFAULT_FACTORY.create(Titles.success, Messages.authSuccess, Messages.authSuccessDetails);

            case UNKNOWN_SERVICE:
                return ErrorDialogModel.DEFAULT_FACTORY.create(Titles.unsupported, Messages.unknownService, Messages.unknownServiceDetails);

            case UNSUPPORTED_SCAN:
                return ErrorDialogModel.DEFAULT_FACTORY.create(Titles.unsupported, Messages.unsupportedScan, Messages.unsupportedScanDetails);

            // Any other screen value gets the generic error text.
            default:
                return ErrorDialogModel.DEFAULT_FACTORY.create(Titles.error, Messages.genericError, Messages.genericErrorDetails);
        }
    }
}
