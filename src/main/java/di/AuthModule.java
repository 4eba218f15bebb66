/*
 * Static provider methods build the sign-in, sign-up and sync collaborators from their
 * dependencies and the shared API service. SignUpInteractor takes a ClassicAuthorization, so that
 * one has to be built first.
 */
package di;

import app.interactor.AddAccountInteractor;
import app.network.ApiService;
import app.network.ApiServiceFactory;
import app.signup.AccountSyncer;
import app.signup.ClassicAuthorization;
import app.signup.ServiceAuthorizer;
import app.signup.SignUpInteractor;
import com.google.gson.Gson;
import app.repository.LocalRepository;

public final class AuthModule {

    /**
     * No instances are made; every provider is static.
     */
    private AuthModule() {}

    public static ClassicAuthorization provideClassicAuthorization(
            LocalRepository localRepository,
            ApiService remoteApi,
            AddAccountInteractor addAccountInteractor,
            ServiceAuthorizer signInInteractor) {
        // The argument order differs from this method's parameters: the API service comes first,
        // then the repository.
        return new ClassicAuthorization(
                remoteApi,
                localRepository,
                signInInteractor,
                addAccountInteractor
        );
    }

    /**
     * Returns a new Gson with default settings on each call.
     */
    public static Gson provideGson() {
        return new Gson();
    }

    public static ApiService provideRemoteApi() {
        // Creation is delegated to the shared ApiServiceFactory instance.
        return ApiServiceFactory.INSTANCE.create();
    }

    public static SignUpInteractor provideSignUpInteractor(
            ApiService remoteApi,
            AddAccountInteractor addAccountInteractor,
            ClassicAuthorization classicAuthorization) {
        return new SignUpInteractor(
                remoteApi,
                addAccountInteractor,
                classicAuthorization
        );
    }

    public static AccountSyncer provideAccountSyncer(
            LocalRepository localRepository,
            ApiService remoteApi) {
        return new AccountSyncer(
                remoteApi,
                localRepository
        );
    }
}
