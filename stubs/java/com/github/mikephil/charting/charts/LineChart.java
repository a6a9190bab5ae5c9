// Stand-in for MPAndroidChart's LineChart (not served): keeps the points, x labels and marker, draws the line plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    public final List<Float> values = new ArrayList<>();
    public IAxisValueFormatter xFormatter;
    public MarkerView marker;
    public int highlighted = -1;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.rgb(33, 150, 243));
        paint.setTextSize(28f);
    }

    public void setData(List<Float> data) {
        values.clear();
        values.addAll(data);
        highlighted = -1;
        invalidate();
    }

    public void setXAxisFormatter(IAxisValueFormatter formatter) {
        this.xFormatter = formatter;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public String getXLabel(int index) {
        return xFormatter == null ? String.valueOf(index) : xFormatter.getFormattedValue(index);
    }

    // Selects the point nearest to x and fills the marker's text with its label and value.
    public void highlight(int index) {
        if (index < 0 || index >= values.size()) return;
        highlighted = index;
        if (marker != null) {
            ((TextView) marker.findViewById(R.id.tvContent)).setText(getXLabel(index) + ": " + values.get(index));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift picks a point, x mapped linearly to the nearest index (5 values,
        // 400-px view, x=150: round(1.5)=2); the library chart's default drag and pinch zoom do
        // nothing here.
        if (event.getAction() == MotionEvent.ACTION_UP && values.size() > 1) {
            highlight(Math.round(event.getX() / getWidth() * (values.size() - 1)));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the line and the end x labels; the library chart also draws axes, grid, value
        // circles, legend and description by default.
        if (values.size() < 2) return;
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (float v : values) { min = Math.min(min, v); max = Math.max(max, v); }
        float range = max - min == 0 ? 1 : max - min;
        float w = getWidth(), h = getHeight() - 40;
        for (int i = 1; i < values.size(); i++) {
            float x0 = w * (i - 1) / (values.size() - 1), x1 = w * i / (values.size() - 1);
            float y0 = h - (values.get(i - 1) - min) / range * h, y1 = h - (values.get(i) - min) / range * h;
            canvas.drawLine(x0, y0, x1, y1, paint);
        }
        if (marker != null && highlighted >= 0) {
            // The marker is laid out at its own size and drawn at the point plus its offset.
            marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            MPPointF offset = marker.getOffset();
            float px = w * highlighted / (values.size() - 1), py = h - (values.get(highlighted) - min) / range * h;
            canvas.save();
            canvas.translate(px + offset.x, py + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
        canvas.drawText(getXLabel(0), 0, getHeight() - 5, paint);
        String last = getXLabel(values.size() - 1);
        canvas.drawText(last, w - paint.measureText(last), getHeight() - 5, paint);
    }
}
