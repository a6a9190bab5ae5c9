// Stand-in for StickyScrollView (not served): a plain ScrollView; the code uses it only as a type.
package com.amar.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class StickyScrollView extends ScrollView {
    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
