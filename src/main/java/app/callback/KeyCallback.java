package app.callback;

import app.dialog.InfoDialog;

/**
 * injection.Injector bound to InfoDialog, with its matching Factory.
 */
public interface KeyCallback extends injection.Injector<InfoDialog> {

    interface KeyCallbackListener extends injection.Injector.Factory<InfoDialog> {}
}
