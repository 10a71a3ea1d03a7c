/*
 * Runs a timed colour-word game: each round shows a colour name drawn in a random text colour, and
 * the player taps the right image when the name and the colour share an index in the two parallel
 * arrays, or the wrong image when they do not. Every answer cancels the six-second CountDownTimer.
 * A correct answer starts the next round, or, once the level target is reached, unlocks the next
 * level and opens Winner with isFailed false. A wrong answer or a timeout opens Winner with
 * isFailed true, and the static handler later restarts, advances or closes this screen.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppFonts;
import com.braririx.mindgame.braintraining.braintrainer.Utils.Logger;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;
import com.braririx.mindgame.braintraining.braintrainer.Utils.ResponseCode;

import java.util.Random;

/**
 * Handles both answer images itself through onClick.
 */
public class Brain_Playing extends Activity implements View.OnClickListener {

    TextView txt_score,txt_score_count,txt_color;
    ImageView img_wrong,img_right;
    Dialog exitDialog;
    ProgressBar seekbar;
    /**
     * Milliseconds left in the current round, updated on every tick and used to resume the timer
     * when the exit dialog is closed with No.
     */
    int RemainingTime;
    /**
     * Correct answers needed per level, indexed by level_pos; its 15 entries make valid levels 0
     * to 14, which matches the finish check in the handler.
     */
    int[] number={10,15,20,25,30,35,40,45,50,55,60,65,70,75,80};
    /**
     * Parallel to colorArray: the name at index i names the colour resource at index i, so a round
     * is a match only when both random indices are equal.
     */
    String[] colorNameArray={"Black","Yellow","Purple","Blue","Violet","Red","Green","Orange"};
    int[] colorArray={R.color.black,R.color.yellow,R.color.purple,R.color.blue,R.color.violet,R.color.Red,R.color.green,R.color.orange};
    int randomNumber,randomColor;
    CountDownTimer countDownTimer;
    /**
     * Static so that other classes can post BrainRetry or PlayingFinish messages without a
     * reference to this instance; each onCreate replaces it with a new Handler.
     */
    public static Handler handler;
    AdView adView;
    /**
     * Number of the current question within the level, starting at 1; the level is won when a
     * correct answer comes while Count equals number[level_pos].
     */
    int Count=1;
    int level_pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brain_playing);
        AppData.context=getApplicationContext();
        // Level index from the launching intent, defaulting to 0 (the first level).
        level_pos=getIntent().getIntExtra("position",0);
        Logger.Print(">>> Random Number11 >>> "+level_pos);
        DefineIds();
        InitHandler();
        if (PreferenceManager.isNetworkConnected(getApplicationContext())) {
            PreferenceManager.BannerAds(adView);
        }
    }

    private void InitHandler() {
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // With arg1 == 2 the cleared level moves on, but level 14 has no next entry in
                // number, so the screen closes instead.
                if (msg.what==ResponseCode.BrainRetry){
                    // arg1 == 2 moves on to the next level before restarting
                    if (msg.arg1==2){
                        if (level_pos >=14){
                            finish();
                            return;
                        }else {
                            level_pos++;
                        }
                    }
                    // Runs for every BrainRetry that keeps the screen open, advanced or not.
                    resetData();
                }else if (msg.what==ResponseCode.PlayingFinish){
                    finish();
                }
            }
        };
    }

    /**
     * Starts a fresh round for the current level_pos: it clears the shown score, picks a new word
     * and colour, restarts the 6000 ms timer and sets Count back to 1.
     */
    private void resetData() {
        txt_score_count.setText("");
        seekbar.setMax(60);
        setColorRandom();
        RemainingTime=0;
        ProgressForView(6*1000);
        Count=1;
    }

    private void DefineIds() {
        adView=(AdView)findViewById(R.id.adView);
        txt_score=(TextView)findViewById(R.id.txt_score);
        txt_score_count=(TextView)findViewById(R.id.txt_score_count);
        txt_color=(TextView)findViewById(R.id.txt_color);
        seekbar=(ProgressBar)findViewById(R.id.seekbar);
        img_wrong=(ImageView)findViewById(R.id.img_wrong);
        img_right=(ImageView)findViewById(R.id.img_right);

        // The bar only shows elapsed time, so it is made non-interactive.
        seekbar.setEnabled(false);
        seekbar.setClickable(false);

        txt_score.setTypeface(AppFonts.typeface);
        txt_score_count.setTypeface(AppFonts.typeface);
        txt_color.setTypeface(AppFonts.typeface);

        // A max of 60 matches the 6000 ms round at one progress step per 100 ms tick.
        seekbar.setMax(60);
        setColorRandom();
        RemainingTime=0;
        ProgressForView(6*1000);

        img_right.setOnClickListener(this);
        img_wrong.setOnClickListener(this);
    }

    /**
     * The word and its colour are drawn independently, so a round is a match with a chance of 1 in
     * 8.
     */
    private void setColorRandom() {
        randomNumber=new Random().nextInt(colorNameArray.length);
        randomColor=new Random().nextInt(colorArray.length);
        Logger.Print(">>> Random iiii >>> "+randomNumber+" >>> Color >>> "+randomColor);
        if (randomNumber <colorNameArray.length){
            int color=getResources().getColor(colorArray[randomColor]);
            txt_color.setText(colorNameArray[randomNumber]);
            txt_color.setTextColor(color);
        }
    }

    /**
     * Counts down sum milliseconds with a tick every 100 ms; progress is measured against the full
     * 6000 ms, so a resumed timer continues where the bar stopped instead of starting again from
     * zero.
     */
    public void ProgressForView(int sum) {
        Logger.Print(">>> Progress Max >>> "+seekbar.getMax()+" "+seekbar.getProgress());
        seekbar.setProgress(0);
        countDownTimer=new CountDownTimer(sum,100) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.Print(">>> Progress >>> "+(millisUntilFinished/100));
                // Example: with 2500 ms left, (6000 - 2500) / 100 gives progress 35 of 60.
                seekbar.setProgress((int)((6000L-millisUntilFinished)/100));
                RemainingTime=(int)millisUntilFinished;
            }
            @Override
            public void onFinish() {
                countDownTimer.cancel();
                // Running out of time counts as a failed round.
                startWinner(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onBackPressed() {
        // Pauses the round while the exit dialog is up; the time left stays in RemainingTime.
        countDownTimer.cancel();
        ShowVideoDialog();
    }

    /**
     * Opens Winner over this activity without finishing it, so this activity remains for the
     * handler to restart or close.
     */
    private void startWinner(boolean isFailed) {
        Intent intent=new Intent(Brain_Playing.this,Winner.class);
        intent.putExtra("isFailed",isFailed);
        intent.putExtra("isBrain",0);
        startActivity(intent);
    }

    private void ShowVideoDialog() {
        // Drops any exit dialog still showing, so only one exists at a time.
        if (exitDialog!=null && exitDialog.isShowing()){
            exitDialog.dismiss();
            exitDialog=null;
        }
        exitDialog=new Dialog(this,R.style.Transparent);
        exitDialog.setContentView(R.layout.dialog);
        exitDialog.setCancelable(false);

        TextView txt_message=(TextView)exitDialog.findViewById(R.id.txt_message);
        ImageView img_remove=(ImageView)exitDialog.findViewById(R.id.close);
        ImageView img_video=(ImageView)exitDialog.findViewById(R.id.img_video);

        Button btn_yes=(Button)exitDialog.findViewById(R.id.btn_yes);
        Button btn_no=(Button)exitDialog.findViewById(R.id.btn_no);

        btn_yes.setVisibility(View.VISIBLE);
        btn_no.setVisibility(View.VISIBLE);
        img_remove.setVisibility(View.GONE);
        img_video.setVisibility(View.GONE);

        String TextMessage="Are You Sure You Want To Exit?";
        txt_message.setText(TextMessage);
        txt_message.setTypeface(AppFonts.typeface);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rate-us counter only grows while the rate-us flag is unset.
                if (!PreferenceManager.getRateUs()) {
                    int Count = PreferenceManager.getRateuscount();
                    Count += 1;
                    PreferenceManager.setRateuscount(Count);
                }
                exitDialog.dismiss();
                finish();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // Resumes the round with the time that was left when Back was pressed.
                ProgressForView(RemainingTime);
            }
        });

        // Skips showing the dialog on an activity that is already finishing.
        if (!isFinishing()) {
            exitDialog.show();
        }
    }


    @Override
    public void onClick(View v) {
        // Each answer first cancels the timer; tapping right is correct when the two indices
        // match, and tapping wrong is correct when they differ.
        if (v==img_right) {
            countDownTimer.cancel();
            if (randomColor==randomNumber) {
                Logger.Print(">>> Count >>> "+Count);
                // Example for level 0 (target 10): nine correct answers show 1 to 9 and leave
                // Count at 10, so the tenth correct answer clears the level.
                if (Count==number[level_pos]) {
                    // index of the last level in the unbroken run of unlocked levels
                    int valueBoolean=0;
                    for (int i = 0; i < PreferenceManager.getBrainBoolean().length; i++) {
                        if (PreferenceManager.getBrainBoolean()[i]) {
                            valueBoolean = i;
                        } else {
                            break;
                        }
                    }
                    Logger.Print(">>> Value >>> "+valueBoolean+" level "+level_pos);
                    // Only clearing the furthest unlocked level, and not the last level, unlocks
                    // more; for example, stored flags true,true,false with level_pos 1 give
                    // valueBoolean 1, so indices 0 to 2 of AppData.isBrain are set true and saved.
                    if (valueBoolean == level_pos && level_pos < AppData.isBrain.length-1) {
                        for (int i = 0; i < AppData.isBrain.length; i++) {
                            AppData.isBrain[i] = true;
                            if (i == level_pos + 1) {
                                break;
                            }
                        }
                        PreferenceManager.setBrainBoolean(AppData.isBrain);
                        // This local Count shadows the field and holds the stored brain progress
                        // counter.
                        int Count = PreferenceManager.getBrainProgressCount();
                        Count += 1;
                        PreferenceManager.setBrainProgressCount(Count);
                    }
                    startWinner(false);
                } else {
                    // The score shown is the number of correct answers so far in this level, shown
                    // before Count moves to the next question.
                    txt_score_count.setText("" + Count);
                    setColorRandom();
                    RemainingTime=0;
                    ProgressForView(6*1000);
                    Count++;
                }
            } else {
                startWinner(true);
            }
        } else if (v==img_wrong) {
            // Same flow as the img_right branch, with the match test inverted.
            countDownTimer.cancel();
            if (randomColor!=randomNumber){
                Logger.Print(">>> Count >>> "+Count+" level "+level_pos);
                // The same level-target check, unlock and progress update as for a correct tap on
                // img_right.
                if (Count==number[level_pos]){
                    // index of the last level in the unbroken run of unlocked levels
                    int valueBoolean=0;
                    for (int i = 0; i < PreferenceManager.getBrainBoolean().length; i++) {
                        if (PreferenceManager.getBrainBoolean()[i]) {
                            valueBoolean = i;
                        } else {
                            break;
                        }
                    }
                    Logger.Print(">>> Value >>> "+valueBoolean+" level "+level_pos);
                    if (valueBoolean == level_pos && level_pos < AppData.isBrain.length-1) {
                        for (int i = 0; i < AppData.isBrain.length; i++) {
                            AppData.isBrain[i] = true;
                            if (i == level_pos + 1) {
                                break;
                            }
                        }
                        PreferenceManager.setBrainBoolean(AppData.isBrain);
                        int Count = PreferenceManager.getBrainProgressCount();
                        Count += 1;
                        PreferenceManager.setBrainProgressCount(Count);
                    }
                    startWinner(false);
                }else {
                    txt_score_count.setText("" + Count);
                    setColorRandom();
                    RemainingTime=0;
                    ProgressForView(6*1000);
                    Count++;
                }
            }else {
                startWinner(true);
            }
        }
    }
}
