/*
 * Turns an IntentSenderRequest into an Intent carrying a fixed action with the request as an
 * extra, and wraps the returned code and data in an ActivityResult. Input of any other type fails
 * with a ClassCastException.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.IntentSenderRequest;

public final class IntentSenderContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context activity, Object input) {
        IntentSenderRequest request = (IntentSenderRequest) input;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
        // The launcher relies on this action and extra key to find the request.
        Intent putExtra = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_INTENT_SEN…NT_SENDER_REQUEST, input)");
        return putExtra;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // Every result code, including cancellation, is passed through unchanged.
        return new ActivityResult(resultCode, intent);
    }
}
