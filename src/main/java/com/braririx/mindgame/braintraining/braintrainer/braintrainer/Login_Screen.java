/*
 * Splash screen that stores the display size in shared AppData fields, plays two animations and
 * opens DashBoard when the logo's rotation ends. The size must be stored before DefineIds runs,
 * because the name's drop distance is computed from AppData.Hieght.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppFonts;

public class Login_Screen extends Activity {
    TextView txt_name;
    ImageView img_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login__screen);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        AppData.Width = displaymetrics.widthPixels;
        AppData.Hieght = displaymetrics.heightPixels;
        // The larger dimension always ends up in Width and the smaller in Hieght, whatever the
        // orientation; a 720 by 1280 portrait screen gives Width 1280 and Hieght 720.
        if (AppData.Width > AppData.Hieght) {
            AppData.Width = displaymetrics.widthPixels;
            AppData.Hieght = displaymetrics.heightPixels;
        } else {
            AppData.Hieght = displaymetrics.widthPixels;
            AppData.Width = displaymetrics.heightPixels;
        }

        AppData.context = getApplicationContext();

        DefineIds();
    }

    private void DefineIds() {
        txt_name = (TextView) findViewById(R.id.txt_name);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        txt_name.setTypeface(AppFonts.typeface);

        //---moving animation---//

        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                AppData.Hieght * 150 / 1280);
        // The name slides down Hieght*150/1280 pixels, so a Hieght of 1280 gives 150 and 640 gives
        // 75; fill-after keeps it at the end position once the two seconds are over.
        animation.setDuration(2000);
        animation.setFillAfter(true);
        txt_name.startAnimation(animation);

        Animation mRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        img_logo.startAnimation(mRotate);
        // Only the end callback acts: it starts DashBoard and finishes the splash, so Back from
        // the dashboard does not return here.
        mRotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent i = new Intent(Login_Screen.this, DashBoard.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
