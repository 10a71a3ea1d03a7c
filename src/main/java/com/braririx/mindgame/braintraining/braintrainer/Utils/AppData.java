/*
 * Holds process-wide mutable static state: screen size ints, per-category boolean arrays, two
 * index-matched lists of game labels and drawable ids, and a Context. context must be set before
 * AppFonts is first loaded, because AppFonts' static initializer reads it to reach the assets.
 */
package com.braririx.mindgame.braintraining.braintrainer.Utils;

import android.content.Context;

import com.mayur.com.braririx.mindgame.braintraining.braintrainer.R;

public class AppData {


    public static int Width,Hieght;

    public static boolean isBrain[] = new boolean[15];
    public static boolean isFaces[] = new boolean[15];
    public static boolean isMemory[] = new boolean[15];
    public static boolean isColor[] = new boolean[15];
    public static boolean ismath[] = new boolean[15];
    public static boolean isConcent[] = new boolean[15];
    public static boolean isQuick[] = new boolean[15];
    public static boolean isMulti[] = new boolean[15];
    public static boolean isDash[] = new boolean[8];

    /**
     * logo_text_list and logo_image are matched by index, with 8 entries each, so an entry added
     * to one must go into the other at the same position.
     */
    public static String[] logo_text_list = new String[]{
            "Concentration",
            "QuickSearch",
            "MultiPlaying",
            "Math Skill",
            "Left Vs Right Mind",
            "Memory Power",
            "Recognize Faces",
            "Color Vs Mind",
    };
    public static int[] logo_image = new int[]{
            R.drawable.concentration,
            R.drawable.quick_search_skill,
            R.drawable.multi_tasking,
            R.drawable.math,
            R.drawable.brainvsbrain,
            R.drawable.object_identify_logo,
            R.drawable.remember_faces_skill,
            R.drawable.clr_vs_brain,
    };

    public static Context context;


}
