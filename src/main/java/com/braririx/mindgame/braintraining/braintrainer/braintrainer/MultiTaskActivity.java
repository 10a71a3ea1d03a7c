/*
 * Runs a timed two-panel arithmetic game in which the top and bottom panels each show a sum with a
 * proposed answer, and the player marks it right or wrong before a 10 second bar runs out. Each
 * panel runs its own loop: a handler posts a question runnable, which draws operands by level,
 * flips a coin to show a wrong answer, starts a worker thread that fills the progress bar, and
 * then reposts itself. A tap or a timeout runs the panel's judge runnable, which colors the panel
 * and takes a life on a mistake. One timer runnable, reposted every millisecond, counts play time
 * across stops using startTime and timeSwapBuff. Sixty seconds of play unlocks the next level in
 * preferences and opens Winner as a success, while either panel reaching zero lives opens Winner
 * as a failure on the next question or timer tick.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppFonts;
import com.braririx.mindgame.braintraining.braintrainer.Utils.Logger;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import java.util.Random;

public class MultiTaskActivity extends Activity {
    TextView img_que, img_que_bottom;
    TextView img_ans, img_ans_bottom;
    /**
     * Panel backgrounds are white while a question is open, then green or red once it is judged.
     */
    ImageView layout1, layout2;
    /**
     * Lives per panel start at three; either panel reaching zero ends the game as a failure.
     */
    int chances1 = 3;
    int chances2 = 3;
    Context context;
    private TextView img_timer_back;
    private Handler customHandler = new Handler();
    /**
     * topHandler and bottomHandler run each panel's question loop, and the judge handlers run
     * judging for taps. All are created with the activity, so they post to the UI thread.
     */
    Handler topHandler = new Handler();
    Handler bottomHandler = new Handler();
    Handler judgeTopHandler = new Handler();
    Handler judgeBottomHandler = new Handler();
    private ProgressBar progress_top, progress_bottom;
    /**
     * These handlers are created on the UI thread, so the progress workers use handler and
     * handlerp to pass bar updates and timeouts back to it.
     */
    private Handler handler = new Handler();
    private Handler handlerp = new Handler();
    /**
     * Bar position, from 0 to 100, for the top and bottom questions. The worker threads write it,
     * and showQuestion and showQuestion2 reset it.
     */
    private volatile int progressStatus = 0;
    private volatile int progressStatus1 = 0;
    private Dialog exitDialog;
    /**
     * Exclusive upper bound for addition and subtraction operands; levelRangeMultiply bounds the
     * factors for multiplication and division. Both come from the level table in onCreate.
     */
    private int levelRange;
    private int levelRangeMultiply;
    Random random = new Random();
    /**
     * Each runnable draws a question for its panel and reposts itself every 10 seconds.
     */
    Runnable topQuestion = new Layout1Data();
    Runnable bottomQuestion = new Layout2Data();

    class Layout1Data implements Runnable {

        @Override
        public void run() {
            // White clears the green or red left by the last judgement before the new question
            // appears.
            layout1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            showQuestion();
            // This self-repost is the panel's only clock: a tap replaces it with a 100 ms repost,
            // and onStop removes it.
            topHandler.postDelayed(topQuestion, 10000);
        }
    }

    class Layout2Data implements Runnable {

        @Override
        public void run() {
            layout2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            showQuestion2();
            bottomHandler.postDelayed(bottomQuestion, 10000);
        }
    }

    Runnable judgeTop = new Runnable() {

        @Override
        public void run() {
            // tampered set at judging time means the answer is counted as a mistake. The third heart
            // hides at two lives left and the second at one. At zero the next question call or
            // timer tick ends the game, so the first heart is never hidden here.
            if (tampered) {
                chances1--;
                if (chances1 == 2) {
                    findViewById(R.id.heart_3).setVisibility(View.GONE);
                }
                if (chances1 == 1) {
                    findViewById(R.id.heart_2).setVisibility(View.GONE);
                }
                layout1.setBackgroundColor(Color.RED);
            } else {
                layout1.setBackgroundColor(Color.GREEN);
            }
        }
    };
    Runnable judgeBottom = new Runnable() {

        @Override
        public void run() {
            // Same as judgeTop, but for the bottom panel and the bottom hearts.
            if (tampered2) {
                chances2--;
                if (chances2 == 2) {
                    findViewById(R.id.heart_bottom_3).setVisibility(View.GONE);
                }
                if (chances2 == 1) {
                    findViewById(R.id.heart_bottom_2).setVisibility(View.GONE);
                }
                layout2.setBackgroundColor(Color.RED);
            } else {
                layout2.setBackgroundColor(Color.GREEN);
            }
        }
    };
    /**
     * True while the panel's current question is open. A tap or a timeout clears it, which also
     * stops that question's progress worker.
     */
    volatile boolean showProgressBar = true;
    volatile boolean showProgressBar1 = true;
    // The progress workers of the questions on screen. An older worker stops at its next step.
    volatile TopProgressThread topProgress;
    volatile ProgressBottom bottomProgress;
    /**
     * Level being played, read from the "position" intent extra in onCreate.
     */
    public static int level = 0;
    private long startTime = 0L;
    /**
     * Whether the answer on display was altered; showQuestion sets it and judgeTop reads it.
     */
    boolean tampered = false;
    boolean tampered2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.math_activity_main);
        AppData.context = getApplicationContext();
        level = getIntent().getIntExtra("position", 0);
        // Winner receives the level through its static position field.
        Winner.position = level;
        context = this;
        // Only positions 0 to 14 set the two bounds, and Random.nextInt needs a positive bound, so
        // the question methods rely on one of these branches having run. Level 4, for example,
        // uses operands 0 to 59 for sums and factors 0 to 14 for products.
        if (level == 0) {
            levelRange = 10;
            levelRangeMultiply = 5;
        } else if (level == 1) {
            levelRange = 15;
            levelRangeMultiply = 8;
        } else if (level == 2) {
            levelRange = 25;
            levelRangeMultiply = 10;
        } else if (level == 3) {
            levelRange = 40;
            levelRangeMultiply = 12;
        } else if (level == 4) {
            levelRange = 60;
            levelRangeMultiply = 15;
        } else if (level == 5) {
            levelRange = 75;
            levelRangeMultiply = 20;
        } else if (level == 6) {
            levelRange = 85;
            levelRangeMultiply = 25;
        } else if (level == 7) {
            levelRange = 100;
            levelRangeMultiply = 30;
        } else if (level == 8) {
            levelRange = 120;
            levelRangeMultiply = 35;
        } else if (level == 9) {
            levelRange = 150;
            levelRangeMultiply = 40;
        } else if (level == 10) {
            levelRange = 175;
            levelRangeMultiply = 45;
        } else if (level == 11) {
            levelRange = 200;
            levelRangeMultiply = 50;
        } else if (level == 12) {
            levelRange = 225;
            levelRangeMultiply = 55;
        } else if (level == 13) {
            levelRange = 250;
            levelRangeMultiply = 60;
        } else if (level == 14) {
            levelRange = 275;
            levelRangeMultiply = 70;
        }

        img_timer_back = (TextView) findViewById(R.id.img_timer_back);
        // The clock starts here. onStop folds the elapsed span into timeSwapBuff, and onRestart
        // resets startTime.
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, 0);
        img_que = (TextView) findViewById(R.id.img_que);
        img_que_bottom = (TextView) findViewById(R.id.img_que_bottom);
        img_ans = (TextView) findViewById(R.id.img_ans);
        img_ans_bottom = (TextView) findViewById(R.id.img_ans_bottom);
        layout1 = (ImageView) findViewById(R.id.img_top);
        layout2 = (ImageView) findViewById(R.id.img_bottom);
        // The bottom panel starts 2 seconds after the top, so the two 10 second cycles stay offset
        // unless taps reset them.
        topHandler.postDelayed(topQuestion, 0);
        bottomHandler.postDelayed(bottomQuestion, 2000);
    }

    void showQuestion() {
        // A new question is drawn only while both panels have lives left; otherwise this call ends
        // the game.
        if (chances1 > 0 && chances2 > 0) {
            progressStatus = 0;
            showProgressBar = true;
            // The fresh worker is stored in topProgress before it starts, so any older worker sees
            // it is no longer current and stops.
            progress_top = (ProgressBar) findViewById(R.id.progress_top);
            new Thread(topProgress = new TopProgressThread()).start();

            int ans = 0;
            // Operands for addition and subtraction fall in 0 to levelRange - 1, so subtraction
            // can give a negative answer, such as 3 - 8 = -5.
            int p1 = random.nextInt(levelRange);
            int p2 = random.nextInt(levelRange);
            // Operator 0 is addition, 1 is subtraction, 2 is division and 3 is multiplication.
            int operator = random.nextInt(4);
            if (operator == 0) {
                img_que.setText(p1 + " + " + p2);
                ans = (p1 + p2);
            } else if (operator == 1) {
                img_que.setText(p1 + " - " + p2);
                ans = (p1 - p2);
            } else if (operator == 2) {
                // Division is built backwards from a product so the answer is a whole number: with
                // p1 = 4 and p2 = 3 the question reads 12 / 3 and the answer is 4. Up to ten
                // redraws keep each factor off zero.
                p1 = random.nextInt(levelRangeMultiply);
                if (p1 == 0) {
                    for (int index = 0; index < 10; index++) {
                        p1 = random.nextInt(levelRangeMultiply);
                        if (p1 != 0) {
                            break;
                        }
                    }
                }
                if ((p2 = random.nextInt(levelRangeMultiply)) == 0) {
                    for (int index = 0; index < 10; index++) {
                        p2 = random.nextInt(levelRangeMultiply);
                        if (p2 != 0) {
                            break;
                        }
                    }
                }
                img_que.setText((p1 * p2) + " / " + p2);
                ans = (p1);
            } else {

                // Multiplication factors are not redrawn, so a zero factor and a zero product can
                // appear.
                p1 = random.nextInt(levelRangeMultiply);
                p2 = random.nextInt(levelRangeMultiply);
                img_que.setText((p1) + " X " + p2);
                ans = (p1 * p2);
            }

            // Half of the time a wrong answer is shown, made by lowering the leading digit
            tampered = random.nextInt(2) == 0;
            if (tampered) {
                String temp = String.valueOf(ans);


                // In the leading-digit case 57 becomes 47, 12 becomes 02 and parses to 2, and 100
                // becomes 0. Single digits, zero and negatives drop by one instead, so 5 becomes
                // 4, 0 becomes -1 and -12 becomes -13.
                if (temp.length() > 1 && ans > 0) {
                    int digit = Integer.parseInt(String.valueOf(temp.charAt(0)));

                    ans = Integer.parseInt((digit - 1) + temp.substring(1));
                } else {
                    ans = ans - 1;
                }

            }
            img_ans.setText(String.valueOf(ans) + " ?");
            // Listeners are attached again for each question, and each tap passes through the
            // showProgressBar guard in its handler.
            findViewById(R.id.right_top).setOnClickListener(new TopRightClick());
            findViewById(R.id.wrong_top).setOnClickListener(new TopWrongClick());
        } else {
            // A non-null Winner.score, which the success branch of updateTimerThread sets to "T",
            // skips the failure screen.
            if (Winner.score == null) {
                // Pending timer, question and judge callbacks are removed before leaving, so none
                // of them runs against the finished activity.
                customHandler.removeCallbacks(updateTimerThread);
                topHandler.removeCallbacks(topQuestion);
                bottomHandler.removeCallbacks(bottomQuestion);
                judgeTopHandler.removeCallbacks(judgeTop);
                judgeBottomHandler.removeCallbacks(judgeBottom);

                Intent intent = new Intent(context, Winner.class);
                intent.putExtra("isFailed", true);
                intent.putExtra("isBrain", 7);
                startActivity(intent);
                finish();
            }
        }
    }

    void showQuestion2() {
        // Same end condition as showQuestion, written as an early return: either panel out of
        // lives ends the game.
        if (chances1 <= 0 || chances2 <= 0) {
            if (Winner.score != null) {
                return;
            }
            customHandler.removeCallbacks(updateTimerThread);
            topHandler.removeCallbacks(topQuestion);
            bottomHandler.removeCallbacks(bottomQuestion);
            judgeTopHandler.removeCallbacks(judgeTop);
            judgeBottomHandler.removeCallbacks(judgeBottom);

            Intent intent = new Intent(context, Winner.class);
            intent.putExtra("isFailed", true);
            intent.putExtra("isBrain", 7);
            startActivity(intent);
            finish();
            return;
        }

        progressStatus1 = 0;
        showProgressBar1 = true;
        progress_bottom = (ProgressBar) findViewById(R.id.progress_bottom);
        new Thread(bottomProgress = new ProgressBottom()).start();
        int ans = 0;
        int p1 = random.nextInt(levelRange);
        int p2 = random.nextInt(levelRange);
        // The bottom panel draws only operators 0 to 2, which are addition, subtraction and
        // division.
        int operator = random.nextInt(3);
        if (operator == 0) {
            img_que_bottom.setText(p1 + " + " + p2);
            ans = (p1 + p2);
        } else if (operator == 1) {
            img_que_bottom.setText(p1 + " - " + p2);
            ans = (p1 - p2);
        } else if (operator == 2) {
            if ((p1 = random.nextInt(levelRangeMultiply)) == 0) {
                for (int index = 0; index < 10; index++) {
                    p1 = random.nextInt(levelRangeMultiply);
                    if (p1 != 0) {
                        break;
                    }
                }
            }
            p2 = random.nextInt(levelRangeMultiply);
            if (p2 == 0) {
                for (int index = 0; index < 10; index++) {
                    p2 = random.nextInt(levelRangeMultiply);
                    if (p2 != 0) {
                        break;
                    }
                }
            }
            img_que_bottom.setText((p1 * p2) + " / " + p2);
            ans = (p1);
        } else {
            p1 = random.nextInt(levelRangeMultiply);
            p2 = random.nextInt(levelRangeMultiply);
            img_que_bottom.setText((p1) + " X " + p2);
            ans = (p1 * p2);
        }

        // Same coin flip and digit rule as the top panel, stored in tampered2 for judgeBottom.
        tampered2 = random.nextInt(2) == 0;
        if (tampered2) {
            String temp = String.valueOf(ans);

            if (temp.length() > 1 && ans > 0) {
                int digit = Integer.parseInt(String.valueOf(temp.charAt(0)));
                ans = Integer.parseInt((digit - 1) + temp.substring(1));
            } else {
                ans = ans - 1;
            }
        }
        img_ans_bottom.setText(String.valueOf(ans) + " ?");

        findViewById(R.id.right_bottom).setOnClickListener(new BottomRightClick());
        findViewById(R.id.wrong_bottom).setOnClickListener(new BottomWrongClick());
    }

    private Runnable updateTimerThread = new Runnable() {

        public void run() {

            // timeSwapBuff holds the time played before the last stop, so time spent away from
            // the game is not counted.
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

            updatedTime = timeSwapBuff + timeInMilliseconds;

            // Whole seconds of play; 60 or more counts as a completed round.
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;

            if (secs >= 60) {
                //successful
                int value = 0;
                // value ends as the index of the last true flag in the unbroken run from index 0,
                // or 0 if there is none. For example, flags true, true, false give 1.
                for (int index = 0; index < PreferenceManager.getMultiBoolean().length; index++) {
                    if (PreferenceManager.getMultiBoolean()[index]) {
                        value = index;
                    } else {
                        break;
                    }
                }
                Logger.Print(">>> Value >>> " + value + " level " + level);
                // Only finishing the highest unlocked level unlocks another, so replaying level 0
                // while value is 1 changes nothing. The last level, at AppData.isMulti.length - 1,
                // has no next one.
                if (value == level) {
                    if (level < AppData.isMulti.length - 1) {
                        // Marks indices 0 through level + 1 true, so finishing level 1 unlocks
                        // indices 0, 1 and 2. It then saves the flags and adds one to the progress
                        // count.
                        for (int index = 0; index < AppData.isMulti.length; index++) {
                            AppData.isMulti[index] = true;
                            if (index == (level + 1)) {
                                break;
                            }
                        }
                        PreferenceManager.setMultiBoolean(AppData.isMulti);
                        PreferenceManager.setMultiProgressCount(PreferenceManager.getMultiProgressCount() + 1);
                    }
                }

                customHandler.removeCallbacks(updateTimerThread);
                topHandler.removeCallbacks(topQuestion);
                bottomHandler.removeCallbacks(bottomQuestion);
                judgeTopHandler.removeCallbacks(judgeTop);
                judgeBottomHandler.removeCallbacks(judgeBottom);
                Intent intenty = new Intent(context, Winner.class);
                intenty.putExtra("isFailed", false);
                intenty.putExtra("isBrain", 7);
                // Winner.score is set before the screen opens, so the failure checks in
                // showQuestion and showQuestion2 skip their own launch.
                Winner.score = "T";
                startActivity(intenty);
                finish();
                return;
            } else if (chances1 <= 0 || chances2 <= 0) {

                // When lives have run out, this tick ends the game unless Winner.score is already
                // set. In that case the timer simply stops without reposting.
                if (Winner.score == null) {
                    customHandler.removeCallbacks(updateTimerThread);
                    topHandler.removeCallbacks(topQuestion);
                    bottomHandler.removeCallbacks(bottomQuestion);
                    judgeTopHandler.removeCallbacks(judgeTop);
                    judgeBottomHandler.removeCallbacks(judgeBottom);
                    Intent intent = new Intent(MultiTaskActivity.this, Winner.class);
                    intent.putExtra("isFailed", true);
                    intent.putExtra("isBrain", 7);
                    startActivity(intent);
                    finish();
                    return;
                }
                return;
            }

            // This line is only reached under 60 seconds, so mins is 0 here: 42,357 ms shows as
            // 0:42:357.
            int milliseconds = ((int) (updatedTime % 1000));
            String time = mins + ":" + String.format("%02d", secs % 60) + ":"
                    + String.format("%03d", milliseconds);
            img_timer_back.setText(time);
            // Reposting every millisecond updates the display as the clock moves. It stops only
            // through removeCallbacks or the return statements above.
            customHandler.postDelayed(this, 1);
        }
    };

    class TopRightClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A question is judged once: a second tap, or a tap after the time ran out, is ignored.
            if (!showProgressBar) return;
            showProgressBar = false;
            // Judging runs at once on the UI thread. topQuestion is then rescheduled at 100 ms so a new
            // question replaces the old one instead of waiting out the 10 s cycle.
            judgeTopHandler.postDelayed(judgeTop, 0);
            topHandler.removeCallbacks(topQuestion);
            topHandler.postDelayed(topQuestion, 100);
        }
    }

    class TopWrongClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!showProgressBar) return;
            showProgressBar = false;
            // Pressing "wrong" flips the flag, so judgeTop then penalises only when the shown answer
            // was in fact right. After the flip, tampered means "this press was a mistake".
            tampered = !tampered;
            judgeTopHandler.postDelayed(judgeTop, 0);
            topHandler.removeCallbacks(topQuestion);
            topHandler.postDelayed(topQuestion, 100);
        }

    }


    /**
     * Mirrors TopRightClick for the bottom panel, using showProgressBar1, judgeBottom and
     * bottomQuestion.
     */
    class BottomRightClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!showProgressBar1) return;
            showProgressBar1 = false;
            judgeBottomHandler.postDelayed(judgeBottom, 0);
            bottomHandler.removeCallbacks(bottomQuestion);
            bottomHandler.postDelayed(bottomQuestion, 100);
        }
    }

    /**
     * Mirrors TopWrongClick for the bottom panel: flipping tampered2 makes judgeBottom penalise
     * only a wrong call.
     */
    class BottomWrongClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (!showProgressBar1) return;
            showProgressBar1 = false;
            tampered2 = !tampered2;
            judgeBottomHandler.postDelayed(judgeBottom, 0);
            bottomHandler.removeCallbacks(bottomQuestion);
            bottomHandler.postDelayed(bottomQuestion, 100);
        }
    }

    /**
     * Worker that fills the top bar by one step every 100 ms for a single question, so it takes
     * about 10 seconds to reach 100.
     */
    class TopProgressThread implements Runnable {
        @Override
        public void run() {
            // This runs on a worker thread and reads fields that click handlers change on the UI
            // thread. Setting showProgressBar false, or a newer question's worker, ends the loop
            // within one 100 ms step. Every showQuestion call starts another such thread.
            while (topProgress == this && showProgressBar && progressStatus < 100) {

                progressStatus += 1;

                // The bar reaches 99 after about 9.9 s, just before the 10 s repost of topQuestion.
                // Letting the time run out counts as a miss: tampered is forced true so judgeTop takes a
                // life. This is judged on the UI thread, and only while the question is still
                // unanswered, so a tap at the same moment does not cost a second life.
                if (progressStatus == 99) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (topProgress == TopProgressThread.this && showProgressBar) {
                                showProgressBar = false;
                                tampered = true;
                                judgeTop.run();
                            }
                        }
                    });
                    System.out.println("Timeout");
                }
                // ProgressTop reads progressStatus when it runs on the UI thread, so it shows the
                // latest step rather than the step at posting time.
                handler.post(new ProgressTop());
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        class ProgressTop implements Runnable {
            @Override
            public void run() {
                progress_top.setProgress(progressStatus);
            }
        }
    }

    /**
     * Bottom-panel copy of TopProgressThread, bound to bottomProgress, showProgressBar1 and
     * progressStatus1, and posting through handlerp.
     */
    class ProgressBottom implements Runnable {
        @Override
        public void run() {

            while (bottomProgress == this && showProgressBar1 && progressStatus1 < 100) {

                progressStatus1 += 1;
                // At step 99 the timeout is judged on the UI thread with the same check as the top
                // worker, so a tap and a timeout never both cost a life.
                if (progressStatus1 == 99) {
                    handlerp.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bottomProgress == ProgressBottom.this && showProgressBar1) {
                                showProgressBar1 = false;
                                tampered2 = true;
                                judgeBottom.run();
                            }
                        }
                    });
                }
                handlerp.post(new ProgressBottomUpdate());
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

        class ProgressBottomUpdate implements Runnable {
            @Override
            public void run() {
                progress_bottom.setProgress(progressStatus1);

            }
        }
    }

    /**
     * Builds the exit confirmation. Any dialog still showing is dismissed first, so repeated back
     * presses leave only one.
     */
    private void ShowVideoDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        exitDialog = new Dialog(MultiTaskActivity.this, R.style.Transparent);
        exitDialog.setContentView(R.layout.dialog);
        // The dialog is not cancelable, so the back key cannot close it; only yes or no can.
        exitDialog.setCancelable(false);

        TextView txt_message = (TextView) exitDialog.findViewById(R.id.txt_message);
        ImageView close = (ImageView) exitDialog.findViewById(R.id.close);
        ImageView img_video = (ImageView) exitDialog.findViewById(R.id.img_video);
        Button btn_yes = (Button) exitDialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) exitDialog.findViewById(R.id.btn_no);
        btn_yes.setVisibility(View.VISIBLE);
        btn_no.setVisibility(View.VISIBLE);
        close.setVisibility(View.GONE);
        img_video.setVisibility(View.GONE);
        txt_message.setText("Are You Sure You Want To Exit?");
        txt_message.setTypeface(AppFonts.typeface);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each confirmed exit adds to the rate-us counter until getRateUs returns true.
                if (!PreferenceManager.getRateUs()) {
                    PreferenceManager.setRateuscount(PreferenceManager.getRateuscount() + 1);
                }
                exitDialog.dismiss();
                // Removes the question and judge loops before finishing, so no new question is
                // drawn while the activity closes.
                topHandler.removeCallbacks(topQuestion);
                bottomHandler.removeCallbacks(bottomQuestion);
                judgeTopHandler.removeCallbacks(judgeTop);
                judgeBottomHandler.removeCallbacks(judgeBottom);
                finish();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        // Skips showing when the activity is already finishing, since a dialog needs a live
        // activity window.
        if (!isFinishing())
            exitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving at once.
        ShowVideoDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing callbacks when the activity leaves view stops the timer and question loops. The
        // progress workers stop at their next step. onRestart starts all of them again.
        customHandler.removeCallbacks(updateTimerThread);
        topHandler.removeCallbacks(topQuestion);
        bottomHandler.removeCallbacks(bottomQuestion);
        judgeTopHandler.removeCallbacks(judgeTop);
        judgeBottomHandler.removeCallbacks(judgeBottom);
        // Clearing these makes both progress workers fail their current-worker check and stop.
        topProgress = null;
        bottomProgress = null;
        // Adds the span since the last start to the banked play time, and onRestart then starts a
        // new span. Playing 25 s, stopping, and then playing 10 s more shows 35 s.
        timeSwapBuff += SystemClock.uptimeMillis() - startTime;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fresh questions are drawn on return, so the unanswered ones from before the stop are
        // dropped without judging.
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, 0);
        topHandler.postDelayed(topQuestion, 0);
        bottomHandler.postDelayed(bottomQuestion, 2000);
    }

    /**
     * Play-clock fields in milliseconds, read and written by updateTimerThread, onStop and
     * onRestart.
     */
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
}
