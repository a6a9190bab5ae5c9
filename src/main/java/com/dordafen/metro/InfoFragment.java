/*
 * Shows a station's images. onResume copies the metro data's img_info array into a static field
 * and sorts it, and each ImagePageFragment re-sorts the same source and loads the image at its own
 * index. The static imgInfo is shared by the outer fragment, its pages and ImagePagerAdapter,
 * whose page count is its length, so whichever wrote last decides what the pages and the count
 * see. Each page sizes its view to the screen width and a height scaled from it, then loads the
 * picture with Picasso.
 */
package com.dordafen.metro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dordafen.travel.seoul.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.dordafen.travel.MyApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoFragment extends Fragment {

    public InfoFragment() {
        MetroState.getInstance();
    }


    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public static int screenWidth;
    public View rootView;
    public boolean loaded = false;
    public static JSONArray imgInfo = new JSONArray();


    /**
     * Copies each element into a list, sorts the list with JsonComparator(6) and wraps it in a new
     * array, leaving the input as it was. An empty input gives an empty array, and any element
     * that is not an object throws JSONException.
     */
    public static JSONArray sortJsonArray(JSONArray array) throws JSONException {
        List<JSONObject> jsons = new ArrayList<>();
        for (int i = 0; i< array.length(); i++) {
            jsons.add(array.getJSONObject(i));
        }
        if (jsons.size() > 0) {
            Collections.sort( jsons, new JsonComparator(6) );
        }

        return new JSONArray(jsons);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_main_info, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Without metro data or an img_info entry, the previous array is kept and only
            // re-sorted; on first use that is the initial empty array.
            if (MetroState.metroData != null && MetroState.metroData.has("metro")) {

                if (MetroState.metroData.getJSONObject("metro").has("img_info")) {
                    imgInfo = MetroState.metroData.getJSONObject("metro").getJSONArray("img_info");
                }
            }
            imgInfo = sortJsonArray(imgInfo);
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        loaded = false;
    }


    public static class ImagePageFragment extends Fragment {


        @Override
        public View onCreateView(@NonNull LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.fragment_img, container, false);
            ImageView imgView = ((ImageView) rootView.findViewById(R.id.img));

            Bundle bundle = getArguments();
            // The index comes from the arguments that ImagePagerAdapter sets, so the fragment must
            // be created with that bundle.
            int jsonIndex = bundle.getInt("section_number");
            try {
                // Replaces the shared static array with the img_info sorted as in onResume, so the
                // index here follows the sorted order from onResume. If the lookup throws,
                // the earlier array stays.
                imgInfo = sortJsonArray(MetroState.metroData.getJSONObject("metro").getJSONArray("img_info"));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The height keeps a 500:666 ratio to the screen width: at 1080 px wide the ratio is
            // about 1.62 and the height 810.8, which is truncated to 810.
            Double ratio = screenWidth/666D;
            Double scaledHeight = 500D*ratio;

            int imgHeight = scaledHeight.intValue();

            try {
                // An index past the array's end throws here, and the page is then returned with an
                // empty image view.
                JSONObject fileJson = imgInfo.getJSONObject(jsonIndex);
                imgView.setLayoutParams(new LinearLayout.LayoutParams((screenWidth) , imgHeight));

                String imgPath = MyApplication.config.optString("BASE_URL") + "/uploads/i/i/" + fileJson.getString("img");
                Picasso picasso = Picasso.get();
                RequestCreator picassoBuilder = picasso.load(imgPath);
                picassoBuilder.into(imgView);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            return rootView;
        }
    }



}
