/*
 * Holds the selected account, which may be null, and the list of services, which must not be null,
 * as an immutable pair. The no-argument constructor and copyDefault use bit masks to choose which
 * fields take defaults or keep current values. The value-based equals lets the view model's
 * distinctUntilChanged skip repeated states.
 */
package tornevan;

import app.account.Account;
import app.account.Service;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TorneVanState {

  private final Account account;
  private final List<Service> services;

  public TorneVanState() {
    // Mask 3 sets both bits, giving a null account and an empty service list.
    this(null, null, 3, null);
  }

  public TorneVanState(Account account, List<Service> services) {
    // Services must not be null, while the account may be.
    Intrinsics.checkNotNullParameter(services, "services");
    this.account = account;
    this.services = services;
  }

  /**
   * Bit 1 of mask replaces account with null, bit 2 replaces services with an empty list; other
   * arguments are used as given.
   */
  public TorneVanState(Account account, List services, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : account, (mask & 2) != 0 ? CollectionsKt.emptyList() : services);
  }

  /**
   * Here a set bit keeps the current field, where the mask constructor would reset it. Example:
   * mask 1 keeps the current account and takes the given services. The last argument is ignored.
   */
  public static TorneVanState copyDefault(TorneVanState torneVanState, Account account, List services, int mask, Object unused) {
    return torneVanState.copy((mask & 1) != 0 ? torneVanState.account : account, (mask & 2) != 0 ? torneVanState.services : services);
  }

  public final TorneVanState copy(Account account, List<Service> services) {
    Intrinsics.checkNotNullParameter(services, "services");
    return new TorneVanState(account, services);
  }

  public final Account getAccount() {
    return this.account;
  }

  public final List<Service> getServices() {
    return this.services;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Account and services are compared with a null-safe check, so two states with null accounts
    // and equal lists are equal.
    if (!(obj instanceof TorneVanState)) {
      return false;
    }
    TorneVanState that = (TorneVanState) obj;
    if (!Intrinsics.areEqual(this.account, that.account)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.services, that.services)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    Account account = this.account;
    // 31 times the account hash, or 0 for a null account, plus the list hash.
    return ((account == null ? 0 : account.hashCode()) * 31) + this.services.hashCode();
  }

  @Override
  public String toString() {
    return "TorneVanState(account=" + this.account + ", services=" + this.services + ")";
  }
}
