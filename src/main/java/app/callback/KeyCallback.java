package app.callback;

import app.dialog.InfoDialog;

import dagger.android.AndroidInjector;

/**
 * AndroidInjector bound to InfoDialog, with its matching Factory.
 */
public interface KeyCallback extends AndroidInjector<InfoDialog> {

    interface Factory extends AndroidInjector.Factory<InfoDialog> {}
}
