/*
 * Draws a circular radar: a faint disc, a wedge for the camera's field of view around the current
 * azimuth, and a white dot for each visible point of interest inside the range set on the
 * fragment's seek bar. All data comes from state at draw time, so only the disc appears until
 * state is set.
 */
package com.dordafen.travel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

class RadarView extends View {

    public int size = 150;
    public final android.graphics.Paint paint = new android.graphics.Paint(Paint.ANTI_ALIAS_FLAG);
    public ArRadarFragment state;

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        size = getWidth();
        android.graphics.Paint paint = this.paint;
        paint.setColor(0x330E8C0E);
        paint.setStyle(android.graphics.Paint.Style.FILL);
        canvas.drawCircle((int)(size / 2), (int)(size / 2), (int)(size / 2), paint);
        if (state != null) {
            paint.setColor(0x800E8C0E);
            // Canvas angles start at three o'clock while bearings start at north, hence the 90°
            // shift, and the wedge is centred on the azimuth.
            canvas.drawArc(new RectF(0, 0, size, size), (float) (state.azimuth - 90.0f) - state.horizontalViewAngle / 2.0f, state.horizontalViewAngle, true, paint);
            // Pixels per metre, so the range of progress × 100 m fills the radius. At width 300
            // with progress 5, the scale is 150 / 500 = 0.3, and a point 200 m due east lands at
            // (210, 150).
            double scale = (((double)size / 2.0) / (state.radiusSeekBar.getProgress() * 100));
            paint.setColor(Color.WHITE);
            for (SpeechBubbleView bubble : (ArrayList<SpeechBubbleView>) state.poiList) {
                if (!bubble.visible) continue;
                if (!(bubble.distance < state.radiusSeekBar.getProgress() * 100)) continue;
                double angle = (float)Math.toRadians(bubble.bearing - 90f);
                Math.cos(angle);
                // The bearing is in degrees and the distance in metres, both measured from the
                // center.
                float x = (int)(size / 2) + (float)(Math.cos(angle) * bubble.distance * scale);
                float y = (int)(size / 2) + (float)(Math.sin(angle) * bubble.distance * scale);
                canvas.drawCircle(x, y, 2, paint);
            }
        }
    }
}
