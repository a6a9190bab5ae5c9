/*
 * Relays each finished task result to a listener: errors are wrapped as Kotlin failures, canceled
 * results trigger cancel, and anything else resumes with the value.
 */
package app.forward;

import kotlin.ResultKt;

import listener.ListenerProvider;
import listener.ResultListener;

import task.FlaggedResult;
import task.ResultCallback;
import task.TaskResult;

public final class ResultForwarder implements ResultCallback {
    public final ListenerProvider listener;

    public ResultForwarder(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(TaskResult result) {
        Exception error = result.getError();
        if (error == null) {
            // Results without an error must be FlaggedResult instances, or this cast throws.
            boolean canceled = ((FlaggedResult) result).canceled;
            if (canceled) {
                this.listener.cancel(null);
                return;
            } else {
                this.listener.resume(result.getValue());
                return;
            }
        }
        // The error is wrapped in a Kotlin Result failure, so it arrives through resume rather
        // than cancel.
        this.listener.resume(ResultKt.createFailure(error));
    }
}
