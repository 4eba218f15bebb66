/*
 * Every call follows one protocol: check done, then, under this object's monitor, either take the
 * emitting role and deliver outside the lock, or append a NotificationLite entry to queue for the
 * current holder to drain in emitLoop. done, emitting and queue are the shared state, and all
 * three are written only under the monitor.
 */
package x8;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Passes calls on to downstream one at a time. A call arriving while another is being delivered is queued
 * in queue and delivered later by the thread already delivering.
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {

    final Observer<? super T> downstream;
    /**
     * False from the one-argument constructor: a queued error goes into the queue's first slot, so
     * the drain meets it first and stops; true appends it behind items already waiting.
     */
    final boolean delayError;

    /**
     * Set in onSubscribe only when DisposableHelper.validate accepts the Disposable, which it
     * refuses while one is already set.
     */
    Disposable upstream;

    /**
     * emitting is set while some thread delivers to downstream.
     */
    boolean emitting;
    /**
     * Created lazily, in blocks of 4, by the first call that must wait; emitLoop takes it whole
     * and resets it to null, so each pass drains everything queued until then.
     */
    AppendOnlyLinkedArrayList<Object> queue;

    /**
     * done is set once a terminal call has been accepted. It is read without the lock as a fast
     * exit.
     */
    volatile boolean done;

    public SerializedObserver(Observer<? super T> actual) {
        this(actual, false);
    }

    public SerializedObserver(Observer<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // A late error goes to the global RxJavaPlugins handler so it is not lost; a late
            // onComplete, by contrast, is just dropped.
            RxJavaPlugins.onError(t);
            return;
        }

        boolean report;

        // Rechecks under the lock. A terminal call arriving during delivery is queued and sets done,
        // so later calls are dropped.
        synchronized (this) {
            if (done) {
                report = true;
            } else {
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    Object errorNotification = NotificationLite.error(t);
                    // delayError chooses which of the queue's two insert calls receives the error.
                    if (delayError) {
                        q.add(errorNotification);
                    } else {
                        q.setFirst(errorNotification);
                    }
                    return;
                }
                // Nobody is delivering, so this call takes the emitting role itself; emitting is
                // never cleared afterwards, since emitLoop does not run after a terminal call.
                done = true;
                emitting = true;
                report = false;
            }
        }

        // downstream and RxJavaPlugins.onError are called outside the lock. An error arriving after termination never
        // reaches downstream.
        if (report) {
            RxJavaPlugins.onError(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // A completion that arrives during delivery is appended behind the queued items, so
            // the drain delivers those first.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    /**
     * Called at the end of onNext by the thread holding the emitting role. Example: while A is
     * inside downstream.onNext(1), B calls onNext(2) and C calls onComplete; both are queued, A's
     * pass delivers 2 and then completion, and accept returning true ends the loop with emitting
     * still set.
     */
    void emitLoop() {
        AppendOnlyLinkedArrayList<Object> localQueue;
        for (; ; ) {
            synchronized (this) {
                localQueue = queue;
                if (localQueue == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Drains until queue is empty, then clears emitting under the lock so the next caller delivers
            // directly. Stops early when accept(downstream) returns true.
            if (localQueue.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable s) {
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;

            // Only when DisposableHelper.validate accepts s does downstream receive a reference, and it is this wrapper
            // rather than s.
            downstream.onSubscribe(this);
        }
    }

    /**
     * dispose() and isDisposed() require upstream to have been set by onSubscribe() first.
     */
    @Override
    public void dispose() {
        // Only upstream is cancelled; done stays unset, so a call already past its checks can
        // still reach downstream.
        upstream.dispose();
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null value cancels through upstream and ends delivery with a NullPointerException.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread holds the emitting role: the item waits in queue, and this call
            // returns at once without waiting for it to be delivered.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        // Delivers anything queued while downstream.onNext was running.
        emitLoop();
    }

    @Override
    public boolean isDisposed() {
        // Answers from upstream alone, so reaching done does not by itself make this true.
        return upstream.isDisposed();
    }
}
