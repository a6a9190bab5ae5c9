package com.dordafen.metro;

import android.widget.TextView;

/**
 * Row views keep this as their tag. rowKey records which position the row shows.
 */
public final class RowHolder {

    public TextView nameView;
    public String rowKey;

}
