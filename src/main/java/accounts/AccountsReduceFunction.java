package accounts;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared, stateless reference to AccountsReducerKt.reduce, passed as the store's reducer.
 */
final class AccountsReduceFunction extends FunctionReferenceImpl implements Function2 {
   public static final AccountsReduceFunction INSTANCE = new AccountsReduceFunction();

   AccountsReduceFunction() {
      // Arity 2 and the name and signature strings describe the target; invoke calls reduce
      // directly regardless of them.
      super(2, AccountsReducerKt.class, "reduce", "reduce(Lecosystem54/android/feature/accounts/presentation/AccountsState;Lecosystem54/android/feature/accounts/presentation/AccountsAction;)Lecosystem54/android/feature/accounts/presentation/AccountsState;", 1);
   }

   public final AccountsState invoke(AccountsState p0, AccountsAction p1) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      return AccountsReducerKt.reduce(p0, p1);
   }

   @Override
   public Object invoke(Object p0, Object p1) {
      return invoke((AccountsState)p0, (AccountsAction)p1);
   }
}
