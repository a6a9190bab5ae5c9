/*
 * Shows one guide article, passed in as a JSON string in the "article" intent extra, together with
 * its chapter key. onCreate builds the whole screen in one pass from that JSON and from records
 * read through app2.getDatabase(): a header with facts and a live clock for chapter 1, a photo
 * gallery, action buttons, HTML blocks for details and contacts, a rating, and amenity and hotel
 * icons that show balloon tips on touch. The static imageUrls, screenWidth and shareImage are
 * shared with the nested ArticlePhotoFragment. onCreate must fill imageUrls before the pager
 * creates any page, and the share action uses the photo that page 0 stores in shareImage. The
 * options menu toggles the article's id in the stored favorites list and starts sharing, which may
 * first go through a storage-permission request.
 */
package com.dordafen.travel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.amar.library.ui.StickyScrollView;
import com.dordafen.travel.seoul.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.skydoves.balloon.Balloon;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are public, and the activity passes itself to MainEventHandler,
 * ArticleActionListener and ArticleClickListener, so those classes can read them.
 */
public class Article extends BaseActivity {

	public BottomNavigationView bottomNavigation;
	public MyApplication app2;
	public Article activity;
	/**
	 * Chapter key as text. It is "0" when the extra is missing, and it serves as the key into the
	 * "chapters" record and for the "5" and "10" checks.
	 */
	public String chapter;
	/**
	 * Static, so onCreate and every ArticlePhotoFragment write it. It is the display width in
	 * pixels and sets the width of both the gallery and each photo.
	 */
	public static int screenWidth;
	/**
	 * Holds the ImageView of gallery page 0 once that page has been created. shareArticle reads
	 * its bitmap, and while it is null the share falls back to text only.
	 */
	public static ImageView shareImage;
	public JSONObject article;
	/**
	 * Created only for chapter 1 with header data in a left-to-right layout. It stays null
	 * otherwise, and onDestroy checks for that.
	 */
	public Handler clockHandler;
	/**
	 * Rebuilt in onCreate from img1 to img6, keeping only values longer than one character. Photo
	 * fragments index into it by page position.
	 */
	public static JSONArray imageUrls;
	public ViewPager galleryPager;
	/**
	 * Starts on the home tab. Back and Up return to home before they leave the screen.
	 */
	public int selectedNavItem = R.id.navigation_home;
	/**
	 * True for chapter 1, for chapters 10 and above, and for articles with no usable images. In
	 * compact mode the action buttons, the details block and the contacts block are hidden.
	 */
	public boolean compactLayout = false;
	/**
	 * Map fragment from the layout. It starts hidden and is set up at the end of onCreate with
	 * this chapter and article id.
	 */
	public TabMap mapFragment;

	@Override
	public final void onBackPressed() {
		// On any tab other than home, Back switches to home instead of closing the activity.
		if (selectedNavItem != R.id.navigation_home) selectTab(0);
		else super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article);
		app2 = (MyApplication) getApplication();
		activity = this;
		app2.showAdIfNeeded(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().show();

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// Height keeps a 479:298 ratio to the width. For example, a width of 1080 gives 1080 / 479
		// * 298 = 671.9, which truncates to 671.
		int screenHeight = Double.valueOf(screenWidth / 479d * 298d).intValue();

		bottomNavigation = findViewById(R.id.navigation);
		bottomNavigation.setOnNavigationItemSelectedListener(new MainEventHandler(1, this));

		// getExtras() must not be null here, and the article string is parsed further down inside
		// the large try block.
		String article = getIntent().getExtras().getString("article");
		chapter = getIntent().getExtras().getString("chapter");
		if (null == chapter) chapter = "0";

		int chapterId = 0;
		// A chapter key that is not a number leaves chapterId at 0, so the screen uses the full,
		// non-compact layout.
		try {
			chapterId = Integer.parseInt(chapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Setting compactLayout this early matters because every later visibility check reads it.
		// The no-images case can still switch it on after the image list is built.
		if (chapterId == 1 || chapterId >= 10) compactLayout = true;

		LinearLayout mainData = findViewById(R.id.maindata);
		// Only chapter 1 shows the facts header. It needs the "maindata" record to contain
		// "founded", otherwise the block is hidden.
		if (chapterId == 1 ) {
			JSONObject d = new JSONObject();
			try {
				String data = app2.getDatabase().readDataValue("maindata");
				// With no stored record, d stays an empty object, so the has("founded") check
				// fails and the block is hidden.
				if (null != data) d = new JSONObject(data);
				if (d.has("founded")) {
					TextView founded = findViewById(R.id.founded);
					founded.setText(app2.getLocalizedString("founded", d));
					TextView area = findViewById(R.id.area);
					area.setText(app2.getLocalizedString("area", d));
					TextView pop = findViewById(R.id.population);
					pop.setText(app2.getLocalizedString("population", d));
					TextView tz = findViewById(R.id.timezone);
					tz.setText(app2.getLocalizedString("timezone", d));
					ImageView flag = findViewById(R.id.flag);
					Picasso.get().load(app2.config.getString("BASE_URL") + "/uploads/i/i/" + d.getString("flag")).into(flag);
					ImageView arms = findViewById(R.id.coatofarms);
					Picasso.get().load(app2.config.getString("BASE_URL") + "/uploads/i/i/" + d.getString("arms")).into(arms);
					TextView time = findViewById(R.id.time);
					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
					// The zone comes from the record's "tz" value. TimeZone.getTimeZone falls back
					// to GMT for an id it does not recognise.
					sdf.setTimeZone(TimeZone.getTimeZone(d.getString("tz")));
					// Shows the current time once. Any later updates come from the runnable posted
					// below.
					time.setText(sdf.format(new Date()));

					String layout_dir = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR ? "ltr" : "rtl";

					// the local clock keeps ticking only in left-to-right layouts
					if (!layout_dir.equals("rtl")) {
						clockHandler = new Handler(app2.getMainLooper());
						// The first update runs one second later on the main looper. onDestroy
						// removes every pending callback, so the runnable stops once the activity
						// is gone.
						clockHandler.postDelayed(new ClockRunnable(this, sdf, time, 9), 1000);
					}
				} else mainData.setVisibility(View.GONE);

			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed record or a missing key hides the whole header instead of showing it
				// half filled.
				mainData.setVisibility(View.GONE);
			}
		} else mainData.setVisibility(View.GONE);

		JSONObject chaptersObj = new JSONObject();;
		try {
			String chaptersArr = app2.getDatabase().readDataValue("chapters");

			if (null != chaptersArr) chaptersObj = new JSONObject(chaptersArr);

			// If the chapter key is missing from the "chapters" record, this throws and the
			// activity title is simply left unchanged.
			JSONObject chapObj = chaptersObj.getJSONObject(chapter);
			setTitle(app2.getLocalizedString("chapter_title", chapObj));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		JSONArray subchObj;
		// Starts true, so if the article JSON cannot be parsed the gallery is hidden as well.
		boolean noImages = true;

		try {
			this.article = new JSONObject(article);
			imageUrls = new JSONArray();
			// Whether the gallery shows depends only on img1. An article with an empty img1 but
			// other images set still has its gallery hidden.
			noImages = this.article.getString("img1").length() <= 1;
			// A value of one character or less, such as "0" or "", counts as no image.
			if (this.article.getString("img1").length() > 1) imageUrls.put(this.article.getString("img1"));
			if (this.article.getString("img2").length() > 1) imageUrls.put(this.article.getString("img2"));
			if (this.article.getString("img3").length() > 1) imageUrls.put(this.article.getString("img3"));
			if (this.article.getString("img4").length() > 1) imageUrls.put(this.article.getString("img4"));
			if (this.article.getString("img5").length() > 1) imageUrls.put(this.article.getString("img5"));
			if (this.article.getString("img6").length() > 1) imageUrls.put(this.article.getString("img6"));

			// An article with no usable image also gets the compact layout, which hides its
			// buttons and detail blocks.
			if (imageUrls.length() == 0) compactLayout = true;

			TextView title = findViewById(R.id.title);
			title.setText(app2.getLocalizedString("title", this.article));

			// Chapter "10" shows its title in normal weight, aligned to the start, with a
			// separator line under it.
			if (chapter.equals("10")) {
				title.setTypeface(null, Typeface.NORMAL);
				title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
				findViewById(R.id.titleline).setVisibility(View.VISIBLE);
			}

			// Only ratings from 1 to 5 choose a star drawable by name. For example, a rate of 4
			// loads "star4", and any other value leaves the stars hidden.
			if (this.article.getInt("rate") > 0 && this.article.getInt("rate") < 6) {
				ImageView stars = findViewById(R.id.stars);
				stars.setImageResource(getResources().getIdentifier("star"+this.article.getInt("rate"), "drawable", getPackageName()));
				stars.setVisibility(View.VISIBLE);
			}

			LinearLayout bookLayout = findViewById(R.id.book_layout);
			// The booking button needs a non-empty "url1" and a non-compact layout.
			if (compactLayout || !this.article.has("url1") || this.article.getString("url1").length() == 0) bookLayout.setVisibility(View.GONE);

			LinearLayout bookBtn = findViewById(R.id.book_button);
			// Each action button gets the same listener class with its own integer (0 to 3 here),
			// plus this activity as its source of article data.
			bookBtn.setOnClickListener(new ArticleActionListener(this, 0));

			LinearLayout mapLayout = findViewById(R.id.map_layout);
			// A latitude and longitude of both 0 means the article has no location. The metro
			// button also needs MyApplication.metroAvailable.
			if (compactLayout || (this.article.getDouble("lat") == 0 && this.article.getDouble("lon") == 0)) mapLayout.setVisibility(View.GONE);

			LinearLayout mapBtn = findViewById(R.id.map_button);
			mapBtn.setOnClickListener(new ArticleActionListener(this, 1));

			LinearLayout callLayout = findViewById(R.id.call_layout);
			// The call row needs a non-empty "phone" value.
			if (compactLayout || !this.article.has("phone") || this.article.getString("phone").length() == 0) callLayout.setVisibility(View.GONE);

			LinearLayout callBtn = findViewById(R.id.call_button);
			callBtn.setOnClickListener(new ArticleClickListener(this, 0));

			LinearLayout metroLayout = findViewById(R.id.metro_layout);
			// Unlike the distance line further down, which needs both coordinates to be non-zero,
			// the map and metro rows are hidden only when both coordinates are zero.
			if (compactLayout || !MyApplication.metroAvailable || (this.article.getDouble("lat") == 0 && this.article.getDouble("lon") == 0)) metroLayout.setVisibility(View.GONE);

			LinearLayout metroBtn = findViewById(R.id.metro_button);
			metroBtn.setOnClickListener(new ArticleActionListener(this, 2));

			LinearLayout webLayout = findViewById(R.id.web_layout);
			// The website row needs a non-empty "site" value.
			if (compactLayout || !this.article.has("site") || this.article.getString("site").length() == 0) webLayout.setVisibility(View.GONE);

			LinearLayout webBtn = findViewById(R.id.web_button);
			webBtn.setOnClickListener(new ArticleActionListener(this, 3));

			// Flat pairs of JSON key and display label, read two at a time by the loop below.
			String[] fields = {
				"type", getString(R.string.type_of_facility),
				"cuisine", getString(R.string.cuisine),
				"booking_price", getString(R.string.price_from),
				"price", getString(R.string.price),
				"work", getString(R.string.working_hours),
				"cass", getString(R.string.offices_working_hours),
				"cap", getString(R.string.capacity)
			};
			String info = "";
			// The 7 here must match the number of pairs in fields. Adding a pair without raising
			// it means the new pair is never shown.
			for(int i=0; i<7; i++) {
				String prop = fields[i*2];
				String label = fields[i*2+1];
				// A field is skipped when it is missing, when its localized value is empty, or
				// when that value is exactly "0".
				if (this.article.has(prop) && (app2.getLocalizedString(prop, this.article).length() > 0) && !app2.getLocalizedString(prop, this.article).equals("0")) {
					String value = app2.getLocalizedString(prop, this.article);
					if (prop.contains("price")) {
						// booking_price is first passed through applyLocalRate and rounded, then
						// goes through the same currency conversion as "price".
						if (prop.equals("booking_price")) value = Math.round(app2.applyLocalRate(this.article.getDouble("booking_price"))) + "";

						// show the price in the selected currency; a value that is not a number stays as it is
						try {
							// The currency name is stripped before parsing. For example, with
							// localRate 2 and currencyRate 0.5, a price of 1000 becomes
							// Math.round(1000 / 2 * 0.5) = 250.0. When the two currencies are
							// equal the number is kept as it is.
							double price = Double.parseDouble(value.replace(MyApplication.currencyName, "").trim());
							if (!MyApplication.currencyFrom.equals(MyApplication.currencyName)) price = Math.round(price / MyApplication.localRate * MyApplication.currencyRate);
							// The value is a double, so the text carries a trailing ".0", as in
							// "250.0", followed by currencyFrom.
							value = price + "" + " " + MyApplication.currencyFrom;
						} catch (Exception e) {
							// keep the value as text
						}

						// In chapter "5", the plain price field gets a different label.
						if (chapter.equals("5") && prop.equals("price")) label = getString(R.string.average_cheque);
						info += "<b>" + label + ":</b> <span class='dt'>" + value + "</span><br />";
					} else info += "<b>" + label+ ":</b> <span class='dt'>" + value + "</span><br />";
				}
			}

			// Starts as an empty array, so if the link record is missing or malformed the cuisine
			// loop simply does nothing.
			subchObj = new JSONArray();
			JSONObject subchObjFull = new JSONObject();;
			try {
				String subchs = app2.getDatabase().readDataValue("subchapters");
				if (null != subchs) subchObjFull = new JSONObject(subchs);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				String subchs = app2.getDatabase().readDataValue("news_subchapters");
				if (null != subchs) subchObj = new JSONArray(subchs);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			int id = this.article.getInt("id");
			ArrayList<String> cuisines = new ArrayList<>();
			// Walks every link between articles and subchapters. For each link belonging to this
			// article, it looks up the subchapter and collects its title when that subchapter
			// belongs to chapter 5.
			for(int i=0; i<subchObj.length(); i++) {
				JSONObject subch = subchObj.getJSONObject(i);
				if (subch.getInt("news_id") == id) {
					// A subchapter id that is not in the full record throws here, which ends the
					// rest of this try block.
					JSONObject s = subchObjFull.getJSONObject(subch.getString("subchapter_id"));
					if (s.getInt("chapter_id") == 5) cuisines.add(app2.getLocalizedString("subchapter_title", s));
				}
			}
			// The joined list is added as one extra line, after any "cuisine" field already
			// written by the loop above.
			if (cuisines.size() > 0) info += "<b>" + getString(R.string.cuisine) + ":</b> <span class='dt'>" + TextUtils.join(", ", cuisines) + "</span><br />";

			WebView infoWeb = findViewById(R.id.info);
			// Hidden in compact mode or when no field produced any output.
			if (compactLayout || (info.length() == 0)) {
				infoWeb.setVisibility(View.GONE);
			} else {
				infoWeb.setBackgroundColor(this.getResources().getColor(R.color.article_bg));
				infoWeb.setWebChromeClient(new WebChromeClient());
				String wrappedHtml = wrapArticleHtml(info);
				// The asset base URL lets relative image names in the HTML load from the app's
				// assets folder.
				infoWeb.loadDataWithBaseURL("file:///android_asset/", wrappedHtml, "text/html", "UTF-8", "null");
			}

			WebView textWeb = findViewById(R.id.text);
			if (app2.getLocalizedString("text", this.article).length() > 0) {
				textWeb.setBackgroundColor(this.getResources().getColor(R.color.article_bg));
				textWeb.setWebChromeClient(new WebChromeClient());
				WebSettings webSettings = textWeb.getSettings();
				// JavaScript is turned on only for the article body. The details and contacts
				// views keep the default setting.
				webSettings.setJavaScriptEnabled(true);
				// Passes !compactLayout as the second argument, so compact articles format their
				// body differently.
				String formattedHtml = formatArticleHtml(app2.getLocalizedString("text", this.article), !compactLayout);
				textWeb.loadDataWithBaseURL("file:///android_asset/", formattedHtml, "text/html", "UTF-8", "null");
			} else {
				textWeb.setVisibility(View.GONE);
			}

			// The info string is reused, now to build the contacts block.
			info = "";
			double lat = this.article.getDouble("lat");
			double lon = this.article.getDouble("lon");
			// A distance appears only when a last location is known and both coordinates are
			// non-zero.
			if (MyApplication.lastLocation != null && lat != 0 && lon != 0) {
				Location nloc = new Location("");
				nloc.setLatitude(lat);
				nloc.setLongitude(lon);
				// distanceTo returns meters as a float, and the cast truncates it. For example,
				// 1234.9 becomes 1234 before formatDistance is applied.
				int dist = (int) MyApplication.lastLocation.distanceTo(nloc);
				info = "<span class='loc'><img width='16' height='16' src='mapmarker7_.png' align='absmiddle' /> " + app2.formatDistance(dist) + " </span> <br />";
			}
			if (this.article.has("phone") && this.article.getString("phone").length() > 0) {
				info += "<span style='whitespace:no-wrap' class='loc'><img width='16' height='16' src='icon7_call.png' align='absmiddle' />&nbsp;" + this.article.getString("phone") + "</span> <br />";
			}
			if (this.article.has("addr") && app2.getLocalizedString("addr", this.article).length() > 0) {
				info += app2.getLocalizedString("addr", this.article) + "<br />";
			}

			WebView contactsWeb = findViewById(R.id.contacts);
			if (compactLayout || (info.length() == 0)) {
				contactsWeb.setVisibility(View.GONE);
			} else {
				// The heading is added only after the emptiness check, so an article without
				// contacts never shows a lone heading.
				info = getString(R.string.adress_contacts) + ":<br />" + info;
				contactsWeb.setBackgroundColor(this.getResources().getColor(R.color.article_bg));
				contactsWeb.setWebChromeClient(new WebChromeClient());
				String wrappedHtml = wrapArticleHtml(info);
				contactsWeb.loadDataWithBaseURL("file:///android_asset/", wrappedHtml, "text/html", "UTF-8", "null");
			}

			LinearLayout ratingLayout = findViewById(R.id.rating);
			TextView ratingVal = findViewById(R.id.ratingVal);

			// The rating source is chosen in order: booking_rate, then 4sq, then rate. The first
			// one that is present, not null and positive is used.
			if (this.article.has("booking_rate") && !this.article.isNull("booking_rate") && this.article.getDouble("booking_rate") > 0) {
				// Locale.ENGLISH keeps a dot as the decimal mark. For example, 8.56 is shown as
				// "8.6".
				ratingVal.setText(String.format(Locale.ENGLISH, "%1.1f", this.article.getDouble("booking_rate")));
			} else if (this.article.has("4sq") && !this.article.isNull("4sq") && this.article.getDouble("4sq") > 0) {
				ratingVal.setText(String.format(Locale.ENGLISH, "%1.1f", this.article.getDouble("4sq")));
			} else if (this.article.has("rate") && !this.article.isNull("rate") && this.article.getDouble("rate") > 0) {
				ratingVal.setText(String.format(Locale.ENGLISH, "%1.1f", this.article.getDouble("rate")));
			} else {
				ratingVal.setVisibility(View.GONE);
				ratingLayout.setVisibility(View.GONE);
			}

			// The listener is attached even when the rating row has been hidden.
			ratingLayout.setOnClickListener(new ArticleClickListener(this, 1));

			final StickyScrollView mainScroll = findViewById(R.id.mainScroll);

			final LinearLayout iconsLayout = findViewById(R.id.icons_layout);
			final LinearLayout iconsTipLayout = findViewById(R.id.icons_tip_layout);
			boolean found = false;
			// Each slot matches the same index in labels, in the icon buttons below and in
			// balloons. getInt throws when any of these keys is missing.
			boolean[] hasIcons = new boolean[6];
			hasIcons[0] = this.article.getInt("en_menu") > 0;
			hasIcons[1] = this.article.getInt("livemusic") > 0;
			hasIcons[2] = this.article.getInt("nosmoking") > 0;
			hasIcons[3] = this.article.getInt("wifi") > 0;
			// The card icon counts as present if any one of the three card flags is positive.
			hasIcons[4] = this.article.getInt("visa") > 0 || this.article.getInt("mastercard") > 0 || this.article.getInt("aexpress") > 0;
			hasIcons[5] = this.article.getInt("playground") > 0;

			final String[] labels = {
				getString(R.string.menu_in_english),
				getString(R.string.live_music),
				getString(R.string.non_smoking),
				getString(R.string.free_wifi),
				getString(R.string.payment_with_credit_card),
				getString(R.string.summer_terrace)
			};

			int valColor = getResources().getColor(R.color.val);

			// The icon row appears if at least one feature is present.
			for(int i=0; i<hasIcons.length; i++) {
				if (hasIcons[i]) {
					found = true;
					break;
				}
			}
			if (!found) iconsLayout.setVisibility(View.GONE);
			else {
				iconsLayout.setVisibility(View.VISIBLE);
				ImageButton menu = findViewById(R.id.menu);
				menu.getDrawable().setTint(valColor);
				// Missing features stay visible but are dimmed to 0.23 alpha, and their balloon
				// text says "no".
				if (!hasIcons[0]) menu.setAlpha(0.23f);

				ImageButton music = findViewById(R.id.music);
				music.getDrawable().setTint(valColor);
				if (!hasIcons[1]) music.setAlpha(0.23f);

				ImageButton nosmoke = findViewById(R.id.nosmoke);
				nosmoke.getDrawable().setTint(valColor);
				if (!hasIcons[2]) nosmoke.setAlpha(0.23f);

				ImageButton wifi = findViewById(R.id.wifi1);
				wifi.getDrawable().setTint(valColor);
				if (!hasIcons[3]) wifi.setAlpha(0.23f);

				ImageButton card = findViewById(R.id.card);
				card.getDrawable().setTint(valColor);
				if (!hasIcons[4]) card.setAlpha(0.23f);

				ImageButton summer = findViewById(R.id.summer);
				summer.getDrawable().setTint(valColor);
				if (!hasIcons[5]) summer.setAlpha(0.23f);

				// One balloon per icon, in the same order as hasIcons. The touch listener gets the
				// whole array together with the layout it belongs to.
				Balloon[] balloons = new Balloon[6];

				// Each balloon uses the same styling calls and differs only in its text and icon.
				// setLifecycleOwner ties the balloon to this activity.
				BalloonBuilder balloon1 = new BalloonBuilder(this);
				balloon1.setArrowSize();
				balloon1.setArrowPosition();
				balloon1.setArrowOrientation();
				balloon1.setWidthRatio();
				balloon1.setPadding();
				balloon1.setTextSize();
				balloon1.setCornerRadius();
				balloon1.setIconSize();
				balloon1.setAlpha();
				balloon1.setText(labels[0] + ": " + (hasIcons[0] ? getString(R.string.yes) : getString(R.string.no)));
				balloon1.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon1.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.menu_gr));
				balloon1.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon1.setBalloonAnimation();
				balloon1.setLifecycleOwner(this);
				balloons[0] = balloon1.build();

				BalloonBuilder balloon2 = new BalloonBuilder(this);
				balloon2.setArrowSize();
				balloon2.setArrowPosition();
				balloon2.setArrowOrientation();
				balloon2.setWidthRatio();
				balloon2.setPadding();
				balloon2.setTextSize();
				balloon2.setCornerRadius();
				balloon2.setIconSize();
				balloon2.setAlpha();
				balloon2.setText(labels[1] + ": " + (hasIcons[1] ? getString(R.string.yes) : getString(R.string.no)));
				balloon2.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon2.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.music_gr));
				balloon2.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon2.setBalloonAnimation();
				balloon2.setLifecycleOwner(this);
				balloons[1] = balloon2.build();

				BalloonBuilder balloon3 = new BalloonBuilder(this);
				balloon3.setArrowSize();
				balloon3.setArrowPosition();
				balloon3.setArrowOrientation();
				balloon3.setWidthRatio();
				balloon3.setPadding();
				balloon3.setTextSize();
				balloon3.setCornerRadius();
				balloon3.setIconSize();
				balloon3.setAlpha();
				balloon3.setText(labels[2] + ": " + (hasIcons[2] ? getString(R.string.yes) : getString(R.string.no)));
				balloon3.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon3.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.nosmoke_gr));
				balloon3.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon3.setBalloonAnimation();
				balloon3.setLifecycleOwner(this);
				balloons[2] = balloon3.build();

				BalloonBuilder balloon4 = new BalloonBuilder(this);
				balloon4.setArrowSize();
				balloon4.setArrowPosition();
				balloon4.setArrowOrientation();
				balloon4.setWidthRatio();
				balloon4.setPadding();
				balloon4.setTextSize();
				balloon4.setCornerRadius();
				balloon4.setIconSize();
				balloon4.setAlpha();
				balloon4.setText(labels[3] + ": " + (hasIcons[3] ? getString(R.string.yes) : getString(R.string.no)));
				balloon4.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon4.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.wifi1_gr));
				balloon4.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon4.setBalloonAnimation();
				balloon4.setLifecycleOwner(this);
				balloons[3] = balloon4.build();

				BalloonBuilder balloon5 = new BalloonBuilder(this);
				balloon5.setArrowSize();
				balloon5.setArrowPosition();
				balloon5.setArrowOrientation();
				balloon5.setWidthRatio();
				balloon5.setPadding();
				balloon5.setTextSize();
				balloon5.setCornerRadius();
				balloon5.setIconSize();
				balloon5.setAlpha();
				balloon5.setText(labels[4] + ": " + (hasIcons[4] ? getString(R.string.yes) : getString(R.string.no)));
				balloon5.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon5.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.card_gr));
				balloon5.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon5.setBalloonAnimation();
				balloon5.setLifecycleOwner(this);
				balloons[4] = balloon5.build();

				BalloonBuilder balloon6 = new BalloonBuilder(this);
				balloon6.setArrowSize();
				balloon6.setArrowPosition();
				balloon6.setArrowOrientation();
				balloon6.setWidthRatio();
				balloon6.setPadding();
				balloon6.setTextSize();
				balloon6.setCornerRadius();
				balloon6.setIconSize();
				balloon6.setAlpha();
				balloon6.setText(labels[5] + ": " + (hasIcons[5] ? getString(R.string.yes) : getString(R.string.no)));
				balloon6.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon6.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.summer_gr));
				balloon6.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon6.setBalloonAnimation();
				balloon6.setLifecycleOwner(this);
				balloons[5] = balloon6.build();

				// The scroll view and the tip layout are passed along with the balloons. The final
				// integer is 0 for this row and 1 for the hotel row.
				iconsLayout.setOnTouchListener(new BalloonTouchListener(mainScroll, iconsLayout, balloons, iconsTipLayout, 0));
			}

			final LinearLayout hotelTipLayout = findViewById(R.id.hotel_tip_layout);
			final LinearLayout hotelLayout = findViewById(R.id.hotel_layout);

			// Casts every child to ImageButton, so a child of any other type throws and ends the
			// rest of this block.
			for(int i=0; i<hotelLayout.getChildCount(); i++) {
				((ImageButton) hotelLayout.getChildAt(i)).getDrawable().setTint(valColor);
			}

			// The hotel row appears only when "hotel_rooms" is present and positive. Its balloons
			// then read the hotel_wifi, hotel_parking and hotel_pets flags, which must exist.
			if (this.article.has("hotel_rooms") && this.article.getInt("hotel_rooms") > 0) {
				Balloon[] balloons = new Balloon[6];

				BalloonBuilder balloon1 = new BalloonBuilder(this);
				balloon1.setArrowSize();
				balloon1.setArrowPosition();
				balloon1.setArrowOrientation();
				balloon1.setWidthRatio();
				balloon1.setPadding();
				balloon1.setTextSize();
				balloon1.setCornerRadius();
				balloon1.setIconSize();
				balloon1.setAlpha();
				// A positive flag reads as free and any other value reads as paid.
				balloon1.setText(getString(R.string.wifi) + ": " + (this.article.getInt("hotel_wifi") > 0 ? getString(R.string.free) : getString(R.string.paid)));
				balloon1.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon1.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.wifi_gr));
				balloon1.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon1.setBalloonAnimation();
				balloon1.setLifecycleOwner(this);
				balloons[0] = balloon1.build();

				BalloonBuilder balloon2 = new BalloonBuilder(this);
				balloon2.setArrowSize();
				balloon2.setArrowPosition();
				balloon2.setArrowOrientation();
				balloon2.setWidthRatio();
				balloon2.setPadding();
				balloon2.setTextSize();
				balloon2.setCornerRadius();
				balloon2.setIconSize();
				balloon2.setAlpha();
				balloon2.setText(getString(R.string.parking) + ": " + (this.article.getInt("hotel_parking") > 0 ? getString(R.string.free) : getString(R.string.paid)));
				balloon2.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon2.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.park_gr));
				balloon2.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon2.setBalloonAnimation();
				balloon2.setLifecycleOwner(this);
				balloons[1] = balloon2.build();

				BalloonBuilder balloon3 = new BalloonBuilder(this);
				balloon3.setArrowSize();
				balloon3.setArrowPosition();
				balloon3.setArrowOrientation();
				balloon3.setWidthRatio();
				balloon3.setPadding();
				balloon3.setTextSize();
				balloon3.setCornerRadius();
				balloon3.setIconSize();
				balloon3.setAlpha();
				balloon3.setText(getString(R.string.hotel_check_in) + ": " + app2.getLocalizedString("hotel_checkin", this.article));
				balloon3.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon3.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.checkin_gr));
				balloon3.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon3.setBalloonAnimation();
				balloon3.setLifecycleOwner(this);
				balloons[2] = balloon3.build();

				BalloonBuilder balloon4 = new BalloonBuilder(this);
				balloon4.setArrowSize();
				balloon4.setArrowPosition();
				balloon4.setArrowOrientation();
				balloon4.setWidthRatio();
				balloon4.setPadding();
				balloon4.setTextSize();
				balloon4.setCornerRadius();
				balloon4.setIconSize();
				balloon4.setAlpha();
				balloon4.setText(getString(R.string.hotel_check_out) + ": " + app2.getLocalizedString("hotel_checkout", this.article));
				balloon4.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon4.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.checkout_gr));
				balloon4.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon4.setBalloonAnimation();
				balloon4.setLifecycleOwner(this);
				balloons[3] = balloon4.build();

				BalloonBuilder balloon5 = new BalloonBuilder(this);
				balloon5.setArrowSize();
				balloon5.setArrowPosition();
				balloon5.setArrowOrientation();
				balloon5.setWidthRatio();
				balloon5.setPadding();
				balloon5.setTextSize();
				balloon5.setCornerRadius();
				balloon5.setIconSize();
				balloon5.setAlpha();
				// This balloon shows one of two complete sentences instead of a "label: value"
				// pair.
				balloon5.setText(this.article.getInt("hotel_pets") > 0 ? getString(R.string.pets_allowed) : getString(R.string.pets_not_allowed));
				balloon5.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon5.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.pet_gr));
				balloon5.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon5.setBalloonAnimation();
				balloon5.setLifecycleOwner(this);
				balloons[4] = balloon5.build();

				BalloonBuilder balloon6 = new BalloonBuilder(this);
				balloon6.setArrowSize();
				balloon6.setArrowPosition();
				balloon6.setArrowOrientation();
				balloon6.setWidthRatio();
				balloon6.setPadding();
				balloon6.setTextSize();
				balloon6.setCornerRadius();
				balloon6.setIconSize();
				balloon6.setAlpha();
				balloon6.setText(getString(R.string.rooms) + ": " + app2.getLocalizedString("hotel_rooms", this.article));
				balloon6.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.white));
				balloon6.setIconDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.rooms_gr));
				balloon6.setBackgroundColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
				balloon6.setBalloonAnimation();
				balloon6.setLifecycleOwner(this);
				balloons[5] = balloon6.build();

				hotelLayout.setOnTouchListener(new BalloonTouchListener(mainScroll, hotelLayout, balloons, hotelTipLayout, 1));

				hotelLayout.setVisibility(View.VISIBLE);
			} else hotelLayout.setVisibility(View.GONE);

		} catch (Exception e) {
			e.printStackTrace();
		}

		galleryPager = findViewById(R.id.galleryPager);
		final UnderlinePageIndicator indicator = findViewById(R.id.indicators);
		// Follows noImages, which depends on img1 alone, not on how many URLs imageUrls ended up
		// with.
		if (noImages) {
			galleryPager.setVisibility(View.GONE);
			indicator.setVisibility(View.GONE);
		} else {
			final ArticlePagerAdapter adapter = new ArticlePagerAdapter(getSupportFragmentManager());
			galleryPager.setAdapter(adapter);
			// Keeps up to three pages on each side of the current one alive, so those photos are
			// not reloaded when the user swipes back.
			galleryPager.setOffscreenPageLimit(3);
			// The pager gets the same 479:298 size that each photo fragment sets on its ImageView.
			galleryPager.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight));
			indicator.setFades(false);
			indicator.setViewPager(galleryPager);
			indicator.setSelectedColor(getResources().getColor(R.color.themeOrange));
		}

		// The fragment must exist in activity_article. It is hidden here and given this chapter
		// and article id, with showAll off.
		mapFragment = (TabMap) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
		mapFragment.getView().setVisibility(View.GONE);
		mapFragment.showAll = false;
		mapFragment.chapterId = chapter;
		try {
			// getString also returns a numeric id as text.
			mapFragment.stationId = this.article.getString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * One gallery page. It reads its URL suffix from the static imageUrls at the position passed
	 * in the "section_number" argument.
	 */
	public static class ArticlePhotoFragment extends Fragment {

		@Override
		public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_img, container, false);
			ImageView photo = rootView.findViewById(R.id.img);
			int pos = getArguments().getInt("section_number");

			// Writes the shared static width again, so it is correct even when this page is
			// rebuilt on its own.
			screenWidth = getResources().getDisplayMetrics().widthPixels;
			int screenHeight = Double.valueOf(screenWidth / 479d * 298d).intValue();

			try {
				photo.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenHeight));
				// Only page 0 stores its view, so sharing always uses the first photo, and only
				// once that page has been created.
				if (pos == 0) shareImage = photo;
				// An index past the end of imageUrls throws a JSONException, which is caught,
				// leaving the photo empty.
				Picasso.get().load(MyApplication.config.getString("BASE_URL") + "/uploads/i/i/" + imageUrls.getString(pos)).into(photo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return rootView;
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu upmenu) {
		boolean isFavorite = false;

		MenuInflater upinflater = getMenuInflater();
		upinflater.inflate(R.menu.article_menu, upmenu);
		try {
			// The favorites collection holds article ids as strings, compared with this article's
			// id.
			if (app2.getFavoriteArticles().contains(article.getString("id"))) isFavorite = true;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Exactly one of the two favorite items stays visible: "remove" for a favorite article,
		// "add" otherwise.
		upmenu.findItem(isFavorite ? R.id.article_add2fav : R.id.article_remove_fav).setVisible(false);
		return true;
	}

	@Override
	public final void onDestroy() {
		// Without this, the clock runnable would keep reposting itself on the main looper after
		// the activity is destroyed.
		if (null != clockHandler) clockHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		// Up behaves like Back: it returns to the home tab first and finishes only from home.
		if (item.getItemId() == android.R.id.home) {
			if (selectedNavItem != R.id.navigation_home) selectTab(0);
			else finish();
		}

		if (item.getItemId() == R.id.article_add2fav) {
			try {
				app2.getFavoriteArticles().add(article.getString("id"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The whole set is saved as one newline-joined string under "articles_favs". commit
			// writes synchronously.
			app2.prefsEditor.putString("articles_favs", TextUtils.join("\n", app2.getFavoriteArticles()));
			app2.prefsEditor.commit();
			// Rebuilding the menu runs onCreateOptionsMenu again, which swaps the add and remove
			// items.
			invalidateOptionsMenu();
		}
		if (item.getItemId() == R.id.article_remove_fav) {
			try {
				app2.getFavoriteArticles().remove(article.getString("id"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			app2.prefsEditor.putString("articles_favs", TextUtils.join("\n", app2.getFavoriteArticles()));
			app2.prefsEditor.commit();
			invalidateOptionsMenu();
		}

		if (item.getItemId() == R.id.article_share) shareArticle(false);

		// Every item also reaches the superclass, including the ones handled above.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 101 is the request code used by shareArticle. The share is retried with granted set to
		// true, so the permission check is not repeated; if writing the file then fails,
		// shareArticle falls back to text only.
		if (requestCode == 101) {
			try {
				shareArticle(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Shares the article title and text, plus the first gallery photo when it can be written. A
	 * false argument checks the storage permission first on Android M and later.
	 */
	public final void shareArticle(boolean granted) {

		boolean ok = true;
		// If the permission is missing, the request is made and this call stops. The share then
		// continues from onRequestPermissionsResult.
		if (!granted) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
					ok = false;
				}
			}
		}
		if (ok) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String shareImagePath = "";
			try {
				// A null shareImage, or a drawable that is not a BitmapDrawable, throws here and
				// leads to the text-only branch.
				Drawable mDrawable = shareImage.getDrawable();
				Bitmap mBitmap = ((BitmapDrawable)mDrawable).getBitmap();
				// The same file in the public Pictures folder is overwritten on every share.
				shareImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Share.png";

				File file = new File(shareImagePath);
				OutputStream fOut = new FileOutputStream(file);
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
				fOut.close();
				shareImagePath = file.getPath();
				Context context = getBaseContext();
				// The authority is the package name plus ".provider", and it must match the
				// provider declared for GenericFileProvider.
				Uri uri = GenericFileProvider.getUriForFile(context, new File(shareImagePath), getBaseContext().getApplicationContext().getPackageName() + ".provider");
				share.putExtra(Intent.EXTRA_STREAM, uri);
				share.setType("image/png");
				// Grants the receiving app read access to the content URI, since the file itself
				// is not passed.
				share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				share.putExtra(Intent.EXTRA_SUBJECT, app2.getLocalizedString("title", article));
				// The body is the article text followed by a store link built from the package
				// name.
				share.putExtra(Intent.EXTRA_TEXT, app2.getLocalizedString("text", article) + "\r\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
				startActivity(Intent.createChooser(share, getString(R.string.share)));

			} catch (Exception e) {
				e.printStackTrace();
				// without the image, share the text only
				Intent textShare = new Intent(Intent.ACTION_SEND);
				textShare.setType("text/plain");
				textShare.putExtra(Intent.EXTRA_TEXT, app2.getLocalizedString("text", article) + "\r\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
				textShare.putExtra(Intent.EXTRA_SUBJECT, app2.getLocalizedString("title", article));
				startActivity(Intent.createChooser(textShare, getString(R.string.share)));
			}
		}
	}

	/**
	 * Only ids 0 (home) and 1 (map) do anything; other values are ignored. setSelectedItemId
	 * notifies the item-selected listener set in onCreate.
	 */
	public final void selectTab (int id) {
		if (id == 0) bottomNavigation.setSelectedItemId(R.id.navigation_home);
		if (id == 1) bottomNavigation.setSelectedItemId(R.id.navigation_map);
	}
}
