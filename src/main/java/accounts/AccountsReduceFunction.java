package accounts;

import functions.Function2;

import internal.FunctionReferenceImpl;
import internal.Intrinsics;

/**
 * Shared, stateless reference to AccountsReducerKt.reduce, passed as the store's reducer.
 */
final class AccountsReduceFunction extends FunctionReferenceImpl implements Function2<AccountsState, AccountsAction, AccountsState> {
   public static final AccountsReduceFunction INSTANCE = new AccountsReduceFunction();

   AccountsReduceFunction() {
      // Arity 2 and the name and signature strings describe the target; invoke calls reduce
      // directly regardless of them.
      super(2, AccountsReducerKt.class, "reduce", "reduce(Lecosystem54/android/feature/accounts/presentation/AccountsState;Lecosystem54/android/feature/accounts/presentation/AccountsAction;)Lecosystem54/android/feature/accounts/presentation/AccountsState;", 1);
   }

   @Override
   public final AccountsState invoke(AccountsState p0, AccountsAction p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      return AccountsReducerKt.reduce(p0, p1);
   }
}
