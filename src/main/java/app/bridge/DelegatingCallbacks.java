/*
 * One class implements many unrelated callback interfaces, and every callback works by casting the
 * shared target field to the type its own use expects and forwarding to it. Each instance
 * therefore serves one use at a time, and calling a method meant for another use fails with a
 * ClassCastException. The uses include cascading menu timing, overflow menu toggling,
 * swipe-to-dismiss, ad load timing, consent updates, tab navigation and turning analytics events
 * into crash-log breadcrumbs. The kind field is fixed by the constructor and is read only by
 * logEventInternal to choose a branch. The target field can be replaced later through o.
 */
package app.bridge;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.widget.OverScroller;
import android.widget.ProgressBar;

import libinternal.ActionMenuView;
import androidx.appcompat.widget.d1_2;
import androidx.appcompat.widget.m2_2;
import androidx.appcompat.widget.n_2;

import com.dordafen.currencyconverter.GraphActivity;
import com.dordafen.metro.TabBarFragment;
import com.dordafen.travel.seoul.R;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.internal.ads.d31;
import com.google.android.gms.internal.ads.ec;
import com.google.android.gms.internal.ads.qw0;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import libinternal.SwipeDismissBehavior;


import f.l0_2;

import j.b0_2;
import j.h_2;
import j.m_2;
import j.o_2;
import j.q;

import androidx.core.view.ViewCompat;

import k0.u_2;

import org.json.JSONException;
import org.json.JSONObject;

import p5.k_2;
import p5.r0_2;
import p5.u0_2;
import p5.y_2;

import app.ui.motion.i_2;

import com.google.android.gms.common.internal.Preconditions;

import s7.p_2;
import s7.r_2;

import u2.g_2;

import com.android.volley.Response;

import w5.b3_2;
import w5.f2_2;
import w5.p3_2;
import w5.q2_2;
import w5.z4_2;

/**
 * Implements many callback interfaces on behalf of {@link #target}; {@link #kind} tells the uses apart.
 */
public class DelegatingCallbacks
        implements b0_2,
        m_2,
        m2_2,
        d1_2,
        Response.ErrorListener,
        i_2,
        k4.b_2,
        qw0,
        d31,
        r0_2,
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener,
        u_2,
        q7.b_2,
        r7.a_2 {
    /**
     * Set once per constructor; logEventInternal takes one branch for 24 and the default branch
     * for any other value.
     */
    public final int kind;
    /**
     * The receiving object of every callback; its runtime type must match whichever method is
     * invoked.
     */
    public Object target;

    /**
     * Cancels any delayed submenu runnable that m posted with parentMenu as its token, so a
     * pending submenu switch for that menu never runs.
     */
    @Override
    public final void g(o_2 parentMenu, MenuItem menuItem) {
        ((j.i_2) target).G.removeCallbacksAndMessages(parentMenu);
    }

    /**
     * Returns false and leaves the view untouched when the behavior refuses the dismissal;
     * otherwise shifts the child fully off screen, hides it and returns true.
     */
    @Override
    public final boolean f(View child) {
        boolean shouldDismiss =
                ((SwipeDismissBehavior) target).canSwipeDismissView(child);
        if (shouldDismiss) {
            final boolean isRtl =
                    ViewCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL;
            final int shadowLeft = child.getWidth();

            final int targetLeft;

            final int direction = ((SwipeDismissBehavior) target).swipeDirection;

            // Start and end swap under RTL, so start-to-end in RTL and end-to-start in LTR both
            // mean moving left; for a 300 px wide child this gives an offset of -300, otherwise
            // +300.
            final boolean dragEndToStart =
                    (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl)
                            || (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl);

            // Move the view off by its own width, to the left when dismissing towards the left edge.
            if (dragEndToStart) {
                targetLeft = -shadowLeft;
            } else {
                targetLeft = shadowLeft;
            }

            ViewCompat.offsetLeftAndRight(child, targetLeft);
            child.setAlpha(0f);

            ((SwipeDismissBehavior) target).getClass();

            return true;

        }
        return false;
    }

    /**
     * Clears every pending message on the handler, finds menu in list I, and schedules a runnable
     * tagged with menu so that g can cancel it before it fires.
     */
    @Override
    public final void m(o_2 menu, q toOver) {
        ((j.i_2) target).G.removeCallbacksAndMessages(null);
        // Minus one means not found; in that case nothing is posted, but the queue has already
        // been cleared.
        int menuIndex = -1;
        for (int i = 0, size = ((j.i_2) target).I.size(); i < size; i++) {
            if (menu == ((h_2) ((j.i_2) target).I.get(i)).b) {
                menuIndex = i;
                break;
            }
        }

        if (menuIndex == -1) {
            return;
        }

        // The entry after the found menu, or null when the menu is the last entry, is handed to
        // the runnable.
        h_2 nextInfo;
        if (menuIndex + 1 < ((j.i_2) target).I.size()) {
            nextInfo = (h_2) ((j.i_2) target).I.get(menuIndex + 1);
        } else {
            nextInfo = null;
        }

        Runnable runnable =
                new j.g_2(
                        this,
                        nextInfo,
                        toOver,
                        menu,
                        0);
        final long SUBMENU_TIMEOUT_MS = 200;
        // postAtTime uses the uptime clock, so the deadline must come from uptimeMillis; at uptime
        // 10,000 the runnable runs at 10,200.
        long time = SystemClock.uptimeMillis() + SUBMENU_TIMEOUT_MS;
        ((j.i_2) target).G.postAtTime(runnable, menu, time);
    }

    // Closes the overflow menu when it is showing, otherwise prepares and opens it (108 is the support action bar feature).
    @Override
    public final void n(o_2 menu) {
        boolean showingOverflowMenu = false;
        // When the action menu view or its presenter is null, the overflow counts as not showing,
        // so the panel is prepared and opened instead.
        ActionMenuView av = ((f.x0_2) target).d.a.a;
        n_2 mp = av != null ? av.T : null;
        if (mp != null) {
            showingOverflowMenu = mp.f();
        }

        if (showingOverflowMenu) {
            ((f.x0_2) target).g.onPanelClosed(108, menu);
        } else if (((f.x0_2) target).g.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, /* view= */ null, menu)) {
            ((f.x0_2) target).g.onMenuOpened(108, menu);
        }
    }

    /**
     * State changes are ignored.
     */
    @Override
    public void h(int state) {
    }

    @Override
    public void q(int state) {
    }

    /**
     * Reports elapsed wall-clock time; a start of 1,000 with the clock at 1,250 reports 250 ms
     * together with the metering mode.
     */
    @Override
    public final void e(long startTime, int meteringMode) {
        ((l4.f_2) target)
                .H.d(System.currentTimeMillis() - startTime, meteringMode);
    }

    /**
     * Same elapsed-time calculation as e, passed on with the callback code and ad unit id and two
     * null arguments.
     */
    @Override
    public final void i(int loadCallbackCode, long requestMillis, String adUnitId) {
        ((l4.f_2) target)
                .H.e(
                        loadCallbackCode,
                        System.currentTimeMillis() - requestMillis,
                        null,
                        null,
                        adUnitId);
    }

    /**
     * Notifies the window callback, when one exists, under feature 108; always reports the menu as
     * handled.
     */
    @Override
    public final boolean k(o_2 menu) {
        Window.Callback cb = ((l0_2) target).D();
        if (cb != null) {
            cb.onMenuOpened(108, menu);
        }
        return true;
    }

    /**
     * Asks the loader for banner query info using its own g field and returns the value from
     * c.f(), cast to QueryInfo.
     */
    @Override
    public final QueryInfo a_6() {
        String format = "BANNER";
        v4.b_2 loader = (v4.b_2) target;
        return ((QueryInfo) loader.W3(loader.g, null, format, null, null).c.f());
    }

    /**
     * The only reaction to a failed request is hiding the graph's progress bar; nothing is
     * retried.
     */
    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        ((ProgressBar) ((GraphActivity) target).findViewById(R.id.progressBarGraph)).setVisibility(View.GONE);
    }

    /**
     * Failure is routed to the form-dismissed listener, so a failed update and a dismissed form
     * take the same path.
     */
    @Override
    public final void onConsentInfoUpdateFailure(g_2 info) {
        ((ConsentForm.OnConsentFormDismissedListener) target).onConsentFormDismissed(info);
    }

      @Override
      public final void onConsentInfoUpdateSuccess() {
          // The flag is cleared while holding the lock on e, so code that synchronizes on e sees
          // the change.
          u0_2 state = (u0_2) target;
          synchronized (state.e) {
              state.g = false;
          }
      }

    /**
     * Encodes the flag as 1 or 0 in a parcel and sends it with transaction code 18; a
     * RemoteException is rethrown as the unchecked RuntimeRemoteException.
     */
    public final void setCollectionEnabled(boolean enabled) {
        try {
            ec delegate = (s5.g_2) target;
            Parcel data = delegate.I1();
            data.writeInt(enabled ? 1 : 0);
            delegate.U3(data, 18);
        } catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

      /**
       * Before o has set a receiver, target is null and events are dropped; a serialization
       * failure logs a warning and also drops the event.
       */
      @Override
      public final void j(Bundle parameters, String name) {
          p_2 receiver = (p_2) target;
          if (receiver != null) {
              try {
        String parametersJson = toEventJson(parameters, name);
        parametersJson = "$A$:" + parametersJson;
        r_2 core = receiver.a;
        core.getClass();
        // The timestamp is relative to core.d: with d at 5,000 and the clock at 8,000, it is
        // 3,000.
        long timestamp = System.currentTimeMillis() - core.d;
        s7.o_2 controller = core.g;
        controller.getClass();
                  s7.m_2 writeTask =
                      new s7.m_2(
                          controller, timestamp, parametersJson);
                  // The write task is handed to controller.e rather than performed here.
                  controller.e.E(writeTask);
              } catch (JSONException exception) {
                  Log.w(
                      "FirebaseCrashlytics",
                      "Unable to serialize Firebase Analytics event to breadcrumb.",
                      null);
              }
          }
      }

    /**
     * Builds an object holding the event name and a nested object of every bundle entry; for
     * example, name "buy" with value=5 gives {"name":"buy","parameters":{"value":5}}.
     */
    public static String toEventJson(Bundle parameters, String eventName) throws JSONException {
        final JSONObject jSONObject = new JSONObject();
        final JSONObject actionMenuView2 = new JSONObject();
        for (final String key : parameters.keySet()) {
            actionMenuView2.put(key, parameters.get(key));
        }
        jSONObject.put("name", eventName);
        jSONObject.put("parameters", actionMenuView2);
        final String text = jSONObject.toString();
        return text;
    }

    /**
     * Item selections are never handled here.
     */
    @Override
    public final boolean p(o_2 menu, MenuItem item) {
        return false;
    }

    /**
     * Forwards the closed menu to the delegate whether or not all menus are closing.
     */
    @Override
    public final void b(o_2 menu, boolean allMenusAreClosing) {
        l0_2 delegate = ((l0_2) target);
        delegate.t(menu);
    }

    /**
     * Kind 24 rejects a non-empty offeringId with an exception and otherwise logs with origin
     * "auto" at the current time. Every other kind reports an empty offeringId to a logger, when L
     * is set, and otherwise queues the logging as a task.
     */
    public final void logEventInternal(String offeringId, String atomGroupId, Bundle packageInstallerReceiver) {
        switch (kind) {
            case 24:
                {
                    if (!TextUtils.isEmpty(offeringId)) {
                        ((b3_2) ((p3_2) target).a).getClass();
                        throw new IllegalStateException("Unexpected call on client side");
                    }

                    p3_2 atoms = (p3_2) target;
                    ((h5.b_2) atoms.f()).getClass();
                    long time24 = System.currentTimeMillis();
                    atoms.E("auto", atomGroupId, packageInstallerReceiver, true, true, time24);
                }
                break;
            default:
                if (TextUtils.isEmpty(offeringId)) {
                    b3_2 atoms = ((z4_2) target).L;
                    if (atoms != null) {
                        f2_2 subStatic = atoms.I;
                        b3_2.e(subStatic);
                        subStatic.y.c(atomGroupId, "AppId not known when logging event");
                    }
                } else {
                    ((z4_2) target).n().w(new j.g_2(
                        this, offeringId, atomGroupId, packageInstallerReceiver, 14));
                }
                break;
        }
    }

    /**
     * Fixes kind at 8 and builds a new OverScroller from the given context and interpolator as the
     * target.
     */
    public DelegatingCallbacks(Context context, Interpolator interpolator) {
        this.kind = 8;
        OverScroller placeNode = new OverScroller(context, interpolator);
        this.target = placeNode;
    }

    /**
     * Wraps the source's a field, cast to p5.c_2, in a new k_2.
     */
    @Override
    public final Object a_4() {
        p5.c_2 source = (p5.c_2) target;
        return new k_2((p5.c_2) source.a);
    }

    /**
     * Maps four bottom-navigation ids to pages 0 to 3 without animation; any other id changes
     * nothing.
     */
    @Override
    public final void c(MenuItem item) {
        if (item.getItemId() == R.id.navigation_home) {
            ((TabBarFragment) target).pager.setCurrentItem(0, false);
        }
        if (item.getItemId() == R.id.map) {
            ((TabBarFragment) target).pager.setCurrentItem(1, false);
        }
        if (item.getItemId() == R.id.navigation_dashboard) {
            ((TabBarFragment) target).pager.setCurrentItem(2, false);
        }
        if (item.getItemId() == R.id.navigation_notifications) {
            ((TabBarFragment) target).pager.setCurrentItem(3, false);
        }
    }

    /**
     * Kind 29 starts with a null target until o supplies a receiver.
     */
    public DelegatingCallbacks() {
        this.kind = 29;
    }

    public DelegatingCallbacks(int kind, Object target0) {
        this.kind = kind;
        this.target = target0;
    }

    public DelegatingCallbacks(y_2 contract) {
        this.kind = 5;
        this.target = contract;
    }

    /**
     * Rejects a null target at construction instead of at first use.
     */
    public DelegatingCallbacks(q2_2 target0) {
        this.kind = 23;
        Preconditions.checkNotNull(target0);
        this.target = target0;
    }

    /**
     * Replacing target here is what allows j to start recording breadcrumbs.
     */
    @Override
    public final void o(p_2 receiver) {
        this.target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs",
                null);
        }
    }
}
