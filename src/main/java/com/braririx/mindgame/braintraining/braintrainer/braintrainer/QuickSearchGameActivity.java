/*
 * Runs a balloon game in which the player taps numbered balloons from the highest label down to 1
 * before a countdown runs out. The level from the launching intent sets MAX and the time limit,
 * and the scene spawns MAX balloons with shuffled labels 1..MAX, each a dynamic Box2D body inside
 * four static walls whose gravity follows the accelerometer. TEMP_MAX holds the number to tap
 * next: a correct tap removes that balloon, while a wrong one adds five penalty seconds, vibrates
 * and, on level 1, shows a hint dialog. A repeating timer counts down from engine time plus
 * penalty and opens Winner as failed at zero, and clearing every balloon saves unlock progress and
 * opens Winner as passed. AndEngine calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order, so the level set in the first decides fonts, sprite sizes and grid
 * layout in the later two.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppFonts;
import com.braririx.mindgame.braintraining.braintrainer.Utils.Logger;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class QuickSearchGameActivity extends SimpleBaseGameActivity implements IAccelerationListener,
        IOnSceneTouchListener, IOnAreaTouchListener {

    Context activity;
    private Scene mScene;
    /**
     * Static, so it keeps its value across instances; onCreateEngineOptions sets it per level, and
     * a level outside 1 to 15 keeps whatever value the last run left.
     */
    private static int MAX = 10;
    /**
     * Label the player must tap next; it starts at MAX, drops by one per correct tap, and reaching
     * 0 wins the round.
     */
    private int TEMP_MAX = MAX;
    private PhysicsWorld mPhysicsWorld;
    /**
     * Last accelerometer reading; until the first reading arrives, the tap velocity in
     * onAreaTouched is built from these initial values of 100.
     */
    private float mGravityX = 100;
    private float mGravityY = 100;
    /**
     * One more than the "position" extra; the font, texture and scale choices in later callbacks
     * read it after onCreateEngineOptions sets it.
     */
    static int level = 1;
    private static Font mFont, mFont2;
    /**
     * Penalty seconds added to elapsed time, 5 for each wrong tap.
     */
    float wrongTime = 0;
    float timeOut = 0f;
    /**
     * Tenths of a second left, not counting penalties, set on every timer tick.
     */
    int stimeInt;
    Text elapsedText;
    private Dialog exitDialog;

    AlertDialog.Builder alertDialogBuilder;
    /**
     * Round length in seconds; it stays 0 for a level that matches no branch in
     * onCreateEngineOptions.
     */
    int timeLimit;


    /**
     * Closes any dialog still open and builds a new one that shows only the confirm button and
     * tells the player the number to tap next, TEMP_MAX. It works on views, so onAreaTouched
     * reaches it through GoReverse and runOnUiThread.
     */
    private void ShowVideoDialog() {

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        exitDialog = new Dialog(this, R.style.Transparent);
        exitDialog.setContentView(R.layout.dialog);
        exitDialog.setCancelable(false);
        TextView txtmsg = (TextView) exitDialog.findViewById(R.id.txt_message);
        ImageView img_close = (ImageView) exitDialog.findViewById(R.id.close);
        ImageView img_video = (ImageView) exitDialog.findViewById(R.id.img_video);
        final Button btn_yes = (Button) exitDialog.findViewById(R.id.btn_yes);
        final Button btn_no = (Button) exitDialog.findViewById(R.id.btn_no);
        btn_yes.setVisibility(View.VISIBLE);
        btn_no.setVisibility(View.GONE);
        img_close.setVisibility(View.GONE);
        img_video.setVisibility(View.GONE);
        btn_yes.setText(getResources().getString(R.string.got_it));
        txtmsg.setText(getResources().getString(R.string.wrong_hit_go_reverse) + " " + TEMP_MAX);
        txtmsg.setTypeface(AppFonts.typeface);

        btn_yes.setOnClickListener(view -> exitDialog.dismiss());

        // Keeps the dialog from being shown on an activity that is already closing.
        if (!isFinishing())
            exitDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity's window.
        if (exitDialog != null && exitDialog.isShowing())
            exitDialog.dismiss();
    }

    @Override
    public EngineOptions onCreateEngineOptions() {
        // A missing "position" extra gives 0, which becomes level 1.
        level = getIntent().getIntExtra("position", 0);
        level = level + 1;

        alertDialogBuilder = new AlertDialog.Builder(this);

        Logger.Print(">>> Level >>> " + level);

        // Each level fixes the balloon count and the seconds allowed; level 3, for example, gives
        // 20 balloons and 50 seconds.
        if (level == 1) {
            MAX = 10;
            timeLimit = 30;
        } else if (level == 2) {
            MAX = 15;
            timeLimit = 40;
        } else if (level == 3) {
            MAX = 20;
            timeLimit = 50;
        } else if (level == 4) {
            MAX = 25;
            timeLimit = 90;
        } else if (level == 5) {
            MAX = 30;
            timeLimit = 110;
        } else if (level == 6) {
            MAX = 35;
            timeLimit = 130;
        } else if (level == 7) {
            MAX = 40;
            timeLimit = 150;
        } else if (level == 8) {
            MAX = 45;
            timeLimit = 170;
        } else if (level == 9) {
            MAX = 50;
            timeLimit = 180;
        } else if (level == 10) {
            MAX = 55;
            timeLimit = 190;
        } else if (level == 11) {
            MAX = 60;
            timeLimit = 200;
        } else if (level == 12) {
            MAX = 65;
            timeLimit = 220;
        } else if (level == 13) {
            MAX = 70;
            timeLimit = 230;
        } else if (level == 14) {
            MAX = 75;
            timeLimit = 240;
        } else if (level == 15) {
            MAX = 80;
            timeLimit = 250;
        }

        // TEMP_MAX has to be reset here because its field initializer read MAX when the instance
        // was built, before this method chose the level's value.
        TEMP_MAX = MAX;
        // The 480 by 800 camera matches the background size and the wall rectangles built in
        // onCreateScene.
        final Camera mCamera = new Camera(0, 0, 480, 800);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR,
                new FillResolutionPolicy(), mCamera);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources() {
        Logger.Print(">>> Level111 >>> " + level);
        // Installs CrashHandler for every thread without a handler of its own, so an uncaught
        // error shows a toast and ends the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        FontFactory.setAssetBasePath("fonts/");
        // mFont and mFont3 share this atlas, while mFont2 gets the second one.
        BitmapTextureAtlas mFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 512,
                TextureOptions.BILINEAR);

        BitmapTextureAtlas mFontTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 256, 512,
                TextureOptions.BILINEAR);
        // Levels below 5 use 96-pixel balloons and a 48-point label font; later levels use
        // 64-pixel balloons and 24 point.
        if (level < 5) {
            mFont = FontFactory.createFromAsset(this.getFontManager(), mFontTexture, this.getAssets(),
                    "comic_sans.ttf", 48, true, Color.parseColor("#1A4A61"));
        } else {
            mFont = FontFactory.createFromAsset(this.getFontManager(), mFontTexture, this.getAssets(),
                    "comic_sans.ttf", 24, true, Color.parseColor("#1A4A61"));
        }
        Font mFont3 = FontFactory.createFromAsset(this.getFontManager(), mFontTexture, this.getAssets(),
                "BirdyGame.ttf", 24, true, Color.parseColor("#1A4A61"));
        mFont.load();
        mFont3.load();

        // White font used only for the countdown text.
        mFont2 = FontFactory.createFromAsset(this.getFontManager(), mFontTexture2, this.getAssets(),
                "comic_sans.ttf", 24, true, Color.WHITE);
        mFont2.load();

    }

    @Override
    public Scene onCreateScene() {
        // Starts with earth gravity pointing down; onAccelerationChanged replaces it as soon as
        // the sensor reports.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
        enableAccelerationSensor(this);
        final RepeatingSpriteBackground background = new RepeatingSpriteBackground(480f, 800f,
                this.getTextureManager(),
                AssetBitmapTextureAtlasSource.create(this.getAssets(), "gfx/quick_back.jpg"),
                this.getVertexBufferObjectManager());

        mScene = new Scene();
        mScene.setBackground(background);
        mScene.setOnSceneTouchListener(this);


        // Two-pixel strips along each edge, each backed by a static body, keep the balloons inside
        // the 480 by 800 area.
        final Rectangle ground = new Rectangle(0f, 798f, 480f, 2f, this.getVertexBufferObjectManager());
        final Rectangle roof = new Rectangle(0f, 0f, 480f, 2f, this.getVertexBufferObjectManager());
        final Rectangle left = new Rectangle(0f, 0f, 2f, 800f, this.getVertexBufferObjectManager());
        final Rectangle right = new Rectangle(478f, 0f, 2f, 800f, this.getVertexBufferObjectManager());


        // Arguments are density, elasticity and friction; zero density suits the static walls, and
        // 0.5 elasticity makes balloons bounce off them.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
        PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);

        mScene.attachChild(ground);
        mScene.attachChild(roof);
        mScene.attachChild(left);
        mScene.attachChild(right);

        // As an update handler, the world steps its simulation every frame and moves the connected
        // sprites.
        mScene.registerUpdateHandler(mPhysicsWorld);
        mScene.setOnAreaTouchListener(this);

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        BitmapTextureAtlas mBitmapTextureAtlas;
        // The atlas is sized to the balloon image chosen for the level, 96 pixels below level 5
        // and 64 pixels after.
        if (level < 5) {
            mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 96, 96, TextureOptions.BILINEAR);
            mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                    mBitmapTextureAtlas, this, "balloon96.png", 0, 0, 1, 1);

        } else {
            mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR);
            mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                    mBitmapTextureAtlas, this, "balloon64.png", 0, 0, 1, 1);
        }

        mBitmapTextureAtlas.load();

        Random r = new Random();
        ArrayList<Integer> randomArray = new ArrayList<>();
        int n = 1;
        // Below level 8, balloons fill columns of 6 rows spaced 70 by 60 pixels, with at most
        // level*2+1 columns, and the labelled break ends both loops once MAX exist. Level 1 with
        // MAX 10 puts 6 in column 0 and 4 in column 1.
        if (level < 8) {


            o:
            for (int i = 0; i <= (level * 2); i++) {

                for (int j = 0; j < 6; j++) {

                    if (n > MAX)
                        break o;
                    int tempRand;
                    // Draws a distinct value in 1..MAX for each balloon and uses it as the label,
                    // so the numbers are shuffled over the grid.
                    do {
                        tempRand = r.nextInt(MAX + 1);
                    } while (randomArray.contains(tempRand) || tempRand == 0);

                    randomArray.add(tempRand);
                    addFace(i * 70, j * 60, tempRand);
                    n++;
                }
            }
        } else {
            // From level 8 on, columns hold 13 rows, with at most level+1 columns; level 8 with
            // MAX 45 gives three full columns and 6 balloons in the fourth.
            p:
            for (int i = 0; i <= level; i++) {
                for (int j = 0; j < 13; j++) {

                    if (n > MAX)
                        break p;
                    int tempRand;
                    do {
                        tempRand = r.nextInt(MAX + 1);
                    } while (randomArray.contains(tempRand) || tempRand == 0);

                    randomArray.add(tempRand);
                    addFace(i * 70, j * 60, tempRand);
                    n++;
                }
            }
        }
        // A Text's capacity is fixed when it is created, so this reserves the label's length plus
        // 18 characters for the number; from level 5 the number is shown alone.
        if (level < 5) {
            elapsedText = new Text(0, 0, mFont2, getString(R.string.time),
                    getString(R.string.time).length() + 18, this.getVertexBufferObjectManager());
        } else {
            elapsedText = new Text(0, 0, mFont2, ":", 18, this.getVertexBufferObjectManager());
        }
        mScene.attachChild(elapsedText);
        // Repeats every 0.05 seconds to refresh the countdown and check for timeout.
        mScene.registerUpdateHandler(new TimerHandler(0.05f, true, new Timercallback()));

        return mScene;
    }

    /**
     * Set in onCreateScene before the first addFace call, and every balloon sprite is built from
     * it.
     */
    TiledTextureRegion mTextureRegion;

    /**
     * Builds one balloon at (cX, cY) with label n: a tiled sprite with a text child, a dynamic box
     * body linked to it, and a registered touch area.
     */
    private void addFace(float cX, float cY, int n) {

        final FixtureDef boxFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
        // The constructor position is overwritten by setPosition just below.
        TiledSprite face = new TiledSprite(-64, -64, mTextureRegion, this.getVertexBufferObjectManager());

        System.out.println("Face px --->" + cX + "  " + cY);
        face.setPosition(cX, cY);
        // Levels 5 to 8 enlarge the 64-pixel balloon by 1.2, levels 9 to 12 by 1.1, and later
        // levels shrink it to 0.9; levels below 5 keep 96 pixels.
        if (level >= 5 && level <= 8)
            face.setScale(1.2F);
        else if (level >= 9 && level <= 12)
            face.setScale(1.1F);
        else if (level > 12)
            face.setScale(0.9F);

        // Eight characters is enough for any label up to the largest MAX of 80.
        Text spriteTxt = new Text(0, 0, mFont, "", 8, this.getVertexBufferObjectManager());


        // Labels below 9 are a single character and get a 30-pixel offset, while 9 and above are
        // two characters and get a separate offset for each balloon size.
        if (level < 5) {
            if (n < 9)
                spriteTxt.setPosition((face.getWidth() - 30) / 2, (face.getHeight() - spriteTxt.getHeight()) / 2);
            else
                spriteTxt.setPosition((face.getWidth() - 50) / 2, (face.getHeight() - spriteTxt.getHeight()) / 2);

        } else {
            if (n < 9)
                spriteTxt.setPosition((face.getWidth() - 30) / 2, (face.getHeight() - spriteTxt.getHeight()) / 2);
            else
                spriteTxt.setPosition((face.getWidth() - 20) / 2, (face.getHeight() - spriteTxt.getHeight()) / 2);

        }

        // The label must stay the sprite's first child, because onAreaTouched reads child 0 as the
        // Text.
        face.attachChild(spriteTxt);


        // 9 is shown as 09, and Integer.parseInt in onAreaTouched still reads that back as 9.
        if (n == 9)
            spriteTxt.setText("0" + String.valueOf(n));
        else
            spriteTxt.setText(String.valueOf(n));

        // Density 1 with 0.5 elasticity and friction gives each balloon mass, so it falls with
        // gravity and bounces off the walls and other balloons.
        final Body faceBody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face, BodyDef.BodyType.DynamicBody,
                boxFixtureDef);
        // The connector copies the body's position and rotation onto the sprite at each physics
        // step.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, faceBody, true, true));
        // onAreaTouched gets the body back from this user data to fling or destroy it.
        face.setUserData(faceBody);
        mScene.registerTouchArea(face);
        mScene.attachChild(face);

    }

    /**
     * Called on the engine's update thread at each timer tick; it works out the remaining seconds,
     * shows them and ends the round when none are left.
     */
    class Timercallback implements ITimerCallback {

        @Override
        public void onTimePassed(TimerHandler pTimerHandler) {
            timeOut = mEngine.getSecondsElapsedTotal();
            // i keeps the raw elapsed time in tenths, taken before the penalty is added.
            int i = (int) (timeOut * 10f);


            timeOut = timeOut + wrongTime;
            String str = String.valueOf(timeOut);
            // Cuts the float's text at the decimal point to get whole seconds. With timeLimit 30,
            // 12.7 seconds elapsed and wrongTime 5, timeOut is 17.7, str is "17" and the display
            // shows 13.
            str = str.substring(0, str.indexOf('.'));

            if (level < 5) {
                elapsedText.setText(getString(R.string.time)
                        + (timeLimit - Integer.parseInt(str)));
            } else {
                elapsedText.setText("" + (timeLimit - Integer.parseInt(str)));
            }

            // In that example stimeInt is 300 minus 127, which is 173.
            stimeInt = (timeLimit * 10) - i;
            // Time is up: the scene is emptied, Winner starts with isFailed true and the 0-based
            // level, and the engine stops before the activity finishes.
            if (timeLimit - Integer.parseInt(str) <= 0) {

                mScene.detachChildren();
                Intent i1 = new Intent(QuickSearchGameActivity.this, Winner.class);
                i1.putExtra("isFailed", true);
                i1.putExtra("isBrain", 6);
                Winner.position = level - 1;
                QuickSearchGameActivity.this.startActivity(i1);
                mEngine.stop();
                QuickSearchGameActivity.this.finish();
            }
        }
    }

    /**
     * Only touch-down counts. Every tapped balloon is flung first, and then its label decides the
     * outcome: TEMP_MAX removes it and may end the round, while any other number costs time.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        final Sprite faceSprite = (Sprite) pTouchArea;
        if (pSceneTouchEvent.isActionDown()) {

            final Body faceBody = (Body) faceSprite.getUserData();

            float Force = 1550;
            // Scales the last tilt reading, x by -1850 and y by 1550, so before any sensor reading
            // the velocity is (-185000, 155000).
            final Vector2 velocity = Vector2Pool.obtain(mGravityX * -1850, mGravityY * +1 * Force);
            faceBody.setLinearVelocity(velocity);
            // The vector goes back to the pool once the body has been given its velocity.
            Vector2Pool.recycle(velocity);

            Text ele_txt = (Text) faceSprite.getChildByIndex(0);
            int value = Integer.parseInt(ele_txt.getText().toString());

            // A balloon matches only if its label equals the current target, so the tapping order
            // runs MAX, MAX-1, down to 1.
            if (value == TEMP_MAX) {

                // The balloon leaves the physics world and the touch areas as well as the scene.
                mPhysicsWorld.unregisterPhysicsConnector(mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(faceSprite));
                mPhysicsWorld.destroyBody(faceBody);
                mScene.unregisterTouchArea(faceSprite);
                mScene.detachChild(faceSprite);
                // The next lower number becomes the target, and the dialog message and the win
                // check both read this value.
                TEMP_MAX--;

                if (TEMP_MAX == 0) {
                    int level_pos = level - 1;
                    int lastUnlocked = 0;
                    // Finds the last index of the leading run of true flags; flags T,T,F give 1,
                    // and a false first flag leaves 0.
                    for (int i = 0; i < PreferenceManager.getQuickBoolean().length; i++) {
                        if (PreferenceManager.getQuickBoolean()[i]) {
                            lastUnlocked = i;
                        } else break;
                    }
                    Logger.Print(">>> Value11 >>> " + lastUnlocked + " level " + level_pos);
                    // Progress moves only when the player beats the highest unlocked level;
                    // replaying an earlier level leaves the flags and the counter as they are.
                    // With flags T,T,F, winning level 2 (level_pos 1) unlocks index 2.
                    if (lastUnlocked == level_pos) {
                        if (level_pos < AppData.isQuick.length - 1) {
                            // Sets entries 0 through level_pos + 1 to true. For example, winning
                            // level 3 (level_pos 2) unlocks index 3. The last level unlocks
                            // nothing.
                            for (int i = 0; i < AppData.isQuick.length; i++) {
                                AppData.isQuick[i] = true;
                                if (i == level_pos + 1)
                                    break;
                            }
                            PreferenceManager.setQuickBoolean(AppData.isQuick);
                            // The progress counter rises once for each newly unlocked level.
                            PreferenceManager.setQuickProgressCount(PreferenceManager.getQuickProgressCount() + 1);
                        }
                    }

                    // All balloons are cleared, so the scene is emptied and Winner starts with
                    // isFailed false, and the same stop-and-finish steps as a timeout follow.
                    mScene.detachChildren();
                    Intent i1 = new Intent(this, Winner.class);
                    i1.putExtra("isFailed", false);
                    i1.putExtra("isBrain", 6);
                    Winner.position = level - 1;

                    startActivity(i1);
                    mEngine.stop();
                    QuickSearchGameActivity.this.finish();
                }

            } else {
                // Only level 1 explains the wrong tap in a dialog; the touch arrives on the engine
                // thread, so the dialog is posted to the UI thread.
                if (level == 1) {
                    try {
                        runOnUiThread(new GoReverse());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Vibrates for 500 ms on KitKat or newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
                }
                // Five penalty seconds lower the remaining time shown at the next timer tick.
                wrongTime += 5;
            }
            // True marks the touch-down as handled; other touch actions return false.
            return true;
        }
        return false;
    }

    /**
     * Wraps ShowVideoDialog so it can be posted with runOnUiThread.
     */
    class GoReverse implements Runnable {
        @Override
        public void run() {
            ShowVideoDialog();
        }
    }

    @Override
    protected synchronized void onResume() {
        // An exception thrown by super.onResume is printed instead of being passed on.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {

    }

    @Override
    public void onAccelerationChanged(AccelerationData pAccelerationData) {

        mGravityX = pAccelerationData.getX();
        mGravityY = pAccelerationData.getY();
        final Vector2 gravity = Vector2Pool.obtain(mGravityX, mGravityY);

        mPhysicsWorld.setGravity(gravity);
        Vector2Pool.recycle(gravity);
    }


    @Override
    public void onBackPressed() {
        // Detaching is queued on the update thread, where AndEngine changes the scene, and finish
        // follows without waiting for it to run.
        runOnUpdateThread(new SceneBackpressed());
        finish();

    }

    class SceneBackpressed implements Runnable {

        @Override
        public void run() {
            mScene.detachChildren();
        }

    }

    // Shows a crash toast, waits briefly, then exits the process
    class CrashHandler implements Thread.UncaughtExceptionHandler {

        /**
         * A new thread needs its own Looper before it can show a Toast, and loop keeps that thread
         * running until the process exits.
         */
        class CrashToastThread extends Thread {
            @Override
            public void run() {

                Looper.prepare();
                Toast.makeText(
                        getApplicationContext(),
                        getText(R.string.crash_message),
                        Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            CrashToastThread CTT = new CrashToastThread();
            CTT.start();
            try {
                // The two-second pause gives the toast time to appear before System.exit ends the
                // process with status 2.
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            System.exit(2);
        }
    }

}
