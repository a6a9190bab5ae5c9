package androidx.appcompat.widget;

import android.view.View;

import app.ui.AppData;
import app.ui.CurrencyAdapter;
import app.ui.ViewHolder;

/**
 * The app's click listeners, picked by kind (each helper adds its own kinds): 2 toggles a currency
 * favourite in the picker.
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public c_2(Object target, int kind, Object arg) {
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
            default:
                return;
        }
    }
}
