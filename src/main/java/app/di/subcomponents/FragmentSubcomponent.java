/*
 * Factory.create takes the fragment instance and returns this injector, whose inject call fills
 * the fragment's injected fields; create's return type is narrowed from the generic one.
 */
package app.di.subcomponents;

import app.accountdashboard.ui.AccountSettingsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector bound to AccountSettingsFragment, with its matching Factory.
 */
public interface FragmentSubcomponent extends AndroidInjector<AccountSettingsFragment> {

    interface Factory extends AndroidInjector.Factory<AccountSettingsFragment> {
        @Override
        FragmentSubcomponent create(AccountSettingsFragment fragment);
    }
}
