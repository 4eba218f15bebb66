package app.navigation;

import app.accounts.AccountsNavigator;

import app.navigator.Navigator;

import c9.Provider;

import d5.Factory;
import d5.Preconditions;

/**
 * Factory for AccountsNavigator; holds only the navigator provider.
 */
public final class AccountNavigatorProvider implements Factory<AccountsNavigator> {

	private final Provider<Navigator> navigatorProvider;

	public AccountNavigatorProvider(Provider<Navigator> navigatorProvider) {
		this.navigatorProvider = navigatorProvider;
	}

	public static AccountNavigatorProvider create(Provider<Navigator> navigatorProvider) {
		return new AccountNavigatorProvider(navigatorProvider);
	}

	/**
	 * Static entry point for building the adapter without a provider instance.
	 */
	public static AccountsNavigator provide(Navigator navigator) {
		return Preconditions.d(AccountNavigators.create(navigator));
	}

	@Override
	public AccountsNavigator get() {
		// Resolves the navigator on every call, so each get() returns a fresh adapter.
		return provide(navigatorProvider.get());
	}
}
