/*
 * Runs the app's main screen: a paged intro with a shuffled image slideshow, then a tab bar, plus
 * location updates, a Play Billing purchase for removing ads, and a consent request followed by
 * ads setup. onCreate builds the billing client and starts its connection, sets up the pager and
 * asks for consent before any of the others run. Location fixes go into
 * MyApplication.lastLocation, and an ActionEvent is posted on the EventBus for them, for tab
 * changes and for purchases. launchBillingFlow runs only once billingSetupDone is true and
 * productDetails is set; otherwise it reconnects. A granted purchase is stored in MyApplication
 * preferences.
 */
package com.dordafen.travel;

import android.Manifest;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dordafen.metro.PermissionRationaleDialog;
import com.dordafen.travel.seoul.R;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.mn;
import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.parcel.u2_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements LocationListener itself, so the same instance is passed to requestLocationUpdates and
 * to removeUpdates in onDestroy.
 */
public class MainIntroActivity extends BaseActivity implements LocationListener {

    /**
     * Obtained in onCreate before the layout is set; nothing else in this class uses it.
     */
    public FirebaseAnalytics firebaseAnalytics;

    // set once the intro page is left for the tab bar; it stops the intro animation, and a later
    // start of this activity skips the intro
    public static boolean introStopped = false;

    /**
     * Supplies the pages of viewPager; built in onCreate with this activity and the support
     * fragment manager.
     */
    public SectionsPagerAdapter sectionsAdapter;
    /**
     * Static, so it is reachable without an activity reference and points to the pager of the most
     * recently created instance.
     */
    public static DeactivatedViewPager viewPager;

    public TabBarFragment tabBarFragment;

    /**
     * Makes requestLocation ask for location permission at most once per activity instance, even
     * though onCreate, onIntroStopped and the permission result can each call it.
     */
    public boolean locationPermissionRequested = false;

    /**
     * Fetched in onCreate; requestLocation and onDestroy use it, so both assume onCreate has
     * already run.
     */
    public LocationManager locationManager;

    /**
     * Two separate PurchaseManager listeners: queryInAppPurchases reports to queryCallback, and
     * the consume path in handlePurchase reports to purchaseCallback.
     */
    public PurchaseManager queryCallback, purchaseCallback;
    public u2.b_2 billingClient;
    public u2.i_2 productDetails;
    /**
     * Cleared at the start of every startBillingConnection; launchBillingFlow and onResume act
     * only when it is true.
     */
    public boolean billingSetupDone = false;
    /**
     * Once true, further launchBillingFlow calls return at once, so a second "premium" result
     * cannot open a second purchase screen.
     */
    public boolean purchaseInProgress = false;
    /**
     * Atomic so that the first initializeAds call alone runs the full ads setup, whichever thread
     * calls it.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);

    /**
     * Intro page: loads 15 bundled images into the layout and, after a delay, starts an animation
     * task that is posted on the main looper and cancelled when the fragment stops.
     */
    public static class IntroSlideFragment extends Fragment {

        /**
         * Holds the indices 0 to 14 of the loaded images; shuffleArray permutes it in place each
         * time the view is created.
         */
        public final int[] imageOrder = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
        /**
         * Created on the main looper only after every image has loaded, so startSlideshow does
         * nothing if an image failed.
         */
        public Handler handler;
        public View rootView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            getArguments().getInt("section_number");
            getArguments().getInt("section_count");
            View rootView = inflater.inflate(R.layout.fragment_intro, container, false);
            try {
                for (int i = 0; i < 15; i++) {
                    // Asset names and view ids are paired by number: img/3.png goes into the view
                    // whose id resource is named "img3". Each stream is closed by
                    // try-with-resources after decoding.
                    try (InputStream image = rootView.getContext().getAssets().open("img/" + i + ".png")) {
                        ((ImageView) rootView.findViewById(getResources().getIdentifier("img" + i, "id", rootView.getContext().getPackageName()))).setImageBitmap(BitmapFactory.decodeStream(image));
                    }
                }

                // The handler and rootView are assigned only after the loop completes. An
                // IOException on any image skips both, and the slideshow then never starts for
                // this view.
                handler = new Handler(rootView.getContext().getApplicationContext().getMainLooper());
                this.rootView = rootView;

                shuffleArray(imageOrder);

                // The first delayed task is posted here; onStart posts again whenever the fragment
                // becomes visible.
                startSlideshow();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return rootView;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        /**
         * Fisher–Yates shuffle: each position i, from the end down to 1, swaps with a random index
         * j in [0, i], so every order is equally likely. For length 15 this makes 14 swaps.
         */
        private void shuffleArray(int[] array) {
            Random rand = new Random();
            for (int i = array.length - 1; i > 0; i--) {
                int j = rand.nextInt(i + 1);
                int temp = array[j];
                array[j] = array[i];
                array[i] = temp;
            }
        }

        /**
         * Skipped entirely once AppState.initialized is true. Any exception from that check is
         * ignored, and the slideshow still starts as long as the handler and view exist.
         */
        public final void startSlideshow() {
            try {
                if (AppState.initialized.get()) {
                    return;
                }
            } catch (Exception ignored) {
            }
            if (handler != null && rootView != null) {
                // The animation task runs 1500 ms after the call and receives this fragment.
                handler.postDelayed(new IntroAnimationTask(this), 1500);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            startSlideshow();
        }

        @Override
        public void onStop() {
            super.onStop();
            if (handler != null) {
                // Passing null removes every pending callback and message of this handler, so a
                // stopped fragment does not animate. onStart posts a new task.
                handler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    // Location updates go on while other screens of the app are on top; they end with this one.
    @Override
    public final void onDestroy() {
        // The activity is the registered listener, so updates are removed here even if permission
        // was never granted; removing a listener that was never registered has no effect.
        super.onDestroy();
        locationManager.removeUpdates(this);
    }


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics is set up before the layout so that it is ready for anything the layout or the
        // fragments trigger.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.activity_travel_main_intro);

        int currentapiVersion = Build.VERSION.SDK_INT;
        // Both branches clear translucent status, let the window draw the system bar backgrounds
        // and lay content out under the status bar.
        if (currentapiVersion >= 23) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        Window window = getWindow();
        // A transparent status bar shows the content laid out behind it by the flag set above.
        window.setStatusBarColor(Color.TRANSPARENT);

        Intent intent = getIntent();
        intent.getAction();
        intent.getData();

        // Three separate PurchaseManager instances: purchaseCallback and queryCallback are kept in
        // fields, while boundCallback only goes to the billing client constructor.
        purchaseCallback = new PurchaseManager(this);
        queryCallback = new PurchaseManager(this);
        PurchaseManager boundCallback = new PurchaseManager(this);
        billingClient = new u2.b_2(this, boundCallback);
        // The connection starts right away so that billingSetupDone can become true before the
        // user asks for premium.
        startBillingConnection();

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        sectionsAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPager = (DeactivatedViewPager) findViewById(R.id.container);
        viewPager.setAdapter(sectionsAdapter);
        viewPager.setPagingEnabled(true);
        // Keeps up to four pages on each side of the current one alive, so tab pages are not
        // recreated when switching.
        viewPager.setOffscreenPageLimit(4);

        viewPager.addOnPageChangeListener(new PageChangeListener(0, this));

        // On a later start after the intro has been left, the pager jumps straight to page 1 and
        // paging is locked, so the user cannot swipe back to the intro. Location is requested at
        // once, and an ActionRunnable is posted 300 ms later.
        if (introStopped) {
            viewPager.setCurrentItem(1);
            viewPager.setPagingEnabled(false);
            requestLocation();
            new Handler().postDelayed(new ActionRunnable(3, this), 300);
        }

        // Request a consent information update with the debug settings below.
        MainEventHandler adManager = MyApplication.adManager;
        ConsentCallback consentListener = new ConsentCallback(2, this);
        adManager.getClass();
        // The settings built here set d to 1 and add two fixed hex identifiers to the list e; the
        // result becomes field c of the request parameters.
        c5.k_2 debugSettingsBuilder = new c5.k_2(this);
        debugSettingsBuilder.d = 1;
        ((List) debugSettingsBuilder.e).add("403CE6B7AEFBF6FA93B464C7D8AE4C2A");
        ((List) debugSettingsBuilder.e).add("F866E9C540FBBB16C665A0244C4E8B9D");
        b0.f_2 debugSettings = debugSettingsBuilder.a();
        d7.e_2 requestBuilder = new d7.e_2();
        requestBuilder.c = debugSettings;
        d7.e_2 consentRequestParameters = new d7.e_2(requestBuilder);
        p5.u0_2 consentInformation = (p5.u0_2) adManager.owner;
        // The success and failure listeners both wrap consentListener, so one ConsentCallback gets
        // the outcome either way.
        ConsentUpdateListener successListener = new ConsentUpdateListener(this, 1, consentListener);
        ConsentCallback failureListener = new ConsentCallback(1, consentListener);
        // f is set under the lock held by d, and the parameters are stored before the request is
        // sent to the executor in r, so the request work sees both.
        synchronized (consentInformation.d) {
            consentInformation.f = true;
        }
        consentInformation.h = consentRequestParameters;
        b2.k_2 requestRunner = consentInformation.b;
        requestRunner.getClass();
        ((Executor) requestRunner.r).execute(new j0.n1_2(requestRunner, this, consentRequestParameters, successListener, failureListener, 3, 0));

        // When consent is already given, ads start at once without waiting for the consent request
        // to finish. initializeAds itself turns any later call into only an ad reload.
        if (MyApplication.adManager.isConsentGiven()) {
            initializeAds();
        }

    }

    /**
     * Handles a re-delivered intent, for example from a notification or another screen. setIntent
     * makes later getIntent calls, including the PROXY_PACKAGE lookup in launchBillingFlow, see
     * the new intent.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle bundle = null;
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // The default of -1 matches no menu id, so an intent without "menu" posts nothing. At
            // most one event is posted because the five ids are distinct.
            int bundleId = bundle.getInt("menu", -1);
            Log.d("main", "onNewIntent: " + bundleId);
            if (bundleId == R.id.navigation_home) {
                EventBus.getDefault().post(new ActionEvent("tab.home"));
            }
            if (bundleId == R.id.navigation_map) {
                EventBus.getDefault().post(new ActionEvent("tab.map"));
            }
            if (bundleId == R.id.navigation_search) {
                EventBus.getDefault().post(new ActionEvent("tab.search"));
            }
            if (bundleId == R.id.navigation_fav) {
                EventBus.getDefault().post(new ActionEvent("tab.fav"));
            }
            if (bundleId == R.id.navigation_ar) {
                EventBus.getDefault().post(new ActionEvent("tab.ar"));
            }
        }
        intent.getData();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 1 and 3 are treated as location requests. While fine location is still not
        // granted, a rationale dialog is shown with "finish" set to true; otherwise updates start.
        if (requestCode == 1 || requestCode == 3) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                PermissionRationaleDialog dialog = new PermissionRationaleDialog();
                Bundle args = new Bundle();
                args.putBoolean("finish", true);
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), "dialog");
            } else {
                requestLocation();
            }
        }

        // Code 2 is the camera request; its outcome is posted as "cameraPermission.1" when granted
        // and "cameraPermission.0" otherwise. Inside this branch requestCode is 2, so only the
        // permission check decides.
        if (requestCode == 2) {
            boolean granted = false;
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && requestCode != 3) {
                granted = true;
            }
            EventBus.getDefault().post(new ActionEvent("cameraPermission." + (granted ? "1" : "0")));
        }
    }

    // leaving the intro for the tab bar starts the location updates, as a skipped intro does
    public final void onIntroStopped() {
        requestLocation();
    }

    public final void requestLocation() {
        // Without permission, the request helper is called only on the first attempt, and
        // locationPermissionRequested then blocks repeats. With permission, updates start and the
        // last known fix is published at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (locationPermissionRequested) {
                return;
            }
            locationPermissionRequested = true;
            o4_2.r(this);
        } else {
            // GPS updates arrive at most every 60000 ms and only after the device has moved at
            // least 300 metres, so the last passive fix below fills the gap until the first one.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 300, this);
            // The passive provider may have no fix yet, in which case null is stored and passed on
            // to onLocationChanged.
            Location l = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            MyApplication.lastLocation = l;
            onLocationChanged(l);
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Every fix, including a null one from requestLocation, replaces the shared location and
        // is announced through a "location" event for subscribers to read.
        MyApplication.lastLocation = location;
        EventBus.getDefault().post(new ActionEvent("location"));
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onProviderDisabled(String provider) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String result = data.getStringExtra("result");
            if (result != null) {
                if (result.equals("premium")) {
                    launchBillingFlow();
                }
            }
        }
    }

    public final void launchBillingFlow() {
        // Without completed setup or loaded product details, the method falls through to
        // startBillingConnection at the bottom instead of buying.
        if (billingSetupDone && productDetails != null) {
            if (purchaseInProgress) {
                return; // Already in progress
            }

            purchaseInProgress = true;

            // The builder gets the product details and, when the details expose an offer entry
            // with a non-null token, that offer token.
            lb.i_2 paramsBuilder = new lb.i_2((lb.h_2) null);
            paramsBuilder.d = productDetails;
            if (productDetails.a() != null) {
                productDetails.a().getClass();
                String token = productDetails.a().a;
                if (token != null) {
                    paramsBuilder.g = token;
                }
            }
            if (paramsBuilder.d == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            // When field h of the details is non-null, an offer token must have been found above,
            // or construction fails with a NullPointerException.
            if (((u2.i_2) paramsBuilder.d).h != null && paramsBuilder.g == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            u2.d_2 productParams = new u2.d_2(paramsBuilder);
            Object[] paramsArray = {productParams};
            t6.g_2.d(1, paramsArray);
            // A one-element list is made from productParams, so both validation loops below run
            // exactly once and only index 0 is checked.
            f7.x_2 immutableParams = f7.n_2.p(1, paramsArray);
            ArrayList productDetailsParams = new ArrayList<>(immutableParams);

            // Validate the product details parameters.
            boolean hasProducts = !productDetailsParams.isEmpty();
            if (!hasProducts) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            u2.d_2 firstParams = (u2.d_2) productDetailsParams.get(0);
            for (int index = 0; index < productDetailsParams.size(); index++) {
                u2.d_2 entry = (u2.d_2) productDetailsParams.get(index);
                if (entry == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                if (index != 0) {
                    u2.i_2 entryDetails = entry.a;
                    // Every product after the first must have the first one's type, unless its
                    // type is "play_pass_subs".
                    if (!entryDetails.d.equals(firstParams.a.d) && !entryDetails.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
            }
            String packageName = firstParams.a.b.optString("packageName");
            for (u2.d_2 entry : (ArrayList<u2.d_2>) productDetailsParams) {
                // Package names must match across products, except when either side is
                // "play_pass_subs". An empty or missing name from optString compares as "".
                if (!firstParams.a.d.equals("play_pass_subs") && !entry.a.d.equals("play_pass_subs")
                    && !packageName.equals(entry.a.b.optString("packageName"))) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }

            u2.f_2 params = new u2.f_2(0);
            // Set only when the first product has a non-empty packageName; this alone can make
            // hasExtraParams true below.
            params.c = hasProducts
                && !((u2.d_2) productDetailsParams.get(0)).a.b.optString("packageName")
                .isEmpty();

            params.a = null;
            params.b = null;

            // Both sources are null here, TextUtils.isEmpty returns true for each, so both flags
            // are false and the exclusivity check never throws.
            boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
            boolean hasExternalTransaction = !TextUtils.isEmpty(null);
            if (hasOldPurchase && hasExternalTransaction) {
                throw new IllegalArgumentException(
                    "Please provide Old SKU purchase information(token/id) or original external "
                        + "transaction id, not both.");
            }

            // Update parameters are all empty or zero, so no old token, replacement mode or
            // external transaction id is sent.
            androidx.activity.result.h_2 subscriptionUpdateParams = new androidx.activity.result.h_2(null);
            subscriptionUpdateParams.r = (String) null;
            subscriptionUpdateParams.d = 0;
            subscriptionUpdateParams.g = 0;
            subscriptionUpdateParams.x = null;
            params.e = subscriptionUpdateParams;

            params.g = new ArrayList();
            params.d = false;
            params.f = com.google.android.gms.internal.play_billing.f_2.y(productDetailsParams);

            u2.b_2 billingClient = this.billingClient;
            // Each early exit below records a result through billingClient.f with its own numeric
            // reason, usually passes the result to billingClient.c, logs it and returns without
            // opening a purchase screen.
            if (billingClient.d == null || (PurchaseManager) billingClient.d.g == null) {
                u2.g_2 result = u2.s_2.q;
                ((f.d_2) billingClient.f).B(u2.q.b(12, 2, result));
                Log.d("billing", result.toString());
                return;
            }
            // A client that reports not ready stops here with reason 2.
            if (!billingClient.a()) {
                u2.g_2 result = u2.s_2.j;
                ((f.d_2) billingClient.f).B(u2.q.b(2, 2, result));
                billingClient.c(result);
                Log.d("billing", result.toString());
                return;
            }
            ArrayList skuDetailsList = new ArrayList();
            skuDetailsList.addAll((ArrayList) params.g);
            com.google.android.gms.internal.play_billing.f_2 productList = (com.google.android.gms.internal.play_billing.f_2) params.f;
            Iterator skuIterator = skuDetailsList.iterator();
            a2.a_2.s(skuIterator.hasNext() ? skuIterator.next() : null);
            Iterator productIterator = productList.iterator();
            u2.d_2 firstProduct = (u2.d_2) (productIterator.hasNext() ? productIterator.next() : null);
            u2.i_2 firstDetails = firstProduct.a;
            String productId = firstDetails.c;
            String productType = firstDetails.d;
            // A "subs" product needs flag i on the client, otherwise reason 9.
            if (productType.equals("subs") && !billingClient.i) {
                r_2.e("BillingClient", "Current client doesn't support subscriptions.");
                u2.g_2 result = u2.s_2.l;
                ((f.d_2) billingClient.f).B(u2.q.b(9, 2, result));
                billingClient.c(result);
                Log.d("billing", result.toString());
                return;
            }
            androidx.activity.result.h_2 updateParams = (androidx.activity.result.h_2) params.e;
            // Any account or profile id, update data, a non-empty package name or personalised
            // offer counts as extra params, which then need flag k on the client.
            boolean hasExtraParams = params.a != null || params.b != null || updateParams.x != null || updateParams.a() != 0 || updateParams.c() != 0 || params.c || params.d;
            if (hasExtraParams && !billingClient.k) {
                r_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                u2.g_2 result = u2.s_2.f;
                ((f.d_2) billingClient.f).B(u2.q.b(18, 2, result));
                billingClient.c(result);
                Log.d("billing", result.toString());
                return;
            }
            if (skuDetailsList.size() > 1 && !billingClient.o) {
                r_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                u2.g_2 result = u2.s_2.m;
                ((f.d_2) billingClient.f).B(u2.q.b(19, 2, result));
                billingClient.c(result);
                Log.d("billing", result.toString());
                return;
            }
            if (!productList.isEmpty() && !billingClient.p) {
                r_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                u2.g_2 result = u2.s_2.o;
                ((f.d_2) billingClient.f).B(u2.q.b(20, 2, result));
                billingClient.c(result);
                Log.d("billing", result.toString());
                return;
            }
            Future future;
            int failureReason;
            boolean supportsExtraParams = billingClient.k;
            // With flag k the request carries a bundle of options; without it a plain request is
            // built from only the product id and type.
            if (supportsExtraParams) {
                boolean pendingPurchasesEnabled = billingClient.l;
                boolean alternativeBillingEnabled = billingClient.t;
                String libraryVersion = billingClient.b;
                Bundle bundle = new Bundle();
                bundle.putString("playBillingLibraryVersion", libraryVersion);
                // One replacement mode is sent: the value from c() takes priority, and a() is used
                // only when c() is 0.
                if (((androidx.activity.result.h_2) params.e).c() != 0) {
                    bundle.putInt("prorationMode", ((androidx.activity.result.h_2) params.e).c());
                } else if (((androidx.activity.result.h_2) params.e).a() != 0) {
                    bundle.putInt("prorationMode", ((androidx.activity.result.h_2) params.e).a());
                }
                if (!TextUtils.isEmpty(params.a)) {
                    bundle.putString("accountId", params.a);
                }
                if (!TextUtils.isEmpty(params.b)) {
                    bundle.putString("obfuscatedProfileId", params.b);
                }
                if (params.d) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                }
                String oldPurchaseToken = (String) ((androidx.activity.result.h_2) params.e).r;
                if (!TextUtils.isEmpty(oldPurchaseToken)) {
                    bundle.putString("oldSkuPurchaseToken", oldPurchaseToken);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null);
                }
                String externalTransactionId = (String) ((androidx.activity.result.h_2) params.e).x;
                if (!TextUtils.isEmpty(externalTransactionId)) {
                    bundle.putString("originalExternalTransactionId", externalTransactionId);
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null);
                }
                if (pendingPurchasesEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true);
                }
                if (alternativeBillingEnabled) {
                    bundle.putBoolean("enableAlternativeBilling", true);
                }
                // The branch taken depends on skuDetailsList, which is built from params.g, a new
                // empty list, so the else branch below handles the product list.
                if (!skuDetailsList.isEmpty()) {
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    new ArrayList();
                    new ArrayList();
                    new ArrayList();
                    new ArrayList();
                    Iterator skuTokenIterator = skuDetailsList.iterator();
                    if (skuTokenIterator.hasNext()) {
                        a2.a_2.s(skuTokenIterator.next());
                        throw null;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (skuDetailsList.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                        for (int i = 1; i < skuDetailsList.size(); i++) {
                            a2.a_2.s(skuDetailsList.get(i));
                            throw null;
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                } else {
                    // For each product, its token f is added when non-empty, its offer token b is
                    // always added, and its g value is added when non-empty. Products after index
                    // 0 also go into the additional id and type lists.
                    ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> serializedDocIds = new ArrayList<>();
                    for (int i = 0; i < productList.size(); i++) {
                        u2.d_2 productEntry = (u2.d_2) productList.get(i);
                        u2.i_2 entryDetails = productEntry.a;
                        if (!entryDetails.f.isEmpty()) {
                            skuDetailsTokens.add(entryDetails.f);
                        }
                        offerIdTokens.add(productEntry.b);
                        if (!TextUtils.isEmpty(entryDetails.g)) {
                            serializedDocIds.add(entryDetails.g);
                        }
                        if (i > 0) {
                            additionalSkus.add(((u2.d_2) productList.get(i)).a.c);
                            additionalSkuTypes.add(((u2.d_2) productList.get(i)).a.d);
                        }
                    }
                    // The offer token list is always added in this branch, so the check below then
                    // requires flag m on the client.
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    if (!serializedDocIds.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                }
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                    u2.g_2 result = u2.s_2.n;
                    ((f.d_2) billingClient.f).B(u2.q.b(21, 2, result));
                    billingClient.c(result);
                    Log.d("billing", result.toString());
                    return;
                }
                boolean hasSkuPackageName = !TextUtils.isEmpty(firstProduct.a.b.optString("packageName"));
                if (!TextUtils.isEmpty(firstProduct.a.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstProduct.a.b.optString("packageName"));
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null);
                }
                Intent activityIntent = getIntent();
                if (activityIntent == null) {
                    r_2.e("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                    String stringExtra = activityIntent.getStringExtra("PROXY_PACKAGE");
                    bundle.putString("proxyPackage", stringExtra);
                    try {
                        bundle.putString("proxyPackageVersion",
                            billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                    } catch (PackageManager.NameNotFoundException unused) {
                        bundle.putString("proxyPackageVersion", "package not found");
                    }
                }
                // Picks the request version: 17 with flag p and products, else 15 with flag n and
                // a package name, else 9 with flag l, else 6. For example, one product with p set
                // gives 17.
                int apiVersion = 6;
                if (billingClient.p && !productList.isEmpty()) {
                    apiVersion = 17;
                } else if (billingClient.n && hasSkuPackageName) {
                    apiVersion = 15;
                } else if (billingClient.l) {
                    apiVersion = 9;
                }
                // The request runs with a 5000 ms limit. failureReason is the code recorded later
                // if the call yields a null response bundle: 78 here and 80 for the plain request.
                future = billingClient.f(new u2.n_2(billingClient, apiVersion, productId, productType, params, bundle), 5000L, null, billingClient.c);
                failureReason = 78;
            } else {
                future = billingClient.f(new u2.m_2(billingClient, productId, productType, 2), 5000L, null, billingClient.c);
                failureReason = 80;
            }
            if (future == null) {
                u2.g_2 result = u2.s_2.j;
                ((f.d_2) billingClient.f).B(u2.q.b(25, 2, result));
                billingClient.c(result);
                Log.d("billing", result.toString());
                return;
            }
            try {
                // Waits up to 5000 ms on this thread for the response bundle.
                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int responseCode = r_2.a(response, "BillingClient");
                String debugMessage = r_2.c(response, "BillingClient");
                // A non-zero response code becomes the result, with reason 23 when a bundle came
                // back and failureReason when it was null.
                if (responseCode != 0) {
                    r_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                    u2.g_2 result = u2.s_2.a(debugMessage, responseCode);
                    ((f.d_2) billingClient.f).B(u2.q.b(response != null ? 23 : failureReason, 2, result));
                    billingClient.c(result);
                    Log.d("billing", result.toString());
                    return;
                }
                // The returned BUY_INTENT PendingIntent is handed to ProxyBillingActivity, which
                // shows the purchase screen.
                Intent intent = new Intent(this, ProxyBillingActivity.class);
                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                startActivity(intent);
            } catch (TimeoutException | CancellationException e) {
                r_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                u2.g_2 result = u2.s_2.k;
                ((f.d_2) billingClient.f).B(u2.q.b(4, 2, result));
                billingClient.c(result);
                Log.d("billing", result.toString());
                return;
            } catch (Exception e) {
                r_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                u2.g_2 result = u2.s_2.j;
                ((f.d_2) billingClient.f).B(u2.q.b(5, 2, result));
                billingClient.c(result);
                Log.d("billing", result.toString());
                return;
            }
            Log.d("billing", u2.s_2.i.toString());
            return;
        }
        startBillingConnection();
    }

    /**
     * Reports to queryCallback in every case: an immediate result when the client is not ready or
     * the request cannot be queued, otherwise the queued request answers later.
     */
    public final void queryInAppPurchases() {
        u2.b_2 billingClient = this.billingClient;
        PurchaseManager purchaseHistoryResponseListener = this.queryCallback;
        if (!billingClient.a()) {
            u2.g_2 result = u2.s_2.j;
            ((f.d_2) billingClient.f).B(u2.q.b(2, 9, result));
            purchaseHistoryResponseListener.onPurchasesQueried(result, com.google.android.gms.internal.play_billing.j_2.x);
        } else {
            // The literal "inapp" is never empty, so this test always passes and the invalid-type
            // branch after it is never reached.
            if (!TextUtils.isEmpty("inapp")) {
                // The query runs with a 30000 ms limit; the j_2 runnable is given to the same call
                // along with the client and queryCallback.
                Future queryFuture = billingClient.f(new u2.m_2(billingClient, "inapp", purchaseHistoryResponseListener, 1), 30000L, new androidx.appcompat.widget.j_2(billingClient, purchaseHistoryResponseListener, 12), billingClient.b());
                if (queryFuture != null) {
                    return;
                }
                // A null future means the request could not be queued; the result from d() is
                // reported with reason 25.
                u2.g_2 result = billingClient.d();
                ((f.d_2) billingClient.f).B(u2.q.b(25, 9, result));
                purchaseHistoryResponseListener.onPurchasesQueried(result, com.google.android.gms.internal.play_billing.j_2.x);
                return;
            }
            r_2.e("BillingClient", "Please provide a valid product type.");
            u2.g_2 result = u2.s_2.e;
            ((f.d_2) billingClient.f).B(u2.q.b(50, 9, result));
            purchaseHistoryResponseListener.onPurchasesQueried(result, com.google.android.gms.internal.play_billing.j_2.x);
        }
    }

    /**
     * Each path hands exactly one result to a fresh PurchaseManager through launchPurchaseFlow,
     * except a successful bind, which passes that listener to the p_2 connection object instead.
     */
    public final void startBillingConnection() {
        this.billingSetupDone = false;
        u2.b_2 billingClient = this.billingClient;
        PurchaseManager onBillingSetupFinishedListener = new PurchaseManager(this);
        // An already ready client reports result i at once, without rebinding.
        if (billingClient.a()) {
            r_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            ((f.d_2) billingClient.f).D(u2.q.c(6));
            onBillingSetupFinishedListener.launchPurchaseFlow(u2.s_2.i);
            return;
        }
        int connectionState = billingClient.a;
        // Field a set to 1 means a bind is already in progress, and 3 means the client was closed
        // for good. Both report an error instead of binding again.
        if (connectionState == 1) {
            r_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
            u2.g_2 result = u2.s_2.d;
            ((f.d_2) billingClient.f).B(u2.q.b(37, 6, result));
            onBillingSetupFinishedListener.launchPurchaseFlow(result);
            return;
        }
        if (connectionState == 3) {
            r_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            u2.g_2 result = u2.s_2.j;
            ((f.d_2) billingClient.f).B(u2.q.b(38, 6, result));
            onBillingSetupFinishedListener.launchPurchaseFlow(result);
            return;
        }
        // Field a is set to 1 before binding, so a second call during the bind takes the branch
        // above.
        billingClient.a = 1;
        r_2.d("BillingClient", "Starting in-app billing setup.");
        billingClient.h = new u2.p_2(billingClient, onBillingSetupFinishedListener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // The error code stays 1 only when a service resolves but carries no ServiceInfo; 41 means
        // none resolved, 40 a service outside com.android.vending or one without a class name, and
        // 39 a refused bind.
        int errorCode = 1;
        List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty()) {
            ServiceInfo serviceInfo = services.get(0).serviceInfo;
            if (serviceInfo != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                if (!"com.android.vending".equals(packageName) || className == null) {
                    r_2.e("BillingClient", "The device doesn't have valid Play Store.");
                    errorCode = 40;
                } else {
                    ComponentName componentName = new ComponentName(packageName, className);
                    Intent intent2 = new Intent(intent);
                    intent2.setComponent(componentName);
                    intent2.putExtra("playBillingLibraryVersion", billingClient.b);
                    // Flag value 1 is Context.BIND_AUTO_CREATE, so the service is created if
                    // needed. On true, the result comes later through the connection object.
                    if (billingClient.e.bindService(intent2, billingClient.h, 1)) {
                        r_2.d("BillingClient", "Service was bonded successfully.");
                        return;
                    } else {
                        r_2.e("BillingClient", "Connection to Billing service is blocked.");
                        errorCode = 39;
                    }
                }
            }
        } else {
            errorCode = 41;
        }
        // Field a is reset to 0 on every bind failure, so a later call can try again.
        billingClient.a = 0;
        r_2.d("BillingClient", "Billing service unavailable on device.");
        u2.g_2 result = u2.s_2.c;
        ((f.d_2) billingClient.f).B(u2.q.b(errorCode, 6, result));
        onBillingSetupFinishedListener.launchPurchaseFlow(result);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Purchases are re-queried each time the activity returns to the front once setup is done,
        // so a purchase finished elsewhere is picked up.
        if (billingSetupDone) {
            queryInAppPurchases();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // The up button closes this activity, and the item is still passed to the superclass
            // afterwards.
            if (id == android.R.id.home) {
                finish();
            }
        } catch (Exception e) {
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public final void onBackPressed() {
        super.onBackPressed();

    }




    /**
     * Handles the remove-ads product only, matched by searching the raw purchase text for
     * "travelguide_remove_ads". Unacknowledged purchases are consumed, acknowledged ones grant the
     * entitlement.
     */
    public final void handlePurchase(Purchase purchase) {
        if (purchase.c.optInt("purchaseState", 1) == 4) {
            return;
        } // Pending purchase
        String receipt = purchase.a;
        Log.d("billing ---> ", receipt);
        if (receipt.contains("travelguide_remove_ads")) {
            // A missing "acknowledged" field defaults to true, so such a purchase is granted
            // directly.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                // The token comes from "token", falling back to "purchaseToken".
                String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                u2.a_2 consumeParams = new u2.a_2(null);
                consumeParams.a = token;
                u2.b_2 billingClient = this.billingClient;
                PurchaseManager consumeResponseListener = purchaseCallback;
                // A client that is not ready, an empty token, a client without flag l, or a
                // request that cannot be queued each record a reason (2, 26, 27 or 25) and notify
                // purchaseCallback through onServiceDisconnected.
                if (!billingClient.a()) {
                    ((f.d_2) billingClient.f).B(u2.q.b(2, 3, u2.s_2.j));
                    consumeResponseListener.onServiceDisconnected();
                } else if (TextUtils.isEmpty(consumeParams.a)) {
                    r_2.e("BillingClient", "Please provide a valid purchase token.");
                    ((f.d_2) billingClient.f).B(u2.q.b(26, 3, u2.s_2.g));
                    consumeResponseListener.onServiceDisconnected();
                } else if (!billingClient.l) {
                    ((f.d_2) billingClient.f).B(u2.q.b(27, 3, u2.s_2.b));
                    consumeResponseListener.onServiceDisconnected();
                } else if (billingClient.f(new u2.m_2(billingClient, consumeParams, consumeResponseListener, 3), 30000L, new androidx.appcompat.widget.j_2(billingClient, consumeResponseListener, 15), billingClient.b()) == null) {
                    u2.g_2 result = billingClient.d();
                    ((f.d_2) billingClient.f).B(u2.q.b(25, 3, result));
                    consumeResponseListener.onServiceDisconnected();
                }
            } else {
                // Grant entitlement to the user.
                MyApplication.prefsEditor.putBoolean("removeadspurchased", true);
                MyApplication.prefsEditor.commit();
                EventBus.getDefault().post(new ActionEvent("removeadspurchased"));
            }
        }
    }


    public final void initializeAds() {
        // getAndSet makes only the first call run the setup below; every later call just loads
        // another app-open ad.
        if (adsStarted.getAndSet(true)) {
            // Ads already started.
            MyApplication.appOpenManager.loadAd();
            return;
        }
        // The listener is an AppOpenAdLoadCallback for MyApplication.appOpenManager, so it is
        // queued for the result of the ads setup.
        AppOpenAdLoadCallback initializationListener = new AppOpenAdLoadCallback(MyApplication.appOpenManager);
        m4.i2_2 mobileAdsSettings = m4.i2_2.e();
        // Under lock a: when b is already set, the listener is only queued in e; when c is set,
        // d() runs and an ad loads right away. Otherwise b is set and the listener queued before
        // setup continues below.
        synchronized (mobileAdsSettings.a) {

            if (mobileAdsSettings.b) {
                ((ArrayList) mobileAdsSettings.e).add(initializationListener);
                return;
            }
            if (mobileAdsSettings.c) {
                mobileAdsSettings.d();
                MyApplication.appOpenManager.loadAd();
                return;
            }
            mobileAdsSettings.b = true;
            ((ArrayList) mobileAdsSettings.e).add(initializationListener);
        }
        // Setup continues under lock d; a RemoteException from the remote calls is logged and does
        // not stop the steps after the try block.
        synchronized (mobileAdsSettings.d) {
            try {
                mobileAdsSettings.c(this);
                ((m4.b1_2) mobileAdsSettings.f).H3(new m4.h2_2(mobileAdsSettings));
                ((m4.b1_2) mobileAdsSettings.f).o1(new mn());
                RequestConfiguration requestConfiguration = (RequestConfiguration) mobileAdsSettings.h;
                // The request configuration is sent only when either field a or b differs from -1.
                if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                    try {
                        ((m4.b1_2) mobileAdsSettings.f).a1(new u2_2(requestConfiguration));
                    } catch (RemoteException e) {
                        p4.g0_2.h("Unable to set request configuration parcel.", e);
                    }
                }
            } catch (RemoteException e2) {
                p4.g0_2.k("MobileAdsSettingManager initialization failed", e2);
            }
            rg.a(this);
            // Depending on the flags th.a and th.b, each combined with rg.J9, setup finishes on
            // executor bu.a, on executor bu.b, or on the calling thread.
            if (((Boolean) th.a.j()).booleanValue() && ((Boolean) m4.q.d.c.a(rg.J9)).booleanValue()) {
                p4.g0_2.e("Initializing on bg thread");
                bu.a.execute(new m4.g2_2(mobileAdsSettings, this, 0));
            } else {
                if (((Boolean) th.b.j()).booleanValue() && ((Boolean) m4.q.d.c.a(rg.J9)).booleanValue()) {
                    bu.b.execute(new m4.g2_2(mobileAdsSettings, this, 1));
                } else {
                    p4.g0_2.e("Initializing on calling thread");
                    mobileAdsSettings.g(this);
                }
            }
        }
    }
}
