/*
 * Factory.create receives the MainActivity instance and returns this injector; calling inject on
 * it fills the activity's injected fields.
 */
package app.di2;

import ecosystem54.android.ui.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Injector bound to MainActivity, with its matching Factory.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    interface Factory extends AndroidInjector.Factory<MainActivity> {
        @Override
        MainActivitySubcomponent create(MainActivity activity);
    }
}
