/*
 * Holds one route option between two points and converts it to and from JSON. parse fills every
 * field from an object, and toJson writes them back under the same names, so toJson's output can
 * be parsed again. The JSON names differ from the field names for routeTime ("routetime"),
 * distanceKm ("km") and weight ("n").
 */
package com.dordafen.metro;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public final class RouteAlternative {
    /**
     * Read from the optional "key" entry; "" when absent.
     */
    public String           key;
    /**
     * Read from the optional "n" entry; 1 when absent.
     */
    public long             weight;
    public ArrayList        rawRoute;
    public HashSet          rawRouteLabels;
    public HashSet          routeSet;
    public ArrayList        path;
    public ArrayList        route;
    public JSONObject       from;
    public JSONObject       to;
    public String           price;
    public int              routeTime;
    public String           time;
    public int              transfers;
    public double           distanceKm;
    public ArrayList        diagramColor;
    public ArrayList        diagramCount;
    public int              diagramTotal;
    /**
     * Every entry except "key" and "n" is required, and the first missing or wrongly typed one
     * throws JSONException, which is only printed. Fields set before it keep their new values and
     * later ones keep their old ones. For example, with "price" missing, the lists are rebuilt but
     * price, the times, counts, key and weight stay as they were.
     */
    public final void parse(JSONObject it) {
        try {
            from           = it.getJSONObject("from");
            to             = it.getJSONObject("to");
            // Each list is replaced by a new one rather than cleared, so a list taken from an
            // earlier parse is left unchanged.
            rawRoute       = new ArrayList<String>();
            JSONArray rr   = it.getJSONArray("rawRoute");
            if( rr !=null ) for( int i=0; i<rr.length(); i++ ) rawRoute.add( rr.getString(i) );
            rawRouteLabels = new HashSet<String>();
            JSONArray rl   = it.getJSONArray("rawRouteLabels");
            if( rl !=null ) for( int i=0; i<rl.length(); i++ ) rawRouteLabels.add( rl.getString(i) );
            routeSet       = new HashSet<String>();
            JSONArray rs   = it.getJSONArray("routeSet");
            if( rs !=null ) for( int i=0; i<rs.length(); i++ ) routeSet.add( rs.getString(i) );
            path           = new ArrayList<String>();
            JSONArray rp   = it.getJSONArray("path");
            if( rp !=null ) for( int i=0; i<rp.length(); i++ ) path.add( rp.getString(i) );
            route          = new ArrayList<JSONObject>();
            JSONArray ro   = it.getJSONArray("route");
            if( ro !=null ) for( int i=0; i<ro.length(); i++ ) route.add( ro.getJSONObject(i) );
            diagramCount   = new ArrayList<Integer>();
            JSONArray dc   = it.getJSONArray("diagramCount");
            if( dc !=null ) for( int i=0; i<dc.length(); i++ ) diagramCount.add( dc.getInt(i) );
            diagramColor   = new ArrayList<String>();
            JSONArray dr   = it.getJSONArray("diagramColor");
            if( dr !=null ) for( int i=0; i<dr.length(); i++ ) diagramColor.add( dr.getString(i) );
            price          = it.getString("price");
            routeTime      = it.getInt("routetime");
            time           = it.getString("time");
            transfers      = it.getInt("transfers");
            distanceKm     = it.getDouble("km");
            diagramTotal   = it.getInt("diagramTotal");
            key            = it.has("key") ? it.getString("key") : "";
            weight         = it.has("n") ? it.getLong("n") : 1;
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a new object on each call. The three sets come out in HashSet iteration order, which
     * need not match the order they were read in. A null from, to, price or time is left out,
     * because JSONObject.put with a null value removes the name.
     */
    public final JSONObject toJson() {
        JSONObject it = new JSONObject();
        try {
            it.put("from", from);
            it.put("to", to);
            it.put("rawRoute", new JSONArray(rawRoute));
            it.put("rawRouteLabels", new JSONArray(rawRouteLabels));
            it.put("routeSet", new JSONArray(routeSet));
            it.put("path", new JSONArray(path));
            it.put("route", new JSONArray(route));
            it.put("key", key);
            it.put("n", weight);
            it.put("price", price);
            it.put("routetime", routeTime);
            it.put("time", time);
            it.put("transfers", transfers);
            it.put("km", distanceKm );
            it.put("diagramCount", new JSONArray(diagramCount) );
            it.put("diagramColor", new JSONArray(diagramColor) );
            it.put("diagramTotal", diagramTotal );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return it;
    }
}
