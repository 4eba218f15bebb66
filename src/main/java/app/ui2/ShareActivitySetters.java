/*
 * Static helpers that store an authorization, repository or account-sync object on a
 * ShareActivity. The activity holds whatever was last passed in, and nothing here checks for null
 * or repeated calls.
 */
package app.ui2;

import ecosystem54.android.ui.ShareActivity;

import app.signup.AccountSyncer;
import app.signup.ClassicAuthorization;
import app.signup.ServiceAuthorizer;

import app.repository.LocalRepository;

/**
 * Each setter writes one ShareActivity field directly.
 */
public final class ShareActivitySetters {

    public static void setClassicAuthorization(ShareActivity instance, ClassicAuthorization value) {
        instance.classicAuthorization = value;
    }

    public static void setLocalRepository(ShareActivity instance, LocalRepository value) {
        instance.localRepository = value;
    }

    public static void setSignInInteractor(ShareActivity instance, ServiceAuthorizer value) {
        // The ServiceAuthorizer is stored in the field named signInInteractor, and the
        // AccountSyncer below in updateAPT54UnderHoodInteractor, so the setter names and field
        // names differ.
        instance.signInInteractor = value;
    }

    public static void setUpdateAPT54UnderHoodInteractor(ShareActivity instance, AccountSyncer value) {
        instance.updateAPT54UnderHoodInteractor = value;
    }
}
