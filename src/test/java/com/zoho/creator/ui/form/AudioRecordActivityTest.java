/*
 * Checks the audio recorder activity, started by class name with an AudioRequest, as a form field
 * would start it. openRecorder sets the persistence and current application and registers
 * default-answering UI helpers. It grants the microphone permission and builds the activity from a
 * request of 90000 ms with a file in the cache directory. The tests click record, wait until
 * recording starts, click stop and read the result. A normal stop returns RESULT_OK with the
 * target path and file name. When the recorder's stop throws, the result is RESULT_CANCELED.
 * waitFor idles the main looper in short sleeps because recording and finishing happen
 * asynchronously.
 */
package com.zoho.creator.ui.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseDelegate;
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.base.staterestoration.SessionManagement;
import com.zoho.creator.ui.form.audio.AudioRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import unnamed.BidiCache;

/**
 * The audio recorder, opened by class name as the form's audio field opens it: it shows the allowed
 * time, records on the record button and, on stop, returns the target file to the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AudioRecordActivityTest {

    @Test
    public void recordsAndReturnsTheTargetFile() throws Exception {
        AudioRecordActivity activity = openRecorder("note.m4a");
        // The allowed time comes from the request's 90000 ms: 90000 / 1000 = 90 s, which is shown
        // as 1:30.
        assertEquals("1:30", ((TextView) activity.findViewById(R.id.durationTimerTextView)).getText().toString());

        activity.findViewById(R.id.recordBtnLayout).performClick();
        // After the click the record button is hidden and the recording layout shown, which
        // happens before recording itself has started.
        assertEquals(View.GONE, activity.findViewById(R.id.recordBtnLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recordingStateLayout).getVisibility());
        waitFor(activity::isRecording);

        activity.findViewById(R.id.stopButtonLayout).performClick();
        waitFor(activity::isFinishing);
        Intent result = org.robolectric.Shadows.shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        // The returned path is the same cache-directory file that openRecorder put into the
        // request.
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.m4a").getPath(), result.getStringExtra("AUDIO_TARGET_FILE"));
        assertEquals("note.m4a", result.getStringExtra("AUDIO_FILE_NAME"));
    }

    @Test
    public void aStopThatFailsBeforeAnythingWasSavedReturnsNoFile() throws Exception {
        AudioRecordActivity activity = openRecorder("short.m4a");
        activity.findViewById(R.id.recordBtnLayout).performClick();
        waitFor(activity::isRecording);
        // Stopped right after it started, the recorder has no audio yet and its stop fails, as
        // MediaRecorder.stop does on a device.
        java.lang.reflect.Field recorder = AudioRecordActivity.class.getDeclaredField("mMediaRecorder");
        recorder.setAccessible(true);
        // Swapped in only after recording has started, so the replacement's throwing stop is the
        // one the stop button reaches.
        recorder.set(activity, new android.media.MediaRecorder() {
            @Override
            public void stop() {
                throw new RuntimeException("stop failed");
            }
        });
        activity.findViewById(R.id.stopButtonLayout).performClick();
        waitFor(activity::isFinishing);
        // A stop that throws leads the activity to finish with RESULT_CANCELED and no file.
        assertEquals(Activity.RESULT_CANCELED, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }

    private AudioRecordActivity openRecorder(String fileName) {
        Application app = RuntimeEnvironment.getApplication();
        SessionManagement.persistence = new BidiCache(app);
        // A current application is set before the activity starts, because the recorder screen
        // reads it while it is being built.
        ZOHOCreator.setCurrentApplication(new ZCApplication("jane", "Visits", "visits"));
        // The app registers these helpers at start; the toolbar only asks them for defaults here.
        InvocationHandler defaults = (proxy, method, args) -> method.getReturnType() == String.class ? "Application"
                : method.getReturnType() == boolean.class ? (Object) false : method.getReturnType() == int.class ? (Object) 0 : null;
        // Each helper is a dynamic proxy whose methods answer by return type: String gives
        // "Application", boolean gives false, int gives 0, anything else gives null. The (Object)
        // casts make both branches references, so the nested conditional is typed Object.
        ClassLoader loader = getClass().getClassLoader();
        ZCBaseDelegate.register(UIProjectHelper.class, (UIProjectHelper) Proxy.newProxyInstance(loader, new Class<?>[]{UIProjectHelper.class}, defaults));
        ZCBaseDelegate.register(ApplicationUIHelper.class, (ApplicationUIHelper) Proxy.newProxyInstance(loader, new Class<?>[]{ApplicationUIHelper.class}, defaults));

        // The user allows the microphone when the recorder asks.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        AudioRequest request = new AudioRequest();
        // Duration is in milliseconds; 90000 gives the 1:30 checked in the first test.
        request.setDuration(90000);
        request.setAudioTitle("Voice note");
        request.setAudioFieldId("Voice_note");
        request.setTargetFilePath(new File(app.getCacheDir(), fileName).getPath());
        request.setAudioFileName(fileName);
        Intent intent = new Intent();
        // Started by class name, not by class literal, which is how the form's audio field is
        // described as opening it.
        intent.setClassName(app, "com.zoho.creator.ui.form.AudioRecordActivity");
        intent.putExtra("AUDIO_RECORD_PROPERTIES", request);
        return Robolectric.buildActivity(AudioRecordActivity.class, intent).setup().get();
    }

    private interface Condition { boolean met(); }

    private static void waitFor(Condition condition) throws InterruptedException {
        // Tries at most 100 rounds of idling and a 20 ms sleep, about 2 s, then asserts the
        // condition once more so that a timeout fails the test.
        for (int i = 0; i < 100 && !condition.met(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.met());
    }
}
