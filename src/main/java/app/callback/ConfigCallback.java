package app.callback;

import app.dialog.ConfirmDialog;

import dagger.android.AndroidInjector;

/**
 * AndroidInjector bound to ConfirmDialog, with its matching Factory.
 */
public interface ConfigCallback extends AndroidInjector<ConfirmDialog> {

    interface Factory extends AndroidInjector.Factory<ConfirmDialog> {}
}
