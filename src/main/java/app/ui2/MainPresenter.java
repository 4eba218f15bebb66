/*
 * View model that keeps a Navigator and a LocalRepository given at construction and exposes them
 * unchanged. Its only behaviour is routing a tab position to one of two navigator calls.
 */
package app.ui2;

import androidx.annotation.NonNull;

import app.base.BaseViewModel;

import app.repository.LocalRepository;

import app.navigation.Navigator;

public final class MainPresenter extends BaseViewModel {
    private final Navigator navigator;

    @NonNull
    private final LocalRepository localRepository;

    public MainPresenter(@NonNull Navigator navigator,
                  @NonNull LocalRepository localRepository) {
        this.navigator = navigator;
        this.localRepository = localRepository;
    }

    public void selectTab(int position) {
        // Only position 0 opens the first tab; every other value, negative ones included, opens
        // the second.
        if (position == 0) {
            navigator.showFirstTab();
        } else {
            navigator.showSecondTab();
        }
    }

    @NonNull
    public LocalRepository getLocalRepository() {
        return localRepository;
    }

    @NonNull
    public Navigator getNavigator() {
        return navigator;
    }
}
