/*
 * Returns whatever the held provider gives on each get, with no null check and no caching, so the
 * provider passed in decides the scoping; create matches the constructor.
 */
package app.di.subcomponents;

import app.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Binds the Navigator to the application that implements it.
 */
public final class NavigatorFactory implements Factory<Navigator> {

  private final Provider<Navigator> navigatorProvider;

  public NavigatorFactory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static NavigatorFactory create(Provider<Navigator> navigatorProvider) {
    return new NavigatorFactory(navigatorProvider);
  }

  @Override
  public Navigator get() {
    return navigatorProvider.get();
  }
}
