// Stand-in for TileView 2's ZoomPanLayout under the R8 name ScrollRunnable gives a TileView (not served).
package r9;

import android.content.Context;

import com.qozix.tileview.widgets.ZoomPanLayout;

public class c_2 extends ZoomPanLayout {
    public c_2(Context context) {
        super(context);
    }
}
