/*
 * Closed set of inputs to the export-account screen: choosing an account, pressing export with a
 * file name and two password entries, and reporting the URI of a created backup file. The private
 * constructor leaves the three nested classes as the only possible subclasses, so the reducer's
 * three branches cover every action.
 */
package app.export;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.account.Account;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExportAccountAction {

    private ExportAccountAction() {

    }

    public static final class AccountSelected extends ExportAccountAction {

        @NonNull
        private final Account account;

        /**
         * Like the other constructors here, this rejects null with an exception, so the getter
         * never returns null.
         */
        public AccountSelected(@NonNull Account account) {
            Intrinsics.checkNotNullParameter(account, "account");
            this.account = account;
        }

        @NonNull
        public final Account getAccount() {
            return account;
        }

    }

    public static final class ExportClicked extends ExportAccountAction {

        @NonNull
        private final String fileName;
        /**
         * password1 and password2 are two entries of the same password; the state compares them to
         * decide whether export is allowed.
         */
        @NonNull
        private final String password1;
        @NonNull
        private final String password2;

        public ExportClicked(@NonNull String fileName, @NonNull String password1, @NonNull String password2) {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(password1, "password1");
            Intrinsics.checkNotNullParameter(password2, "password2");
            this.fileName = fileName;
            this.password1 = password1;
            this.password2 = password2;
        }

        @NonNull
        public final String getFileName() {
            return fileName;
        }

        @NonNull
        public final String getPassword1() {
            return password1;
        }

        @NonNull
        public final String getPassword2() {
            return password2;
        }

    }

    public static final class BackupFileCreated extends ExportAccountAction {

        @NonNull
        private final Uri backupFileUri;

        public BackupFileCreated(@NonNull Uri backupFileUri) {
            Intrinsics.checkNotNullParameter(backupFileUri, "backupFileUri");
            this.backupFileUri = backupFileUri;
        }

        @NonNull
        public final Uri getBackupFileUri() {
            return backupFileUri;
        }

    }

}
