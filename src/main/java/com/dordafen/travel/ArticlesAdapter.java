/*
 * Feeds a RecyclerView list of PlaceItem rows, with an extra banner row slipped in at adapter
 * position 3 unless contentType is "9" or "10". getItemViewType maps each adapter position to a
 * list index, skipping the banner slot, and uses the item's category as the view type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder repeats the same position
 * shift before it fills text, rating, stars, price and a Picasso image. Prices and distances are
 * formatted with rates and helpers read from MyApplication.
 */
package com.dordafen.travel;

import android.view.ViewGroup;
import androidx.core.graphics.drawable.DrawableCompat;
import com.squareup.picasso.Picasso;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.travel.seoul.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;

public final class ArticlesAdapter extends RecyclerView.Adapter {
    /**
     * Static, so the most recently built adapter's Context is the one every adapter instance uses
     * for resources and ad views.
     */
    public static Context context;
    public final MyApplication app;
    public String contentType;
    /**
     * Raw list, expected to hold PlaceItem objects, and the casts below rely on that.
     */
    public ArrayList items;
    public final ChapterClickListener clickListener = new ChapterClickListener(this);

    public ArticlesAdapter(Context ctx, ArrayList articlesList) {
        ArticlesAdapter.context = ctx;
        this.items = articlesList;
        app = (MyApplication) context.getApplicationContext();
    }

    @Override
    public final int getItemCount() {
        // Content types "9" and "10" get no banner row, so the count equals the list size. Every
        // other type adds one row, e.g. 10 items give 11 rows.
        if (contentType != null && (contentType.equals("9") || contentType.equals("10"))) {
            return this.items != null ? items.size() : 0;
        }
        return this.items != null ? items.size() + 1 : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // Positions after the banner slot shift down by one to become list indices, e.g. position
        // 5 reads item 4.
        if (contentType == null || (
                !contentType.equals("9") && !contentType.equals("10"))) {
            // position 3 is reserved for the banner row
            if (position == 3) {
                return 2;
            }
            if (position >= 3) {
                position--;
            }
        }

        // With fewer than three items the extra row lands past the end of the list and falls
        // through to type 2. For example, with 2 items, position 2 gets type 2, so the banner
        // closes the list.
        if (items.size() != 0 && position < items.size()) {
            try {
                // The item's category is used directly as the view type, so it must be one of the
                // types handled in onCreateViewHolder (0, 1, 2, or anything else for a plain row).
                position = ((PlaceItem) items.get(position)).category;
                return position;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This must apply the same shift as getItemViewType, or the rows after the banner would
        // bind the wrong item.
        if (contentType == null || (
                !contentType.equals("9") && !contentType.equals("10"))) {
            if (position >= 3) {
                position--;
            }
        }

        switch (holder.getItemViewType()) {
            case 0:
                ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
                // The item view is tagged with the list index as a string, and the root view is
                // tagged with the PlaceItem it shows.
                String tag = "" + position;
                articleViewHolder.itemView.setTag(tag);
                final PlaceItem pp = (PlaceItem) items.get(position);

                final View rootView = articleViewHolder.root;

                rootView.setTag(pp);

                String name = pp.name;

                articleViewHolder.titleView.setText(name);

                if (contentType != null) {
                    if (contentType.equals("10")) {
                        // Style 0 is Typeface.NORMAL, so type "10" rows drop any bold title from
                        // the layout.
                        articleViewHolder.titleView.setTypeface(null, 0);
                    }
                }
                final TextView distance = articleViewHolder.distanceView;
                final TextView price = articleViewHolder.fromValue;
                final View distanceIcon = articleViewHolder.kmIcon;
                final TextView priceIcon = articleViewHolder.fromCurrency;
                final View priceBack = articleViewHolder.fromLabel;
                final TextView ratingText = articleViewHolder.ratingValue;
                final View ratingInfo = articleViewHolder.ratingLabel;

                final ImageView imageView = articleViewHolder.image;

                final ImageView priceImage = articleViewHolder.arrowImage;
                final View imageFrame = articleViewHolder.imageFrame;
                final View layout1 = articleViewHolder.layoutFirst;
                final View layout2 = articleViewHolder.layoutSecond;

                final ImageView stars = articleViewHolder.starsImage;
                String imageSource = pp.image;
                // An empty image name hides the image and detail lines, shows the arrow, and ends
                // binding early, so no image is requested.
                if (imageSource.length() == 0) {
                    imageFrame.setVisibility(View.GONE);
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    priceImage.setVisibility(View.VISIBLE);
                    break;
                } else {
                    priceImage.setVisibility(View.GONE);
                    imageFrame.setVisibility(View.VISIBLE);
                    layout1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.VISIBLE);
                }

                int showSecondLine = 0;

                // Negative distances and Integer.MAX_VALUE hide the distance and its icon.
                // Distance does not count toward showing the second line.
                if (pp.distanceMeters >= 0 && pp.distanceMeters < Integer.MAX_VALUE) {
                    distance.setText(app.formatDistance(pp.distanceMeters));

                    distance.setVisibility(View.VISIBLE);
                    distanceIcon.setVisibility(View.VISIBLE);

                } else {
                    distance.setVisibility(View.GONE);
                    distanceIcon.setVisibility(View.GONE);

                }

                double dval;

                ratingText.setVisibility(View.VISIBLE);
                ratingInfo.setVisibility(View.VISIBLE);

                // bookingRate is preferred, with foursquareRate as a fallback. It is shown with one
                // decimal, e.g. 4.0 becomes "4.0". When neither is positive the rating views are
                // hidden.
                dval = pp.bookingRate;
                if (dval > 0) {
                    ratingText.setText(String.format(Locale.ENGLISH, "%1.1f", dval));
                    showSecondLine = 1;
                } else {
                    dval = pp.foursquareRate;
                    if (dval > 0) {
                        ratingText.setText(String.format(Locale.ENGLISH, "%1.1f", dval));
                        showSecondLine = 1;
                    } else {
                        ratingText.setVisibility(View.GONE);
                        ratingInfo.setVisibility(View.GONE);
                    }
                }

                dval = pp.rate;
                if (dval > 0 && dval < 6) {
                    // A rate strictly between 0 and 6 picks the drawable named "star" plus its
                    // integer part, e.g. 4.7 looks up "star4".
                    int id = context.getResources().getIdentifier("star" + (int) pp.rate, "drawable", context.getPackageName());
                    stars.setImageResource(id);
                    stars.setVisibility(View.VISIBLE);
                } else {
                    stars.setVisibility(View.GONE);
                }

                // The price is first scaled by localRate. When the display currency differs, that
                // scaling is undone and currencyRate applied instead, then rounded. For example,
                // price 10, localRate 2, currencyRate 3 gives 20, then round(20 / 2 * 3) = 30.
                dval = pp.bookingPrice;
                if (dval > 0) {
                    dval = dval * app.localRate;
                    if (!app.currencyFrom.equals(app.currencyName)) {
                        dval = Math.round(dval / app.localRate * app.currencyRate);
                    }
                    price.setText(String.format(Locale.ENGLISH, "%1.0f", dval));
                    priceIcon.setText(app.currencyFrom);

                    priceBack.setVisibility(View.VISIBLE);
                    priceIcon.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);

                    showSecondLine = 1;
                } else {
                    priceBack.setVisibility(View.GONE);
                    priceIcon.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                }

                // The second line stays visible only if a rating or a price was shown.
                if (showSecondLine == 0) {
                    layout2.setVisibility(View.GONE);
                }


                String filename = null;

                try {
                    // The image URL is BASE_URL + "/uploads/i/i/" + image. If BASE_URL is
                    // missing from config, the image is left unloaded.
                    filename = app.config.getString("BASE_URL") + "/uploads/i/i/" + imageSource;
                    Picasso.get().load(filename).into(imageView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                String stag = "" + position;
                bannerViewHolder.itemView.setTag(stag);

                // Category-1 rows use the header layout, bound here from the same item list
                // through a BannerViewHolder.
                final PlaceItem place = (PlaceItem) items.get(position);

                bannerViewHolder.rootView.setTag(place);

                String title = place.name;

                bannerViewHolder.titleView.setText(title);

                Resources res = context.getResources();
                // Drawable resource names cannot contain '-', so hyphens in the image name become
                // '_'. An unknown name resolves to id 0, and the resulting lookup failure is
                // caught, which leaves the icon unset.
                String drawablePath = place.image.replace('-','_');
                int iconResId = res.getIdentifier(drawablePath, "drawable", context.getPackageName());
                try {
                    Drawable icon = DrawableCompat.wrap(res.getDrawable(iconResId));
                    int colorOrange = res.getColor(R.color.themeOrange);
                    DrawableCompat.setTint(icon, colorOrange);
                    bannerViewHolder.imageView.setImageDrawable(icon);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types: 2 is the banner or premium row, 1 is a non-clickable header, and any other
        // value is a clickable article row.
        RecyclerView.ViewHolder holder = null;
        View layout;
        switch (viewType) {
            case 2:
                // The ad banner is used only when isConsentGiven() holds and removal of ads was not
                // purchased. Otherwise the premium layout takes the same row.
                if (app.adManager.isConsentGiven() && !app.prefs.getBoolean("removeadspurchased", false)) {
                    layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.articles_list_banner, parent, false);
                    holder = new BannerViewHolder(layout);

                    LinearLayout adplace = (LinearLayout) layout.findViewById(R.id.greklam);

                    BaseAdView adView = new AdView(context);

                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(app.bannerUnitId);

                    adplace.addView(adView);
                    f4.f_2 adRequest = new f4.f_2();

                    adView.a(new f4.g_2(adRequest));

                } else {
                    layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.articles_list_premium, parent, false);
                    holder = new BannerViewHolder(layout);
                }
                break;

            case 1:
                // Inflate header layout
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.articles_list_header, parent, false);
                holder = new BannerViewHolder(layout);
                // Headers are made non-clickable and get no listener, unlike article rows.
                layout.setClickable(false);
                break;
            default:
                // Default (case 0)
                layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.articles_list_row, parent, false);
                holder = new ArticleViewHolder(layout);
                // All article rows share one ChapterClickListener created with this adapter.
                layout.setOnClickListener(clickListener);
                layout.setClickable(true);
                break;

        }
        return holder;
    }

    public final void d() {
    }
}
