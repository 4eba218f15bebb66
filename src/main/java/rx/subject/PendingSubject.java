package rx.subject;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Observable;
import io.reactivex.Observer;

import app.rx.subject.SubjectBase;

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
public final class PendingSubject<T> extends SubjectBase<T> {

    /**
     * The constructor is private, so this factory is the only way to get instances.
     */
    public static final PendingSubjectFactory FACTORY = new PendingSubjectFactory();

    private final PublishRelay<T> delegate;

    private final List<T> pendingValues;

    private PendingSubject() {
        super();
        this.delegate = PublishRelay.create();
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
                    .doOnComplete(pendingValues::clear)
                    .concatWith(delegate);
        }
        source.subscribe(observer);
    }

    @Override
    public boolean hasObservers() {
        return delegate.hasObservers();
    }

    @Override
    public synchronized void onNext(T value) {
        if (hasObservers()) {
            delegate.accept(value);
        } else {
            pendingValues.add(value);
        }
    }

    public static final class PendingSubjectFactory {

        private PendingSubjectFactory() {
        }

        public final <T> SubjectBase<T> create() {
            return new PendingSubject<>();
        }
    }
}
