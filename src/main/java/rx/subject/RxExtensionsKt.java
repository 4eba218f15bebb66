/*
 * Static helpers that wrap a value in a Single emitting it, or wrap a throwable in a Completable
 * or Single failing with it. Each helper rejects a null argument and checks that the factory
 * result is not null before returning it.
 */
package rx.subject;

import io.reactivex.Single;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class RxExtensionsKt {
    public static final <T> Single<T> toJustSingle(T value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        Single<T> single = Single.just(value);
        Intrinsics.checkNotNullExpressionValue(single, "just(this)");
        return single;
    }

    public static final Completable toErrorCompletable(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "<this>");
        Completable completable = Completable.error(error);
        Intrinsics.checkNotNullExpressionValue(completable, "error(this)");
        return completable;
    }

    public static final <T> Single<T> toErrorSingle(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "<this>");
        // T is left free because the returned Single only fails and never emits, so it can take
        // whatever type the caller needs.
        Single<T> single = Single.error(error);
        Intrinsics.checkNotNullExpressionValue(single, "error<T>(this)");
        return single;
    }
}
