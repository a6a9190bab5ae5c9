/*
 * Builds the SOS screen from the "sos" JSON record in the app database. There are six fixed
 * sections, numbered 1 to 6, and each gets a call button and a map button whose view IDs are
 * looked up by name at runtime. A call button is wired to the section's phone number, and a map
 * button to MapTabClickListener with the section number. A button with no data is hidden, and a
 * section with neither kind of data also loses its title and button rows. Up returns to the home
 * tab before it closes the screen.
 */
package com.dordafen.travel;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordafen.travel.seoul.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;

public class SOS extends BaseActivity {
    /**
     * Starts at navigation_home; onOptionsItemSelected compares against it to choose between
     * returning home and finishing.
     */
    public int selectedNavId = R.id.navigation_home;
	public static final int ZERO = 0;
    public MyApplication app4;
    public SOS activity;
    public BottomNavigationView bottomNav;
    public TabMap tabMap;

	@Override
    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sos);
		app4 = (MyApplication) getApplication();
		activity = this;
		app4.showAdIfNeeded(this);
        setTitle("SOS");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(new MainEventHandler(5, this));

        // The map fragment is set to chapterId "sos" with an empty stationId and showAll false,
        // but its view starts hidden.
        tabMap = (TabMap)getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        tabMap.getView().setVisibility(View.GONE);
        tabMap.showAll = false;
        tabMap.chapterId = "sos";
        tabMap.stationId = "";
		Resources r = getResources();

        JSONObject data = new JSONObject();
        try {
            String dataText = app4.getDatabase().readDataValue("sos");
            // With no stored record, data stays empty, so getJSONObject("1") throws and the catch
            // below leaves every section as laid out.
            if (dataText != null) {
	            data = new JSONObject(dataText);
            }

            // Each pass resolves its views by name: for example, i = 3 reads key "3" and uses
            // call_3, map_3, title_3 and buttons_3.
            for (int i = 1; i <= 6; i++) {
	            JSONObject item = data.getJSONObject("" + i);
	            // Counts how many of the two buttons stay visible for this section.
	            int count = 0;
                Button call = findViewById(r.getIdentifier("call_" + i, "id",
                        getPackageName()));

                String phone = item.getString("phone");
	            if (phone.length() > 0) {
		            count++;
		            call.setEnabled(true);
		            call.setOnClickListener(new ActionClickListener2(this, phone, 0));
	            } else {
		            call.setEnabled(false);
		            call.setVisibility(View.GONE);
	            }

                Button map = findViewById(r.getIdentifier("map_" + i, "id",
                        getPackageName()));

	            JSONArray markers = item.getJSONArray("markers");

	            if (markers.length() > 0) {
		            count++;
                    map.setEnabled(true);
                    map.setOnClickListener(new MapTabClickListener(this, i));
	            } else {
                    map.setEnabled(false);
                    map.setVisibility(View.GONE);
	            }
	            // hide the whole section when it has neither a phone nor markers
	            if (count == 0) {
                    ((LinearLayout) findViewById(r.getIdentifier("title_" + i, "id",
                            getPackageName()))).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(r.getIdentifier("buttons_" + i, "id",
                            getPackageName()))).setVisibility(View.GONE);
	            }
            }
        }
        catch (Exception e) {
            // A missing key or view stops the loop at that section; sections handled before it
            // keep their setup.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // From any other tab, Up first selects home; only when home is already selected
                // does it finish the activity.
                if (selectedNavId != R.id.navigation_home) {
                    bottomNav.setSelectedItemId(R.id.navigation_home);
                } else {
                    this.finish();
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
