/*
 * Dagger Factory that builds a MainPresenter from two providers. create wraps the providers, and
 * each get call asks both providers for a value and passes the values through newInstance to the
 * constructor.
 */
package app.ui2;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.repository.LocalRepository;

import app.navigation.Navigator;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final Provider<? extends Navigator> navigatorProvider;
    private final Provider<LocalRepository> repositoryProvider;

    public MainPresenterFactory(Provider<? extends Navigator> navigatorProvider,
                                Provider<LocalRepository> repositoryProvider) {
        this.navigatorProvider = navigatorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MainPresenterFactory create(Provider<? extends Navigator> navigator,
                                              Provider<LocalRepository> repositoryProvider) {
        return new MainPresenterFactory(navigator, repositoryProvider);
    }

    public static MainPresenter newInstance(Navigator navigator, LocalRepository repository) {
        return new MainPresenter(navigator, repository);
    }

    @Override
    public MainPresenter get() {
        // Nothing is cached here, so whether calls share a Navigator or LocalRepository depends
        // only on what the providers return.
        return newInstance(navigatorProvider.get(), repositoryProvider.get());
    }
}
