/*
 * Maps the current AccountDashboardState and one AccountDashboardAction to the next state, with no
 * side effects. Every subclass declared in AccountDashboardAction has its own instanceof branch,
 * and the method returns the very object it was given unless a branch builds a new one.
 */
package accountdashboard.presentation;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDashboardReducer {

	// Only a selected account changes the state; every other known action keeps it as it is.
	public static final AccountDashboardState reduce(final AccountDashboardState currentState, final AccountDashboardAction action) {
		// Both arguments must be non-null; a null throws before any branch is tested.
		Intrinsics.checkNotNullParameter(currentState, "<this>");
		Intrinsics.checkNotNullParameter(action, "action");
		// Starts as the incoming state, so each empty branch falls through to the return and the
		// result is the identical object, equal by == to the input.
		AccountDashboardState state = currentState;
		if (action instanceof AccountDashboardAction.OnAccountsClicked) {

		} else if (action instanceof AccountDashboardAction.OnExportAccountClicked) {

		} else if (action instanceof AccountDashboardAction.OnClassicSignInClicked) {

		} else if (action instanceof AccountDashboardAction.OnImportAccountClicked) {

		} else if (action instanceof AccountDashboardAction.OnCopyPublicKeyClicked) {

		} else if (action instanceof AccountDashboardAction.OnClassicSignUpClicked) {

		} else if (action instanceof AccountDashboardAction.OnDeleteAccountClicked) {

		} else if (action instanceof AccountDashboardAction.OnInfoPublicKeyClicked) {

		} else if (action instanceof AccountDashboardAction.OnInfoUUIDClicked) {

		} else if (action instanceof AccountDashboardAction.OnResetTokenClicked) {

		} else if (action instanceof AccountDashboardAction.OnAccountDeletionConfirmed) {

		} else if (action instanceof AccountDashboardAction.Initialize.Started) {

		} else if (action instanceof AccountDashboardAction.Initialize.Completed) {
			final AccountDashboardAction.Initialize.Completed completed = (AccountDashboardAction.Initialize.Completed) action;
			// A Completed action carrying a null account yields a state with no account.
			state = currentState.copy(completed.getAccount());
		} else if (action instanceof AccountDashboardAction.OnAccountComment.Clicked) {

		} else if (action instanceof AccountDashboardAction.OnAccountComment.Update) {

		} else if (action instanceof AccountDashboardAction.OnAccountComment.Changed) {

		} else if (action instanceof AccountDashboardAction.OnTorneVanClicked) {

		} else if (action instanceof AccountDashboardAction.OnSignUpClicked) {

		} else if (action instanceof AccountDashboardAction.OnOpenScannerWithAuthClicked) {

		} else if (action instanceof AccountDashboardAction.OnCopyUUIDClicked) {

		} else if (action instanceof AccountDashboardAction.OnOpenScannerWithSignUpClicked) {

		} else {
			// Reached only by an action type with no branch here, for example a subclass newly
			// added to AccountDashboardAction; adding an action therefore needs a matching branch
			// or reduce throws.
			throw new NoWhenBranchMatchedException();
		}

		return state;
	}
}
