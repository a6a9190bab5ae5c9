/*
 * Gathers many unrelated callback and helper roles into one class: a constructor sets an integer
 * `kind` and an untyped `target`, and each interface method casts `target` to the one type it
 * needs and delegates to it. Calling a method on an instance built for a different role fails at
 * that cast, so callers must pair each instance with only the callbacks matching its `target`.
 * Among the callbacks, only `a_4` reads `kind`; the rest depend on the cast alone. The roles cover
 * menu presenters, a toolbar, flight and map network responses, chart axis labels, billing
 * results, an App Set binder call, scheduler configuration and big-endian buffer reading.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import libinternal.Toolbar;
import androidx.appcompat.widget.z1_2;
import androidx.collection.ArrayMap;
import androidx.core.os.HandlerCompat;

import app.flights.FlightsAdapter;
import app.flights.FlightsFragment;

import b0.n_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.dordafen.currencyconverter.GraphActivity;
import com.dordafen.currencyconverter.MapActivity;
import com.dordafen.metro.DiagramView;
import com.dordafen.metro.PagerScrollListener;
import com.dordafen.metro.SlideDownView;
import com.dordafen.travel.seoul.R;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.d8_2;
import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.mg;
import com.google.android.gms.internal.ads.nu;
import com.google.android.gms.internal.ads.rg;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.zzaqj;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.play_billing.r_2;

import f4.g_2;

import j.b0_2;
import j.i0_2;
import j.m_2;
import j.o_2;

import j0.k_2;
import j0.n1_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import k0.h_2;

import app.parcel.q;

import org.json.JSONArray;
import org.json.JSONObject;

import p5.e_2;
import p5.q0_2;
import p5.s0_2;

import com.google.android.gms.common.internal.Preconditions;

import com.android.volley.Response;

public class Dispatcher implements z1_2, b0_2, m_2, n_2, k_2, androidx.activity.result.b_2, IAxisValueFormatter, Response.ErrorListener,
		PagerScrollListener, Response.Listener, x3.b_2,
		d8_2, d5.b_2, c5.j_2, q0_2 {

	// Selects which of the behaviours below this instance provides
	public final int kind;
	/**
	 * Typed by whichever constructor ran; it is public and non-final so holders built with the
	 * (kind, target) constructor can supply or replace it.
	 */
	public Object target;

	/**
	 * Kind 15 leaves `target` null, so any callback that dereferences it throws until a value is
	 * assigned.
	 */
	public Dispatcher() {
		kind = 15;
	}

	/**
	 * Kind 7 wraps a GestureDetector around the given listener, passing a null Handler.
	 */
	public Dispatcher(Context context, androidx.recyclerview.widget.v_2 callback) {
		kind = 7;
		target = new GestureDetector(context, callback, null);
	}

	/**
	 * Chooses `target` by `kind`; any kind other than 8, 12 or 13 gets an empty ArrayDeque.
	 */
	public Dispatcher(int type) {
		this.kind = type;
		switch (kind) {
			case 8:
				// The implementation for kind 8 is chosen only by whether the API level is at
				// least 26; both receive this instance.
				if (Build.VERSION.SDK_INT >= 26) {
					target = new k0.k_2(this);
				} else {
					target = new k0.j_2(this);
				}
				break;
			case 12:
				target = new HashMap();
				break;
			case 13:
				Looper looper = Looper.getMainLooper();
				Handler mainThreadHandler;
				// API 28+ uses HandlerCompat.createAsync; older levels reach the hidden (Looper,
				// Callback, boolean) constructor by reflection with async set to true, so messages
				// skip synchronization barriers on both paths.
				if (Build.VERSION.SDK_INT >= 28) {
					mainThreadHandler = HandlerCompat.createAsync(looper);
				} else {
					try {
						Constructor<Handler> ctor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
						mainThreadHandler = ctor.newInstance(looper, null, Boolean.TRUE);
					} catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
						Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
						mainThreadHandler = new Handler(looper);
					} catch (InvocationTargetException e) {
						Throwable cause = e.getCause();
						if (cause instanceof RuntimeException) {
							throw (RuntimeException) cause;
						} else if (cause instanceof Error) {
							throw (Error) cause;
						} else {
							throw new RuntimeException(cause);
						}
					}
				}
				target = mainThreadHandler;
				break;
			default:
				target = new ArrayDeque();
				break;
		}
	}

	public Dispatcher(ByteBuffer b) {
		kind = 10;
		target = b;
		// Sets the order on the caller's buffer itself, so other holders of `b` also read
		// big-endian from then on.
		b.order(ByteOrder.BIG_ENDIAN);
	}

	public Dispatcher(j5.a_2 trackerDb) {
		kind = 29;
		// Rejects a null tracker at construction rather than at first use.
		Preconditions.checkNotNull(trackerDb);
		target = trackerDb;
	}

	public Dispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * When both the `th.j` flag and `rg.K9` read true, the query work is posted to the `bu.b`
	 * executor and the method returns at once; otherwise an `hq` is built from `request.a` and run
	 * on the calling thread with the same callback.
	 */
	public static void generateBannerQuery(Context context, g_2 request, f.b_2 callback) {
		AdFormat format = AdFormat.BANNER;
		rg.a(context);
		if ((Boolean) th.j.j()) {
			mg flag = rg.K9;
			if ((Boolean) q.d.c.a(flag)) {
				bu.b.execute(new n1_2(context, format, request, null, callback, 2, 0));
				return;
			}
		}
		new hq(context, format, request.a, null, 0).q(callback);
	}

	@Override
	public final void b(o_2 menuBuilder, boolean allMenusAreClosing) {
		// An `i0_2` menu first gets `k().c(false)`; the close is then forwarded to the presenter's
		// callback `x`, if one is set.
		if (menuBuilder instanceof i0_2) {
			menuBuilder.k().c(false);
		}
		j.b0_2 cb = ((androidx.appcompat.widget.n_2) target).x;
		if (cb != null) {
			cb.b(menuBuilder, allMenusAreClosing);
		}
	}

	@Override
	public final void Z(int i) {
		((c5.d_2) target).Z(i);
	}

	@Override
	public final void m(zzaqj zzaqjVar) {
		((nu) target).c(zzaqjVar);
	}

	/**
	 * Builds the IAppSetService request by hand: interface token, an int 1 (AIDL's marker for a
	 * non-null parcelable), a section bracketed by `o4_2.P`/`e0`, then the callback binder that
	 * completes `taskSource`. The transaction with code 1 and flags 0 is synchronous, and
	 * `readException` rethrows remote failures. Both parcels are recycled even if `transact`
	 * throws.
	 */
	@Override
	public final void j(d5.i_2 client, Object result) {
		try {
			m5.b_2 appSetClient = (m5.b_2) client;
			z5.h_2 taskSource = (z5.h_2) result;
			m5.d_2 service = (m5.d_2) appSetClient.p();
			m5.g_2 callback = new m5.g_2(taskSource);
			Parcel data = Parcel.obtain();
			data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
			int unused = m5.a_2.a;
			data.writeInt(1);
			o4_2.e0(data, o4_2.P(data, 20293));
			data.writeStrongBinder(callback);
			Parcel reply = Parcel.obtain();
			try {
				service.a.transact(1, data, reply, 0);
				reply.readException();
			} finally {
				data.recycle();
				reply.recycle();
			}
		} catch (Throwable t) {
			// Propagates any failure, checked ones included, without wrapping it.
			throw rethrowUnchecked(t);
		}
	}

	@Override
	public final void onScrollChange(int scrollX) {
		SlideDownView slideDownView = (SlideDownView) target;
		for (int i = 0; i < slideDownView.bigPager.getChildCount(); i++) {
			DiagramView diagram = (DiagramView) slideDownView.bigPager.getChildAt(i).findViewById(R.id.diagram);
			int currentItem = slideDownView.bigPager.getCurrentItem();
			// Offsets each diagram relative to the current page: with width 1080, current item 2
			// and scrollX 2200, every diagram is scrolled by 40.
			diagram.setScrolledBy(scrollX - slideDownView.bigPager.getWidth() * currentItem);
		}
	}

	@Override
	public final boolean k(o_2 subMenu) {
		androidx.appcompat.widget.n_2 presenter = (androidx.appcompat.widget.n_2) target;
		// The presenter's own menu `g` is not treated as a submenu open.
		if (subMenu == presenter.g) {
			return false;
		}
		// Records `A.a` of the submenu in `Y` before asking callback `x`; with no callback the
		// result is false.
		presenter.Y = ((i0_2) subMenu).A.a;
		j.b0_2 cb = presenter.x;
		return cb != null && cb.k(subMenu);
	}

	@Override
	public final void n(o_2 o_2Var) {
		Iterator it;
		androidx.appcompat.widget.n_2 presenter = ((Toolbar) target).a.T;
		if (!(presenter != null && presenter.f())) {
			for (it = ((CopyOnWriteArrayList) ((Toolbar) target).j0_3.g).iterator(); it.hasNext(); ) {
				a2.a_2.s(it.next());
				throw null;
			}
		}
		// The menu is forwarded to the toolbar's listener `r0` only when one is set.
		m_2 menuListener = ((Toolbar) target).r0;
		if (menuListener != null) {
			menuListener.n(o_2Var);
		}
	}

	@Override
	public final boolean p(o_2 menu, MenuItem item) {
		Toolbar toolbar = (Toolbar) target;
		// Selection counts as handled only if `r0` exists and itself returns true.
		return toolbar.r0 != null && toolbar.r0.p(menu, item);
	}

	@Override
	public final String getFormattedValue(float value) {
		try {
			GraphActivity activity = (GraphActivity) target;
			// The axis value is truncated to an index: 3.7 reads label 3. Any failure (out of
			// range, missing list, wrong element type) yields an empty label instead of an
			// exception.
			int idx = (int) value;
			return (String) activity.dateLabels.get(idx);
		} catch (Throwable t) {
			return "";
		}
	}

	@Override
	public final Object get() {
		// Builds a SchedulerConfig from the injected clock with three priority entries. Each entry
		// sets `d` and `g` on a fresh builder: DEFAULT uses 30000 and 86400000, HIGHEST uses 1000
		// and 86400000, and VERY_LOW uses 86400000 for both and adds the DEVICE_IDLE flag.
		Clock clock = (Clock) ((y9.a_2) target).get();
		n4_2 schedulerBuilder = new n4_2(12);
		Priority key = Priority.DEFAULT;
		f.d_2 configBuilder = new f.d_2(16);
		Set flags = Collections.emptySet();
		if (flags == null) {
			throw new NullPointerException("Null flags");
		}
		configBuilder.r = flags;
		configBuilder.d = 30000L;
		configBuilder.g = 86400000L;
		a4.b_2 dc;
		dc = configBuilder.i();
		((Map) schedulerBuilder.d).put(key, dc);
		key = Priority.HIGHEST;
		configBuilder = new f.d_2(16);
		flags = Collections.emptySet();
		if (flags == null) {
			throw new NullPointerException("Null flags");
		}
		configBuilder.r = flags;
		configBuilder.d = 1000L;
		configBuilder.g = 86400000L;
		dc = configBuilder.i();
		((Map) schedulerBuilder.d).put(key, dc);
		key = Priority.VERY_LOW;
		configBuilder = new f.d_2(16);
		flags = Collections.emptySet();
		if (flags == null) {
			throw new NullPointerException("Null flags");
		}
		configBuilder.r = flags;
		configBuilder.d = 86400000L;
		configBuilder.g = 86400000L;
		flags = Collections.unmodifiableSet(new HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)));
		if (flags == null) {
			throw new NullPointerException("Null flags");
		}
		configBuilder.r = flags;
		dc = configBuilder.i();
		((Map) schedulerBuilder.d).put(key, dc);
		schedulerBuilder.a = clock;
		// Both checks must pass: a clock is required, and the map needs at least one key per
		// Priority value. The builder's map is then swapped for a fresh one, so later use of the
		// builder cannot alter the returned config.
		if (schedulerBuilder.a != null) {
			int priorityCount = Priority.values().length;
			if (((Map) schedulerBuilder.d).keySet().size() >= priorityCount) {
				Map map = (Map) schedulerBuilder.d;
				schedulerBuilder.d = new HashMap();
				return new SchedulerConfig((Clock) schedulerBuilder.a, map);
			}
			throw new IllegalStateException("Not all priorities have been configured");
		}
		throw new NullPointerException("missing required property: clock");
	}

	@Override
	public final void onResponse(Object response) {
		JSONObject result = (JSONObject) response;
		FlightsFragment flightsFragment = (FlightsFragment) target;
		flightsFragment.loading = false;
		flightsFragment.progressBar.setVisibility(View.GONE);
		((FlightsFragment) target).refreshButton.clearAnimation();
		((FlightsFragment) target).swipeRefresh.setRefreshing(false);
		if (result == null) {
			new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(23, this), 300L);
			return;
		}
		Log.d("a", "Download done");
		Log.d("a", "Next 12: " + ((FlightsFragment) target).loadingMore);
		try {
			FlightsFragment fragment = (FlightsFragment) target;
			// loadingMore appends the new "x" array to the existing one; otherwise the list is
			// replaced.
			if (fragment.loadingMore) {
				// Append the new page to the flights already shown
				JSONArray[] parts = {fragment.airports, result.getJSONArray("x")};
				// Keeps the old flights first and the new page after them: 20 existing and 12 new
				// give 32 in that order.
				JSONArray merged = new JSONArray();
				for (int i = 0; i < 2; i++) {
					JSONArray part = parts[i];
					for (int j = 0; j < part.length(); j++) {
						merged.put(part.get(j));
					}
				}
				fragment.airports = merged;
			} else {
				fragment.airports = result.getJSONArray("x");
			}
			FlightsAdapter adapter = fragment.adapter;
			// The adapter receives the whole list plus `arrivals` as its departure flag, then
			// reapplies its current filter so what is shown matches the new data.
			adapter.allFlights = fragment.airports;
			adapter.departure = fragment.arrivals;
			adapter.applyFilter(adapter.filter);
		} catch (Exception e) {
		}
		((FlightsFragment) target).scheduleUpdate();
		((FlightsFragment) target).loadMore();
	}

	@Override
	public final void a0() {
		((c5.d_2) target).a0();
	}

	/**
	 * Declines every extra command by returning false.
	 */
	public boolean onExtraCommand(int command, int arg, Bundle extras) {
		return false;
	}

	@Override
	public final void onErrorResponse(com.android.volley.VolleyError error) {
		((ProgressBar) ((MapActivity) target).findViewById(R.id.progressBarMap)).setVisibility(View.GONE);
	}

	/**
	 * No fallback item exists for any index.
	 */
	public h_2 getFallbackItem(int index) {
		return null;
	}

	@Override
	public final int g(Object obj) {
		return ((a0.g_2) obj).b;
	}

	@Override
	public final boolean h(Object obj) {
		return ((a0.g_2) obj).c;
	}

	/**
	 * Kind 27 wraps the supplied Application in an `e_2`; any other kind reads key/value pairs
	 * through the `k4_2` store's query.
	 */
	@Override
	public final Object a_4() {
		k4_2 configStore;
		Map values;
		switch (this.kind) {
			case 27:
				Application application = (Application) ((s0_2) target).a_4();
				return new e_2(application);
			default:
				configStore = (k4_2) target;
				Cursor cursor = configStore.a.query(configStore.d, k4_2.I, null, null, null);
				// A null cursor or zero rows gives an immutable empty map. Up to 256 rows use an
				// ArrayMap; more use a HashMap with load factor 1, so `count` entries fit without
				// a resize. On a duplicate key, the later row wins.
				if (cursor != null) {
					try {
						int count = cursor.getCount();
						if (count == 0) {
							values = Collections.emptyMap();
						} else {
							if (count <= 256) {
								values = new ArrayMap(count);
							} else {
								values = new HashMap(count, 1f);
							}
							while (cursor.moveToNext()) {
								values.put(cursor.getString(0), cursor.getString(1));
							}
						}
					} catch (Throwable th) {
						cursor.close();
						throw th;
					}
					cursor.close();
				} else {
					values = Collections.emptyMap();
				}
				return values;
		}
	}

	@Override
	public final void e(Object result) {
		ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
		androidx.activity.result.a_2 activityResult = (androidx.activity.result.a_2) result;
		Intent data = activityResult.d;
		// The billing response code is taken from the returned Intent; together with its extras
		// (or null when there is no Intent), it goes to the ResultReceiver `V` when present.
		int responseCode = r_2.b(data, "ProxyBillingActivityV2").b;
		ResultReceiver receiver = activity.V;
		if (receiver != null) {
			Bundle extras = data == null ? null : data.getExtras();
			receiver.send(responseCode, extras);
		}
		int resultCode = activityResult.a;
		// Logs unless the activity returned RESULT_OK (-1) and billing reported 0. The proxy
		// activity finishes in every case.
		if (resultCode != -1 || responseCode != 0) {
			r_2.e("ProxyBillingActivityV2", String.format("External offer dialog finished with resultCode: %s and billing\'s responseCode: %s", resultCode, responseCode));
		}
		activity.finish();
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
		// Because T is inferred as RuntimeException at each call site, checked exceptions escape
		// undeclared; the return type only lets callers write `throw`, and no value is ever
		// returned.
		throw (T) th;
	}

	public final long readUnsignedInt() {
		// Masks the signed int to 0..4294967295: a stored -1 reads as 4294967295.
		return ((long) ((ByteBuffer) target).getInt()) & 4294967295L;
	}

	public final void skipBytes(int length) {
		ByteBuffer buffer = (ByteBuffer) target;
		((Buffer) buffer).position(buffer.position() + length);
	}

	/**
	 * Returns no item for any position.
	 */
	public h_2 getFallbackItemAt(int i) {
		return null;
	}
}
