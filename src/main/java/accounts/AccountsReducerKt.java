/*
 * Computes the next screen state from the current state and one action, with no side effects.
 */
package accounts;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class AccountsReducerKt {
   public static final AccountsState reduce(AccountsState state, AccountsAction action) {
      Intrinsics.checkNotNullParameter(state, "<this>");
      Intrinsics.checkNotNullParameter(action, "action");
      // Execute triggers change nothing here; the fetch runs in the view model's side effects,
      // which later send the Loaded action.
      if (action instanceof AccountsAction.LoadAccounts.LoadAccountsExecute) {
         return state;
      } else if (action instanceof AccountsAction.LoadAccounts.LoadAccountsLoaded) {
         // Mask 1 keeps the current default and takes the new list, e.g. default B with Loaded([A,
         // B, C]) gives default B and accounts [A, B, C].
         return AccountsState.copyDefault(state, null, ((AccountsAction.LoadAccounts.LoadAccountsLoaded)action).getAccounts(), 1, null);
      } else if (action instanceof AccountsAction.LoadDefaultAccount.LoadDefaultAccountExecute) {
         return state;
      } else if (action instanceof AccountsAction.LoadDefaultAccount.LoadDefaultAccountLoaded) {
         return AccountsState.copyDefault(state, ((AccountsAction.LoadDefaultAccount.LoadDefaultAccountLoaded)action).getAccount(), null, 2, null);
      } else if (!(action instanceof AccountsAction.OnChangeDefaultAccountClicked) && !(action instanceof AccountsAction.OnAccountClicked)) {
         throw new NoWhenBranchMatchedException();
      } else {
         return state;
      }
   }
}
