/*
 * Checks `level_screen`, the per-game level list opened with a "Level" tile index: its description
 * text, its help button, and which grid cells start a game. `open` sets up `DashBoard` first and
 * then the screen. `cell` asks the grid's adapter for a fresh row and returns that row's
 * `img_back` view.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {

    /**
     * Building `DashBoard` first gives the stored unlock state these tests rely on, in which cell
     * 1 of tile 4 is still locked.
     */
    private static level_screen open(int tile) {
        Robolectric.buildActivity(DashBoard.class).setup();
        return Robolectric.buildActivity(level_screen.class, new Intent().putExtra("Level", tile)).setup().get();
    }

    private static View cell(level_screen screen, int level) {
        GridView grid = screen.findViewById(R.id.listView);
        // A null `convertView` makes the adapter inflate a new row, so clicks go through the
        // listeners the adapter attaches rather than through laid-out children.
        return grid.getAdapter().getView(level, null, grid).findViewById(R.id.img_back);
    }

    @Test
    public void eachTileDescribesAndExplainsItsOwnGame() {
        int[] descriptions = {R.string.concentration_info, R.string.search_task_info, R.string.multi_task_info,
                R.string.Mathskill, R.string.left_brain, R.string.memory_power, R.string.Remember_faces, R.string.color};
        // Help page number for each tile; for example, tile 0 opens page 5 and tile 4 opens page
        // 0.
        int[] helpPages = {5, 6, 7, 3, 0, 1, 2, 4};
        for (int tile = 0; tile < 8; tile++) {
            level_screen screen = open(tile);
            assertEquals(screen.getString(descriptions[tile]), ((TextView) screen.findViewById(R.id.txt_dis)).getText().toString());
            screen.findViewById(R.id.img_help).performClick();
            Intent help = shadowOf(screen).getNextStartedActivity();
            assertEquals(Help_Screen.class.getName(), help.getComponent().getClassName());
            assertEquals(helpPages[tile], help.getIntExtra("level", -1));
        }
    }

    @Test
    public void unlockedCellStartsItsLevelAndLockedCellDoesNothing() {
        level_screen brain = open(4);
        // A locked cell starts nothing; the unlocked cell 0 must then start `Brain_Playing` at
        // position 0.
        cell(brain, 1).performClick();
        assertNull(shadowOf(brain).getNextStartedActivity());
        cell(brain, 0).performClick();
        Intent game = shadowOf(brain).getNextStartedActivity();
        assertEquals(Brain_Playing.class.getName(), game.getComponent().getClassName());
        assertEquals(0, game.getIntExtra("position", -1));

        level_screen concentration = open(0);
        // Concentration's first cell starts nothing by itself; it shows a dialog, and the game
        // starts only after that dialog's "got it" button.
        cell(concentration, 0).performClick();
        assertNull(shadowOf(concentration).getNextStartedActivity());
        Button gotIt = ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes);
        assertEquals(concentration.getString(R.string.got_it), gotIt.getText().toString());
        gotIt.performClick();
        assertEquals(Concentration.class.getName(), shadowOf(concentration).getNextStartedActivity().getComponent().getClassName());
    }
}
