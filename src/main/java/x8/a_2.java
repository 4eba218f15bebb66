package x8;

import c8.l_2;

import f8.b_2;

import w8.g_2;

/**
 * Passes calls on to Q1 one at a time. A call arriving while another is being delivered is queued
 * in U1 and delivered later by the thread already delivering.
 */
public final class a_2<T> implements l_2<T>, b_2 {

    final l_2<? super T> Q1;
    final boolean R1;

    b_2 S1;

    /**
     * T1 is set while some thread delivers to Q1.
     */
    boolean T1;
    w8.a_2<Object> U1;

    /**
     * V1 is set once a terminal call has been accepted. It is read without the lock as a fast
     * exit.
     */
    volatile boolean V1;

    public a_2(l_2<? super T> actual) {
        this(actual, false);
    }

    public a_2(l_2<? super T> actual, boolean delayError) {
        this.Q1 = actual;
        this.R1 = delayError;
    }

    @Override
    public void a(Throwable t) {
        if (V1) {
            y8.a_2.o(t);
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
                    w8.a_2<Object> q = U1;
                    if (q == null) {
                        q = new w8.a_2<>(4);
                        U1 = q;
                    }
                    Object errorNotification = g_2.i(t);
                    // R1 chooses which of the queue's two insert calls receives the error.
                    if (R1) {
                        q.b(errorNotification);
                    } else {
                        q.c(errorNotification);
                    }
                    return;
                }
                V1 = true;
                T1 = true;
                report = false;
            }
        }

        // Q1 and y8.a_2.o are called outside the lock. An error arriving after termination never
        // reaches Q1.
        if (report) {
            y8.a_2.o(t);
        } else {
            Q1.a(t);
        }
    }

    @Override
    public void b() {
        if (V1) {
            return;
        }
        synchronized (this) {
            if (V1) {
                return;
            }
            if (T1) {
                w8.a_2<Object> q = U1;
                if (q == null) {
                    q = new w8.a_2<>(4);
                    U1 = q;
                }
                q.b(g_2.h());
                return;
            }
            V1 = true;
            T1 = true;
        }

        Q1.b();
    }

    void c() {
        w8.a_2<Object> localQueue;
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
            if (localQueue.a(Q1)) {
                return;
            }
        }
    }

    @Override
    public void d(b_2 s) {
        if (i8.b_2.w(this.S1, s)) {
            this.S1 = s;

            // Only when i8.b_2.w accepts s does Q1 receive a reference, and it is this wrapper
            // rather than s.
            Q1.d(this);
        }
    }

    /**
     * e() and l() require S1 to have been set by d() first.
     */
    @Override
    public void e() {
        S1.e();
    }

    @Override
    public void f(T t) {
        if (V1) {
            return;
        }
        // A null value cancels through S1 and ends delivery with a NullPointerException.
        if (t == null) {
            S1.e();
            a(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (V1) {
                return;
            }
            if (T1) {
                w8.a_2<Object> q = U1;
                if (q == null) {
                    q = new w8.a_2<>(4);
                    U1 = q;
                }
                q.b(g_2.l(t));
                return;
            }
            T1 = true;
        }

        Q1.f(t);

        // Delivers anything queued while Q1.f was running.
        c();
    }

    @Override
    public boolean l() {
        return S1.l();
    }
}
