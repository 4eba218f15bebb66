/*
 * get() takes a Navigator from navigatorProvider on every call and hands it to newInstance, so
 * each call yields a new WelcomeViewModel. Whether those view models share one Navigator depends
 * on what the provider returns; create and newInstance are static shortcuts for the constructors.
 */
package ecosystem54.android.feature.welcome.presentation;

import app.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dependency injection factory for the welcome view model.
 */
public final class WelcomeViewModelFactory implements Factory<WelcomeViewModel> {

  private final Provider<Navigator> navigatorProvider;

  public WelcomeViewModelFactory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static WelcomeViewModelFactory create(Provider<Navigator> navigatorProvider) {
    return new WelcomeViewModelFactory(navigatorProvider);
  }

  public static WelcomeViewModel newInstance(Navigator navigator) {
    return new WelcomeViewModel(navigator);
  }

  @Override
  public WelcomeViewModel get() {
    return newInstance(navigatorProvider.get());
  }
}
