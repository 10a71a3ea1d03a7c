/*
 * Shows a two-page help tutorial for one of eight games, chosen by the integer "level" extra of
 * the launching intent. onCreate maps that index to a layout resource, and CustomPagerAdapter
 * inflates the same layout for both pages. SetData then fills each page by both its page index and
 * the game index. The first page offers Skip and Next and the second a Play button; Skip and Play
 * both close the activity. ImageAdapter and TextAdapter fill the sample grids some tutorials show,
 * and each resume may show the interstitial ad held by DashBoard.
 */
package com.braririx.mindgame.braintraining.braintrainer.braintrainer;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.braririx.mindgame.braintraining.braintrainer.Utils.PreferenceManager;

public class Help_Screen extends Activity {
    /**
     * Kept as a field so the Next button on the first page can move the pager to the second page.
     */
    ViewPager viewPager;
    /**
     * pos is the game index from the intent (0 to 7 in the branches below) and id the layout
     * chosen for it; SetData reads pos through Help_Screen.this because its own parameter of the
     * same name is the page index.
     */
    int pos, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_screen);
        // A missing extra yields 0, so the first game's help is the default.
        pos = getIntent().getIntExtra("level", 0);
        if (pos == 0) {
            id = R.layout.activity_brain_playing;
        } else if (pos == 1) {
            id = R.layout.help_memory_screen;
        } else if (pos == 2) {
            id = R.layout.help_faces;
        } else if (pos == 3) {
            id = R.layout.math_skill_help;
        } else if (pos == 4) {
            // Games 4, 5 and 7 share one layout; SetData tells them apart only by the background
            // images it sets.
            id = R.layout.color_help_screen;
        } else if (pos == 5) {
            id = R.layout.color_help_screen;
        } else if (pos == 6) {
            id = R.layout.activity_quick_search_help;
        } else if (pos == 7) {
            id = R.layout.color_help_screen;
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter captures id here, so the layout must be resolved before this line.
        viewPager.setAdapter(new CustomPagerAdapter(this, id));
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity, the same as Skip and Play.
        finish();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate as well as on each return to the screen, so the interstitial can
        // appear when help first opens; it is shown only with a network connection and once
        // DashBoard's ad is non-null and loaded.
        super.onResume();
        if (PreferenceManager.isNetworkConnected(getApplicationContext())) {
            if (DashBoard.mInterstitialAd != null && DashBoard.mInterstitialAd.isLoaded()) {
                DashBoard.mInterstitialAd.show();
            }
        }
    }


    /**
     * Pager whose pages are all built from the single layout resource mId; everything that differs
     * between pages comes from SetData.
     */
    private class CustomPagerAdapter extends PagerAdapter {

        private Context mContext;
        private int mId;

        CustomPagerAdapter(Context context, int id) {
            mContext = context;
            mId = id;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflated without attaching so the page is set up before addView; the returned view
            // is the key object that isViewFromObject matches by identity.
            ViewGroup layout = (ViewGroup) inflater.inflate(mId, collection, false);
            AdView adView = (AdView) layout.findViewById(R.id.adView);
            // The banner is requested only while a network is connected; otherwise the AdView
            // stays as inflated.
            if (PreferenceManager.isNetworkConnected(getApplicationContext()))
                PreferenceManager.BannerAds(adView);
            SetData(layout, position);
            collection.addView(layout);
            return layout;
        }

        @Override
        public int getCount() {
            // Fixed at two: page 0 introduces the game and page 1 ends with Play.
            return 2;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        /**
         * pos here is the page index (0 or 1) and hides the activity field, which is reached as
         * Help_Screen.this.pos. Every help layout must contain txt_skip and txt_next, since they
         * are used without null checks.
         */
        private void SetData(ViewGroup layout, int pos) {
            TextView txt_skip, txt_next;
            txt_skip = (TextView) layout.findViewById(R.id.txt_skip);
            txt_next = (TextView) layout.findViewById(R.id.txt_next);
            // Both buttons are made visible first because each page inflates a fresh layout; the
            // second page then hides Skip.
            txt_skip.setVisibility(View.VISIBLE);
            txt_next.setVisibility(View.VISIBLE);

            if (pos == 0) {
                txt_next.setBackgroundResource(R.drawable.help_next);

                txt_skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

                txt_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves from page 0 to page 1; on page 1 this listener is not set, and
                        // Next finishes instead.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                });
            } else {
                // The last page turns Next into a Play button that closes help.
                txt_next.setBackgroundResource(R.drawable.help_play);
                txt_skip.setVisibility(View.GONE);
                txt_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }

            // From here the content depends on which game's tutorial is shown; an index outside 0
            // to 7 leaves the page with only its buttons set up.
            if (Help_Screen.this.pos == 0) {
                TextView txt_score, txt_color;
                ImageView img_right, img_wrong;
                txt_score = (TextView) layout.findViewById(R.id.txt_score);
                txt_color = (TextView) layout.findViewById(R.id.txt_color);
                img_right = (ImageView) layout.findViewById(R.id.img_right);
                img_wrong = (ImageView) layout.findViewById(R.id.img_wrong);
                // The sample answer images are disabled so tapping them on the help page does
                // nothing.
                img_wrong.setClickable(false);
                img_wrong.setEnabled(false);
                img_right.setClickable(false);
                img_right.setEnabled(false);
                txt_score.setVisibility(View.VISIBLE);

                if (pos == 0) {
                    txt_score.setBackgroundResource(R.drawable.brain_help_1);
                    // The first page shows the word Green drawn in the blue colour resource.
                    txt_color.setText("Green");
                    txt_color.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    txt_score.setBackgroundResource(R.drawable.brain_help_2);
                }
            } else if (Help_Screen.this.pos == 1) {
                ImageView img_text, img_star1, img_zoom;
                GridView gridView;
                img_text = (ImageView) layout.findViewById(R.id.img_text);
                img_star1 = (ImageView) layout.findViewById(R.id.img_star1);
                img_zoom = (ImageView) layout.findViewById(R.id.img_zoom);
                gridView = (GridView) layout.findViewById(R.id.gridView1);
                // Nine sample pictures; the second page shows this grid, hides the zoom image and
                // sets img_star1 to the tiger, the last entry.
                Integer[] img = {R.drawable.dart, R.drawable.bulb_idea,
                        R.drawable.chair_icon, R.drawable.chat, R.drawable.films
                        , R.drawable.headphoneicon, R.drawable.horse, R.drawable.sand_time, R.drawable.tiger};
                // The application context is passed only so the adapter can obtain a
                // LayoutInflater.
                gridView.setAdapter(new ImageAdapter(img, getApplicationContext()));
                if (pos == 0) {
                    img_text.setImageResource(R.drawable.help_memory_1);
                    img_zoom.setVisibility(View.VISIBLE);
                } else {
                    img_zoom.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    img_text.setImageResource(R.drawable.help_memory_2);
                    img_star1.setImageResource(R.drawable.tiger);
                }
            } else if (Help_Screen.this.pos == 2) {
                Group grop1, grop2;
                ImageView img_text;
                GridView gridView;
                grop1 = (Group) layout.findViewById(R.id.grop1);
                grop2 = (Group) layout.findViewById(R.id.grop2);
                img_text = (ImageView) layout.findViewById(R.id.img_text);
                gridView = (GridView) layout.findViewById(R.id.recyclerView);
                // Four sample faces; the first page shows grop1 and the second swaps it for grop2.
                Integer[] img = {R.drawable.m1, R.drawable.m2, R.drawable.m3
                        , R.drawable.m4};
                gridView.setAdapter(new ImageAdapter(img, getApplicationContext()));
                if (pos == 0) {
                    grop1.setVisibility(View.VISIBLE);
                    img_text.setImageResource(R.drawable.faces_help_1);
                } else {
                    grop2.setVisibility(View.VISIBLE);
                    grop1.setVisibility(View.GONE);
                    img_text.setImageResource(R.drawable.faces_help_2);
                }
            } else if (Help_Screen.this.pos == 3) {
                ImageView img_text;
                GridView gridView;
                img_text = (ImageView) layout.findViewById(R.id.img_text);
                gridView = (GridView) layout.findViewById(R.id.gridView1);
                if (pos == 0) {
                    img_text.setImageResource(R.drawable.math_skill_help_1);
                    // Eight sample expressions; TextAdapter colours index 2 green and index 5
                    // red to show right and wrong picks.
                    String[] img = {"4+1", "3*3", "4-3", "20/2",
                            "9+2", "2*2", "1*0", "4-7"};
                    gridView.setAdapter(new TextAdapter(img, getApplicationContext()));
                } else {
                    img_text.setImageResource(R.drawable.math_skill_help_2);
                    // A single item with one column; TextAdapter colours any one-item list
                    // green.
                    String[] img = {"4+1"};
                    // The single column applies only to the second page's grid, because each page
                    // has its own inflated layout.
                    gridView.setNumColumns(1);
                    gridView.setAdapter(new TextAdapter(img, getApplicationContext()));
                }
            } else if (Help_Screen.this.pos == 4) {
                // Games 4 to 7 each show one background image per page, switched by page index.
                ImageView img_back;
                img_back = (ImageView) layout.findViewById(R.id.img_back);
                if (pos == 0) {
                    img_back.setBackgroundResource(R.drawable.color_help_1);
                } else {
                    img_back.setBackgroundResource(R.drawable.color_help_2);
                }
            } else if (Help_Screen.this.pos == 5) {
                ImageView img_back;
                img_back = (ImageView) layout.findViewById(R.id.img_back);
                if (pos == 0) {
                    img_back.setBackgroundResource(R.drawable.concentrate_help_1);
                } else {
                    img_back.setBackgroundResource(R.drawable.concentrate_help_2);
                }
            } else if (Help_Screen.this.pos == 6) {
                ImageView img_back;
                img_back = (ImageView) layout.findViewById(R.id.img_back);
                if (pos == 0) {
                    img_back.setBackgroundResource(R.drawable.quick_help_1);
                } else {
                    img_back.setBackgroundResource(R.drawable.quick_help_2);
                }
            } else if (Help_Screen.this.pos == 7) {
                ImageView img_back;
                img_back = (ImageView) layout.findViewById(R.id.img_back);
                if (pos == 0) {
                    img_back.setBackgroundResource(R.drawable.multi_help_2);
                } else {
                    img_back.setBackgroundResource(R.drawable.multi_help_1);
                }
            }
        }
    }


    /**
     * Grid adapter that shows each drawable id in mArray in a memory_item_list cell; the array
     * length fixes the number of cells.
     */
    private class ImageAdapter extends BaseAdapter {
        Context context;
        Integer[] mArray;

        ImageAdapter(Integer[] arraylist, Context c) {
            mArray = arraylist;
            context = c;
        }

        @Override
        public int getCount() {
            return mArray.length;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled convertView gets the image of its new position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.memory_item_list,
                        null);
            }
            ImageView img = (ImageView) convertView.findViewById(R.id.img_items);
            img.setImageResource(mArray[position]);
            return convertView;
        }
    }


    /**
     * Grid adapter for sample math expressions; besides the text it picks each cell's background
     * from the array length and the position.
     */
    public class TextAdapter extends BaseAdapter {
        Context context;
        String[] mArray;

        TextAdapter(String[] arraylist, Context c) {
            mArray = arraylist;
            context = c;
        }

        @Override
        public int getCount() {
            return mArray.length;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mathitemlist,
                        null);
            }
            TextView txt = (TextView) convertView.findViewById(R.id.ans_items);
            txt.setText(mArray[position]);
            // The one-item check comes first, so a single expression is green even at position 0;
            // every branch sets a background, so a recycled cell never keeps the colour of its
            // previous position.
            if (mArray.length == 1) {
                txt.setBackgroundResource(R.drawable.math_skill_back_green);
            } else if (position == 2) {
                txt.setBackgroundResource(R.drawable.math_skill_back_green);
            } else if (position == 5) {
                txt.setBackgroundResource(R.drawable.math_skill_back_red);
            } else {
                txt.setBackgroundResource(R.drawable.math_skill_back_text);
            }
            return convertView;
        }
    }
}
