package app.core;

import android.view.View;

import app.ui.AppData;
import app.ui.CurrencyAdapter;
import app.ui.ViewHolder;

/**
 * The app's click listeners, picked by kind (each helper adds its own kinds): 2 toggles a currency
 * favourite in the picker; 3/4 open a metro station's scheme; 6 opens the article of the map's
 * info window.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ItemClickListener(Object target, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                CurrencyAdapter adapter = (CurrencyAdapter) this.target;
                String code = ((ViewHolder) this.arg).currencyCode;
                if (!adapter.data.favorites.remove(code)) {
                    adapter.data.favorites.add(code);
                }
                AppData.saveFavorites();
                // Rebuilds the order (favourites first), then keeps the current text filter.
                adapter.loadCurrencies();
                adapter.getFilter().filter(adapter.filterString);
                return;
            }
            case 6: {
                // the map's info window: opens the tapped place's article in its chapter
                com.dordafen.travel.TabMap tabMap = (com.dordafen.travel.TabMap) this.target;
                String id = String.valueOf(((com.dordafen.travel.PlaceItem) this.arg).id);
                android.content.Intent intent = new android.content.Intent(tabMap.context, com.dordafen.travel.Article.class);
                intent.putExtra("article", tabMap.app.getDatabase().getArticleJson(id));
                intent.putExtra("chapter", (String) tabMap.newsChapterIds.get(id));
                tabMap.context.startActivity(intent);
                return;
            }
            case 3:
            case 4: {
                // 3 the scheme tab's, 4 the map tab's station card: opens the station's scheme
                androidx.fragment.app.Fragment host = (androidx.fragment.app.Fragment) this.target;
                android.content.Intent intent = new android.content.Intent(host.getContext(), com.dordafen.metro.SchemeActivity.class);
                intent.putExtra("id", ((org.json.JSONObject) this.arg).optString("station_id"));
                host.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }
}
