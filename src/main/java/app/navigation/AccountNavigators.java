/*
 * Holds the static adapter that forwards account selection from the accounts feature to the app
 * Navigator.
 */
package app.navigation;

import app.accounts.AccountsNavigator;

import app.account.Account;

import app.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class AccountNavigators {

	static {
		new AccountNavigators();
	}

	private AccountNavigators() {}

	// Adapts the app navigator to the accounts feature's navigator.
	public static final AccountsNavigator create(final Navigator navigator) {
		Intrinsics.checkNotNullParameter(navigator, "navigator");
		// The anonymous class captures navigator, so each returned adapter keeps using the
		// navigator given at creation.
		return new AccountsNavigator() {
			@Override
			public void gotoSelectedAccountDashboard(Account account) {
				// A null account throws before any navigation; otherwise the same account goes
				// straight to openAccount.
				Intrinsics.checkNotNullParameter(account, "account");
				navigator.openAccount(account);
			}
		};
	}
}
