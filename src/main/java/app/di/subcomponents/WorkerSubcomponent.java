/*
 * Covers the base AccountDashboardFragment type. Factory.create takes one such fragment and
 * returns this injector, whose inject call supplies its members; the two subclasses have injectors
 * of their own.
 */
package app.di.subcomponents;

import app.accountdashboard.ui.AccountDashboardFragment;

import dagger.android.AndroidInjector;

/**
 * Injector bound to AccountDashboardFragment, with its matching Factory.
 */
public interface WorkerSubcomponent extends AndroidInjector<AccountDashboardFragment> {

    interface Factory extends AndroidInjector.Factory<AccountDashboardFragment> {
        @Override
        WorkerSubcomponent create(AccountDashboardFragment fragment);
    }
}
