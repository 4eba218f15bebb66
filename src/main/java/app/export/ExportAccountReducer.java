/*
 * Computes the next export-screen state from the current state and one action, with no side
 * effects of its own.
 */
package app.export;

import androidx.annotation.NonNull;

import app.account.Account;
import app.account.UserInfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ExportAccountReducer {

    public static final ExportAccountState reduce(@NonNull ExportAccountState state, @NonNull ExportAccountAction action) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        ExportAccountState result;
        if (action instanceof ExportAccountAction.AccountSelected) {
            Account account = ((ExportAccountAction.AccountSelected) action).getAccount();
            UserInfo info = account.getUserInfo();

            String name = info == null ? null : info.getFirstName();
            info = account.getUserInfo();
            String surname = info == null ? null : info.getLastName();
            // Default file name: "first_last", or the account's UUID when either part is missing
            if (name == null || surname == null) {
                name = account.getAuthority().getUuid();
            } else {
                name = name + '_' + surname;
            }

            // Mask 12 sets bits 4 and 8, so copyDefault keeps the current password and repeated
            // password and replaces only the account and the derived file name.
            result = ExportAccountState.copyDefault(state, account, name, null, null, 12, null);
        } else if (action instanceof ExportAccountAction.ExportClicked) {
            Account account = null;
            String name = ((ExportAccountAction.ExportClicked) action).getFileName();
            String password = ((ExportAccountAction.ExportClicked) action).getPassword1();
            String repeatedPassword = ((ExportAccountAction.ExportClicked) action).getPassword2();
            // Mask 1 keeps the state's current account, so the null passed here is ignored. The
            // file name and both passwords are taken from the click.
            result = ExportAccountState.copyDefault(state, account, name, password, repeatedPassword, 1, null);
        } else {
            if (!(action instanceof ExportAccountAction.BackupFileCreated)) {
                // Reached only for an action type other than the three handled, which the private
                // constructor of ExportAccountAction rules out.
                throw new NoWhenBranchMatchedException();
            }

            // The unchanged state is returned as is; the backup write is done by the view model's
            // side effect instead.
            result = state;
        }

        return result;

    }
}
