package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import settings.Settings;

public final class SettingsFactory implements Factory<Settings> {
  @Override
  public Settings get() {
    return newInstance();
  }

  /**
   * Stateless, so one shared instance is returned, created lazily by the holder class on first
   * use.
   */
  public static SettingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Settings newInstance() {
    return Preconditions.checkNotNullFromProvides(AuthModule.provideSettings());
  }

  private static final class InstanceHolder {
    private static final SettingsFactory INSTANCE = new SettingsFactory();
  }
}
