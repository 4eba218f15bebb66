/*
 * Shows the wrong-permission confirm dialog twice against a target fragment in a test activity. It
 * taps confirm and then cancel, and checks what the target receives each time: request code 7 with
 * result 1 for confirm, and result 0 for cancel.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import ecosystem54.platform.clientV3.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.HostActivity;
import testing.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void confirmAndCancelReachTheTargetWithResultOneAndZero() {
        FragmentManager manager = Robolectric.buildActivity(HostActivity.class).setup().get().getSupportFragmentManager();
        ResultFragment target = new ResultFragment();
        manager.beginTransaction().add(target, "target").commitNow();

        tap(manager, target, R.id.dialog_confirm_button);
        assertEquals(7, target.requestCode);
        assertEquals(1, target.resultCode);

        tap(manager, target, R.id.dialog_cancel_button);
        assertEquals(0, target.resultCode);
    }

    /**
     * Builds a new dialog for every tap. Idling the main looper after show lets the dialog exist
     * before findViewById. Idling again after the click delivers the result to the target before
     * the caller asserts.
     */
    private static void tap(FragmentManager manager, ResultFragment target, int buttonId) {
        ConfirmDialog dialog = ConfirmDialog.Companion.newWrongPermission(7, target);
        dialog.show(manager, ConfirmDialog.tagName);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
