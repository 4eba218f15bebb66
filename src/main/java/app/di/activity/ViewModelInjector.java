/*
 * Keeps no state. Its only effect is the field write on the given activity, and a null factory is
 * stored as it is.
 */
package app.di.activity;

import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

public final class ViewModelInjector {
    /**
     * Sets the activity's ViewModel factory; a later call replaces the earlier one.
     */
    public static void inject(final BaseActivity target, final ViewModelProvider.Factory factory) {
        target.viewModelFactory = factory;
    }
}
