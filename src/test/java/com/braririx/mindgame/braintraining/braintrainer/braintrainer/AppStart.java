package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as the host: the launcher activity that the
 * manifest names, its splash animation to its end, then the activity it opens, whose screen is
 * printed. Run it with `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so any activity the app starts can be
        // built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the launcher activity and lets the splash run; returns the screen it opened. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the launcher activity the manifest names, as a real start would.
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Five seconds of looper time; the splash must start its next screen within it, or the
        // next call gets null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return start(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void run() throws ClassNotFoundException {
        Activity dashBoard = launch();
        System.out.println(dashBoard.getClass().getSimpleName() + ":"
                + ((TextView) dashBoard.findViewById(R.id.txt_medal_count)).getText());
        GridView grid = dashBoard.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A fresh getView with no convertView builds each tile even when the grid has not been
            // laid out.
            View tile = grid.getAdapter().getView(i, null, grid);
            boolean locked = tile.findViewById(R.id.img_lock).getVisibility() == View.VISIBLE;
            System.out.println("  " + ((TextView) tile.findViewById(R.id.txt_name)).getText() + "  "
                    + ((TextView) tile.findViewById(R.id.txt_percent)).getText() + "  " + (locked ? "locked" : "open"));
        }
    }
}
