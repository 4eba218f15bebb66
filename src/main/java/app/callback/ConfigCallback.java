package app.callback;

import app.dialog.ConfirmDialog;

/**
 * injection.Injector bound to ConfirmDialog, with its matching Factory.
 */
public interface ConfigCallback extends injection.Injector<ConfirmDialog> {

    interface ConfigCallbackListener extends injection.Injector.Factory<ConfirmDialog> {}
}
