/*
 * Declares lookups that read integer settings by key through an Android Context.
 */
package app.display;

import android.content.Context;

public interface ContextLookup {

    int readIntSetting(Context context, String key);

    int readIntSettingStrict(Context context, String key, boolean hidden);
}
