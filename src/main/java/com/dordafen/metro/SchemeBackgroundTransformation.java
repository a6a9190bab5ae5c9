package com.dordafen.metro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.dordafen.travel.seoul.R;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation for the scheme's background picture: washes it out towards the scheme
 * background colour so the lines drawn over it stay readable.
 */
public final class SchemeBackgroundTransformation implements Transformation {
    public final Context context;

    public SchemeBackgroundTransformation(Context context) {
        this.context = context;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(this.context, R.color.schemeBG));
        // 80 % of the scheme colour over the picture
        paint.setAlpha(204);
        canvas.drawRect(0, 0, result.getWidth(), result.getHeight(), paint);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public final String key() {
        return "schemeBackground";
    }
}
