/*
 * Row view cache that CurrencyAdapter stores in each row's tag, plus the bound currency code used
 * for the image and the star.
 */
package app.ui;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView image;
    public ImageButton favButton;
    public TextView section;
    public String currencyCode;
}
