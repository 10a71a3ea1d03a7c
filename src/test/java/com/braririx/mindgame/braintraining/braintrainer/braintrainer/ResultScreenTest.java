/*
 * Checks the Winner result screen built directly from an intent carrying "isBrain" and "isFailed".
 * It covers the loss and win messages, rate opening an `ACTION_VIEW` and share an `ACTION_SEND`,
 * and next-level after the last Faces level closing that game.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    /**
     * Winner is built without any game behind it, so only the two extras drive what it shows.
     */
    private static Winner result(int game, boolean failed) {
        return Robolectric.buildActivity(Winner.class,
                new Intent().putExtra("isBrain", game).putExtra("isFailed", failed)).setup().get();
    }

    @Test
    public void lostAndWonLookAndTheRateAndShareButtons() {
        Winner lost = result(4, true);
        assertEquals(lost.getString(R.string.sorry_msg), ((TextView) lost.findViewById(R.id.txt_msj)).getText().toString());
        Winner won = result(4, false);
        assertEquals(won.getString(R.string.win_msg), ((TextView) won.findViewById(R.id.txt_msj)).getText().toString());
        won.findViewById(R.id.img_rate).performClick();
        // Each click starts one activity, which the assertion pops, so the share check sees only
        // the share intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(won).getNextStartedActivity().getAction());
        won.findViewById(R.id.img_share).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(won).getNextStartedActivity().getAction());
    }

    @Test
    public void nextLevelAfterTheLastFacesLevelClosesTheGame() {
        Robolectric.buildActivity(DashBoard.class).setup();
        // Position 14 is the last Faces level; the activity stays running while a separate Winner
        // is built for code 2.
        Faces_Playing faces = Robolectric.buildActivity(Faces_Playing.class, new Intent().putExtra("position", 14)).setup().get();
        result(2, false).findViewById(R.id.img_retry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After next-level and one looper drain, the running Faces game must be finishing.
        assertTrue(faces.isFinishing());
    }
}
