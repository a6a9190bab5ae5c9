/*
 * Hands the caller's Intent through unchanged as the launch intent and wraps the result code and
 * data in an ActivityResult.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

public final class PassThroughIntentContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context activity, Object input) {
        Intent intent = (Intent) input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
        // The same Intent object is returned without copying.
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
