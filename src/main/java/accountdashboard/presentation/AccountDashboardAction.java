package accountdashboard.presentation;

import account.AccountState;

import app.account.Account;

import q9.Intrinsics;

/**
 * Closed set of dashboard actions. The constructors are private, so every subtype lives in this
 * file. AccountDashboardReducer must have a branch for each one, or reduce throws.
 */
public abstract class AccountDashboardAction {

	private AccountDashboardAction() {
	}

	public abstract static class AccountAction extends AccountDashboardAction {

		private AccountAction() {
			super();
		}

		/**
		 * Carries the loaded dashboard state; the reducer leaves the dashboard state unchanged for
		 * it.
		 */
		public final static class Loaded extends AccountAction {

			private final AccountState dashboard;

			public Loaded(final AccountState accountDashboard) {
				super();
				Intrinsics.e(accountDashboard, "accountDashboard");
				this.dashboard = accountDashboard;
			}

			public final AccountState getDashboard() {
				return dashboard;
			}
		}

		/**
		 * The account is stored as given and may be null. Reducing this action replaces the
		 * dashboard's account, so a null account clears it.
		 */
		public final static class Selected extends AccountAction {

			private final Account account;

			public Selected(final Account account) {
				super();
				this.account = account;
			}

			public final Account getAccount() {
				return account;
			}
		}
	}

	/**
	 * Actions without data are singletons: use INSTANCE. Both identity and instanceof checks work
	 * on them.
	 */
	public static final class Load extends AccountDashboardAction {

		public static final Load INSTANCE = new Load();

		private Load() {
			super();
		}
	}

	public static final class Refresh extends AccountDashboardAction {

		public static final Refresh INSTANCE = new Refresh();

		private Refresh() {
			super();
		}
	}

	public static final class Close extends AccountDashboardAction {

		public static final Close INSTANCE = new Close();

		private Close() {
			super();
		}
	}

	public static final class Dismiss extends AccountDashboardAction {

		public static final Dismiss INSTANCE = new Dismiss();

		private Dismiss() {
			super();
		}
	}

	public static final class Open extends AccountDashboardAction {

		public static final Open INSTANCE = new Open();

		private Open() {
			super();
		}
	}

	public static final class Cancel extends AccountDashboardAction {

		public static final Cancel INSTANCE = new Cancel();

		private Cancel() {
			super();
		}
	}

	public static final class Submit extends AccountDashboardAction {

		public static final Submit INSTANCE = new Submit();

		private Submit() {
			super();
		}
	}

	public static final class Start extends AccountDashboardAction {

		public static final Start INSTANCE = new Start();

		private Start() {
			super();
		}
	}

	public static final class Edit extends AccountDashboardAction {

		public static final Edit INSTANCE = new Edit();

		private Edit() {
			super();
		}
	}

	/**
	 * Comment actions are separate types. CommentAction.Edit and CommentAction.Cancel never match
	 * the top-level Edit and Cancel in an instanceof check, so each needs its own branch.
	 */
	public abstract static class CommentAction extends AccountDashboardAction {

		private CommentAction() {
			super();
		}

		public final static class Edit extends CommentAction {

			public static final Edit INSTANCE = new Edit();

			private Edit() {
				super();
			}
		}

		public final static class Cancel extends CommentAction {

			public static final Cancel INSTANCE = new Cancel();

			private Cancel() {
				super();
			}
		}

		/**
		 * Holds the account to update and the replacement comment text.
		 */
		public final static class SaveComment extends CommentAction {

			private final Account account;

			private final String newComment;

			public SaveComment(final Account account, final String newComment) {
				super();
				Intrinsics.e(account, "account");
				Intrinsics.e(newComment, "newComment");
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

	public static final class Save extends AccountDashboardAction {

		public static final Save INSTANCE = new Save();

		private Save() {
			super();
		}
	}

	public static final class Delete extends AccountDashboardAction {

		public static final Delete INSTANCE = new Delete();

		private Delete() {
			super();
		}
	}

	public static final class Hide extends AccountDashboardAction {

		public static final Hide INSTANCE = new Hide();

		private Hide() {
			super();
		}
	}

	public static final class Show extends AccountDashboardAction {

		public static final Show INSTANCE = new Show();

		private Show() {
			super();
		}
	}

	public static final class Reset extends AccountDashboardAction {

		public static final Reset INSTANCE = new Reset();

		private Reset() {
			super();
		}
	}

	public static final class Clear extends AccountDashboardAction {

		public static final Clear INSTANCE = new Clear();

		private Clear() {
			super();
		}
	}

	public static final class Finish extends AccountDashboardAction {

		public static final Finish INSTANCE = new Finish();

		private Finish() {
			super();
		}
	}
}
