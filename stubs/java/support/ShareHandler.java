// Stand-in for a library share-button handler under the name ActionClickListener3 uses (its source is not served): it holds the Context the share chooser starts from.
package support;

import android.content.Context;

public class ShareHandler {
    public final Context context;

    public ShareHandler(Context context) {
        this.context = context;
    }
}
