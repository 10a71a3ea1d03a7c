/*
 * Plays Math Skill level 1 along the player's path: tile 3 of the level screen, its first cell,
 * and then the intent that cell starts. Each round shows eight expression cells and a target.
 * `value` works out a cell's expression, `answerAll` taps matching cells in turn, and `drawable`
 * reads back a cell's background, which is green after a right tap and red after a wrong one.
 * `result` checks the Winner intent, and `retry` presses Winner's retry button, which must restart
 * the same game instance.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MathSkillPlayingTest {
    MathSkill_Playing game;

    @Before
    public void firstRun() {
        // As DashBoard's first run leaves it: only level 1 of Math Skill unlocked.
        Arrays.fill(AppData.ismath, false);
        // Both the in-memory array and the stored copy are set, so the level screen and the later
        // `PreferenceManager` reads start from the same state.
        AppData.ismath[0] = true;
        PreferenceManager.setmathskillBoolean(AppData.ismath);
    }

    // Opens the Math Skill level screen (dashboard tile 3) and taps the first level cell.
    private void openGame() {
        level_screen screen = Robolectric.buildActivity(level_screen.class,
                new Intent().putExtra("Level", 3)).setup().get();
        ((GridView) screen.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.img_back).performClick();
        // The click only records the intent; the game is built from that intent, so it receives
        // exactly the extras the level screen set.
        Intent start = shadowOf(screen).getNextStartedActivity();
        assertEquals(MathSkill_Playing.class.getName(), start.getComponent().getClassName());
        game = Robolectric.buildActivity(MathSkill_Playing.class, start).setup().get();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private TextView cell(int i) {
        return (TextView) ((GridView) game.findViewById(R.id.gridView1)).getChildAt(i).findViewById(R.id.ans_items);
    }

    private int value(int i) {
        // Splits between a digit and the operator that follows it, and again after the operator.
        // For example, "12-3" gives ["12", "-", "3"].
        String[] p = cell(i).getText().toString().split("(?<=\\d)(?=[-+*/])|(?<=[-+*/])");
        int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[2]);
        switch (p[1]) {
            case "+": return a + b;
            case "-": return a - b;
            case "*": return a * b;
            // Division must be exact, so an expression such as 7/2 fails the test instead of
            // rounding down.
            default: assertEquals(0, a % b); return a / b;
        }
    }

    private int target() {
        return Integer.parseInt(text(R.id.txt_target));
    }

    private int drawable(int i) {
        // Runs pending main-looper messages first, so a background change posted by a click is
        // applied before it is read.
        shadowOf(getMainLooper()).idle();
        return shadowOf(cell(i).getBackground()).getCreatedFromResId();
    }

    // Taps, each time, an unanswered expression equal to the shown target, until all are answered.
    private void answerAll() {
        // `done` keeps a cell from being tapped twice when several cells equal the same target.
        boolean[] done = new boolean[8];
        for (int n = 0; n < 8; n++) {
            int i = 0;
            while (done[i] || value(i) != target()) i++;
            done[i] = true;
            cell(i).performClick();
            assertEquals(R.drawable.math_skill_back_green, drawable(i));
        }
    }

    private Intent result(boolean failed) {
        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(Winner.class.getName(), result.getComponent().getClassName());
        assertEquals(failed, result.getBooleanExtra("isFailed", !failed));
        // 3 is the "isBrain" code for Math Skill.
        assertEquals(3, result.getIntExtra("isBrain", 0));
        return result;
    }

    // Winner's retry / next-level button, then the round it starts.
    private void retry(Intent result) {
        // Winner is built from the game's result intent, as the game would start it.
        Robolectric.buildActivity(Winner.class, result).setup().get().findViewById(R.id.img_retry).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(game.isFinishing());
        // Cell 0 back on the plain background shows that a fresh round has begun in the same
        // activity.
        assertEquals(R.drawable.math_skill_back_text, drawable(0));
    }

    @Test
    public void answeringAllEightWinsUnlocksAndNextLevelStartsLevelTwo() {
        openGame();
        // Level 1 allows 30 s; after the next-level retry, level 2 must show 40 s.
        assertEquals("Time: 30", text(R.id.txt_timer));
        assertEquals(8, ((GridView) game.findViewById(R.id.gridView1)).getChildCount());
        assertEquals(R.drawable.math_skill_back_text, drawable(7));
        answerAll();
        Intent won = result(false);
        assertTrue(PreferenceManager.getmathskillBoolean()[1]);
        // A win unlocks only the next level, not the one after it.
        assertFalse(PreferenceManager.getmathskillBoolean()[2]);
        assertEquals(1, PreferenceManager.getmathskillProgressCount());
        retry(won);
        assertEquals("Time: 40", text(R.id.txt_timer));
    }

    @Test
    public void wrongAnswerLosesAndRetryReplaysTheLevel() {
        openGame();
        int i = 0;
        while (value(i) == target()) i++;
        cell(i).performClick();
        assertEquals(R.drawable.math_skill_back_red, drawable(i));
        Intent lost = result(true);
        assertFalse(PreferenceManager.getmathskillBoolean()[1]);
        retry(lost);
        assertEquals("Time: 30", text(R.id.txt_timer));
        answerAll();
        result(false);
    }

    @Test
    public void timeLimitLoses() {
        openGame();
        // After 29 s there is still no result and 1 s remains; one more second must lose.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals("Time: 1", text(R.id.txt_timer));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        result(true);
    }
}
