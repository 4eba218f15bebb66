/*
 * One injector per RegistrationFragment: Factory.create is handed the fragment and returns this
 * subtype, which then fills that fragment's injected members through inject.
 */
package app.di.subcomponents;

import app.accountdashboard.ui.RegistrationFragment;

import dagger.android.AndroidInjector;

/**
 * Injector bound to RegistrationFragment, with its matching Factory.
 */
public interface RegistrationFragmentSubcomponent extends AndroidInjector<RegistrationFragment> {

    interface Factory extends AndroidInjector.Factory<RegistrationFragment> {
        @Override
        RegistrationFragmentSubcomponent create(RegistrationFragment fragment);
    }
}
