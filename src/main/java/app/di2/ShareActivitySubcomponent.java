/*
 * Factory.create receives the ShareActivity and returns this injector type; its inject call fills
 * that activity's injected members.
 */
package app.di2;

import ecosystem54.android.ui.ShareActivity;

import dagger.android.AndroidInjector;

/**
 * Injector bound to ShareActivity, with its matching Factory.
 */
public interface ShareActivitySubcomponent extends AndroidInjector<ShareActivity> {

    interface Factory extends AndroidInjector.Factory<ShareActivity> {
        @Override
        ShareActivitySubcomponent create(ShareActivity activity);
    }
}
