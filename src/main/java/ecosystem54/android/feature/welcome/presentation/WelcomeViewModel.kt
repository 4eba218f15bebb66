/*
 * Routes the welcome screen's taps: each action passes through a reducer that changes nothing, and
 * onAction runs the action's effect.
 */
package ecosystem54.android.feature.welcome.presentation

import app.base.BaseViewModel
import app.navigation.Navigator
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import redux.ReduxStore
import rx.subject.PendingSubject

/**
 * The primary button goes through the navigator (QR sign-up); the other two end in events for
 * the screen.
 */
class WelcomeViewModel(private val navigator: Navigator) : BaseViewModel() {

    val actions: Relay<WelcomeAction> = PendingSubject.FACTORY.create()

    /**
     * Private, so only this class emits; the screen subscribes through event.
     */
    private val eventRelay: Relay<WelcomeEvent> = PendingSubject.FACTORY.create()

    val event: Observable<WelcomeEvent> = eventRelay

    /**
     * The reducer returns the state unchanged, so state stays WelcomeState.
     */
    val state: Observable<WelcomeState> = ReduxStore.reduxStore(
        actions,
        WelcomeState,
        listOf(::onAction),
        { state: WelcomeState, _: WelcomeAction -> state }
    )

    private fun onAction(actions: Observable<WelcomeAction>, state: () -> WelcomeState): Observable<WelcomeAction> =
        actions
            .doOnNext {
                when (it) {
                    WelcomeAction.SignUp -> navigator.gotoScannerWithSignUp()
                    WelcomeAction.ImportAccount -> eventRelay.accept(WelcomeEvent.ImportAccount)
                    WelcomeAction.Help -> eventRelay.accept(WelcomeEvent.HelpNotSupported)
                }
            }
            .flatMap { Observable.empty<WelcomeAction>() }
}
