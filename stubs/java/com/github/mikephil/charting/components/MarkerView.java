// Stand-in for MPAndroidChart's MarkerView (not served) with the app's marker layout inlined: a box holding tvContent.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context) {
        super(context);
        TextView content = new TextView(context);
        content.setId(R.id.tvContent);
        addView(content);
    }

    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }
}
