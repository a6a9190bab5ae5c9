/*
 * Draws one route alternative as a horizontal strip of coloured segments with a dot at each
 * segment end, plus a numbered circle for this alternative and, if another follows, one for the
 * next. The route comes from data if it is set, otherwise from MetroState.sectionList at index.
 * mirrored drops both numbered circles and widens the strip, and any exception ends the frame
 * after its stack trace is printed.
 */
package com.dordafen.metro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Iterator;

public class DiagramView extends View {
    /**
     * Static, so every instance shares these sizes; each draw overwrites them with density-scaled
     * values of 5, 14 and 4 dp.
     */
    public static float strokeWidth = 20.0F;
    public static float dotSize = 56.0F;
    public static float innerDotSize = 16.0F;
    /**
     * Flag 1 is anti-aliasing; this one paint draws the lines, the dots and the number circles
     * alike.
     */
    public final Paint linePaint = new Paint(1);
    public final TextPaint textPaint = new TextPaint();
    public int index;
    public RouteAlternative data = null;
    public float scrollOffset;
    public boolean mirrored = false;

    public DiagramView(Context context, AttributeSet attr) {
        super(context, attr);
        MetroState.getInstance();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        try {
            Rect bounds = new Rect();
            int width = this.getWidth();
            int height = this.getHeight();

            Paint p = this.linePaint;
            p.setStyle(Paint.Style.STROKE);
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, this.getResources().getDisplayMetrics());
            dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0F, this.getResources().getDisplayMetrics());
            innerDotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, this.getResources().getDisplayMetrics());
            p.setStrokeWidth(strokeWidth);

            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0F, this.getResources().getDisplayMetrics());
            float indexCircleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21.0F, this.getResources().getDisplayMetrics());
            float diagramAreaLeft;
            float diagramAreaWidth;
            // Mirrored, half a circle is kept free at each side. Otherwise one circle is kept on
            // the left for this number and one and a half on the right for the next, so a 63 px
            // circle in a width of 1000 gives left 94.5 and width 842.5, then 99.5 and 832.5 after
            // the 5 px padding below.
            if (this.mirrored) {
                diagramAreaLeft = indexCircleSize / 2.0F;
                diagramAreaWidth = (width - indexCircleSize);
            } else {
                float halfCircle = indexCircleSize / 2.0F;
                diagramAreaWidth = width - (indexCircleSize * 2.0F + halfCircle);
                diagramAreaLeft = indexCircleSize + halfCircle;
            }

            diagramAreaWidth -= 10.0F;
            diagramAreaLeft += 5.0F;

            float verticalDivider = height / 2.0F;
            RouteAlternative route = this.data != null ? this.data : (RouteAlternative) MetroState.sectionList.get(this.index);
            // Pixels per diagram unit; when the counts add up to diagramTotal, the last segment
            // ends exactly at the area's right edge.
            float totalScale = diagramAreaWidth / route.diagramTotal;
            route = this.data != null ? this.data : (RouteAlternative) MetroState.sectionList.get(this.index);
            Iterator<String> colorsIterator = route.diagramColor.iterator();
            int i = 0;

            float segmentStartX;
            float segmentEndX;
            // i carries the running sum of earlier counts, so each segment starts where the last
            // one ended, and j keeps diagramCount in step with the colour iterator; counts 3 and 5
            // over a total of 8 cover units 0 to 3 and 3 to 8.
            for (int j = 0; colorsIterator.hasNext(); ++j) {
                String color = colorsIterator.next();
                p.setColor(Color.parseColor("#" + color));
                RouteAlternative diagramData = this.data != null ? this.data : (RouteAlternative) MetroState.sectionList.get(this.index);
                int segmentEnd = i + (Integer) diagramData.diagramCount.get(j);
                segmentStartX = (float) i * totalScale + diagramAreaLeft;
                segmentEndX = (float) segmentEnd * totalScale + diagramAreaLeft;
                canvas.drawLine(segmentStartX, verticalDivider, segmentEndX, verticalDivider, p);
                // drawLine ignores the paint style, so this switch to FILL only matters for the
                // dots.
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(segmentStartX + 5.0F, verticalDivider, dotSize / 2.0F, p);
                canvas.drawCircle(segmentEndX - 5.0F, verticalDivider, dotSize / 2.0F, p);
                // -1 is opaque white, giving each coloured end dot a small white centre.
                p.setColor(-1);
                canvas.drawCircle(segmentStartX + 5.0F, verticalDivider, innerDotSize / 2.0F, p);
                canvas.drawCircle(segmentEndX - 5.0F, verticalDivider, innerDotSize / 2.0F, p);
                i = segmentEnd;
            }

            Paint t = this.textPaint;
            t.setStyle(Paint.Style.FILL);
            t.setAntiAlias(true);
            t.setSubpixelText(true);
            t.setTextSize(textSize);
            t.setColor(-1);
            bounds = new Rect();
            // Only the first character is measured; offsetTo later moves the rect, and only its
            // left and top serve as text coordinates.
            t.getTextBounds("" + (this.index + 1), 0, 1, bounds);
            float textCenterX = t.measureText("" + (this.index + 1));
            p.setStyle(Paint.Style.FILL);
            p.setColor(Color.parseColor("#463af0"));
            float ascent;
            if (!this.mirrored) {
                segmentEndX = indexCircleSize / 2.0F;
                // Top of a vertically centred circle; adding the radius puts its centre at height
                // / 2.
                segmentStartX = (height - indexCircleSize) / 2.0F;
                canvas.drawCircle(segmentEndX, segmentStartX + segmentEndX, segmentEndX, p);
                ascent = t.ascent();
                // ascent is negative, so the baseline sits that far below the circle top.
                bounds.offsetTo((int) ((indexCircleSize - textCenterX) / 2.0F), (int) (segmentStartX - ascent));
                canvas.drawText("" + (this.index + 1), bounds.left, bounds.top, t);
            }

            if (!this.mirrored && MetroState.sectionList.size() > this.index + 1) {
                // The scroll offset, capped at 50 px, pushes the next circle right; its centre
                // lies at width plus offset minus a quarter circle, so part of it falls past the
                // view's right edge.
                segmentEndX = Math.abs(this.scrollOffset);
                if (segmentEndX > 50.0F) {
                    segmentEndX = 50.0F;
                }

                segmentStartX = segmentEndX + (float) this.getWidth();
                segmentEndX = indexCircleSize / 4.0F;
                ascent = indexCircleSize / 2.0F;
                canvas.drawCircle(segmentStartX - segmentEndX, (height - indexCircleSize) / 2.0F + ascent, ascent, p);
                // Shifts the text by the next circle's left edge, so it sits in that circle as the
                // first number sat in its own; the baseline is reused.
                bounds.offsetTo(bounds.left + (int) (segmentStartX - ascent - segmentEndX), bounds.top);
                canvas.drawText("" + (this.index + 2), bounds.left, bounds.top, t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not invalidate, unlike setN and setScrolledBy.
     */
    public void setData(RouteAlternative data) {
        this.data = data;
    }

    public void setN(int i) {
        this.index = i;
        this.invalidate();
    }

    public void setScrolledBy(float dx) {
        this.scrollOffset = dx;
        this.invalidate();
    }
}
