package rx.subject;

import io.reactivex.Single;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class RxExtensionsKt {
    /**
     * Null receivers throw from the Intrinsics checks before anything is built.
     */
    public static final <T> Single<T> toJustObservable(T $this$toJustObservable) {
        Intrinsics.checkNotNullParameter($this$toJustObservable, "<this>");
        Single observable = Single.just($this$toJustObservable);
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

    public static final <T> Single<T> toErrorObservable(Throwable $this$toErrorObservable) {
        Intrinsics.checkNotNullParameter($this$toErrorObservable, "<this>");
        Single<T> observable = Single.error($this$toErrorObservable);
        Intrinsics.checkNotNullExpressionValue(observable, "error<T>(this)");
        return observable;
    }
}
