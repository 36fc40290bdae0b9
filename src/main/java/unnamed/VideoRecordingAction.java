/*
 * Runs one camera-screen action chosen by the actionId given at construction, working on the
 * activity's CameraPreviewController. Actions 0 and 1 show error toasts. Action 2 starts a
 * recording or advances the current one based on the controller's last record event, and 3 closes
 * and clears the current recording. Action 4 toggles flash, and any other id cycles to the next
 * video quality. Every action except the toasts requires a non-null controller, and the branches
 * share the controller's uiState and recording fields.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.camera.ComposeVideoActivity;
import com.zoho.creator.ui.camera.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class VideoRecordingAction implements a27 {
    /**
     * Selects the branch in invoke: 0 to 4 are distinct actions, and any other value runs the
     * quality-cycling default.
     */
    public final int actionId;
    public final ComposeVideoActivity activity;

    public VideoRecordingAction(ComposeVideoActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Returns vlg.a when a branch completes. It returns null in two cases, both in case 2: when
     * the recording is already stopped, and when a recording is already pending or active.
     */
    @Override
    public final Object invoke() {
        int actionId = this.actionId;
        vlg result = null;
        ComposeVideoActivity activity = this.activity;
        switch (actionId) {
            case 0:
                {
                    int initialInt = ComposeVideoActivity.INITIAL_INT;
                    int form_error_failedtorecordvideo = R.string.form_error_failedtorecordvideo;
                    ZCToast.makeText(activity.getApplicationContext(), activity.getString(form_error_failedtorecordvideo), 0).show();
                    return vlg.a;
                }
            case 1:
                {
                    int initialInt = ComposeVideoActivity.INITIAL_INT;
                    int form_mediafield_message_maximumdurationlimitexceeded = R.string.form_mediafield_message_maximumdurationlimitexceeded;
                    ZCToast.makeText(activity.getApplicationContext(),
                            activity.getString(form_mediafield_message_maximumdurationlimitexceeded), 0).show();
                    return vlg.a;
                }
            case 2:
                {
                    // A missing controller never reaches the code below: ug8.j0 receives the field
                    // name, and if it returns, throw null raises a NullPointerException.
                    CameraPreviewController controller = activity.controller;
                    if (controller == null) {
                        ug8.j0("controller");
                        throw null;
                    }
                    // The last record event picks the step. None or an h1h starts a new recording,
                    // k1h and j1h call c() on the current recording, and i1h resumes it. A null
                    // recording makes the last three steps do nothing.
                    m1h lastEvent = controller.lastRecordEvent;
                    // errorCode starts at 5, and every recorder branch that completes without an
                    // IOException resets it to 0. Only a caught IOException leaves it nonzero for
                    // the failed-recording path below. break handled jumps straight to the vlg.a
                    // return.
                    int errorCode = 5;
                    handled: {
                        if (lastEvent != null && !(lastEvent instanceof h1h)) {
                            if (lastEvent instanceof k1h) {
                                f4d recording = controller.recording;
                                if (recording != null) {
                                    recording.c();
                                }
                            } else if (lastEvent instanceof i1h) {
                                // Resume the paused recording
                                f4d recording = controller.recording;
                                if (recording != null) {
                                    // A recording whose flag a is already set is refused: the
                                    // message goes to wg1.p, and invoke returns null without
                                    // touching the recorder.
                                    if (recording.a.get()) {
                                        wg1.p("The recording has been stopped.");
                                        return result;
                                    }
                                    c4d recorder = recording.b;
                                    Object lock;
                                    lock = recorder.i;
                                    // The recorder's lock i guards its state l and its p and o
                                    // records. The start path below holds the same lock, so the
                                    // check and the transition cannot interleave with it.
                                    synchronized (lock) {
                                        // Only a recording that c4d.s matches against the
                                        // recorder's p or o record is resumed. Any other recording
                                        // skips to the call to ug8.n0 and changes nothing.
                                        if (c4d.s(recording, recorder.p) || c4d.s(recording, recorder.o)) {
                                            // Ordinal 5 moves to RECORDING and queues an r3d task
                                            // for the active record o on executor d. Ordinal 2
                                            // moves to PENDING_RECORDING, ordinals 0 and 3 throw
                                            // IllegalStateException, and any other ordinal leaves
                                            // the state as it is.
                                            int ordinal = recorder.l.ordinal();
                                            if (ordinal != 0) {
                                                if (ordinal == 5) {
                                                    recorder.F(b4d.RECORDING);
                                                    xa1 activeRecord = recorder.o;
                                                    recorder.d.execute(new r3d(recorder, activeRecord, 0));
                                                    break handled;
                                                }
                                                if (ordinal == 2) {
                                                    recorder.F(b4d.PENDING_RECORDING);
                                                    break handled;
                                                }
                                                if (ordinal != 3) {
                                                    break handled;
                                                }
                                            }
                                            throw new IllegalStateException("Called resume() from invalid state: "
                                                    + recorder.l);
                                        }
                                        Objects.toString(recording.d);
                                        ug8.n0("Recorder");
                                    }
                                }
                            } else if (lastEvent instanceof j1h) {
                                f4d recording = controller.recording;
                                if (recording != null) {
                                    recording.c();
                                }
                            }
                        } else {
                            // No recording in progress: start a new one
                            Context context = controller.context;
                            // Starting needs both a context and a videoCapture; if either is null,
                            // the action completes with vlg.a and nothing else happens.
                            if (context != null) {
                                xxg videoCapture = controller.videoCapture;
                                if (videoCapture != null) {
                                    String folder = controller.storageFolder;
                                    // getClass here and on later values throws a
                                    // NullPointerException early when the value is null.
                                    folder.getClass();
                                    // The name is video_ plus the current time as yyyyMMdd_HHmmss
                                    // in the default locale and time zone, then .mp4. Two starts
                                    // within the same second therefore request the same file name.
                                    File file = MediaFileUtil.createMediaFile(context, folder,
                                            "video_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                                            + ".mp4");
                                    // Without a file, onError receives 1 if it is set, and no
                                    // recording is created.
                                    if (file == null) {
                                        ErrorCallback onError = controller.onError;
                                        if (onError != null) {
                                            onError.invoke(1);
                                        }
                                    } else {
                                        // The output file and the stopped and failed flags change
                                        // before the permission check and the recorder calls. They
                                        // stay changed even when those later steps throw or
                                        // refuse.
                                        controller.outputFile = file;
                                        controller.recordingStopped = false;
                                        controller.recordingFailed = false;
                                        nl2 boundCamera = controller.boundCamera;
                                        if (boundCamera != null && videoCapture.E(boundCamera.a)) {
                                            videoCapture.U();
                                        }
                                        jb6 outputOptions = new jb6(new w91(0L, 0L, file));
                                        c4d recorder = (c4d) videoCapture.Q();
                                        Context appContext = zu3.a(context);
                                        appContext.getClass();
                                        // A result of -1, the PackageManager value for a denied
                                        // permission, aborts with SecurityException before any
                                        // recorder state is touched.
                                        if (kmi.o(appContext, "android.permission.RECORD_AUDIO") == -1) {
                                            throw new SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.");
                                        }
                                        ((g8a) c4d.o(recorder.E)).b.getClass();
                                        Context controllerContext = controller.context;
                                        controllerContext.getClass();
                                        Executor executor = w95.E(controllerContext);
                                        executor.getClass();
                                        s3d listener = controller.recordEventListener;
                                        listener.getClass();
                                        long recordingId;
                                        IOException error;
                                        xa1 existingRecord;
                                        // The lock is held while a new id is taken and the state
                                        // decides what happens. Every call advances q, so even a
                                        // refused start uses up an id; for example, q = 4 gives id
                                        // 5.
                                        synchronized (recorder.i) {
                                            recordingId = 1L + recorder.q;
                                            recorder.q = recordingId;
                                            // States 0, 3, 6, 7 and 8 create a new pending record.
                                            // States 1 and 2 reuse the pending record p, and 4 and
                                            // 5 reuse the active record o. Any other ordinal
                                            // proceeds with no record.
                                            switch (recorder.l.ordinal()) {
                                                case 0:
                                                case 3:
                                                case 6:
                                                case 7:
                                                case 8:
                                                    {
                                                        b4d state = recorder.l;
                                                        b4d idling = b4d.IDLING;
                                                        // In IDLING, q7a.p receives the condition that
                                                        // neither o nor p is set, together with the message.
                                                        if (state == idling) {
                                                            q7a.p("Expected recorder to be idle but a recording is either pending or in progress.",
                                                                    recorder.o == null && recorder.p == null);
                                                        }
                                                        existingRecord = null;
                                                        try {
                                                            if (false) {
                                                                throw (IOException) null;
                                                            }
                                                            // The new record gets the output options, executor,
                                                            // listener and id. Its flag f is cleared, it is
                                                            // prepared with h(appContext, recorder.g), and it
                                                            // becomes the recorder's pending record p.
                                                            xa1 pendingRecord = new xa1(outputOptions, executor, listener, recordingId);
                                                            pendingRecord.f.set(false);
                                                            pendingRecord.h(appContext, recorder.g);
                                                            recorder.p = pendingRecord;
                                                            b4d currentState = recorder.l;
                                                            // From IDLING or ERROR, the recorder moves to
                                                            // PENDING_RECORDING and queues t3d with argument 0
                                                            // or 1 on executor d. From the other entering states
                                                            // it only changes state and queues nothing.
                                                            if (currentState == idling) {
                                                                recorder.F(b4d.PENDING_RECORDING);
                                                                recorder.d.execute(new t3d(recorder, 0));
                                                                existingRecord = null;
                                                                error = null;
                                                                errorCode = 0;
                                                                break;
                                                            }
                                                            if (currentState == b4d.ERROR) {
                                                                recorder.F(b4d.PENDING_RECORDING);
                                                                recorder.d.execute(new t3d(recorder, 1));
                                                                existingRecord = null;
                                                                error = null;
                                                                errorCode = 0;
                                                                break;
                                                            }
                                                            recorder.F(b4d.PENDING_RECORDING);
                                                            existingRecord = null;
                                                            error = null;
                                                            errorCode = 0;
                                                            break;
                                                        } catch (IOException e1) {
                                                            error = e1;
                                                            break;
                                                        }
                                                    }
                                                case 1:
                                                case 2:
                                                    {
                                                        existingRecord = recorder.p;
                                                        existingRecord.getClass();
                                                        error = null;
                                                        errorCode = 0;
                                                        break;
                                                    }
                                                case 4:
                                                case 5:
                                                    // Unlike the pending case, o is not null-checked, so
                                                    // a null o leads on to a normal new recording.
                                                    existingRecord = recorder.o;
                                                    error = null;
                                                    errorCode = 0;
                                                    break;
                                                default:
                                                    existingRecord = null;
                                                    error = null;
                                                    errorCode = 0;
                                                    break;
                                            }
                                        }
                                        // A pending or active record refuses the start: invoke
                                        // returns null, and controller.recording keeps its
                                        // previous value.
                                        if (existingRecord != null) {
                                            wg1.p("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.");
                                            return result;
                                        }
                                        f4d newRecording;
                                        // A nonzero code builds a second record with the same id
                                        // and hands it to recorder.l with the code. The id is then
                                        // wrapped in an f4d whose last flag is true; otherwise the
                                        // f4d gets false.
                                        if (errorCode != 0) {
                                            ug8.x("Recorder",
                                                    "Recording was started when the Recorder had encountered error " + error);
                                            xa1 failedRecord = new xa1(outputOptions, executor, listener, recordingId);
                                            failedRecord.f.set(false);
                                            recorder.l(failedRecord, errorCode);
                                            newRecording = new f4d(recorder, recordingId, outputOptions, true);
                                        } else {
                                            newRecording = new f4d(recorder, recordingId, outputOptions, false);
                                        }
                                        // The controller now holds the new recording; case 3
                                        // closes it, and the i1h, j1h and k1h steps act on it.
                                        controller.recording = newRecording;
                                    }
                                }
                            }
                        }
                    }
                    result = vlg.a;
                    return result;
                }
            case 3:
                {
                    CameraPreviewController controller = activity.controller;
                    if (controller == null) {
                        ug8.j0("controller");
                        throw null;
                    }
                    // Closes any current recording, then clears the field in every case, so a
                    // second call finds null and only clears again.
                    f4d recording = controller.recording;
                    if (recording != null) {
                        recording.close();
                    }
                    controller.recording = null;
                    return vlg.a;
                }
            case 4:
                {
                    CameraPreviewController controller = activity.controller;
                    if (controller == null) {
                        ug8.j0("controller");
                        throw null;
                    }
                    y1f uiState = controller.uiState;
                    Object expected;
                    VideoUiState current;
                    // Toggle the flash flag, retrying until the compare-and-set succeeds
                    do {
                        Object value;
                        expected = value = uiState.getValue();
                        current = (VideoUiState) value;
                    } while (!uiState.l(expected, VideoUiState.copy$default(current, false, false, null, !current.isFlashOn, false, false, 0.0F, null, 0.0F, 503)));
                    // The flash value sent to the camera control is read again from uiState after
                    // the update, not taken from the copy just stored. Nothing is sent when the
                    // camera or its control is null.
                    qc9 camera = controller.camera;
                    if (camera != null) {
                        yf2 cameraControl = camera.b();
                        if (cameraControl != null) {
                            boolean flashOn = ((VideoUiState) uiState.getValue()).isFlashOn;
                            ((jq) cameraControl).i(flashOn);
                        }
                    }
                    return vlg.a;
                }
            default:
                {
                    CameraPreviewController controller = activity.controller;
                    if (controller == null) {
                        ug8.j0("controller");
                        throw null;
                    }
                    y1f uiState = controller.uiState;
                    ArrayList qualities = controller.qualities;
                    // Cycling needs more than one quality and no recording in progress; otherwise
                    // the action does nothing. The index wraps, so index 2 of 3 qualities becomes
                    // 0.
                    if (qualities.size() > 1 && !((VideoUiState) uiState.getValue()).isRecording) {
                        controller.selectedQualityIndex = (controller.selectedQualityIndex + 1) % qualities.size();
                        qc9 camera = controller.camera;
                        if (camera != null) {
                            yf2 cameraControl = camera.b();
                            // Flash is switched off on the camera control first; the state flag is
                            // cleared and bindVideoCapture runs afterwards.
                            if (cameraControl != null) {
                                ((jq) cameraControl).i(false);
                            }
                        }
                        // Clear the flash flag, retrying until the compare-and-set succeeds
                        Object value;
                        while (!uiState.l(value = uiState.getValue(),
                                VideoUiState.copy$default((VideoUiState) value, false, false, null, false, false, false, 0.0F, null, 0.0F, 503))) {}
                        controller.bindVideoCapture();
                    }
                    return vlg.a;
                }
        }
    }
}
