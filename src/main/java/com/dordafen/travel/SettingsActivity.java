/*
 * Hosts SettingsFragment in the content2 container through the platform fragment manager. It
 * publishes itself, the application and that manager through static fields. The Up button returns
 * RESULT_OK with an empty Intent, then finishes.
 */
package com.dordafen.travel;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import com.dordafen.travel.seoul.R;

public class SettingsActivity extends BaseActivity {

	/**
	 * Both activity and instance hold the most recently created SettingsActivity; because they are
	 * static, the reference outlives the screen.
	 */
	public static SettingsActivity activity;
	public static SettingsActivity instance;
	public static MyApplication application;
	public static FragmentManager fragmentManager;
	public static PopupWindow popupWindow;
	public static View rootView;
	public static View anchorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
	    rootView = findViewById(R.id.root_view);
	    instance = this;
	    application = (MyApplication) getApplicationContext();
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setHomeButtonEnabled(true);
	    String title = getResources().getString(R.string.action_settings);
	    setTitle(title);
        activity = this;
        fragmentManager = getFragmentManager();
	    // replace rather than add, so the content2 container holds only one SettingsFragment at a
	    // time.
	    getFragmentManager().beginTransaction().replace(R.id.content2, new SettingsFragment()).commit();
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The caller receives RESULT_OK with an Intent that carries no extras.
				setResult(RESULT_OK, new Intent());
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
