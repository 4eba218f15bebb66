package app.export;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.account.Account;

import app.base.BaseViewModel;

import interactor.ExportAccountInteractor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import relay.Relays;

/**
 * Actions enter through inputRelay and are reduced into state. The side effects push one-off
 * events to eventRelay.
 */
public final class ExportAccountViewModel extends BaseViewModel {

    @NonNull
    private final ExportAccountInteractor exportAccountInteractor;
    @NonNull
    private final s4.b_2<ExportAccountAction> inputRelay;
    @NonNull
    private final s4.b_2<ExportAccountEvent> eventRelay;
    @NonNull
    private final c8.j_2<ExportAccountState> state;

    public ExportAccountViewModel(@NonNull ExportAccountInteractor exportAccountInteractor) {
        Intrinsics.e(exportAccountInteractor, "exportAccountInteractor");
        this.exportAccountInteractor = exportAccountInteractor;
        Relays.Factory factory = Relays.FACTORY;
        inputRelay = factory.create();
        eventRelay = factory.create();
        // Starts from the all-empty form. ReducerFunction applies ExportAccountReducer.reduce to
        // each action.
        c8.j_2 input =
            g1.b_2.a(
                this.inputRelay,
                new ExportAccountState(null, null, null, null, 15, null),
                e9.m_2.i(new Function2[]{onExportClicked(), onBackupFileCreated()}),
                ReducerFunction.INSTANCE
            ).l();
        Intrinsics.d(input,
                "inputRelay.reduxStore(\n        initialState = ExportAccountState(),\n        sideEffects = listOf(\n            onExportClicked(),\n            onBackupFileCreated()\n        ),\n        reducer = ExportAccountState::reduce\n    ).distinctUntilChanged()");
        this.state = input;
    }

    @NonNull
    public final c8.j_2<ExportAccountEvent> getEvents() {
        return eventRelay;
    }

    @NonNull
    public final h8.d_2<ExportAccountAction> getInput() {
        return inputRelay;
    }

    @NonNull
    public final c8.j_2<ExportAccountState> getState() {
        return this.state;
    }

    /**
     * Static accessors used by the side-effect lambdas below.
     */
    public static final s4.b_2 getEventRelay(ExportAccountViewModel viewModel) {
        return viewModel.eventRelay;
    }

    public static final ExportAccountInteractor getInteractor(ExportAccountViewModel viewModel) {
        return viewModel.exportAccountInteractor;
    }

    // Side effect: writes the selected account into the created backup file and reports the result
    private Function2<c8.j_2<ExportAccountAction>, Function0<ExportAccountState>, c8.j_2<? extends ExportAccountAction>> onBackupFileCreated() {
        final class BackupFileCreatedEffect extends Lambda implements Function2 {
            BackupFileCreatedEffect() {
                super(2);
            }

            public final c8.j_2<ExportAccountAction> invoke(c8.j_2<ExportAccountAction> actions, Function0<ExportAccountState> state) {
                Intrinsics.e(actions, "actions");
                Intrinsics.e(state, "state");
                c8.j_2 source = actions.G(ExportAccountAction.BackupFileCreated.class);
                Intrinsics.b(source, "ofType(R::class.java)");
                ExportAccountViewModel viewModel = ExportAccountViewModel.this;
                c8.j_2 result = source.p((h8.d_2<ExportAccountAction.BackupFileCreated>) it -> {
                    // State is read when the action arrives, so the account and password are the
                    // ones current then.
                    Account account = state.invoke().getAccount();
                    // With no account selected, nothing is written and no completion event is
                    // sent.
                    if (account == null) {
                        return;
                    }
                    // Success or failure is reported through the event. Nothing here catches
                    // exceptions thrown by the interactor.
                    boolean success = getInteractor(viewModel).exportAccountToCreatedFile(
                            account,
                            it.getBackupFileUri(),
                            state.invoke().getPassword()
                    );
                    ExportAccountEvent.ShowExportCompleted event = new ExportAccountEvent.ShowExportCompleted(success);
                    getEventRelay(viewModel).c(event);
                }).u(it -> c8.j_2.r());
                Intrinsics.d(result,
                        "actions.ofType<OnBackupFileCreated>()\n            .doOnNext {\n                val account = state().account ?: return@doOnNext\n                exportAccountInteractor\n                    .exportAccountToCreatedFile(account, it.backupFileUri, state().password)\n                    .let(::ShowExportCompleted)\n                    .let(eventRelay::accept)\n            }\n            .flatMap { Observable.empty<ExportAccountAction>() }");
                return result;
            }

            @Override
            public Object invoke(Object actions, Object state) {
                return invoke((c8.j_2) actions, (Function0) state);
            }
        }
        // Raw cast bridges the local class's untyped Function2 to the declared generic type.
        return (Function2<c8.j_2<ExportAccountAction>, Function0<ExportAccountState>, c8.j_2<? extends ExportAccountAction>>) (Function2) new BackupFileCreatedEffect();
    }

    // Side effect: asks for a backup file once all fields are filled in and the passwords match
    private Function2<c8.j_2<ExportAccountAction>, Function0<ExportAccountState>, c8.j_2<? extends ExportAccountAction>> onExportClicked() {
        final class ExportClickedEffect extends Lambda implements Function2 {
            ExportClickedEffect() {
                super(2);
            }

            public final c8.j_2<ExportAccountAction> invoke(c8.j_2<ExportAccountAction> actions, Function0<ExportAccountState> state) {
                Intrinsics.e(actions, "actions");
                Intrinsics.e(state, "state");
                c8.j_2 source = actions.G(ExportAccountAction.ExportClicked.class);
                Intrinsics.b(source, "ofType(R::class.java)");
                ExportAccountViewModel viewModel = ExportAccountViewModel.this;
                c8.j_2 result = source.p((h8.d_2<ExportAccountAction.ExportClicked>) it -> {
                    // Incomplete input or mismatched passwords silently do nothing; no event is
                    // sent.
                    if (state.invoke().isExportable()) {
                        // The backup file is named from state, not from the action's own fileName.
                        String fileName = state.invoke().getFileName();
                        Intent intent = getInteractor(viewModel).createIntentForBackupFile(fileName);
                        ExportAccountEvent.ShowBackupIntent showBackupIntent = new ExportAccountEvent.ShowBackupIntent(intent);
                        getEventRelay(viewModel).c(showBackupIntent);
                    }
                }).u(it -> c8.j_2.r());
                Intrinsics.d(result,
                        "actions.ofType<OnExportClicked>()\n            .doOnNext {\n                if (state().hasRequiredFields) state().fileName\n                    .let(exportAccountInteractor::createIntentForBackupFile)\n                    .let(::CreateBackupFile)\n                    .let(eventRelay::accept)\n            }\n            .flatMap { Observable.empty<ExportAccountAction>() }");
                return result;
            }

            @Override
            public Object invoke(Object actions, Object state) {
                return invoke((c8.j_2) actions, (Function0) state);
            }
        }
        return (Function2<c8.j_2<ExportAccountAction>, Function0<ExportAccountState>, c8.j_2<? extends ExportAccountAction>>) (Function2) new ExportClickedEffect();
    }
}
