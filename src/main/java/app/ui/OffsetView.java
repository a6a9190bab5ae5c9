package app.ui;

import android.content.Context;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;

public final class OffsetView extends j3.g_2 {
    public r3.c_2 cachedOffset;
    public final TextView tvContent = (TextView)findViewById(R.id.tvContent);

    public OffsetView(Context context) {
        super(context);
    }

    // Centres the view horizontally above the point
    @Override
    public final r3.c_2 getOffset() {
        if(this.cachedOffset == null) {
            // Computed once from the size at the first call. Later size changes are ignored. A
            // 200x80 view gives (-100, -80).
            this.cachedOffset = new r3.c_2(-(this.getWidth() / 2), -this.getHeight());
        }

        return this.cachedOffset;
    }
}
