package app.bridge;

import android.content.Intent;

import androidx.activity.m_2;
import androidx.activity.result.IntentSenderRequest;

import p5.y_2;

public final class IntentSenderContract extends y_2 {
    @Override
    public final Intent e(m_2 activity, Object input) {
        IntentSenderRequest request = (IntentSenderRequest) input;
        o6.a_2.h(activity, "context");
        // Wraps the request as an extra under a fixed action; the result side returns the data
        // intent with its result code.
        Intent putExtra = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
        o6.a_2.g(putExtra, "Intent(ACTION_INTENT_SEN…NT_SENDER_REQUEST, input)");
        return putExtra;
    }

    @Override
    public final Object D(Intent intent, int resultCode) {
        return new androidx.activity.result.a_2(intent, resultCode);
    }
}
