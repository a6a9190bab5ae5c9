// Stand-in for TileView 2's BitmapProvider under the name SchemeActivity uses (not served): loads a tile image from its address through Picasso (served).
package providers;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public final class DefaultBitmapProvider {
    // The two values SchemeActivity hands in, kept as given.
    public final int a;
    public final Object b;

    public DefaultBitmapProvider(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    public void load(String url, ImageView into) {
        Picasso.get().load(url).into(into);
    }
}
