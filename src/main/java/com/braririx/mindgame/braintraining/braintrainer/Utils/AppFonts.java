/*
 * Loads one shared typeface from assets when the class is first used, so AppData.context must
 * already be set by then.
 */
package com.braririx.mindgame.braintraining.braintrainer.Utils;

import android.graphics.Typeface;

public class AppFonts {

    public static Typeface typeface = Typeface.createFromAsset(AppData.context.getAssets(), "fonts/PoetsenOne-Regular.ttf");
}
