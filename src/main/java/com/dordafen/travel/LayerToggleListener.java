/*
 * Handles a click on one of five AR layer buttons, with layerIndex choosing the branch: 0 places,
 * 1 activities, 2 entertainment, 3 restaurants, and any other value hotels, which flips
 * layerStates[4]. Each branch flips its flag in the fragment's shared layerStates, tints the icon
 * with the active or inactive colour and sets the matching button's background to one of two
 * colours. It then re-derives every bubble's visible flag from layerStates and calls
 * updateDistances to re-sort the bubbles and lay them out again.
 */
package com.dordafen.travel;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Iterator;

import androidx.core.graphics.drawable.DrawableCompat;

public final class LayerToggleListener implements View.OnClickListener {
    /**
     * The layer this button controls; any value other than 0 to 3 acts on layer 4.
     */
    public final int layerIndex;
    public final int activeColor;
    public final ArRadarFragment fragment;
    /**
     * The button's drawable, tinted in place on each click.
     */
    public final Drawable icon;
    public final int inactiveColor;

    public LayerToggleListener(ArRadarFragment arRadarFragment, Drawable drawable, int activeColor, int inactiveColor, int layerIndex) {
        this.layerIndex = layerIndex;
        this.fragment = arRadarFragment;
        this.icon = drawable;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean[] states;
        switch (this.layerIndex) {
            case 0:
                states = this.fragment.layerStates;
                // Example: layerStates starts as {true, true, false, false, false}, so a first
                // click on places sets [0] to false and bubbles with layer 0 get visible = false.
                boolean enabled0 = !states[0];
                states[0] = enabled0;
                if (enabled0) {
                    DrawableCompat.setTint(this.icon, this.activeColor);
                    this.fragment.placesButton.setBackgroundColor(Color.parseColor("#b70f2032"));
                } else {
                    DrawableCompat.setTint(this.icon, this.inactiveColor);
                    this.fragment.placesButton.setBackgroundColor(Color.parseColor("#4d0f2032"));
                }
                // Every bubble is re-synced, not only those of this layer, so after a click each
                // visible flag matches layerStates.
                Iterator iterator0 = this.fragment.poiList.iterator();
                while (iterator0.hasNext()) {
                    SpeechBubbleView bubble0 = (SpeechBubbleView) iterator0.next();
                    // A bubble's layer indexes layerStates, so it must be 0 to 4. This
                    // branch sets only the visible flag, which updateMarkerPositions reads when
                    // laying bubbles out.
                    bubble0.visible = states[bubble0.layer];
                }
                // When a location is known, updateDistances ends by calling updateMarkerPositions,
                // which hides or places bubbles using the new flags.
                this.fragment.updateDistances();
                return;
            case 1:
                states = this.fragment.layerStates;
                boolean enabled1 = !states[1];
                states[1] = enabled1;
                if (enabled1) {
                    DrawableCompat.setTint(this.icon, this.activeColor);
                    this.fragment.activitiesButton.setBackgroundColor(Color.parseColor("#b70f2032"));
                } else {
                    DrawableCompat.setTint(this.icon, this.inactiveColor);
                    this.fragment.activitiesButton.setBackgroundColor(Color.parseColor("#4d0f2032"));
                }
                Iterator iterator1 = this.fragment.poiList.iterator();
                while (iterator1.hasNext()) {
                    SpeechBubbleView bubble1 = (SpeechBubbleView) iterator1.next();
                    boolean shown1 = states[bubble1.layer];
                    bubble1.visible = shown1;
                    // Here the view is also shown or hidden at once, with 0 as View.VISIBLE and 8
                    // as View.GONE; the next layout can still hide a bubble that lies beyond the
                    // radius.
                    bubble1.setVisibility(shown1 ? 0 : 8);
                }
                this.fragment.updateDistances();
                return;
            case 2:
                states = this.fragment.layerStates;
                boolean enabled2 = !states[2];
                states[2] = enabled2;
                if (enabled2) {
                    DrawableCompat.setTint(this.icon, this.activeColor);
                    this.fragment.entertainmentButton.setBackgroundColor(Color.parseColor("#b70f2032"));
                } else {
                    DrawableCompat.setTint(this.icon, this.inactiveColor);
                    this.fragment.entertainmentButton.setBackgroundColor(Color.parseColor("#4d0f2032"));
                }
                Iterator iterator2 = this.fragment.poiList.iterator();
                while (iterator2.hasNext()) {
                    SpeechBubbleView bubble2 = (SpeechBubbleView) iterator2.next();
                    boolean shown2 = states[bubble2.layer];
                    bubble2.visible = shown2;
                    bubble2.setVisibility(shown2 ? 0 : 8);
                }
                this.fragment.updateDistances();
                return;
            case 3:
                states = this.fragment.layerStates;
                boolean enabled3 = !states[3];
                states[3] = enabled3;
                if (enabled3) {
                    DrawableCompat.setTint(this.icon, this.activeColor);
                    this.fragment.restaurantsButton.setBackgroundColor(Color.parseColor("#b70f2032"));
                } else {
                    DrawableCompat.setTint(this.icon, this.inactiveColor);
                    this.fragment.restaurantsButton.setBackgroundColor(Color.parseColor("#4d0f2032"));
                }
                Iterator iterator3 = this.fragment.poiList.iterator();
                while (iterator3.hasNext()) {
                    SpeechBubbleView bubble3 = (SpeechBubbleView) iterator3.next();
                    boolean shown3 = states[bubble3.layer];
                    bubble3.visible = shown3;
                    bubble3.setVisibility(shown3 ? 0 : 8);
                }
                this.fragment.updateDistances();
                return;
            default:
                states = this.fragment.layerStates;
                // Reached for layerIndex 4 and for any value outside 0 to 3.
                boolean enabled4 = !states[4];
                states[4] = enabled4;
                if (enabled4) {
                    DrawableCompat.setTint(this.icon, this.activeColor);
                    this.fragment.hotelsButton.setBackgroundColor(Color.parseColor("#b70f2032"));
                } else {
                    DrawableCompat.setTint(this.icon, this.inactiveColor);
                    this.fragment.hotelsButton.setBackgroundColor(Color.parseColor("#4d0f2032"));
                }
                Iterator iterator4 = this.fragment.poiList.iterator();
                while (iterator4.hasNext()) {
                    SpeechBubbleView bubble4 = (SpeechBubbleView) iterator4.next();
                    boolean shown4 = states[bubble4.layer];
                    bubble4.visible = shown4;
                    bubble4.setVisibility(shown4 ? 0 : 8);
                }
                this.fragment.updateDistances();
                return;
        }
    }
}
