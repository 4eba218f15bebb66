package app.di.subcomponents;

import app.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Binds the Navigator to the application that implements it.
 */
public final class AuthFactory implements Factory<Navigator> {

  private final Provider<Navigator> navigatorProvider;

  public AuthFactory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static AuthFactory create(Provider<Navigator> navigatorProvider) {
    return new AuthFactory(navigatorProvider);
  }

  @Override
  public Navigator get() {
    return navigatorProvider.get();
  }
}
