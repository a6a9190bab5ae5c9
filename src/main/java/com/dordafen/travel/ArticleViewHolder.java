/*
 * Holds the views of one article row in a RecyclerView list. Each view is looked up once by id
 * when the holder is built, so binding code can set the image, title, distance, rating and price
 * views without searching the layout again.
 */
package com.dordafen.travel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.travel.seoul.R;

public final class ArticleViewHolder extends RecyclerView.ViewHolder
{
  public final View root;
  public final FrameLayout imageFrame;
  public final ImageView image;
  public final TextView titleView;
  public final TextView distanceView;
  public final TextView ratingLabel;
  public final TextView ratingValue;
  public final TextView fromLabel;
  public final TextView fromCurrency;
  public final TextView fromValue;
  public final ImageView kmIcon;
  public final ImageView starsImage;
  public final LinearLayout layoutFirst;
  public final LinearLayout layoutSecond;
  public final ImageView arrowImage;

  /**
   * Each id must exist in the inflated row layout; a missing id leaves the field null, and a view
   * of another type makes its cast throw ClassCastException.
   */
  public ArticleViewHolder(View itemView) {
    super(itemView);

    root = itemView;
    image = (ImageView)itemView.findViewById(R.id.img);
    imageFrame = (FrameLayout)itemView.findViewById(R.id.imgframe);
    starsImage = (ImageView)itemView.findViewById(R.id.stars);
    titleView = (TextView)itemView.findViewById(R.id.title);
    kmIcon = (ImageView)itemView.findViewById(R.id.km_img);
    distanceView = (TextView)itemView.findViewById(R.id.km);

    ratingLabel = (TextView)itemView.findViewById(R.id.rating_label);
    ratingValue = (TextView)itemView.findViewById(R.id.rating_val);
    fromLabel = (TextView)itemView.findViewById(R.id.from_label);
    fromCurrency = (TextView)itemView.findViewById(R.id.from_curr);
    fromValue = (TextView)itemView.findViewById(R.id.from_val);
    layoutFirst = (LinearLayout)itemView.findViewById(R.id.l1);
    layoutSecond = (LinearLayout)itemView.findViewById(R.id.l2);
    arrowImage = (ImageView)itemView.findViewById(R.id.arr);
  }
}
