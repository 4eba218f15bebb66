/*
 * Wraps AccountDashboardReducer.reduce as a two-argument Kotlin function reference, so the store
 * built in AccountDashboardViewModel can take the shared INSTANCE as its reducer; each call
 * forwards the state and the action unchanged.
 */
package accountdashboard.presentation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AccountDashboardReduceFunction extends FunctionReferenceImpl implements Function2 {
   public static final AccountDashboardReduceFunction INSTANCE = new AccountDashboardReduceFunction();

   AccountDashboardReduceFunction() {
      super(2, AccountDashboardReducer.class, "reduce", "reduce(Lecosystem54/android/feature/account_dashboard/presentation/AccountDashboardState;Lecosystem54/android/feature/account_dashboard/presentation/AccountDashboardAction;)Lecosystem54/android/feature/account_dashboard/presentation/AccountDashboardState;", 1);
   }

   public final AccountDashboardState invoke(AccountDashboardState state, AccountDashboardAction action) {
      return AccountDashboardReducer.reduce(state, action);
   }

   @Override
   public Object invoke(Object state, Object action) {
      // The untyped Function2 entry casts both arguments, so a value of the wrong type fails with
      // ClassCastException before reduce runs.
      return invoke((AccountDashboardState)state, (AccountDashboardAction)action);
   }
}
