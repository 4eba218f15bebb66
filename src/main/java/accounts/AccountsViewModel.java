/*
 * Runs the accounts screen as a reactive store: actions pushed into the input relay are reduced
 * into AccountsState and also handed to four side effects. Two side effects answer Execute
 * triggers by reading the local repository and returning Loaded actions. One changes the default
 * account through the interactor and then requests both loads again, and one navigates on an
 * account tap without returning an action. Repository and interactor failures are logged and
 * turned into fallback actions or nothing, so they do not end the effect streams.
 */
package accounts;

import app.base.BaseViewModel;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.interactor.ChangeDefaultAccountInteractor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.accounts.AccountsNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import redux.ReduxStore;

import app.rx.subject.SubjectBase;

import app.repository.LocalRepository;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import rx.subject.PendingSubject;

public final class AccountsViewModel extends BaseViewModel {
   private final LocalRepository localRepository;
   private final ChangeDefaultAccountInteractor changeDefaultAccountInteractor;
   private final AccountsNavigator accountsNavigator;
   /**
    * Entry point for all actions: the UI pushes into it through getActions, and the store reads
    * its actions from it.
    */
   private final SubjectBase<AccountsAction> inputRelay;
   /**
    * Exposed read-only through getEvent.
    */
   private final SubjectBase<AccountsEvent> effectsRelay;
   private final Observable<AccountsState> state;

   /**
    * All three dependencies must be non-null; the store is built last because it needs the relays
    * and the effect functions, which read these fields.
    */
   public AccountsViewModel(LocalRepository localRepository, ChangeDefaultAccountInteractor changeDefaultAccountInteractor, AccountsNavigator accountsNavigator) {
      super();
      Intrinsics.checkNotNullParameter(localRepository, "localRepository");
      Intrinsics.checkNotNullParameter(changeDefaultAccountInteractor, "changeDefaultAccountInteractor");
      Intrinsics.checkNotNullParameter(accountsNavigator, "accountsNavigator");
      this.localRepository = localRepository;
      this.changeDefaultAccountInteractor = changeDefaultAccountInteractor;
      this.accountsNavigator = accountsNavigator;
      PendingSubject.PendingSubjectFactory factory = PendingSubject.FACTORY;
      this.inputRelay = factory.create();
      this.effectsRelay = factory.create();
      // Starts from an empty state (null default, no accounts) with the four side effects in this
      // order and the reducer function object. distinctUntilChanged drops any state equal to the
      // previous one, so Execute and click actions, which return the same state, emit nothing new.
      Observable store = ReduxStore.reduxStore(this.inputRelay, new AccountsState(null, null, 3, null), CollectionsKt.listOf(new Function2[]{this.onExecuteLoadAccounts(), this.onExecuteLoadDefaultAccount(), this.onChangeDefaultAccountClicked(), this.onAccountClicked()}), AccountsReduceFunction.INSTANCE).distinctUntilChanged();
      Intrinsics.checkNotNullExpressionValue(store, "inputRelay.reduxStore(\n        initialState = AccountsState(),\n        sideEffects = listOf(\n            onExecuteLoadAccounts(),\n            onExecuteLoadDefaultAccount(),\n            onChangeDefaultAccountClicked(),\n            onAccountClicked()\n        ),\n        reducer = AccountsState::reduce\n    ).distinctUntilChanged()");
      this.state = store;
   }

   /**
    * Static accessors that let the static helpers of the local effect classes below reach this
    * view model's private members.
    */
   public static final AccountsNavigator access$getAccountsNavigator(AccountsViewModel viewModel) {
      return viewModel.accountsNavigator;
   }

   public static final ChangeDefaultAccountInteractor access$getChangeDefaultAccountInteractor(AccountsViewModel viewModel) {
      return viewModel.changeDefaultAccountInteractor;
   }

   public static final LocalRepository access$getLocalRepository(AccountsViewModel viewModel) {
      return viewModel.localRepository;
   }

   public static final void access$logError(AccountsViewModel viewModel, Throwable error) {
      viewModel.logError(error);
   }

   /**
    * Returned as a Consumer, so callers can only push actions into the relay.
    */
   public final Consumer<AccountsAction> getActions() {
      return this.inputRelay;
   }

   public final Observable<AccountsState> getState() {
      return this.state;
   }

   public final Observable<AccountsEvent> getEvent() {
      return this.effectsRelay;
   }

   /**
    * Side effect that answers each LoadAccountsExecute with exactly one LoadAccountsLoaded.
    */
   private final Function2<Observable<AccountsAction>, Function0<AccountsState>, Observable<? extends AccountsAction>> onExecuteLoadAccounts() {
      final class LoadAccountsEffect extends Lambda implements Function2 {
         private static final ObservableSource loadAccounts(AccountsViewModel viewModel, AccountsAction.LoadAccounts.LoadAccountsExecute it) {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(it, "it");
            // A failure is logged first and then replaced by an empty-list result, so the reducer
            // clears the list and the effect stream does not terminate.
            return AccountsViewModel.access$getLocalRepository(viewModel).getAccounts().doOnError(error -> AccountsViewModel.access$logError(viewModel, error)).map(AccountsAction.LoadAccounts.LoadAccountsLoaded::new).onErrorReturnItem(new AccountsAction.LoadAccounts.LoadAccountsLoaded(CollectionsKt.emptyList())).toObservable();
         }

         /**
          * Only LoadAccountsExecute actions pass the filter; this effect ignores all others.
          */
         public final Observable<AccountsAction.LoadAccounts.LoadAccountsLoaded> invoke(Observable<AccountsAction> actions, Function0<AccountsState> stateProvider) {
            Intrinsics.checkNotNullParameter(actions, "actions");
            // The state supplier is checked for null but not read by this effect.
            Intrinsics.checkNotNullParameter(stateProvider, "$noName_1");
            Observable ofType = actions.ofType(AccountsAction.LoadAccounts.LoadAccountsExecute.class);
            Intrinsics.checkExpressionValueIsNotNull(ofType, "ofType(R::class.java)");
            final AccountsViewModel viewModel = AccountsViewModel.this;
            // flatMap runs overlapping requests concurrently, so if two Execute actions overlap,
            // their results may arrive in either order and the last to arrive wins.
            Observable result = ofType.flatMap((Function<AccountsAction.LoadAccounts.LoadAccountsExecute, ObservableSource>) it -> loadAccounts(viewModel, it));
            Intrinsics.checkNotNullExpressionValue(result, "actions.ofType<LoadAccounts.OnExecute>()\n            .flatMap {\n                localRepository.getAccounts()\n                    .doOnError(::logError)\n                    .map(LoadAccounts::OnLoaded)\n                    .onErrorReturnItem(LoadAccounts.OnLoaded(emptyList()))\n                    .toObservable()\n            }");
            return result;
         }

         @Override
         public Object invoke(Object actions, Object state) {
            // Bridge used when the effect is called through the raw Function2 interface; arguments
            // of other types fail with ClassCastException.
            return invoke((Observable)actions, (Function0)state);
         }

         LoadAccountsEffect() {
            super(2);
         }
      }

      // The local class implements raw Function2, so it is cast to the typed form that the store
      // list expects.
      return (Function2<Observable<AccountsAction>, Function0<AccountsState>, Observable<? extends AccountsAction>>)(Function2)(new LoadAccountsEffect());
   }

   /**
    * Side effect that answers each LoadDefaultAccountExecute with exactly one
    * LoadDefaultAccountLoaded.
    */
   private final Function2<Observable<AccountsAction>, Function0<AccountsState>, Observable<? extends AccountsAction>> onExecuteLoadDefaultAccount() {
      final class LoadDefaultAccountEffect extends Lambda implements Function2 {
         private static final ObservableSource loadDefaultAccount(AccountsViewModel viewModel, AccountsAction.LoadDefaultAccount.LoadDefaultAccountExecute it) {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(it, "it");
            // A failure is logged and reported as a null default, which leaves no account flagged
            // as default in the items.
            return AccountsViewModel.access$getLocalRepository(viewModel).getDefaultAccount().doOnError(error -> AccountsViewModel.access$logError(viewModel, error)).map(AccountsAction.LoadDefaultAccount.LoadDefaultAccountLoaded::new).onErrorReturnItem(new AccountsAction.LoadDefaultAccount.LoadDefaultAccountLoaded(null)).toObservable();
         }

         public final Observable<AccountsAction.LoadDefaultAccount.LoadDefaultAccountLoaded> invoke(Observable<AccountsAction> actions, Function0<AccountsState> stateProvider) {
            Intrinsics.checkNotNullParameter(actions, "actions");
            Intrinsics.checkNotNullParameter(stateProvider, "$noName_1");
            Observable ofType = actions.ofType(AccountsAction.LoadDefaultAccount.LoadDefaultAccountExecute.class);
            Intrinsics.checkExpressionValueIsNotNull(ofType, "ofType(R::class.java)");
            final AccountsViewModel viewModel = AccountsViewModel.this;
            Observable result = ofType.flatMap((Function<AccountsAction.LoadDefaultAccount.LoadDefaultAccountExecute, ObservableSource>) it -> loadDefaultAccount(viewModel, it));
            Intrinsics.checkNotNullExpressionValue(result, "actions.ofType<LoadDefaultAccount.OnExecute>()\n            .flatMap {\n                localRepository.getDefaultAccount()\n                    .doOnError(::logError)\n                    .map(LoadDefaultAccount::OnLoaded)\n                    .onErrorReturnItem(LoadDefaultAccount.OnLoaded(null))\n                    .toObservable()\n            }");
            return result;
         }

         @Override
         public Object invoke(Object actions, Object state) {
            return invoke((Observable)actions, (Function0)state);
         }

         LoadDefaultAccountEffect() {
            super(2);
         }
      }

      return (Function2<Observable<AccountsAction>, Function0<AccountsState>, Observable<? extends AccountsAction>>)(Function2)(new LoadDefaultAccountEffect());
   }

   /**
    * Side effect that changes the default account and then requests fresh data.
    */
   private final Function2<Observable<AccountsAction>, Function0<AccountsState>, Observable<? extends AccountsAction>> onChangeDefaultAccountClicked() {
      final class OnChangeDefaultAccountEffect extends Lambda implements Function2 {
         private static final ObservableSource changeDefaultAccount(AccountsViewModel viewModel, AccountsAction.OnChangeDefaultAccountClicked it) {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(it, "it");
            // The reload pair is emitted only after change completes, accounts first and then the
            // default account. If change fails, the error is logged, no reload is emitted and the
            // store keeps running.
            return AccountsViewModel.access$getChangeDefaultAccountInteractor(viewModel).change(it.getAccount()).doOnError(error -> AccountsViewModel.access$logError(viewModel, error)).andThen(Observable.just(AccountsAction.LoadAccounts.LoadAccountsExecute.INSTANCE, AccountsAction.LoadDefaultAccount.LoadDefaultAccountExecute.INSTANCE)).onErrorResumeNext(Observable.empty());
         }

         /**
          * Each click starts its own change; because flatMap merges them, two quick clicks can run
          * their changes at the same time, and each one requests its own reload pair.
          */
         public final Observable<AccountsAction> invoke(Observable<AccountsAction> actions, Function0<AccountsState> stateProvider) {
            Intrinsics.checkNotNullParameter(actions, "actions");
            Intrinsics.checkNotNullParameter(stateProvider, "$noName_1");
            Observable ofType = actions.ofType(AccountsAction.OnChangeDefaultAccountClicked.class);
            Intrinsics.checkExpressionValueIsNotNull(ofType, "ofType(R::class.java)");
            final AccountsViewModel viewModel = AccountsViewModel.this;
            Observable result = ofType.flatMap((Function<AccountsAction.OnChangeDefaultAccountClicked, ObservableSource>) it -> changeDefaultAccount(viewModel, it));
            Intrinsics.checkNotNullExpressionValue(result, "actions.ofType<OnChangeDefaultAccountClicked>()\n            .flatMap {\n                changeDefaultAccountInteractor.change(it.account)\n                    .doOnError(::logError)\n                    .andThen(Observable.just(LoadAccounts.OnExecute, LoadDefaultAccount.OnExecute))\n            }");
            return result;
         }

         @Override
         public Object invoke(Object actions, Object state) {
            return invoke((Observable)actions, (Function0)state);
         }

         OnChangeDefaultAccountEffect() {
            super(2);
         }
      }

      return (Function2<Observable<AccountsAction>, Function0<AccountsState>, Observable<? extends AccountsAction>>)(Function2)(new OnChangeDefaultAccountEffect());
   }

   /**
    * Side effect for account taps that only navigates.
    */
   private final Function2<Observable<AccountsAction>, Function0<AccountsState>, Observable<? extends AccountsAction>> onAccountClicked() {
      final class OnAccountClickedEffect extends Lambda implements Function2 {
         /**
          * Runs synchronously on the thread that delivers the tap action, before that action
          * reaches flatMap.
          */
         private static final void openAccount(AccountsViewModel viewModel, AccountsAction.OnAccountClicked it) {
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            AccountsViewModel.access$getAccountsNavigator(viewModel).gotoSelectedAccountDashboard(it.getAccount());
         }

         private static final ObservableSource toEmpty(AccountsAction.OnAccountClicked it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return Observable.empty();
         }

         public final Observable<AccountsAction> invoke(Observable<AccountsAction> actions, Function0<AccountsState> stateProvider) {
            Intrinsics.checkNotNullParameter(actions, "actions");
            Intrinsics.checkNotNullParameter(stateProvider, "$noName_1");
            Observable ofType = actions.ofType(AccountsAction.OnAccountClicked.class);
            Intrinsics.checkExpressionValueIsNotNull(ofType, "ofType(R::class.java)");
            final AccountsViewModel viewModel = AccountsViewModel.this;
            // Each tap is mapped to an empty Observable, so this effect never emits an action and
            // the state stays the same.
            Observable result = ofType.doOnNext((Consumer<AccountsAction.OnAccountClicked>) it -> openAccount(viewModel, it)).flatMap((Function<AccountsAction.OnAccountClicked, ObservableSource>) it -> toEmpty(it));
            Intrinsics.checkNotNullExpressionValue(result, "actions.ofType<OnAccountClicked>()\n            .doOnNext { accountsNavigator.gotoSelectedAccountDashboard(it.account) }\n            .flatMap { Observable.empty<AccountsAction>() }");
            return result;
         }

         @Override
         public Object invoke(Object actions, Object state) {
            return invoke((Observable)actions, (Function0)state);
         }

         OnAccountClickedEffect() {
            super(2);
         }
      }

      return (Function2<Observable<AccountsAction>, Function0<AccountsState>, Observable<? extends AccountsAction>>)(Function2)(new OnAccountClickedEffect());
   }
}
