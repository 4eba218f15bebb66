/*
 * Closed set of one-time effects that the dashboard view model sends to its screen. The root
 * constructor is private, so only the nested classes can extend it, and a handler can cover every
 * case with instanceof checks. Data-free cases are singletons reached through INSTANCE, so
 * comparing them by identity works. The three cases that carry an Account are new objects on each
 * emission and hold the account the matching dialog acts on.
 */
package accountdashboard.presentation;

import app.account.Account;

/**
 * One-off effects of AccountDashboardViewModel for the screen; those without data are singletons.
 */
public abstract class AccountDashboardEvent {

	/**
	 * Private, so no class outside this file can subclass the event type; the nested subclasses
	 * can still call it.
	 */
	private AccountDashboardEvent() {
	}

	public static final class Refresh extends AccountDashboardEvent {

		/**
		 * Created once when Refresh is first loaded, and every refresh emission reuses this
		 * object.
		 */
		public static final Refresh INSTANCE = new Refresh();

		private Refresh() {
		}
	}

	public static final class GoBack extends AccountDashboardEvent {

		public static final GoBack INSTANCE = new GoBack();

		private GoBack() {
		}
	}

	public static final class ShowTokenUpdateFailed extends AccountDashboardEvent {

		public static final ShowTokenUpdateFailed INSTANCE = new ShowTokenUpdateFailed();

		private ShowTokenUpdateFailed() {
		}
	}

	public static final class ShowSignUpDialog extends AccountDashboardEvent {

		public static final ShowSignUpDialog INSTANCE = new ShowSignUpDialog();

		private ShowSignUpDialog() {
		}
	}

	public static final class ShowInfoUUID extends AccountDashboardEvent {

		public static final ShowInfoUUID INSTANCE = new ShowInfoUUID();

		private ShowInfoUUID() {
		}
	}

	public static final class ShowInfoPublicKey extends AccountDashboardEvent {

		public static final ShowInfoPublicKey INSTANCE = new ShowInfoPublicKey();

		private ShowInfoPublicKey() {
		}
	}

	public static final class ShowCopied extends AccountDashboardEvent {

		public static final ShowCopied INSTANCE = new ShowCopied();

		private ShowCopied() {
		}
	}

	public static final class ShowAccountDeleted extends AccountDashboardEvent {

		public static final ShowAccountDeleted INSTANCE = new ShowAccountDeleted();

		private ShowAccountDeleted() {
		}
	}

	public static final class ShowCommentUpdated extends AccountDashboardEvent {

		public static final ShowCommentUpdated INSTANCE = new ShowCommentUpdated();

		private ShowCommentUpdated() {
		}
	}

	public static final class ShowTokenUpdated extends AccountDashboardEvent {

		public static final ShowTokenUpdated INSTANCE = new ShowTokenUpdated();

		private ShowTokenUpdated() {
		}
	}

	/**
	 * Unlike the singletons, two of these events are never equal even when they hold the same
	 * account, because equals is not overridden and stays identity-based.
	 */
	public static final class ShowImportAccount extends AccountDashboardEvent {

		/**
		 * Kept exactly as passed in, null included, because the constructor does no check.
		 */
		private final Account account;

		public ShowImportAccount(final Account account) {
			this.account = account;
		}

		public final Account getAccount() {
			return account;
		}
	}

	public static final class ShowDeleteAccount extends AccountDashboardEvent {

		private final Account account;

		public ShowDeleteAccount(final Account account) {
			this.account = account;
		}

		public final Account getAccount() {
			return account;
		}
	}

	public static final class ShowEditComment extends AccountDashboardEvent {

		private final Account account;

		public ShowEditComment(final Account account) {
			this.account = account;
		}

		public final Account getAccount() {
			return account;
		}
	}
}
