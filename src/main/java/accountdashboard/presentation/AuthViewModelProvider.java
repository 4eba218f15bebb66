/*
 * Dagger factory that produces an AccountDashboardViewModel from five injected providers. create
 * builds the factory, get pulls one value from each provider and hands them to provide, and
 * provide calls the view model constructor directly, so it can also be used without the factory.
 * Whether get receives fresh dependencies on each call depends on the scope of the providers
 * passed in.
 */
package accountdashboard.presentation;

import app.navigation.Navigator;

import app.clipboard.ClipboardCopier;

import app.deleteaccount.DeleteAccountInteractor;

import app.repository.LocalRepository;

import app.signup.AccountSyncer;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds AccountDashboardViewModel.
 */
public final class AuthViewModelProvider implements Factory<AccountDashboardViewModel> {

	private final Provider<ClipboardCopier> clipboardCopierProvider;

	private final Provider<Navigator> navigatorProvider;

	private final Provider<LocalRepository> localRepositoryProvider;

	private final Provider<DeleteAccountInteractor> deleteAccountInteractorProvider;

	private final Provider<AccountSyncer> accountSyncerProvider;

	public AuthViewModelProvider(Provider<ClipboardCopier> clipboardCopierProvider,
		Provider<Navigator> navigatorProvider,
		Provider<LocalRepository> localRepositoryProvider,
		Provider<DeleteAccountInteractor> deleteAccountInteractorProvider,
		Provider<AccountSyncer> accountSyncerProvider) {
		// Only stores the providers; no dependency is created until get runs.
		this.clipboardCopierProvider = clipboardCopierProvider;
		this.navigatorProvider = navigatorProvider;
		this.localRepositoryProvider = localRepositoryProvider;
		this.deleteAccountInteractorProvider = deleteAccountInteractorProvider;
		this.accountSyncerProvider = accountSyncerProvider;
	}

	public static AuthViewModelProvider create(Provider<ClipboardCopier> clipboardCopierProvider,
		Provider<Navigator> navigatorProvider,
		Provider<LocalRepository> localRepositoryProvider,
		Provider<DeleteAccountInteractor> deleteAccountInteractorProvider,
		Provider<AccountSyncer> accountSyncerProvider) {
		return new AuthViewModelProvider(clipboardCopierProvider, navigatorProvider, localRepositoryProvider, deleteAccountInteractorProvider, accountSyncerProvider);
	}

	/**
	 * Argument order must match the AccountDashboardViewModel constructor: clipboard copier,
	 * navigator, local repository, delete-account interactor, account syncer.
	 */
	public static AccountDashboardViewModel provide(ClipboardCopier clipboardCopier,
		Navigator navigator,
		LocalRepository localRepository,
		DeleteAccountInteractor deleteAccountInteractor,
		AccountSyncer accountSyncer) {
		return new AccountDashboardViewModel(clipboardCopier, navigator, localRepository, deleteAccountInteractor, accountSyncer);
	}

	@Override
	public AccountDashboardViewModel get() {
		// Resolves each provider in that fixed order and builds a new view model on every call;
		// nothing is cached here.
		return provide(clipboardCopierProvider.get(), navigatorProvider.get(), localRepositoryProvider.get(), deleteAccountInteractorProvider.get(), accountSyncerProvider.get());
	}
}
