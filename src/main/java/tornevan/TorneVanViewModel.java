/*
 * Runs the service list screen as a redux-style loop. The UI pushes actions into actionRelay
 * through getActions. The redux store folds them into TorneVanState with the reducer and also
 * passes them to four side-effect functions; each receives the action stream and a supplier of the
 * current state and returns actions for the store. One-shot notices such as the copied message go
 * to eventRelay rather than into the state. An AccountSelected action must come before any
 * OnExecute, because loading reads the account from the current state.
 */
package tornevan;

import app.account.Account;
import app.base.BaseViewModel;
import app.clipboard.ClipboardCopier;
import app.repository.LocalRepository;
import app.rx.subject.SubjectBase;
import tornevan.TorneVanAction.LoadTorneVan;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import redux.ReduxStore;
import rx.subject.PendingSubject;

public final class TorneVanViewModel extends BaseViewModel {

  private final LocalRepository localRepository;
  private final ClipboardCopier clipboardInteractor;
  /**
   * Action input and event output are both created by the same PendingSubject factory.
   */
  private final SubjectBase<TorneVanAction> actionRelay;
  private final SubjectBase<TorneVanEvent> eventRelay;
  /**
   * Built once in the constructor and shared by every subscriber obtained through getState.
   */
  private final Observable<TorneVanState> state;

  public TorneVanViewModel(LocalRepository localRepository, ClipboardCopier copyToClipboardInteractor) {
    super();
    Intrinsics.checkNotNullParameter(localRepository, "localRepository");
    Intrinsics.checkNotNullParameter(copyToClipboardInteractor, "copyToClipboardInteractor");
    this.localRepository = localRepository;
    this.clipboardInteractor = copyToClipboardInteractor;
    PendingSubject.PendingSubjectFactory pendingSubjectFactory = PendingSubject.FACTORY;
    this.actionRelay = pendingSubjectFactory.create();
    this.eventRelay = pendingSubjectFactory.create();
    // The initial state has a null account and an empty list. distinctUntilChanged uses
    // TorneVanState.equals to drop consecutive equal states, such as those from actions the
    // reducer returns unchanged.
    Observable stateStream = ReduxStore.reduxStore(actionRelay, new TorneVanState(null, null, 3, null), 
        CollectionsKt.listOf(new Function2[]{loadTorneVanEffect(), editServiceEffect(), copyServiceEffect(), updateServiceEffect()}
    ), ReduceFunction.INSTANCE).distinctUntilChanged();
    // Fails fast if the store returns null; the message text serves only as the error message.
    Intrinsics.checkNotNullExpressionValue(stateStream, "inputRelay.reduxStore(\n        initialState = TorneVanState(),\n        sideEffects = listOf(\n            onExecuteLoadTorneVan(),\n            onServiceEditClicked(),\n            onServiceCopyClicked(),\n            onServiceUpdateConfirmed()\n        ),\n        reducer = TorneVanState::reduce\n    ).distinctUntilChanged()");
    this.state = stateStream;
  }

  private final Function2<Observable<TorneVanAction>, Function0<TorneVanState>, Observable<? extends TorneVanAction>> loadTorneVanEffect() {
    return (actions, state) -> {
      Intrinsics.checkNotNullParameter(actions, "actions");
      Intrinsics.checkNotNullParameter(state, "state");
      Observable onExecute = actions.ofType(LoadTorneVan.OnExecute.class);
      Intrinsics.checkExpressionValueIsNotNull(onExecute, "ofType(R::class.java)");
      // switchMap drops a load that a newer OnExecute overtakes, so the latest request sets the
      // services.
      Observable<TorneVanAction> loadFlow = onExecute.switchMap((Function<LoadTorneVan.OnExecute, ObservableSource>) execute -> {
        // Reads the state at the moment of each OnExecute. With no account yet, the exception ends
        // this effect's stream with an error.
        Account account = state.invoke().getAccount();
        if (account == null) {
          throw new IllegalStateException("Required value was null.");
        }
        // A failed fetch is logged and replaced by OnLoaded with an empty list, so an error clears
        // the shown services instead of ending the stream.
        return localRepository.getServices(account)
            .doOnError(this::logError)
            .map(LoadTorneVan.OnLoaded::new)
            .onErrorReturnItem(new LoadTorneVan.OnLoaded(CollectionsKt.emptyList()))
            .toObservable();
      });
      Intrinsics.checkNotNullExpressionValue(loadFlow, "actions.ofType<LoadTorneVan.OnExecute>()\n            .flatMap {\n                val account = checkNotNull(state().account)\n                localRepository.getServices(account)\n                    .doOnError(::logError)\n                    .map(LoadTorneVan::OnLoaded)\n                    .onErrorReturnItem(LoadTorneVan.OnLoaded(emptyList()))\n                    .toObservable()\n            }");
      return loadFlow;
    };
  }

  /**
   * Copies a service's name and domain to the clipboard and reports success only through an event;
   * it returns no actions to the store.
   */
  private final Function2<Observable<TorneVanAction>, Function0<TorneVanState>, Observable<? extends TorneVanAction>> copyServiceEffect() {
    return (actions, stateProvider) -> {
      Intrinsics.checkNotNullParameter(actions, "actions");
      Intrinsics.checkNotNullParameter(stateProvider, "$noName_1");
      Observable ofCopy = actions.ofType(CopyClicked.class);
      Intrinsics.checkExpressionValueIsNotNull(ofCopy, "ofType(R::class.java)");
      // flatMap starts a copy for every click, even while earlier copies are still running.
      Observable copyFlow = ofCopy.flatMap((Function<CopyClicked, ObservableSource>) clicked -> {
        Intrinsics.checkNotNullParameter(clicked, "it");
        // The copy result is used only as a completion signal. On success ShowServiceCopied is
        // sent; on failure the error is logged and then swallowed, so no event is sent and later
        // clicks still work.
        return clipboardInteractor.copyAsync(clicked.getService().getName(), clicked.getService().getDomain())
            .doOnError(this::logError)
            .doOnComplete(() -> {
                eventRelay.accept(TorneVanEvent.ShowServiceCopied.INSTANCE);
            })
            .onErrorComplete()
            .andThen(Observable.empty());
      });
      Intrinsics.checkNotNullExpressionValue(copyFlow, "actions.ofType<OnService.CopyClicked>()\n            .flatMap {\n                copyToClipboardInteractor.copy(it.service.name, it.service.domain)\n                    .doOnError(::logError)\n                    .doOnComplete { eventRelay.accept(ShowServiceCopied) }\n                    .andThen(Observable.empty<TorneVanAction>())\n            }");
      return (Observable<? extends TorneVanAction>)copyFlow;
    };
  }

  /**
   * Turns each edit click into a ShowEditService event and returns no actions to the store.
   */
  private final Function2<Observable<TorneVanAction>, Function0<TorneVanState>, Observable<? extends TorneVanAction>> editServiceEffect() {
    return (actions, stateProvider) -> {
      Intrinsics.checkNotNullParameter(actions, "actions");
      Intrinsics.checkNotNullParameter(stateProvider, "$noName_1");
      Observable ofEdit = actions.ofType(EditClicked.class);
      Intrinsics.checkExpressionValueIsNotNull(ofEdit, "ofType(R::class.java)");
      // The event is sent as each click passes, before the mapping to an empty stream.
      Observable editFlow = ofEdit.doOnNext((Consumer<EditClicked>)clicked -> {
        eventRelay.accept(new TorneVanEvent.ShowEditService(clicked.getService()));
      }).flatMap((Function<EditClicked, ObservableSource>)clicked -> {
        Intrinsics.checkNotNullParameter(clicked, "it");
        return Observable.empty();
      });
      Intrinsics.checkNotNullExpressionValue(editFlow, "actions.ofType<OnService.EditClicked>()\n            .doOnNext { eventRelay.accept(ShowEditService(it.service)) }\n            .flatMap { Observable.empty<TorneVanAction>() }");
      return (Observable<? extends TorneVanAction>)editFlow;
    };
  }

  private final Function2<Observable<TorneVanAction>, Function0<TorneVanState>, Observable<? extends TorneVanAction>> updateServiceEffect() {
    return (actions, stateProvider) -> {
      Intrinsics.checkNotNullParameter(actions, "actions");
      Intrinsics.checkNotNullParameter(stateProvider, "$noName_1");
      Observable ofUpdate = actions.ofType(UpdateConfirmed.class);
      Intrinsics.checkExpressionValueIsNotNull(ofUpdate, "ofType(R::class.java)");
      // Updates run concurrently, each followed by its own OnExecute; the switchMap in the load
      // effect then keeps only the latest reload.
      Observable updateFlow = ofUpdate.flatMap((Function<UpdateConfirmed, ObservableSource>) confirmed -> {
        Intrinsics.checkNotNullParameter(confirmed, "it");
        // After the update completes, OnExecute reloads the list, which still needs an account in
        // the state. A failed update is logged and reloads nothing.
        return localRepository.updateServiceWithDomain(confirmed.getService(), confirmed.getNewDomain())
            .doOnError(this::logError)
            .andThen(Observable.just(LoadTorneVan.OnExecute.INSTANCE))
            .onErrorResumeNext(Observable.empty());
      });
      Intrinsics.checkNotNullExpressionValue(updateFlow, "actions.ofType<OnService.UpdateConfirmed>()\n            .flatMap {\n                localRepository.updateServiceWithDomain(it.service, it.newDomain)\n                    .doOnError(::logError)\n                    .andThen(Observable.just(LoadTorneVan.OnExecute))\n            }");
      return (Observable<? extends TorneVanAction>)updateFlow;
    };
  }

  /**
   * Exposes the event relay only as an Observable, so the UI can read events but not push them.
   */
  public final Observable<TorneVanEvent> getEvents() {
    return this.eventRelay;
  }

  /**
   * Exposes the action relay only as a Consumer, the single way the UI feeds actions in.
   */
  public final Consumer<TorneVanAction> getActions() {
    return this.actionRelay;
  }

  public final Observable<TorneVanState> getState() {
    return this.state;
  }
}
