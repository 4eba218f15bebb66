/*
 * Root injector: Factory.create takes the App instance and returns this type, whose inject call
 * fills the App's members.
 */
package app.di2;

import dagger.android.AndroidInjector;

import ecosystem54.android.App;

/**
 * The application's injector, with the Factory that builds it for an App.
 */
public interface AppInjector extends AndroidInjector<App> {

    interface Factory extends AndroidInjector.Factory<App> {
        @Override
        AppInjector create(App app);
    }
}
