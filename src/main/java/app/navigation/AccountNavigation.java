package app.navigation;

import accounts2.AccountsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for AccountsFragment; Factory below is the factory type that creates it.
 */
public interface AccountNavigation extends AndroidInjector<AccountsFragment> {

	interface Factory extends AndroidInjector.Factory<AccountsFragment> {}
}
