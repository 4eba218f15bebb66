/*
 * Immutable holder for the one value the dashboard keeps, the selected Account, which may be null
 * to mean no account. Equality and hashing both go through that account, so two states holding
 * equal accounts are equal.
 */
package accountdashboard.presentation;

import app.account.Account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountDashboardState {

	private final Account account;

	public AccountDashboardState() {
		// Passes mask 1: 1 & 1 is 1, so the account argument is dropped and the state starts with
		// a null account.
		this(null, 1, null);
	}

	public AccountDashboardState(final Account account) {
		this.account = account;
	}

	// Default-argument constructor: bit 0 of the mask replaces the account with null.
	public AccountDashboardState(final Account account,
		final int mask,
		final DefaultConstructorMarker constructorMarker) {
		this((mask & 1) != 0 ? null : account);
	}

	/**
	 * Returns a new state holding the given account and ignores this one's; passing null gives a
	 * state with no account.
	 */
	public final AccountDashboardState copy(final Account account) {
		return new AccountDashboardState(account);
	}

	public final Account getAccount() {
		return account;
	}

	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof AccountDashboardState)) {
			return false;
		} else if (!Intrinsics.areEqual(account, ((AccountDashboardState) other).account)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		final Account account = this.account;
		// A null account hashes to 0, which keeps hashCode consistent with equals for states
		// without an account.
		return account == null ? 0 : account.hashCode();
	}

	@Override
	public String toString() {
		return "AccountDashboardState(account=" + account + ")";
	}
}
