/*
 * Runs one round of a color-order memory game. It picks distinct random color indices, shows them
 * as colored rows, and after a level-dependent delay records the order, hides and shuffles the
 * list. Two seconds later it shows the list again with up/down drag enabled so the player can
 * restore the order. The button compares the current order with the recorded one, may unlock the
 * next level, and opens the result screen. StoreRandomNumber is shared by the adapter, the drag
 * callback and the check. A static handler can restart the round through resetData, optionally one
 * level higher.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.Logger;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;
import com.braririx.mindgame.braintraining.braintrainer.Utils.ResponseCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ColorVsBrain_Playing extends Activity implements View.OnClickListener {

    ColorListRecyclerView colorListRecyclerView;
    int randomNumber;
    /**
     * Indices into colornamerandom in the order currently displayed; the adapter reads and
     * reorders this list directly, and it holds number[level_pos] distinct entries.
     */
    ArrayList<Integer> StoreRandomNumber = new ArrayList<>();
    /**
     * Snapshot of the order taken just before shuffling; it stays empty until the first delay has
     * run.
     */
    ArrayList<Integer> BeforeStoreRandomNumber = new ArrayList<>();
    RecyclerView recyclerView;
    Button btn_form;
    TextView txt_shuffle;
    /**
     * Rows per level, indexed by level_pos: level 0 shows 3 rows and level 14 shows 17, which uses
     * all 17 colors in colornamerandom.
     */
    int number[] = {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
    /**
     * Milliseconds the unshuffled list stays visible, indexed like number; level 0 allows 5
     * seconds, level 14 allows 20.
     */
    int[] TimeDisplay = {5000, 6000, 6000, 7000, 9000, 9000, 10000, 10000, 11000, 12000, 13000, 14000, 15000, 19000, 20000};
    int level_pos;
    public static Handler handler;
    /**
     * Color ints stored as decimal strings and parsed back in onBindViewHolder; the add order
     * fixes which index means which color.
     */
    ArrayList<String> colornamerandom = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_color_vs_brain__playing);

        // Must be filled before DefineIDs, because ColorRandomnumber draws indices from 0 to this
        // list's size minus one.
        colornamerandom.add("" + getResources().getColor(R.color.black));
        colornamerandom.add("" + getResources().getColor(R.color.grey));
        colornamerandom.add("" + getResources().getColor(R.color.colorPrimaryDark));
        colornamerandom.add("" + getResources().getColor(R.color.colorAccent));
        colornamerandom.add("" + getResources().getColor(R.color.header_color));
        colornamerandom.add("" + getResources().getColor(R.color.yellow));
        colornamerandom.add("" + getResources().getColor(R.color.pista));
        colornamerandom.add("" + getResources().getColor(R.color.purple));
        colornamerandom.add("" + getResources().getColor(R.color.green));
        colornamerandom.add("" + getResources().getColor(R.color.violet));
        colornamerandom.add("" + getResources().getColor(R.color.Red));
        colornamerandom.add("" + getResources().getColor(R.color.darkest_blue));
        colornamerandom.add("" + getResources().getColor(R.color.header));
        colornamerandom.add("" + getResources().getColor(R.color.radium));
        colornamerandom.add("" + getResources().getColor(R.color.cyan));
        colornamerandom.add("" + getResources().getColor(R.color.pink));
        colornamerandom.add("" + getResources().getColor(R.color.pinkgrey));

        AppData.context = getApplicationContext();
        Intent intent = getIntent();
        // Defaults to 0 and is used unchecked as an index into number and TimeDisplay, so it must
        // lie in 0..14.
        level_pos = intent.getIntExtra("position", 0);
        Logger.Print(">>> Color Pos >>> " + level_pos);


        // DefineIDs fills StoreRandomNumber before ItemList builds the adapter, so the first bind
        // already sees the full list.
        DefineIDs();
        ItemList();
        recyclerView.setNestedScrollingEnabled(true);

        if (level_pos == 0) {
            Toast.makeText(getApplicationContext(), "Please Remember Color Position...!!", Toast.LENGTH_LONG).show();
        }

        // Taking the snapshot before the shuffle is what gives onClick the correct order; at level
        // 0, dragging becomes possible after 5000 + 2000 = 7000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.INVISIBLE);
                BeforeStoreRandomNumber.addAll(StoreRandomNumber);

                Collections.shuffle(StoreRandomNumber);
                colorListRecyclerView.notifyDataSetChanged();
                txt_shuffle.setVisibility(View.VISIBLE);
                SetData();

            }
        }, TimeDisplay[level_pos]);

        btn_form.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Compares index by index: the first mismatch fails the round and breaks, and reaching the
        // last index with all equal wins. Example: recorded [4,9,1] against current [4,1,9] fails
        // at index 1. An empty snapshot makes the loop do nothing.
        for (int i = 0; i < BeforeStoreRandomNumber.size(); i++) {
            if (BeforeStoreRandomNumber.get(i).equals(StoreRandomNumber.get(i))) {
                Logger.Print(">>> Color winner true 11 >>> ");

                if (i == BeforeStoreRandomNumber.size() - 1) {
                    Logger.Print(">>> Color winner true >>> ");
                    // highest level index that is unlocked without a gap
                    int value = 0;
                    // Example: stored flags [true,true,false,true] give value 1, since the scan
                    // stops at the first false. If entry 0 is false, value stays 0.
                    for (int j = 0; j < PreferenceManager.getColorBoolean().length; j++) {
                        if (PreferenceManager.getColorBoolean()[j]) {
                            value = j;
                        } else {
                            break;
                        }
                    }
                    Logger.Print(">>> Value >>> " + value + " level " + level_pos);
                    // Unlocks only when the player has beaten the highest contiguously unlocked
                    // level and it is not the last one, so replaying older levels changes nothing.
                    if (value == level_pos && level_pos < AppData.isColor.length - 1) {
                        // Sets entries 0 through level_pos+1 to true; for example, level_pos 1
                        // marks indices 0, 1 and 2.
                        for (int j = 0; j < AppData.isColor.length; j++) {
                            AppData.isColor[j] = true;

                            if (j == level_pos + 1) {
                                break;
                            }

                        }

                       PreferenceManager.setColorBoolean(AppData.isColor);

                        // The progress count grows only alongside a new unlock.
                        int count = PreferenceManager.getColorProgressCount();
                        count++;
                        PreferenceManager.setColorProgressCount(count);
                    }

                    // Called once, on the last index; startWinner also finishes this activity.
                    startWinner(false);
                }
            } else {
                Logger.Print(">>> Color winner fslse >>> ");
                startWinner(true);
                break;
            }
        }
    }

    private void SetData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.VISIBLE);
                // The touch helper is attached only after the shuffled list reappears, so rows
                // cannot be dragged while the player is memorizing.
                SimpleItemTouchHelperCallback simpleItemTouchHelperCallback = new SimpleItemTouchHelperCallback(colorListRecyclerView);
                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchHelperCallback);
                itemTouchHelper.attachToRecyclerView(recyclerView);
                colorListRecyclerView.notifyDataSetChanged();

                btn_form.setVisibility(View.VISIBLE);
                txt_shuffle.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Winner.position is set as a static field before the activity starts, and isBrain 4 travels
     * as an extra.
     */
    private void startWinner(boolean isFailed) {
        Intent intent = new Intent(ColorVsBrain_Playing.this, Winner.class);
        intent.putExtra("isFailed", isFailed);
        intent.putExtra("isBrain", 4);
        Winner.position = level_pos;
        startActivity(intent);
        finish();
    }

    /**
     * Bridges ItemTouchHelper drag events to the adapter, which reorders StoreRandomNumber in
     * place.
     */
    public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

        private final ItemTouchHelperAdapter mAdapter;

        SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Sets the adapter's isPressed flag to true each time ItemTouchHelper asks whether
            // long-press drag is on.
            mAdapter.onItemLongPress(true);
            Logger.Print(">>> TouchEnable Long Press >>> ");
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            // With swipe off, gestures never reach onSwiped, so rows are not removed by the
            // player.
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Logger.Print(">>> TouchEnable Monements >>> ");
            // Vertical moves only, matching the single-column layout.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlags, 0);

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Passes adapter positions at the moment of the move; returning true confirms the move
            // so the drag continues from the new slot.
            mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            Logger.Print(">>> TouchEnable Item MOve >>> " + viewHolder.getAdapterPosition() + " >>> " + target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            Logger.Print(">>> TouchEnable Swipe >>> ");
            mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
        }
    }


    public interface ItemTouchHelperAdapter {

        void onItemMove(int fromPosition, int toPosition);

        void onItemDismiss(int position);

        void onItemLongPress(boolean isPressed);
    }

    public class ColorListRecyclerView extends RecyclerView.Adapter<ColorListRecyclerView.MyViewHolder> implements ItemTouchHelperAdapter {
        boolean isPressed = false;


        @Override
        public void onItemLongPress(boolean isPressed) {
            this.isPressed = isPressed;
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Logger.Print(">>> TouchEnable Item move Recycle >>> " + StoreRandomNumber+" >>> Before Shuffle >> "+BeforeStoreRandomNumber);
            // Moves one row by adjacent swaps so the rows between shift by one. Example: [a,b,c,d]
            // moved from 0 to 2 becomes [b,a,c,d] and then [b,c,a,d].
            if (fromPosition < toPosition) {
                Logger.Print(">>> TouchEnable Item move Recycle 111 >>> " + StoreRandomNumber);
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(StoreRandomNumber, i, i + 1);

                    Logger.Print(">>> TouchEnable Item move Recycle 222 >>> " + StoreRandomNumber);
                }
            } else {
                Logger.Print(">>> TouchEnable Item move Recycle 333 >>> " + StoreRandomNumber);
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(StoreRandomNumber, i, i - 1);
                    Logger.Print(">>> TouchEnable Item move Recycle 444 >>> " + StoreRandomNumber);
                }
            }
            // Only the moved row is reported, since the swaps already put the data in its final
            // order.
            notifyItemMoved(fromPosition, toPosition);
            Logger.Print(">>> TouchEnable Item move Recycle 555 >>> " + StoreRandomNumber);
        }

        @Override
        public void onItemDismiss(int position) {
            // Shrinks StoreRandomNumber, so it would no longer match the snapshot's size.
            StoreRandomNumber.remove(position);
            notifyItemRemoved(position);
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.colorlist,
                            parent, false);
            return new MyViewHolder(view);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            // Each row's color comes from the index stored at its position, converted from the
            // saved string back into an int.
            holder.textView.setBackgroundColor(Integer.parseInt(colornamerandom.get(StoreRandomNumber.get(position))));
            Logger.Print(">>> TouchEnable Item Change >>> ");
        }

        @Override
        public int getItemCount() {
            return StoreRandomNumber.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            /**
             * Sized from the list length when the holder is created; every element points to the
             * same view found by id, and each is hidden.
             */
            ImageView img_border[] = new ImageView[StoreRandomNumber.size()];

            MyViewHolder(View view) {
                super(view);
                textView = (TextView) view.findViewById(R.id.color_items);
                for (int i = 0; i < img_border.length; i++) {
                    img_border[i] = (ImageView) view.findViewById(R.id.img_border);
                    img_border[i].setVisibility(View.GONE);
                }


            }
        }

    }

    private void DefineIDs() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewcolor);
        btn_form = (Button) findViewById(R.id.btn_form);
        txt_shuffle = (TextView) findViewById(R.id.txt_shuffle);
        // Each AddNumberInList call adds exactly one new index, so the list ends with
        // number[level_pos] distinct colors.
        for (int i = 0; i < number[level_pos]; i++) {

            AddNumberInList();
            Logger.Print(">>> Color Random Final List >>> " + colornamerandom);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared lists as the activity is torn down.
        try {
            colornamerandom.clear();
            StoreRandomNumber.clear();
            BeforeStoreRandomNumber.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void InitHandler() {
        // ColorRetry with arg1 2 advances one level, or closes the screen at level 14. Any other
        // ColorRetry replays the same level through resetData, and PlayingFinish closes the
        // screen.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == ResponseCode.ColorRetry) {
                    if (msg.arg1 == 2) {
                        Logger.Print(">>> Level POs Handler >>> " + level_pos);
                        if (level_pos >= 14) {
                            finish();
                        } else {
                            level_pos++;
                            Logger.Print(">>> Level POs Handler111 >>> " + level_pos);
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

        // New list objects replace the old ones, and the adapter from ItemList reads the fields
        // freshly.
        BeforeStoreRandomNumber = new ArrayList<>();
        StoreRandomNumber = new ArrayList<>();
        btn_form.setVisibility(View.GONE);
        txt_shuffle.setVisibility(View.GONE);

        Logger.Print(">>> Level POs ResetData >>> " + level_pos);

        // Refills the list for the possibly new level_pos, the same way DefineIDs does.
        for (int i = 0; i < number[level_pos]; i++) {
            AddNumberInList();
            Logger.Print(">>> Color Random Final List >>> " + colornamerandom);
        }

        // A fresh adapter is bound once the list is filled.
        ItemList();

        if (level_pos == 0) {
            Toast.makeText(getApplicationContext(), "Please Remember Color Position...!!", Toast.LENGTH_LONG).show();
        }

        // Repeats the onCreate timing: snapshot, shuffle, then reveal after 2000 more ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.INVISIBLE);

                BeforeStoreRandomNumber.addAll(StoreRandomNumber);

                Collections.shuffle(StoreRandomNumber);
                colorListRecyclerView.notifyDataSetChanged();
                txt_shuffle.setVisibility(View.VISIBLE);
                SetData();
            }
        }, TimeDisplay[level_pos]);
    }

    // adds one color index not yet in the list, retrying on duplicates
    private void AddNumberInList() {
        // Stores its pick in the randomNumber field, which the loop below reads.
        ColorRandomnumber();
        if (StoreRandomNumber.size() > 0) {
            for (int i = 0; i < StoreRandomNumber.size(); i++) {
                Logger.Print(">>> Color Random 4444 " + i);
                // On a duplicate, the recursive call draws again and adds one index itself; with
                // 17 of 17 colors needed, the last pick has a 1-in-17 chance per draw.
                if (StoreRandomNumber.get(i).equals(randomNumber)) {
                    Logger.Print(">>> Color Random 2222 ");
                    if (StoreRandomNumber.size() < number[level_pos]) {
                        AddNumberInList();
                    }
                    break;
                } else {
                    Logger.Print(">>> Color Random 3333 " + i);
                }
                // Reached only when no earlier entry matched, so the new index is unique.
                if (i == StoreRandomNumber.size() - 1) {
                    Logger.Print(">>> Color Random 5555 ");
                    StoreRandomNumber.add(randomNumber);
                    break;
                }

            }
        } else {
            Logger.Print(">>> Color Random 1111 ");
            StoreRandomNumber.add(randomNumber);

        }
    }

    private void ColorRandomnumber() {

        Random random = new Random();
        // A fresh Random each call; the value is uniform over 0..16 for the 17 colors.
        randomNumber = random.nextInt(colornamerandom.size());
        Logger.Print(">>> Color Random >>> " + randomNumber + " >>> ArrayList >>> " + StoreRandomNumber + " >> Size >> " + StoreRandomNumber.size());
    }


    private void ItemList() {
        colorListRecyclerView = new ColorListRecyclerView();
        // One span gives a single vertical column of color rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(colorListRecyclerView);

    }

}
