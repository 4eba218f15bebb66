/*
 * Dagger factory that turns the app Navigator into an AccountsNavigator through
 * AccountNavigators.create.
 */
package app.navigation;

import app.accounts.AccountsNavigator;

import app.navigation.Navigator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountNavigatorProvider implements Factory<AccountsNavigator> {

	private final Provider<Navigator> navigatorProvider;

	public AccountNavigatorProvider(Provider<Navigator> navigatorProvider) {
		this.navigatorProvider = navigatorProvider;
	}

	public static AccountNavigatorProvider create(Provider<Navigator> navigatorProvider) {
		return new AccountNavigatorProvider(navigatorProvider);
	}

	public static AccountsNavigator provide(Navigator navigator) {
		// checkNotNullFromProvides throws a NullPointerException if create returns null, so get
		// never yields null.
		return Preconditions.checkNotNullFromProvides(AccountNavigators.create(navigator));
	}

	@Override
	public AccountsNavigator get() {
		return provide(navigatorProvider.get());
	}
}
