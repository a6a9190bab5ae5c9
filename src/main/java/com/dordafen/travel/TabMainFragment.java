/*
 * Builds the home tab from data stored in the app database. loadData parses images, chapters and
 * bindings into static JSON fields, buildChapterRows turns the chapters into a tiled grid, and a
 * gallery pager shows the type 1 images. onCreateView runs these in order and then sizes the
 * gallery. An EventBus subscription, live between onStart and onStop, rebuilds the grid on
 * "reload". Like onResume, it also hides the offline tile once a map exists and shows or hides the
 * premium tile from the "removeadspurchased" preference.
 */
package com.dordafen.travel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dordafen.travel.seoul.R;
import com.viewpagerindicator.UnderlinePageIndicator;

import androidx.core.graphics.drawable.DrawableCompat;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home tab: a photo gallery pager above a two-column grid of chapter tiles. The static fields are
 * shared with TabPhotoFragment and TabPhotoPagerAdapter, which read them directly.
 */
public class TabMainFragment extends Fragment {
    public View rootView;
    public ViewPager galleryPager;
    public TabPhotoPagerAdapter galleryAdapter;
    public MyApplication app;

    /**
     * Holds the gallery images: stored entries of type 1, sorted by "pos". Its length is the
     * gallery page count, and each photo page indexes it by section_number.
     */
    public static JSONArray imageArray;
    /**
     * Maps chapter objects by name, stored ones plus locally added entries; buildChapterRows walks
     * its values.
     */
    public static JSONObject chaptersObject;
    public static JSONArray bindingsArray;
    /**
     * Display width in pixels, written in onCreateView and again by each photo page; the gallery
     * height is derived from it.
     */
    public static int screenWidth;

    /**
     * One listener serves every chapter tile; each tile's tag holds its chapter object.
     */
    public final ChapterClickListener rowClickListener = new ChapterClickListener(2, this);

    /**
     * Grid rows holding the offline and premium tiles, null until a build creates them; later code
     * only changes their visibility.
     */
    public LinearLayout offlineRow = null;
    public LinearLayout premiumRow = null;

    /**
     * Copies every element into a list, sorts it with JsonFieldComparator on key and returns a new
     * array, leaving the input's order unchanged. An element that is not an object throws
     * JSONException, and an empty input gives an empty array.
     */
    public static JSONArray sortByKey(final JSONArray jsonArray, final String key) throws JSONException {
        final List<JSONObject> jsonValues = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonValues.add(jsonArray.getJSONObject(i));
        }
        if (jsonValues.size() > 0) {
            Collections.sort(jsonValues, new JsonFieldComparator(key, 0));
        }
        return new JSONArray(jsonValues);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // app must be set before loadData reads the database, and rootView must be inflated before
        // buildChapterRows looks up the rows container.
        this.app = (MyApplication) this.getActivity().getApplication();
        this.rootView = inflater.inflate(R.layout.fragment_tab_main, container, false);
        this.loadData();
        this.buildChapterRows();

        // The gallery keeps a 640:416 aspect at full width. Example: a 1080-pixel screen gives
        // 1080 / 640 * 416 = 702 pixels high, truncated by intValue.
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        double imageRatio = 640.0D;
        double imageHeightRatio = 416.0D;

        int imageHeight = Double.valueOf(screenWidth / imageRatio * imageHeightRatio).intValue();
        // The adapter is created after buildChapterRows, so that first build skips its
        // notifyDataSetChanged; the pager reads imageArray as already filled.
        this.galleryAdapter = new TabPhotoPagerAdapter(this.getChildFragmentManager());
        this.galleryPager = (ViewPager)this.rootView.findViewById(R.id.galleryPager);
        this.galleryPager.setAdapter(this.galleryAdapter);
        this.galleryPager.setOffscreenPageLimit(3);
        this.galleryPager.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, imageHeight));
        UnderlinePageIndicator pageIndicator = (UnderlinePageIndicator) this.rootView.findViewById(R.id.indicators);
        pageIndicator.setFades(false);
        pageIndicator.setViewPager(this.galleryPager);
        pageIndicator.setSelectedColor(this.getResources().getColor(R.color.themeOrange));
        return this.rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both tiles are re-checked on every resume; a null row means no build has created that
        // tile yet.
        if (MyApplication.hasOfflineMap() && this.offlineRow != null) {
            this.offlineRow.setVisibility(View.GONE);
        }

        if (MyApplication.prefs.getBoolean("removeadspurchased", false)) {
            if (this.premiumRow != null) {
                this.premiumRow.setVisibility(View.GONE);
            }
        } else if(this.premiumRow != null) {
            this.premiumRow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onMessageEvent fires only while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds all three static structures from stored data. A null entry leaves an empty
     * array or object. A JSONException is printed and stops only its own block, keeping whatever
     * was filled so far.
     */
    public final void loadData() {
        // Replaced before parsing, so entries from an earlier load never carry into this one.
        imageArray = new JSONArray();

        JSONArray imgArray = new JSONArray();
        try {
            String dataString = this.app.getDatabase().readDataValue("img");
            if (dataString != null) {
                imgArray = new JSONArray(dataString);
            }

            for(int i = 0; i < imgArray.length(); ++i) {
                // getInt throws when an entry lacks a numeric "type". This ends the block with
                // imageArray filled up to that entry and still unsorted.
                if (imgArray.getJSONObject(i).getInt("type") == 1) {
                    imageArray.put(imgArray.getJSONObject(i));
                }
            }

            imageArray = sortByKey(imageArray, "pos");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        chaptersObject = new JSONObject();
        try {
            String dataString = this.app.getDatabase().readDataValue("chapters");
            if (dataString != null) {
                chaptersObject = new JSONObject(dataString);
            }

            String discoverMoreText;
            JSONObject discoverMoreObject;

            dataString = this.app.getDatabase().readDataValue("discovermore");
            discoverMoreText = this.getString(R.string.discover_more);
            if (dataString != null) {
                // Local chapters are written as JSON text with single-quoted names, which the
                // org.json parser accepts. JSONObject.quote wraps and escapes each localized
                // title, so quotes in a translation keep the text valid. This tile appears only
                // when "discovermore" data exists.
                discoverMoreObject = new JSONObject("{'chapter_id':'discovermore','chapter_title':" + JSONObject.quote(discoverMoreText) + ",'chapter_url':'discovermore'}");
                chaptersObject.put("discovermore", discoverMoreObject);
            }

            // chapters added locally
            String flightsText = this.getString(R.string.flights);
            // put replaces any stored chapter under the same key, so these local entries override
            // database chapters named "airports", "xe", "premium" or "settings".
            discoverMoreObject = new JSONObject("{'chapter_id':'airports','chapter_title':" + JSONObject.quote(flightsText) + ",'chapter_url':'airports'}");
            chaptersObject.put("airports", discoverMoreObject);

            String currencyText = this.getString(R.string.currency_converter);
            discoverMoreObject = new JSONObject("{'chapter_id':'xe','chapter_title':" + JSONObject.quote(currencyText) + ",'chapter_url':'xe'}");
            chaptersObject.put("xe", discoverMoreObject);

            dataString = this.app.getDatabase().readDataValue("sos");
            if (dataString != null) {
                discoverMoreText = "SOS";
                // Keyed as "SOS" but with chapter_id "sos". buildChapterRows matches on
                // chapter_id, so this tile gets the orange color.
                discoverMoreObject = new JSONObject("{'chapter_id':'sos','chapter_title':'" + discoverMoreText + "','chapter_url':'sos'}");   // sos row
                chaptersObject.put("SOS", discoverMoreObject);
            }

            // The download tile is added only while no offline map exists; once one does, onResume
            // and the "offlinedl" event hide a tile already built.
            if (MyApplication.hasOfflineMap() == false) {
                String offlineDlText = this.getString(R.string.download_offline);
                discoverMoreObject = new JSONObject("{'chapter_id':'offline','chapter_title':" + JSONObject.quote(offlineDlText) + ",'chapter_url':'offline'}");
                chaptersObject.put("offline", discoverMoreObject);
            }

            // premium section
            String premiumSectionText = this.getString(R.string.premium);
            discoverMoreObject = new JSONObject("{'chapter_id':'premium','chapter_title':" + JSONObject.quote(premiumSectionText) + ",'chapter_url':'premium'}");
            chaptersObject.put("premium", discoverMoreObject);

            // settings section
            String settingsText = this.getString(R.string.action_settings);
            discoverMoreObject = new JSONObject("{'chapter_id':'settings','chapter_title':" + JSONObject.quote(settingsText) + ",'chapter_url':'settings'}");
            chaptersObject.put("settings", discoverMoreObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        bindingsArray = new JSONArray();
        try {
            String dataString = this.app.getDatabase().readDataValue("bindings");
            if (dataString != null) {
                bindingsArray = new JSONArray(dataString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public final void buildChapterRows() {
        // Reloads first, so each rebuild, including one from a "reload" event, reflects the
        // current database.
        this.loadData();

        String chapterId;
        LinearLayout newRow = null;

        JSONArray chaptersArray = null;
        JSONArray chaptersArrayString = new JSONArray();
        try {
            // Collects every chapter value into one array; a chapter whose chapter_url is "index"
            // is given chapter_pos 0 before sorting.
            Iterator chapterKeys = chaptersObject.keys();
            while(chapterKeys.hasNext()){
                chapterId = (String) chapterKeys.next();
                JSONObject chObject = chaptersObject.getJSONObject(chapterId);
                // set data before sorting
                if (chObject.getString("chapter_url").equals("index")) {
                   chObject.put("chapter_pos", 0);
                }
                chaptersArrayString.put(chObject);
            }

            LinearLayout theRows = (LinearLayout)this.rootView.findViewById(R.id.rows);
            theRows.removeAllViews();

            chaptersArray = sortByKey(chaptersArrayString, "chapter_pos");
            int secondRow = 0;

            for(int i = 0; i < chaptersArray.length(); ++i) {
                JSONObject chObject = chaptersArray.getJSONObject(i);
                String chapterId2 = chObject.getString("chapter_id");
                // Chapters with id 7, 13 and 6 never get tiles.
                if (!chapterId2.equals("7") && !chapterId2.equals("13") && !chapterId2.equals("6")) {
                    // Chapter "14" needs "metro" data of at least 100 characters. Otherwise it is
                    // skipped before the counter moves, so it leaves no gap. MyApplication.metroAvailable
                    // is rewritten on every build.
                    if (chapterId2.equals("14")) {
                        String data = this.app.getDatabase().readDataValue("metro");
                        if (data == null || data.length() < 100) {
                            MyApplication.metroAvailable = false;
                            continue;
                        }

                        MyApplication.metroAvailable = true;
                    }

                    // A new row starts at every even tile count and always for settings, offline
                    // and premium, but the count still advances, so the next tile may join a
                    // special one. Example order a, b, settings, d: a starts row 1 at count 0, b
                    // joins at 1, settings starts row 2 at 2, and d joins settings at 3. The first
                    // tile always starts a row, so newRow is non-null when tiles are added.
                    if (secondRow % 2 == 0 || chapterId2.equals("settings") || chapterId2.equals("offline") || chapterId2.equals("premium")) {
                        if (newRow != null) {
                            theRows.addView(newRow);
                        }

                        newRow = (LinearLayout)this.getLayoutInflater().inflate(R.layout.row_main_grid, (ViewGroup)null);
                        newRow.setClickable(true);
                        if (chapterId2.equals("offline")) {
                            this.offlineRow = newRow;
                        }

                        if (chapterId2.equals("premium")) {
                            this.premiumRow = newRow;
                        }
                    }

                    ++secondRow;
                    // Tiles use the article text color except the sos tile, which uses theme
                    // orange; the same color sets the title and tints the icon.
                    int color = this.getResources().getColor(R.color.articleTextColor);
                    if (chapterId2.equals("sos")) {
                        color = this.getResources().getColor(R.color.themeOrange);
                    }

                    LinearLayout articleRow = (LinearLayout)this.getLayoutInflater().inflate(R.layout.row_main, (ViewGroup)null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1.0F;
                    articleRow.setLayoutParams(params);
                    articleRow.setTag(chObject);
                    articleRow.setClickable(true);
                    articleRow.setOnClickListener(this.rowClickListener);
                    Log.d("TabMain", chapterId2);
                    articleRow.setContentDescription(chObject.getString("chapter_id"));
                    TextView title = (TextView)articleRow.findViewById(R.id.title);
                    title.setText(MyApplication.getLocalizedString("chapter_title", chObject));
                    title.setTextColor(color);
                    if (chapterId2.equals("1")) {
                        title.setText(this.getResources().getText(R.string.app_name));
                    }

                    ImageView icon = (ImageView)articleRow.findViewById(R.id.img);
                    Resources res = this.getContext().getResources();
                    // The icon is the drawable resource named by chapter_url. getIdentifier
                    // returns 0 when no such drawable exists in this package, and getDrawable then
                    // throws Resources.NotFoundException, which the JSONException handler does not
                    // catch.
                    Drawable drawable = res.getDrawable(res.getIdentifier(chObject.getString("chapter_url"), "drawable", this.getContext().getPackageName()));
                    Drawable wrappedDrawable = DrawableCompat.wrap(drawable);

                    DrawableCompat.setTint(wrappedDrawable, color);
                    icon.setImageDrawable(wrappedDrawable);
                    newRow.addView(articleRow);
                }
            }

            // The loop attaches a row only when the next one starts, so the last row is added
            // here. A JSONException mid-loop keeps earlier rows and drops the row in progress.
            if (newRow != null) {
                theRows.addView(newRow);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // loadData just replaced imageArray, so the gallery is told to refresh its page count.
        if (this.galleryAdapter != null) {
            this.galleryAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Runs on the main thread because it touches views. The three checks are independent, and any
     * other action string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        String action = event.action;
        if (action.equals("reload")) {
            this.buildChapterRows();
        }

        if (action.equals("offlinedl") && MyApplication.hasOfflineMap() && this.offlineRow != null) {
            this.offlineRow.setVisibility(View.GONE);
        }

        if (action.equals("removeadspurchased")) {
            if (MyApplication.prefs.getBoolean("removeadspurchased", false)) {
                if(this.premiumRow != null) {
                    this.premiumRow.setVisibility(View.GONE);
                }
            } else if(this.premiumRow != null) {
                this.premiumRow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows one gallery page: the imageArray entry at section_number, at full width and the
     * gallery's 640:416 height, loaded by URL through Picasso. It also rewrites the shared
     * screenWidth.
     */
    public static class TabPhotoFragment extends Fragment {
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_img, container, false);
            ImageView imageView = (ImageView)rootView.findViewById(R.id.img);
            int  index = this.getArguments().getInt("section_number");

            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            TabMainFragment.screenWidth = displayMetrics.widthPixels;
            double imageRatio = 640.0D;
            double imageHeightRatio = 416.0D;

            int imageHeight = Double.valueOf(screenWidth / imageRatio * imageHeightRatio).intValue();

            try {
                // An index past imageArray's end throws JSONException, which is caught below and
                // leaves the page empty.
                JSONObject imgObj = TabMainFragment.imageArray.getJSONObject(index);
                LinearLayout.LayoutParams anim = new LinearLayout.LayoutParams(TabMainFragment.screenWidth, imageHeight);
                imageView.setLayoutParams(anim);
                // Joins the configured BASE_URL, the fixed upload path and the entry's "img"
                // value; Picasso loads the result asynchronously.
                Picasso.get().load(MyApplication.config.getString("BASE_URL") + "/uploads/i/i/" + imgObj.getString("img")).into(imageView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }
}
