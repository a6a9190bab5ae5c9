package com.dordafen.metro;

/**
 * Swipe handler of MainFav's list: a row swiped either way deletes that favourite.
 */
public final class FavSwipeCallback extends androidx.recyclerview.widget.ItemTouchHelper.Callback {
    public final MainFav fav;
    public FavSwipeCallback( MainFav fav ) {
        super();
        this.fav = fav;
    }

    // A row is swiped away either way; rows are not reordered.
    @Override
    public final int getMovementFlags(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, androidx.recyclerview.widget.ItemTouchHelper.LEFT | androidx.recyclerview.widget.ItemTouchHelper.RIGHT);
    }

    @Override
    public final boolean onMove(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, androidx.recyclerview.widget.RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int direction) {
        this.fav.adapter.removeAt(viewHolder.getAdapterPosition());
    }
}
