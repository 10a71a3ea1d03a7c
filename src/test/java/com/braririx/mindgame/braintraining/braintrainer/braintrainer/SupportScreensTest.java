/*
 * Covers the Faces, Colour vs Brain and Help screens. `views` walks a view tree and collects every
 * view with a given id, which is how list cells are reached. `start` builds a screen with one int
 * extra, and `failed` pops the Winner intent and returns its "isFailed" value. `drag` replays a
 * long-press drag between two cells of a list.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first, parent before children, so matches come back in child order.
     */
    private static List<View> views(View root, int id, List<View> found) {
        if (root.getId() == id) found.add(root);
        // The `instanceof` check in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            views(((ViewGroup) root).getChildAt(i), id, found);
        return found;
    }

    private static <T extends Activity> T start(Class<T> screen, String extra, int value) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, value)).setup().get();
    }

    private static boolean failed(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Winner.class.getName(), next.getComponent().getClassName());
        // A missing "isFailed" extra reads as a win.
        return next.getBooleanExtra("isFailed", false);
    }

    @Test
    public void facesGridJudgesATap() {
        ActivityController<Faces_Playing> controller = Robolectric.buildActivity(Faces_Playing.class,
                new Intent(RuntimeEnvironment.getApplication(), Faces_Playing.class).putExtra("position", 0)).setup();
        Faces_Playing faces = controller.get();
        idle(30000); // the three faces zoom in one after another, then the grid shows
        assertEquals(View.VISIBLE, faces.memory_const_group.getVisibility());
        assertEquals(View.VISIBLE, faces.findViewById(R.id.que).getVisibility());
        // Taps the cell after the right one, wrapping around; with `index` 2, cell 0 is tapped.
        views(Faces_Playing.recyclerView, R.id.img_items, new ArrayList<>()).get((faces.index + 1) % 3).performClick();
        assertTrue(failed(faces));
        controller.pause().stop().destroy(); // home from the result screen

        // A fresh game at level 0 for the right tap.
        faces = start(Faces_Playing.class, "position", 0);
        idle(30000);
        List<View> cells = views(Faces_Playing.recyclerView, R.id.img_items, new ArrayList<>());
        assertEquals(3, cells.size());
        cells.get(faces.index).performClick();
        // The right tap gives no result at once; after 1 s it must win and unlock level index 1.
        assertNull(shadowOf(faces).getNextStartedActivity());
        idle(1000);
        assertFalse(failed(faces));
        assertTrue(PreferenceManager.getFacesBoolean()[1]);
    }

    private static void drag(View list, int from, int to) {
        List<View> cells = views(list, R.id.color_items, new ArrayList<>());
        // Each touch point is a cell's window position minus the list's, plus half the cell size,
        // so it hits the cell's centre in list coordinates.
        int[] origin = new int[2], at = new int[2];
        list.getLocationInWindow(origin);
        // All three events share one down time, so the list treats them as a single gesture.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            View cell = cells.get(action == MotionEvent.ACTION_DOWN ? from : to);
            cell.getLocationInWindow(at);
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] - origin[0] + cell.getWidth() / 2f, at[1] - origin[1] + cell.getHeight() / 2f, 0));
            // Waiting past the long-press timeout after down starts the drag; move and up then
            // land on the target cell.
            idle(action == MotionEvent.ACTION_DOWN ? ViewConfiguration.getLongPressTimeout() + 100 : 100);
        }
    }

    @Test
    public void coloursDraggedBackIntoOrderAreJudged() {
        ColorVsBrain_Playing colour = start(ColorVsBrain_Playing.class, "position", 1);
        idle(6000 + 2000); // four colours show for 6 s, are shuffled, then can be dragged
        assertEquals(View.VISIBLE, colour.btn_form.getVisibility());
        // Dragging cell 0 to cell 3 moves the first colour to the end, the same as rotating by -1:
        // [a, b, c, d] becomes [b, c, d, a].
        ArrayList<Integer> expected = new ArrayList<>(colour.StoreRandomNumber);
        Collections.rotate(expected, -1);
        drag(colour.recyclerView, 0, 3);
        assertEquals(expected, colour.StoreRandomNumber);
        // For each i, drags the colour that belongs at i from its current place to i. Each move
        // only shifts cells from i onward, so earlier positions stay settled.
        for (int i = 0; i < expected.size(); i++)
            drag(colour.recyclerView, colour.StoreRandomNumber.indexOf(colour.BeforeStoreRandomNumber.get(i)), i);
        assertEquals(colour.BeforeStoreRandomNumber, colour.StoreRandomNumber);
        colour.btn_form.performClick();
        assertFalse(failed(colour));
    }

    @Test
    public void helpPagesThroughItsTwoPages() {
        Help_Screen help = start(Help_Screen.class, "level", 2);
        // The help for level 2 has two pages, held as pager children 0 and 1.
        ViewGroup first = (ViewGroup) help.viewPager.getChildAt(0), last = (ViewGroup) help.viewPager.getChildAt(1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.grop1).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.grop1).getVisibility());
        first.findViewById(R.id.txt_next).performClick();
        assertEquals(1, help.viewPager.getCurrentItem());
        assertEquals(View.GONE, last.findViewById(R.id.txt_skip).getVisibility());
        // Next on the last page must finish the help screen, just as skip does on the first page.
        last.findViewById(R.id.txt_next).performClick();
        assertTrue(help.isFinishing());

        help = start(Help_Screen.class, "level", 2);
        help.viewPager.getChildAt(0).findViewById(R.id.txt_skip).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void everyHelpShowsItsNextButtonWholeAndLevelWithSkip() {
        for (int level = 0; level < 8; level++) {
            View page = start(Help_Screen.class, "level", level).viewPager.getChildAt(0);
            View skip = page.findViewById(R.id.txt_skip), next = page.findViewById(R.id.txt_next);
            Rect shown = new Rect();
            assertTrue(next.getGlobalVisibleRect(shown));
            // A visible rect as tall as the button means it is not clipped; it must also share its
            // top edge with skip.
            assertEquals("help " + level, next.getHeight(), shown.height());
            assertEquals("help " + level, skip.getTop(), next.getTop());
        }
    }
}
