/*
 * Wraps AccountsReducerKt.reduce as a two-argument function object so it can be handed to the
 * store as its reducer. The typed invoke null-checks both arguments and delegates, and the Object
 * overload casts to it.
 */
package accounts;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class AccountsReduceFunction extends FunctionReferenceImpl implements Function2 {
   public static final AccountsReduceFunction INSTANCE = new AccountsReduceFunction();

   AccountsReduceFunction() {
      // Arity 2 matches the two parameters of invoke.
      super(2, AccountsReducerKt.class, "reduce", "reduce(Lecosystem54/android/feature/accounts/presentation/AccountsState;Lecosystem54/android/feature/accounts/presentation/AccountsAction;)Lecosystem54/android/feature/accounts/presentation/AccountsState;", 1);
   }

   public final AccountsState invoke(AccountsState state, AccountsAction action) {
      Intrinsics.checkNotNullParameter(state, "p0");
      Intrinsics.checkNotNullParameter(action, "p1");
      return AccountsReducerKt.reduce(state, action);
   }

   @Override
   public Object invoke(Object state, Object action) {
      // An argument of another type fails here with ClassCastException.
      return invoke((AccountsState)state, (AccountsAction)action);
   }
}
