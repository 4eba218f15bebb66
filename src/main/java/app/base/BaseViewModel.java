package app.base;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import f8.b_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewModel extends ViewModel {

    private final f8.a_2 disposables = new f8.a_2();

    @Override
    protected void onCleared() {
        // Called once the ViewModel is cleared, for everything added through addSubscription.
        disposables.d();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    protected final boolean addSubscription(@NonNull b_2 disposable) {
        Intrinsics.e(disposable, "<this>");
        return disposables.c(disposable);
    }

    protected final void logError(Throwable throwable) {
        Intrinsics.e(throwable, "throwable");
        // Fixed tag; the message is the concrete subclass name, and the throwable is attached.
        Log.e("ECOSYSTEM_54", this.getClass().getSimpleName(), throwable);
    }
}
