/*
 * Defines one-off UI events that the view model pushes on its event relay, separate from the state
 * stream. The private constructor limits the hierarchy to the two nested classes.
 */
package tornevan;

import app.account.Service;
import kotlin.jvm.internal.Intrinsics;

public abstract class TorneVanEvent {

  private TorneVanEvent() { }

  public static final class ShowEditService extends TorneVanEvent {

    private final Service service;

    public ShowEditService(Service service) {
      super();
      Intrinsics.checkNotNullParameter(service, "service");
      this.service = service;
    }

    public final Service getService() {
      return this.service;
    }
  }

  public static final class ShowServiceCopied extends TorneVanEvent {

    /**
     * Carries no data, so every successful copy emits this same shared instance.
     */
    public static final ShowServiceCopied INSTANCE = new ShowServiceCopied();

    private ShowServiceCopied() {
      super();
    }
  }
}
