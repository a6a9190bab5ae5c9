// Stand-in for Google Maps' BitmapDescriptor under the name TabMap uses (play-services-maps is not served): a marker icon from a resource or a bitmap.
package icons;

import android.graphics.Bitmap;

public class MapCallback {
    public final int resourceId;
    public final Bitmap bitmap;

    public MapCallback(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
