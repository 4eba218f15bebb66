/*
 * Shared no-op disposable that also acts as an always-empty fused queue, plus helpers that hand it
 * to an observer and then signal completion or an error at once. INSTANCE reports itself disposed
 * and NEVER does not, and dispose changes neither.
 */
package rx.disposable;

import io.reactivex.SingleObserver;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.QueueDisposable;

public enum EmptyDisposable implements QueueDisposable<Object> {
    INSTANCE,
    NEVER;

    /**
     * onSubscribe comes first so the observer holds a Disposable before it receives the terminal
     * event.
     */
    public static void complete(CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, CompletableObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void complete(Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void error(Throwable e, SingleObserver<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public static void error(Throwable e, Observer<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    public int requestFusion(int mode) {
        // Grants only async fusion, ASYNC, when asked for it, otherwise none. poll then always
        // finds the queue empty.
        return mode & ASYNC;
    }

    public boolean offer(Object t) {
        // Offering is refused because the queue only ever stays empty, and poll always returns
        // null.
        throw new UnsupportedOperationException("Should not be called!");
    }

    public boolean offer(Object v1, Object v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    public Object poll() {
        return null;
    }

    public boolean isEmpty() {
        return true;
    }

    public void clear() {
    }

    public boolean isDisposed() {
        return this == INSTANCE;
    }

    public void dispose() {
    }
}
