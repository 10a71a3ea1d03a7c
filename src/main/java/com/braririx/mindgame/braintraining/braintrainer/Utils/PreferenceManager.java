/*
 * Acts as the app's Application class and as a static key-value store over one SharedPreferences
 * file named "Brain Training". onCreate assigns sharedPreferences, so it must run before any
 * static getter or setter; until then every accessor throws a NullPointerException. Each game
 * category keeps int progress, percent and count values, plus a boolean array flattened into a
 * size key and one key per index. The class also offers device checks (lock screen, foreground,
 * network), banner ad loading and Answers event logging, which relies on Fabric being started in
 * onCreate.
 */
package com.braririx.mindgame.braintraining.braintrainer.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import io.fabric.sdk.android.Fabric;

import java.util.List;

/**
 * Extends MultiDexApplication, so the manifest must name this class as the application for
 * onCreate and attachBaseContext to run.
 */
public class PreferenceManager extends MultiDexApplication{

    /**
     * Setters here write through apply(), which updates the in-memory map at once and persists to
     * disk in the background, so a following getter sees the new value before the disk write
     * finishes.
     */
    public static void setMedalCount(int MEDAL_COUNT) {
        sharedPreferences.edit().putInt("medal_count", MEDAL_COUNT).apply();
    }

    /**
     * Int getters return 0 for a key never written, so a fresh install reads as zero.
     */
    public static int getMedalCount() {
        return sharedPreferences.getInt("medal_count",0);
    }

    /**
     * Each category keeps three independent ints under <Name>Progress, <Name>Percent and
     * <Name>ProgressCount; nothing here ties them together, so keeping them consistent is the
     * caller's job.
     */
    public static void setBrainProgress(int BrainProgress) {
        sharedPreferences.edit().putInt("BrainProgress",BrainProgress).apply();
    }

    public static int getBrainProgress() {
        return sharedPreferences.getInt("BrainProgress",0);
    }

    public static void setBrainPercent(int BrainPercent) {
        sharedPreferences.edit().putInt("BrainPercent",BrainPercent).apply();
    }

    public static int getBrainPercent() {
        return sharedPreferences.getInt("BrainPercent",0);
    }

    public static void setBrainProgressCount(int BrainProgressCount) {
        sharedPreferences.edit().putInt("BrainProgressCount",BrainProgressCount).apply();
    }

    public static int getBrainProgressCount() {
        return sharedPreferences.getInt("BrainProgressCount",0);
    }

    /**
     * Stores whatever value is passed; there is no increment helper, so callers read, add and
     * write back.
     */
    public static void setRewardedCount(int RewardedCount) {
        sharedPreferences.edit().putInt("RewardedCount",RewardedCount).apply();
    }

    public static int getRewardedCount() {
        return sharedPreferences.getInt("RewardedCount",0);
    }

    /**
     * Writes the length under brain_size and each element under brain_0, brain_1 and so on; every
     * put uses its own editor and apply, so a 15-element array makes 16 separate commits. Keys
     * past a shorter new length stay in the file but are ignored, since the getter reads only up
     * to the stored size. A null array throws before anything is written.
     */
    public static void setBrainBoolean(boolean[] brain) {
        sharedPreferences.edit().putInt("brain_size",brain.length).apply();
        for(int i=0; i<brain.length; i++) {
            sharedPreferences.edit().putBoolean("brain_" + i, brain[i]).apply();
        }
    }

    /**
     * Rebuilds the array from brain_size. With nothing stored, the size defaults to 1 and each
     * element to true, so a fresh install returns {true}, not 15 entries like AppData.isBrain.
     * Example: after storing {false, true, false}, the size is 3 and the result is {false, true,
     * false}; a missing index key reads as true.
     */
    public static boolean[] getBrainBoolean() {
        boolean[] brain = new boolean[sharedPreferences.getInt("brain_size",1)];
        for(int i=0; i<brain.length; i++) {
            brain[i] = sharedPreferences.getBoolean("brain_" + i, true);
        }
        return brain;
    }

    public static void setConcentrateProgress(int ConcentrateProgress) {
        sharedPreferences.edit().putInt("ConcentrateProgress",ConcentrateProgress).apply();
    }

    public static int getConcentrateProgress() {
        return sharedPreferences.getInt("ConcentrateProgress",0);
    }

    public static void setConcentratePercent(int ConcentratePercent) {
        sharedPreferences.edit().putInt("ConcentratePercent",ConcentratePercent).apply();
    }

    public static int getConcentratePercent() {
        return sharedPreferences.getInt("ConcentratePercent",0);
    }

    public static void setConcentrateProgressCount(int ConcentrateProgressCount) {
        sharedPreferences.edit().putInt("ConcentrateProgressCount",ConcentrateProgressCount).apply();
    }

    public static int getConcentrateProgressCount() {
        return sharedPreferences.getInt("ConcentrateProgressCount",0);
    }

    /**
     * Uses the same layout as the brain array, but with keys Concent_size and Concent_i; the
     * capital C is part of the key, so changing it would orphan saved data.
     */
    public static void setConcentBoolean(boolean[] Concent) {
        sharedPreferences.edit().putInt("Concent_size",Concent.length).apply();
        for(int i=0; i<Concent.length; i++) {
            sharedPreferences.edit().putBoolean("Concent_" + i, Concent[i]).apply();
        }
    }

    /**
     * Like every boolean-array getter here, returns {true} on a fresh install.
     */
    public static boolean[] getConcentBoolean() {
        boolean[] concent = new boolean[sharedPreferences.getInt("Concent_size",1)];
        for(int i=0; i<concent.length; i++) {
            concent[i] = sharedPreferences.getBoolean("Concent_" + i, true);
        }
        return concent;
    }

    /**
     * Uses dash_size and dash_i; storing AppData.isDash, which has 8 entries, writes 9 keys.
     */
    public static void setDashBoolean(boolean[] dash) {
        sharedPreferences.edit().putInt("dash_size",dash.length).apply();
        for(int i=0; i<dash.length; i++) {
            sharedPreferences.edit().putBoolean("dash_" + i, dash[i]).apply();
        }
    }

    public static boolean[] getDashBoolean() {
        boolean[] dash = new boolean[sharedPreferences.getInt("dash_size",1)];
        for(int i=0; i<dash.length; i++) {
            dash[i] = sharedPreferences.getBoolean("dash_" + i, true);
        }
        return dash;
    }

    public static void setMemoryProgress(int MemoryProgress) {
        sharedPreferences.edit().putInt("MemoryProgress",MemoryProgress).apply();
    }

    public static int getMemoryProgress() {
        return sharedPreferences.getInt("MemoryProgress",0);
    }

    public static void setMemoryPercent(int MemoryPercent) {
        sharedPreferences.edit().putInt("MemoryPercent",MemoryPercent).apply();
    }

    public static int getMemoryPercent() {
        return sharedPreferences.getInt("MemoryPercent",0);
    }

    public static void setMemoryProgressCount(int MemoryProgressCount) {
        sharedPreferences.edit().putInt("MemoryProgressCount",MemoryProgressCount).apply();
    }

    public static int getMemoryProgressCount() {
        return sharedPreferences.getInt("MemoryProgressCount",0);
    }

    public static void setMemoryDrawable(int MemoryDrawable) {
        sharedPreferences.edit().putInt("MemoryDrawable", MemoryDrawable).apply();
    }

    public static int getMemoryDrawable() {
        return sharedPreferences.getInt("MemoryDrawable",0);
    }

    public static void setMemoryBoolean(boolean[] memory) {
        sharedPreferences.edit().putInt("memory_size",memory.length).apply();
        for(int i=0; i<memory.length; i++) {
            sharedPreferences.edit().putBoolean("memory_" + i, memory[i]).apply();
        }
    }

    public static boolean[] getMemoryBoolean() {
        boolean[] memory = new boolean[sharedPreferences.getInt("memory_size",1)];
        for(int i=0; i<memory.length; i++) {
            memory[i] = sharedPreferences.getBoolean("memory_" + i, true);
        }
        return memory;
    }

    public static void setFacesProgress(int FacesProgress) {
        sharedPreferences.edit().putInt("FacesProgress", FacesProgress).apply();
    }

    public static int getFacesProgress() {
        return sharedPreferences.getInt("FacesProgress",0);
    }

    public static void setFacesPercent(int FacesPercent) {
        sharedPreferences.edit().putInt("FacesPercent", FacesPercent).apply();
    }

    public static int getFacesPercent() {
        return sharedPreferences.getInt("FacesPercent",0);
    }

    public static void setFacesProgressCount(int FacesProgressCount) {
        sharedPreferences.edit().putInt("FacesProgressCount", FacesProgressCount).apply();
    }

    public static int getFacesProgressCount() {
        return sharedPreferences.getInt("FacesProgressCount",0);
    }
    /**
     * Shared by every static accessor; it is assigned only in onCreate, so it is null until the
     * Application has been created.
     */
    private static SharedPreferences sharedPreferences;

    public static void setFirstTime(boolean firstTime) {
        sharedPreferences.edit().putBoolean("FirstTimeeee",firstTime).apply();
    }

    /**
     * Reads true until setFirstTime(false) has been stored under the same key, so a fresh install
     * or cleared data counts as a first launch.
     */
    public static boolean getFirstTime() {
        return sharedPreferences.getBoolean("FirstTimeeee",true);
    }

    /**
     * Defaults to false until setRateUs(true) is stored.
     */
    public static boolean getRateUs() {
        return sharedPreferences.getBoolean("RateUs",false);
    }

    public static void setRateUs(boolean RateUs) {
        sharedPreferences.edit().putBoolean("RateUs",RateUs).apply();
    }

    public static void setFaceDrawable(int FaceDrawable) {
        sharedPreferences.edit().putInt("FaceDrawable",FaceDrawable).apply();
    }

    public static int getFaceDrawable() {
        return sharedPreferences.getInt("FaceDrawable",0);
    }

    /**
     * FacesDrawable is a different key from FaceDrawable above and holds a String rather than an
     * int; reading it with getInt would throw ClassCastException.
     */
    public static void setFacesDrawable(String FaceDrawable) {
        sharedPreferences.edit().putString("FacesDrawable",FaceDrawable).apply();
    }

    private static boolean facesBoolean[];

    /**
     * The size key is faces_size but the element keys are face_i, and getFacesBoolean uses the
     * same pair, so both methods must change together.
     */
    public static void setFacesBoolean(boolean[] faces) {
        sharedPreferences.edit().putInt("faces_size",faces.length).apply();
        for(int i=0; i<faces.length; i++) {
            sharedPreferences.edit().putBoolean("face_" + i, faces[i]).apply();
        }
    }

    public static boolean[] getFacesBoolean() {
        boolean[] faces = new boolean[sharedPreferences.getInt("faces_size",1)];
        for(int i=0; i<faces.length; i++) {
            faces[i] = sharedPreferences.getBoolean("face_" + i, true);
        }
        return faces;
    }

    public static void setQuickProgress(int QuickProgress) {
        sharedPreferences.edit().putInt("QuickProgress", QuickProgress).apply();
    }

    public static int getQuickProgress() {
        return sharedPreferences.getInt("QuickProgress",0);
    }

    public static void setQuickPercent(int QuickPercent) {
        sharedPreferences.edit().putInt("QuickPercent", QuickPercent).apply();
    }

    public static int getQuickPercent() {
        return sharedPreferences.getInt("QuickPercent",0);
    }

    public static void setQuickProgressCount(int QuickProgressCount) {
        sharedPreferences.edit().putInt("QuickProgressCount", QuickProgressCount).apply();
    }

    public static int getQuickProgressCount() {
        return sharedPreferences.getInt("QuickProgressCount",0);
    }

    /**
     * Keys start with a capital Q (Quick_size, Quick_i), which getQuickBoolean matches exactly.
     */
    public static void setQuickBoolean(boolean[] quick) {
        sharedPreferences.edit().putInt("Quick_size",quick.length).apply();
        for(int i=0; i<quick.length; i++) {
            sharedPreferences.edit().putBoolean("Quick_" + i, quick[i]).apply();
        }
    }

    public static boolean[] getQuickBoolean() {
        boolean[] quick = new boolean[sharedPreferences.getInt("Quick_size",1)];
        for(int i=0; i<quick.length; i++) {
            quick[i] = sharedPreferences.getBoolean("Quick_" + i, true);
        }
        return quick;
    }

    public static void setmathskillProgress(int mathSkillProgress) {
        sharedPreferences.edit().putInt("mathskillProgress",mathSkillProgress).apply();
    }

    public static int getmathskillProgress() {
        return sharedPreferences.getInt("mathskillProgress",0);
    }

    public static void setmathskillPercent(int mathskillPercent) {
        sharedPreferences.edit().putInt("mathskillPercent",mathskillPercent).apply();
    }

    public static int getmathskillPercent() {
        return sharedPreferences.getInt("mathskillPercent",0);
    }

    public static void setmathskillProgressCount(int mathskillProgressCount) {
        sharedPreferences.edit().putInt("mathskillProgressCount",mathskillProgressCount).apply();
    }

    public static int getmathskillProgressCount() {
        return sharedPreferences.getInt("mathskillProgressCount",0);
    }

    /**
     * A separate int key from the RateUs flag, defaulting to 0.
     */
    public static int getRateuscount() {
        return sharedPreferences.getInt("Rateuscount",0);
    }

    public static void setRateuscount(int Rateuscount) {
        sharedPreferences.edit().putInt("Rateuscount",Rateuscount).apply();
    }

    /**
     * Its reader, getmathskillBoolean, sits further down and uses the same mathskill_size and
     * mathskill_i keys.
     */
    public static void setmathskillBoolean(boolean[] mathskill) {
        sharedPreferences.edit().putInt("mathskill_size",mathskill.length).apply();
        for(int i=0; i<mathskill.length; i++) {
            sharedPreferences.edit().putBoolean("mathskill_" + i, mathskill[i]).apply();
        }
    }

    public static void setMultiProgress(int MultiProgress) {
        sharedPreferences.edit().putInt("MultiProgress",MultiProgress).apply();
    }

    public static int getMultiProgress() {
        return sharedPreferences.getInt("MultiProgress",0);
    }

    public static void setMultiPercent(int MultiPercent) {
        sharedPreferences.edit().putInt("MultiPercent",MultiPercent).apply();
    }

    public static int getMultiPercent() {
        return sharedPreferences.getInt("MultiPercent",0);
    }

    public static void setMultiProgressCount(int MultiProgressCount) {
        sharedPreferences.edit().putInt("MultiProgressCount",MultiProgressCount).apply();
    }

    public static int getMultiProgressCount() {
        return sharedPreferences.getInt("MultiProgressCount",0);
    }

    /**
     * Keys are Multi_size and Multi_i, with a capital M, matching getMultiBoolean.
     */
    public static void setMultiBoolean(boolean[] mult) {
        sharedPreferences.edit().putInt("Multi_size",mult.length).apply();
        for(int i=0; i<mult.length; i++) {
            sharedPreferences.edit().putBoolean("Multi_" + i, mult[i]).apply();
        }
    }

    public static boolean[] getMultiBoolean() {
        boolean[] multi = new boolean[sharedPreferences.getInt("Multi_size",1)];
        for(int i=0; i<multi.length; i++) {
            multi[i] = sharedPreferences.getBoolean("Multi_" + i, true);
        }
        return multi;
    }

    /**
     * Asks KeyguardManager whether input is restricted by the keyguard, which is true while the
     * lock screen is showing; the service is cast and used without a null check.
     */
    public static boolean ScreenLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode();
    }

    /**
     * Scans the running process list and returns true only if a process whose name equals the
     * package name has IMPORTANCE_FOREGROUND. Processes of this app with other names, such as ones
     * with a ':' suffix, are not counted.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and that case is treated as not in the
        // foreground.
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns {true} when nothing is stored, since the size defaults to 1 and elements default to
     * true.
     */
    public static boolean[] getmathskillBoolean() {
        boolean[] mathskill = new boolean[sharedPreferences.getInt("mathskill_size",1)];
        for(int i=0; i<mathskill.length; i++) {
            mathskill[i] = sharedPreferences.getBoolean("mathskill_" + i, true);
        }
        return mathskill;
    }

    /**
     * Returns true exactly when getActiveNetworkInfo gives a non-null value; the network's
     * connection state is not examined.
     */
    public static boolean isNetworkConnected(Context mActivity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a default AdRequest, starts loading, then attaches the listener. The view is made
     * visible only in onAdLoaded, while a failure leaves its visibility unchanged.
     */
    public static void BannerAds(final AdView adView){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Logger.Print discards its message, so none of these callback logs produce
                // output.
                Logger.Print(">>> Meera BANNER Loaded");
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Logger.Print(">>> Meera BANNER FAILED >>> " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Logger.Print(">>> Meera BANNER OPENED");
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                Logger.Print(">>> Meera BANNER CLOSED");
            }
        });
    }


    public static void setColorProgress(int ColorProgress) {
        sharedPreferences.edit().putInt("ColorProgress",ColorProgress).apply();
    }

    public static int getColorProgress() {
        return sharedPreferences.getInt("ColorProgress", 0);
    }

    public static void setColorPercent(int ColorPercent) {
        sharedPreferences.edit().putInt("ColorPercent",ColorPercent).apply();
    }

    public static int getColorPercent() {
        return sharedPreferences.getInt("ColorPercent",0);
    }

    public static void setColorProgressCount(int ColorProgressCount) {
        sharedPreferences.edit().putInt("ColorProgressCount",ColorProgressCount).apply();
    }

    public static int getColorProgressCount() {
        return sharedPreferences.getInt("ColorProgressCount",0);
    }

    /**
     * Keys are Color_size and Color_i, read back by getColorBoolean.
     */
    public static void setColorBoolean(boolean[] color) {
        sharedPreferences.edit().putInt("Color_size",color.length).apply();
        for(int i=0; i<color.length; i++) {
            sharedPreferences.edit().putBoolean("Color_" + i, color[i]).apply();
        }
    }

    /**
     * Returns {true} on a fresh install; a stored array comes back with its stored length.
     */
    public static boolean[] getColorBoolean() {
        boolean[] color = new boolean[sharedPreferences.getInt("Color_size",1)];
        for(int i=0; i<color.length; i++) {
            color[i] = sharedPreferences.getBoolean("Color_" + i, true);
        }
        return color;
    }

    /**
     * Order matters: Crashlytics starts first, then sharedPreferences is assigned. Activities are
     * created only after Application.onCreate returns, so their calls to the static accessors find
     * the field ready. The registered lifecycle callbacks only call Logger.Print.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // MODE_PRIVATE restricts the file to this app; the name "Brain Training" decides where
        // data lives, so renaming it would start from empty data.
        sharedPreferences = getApplicationContext().getSharedPreferences("Brain Training", Context.MODE_PRIVATE);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.Print("Activity Started ");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.Print("Activity Resumed ");
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
        });
    }

    /**
     * Sends one Answers custom event named "Brain Trainer" with a single attribute of the same
     * name holding category; Fabric must already have been initialised in onCreate.
     */
    public static void FabricEventCategory(String category){
        Answers.getInstance().logCustom(new CustomEvent("Brain Trainer").putCustomAttribute("Brain Trainer", category));
    }

    /**
     * MultiDex.install runs in attachBaseContext so that secondary dex files are loaded before
     * onCreate or any other code touches classes inside them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
