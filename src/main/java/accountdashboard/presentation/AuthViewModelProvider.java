package accountdashboard.presentation;

import app.navigation.Navigator;

import app.clipboard.ClipboardCopier;

import app.deleteaccount.DeleteAccountInteractor;

import app.repository.LocalRepository;

import app.signup.AccountSyncer;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds AccountDashboardViewModel. The field names do not follow their types: sessionProvider
 * supplies the ClipboardCopier, scanInteractorProvider the LocalRepository and
 * scanPreferencesProvider the AccountSyncer.
 */
public final class AuthViewModelProvider implements Factory<AccountDashboardViewModel> {

	private final Provider<ClipboardCopier> sessionProvider;

	private final Provider<Navigator> authProvider;

	private final Provider<LocalRepository> scanInteractorProvider;

	private final Provider<DeleteAccountInteractor> accountInteractorProvider;

	private final Provider<AccountSyncer> scanPreferencesProvider;

	public AuthViewModelProvider(Provider<ClipboardCopier> sessionProvider,
		Provider<Navigator> authProvider,
		Provider<LocalRepository> scanInteractorProvider,
		Provider<DeleteAccountInteractor> accountInteractorProvider,
		Provider<AccountSyncer> scanPreferencesProvider) {
		this.sessionProvider = sessionProvider;
		this.authProvider = authProvider;
		this.scanInteractorProvider = scanInteractorProvider;
		this.accountInteractorProvider = accountInteractorProvider;
		this.scanPreferencesProvider = scanPreferencesProvider;
	}

	public static AuthViewModelProvider create(Provider<ClipboardCopier> sessionProvider,
		Provider<Navigator> authProvider,
		Provider<LocalRepository> scanInteractorProvider,
		Provider<DeleteAccountInteractor> accountInteractorProvider,
		Provider<AccountSyncer> scanPreferencesProvider) {
		return new AuthViewModelProvider(sessionProvider, authProvider, scanInteractorProvider, accountInteractorProvider, scanPreferencesProvider);
	}

	public static AccountDashboardViewModel provide(ClipboardCopier session,
		Navigator auth,
		LocalRepository scanInteractor,
		DeleteAccountInteractor accountInteractor,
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
