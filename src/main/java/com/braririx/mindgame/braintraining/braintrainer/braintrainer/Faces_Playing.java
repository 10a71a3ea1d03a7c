/*
 * Runs one level of a face-and-name memory game. It picks distinct random faces for the level,
 * shows each face with its name in turn through a zoom animation, then asks for one name and shows
 * the faces in a three-column grid to tap. The face indices live in static lists that the zoom
 * sequence, the question and the grid adapter all read, so the same position means the same face
 * in each. A correct tap can unlock the next level in saved preferences; like a wrong tap, it
 * opens the result screen. A later message to the static handler rebuilds the round through
 * resetData, either on the next level or on the same one.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.Group;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppFonts;
import com.braririx.mindgame.braintraining.braintrainer.Utils.Logger;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;
import com.braririx.mindgame.braintraining.braintrainer.Utils.ResponseCode;

import java.util.ArrayList;
import java.util.Random;

public class Faces_Playing extends Activity {
    static TextView quetions;
  private   AdView adView;
    /**
     * Count is the position being shown in the zoom sequence, index is the position of the face
     * the question asks for, and level_pos is the level being played, which indexes number.
     */
    int Count = 0, index, level_pos;
    ImageView imgzoom;
    static TextView textzoom;
    static RecyclerView recyclerView;
    public static Handler handler;
    private Dialog exitDialog;
    Group memory_const_group;
    ArrayList<Integer> DrawableList;
    /**
     * Set only once the grid is up, so back presses before that are ignored.
     */
    static boolean isExitOrnot;
    /**
     * Cleared after the first answer so further taps in the grid do nothing.
     */
    static boolean isClickable = true;
    /**
     * Static, so these outlive the Activity; onDestroy and the exit dialog clear them. Position i
     * of ContainnameNumbers holds the name for the face index at position i of ContainNumbers.
     */
    static ArrayList<String> ContainnameNumbers = new ArrayList<>();
    static ArrayList<Integer> ContainNumbers = new ArrayList<>();
    static int randomNumber;
    String stringrandomNumber;
    /**
     * Parallel to Items_Array: the same index gives a face's name and its image, so both arrays
     * keep the same length, 27 here.
     */
    static String[] ItemnameArrey = {"Aaron", "James" ,
            "John", "Robert", "Michael", "Franklin", "Alex", "David", "Richard", "Paul", "Peter", "Ram", "Mark", "Ronald", "Kevin", "Jason", "Scott", "Eric", "Jerry", "Andrew", "Jack", "Victor", "Ricky", "Leon", "Shane", "Sam", "Dwayne"};

    static int[] Items_Array ={R.drawable.m1,R.drawable.m2,R.drawable.m3,R.drawable.m4,R.drawable.m5,R.drawable.m6,R.drawable.m7,R.drawable.m8,R.drawable.m9,R.drawable.m10,R.drawable.m11,R.drawable.m12,R.drawable.m13,R.drawable.m14,R.drawable.m15,R.drawable.m16,R.drawable.m17,R.drawable.m18,R.drawable.m19,R.drawable.m20,R.drawable.m21,R.drawable.m22,R.drawable.m23,R.drawable.m24,R.drawable.m25,R.drawable.m26,R.drawable.m27};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faces__playing);
      AppData.context =getApplicationContext();
       // Falls back to level 0 when no position extra is given.
       level_pos= getIntent().getIntExtra("position",0);
        idsDefine();
        InitHandler();
        if (PreferenceManager.isNetworkConnected(getApplicationContext()))
        {
            PreferenceManager.BannerAds(adView);
        }
    }
    private void InitHandler() {
        // Kept in a static field, so it belongs to the most recently created instance. A FaceRetry
        // message with arg1 equal to 2 moves on one level, or finishes at level 14, the last entry
        // of number. Any other FaceRetry replays the same level, and every FaceRetry rebuilds the
        // round.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == ResponseCode.FaceRetry) {
                    if (msg.arg1 == 2) {
                        Logger.Print(">>> Level POs Handler >>> " + level_pos);
                        if (level_pos >= 14) {
                            finish();
                        } else {
                            level_pos = level_pos + 1;
                            Logger.Print(">>> Level POs Handler111 >>> " + level_pos);
                        }
                    }
                    resetData();
                }
                else if (msg.what==ResponseCode.PlayingFinish)
                {
                    finish();
                }
            }
        };
    }
    // number of faces shown per level
    int []  number={3,4,5,6,7,8,9,10,11,12,13,14,15,16,17};
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // idsDefine appends to ContainNumbers without clearing it, so the static lists and flag
        // must be emptied here or the old round would carry into the next instance.
        ContainNumbers.clear();
        ContainnameNumbers.clear();
        isClickable = true;
    }

    private void resetData() {
        isExitOrnot = false;
        isClickable = true;
        // Fresh lists rather than clear(); the old adapter keeps its own reference, but binding
        // reads these static fields.
        ContainNumbers = new ArrayList<>();
        ContainnameNumbers = new ArrayList<>();
        Count = 0;
        memory_const_group.setVisibility(View.GONE);
        imgzoom.setVisibility(View.VISIBLE);
        textzoom.setVisibility(View.VISIBLE);
        Logger.Print(">>> Level POs ResetData >>> " + level_pos);
        if (level_pos < number.length) {
            for (int i = 0; i < number[level_pos]; i++) {
                // ContainnameNumbers is still empty here, because names are added later in
                // QutionsRandam, so the check always passes and each pass adds one face; level 0
                // gets 3 faces.
                if (ContainnameNumbers.size() < number[level_pos]) {
                    AddNumberInList();
                }
                Logger.Print(">>> Memory Random Final List >>> " + ContainnameNumbers);
            }
        }
        // Order matters: the names must be built from the new faces before ZoomView reads both
        // lists at Count 0.
        QutionsRandam();
        ZoomView();
    }
    private void ShowVideoDialog() {
        // Dismisses any dialog already showing so two never stack.
        if (exitDialog != null && exitDialog.isShowing())
        {
            exitDialog.dismiss();
            exitDialog = null;
        }
        exitDialog = new Dialog(this, R.style.Transparent);
        exitDialog.setContentView(R.layout.dialog);
        exitDialog.setCancelable(false);
        final TextView txt_message    = (TextView  ) exitDialog.findViewById(R.id.txt_message);
        ImageView close = (ImageView) exitDialog.findViewById(R.id.close);
        ImageView img_video = (ImageView) exitDialog.findViewById(R.id.img_video);
        Button button_yes = (Button) exitDialog.findViewById(R.id.btn_yes);
        Button button_no = (Button) exitDialog.findViewById(R.id.btn_no);
        button_yes.setVisibility(View.VISIBLE);
        button_no.setVisibility(View.VISIBLE);
        close.setVisibility(View.GONE);
        img_video.setVisibility(View.GONE);
        txt_message.setText("Are You Sure You Want To Exit?");
        txt_message.setTypeface(AppFonts.typeface);
        button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts an exit toward the rate prompt only while the user has not rated.
                if(!PreferenceManager.getRateUs())
                {
                    PreferenceManager.setRateuscount(PreferenceManager.getRateuscount()+1);
                }
                exitDialog.dismiss();
                // Empties the static lists so the next launch starts from an empty round.
                ContainNumbers.clear();
                ContainnameNumbers.clear();
                isClickable = true;
                finish();
            }
        });
        button_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        // Avoids showing a window for an Activity that is already going away.
        if(!isFinishing())
        exitDialog.show();
    }

    /**
     * Binds the views and builds the first round the same way resetData does.
     */
    private void idsDefine() {
        adView=(AdView) findViewById(R.id.adView);
        quetions = (TextView) findViewById(R.id.que);
        imgzoom = (ImageView) findViewById(R.id.imgzoom);
        textzoom = (TextView) findViewById(R.id.text_zoom);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        memory_const_group = (Group) findViewById(R.id.memory_const_group);
        imgzoom.setVisibility(View.VISIBLE);
        textzoom.setVisibility(View.VISIBLE);
        Logger.Print(">>> Memory Random Final List1111 >>> " + ContainNumbers);
        // Each call to AddNumberInList adds exactly one new distinct index, so after the loop
        // ContainNumbers holds number[level_pos] entries, for example 17 at level 14.
        for (int i = 0; i < number[level_pos]; i++) {
            if (ContainNumbers.size() < number[level_pos]) {
                AddNumberInList();
            }
            Logger.Print(">>> Memory Random Final List >>> " + ContainNumbers);
        }
        QutionsRandam();
        ZoomView();
    }
    /**
     * Appends one name per face index, so ContainnameNumbers has to start empty. The asked index
     * is drawn from 0 to size minus 1 and later compared with the tapped grid position.
     */
    private void QutionsRandam() {
        Logger.Print("nnnnn" + ContainnameNumbers);
        for (int i = 0; i < ContainNumbers.size(); i++) {
            ContainnameNumbers.add(ItemnameArrey[ContainNumbers.get(i)]);
        }
        Logger.Print("nnnnn111 " + ContainnameNumbers);
        index = new Random().nextInt(ContainnameNumbers.size());
        quetions.setText("Who Is "+ContainnameNumbers.get(index)+"?");
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while faces are still zooming in.
        if (isExitOrnot) {
            ShowVideoDialog();
        }
    }

    /**
     * Shows the face at Count with its name, then calls itself again from onAnimationEnd for the
     * next one. With 3 faces Count goes 0, 1, 2; at 2 the check Count >= size - 1 holds, and the
     * grid replaces the zoom views.
     */
    private void ZoomView() {
        Animation ZoomInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin);
        textzoom.setText(""+ContainnameNumbers.get(Count));
        textzoom.startAnimation(ZoomInAnim);
        imgzoom.setImageResource(Items_Array[ContainNumbers.get(Count)]);
        imgzoom.startAnimation(ZoomInAnim);
        ZoomInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (Count >= ContainNumbers.size() - 1) {
                    imgzoom.setImageResource(0);
                    imgzoom.clearAnimation();
                    textzoom.setText("");
                    textzoom.clearAnimation();
                    ItemsList();
                    // From here on, back presses open the exit dialog.
                    isExitOrnot = true;
                    memory_const_group.setVisibility(View.VISIBLE);
                    imgzoom.setVisibility(View.GONE);
                    textzoom.setVisibility(View.GONE);
                } else {
                    textzoom.setText("");
                    imgzoom.setImageResource(0);
                    Count++;
                    ZoomView();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Builds a fresh adapter over the current faces each round, three per row.
     */
    private void ItemsList() {
        FaceListRecyclerView faceListRecyclerView = new FaceListRecyclerView(Items_Array, ContainNumbers);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(faceListRecyclerView);
    }

    /**
     * Draws one index and appends it if no existing entry equals it; on a duplicate it calls
     * itself to draw again, so each call from the fill loops adds exactly one new index. Example:
     * with the list [4, 9], a draw of 9 matches at i = 1 and recurses; a draw of 2 matches nothing
     * and is appended when i reaches 1, the last position.
     */
    private void AddNumberInList() {
        // Keeps the question hidden while faces are being chosen.
        quetions.setVisibility(View.GONE);
        GenerateRandomNumber();
        if (ContainNumbers.size() > 0) {
            for (int i = 0; i < ContainNumbers.size(); i++) {
                Logger.Print(">>> Memory Random 4444 " + i);
                if (ContainNumbers.get(i).equals(randomNumber)) {
                    Logger.Print(">>> Memory Random 2222 ");
                    // duplicate: draw again until a new face is found
                    if (ContainNumbers.size() < number[level_pos]) {
                        AddNumberInList();
                    }
                    break;
                } else {
                    Logger.Print(">>> Memory Random 3333 " + i);
                    if (i == ContainNumbers.size() - 1) {
                        Logger.Print(">>> Memory Random 5555 ");
                        ContainNumbers.add(randomNumber);
                        break;
                    }
                }
            }
        } else {
            Logger.Print(">>> Memory Random 1111 ");
            ContainNumbers.add(randomNumber);
        }
    }

    private void GenerateRandomNumber() {
        // nextInt(length - 1) gives 0 to 25, which is 26 possible faces. That is enough for the 17
        // distinct faces the largest level needs, so the redraws always end.
        randomNumber = new Random().nextInt(Items_Array.length - 1);
        stringrandomNumber = String.valueOf(new Random().nextInt(ItemnameArrey.length - 1));
    }

    private void startWinner(boolean isFailed) {
        Intent intent = new Intent(Faces_Playing.this, Winner.class);
        // Tells the result screen whether the answer was wrong.
        intent.putExtra("isFailed", isFailed);
        intent.putExtra("isBrain", 2);
        startActivity(intent);
    }

    /**
     * Grid adapter. Each cell shows the Items_Array entry for the face index stored at its
     * position in ContainNumbers, so cell order matches the zoom order and the index used by the
     * question.
     */
    public class FaceListRecyclerView extends RecyclerView.Adapter<FaceListRecyclerView.MyViewHolder> {
        int[] ListArray;
        ArrayList<Integer> zoomViewList;
        FaceListRecyclerView(int[] imgNameItemArray, ArrayList<Integer> zoomView) {
            ListArray = imgNameItemArray;
            zoomViewList = zoomView;
        }

        @Override
        public FaceListRecyclerView.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.face_item_list, parent, false);
            return new FaceListRecyclerView.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Reads the static ContainNumbers rather than zoomViewList, so it always shows the
            // current round.
            Logger.Print(">>> Number >>> " + ContainNumbers.get(position));
            holder.img_items.setImageResource(ListArray[ContainNumbers.get(position)]);
            holder.img_items.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isClickable) {
                        Logger.Print(">>> Random No. >>> " + index + " " + position);
                        // Correct when the tapped position is the one whose name was asked.
                        if (index == position) {
                            isClickable = false;
                            int Value = 0;
                            // Value ends as the last level in the leading run of unlocked flags,
                            // the highest level reached without a gap; if the first flag is false
                            // it stays 0.
                            for (int i = 0; i < PreferenceManager.getFacesBoolean().length; i++) {
                                if (PreferenceManager.getFacesBoolean()[i]) {
                                    Value = i;
                                } else {
                                    break;
                                }
                            }
                            Logger.Print(">>> Value >>> " + Value + " level " + level_pos);
                            // unlock the next level when the highest unlocked one is won
                            if (Value == level_pos && level_pos < AppData.isFaces.length - 1) {
                                for (int j = 0; j < AppData.isFaces.length; j++) {
                                    AppData.isFaces[j] = true;
                                    if (j == (level_pos + 1)) {
                                        break;
                                    }
                                }
                                PreferenceManager.setFacesBoolean(AppData.isFaces);
                                PreferenceManager.setFacesProgressCount(PreferenceManager.getFacesProgressCount()+1);
                            }
                            // isClickable is already false, so taps during this one-second wait
                            // are ignored.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startWinner(false);
                                }
                            }, 1000);
                        } else {
                            // A wrong tap clears isClickable so no further taps count while the
                            // result screen opens. A right tap clears it too and opens the result
                            // screen 1000 ms later.
                            isClickable = false;
                            startWinner(true);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Equals ContainNumbers.size() once the round is built.
            return number[level_pos];
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView img_items;
            MyViewHolder(View itemView) {
                super(itemView);
                img_items = (ImageView) itemView.findViewById(R.id.img_items);
            }
        }
    }
}
