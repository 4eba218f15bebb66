/*
 * The Factory narrows create's return type to this interface, so callers get a ModelSubcomponent
 * for the given dialog and can inject its members.
 */
package app.di.models;

import dagger.android.AndroidInjector;

import feature.importaccount.ImportAccountDialog;

/**
 * Injector bound to ImportAccountDialog, with its matching Factory.
 */
public interface ModelSubcomponent extends AndroidInjector<ImportAccountDialog> {

    interface Factory extends AndroidInjector.Factory<ImportAccountDialog> {
        @Override
        ModelSubcomponent create(ImportAccountDialog dialog);
    }
}
