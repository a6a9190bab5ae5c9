/*
 * Feeds the currency picker list. loadCurrencies reads every currency code from the "c" object of
 * AppData.strings, orders the codes with PositionComparator, and builds one list with favourites
 * ahead of the rest, remembering how many favourites lead it. getView binds each row of the
 * visible list to a recycled layout through ViewHolder, showing the code, localized name, an image
 * from assets, section headers and a favourite star. Filtering is handed to CurrencyFilter.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dordafen.currencyconverter.CurrencySelector;
import com.dordafen.travel.seoul.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CurrencyAdapter extends BaseAdapter implements ListAdapter, Filterable {
   public final Activity activity;
   public final AppData data;
   public ArrayList allVals;
   public boolean favoritesOnly;
   public String filterString;
   /**
    * Number of favourite codes at the head of allVals; getView uses it as the position where the
    * "Currencies" header goes.
    */
   public int numFavorites;
   public final Drawable starFilled;
   public final Drawable starEmpty;
   /**
    * List that getView and getCount read; after a successful load it is the allVals list object
    * itself, not a copy.
    */
   public ArrayList filteredVals;

   public CurrencyAdapter(CurrencySelector selector) {
      this.filteredVals = new ArrayList();
      this.favoritesOnly = false;
      this.filterString = "";
      this.data = AppData.getInstance();
      // Runs before activity and the star drawables are assigned, which works because loading
      // reads only AppData and its favourites set.
      this.loadCurrencies();
      this.activity = selector;
      this.starFilled = selector.getResources().getDrawable(2131230989, null);
      this.starEmpty = selector.getResources().getDrawable(2131230962, null);
   }

   // Lists favorite currencies first, then the rest, each ordered by "pos"
   public final void loadCurrencies() {
      this.allVals = new ArrayList<String> ();
      ArrayList entries;
      try {
         // Each key of "c" must map to an object with an int "pos". Any parse failure abandons
         // loading, leaving allVals empty and the adapter with zero rows.
         JSONArray names = AppData.strings.getJSONObject("c").names();
         Map positions = new HashMap<String,Integer> ();

         for(int i = 0; i < names.length(); ++i) {
            String code = names.getString(i);
            positions.put(code, AppData.strings.getJSONObject("c").getJSONObject(code).getInt("pos"));
         }

         entries = new ArrayList(positions.entrySet());
         // Entries are code-to-pos pairs, so the comparator sees each position as the entry's
         // value.
         Collections.sort(entries, new PositionComparator(1, this));
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

      try {
         int index = 0;

         while(true) {
            if (index >= entries.size()) {
               break;
            }

            String code = (String)((Map.Entry)entries.get(index)).getKey();
            // Two passes over the same sorted entries keep the sorted order inside each group.
            // Example: with sorted codes A, B, C and favourite B, the list becomes B, A, C and
            // numFavorites is 1.
            if (this.data.favorites.contains(code)) {
               this.allVals.add(code);
            }

            ++index;
         }

         this.numFavorites = this.allVals.size();
         index = 0;

         while(true) {
            if (index >= entries.size()) {
               break;
            }

            String code = (String)((Map.Entry)entries.get(index)).getKey();
            if (!this.data.favorites.contains(code)) {
               this.allVals.add(code);
            }

            ++index;
         }

         this.filteredVals = this.allVals;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
	public final int getCount() {
      return this.filteredVals.size();
   }

   @Override
   public final Filter getFilter() {
      // A new CurrencyFilter is built on every call.
      return new CurrencyFilter(this, 1);
   }

   @Override
	public final Object getItem(int pos) {
      return (String)this.filteredVals.get(pos);
   }

   @Override
	public final long getItemId(int pos) {
      // Ids are positions in the visible list, so the same currency gets a different id when
      // filtering changes.
      return (long)pos;
   }

   @Override
	public final View getView(int pos, View view, ViewGroup vg) {
      Log.d("a", "Pos: " + pos);
      Activity activity = this.activity;
      ViewHolder holder;
      // Row views are inflated and looked up only when no recycled view is offered; a recycled
      // view reuses the holder stored in its tag.
      if (view == null) {
         view = activity.getLayoutInflater().inflate(R.layout.currency_list, vg, false);
         holder = new ViewHolder();
         holder.title = (TextView)view.findViewById(R.id.title);
         holder.subtitle = (TextView)view.findViewById(R.id.subTitle);
         holder.section = (TextView)view.findViewById(R.id.section);
           holder.image = (ImageView)view.findViewById(R.id.img);
           holder.favButton = (ImageButton) view.findViewById(R.id.favButton);
         view.setTag(holder);
      } else {
         holder = (ViewHolder)view.getTag();
      }

      try {
         // The row's code keys into "c". The title drops every "x" from the id, while currencyCode
         // keeps the id whole, since it names the image file and is checked against favourites.
         JSONObject j = AppData.strings.getJSONObject("c").getJSONObject((String)this.filteredVals.get(pos));
         holder.title.setText(j.getString("id").replace("x", ""));
           TextView namet = holder.subtitle;
         namet.setText(AppData.localizedName(j));
         holder.currencyCode = j.getString("id");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // Hidden first because a recycled row may still show a header from its previous position.
      holder.section.setVisibility(View.GONE);
      // Headers appear only with favoritesOnly off and at least one favourite. Example: with 3
      // favourites, row 0 shows "Favorites" and row 3 shows "Currencies".
      if (!this.favoritesOnly && pos == 0 && this.numFavorites > 0) {
         holder.section.setVisibility(View.VISIBLE);
         holder.section.setText(activity.getResources().getString(R.string.Favorites));
      }

      if (!this.favoritesOnly) {
         if (pos == this.numFavorites && this.numFavorites > 0) {
            holder.section.setVisibility(View.VISIBLE);
            holder.section.setText(activity.getResources().getString(R.string.Currencies));
         }
      }

      try {
         StringBuilder fileName = new StringBuilder();
            fileName.append(holder.currencyCode);
            fileName.append(".png");
            String imageName = fileName.toString();
         // The image is read from app_images/<id>.png in assets; a missing file falls back to the
         // launcher icon.
         InputStream stream = activity.getAssets().open("app_images/" + imageName);
         Bitmap bitmap = BitmapFactory.decodeStream(stream);
         holder.image.setImageBitmap(bitmap);
         stream.close();
      } catch (IOException e) {
         e.printStackTrace();
         Bitmap fallback = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
          holder.image.setImageBitmap(fallback);
      }

      // The star state is read from the selector activity's settings favourites each time the row
      // is bound.
      if (((CurrencySelector)activity).settings.favorites.contains(holder.currencyCode)) {
          holder.favButton.setImageDrawable(this.starFilled);
      } else {
          holder.favButton.setImageDrawable(this.starEmpty);
      }

      // A fresh listener on each bind ties the star button to this holder, whose currencyCode
      // identifies the row currently shown.
      holder.favButton.setOnClickListener(new app.core.ItemClickListener(this, 2, holder));
      return view;
   }
}
