/*
 * Immutable screen state holding the default account and the account list, plus display items
 * derived from them once in the constructor. Equality and hashing use only those two inputs,
 * because the items follow from them. The store's distinctUntilChanged relies on this equality.
 */
package accounts;

import app.account.Account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.AccountModel;

import java.util.ArrayList;
import java.util.List;

public final class AccountsState {
   private final Account defaultAccount;
   private final List<Account> accounts;
   private final List<AccountModel> accountItems;

   public AccountsState(Account defaultAccount, List<Account> accounts) {
      super();
      Intrinsics.checkNotNullParameter(accounts, "accounts");
      this.defaultAccount = defaultAccount;
      this.accounts = accounts;
      // Item i pairs accounts[i] with whether it equals the default; e.g. accounts [A, B] with
      // default B give (A, false) and (B, true), and a null default flags none.
      ArrayList<AccountModel> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.accounts, 10));

      for (Account account : this.accounts) {
         items.add(new AccountModel(account, Intrinsics.areEqual(account, this.getDefaultAccount())));
      }

      this.accountItems = items;
   }

   public AccountsState(Account defaultAccount, List accounts, int mask, DefaultConstructorMarker marker) {
      // Each set mask bit substitutes a default value: bit 1 a null default account, bit 2 an
      // empty list; mask 3 gives the empty initial state.
      this((mask & 1) != 0 ? null : defaultAccount, (mask & 2) != 0 ? CollectionsKt.emptyList() : accounts);
   }

   public AccountsState() {
      this(null, null, 3, null);
   }

   public final List<AccountModel> getAccountItems() {
      return this.accountItems;
   }

   public final Account getDefaultAccount() {
      return this.defaultAccount;
   }

   /**
    * Here a set mask bit keeps the existing value instead: bit 1 keeps the default account and bit
    * 2 keeps the list, so a caller passes only the field it changes.
    */
   public static AccountsState copyDefault(AccountsState state, Account defaultAccount, List accounts, int mask, Object unused) {
      if ((mask & 1) != 0) {
         defaultAccount = state.defaultAccount;
      }

      if ((mask & 2) != 0) {
         accounts = state.accounts;
      }

      return state.copy(defaultAccount, accounts);
   }

   public final AccountsState copy(Account defaultAccount, List<Account> accounts) {
      Intrinsics.checkNotNullParameter(accounts, "accounts");
      return new AccountsState(defaultAccount, accounts);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AccountsState) {
            AccountsState that = (AccountsState)other;
            // accountItems is left out because it is derived from these two fields.
            if (Intrinsics.areEqual(this.defaultAccount, that.defaultAccount) && Intrinsics.areEqual(this.accounts, that.accounts)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      Account account = this.defaultAccount;
      int result = account == null ? 0 : account.hashCode();
      return result * 31 + this.accounts.hashCode();
   }

   @Override
   public String toString() {
      return "AccountsState(defaultAccount=" + this.defaultAccount + ", accounts=" + this.accounts + ')';
   }
}
