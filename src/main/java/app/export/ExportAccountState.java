/*
 * Immutable snapshot of the export form: the selected account, the file name and two password
 * entries, plus flags derived from them in the constructor. Fields are final, so a changed form is
 * a new instance built through copy or copyDefault, and the flags are recomputed each time.
 * Equality, hashing and toString use only the four stored inputs; the flags follow from those, so
 * equal states also have equal flags.
 */
package app.export;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.Account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExportAccountState {

    @Nullable
    private final Account account;
    @NonNull
    private final String fileName;
    @NonNull
    private final String password;
    @NonNull
    private final String repeatedPassword;
    private final boolean exportable;
    private final boolean passwordsMatch;
    private final boolean fileNameEmpty;
    private final boolean passwordEmpty;
    private final boolean repeatedPasswordEmpty;

    public ExportAccountState() {
        // Mask 15 sets all four bits, which gives a state with no account and three empty strings,
        // so nothing is exportable at first.
        this(null, null, null, null, 15, null);
    }

    public ExportAccountState(@Nullable Account account, @NonNull String fileName, @NonNull String password, @NonNull String repeatedPassword) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(repeatedPassword, "repeatedPassword");
        this.account = account;
        this.fileName = fileName;
        this.password = password;
        this.repeatedPassword = repeatedPassword;
        this.fileNameEmpty = fileName.length() == 0;
        this.passwordEmpty = password.length() == 0;
        this.repeatedPasswordEmpty = repeatedPassword.length() == 0;
        // Intrinsics.areEqual compares with equals, so two distinct String objects with the same
        // text count as matching.
        this.passwordsMatch = Intrinsics.areEqual(password, repeatedPassword);
        boolean complete;
        // Export is allowed only when the file name and both passwords are non-empty and the
        // passwords are equal. For example, "backup", "pw", "pw" is exportable, while "backup",
        // "pw", "pW" is not.
        if (!this.fileNameEmpty && !this.passwordEmpty && !this.repeatedPasswordEmpty && this.passwordsMatch) {
            complete = true;
        } else {
            complete = false;
        }

        this.exportable = complete;
    }

    /**
     * Each set mask bit replaces its argument with a default: bit 1 gives a null account, and bits
     * 2, 4 and 8 give an empty file name, password and repeated password. Arguments whose bit is
     * clear pass through unchanged and must not be null.
     */
    public ExportAccountState(Account account, String fileName, String password, String repeatedPassword, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : account, (mask & 2) != 0 ? "" : fileName,
                (mask & 4) != 0 ? "" : password, (mask & 8) != 0 ? "" : repeatedPassword);
    }

    /**
     * Here a set bit keeps that field from the given state instead, and a clear bit takes the
     * passed argument; the marker is ignored. With mask 1, the state's account is kept and the
     * three strings come from the arguments.
     */
    public static ExportAccountState copyDefault(ExportAccountState state, Account account, String fileName, String password, String repeatedPassword, int mask, Object marker) {
        return state.copy((mask & 1) != 0 ? state.account : account, (mask & 2) != 0 ? state.fileName : fileName,
                (mask & 4) != 0 ? state.password : password, (mask & 8) != 0 ? state.repeatedPassword : repeatedPassword);
    }

    @NonNull
    public final ExportAccountState copy(@Nullable Account account, @NonNull String fileName, @NonNull String password, @NonNull String repeatedPassword) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(repeatedPassword, "repeatedPassword");
        return new ExportAccountState(account, fileName, password, repeatedPassword);
    }

    @Nullable
    public final Account getAccount() {
        return account;
    }

    @NonNull
    public final String getFileName() {
        return fileName;
    }

    public final boolean isExportable() {
        return exportable;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExportAccountState)) {
            return false;
        } else {
            ExportAccountState state = (ExportAccountState) other;
            if (!Intrinsics.areEqual(this.account, state.account)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fileName, state.fileName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.password, state.password)) {
                return false;
            } else if (!Intrinsics.areEqual(this.repeatedPassword, state.repeatedPassword)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @NonNull
    public final String getPassword() {
        return password;
    }

    @NonNull
    public final String getRepeatedPassword() {
        return repeatedPassword;
    }

    public final boolean isPasswordsMatch() {
        return passwordsMatch;
    }

    @Override
    public int hashCode() {
        Account account = this.account;
        int accountHash = account != null ? account.hashCode() : 0;
        // Combines the four inputs in the same order as equals, using 31 as the multiplier and 0
        // for a missing account.
        return ((accountHash * 31 + this.fileName.hashCode()) * 31 + this.password.hashCode()) * 31 + this.repeatedPassword.hashCode();
    }

    public final boolean isFileNameEmpty() {
        return fileNameEmpty;
    }

    public final boolean isPasswordEmpty() {
        return passwordEmpty;
    }

    public final boolean isRepeatedPasswordEmpty() {
        return repeatedPasswordEmpty;
    }

    @Override
    @NonNull
    public String toString() {
        return "ExportAccountState(account=" + this.account + ", fileName=" + this.fileName + ", password=" + this.password + ", repeatedPassword=" + this.repeatedPassword + ")";
    }
}
