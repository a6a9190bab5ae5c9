package com.dordafen.metro;

/**
 * Keeps the MainFav it was given and defines nothing else.
 */
public final class FavAdapter extends androidx.recyclerview.widget.w_2 {
    public final MainFav fav;
    public FavAdapter( MainFav fav ) {
        super();
        this.fav = fav;
    }
}
