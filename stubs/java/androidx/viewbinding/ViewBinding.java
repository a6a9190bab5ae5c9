// Stand-in for androidx.databinding:viewbinding (not reachable here): the interface Balloon's generated bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
