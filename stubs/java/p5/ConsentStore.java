// Stand-in for UMP's ConsentInformation (p5.u0_2) under the name MainEventHandler uses: ready after an update; settings keep "consent_status".
package p5;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentStore implements com.google.android.ump.ConsentInformation {
    public static final class Settings {
        public final SharedPreferences preferences;

        public Settings(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public final Object lock = new Object();
    public boolean ready;
    public final Settings settings;

    public ConsentStore(Context context) {
        this.settings = new Settings(context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE));
    }
}
