/*
 * Runs one of several small UI, billing and animation actions chosen by the integer kind, casting
 * the held target to the type that kind expects, so a mismatched kind and target fails with a
 * ClassCastException. Some kinds chain: kind 8 posts a kind-7 runnable to the UI thread, and kind
 * 10 posts a kind-9 runnable whose target is the kind-10 runnable itself, so kind 9 unwraps two
 * levels to reach the TabMap. Kind 1 records the ad-removal purchase, and kind 11 rebuilds the
 * rain particle layer of a weather fragment.
 */
package com.dordafen.travel;

import com.skydoves.balloon.Balloon;
import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import org.greenrobot.eventbus.EventBus;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dordafen.travel.seoul.R;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Both fields are final, so a posted instance repeats exactly the same action each time it runs.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value not matched by a case, negatives included, goes to
     * the default branch.
     */
    public final int kind;
    public final Object target;
    public ActionRunnable(int kind, Object target){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void run() {
        switch (kind){
            // Kind 0 starts the billing connection through the purchase manager's activity.
            case 0:
                ((PurchaseManager)target).activity.startBillingConnection();
                break;
            case 1:
                // The analytics call is wrapped so that a failure while logging the event cannot
                // stop the purchase flag from being saved.
                try {
                    com.google.android.gms.internal.measurement.e1_2 analyticsClient = ((PurchaseManager)target).activity.firebaseAnalytics.a;
                    analyticsClient.f(new com.google.android.gms.internal.measurement.q1_2(analyticsClient, null, "purchase_completed", null, false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // commit() writes synchronously, so the flag is already stored when the event
                // below is posted.
                MyApplication.prefsEditor.putBoolean("removeadspurchased",true);
                MyApplication.prefsEditor.commit();
                EventBus.getDefault().post(new ActionEvent("removeadspurchased"));
                break;
            case 2:
                // Jumps to page 1 without a smooth scroll, then locks swiping so the user stays
                // there; kinds 2 and 3 differ only in how the activity is reached from the target.
                MainIntroActivity.viewPager.setCurrentItem(1,false);
                MainIntroActivity.viewPager.setPagingEnabled(false);
                ((MainIntroActivity)((PageChangeListener)target).owner).sectionsAdapter.notifyDataSetChanged();
                break;
            case 3:
                MainIntroActivity.viewPager.setCurrentItem(1,false);
                MainIntroActivity.viewPager.setPagingEnabled(false);
                ((MainIntroActivity)target).sectionsAdapter.notifyDataSetChanged();
                break;
            // Kind 4 asks the application object to load an interstitial ad.
            case 4:
                    ((AdLoadCallback)target).app.loadInterstitial();
                break;
            case 5:
                    ((WebView)target).loadUrl("https://app-publisher.example/privacypolicy?appdsg");
                break;
            // Kind 6 clears the radar fragment's heading-ready flag.
            case 6:
                ((ArRadarFragment)target).headingReady=false;
                break;
            case 7:
                EventBus.getDefault().post(new ActionEvent("tab.map"));
                break;
            case 8:
                FavoritesFragment favoriteFragment=(FavoritesFragment)target;
                // When getActivity() returns null, nothing is posted.
                if(favoriteFragment.getActivity()==null)
                    break;
                // Kind 7 ignores its target; passing this only fills the constructor argument.
                favoriteFragment.getActivity().runOnUiThread(new ActionRunnable(7,this));
                break;
            // The target here is the kind-10 runnable, whose own target holds the TabMap.
            case 9:
                ((TabMap)((ActionRunnable)target).target).showRoute();
                break;
            case 10:
                TabMap tabmap=(TabMap)target;
                // A fragment without an activity cannot reach the UI thread, so the route is not
                // shown.
                if(tabmap.getActivity()==null)
                    break;
                tabmap.getActivity().runOnUiThread(new ActionRunnable(9,this));
                break;
            case 11:
                RainWeatherFragment fragment=((RainWeatherFragment) target);
                LinkedList<Bitmap> rainDrops = new LinkedList<>();
                // getContext() is dereferenced directly, so this kind only works while the
                // fragment is attached.
                Bitmap originalRainDrop = BitmapFactory.decodeResource(fragment.getContext().getResources(), fragment.rainDropRes);
                rainDrops.add(originalRainDrop);

                WeatherConfettoGenerator dropGenerator = new WeatherConfettoGenerator(9,fragment);
                FrameLayout rainLayout = (FrameLayout)fragment.rootView.findViewById(R.id.container);
                rainLayout.setAlpha(fragment.rainLayerAlpha);
                // The source runs from x = -10 to width + 10 between y = -100 and 0, just above
                // the container and slightly wider; before layout getWidth() is 0 and the span
                // shrinks to -10..10.
                ConfettiSource source = new ConfettiSource(-10, -100, rainLayout.getWidth() + 10, 0);
                // the layer of an earlier run is stopped before the field is replaced
                if (fragment.rainLayer != null) fragment.rainLayer.terminate();
                fragment.rainLayer = new ConfettiManager(fragment.getContext(), dropGenerator, source, rainLayout);
                // Emission never stops by itself; the layer runs until terminate() is called, as
                // the next run of this kind does.
                fragment.rainLayer.setEmissionDuration(ConfettiManager.INFINITE_DURATION);
                // The settings are per second; the manager keeps them per millisecond.
                fragment.rainLayer.setEmissionRate(fragment.rainEmissionRate);
                // Horizontal velocity is centred on zero and spread by the fragment's setting, so
                // drops drift either way.
                fragment.rainLayer.setVelocityX(0, fragment.rainVelocityXSpread);
                fragment.rainLayer.setVelocityY(fragment.rainVelocityY);
                // the snowflakes' spin (degrees per second) and its spread
                fragment.rainLayer.setRotationalVelocity(fragment.rainSpin, fragment.rainSpinSpread);
                // stop a previously running animator before restarting
                // attach the drawing view to the target container
                // With a duration of Long.MAX_VALUE ms, the update listener keeps firing until the
                // animator is cancelled.
                fragment.rainLayer.animate();
                break;
            // Kind 13 expects the tooltip itself as its target.
            case 13:
                // the article's feature tooltip closes a second after the finger left its icon
                ((Balloon) target).dismiss();
                break;
            // Kind 12 and every unmatched kind both reach the fragment of the TabHolder held by an
            // AnimationEndListener, calling b0 for 12 and c0 otherwise.
            case 12:
                ((TabHolder)((AnimationEndListener)target).target).fragment.b0();
                break;
            default:
                ((TabHolder)((AnimationEndListener)target).target).fragment.c0();
        }
    }
}
