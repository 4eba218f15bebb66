/*
 * Factory.create receives the AccountDetailsFragment and returns this narrower type, whose inject
 * call then supplies the fragment's dependencies. It covers only that subclass of the dashboard
 * fragment.
 */
package app.di.subcomponents;

import app.accountdashboard.ui.AccountDetailsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector bound to AccountDetailsFragment, with its matching Factory.
 */
public interface ViewSubcomponent extends AndroidInjector<AccountDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<AccountDetailsFragment> {
        @Override
        ViewSubcomponent create(AccountDetailsFragment fragment);
    }
}
