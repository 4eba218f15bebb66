/*
 * Gives tests a bare activity for fragments that need injection. Its androidInjector hands every
 * BaseFragment the same factory. That factory ignores the requested class and returns the
 * EventViewModel from EventViewModelFactory. Instances that are not BaseFragment get nothing
 * injected.
 */
package testing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.BaseFragment;
import app.viewmodel.FactoryBinder;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import ui.EventViewModelFactory;

/**
 * Hosts screens and dialogs until the app's own start runs in tests: a Material-themed activity
 * whose injector gives each screen a factory of the shared EventViewModel.
 */
public class HostActivity extends AppCompatActivity implements HasAndroidInjector {

    private final ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The cast is unchecked. A screen that asks for any other model type receives this
            // instance anyway, and only fails where it uses it as that type.
            return (T) EventViewModelFactory.create().get();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that Material widgets inflated afterwards find
        // their attributes.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        super.onCreate(savedInstanceState);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return instance -> {
            if (instance instanceof BaseFragment) {
                FactoryBinder.setFactory((BaseFragment) instance, factory);
            }
        };
    }
}
