package com.dordafen.metro;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.PriorityQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the route alternatives between two stations over MetroState.metroData: rides between
 * neighbouring stations of a line (the "jlines" order) and transfers through a station's "cross"
 * list. The alternatives go to MetroState.sectionList shortest first, each with other transfer
 * points, and the first one is selected. The callers post "routeComplited" afterwards.
 */
public final class RoutePlanner {
    /** Minutes from one station to the next on a line. */
    public static final int RIDE_MINUTES = 2;
    /** Minutes for a walk from one line to another. */
    public static final int TRANSFER_MINUTES = 5;
    /** At most this many alternatives, one per route button of the sheet (b0..b3). */
    public static final int MAX_ROUTES = 4;
    /** How often the search may leave one station, which bounds it on any network. */
    public static final int MAX_VISITS = 8;

    public final Context context;
    public final String fromId;
    public final String toId;
    public JSONObject stations;
    public JSONObject lines;
    /** station_id -> neighbouring station ids on its own line. */
    public final HashMap<String, ArrayList<String>> neighbours = new HashMap<>();
    /** station_id -> index in its line's ordered station list. */
    public final HashMap<String, Integer> lineIndex = new HashMap<>();
    /** line_id -> the line's ordered station list. */
    public final HashMap<String, JSONArray> lineStations = new HashMap<>();

    public RoutePlanner(Context context, String fromId, String toId) {
        this.context = context;
        this.fromId = fromId;
        this.toId = toId;
    }

    /** The map tab's call. */
    public final void findRoutes() {
        calculate();
    }

    /** The scheme tab's call. */
    public final void calculate() {
        MetroState.sectionList.clear();
        MetroState.selectedIndex = -1;
        try {
            this.stations = MetroState.metroData.getJSONObject("metro").getJSONObject("stations");
            this.lines = MetroState.metroData.getJSONObject("metro").getJSONObject("lines");
            buildGraph();
            MetroState.fromStationInfo = stationRow(this.stations.getJSONObject(this.fromId));
            MetroState.toStationInfo = stationRow(this.stations.getJSONObject(this.toId));
            if (this.fromId.equals(this.toId)) {
                return;
            }
            ArrayList<RouteInfo> found = search();
            for (int i = 0; i < found.size(); i++) {
                MetroState.sectionList.add(toRoute(found.get(i), i));
            }
            if (MetroState.sectionList.size() > 0) {
                MetroState.selectedIndex = 0;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void buildGraph() throws JSONException {
        JSONArray jlines = MetroState.metroData.getJSONArray("jlines");
        for (int l = 0; l < jlines.length(); l++) {
            JSONObject line = jlines.getJSONObject(l);
            JSONArray list = line.getJSONArray("stations");
            this.lineStations.put(line.getString("line_id"), list);
            for (int s = 0; s < list.length(); s++) {
                String id = list.getJSONObject(s).getString("station_id");
                this.lineIndex.put(id, s);
                ArrayList<String> next = new ArrayList<>();
                if (s > 0) next.add(list.getJSONObject(s - 1).getString("station_id"));
                if (s < list.length() - 1) next.add(list.getJSONObject(s + 1).getString("station_id"));
                this.neighbours.put(id, next);
            }
        }
    }

    /**
     * A best-first search whose labels are RouteInfo nodes: stationIds holds the stations walked
     * so far, stepCount the transfers and stationKey the transfer points. Each station is left at
     * most MAX_VISITS times; a label reaching the destination is kept when no shorter one had the
     * same transfer points.
     */
    public final ArrayList<RouteInfo> search() throws JSONException {
        ArrayList<RouteInfo> found = new ArrayList<>();
        HashSet<String> signatures = new HashSet<>();
        HashMap<String, Integer> visits = new HashMap<>();
        PriorityQueue<RouteInfo> queue = new PriorityQueue<>(11, (a, b) -> a.cost != b.cost ? Integer.compare(a.cost, b.cost) : Integer.compare(a.stepCount, b.stepCount));
        RouteInfo start = new RouteInfo();
        start.stationId = this.fromId;
        start.stationKey = "";
        start.stationIds.add(this.fromId);
        start.hasFrom = true;
        queue.add(start);
        while (!queue.isEmpty() && found.size() < MAX_ROUTES) {
            RouteInfo node = queue.poll();
            if (node.stationId.equals(this.toId)) {
                node.done = true;
                node.hasTo = true;
                if (signatures.add(node.stationKey)) {
                    found.add(node);
                }
                continue;
            }
            int seen = visits.containsKey(node.stationId) ? visits.get(node.stationId) : 0;
            if (seen >= MAX_VISITS) continue;
            visits.put(node.stationId, seen + 1);
            ArrayList<String> rides = this.neighbours.get(node.stationId);
            if (rides != null) {
                for (String next : rides) {
                    // a station without a name is a bend of the line: passing it takes no time
                    int minutes = this.stations.getJSONObject(next).optString("station_name").length() > 0 ? RIDE_MINUTES : 0;
                    push(queue, node, next, minutes, false);
                }
            }
            JSONArray cross = this.stations.getJSONObject(node.stationId).optJSONArray("cross");
            if (cross != null) {
                for (int c = 0; c < cross.length(); c++) {
                    String next = cross.getString(c);
                    if (this.stations.has(next)) {
                        push(queue, node, next, TRANSFER_MINUTES, true);
                    }
                }
            }
        }
        return found;
    }

    public final void push(PriorityQueue<RouteInfo> queue, RouteInfo node, String next, int minutes, boolean transfer) {
        if (node.stationIds.contains(next)) return;
        // two walks in a row would stand for one; endIndex 1 marks a label that ended with a walk
        if (transfer && node.endIndex == 1) return;
        RouteInfo child = new RouteInfo();
        child.stationId = next;
        child.stationIds.addAll(node.stationIds);
        child.stationIds.add(next);
        child.cost = node.cost + minutes;
        child.stepCount = node.stepCount + (transfer ? 1 : 0);
        child.stationKey = transfer ? node.stationKey + node.stationId + ">" : node.stationKey;
        child.endIndex = transfer ? 1 : 0;
        child.hasFrom = true;
        queue.add(child);
    }

    /** A station object with its line's colour, as the route rows and the sheet's ends read it. */
    public final JSONObject stationRow(JSONObject station) throws JSONException {
        JSONObject row = new JSONObject(station.toString());
        row.put("line_color", this.lines.getJSONObject(station.getString("line_id")).getString("line_color"));
        return row;
    }

    public final RouteAlternative toRoute(RouteInfo node, int index) throws JSONException {
        RouteAlternative route = new RouteAlternative();
        route.key = this.fromId + "-" + this.toId + "-" + index;
        route.weight = 1;
        route.rawRoute = new ArrayList<String>();
        route.routeSet = new HashSet<String>();
        route.rawRouteLabels = new HashSet<String>();
        route.path = new ArrayList<String>();
        route.route = new ArrayList<JSONObject>();
        route.diagramColor = new ArrayList<String>();
        route.diagramCount = new ArrayList<Integer>();
        route.from = MetroState.fromStationInfo;
        route.to = MetroState.toStationInfo;
        double meters = 0;
        int legCount = 0;
        String lineId = null;
        JSONObject previous = null;
        for (int i = 0; i < node.stationIds.size(); i++) {
            String id = (String) node.stationIds.get(i);
            JSONObject station = this.stations.getJSONObject(id);
            String stationLine = station.getString("line_id");
            JSONObject line = this.lines.getJSONObject(stationLine);
            route.rawRoute.add(id);
            route.routeSet.add(id);
            if (lineId != null && !lineId.equals(stationLine)) {
                // a transfer: close the leg, then the new line and its direction
                route.diagramCount.add(Math.max(legCount, 1));
                legCount = 0;
                JSONObject change = new JSONObject();
                change.put("line_name", MetroState.getInstance().getCleanString("line_name", line));
                change.put("line_color", line.getString("line_color"));
                change.put("transfer_time", TRANSFER_MINUTES + " min");
                route.route.add(change);
                JSONObject toward = towardRow(node, i);
                if (toward != null) route.route.add(toward);
            } else if (previous != null) {
                legCount++;
                meters += distance(previous, station);
            }
            if (lineId == null || !lineId.equals(stationLine)) {
                route.path.add(stationLine);
                route.diagramColor.add(line.getString("line_color"));
            }
            lineId = stationLine;
            previous = station;
            if (station.optString("station_name").length() > 0) {
                route.rawRouteLabels.add(id);
                route.route.add(stationRow(station));
            }
            if (i == 0) {
                // the first leg's direction follows the start station
                JSONObject toward = towardRow(node, i);
                if (toward != null) route.route.add(toward);
            }
        }
        route.diagramCount.add(Math.max(legCount, 1));
        int total = 0;
        for (Object count : route.diagramCount) total += (Integer) count;
        route.diagramTotal = total;
        route.transfers = node.stepCount;
        route.routeTime = node.cost;
        route.time = node.cost + " min";
        route.distanceKm = meters / 1000.0;
        route.price = MetroState.metroData.getJSONObject("metro").getJSONArray("metro").getJSONObject(0).optString("price");
        return route;
    }

    /**
     * The direction of the leg that starts at stationIds[i]: the named end station of its line on
     * the side of the next station, or null when the leg has no next station on that line.
     */
    public final JSONObject towardRow(RouteInfo node, int i) throws JSONException {
        if (i + 1 >= node.stationIds.size()) return null;
        String id = (String) node.stationIds.get(i);
        String next = (String) node.stationIds.get(i + 1);
        JSONObject station = this.stations.getJSONObject(id);
        if (!station.getString("line_id").equals(this.stations.getJSONObject(next).getString("line_id"))) return null;
        JSONArray list = this.lineStations.get(station.getString("line_id"));
        boolean forward = this.lineIndex.get(next) > this.lineIndex.get(id);
        for (int k = forward ? list.length() - 1 : 0; forward ? k >= 0 : k < list.length(); k += forward ? -1 : 1) {
            JSONObject end = list.getJSONObject(k);
            if (end.optString("station_name").length() > 0) {
                JSONObject toward = new JSONObject();
                toward.put("station_name", end.getString("station_name"));
                toward.put("line_color", this.lines.getJSONObject(end.getString("line_id")).getString("line_color"));
                return toward;
            }
        }
        return null;
    }

    public static double distance(JSONObject a, JSONObject b) {
        double lat1 = a.optDouble("lat", 0), lon1 = a.optDouble("lon", 0);
        double lat2 = b.optDouble("lat", 0), lon2 = b.optDouble("lon", 0);
        // a station without coordinates adds no distance
        if (lat1 == 0 || lon1 == 0 || lat2 == 0 || lon2 == 0) return 0;
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }
}
