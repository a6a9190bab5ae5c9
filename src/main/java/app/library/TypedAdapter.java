/*
 * A multipurpose adapter: each instance pairs an integer kind with a target object and implements
 * many listener, provider and writer interfaces, and each method casts target to the type it
 * expects. The constructors set kind and target together. provide, onApplyWindowInsets and
 * toString switch on kind, while every other method assumes target already has the right type and
 * fails with ClassCastException otherwise. The write methods serialize fields to an output stream
 * whose m is set back to this adapter, so nested messages come back through the same methods. Kind
 * 26 keeps per-API status codes in an EnumMap that toString and fromString turn into a string and
 * back. The typeface methods pick the candidate closest in weight and italic flag and load it
 * through a temporary file.
 */
package app.library;

import fontfamily.FontFamilyInfo;
import fontfamily.FontInfo;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import libinternal.ActionMenuView;
import androidx.appcompat.widget.p1_2;
import libinternal.Toolbar;
import androidx.appcompat.widget.q;
import androidx.appcompat.widget.z3_2;
import libinternal.CoordinatorLayout;

import typeface.FontScorer;
import typeface.TypefaceFactory;

import listener.BaseListener;

import appset.AppSetIdFacade;
import checks.Checks;
import com.android.volley.VolleyError;
import com.dordafen.currencyconverter.GraphActivity;
import com.dordafen.metro.DiagramView;
import com.dordafen.metro.SlideDownView;
import com.dordafen.metro.PagerScrollListener;
import com.dordafen.metro.MetroFragment;
import com.dordafen.metro.MetroState;
import com.dordafen.metro.RouteBubble;
import com.dordafen.travel.seoul.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.ads.sd1;
import com.google.android.gms.internal.measurement.d5_2;
import com.google.android.gms.internal.measurement.f7_2;
import com.google.android.gms.internal.measurement.k5_2;
import com.google.android.gms.internal.measurement.m5_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.x5_2;
import libinternal.AppBarLayout;

import coordinator.ChildLayoutParams;

import decor.ItemDecorator;

import dispatch.ErrorDispatcher;
import dispatch.ErrorReceiver;
import dispatch.ErrorSink;

import emoji.EmojiTextHelper;

import factories.InstanceFactory;

import app.flights.FlightsFragment;

import fontprovider.ProvidedFont;

import fontutil.TypefaceFiles;

import compat.ContentInfoHolder;
import app.core.MultiCallback;
import compat.WindowCallbackWrapper;

import app.core.Dispatcher;

import injection.ContextSource;

import inputcontent.ContentInfoImpl;

import menu.MenuBuilderCallback;
import menu.MenuBuilder;

import androidx.core.util.ObjectsCompat;

import views.InsetsImpl;
import androidx.core.view.ViewCompat;
import views.WindowInsetsCompat;
import views.OnApplyWindowInsetsListener;
import views.ViewTagStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import providers.Provider;
import providers.ProviderHolder;
import providers.ProviderImpl;
import providers.ProviderResult;
import providers.StateListener;

import network.TaskCompletionListener;
import network.ResponseListener;
import network.ErrorResponse;
import network.HandlerDelivery;
import network.Request;
import network.ResponseDeliveryRunnable;

import config.ConfigHolder;
import config.LogLevels;
import config.StatusCode;
import config.Filter;
import config.LogSink;
import config.ApiName;

import stations.StationSelectedListener;
import stations.StationSelection;

import status.ErrorInfo;

import tasks.ResultTask;
import tasks.TaskListener;
import tasks.TaskResult;

public class TypedAdapter implements p1_2, z3_2, MenuBuilderCallback, OnApplyWindowInsetsListener, ResponseListener, StationSelectedListener, PagerScrollListener, TaskCompletionListener, InstanceFactory, ErrorReceiver, ErrorSink, TaskListener, ItemDecorator, StateListener, Filter {

  public static volatile TypedAdapter instance;
  /**
   * Drives the kind-switched methods and is fixed by the constructor used, for example 26 for the
   * status map, 24 for the field writer and 5 for the font map.
   */
  public int kind;
  /**
   * Cast by each interface method to its own expected type. The constructor used decides its
   * class, and a mismatch surfaces as ClassCastException at the first call.
   */
  public Object target;

  public TypedAdapter(int i, Object o) {
    kind = i;
    target = o;
  }

  public final void writeDouble(int fieldNumber, double value) {
    m5_2 output = (m5_2) this.target;
    // Dereferences output only so that a null target raises NullPointerException here, before any
    // bits are computed.
    output.getClass();
    // Raw bits keep NaN payloads and negative zero exactly as given.
    long raw = Double.doubleToRawLongBits(value);
    output.a0(fieldNumber, 1);
    output.M(raw);
  }

  public final void writeFloat(int fieldNumber, float value) {
    m5_2 output = (m5_2) this.target;
    output.getClass();
    int raw = Float.floatToRawIntBits(value);
    output.a0(fieldNumber, 5);
    output.L(raw);
  }

  /**
   * The nested value sits between a0 calls with 3 and then 4 for the same field number. schema.g
   * receives output.m, which the stream constructor set to this adapter, so nested fields are
   * written through these same methods.
   */
  public final void writeGroup(int fieldNumber, f7_2 schema, Object value) {
    m5_2 output = (m5_2) target;
    t6_2 message = (t6_2) value;
    output.a0(fieldNumber, 3);
    schema.g(message, output.m);
    output.a0(fieldNumber, 4);
  }

  /**
   * Enums go through U, the same call writeUInt32 uses, whereas writeInt32 passes its value to Z.
   */
  public final void writeEnum(int fieldNumber, int value) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 0);
    output.U(value);
  }

  public final void writeBool(int fieldNumber, boolean value) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 0);
    output.K((byte) (value ? 1 : 0));
  }

  /**
   * The value comes before the field number here, the reverse of the 32-bit writers, so callers
   * must keep this order.
   */
  public final void writeFixed64(long value, int fieldNumber) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 1);
    output.M(value);
  }

  public final void writeEndGroup(int fieldNumber) {
    ((m5_2) target).a0(fieldNumber, 4);
  }

  public final void writeStartGroup(int fieldNumber) {
    ((m5_2) target).a0(fieldNumber, 3);
  }

  public final void writeFixed32(int fieldNumber, int value) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 5);
    output.L(value);
  }

  /**
   * Unlike writeGroup, a single a0 call with 2 precedes the body. The value returned by
   * message.a(schema) goes to Z before schema.g writes the fields, and both calls use the same
   * schema.
   */
  public final void writeMessage(int fieldNumber, f7_2 schema, Object value) {
    m5_2 output = (m5_2) target;
    t6_2 message = (t6_2) value;
    output.a0(fieldNumber, 2);
    output.Z(((d5_2) message).a(schema));
    schema.g(message, output.m);
  }

  public final void writeUInt64(long value, int fieldNumber) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 0);
    output.V(value);
  }

  public final void writeUInt32(int fieldNumber, int value) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 0);
    output.U(value);
  }

  public final void writeSFixed64(long value, int fieldNumber) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 1);
    output.M(value);
  }

  public final void writeSFixed32(int fieldNumber, int value) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 5);
    output.L(value);
  }

  /**
   * The same mapping widened to 64 bits: the arithmetic shift by 63 gives all ones for negative
   * values and zero otherwise.
   */
  public final void writeSInt64(long value, int fieldNumber) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 0);
    // ZigZag encoding
    output.V((value >> 63) ^ (value << 1));
  }

  /**
   * Trace: -1 gives (-2) ^ (-1) = 1, 1 gives 2, and -2 gives 3, so values of small magnitude stay
   * small whatever their sign.
   */
  public final void writeSInt32(int fieldNumber, int value) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 0);
    // ZigZag encoding
    output.Z((value << 1) ^ (value >> 31));
  }

  public final void writeInt64(long value, int fieldNumber) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 0);
    output.V(value);
  }

  /**
   * The signed value goes to Z unchanged, without the ZigZag step that writeSInt32 applies.
   */
  public final void writeInt32(int fieldNumber, int value) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 0);
    output.Z(value);
  }

  public final void writeByteString(int fieldNumber, k5_2 value) {
    m5_2 output = (m5_2) this.target;
    output.a0(fieldNumber, 2);
    output.N(value);
  }

  @Override
  public final void onError(ErrorInfo errorInfo) {
    ((BaseListener) target).onError(errorInfo);
  }

  /**
   * Kind 18 returns target as stored, which is null when the single-int constructor built it.
   * Every other kind wraps the current default provider in a new ProviderImpl on each call.
   */
  @Override
  public final Object provide() {
    switch (kind) {
      case 18:
        return target;
      default:
        Provider provider = ProviderHolder.defaultProvider;
        sd1.z(provider);
        return new ProviderImpl(provider);
    }
  }

  /**
   * Reads the package name from the Context that the ContextSource target supplies at call time,
   * and rejects a null name.
   */
  @Override
  public final Object get() {
    String packageName = ((Context) ((ContextSource) target).get()).getPackageName();
    if (packageName == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return packageName;
  }

  @Override
  public final void onLog(String str, int i, Throwable th, byte[] body, Map map) {
    ((LogSink) target).receive(str, i, th, body, map);
  }

  /**
   * Code 0 counts as success and dispatches the dispatcher's pending result with null as the first
   * argument. Any other code goes to the dispatcher's errorSink and is dropped when none is set.
   */
  @Override
  public final void handle(ErrorInfo error) {
    boolean succeeded;
    succeeded = error.errorCode == 0;
    if (succeeded) {
      final ErrorDispatcher dispatcher = (ErrorDispatcher) this.target;
      dispatcher.dispatch(null, dispatcher.pendingResult());
    } else {
      final ErrorSink errorSink = ((ErrorDispatcher) this.target).errorSink;
      if (errorSink != null) {
        errorSink.onError(error);
      }
    }
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // Both branches return the insets unchanged. Work happens only when the insets differ from
    // those already stored on the target.
    switch (kind) {
      case 4:
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
        if (!ObjectsCompat.equals(coordinatorLayout.N, insets)) {
          coordinatorLayout.N = insets;
          // Records whether a top system inset exists. The layout then draws if it has that inset
          // or a background, and skips drawing otherwise.
          coordinatorLayout.O = insets.getSystemWindowInsetTop() > 0;
          coordinatorLayout.setWillNotDraw(!coordinatorLayout.O && coordinatorLayout.getBackground() == null);
          InsetsImpl impl = insets.impl;
          if (!impl.isConsumed()) {
            int childCount = coordinatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
              View childAt = coordinatorLayout.getChildAt(i);
              WeakHashMap tags = ViewTagStore.viewMap;
              if (ViewCompat.getFitsSystemWindows(childAt)) {
                ChildLayoutParams params = (ChildLayoutParams) childAt.getLayoutParams();
                if (params.behavior != null && impl.isConsumed()) {
                  break;
                }
              }
            }
          }
          coordinatorLayout.requestLayout();
        }
        return insets;
      default:
        AppBarLayout appBarLayout = (AppBarLayout) target;
        appBarLayout.getClass();
        WeakHashMap tags2 = ViewTagStore.viewMap;
        // Stored insets become null when the bar does not fit system windows, so toggling that
        // flag alone also counts as a change.
        WindowInsetsCompat appliedInsets = ViewCompat.getFitsSystemWindows(appBarLayout) ? insets : null;
        if (!ObjectsCompat.equals(appBarLayout.G, appliedInsets)) {
          appBarLayout.G = appliedInsets;
          // Drawing is enabled only when U is non-null and the top inset is positive. A top inset
          // of 0, for example, leaves the bar not drawing.
          boolean hasTopInset = appBarLayout.U != null && appBarLayout.getTopInset() > 0;
          appBarLayout.setWillNotDraw(!hasTopInset);
          appBarLayout.requestLayout();
        }
        return insets;
    }
  }

  @Override
  public final void set(ProviderResult result) {
    ((AtomicReference) this.target).set(result);
  }

  /**
   * The downloaded JSON is stored on the activity before the chart is built. A JSON or parse
   * failure in populateChart is only printed, and the data stays assigned.
   */
  @Override
  public final void onResponse(Object obj) {
    JSONObject response = (JSONObject) obj;
    Log.d("a", "Download done");
    ((GraphActivity) target).historyData = response;
    try {
      ((GraphActivity) target).populateChart();
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onMenuModeChange(MenuBuilder menuBuilder) {
    // The mode change is passed on only when the view has a V callback set, and is ignored
    // otherwise.
    MenuBuilderCallback menuBuilderCallback = ((ActionMenuView) this.target).V;
    if (menuBuilderCallback != null) {
      menuBuilderCallback.onMenuModeChange(menuBuilder);
    }
  }

  @Override
  public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
    q actionMenuCallback = ((ActionMenuView) this.target).d0;
    if (actionMenuCallback != null) {
      MultiCallback callback = (MultiCallback) actionMenuCallback;
      Iterator iterator = ((CopyOnWriteArrayList) ((Toolbar) callback.owner).j0_3.g).iterator();
      if (iterator.hasNext()) {
        Checks.consume(iterator.next());
        throw null;
      }
      // The toolbar's l0 listener must be a TypedAdapter whose target is a WindowCallbackWrapper.
      // Its callback receives the item with 0 as the first argument, and a missing listener or a
      // false reply makes this method return false.
      z3_2 toolbarListener = ((Toolbar) callback.owner).l0;
      if (toolbarListener != null ? ((WindowCallbackWrapper) ((TypedAdapter) toolbarListener).target).callback.onMenuItemSelected(0, menuItem) : false) {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * Every pager child gets the same offset: the scroll position minus the start of the current
   * page. With width 1080, current item 2 and i = 2200, each diagram gets 40. Each child needs a
   * view with id diagram, or the call fails with NullPointerException.
   */
  @Override
  public final void onScrollChange(int i) {
    Log.d("tsx", "onScrollChange: " + i);
    for (int i2 = 0; i2 < ((SlideDownView) this.target).pager.getChildCount(); i2++) {
      DiagramView diagramView = (DiagramView) ((SlideDownView) target).pager.getChildAt(i2).findViewById(R.id.diagram);
      int currentItem = ((SlideDownView) target).pager.getCurrentItem();
      diagramView.setScrolledBy(i - (currentItem * ((SlideDownView) target).pager.getWidth()));
    }
  }

  /**
   * Only failed, uncanceled tasks are rewritten. Successful and canceled tasks, and failures that
   * are not ApiException, pass through unchanged.
   */
  @Override
  public final Object onComplete(TaskResult task) {
    AppSetIdFacade facade = (AppSetIdFacade) target;
    if (!task.isSuccessful() && !((ResultTask) task).canceled) {
      Exception exception = task.getException();
      if (exception instanceof ApiException) {
        int i = ((ApiException) exception).getStatusCode();
        // These four codes retry by asking the delegate for a new task. Codes not listed here also
        // fall through and return the original task.
        if (i == 43001
                || i == 43002
                || i == 43003
                || i == 17) {
          task = facade.delegate.getAppSetIdInfo();
        } else {
          // The failure is replaced by a new failed task whose message asks the caller to retry
          // later. Code 15 below does the same with a timeout message.
          if (i == 43000) {
            Exception exc = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
            ResultTask failed = new ResultTask();
            failed.setException(exc);
            task = failed;
          } else if (i == 15) {
            Exception exc2 = new Exception("The operation to get app set ID timed out. Please try again later.");
            ResultTask timedOut = new ResultTask();
            timedOut.setException(exc2);
            task = timedOut;
          }
        }
      } else {
        return task;
      }
    }
    return task;
  }

  /**
   * Resets loading in order: clears the flag, hides the progress bar as GONE (8), stops the
   * refresh icon animation, schedules the next update and stops the swipe spinner.
   */
  @Override
  public final void onLoadingDone() {
    ((FlightsFragment) target).loading = false;
    ((FlightsFragment) target).progressBar.setVisibility(8);
    ((FlightsFragment) target).refreshButton.clearAnimation();
    ((FlightsFragment) target).scheduleUpdate();
    ((FlightsFragment) target).swipeRefresh.setRefreshing(false);
  }

  /**
   * The payload must be an int array: elements 0 and 1 position the map and the popup, and element
   * 2 is the station's key in the metro stations JSON. A JSONException stops the remaining steps
   * and can leave the card partly updated.
   */
  public final void onStationSelected(StationSelection selection) {
    try {
      int[] position = (int[]) selection.payload;
      ((MetroFragment) target).mapView.centerOn(position[0], position[1]);
      JSONObject jSONObject = MetroState.metroData.getJSONObject("metro").getJSONObject("stations").getJSONObject("" + position[2]);
      ((MetroFragment) target).showStation(jSONObject.getString("station_id"));
      // The card is created once per fragment, and its from/to listeners are wired only at that
      // point. The button labels are reset on every selection.
      if (((MetroFragment) target).stationCard == null) {
        ((MetroFragment) target).stationCard = new RouteBubble(((MetroFragment) target).context);
        ((MetroFragment) target).stationCard.fromButton.setOnClickListener(((MetroFragment) target).fromClickListener);
        ((MetroFragment) target).stationCard.toButton.setOnClickListener(((MetroFragment) target).toClickListener);
      }
      ((MetroFragment) target).stationCard.fromButton.setText(R.string.from);
      ((MetroFragment) target).stationCard.toButton.setText(R.string.to);
      ((MetroFragment) target).stationCard.setTitle(((MetroFragment) target).metroState.getCleanString("station_name", jSONObject));
      ((MetroFragment) target).metroState.updateLanguage();
      // Example: an English name of A/|B|C becomes A/B C, because /| is collapsed first and each
      // remaining | then turns into a space.
      if (jSONObject.getString("station_name_en").length() > 0) {
        ((MetroFragment) target).stationCard.setSubtitle(jSONObject.getString("station_name_en").replace("/|", "/").replace("|", " "));
      } else {
        ((MetroFragment) target).stationCard.setSubtitle(null);
      }
      // A d value of 1 hides the from/to actions and shows the localized d_msg text as the
      // subtitle, replacing the English name set above.
      if (jSONObject.getInt("d") == 1) {
        ((MetroFragment) target).stationCard.hideActions();
        ((MetroFragment) target).stationCard.setSubtitle(((MetroFragment) target).metroState.getLocalizedName("d_msg", jSONObject));
      } else {
        ((MetroFragment) target).stationCard.actions.setVisibility(0);
      }
      ((MetroFragment) target).mapView.showPopup(((MetroFragment) target).stationCard, position[0], position[1], -0.5F, -1.0F);
      ((MetroFragment) target).stationCard.animateIn();
      ((MetroFragment) target).stationCard.info = jSONObject;
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Marks the request, then hands delivery to the executor target with no follow-up callback.
   */
  public final void deliverError(Request request, VolleyError volleyError) {
    request.addMarker("post-error");
    ((Executor) target).execute(new ResponseDeliveryRunnable(request, new ErrorResponse(volleyError), null, 8, 0));
  }

  // Picks the candidate closest to the requested weight (bold = 700) and italic flag.
  public static Object findBestMatch(Object[] arr, int style, FontScorer scorer) {
    // Style bit 1 selects bold and bit 2 italic. Weight distance counts double, so any weight gap
    // outweighs an italic mismatch: for style 3, weight 700 upright scores 1 and weight 600 italic
    // scores 200, so upright bold wins. Ties keep the earlier candidate, and an empty array yields
    // null.
    int targetWeight = (style & 1) == 0 ? 400 : 700;
    boolean italic = (style & 2) != 0;
    Object bestMatch = null;
    int minScore = Integer.MAX_VALUE;
    for (Object sample : arr) {
      int score = (Math.abs(scorer.getWeight(sample) - targetWeight) * 2) + (scorer.isItalic(sample) == italic ? 0 : 1);
      if (bestMatch == null || minScore > score) {
        bestMatch = sample;
        minScore = score;
      }
    }
    return bestMatch;
  }

  public final void postResponse(Request request, ErrorResponse response, androidx.appcompat.widget.j_2 callback) {
    // The delivered flag is set under the request's lock before the runnable is queued, so a check
    // under the same lock sees it before delivery runs.
    synchronized (request.lock) {
      request.responseDelivered = true;
    }
    request.addMarker("post-response");
    ((Executor) target).execute(new ResponseDeliveryRunnable(request, response, callback, 8, 0));
  }

  public TypedAdapter(int i) {
    kind = i;
    // Kind 5 gets the concurrent map that createFromFontInfo fills, 26 an empty status map, and 18
    // a null target. Every other kind gets a HashSet, which getUnmodifiableSet reads.
    switch (i) {
      case 5:
        target = new ConcurrentHashMap();
        return;
      case 18:
        return;
      case 26:
        target = new EnumMap(ApiName.class);
        return;
      default:
        target = new HashSet();
    }
  }

  /**
   * Needs a status-map target. A null status is stored as is, and toString later writes it as
   * UNSET.
   */
  public final void setStatus(ApiName apiName, StatusCode status) {
    ((EnumMap) target).put(apiName, status);
  }

  /**
   * Returns true only when no app ID is configured and level 3 is loggable. checkInitialized runs
   * on the log levels before they are queried.
   */
  public final boolean checkPendingUpdate() {
    if (TextUtils.isEmpty(((ConfigHolder) target).appId)) {
      LogLevels logLevels = ((ConfigHolder) target).logLevels;
      ConfigHolder.checkInitialized(logLevels);
      if (logLevels.isLoggable(3)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Points the stream's m back at this adapter. The group and message writers pass that reference
   * to schema.g, so nested fields are written through this same object.
   */
  public TypedAdapter(m5_2 codedOutputStream) {
    kind = 24;
    Charset charset = x5_2.a;
    if (codedOutputStream == null) {
      throw new NullPointerException("output");
    }
    target = codedOutputStream;
    codedOutputStream.m = this;
  }

  /**
   * Copies the entries into a fresh EnumMap, so later changes to the caller's map are not seen
   * here.
   */
  public TypedAdapter(EnumMap<ApiName, StatusCode> enumMap) {
    kind = 26;
    EnumMap<ApiName, StatusCode> enumMap2 = new EnumMap<>(ApiName.class);
    target = enumMap2;
    enumMap2.putAll(enumMap);
  }

  public TypedAdapter(ConfigHolder configHolder) {
    kind = 27;
    target = configHolder;
  }

  // Parses the form written by toString(): a leading '1', then one status code per ApiName.
  public static TypedAdapter fromString(String str) {
    EnumMap enumMap = new EnumMap(ApiName.class);
    // A string that is too short or does not start with '1' gives an empty status map rather than
    // an error. Characters after the last ApiName are ignored.
    if (str.length() < ApiName.values().length + 1) {
      return new TypedAdapter(26);
    }
    if (str.charAt(0) != '1') {
      return new TypedAdapter(26);
    }
    int i = 1;
    for (ApiName apiName : ApiName.values()) {
      int i2 = i + 1;
      char charAt = str.charAt(i);
      StatusCode result;
      StatusCode[] values2 = StatusCode.values();
      int length = values2.length;
      int i4 = 0;
      while (true) {
        // A character that matches no StatusCode code maps to UNSET, so unknown codes degrade
        // instead of failing.
        if (i4 >= length) {
          result = StatusCode.UNSET;
          break;
        }
        result = values2[i4];
        if (result.code == charAt) {
          break;
        }
        i4++;
      }
      enumMap.put(apiName, result);
      i = i2;
    }
    return new TypedAdapter(enumMap);
  }

  /**
   * Maps 0 and -20 to API, -10 to MANIFEST, 30 to INITIALIZATION and any other value to UNSET,
   * overwriting any earlier entry for that API.
   */
  public final void setStatusFromCode(ApiName apiName, int i) {
    StatusCode result = StatusCode.UNSET;
    if (i == -20) {
      result = StatusCode.API;
    } else if (i != -10) {
      if (i == 0) {
        result = StatusCode.API;
      } else if (i == 30) {
        result = StatusCode.INITIALIZATION;
      }
    } else {
      result = StatusCode.MANIFEST;
    }
    ((EnumMap) this.target).put(apiName, result);
  }

  public TypedAdapter(Uri contentUri, ClipDescription description, Uri linkUri) {
    kind = 7;
    // API level 25 and up gets ContentInfoImpl. Older levels fall back to ContentInfoHolder with
    // the same three values.
    if (Build.VERSION.SDK_INT >= 25) {
      target = new ContentInfoImpl(contentUri, description, linkUri);
    } else {
      target = new ContentInfoHolder(contentUri, description, linkUri, 5, 0);
    }
  }

  public TypedAdapter(Handler handler) {
    kind = 12;
    target = new HandlerDelivery(handler);
  }

  public TypedAdapter(TextView textView) {
    kind = 9;
    if (textView == null) {
      throw new NullPointerException("textView cannot be null");
    }
    target = new EmojiTextHelper(textView);
  }

  /**
   * The int argument is ignored, and construction matches the two-argument form.
   */
  public TypedAdapter(Context context, androidx.recyclerview.widget.v_2 v_, int i) {
    this(context, v_);
  }

  @Override
  public String toString() {
    // Kind 26 produces the string fromString parses: '1', then one code per ApiName in enum order,
    // with UNSET's code for missing entries. With one stored entry and one missing, the result is
    // '1', then the stored code, then UNSET's code.
    switch (kind) {
      case 26:
        StringBuilder sb = new StringBuilder();
        sb.append("1");
        for (ApiName apiName : ApiName.values()) {
          StatusCode status = (StatusCode) ((EnumMap) this.target).get(apiName);
          if (status == null) {
            status = StatusCode.UNSET;
          }
          sb.append(status.code);
        }
        return sb.toString();
      default:
        return super.toString();
    }
  }

  public TypedAdapter(Context context, androidx.recyclerview.widget.v_2 v_) {
    kind = 6;
    target = new Dispatcher(context, v_);
  }

  /**
   * Picks the entry nearest the requested style, loads it through TypefaceFactory and caches a
   * loaded typeface. It then reads the private native_instance handle by reflection and maps that
   * handle to the family in the target, which must be a ConcurrentHashMap (kind 5). A failed load
   * returns null without caching, and a failed reflective read is logged and skips only the
   * mapping.
   */
  public Typeface createFromFontInfo(Context context, FontFamilyInfo entry, Resources resources, int i3) {
    FontInfo best = (FontInfo) findBestMatch(entry.entries, i3, new Dispatcher(6, this));
    if (best == null) {
      return null;
    }
    Typeface createFromResourcesFontFile = TypefaceFactory.impl.createFromResources(context, resources, best.resourceId, best.fileName, i3);
    if (createFromResourcesFontFile != null) {
      TypefaceFactory.cache.put(TypefaceFactory.createCacheKey(resources, best.resourceId, best.fileName, 0, i3), createFromResourcesFontFile);
    }
    long j = 0;
    if (createFromResourcesFontFile != null) {
      try {
        Field declaredField = Typeface.class.getDeclaredField("native_instance");
        declaredField.setAccessible(true);
        j = ((Number) declaredField.get(createFromResourcesFontFile)).longValue();
      } catch (NoSuchFieldException e) {
        Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
      } catch (IllegalAccessException e2) {
        Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e2);
      }
    }
    if (j != 0) {
      ((ConcurrentHashMap) this.target).put(j, entry);
    }
    return createFromResourcesFontFile;
  }

  public Typeface createFromFontFiles(Context context, ProvidedFont[] entries, int i) {
    // An empty array returns null before any stream is opened. IOException also yields null, and
    // the stream is passed to closeQuietly on every path.
    if (entries.length < 1) {
      return null;
    }
    ProvidedFont font = findBestFont(i, entries);
    InputStream openInputStream = null;
    try {
      openInputStream = context.getContentResolver().openInputStream(font.uri);
      return createFromInputStream(context, openInputStream);
    } catch (IOException e) {
      return null;
    } finally {
      TypefaceFiles.closeQuietly(openInputStream);
    }
  }

  /**
   * Copies the stream into a temporary file and loads the typeface from its path. The file is
   * deleted in finally on every exit, and a failed copy or a RuntimeException yields null.
   */
  public Typeface createFromInputStream(Context context, InputStream inputStream) {
    Typeface typeface = null;
    File tempFile = TypefaceFiles.getTempFile(context);
    if (tempFile == null) {
      return null;
    }
    try {
      if (TypefaceFiles.copyStreamToFile(tempFile, inputStream)) {
        typeface = Typeface.createFromFile(tempFile.getPath());
      }
      return typeface;
    } catch (RuntimeException e) {
      return null;
    } finally {
      tempFile.delete();
    }
  }

  /**
   * Follows the same temporary-file route as createFromInputStream, filling the file from resource
   * id i.
   */
  public Typeface createFromResources(Context context, Resources resources, int i, String path, int i2) {
    Typeface typefaceFromFile = null;
    File tempFile = TypefaceFiles.getTempFile(context);
    if (tempFile == null) {
      return null;
    }
    try {
      if (TypefaceFiles.copyResourceToFile(tempFile, resources, i)) {
        typefaceFromFile = Typeface.createFromFile(tempFile.getPath());
      }
      return typefaceFromFile;
    } catch (RuntimeException e) {
      return null;
    } finally {
      tempFile.delete();
    }
  }

  /**
   * Scores with a MultiCallback, whereas createFromFontInfo scores with a Dispatcher.
   */
  public ProvidedFont findBestFont(int style, ProvidedFont[] fonts) {
    return (ProvidedFont) findBestMatch(fonts, style, new MultiCallback(3, this));
  }

  /**
   * Returns a read-only view rather than a copy, so later additions to the set show through it.
   * The lock covers only the creation of the view.
   */
  public final Set getUnmodifiableSet() {
    synchronized ((Set) this.target) {
      return Collections.unmodifiableSet((Set) this.target);
    }
  }
}
