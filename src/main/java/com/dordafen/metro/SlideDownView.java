/*
 * A RelativeLayout panel that slides over a host container and shows one or more metro route
 * alternatives in two paged views kept on the same page. init wires a large pager
 * (MapPagerAdapter) and a small pager (SectionsPagerAdapter), both built from the host fragment's
 * child fragment manager. expand, collapse and reset change the panel's height through
 * HeightEvaluator animations, and selectPage moves both pagers to one index. The nested fragments
 * read the shared static MetroState (sectionList, station info, favorites) to build a diagram page
 * and a detailed route page for each alternative. init must run before any other method here and
 * before RouteFragment builds its rows, because they all use fields that init sets.
 */
package com.dordafen.metro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.core.Dispatcher;
import app.library.TypedAdapter;

import com.dordafen.travel.seoul.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SlideDownView extends RelativeLayout {

    /**
     * Shared MetroState singleton; RouteFragment uses it to turn station JSON into display names
     * and English names.
     */
    public static final MetroState routeStore = MetroState.getInstance();
    public FrameLayout container;
    /**
     * Assigned in init. RouteFragment sizes every row to this view's width, so the rows match the
     * panel width only once init has run and the panel has been laid out.
     */
    public static SlideDownView instance;
    public View handle;
    /**
     * Pixel height of the partly open panel. init computes it from 80dp, so at a display density
     * of 2.0 it is 160px. expand and reset animate to it.
     */
    public float collapsedHeight;
    public float dragStartY;
    public MapPagerAdapter sectionAdapter;
    public MyPager pager;
    public SectionsPagerAdapter routePagerAdapter;
    /**
     * True only while selectPage moves the two pagers, so code that reacts to page changes can
     * tell the move came from selectPage rather than from the user.
     */
    public boolean updatingSelection = false;
    public MyPager bigPager;


    public SlideDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animates from the current height to collapsedHeight over 500ms. OvershootInterpolator with
     * tension 1 briefly goes past the target before settling on it.
     */
    public final void expand() {
        ValueAnimator anim = ValueAnimator.ofObject(new HeightEvaluator(this), getHeight(), (int) (collapsedHeight));
        anim.setDuration(500);
        anim.setInterpolator(new OvershootInterpolator(1f));
        anim.start();

    }
    /**
     * Refreshes both adapters before shrinking, so their pages are rebuilt from the current
     * MetroState. The panel then shrinks to height 0 at constant speed over 300ms.
     */
    public final void collapse() {
        routePagerAdapter.notifyDataSetChanged();
        sectionAdapter.notifyDataSetChanged();
        ValueAnimator anim = ValueAnimator.ofObject(new HeightEvaluator(this), getHeight(),(int) (0));
        anim.setDuration(300);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }

    /**
     * Must run after the layout is inflated, because it looks up handle, bigpager and pager among
     * this view's children. The same child fragment manager backs both adapters.
     */
    public final void init(FrameLayout container, Fragment fragment, boolean isMap) {
        SlideDownView.instance =  this;
        handle = findViewById(R.id.handle);
        this.container = container;
        sectionAdapter = new MapPagerAdapter(fragment.getChildFragmentManager(),isMap);
        bigPager = (MyPager) findViewById(R.id.bigpager);
        bigPager.setAdapter(sectionAdapter);
        // Converts 80dp to pixels for the current display density.
        collapsedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 80, getResources().getDisplayMetrics());
        // The second argument tells the shared listener class which pager fired: 0 for bigPager, 1
        // for pager.
        bigPager.addOnPageChangeListener(new SlideDownPageListener(this, 0));
        bigPager.setCustomScrollChangeListener(new Dispatcher(19, this));
        routePagerAdapter = new SectionsPagerAdapter(fragment.getChildFragmentManager());
        pager = (MyPager) findViewById(R.id.pager);
        pager.setAdapter(routePagerAdapter);

        pager.addOnPageChangeListener(new SlideDownPageListener(this, 1));
        pager.setCustomScrollChangeListener(new TypedAdapter(15, this));
        // Only the small pager gets a touch listener; bigPager receives page and scroll listeners
        // only.
        pager.setOnTouchListener(new SlideDownTouchListener(this));

    }

    /**
     * Only calls setCurrentItem on a pager that is not already on the page. The flag stays raised
     * for both calls, so listeners running during either move see it set.
     */
    public final void selectPage(int page) {
        updatingSelection = true;
        if(bigPager.getCurrentItem() != page)
            bigPager.setCurrentItem(page);
        if(pager.getCurrentItem() != page)
            pager.setCurrentItem(page);
        updatingSelection = false;

    }

    /**
     * Refreshes both adapters and returns both pagers to the first alternative, then animates the
     * height back to collapsedHeight over 300ms with a slight overshoot.
     */
    public final void reset(){
        routePagerAdapter.notifyDataSetChanged();
        sectionAdapter.notifyDataSetChanged();
        pager.setCurrentItem(0);
        bigPager.setCurrentItem(0);
        ValueAnimator anim = ValueAnimator.ofObject(new HeightEvaluator(this), getHeight(), (int) (collapsedHeight));
        anim.setDuration(300);
        anim.setInterpolator(new OvershootInterpolator(1f));
        anim.start();
    }




    /**
     * Page for the large pager: draws the diagram for alternative n and fills in its distance,
     * time and price. n comes from the "section_number" argument.
     */
    public static class DiagramFragment extends Fragment {

        public DiagramFragment() {
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Bundle.getInt returns 0 if the key is missing, so without that argument the first
            // alternative is shown.
            int n = getArguments().getInt("section_number");

            View rootView = inflater.inflate(R.layout.fragment_diagram, container, false);

            DiagramView diagram = (DiagramView) rootView.findViewById(R.id.diagram);
            diagram.setN(n);

            TextView vDist = (TextView) rootView.findViewById(R.id.vDist);
            TextView vTime = (TextView) rootView.findViewById(R.id.vTime);
            TextView vPrice = (TextView) rootView.findViewById(R.id.vPrice);
            ArrayList<RouteAlternative> sections = MetroState.sectionList;
            // Index n exists only when the size is at least n+1. For example, with 2 alternatives
            // n=1 is filled in, while n=2 leaves the text views as inflated.
            if (sections.size()>=n+1) {
                try {
                    // One decimal place, so a distance of 12.345 shows as "12.3 km". The decimal
                    // separator follows the default locale.
                    vDist.setText(String.format("%.1f km", sections.get(n).distanceKm));
                    vTime.setText(sections.get(n).time);
                    vPrice.setText(sections.get(n).price);
                } catch (Exception e) {
                    Log.d("a", "onCreateView: " + n);
                    Log.d("a", MetroState.sectionList.toString());
                    e.printStackTrace();
                }
            }

            ImageView slideIcon = (ImageView) rootView.findViewById(R.id.slideIcon);
            // The slide animation is loaded and started again each time the view is created.
            Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slidedown);
            slideIcon.startAnimation(slide);

            return rootView;
        }
    }




    /**
     * Page for the small pager: header rows for the departure and destination stations, switch
     * buttons for each alternative, the station and transfer list for alternative n, the summary,
     * and action buttons. scrollView is set here and used by onMessageEvent.
     */
    public static class RouteFragment extends Fragment {
        public MyScrollView scrollView;

        public RouteFragment() {

        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int n = getArguments().getInt("section_number");
            // "ismap" picks the label and listener mode of the view-mode button near the end of
            // setup.
            boolean ismap = getArguments().getBoolean("ismap");
            View rootView = inflater.inflate(R.layout.fragment_route, container, false);
            Bundle bundle1 = new Bundle();
            bundle1.putString("npa", "1");


            try {
                DiagramView diagram = (DiagramView) rootView.findViewById(R.id.diagram);
                diagram.setN(n);
                // Station header rows are 48dp tall and label rows are 32dp tall. Both are
                // converted to pixels once.
                int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 48, getResources().getDisplayMetrics());
                int cellHeight2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 32, getResources().getDisplayMetrics());

                try {
                    View stationView;
                    LinearLayout shortRoute = (LinearLayout) rootView.findViewById(R.id.shortRoute);

                    // Label rows pass an empty English name and a fixed color string in the same
                    // bare-hex form as the line_color values.
                    RouteView departure = new RouteView(1, rootView.getContext(), getString(R.string.Departure), "", "888888");
                    stationView = departure;
                    departure.setLayoutParams(new RelativeLayout.LayoutParams(SlideDownView.instance.getWidth(), cellHeight2));
                    shortRoute.addView(stationView);

                    // getString throws JSONException if the station has no line_color. That
                    // exception skips the remaining header rows but not the rest of the page.
                    RouteView rview = new RouteView(1, rootView.getContext(), routeStore.getCleanString("station_name", MetroState.fromStationInfo)
                            , routeStore.getEnglishName(MetroState.fromStationInfo), MetroState.fromStationInfo.getString("line_color"));
                    rview.setLayoutParams(new RelativeLayout.LayoutParams(SlideDownView.instance.getWidth(), cellHeight));
                    shortRoute.addView(rview);

                    RouteView destination = new RouteView(1, rootView.getContext(), getString(R.string.Destination), "", "888888");
                    stationView = destination;
                    stationView.setLayoutParams(new RelativeLayout.LayoutParams(SlideDownView.instance.getWidth(), cellHeight2));
                    shortRoute.addView(stationView);

                    RouteView rview2 = new RouteView(1, rootView.getContext(), routeStore.getCleanString("station_name", MetroState.toStationInfo)
                            , routeStore.getEnglishName(MetroState.toStationInfo), MetroState.toStationInfo.getString("line_color"));
                    rview2.setLayoutParams(new RelativeLayout.LayoutParams(SlideDownView.instance.getWidth(), cellHeight));
                    shortRoute.addView(rview2);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                // Buttons b0 to b3 are found by resource name, so at most four alternatives get a
                // switch button.
                LinearLayout routeDiagram = (LinearLayout) rootView.findViewById(R.id.route);
                for (int r = 0; r < 4; r++) {
                    Button b = (Button) rootView.findViewById(getResources().getIdentifier("b" + r, "id", getContext().getPackageName()));
                    ArrayList<RouteAlternative> sections = MetroState.sectionList;
                    // Buttons appear only when there is more than one alternative and r indexes an
                    // existing one. With 3 alternatives, b0 to b2 are visible and b3 is gone. With
                    // 1 alternative, all four are gone.
                    if (sections.size() != 1 && r <= sections.size()-1  ) {
                        b.setVisibility(View.VISIBLE);
                        // The current alternative's button is disabled and uses the enabled-style
                        // background. Left, right or middle is chosen by position, so with 2
                        // alternatives button 1 takes the right shape.
                        if (r == n) {
                            b.setEnabled(false);
                            if (r == 0) b.setBackgroundResource(R.drawable.button_enabled_left);
                            else if (r == sections.size() - 1)
                                b.setBackgroundResource(R.drawable.button_enabled_right);
                            else b.setBackgroundResource(R.drawable.button_enabled_middle);
                        } else {
                            b.setEnabled(true);
                            if (r == 0) b.setBackgroundResource(R.drawable.button_gray_left);
                            else if (r == sections.size() - 1)
                                b.setBackgroundResource(R.drawable.button_gray_right);
                            else b.setBackgroundResource(R.drawable.button_gray_middle);
                        }
                    } else {
                        b.setVisibility(View.GONE);
                    }
                    // The index is stored as a string tag. The listener is created without
                    // arguments, so the tag is the only per-button data set here.
                    b.setTag(r + "");
                    b.setOnClickListener(new RoutePageClickListener());
                }
                // Rows in the station list are 45dp tall, which differs from the header rows.
                cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 45, getResources().getDisplayMetrics());
                ArrayList<RouteAlternative> sections = MetroState.sectionList;
                if (sections.size()>=n+1 && sections.get(n).route != null) {
                    String prevColor = "";
                    // Consecutive non-station entries share one transfer view
                    View transfer = null;
                    RouteView transferLine = null;
                    LinearLayout tvTransferLayout = null;
                    TextView tvTransferName = null;
                    TextView tvTransferTime = null;
                    LinearLayout layoutTimeTransfer = null;
                    View divider = null;
                    LinearLayout tvTransferLayout2 = null;
                    TextView transferTowardName = null;
                    RouteView towardMark = null;
                    // Row type is 3 for the first entry, 4 for middle entries and 2 for the last.
                    // A one-entry route gets 2, because the last-entry check runs second.
                    for (int i = 0; i < sections.get(n).route.size(); i++) {
                        try {
                            RouteView rview;
                            JSONObject station = (JSONObject) sections.get(n).route.get(i);
                            int stationType = i == 0 ? 3 : 4;
                            if (i == sections.get(n).route.size() - 1) {
                                stationType = 2;
                            }
                            // Entries with station_id are station rows. Clearing transfer here
                            // makes the next non-station entry start a new transfer block instead
                            // of adding to the previous one.
                            if (station.has("station_id")) {
                                transfer = null;
                                rview = new RouteView(stationType, rootView.getContext(), routeStore.getCleanString("station_name", station)
                                        , routeStore.getEnglishName(station), station.getString("line_color"));
                                rview.setLayoutParams(new RelativeLayout.LayoutParams(SlideDownView.instance.getWidth(), cellHeight));
                                routeDiagram.addView(rview);

                                prevColor = station.getString("line_color");
                            } else {
                                if (transfer == null) {
                                    // Inflated without a parent and then given explicit params:
                                    // the panel width, and height -2 (WRAP_CONTENT) so the block
                                    // grows with whichever sections become visible.
                                    transfer = inflater.inflate(R.layout.transfer, null);
                                    transferLine = (RouteView) transfer.findViewById(R.id.line);
                                    transferLine.lineType = 5;
                                    tvTransferLayout = (LinearLayout) transfer.findViewById(R.id.transferLayout);
                                    tvTransferLayout.setVisibility(View.GONE);
                                    tvTransferName = (TextView) transfer.findViewById(R.id.transferName);
                                    tvTransferTime = (TextView) transfer.findViewById(R.id.transferTime);
                                    layoutTimeTransfer = (LinearLayout) transfer.findViewById(R.id.timeLayout);
                                    layoutTimeTransfer.setVisibility(View.GONE);
                                    divider = transfer.findViewById(R.id.divider);
                                    divider.setVisibility(View.GONE);
                                    tvTransferLayout2 = (LinearLayout) transfer.findViewById(R.id.towardLayout);
                                    transferTowardName = (TextView) transfer.findViewById(R.id.towardName);
                                    towardMark = (RouteView) transfer.findViewById(R.id.towardMark);
                                    towardMark.lineType = 1;
                                    transfer.setLayoutParams(new RelativeLayout.LayoutParams(SlideDownView.instance.getWidth(), -2));
                                    routeDiagram.addView(transfer);
                                }

                                // An entry with line_name fills the line section. The connector
                                // line blends from the previous row's color into the new line's
                                // color, and the transfer time is shown only if the entry has one.
                                if (station.has("line_name")) {
                                    tvTransferLayout.setVisibility(View.VISIBLE);
                                    tvTransferName.setTextColor(Color.parseColor("#" + station.getString("line_color")));
                                    transferLine.colorHex = station.getString("line_color");
                                    transferLine.gradientHex = prevColor;
                                    tvTransferName.setText(station.getString("line_name"));
                                    if (station.has("transfer_time")) {
                                        layoutTimeTransfer.setVisibility(View.VISIBLE);
                                        tvTransferTime.setText(station.getString("transfer_time"));
                                    }
                                } else {
                                    // Otherwise the entry gives the direction of travel. If this
                                    // block has not shown a line section yet, the connector uses
                                    // this entry's color at both ends.
                                    if (tvTransferLayout.getVisibility() == View.GONE) {
                                        transferLine.colorHex = station.getString("line_color");
                                        transferLine.gradientHex = station.getString("line_color");
                                    }
                                    tvTransferLayout2.setVisibility(View.VISIBLE);
                                    transferTowardName.setText(routeStore.getCleanString("station_name", station));
                                    transferTowardName.setTextColor(Color.parseColor("#" + station.getString("line_color")));
                                    towardMark.colorHex = station.getString("line_color");
                                }
                                // The divider appears only once both the line section and the
                                // direction section of the same block are visible.
                                if (tvTransferLayout.getVisibility() == View.VISIBLE && tvTransferLayout2.getVisibility() == View.VISIBLE) {
                                    divider.setVisibility(View.VISIBLE);
                                }
                                // Also updated for transfer entries, so a second entry in the same
                                // block blends from the first entry's color.
                                prevColor = station.getString("line_color");
                            }
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
                // The summary uses the same index guard as the diagram page and keeps the inflated
                // text when n is out of range.
                TextView km = (TextView) rootView.findViewById(R.id.km);
                if (sections.size()>=n+1)
                    km.setText(String.format("%.1f km", sections.get(n).distanceKm));

                TextView time =  (TextView) rootView.findViewById(R.id.time);
                if (sections.size()>=n+1)
                    time.setText(sections.get(n).time);

                TextView price =  (TextView) rootView.findViewById(R.id.price);
                if (sections.size()>=n+1)
                    price.setText(sections.get(n).price);
                ((LinearLayout) rootView.findViewById(R.id.pricebtn)).setOnClickListener(new StoreLinkClickListener(this));
                Button fav = (Button) rootView.findViewById(R.id.showFav);
                fav.setText(R.string.favorites);
                // Favorites are keyed by origin, destination and alternative index. For origin
                // "A", destination "B" and n=1, the key is "A-B-1".
                final String favId = String.format("%s-%s-%d", MetroState.fromStation, MetroState.toStation, n);
                // The tint shows whether that key is already in MetroState.favorites.
                // FavoriteToggleListener gets the key, the index and the button so it can change
                // the same entry.
                ViewCompat.setBackgroundTintList(fav, ColorStateList.valueOf(MetroState.favorites.has(favId) ? -15397459 : -12174608));
                fav.setOnClickListener(new FavoriteToggleListener(favId, n, fav));
                Button resetButton = (Button) rootView.findViewById(R.id.cancel);
                resetButton.setOnClickListener(new ResetRouteClickListener());
                Button viewModeButton = (Button) rootView.findViewById(R.id.showMap);
                // The label names the mode to switch to: scheme when the page is in map mode, map
                // otherwise.
                viewModeButton.setText(ismap ? R.string.scheme : R.string.map);
                viewModeButton.setOnClickListener(new MapModeClickListener(ismap));
                this.scrollView = (MyScrollView) rootView.findViewById(R.id.scrl);
                this.scrollView.setOnOverScrolledListener(new EmptyCallback());
                // Each newly built page starts scrolled to the top.
                this.scrollView.smoothScrollTo(0, 0);
            } catch (Exception e4) {
                e4.printStackTrace();
            }

            return rootView;
        }


        @Override
        public final void onStart() {
            super.onStart();
            // Registered only between onStart and onStop, so events reach this page only while it
            // is started.
            EventBus.getDefault().register(this);
            Log.d("vvvv", "onStart: ");
        }

        @Override
        public final void onStop() {
            super.onStop();
            EventBus.getDefault().unregister(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(AppEvent messageEvent) {
            String[] messageParams =  messageEvent.message.split("\\.");
            String message = messageEvent.message;
            if (message.equals("routeComplited")) {
                scrollView.smoothScrollTo(0, 0);
            }
            // The page scrolls to the top at once and again 300ms later through ScrollTopRunnable.
            // The second scroll happens after the panel's 300ms height animations have had time to
            // finish.
            if (message.equals("closeHandle")) {
                scrollView.smoothScrollTo(0, 0);
                new Handler().postDelayed(new ScrollTopRunnable(this),300);
            }

        }

    }

}
