/*
 * Base for view models that ties Rx subscriptions to the view model's lifetime and logs errors
 * under one fixed tag. Every subscription registered through addSubscription is disposed together
 * when the view model is cleared.
 */
package app.base;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewModel extends ViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        disposables.dispose();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    protected final boolean addSubscription(@NonNull Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "<this>");
        return disposables.add(disposable);
    }

    protected final void logError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Log.e("ECOSYSTEM_54", this.getClass().getSimpleName(), throwable);
    }
}
