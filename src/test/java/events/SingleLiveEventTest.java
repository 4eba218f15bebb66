/*
 * Checks EventViewModel's event through a HostActivity. A fired event reaches its observer once.
 * An observer added after recreation, on the same view model, gets nothing replayed. A new fire
 * reaches only the current observer.
 */
package events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testing.HostActivity;
import ui.EventViewModel;

@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventTest {

    @Test
    public void deliversOnceAndNotAgainAfterAConfigurationChange() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        EventViewModel viewModel = new ViewModelProvider(controller.get()).get(EventViewModel.class);
        AtomicInteger before = new AtomicInteger();
        viewModel.getEvent().observe(controller.get(), value -> before.incrementAndGet());
        viewModel.fire();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, before.get());

        // recreate replaces the activity. The ViewModelProvider returns the same view model, as
        // assertSame shows, so any replay would have to come from the event's own stored value.
        controller.recreate();
        EventViewModel kept = new ViewModelProvider(controller.get()).get(EventViewModel.class);
        assertSame(viewModel, kept);
        AtomicInteger after = new AtomicInteger();
        kept.getEvent().observe(controller.get(), value -> after.incrementAndGet());
        shadowOf(Looper.getMainLooper()).idle();
        // Zero here means the value delivered before recreation is not sent again to a new
        // observer.
        assertEquals(0, after.get());

        kept.fire();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, after.get());
        // before stays at 1 because the first observer was bound to the destroyed activity's
        // lifecycle and no longer receives anything.
        assertEquals(1, before.get());
    }
}
