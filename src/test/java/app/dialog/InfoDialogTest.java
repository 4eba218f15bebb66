/*
 * Shows the internet-error InfoDialog in a test activity and checks its icon resource and message
 * string. It then presses the dialog's button and checks that the dialog fragment is gone from the
 * fragment manager.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ecosystem54.platform.clientV3.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class InfoDialogTest {

    @Test
    public void showsIconAndTextAndDismissesOnItsButton() {
        FragmentActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        InfoDialog dialog = InfoDialog.Companion.newInternetError(activity);
        dialog.show(activity.getSupportFragmentManager(), InfoDialog.tagName);
        shadowOf(Looper.getMainLooper()).idle();

        ImageView icon = dialog.requireDialog().findViewById(R.id.dialog_icon);
        // The shadow drawable records the resource it was created from, so the icon is compared by
        // resource id rather than by pixels.
        assertEquals(R.drawable.common_ui_ic_error_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
        TextView message = dialog.requireDialog().findViewById(R.id.dialog_message);
        assertEquals(activity.getString(R.string.common_ui_action_error_internet_message), message.getText().toString());

        dialog.requireDialog().findViewById(R.id.dialog_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the dismissed dialog fragment has been removed, so looking it up by its
        // tag returns null.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(InfoDialog.tagName));
    }
}
