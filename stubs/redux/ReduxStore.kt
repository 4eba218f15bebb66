/*
 * Stand-in for RxRedux (com.freeletics.rxredux), which no registry here serves: only the
 * reduxStore extension the view models call. Java sees it as ReduxStore.reduxStore(actions, ...).
 */
@file:JvmName("ReduxStore")

package redux

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference

/**
 * Emits initialState, then the state after each action. Every side effect gets the actions (each
 * one after the reducer has applied it) and the current state; the actions it emits go through the
 * reducer too. An error in the upstream or in a side effect ends the stream.
 */
fun <S : Any, A : Any> Observable<A>.reduxStore(
    initialState: S,
    sideEffects: Iterable<(Observable<A>, () -> S) -> Observable<out A>>,
    reducer: (S, A) -> S
): Observable<S> = Observable.create { emitter ->
    val output = emitter.serialize()
    val state = AtomicReference(initialState)
    val actions = PublishSubject.create<A>().toSerialized()
    val disposables = CompositeDisposable()
    output.setDisposable(disposables)
    output.onNext(initialState)
    disposables.add(actions.subscribe { action ->
        state.set(reducer(state.get(), action))
        output.onNext(state.get())
    })
    for (sideEffect in sideEffects) {
        disposables.add(sideEffect(actions, { state.get() }).subscribe({ actions.onNext(it) }, output::onError))
    }
    disposables.add(subscribe({ actions.onNext(it) }, output::onError, output::onComplete))
}
