package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class SettingsFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return newInstance();
  }

  /**
   * Stateless, so one shared instance is returned, created lazily by the holder class on first
   * use.
   */
  public static SettingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson newInstance() {
    return Preconditions.checkNotNullFromProvides(AuthModule.provideSettings());
  }

  private static final class InstanceHolder {
    private static final SettingsFactory INSTANCE = new SettingsFactory();
  }
}
