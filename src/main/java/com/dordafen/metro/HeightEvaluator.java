package com.dordafen.metro;

import android.animation.IntEvaluator;
import android.animation.TypeEvaluator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates a view's layout height: each evaluated value between the start and end heights is
 * written into the view's layout params.
 */
public final class HeightEvaluator implements TypeEvaluator<Integer> {
    public final View view;
    public final IntEvaluator intEvaluator = new IntEvaluator();

    public HeightEvaluator(View view) {
        this.view = view;
    }

    @Override
    public final Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int height = this.intEvaluator.evaluate(fraction, startValue, endValue);
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        params.height = height;
        this.view.setLayoutParams(params);
        return height;
    }
}
