package com.dordafen.travel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;

import java.util.Random;

/**
 * Confetto generators of the weather backgrounds, picked by kind: 9 makes the falling drops (rain
 * or snowflakes) of a RainWeatherFragment from its rainDropRes image.
 */
public final class WeatherConfettoGenerator implements ConfettoGenerator {
    public final int kind;
    public final Object target;
    // decoded once, on the first drop
    public Bitmap bitmap;

    public WeatherConfettoGenerator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Confetto generateConfetto(Random random) {
        switch (this.kind) {
            case 9:
            default:
                RainWeatherFragment fragment = (RainWeatherFragment) this.target;
                if (this.bitmap == null) {
                    this.bitmap = BitmapFactory.decodeResource(fragment.getResources(), fragment.rainDropRes);
                }
                return new BitmapConfetto(this.bitmap);
        }
    }
}
