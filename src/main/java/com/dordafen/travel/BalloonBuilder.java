/*
 * Holds one Balloon.Builder that every setter writes into, so a caller can configure the tooltip
 * through these methods in any order and then call build to get the Balloon made from whatever has
 * been set so far. The argument-free setters fix one style value each, and the others pass the
 * caller's value straight through.
 */
package com.dordafen.travel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleOwner;

import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;

/**
 * The article screen's feature tooltip: a Balloon builder whose setters without arguments apply
 * the one tooltip style the screen uses; text, colours, icon and owner come from the caller.
 */
public final class BalloonBuilder {
    /**
     * Created once in the constructor and never replaced, so settings from all setters build up on
     * this one builder until build is called.
     */
    public final Balloon.Builder builder;

    public BalloonBuilder(Context context) {
        this.builder = new Balloon.Builder(context);
    }

    public final void setArrowSize() {
        this.builder.setArrowSize(10);
    }

    public final void setArrowPosition() {
        // 0.5 places the arrow at the middle of the balloon's edge.
        this.builder.setArrowPosition(0.5f);
    }

    public final void setArrowOrientation() {
        // BOTTOM puts the arrow on the balloon's lower side, pointing down at its anchor.
        this.builder.setArrowOrientation(ArrowOrientation.BOTTOM);
    }

    public final void setWidthRatio() {
        // The balloon takes 0.6 of the screen width rather than sizing itself to its text.
        this.builder.setWidthRatio(0.6f);
    }

    public final void setPadding() {
        this.builder.setPadding(8);
    }

    public final void setTextSize() {
        this.builder.setTextSize(14f);
    }

    public final void setCornerRadius() {
        this.builder.setCornerRadius(6f);
    }

    public final void setIconSize() {
        this.builder.setIconSize(20);
    }

    public final void setAlpha() {
        this.builder.setAlpha(0.9f);
    }

    public final void setBalloonAnimation() {
        this.builder.setBalloonAnimation(BalloonAnimation.FADE);
    }

    public final void setText(CharSequence text) {
        this.builder.setText(text);
    }

    public final void setTextColor(int color) {
        this.builder.setTextColor(color);
    }

    public final void setIconDrawable(Drawable icon) {
        this.builder.setIconDrawable(icon);
    }

    public final void setBackgroundColor(int color) {
        this.builder.setBackgroundColor(color);
    }

    public final void setLifecycleOwner(LifecycleOwner owner) {
        this.builder.setLifecycleOwner(owner);
    }

    /**
     * Only the setters the caller actually called take effect; any style setter left out keeps the
     * library's default.
     */
    public final Balloon build() {
        return this.builder.build();
    }
}
