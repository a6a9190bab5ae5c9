/*
 * Builds one clickable row per entry of a JSON array read from the app database. Each row gets a
 * localized title, four remote images and a store link taken from the entry's "url_android" value.
 * A JSONException on any entry stops the loop and keeps the rows already added.
 */
package com.dordafen.travel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists other apps from the "discovermore" data value. Tapping a row opens that app's store
 * page.
 */
public class DiscoverMoreActivity extends BaseActivity {
    public MyApplication app3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_more);

        this.setTitle(getString(R.string.discover_more));

        // The application object is cast to MyApplication to reach its database.
        app3 = (MyApplication)getApplication();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        final LinearLayout rows = findViewById(R.id.rows);

        String discover = app3.getDatabase().readDataValue("discovermore");
        try {
            JSONArray discoverArray = new JSONArray(discover);
            for(int i = 0;i < discoverArray.length(); i++){
                JSONObject row =  discoverArray.getJSONObject(i);
                // Inflated with a null parent, so the layout params of the row's XML root are not
                // applied; the code sets them explicitly below.
                LinearLayout oneLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.row_discovermore, null);
                oneLayout.setClickable(true);
                ((TextView) oneLayout.findViewById(R.id.dm_title)).setText(MyApplication.getLocalizedString("title",row));
                ImageView img_ipad = oneLayout.findViewById(R.id.img_ipad);
                // Each image URL is BASE_URL + "/uploads/i/i/" + the file name stored in the row.
                // fit() delays the load until the ImageView is measured, then scales the image to
                // its bounds.
                RequestCreator creator_ipad = Picasso.get().load(MyApplication.config.getString("BASE_URL")+"/uploads/i/i/"+row.getString("img_ipad"));
                creator_ipad.fit();
                creator_ipad.into(img_ipad);

                ImageView img1 = oneLayout.findViewById(R.id.img_1);
                RequestCreator creator1 = Picasso.get().load(MyApplication.config.getString("BASE_URL")+"/uploads/i/i/"+row.getString("img1"));
                creator1.fit();
                creator1.into(img1);

                ImageView img2 = oneLayout.findViewById(R.id.img_2);
                RequestCreator creator2 = Picasso.get().load(MyApplication.config.getString("BASE_URL")+"/uploads/i/i/"+row.getString("img2"));
                creator2.fit();
                creator2.into(img2);

                ImageView img3 = oneLayout.findViewById(R.id.img_3);
                RequestCreator creator3 = Picasso.get().load(MyApplication.config.getString("BASE_URL")+"/uploads/i/i/"+row.getString("img3"));
                creator3.fit();
                creator3.into(img3);


                // The package name is the text after the first "=", e.g.
                // "...details?id=com.example.app" gives "com.example.app". A value without "="
                // throws ArrayIndexOutOfBoundsException, which the JSONException handler does not
                // catch.
                final String packageName = row.getString("url_android").split("=")[1];

                oneLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A market: URI is handled by an installed store app; if no app handles
                        // it, startActivity throws ActivityNotFoundException.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                        startActivity(i);
                    }
                });


                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each row gets weight 1, so space left over in the container is split evenly
                // between the rows.
                layoutParams.weight = 1.0f;
                oneLayout.setLayoutParams(layoutParams);

                rows.addView(oneLayout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
