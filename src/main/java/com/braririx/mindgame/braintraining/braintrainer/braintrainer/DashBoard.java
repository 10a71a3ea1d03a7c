/*
 * Runs the game's main menu: a grid of training categories, each showing a progress bar and a
 * percentage, and each locked until the player's total medal count reaches a threshold. On every
 * resume, each category's stored completion count is turned into a percentage. Those percentages,
 * plus medals earned from rewarded videos, are summed into a medal total, and any tile whose
 * threshold is met is unlocked and saved. Tapping an unlocked tile opens level_screen, first
 * showing an interstitial ad if one is ready; in that case the ad's close callback does the
 * navigation. Tapping a locked tile offers a rewarded video worth 40 medals, and progress, unlock
 * flags and counters are persisted through PreferenceManager.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppData;
import com.braririx.mindgame.braintraining.braintrainer.Utils.AppFonts;
import com.braririx.mindgame.braintraining.braintrainer.Utils.Logger;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;
import com.braririx.mindgame.braintraining.braintrainer.Utils.ResponseCode;

import java.util.Arrays;

public class DashBoard extends Activity {

    AdView adView;
    GridView gridView;
    Adapter adapter;
    TextView txt_medal_count, txt_privacy, txt_header, txt_medal_you;
    ImageView img_medal_logo;
    /**
     * A single interstitial is reused for the whole screen: it is created in InitAdmobAds and a
     * new ad is requested after every close, because a shown interstitial cannot be shown again.
     */
    public static InterstitialAd mInterstitialAd;
    public static Handler handler;
    Dialog RateUsDialog;
    /**
     * Set together with ClickPos when a tap is deferred behind an ad, so that onAdClosed knows to
     * open the saved tile; it is cleared there so a later ad close does not reopen a level.
     */
    private boolean isDashboardClick = false;
    int ClickPos=0;
    /**
     * When true at ad close, the close is forwarded to level_screen's handler instead of opening a
     * level; onAdClosed clears it after one use.
     */
    public static boolean FromBrainLevel = false;
    Dialog watchVideo;
    public static RewardedVideoAd mRewardedVideoAd;
    /**
     * Medal thresholds indexed by tile position: tile i unlocks once the total is at least
     * Medals[i]. For example, a total of 150 meets 55, 80 and 140, unlocking positions 0 to 2. The
     * locked-tile dialog also quotes Medals[position] to the player.
     */
    int[] Medals = {55,80,140,210,315,400,505,600};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // The Mobile Ads SDK is initialised before the interstitial and rewarded ad objects are
        // created and loaded on the next two lines.
        MobileAds.initialize(this,getResources().getString(R.string.APP_ID));
        InitAdmobAds();
        InitRewardedVideo();
        AppData.context = getApplicationContext();
        // On first launch, index 0 of every category's unlock array, including the dashboard's, is
        // set and saved, so tile 0 starts open. The first-time flag is then cleared, so this block
        // runs once per install.
        if (PreferenceManager.getFirstTime()) {
            AppData.isBrain[0]=true;
            AppData.isMemory[0]=true;
            AppData.isFaces[0]=true;
            AppData.ismath[0]=true;
            AppData.isConcent[0]=true;
            AppData.isColor[0]=true;
            AppData.isQuick[0]=true;
            AppData.isMulti[0]=true;
            AppData.isDash[0]=true;
            PreferenceManager.setBrainBoolean(AppData.isBrain);
            PreferenceManager.setMemoryBoolean(AppData.isMemory);
            PreferenceManager.setFacesBoolean(AppData.isFaces);
            PreferenceManager.setmathskillBoolean(AppData.ismath);
            PreferenceManager.setConcentBoolean(AppData.isConcent);
            PreferenceManager.setColorBoolean(AppData.isColor);
            PreferenceManager.setQuickBoolean(AppData.isQuick);
            PreferenceManager.setMultiBoolean(AppData.isMulti);
            PreferenceManager.setDashBoolean(AppData.isDash);
            PreferenceManager.setFirstTime(false);
        }
        DefineIds();
        // The adapter is attached only after DefineIds has looked up gridView; onResume later
        // refreshes it once the medal totals are known.
        adapter = new Adapter();
        gridView.setAdapter(adapter);
    }

    /**
     * Builds a fresh rate/share dialog, first dismissing any one already showing so two never
     * stack. It is not cancelable, so the back key leaves it open; the close icon is the only
     * control here that dismisses it.
     */
    private void ShareAndRateDialog() {
        if (RateUsDialog != null && RateUsDialog.isShowing()) {
            RateUsDialog.dismiss();
            RateUsDialog = null;
        }
        RateUsDialog = new Dialog(this, R.style.Transparent);
        RateUsDialog.setContentView(R.layout.rate_pop_up);
        RateUsDialog.setCancelable(false);
        TextView txt_msj = (TextView) RateUsDialog.findViewById(R.id.txt_msj);
        ImageView img_close = (ImageView) RateUsDialog.findViewById(R.id.img_close);
        Button btn_rate = (Button) RateUsDialog.findViewById(R.id.btn_rate);
        Button btn_share = (Button) RateUsDialog.findViewById(R.id.btn_share);

        txt_msj.setTypeface(AppFonts.typeface);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateUsDialog.dismiss();
            }
        });
        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

                // Opens the store page for this app's own package id.
                Intent rateIntent = (new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                startActivity(rateIntent);
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Brain Taining : \n https://play.google.com/store/apps/details?id=" + appPackageName);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                // Within this dialog, only the share button writes the rate-us flag, and that flag
                // is what stops onResume from prompting again.
                PreferenceManager.setRateUs(true);
            }
        });
        // Showing a dialog while the activity is finishing would fail for lack of a valid window,
        // so the dialog is skipped in that case.
        if (!isFinishing())
            RateUsDialog.show();
    }


    private void InitAdmobAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTIAL_ID));
        loadAds();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.Print(">>> Nolan INTERESTIALADS Loaded");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.Print(">>> Nolan INTERESTIALADS Closed");
                // A close either completes a deferred dashboard tap, opening level_screen for
                // ClickPos, or, when FromBrainLevel is set, sends FromBrain to level_screen's
                // handler. The null check means the message is simply dropped if no handler is
                // registered.
                if(isDashboardClick)
                {
                    PreferenceManager.FabricEventCategory(AppData.logo_text_list[ClickPos]);
                    isDashboardClick = false;
                    Intent intent = new Intent(DashBoard.this, level_screen.class);
                    intent.putExtra("Level", ClickPos);
                    startActivity(intent);
                }
                else if(FromBrainLevel)
                {
                    FromBrainLevel = false;
                    Message msg = new Message();
                    msg.what = ResponseCode.FromBrain;
                    if (level_screen.handler != null) {
                        level_screen.handler.sendMessage(msg);
                    }
                }
                // A new request is issued after every close, whichever branch ran, so the next tap
                // can show an ad.
                loadAds();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Logger.Print(">>> Nolan INTERESTIALADS FAILED TO LOAD >>> " + i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Logger.Print(">>> Nolan INTERESTIALADS Opened");
            }
        });
    }

    private void loadAds() {
        if (mInterstitialAd != null) {
            Logger.Print(">>> Nolan INTERESTIALADS not null");
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Requests the next rewarded video. It is called at setup and again after each close or
     * leave-app event, since a watched video cannot be replayed.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(getResources().getString(R.string.REWARDED_ID),
                new AdRequest.Builder().build());
    }

    private void InitRewardedVideo() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.Print(">>> Nolan REWARDEDVIDEO LOADED");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Logger.Print(">>> Nolan REWARDEDVIDEO OPENED");
            }

            @Override
            public void onRewardedVideoStarted() {
                Logger.Print(">>> Nolan REWARDEDVIDEO STARTED");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Logger.Print(">>> Nolan REWARDEDVIDEO CLOSED");
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Each reward adds 40 to the stored rewarded count. The medal total itself is only
                // recomputed in onResume, so the logged getMedalCount still shows the old total.
                // Position 0 is passed only because the dialog needs one; the RewardVideo mode
                // ignores it.
                PreferenceManager.setRewardedCount(PreferenceManager.getRewardedCount()+40);
                ShowVideoDialog(0,"RewardVideo");
                Logger.Print(">>> Nolan REWARDEDVIDEO REWARD " + PreferenceManager.getMedalCount());
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Logger.Print(">>> Nolan REWARDEDVIDEO LEFT");
                loadRewardedVideoAd();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Logger.Print(">>> Nolan REWARDEDVIDEO FAILEDTOLOAD " + i);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Logger.Print(">>> Nolan REWARDEDVIDEO COMPLETED");
            }
        });
        loadRewardedVideoAd();
    }

    @Override
    protected void onPause() {
        // The rewarded ad is paused, resumed and destroyed along with the activity, as the SDK
        // expects, using the application context.
        mRewardedVideoAd.pause(getApplicationContext());
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mRewardedVideoAd.destroy(getApplicationContext());
        // Open dialogs are dismissed before the activity goes away so their windows are not left
        // attached to it.
        if (RateUsDialog != null && RateUsDialog.isShowing()) RateUsDialog.dismiss();
        if (watchVideo != null && watchVideo.isShowing()) watchVideo.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mRewardedVideoAd.resume(getApplicationContext());
        super.onResume();
        Logger.Print(">>  isboolean333 Dash " + Arrays.toString(PreferenceManager.getBrainBoolean()));
        if (PreferenceManager.isNetworkConnected(getApplicationContext())) {
            if (mInterstitialAd != null) {
                mInterstitialAd.isLoaded();
            }
        }
        // The rate prompt appears when no rate flag is stored and the counter has reached 5. The
        // counter is then reset to 0, so the prompt can return once it climbs back to 5.
        boolean rateUs = PreferenceManager.getRateUs();
        if (!rateUs && PreferenceManager.getRateuscount() >= 5) {
            ShareAndRateDialog();
            PreferenceManager.setRateuscount(0);
        }
        // Order matters: every category's percent must be recomputed before the sum below reads
        // it. The unlock loop must also run before notifyDataSetChanged, because getView reads the
        // saved unlock flags.
        BrainAdapterDetails();
        MemoryAdapterDetails();
        FacesAdapterDetails();
        MathSkillAdapterDetails();
        ColorAdapterDetails();
        ConcentrateAdapterDetails();
        QuickAdapterDetails();
        MultiAdapterDetails();

        // For example, a rewarded count of 40, Brain at 46 (7 of 15) and all other categories at 0
        // gives 86 medals. That total meets thresholds 55 and 80, so tiles 0 and 1 unlock.
        PreferenceManager.setMedalCount(PreferenceManager.getRewardedCount()
        + PreferenceManager.getBrainPercent()
        + PreferenceManager.getMemoryPercent()
        + PreferenceManager.getFacesPercent()
        + PreferenceManager.getmathskillPercent()
        + PreferenceManager.getConcentratePercent()
        + PreferenceManager.getQuickPercent()
        + PreferenceManager.getColorPercent()
        + PreferenceManager.getMultiPercent());
        txt_medal_count.setText(" " + PreferenceManager.getMedalCount() + " " + getResources().getString(R.string._126_medal));
        // Unlocks are sticky: this loop only ever writes true, so a total that later falls below a
        // threshold never relocks a tile. The flags are saved on each hit.
        for (int i = 0; i < AppData.isDash.length; i++) {
            if (PreferenceManager.getMedalCount() >= Medals[i]) {
                AppData.isDash[i] = true;
                PreferenceManager.setDashBoolean(AppData.isDash);
                Logger.Print(">>> Dashboolean >>" + Arrays.toString(PreferenceManager.getDashBoolean()));
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * Converts a completion count out of 15 into a whole percentage using integer division, so
     * results truncate: a count of 7 gives 700 / 15 = 46, and 15 gives 100. The same value is
     * stored as the bar progress and as the percent that feeds the medal total. The other
     * *AdapterDetails methods use the same formula for their categories.
     */
    private void MultiAdapterDetails() {
        int progresscount = PreferenceManager.getMultiProgressCount();
        int progress = (progresscount * 100) / 15;
        PreferenceManager.setMultiProgress(progress);
        PreferenceManager.setMultiPercent(progress);
    }

    /**
     * Same conversion as MultiAdapterDetails, with the count and the resulting values logged
     * before and after.
     */
    private void BrainAdapterDetails() {
        Logger.Print(">> progress Count Dash " + PreferenceManager.getBrainProgressCount());
        int progresscount = PreferenceManager.getBrainProgressCount();
        int progress = (progresscount * 100) / 15;
        PreferenceManager.setBrainProgress(progress);
        PreferenceManager.setBrainPercent(progress);
        Logger.Print(">> progress Dash " + PreferenceManager.getBrainProgress() + " >>> Percent >>> " + PreferenceManager.getBrainPercent());
    }

    private void MemoryAdapterDetails() {
        int progresscount = PreferenceManager.getMemoryProgressCount();
        int progress = (progresscount * 100) / 15;
        PreferenceManager.setMemoryProgress(progress);
        PreferenceManager.setMemoryPercent(progress);
    }

    private void FacesAdapterDetails() {
        int progresscount = PreferenceManager.getFacesProgressCount();
        int progress = (progresscount * 100) / 15;
        PreferenceManager.setFacesProgress(progress);
        PreferenceManager.setFacesPercent(progress);
    }
    private void MathSkillAdapterDetails() {
        int progresscount = PreferenceManager.getmathskillProgressCount();
        int progress = (progresscount * 100) / 15;
        PreferenceManager.setmathskillProgress(progress);
        PreferenceManager.setmathskillPercent(progress);
    }
    private void ColorAdapterDetails() {
        int progresscount = PreferenceManager.getColorProgressCount();
        int progress = (progresscount * 100) / 15;
        PreferenceManager.setColorProgress(progress);
        PreferenceManager.setColorPercent(progress);
    }
    private void ConcentrateAdapterDetails() {
        int progresscount = PreferenceManager.getConcentrateProgressCount();
        int progress = (progresscount * 100) / 15;
        PreferenceManager.setConcentrateProgress(progress);
        PreferenceManager.setConcentratePercent(progress);
    }
    private void QuickAdapterDetails() {
        int progresscount = PreferenceManager.getQuickProgressCount();
        int progress = (progresscount * 100) / 15;
        PreferenceManager.setQuickProgress(progress);
        PreferenceManager.setQuickPercent(progress);
    }

    /**
     * Must run after setContentView, because every lookup here searches the inflated dashboard
     * layout.
     */
    private void DefineIds() {
        adView = findViewById(R.id.adView);
        gridView = findViewById(R.id.gridView);
        txt_medal_count = findViewById(R.id.txt_medal_count);
        txt_privacy = findViewById(R.id.txt_privacy);
        txt_header = findViewById(R.id.txt_header);
        txt_medal_you = findViewById(R.id.txt_medal_you);
        img_medal_logo = findViewById(R.id.img_medal_logo);

        txt_privacy.setTypeface(AppFonts.typeface);
        txt_medal_count.setTypeface(AppFonts.typeface);
        txt_header.setTypeface(AppFonts.typeface);
        txt_medal_you.setTypeface(AppFonts.typeface);

        // Opens the privacy page in a browser. The catch covers startActivity failing, for example
        // when no app can handle the link.
        txt_privacy.setOnClickListener(view -> {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://devstudio.example/2018/05/privacy-policy.html"));
                startActivity(webIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Supplies one grid cell per AppData.logo_image entry. getItem and getItemId return
     * placeholders because each cell handles its own taps through img_back instead of the grid's
     * item click.
     */
    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return AppData.logo_image.length;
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
            ViewHolder holder;
            // Rows are inflated only when the grid has no recycled view to offer; otherwise the
            // cached holder is reused. Because a recycled row still shows its previous category,
            // every visible field and the click listener are reset on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(DashBoard.this).inflate(R.layout.dashboard_item_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            SetData(position, holder);
            LockOrUnLock(position, holder);
            holder.txt_name.setText(AppData.logo_text_list[position]);
            holder.img_icon.setImageResource(AppData.logo_image[position]);
            // The listener is set on every bind so that the captured position always matches the
            // row currently displayed.
            holder.img_back.setOnClickListener(view -> {
                // Reads the persisted unlock flags, which onResume updates before refreshing the
                // grid.
                if (PreferenceManager.getDashBoolean()[position]) {
                    // An ad is shown only when the device is online and an interstitial is loaded;
                    // navigation then waits for onAdClosed. In every other case the category event
                    // is logged and level_screen opens at once with "Level" set to the position.
                    if (PreferenceManager.isNetworkConnected(getApplicationContext())) {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            isDashboardClick = true; ClickPos = position;
                            Logger.Print(">>> ADS Show");
                            mInterstitialAd.show();
                        } else {
                            PreferenceManager.FabricEventCategory(AppData.logo_text_list[position]);
                            Intent intent = new Intent(DashBoard.this, level_screen.class);
                            intent.putExtra("Level", position);
                            startActivity(intent);
                        }
                    } else {
                        PreferenceManager.FabricEventCategory(AppData.logo_text_list[position]);
                        Intent intent = new Intent(DashBoard.this, level_screen.class);
                        intent.putExtra("Level", position);
                        startActivity(intent);
                    }
                } else {
                    // A locked tile shows the threshold message with an option to watch a video
                    // for medals.
                    ShowVideoDialog(position,"alertMessage");
                }
            });
            return convertView;
        }

        /**
         * A locked tile hides its stats and name and shows the lock overlay; an unlocked tile does
         * the reverse. Every lock entry is bound to the same img_lock view, so lock[position]
         * always addresses that one view.
         */
        private void LockOrUnLock(int position, ViewHolder holder) {
            if (PreferenceManager.getDashBoolean()[position]) {
                Setvisibility(holder);
                holder.lock[position].setVisibility(View.GONE);
                Logger.Print(">> Counter 55 >> " + position);
            } else {
                SetvisibilityGone(holder);
                holder.lock[position].setVisibility(View.VISIBLE);
                Logger.Print(">> Counter 66 >> " + position);
            }
        }

        private void Setvisibility(ViewHolder holder) {
            holder.seekbar.setVisibility(View.VISIBLE);
            holder.txt_medal.setVisibility(View.VISIBLE);
            holder.img_medal.setVisibility(View.VISIBLE);
            holder.txt_percent.setVisibility(View.VISIBLE);
            holder.txt_name.setVisibility(View.VISIBLE);
        }

        private void SetvisibilityGone(ViewHolder holder) {
            holder.seekbar.setVisibility(View.GONE);
            holder.txt_medal.setVisibility(View.GONE);
            holder.img_medal.setVisibility(View.GONE);
            holder.txt_percent.setVisibility(View.GONE);
            holder.txt_name.setVisibility(View.GONE);
        }

        /**
         * Maps grid positions to categories in an order that differs from the AppData arrays: 0
         * Concentrate, 1 Quick, 2 Multi, 3 math skill, 4 Brain, 5 Memory, 6 Faces, 7 Color. A
         * position above 7 leaves whatever values the recycled row already held. Each bar is set
         * to 0 before its stored value is applied.
         */
        private void SetData(int position, ViewHolder holder) {
            if (position == 0) {
                holder.seekbar.setProgress(0);
                holder.txt_medal.setText("" + PreferenceManager.getConcentratePercent());
                holder.txt_percent.setText(PreferenceManager.getConcentratePercent() + getResources().getString(R.string.percent));
                holder.seekbar.setProgress(PreferenceManager.getConcentrateProgress());
            } else if (position == 1) {
                holder.seekbar.setProgress(0);
                holder.txt_medal.setText("" + PreferenceManager.getQuickPercent());
                holder.txt_percent.setText(PreferenceManager.getQuickPercent() + getResources().getString(R.string.percent));
                holder.seekbar.setProgress(PreferenceManager.getQuickProgress());

            } else if (position == 2) {
                holder.seekbar.setProgress(0);
                holder.txt_medal.setText("" + PreferenceManager.getMultiPercent());
                holder.txt_percent.setText(PreferenceManager.getMultiPercent() + getResources().getString(R.string.percent));
                holder.seekbar.setProgress(PreferenceManager.getMultiProgress());

            } else if (position == 3) {
                holder.seekbar.setProgress(0);
                holder.txt_medal.setText("" + PreferenceManager.getmathskillPercent());
                holder.txt_percent.setText(PreferenceManager.getmathskillPercent() + getResources().getString(R.string.percent));
                holder.seekbar.setProgress(PreferenceManager.getmathskillProgress());

            } else if (position == 4) {
                holder.seekbar.setProgress(0);
                holder.txt_medal.setText("" + PreferenceManager.getBrainPercent());
                holder.txt_percent.setText(PreferenceManager.getBrainPercent() + getResources().getString(R.string.percent));
                holder.seekbar.setProgress(PreferenceManager.getBrainProgress());

            } else if (position == 5) {
                holder.seekbar.setProgress(0);
                holder.txt_medal.setText("" + PreferenceManager.getMemoryPercent());
                holder.txt_percent.setText(PreferenceManager.getMemoryPercent() + getResources().getString(R.string.percent));
                holder.seekbar.setProgress(PreferenceManager.getMemoryProgress());

            } else if (position == 6) {
                holder.seekbar.setProgress(0);
                holder.txt_medal.setText("" + PreferenceManager.getFacesPercent());
                holder.txt_percent.setText(PreferenceManager.getFacesPercent() + getResources().getString(R.string.percent));
                holder.seekbar.setProgress(PreferenceManager.getFacesProgress());
            } else if (position == 7) {
                holder.seekbar.setProgress(0);
                holder.txt_medal.setText("" + PreferenceManager.getColorPercent());
                holder.txt_percent.setText(PreferenceManager.getColorPercent() + getResources().getString(R.string.percent));
                holder.seekbar.setProgress(PreferenceManager.getColorProgress());
            }
        }

        /**
         * Caches a row's views once per inflated view so that rebinding does no further lookups.
         */
        private class ViewHolder {
            TextView txt_name;
            TextView txt_percent;
            TextView txt_medal;
            ImageView img_icon;
            ImageView img_back;
            ImageView img_medal;
            ProgressBar seekbar;
            TextView[] lock = new TextView[8];
            Group[] group = new Group[8];

            ViewHolder(View view) {
                txt_name = view.findViewById(R.id.txt_name);
                txt_percent = view.findViewById(R.id.txt_percent);
                txt_medal = view.findViewById(R.id.txt_medal);
                img_icon = view.findViewById(R.id.img_icon);
                img_back = view.findViewById(R.id.img_back);
                img_medal = view.findViewById(R.id.img_medal);
                seekbar = view.findViewById(R.id.seekbar);
                // The bar is for display only, and its maximum of 100 matches the 0 to 100 percent
                // scale produced by the *AdapterDetails methods.
                seekbar.setClickable(false);
                seekbar.setEnabled(false);
                seekbar.setMax(100);
                txt_name.setTypeface(AppFonts.typeface);
                txt_percent.setTypeface(AppFonts.typeface);
                txt_medal.setTypeface(AppFonts.typeface);

                for (int i = 0; i < lock.length; i++) {
                    lock[i] = view.findViewById(R.id.img_lock);
                }
            }
        }
    }

    /**
     * Uses one dialog layout for three modes selected by type: RewardVideo, backpress and
     * alertMessage. position is the tile index in alert mode, where it indexes Medals, and 11 for
     * the exit prompt. Any other type keeps the layout's default visibility and text. Any dialog
     * already showing is dismissed first.
     */
    private void ShowVideoDialog(int position,String type) {
        if (watchVideo != null && watchVideo.isShowing()) {
            watchVideo.dismiss();
            watchVideo = null;
        }
        watchVideo = new Dialog(this, R.style.Transparent);
        watchVideo.setContentView(R.layout.dialog);
        watchVideo.setCancelable(false);
        TextView txt_message = watchVideo.findViewById(R.id.txt_message);
        ImageView img_cancel = watchVideo.findViewById(R.id.close);
        ImageView img_video = watchVideo.findViewById(R.id.img_video);
        Button btn_yes = watchVideo.findViewById(R.id.btn_yes);
        Button btn_no = watchVideo.findViewById(R.id.btn_no);

        // After a reward, the yes button serves as a plain OK, and the cancel and video icons are
        // hidden.
        if(type.equalsIgnoreCase("RewardVideo")) {
            txt_message.setText("You Have Collect 40 Medals.\nWatch Again To Get More Reward.");
            btn_yes.setVisibility(View.VISIBLE);
            img_cancel.setVisibility(View.GONE);
            img_video.setVisibility(View.GONE);
            btn_yes.setText(getResources().getString(R.string.ok));
        }
        else if(type.equalsIgnoreCase("backpress"))
        {
            txt_message.setText("Are You Sure You Want To Exit?");
            btn_yes.setVisibility(View.VISIBLE);
            btn_no.setVisibility(View.VISIBLE);
            img_cancel.setVisibility(View.GONE);
            img_video.setVisibility(View.GONE);
        }
        else if(type.equalsIgnoreCase("alertMessage"))
        {
            img_cancel.setVisibility(View.VISIBLE);
            img_video.setVisibility(View.VISIBLE);
            txt_message.setText(getResources().getString(R.string.medals_message) + "\n\nYou Have To Collect " + Medals[position] + " Medals for UnLock This Level.");
        }

        txt_message.setTypeface(AppFonts.typeface);

        // Every yes press closes the dialog, but only the back-press call passes 11, so only the
        // exit prompt finishes the activity.
        btn_yes.setOnClickListener(view -> {
            watchVideo.dismiss();
            // 11 marks the exit confirmation
            if(position == 11)
                finish();
        });
        btn_no.setOnClickListener(view -> {
            watchVideo.dismiss();
        });
        img_cancel.setOnClickListener(view -> {
            watchVideo.dismiss();
        });
        // Plays the rewarded video if one is loaded, otherwise shows a toast. The dialog closes
        // either way, and any medals arrive later through onRewarded.
        img_video.setOnClickListener(view -> {
            if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            } else {
                Toast.makeText(getApplicationContext(), "Video Loading Process is Running....!!", Toast.LENGTH_LONG).show();
            }
            watchVideo.dismiss();
        });
        if (!isFinishing())
            watchVideo.show();
    }

    /**
     * Back asks for confirmation through the exit dialog instead of closing the screen
     * immediately.
     */
    @Override
    public void onBackPressed() {
        ShowVideoDialog(11,"backpress");
    }
}
