/*
 * Runs a memory round. resetData shuffles ContainNumbers, and ZoomView animates the first
 * number[level_pos] objects one at a time before swapping to the grid of all nine. Grid taps are
 * compared in order against ContainNumbers through Count, which first indexes the object being
 * shown and later counts right taps. The last right tap may store the next level's unlock and
 * opens Winner as a win, while any wrong tap opens it as a loss. Messages on the static handler
 * retry, advance or close, and back is ignored until the grid appears.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppFonts;
import com.braririx.mindgame.braintraining.braintrainer.Utils.Logger;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;
import com.braririx.mindgame.braintraining.braintrainer.Utils.ResponseCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Memory round: number[level_pos] objects are shown one at a time in the zoom view, then the grid
 * shows all nine and the player taps them in the order they were shown.
 */
public class Memory_Playing extends Activity {
    private AdView adView;
    int Count = 0, level_pos;
    ImageView img_zoom, img_star1;
    GridView gridView;
    public static Handler handler;
    private Dialog exitDialog;
    /**
     * isExitOrnot lets back open the exit dialog only once the grid is showing. isClickable blocks
     * taps after a win or loss until resetData runs.
     */
    boolean isExitOrnot, isClickable = true;
    // The first number[level_pos] entries, after a shuffle, are the round's objects in shown order.
    ArrayList<Integer> ContainNumbers = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8));
    // number of objects shown per level
    int[] number = {3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 9};
    /**
     * A drawable's index is its object number; the nine entries match the values 0..8 in
     * ContainNumbers and the nine grid cells.
     */
    static int[] Items_Array = {R.drawable.dart, R.drawable.bulb_idea, R.drawable.chair_icon, R.drawable.chat, R.drawable.films,
            R.drawable.headphoneicon, R.drawable.horse, R.drawable.sand_time, R.drawable.tiger};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_memory_screen);
        AppData.context = getApplicationContext();
        level_pos = getIntent().getIntExtra("position", 0);
        adView = (AdView) findViewById(R.id.adView);
        img_zoom = (ImageView) findViewById(R.id.img_zoom);
        img_star1 = (ImageView) findViewById(R.id.img_star1);
        gridView = (GridView) findViewById(R.id.gridView1);
        gridView.setAdapter(new ItemsAdapter());
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (isClickable) {
                // A grid position is also the object index, because ItemsAdapter draws Items_Array
                // in order. If the shuffle starts [4, 0, 7, ...] at level 0, the taps must be
                // cells 4, 0 and 7.
                if (ContainNumbers.get(Count) == position) {
                    // img_star1 shows the object most recently tapped correctly.
                    img_star1.setImageResource(Items_Array[position]);
                    Count++;
                    // Level 0 needs number[0] = 3 right taps.
                    if (Count == number[level_pos]) {
                        isClickable = false;
                        // Value is the last index of the unbroken run of unlocked levels from 0.
                        int Value = 0;
                        for (int i = 0; i < PreferenceManager.getMemoryBoolean().length; i++) {
                            if (PreferenceManager.getMemoryBoolean()[i]) {
                                Value = i;
                            } else {
                                break;
                            }
                        }
                        Logger.Print(">>> Value >>> " + Value + " level " + level_pos);
                        // unlock the next level when the highest unlocked one is won
                        if (Value == level_pos && level_pos < AppData.isMemory.length - 1) {
                            // Sets entries 0 through level_pos+1 to true; for example, winning
                            // level 2 sets indices 0 to 3.
                            for (int j = 0; j < AppData.isMemory.length; j++) {
                                AppData.isMemory[j] = true;
                                if (j == (level_pos + 1)) {
                                    break;
                                }
                            }
                            PreferenceManager.setMemoryBoolean(AppData.isMemory);
                            // Raised only when a new level is unlocked, not on a replay.
                            PreferenceManager.setMemoryProgressCount(PreferenceManager.getMemoryProgressCount() + 1);
                        }
                        startWinner(false);
                    }
                } else {
                    // A wrong tap locks the grid and ends the round as a loss.
                    isClickable = false;
                    startWinner(true);
                }
            }
        });
        InitHandler();
        // Runs after the adapter is set; it hides the grid and starts the presentation.
        resetData();
        if (PreferenceManager.isNetworkConnected(getApplicationContext())) {
            PreferenceManager.BannerAds(adView);
        }
    }

    /**
     * MemoryRetry with arg1 == 2 moves to the next level (closing the screen after the last one);
     * any MemoryRetry then rebuilds the round.
     */
    private void InitHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == ResponseCode.MemoryRetry) {
                    if (msg.arg1 == 2) {
                        if (level_pos >= 14) {
                            finish();
                        } else {
                            level_pos++;
                        }
                    }
                    resetData();
                } else if (msg.what == ResponseCode.PlayingFinish) {
                    finish();
                }
            }
        };
    }

    private void resetData() {
        isExitOrnot = false;
        isClickable = true;
        Count = 0;
        // ContainNumbers stays a permutation of 0..8, so the objects shown in a round are distinct
        // and their order changes each round.
        Collections.shuffle(ContainNumbers);
        // Clears the last correct object left over from the previous round.
        img_star1.setImageResource(0);
        gridView.setVisibility(View.GONE);
        img_zoom.setVisibility(View.VISIBLE);
        ZoomView();
    }

    /**
     * Shows one object at a time; each animation end shows the next one, or after the last one
     * hides the zoom view and shows the grid.
     */
    private void ZoomView() {
        Animation ZoomInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
        // During the presentation, Count is the index into ContainNumbers of the object currently
        // on show.
        img_zoom.setImageResource(Items_Array[ContainNumbers.get(Count)]);
        img_zoom.startAnimation(ZoomInAnim);
        ZoomInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With number 3, indices 0, 1 and 2 are shown. After the third animation ends
                // Count is 2, which is at least 3 - 1, so the grid appears.
                if (Count >= number[level_pos] - 1) {
                    img_zoom.setImageResource(0);
                    img_zoom.clearAnimation();
                    img_zoom.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    // Count now counts the right taps. Back opens the exit dialog from here on.
                    Count = 0;
                    isExitOrnot = true;
                } else {
                    Count++;
                    ZoomView();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the objects are still being presented.
        if (isExitOrnot) {
            ShowVideoDialog();
        }
    }

    private void ShowVideoDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        exitDialog = new Dialog(this, R.style.Transparent);
        exitDialog.setContentView(R.layout.dialog);
        exitDialog.setCancelable(false);
        TextView txt_message = (TextView) exitDialog.findViewById(R.id.txt_message);
        Button button_yes = (Button) exitDialog.findViewById(R.id.btn_yes);
        Button button_no = (Button) exitDialog.findViewById(R.id.btn_no);
        button_yes.setVisibility(View.VISIBLE);
        button_no.setVisibility(View.VISIBLE);
        exitDialog.findViewById(R.id.close).setVisibility(View.GONE);
        exitDialog.findViewById(R.id.img_video).setVisibility(View.GONE);
        txt_message.setText("Are You Sure You Want To Exit?");
        txt_message.setTypeface(AppFonts.typeface);
        button_yes.setOnClickListener(v -> {
            if (!PreferenceManager.getRateUs()) {
                PreferenceManager.setRateuscount(PreferenceManager.getRateuscount() + 1);
            }
            exitDialog.dismiss();
            finish();
        });
        // No timer runs in this game, so "no" only closes the dialog.
        button_no.setOnClickListener(v -> exitDialog.dismiss());
        if (!isFinishing())
            exitDialog.show();
    }

    private void startWinner(boolean isFailed) {
        Intent intent = new Intent(Memory_Playing.this, Winner.class);
        intent.putExtra("isFailed", isFailed);
        // isBrain 1 tells Winner which game produced the result.
        intent.putExtra("isBrain", 1);
        startActivity(intent);
    }

    /**
     * The grid of all nine objects, in Items_Array order, so a cell's position is its object.
     */
    private class ItemsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return Items_Array.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(Memory_Playing.this).inflate(R.layout.memory_item_list, parent, false);
            }
            ((ImageView) convertView.findViewById(R.id.img_items)).setImageResource(Items_Array[position]);
            return convertView;
        }
    }
}
