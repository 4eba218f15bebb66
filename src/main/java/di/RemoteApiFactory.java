/*
 * Supplies the ApiService from AuthModule.provideRemoteApi, with one shared factory object reached
 * through create().
 */
package di;

import app.network.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteApiFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return newInstance();
  }

  public static RemoteApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService newInstance() {
    // Throws instead of passing on a null from the provider.
    return Preconditions.checkNotNullFromProvides(AuthModule.provideRemoteApi());
  }

  /**
   * The holder class defers building the shared factory until create() first runs.
   */
  private static final class InstanceHolder {
    private static final RemoteApiFactory INSTANCE = new RemoteApiFactory();
  }
}
