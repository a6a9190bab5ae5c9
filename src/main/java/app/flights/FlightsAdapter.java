/*
 * Turns flight records held in JSON arrays into a scrolling board whose row 0 is an airport banner
 * and whose other rows are flights. applyFilter copies the matching entries of allFlights into
 * filteredFlights, and onBindViewHolder maps each later list position back to filteredFlights by
 * subtracting one. Each flight row gets its label and color from the entry's status code and
 * delay, and the departure flag picks which airport name and which nested schedule object it
 * shows. FlightsFragment sets allFlights and departure and then reapplies the saved filter.
 */
package app.flights;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.travel.MyApplication;
import com.dordafen.travel.seoul.R;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.squareup.picasso.Picasso;

public final class FlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the banner row; flight rows use type 0.
     */
    private static final int TYPE_AIRPORT = 1;
    /**
     * Path placed between the configured base address and an airline code to form the logo
     * address.
     */
    private static final String AIRLINES_LIST = "/uploads/air/";

    /**
     * Static, so every adapter shares the context given to the most recent constructor; each
     * binding reads its resources through it.
     */
    public static Context context;

    /**
     * One listener, built with this adapter, is shared by every banner row.
     */
    public final FlightsClickListener clickListener = new FlightsClickListener(this);

    /**
     * allFlights is the full data set, or null before any data; filteredFlights is the subset
     * shown and is replaced, not edited, by each applyFilter call.
     */
    public JSONArray allFlights, filteredFlights;
    /**
     * Last filter text, kept so a data reload can reapply the same search.
     */
    public String filter = "";

    /**
     * Chooses which airport name and which nested schedule object a row shows; see
     * onBindViewHolder.
     */
    public boolean departure;

    public FlightsAdapter(Context context, boolean departure) {
        FlightsAdapter.context = context;
        this.allFlights = null;
        this.departure = departure;
        // Filtering with no data leaves filteredFlights an empty array rather than null, so the
        // list starts with just the banner.
        applyFilter("");
    }

    // Item count: the airport banner plus the filtered flights
    @Override
    public final int getItemCount() {
        // One extra row for the banner: 3 filtered flights give a count of 4, and a null array
        // still gives 1.
        return filteredFlights == null ? 1 : filteredFlights.length() + 1;
    }

    // View type: the first row is the airport banner
    @Override
    public final int getItemViewType(int position) {
        return position == 0? TYPE_AIRPORT : 0;
    }

    // Binds a flight row
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_AIRPORT) {
            try {
                // Shift past the banner row, so list position 1 reads filteredFlights[0].
                int pos = position - 1;
                FlightHolder h = (FlightHolder)holder;
                // Odd flight indexes get the dark stripe, so index 0 is transparent and index 1
                // dark; both branches set a color because holders are reused.
                if(pos % 2 != 0)
                    h.background.setBackgroundColor(context.getResources().getColor(R.color.colorFlightsListDarkLine));
                else
                    h.background.setBackgroundColor(Color.TRANSPARENT);

                // The tag holds the flight index as text, not the list position.
                h.root.setTag("" + pos);

                // Default text color; the red cases below overwrite it, and Color.parseColor later
                // turns whichever string is left into a color.
                String color = context.getResources().getString(R.color.colorPrimaryTextDark);

                String statusStr, timeStr;
                String terminal, gate;
                boolean canceled = false;

                // Fallback label for any status code the switch does not list.
                statusStr = context.getResources().getString(R.string.scheduled);

                // Only the first character of StatusCode picks the label, and lowercase and
                // uppercase letters are separate cases.
                int sc = filteredFlights.getJSONObject(pos).getString("StatusCode").charAt(0);
                switch (sc) {
                    case 'A':
                        statusStr = context.getResources().getString(R.string.en_route);
                        break;
                    case 'L':
                    case 'a':
                        statusStr = context.getResources().getString(R.string.landed);
                        break;
                    case 'N':
                        statusStr = context.getResources().getString(R.string.not_operational);
                        color = "#ff0000";
                        canceled = true;
                        break;
                    case 'U':
                        statusStr = context.getResources().getString(R.string.unknown);
                        break;
                    case 'C':
                        statusStr = context.getResources().getString(R.string.canceled);
                        color = "#ff0000";
                        canceled = true;
                        break;
                    case 'D':
                        statusStr = context.getResources().getString(R.string.diverted);
                        break;
                    case 'R':
                        statusStr = context.getResources().getString(R.string.redirected);
                        break;
                    case 'S':
                        statusStr = context.getResources().getString(R.string.scheduled);
                        break;
                    case 'b':
                        statusStr = context.getResources().getString(R.string.boarding);
                        break;
                    case 'c':
                        statusStr = context.getResources().getString(R.string.check_in);
                        break;
                    case 'd':
                        statusStr = context.getResources().getString(R.string.departed);
                        break;
                }

                // Picks which attribute of ScheduledTime is shown, following the device's 24-hour
                // setting at bind time.
                if(DateFormat.is24HourFormat(MyApplication.appContext))
                    timeStr = "Time24";
                else
                    timeStr = "Time";

                // Delay is shown as whole minutes. Example: code 'S' with DelayAmount 12 becomes
                // the delayed label plus " 12 " and the m string, in red; a landed flight with 12
                // keeps its landed label and only gains the suffix. Canceled and not operational
                // rows, and delays of 5 or less, keep their label unchanged.
                float delay = filteredFlights.getJSONObject(pos).getInt("DelayAmount");
                if(canceled == false && delay > 5.0f) {
                    if(statusStr.equals(context.getResources().getString(R.string.scheduled))
                            || statusStr.equals(context.getResources().getString(R.string.en_route)))
                        statusStr = context.getResources().getString(R.string.delayed);
                    statusStr += " " + (int) delay + " " + context.getResources().getString(R.string.m);
                    color = "#ff0000";
                }

                // Airline code and flight number joined by a space, so XY and 123 give "XY 123".
                h.flight.setText(filteredFlights.getJSONObject(pos).getString("AirlineCode") + " " + filteredFlights.getJSONObject(pos).getString("FlightNumber"));
                h.status.setText(statusStr);

                JSONObject ob;

                // With departure true the row shows Departure_Airport_name and takes its time,
                // terminal and gate from the Arrival object; otherwise it shows
                // Arrival_Airport_name with the Departure object.
                if (departure) {
                    h.city.setText(filteredFlights.getJSONObject(pos).getString("Departure_Airport_name"));
                    ob = filteredFlights.getJSONObject(pos).getJSONObject("Arrival");
                } else {
                    h.city.setText(filteredFlights.getJSONObject(pos).getString("Arrival_Airport_name"));
                    ob = filteredFlights.getJSONObject(pos).getJSONObject("Departure");
                }

                // For airline code XY the address is the configured base address followed by
                // /uploads/air/XY.png; Picasso loads it into the row's image.
                String u = MyApplication.config.optString("BASE_URL") + AIRLINES_LIST + filteredFlights.getJSONObject(pos).getString("AirlineCode") + ".png";
                Picasso.get().load(u).into(h.airlineImage);

                // The time comes from ScheduledTime/@attributes, keyed Time24 or Time as chosen
                // above.
                h.time.setText(ob.getJSONObject("ScheduledTime").getJSONObject("@attributes").getString(timeStr));
                try {
                    // An exception in this block skips the setText calls after it, so those views
                    // keep whatever the reused holder showed before.
                    terminal = "";
                    if(ob.has("Terminal"))
                        terminal = ob.getJSONObject("Terminal").getJSONObject("@attributes").getString("Value");
                    gate = "";
                    if(ob.has("Gate"))
                        gate = ob.getJSONObject("Gate").getJSONObject("@attributes").getString("Value");
                    // An absent or empty terminal or gate is shown as "-".
                    if(terminal.length() == 0)
                        terminal = "-";
                    h.terminal.setText(terminal);
                    if(gate.length() == 0)
                        gate = "-";
                    h.gate.setText(gate);
                } catch (Exception e) {
                    // terminal and gate are optional, errors there are ignored
                }

                // The same color goes to all six text fields, so a red status reddens the whole
                // row.
                h.flight.setTextColor(Color.parseColor(color));
                h.status.setTextColor(Color.parseColor(color));
                h.city.setTextColor(Color.parseColor(color));
                h.time.setTextColor(Color.parseColor(color));
                h.gate.setTextColor(Color.parseColor(color));
                h.terminal.setTextColor(Color.parseColor(color));
            } catch (JSONException e) {
                // A missing required key stops binding here; views already set keep their new
                // values and the others keep their previous content.
                e.printStackTrace();
            }
        } else {
            // Banner rows carry no per-position data, so nothing is bound.
            AirportBannerHolder h = (AirportBannerHolder)holder;
        }
    }

    // Creates the banner row or a flight row
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Flight rows are inflated without attaching, since RecyclerView attaches them itself, and
        // are made non-clickable; only banner rows get the shared listener.
        if(viewType != TYPE_AIRPORT) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.flight_layout, parent, false);
            v.setClickable(false);
            holder = new FlightHolder(v);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.airport_row_banner, parent, false);
            holder = new AirportBannerHolder(v);

            v.setOnClickListener(clickListener);
            v.setClickable(true);
        }

        return holder;
    }

    /**
     * Rebuilds filteredFlights from allFlights: an entry is kept when s occurs in either airport
     * code, either airport name or any codeshare string. Field text is lowercased before the test,
     * while s is used as passed. An empty s keeps every entry, since every string contains "".
     */
    public final void applyFilter(String s) {
        try {
            filteredFlights = new JSONArray("[]");
            filter = s;
            // This return also skips the notifyDataSetChanged call below, so a caller that clears
            // the data notifies on its own.
            if (allFlights == null) return;
            for (int i = 0; i < allFlights.length(); ++i) {
                JSONObject ob = allFlights.getJSONObject(i);
                // Each test runs only while add is still false, so the first matching field
                // decides and later fields are never read for that entry.
                boolean add = false;
                if(!add)
                    add = ob.getString("Arrival_Airport").toLowerCase().contains(s);
                if(!add)
                    add = ob.getString("Departure_Airport").toLowerCase().contains(s);
                if(!add)
                    add = ob.getString("Arrival_Airport_name").toLowerCase().contains(s);
                if(!add)
                    add = ob.getString("Departure_Airport_name").toLowerCase().contains(s);
                if(!add) {
                    // codeshare is read only when nothing else matched; an entry without it has none.
                    JSONArray ja = ob.has("codeshare") ? ob.getJSONArray("codeshare") : new JSONArray();
                    for (int j = 0; j < ja.length(); j++) {
                        if(!add)
                            add = ja.getString(j).toLowerCase().contains(s);
                    }
                }
                if (add) {
                    filteredFlights.put(ob);
                }
            }
        }  catch (JSONException e) {
            // A JSONException, such as a missing airport key, ends the scan; entries added before
            // it stay in filteredFlights.
            e.printStackTrace();
        }

        // Redraws the list after any scan that ran, complete or cut short.
        notifyDataSetChanged();
    }

}
