package app.export;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference so the store can call ExportAccountReducer.reduce. INSTANCE holds no state
 * and is shared.
 */
final class ReducerFunction extends FunctionReferenceImpl implements Function2 {

	public static final ReducerFunction INSTANCE = new ReducerFunction();

	ReducerFunction() {
		// invoke calls reduce directly, whatever name and signature are passed here.
		super(2, ExportAccountReducer.class, "reduce", "reduce(Lecosystem54/android/feature/export_account/presentation/ExportAccountState;Lecosystem54/android/feature/export_account/presentation/ExportAccountAction;)Lecosystem54/android/feature/export_account/presentation/ExportAccountState;",  1);
	}

	public final ExportAccountState invoke(ExportAccountState p0, ExportAccountAction p1) {
		Intrinsics.checkNotNullParameter(p0, "p0");
		Intrinsics.checkNotNullParameter(p1, "p1");
		return ExportAccountReducer.reduce(p0, p1);
	}

	@Override
	public Object invoke(Object p0, Object p1) {
		return invoke((ExportAccountState) p0, (ExportAccountAction) p1);
	}

}
