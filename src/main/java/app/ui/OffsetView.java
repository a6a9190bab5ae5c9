/*
 * Chart marker view for the MPAndroidChart library; its content text view is looked up when the
 * view is constructed.
 */
package app.ui;

import android.content.Context;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

public final class OffsetView extends MarkerView {
    public MPPointF cachedOffset;
    public final TextView tvContent = (TextView)findViewById(R.id.tvContent);

    public OffsetView(Context context) {
        super(context);
    }

    // Centres the view horizontally above the point
    @Override
    public final MPPointF getOffset() {
        // The offset uses the view's size at the first call and is kept for every later call; for
        // example, a 100x40 view gives (-50, -40).
        if(this.cachedOffset == null) {
            this.cachedOffset = new MPPointF(-(this.getWidth() / 2), -this.getHeight());
        }

        return this.cachedOffset;
    }
}
