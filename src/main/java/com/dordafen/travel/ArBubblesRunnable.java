package com.dordafen.travel;

import android.location.Location;
import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's posted UI tasks, picked by kind: 7 builds the travel AR tab's bubbles, once, after
 * its views are set up.
 */
public final class ArBubblesRunnable implements Runnable {
    /** The chapters of the five AR layers (places, activities, entertainment, restaurants, hotels). */
    public static final int[] LAYER_CHAPTERS = {2, 3, 4, 5, 9};

    public final int kind;
    public final Object target;

    public ArBubblesRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                buildBubbles((ArRadarFragment) this.target);
                return;
            default:
                return;
        }
    }

    /**
     * One SpeechBubbleView per shown article of the five layers: its layer field says which, the
     * bubble's tag the article id (a tap opens it through ChapterClickListener kind 1), and
     * markerCache maps the id to its chapter.
     */
    public static void buildBubbles(ArRadarFragment ar) {
        if (!ar.poiList.isEmpty() || ar.app == null || ar.markersLayout == null) {
            return;
        }
        JSONArray bindings = new JSONArray();
        try {
            String data = ar.app.getDatabase().readDataValue("bindings");
            if (data != null) {
                bindings = new JSONArray(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChapterClickListener clickListener = new ChapterClickListener(1, ar);
        for (int i = 0; i < bindings.length(); i++) {
            try {
                JSONObject binding = bindings.getJSONObject(i);
                int layer = layerOf(binding.getInt("chapter_id"));
                String id = binding.getString("news_id");
                // each article gets one bubble, in the layer of its first binding
                if (layer < 0 || ar.markerCache.containsKey(id)) {
                    continue;
                }
                PlaceItem item = ar.app.getDatabase().getArticle(id);
                // only shown articles with a position
                if (item == null || item.shown == null || item.shown.intValue() != 1
                        || (item.latitude == 0 && item.longitude == 0)) {
                    continue;
                }
                SpeechBubbleView bubble = new SpeechBubbleView(ar.context);
                bubble.layer = layer;
                bubble.visible = ar.layerStates[layer];
                bubble.placeLocation = new Location("");
                bubble.placeLocation.setLatitude(item.latitude);
                bubble.placeLocation.setLongitude(item.longitude);
                bubble.setTitle(item.name);
                bubble.setKm("");
                bubble.bubbleLayout.setTag(id);
                bubble.bubbleLayout.setClickable(true);
                bubble.bubbleLayout.setOnClickListener(clickListener);
                bubble.setVisibility(View.GONE);
                bubble.layoutParams = new FrameLayout.LayoutParams(ar.largeSizePx, ar.smallSizePx);
                bubble.setLayoutParams(bubble.layoutParams);
                ar.markerCache.put(id, String.valueOf(binding.getInt("chapter_id")));
                ar.poiList.add(bubble);
                ar.markersLayout.addView(bubble);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ar.updateDistances();
    }

    /** The layer index of a chapter, -1 for a chapter of no layer. */
    public static int layerOf(int chapterId) {
        for (int i = 0; i < LAYER_CHAPTERS.length; i++) {
            if (LAYER_CHAPTERS[i] == chapterId) {
                return i;
            }
        }
        return -1;
    }
}
