/*
 * Singleton function object that exposes ExportAccountReducer.reduce as a two-argument function
 * for the store. Both invoke methods end in that call, after null checks and casts.
 */
package app.export;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class ReducerFunction extends FunctionReferenceImpl implements Function2 {

	public static final ReducerFunction INSTANCE = new ReducerFunction();

	ReducerFunction() {
		super(2, ExportAccountReducer.class, "reduce", "reduce(Lecosystem54/android/feature/export_account/presentation/ExportAccountState;Lecosystem54/android/feature/export_account/presentation/ExportAccountAction;)Lecosystem54/android/feature/export_account/presentation/ExportAccountState;",  1);
	}

	public final ExportAccountState invoke(ExportAccountState state, ExportAccountAction action) {
		Intrinsics.checkNotNullParameter(state, "state");
		Intrinsics.checkNotNullParameter(action, "action");
		return ExportAccountReducer.reduce(state, action);
	}

	@Override
	public Object invoke(Object state, Object action) {
		// Throws ClassCastException if given anything other than a state and an action, and the
		// checkNotNullParameter calls throw on null.
		return invoke((ExportAccountState) state, (ExportAccountAction) action);
	}

}
