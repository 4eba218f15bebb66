package rx.subject;

import io.reactivex.Single;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class RxExtensionsKt {
    /**
     * Null receivers throw from the Intrinsics checks before anything is built.
     */
    public static final <T> Single<T> toJustSingle(T $this$toJustSingle) {
        Intrinsics.checkNotNullParameter($this$toJustSingle, "<this>");
        Single single = Single.just($this$toJustSingle);
        Intrinsics.checkNotNullExpressionValue(single, "just(this)");
        return single;
    }

    public static final Completable toErrorCompletable(Throwable $this$toErrorCompletable) {
        Intrinsics.checkNotNullParameter($this$toErrorCompletable, "<this>");
        // Every subscriber to this Completable receives this same Throwable instance.
        Completable completable = Completable.error($this$toErrorCompletable);
        Intrinsics.checkNotNullExpressionValue(completable, "error(this)");
        return completable;
    }

    public static final <T> Single<T> toErrorSingle(Throwable $this$toErrorSingle) {
        Intrinsics.checkNotNullParameter($this$toErrorSingle, "<this>");
        Single<T> single = Single.error($this$toErrorSingle);
        Intrinsics.checkNotNullExpressionValue(single, "error<T>(this)");
        return single;
    }
}
