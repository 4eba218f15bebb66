/*
 * Opens an EditDialog preset with text through its callback bundle and checks that the input shows
 * that text. It then replaces the text, presses the button, and reads the new text from the
 * target's result data through the same ResultHelper that wrote the preset.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import ecosystem54.platform.clientV3.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.HostActivity;
import testing.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class EditDialogTest {

    @Test
    public void typedTextComesBackUnderTheKeyTheCallerReads() {
        FragmentManager manager = Robolectric.buildActivity(HostActivity.class).setup().get().getSupportFragmentManager();
        ResultFragment target = new ResultFragment();
        manager.beginTransaction().add(target, "target").commitNow();
        AppDialog.ResultHelper helper = AppDialog.ResultHelper.INSTANCE;

        EditDialog dialog = EditDialog.Companion.newInstance(
                new AppDialog.Info.TitledInfo("Comment", "About this account"),
                new AppDialog.ButtonInfo("Save", R.color.save_button),
                new AppDialog.Callback(2, helper.putText(new Bundle(), "old")),
                target);
        dialog.show(manager, EditDialog.tagName);
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = dialog.requireDialog().findViewById(R.id.dialog_input);
        assertEquals("old", input.getText().toString());
        input.setText("new comment");
        dialog.requireDialog().findViewById(R.id.dialog_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, target.resultCode);
        // bundleFrom unwraps the result Intent data and readText reads the key that putText
        // writes. The test holds only while the writer and the reader share that key.
        assertEquals("new comment", helper.readText(helper.bundleFrom(target.data)));
    }
}
