package app.callback;

import app.dialog.EditDialog;

import dagger.android.AndroidInjector;

/**
 * AndroidInjector bound to EditDialog, with its matching Factory.
 */
public interface ServiceCallback extends AndroidInjector<EditDialog> {

    interface Factory extends AndroidInjector.Factory<EditDialog> {}
}
