package app.ui2;

import ecosystem54.android.ui.ShareActivity;

import app.signup.AccountSyncer;
import app.signup.ClassicAuthorization;
import app.signup.ServiceAuthorizer;

import app.repository.LocalRepository;

/**
 * Each setter writes one ShareActivity field directly, and the method names do not match the
 * fields: setShareTarget, for example, fills classicAuthorization.
 */
public final class ShareActivitySetters {

    public static void setShareTarget(ShareActivity instance, ClassicAuthorization value) {
        instance.classicAuthorization = value;
    }

    public static void setLocalRepository(ShareActivity instance, LocalRepository value) {
        instance.localRepository = value;
    }

    public static void setKeyHandler(ShareActivity instance, ServiceAuthorizer value) {
        instance.signInInteractor = value;
    }

    public static void setJobSource(ShareActivity instance, AccountSyncer value) {
        instance.updateAPT54UnderHoodInteractor = value;
    }
}
