/*
 * Factory.create receives the WelcomeFragment and returns this injector type, which then fills the
 * fragment's injected members through inject.
 */
package app.di.widgets;

import app.welcome.WelcomeFragment;

import dagger.android.AndroidInjector;

/**
 * Injector bound to WelcomeFragment, with its matching Factory.
 */
public interface WidgetSubcomponent extends AndroidInjector<WelcomeFragment> {

    interface Factory extends AndroidInjector.Factory<WelcomeFragment> {
        @Override
        WidgetSubcomponent create(WelcomeFragment fragment);
    }
}
