package app.rx.subject;

import consumer.ValueConsumer;

import observable.ObservableBase;

/**
 * Observable that also accepts values pushed into it.
 *
 * @param <T> the type of items the subject will emit
 */
public abstract class SubjectBase<T> extends ObservableBase<T> implements ValueConsumer<T> {

  /**
   * Redeclared abstract so every subject supplies its own emission.
   */
  @Override
  public abstract void onNext(final T value);
}
