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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppFonts;
import com.braririx.mindgame.braintraining.braintrainer.Utils.Logger;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import java.util.Arrays;

/**
 * This class represents the level selection screen in the game.
 * It displays a grid of levels and handles level selection based on the current game mode.
 */
public class level_screen extends Activity {
    /**
     * A static Handler used for UI updates.
     */
    public static Handler handler;

    /**
     * The instruction dialog shown before the first concentration level.
     */
    private Dialog exitDialog;

    // UI Elements
    ImageView img_header_icon;
    TextView img_help, txt_dis, txt_header, txt_help;
    GridView listView;

    /**
     * The current level mode position.
     */
    int pos = 0;

    /**
     * Arrays defining the labels for different levels in each game mode.
     */
    String[] levelArrayMemory = {"Level 1", "Level 2", "Level 3", "Level 4", "Level 5", "Level 6", "Level 7",
            "Level 8", "Level 9", "Level 10", "Level 11", "Level 12", "Level 13", "Level 14", "Level 15"};
    /**
     * These one-based labels appear as the level number on every cell, while index 0 of this array
     * is what gets passed as "position" when a level starts.
     */
    String[] levelArrayBrain = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
    /**
     * This is indexed by pos, so entry i is the description for mode i, and the order here must
     * match the pos values used in the adapter.
     */
    int[] levelDis = {R.string.concentration_info, R.string.search_task_info, R.string.multi_task_info, R.string.Mathskill, R.string.left_brain, R.string.memory_power, R.string.Remember_faces, R.string.color};
    /**
     * Quick search labels rise in steps of 5, from "Crash 10-1" at index 0 to "Crash 80-1" at
     * index 14.
     */
    String[] levelQuickArray = {"Crash 10-1", "Crash 15-1", "Crash 20-1", "Crash 25-1", "Crash 30-1",
            "Crash 35-1", "Crash 40-1", "Crash 45-1", "Crash 50-1", "Crash 55-1", "Crash 60-1", "Crash 65-1",
            "Crash 70-1", "Crash 75-1", "Crash 80-1"};
    /**
     * Level 6 starts with "CLimit" and a few entries have no space after the colon; these strings
     * go to the cells exactly as written.
     */
    String[] levelMathSkillArray = {"Limit : 30s", "Limit : 40s", "Limit :50s", "Limit :60s", "Limit :60s",
            "CLimit :70s", "Limit :80s", "Limit :90s", "Limit :100s", "Limit :110s", "Limit :120s",
            "Limit :130s", "Limit :140s", "Limit :150s", "Limit :160s"};
    /**
     * The color count is the level index plus 3, so index 0 shows "3 Colors" and index 14 shows
     * "17 Colors".
     */
    String[] levelColorArray = {"3 Colors", "4 Colors", "5 Colors", "6 Colors", "7 Colors", "8 Colors",
            "9 Colors", "10 Colors", "11 Colors", "12 Colors", "13 Colors", "14 Colors",
            "15 Colors", "16 Colors", "17 Colors"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_screen);
        // Set context for AppData
        AppData.context = getApplicationContext();
        // Get the level position from the intent
        pos = getIntent().getIntExtra("Level", 0);
        Logger.Print("Dev:: position " + pos);
        // Initialize UI elements
        DefinIds();
        // Initialize handler
        InitHandler();
    }

    /**
     * Initializes the handler for UI updates.
     */
    private void InitHandler() {
        // The handler is published through a static field and handles no messages; each new screen
        // replaces it, and until then it stays tied to this instance.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
    }

    /**
     * Displays the instruction dialog for the first level of concentration mode.
     * @param position The position of the level.
     */
    private void ShowVideoDialog(final int position) {
        // Dismiss existing dialog if present
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }

        exitDialog = new Dialog(level_screen.this, R.style.Transparent);
        exitDialog.setContentView(R.layout.dialog);
        // Not cancelable, so back or an outside tap cannot close it; the only way out is the
        // confirm button, which goes on to start the level.
        exitDialog.setCancelable(false);

        // Initialize dialog UI elements
        TextView txt_message = (TextView) exitDialog.findViewById(R.id.txt_message);
        ImageView close = (ImageView) exitDialog.findViewById(R.id.close);
        ImageView img_video = (ImageView) exitDialog.findViewById(R.id.img_video);
        Button btn_yes = (Button) exitDialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) exitDialog.findViewById(R.id.btn_no);

        // Show only the confirm button and the message
        btn_yes.setVisibility(View.VISIBLE);
        btn_no.setVisibility(View.GONE);
        close.setVisibility(View.GONE);
        img_video.setVisibility(View.GONE);
        btn_yes.setText(getResources().getString(R.string.got_it));
        txt_message.setText("Concentrate On Black Lion.\n\nAfter Stop Animation Click Lion Which Changed from Black To White.");
        txt_message.setTypeface(AppFonts.typeface); // Set typeface

        // Set click listener for the OK button
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // Log the event
                PreferenceManager.FabricEventCategory(AppData.logo_text_list[position] + "::: Level " + position);
                // Start the Concentration activity for the selected level
                Intent ConsentrationIntent = new Intent(level_screen.this, Concentration.class);
                ConsentrationIntent.putExtra("position", position); // Pass the selected level position
                startActivity(ConsentrationIntent);
                // Each level launch finishes this screen, so backing out of a level does not come
                // back here unless the launched screen starts it again.
                finish(); // Finish the level_screen activity
            }
        });

        // Show the dialog if the activity is not finishing
        if (!isFinishing())
            exitDialog.show();
    }

    /**
     * Initializes the UI elements and their listeners.
     */
    private void DefinIds() {
        txt_dis = (TextView) findViewById(R.id.txt_dis);
        txt_header = (TextView) findViewById(R.id.txt_header);
        img_help = (TextView) findViewById(R.id.img_help);
        txt_help = (TextView) findViewById(R.id.txt_help);
        img_header_icon = (ImageView) findViewById(R.id.img_header_icon);
        listView = (GridView) findViewById(R.id.listView);

        // Set typeface for text views
        txt_dis.setTypeface(AppFonts.typeface);
        txt_header.setTypeface(AppFonts.typeface);
        txt_help.setTypeface(AppFonts.typeface);

        // Set click listener for the help icon
        img_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start the Help_Screen activity with the current level
                Intent in = new Intent(level_screen.this, Help_Screen.class);
                // The help screen gets the game index, in its own game order, under the lowercase
                // key "level", while the level screens get the level index under "position".
                in.putExtra("level", new int[]{5, 6, 7, 3, 0, 1, 2, 4}[pos]);
                startActivity(in);
            }
        });

        // Set header text and image based on the current level
        txt_header.setText(AppData.logo_text_list[pos]);
        // The header icon and title both come from AppData arrays indexed by pos, so those arrays
        // must follow the same mode order as levelDis.
        img_header_icon.setImageResource(AppData.logo_image[pos]);
        // Set description text based on the current level
        String levelDesc = getResources().getString(levelDis[pos]);
        txt_dis.setText(levelDesc);

        // Set the adapter for the GridView
        listView.setAdapter(new Adapter());
    }

    /**
     * Inner class for the GridView adapter.
     */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Every mode shows the same 15 cells, so each per-mode label array and each unlock
            // array read with position must hold at least 15 entries, or the lookup throws while
            // the grid renders.
            return levelArrayBrain.length; // The number of levels
        }

        @Override
        public Object getItem(int position) {
            // No item objects or ids are handed out; cells are bound only by position in getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Initialize view if not recycled
            if (convertView == null) {
                // Inflating with the parent and attachToRoot false keeps the grid's layout params
                // while leaving the adding of the view to the GridView.
                convertView = LayoutInflater.from(level_screen.this).inflate(R.layout.level_item_list, parent, false);
                // The holder is built once per inflated view and stored as the tag, so
                // findViewById and the typeface setup run only for new views, never for recycled
                // ones.
                holder = new ViewHolder(convertView);
                convertView.setTag(holder); // Set tag for view holder
            } else {
                holder = (ViewHolder) convertView.getTag(); // Retrieve existing view holder
            }

            // Set level number and configure UI based on game mode
            holder.txt_level_icon.setText(levelArrayBrain[position]);

            // pos selects the game mode and indexes levelDis, AppData.logo_text_list and
            // AppData.logo_image, so it must lie within all three; levelDis has 8 entries, so only
            // 0 to 7 are usable here and any other value throws in DefinIds before the grid is
            // built.
            if (pos == 4) {
                holder.txt_score_digit.setText(levelArrayMemory[position]);
                // The unlock array is read again on each bind and each tap, so progress saved
                // while this screen is open shows up as the grid scrolls and rebinds.
                if (PreferenceManager.getBrainBoolean()[position]) {
                    Logger.Print(">> Dev:: isboolean444 " + Arrays.toString(PreferenceManager.getBrainBoolean()) + " " + Arrays.toString(AppData.isBrain));
                    UnLockLevel(true, holder);
                } else {
                    UnLockLevel(false, holder);
                }
            } else if (pos == 5) {
                holder.txt_score_digit.setText(levelArrayMemory[position]);
                if (PreferenceManager.getMemoryBoolean()[position]) {
                    Logger.Print(">> Level:: Position 11 " + Arrays.toString(PreferenceManager.getMemoryBoolean()) + " >>> " + Arrays.toString(AppData.isMemory));
                    UnLockLevel(true, holder);
                } else {
                    UnLockLevel(false, holder);
                }
            } else if (pos == 6) {
                if (PreferenceManager.getFacesBoolean()[position]) {
                    UnLockLevel(true, holder);
                } else {
                    UnLockLevel(false, holder);
                }
                // In the faces mode the label is set after the lock state, unlike the other modes;
                // UnLockLevel changes only visibility and background, so the order makes no
                // difference.
                holder.txt_score_digit.setText(levelArrayMemory[position]);
            }

            if (pos == 3) {
                holder.txt_score_digit.setText(levelMathSkillArray[position]);
                if (PreferenceManager.getmathskillBoolean()[position]) {
                    Logger.Print(">> Dev:: isboolean444 " + Arrays.toString(PreferenceManager.getmathskillBoolean()) + " " + Arrays.toString(AppData.ismath));
                    UnLockLevel(true, holder);
                } else {
                    UnLockLevel(false, holder);
                }
            }
            if (pos == 7) {
                holder.txt_score_digit.setText(levelColorArray[position]);
                if (PreferenceManager.getColorBoolean()[position]) {
                    Logger.Print(">> Dev:: isboolean444 " + Arrays.toString(PreferenceManager.getColorBoolean()));
                    UnLockLevel(true, holder);
                } else {
                    UnLockLevel(false, holder);
                }
            }

            if (pos == 0) {
                holder.txt_score_digit.setText(levelArrayMemory[position]);
                if (PreferenceManager.getConcentBoolean()[position]) {
                    Logger.Print(">> Dev:: isboolean555 " + Arrays.toString(PreferenceManager.getConcentBoolean()));
                    UnLockLevel(true, holder);
                } else {
                    UnLockLevel(false, holder);
                }
            }

            if (pos == 1) {
                holder.txt_score_digit.setText(levelQuickArray[position]);
                if (PreferenceManager.getQuickBoolean()[position]) {
                    UnLockLevel(true, holder);
                } else {
                    UnLockLevel(false, holder);
                }
            }
            if (pos == 2) {
                holder.txt_score_digit.setText(levelArrayMemory[position]);
                if (PreferenceManager.getMultiBoolean()[position]) { // Check if unlocked
                    UnLockLevel(true, holder); // Unlock the level
                } else {
                    UnLockLevel(false, holder); // Lock the level
                }
            }

            // Set click listener for level items
            holder.img_back.setOnClickListener(v -> {
                if (pos == 4) {
                    if (PreferenceManager.getBrainBoolean()[position]) {
                        PreferenceManager.FabricEventCategory(AppData.logo_text_list[pos] + "::: Level " + position);
                        Intent BrainIntent = new Intent(level_screen.this, Brain_Playing.class);
                        BrainIntent.putExtra("position", position);
                        startActivity(BrainIntent);
                        finish();
                    }
                } else if (pos == 5) {
                    if (PreferenceManager.getMemoryBoolean()[position]) {
                        PreferenceManager.FabricEventCategory(AppData.logo_text_list[pos] + "::: Level " + position);
                        Intent memoryIntent = new Intent(level_screen.this, Memory_Playing.class);
                        memoryIntent.putExtra("position", position);
                        startActivity(memoryIntent);
                        finish();
                    }
                } else if (pos == 6) {
                    if (PreferenceManager.getFacesBoolean()[position]) {
                        PreferenceManager.FabricEventCategory(AppData.logo_text_list[pos] + "::: Level " + position);
                        Intent facesIntent = new Intent(level_screen.this, Faces_Playing.class);
                        facesIntent.putExtra("position", position);
                        startActivity(facesIntent);
                        finish();
                    }
                } else if (pos == 3) {
                    if (PreferenceManager.getmathskillBoolean()[position]) {
                        PreferenceManager.FabricEventCategory(AppData.logo_text_list[pos] + "::: Level " + position);
                        Intent mathIntent = new Intent(level_screen.this, MathSkill_Playing.class);
                        mathIntent.putExtra("position", position);
                        startActivity(mathIntent);
                        finish();
                    }
                } else if (pos == 7) {
                    if (PreferenceManager.getColorBoolean()[position]) {
                        PreferenceManager.FabricEventCategory(AppData.logo_text_list[pos] + "::: Level " + position);
                        Intent colorIntent = new Intent(level_screen.this, ColorVsBrain_Playing.class);
                        colorIntent.putExtra("position", position);
                        startActivity(colorIntent);
                        finish();
                    }
                } else if (pos == 0) {
                    if (PreferenceManager.getConcentBoolean()[position]) {
                        // Only the first concentration level opens the instruction dialog first;
                        // the dialog's button then starts Concentration with the same position
                        // that the else branch passes directly.
                        if (position == 0) {
                            ShowVideoDialog(position);
                        } else {
                            // Log the event
                            PreferenceManager.FabricEventCategory(AppData.logo_text_list[pos] + "::: Level " + position);
                            // Start the Concentration activity for the selected level
                            Intent ConsentrationIntent = new Intent(level_screen.this, Concentration.class);
                            ConsentrationIntent.putExtra("position", position); // Pass the selected level position
                            startActivity(ConsentrationIntent);
                            finish(); // Finish the level_screen activity
                        }
                    }
                } else if (pos == 1) {
                    if (PreferenceManager.getQuickBoolean()[position]) {
                        PreferenceManager.FabricEventCategory(AppData.logo_text_list[pos] + "::: Level " + position);
                        Intent QuickIntent = new Intent(level_screen.this, QuickSearchGameActivity.class);
                        QuickIntent.putExtra("position", position);
                        startActivity(QuickIntent);
                        finish();
                    }
                } else if (pos == 2) { // Check for Multi Task game mode
                    if (PreferenceManager.getMultiBoolean()[position]) {
                        PreferenceManager.FabricEventCategory(AppData.logo_text_list[pos] + "::: Level " + position);
                        Intent multiTaskIntent = new Intent(level_screen.this, MultiTaskActivity.class);
                        multiTaskIntent.putExtra("position", position);
                        startActivity(multiTaskIntent);
                        finish();
                    }
                }
            });
            return convertView;
        }

        /**
         * Sets the visibility of UI elements based on whether the level is unlocked.
         * @param b Whether the level is unlocked.
         * @param holder The ViewHolder for the current level item.
         */
        private void UnLockLevel(boolean b, ViewHolder holder) {
            // Both branches set all four views, because a recycled cell may carry the other state
            // from the item it showed before.
            if (b) { // If the level is unlocked
                holder.txt_score_digit.setVisibility(View.VISIBLE); // Show the score digit
                holder.img_trophy.setVisibility(View.VISIBLE); // Show the trophy icon
                holder.img_lock.setVisibility(View.GONE); // Hide the lock icon
                // An unlocked level gets the R.drawable.disable background and a locked one gets
                // R.drawable.lock_img, so these two drawables set the look of each state.
                holder.img_back.setBackgroundResource(R.drawable.disable); // Set disabled background
            } else { // If the level is locked
                holder.txt_score_digit.setVisibility(View.GONE); // Hide the score digit
                holder.img_trophy.setVisibility(View.GONE); // Hide the trophy icon
                holder.img_lock.setVisibility(View.VISIBLE); // Show the lock icon
                holder.img_back.setBackgroundResource(R.drawable.lock_img); // Set locked background
            }
        }

        /**
         * Inner class for holding views in the GridView item.
         */
        private class ViewHolder {
            TextView txt_level_icon, txt_score_digit;
            ImageView img_lock, img_back, img_trophy;

            ViewHolder(View view) {
                txt_level_icon = (TextView) view.findViewById(R.id.txt_level_icon);
                txt_score_digit = (TextView) view.findViewById(R.id.txt_score_digit);
                img_lock = (ImageView) view.findViewById(R.id.img_lock);
                img_back = (ImageView) view.findViewById(R.id.img_back);
                img_trophy = (ImageView) view.findViewById(R.id.img_trophy);
                // Set typeface for text elements
                txt_level_icon.setTypeface(AppFonts.typeface);
                txt_score_digit.setTypeface(AppFonts.typeface);
            }
        }
    }
}
