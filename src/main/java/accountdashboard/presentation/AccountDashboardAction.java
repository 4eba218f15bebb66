/*
 * Defines the closed set of actions the account dashboard can receive, which
 * AccountDashboardReducer.reduce tells apart with instanceof checks. Actions without data are
 * singletons reached through INSTANCE, so one object stands for every occurrence of that action.
 * Initialize.Started, Initialize.Completed and OnAccountComment.Update carry values and are built
 * anew each time. Initialize and OnAccountComment only group related actions and cannot be
 * instantiated themselves.
 */
package accountdashboard.presentation;

import account.AccountState;

import app.account.Account;

import kotlin.jvm.internal.Intrinsics;

public abstract class AccountDashboardAction {

	/**
	 * Private, so subclasses can only be declared inside this class; that is what lets the reducer
	 * cover every action with a finite chain of instanceof tests ending in a throw.
	 */
	private AccountDashboardAction() {
	}

	public abstract static class Initialize extends AccountDashboardAction {

		/**
		 * Initialize is abstract with a private constructor, so Started and Completed are its only
		 * instances.
		 */
		private Initialize() {
			super();
		}

		/**
		 * Carries the AccountState that initialization starts from; the reducer leaves the
		 * dashboard state unchanged for this action.
		 */
		public final static class Started extends Initialize {

			private final AccountState dashboard;

			public Started(final AccountState accountDashboard) {
				super();
				// Throws if the state is null, so getDashboard never returns null.
				Intrinsics.checkNotNullParameter(accountDashboard, "accountDashboard");
				this.dashboard = accountDashboard;
			}

			public final AccountState getDashboard() {
				return dashboard;
			}
		}

		public final static class Completed extends Initialize {

			private final Account account;

			public Completed(final Account account) {
				super();
				// Stored without a null check, unlike in Started and Update, so a Completed may
				// carry a null account.
				this.account = account;
			}

			public final Account getAccount() {
				return account;
			}
		}
	}

	public static final class OnAccountsClicked extends AccountDashboardAction {

		/**
		 * Single shared instance; the private constructor keeps it the only one, so a match can
		 * use either instanceof or ==.
		 */
		public static final OnAccountsClicked INSTANCE = new OnAccountsClicked();

		private OnAccountsClicked() {
			super();
		}
	}

	public static final class OnSignUpClicked extends AccountDashboardAction {

		public static final OnSignUpClicked INSTANCE = new OnSignUpClicked();

		private OnSignUpClicked() {
			super();
		}
	}

	public static final class OnCopyUUIDClicked extends AccountDashboardAction {

		public static final OnCopyUUIDClicked INSTANCE = new OnCopyUUIDClicked();

		private OnCopyUUIDClicked() {
			super();
		}
	}

	public static final class OnOpenScannerWithAuthClicked extends AccountDashboardAction {

		public static final OnOpenScannerWithAuthClicked INSTANCE = new OnOpenScannerWithAuthClicked();

		private OnOpenScannerWithAuthClicked() {
			super();
		}
	}

	public static final class OnOpenScannerWithSignUpClicked extends AccountDashboardAction {

		public static final OnOpenScannerWithSignUpClicked INSTANCE = new OnOpenScannerWithSignUpClicked();

		private OnOpenScannerWithSignUpClicked() {
			super();
		}
	}

	public static final class OnExportAccountClicked extends AccountDashboardAction {

		public static final OnExportAccountClicked INSTANCE = new OnExportAccountClicked();

		private OnExportAccountClicked() {
			super();
		}
	}

	public static final class OnClassicSignInClicked extends AccountDashboardAction {

		public static final OnClassicSignInClicked INSTANCE = new OnClassicSignInClicked();

		private OnClassicSignInClicked() {
			super();
		}
	}

	public static final class OnImportAccountClicked extends AccountDashboardAction {

		public static final OnImportAccountClicked INSTANCE = new OnImportAccountClicked();

		private OnImportAccountClicked() {
			super();
		}
	}

	public static final class OnCopyPublicKeyClicked extends AccountDashboardAction {

		public static final OnCopyPublicKeyClicked INSTANCE = new OnCopyPublicKeyClicked();

		private OnCopyPublicKeyClicked() {
			super();
		}
	}

	/**
	 * Groups the comment actions: Changed and Clicked carry no data, while Update carries an
	 * account and its new comment text.
	 */
	public abstract static class OnAccountComment extends AccountDashboardAction {

		private OnAccountComment() {
			super();
		}

		public final static class Changed extends OnAccountComment {

			public static final Changed INSTANCE = new Changed();

			private Changed() {
				super();
			}
		}

		public final static class Clicked extends OnAccountComment {

			public static final Clicked INSTANCE = new Clicked();

			private Clicked() {
				super();
			}
		}

		public final static class Update extends OnAccountComment {

			private final Account account;

			private final String newComment;

			public Update(final Account account, final String newComment) {
				super();
				// Both values must be non-null or the constructor throws; an empty comment string
				// is accepted.
				Intrinsics.checkNotNullParameter(account, "account");
				Intrinsics.checkNotNullParameter(newComment, "newComment");
				this.account = account;
				this.newComment = newComment;
			}

			public final Account getAccount() {
				return account;
			}

			public final String getNewComment() {
				return newComment;
			}
		}
	}

	public static final class OnClassicSignUpClicked extends AccountDashboardAction {

		public static final OnClassicSignUpClicked INSTANCE = new OnClassicSignUpClicked();

		private OnClassicSignUpClicked() {
			super();
		}
	}

	public static final class OnDeleteAccountClicked extends AccountDashboardAction {

		public static final OnDeleteAccountClicked INSTANCE = new OnDeleteAccountClicked();

		private OnDeleteAccountClicked() {
			super();
		}
	}

	public static final class OnInfoPublicKeyClicked extends AccountDashboardAction {

		public static final OnInfoPublicKeyClicked INSTANCE = new OnInfoPublicKeyClicked();

		private OnInfoPublicKeyClicked() {
			super();
		}
	}

	public static final class OnInfoUUIDClicked extends AccountDashboardAction {

		public static final OnInfoUUIDClicked INSTANCE = new OnInfoUUIDClicked();

		private OnInfoUUIDClicked() {
			super();
		}
	}

	public static final class OnResetTokenClicked extends AccountDashboardAction {

		public static final OnResetTokenClicked INSTANCE = new OnResetTokenClicked();

		private OnResetTokenClicked() {
			super();
		}
	}

	public static final class OnAccountDeletionConfirmed extends AccountDashboardAction {

		public static final OnAccountDeletionConfirmed INSTANCE = new OnAccountDeletionConfirmed();

		private OnAccountDeletionConfirmed() {
			super();
		}
	}

	public static final class OnTorneVanClicked extends AccountDashboardAction {

		public static final OnTorneVanClicked INSTANCE = new OnTorneVanClicked();

		private OnTorneVanClicked() {
			super();
		}
	}
}
