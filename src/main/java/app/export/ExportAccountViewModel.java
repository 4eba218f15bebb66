/*
 * Drives the export-account screen. The UI pushes actions into the input relay, and a redux-style
 * store folds them into states with ExportAccountReducer. Two side effects receive the actions
 * from the store, call the interactor and post events to the event relay. Both side effects turn
 * every action into an empty stream, so they feed nothing back into the store and their only
 * output is events.
 */
package app.export;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.account.Account;

import app.base.BaseViewModel;

import app.export.domain.ExportAccountInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subject.PendingSubject;

import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import redux.ReduxStore;

public final class ExportAccountViewModel extends BaseViewModel {

    @NonNull
    private final ExportAccountInteractor exportAccountInteractor;
    /**
     * To the UI this relay is handed out only as a Consumer through getInput, so callers can push
     * actions but not observe them.
     */
    @NonNull
    private final Relay<ExportAccountAction> inputRelay;
    /**
     * The side effects emit into this relay, one of them from an IO thread; getEvents hands it out
     * as a plain Observable.
     */
    @NonNull
    private final Relay<ExportAccountEvent> eventRelay;
    @NonNull
    private final Observable<ExportAccountState> state;

    public ExportAccountViewModel(@NonNull ExportAccountInteractor exportAccountInteractor) {
        Intrinsics.checkNotNullParameter(exportAccountInteractor, "exportAccountInteractor");
        this.exportAccountInteractor = exportAccountInteractor;
        PendingSubject.PendingSubjectFactory factory = PendingSubject.FACTORY;
        inputRelay = factory.create();
        eventRelay = factory.create();
        // The initial state uses mask 15, meaning no account and empty fields, and
        // ReducerFunction.INSTANCE delegates to ExportAccountReducer.reduce. distinctUntilChanged
        // drops any state equal to the previous emitted one, compared by ExportAccountState.equals
        // over the four stored inputs.
        Observable<ExportAccountState> input =
            ReduxStore.reduxStore(
                this.inputRelay,
                new ExportAccountState(null, null, null, null, 15, null),
                CollectionsKt.listOf(new Function2[]{onExportClicked(), onBackupFileCreated()}),
                ReducerFunction.INSTANCE
            ).distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(input,
                "inputRelay.reduxStore(\n        initialState = ExportAccountState(),\n        sideEffects = listOf(\n            onExportClicked(),\n            onBackupFileCreated()\n        ),\n        reducer = ExportAccountState::reduce\n    ).distinctUntilChanged()");
        this.state = input;
    }

    @NonNull
    public final Observable<ExportAccountEvent> getEvents() {
        return eventRelay;
    }

    @NonNull
    public final Consumer<ExportAccountAction> getInput() {
        return inputRelay;
    }

    @NonNull
    public final Observable<ExportAccountState> getState() {
        return this.state;
    }

    /**
     * Static accessors that the side-effect lambdas use to reach this view model's relay and
     * interactor.
     */
    public static final Relay getEventRelay(ExportAccountViewModel viewModel) {
        return viewModel.eventRelay;
    }

    public static final ExportAccountInteractor getInteractor(ExportAccountViewModel viewModel) {
        return viewModel.exportAccountInteractor;
    }

    // Side effect: writes the selected account into the created backup file and reports the result
    private Function2<Observable<ExportAccountAction>, Function0<ExportAccountState>, Observable<? extends ExportAccountAction>> onBackupFileCreated() {
        final class BackupFileCreatedEffect extends Lambda implements Function2 {
            BackupFileCreatedEffect() {
                super(2);
            }

            public final Observable<ExportAccountAction> invoke(Observable<ExportAccountAction> actions, Function0<ExportAccountState> state) {
                Intrinsics.checkNotNullParameter(actions, "actions");
                Intrinsics.checkNotNullParameter(state, "state");
                // The file is written on an IO thread, not on the caller's (main) thread.
                Observable source = actions.ofType(ExportAccountAction.BackupFileCreated.class).observeOn(Schedulers.io());
                Intrinsics.checkExpressionValueIsNotNull(source, "ofType(R::class.java)");
                ExportAccountViewModel viewModel = ExportAccountViewModel.this;
                Observable result = source.doOnNext((Consumer<ExportAccountAction.BackupFileCreated>) action -> {
                    // Reads the latest state when the action arrives. With no selected account,
                    // the action is dropped and no event is sent.
                    Account account = state.invoke().getAccount();
                    if (account == null) {
                        return;
                    }
                    // Called on the IO thread chosen above. Its boolean result becomes
                    // ShowExportCompleted, and the password used is the one stored in the state,
                    // not anything carried by the action.
                    boolean success = getInteractor(viewModel).exportAccountToCreatedFile(
                            account,
                            action.getBackupFileUri(),
                            state.invoke().getPassword()
                    );
                    ExportAccountEvent.ShowExportCompleted event = new ExportAccountEvent.ShowExportCompleted(success);
                    // The event is accepted on the IO thread, so subscribers to getEvents receive
                    // it there unless they switch threads themselves.
                    getEventRelay(viewModel).accept(event);
                }).flatMap(action -> Observable.empty());
                Intrinsics.checkNotNullExpressionValue(result,
                        "actions.ofType<OnBackupFileCreated>()\n            .doOnNext {\n                val account = state().account ?: return@doOnNext\n                exportAccountInteractor\n                    .exportAccountToCreatedFile(account, it.backupFileUri, state().password)\n                    .let(::ShowExportCompleted)\n                    .let(eventRelay::accept)\n            }\n            .flatMap { Observable.empty<ExportAccountAction>() }");
                return result;
            }

            @Override
            public Object invoke(Object actions, Object state) {
                // Untyped bridge required by Function2. It casts its arguments and forwards them
                // to the typed invoke above, throwing ClassCastException for other types.
                return invoke((Observable) actions, (Function0) state);
            }
        }
        return (Function2<Observable<ExportAccountAction>, Function0<ExportAccountState>, Observable<? extends ExportAccountAction>>) (Function2) new BackupFileCreatedEffect();
    }

    // Side effect: asks for a backup file once all fields are filled in and the passwords match
    private Function2<Observable<ExportAccountAction>, Function0<ExportAccountState>, Observable<? extends ExportAccountAction>> onExportClicked() {
        final class ExportClickedEffect extends Lambda implements Function2 {
            ExportClickedEffect() {
                super(2);
            }

            public final Observable<ExportAccountAction> invoke(Observable<ExportAccountAction> actions, Function0<ExportAccountState> state) {
                Intrinsics.checkNotNullParameter(actions, "actions");
                Intrinsics.checkNotNullParameter(state, "state");
                // Unlike the backup effect, no observeOn is applied here, so this work runs on
                // whichever thread delivers the action.
                Observable source = actions.ofType(ExportAccountAction.ExportClicked.class);
                Intrinsics.checkExpressionValueIsNotNull(source, "ofType(R::class.java)");
                ExportAccountViewModel viewModel = ExportAccountViewModel.this;
                Observable result = source.doOnNext((Consumer<ExportAccountAction.ExportClicked>) action -> {
                    // Uses the state's isExportable rule: the file name and both passwords are
                    // filled in and the passwords are equal. Otherwise the click produces no
                    // event, and the screen gets no feedback from this effect.
                    if (state.invoke().isExportable()) {
                        String fileName = state.invoke().getFileName();
                        // Only the file name is passed on; the passwords stay in the state until
                        // BackupFileCreated triggers the write.
                        Intent intent = getInteractor(viewModel).createIntentForBackupFile(fileName);
                        ExportAccountEvent.ShowBackupIntent showBackupIntent = new ExportAccountEvent.ShowBackupIntent(intent);
                        getEventRelay(viewModel).accept(showBackupIntent);
                    }
                }).flatMap(action -> Observable.empty());
                Intrinsics.checkNotNullExpressionValue(result,
                        "actions.ofType<OnExportClicked>()\n            .doOnNext {\n                if (state().hasRequiredFields) state().fileName\n                    .let(exportAccountInteractor::createIntentForBackupFile)\n                    .let(::CreateBackupFile)\n                    .let(eventRelay::accept)\n            }\n            .flatMap { Observable.empty<ExportAccountAction>() }");
                return result;
            }

            @Override
            public Object invoke(Object actions, Object state) {
                return invoke((Observable) actions, (Function0) state);
            }
        }
        return (Function2<Observable<ExportAccountAction>, Function0<ExportAccountState>, Observable<? extends ExportAccountAction>>) (Function2) new ExportClickedEffect();
    }
}
