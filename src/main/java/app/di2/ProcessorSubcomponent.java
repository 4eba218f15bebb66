/*
 * Factory.create is handed the InternetErrorFragment and returns this injector, whose inject call
 * supplies that fragment's injected dependencies.
 */
package app.di2;

import ui.InternetErrorFragment;

import dagger.android.AndroidInjector;

/**
 * Injector bound to InternetErrorFragment, with its matching Factory.
 */
public interface ProcessorSubcomponent extends AndroidInjector<InternetErrorFragment> {

    interface Factory extends AndroidInjector.Factory<InternetErrorFragment> {
        @Override
        ProcessorSubcomponent create(InternetErrorFragment fragment);
    }
}
