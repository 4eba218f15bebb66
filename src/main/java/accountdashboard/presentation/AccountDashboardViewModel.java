/*
 * Runs the account dashboard screen as a Redux-style loop: callers push AccountDashboardAction
 * values into actionRelay through getActions, ReduxStore folds them into AccountDashboardState
 * with AccountDashboardReducer.reduce, and getStateStream exposes the result. Twenty side-effect
 * functions are built once in the constructor. Each one filters the shared action stream for a
 * single action type and, when it needs the current account, reads the latest state through a
 * Function0. Most of them only navigate, copy to the clipboard or push one-off
 * AccountDashboardEvent values into eventRelay, and they return empty streams; onInitializeStarted
 * and onAccountCommentUpdate return follow-up actions. Load, comment and deletion failures are
 * logged through logError, while a token-reset failure only raises an event.
 */
package accountdashboard.presentation;

import account.AccountState;

import app.account.Account;
import app.base.BaseViewModel;
import app.clipboard.ClipboardCopier;
import app.deleteaccount.DeleteAccountInteractor;
import app.navigation.Navigator;
import app.repository.LocalRepository;
import app.rx.subject.SubjectBase;
import app.signup.AccountSyncer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import redux.ReduxStore;

import rx.subject.PendingSubject;

/**
 * All fields are final and set in the constructor; the screen's changing data lives only in the
 * store pipeline behind stateStream, not in fields of this class.
 */
public final class AccountDashboardViewModel extends BaseViewModel {
   /**
    * Used only by the two copy handlers, which pass it a label and a value.
    */
   private final ClipboardCopier copyToClipboardInteractor;
   /**
    * Shared by every navigation handler; some navigate only when state holds an account, others
    * unconditionally.
    */
   private final Navigator navigator;
   /**
    * Serves two flows: loading the account when Initialize.Started arrives, and saving a comment
    * when OnAccountComment.Update arrives.
    */
   private final LocalRepository localRepository;
   /**
    * Used only once deletion is confirmed, never on the first delete click.
    */
   private final DeleteAccountInteractor deleteAccountInteractor;
   /**
    * Used only by onResetTokenClicked; its update call yields an Account that is not written back
    * into state.
    */
   private final AccountSyncer updateAPT54UnderHoodInteractor;
   /**
    * Input side of the store: getActions hands it out as a Consumer, and the store built in the
    * constructor reads from it.
    */
   private final SubjectBase<AccountDashboardAction> actionRelay;
   /**
    * Carries one-off AccountDashboardEvent values such as GoBack, ShowCopied and Refresh, which
    * are kept outside AccountDashboardState; side effects push into it directly and getEvents
    * exposes it.
    */
   private final SubjectBase<AccountDashboardEvent> eventRelay;
   /**
    * distinctUntilChanged drops any state equal, by equals, to the one before it, so observers see
    * only states that differ.
    */
   private final Observable<AccountDashboardState> stateStream;

   /**
    * Only stores dependencies and wires the pipeline; no repository call happens here, and the
    * first load begins when an Initialize.Started action arrives. The order of the side-effect
    * list does not decide which handler reacts, since each one filters by its own action type.
    */
   public AccountDashboardViewModel(ClipboardCopier copyToClipboardInteractor, Navigator navigator, LocalRepository localRepository, DeleteAccountInteractor deleteAccountInteractor, AccountSyncer updateAPT54UnderHoodInteractor) {
      super();
      this.copyToClipboardInteractor = copyToClipboardInteractor;
      this.navigator = navigator;
      this.localRepository = localRepository;
      this.deleteAccountInteractor = deleteAccountInteractor;
      this.updateAPT54UnderHoodInteractor = updateAPT54UnderHoodInteractor;
      // Both relays are created before the store, because the store needs actionRelay as its
      // source.
      PendingSubject.PendingSubjectFactory factory = PendingSubject.FACTORY;
      this.actionRelay = factory.create();
      this.eventRelay = factory.create();
      // Actions are folded into state by the reducer; every side effect listens to the same action stream.
      Observable<AccountDashboardState> store = ReduxStore.reduxStore(this.actionRelay, new AccountDashboardState(null, 1, null), CollectionsKt.listOf(new Function2[]{this.onInitializeStarted(), this.onAccountsClicked(), this.onOpenScannerWithSignUpClicked(), this.onImportAccountClicked(), this.onOpenScannerWithAuthClicked(), this.onExportAccountClicked(), this.onTorneVanClicked(), this.onDeleteAccountClicked(), this.onCopyUUIDClicked(), this.onCopyPublicKeyClicked(), this.onInfoUUIDClicked(), this.onInfoPublicKeyClicked(), this.onAccountDeletionConfirmed(), this.onAccountCommentClicked(), this.onAccountCommentUpdate(), this.onAccountCommentChanged(), this.onResetTokenClicked(), this.onSignUpClicked(), this.onClassicSignUpClicked(), this.onClassicSignInClicked()}), AccountDashboardReduceFunction.INSTANCE).distinctUntilChanged();
      this.stateStream = store;
   }

   /**
    * Static bridges let the anonymous side-effect classes below reach this class's private fields;
    * each one returns the field unchanged.
    */
   public static final SubjectBase<AccountDashboardEvent> access$getEventRelay$p(AccountDashboardViewModel viewModel) {
      return viewModel.eventRelay;
   }

   public static final ClipboardCopier access$getCopyToClipboardInteractor$p(AccountDashboardViewModel viewModel) {
      return viewModel.copyToClipboardInteractor;
   }

   public static final Navigator access$getNavigator$p(AccountDashboardViewModel viewModel) {
      return viewModel.navigator;
   }

   public static final LocalRepository access$getLocalRepository$p(AccountDashboardViewModel viewModel) {
      return viewModel.localRepository;
   }

   public static final DeleteAccountInteractor access$getDeleteAccountInteractor$p(AccountDashboardViewModel viewModel) {
      return viewModel.deleteAccountInteractor;
   }

   public static final AccountSyncer access$getUpdateAPT54UnderHoodInteractor$p(AccountDashboardViewModel viewModel) {
      return viewModel.updateAPT54UnderHoodInteractor;
   }

   /**
    * The single path these side effects use to record a failure; the token-reset handler does not
    * go through it.
    */
   public static final void access$reportError(AccountDashboardViewModel viewModel, Throwable error) {
      viewModel.logError(error);
   }

   /**
    * Loads the dashboard account whenever Initialize.Started arrives and answers with
    * Initialize.Completed, the only action in this class that carries a loaded Account toward the
    * reducer. Because this uses flatMap, earlier loads keep running: two Started actions in quick
    * succession yield two Completed actions, in whatever order the loads finish.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onInitializeStarted() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         // Chooses the repository call from the AccountState carried by the action. NoAccount
         // loads the default account, and WithSelectedAccount loads by its authority UUID. A load
         // error is logged and replaced by Completed(null), so the stream keeps running and the
         // null then triggers GoBack.
         private ObservableSource<AccountDashboardAction.Initialize.Completed> loadAccount(AccountDashboardViewModel viewModel, AccountDashboardAction.Initialize.Started started) {
            AccountState dashboard = started.getDashboard();
            Single<Account> account;
            if (dashboard instanceof AccountState.NoAccount) {
               account = AccountDashboardViewModel.access$getLocalRepository$p(viewModel).getDefaultAccount();
            } else {
               if (!(dashboard instanceof AccountState.WithSelectedAccount)) {
                  // Any other AccountState subtype throws inside the flatMap mapper. That ends
                  // this side effect's stream with the error instead of falling back to
                  // Completed(null).
                  throw new NoWhenBranchMatchedException();
               }

               account = AccountDashboardViewModel.access$getLocalRepository$p(viewModel).getAccount(((AccountState.WithSelectedAccount)started.getDashboard()).getAuthorityUUID());
            }

            // Order matters here. doOnError sits before onErrorReturnItem, so a failure is logged
            // before it is swallowed. doOnNext runs after the fallback, so it sees both real
            // results and the null result.
            return account.doOnError(error -> AccountDashboardViewModel.access$reportError(viewModel, error))
                  .map(AccountDashboardAction.Initialize.Completed::new)
                  .onErrorReturnItem(new AccountDashboardAction.Initialize.Completed(null))
                  .toObservable()
                  .doOnNext(completed -> handleCompleted(viewModel, completed));
         }

         // A Single cannot emit null, so in this chain a null account comes only from the
         // onErrorReturnItem fallback; the screen is then told to leave through GoBack, and a
         // loaded account raises no event.
         private void handleCompleted(AccountDashboardViewModel viewModel, AccountDashboardAction.Initialize.Completed completed) {
            if (completed.getAccount() == null) {
               AccountDashboardViewModel.access$getEventRelay$p(viewModel).accept(AccountDashboardEvent.GoBack.INSTANCE);
            }

         }

         @Override
         public Observable<AccountDashboardAction.Initialize.Completed> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> ignoredState) {
            return actions.ofType(AccountDashboardAction.Initialize.Started.class)
                  .flatMap(started -> loadAccount(AccountDashboardViewModel.this, started));
         }
      };
   }

   /**
    * Reacts to OnAccountComment.Changed, the action onAccountCommentUpdate emits after a
    * successful save, by pushing ShowCommentUpdated and then Refresh in that order. It yields no
    * actions: doOnNext does the work and each action is flat-mapped to Observable.empty(). Most
    * handlers below repeat this shape.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onAccountCommentChanged() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(AccountDashboardViewModel viewModel, AccountDashboardAction.OnAccountComment.Changed action) {
            SubjectBase<AccountDashboardEvent> eventRelay = AccountDashboardViewModel.access$getEventRelay$p(viewModel);
            for (AccountDashboardEvent event : CollectionsKt.listOf(new AccountDashboardEvent[]{AccountDashboardEvent.ShowCommentUpdated.INSTANCE, AccountDashboardEvent.Refresh.INSTANCE})) {
               eventRelay.accept(event);
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnAccountComment.Changed action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> ignoredState) {
            return actions.ofType(AccountDashboardAction.OnAccountComment.Changed.class)
                  .doOnNext(action -> handle(AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Opens the comment editor for the account in the latest state. state.invoke() is read when the
    * click arrives, not when the handler is built, so it sees the account as it stands at that
    * moment; with a null account the click is ignored.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onAccountCommentClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnAccountComment.Clicked action) {
            Account account = state.invoke().getAccount();
            if (account != null) {
               AccountDashboardEvent.ShowEditComment event = new AccountDashboardEvent.ShowEditComment(account);
               AccountDashboardViewModel.access$getEventRelay$p(viewModel).accept(event);
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnAccountComment.Clicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            return actions.ofType(AccountDashboardAction.OnAccountComment.Clicked.class)
                  .doOnNext(action -> handle(state, AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Saves a new comment, and through andThen emits the Changed action only after the repository
    * Completable finishes. On failure the error is logged and the stream resumes empty, so no
    * Changed action follows and neither ShowCommentUpdated nor Refresh is pushed.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onAccountCommentUpdate() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private ObservableSource<AccountDashboardAction.OnAccountComment.Changed> updateComment(AccountDashboardViewModel viewModel, AccountDashboardAction.OnAccountComment.Update action) {
            // The account and the comment both come from the Update action, not from state, so
            // whoever sends the action decides which account is edited.
            return AccountDashboardViewModel.access$getLocalRepository$p(viewModel).updateAccountWithComment(action.getAccount(), action.getNewComment()).andThen(Observable.just(AccountDashboardAction.OnAccountComment.Changed.INSTANCE))
                  .doOnError(error -> AccountDashboardViewModel.access$reportError(viewModel, error))
                  .onErrorResumeNext(Observable.<AccountDashboardAction.OnAccountComment.Changed>empty());
         }

         @Override
         public Observable<AccountDashboardAction.OnAccountComment.Changed> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> ignoredState) {
            // flatMap runs saves concurrently, so two quick updates each emit their own Changed
            // once done, in the order they complete.
            return actions.ofType(AccountDashboardAction.OnAccountComment.Update.class)
                  .flatMap(action -> updateComment(AccountDashboardViewModel.this, action));
         }
      };
   }

   /**
    * Deletes the account held in state when the user confirms; with no account it completes at
    * once. On success it pushes ShowAccountDeleted and then Refresh. On failure the error is
    * logged and the stream completes quietly, so no event is pushed.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onAccountDeletionConfirmed() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private ObservableSource<AccountDashboardAction> deleteAccount(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnAccountDeletionConfirmed action) {
            Account account = state.invoke().getAccount();
            // doOnComplete comes before onErrorComplete, so the success events fire only on a real
            // completion and not for an error turned into one. Anything the delete stream emits is
            // flat-mapped to nothing.
            return account != null
                  ? AccountDashboardViewModel.access$getDeleteAccountInteractor$p(viewModel).delete(account)
                        .doOnError(error -> AccountDashboardViewModel.access$reportError(viewModel, error))
                        .doOnComplete(() -> emitAccountDeleted(viewModel))
                        .onErrorComplete()
                        .<AccountDashboardAction>toObservable()
                        .flatMap(deleted -> emptyStream(deleted))
                  : Observable.<AccountDashboardAction>empty();
         }

         private void emitAccountDeleted(AccountDashboardViewModel viewModel) {
            SubjectBase<AccountDashboardEvent> eventRelay = AccountDashboardViewModel.access$getEventRelay$p(viewModel);
            for (AccountDashboardEvent event : CollectionsKt.listOf(new AccountDashboardEvent[]{AccountDashboardEvent.ShowAccountDeleted.INSTANCE, AccountDashboardEvent.Refresh.INSTANCE})) {
               eventRelay.accept(event);
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            // flatMap lets a second confirmation start another delete while one is still running,
            // using whatever account state holds at that moment.
            return actions.ofType(AccountDashboardAction.OnAccountDeletionConfirmed.class)
                  .flatMap(action -> deleteAccount(state, AccountDashboardViewModel.this, action));
         }
      };
   }

   /**
    * Navigates to the account list; no account is needed, so state is ignored.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onAccountsClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(AccountDashboardViewModel viewModel, AccountDashboardAction.OnAccountsClicked action) {
            AccountDashboardViewModel.access$getNavigator$p(viewModel).gotoAccounts();
         }

         private ObservableSource<AccountDashboardAction.OnAccountsClicked> emptyStream(AccountDashboardAction.OnAccountsClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction.OnAccountsClicked> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> ignoredState) {
            return actions.ofType(AccountDashboardAction.OnAccountsClicked.class)
                  .doOnNext(action -> handle(AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Navigates to the TorneVan screen for the current account; a null account makes the click a
    * no-op.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onTorneVanClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnTorneVanClicked action) {
            Account account = state.invoke().getAccount();
            if (account != null) {
               AccountDashboardViewModel.access$getNavigator$p(viewModel).gotoTorneVan(account);
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnTorneVanClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            return actions.ofType(AccountDashboardAction.OnTorneVanClicked.class)
                  .doOnNext(action -> handle(state, AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Navigation-only: opens classic sign-in without reading state and emits nothing back.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onClassicSignInClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(AccountDashboardViewModel viewModel, AccountDashboardAction.OnClassicSignInClicked action) {
            AccountDashboardViewModel.access$getNavigator$p(viewModel).gotoClassicSignIn();
         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnClassicSignInClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> ignoredState) {
            return actions.ofType(AccountDashboardAction.OnClassicSignInClicked.class)
                  .doOnNext(action -> handle(AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Navigation-only: opens classic sign-up without reading state and emits nothing back.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onClassicSignUpClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(AccountDashboardViewModel viewModel, AccountDashboardAction.OnClassicSignUpClicked action) {
            AccountDashboardViewModel.access$getNavigator$p(viewModel).gotoClassicSignUp();
         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnClassicSignUpClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> ignoredState) {
            return actions.ofType(AccountDashboardAction.OnClassicSignUpClicked.class)
                  .doOnNext(action -> handle(AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Copies the raw public key of the account's authority under the label PublicKey, then pushes
    * ShowCopied once copy returns. Neither step happens when state holds no account.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onCopyPublicKeyClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnCopyPublicKeyClicked action) {
            Account account = state.invoke().getAccount();
            if (account != null) {
               AccountDashboardViewModel.access$getCopyToClipboardInteractor$p(viewModel).copy("PublicKey", account.getAuthority().getRawPublicKey());
               AccountDashboardViewModel.access$getEventRelay$p(viewModel).accept(AccountDashboardEvent.ShowCopied.INSTANCE);
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnCopyPublicKeyClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            return actions.ofType(AccountDashboardAction.OnCopyPublicKeyClicked.class)
                  .doOnNext(action -> handle(state, AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Copies the authority UUID under the label UUID, then pushes ShowCopied. With a null account
    * in state, nothing is copied and no event is sent.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onCopyUUIDClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnCopyUUIDClicked action) {
            Account account = state.invoke().getAccount();
            if (account != null) {
               AccountDashboardViewModel.access$getCopyToClipboardInteractor$p(viewModel).copy("UUID", account.getAuthority().getUuid());
               AccountDashboardViewModel.access$getEventRelay$p(viewModel).accept(AccountDashboardEvent.ShowCopied.INSTANCE);
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnCopyUUIDClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            return actions.ofType(AccountDashboardAction.OnCopyUUIDClicked.class)
                  .doOnNext(action -> handle(state, AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Asks for confirmation by pushing ShowDeleteAccount with the current account. The deletion
    * itself waits for OnAccountDeletionConfirmed, whose handler reads the account from state again
    * rather than from this event.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onDeleteAccountClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnDeleteAccountClicked action) {
            Account account = state.invoke().getAccount();
            if (account != null) {
               AccountDashboardViewModel.access$getEventRelay$p(viewModel).accept(new AccountDashboardEvent.ShowDeleteAccount(account));
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnDeleteAccountClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            return actions.ofType(AccountDashboardAction.OnDeleteAccountClicked.class)
                  .doOnNext(action -> handle(state, AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Navigates to export for the current account; without an account, nothing happens.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onExportAccountClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnExportAccountClicked action) {
            Account account = state.invoke().getAccount();
            if (account != null) {
               AccountDashboardViewModel.access$getNavigator$p(viewModel).gotoExportAccount(account);
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnExportAccountClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            return actions.ofType(AccountDashboardAction.OnExportAccountClicked.class)
                  .doOnNext(action -> handle(state, AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Unlike export, this does not navigate: it raises ShowImportAccount carrying the current
    * account and leaves the next step to whoever observes events. It is skipped when state holds
    * no account.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onImportAccountClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnImportAccountClicked action) {
            Account account = state.invoke().getAccount();
            if (account != null) {
               AccountDashboardViewModel.access$getEventRelay$p(viewModel).accept(new AccountDashboardEvent.ShowImportAccount(account));
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnImportAccountClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            return actions.ofType(AccountDashboardAction.OnImportAccountClicked.class)
                  .doOnNext(action -> handle(state, AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Pushes ShowInfoPublicKey unconditionally; the event carries no data, so state is not read.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onInfoPublicKeyClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(AccountDashboardViewModel viewModel, AccountDashboardAction.OnInfoPublicKeyClicked action) {
            AccountDashboardViewModel.access$getEventRelay$p(viewModel).accept(AccountDashboardEvent.ShowInfoPublicKey.INSTANCE);
         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnInfoPublicKeyClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> ignoredState) {
            return actions.ofType(AccountDashboardAction.OnInfoPublicKeyClicked.class)
                  .doOnNext(action -> handle(AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Pushes ShowInfoUUID unconditionally; like the public-key info handler, it needs no account.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onInfoUUIDClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(AccountDashboardViewModel viewModel, AccountDashboardAction.OnInfoUUIDClicked action) {
            AccountDashboardViewModel.access$getEventRelay$p(viewModel).accept(AccountDashboardEvent.ShowInfoUUID.INSTANCE);
         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnInfoUUIDClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> ignoredState) {
            return actions.ofType(AccountDashboardAction.OnInfoUUIDClicked.class)
                  .doOnNext(action -> handle(AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Opens the scanner in auth mode for the current account, and only when state holds one.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onOpenScannerWithAuthClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnOpenScannerWithAuthClicked action) {
            Account account = state.invoke().getAccount();
            if (account != null) {
               AccountDashboardViewModel.access$getNavigator$p(viewModel).gotoScannerWithAuth(account);
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnOpenScannerWithAuthClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            return actions.ofType(AccountDashboardAction.OnOpenScannerWithAuthClicked.class)
                  .doOnNext(action -> handle(state, AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Opens the scanner for sign-up without any account check, unlike the auth variant above.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onOpenScannerWithSignUpClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(AccountDashboardViewModel viewModel, AccountDashboardAction.OnOpenScannerWithSignUpClicked action) {
            AccountDashboardViewModel.access$getNavigator$p(viewModel).gotoScannerWithSignUp();
         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnOpenScannerWithSignUpClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> ignoredState) {
            return actions.ofType(AccountDashboardAction.OnOpenScannerWithSignUpClicked.class)
                  .doOnNext(action -> handle(AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Sends the current account through the AccountSyncer update and reports the outcome only as
    * events. switchMap disposes any update still in flight when a newer click arrives, so only the
    * latest click can emit ShowTokenUpdated or ShowTokenUpdateFailed.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onResetTokenClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private ObservableSource<AccountDashboardAction> resetToken(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnResetTokenClicked action) {
            Account account = state.invoke().getAccount();
            // A failed update is reported as an event and the stream goes on with the old account.
            return account != null
                  ? AccountDashboardViewModel.access$getUpdateAPT54UnderHoodInteractor$p(viewModel).update(account)
                        .doOnSuccess(updated -> emitTokenUpdated(viewModel, updated))
                        .onErrorReturn(error -> handleUpdateFailed(viewModel, account, error))
                        .flatMapObservable(updated -> emptyStream(updated))
                  : Observable.<AccountDashboardAction>empty();
         }

         // Runs in doOnSuccess, which sits before onErrorReturn, so the fallback account from a
         // failure never triggers these events; on success it pushes ShowTokenUpdated and then
         // Refresh.
         private void emitTokenUpdated(AccountDashboardViewModel viewModel, Account updated) {
            SubjectBase<AccountDashboardEvent> eventRelay = AccountDashboardViewModel.access$getEventRelay$p(viewModel);
            for (AccountDashboardEvent event : CollectionsKt.listOf(new AccountDashboardEvent[]{AccountDashboardEvent.ShowTokenUpdated.INSTANCE, AccountDashboardEvent.Refresh.INSTANCE})) {
               eventRelay.accept(event);
            }

         }

         // Returning the unchanged account lets the Single succeed, so flatMapObservable still
         // completes normally; the error itself is not passed to logError.
         private Account handleUpdateFailed(AccountDashboardViewModel viewModel, Account account, Throwable error) {
            AccountDashboardViewModel.access$getEventRelay$p(viewModel).accept(AccountDashboardEvent.ShowTokenUpdateFailed.INSTANCE);
            return account;
         }

         // The account, whether updated or the fallback, is discarded here; no action carries it
         // back to the store.
         private ObservableSource<AccountDashboardAction> emptyStream(Account account) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            return actions.ofType(AccountDashboardAction.OnResetTokenClicked.class)
                  .switchMap(action -> resetToken(state, AccountDashboardViewModel.this, action));
         }
      };
   }

   /**
    * Raises ShowSignUpDialog only when state holds an account, whereas the scanner and classic
    * sign-up handlers navigate without that check.
    */
   private final Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>> onSignUpClicked() {
      return new Function2<Observable<AccountDashboardAction>, Function0<AccountDashboardState>, Observable<? extends AccountDashboardAction>>() {
         private void handle(Function0<AccountDashboardState> state, AccountDashboardViewModel viewModel, AccountDashboardAction.OnSignUpClicked action) {
            if (state.invoke().getAccount() != null) {
               AccountDashboardViewModel.access$getEventRelay$p(viewModel).accept(AccountDashboardEvent.ShowSignUpDialog.INSTANCE);
            }

         }

         private ObservableSource<AccountDashboardAction> emptyStream(AccountDashboardAction.OnSignUpClicked action) {
            return Observable.empty();
         }

         @Override
         public Observable<AccountDashboardAction> invoke(Observable<AccountDashboardAction> actions, Function0<AccountDashboardState> state) {
            return actions.ofType(AccountDashboardAction.OnSignUpClicked.class)
                  .doOnNext(action -> handle(state, AccountDashboardViewModel.this, action))
                  .flatMap(action -> emptyStream(action));
         }
      };
   }

   /**
    * Exposes the relay under its Observable type, so this getter gives callers no declared way to
    * push events.
    */
   public final Observable<AccountDashboardEvent> getEvents() {
      return this.eventRelay;
   }

   /**
    * Entry point for the view: each action pushed here reaches the store and all twenty side
    * effects, and each side effect keeps only its own action type.
    */
   public final Consumer<AccountDashboardAction> getActions() {
      return this.actionRelay;
   }

   /**
    * Always returns the single stream built in the constructor, already filtered by
    * distinctUntilChanged.
    */
   public final Observable<AccountDashboardState> getStateStream() {
      return this.stateStream;
   }
}
