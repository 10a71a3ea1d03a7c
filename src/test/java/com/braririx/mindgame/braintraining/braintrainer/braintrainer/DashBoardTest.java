/*
 * Tests DashBoard: tile locks and medal totals, the rate dialog shown after counted exits, and the
 * exit dialog and privacy link. Each test starts with AppData.isDash cleared. Tiles are read
 * through the grid adapter's getView rather than through laid-out children.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DashBoardTest {

    @Before
    public void freshInstall() {
        Arrays.fill(AppData.isDash, false);
    }

    /**
     * Passing a null convertView builds a fresh tile from current state without needing layout.
     */
    private static View tile(DashBoard dash, int position) {
        GridView grid = dash.findViewById(R.id.gridView);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static boolean locked(DashBoard dash, int position) {
        return tile(dash, position).findViewById(R.id.img_lock).getVisibility() == View.VISIBLE;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void splashOpensTheDashboardOfAFirstRun() throws Exception {
        DashBoard dash = (DashBoard) AppStart.launch();
        // A first run shows 0 medals and only the first tile open.
        assertEquals(" 0 " + dash.getString(R.string._126_medal), text(dash.getWindow().getDecorView(), R.id.txt_medal_count));
        assertFalse(locked(dash, 0));
        for (int i = 1; i < 8; i++) {
            assertTrue(locked(dash, i));
        }
        assertEquals("Concentration", text(tile(dash, 0), R.id.txt_name));
    }

    @Test
    public void medalsAreTheRewardsPlusEveryGamesPercentAndUnlockTiles() {
        // The first build happens before the counts are set, and the second build reads them.
        Robolectric.buildActivity(DashBoard.class).setup();
        PreferenceManager.setRewardedCount(80);
        PreferenceManager.setBrainProgressCount(3);
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // 80 rewarded medals plus the brain game's percent add up to 100. Three of fifteen levels
        // gives 20, which tile 4 shows.
        assertEquals(100, PreferenceManager.getMedalCount());
        assertEquals("20" + dash.getString(R.string.percent), text(tile(dash, 4), R.id.txt_percent));
        assertFalse(locked(dash, 1));
        // With 100 medals tile 1 opens and tile 2 stays locked. Tapping tile 2 shows a message
        // containing 140.
        assertTrue(locked(dash, 2));
        tile(dash, 2).findViewById(R.id.img_back).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_message).contains(" 140 "));
        tile(dash, 1).findViewById(R.id.img_back).performClick();
        assertEquals(1, shadowOf(dash).getNextStartedActivity().getIntExtra("Level", -1));
    }

    @Test
    public void rateDialogFollowsFiveCountedExitsUntilTheUserShares() {
        Robolectric.buildActivity(DashBoard.class).setup();
        // Each of five Winner home taps counts one exit, and the next dashboard then shows the
        // rate dialog.
        for (int i = 0; i < 5; i++) {
            Winner winner = Robolectric.buildActivity(Winner.class, new Intent().putExtra("isBrain", 5)).setup().get();
            winner.findViewById(R.id.img_home).performClick();
        }
        Robolectric.buildActivity(DashBoard.class).setup();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Sharing sets the count to 0, and later exits leave it at 0.
        rate.findViewById(R.id.btn_share).performClick();
        assertEquals(0, PreferenceManager.getRateuscount());
        Robolectric.buildActivity(Winner.class).setup().get().onBackPressed();
        assertEquals(0, PreferenceManager.getRateuscount());
    }

    @Test
    public void backAsksBeforeExitAndPrivacyOpensTheBrowser() {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        // The privacy link opens a browser through an ACTION_VIEW intent.
        dash.findViewById(R.id.txt_privacy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(dash).getNextStartedActivity().getAction());
        // Back only opens the exit dialog. "No" keeps the activity open, and a later "yes"
        // finishes it.
        dash.onBackPressed();
        assertFalse(dash.isFinishing());
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(dash.isFinishing());
        dash.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(dash.isFinishing());
    }
}
