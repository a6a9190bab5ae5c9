// Stand-in for TileView 2's ZoomPanLayout under the R8 name ScrollRunnable gives the scheme screen's view (not served).
package b9;

import android.content.Context;

import com.qozix.tileview.widgets.ZoomPanLayout;

public class b_2 extends ZoomPanLayout {
    public b_2(Context context) {
        super(context);
    }
}
