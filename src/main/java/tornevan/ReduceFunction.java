/*
 * Wraps the state reducer as a two-argument Kotlin function object, so the view model can hand it
 * to the redux store. The single shared instance forwards every call to TorneVanReducerKt.reduce.
 */
package tornevan;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ReduceFunction extends FunctionReferenceImpl implements Function2 {
  /**
   * Holds no state, so one shared instance serves every store.
   */
  public static final ReduceFunction INSTANCE = new ReduceFunction();

  ReduceFunction() {
    // Passes arity 2, the owning class, the function name and its JVM signature as reflection
    // metadata for the function reference.
    super(2, TorneVanReducerKt.class, "reduce", "reduce(Lecosystem54/android/feature/attached_services/presentation/TorneVanState;Lecosystem54/android/feature/attached_services/presentation/TorneVanAction;)Lecosystem54/android/feature/attached_services/presentation/TorneVanState;", 1);
  }

  public final TorneVanState invoke(TorneVanState state, TorneVanAction action) {
    Intrinsics.checkNotNullParameter(state, "p0");
    Intrinsics.checkNotNullParameter(action, "p1");
    return TorneVanReducerKt.reduce(state, action);
  }

  @Override
  public Object invoke(Object state, Object action) {
    // The untyped entry point casts both arguments, so anything other than a state and an action
    // throws ClassCastException before reduce runs.
    return invoke((TorneVanState)state, (TorneVanAction)action);
  }
}
