package app.ui2;

import c9.a_2;

import d5.c_2;

import app.repository.LocalRepository;

import app.navigation.Navigator;

public final class MainPresenterFactory implements c_2<MainPresenter> {
    private final a_2<Navigator> navigatorProvider;
    private final a_2<LocalRepository> repositoryProvider;

    public MainPresenterFactory(a_2<Navigator> navigatorProvider,
                                a_2<LocalRepository> repositoryProvider) {
        this.navigatorProvider = navigatorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MainPresenterFactory create(a_2<Navigator> navigator,
                                              a_2<LocalRepository> repositoryProvider) {
        return new MainPresenterFactory(navigator, repositoryProvider);
    }

    /**
     * Builds directly from ready values, without going through the providers.
     */
    public static MainPresenter newInstance(Navigator navigator, LocalRepository repository) {
        return new MainPresenter(navigator, repository);
    }

    /**
     * Calls get() on both providers every time and returns a new MainPresenter on each call;
     * nothing is cached here.
     */
    @Override
    public MainPresenter get() {
        return newInstance(navigatorProvider.get(), repositoryProvider.get());
    }
}
