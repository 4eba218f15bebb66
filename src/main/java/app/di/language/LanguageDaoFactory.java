/*
 * Supplies LanguageDao objects in two ways. get resolves the context through the stored provider
 * every time and returns a new dao, while the static newInstance wraps a context the caller
 * already has. Nothing is cached here.
 */
package app.di.language;

import android.content.Context;

import app.language.LanguageDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageDaoFactory implements Factory<LanguageDao> {

  private final Provider<? extends Context> contextProvider;

  public LanguageDaoFactory(Provider<? extends Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LanguageDaoFactory create(Provider<? extends Context> contextProvider) {
    return new LanguageDaoFactory(contextProvider);
  }

  public static LanguageDao newInstance(Context context) {
    return new LanguageDao(context);
  }

  @Override
  public LanguageDao get() {
    return newInstance(contextProvider.get());
  }
}
