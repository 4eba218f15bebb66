package accounts;

import app.account.Account;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class AccountsReducerKt {
   /**
    * Execute and click actions return the same state, since their work happens in side effects.
    * Each Loaded action replaces one field and keeps the other. Any other type throws.
    */
   public static final AccountsState reduce(AccountsState $this$reduce, AccountsAction action) {
      Intrinsics.checkNotNullParameter($this$reduce, "<this>");
      Intrinsics.checkNotNullParameter(action, "action");
      if (action instanceof AccountsAction.LoadAccounts.LoadAccountsExecute) {
         return $this$reduce;
      } else if (action instanceof AccountsAction.LoadAccounts.LoadAccountsLoaded) {
         // Mask 1 keeps the current default account.
         return AccountsState.copyDefault($this$reduce, (Account)null, ((AccountsAction.LoadAccounts.LoadAccountsLoaded)action).getAccounts(), 1, (Object)null);
      } else if (action instanceof AccountsAction.LoadDefaultAccount.LoadDefaultAccountExecute) {
         return $this$reduce;
      } else if (action instanceof AccountsAction.LoadDefaultAccount.LoadDefaultAccountLoaded) {
         // Mask 2 keeps the current list; a null account clears the default.
         return AccountsState.copyDefault($this$reduce, ((AccountsAction.LoadDefaultAccount.LoadDefaultAccountLoaded)action).getAccount(), (List)null, 2, (Object)null);
      } else if (!(action instanceof AccountsAction.OnChangeDefaultAccountClicked) && !(action instanceof AccountsAction.OnAccountClicked)) {
         throw new NoWhenBranchMatchedException();
      } else {
         return $this$reduce;
      }
   }
}
