/*
 * Carries a service and the new domain confirmed for it. Both must be non-null. The update effect
 * passes both to updateServiceWithDomain and then triggers a reload, while the reducer leaves
 * state unchanged for this action.
 */
package tornevan;

import app.account.Service;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateConfirmed extends TorneVanAction {

  private final Service service;
  private final String newDomain;

  public UpdateConfirmed(Service service, String newDomain) {
    super();
    Intrinsics.checkNotNullParameter(service, "service");
    Intrinsics.checkNotNullParameter(newDomain, "newDomain");
    this.service = service;
    this.newDomain = newDomain;
  }

  public final String getNewDomain() {
    return this.newDomain;
  }

  public final Service getService() {
    return this.service;
  }
}
