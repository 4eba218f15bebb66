/*
 * Boots the app as a launch would and prints what a user would see: the application class, the
 * fragment in contentLayout, and every visible non-empty text under rootLayout in depth-first
 * order. settle is public because MainActivityTest also uses it to wait for the first screen.
 */
package ecosystem54.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ecosystem54.android.ui.MainActivity;
import ecosystem54.platform.clientV3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see the README): boots App and MainActivity from the manifest under
 * Robolectric, lets the main looper settle and prints the screen shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        // setup() takes the activity through create, start and resume, as a launch does.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment screen = settle(activity);
        System.out.println("App: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + (screen == null ? "none" : screen.getClass().getName()));
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.findViewById(R.id.rootLayout), texts);
        System.out.print(texts);
    }

    /**
     * Runs the main looper until contentLayout holds a screen (the account count is read off the
     * main thread first), then once more for the screen's own loading.
     */
    public static Fragment settle(MainActivity activity) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s in all. The sleep gives work on
        // other threads time to post back to the main looper. If no fragment appears, the loop
        // simply ends.
        for (int i = 0; i < 500 && activity.getSupportFragmentManager().findFragmentById(R.id.contentLayout) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Twenty more rounds, about 200 ms, run whatever the first loop found, including when it
        // found nothing.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // May be null when no screen appeared within the first loop's limit.
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentLayout);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Each non-empty text goes on its own line, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
