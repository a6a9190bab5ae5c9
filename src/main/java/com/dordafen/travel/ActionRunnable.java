package com.dordafen.travel;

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
 * Runs the action chosen by kind, with target cast to the type that kind expects; a target of
 * another type throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public ActionRunnable(int kind, Object target){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void run() {
        switch (kind){
            case 0:
                ((PurchaseManager)target).activity.C();
                break;
            case 1:
                try {
                    // An analytics failure is caught and printed, so the purchase flag below is
                    // still saved.
                    com.google.android.gms.internal.measurement.e1_2 analyticsClient = ((PurchaseManager)target).activity.analytics.a;
                    analyticsClient.f(new com.google.android.gms.internal.measurement.q1_2(analyticsClient, null, "purchase_completed", null, false));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MyApplication.prefsEditor.putBoolean("removeadspurchased",true);
                // The flag is committed before the event goes out, so listeners that read it see
                // true.
                MyApplication.prefsEditor.commit();
                EventBus.getDefault().post(new ActionEvent("removeadspurchased"));
                break;
            case 2:
                MainIntroActivity.viewPager.y(1,false);
                MainIntroActivity.viewPager.setPagingEnabled(false);
                ((MainIntroActivity)((PageChangeListener)target).owner).slideController.e();
                break;
            case 3:
                MainIntroActivity.viewPager.y(1,false);
                MainIntroActivity.viewPager.setPagingEnabled(false);
                ((MainIntroActivity)target).slideController.e();
                break;
            case 4:
                    ((AdLoadCallback)target).app.loadInterstitial();
                break;
            case 5:
                    ((WebView)target).loadUrl("https://app-publisher.example/privacypolicy?appdsg");
                break;
            case 6:
                ((ArRadarFragment)target).headingReady=false;
                break;
            case 7:
                EventBus.getDefault().post(new ActionEvent("tab.map"));
                break;
            case 8:
                FavoritesFragment favoriteFragment=(FavoritesFragment)target;
                // When o() returns null, nothing is posted.
                if(favoriteFragment.o()==null)
                    break;
                // Kind 7 ignores its target, so passing this has no effect on it.
                favoriteFragment.o().runOnUiThread(new ActionRunnable(7,this));
                break;
            case 9:
                ((TabMap)((ActionRunnable)target).target).e0();
                break;
            case 10:
                TabMap tabmap=(TabMap)target;
                if(tabmap.o()==null)
                    break;
                // Kind 9 reads the TabMap back through this runnable.
                tabmap.o().runOnUiThread(new ActionRunnable(9,this));
                break;
            case 11:
                RainWeatherFragment fragment=((RainWeatherFragment) target);
                LinkedList<Bitmap> rainDrops = new LinkedList<>();
                Bitmap originalRainDrop = BitmapFactory.decodeResource(fragment.q().getResources(), fragment.rainDropRes);
                rainDrops.add(originalRainDrop);

                IntroPagerAdapter bitmapStore = new IntroPagerAdapter(9,fragment);
                FrameLayout rainLayout = (FrameLayout)fragment.rootView.findViewById(R.id.container);
                rainLayout.setAlpha(fragment.rainStartAlpha);
                androidx.recyclerview.widget.p0_2 r = new androidx.recyclerview.widget.p0_2(-10, -100, rainLayout.getWidth() + 10, 0);
                fragment.rainLayer = new f3.b_2(fragment.q(), bitmapStore, r, rainLayout);
                fragment.rainLayer.j = Long.MAX_VALUE;
                // Millisecond settings become seconds, and l holds the reciprocal: a
                // rainFadeDuration of 500 gives k = 0.5 and l = 2.0; a duration of 0 makes l
                // infinite.
                fragment.rainLayer.k = (float)fragment.rainFadeDuration / 1000.0F;
                fragment.rainLayer.l = 1.0F / fragment.rainLayer.k;
                fragment.rainLayer.n = 0 / 1000.0F;
                fragment.rainLayer.o = (float)fragment.rainDropCount / 1000.0F;
                fragment.rainLayer.p = (float)fragment.rainCycleDuration / 1000.0F;
                fragment.rainLayer.q = 0.0F;
                fragment.rainLayer.r = (float)fragment.rainStartOffset / 1000.0F;
                fragment.rainLayer.s = (float)fragment.rainEndOffset / 1000.0F;

                // stop a previously running animator before restarting
                ValueAnimator previousAnimator = fragment.rainLayer.h;
                if (previousAnimator != null) {
                    // Cancelling first keeps two animators from driving the same layer after a
                    // restart.
                    previousAnimator.cancel();
                }
                fragment.rainLayer.i = 0L;
                Iterator iterator = fragment.rainLayer.g.iterator();
                // Every element of g is moved into f, leaving g empty.
                while (iterator.hasNext()) {
                    g3.a_2 drop = (g3.a_2) iterator.next();
                    fragment.rainLayer.f.add(drop);
                    iterator.remove();
                }

                // attach the drawing view to the target container
                f3.c_2 rainView = fragment.rainLayer.e;
                ViewParent parent = rainView.getParent();
                ViewGroup parentView = fragment.rainLayer.d;
                if (parent != null) {
                    // A view can have only one parent, so it leaves any other parent before being
                    // added; if it is already in parentView it stays put.
                    if (parent != parentView) {
                        ((ViewGroup) parent).removeView(rainView);
                        parentView.addView(rainView);
                    }
                } else {
                    parentView.addView(rainView);
                }
                rainView.d = false;
                fragment.rainLayer.a(0L, 0);
                // With a duration of Long.MAX_VALUE ms, the update listener keeps firing until the
                // animator is cancelled.
                fragment.rainLayer.h = ValueAnimator.ofInt(0).setDuration(Long.MAX_VALUE);
                fragment.rainLayer.h.addUpdateListener(new f3.a_2(0, fragment.rainLayer));
                fragment.rainLayer.h.start();
                break;
            case 12:
                ((TabHolder)((androidx.appcompat.widget.d_2)target).d).fragment.b0();
                break;
            // Any kind other than 0 to 12 lands here and expects the same target type as kind 12.
            default:
                ((TabHolder)((androidx.appcompat.widget.d_2)target).d).fragment.c0();
        }
    }
}
