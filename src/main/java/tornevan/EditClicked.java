/*
 * Carries the service an edit request is for. The view model's edit effect turns it into a
 * ShowEditService event, and the reducer keeps state unchanged.
 */
package tornevan;

import app.account.Service;
import kotlin.jvm.internal.Intrinsics;

public final class EditClicked extends TorneVanAction {

  private final Service service;

  public EditClicked(Service service) {
    super();
    Intrinsics.checkNotNullParameter(service, "service");
    this.service = service;
  }

  public final Service getService() {
    return this.service;
  }
}
