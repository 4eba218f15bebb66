/*
 * Turns a clicked view into an AccountDashboardAction by comparing it with views looked up by id
 * under a root view. The checks run in a fixed order, the first match wins, and a view that
 * matches none gives null. Every call repeats all the lookups, so a view that is added or replaced
 * under the root is picked up without any refresh.
 */
package app.accountdashboard.ui;

import android.view.View;

import accountdashboard.presentation.AccountDashboardAction;

import app.resources.Ids;

import kotlin.jvm.internal.Intrinsics;

public final class ViewTypeResolver {

    /**
     * Root for all lookups. findViewById searches this view and its descendants, so each id must
     * be unique below it unless a panel is searched first.
     */
    private final View rootView;

    public ViewTypeResolver(final View rootView) {
        this.rootView = rootView;
    }

    /**
     * Определяет действие по нажатому элементу экрана.
     *
     * @param view нажатый элемент
     * @return действие или {@code null}, если элемент не распознан
     */
    public final AccountDashboardAction resolveViewType(final View view) {
        // areEqual treats two nulls as equal, so a null view matches the first id in this chain
        // that is not found under the root.
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.loadView))) {
            return AccountDashboardAction.OnAccountsClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.refreshView))) {
            return AccountDashboardAction.OnSignUpClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.startView))) {
            return AccountDashboardAction.OnImportAccountClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.dismissView))) {
            return AccountDashboardAction.OnOpenScannerWithAuthClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.finishView))) {
            return AccountDashboardAction.OnTorneVanClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.cancelView))) {
            return AccountDashboardAction.OnExportAccountClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.completeCard))) {
            return AccountDashboardAction.OnResetTokenClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.implementView))) {
            return AccountDashboardAction.OnDeleteAccountClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.manageView))) {
            return AccountDashboardAction.OnOpenScannerWithSignUpClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.saveView))) {
            return AccountDashboardAction.OnClassicSignUpClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.okayView))) {
            return AccountDashboardAction.OnClassicSignInClicked.INSTANCE;
        }
        // firstIcon and secondIcon occur in both panels, so the panel is found first and the icon
        // is searched only inside it. A missing panel makes the chained findViewById throw
        // NullPointerException.
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.firstPanel).findViewById(Ids.firstIcon))) {
            return AccountDashboardAction.OnCopyUUIDClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.secondPanel).findViewById(Ids.firstIcon))) {
            return AccountDashboardAction.OnCopyPublicKeyClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.firstPanel).findViewById(Ids.secondIcon))) {
            return AccountDashboardAction.OnInfoUUIDClicked.INSTANCE;
        }
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.secondPanel).findViewById(Ids.secondIcon))) {
            return AccountDashboardAction.OnInfoPublicKeyClicked.INSTANCE;
        }
        // Either of the two comment controls gives the same action.
        if (Intrinsics.areEqual(view, rootView.findViewById(Ids.commentCancelView))
                || Intrinsics.areEqual(view, rootView.findViewById(Ids.commentCloseView))) {
            return AccountDashboardAction.OnAccountComment.Clicked.INSTANCE;
        }
        // Reached only when no lookup matched, so callers must handle null.
        return null;
    }
}
