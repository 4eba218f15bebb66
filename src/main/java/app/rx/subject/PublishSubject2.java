package app.rx.subject;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subject that emits each value to the observers subscribed at that moment.
 *
 * @param <T> the type of items received and emitted
 */

public final class PublishSubject2<T> extends SubjectBase<T> {

  /**
   * Shared empty array. remove compares against it by identity, so removing the last subscriber
   * stores this exact instance.
   */
  static final PublishEmitter[] EMPTY = new PublishEmitter[0];
  final AtomicReference<PublishEmitter<T>[]> subscribers;

  PublishSubject2() {
    this.subscribers = new AtomicReference<PublishEmitter<T>[]>(
        EMPTY);
  }

  /**
   * Creates a new {@code PublishSubject2}.
   *
   * @param <T> the type of items received and emitted
   *
   * @return a new {@code PublishSubject2} instance
   */
  public static <T> PublishSubject2<T> create() {
    return new PublishSubject2<T>();
  }

  @Override
  protected void subscribeActual(final Observer<? super T> observer) {
    PublishEmitter<T> disposable = new PublishEmitter<T>(observer, this);
    // The observer may dispose inside onSubscribe, before it is added. That dispose then finds
    // nothing to remove, so the check after add removes it.
    observer.onSubscribe(disposable);
    add(disposable);
    if (disposable.isDisposed()) {
      remove(disposable);
    }
  }

  /**
   * Copy-on-write: each change builds a new array and publishes it with compareAndSet, retrying if
   * another thread changed it first. Readers iterate a snapshot without locking.
   */
  void add(PublishEmitter<T> disposable) {
    for (; ; ) {
      PublishEmitter[] subscribers = this.subscribers.get();
      int subscribersCount = subscribers.length;
      @SuppressWarnings("unchecked")
      PublishEmitter[] newArray = new PublishEmitter[subscribersCount + 1];
      System.arraycopy(subscribers, 0, newArray, 0, subscribersCount);
      newArray[subscribersCount] = disposable;
      if (this.subscribers.compareAndSet(subscribers, newArray)) {
        return;
      }
    }
  }

  /**
   * Indicates whether this subject has observers subscribed to it.
   *
   * @return true if there is at least one observer subscribed to this subject, false otherwise
   */
  public boolean hasObservers() {
    return subscribers.get().length != 0;
  }

  /**
   * Removes a single observer from this subject's list of subscribed observers.
   *
   * @param disposable the emitter instance to remove
   */
  @SuppressWarnings("unchecked")
  void remove(final PublishEmitter<T> disposable) {
    for (; ; ) {
      PublishEmitter<T>[] array = this.subscribers.get();
      if (array == EMPTY) {
        return;
      }
      int len = array.length;
      int j = -1;
      for (int i = 0; i < len; i++) {
        if (array[i] == disposable) {
          j = i;
          break;
        }
      }

      // Not present, for example already removed, so removing twice is harmless.
      if (j < 0) {
        return;
      }
      PublishEmitter<T>[] newArray;
      if (len == 1) {
        newArray = EMPTY;
      } else {
        newArray = new PublishEmitter[len - 1];
        System.arraycopy(array, 0, newArray, 0, j);
        System.arraycopy(array, j + 1, newArray, j, len - j - 1);
      }
      if (this.subscribers.compareAndSet(array, newArray)) {
        return;
      }
    }
  }

  /**
   * Emits the given value to all currently subscribed observers.
   *
   * @param value the item to emit. This cannot be {@code null}.
   *
   * @throws NullPointerException if {@code value} is {@code null}.
   */
  @Override
  public void onNext(T value) {
    Objects.requireNonNull(value, "value == null");
    // Works on a snapshot: observers added during the loop miss this value, and those disposed
    // mid-loop are skipped by emit.
    PublishEmitter[] subscribers = this.subscribers.get();
    for (final PublishEmitter<? super T> subscriber : subscribers) {
      subscriber.emit(value);
    }
  }

  /**
   * The boolean state is the disposed flag and only ever goes from false to true.
   */
  static final class PublishEmitter<T> extends AtomicBoolean implements Disposable {

    final Observer<? super T> actual;
    final PublishSubject2<T> parent;

    PublishEmitter(Observer<? super T> actual, PublishSubject2<T> parent) {
      this.actual = actual;
      this.parent = parent;
    }

    public void emit(T value) {
      if (!get()) {
        actual.onNext(value);
      }
    }

    @Override
    public void dispose() {
      // compareAndSet makes dispose idempotent; only the first call removes from the parent.
      if (compareAndSet(false, true)) {
        parent.remove(this);
      }
    }

    @Override
    public boolean isDisposed() {
      return get();
    }
  }
}
