/*
 * Factory.create is given the ViewModelFragment and hands back this injector, whose inject call
 * supplies the fragment's injected members.
 */
package app.di.viewmodels;

import app.fragments.ViewModelFragment;

import dagger.android.AndroidInjector;

/**
 * Injector bound to ViewModelFragment, with its matching Factory.
 */
public interface ViewModelSubcomponent extends AndroidInjector<ViewModelFragment> {

    interface Factory extends AndroidInjector.Factory<ViewModelFragment> {
        @Override
        ViewModelSubcomponent create(ViewModelFragment fragment);
    }
}
