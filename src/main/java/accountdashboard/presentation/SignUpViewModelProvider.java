/*
 * Dagger factory for SignUpViewModel: get takes one ClassicAuthorization and one SignUpInteractor
 * from its providers and passes them to provide, which calls the constructor directly.
 */
package accountdashboard.presentation;

import app.signup.ClassicAuthorization;
import app.signup.SignUpInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SignUpViewModelProvider implements Factory<SignUpViewModel> {

	private final Provider<ClassicAuthorization> authorizeInteractorProvider;

	private final Provider<SignUpInteractor> signUpInteractorProvider;

	public SignUpViewModelProvider(Provider<ClassicAuthorization> authorizeInteractorProvider,
		Provider<SignUpInteractor> signUpInteractorProvider) {
		// Only stores the providers; nothing is resolved until get runs.
		this.authorizeInteractorProvider = authorizeInteractorProvider;
		this.signUpInteractorProvider = signUpInteractorProvider;
	}

	public static SignUpViewModelProvider create(Provider<ClassicAuthorization> authorizeInteractorProvider,
		Provider<SignUpInteractor> signUpInteractorProvider) {
		return new SignUpViewModelProvider(authorizeInteractorProvider, signUpInteractorProvider);
	}

	public static SignUpViewModel provide(ClassicAuthorization authorizeInteractor,
		SignUpInteractor signUpInteractor) {
		return new SignUpViewModel(authorizeInteractor, signUpInteractor);
	}

	@Override
	public SignUpViewModel get() {
		// Builds a new view model on every call, resolving both providers in constructor order.
		return provide(authorizeInteractorProvider.get(), signUpInteractorProvider.get());
	}
}
