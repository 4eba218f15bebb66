/*
 * Reduces a state and an action into the next state without side effects. Each action type is
 * matched explicitly; an unknown action type throws instead of passing unnoticed.
 */
package tornevan;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TorneVanReducerKt {
  public static final TorneVanState reduce(TorneVanState torneVanState, TorneVanAction action) {
    Intrinsics.checkNotNullParameter(torneVanState, "<this>");
    Intrinsics.checkNotNullParameter(action, "action");
    if (action instanceof TorneVanAction.AccountSelected) {
      // Mask 2 keeps the current services and takes the new account, so selecting an account does
      // not clear the loaded list.
      torneVanState = TorneVanState.copyDefault(torneVanState, ((TorneVanAction.AccountSelected) action).getAccount(), null, 2, null);
    } else if (action instanceof TorneVanAction.LoadTorneVan.OnExecute) {
    } else if (action instanceof TorneVanAction.LoadTorneVan.OnLoaded) {
      // Mask 1 keeps the current account and takes the loaded services.
      torneVanState = TorneVanState.copyDefault(torneVanState, null, ((TorneVanAction.LoadTorneVan.OnLoaded) action).getServices(), 1, null);
    } else if ((action instanceof EditClicked) || (action instanceof CopyClicked)) {
    } else if (!(action instanceof UpdateConfirmed)) {
      // Reached only by a TorneVanAction subclass not matched above; OnExecute, EditClicked,
      // CopyClicked and UpdateConfirmed fall through and return the same state object.
      throw new NoWhenBranchMatchedException();
    }
    return torneVanState;
  }
}
