/*
 * Defines the set of actions fed into the accounts screen's store: two UI clicks carrying an
 * account, and two load groups. In each load group a stateless Execute singleton asks a side
 * effect to fetch data, and the matching Loaded action carries the result to the reducer. The
 * reducer dispatches on these types with instanceof and the view model's side effects with ofType,
 * so a new subtype needs handling in both places.
 */
package accounts;

import app.account.Account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class AccountsAction {
   /**
    * The private constructor limits direct subclassing to the nested types; the public
    * marker-taking constructor only delegates to it and is called here with null.
    */
   private AccountsAction() {
   }

   public AccountsAction(DefaultConstructorMarker marker) {
      this();
   }

   /**
    * Its non-null account goes to the default-change interactor; on success the view model asks
    * for both loads again.
    */
   public static final class OnChangeDefaultAccountClicked extends AccountsAction {
      private final Account account;

      public OnChangeDefaultAccountClicked(Account account) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(account, "account");
         this.account = account;
      }

      public final Account getAccount() {
         return this.account;
      }
   }

   /**
    * Leaves the state unchanged and only triggers navigation to this account's dashboard.
    */
   public static final class OnAccountClicked extends AccountsAction {
      private final Account account;

      public OnAccountClicked(Account account) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(account, "account");
         this.account = account;
      }

      public final Account getAccount() {
         return this.account;
      }
   }

   public abstract static class LoadDefaultAccount extends AccountsAction {
      private LoadDefaultAccount() {
         super((DefaultConstructorMarker)null);
      }

      public LoadDefaultAccount(DefaultConstructorMarker marker) {
         this();
      }

      public static final class LoadDefaultAccountLoaded extends LoadDefaultAccount {
         private final Account account;

         /**
          * Unlike the other payload actions, the account is not null-checked: null means no
          * default, which the loader also sends when the repository fails.
          */
         public LoadDefaultAccountLoaded(Account account) {
            super((DefaultConstructorMarker)null);
            this.account = account;
         }

         public final Account getAccount() {
            return this.account;
         }
      }

      public static final class LoadDefaultAccountExecute extends LoadDefaultAccount {
         /**
          * Carries no data, so one shared instance serves every request.
          */
         public static final LoadDefaultAccountExecute INSTANCE = new LoadDefaultAccountExecute();

         private LoadDefaultAccountExecute() {
            super((DefaultConstructorMarker)null);
         }
      }
   }

   public abstract static class LoadAccounts extends AccountsAction {
      private LoadAccounts() {
         super((DefaultConstructorMarker)null);
      }

      public LoadAccounts(DefaultConstructorMarker marker) {
         this();
      }

      public static final class LoadAccountsLoaded extends LoadAccounts {
         private final List<Account> accounts;

         /**
          * An empty list is valid and is what the loader sends when the repository fails, which
          * clears the shown accounts.
          */
         public LoadAccountsLoaded(List<Account> accounts) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(accounts, "accounts");
            this.accounts = accounts;
         }

         public final List<Account> getAccounts() {
            return this.accounts;
         }
      }

      public static final class LoadAccountsExecute extends LoadAccounts {
         public static final LoadAccountsExecute INSTANCE = new LoadAccountsExecute();

         private LoadAccountsExecute() {
            super((DefaultConstructorMarker)null);
         }
      }
   }
}
