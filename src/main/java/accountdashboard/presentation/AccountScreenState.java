/*
 * Lists the states an account screen can be in as a closed hierarchy, since the private base
 * constructor allows only the nested subclasses. Content and Updated carry a non-null Account
 * reachable through getAccount, and Error requires a non-null Account when built. The other
 * subclasses are data-free singletons, so comparing with their INSTANCE by identity is enough to
 * tell them apart.
 */
package accountdashboard.presentation;

import app.account.Account;

import kotlin.jvm.internal.Intrinsics;

public abstract class AccountScreenState {

	private AccountScreenState() {
	}

	public static final class Idle extends AccountScreenState {

		/**
		 * One shared instance; the private constructor makes INSTANCE the only Idle, so == checks
		 * are exact, and the same holds for every other singleton here.
		 */
		public static final Idle INSTANCE = new Idle();

		private Idle() {
			super();
		}
	}

	public static final class Loading extends AccountScreenState {

		public static final Loading INSTANCE = new Loading();

		private Loading() {
			super();
		}
	}

	public static final class Error extends AccountScreenState {

		public Error(final Account account) {
			super();
			// Throws if the account is null, so an Error can only be built from an existing
			// account.
			Intrinsics.checkNotNullParameter(account, "account");
		}
	}

	public static final class Content extends AccountScreenState {

		private final Account account;

		public Content(final Account account) {
			super();
			// Rejects null, so getAccount on a Content never returns null.
			Intrinsics.checkNotNullParameter(account, "account");
			this.account = account;
		}

		public final Account getAccount() {
			return account;
		}
	}

	public static final class Empty extends AccountScreenState {

		public static final Empty INSTANCE = new Empty();

		private Empty() {
			super();
		}
	}

	public static final class Saved extends AccountScreenState {

		public static final Saved INSTANCE = new Saved();

		private Saved() {
			super();
		}
	}

	public static final class Deleted extends AccountScreenState {

		public static final Deleted INSTANCE = new Deleted();

		private Deleted() {
			super();
		}
	}

	public static final class Updated extends AccountScreenState {

		private final Account account;

		public Updated(final Account account) {
			super();
			// Same null rule as Content; the two differ only by their type.
			Intrinsics.checkNotNullParameter(account, "account");
			this.account = account;
		}

		public final Account getAccount() {
			return account;
		}
	}

	public static final class Offline extends AccountScreenState {

		public static final Offline INSTANCE = new Offline();

		private Offline() {
			super();
		}
	}

	public static final class Refreshing extends AccountScreenState {

		public static final Refreshing INSTANCE = new Refreshing();

		private Refreshing() {
			super();
		}
	}

	public static final class Closed extends AccountScreenState {

		public static final Closed INSTANCE = new Closed();

		private Closed() {
			super();
		}
	}

	public static final class Hidden extends AccountScreenState {

		public static final Hidden INSTANCE = new Hidden();

		private Hidden() {
			super();
		}
	}

	public static final class Unknown extends AccountScreenState {

		public static final Unknown INSTANCE = new Unknown();

		private Unknown() {
			super();
		}
	}
}
