/*
 * For ScanStatusFragment: the Factory is given the fragment and returns this injector, and inject
 * then supplies its injected fields.
 */
package app.di2;

import app.scanner.ScanStatusFragment;

import dagger.android.AndroidInjector;

/**
 * Injector bound to ScanStatusFragment, with its matching Factory.
 */
public interface ScreenSubcomponent extends AndroidInjector<ScanStatusFragment> {

    interface Factory extends AndroidInjector.Factory<ScanStatusFragment> {
        @Override
        ScreenSubcomponent create(ScanStatusFragment fragment);
    }
}
