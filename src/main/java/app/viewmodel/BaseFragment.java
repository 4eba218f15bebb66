/*
 * Shared base for injected screens that carries a ViewModel factory and makes each subclass name
 * its toolbar title string.
 */
package app.viewmodel;

import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.DaggerFragment;

/**
 * Base of every screen: injected by dagger-android, holding the ViewModel factory that
 * FactoryBinder sets, and naming the toolbar title that ToolbarStyler shows.
 */
public abstract class BaseFragment extends DaggerFragment {

    /**
     * Package-private, so only code in app.viewmodel assigns it; it is null until then.
     */
    ViewModelProvider.Factory factory;

    public ViewModelProvider.Factory getViewModelFactory() {
        return factory;
    }

    @StringRes
    public abstract int getTitleResId();
}
