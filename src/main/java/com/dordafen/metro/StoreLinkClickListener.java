package com.dordafen.metro;

import android.content.Intent;
import android.view.View;

/**
 * The route sheet's price button: opens the fare text, as the info tab's fare button does.
 */
public final class StoreLinkClickListener implements View.OnClickListener {
    public final SlideDownView.RouteFragment fragment;

    public StoreLinkClickListener(SlideDownView.RouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.fragment.getContext(), MainInfoText.class);
        intent.putExtra("type", "fare");
        this.fragment.startActivity(intent);
    }
}
