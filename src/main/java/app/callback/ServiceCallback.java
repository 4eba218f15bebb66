package app.callback;

import app.dialog.EditDialog;

/**
 * injection.Injector bound to EditDialog, with its matching Factory.
 */
public interface ServiceCallback extends injection.Injector<EditDialog> {

    interface ServiceCallbackListener extends injection.Injector.Factory<EditDialog> {}
}
