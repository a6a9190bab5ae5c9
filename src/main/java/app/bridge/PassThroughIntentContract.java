package app.bridge;

import android.content.Intent;

import androidx.activity.m_2;

import p5.y_2;

/**
 * Returns the input intent unchanged and pairs any result with its result code.
 */
public final class PassThroughIntentContract extends y_2 {
    @Override
    public final Intent e(m_2 activity, Object input) {
        Intent intent = (Intent) input;
        o6.a_2.h(activity, "context");
        return intent;
    }

    @Override
    public final Object D(Intent intent, int resultCode) {
        return new androidx.activity.result.a_2(intent, resultCode);
    }
}
