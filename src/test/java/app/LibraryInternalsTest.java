/*
 * Robolectric runs these tests against the application context and ShadowLog, with no activity
 * started. Each test builds its subject directly, feeds it a known input and asserts on the
 * output. The helpers logsFor, settings and Recorder turn a Logger, a SettingsParcel or a
 * ResultListener into something a test can count or inspect.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.bridge.IntentSenderContract;
import app.display.ViewState;
import app.forward.ResultForwarder;
import app.parcel.SettingsParcel;
import app.state.Logger;
import listener.ResultListener;
import task.FlaggedResult;

/** The intent contracts, Logger's thresholds, ViewState from settings and ResultForwarder. */
@RunWith(RobolectricTestRunner.class)
public class LibraryInternalsTest {
    @Test
    public void intentSenderContractWrapsTheRequest() {
        Context context = RuntimeEnvironment.getApplication();
        // A PendingIntent needs a mutability flag on newer Android versions; IMMUTABLE is enough
        // here because nothing fills in the intent later.
        PendingIntent pending = PendingIntent.getActivity(context, 0, new Intent("x"), PendingIntent.FLAG_IMMUTABLE);
        IntentSenderRequest request = new IntentSenderRequest.Builder(pending).build();
        Intent intent = new IntentSenderContract().createIntent(context, request);
        assertEquals("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST", intent.getAction());
        // Compares the IntentSender rather than the request object, so the check holds whether the
        // extra comes back as the same instance or as a copy.
        assertEquals(request.getIntentSender(), ((IntentSenderRequest) intent.getParcelableExtra(
                "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST")).getIntentSender());
        Intent data = new Intent("done");
        ActivityResult result = (ActivityResult) new IntentSenderContract().parseResult(Activity.RESULT_OK, data);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        assertSame(data, result.getData());
    }

    /**
     * Emits one message at each of the four levels, then counts how many reached tag T. The log is
     * cleared first, so the count covers only these four calls.
     */
    private static int logsFor(Logger logger) {
        ShadowLog.clear();
        logger.debug("T", "d");
        logger.info("T", "i");
        logger.warn("T", "w", new RuntimeException("first"), new RuntimeException("second"));
        logger.error("T", "e");
        return ShadowLog.getLogsForTag("T").size();
    }

    @Test
    public void loggerLevelThresholds() {
        // The thresholds follow android.util.Log's numbers (DEBUG 3, INFO 4, WARN 5, ERROR 6), and
        // a message is logged only at or above the threshold. So 3 keeps all four messages, 5
        // keeps warn and error, and 7 keeps none.
        assertEquals(4, logsFor(new Logger(3)));
        assertEquals(3, logsFor(new Logger(4)));
        assertEquals(2, logsFor(new Logger(5)));
        assertEquals(1, logsFor(new Logger(6)));
        assertEquals(0, logsFor(new Logger(7)));
        // Rerun at threshold 5 so that the first entry under T is the warn call, the only one
        // given throwables.
        logsFor(new Logger(5));
        // Only the first throwable is passed on.
        assertEquals("first", ShadowLog.getLogsForTag("T").get(0).throwable.getMessage());
        // tagFor prefixes WM- and keeps the first 20 characters of the name, giving 23 characters,
        // which is Android's long-standing tag length limit.
        assertEquals("WM-abcdefghijklmnopqrst", Logger.tagFor("abcdefghijklmnopqrstuvwxy"));
    }

    private static SettingsParcel settings(boolean three, boolean two, boolean zero) {
        // Only the eighth to tenth arguments vary. The second argument, 8, and the fifth, 5, are
        // the values the offset assertions expect.
        return new SettingsParcel("s", 8, 0, false, 5, 0, null, three, two, zero, false, false, false, false, false);
    }

    @Test
    public void viewStateFromSettings() {
        // These assertions fix the mode choice: the first flag gives 3; otherwise the second gives
        // 2; otherwise the third gives 0; and no flag gives 1. In mode 3, offsetX is 0.
        ViewState plain = ViewState.fromSettings(settings(false, false, false));
        assertEquals(1, plain.mode);
        assertEquals(5, plain.offsetX);
        assertEquals(8, plain.offsetY);
        ViewState special = ViewState.fromSettings(settings(true, true, true));
        assertEquals(3, special.mode);
        assertEquals(0, special.offsetX);
        assertTrue(special.isSpecialMode());
        assertEquals(2, ViewState.fromSettings(settings(false, true, true)).mode);
        assertEquals(0, ViewState.fromSettings(settings(false, false, true)).mode);
    }

    /** Records what the forwarder hands on. */
    static final class Recorder implements ResultListener {
        final List<Object> resumed = new ArrayList<>();
        final List<Throwable> canceled = new ArrayList<>();

        @Override
        public void resume(Object value) {
            this.resumed.add(value);
        }

        @Override
        public void cancel(Throwable cause) {
            this.canceled.add(cause);
        }
    }

    @Test
    public void resultForwarderSuccessFailureAndCancel() {
        Recorder recorder = new Recorder();
        FlaggedResult done = new FlaggedResult();
        done.value = "value";
        new ResultForwarder(recorder).onResult(done);
        assertEquals("value", recorder.resumed.get(0));

        FlaggedResult failed = new FlaggedResult();
        failed.error = new IllegalStateException("boom");
        // An error wins over the cancel flag and resumes with a failed Result.
        failed.canceled = true;
        new ResultForwarder(recorder).onResult(failed);
        Object failure = recorder.resumed.get(1);
        // A failure arrives through resume as a Kotlin Result, so throwOnFailure rethrows the
        // stored exception.
        assertThrows(IllegalStateException.class, () -> kotlin.ResultKt.throwOnFailure(failure));

        FlaggedResult canceled = new FlaggedResult();
        canceled.canceled = true;
        new ResultForwarder(recorder).onResult(canceled);
        assertEquals(1, recorder.canceled.size());
        // The cancel passes a null cause, and resumed stays at two, so this cancel did not also
        // resume.
        assertNull(recorder.canceled.get(0));
        assertEquals(2, recorder.resumed.size());
    }
}
