/*
 * Checks DashBoard's tile taps and the locked tile's video icon both without and with ad fill,
 * using the static MobileAds.fill flag. The main looper is idled so that ad responses and delayed
 * starts happen.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void noFill() {
        // Cleared after each test so later tests run without fill.
        MobileAds.fill = false;
    }

    private static DashBoard dashboard() {
        DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the ad requests are answered
        return dash;
    }

    /**
     * Clicks the img_back of a laid-out grid child, which is the same path a user's tap takes.
     */
    private static void tap(DashBoard dash, int tile) {
        ((GridView) dash.findViewById(R.id.gridView)).getChildAt(tile).findViewById(R.id.img_back).performClick();
    }

    private static void tapVideoIcon() {
        // Uses the latest dialog, which is the one the locked tile just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tileOpensLevelAfterAnyInterstitialAndVideoRewards() {
        DashBoard dash = dashboard();
        tap(dash, 0);
        // Without fill, the first tile starts level_screen immediately, with Level 0.
        Intent level = shadowOf(dash).getNextStartedActivity();
        assertEquals(level_screen.class.getName(), level.getComponent().getClassName());
        assertEquals(0, level.getIntExtra("Level", -1));
        tap(dash, 1); // locked: the collect-medals dialog
        tapVideoIcon();
        // Without a loaded video, the icon only shows a toast and adds no medals.
        assertEquals("Video Loading Process is Running....!!", ShadowToast.getTextOfLatestToast());

        MobileAds.fill = true;
        // A new dashboard is built so its ad requests are made while fill is on.
        dash = dashboard();
        tap(dash, 0);
        assertNull(shadowOf(dash).getNextStartedActivity()); // the interstitial is showing
        // Idling the main looper lets the delayed level start go through.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(dash).getNextStartedActivity().getIntExtra("Level", -1));
        tap(dash, 1);
        tapVideoIcon();
        // With fill, finishing the video raises the rewarded count to 40, and the dialog text
        // reports it.
        assertEquals(40, PreferenceManager.getRewardedCount());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        assertTrue(message.getText().toString().startsWith("You Have Collect 40 Medals"));
    }
}
