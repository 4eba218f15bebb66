/*
 * Robolectric test that puts the internet-error fragment in a host activity, then clicks each of
 * the first two children of its root's first child and checks that each click shows the
 * InfoDialog.
 */
package ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import app.dialog.InfoDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class InternetErrorFragmentTest {
    @Test
    public void tapOnImageOrButtonOpensTheInternetErrorDialog() {
        FragmentManager manager = Robolectric.buildActivity(HostActivity.class).setup().get().getSupportFragmentManager();
        InternetErrorFragment fragment = InternetErrorFragment.Companion.newInstance();
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idles the main looper so work posted by the commit runs before the view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) ((ViewGroup) fragment.requireView()).getChildAt(0);
        // Children 0 and 1 are picked by index, so reordering that layout changes which views this
        // test clicks.
        for (int child = 0; child < 2; child++) {
            content.getChildAt(child).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(InfoDialog.tagName);
            assertNotNull(dialog);
            // Without dismissing and idling, the first dialog would still sit under the tag, and
            // the second pass would succeed even if its click did nothing.
            dialog.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
