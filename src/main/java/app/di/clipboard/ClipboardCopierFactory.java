/*
 * Supplies ClipboardCopier objects. get asks the context provider again on each call and builds a
 * new copier, newInstance builds one from a context already at hand, and create does the same as
 * the constructor.
 */
package app.di.clipboard;

import android.content.Context;

import app.clipboard.ClipboardCopier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClipboardCopierFactory implements Factory<ClipboardCopier> {

  private final Provider<? extends Context> contextProvider;

  public ClipboardCopierFactory(Provider<? extends Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ClipboardCopierFactory create(Provider<? extends Context> contextProvider) {
    return new ClipboardCopierFactory(contextProvider);
  }

  public static ClipboardCopier newInstance(Context context) {
    return new ClipboardCopier(context);
  }

  @Override
  public ClipboardCopier get() {
    return newInstance(contextProvider.get());
  }
}
