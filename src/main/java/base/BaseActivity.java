/*
 * Shared base that gives every injected activity a ViewModel factory field.
 */
package base;

import androidx.lifecycle.ViewModelProvider;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Base of the activities: injected by dagger-android, holding the ViewModel factory that
 * ViewModelInjector sets.
 */
public abstract class BaseActivity extends DaggerAppCompatActivity {

    /**
     * Public, and null until some caller assigns it.
     */
    public ViewModelProvider.Factory viewModelFactory;
}
