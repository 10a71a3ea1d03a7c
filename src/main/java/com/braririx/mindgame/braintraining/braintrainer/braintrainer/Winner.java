/*
 * Shows the result screen after a round of one of the mini-games and sends the player on from it.
 * The lost or won art comes from the "isFailed" extra. The game comes from the "isBrain" extra.
 * For games 0–3 it starts no activity: it posts a Message to a static handler on that game's
 * playing activity. Home and back send PlayingFinish, and retry sends a per-game retry code with
 * arg1 set to 1 after a loss or 2 after a win. For games 4–7 it starts the game's activity
 * directly with the shared static position, which is moved on by one after a win.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppFonts;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;
import com.braririx.mindgame.braintraining.braintrainer.Utils.ResponseCode;

public class Winner extends Activity implements View.OnClickListener {
 
 /**
  * Read from the "isBrain" extra with a default of 0, so a missing extra is treated as game 0.
  * Values outside 0–7 send no message and start no activity; the screen just closes.
  */
 int whichGame;
 ImageView img_smiley, img_home, img_retry, img_rate,img_share;
 AdView adView;
 TextView txt_msj, txt_score,txt_score_digit;
 /**
  * Defaults to true when the extra is missing, so an unknown outcome shows the lost screen.
  */
 boolean isFailed;

 /**
  * Static and shared with other screens. It is set to null on back, home, rate and share, but only
  * on some retry paths.
  */
 public static String score;
 /**
  * Static level index, passed to games 4–7 as the "position" extra. Because it is static, a value
  * raised here is still set when the next result screen opens.
  */
 public static int position;
 
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_winner);
  
  Log.e("Winner","Start");
  AppData.context = getApplicationContext();
  
  whichGame = getIntent().getIntExtra("isBrain", 0);
  isFailed=getIntent().getBooleanExtra("isFailed", true);
  
  // Must run after whichGame and isFailed are read, because it picks the lost or won images and
  // text from isFailed.
  DefineIds();
  // The banner is only requested when a network is connected; otherwise the AdView stays empty.
  if(PreferenceManager.isNetworkConnected(getApplicationContext()))
   PreferenceManager.BannerAds(adView);
  
 }
 
 /**
  * Binds the views, applies the shared typeface and registers this activity as the click listener
  * for the four buttons that onClick compares against.
  */
 private void DefineIds() {
 
  
  adView=(AdView)findViewById(R.id.adView);
  img_smiley = (ImageView) findViewById(R.id.img_smiley);
  img_home = (ImageView) findViewById(R.id.img_home);
  img_retry = (ImageView) findViewById(R.id.img_retry);
  img_rate = (ImageView) findViewById(R.id.img_rate);
  img_share = (ImageView) findViewById(R.id.img_share);
  
  txt_msj = (TextView) findViewById(R.id.txt_msj);
  txt_score_digit = (TextView) findViewById(R.id.txt_score_digit);
  txt_score = (TextView) findViewById(R.id.txt_score);
  
  txt_msj.setTypeface(AppFonts.typeface);
  txt_score_digit.setTypeface(AppFonts.typeface);

  img_retry.setOnClickListener(this);
  img_home.setOnClickListener(this);
  img_rate.setOnClickListener(this);
  img_share.setOnClickListener(this);
  
  // The retry button shows a reload image after a loss and a next-level image after a win. onClick
  // branches on the same flag, so the button does what its image shows.
  if(isFailed){
    txt_score.setBackgroundResource(R.drawable.lost_cartoon);

	  img_smiley.setImageResource(R.drawable.game_over);
	  img_retry.setImageResource(R.drawable.button_reload_result_screen);
	  txt_msj.setText(getResources().getString(R.string.sorry_msg));
  }else{
   txt_score.setBackgroundResource(R.drawable.win_cartoon);

   img_smiley.setImageResource(R.drawable.congrats);
   img_retry.setImageResource(R.drawable.button_next_level);
   txt_msj.setText(getResources().getString(R.string.win_msg));

  }
  
  
  
 }
 @Override
 protected void onResume() {
 super.onResume();
 // Runs on every resume. The interstitial held by DashBoard is shown only when the network is up,
 // the ad object exists and it reports loaded.
 if(PreferenceManager.isNetworkConnected(getApplicationContext()))
 if(DashBoard.mInterstitialAd!=null)
  if(DashBoard.mInterstitialAd.isLoaded())
  DashBoard.mInterstitialAd.show();
 
 }
 @Override
 public void onBackPressed() {

	 // The counter only grows while the rate-us flag is false; once the rate button sets it to
	 // true, back and home stop counting.
	 if(!PreferenceManager.getRateUs()){
		 PreferenceManager.setRateuscount(PreferenceManager.getRateuscount()+1);
      }
	 
	 score=null;

		// Games 0–3 are reached through a static handler on their playing activity. A null handler
		// is skipped without error, and games 4–7 get no message here.
		if (whichGame == 0) {
			if(Brain_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.PlayingFinish;
				Brain_Playing.handler.sendMessage(msg);
			}
		}
		else if (whichGame == 1) {
			if(Memory_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.PlayingFinish;
				Memory_Playing.handler.sendMessage(msg);
			}
			
		}
		else if (whichGame == 2) {
			if(Faces_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.PlayingFinish;
				Faces_Playing.handler.sendMessage(msg);
			}
		}
		else if (whichGame == 3) {
			if(MathSkill_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.PlayingFinish;
				MathSkill_Playing.handler.sendMessage(msg);
			}
		}
	 
  finish();

 
 }
 
 @Override
 public void onClick(View view) {
  // Does the same as onBackPressed, except that score is cleared after the message is sent instead
  // of before.
  if(view==img_home){


			 
			 if(!PreferenceManager.getRateUs())
			 {
			 PreferenceManager.setRateuscount(PreferenceManager.getRateuscount()+1);
			 }
	  
		if (whichGame == 0) {
			if(Brain_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.PlayingFinish;
				Brain_Playing.handler.sendMessage(msg);
			}
		}
		else if (whichGame == 1) {
			if(Memory_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.PlayingFinish;
				Memory_Playing.handler.sendMessage(msg);
			}
			
		}
		else if (whichGame == 2) {
			if(Faces_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.PlayingFinish;
				Faces_Playing.handler.sendMessage(msg);
			}
		}
		else if (whichGame == 3) {
			if(MathSkill_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.PlayingFinish;
				MathSkill_Playing.handler.sendMessage(msg);
			}
		}

		score = null;
			finish();

  }else if(view==img_retry){
  // Lost round: each game gets its own retry code with arg1 = 1, while a won round below sends the
  // same codes with arg1 = 2.
  if(isFailed){
	  if (whichGame == 0) {
			if(Brain_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.BrainRetry;
				msg.arg1=1;
				Brain_Playing.handler.sendMessage(msg);
			}
		}
		else if (whichGame == 1) {
			if(Memory_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.MemoryRetry;
				msg.arg1=1;
				Memory_Playing.handler.sendMessage(msg);
			}
			
		}
		else if (whichGame == 2) {
			if(Faces_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.FaceRetry;
				msg.arg1=1;
				Faces_Playing.handler.sendMessage(msg);
			}
		}
		else if (whichGame == 3) {
			if(MathSkill_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.MathskillRetry;
				msg.arg1=1;
				MathSkill_Playing.handler.sendMessage(msg);
			}
			
		}
		else if(whichGame==4)
			{
			// After a loss, games 4–7 restart at the same position with no increment.
			Intent intent=new Intent(Winner.this,ColorVsBrain_Playing.class);
	      	intent.putExtra("position", position);
	      	startActivity(intent);
	      	finish();
			}	
      else if(whichGame==5)
		{
    	  Intent intent=new Intent(Winner.this,Concentration.class);
		 	intent.putExtra("position", position);
		 	startActivity(intent);
		 	finish();
		}
      else if(whichGame==6)
		{
    	  Intent intent=new Intent(Winner.this,QuickSearchGameActivity.class);
		 	intent.putExtra("position", position);
		 	startActivity(intent);
		 	finish();
		}
      else if(whichGame==7)
		{
    	  Intent intent=new Intent(Winner.this,MultiTaskActivity.class);
		 	score=null;
		 	intent.putExtra("position", position);
		 	startActivity(intent);
		 	finish();
		}
		// Closes the screen for games 0–3 and for any other value; the game 4–7 branches above
		// have already called finish.
		finish();
	  
  }else{
		// Won round: same retry codes as the lost branch, with arg1 = 2.
		if (whichGame == 0) {
			if(Brain_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.BrainRetry;
				msg.arg1=2;
				Brain_Playing.handler.sendMessage(msg);
			}
		}
		else if (whichGame == 1) {
			if(Memory_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.MemoryRetry;
				msg.arg1=2;
				Memory_Playing.handler.sendMessage(msg);
			}
			
		}
		else if (whichGame == 2) {
			if(Faces_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.FaceRetry;
				msg.arg1=2;
				Faces_Playing.handler.sendMessage(msg);
			}
		}
		else if (whichGame == 3) {
			if(MathSkill_Playing.handler != null ) {
				Message msg = new Message();
				msg.what = ResponseCode.MathskillRetry;
				msg.arg1=2;
				MathSkill_Playing.handler.sendMessage(msg);
			}
			
		}
		else if(whichGame==4)
			{
			// Raises the level by one, up to 14. For example, position 13 becomes 14, and position
			// 14 stays 14.
			if(position<14){position=position+1;}
			Intent intent=new Intent(Winner.this,ColorVsBrain_Playing.class);
	      	intent.putExtra("position", position);
	      	startActivity(intent);
	      
			}	
		else if(whichGame==5)
		{
		 
		  if(position<14){position=position+1;}
		  Intent intent=new Intent(Winner.this,Concentration.class);
		 	intent.putExtra("position", position);
		 	score=null;
		 	startActivity(intent);
		}
		else if(whichGame==6)
		{
		 
		  if(position<14){position=position+1;}
		  Intent intent=new Intent(Winner.this,QuickSearchGameActivity.class);
		 	intent.putExtra("position", position);
		 	startActivity(intent);
		}
		else if(whichGame==7)
		{
		 
		  if(position<14){position=position+1;}
		  Intent intent=new Intent(Winner.this,MultiTaskActivity.class);
		 	intent.putExtra("position", position);
		 	score=null;
		 	startActivity(intent);
		}
		// Games 4–7 in the won branch do not call finish themselves, so this single call closes
		// the screen for every won case.
		finish();
  }

  }else if(view==img_rate){
    	// Setting the flag before opening the store stops the rate-us counter that back and home
    	// increase.
    	PreferenceManager.setRateUs(true);	
		String appPackageName = getPackageName();
		// The store link is built from this app's own package name and opened with ACTION_VIEW by
		// whatever app handles that https URL.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
  
		score = null;
		finish();
  }else if(view==img_share){
	  String appPackageName = getPackageName();

      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      // Shares the same store link as plain text through the system share chooser.
      sendIntent.putExtra(Intent.EXTRA_TEXT, "Brain Taining : \n https://play.google.com/store/apps/details?id=" + appPackageName);
      sendIntent.setType("text/plain");
      startActivity(sendIntent);

      score = null;
      finish();
 }
  
 }
 
 @Override
 protected void onDestroy() {
 super.onDestroy();
 // Passing resource id 0 clears the image and background set in DefineIds when the screen is
 // destroyed.
 img_retry.setImageResource(0);
 img_smiley.setImageResource(0);
 img_home.setImageResource(0);
 txt_score.setBackgroundResource(0);

 }


}
