/*
 * Multicasts each event to the observers subscribed at that moment and replays no past events.
 * Subscribers live in an array that each add or remove copies and swaps in by compare-and-set, so
 * onNext walks one snapshot without locking. onError and onComplete swap in TERMINATED and notify
 * the previous array. After that, a new subscriber at once gets the stored error or the
 * completion. Each subscriber's wrapper drops events once disposed and takes itself out of the
 * array.
 */
package app.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Шина, рассылающая события всем текущим подписчикам.
 */
public final class PublishSubjectImpl<T> extends SubjectBase<T> {

    /**
     * Copy-on-write array of current subscribers, replaced whole by compare-and-set. TERMINATED marks
     * the terminated subject, and EMPTY is the subscriber-free array it starts with. Both
     * have length zero, so they are told apart only by identity.
     */
    final AtomicReference<PublishSubscriber<T>[]> subscribers;

    @SuppressWarnings("rawtypes")
    static final PublishSubscriber[] TERMINATED = new PublishSubscriber[0];

    @SuppressWarnings("rawtypes")
    static final PublishSubscriber[] EMPTY = new PublishSubscriber[0];

    /**
     * Set only by onError and still null after onComplete, which is how subscribeActual picks the
     * terminal event to replay.
     */
    Throwable error;

    /**
     * Создать экземпляр.
     *
     * @param <T> вид события
     * @return шина событий
     */
    public static <T> PublishSubjectImpl<T> create() {
        return new PublishSubjectImpl<>();
    }

    /**
     * Конструктор.
     */
    @SuppressWarnings("unchecked")
    PublishSubjectImpl() {
        this.subscribers = new AtomicReference<PublishSubscriber<T>[]>(EMPTY);
    }

    /**
     * Связать подписчика с шиной.
     *
     * @param observer подписчик на события
     */
    @Override
    protected void subscribeActual(final Observer<? super T> observer) {
        // onSubscribe runs before add so the observer can dispose at once. That dispose finds
        // nothing to remove yet, so the check after add removes the subscriber.
        final PublishSubscriber<T> subscriber = new PublishSubscriber<T>(observer, this);
        observer.onSubscribe(subscriber);
        if (add(subscriber)) {
            if (subscriber.isDisposed()) {
                remove(subscriber);
            }
        }
        else {
            // add fails only on a terminated subject, so the observer gets the stored error, or
            // completion if there is none.
            final Throwable errorLocal = this.error;
            if (errorLocal != null) {
                observer.onError(errorLocal);
            }
            else {
                observer.onComplete();
            }
        }
    }

    /**
     * Добавить нового подписчика.
     *
     * @param subscriber подписчик
     */
    @SuppressWarnings("unchecked")
    boolean add(final PublishSubscriber<T> subscriber) {
        // Retries when another thread swapped the array between get and compareAndSet. For
        // example, [a, b] plus c becomes a new [a, b, c].
        for ( ; ; ) {
            final PublishSubscriber<T>[] array = this.subscribers.get();
            if (array == TERMINATED) {
                return false;
            }
            final int number = array.length;
            final PublishSubscriber<T>[] newArray = new PublishSubscriber[number + 1];
            System.arraycopy(array, 0, newArray, 0, number);
            newArray[number] = subscriber;
            if (this.subscribers.compareAndSet(array, newArray)) {
                return true;
            }
        }
    }

    /**
     * Удалить подписчика.
     *
     * @param subscriber подписчик
     */
    @SuppressWarnings("unchecked")
    void remove(final PublishSubscriber<T> subscriber) {
        for ( ; ; ) {
            final PublishSubscriber<T>[] array = this.subscribers.get();
            // TERMINATED is left in place, so a dispose cannot undo termination.
            if (array == TERMINATED || array == EMPTY) {
                return;
            }
            final int number = array.length;
            int index = -1;
            for (int i = 0; i < number; i++) {
                if (array[i] == subscriber) {
                    index = i;
                    break;
                }
            }
            // Not found means the subscriber was already removed or never added, so a repeated
            // remove does nothing.
            if (index < 0) {
                return;
            }
            PublishSubscriber<T>[] newArray;
            if (number == 1) {
                // Reuses the shared EMPTY rather than a new zero-length array, which keeps one
                // empty state for the identity checks.
                newArray = EMPTY;
            }
            else {
                newArray = new PublishSubscriber[number - 1];
                System.arraycopy(array, 0, newArray, 0, index);
                // Removing b at index 1 from [a, b, c] copies [a], then [c], giving [a, c].
                System.arraycopy(array, index + 1, newArray, index, number - index - 1);
            }
            if (this.subscribers.compareAndSet(array, newArray)) {
                return;
            }
        }
    }

    /**
     * Получить ошибку.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onError(final Throwable error) {
        ObjectHelper.requireNonNull(error, "onError called with null. "
            + "Null values are generally not allowed in 2.x operators and sources.");
        final PublishSubscriber<T>[] array = this.subscribers.get();
        if (array == TERMINATED) {
            // A second error goes to the global RxJavaPlugins handler instead of to any observer.
            RxJavaPlugins.onError(error);
            return;
        }
        // The error is stored before the swap to TERMINATED, so a later subscriber whose add fails can
        // replay it.
        this.error = error;
        // The loop uses the array that getAndSet returns. A termination that races in after the
        // get above leaves TERMINATED here, which is empty, so no observer is notified twice.
        for (final PublishSubscriber<T> s : this.subscribers.getAndSet(TERMINATED)) {
            s.onError(error);
        }
    }

    /**
     * Завершить.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onComplete() {
        final PublishSubscriber<T>[] array = this.subscribers.get();
        // Unlike onError, a repeated completion is ignored without any report.
        if (array == TERMINATED) {
            return;
        }
        for (final PublishSubscriber<T> s : this.subscribers.getAndSet(TERMINATED)) {
            s.onComplete();
        }
    }

    @Override
    public void onSubscribe(final Disposable subscription) {
        // Only a terminated subject disposes the upstream. Otherwise the Disposable is not kept.
        if (this.subscribers.get() == TERMINATED) {
            subscription.dispose();
        }
    }

    /**
     * Отправить событие.
     */
    @Override
    public void onNext(final T event) {
        ObjectHelper.requireNonNull(event, "onNext called with null. "
            + "Null values are generally not allowed in 2.x operators and sources.");
        // There is no termination check here. After termination the array is the empty TERMINATED,
        // so the event reaches no one, and observers added during delivery miss this event.
        PublishSubscriber<T>[] array = this.subscribers.get();
        for (final PublishSubscriber<T> s : array) {
            s.onNext(event);
        }
    }

    /**
     * The AtomicBoolean value is the disposed flag, which stays false until dispose.
     */
    static final class PublishSubscriber<T> extends AtomicBoolean implements Disposable {

        final Observer<? super T> actual;

        final PublishSubjectImpl<T> parent;

        /**
         * Конструктор.
         *
         * @param actual подписчик
         * @param parent шина событий
         */
        PublishSubscriber(final Observer<? super T> actual, final PublishSubjectImpl<T> parent) {
            this.actual = actual;
            this.parent = parent;
        }

        public void onComplete() {
            if (!get()) {
                this.actual.onComplete();
            }
        }

        public void onError(final Throwable error) {
            // After dispose an error goes to the global handler, while onNext and onComplete
            // events are simply dropped.
            if (get()) {
                RxJavaPlugins.onError(error);
            }
            else {
                this.actual.onError(error);
            }
        }

        public void onNext(final T event) {
            if (!get()) {
                this.actual.onNext(event);
            }
        }

        @Override
        public void dispose() {
            // Only the first dispose wins the compareAndSet, so removal happens once.
            if (compareAndSet(false, true)) {
                this.parent.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
