/*
 * Handles clicks for several TabMap controls, with the action code fixed at construction choosing
 * the branch. Code 0 opens an article named by the clicked view's tag, and 1 shows a multi-choice
 * dialog of chapter titles. Code 2 turns on and centres the user's location on the Google map and
 * on the offline map view. Codes 3 and 4 and every other code set the map preference and refresh
 * the layout, or open the download screen. Every branch reads and writes TabMap fields and
 * MyApplication static state directly.
 */
package com.dordafen.travel;

import com.dordafen.travel.seoul.R;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.dordafen.metro.PositionOverlayLayer;
import com.google.android.gms.internal.ads.ec;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.overlay.Circle;
import org.mapsforge.map.layer.overlay.Marker;
import q5.d_2;
import s5.g_2;
import androidx.core.content.ContextCompat;

public final class TabActionListener implements View.OnClickListener
{
    public final TabMap tabMap;
    public final int action;
    public TabActionListener(TabMap tab, int actionType)
    {
        this.action = actionType;
        this.tabMap = tab;
    }
    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            case 0:
                // Taps on articles are ignored while a selection mode is set.
                if(tabMap.selectionMode == null)
                {
                    Intent intent = new Intent(tabMap.context, Article.class);
                    // The view's tag string is the key both for the article JSON and for its
                    // chapter id in newsChapterIds.
                    intent.putExtra("article", tabMap.app.getDatabase().getArticleJson(view.getTag().toString()));
                    intent.putExtra("chapter", (String) tabMap.newsChapterIds.get(view.getTag().toString()));
                    tabMap.context.startActivity(intent);
                }
                break;
            case 1:
                ArrayList<String> chapterTitles = new ArrayList<String>();
                JSONObject chapters = new JSONObject();
                try
                {
                    // A missing or unparsable "chapters" value leaves an empty object, so the
                    // dialog shows no items.
                    String chaptersStr = tabMap.app.getDatabase().readDataValue("chapters");
                    if (chaptersStr != null)
                        chapters = new JSONObject(chaptersStr);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                try
                {
                    Iterator<String> keyiter = chapters.keys();
                    // A JSONException on any entry ends the loop but keeps the titles collected up
                    // to that point.
                    while (keyiter.hasNext())
                    {
                        JSONObject chapter = chapters.getJSONObject(keyiter.next());
                        int cid = chapter.getInt("chapter_id");
                        // Only chapters with ids 2, 3, 4, 5 and 9 are listed, in the order
                        // chapters.keys() returns them.
                        if(cid == 2 || cid == 3 || cid == 4 || cid == 5 || cid == 9)
                            chapterTitles.add(MyApplication.getLocalizedString("chapter_title", chapter));
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                CharSequence[] ca = chapterTitles.toArray(new String[0]);
                final AlertDialog.Builder builder = new AlertDialog.Builder(tabMap.getContext());
                builder.setTitle("Categories");
                MultiChoiceListener listener = new MultiChoiceListener(1, this);
                // multi-choice list of the category titles
                // categoryFilters is given alongside the titles array and lines up with it by
                // position.
                builder.setMultiChoiceItems(ca, tabMap.categoryFilters, listener);
                builder.create().show();
                break;
            case 2:
                // A result of 0 means PackageManager.PERMISSION_GRANTED. Without the permission
                // the Google map part is skipped, but the offline map part below still runs.
                if (ContextCompat.checkSelfPermission(tabMap.context, "android.permission.ACCESS_FINE_LOCATION") ==  0)
                {
                    tabMap.googleMap.setMyLocationEnabled(true);
                    UiSettings uiSettings = tabMap.googleMap.getUiSettings();
                    // sends a disabled flag to the UI settings delegate (transaction 3)
                    try
                    {
                        ec delegate = (g_2) uiSettings.d;
                        Parcel data = delegate.I1();
                        int delegateFlag = d_2.a;
                        data.writeInt(0);
                        delegate.U3(data, 3);
                    }
                    catch (RemoteException e)
                    {
                        // Rethrows the binder failure unchecked, so it is not handled inside this
                        // click handler.
                        throw new RuntimeRemoteException(e);
                    }
                    // The camera animates to the last known fix at zoom 14 only when a fix exists.
                    if(MyApplication.lastLocation != null)
                        tabMap.googleMap.animateCamera(m0_2.y(new LatLng(MyApplication.lastLocation.getLatitude(), MyApplication.lastLocation.getLongitude()), 14.0F));
                }

                if(tabMap.mapView != null)
                {
                    // The overlay is built once and reused on later clicks.
                    if(tabMap.positionOverlay == null)
                    {
                        try {
                            Bitmap bitmap = AndroidGraphicFactory.convertToBitmap(tabMap.getResources().getDrawable(R.drawable.location_overlay));
                            // The marker starts with no position; the overlay is placed later
                            // through setPosition.
                            Marker marker = new Marker(null, bitmap, 0, 0);

                            // Colours are given as alpha, red, green, blue: the fill is blue at
                            // alpha 48 of 255, about 19%, and the stroke is blue at alpha 160.
                            int fillColor = AndroidGraphicFactory.INSTANCE.createColor(48, 0, 0, 255);
                            Paint paintFill = AndroidGraphicFactory.INSTANCE.createPaint();
                            paintFill.setColor(fillColor);
                            paintFill.setStrokeWidth(0);
                            paintFill.setStyle(Style.FILL);

                            int strokeColor = AndroidGraphicFactory.INSTANCE.createColor(160, 0, 0, 255);
                            Paint paintStroke = AndroidGraphicFactory.INSTANCE.createPaint();
                            paintStroke.setColor(strokeColor);
                            paintStroke.setStrokeWidth(2);
                            paintStroke.setStyle(Style.STROKE);
                            Circle c = new Circle(null, 0, paintFill, paintStroke);

                            tabMap.positionOverlay = new PositionOverlayLayer(marker,c);
                            tabMap.mapView.getLayerManager().getLayers().add(tabMap.positionOverlay);
                        } catch (Exception e) {
                            // On failure positionOverlay stays null, so the centring below is
                            // skipped and the next click tries to build it again.
                            e.printStackTrace();
                        }
                    }
                    // centeredOnLocation is cleared first and set to true only after the overlay
                    // has been positioned and the view centred.
                    tabMap.centeredOnLocation = false;
                    if(MyApplication.lastLocation != null)
                    {
                        if(tabMap.positionOverlay != null)
                        {
                            // The fix's accuracy is given in metres.
                            tabMap.positionOverlay.setPosition(MyApplication.lastLocation.getLatitude(), MyApplication.lastLocation.getLongitude(), MyApplication.lastLocation.getAccuracy());
                            tabMap.mapView.getModel().mapViewPosition.setCenter(new LatLong(MyApplication.lastLocation.getLatitude(), MyApplication.lastLocation.getLongitude()));
                            // Zooms to level 16 at once, without animation.
                            tabMap.mapView.getModel().mapViewPosition.setZoomLevel((byte)16, false);
                            tabMap.centeredOnLocation = true;
                        }
                    }
                }
                break;
            case 3:
                // These branches set offlineMapPerf to 0, 1 or 2 before refreshLayout. The value 2 is
                // set only when an offline map exists; otherwise the download screen opens.
                MyApplication.offlineMapPerf = 0;
                tabMap.refreshLayout();
                break;
            case 4:
                MyApplication.offlineMapPerf = 1;
                tabMap.refreshLayout();
                break;
            default:
                // Reached by every action code other than 0 to 4.
                if(!MyApplication.hasOfflineMap())
                {
                    Intent download = new Intent(tabMap.context, DownloadActivity.class);
                    tabMap.context.startActivity(download);
                }
                else
                {
                    MyApplication.offlineMapPerf = 2;
                    tabMap.refreshLayout();
                }
                break;
        }
    }
}
