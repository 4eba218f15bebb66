package app.rx.subject;

import com.jakewharton.rxrelay2.Relay;

/**
 * Observable that also accepts values pushed into it.
 *
 * @param <T> the type of items the subject will emit
 */
public abstract class SubjectBase<T> extends Relay<T> {

  /**
   * Redeclared abstract so every subject supplies its own emission.
   */
  public abstract void onNext(final T value);

  @Override
  public void accept(final T value) {
    onNext(value);
  }
}
