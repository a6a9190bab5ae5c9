/*
 * Shows the articles of one chapter, passed as intent extras, in a list with a bottom navigation
 * bar and a map fragment that starts hidden. onCreate reads the stored "subchapters" JSON and
 * keeps the subchapters of this chapter in filteredSubchapters, with their localized titles in
 * subchapterTitles at matching positions. The filter menu item offers those titles in a
 * multi-choice dialog backed by selectedFilters. Back and Up first return to the home tab when
 * another tab is selected, and only leave the activity from the home tab.
 */
package com.dordafen.travel;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.travel.seoul.R;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticlesListActivity extends BaseActivity{

    public ArrayList articles;

    public BottomNavigationView bottomNavigation;
    public TabMap mapFragment;

    public ArticlesAdapter adapter;
    public RecyclerView recyclerView;

    public int selectedNavItem = R.id.navigation_home;

    public JSONArray subchapters;
    public String chapter;

    public ArrayList subchapterTitles;

    /**
     * Final and filled only in onCreate; index i here matches index i of subchapterTitles.
     */
    public final JSONArray filteredSubchapters = new JSONArray();


    /**
     * Twelve entries, all unchecked at start. The same array is handed to the filter dialog each
     * time it opens.
     */
    public final boolean[] selectedFilters = {false,false,false,false,false,false,false,false,false,false,false,false};


    @Override
    public void onBackPressed() {
        if(selectedNavItem!=R.id.navigation_home){
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        articles = new ArrayList();
        articles = getIntent().getExtras().getStringArrayList("articles");
        chapter = getIntent().getExtras().getString("chapter");

        JSONObject subchaptersList = new JSONObject();
        try {
            String subchaptersJsonString = app.getDatabase().readDataValue("subchapters");
            // A missing value leaves subchaptersList empty and a malformed one is only logged, so
            // both lists stay empty and the filter item opens nothing.
            if(subchaptersJsonString != null) {
                subchaptersList = new JSONObject(subchaptersJsonString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        subchapterTitles = new ArrayList();

        try {
            Iterator<String> keys = subchaptersList.keys();
            while( keys.hasNext() ) {
                String key = (String)keys.next();
                JSONObject subchapter = subchaptersList.getJSONObject(key);
                // A subchapter without chapter_id throws here and ends the loop, keeping the
                // entries already added.
                if(subchapter.getString("chapter_id").equals(chapter)){
                    filteredSubchapters.put(subchapter);
                    subchapterTitles.add(MyApplication.getLocalizedString("subchapter_title", subchapter));
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A Handler made on this thread runs the posted task 100 ms later, after onCreate has
        // returned.
        new Handler().postDelayed(new androidx.appcompat.widget.j_2(this, 20, this), 100);




        this.setTitle(getIntent().getExtras().getString("title"));
        recyclerView = findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new MainEventHandler(2,this));

        mapFragment = (TabMap) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        // The map starts hidden, and chapterId and showAll are set before any tab switch can
        // display it.
        mapFragment.getView().setVisibility(View.GONE);
        mapFragment.chapterId = chapter;
        mapFragment.showAll = false;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.articles_list_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            if(selectedNavItem!=R.id.navigation_home){
                bottomNavigation.setSelectedItemId(R.id.navigation_home);
            }else{
                finish();
            }
        }
        if(item.getItemId() == R.id.filter){
            if(subchapterTitles.size()>0) {
                String[] array = new String[subchapterTitles.size()];
                // toArray(array) returns a String[], which Java array covariance lets the code use
                // as a CharSequence[] for the dialog.
                CharSequence[] cs = (CharSequence[]) subchapterTitles.toArray(array);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle(getString(R.string.categories));
                MultiChoiceListener listener = new MultiChoiceListener(0, ArticlesListActivity.this);
                // multi-choice items with the current filter selection
                dialogBuilder.setMultiChoiceItems(cs, selectedFilters, listener);
                dialogBuilder.create().show();
            }
        }

        // Both the Up branch and the filter branch still fall through to the superclass call.
        return super.onOptionsItemSelected(item);
    }


}
