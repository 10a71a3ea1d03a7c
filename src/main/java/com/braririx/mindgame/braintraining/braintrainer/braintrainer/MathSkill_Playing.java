/*
 * Runs a timed arithmetic round. resetData fills eight expressions and their whole-number answers,
 * picks a target from an unanswered cell and starts the countdown. MathAdapter draws each cell in
 * the colour of its state and sends taps to CheckAnswer. CheckAnswer either moves the target on or
 * ends the round by opening Winner. A win on the highest unlocked level also stores the next
 * level's unlock through PreferenceManager. Messages on the static handler retry, advance or close
 * the screen, and back pauses the countdown behind an exit dialog.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.google.android.gms.ads.AdView;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppFonts;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;
import com.braririx.mindgame.braintraining.braintrainer.Utils.ResponseCode;

import java.util.Random;

/**
 * Math round: eight expressions and a target number. Tapping an unanswered expression equal to the
 * target turns it green and picks a new target; all eight answered wins the level. A wrong tap or
 * the level's time limit running out loses it.
 */
public class MathSkill_Playing extends Activity {

    TextView txt_target,txt_timer;
    GridView gridView;
    AdView adView;
    Dialog exitDialog;
    CountDownTimer countDownTimer;
    /**
     * Public and static so that other screens can post retry and finish messages here; each
     * onCreate replaces it.
     */
    public static Handler handler;
    // Seconds per level, as the labels of level_screen's levelMathSkillArray give them.
    int[] timeLimit={30,40,50,60,60,70,80,90,100,110,120,130,140,150,160};
    /**
     * Index order matters: resetData's op value 0..3 selects both the symbol shown here and the
     * matching branch that computes the answer.
     */
    String[] operators={"+","-","*","/"};
    String[] expressions=new String[8];
    /**
     * Parallel to expressions: answers[i] is the integer value of expressions[i].
     */
    int[] answers=new int[8];
    // 0 unanswered, 1 right (green), 2 wrong (red)
    int[] state=new int[8];
    /**
     * Count is the number of right taps this round. RemainingTime is the milliseconds left at the
     * last timer tick.
     */
    int level_pos,target,Count,RemainingTime;
    Random random=new Random();
    BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.math_skill_help);
        AppData.context=getApplicationContext();
        // Indexes timeLimit, which has 15 entries, so 0..14 is the valid range; with no extra it
        // defaults to the first level.
        level_pos=getIntent().getIntExtra("position",0);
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
                // An arg1 other than 2 replays the same level with fresh expressions and a new
                // timer.
                if (msg.what==ResponseCode.MathskillRetry){
                    // arg1 == 2 moves on to the next level; past the last one the screen closes.
                    if (msg.arg1==2 && level_pos>=14){
                        finish();
                    }else {
                        if (msg.arg1==2) level_pos++;
                        resetData();
                    }
                }else if (msg.what==ResponseCode.PlayingFinish){
                    finish();
                }
            }
        };
    }

    private void DefineIds() {
        adView=(AdView)findViewById(R.id.adView);
        txt_target=(TextView)findViewById(R.id.txt_target);
        txt_timer=(TextView)findViewById(R.id.txt_timer);
        gridView=(GridView)findViewById(R.id.gridView1);
        txt_target.setTypeface(AppFonts.typeface);
        txt_timer.setTypeface(AppFonts.typeface);
        // The adapter is created before resetData runs, because resetData calls
        // notifyDataSetChanged on it.
        adapter=new MathAdapter();
        gridView.setAdapter(adapter);
        resetData();
    }

    private void resetData() {
        // Operands grow with the level: 1..10 at level 1 up to 1..38 at level 15.
        int max=10+level_pos*2;
        for (int i = 0; i < expressions.length; i++) {
            // nextInt(max)+1 gives operands from 1 to max, so no division is by zero. A
            // subtraction can go negative: with a=2 and b=5 the cell is "2-5" and its answer is
            // -3.
            int a=random.nextInt(max)+1, b=random.nextInt(max)+1, op=random.nextInt(4);
            // A division is shown as (a*b)/b so its result is the whole number a.
            expressions[i]=(op==3 ? a*b : a)+operators[op]+b;
            // Example at level 1 with a=7 and b=3: op 0 gives "7+3" → 10, op 2 gives "7*3" → 21,
            // op 3 gives "21/3" → 7.
            answers[i]=op==0 ? a+b : op==1 ? a-b : op==2 ? a*b : a;
            state[i]=0;
        }
        Count=0;
        // setTarget loops until it finds an unanswered cell, so state must be cleared first and at
        // least one cell must be left unanswered.
        setTarget();
        adapter.notifyDataSetChanged();
        // The limit is converted to milliseconds: level 0 gives 30 * 1000 = 30000.
        ProgressForView(timeLimit[level_pos]*1000);
    }

    private void setTarget() {
        int i;
        do {
            i=random.nextInt(expressions.length);
        } while (state[i]!=0);
        // The target is a value, not a cell, so any unanswered cell with that value counts as
        // right. For example, "2+2" and "8/2" both match a target of 4.
        target=answers[i];
        txt_target.setText(""+target);
    }

    public void ProgressForView(int sum) {
        // Ticks every 100 ms, which keeps RemainingTime within about a tenth of a second of the
        // real time left.
        countDownTimer=new CountDownTimer(sum,100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Saved so that choosing "no" in the exit dialog resumes with the same time left.
                RemainingTime=(int)millisUntilFinished;
                // Adding 999 rounds up, so 29001 ms shows 30 and the display reaches 0 only in
                // onFinish.
                txt_timer.setText(getString(R.string.time)+(millisUntilFinished+999)/1000);
            }
            @Override
            public void onFinish() {
                txt_timer.setText(getString(R.string.time)+0);
                // Running out of time is reported to Winner as a failure.
                startWinner(true);
            }
        };
        countDownTimer.start();
    }

    private void CheckAnswer(int position) {
        // Answered expressions take no more taps.
        if (state[position]!=0) return;
        if (answers[position]==target) {
            state[position]=1;
            Count++;
            if (Count==expressions.length) {
                // Cancelled so that onFinish cannot later report a loss for a round already won.
                countDownTimer.cancel();
                // index of the last level in the unbroken run of unlocked levels
                int valueBoolean=0;
                // Example: flags [true, true, false, ...] stop the scan at index 2, which leaves
                // valueBoolean at 1.
                for (int i = 0; i < PreferenceManager.getmathskillBoolean().length; i++) {
                    if (PreferenceManager.getmathskillBoolean()[i]) {
                        valueBoolean = i;
                    } else {
                        break;
                    }
                }
                // Only winning the highest unlocked level, not the last one, unlocks the next.
                if (valueBoolean == level_pos && level_pos < AppData.ismath.length-1) {
                    // Sets entries 0 through level_pos+1 to true. Winning level 1, for example,
                    // sets indices 0, 1 and 2.
                    for (int i = 0; i < AppData.ismath.length; i++) {
                        AppData.ismath[i] = true;
                        if (i == level_pos + 1) {
                            break;
                        }
                    }
                    PreferenceManager.setmathskillBoolean(AppData.ismath);
                    // Runs only when a new level is unlocked, so replaying an old level does not
                    // raise the progress count.
                    PreferenceManager.setmathskillProgressCount(PreferenceManager.getmathskillProgressCount()+1);
                }
                startWinner(false);
            } else {
                // Fewer than eight cells are answered here, so setTarget always has an unanswered
                // cell to pick from.
                setTarget();
            }
        } else {
            // A wrong tap marks the cell red, stops the clock and ends the round as a loss.
            state[position]=2;
            countDownTimer.cancel();
            startWinner(true);
        }
        // Redraws the grid so the new green or red background appears.
        adapter.notifyDataSetChanged();
    }

    private void startWinner(boolean isFailed) {
        Intent intent=new Intent(MathSkill_Playing.this,Winner.class);
        intent.putExtra("isFailed",isFailed);
        // isBrain 3 tells Winner which game produced the result.
        intent.putExtra("isBrain",3);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The timer is stopped while the dialog is open; "no" restarts it from RemainingTime.
        countDownTimer.cancel();
        ShowVideoDialog();
    }

    private void ShowVideoDialog() {
        // A dialog still on screen is closed before a new one replaces it.
        if (exitDialog!=null && exitDialog.isShowing()){
            exitDialog.dismiss();
            exitDialog=null;
        }
        exitDialog=new Dialog(this,R.style.Transparent);
        exitDialog.setContentView(R.layout.dialog);
        // Not cancelable, so only yes or no closes the dialog while the timer is stopped.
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
        txt_message.setText("Are You Sure You Want To Exit?");
        txt_message.setTypeface(AppFonts.typeface);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each confirmed exit adds to the rate-us counter until the user has rated.
                if (!PreferenceManager.getRateUs()) {
                    PreferenceManager.setRateuscount(PreferenceManager.getRateuscount()+1);
                }
                exitDialog.dismiss();
                finish();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // A new timer is built from the time saved at the last tick. The dialog's open
                // time is not counted.
                ProgressForView(RemainingTime);
            }
        });
        // Avoids showing a dialog on an activity that is already closing.
        if (!isFinishing()) {
            exitDialog.show();
        }
    }

    /**
     * Cells read expressions and state by position. getItem and getItemId go unused because taps
     * are handled on each cell's TextView.
     */
    private class MathAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return expressions.length;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MathSkill_Playing.this).inflate(R.layout.mathitemlist, parent, false);
            }
            TextView txt = (TextView) convertView.findViewById(R.id.ans_items);
            txt.setText(expressions[position]);
            txt.setTypeface(AppFonts.typeface);
            txt.setBackgroundResource(state[position]==1 ? R.drawable.math_skill_back_green
                    : state[position]==2 ? R.drawable.math_skill_back_red : R.drawable.math_skill_back_text);
            // The listener is set again on every bind, so a recycled view always reports the
            // position it currently shows.
            txt.setOnClickListener(v -> CheckAnswer(position));
            return convertView;
        }
    }
}
