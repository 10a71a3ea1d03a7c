/*
 * Tests the Multi Task game: surviving a 60-second round wins, three wrong verdicts lose, tapping
 * one question twice counts once, and play pauses while the activity is away. `misjudgeTop` reads
 * the top question, works out its answer and taps the opposite verdict, so each call costs one
 * mistake. The tests reset static state in `Winner` and `AppData`, set up `DashBoard` first, and
 * hand started intents to `AppStart.start` to obtain the next activity.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Works the top question out as a player would and taps the wrong verdict on it. */
    private static void misjudgeTop(MultiTaskActivity game) {
        misjudgeTop(game, 1);
    }

    /**
     * The question reads "a op b", where "X" multiplies and any other operator divides. For
     * example, "6 X 3" gives 18; if the shown answer is "18 ?" the verdict is right, so
     * `wrong_top` is tapped.
     */
    private static void misjudgeTop(MultiTaskActivity game, int taps) {
        String[] q = ((TextView) game.findViewById(R.id.img_que)).getText().toString().split(" ");
        int a = Integer.parseInt(q[0]), b = Integer.parseInt(q[2]);
        int answer = q[1].equals("+") ? a + b : q[1].equals("-") ? a - b : q[1].equals("X") ? a * b : a / b;
        String shown = ((TextView) game.findViewById(R.id.img_ans)).getText().toString();
        boolean right = shown.equals(answer + " ?");
        for (int i = 0; i < taps; i++) {
            // Every tap goes to the same wrong button, so a count of 2 tests a double tap on one
            // question.
            game.findViewById(right ? R.id.wrong_top : R.id.right_top).performClick();
        }
        // 200 ms lets the work posted by the verdict run before the caller checks anything.
        idle(200);
    }

    @Test
    public void sixtySecondsWinThenNextLevelIsLostAfterThreeMistakes() throws Exception {
        Arrays.fill(AppData.isMulti, false);
        // Clears the static result state that other games may leave behind.
        Winner.score = null;
        Winner.position = 9; // left by another game's result
        Robolectric.buildActivity(DashBoard.class).setup();
        MultiTaskActivity game = Robolectric.buildActivity(MultiTaskActivity.class, new Intent().putExtra("position", 0)).setup().get();
        // At 59 s there is no result yet; 1.1 s more must win with code 7 and unlock level index
        // 1.
        idle(59000);
        assertEquals(null, shadowOf(game).getNextStartedActivity());
        idle(1100);
        Intent won = shadowOf(game).getNextStartedActivity();
        assertFalse(won.getBooleanExtra("isFailed", true));
        assertEquals(7, won.getIntExtra("isBrain", -1));
        assertTrue(PreferenceManager.getMultiBoolean()[1]);

        Winner winner = (Winner) AppStart.start(won);
        // Retry after a win must start the next level, position 1.
        winner.findViewById(R.id.img_retry).performClick();
        Intent next = shadowOf(winner).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("position", -1));
        game = (MultiTaskActivity) AppStart.start(next);
        // Three wrong verdicts on that level must lose, whatever the earlier win left in static
        // state.
        for (int i = 0; i < 3; i++) {
            misjudgeTop(game);
        }
        Intent lost = shadowOf(game).getNextStartedActivity();
        assertTrue(lost.getBooleanExtra("isFailed", false));
        assertEquals(7, lost.getIntExtra("isBrain", -1));
    }

    @Test
    public void aWinLeftThroughRateOrShareLetsTheNextGameBeLost() throws Exception {
        Winner.score = null;
        Robolectric.buildActivity(DashBoard.class).setup();
        // Leaving the win through either rate or share must still let the following level-1 game
        // be lost.
        for (int button : new int[]{R.id.img_rate, R.id.img_share}) {
            MultiTaskActivity game = Robolectric.buildActivity(MultiTaskActivity.class, new Intent().putExtra("position", 0)).setup().get();
            idle(60100);
            AppStart.start(shadowOf(game).getNextStartedActivity()).findViewById(button).performClick();
            game = Robolectric.buildActivity(MultiTaskActivity.class, new Intent().putExtra("position", 1)).setup().get();
            for (int i = 0; i < 3; i++) {
                misjudgeTop(game);
            }
            assertTrue(shadowOf(game).getNextStartedActivity().getBooleanExtra("isFailed", false));
        }
    }

    private static ActivityController<MultiTaskActivity> levelOne() {
        Winner.score = null;
        Robolectric.buildActivity(DashBoard.class).setup();
        return Robolectric.buildActivity(MultiTaskActivity.class, new Intent().putExtra("position", 0)).setup();
    }

    @Test
    public void aQuestionTappedTwiceIsJudgedOnce() {
        MultiTaskActivity game = levelOne().get();
        // Two taps on one question cost a single heart: `heart_3` is hidden while `heart_2` stays
        // shown.
        misjudgeTop(game, 2);
        assertEquals(View.GONE, game.findViewById(R.id.heart_3).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.heart_2).getVisibility());
    }

    @Test
    public void theNextQuestionsBarRunsAlone() throws Exception {
        MultiTaskActivity game = levelOne().get();
        game.findViewById(R.id.right_top).performClick();
        idle(200);
        // The real sleep lets any timer on another thread run, and `idle(0)` then drains what it
        // posted. At one step per 100 ms, about 1.2 s allows at most 12 steps, so a second ticker
        // on the bar would exceed that.
        Thread.sleep(1000);
        idle(0);
        int progress = ((ProgressBar) game.findViewById(R.id.progress_top)).getProgress();
        assertTrue("one step each 100 ms, not two: " + progress, progress <= 12);
    }

    @Test
    public void timeAwayIsNotPlayedAndTheGameGoesOnOnReturn() {
        ActivityController<MultiTaskActivity> controller = levelOne();
        // 5 s played, then 30 s away, then 54 s more makes 59 s of play with no result; 1.1 s more
        // must win. If the time away were counted, the round would end early.
        idle(5000);
        controller.pause().stop();
        idle(30000);
        controller.restart().resume();
        idle(54000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        idle(1100);
        assertFalse(shadowOf(controller.get()).getNextStartedActivity().getBooleanExtra("isFailed", true));
    }
}
