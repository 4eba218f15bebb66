package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Шина событий.
 */
public abstract class SubjectBase<T> extends Observable<T> implements Observer<T> {

}
