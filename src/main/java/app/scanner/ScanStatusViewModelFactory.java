/*
 * Dagger factory: get() and newInstance() each build a new ScanStatusViewModel, while create()
 * returns one shared factory made on first call.
 */
package app.scanner;

import dagger.internal.Factory;

public final class ScanStatusViewModelFactory implements Factory<ScanStatusViewModel> {
  @Override
  public ScanStatusViewModel get() {
    return newInstance();
  }

  public static ScanStatusViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScanStatusViewModel newInstance() {
    return new ScanStatusViewModel();
  }

  private static final class InstanceHolder {
    private static final ScanStatusViewModelFactory INSTANCE = new ScanStatusViewModelFactory();
  }
}
