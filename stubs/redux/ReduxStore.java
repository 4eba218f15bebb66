/*
 * Stand-in for RxRedux (com.freeletics.rxredux), which no registry here serves: only the
 * reduxStore extension function, in the static form the Java view models call it
 * (ReduxStore.reduxStore(actions, initialState, sideEffects, reducer)).
 */
package redux;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReduxStore {

    /**
     * Emits initialState, then the state after each action. Each side effect is a
     * Function2&lt;Observable&lt;A&gt;, Function0&lt;S&gt;, Observable&lt;? extends A&gt;&gt;: it gets the actions
     * (each one after the reducer has applied it) and the current state, and the actions it emits
     * go through the reducer too. An error in the upstream or in a side effect ends the stream.
     */
    @SuppressWarnings("unchecked")
    public static <S, A> Observable<S> reduxStore(Observable<A> upstream, S initialState,
                                                  Iterable<? extends Function2> sideEffects,
                                                  Function2<S, A, S> reducer) {
        return Observable.create(emitter -> {
            ObservableEmitter<S> output = emitter.serialize();
            AtomicReference<S> state = new AtomicReference<>(initialState);
            Subject<A> actions = PublishSubject.<A>create().toSerialized();
            CompositeDisposable disposables = new CompositeDisposable();
            output.setDisposable(disposables);
            output.onNext(initialState);
            // In this stub a throwing reducer does not end the stream: with no error handler,
            // RxJava sends the error to RxJavaPlugins and reducing stops, unlike RxRedux, which
            // emits it as a ReducerException.
            disposables.add(actions.subscribe(action -> {
                state.set(reducer.invoke(state.get(), action));
                output.onNext(state.get());
            }));
            Function0<S> currentState = state::get;
            for (Function2 sideEffect : sideEffects) {
                Observable<? extends A> effect = (Observable<? extends A>) sideEffect.invoke(actions, currentState);
                disposables.add(effect.subscribe(actions::onNext, output::onError));
            }
            disposables.add(upstream.subscribe(actions::onNext, output::onError, output::onComplete));
        });
    }
}
