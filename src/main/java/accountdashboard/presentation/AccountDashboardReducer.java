package accountdashboard.presentation;

import d9.NoWhenBranchMatchedException;

import q9.Intrinsics;

/**
 * Returns either the current state or a new copy; it never mutates its input.
 */
public final class AccountDashboardReducer {

	// Only a selected account changes the state; every other known action keeps it as it is.
	public static final AccountDashboardState reduce(final AccountDashboardState currentState, final AccountDashboardAction action) {
		Intrinsics.e(currentState, "<this>");
		Intrinsics.e(action, "action");
		AccountDashboardState state = currentState;
		// Every AccountDashboardAction subtype has a branch, and the empty branches keep the
		// state. A new subtype without a branch falls to the final else and throws.
		if (action instanceof AccountDashboardAction.Load) {

		} else if (action instanceof AccountDashboardAction.Cancel) {

		} else if (action instanceof AccountDashboardAction.Submit) {

		} else if (action instanceof AccountDashboardAction.Start) {

		} else if (action instanceof AccountDashboardAction.Edit) {

		} else if (action instanceof AccountDashboardAction.Save) {

		} else if (action instanceof AccountDashboardAction.Delete) {

		} else if (action instanceof AccountDashboardAction.Hide) {

		} else if (action instanceof AccountDashboardAction.Show) {

		} else if (action instanceof AccountDashboardAction.Reset) {

		} else if (action instanceof AccountDashboardAction.Clear) {

		} else if (action instanceof AccountDashboardAction.AccountAction.Loaded) {

		} else if (action instanceof AccountDashboardAction.AccountAction.Selected) {
			final AccountDashboardAction.AccountAction.Selected selected = (AccountDashboardAction.AccountAction.Selected) action;
			// A Selected action carrying a null account yields a state with no account.
			state = currentState.copy(selected.getAccount());
		} else if (action instanceof AccountDashboardAction.CommentAction.Cancel) {

		} else if (action instanceof AccountDashboardAction.CommentAction.SaveComment) {

		} else if (action instanceof AccountDashboardAction.CommentAction.Edit) {

		} else if (action instanceof AccountDashboardAction.Finish) {

		} else if (action instanceof AccountDashboardAction.Refresh) {

		} else if (action instanceof AccountDashboardAction.Dismiss) {

		} else if (action instanceof AccountDashboardAction.Close) {

		} else if (action instanceof AccountDashboardAction.Open) {

		} else {
			// Reached only by a subtype that is missing from the chain above.
			throw new NoWhenBranchMatchedException();
		}

		return state;
	}
}
