/*
 * One-time messages from the view model to the screen: an intent that lets the user create the
 * backup file, and the outcome of writing the export into it. Only the two nested classes can
 * extend this type, because the constructor is private.
 */
package app.export;

import android.content.Intent;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExportAccountEvent {

    private ExportAccountEvent() {

    }

    public static final class ShowBackupIntent extends ExportAccountEvent {

        @NonNull
        private final Intent intent;

        public ShowBackupIntent(@NonNull Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            this.intent = intent;
        }

        @NonNull
        public final Intent getIntent() {
            return intent;
        }

    }

    public static final class ShowExportCompleted extends ExportAccountEvent {

        private final boolean success;

        public ShowExportCompleted(boolean success) {
            this.success = success;
        }

        public final boolean getSuccess() {
            return success;
        }

    }

}
