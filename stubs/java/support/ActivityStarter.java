// Stand-in for a library activity-start helper under the name ActionClickListener3 uses (its source is not served).
package support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityStarter {
    private ActivityStarter() {
    }

    /** Starts the intent from the context; outside an Activity it starts a new task. */
    public static void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
