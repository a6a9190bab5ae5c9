/*
 * Round radar view for an ArFragment: a translucent disc, a brighter sector for the field of view,
 * and a white dot for each of the fragment's radarPoints within range. Everything is recomputed
 * from the fragment's fields on each draw.
 */
package com.dordafen.metro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

@SuppressWarnings("UnusedDeclaration")
class RadarView extends View {

    public ArFragment arFragment;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int size = 150;

    public RadarView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void draw(final Canvas canvas) {

        super.draw(canvas);

        // Only the width is read, so the disc and sector fill a width-sized square from the
        // top-left.
        size = getWidth();

        paint.setColor(0x330E8C0E);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);
        if (arFragment != null) {

            paint.setColor(0x800E8C0E);

            // Canvas angles start at 3 o'clock, so subtracting 90 moves zero to the top, and
            // starting half a sweep early centres the sector on angleOffset. Example: angleOffset
            // 0 and vAngle 60 give a start of -120 and a sweep of 60, centred straight up.
            canvas.drawArc(new RectF(0, 0, size, size), arFragment.angleOffset.floatValue() - 90 - (arFragment.vAngle) / 2, arFragment.vAngle, true, paint);

            // Pixels per distance unit: the radius covers progress * 100
            final double pixelsPerUnit = (size / 2.0) / (arFragment.distanceSeekBar.getProgress() * 100);

            paint.setColor(0xffffffff);

            for (final RouteBubble point : arFragment.radarPoints) {

                // Only points whose distance lies inside the radius are drawn. Example: width 300
                // and progress 5 give pixelsPerUnit = 150 / 500 = 0.3 px per unit.
                if (point.distance < arFragment.distanceSeekBar.getProgress() * 100) {

                    // bearing is in degrees, shifted by 90 like the sector above.
                    final double angle = (float) Math.toRadians(point.bearing - 90);
                    // Example with width 300 and 0.3 px per unit: distance 200 at bearing 90 gives
                    // angle 0, so x = 150 + 60 = 210 and y = 150.
                    final float x = (size / 2) + (float) (point.distance * Math.cos(angle) * pixelsPerUnit);
                    final float y = (size / 2) + (float) (point.distance * Math.sin(angle) * pixelsPerUnit);

                    canvas.drawCircle(x, y, 2, paint);
                }
            }
        }
    }
}
