/*
 * Dagger's factory for Gson; it has no inputs and delegates to AuthModule.provideGson.
 */
package di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class GsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    // Each call goes back to AuthModule.provideGson; whether that returns a new Gson depends on
    // the module.
    return newInstance();
  }

  /**
   * Stateless, so one shared instance is returned, created lazily by the holder class on first
   * use.
   */
  public static GsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson newInstance() {
    return Preconditions.checkNotNullFromProvides(AuthModule.provideGson());
  }

  private static final class InstanceHolder {
    private static final GsonFactory INSTANCE = new GsonFactory();
  }
}
