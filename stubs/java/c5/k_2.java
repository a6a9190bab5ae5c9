// Stand-in for UMP's ConsentDebugSettings.Builder (R8 name): d is the debug geography (1 = EEA), e the test device ids.
package c5;

import android.content.Context;

import java.util.ArrayList;

public final class k_2 {
    public final Context c;
    public int d;
    public final Object e = new ArrayList<String>();

    public k_2(Context context) {
        this.c = context;
    }

    public final b0.f_2 a() {
        return new b0.f_2(this.d, new ArrayList<String>((ArrayList<String>) this.e));
    }
}
