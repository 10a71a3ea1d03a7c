/*
 * Runs one round of a spot-the-odd-ball attention game on AndEngine in a 480x800 portrait scene.
 * The level comes from the "position" intent extra. It sets the sprite size and the number of
 * bouncing balls, and one odd ball starts with a different texture. A Handler timeline changes the
 * odd ball to the common texture after 5 seconds and stops every ball at 15 seconds. About 0.1
 * seconds later it sets the shared static stopped flag, which turns on touches. Touching the odd
 * ball marks the round passed and unlocks the next level. Touching any other ball fails, and
 * either result opens Winner and finishes this activity.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.Logger;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class Concentration  extends SimpleBaseGameActivity  {

	/**
	 * Texture shared by every regular ball, and applied to the odd ball when it blends in.
	 */
	private TiledTextureRegion mFaceTextureRegion;
	/**
	 * Texture the odd ball shows until blendInRunnable swaps it out.
	 */
	private TiledTextureRegion mFaceTextureRegion2;

	// ===========================================================
	// Fields
	// ===========================================================

	private static final float DEMO_VELOCITY = 100.0f;

	private static Font mFont2;
	Text elapsedText;
	static Concentration concentration;
	/**
	 * Level index taken from the intent, and passed to Winner.position when the round ends.
	 */
	public static int levels = 0;
	/**
	 * The regular balls, levels + 2 of them, because the loop runs i from 1 to levels + 2.
	 */
	ArrayList<Ball> birds = new ArrayList<>();
	private static Context context;
	private static Activity activity;
	static Scene scene;
	/**
	 * Stays false until collisionRunnable runs; while false, touches are ignored and the timer
	 * text keeps updating.
	 */
	static boolean stopped;
	/**
	 * Static so the static Ball touch handler can compare itself against the odd ball.
	 */
	static Ball OddObj;
	int stimeInt, timeLimit;
	boolean scheduleEngineStart;
	// Runs this game's timeline. Each step is handed to the engine's update thread, which owns the
	// sprites and the text; onDestroy drops the steps still pending.
	final Handler h = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			runOnUpdateThread(msg.getCallback());
		}
	};

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {

		Engine mEngine = new Engine(pEngineOptions);
		// onResumeGame sets this flag; when it is set, the new engine starts at once and the flag
		// goes back to false.
		if (scheduleEngineStart) {
			mEngine.start();
			scheduleEngineStart = !scheduleEngineStart;
		}
		return mEngine;

	}
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The hard-coded 480 and 800 bounds used elsewhere match this camera size.
		final Camera camera = new Camera(0, 0, 480, 800);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("fonts/");
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(getTextureManager(), 256, 512,
				TextureOptions.BILINEAR);
		mFont2 = FontFactory.createFromAsset(getFontManager(),
				mBitmapTextureAtlas, getAssets(), "comic_sans.ttf", 30,
				true, getResources().getColor(R.color.black));
		mFont2.load();
		// Positions 0 to 6 use 96-pixel sprites; position 7 and above use 64-pixel sprites, so
		// more balls fit in the scene.
		if (getIntent().getIntExtra("position", 0) < 7) {
			BitmapTextureAtlas mBitmapTextureAtlas1 = new BitmapTextureAtlas(getTextureManager(), 96, 96, TextureOptions.BILINEAR);
			mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas1, this, "96_white_sheep_cartoon_circle.png", 0, 0, 1, 1);
			mBitmapTextureAtlas1.load();

			BitmapTextureAtlas  mBitmapTextureAtlas2 = new BitmapTextureAtlas(getTextureManager(), 96, 96, TextureOptions.BILINEAR);
			mFaceTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas2, this, "96_black_sheep_cartoon_circle.png", 0, 0, 1, 1);
			mBitmapTextureAtlas2.load();

		} else {
			BitmapTextureAtlas mBitmapTextureAtlas1 = new BitmapTextureAtlas(getTextureManager(), 64, 64, TextureOptions.BILINEAR);
			mFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas1, this, "64_white_sheep_cartoon_circle.png", 0, 0, 1, 1);
			mBitmapTextureAtlas1.load();

			BitmapTextureAtlas mBitmapTextureAtlas2 = new BitmapTextureAtlas(getTextureManager(), 64, 64, TextureOptions.BILINEAR);
			mFaceTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas2, this, "64_black_sheep_cartoon_circle.png", 0, 0, 1, 1);
			mBitmapTextureAtlas2.load();

		}

	}

	@Override
	public Scene onCreateScene() {


		AppData.context = getApplicationContext();
		levels = getIntent().getIntExtra("position", 0);
		this.context = this;
		this.activity = this;

		concentration = this;

		stopped = false;

		mEngine.registerUpdateHandler(new FPSLogger());

		final RepeatingSpriteBackground mGrassBackground = new RepeatingSpriteBackground(480,
				800, this.getTextureManager(), AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/quick_back.jpg"), this.getVertexBufferObjectManager());

		scene = new Scene();

		scene.setBackground(mGrassBackground);

		// Every ball spawns here; with a 96-pixel sprite this is (480 - 96) / 2 = 192.
		final float centerX = (480 - this.mFaceTextureRegion.getWidth()) / 2;
		final float centerY = (800 - this.mFaceTextureRegion.getHeight()) / 2;


		Random pRandomGenerator = new Random();
		// One random offset from 0 to 99 is added to every speed, so each round moves at a
		// different pace.
		int pos= pRandomGenerator.nextInt(100);

		for (int i = 1; i < levels +3 ; i++) {

			// Speed is 110 * i + pos, applied to both axes, so balls move diagonally; with pos 40,
			// ball 3 moves at 370.
			Ball mate = new Ball(centerX, centerY, this.mFaceTextureRegion, this.getVertexBufferObjectManager(),(i * 100)+ i*10 + pos);
			scene.registerTouchArea(mate);
			scene.attachChild(mate);
			this.birds.add(mate);
		}


		//center object

		OddObj = new Ball(centerX, centerY, this.mFaceTextureRegion2, this.getVertexBufferObjectManager(),170 + (levels+1)*15 + pos);



		// Text view for timer


		elapsedText = new Text(0, 0, this.mFont2, getString(R.string.time), getString(R.string.message).length() + 26, this.getVertexBufferObjectManager());

		// Centres the text horizontally; this is redone after every setText because the width
		// changes.
		elapsedText.setPosition((480 - elapsedText.getWidth()) / 2, 0);

		scene.attachChild(elapsedText);

		Logger.Print(" >>> Width >> "+elapsedText.getWidth());

		scene.registerTouchArea(OddObj);

		scene.attachChild(OddObj);

		// Ticks every 0.05 seconds to update the odd ball's speed and the clock text.
		this.scene.registerUpdateHandler(new TimerHandler(0.05f, true, new timerCallback()));

		// The timeline delays are measured from when these posts are made.
		runOnUiThread(new Timeline());

		return this.scene;
	}


	class Timeline implements Runnable {

		public void run() {
			// Hands the odd ball the common texture, so from here on it can only be followed by
			// watching it.
			h.postDelayed(new blendInRunnable(), 5000);
			h.postDelayed(new velocityRunnable(), 10000 + 5000);
			// Runs 100 ms after the stop, so touches only count once every ball has been told to
			// halt.
			h.postDelayed(new collisionRunnable(), 10100 + 5000);
		}


		class blendInRunnable implements Runnable {

			public void run() {
				OddObj.setTextureRegion(mFaceTextureRegion);
			}
		}

		class collisionRunnable implements Runnable {

			public void run() {

				// From here on touches are judged and the timer text freezes.
				stopped = true;

				elapsedText.setText("Now Click On Black Lion.");

				elapsedText.setPosition((480 - elapsedText.getWidth()) / 2, 0);

				OddObj.getmPhysicsHandler().setVelocity(0, 0);

				checkForCollision(birds);

				// Each ball's halt lasts only while it stays inside the bounds, because
				// onManagedUpdate sets a velocity again on any frame the ball is past an edge.
				for (Ball b : birds) {
					b.getmPhysicsHandler().setVelocity(0, 0);

				}

			}
		}

		class velocityRunnable implements Runnable {

			public void run() {

				OddObj.getmPhysicsHandler().setVelocity(0, 0);

				checkForCollision(birds);

				for (Ball b : birds) {

					b.getmPhysicsHandler().setVelocity(0, 0);

				}

			}

		}
	}

	private void checkForCollision(ArrayList<Ball> svec) {
		for(int i=0;i<svec.size();i++){
			Ball face = svec.get(i);
		}
	}

	private static class Ball extends AnimatedSprite {

		private final PhysicsHandler mPhysicsHandler;
		float vel;

		PhysicsHandler getmPhysicsHandler(){
			return mPhysicsHandler;
		}
		float getVel(){return  vel;}
		void setVel(float vel){
			 this.vel = vel;
		}

		Ball( float pX,  float pY, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,float vel) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			// vel is the bounce speed reused on every wall hit; it starts as the launch speed.
			this.vel = vel;

			this.mPhysicsHandler = new PhysicsHandler(this);
			this.registerUpdateHandler(this.mPhysicsHandler);

			this.mPhysicsHandler.setVelocity(vel, vel);
		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			// Each wall hit sets the matching axis to plus or minus vel, whatever its sign was
			// before. A setVel change therefore takes effect only at the next wall hit on each
			// axis.
			if(this.mX < 0) {
				this.mPhysicsHandler.setVelocityX(vel);
			} else if(this.mX + this.getWidth() > 480) {
				this.mPhysicsHandler.setVelocityX(-vel);
			}

			if(this.mY < 0) {
				this.mPhysicsHandler.setVelocityY(vel);
			} else if(this.mY + this.getHeight() > 800) {
				this.mPhysicsHandler.setVelocityY(-vel);
			}

			super.onManagedUpdate(pSecondsElapsed);
		}


		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				// Presses before the stop fall through and return false, so the scene does not
				// consume them.
				if (stopped) {
					if (this.equals(OddObj)) {
						System.out.println("CORRECT.......");
						// index of the last level in the leading run of unlocked levels
						int i=0;
						// Walks the stored unlock flags while they stay true; with [true, true,
						// false] this leaves i at 1, and with an all-false array i stays 0.
						for(int j=0; j< PreferenceManager.getConcentBoolean().length && PreferenceManager.getConcentBoolean()[j];j++){
							i = j;
						}
						Logger.Print(">>> Value >>> "+i +" level "+levels);
						// Unlocks only when the player beats their furthest unlocked level and a
						// next level exists. For example, with levels 1, entries 0 to 2 are set
						// true and saved, and the progress count goes up by one.
						if (i==levels && levels<AppData.isConcent.length-1) {
							for(i=0;i<AppData.isConcent.length;i++) {
								AppData.isConcent[i] = true;
								if(i==(levels+1))break;
							}
							PreferenceManager.setConcentBoolean(AppData.isConcent);
							PreferenceManager.setConcentrateProgressCount(PreferenceManager.getConcentrateProgressCount() + 1);
						}
						Intent intent =new Intent(context,Winner.class);
						intent.putExtra("isFailed",false);
						intent.putExtra("isBrain",5);
						activity.startActivity(intent);

						Winner.position = Concentration.levels;

						// Stopping the engine ends the update thread before the scene is cleared
						// and the activity closes.
						if (concentration != null && concentration.mEngine != null) {
							concentration.mEngine.stop();
						}

						scene.detachChildren();
						activity.finish();

					} else {
						System.out.println("Wrong.......");
						Intent intent =new Intent(context,Winner.class);
						intent.putExtra("isFailed",true);
						intent.putExtra("isBrain",5);
						activity.startActivity(intent);
						Winner.position = Concentration.levels;
						if (concentration != null && concentration.mEngine != null) {
							concentration.mEngine.stop();
						}
						scene.detachChildren();
						activity.finish();
					}
					return true;
				}
			}
			return false;
		}
	}


	class timerCallback implements ITimerCallback {

		public void onTimePassed(TimerHandler pTimerHandler) {

			// stime counts tenths of a second since the engine started, so 10 means the first
			// second has passed.
			int stime = (int) (mEngine.getSecondsElapsedTotal() * 10);
			// Each of these checks fires on every 0.05-second tick whose tenths count matches. The
			// odd ball then speeds up from its next wall bounce, not at once.
			if(stime == 10) {
				OddObj.setVel(OddObj.getVel() + 30);
			}
			if(stime == 13) {
				OddObj.setVel(OddObj.getVel() + 50);
			}
			if(stime == 16) {
				OddObj.setVel(OddObj.getVel() + 50);
			}

			// Once stopped, the text keeps the prompt set by collisionRunnable and stops showing
			// the clock.
			if (!stopped) {
				elapsedText.setText(getString(R.string.time) + stime);
				elapsedText.setPosition((480 - elapsedText.getWidth()) / 2, 0);
			}



		}

	}


	@Override
	protected synchronized void onResume() {


		// Any exception from the superclass resume is printed and not rethrown, so the activity
		// stays open.
		try {

			super.onResume();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token removes every pending callback and message on this Handler.
		h.removeCallbacksAndMessages(null);
	}

	/*-----------------------------------------------------
	*****************Synchronized Call******************** */
	@Override
	public synchronized void onResumeGame() {
		// Resumes only when an engine exists, and sets the flag so onCreateEngine will start the
		// next engine it builds.
		if (mEngine != null) {
			super.onResumeGame();
			scheduleEngineStart = true;
		}
	}


}
