/*
 * The injected map is read on each call and is never changed here.
 */
package app.di2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates each view model from its provider in a subcomponent's view-model map.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
        this.providers = providers;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The lookup uses the exact class as its key, so asking for a subclass or a superclass of
        // a registered model finds nothing.
        Provider<ViewModel> provider = providers.get(modelClass);
        if (provider == null) {
            throw new IllegalArgumentException("No view model registered for " + modelClass);
        }
        // The unchecked cast relies on each key being paired with a provider of that same class;
        // otherwise the caller gets a ClassCastException.
        return (T) provider.get();
    }
}
