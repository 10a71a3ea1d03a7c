/*
 * Tests Brain_Playing: a win unlocks the next level, a loss or timeout does not, and "next level"
 * after the last level closes the game. answer() reads the word and its ink from the screen to tap
 * right or wrong. Results are checked on the Winner intent and in the brain unlock flags that
 * PreferenceManager stores. Winner's retry button is clicked and the main looper is idled so the
 * posted message reaches the game's handler.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrainPlayingTest {

    @Before
    public void freshInstall() {
        // Clears the static unlock flags left by earlier tests before a DashBoard is built.
        Arrays.fill(AppData.isBrain, false);
        Robolectric.buildActivity(DashBoard.class).setup();
    }

    private static Brain_Playing play(int level) {
        return Robolectric.buildActivity(Brain_Playing.class, new Intent().putExtra("position", level)).setup().get();
    }

    /** Reads the word and its ink as a player would and taps the right or the wrong answer. */
    private static void answer(Brain_Playing game, boolean correctly) {
        TextView word = game.findViewById(R.id.txt_color);
        // The word's position in colorNameArray; this requires the shown text to be one of those
        // names.
        int name = Arrays.asList(game.colorNameArray).indexOf(word.getText().toString());
        int ink = 0;
        // Finds the ink's index by comparing resolved colours; this requires the text colour to
        // come from colorArray.
        while (game.getColor(game.colorArray[ink]) != word.getCurrentTextColor()) {
            ink++;
        }
        // The right answer is img_right when name and ink match. When correctly is false the check
        // flips, so the other button is tapped.
        game.findViewById((name == ink) == correctly ? R.id.img_right : R.id.img_wrong).performClick();
    }

    private static Intent result(Brain_Playing game, boolean failed) {
        Intent winner = shadowOf(game).getNextStartedActivity();
        assertEquals(Winner.class.getName(), winner.getComponent().getClassName());
        assertEquals(0, winner.getIntExtra("isBrain", -1));
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(failed, winner.getBooleanExtra("isFailed", !failed));
        return winner;
    }

    @Test
    public void tenRightAnswersWinLevelOneAndNextLevelAsksFifteen() throws Exception {
        Brain_Playing game = play(0);
        // The score shows 1 through 9 after each answer, and the tenth right answer wins level 0.
        for (int i = 0; i < 9; i++) {
            answer(game, true);
            assertEquals("" + (i + 1), ((TextView) game.findViewById(R.id.txt_score_count)).getText().toString());
        }
        answer(game, true);
        Winner winner = (Winner) AppStart.start(result(game, false));
        assertTrue(PreferenceManager.getBrainBoolean()[1]);
        assertFalse(PreferenceManager.getBrainBoolean()[2]);
        assertEquals(1, PreferenceManager.getBrainProgressCount());

        // Retry after a win advances to level 1, where 15 right answers are needed.
        winner.findViewById(R.id.img_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, game.level_pos);
        for (int i = 0; i < 15; i++) {
            answer(game, true);
        }
        result(game, false);
        assertTrue(PreferenceManager.getBrainBoolean()[2]);
    }

    @Test
    public void wrongAnswerOrTimeoutLosesAndReplayDoesNotUnlock() throws Exception {
        Brain_Playing game = play(0);
        // A wrong answer loses, and retry after a loss stays on level 0.
        answer(game, false);
        Winner winner = (Winner) AppStart.start(result(game, true));
        winner.findViewById(R.id.img_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, game.level_pos);
        // Five seconds pass without a result, so the new round's time has not run out yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(null, shadowOf(game).getNextStartedActivity());
        // The timer is paused for the five seconds the dialog stays open. After "no", another 1.2
        // s runs the clock out as a loss.
        game.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        result(game, true);
        assertFalse(PreferenceManager.getBrainBoolean()[1]);
    }

    @Test
    public void nextLevelAfterTheLastLevelOnlyClosesTheGame() throws Exception {
        Brain_Playing game = play(14);
        // 80 right answers win level 14, the last level, and "next level" then only finishes the
        // game.
        for (int i = 0; i < 80; i++) {
            answer(game, true);
        }
        ((Winner) AppStart.start(result(game, false))).findViewById(R.id.img_retry).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertTrue(game.isFinishing());
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }
}
