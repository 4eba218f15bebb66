package rx.subject;

import c8.n_2;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class RxExtensionsKt {
    /**
     * Null receivers throw from the Intrinsics checks before anything is built.
     */
    public static final <T> n_2<T> toJustObservable(T $this$toJustObservable) {
        Intrinsics.checkNotNullParameter($this$toJustObservable, "<this>");
        n_2 observable = n_2.n($this$toJustObservable);
        Intrinsics.checkNotNullExpressionValue(observable, "just(this)");
        return observable;
    }

    public static final Completable toErrorCompletable(Throwable $this$toErrorCompletable) {
        Intrinsics.checkNotNullParameter($this$toErrorCompletable, "<this>");
        // Every subscriber to this Completable receives this same Throwable instance.
        Completable completable = Completable.error($this$toErrorCompletable);
        Intrinsics.checkNotNullExpressionValue(completable, "error(this)");
        return completable;
    }

    public static final <T> n_2<T> toErrorObservable(Throwable $this$toErrorObservable) {
        Intrinsics.checkNotNullParameter($this$toErrorObservable, "<this>");
        n_2<T> observable = n_2.h($this$toErrorObservable);
        Intrinsics.checkNotNullExpressionValue(observable, "error<T>(this)");
        return observable;
    }
}
