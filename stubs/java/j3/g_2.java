// Stand-in for MPAndroidChart's MarkerView (R8 name j3.g_2) with the app's marker layout inlined: a box holding tvContent.
package j3;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordafen.travel.seoul.R;

public class g_2 extends RelativeLayout {

    public g_2(Context context) {
        super(context);
        TextView content = new TextView(context);
        content.setId(R.id.tvContent);
        addView(content);
    }

    public r3.c_2 getOffset() {
        return new r3.c_2(0, 0);
    }
}
