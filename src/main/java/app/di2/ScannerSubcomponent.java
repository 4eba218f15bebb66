/*
 * Factory.create takes a ScannerFragment and returns this narrowed injector type, which fills that
 * fragment's members through inject.
 */
package app.di2;

import scanner.ScannerFragment;

import dagger.android.AndroidInjector;

/**
 * Injector bound to ScannerFragment, with its matching Factory.
 */
public interface ScannerSubcomponent extends AndroidInjector<ScannerFragment> {

    interface Factory extends AndroidInjector.Factory<ScannerFragment> {
        @Override
        ScannerSubcomponent create(ScannerFragment fragment);
    }
}
