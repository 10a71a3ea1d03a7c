/*
 * Plays Memory Power level 1. Objects appear one by one in a zoom view, then a grid shows and the
 * player taps the shown objects in order. Choreographer frames are paused so animations advance
 * only with the looper clock. `watchSequence` steps one frame at a time and records each new zoom
 * drawable as its `Items_Array` index, which is also its grid position. `result` checks the Winner
 * intent and builds Winner from it so the test can press its buttons.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemoryPlayingTest {
    Memory_Playing game;
    GridView grid;

    @Before
    public void firstRun() {
        // As DashBoard's first run leaves it: only level 1 of Memory Power unlocked.
        Arrays.fill(AppData.isMemory, false);
        // Both the static array and the stored preference are set, since the game and the level
        // screen may read either.
        AppData.isMemory[0] = true;
        PreferenceManager.setMemoryBoolean(AppData.isMemory);
    }

    // Opens the Memory Power level screen (dashboard tile 5) and taps the first level cell.
    private void openGame() {
        level_screen screen = Robolectric.buildActivity(level_screen.class,
                new Intent().putExtra("Level", 5)).setup().get();
        ((GridView) screen.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.img_back).performClick();
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(Memory_Playing.class.getName(), start.getComponent().getClassName());
        ShadowChoreographer.setPaused(true); // frames, so the zoom animations, follow the clock
        game = Robolectric.buildActivity(Memory_Playing.class, start).setup().get();
        grid = (GridView) game.findViewById(R.id.gridView1);
    }

    // Watches the zoom view until the grid shows; returns the grid positions of the shown objects.
    private List<Integer> watchSequence() {
        List<Integer> shown = new ArrayList<>();
        ImageView zoom = (ImageView) game.findViewById(R.id.img_zoom);
        // Steps at most 3000 frames, stopping as soon as the grid is visible.
        for (int t = 0; t < 3000 && grid.getVisibility() != View.VISIBLE; t++) {
            game.onBackPressed(); // ignored until the sequence ends
            // Back during the sequence must not open the exit dialog.
            assertNull(ShadowDialog.getLatestDialog());
            int id = shadowOf(zoom.getDrawable()).getCreatedFromResId();
            // Equal drawables on consecutive frames count once, so each showing adds one entry;
            // the `Integer` is unboxed, so the values are compared.
            if (shown.isEmpty() || shown.get(shown.size() - 1) != indexOf(id)) shown.add(indexOf(id));
            frame();
        }
        // Once the grid shows, the zoom view must be gone.
        assertEquals(View.GONE, zoom.getVisibility());
        return shown;
    }

    // One frame; with frames paused, messages sent behind a layout pass also wait for it.
    private void frame() {
        shadowOf(getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    private int indexOf(int drawable) {
        int i = 0;
        while (Memory_Playing.Items_Array[i] != drawable) i++;
        return i;
    }

    private void tap(int position) {
        // One frame first, so work posted by the previous tap runs before this tap.
        frame();
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    private Winner result(boolean failed) {
        Intent i = shadowOf(game).getNextStartedActivity();
        assertEquals(Winner.class.getName(), i.getComponent().getClassName());
        assertEquals(failed, i.getBooleanExtra("isFailed", !failed));
        // 1 is the "isBrain" code for Memory Power.
        assertEquals(1, i.getIntExtra("isBrain", 0));
        return Robolectric.buildActivity(Winner.class, i).setup().get();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        frame();
    }

    @Test
    public void tapsInShownOrderWinAndUnlockNextLevel_thenNextLevelStarts() {
        openGame();
        List<Integer> shown = watchSequence();
        assertEquals(3, shown.size());
        for (int p : shown) {
            tap(p);
            // After each right tap, `img_star1` must show the object just tapped.
            assertEquals(Memory_Playing.Items_Array[p],
                    shadowOf(((ImageView) game.findViewById(R.id.img_star1)).getDrawable()).getCreatedFromResId());
        }
        Winner winner = result(false);
        assertTrue(PreferenceManager.getMemoryBoolean()[1]);
        assertFalse(PreferenceManager.getMemoryBoolean()[2]);
        assertTrue(AppData.isMemory[1]);
        assertEquals(1, PreferenceManager.getMemoryProgressCount());
        Robolectric.buildActivity(DashBoard.class).setup();
        // 1 of 15 levels is 6.67 percent, stored rounded down as 6.
        assertEquals(6, PreferenceManager.getMemoryPercent()); // 1 of 15 levels
        level_screen screen = Robolectric.buildActivity(level_screen.class, new Intent().putExtra("Level", 5)).setup().get();
        GridView cells = (GridView) screen.findViewById(R.id.listView);
        // One frame lets the grid lay out its children before they are read.
        frame();
        assertEquals(View.GONE, cells.getChildAt(1).findViewById(R.id.img_lock).getVisibility());
        assertEquals(View.VISIBLE, cells.getChildAt(2).findViewById(R.id.img_lock).getVisibility());

        click(winner, R.id.img_retry); // the next-level button
        // The next-level button must move the same game instance to `level_pos` 1 and play a new
        // three-object sequence.
        assertEquals(1, game.level_pos);
        assertEquals(3, watchSequence().size());

        // Back after the sequence asks to exit; yes counts toward the rate prompt and closes.
        game.onBackPressed();
        // Pressing "yes" on the exit dialog must count once toward the rate prompt and finish the
        // game.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertEquals(1, PreferenceManager.getRateuscount());
        assertTrue(game.isFinishing());
    }

    @Test
    public void wrongTapLoses_thenRetryReplaysTheLevel() {
        openGame();
        List<Integer> shown = watchSequence();
        tap(shown.get(0));
        // Taps a position other than the second shown one: 1 when that position is 0, otherwise 0.
        tap(shown.get(1) == 0 ? 1 : 0);
        Winner winner = result(true);
        assertFalse(PreferenceManager.getMemoryBoolean()[1]);
        click(winner, R.id.img_retry);
        assertEquals(0, game.level_pos);
        // Retry must clear the star left by the first right tap and replay level 0.
        assertNull(((ImageView) game.findViewById(R.id.img_star1)).getDrawable());
        assertEquals(3, watchSequence().size());
    }
}
