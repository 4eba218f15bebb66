package x8;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Passes calls on to Q1 one at a time. A call arriving while another is being delivered is queued
 * in U1 and delivered later by the thread already delivering.
 */
public final class a_2<T> implements Observer<T>, Disposable {

    final Observer<? super T> Q1;
    final boolean R1;

    Disposable S1;

    /**
     * T1 is set while some thread delivers to Q1.
     */
    boolean T1;
    AppendOnlyLinkedArrayList<Object> U1;

    /**
     * V1 is set once a terminal call has been accepted. It is read without the lock as a fast
     * exit.
     */
    volatile boolean V1;

    public a_2(Observer<? super T> actual) {
        this(actual, false);
    }

    public a_2(Observer<? super T> actual, boolean delayError) {
        this.Q1 = actual;
        this.R1 = delayError;
    }

    @Override
    public void onError(Throwable t) {
        if (V1) {
            RxJavaPlugins.onError(t);
            return;
        }

        boolean report;

        // Rechecks under the lock. A terminal call arriving during delivery is queued and sets V1,
        // so later calls are dropped.
        synchronized (this) {
            if (V1) {
                report = true;
            } else {
                if (T1) {
                    V1 = true;
                    AppendOnlyLinkedArrayList<Object> q = U1;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        U1 = q;
                    }
                    Object errorNotification = NotificationLite.error(t);
                    // R1 chooses which of the queue's two insert calls receives the error.
                    if (R1) {
                        q.add(errorNotification);
                    } else {
                        q.setFirst(errorNotification);
                    }
                    return;
                }
                V1 = true;
                T1 = true;
                report = false;
            }
        }

        // Q1 and RxJavaPlugins.onError are called outside the lock. An error arriving after termination never
        // reaches Q1.
        if (report) {
            RxJavaPlugins.onError(t);
        } else {
            Q1.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (V1) {
            return;
        }
        synchronized (this) {
            if (V1) {
                return;
            }
            if (T1) {
                AppendOnlyLinkedArrayList<Object> q = U1;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    U1 = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            V1 = true;
            T1 = true;
        }

        Q1.onComplete();
    }

    void c() {
        AppendOnlyLinkedArrayList<Object> localQueue;
        for (; ; ) {
            synchronized (this) {
                localQueue = U1;
                if (localQueue == null) {
                    T1 = false;
                    return;
                }
                U1 = null;
            }

            // Drains until U1 is empty, then clears T1 under the lock so the next caller delivers
            // directly. Stops early when a(Q1) returns true.
            if (localQueue.accept(Q1)) {
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable s) {
        if (DisposableHelper.validate(this.S1, s)) {
            this.S1 = s;

            // Only when DisposableHelper.validate accepts s does Q1 receive a reference, and it is this wrapper
            // rather than s.
            Q1.onSubscribe(this);
        }
    }

    /**
     * e() and l() require S1 to have been set by d() first.
     */
    @Override
    public void dispose() {
        S1.dispose();
    }

    @Override
    public void onNext(T t) {
        if (V1) {
            return;
        }
        // A null value cancels through S1 and ends delivery with a NullPointerException.
        if (t == null) {
            S1.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (V1) {
                return;
            }
            if (T1) {
                AppendOnlyLinkedArrayList<Object> q = U1;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    U1 = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            T1 = true;
        }

        Q1.onNext(t);

        // Delivers anything queued while Q1.f was running.
        c();
    }

    @Override
    public boolean isDisposed() {
        return S1.isDisposed();
    }
}
