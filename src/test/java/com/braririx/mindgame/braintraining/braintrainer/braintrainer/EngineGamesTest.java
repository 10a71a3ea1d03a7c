/*
 * Drives the engine-based Concentration and QuickSearch game activities under Robolectric. `idle`
 * advances the paused main looper so timed movement and game timers play out. `tap` then touches a
 * scene entity through the content view. Finally, `result` checks the Winner intent the game
 * starts. The tests also seed `PreferenceManager` and read static fields such as
 * `Concentration.OddObj`, so they depend on the game filling those during setup.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EngineGamesTest {

    /**
     * Creates, starts and resumes the game with the level index as the "position" extra, so the
     * returned activity is already on screen.
     */
    private static <T extends Activity> T start(Class<T> game, int position) {
        return Robolectric.buildActivity(game, new Intent().putExtra("position", position)).setup().get();
    }

    /**
     * Moves the main looper's clock forward by `millis` and runs every message that falls due in
     * that span; this is the only way game time passes in these tests.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A touch down and up on the game's content view at a point of the 480x800 scene. */
    private static void tap(Activity a, Entity e) {
        // The first child of the content frame is taken as the engine's render view; touches are
        // dispatched there, not to the entity.
        View v = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // Scales the entity's centre from scene units to view pixels. For example, an entity at x
        // 100 with width 64 on a 960-pixel-wide view lands at (100 + 32) * 960 / 480 = 264.
        float x = (e.getX() + e.getWidth() / 2) * v.getWidth() / 480, y = (e.getY() + e.getHeight() / 2) * v.getHeight() / 800;
        // Down and up at the same point and the same time read as a single tap.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Pops the next started intent, so a second call sees the next one. The "isFailed" default is
     * the opposite of the expected value, so a missing extra fails the check.
     */
    private static Intent result(Activity a, int game, boolean failed) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Winner.class.getName(), i.getComponent().getClassName());
        assertEquals(failed, i.getBooleanExtra("isFailed", !failed));
        assertEquals(game, i.getIntExtra("isBrain", -1));
        assertTrue(a.isFinishing());
        return i;
    }

    /** Plays Concentration level 2 to the moment the balls stop; returns the odd ball first. */
    private static List<Sprite> concentrationStopped(Concentration a) {
        // Copies `birds` so that inserting the odd ball below does not change the game's own list.
        List<Sprite> balls = new ArrayList<>(a.birds);
        Sprite odd = Concentration.OddObj, white = balls.get(0);
        assertEquals(3, balls.size());
        float x = odd.getX();
        // One second in, the odd ball must have moved at least one unit and must still look
        // different from the white balls.
        idle(1000);
        assertNotEquals(x, odd.getX(), 1);
        assertNotSame(white.getTextureRegion(), odd.getTextureRegion());
        // By 5.1 s the odd ball shares the white texture, so it can no longer be told apart by
        // look.
        idle(4100);
        assertSame(white.getTextureRegion(), odd.getTextureRegion());
        // After 15.2 s in all, the position must hold still for another second, which means the
        // balls have stopped.
        idle(10100);
        float[] at = {odd.getX(), odd.getY()};
        idle(1000);
        assertArrayEquals(at, new float[]{odd.getX(), odd.getY()}, 0);
        // The odd ball goes first, so callers take it with `get(0)` and the other balls with
        // `subList(1, …)`.
        balls.add(0, odd);
        return balls;
    }

    @Test
    public void concentrationOddBallWinsAndUnlocksNextLevel() {
        // Levels 0 and 1 start unlocked; winning at position 1 must then unlock index 2 and count
        // one unit of progress.
        PreferenceManager.setConcentBoolean(new boolean[]{true, true});
        Concentration a = start(Concentration.class, 1);
        tap(a, concentrationStopped(a).get(0));
        // 5 is the "isBrain" code expected for Concentration; `false` means the round was won.
        result(a, 5, false);
        assertTrue(PreferenceManager.getConcentBoolean()[2]);
        assertEquals(1, PreferenceManager.getConcentrateProgressCount());
    }

    @Test
    public void concentrationSheepSizeFollowsTheStartedLevel() {
        // Level 7 must give a 64-wide odd sprite and level 6 a 96-wide one; both read the static
        // `OddObj`, which each start replaces.
        start(Concentration.class, 7);
        assertEquals(64, ((Sprite) Concentration.OddObj).getWidth(), 0);
        start(Concentration.class, 6);
        assertEquals(96, ((Sprite) Concentration.OddObj).getWidth(), 0);
    }

    @Test
    public void aLeftConcentrationGameDoesNotActOnTheNext() {
        // The first game is left by back after 2 s and then fully destroyed before the second game
        // starts.
        ActivityController<Concentration> left = Robolectric.buildActivity(Concentration.class, new Intent().putExtra("position", 1)).setup();
        idle(2000);
        left.get().onBackPressed();
        left.pause().stop().destroy();
        Concentration a = start(Concentration.class, 1);
        idle(13500); // the left game's clicks would count from 13.1 s
        tap(a, Concentration.OddObj);
        // No result may be started, so nothing the destroyed game scheduled may judge taps in the
        // new one.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void concentrationOtherBallLoses() {
        Concentration a = start(Concentration.class, 1);
        List<Sprite> balls = concentrationStopped(a);
        for (Sprite b : balls.subList(1, balls.size()))
            if (!balls.get(0).contains(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2)) {
                tap(a, b);
                break;
            }
        result(a, 5, true);
    }

    /**
     * Collects only direct `Sprite` children of the scene; text and other entities are skipped.
     */
    private static List<Sprite> balloons(QuickSearchGameActivity a) {
        Scene s = a.getEngine().getScene();
        List<Sprite> list = new ArrayList<>();
        for (int i = 0; i < s.getChildCount(); i++)
            if (s.getChildByIndex(i) instanceof Sprite) list.add((Sprite) s.getChildByIndex(i));
        return list;
    }

    /**
     * Matches a balloon by the number in its first child `Text`. It throws when no balloon has
     * that label, for example once that balloon has been removed.
     */
    private static Sprite balloon(QuickSearchGameActivity a, int n) {
        for (Sprite b : balloons(a))
            if (Integer.parseInt(((Text) b.getChildByIndex(0)).getText().toString()) == n) return b;
        throw new AssertionError(n);
    }

    @Test
    public void quickSearchBalloonsFallAndTappingDownFromTheHighestWins() {
        QuickSearchGameActivity a = start(QuickSearchGameActivity.class, 0);
        List<Sprite> list = balloons(a);
        assertEquals(10, list.size());
        List<Integer> labels = new ArrayList<>();
        for (Sprite b : list) labels.add(Integer.parseInt(((Text) b.getChildByIndex(0)).getText().toString()));
        // The scene order of the labels must differ from 1 to 10 in sequence, which checks that
        // the grid was shuffled.
        assertNotEquals("shuffled over the grid", Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), labels);
        float top = 800, bottom = 0;
        idle(3000);
        for (Sprite b : list) {
            top = Math.min(top, b.getY());
            bottom = Math.max(bottom, b.getY() + b.getHeight());
        }
        // After 3 s the lowest bottom edge must sit at 800, within 3 units, and the highest top
        // must be above 800 - 192 = 608. That shows the balloons landed and stacked instead of
        // sharing the floor.
        assertEquals(800, bottom, 3);
        assertTrue("stacked, not fallen through each other", top < 800 - 2 * 96);

        // Tapping 1 first must show a dialog whose message ends in " 10", while scene child 14
        // shows the time string followed by 22.
        tap(a, balloon(a, 1));
        idle(100);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(((TextView) d.findViewById(R.id.txt_message)).getText().toString().endsWith(" 10"));
        assertEquals(a.getString(R.string.time) + "22", ((Text) a.getEngine().getScene().getChildByIndex(14)).getText().toString());

        Sprite ten = balloon(a, 10);
        tap(a, ten);
        tap(a, ten); // where the found balloon was: nothing is there now
        idle(100);
        // After the tap on 10, a second tap on its empty spot and 100 ms more, the time text must
        // still read 22.
        assertEquals(a.getString(R.string.time) + "22", a.elapsedText.getText().toString());
        // The remaining balloons, 9 down to 1, win with code 6 and unlock level index 1.
        for (int n = 9; n >= 1; n--) tap(a, balloon(a, n));
        result(a, 6, false);
        assertTrue(PreferenceManager.getQuickBoolean()[1]);
    }

    @Test
    public void quickSearchTiltMovesBalloonsAndTimeOutLoses() {
        QuickSearchGameActivity a = start(QuickSearchGameActivity.class, 0);
        // An accelerometer event with full gravity on the x axis, sent to every listener the game
        // registered.
        SensorEvent tilt = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{SensorManager.GRAVITY_EARTH, 0, 0}).build();
        shadowOf((SensorManager) a.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(tilt);
        idle(3000);
        // After 3 s, every balloon's left edge must lie in the left half of the 480-wide scene.
        for (Sprite b : balloons(a)) assertTrue(b.getX() < 240);
        // With no taps, 30 s in all must end in a loss.
        idle(27000);
        result(a, 6, true);
    }
}
