package rx.subject;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Subject that queues it emissions if there are no observers subscribed to it.
 * <br>
 * If a new observer subscribes the upcoming emissions and the queued ones will be emitted
 * within the same values order.
 *
 * @param <T> upcoming and queued values type.
 * @apiNote The upcoming transformations / mutations will be queued only if there are no observers
 *          subscribed and can only be dequeued by subscribing the first observer to it.
 */
public final class PendingSubject<T> extends s4.b_2<T> {

    /**
     * The constructor is private, so this factory is the only way to get instances.
     */
    public static final PendingSubjectFactory FACTORY = new PendingSubjectFactory();

    private final s4.a_2<T> delegate;

    private final List<T> pendingValues;

    private PendingSubject() {
        super();
        this.delegate = s4.a_2.S();
        this.pendingValues = new ArrayList<>();
    }

    @Override
    protected synchronized void subscribeActual(Observer<? super T> observer) {
        final Observable<T> source;
        // With nothing queued, the subscriber goes straight to the delegate.
        if (pendingValues.isEmpty()) {
            source = delegate;
        } else {
            // The queued values come first, in arrival order, ahead of the delegate.
            source = Observable.fromIterable(pendingValues)
                    .n(pendingValues::clear)
                    .k(delegate);
        }
        source.e(observer);
    }

    public boolean hasObservers() {
        return delegate.T();
    }

    @Override
    public synchronized void c(T value) {
        if (hasObservers()) {
            delegate.c(value);
        } else {
            pendingValues.add(value);
        }
    }

    public static final class PendingSubjectFactory {

        private PendingSubjectFactory() {
        }

        public final <T> s4.b_2<T> create() {
            return new PendingSubject<>();
        }
    }
}
