/*
 * For SignUpInfoFragment: Factory.create takes the fragment and returns this injector, narrowing
 * the generic return type so callers need no cast.
 */
package app.di2;

import app.di.SignUpInfoFragment;

import dagger.android.AndroidInjector;

/**
 * Injector bound to SignUpInfoFragment, with its matching Factory.
 */
public interface ControllerSubcomponent extends AndroidInjector<SignUpInfoFragment> {

    interface Factory extends AndroidInjector.Factory<SignUpInfoFragment> {
        @Override
        ControllerSubcomponent create(SignUpInfoFragment fragment);
    }
}
