/*
 * Carries the service a copy request is for. The view model's copy effect reads its name and
 * domain, and the reducer leaves state unchanged for it.
 */
package tornevan;

import app.account.Service;
import kotlin.jvm.internal.Intrinsics;

public final class CopyClicked extends TorneVanAction {

  private final Service service;

  public CopyClicked(Service service) {
    super();
    Intrinsics.checkNotNullParameter(service, "service");
    this.service = service;
  }

  public final Service getService() {
    return this.service;
  }
}
