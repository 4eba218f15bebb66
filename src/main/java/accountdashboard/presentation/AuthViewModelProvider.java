package accountdashboard.presentation;

import app.auth.Authenticator;

import app.clipboard.ClipboardCopier;

import app.interactor.AccountInteractor;

import app.repository.LocalRepository;

import app.signup.AccountSyncer;

import c9.Provider;

import d5.Factory;

/**
 * Builds AccountDashboardViewModel. The field names do not follow their types: sessionProvider
 * supplies the ClipboardCopier, scanInteractorProvider the LocalRepository and
 * scanPreferencesProvider the AccountSyncer.
 */
public final class AuthViewModelProvider implements Factory<AccountDashboardViewModel> {

	private final Provider<ClipboardCopier> sessionProvider;

	private final Provider<Authenticator> authProvider;

	private final Provider<LocalRepository> scanInteractorProvider;

	private final Provider<AccountInteractor> accountInteractorProvider;

	private final Provider<AccountSyncer> scanPreferencesProvider;

	public AuthViewModelProvider(Provider<ClipboardCopier> sessionProvider,
		Provider<Authenticator> authProvider,
		Provider<LocalRepository> scanInteractorProvider,
		Provider<AccountInteractor> accountInteractorProvider,
		Provider<AccountSyncer> scanPreferencesProvider) {
		this.sessionProvider = sessionProvider;
		this.authProvider = authProvider;
		this.scanInteractorProvider = scanInteractorProvider;
		this.accountInteractorProvider = accountInteractorProvider;
		this.scanPreferencesProvider = scanPreferencesProvider;
	}

	public static AuthViewModelProvider create(Provider<ClipboardCopier> sessionProvider,
		Provider<Authenticator> authProvider,
		Provider<LocalRepository> scanInteractorProvider,
		Provider<AccountInteractor> accountInteractorProvider,
		Provider<AccountSyncer> scanPreferencesProvider) {
		return new AuthViewModelProvider(sessionProvider, authProvider, scanInteractorProvider, accountInteractorProvider, scanPreferencesProvider);
	}

	public static AccountDashboardViewModel provide(ClipboardCopier session,
		Authenticator auth,
		LocalRepository scanInteractor,
		AccountInteractor accountInteractor,
		AccountSyncer scanPreferences) {
		// Arguments are positional and must stay in the order the AccountDashboardViewModel
		// constructor declares.
		return new AccountDashboardViewModel(session, auth, scanInteractor, accountInteractor, scanPreferences);
	}

	@Override
	public AccountDashboardViewModel get() {
		// All five providers are resolved on every call, so each get() returns a new instance.
		return provide(sessionProvider.get(), authProvider.get(), scanInteractorProvider.get(), accountInteractorProvider.get(), scanPreferencesProvider.get());
	}
}
