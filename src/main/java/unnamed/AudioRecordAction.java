/*
 * Runs one of four recording-screen actions on a held activity, picked by the id given at
 * construction: 0 goes back, 1 asks for a permission before proceeding, 2 toggles between
 * recording and paused, and any other id confirms exit. The activity's recording, exitConfirmed
 * and idle flags plus its recordingState are the shared state that id 1, id 2 and the default
 * branch read or write.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import com.zoho.creator.ui.audio.AudioRecordActivity;
import com.zoho.creator.ui.base.AppPermissionsUtil;

public final class AudioRecordAction implements Function0 {
    public final int actionId;
    public final AudioRecordActivity activity;

    public AudioRecordAction(AudioRecordActivity audioRecordActivity, int i) {
        this.actionId = i;
        this.activity = audioRecordActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        AudioRecordActivity audioRecordActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                int i2 = AudioRecordActivity.ZERO_VALUE;
                audioRecordActivity.onBackPressed();
                return unit;
            case 1:
                AudioRecordActivity audioRecordActivity2 = this.activity;
                if (!audioRecordActivity2.exitConfirmed) {
                    SwitchLambda3 switchLambda3 = new SwitchLambda3(audioRecordActivity2, 25);
                    // The permission code passed on depends on the platform level: 107 above API
                    // 28, 101 otherwise.
                    int i3 = Build.VERSION.SDK_INT > 28 ? 107 : 101;
                    PermissionRequest2 permissionRequest2 = new PermissionRequest2(1, switchLambda3);
                    // When checkAndRequest returns true the request proceeds at once; otherwise
                    // proceed is not called here.
                    if (AppPermissionsUtil.checkAndRequest(audioRecordActivity2, null, i3, 211, true, false, null, permissionRequest2)) {
                        permissionRequest2.proceed();
                    }
                }
                return unit;
            case 2:
                ListStateBuilder listStateBuilder2 = audioRecordActivity.recordingState;
                if (audioRecordActivity.recording) {
                    listStateBuilder2.setValue(RecordingState.Paused);
                    audioRecordActivity.recording = false;
                    new AudioRecordingTask(audioRecordActivity).execute();
                } else {
                    // Once exit is confirmed, a paused screen cannot be restarted: the action
                    // returns before any flag, state or timer changes.
                    if (audioRecordActivity.exitConfirmed) {
                        return unit;
                    }
                    listStateBuilder2.setValue(RecordingState.Recording);
                    audioRecordActivity.recording = true;
                    new AudioStartTask(audioRecordActivity).execute();
                }
                audioRecordActivity.idle = false;
                // Removing the runnable before posting it leaves exactly one copy from this path
                // in the handler's queue after each toggle.
                FontFamilySpec fontFamilySpec = audioRecordActivity.pendingTimer;
                if (fontFamilySpec != null) {
                    Handler handler = ((AudioRecordActivity) fontFamilySpec.target).handler;
                    EventRunnable eventRunnable = (EventRunnable) fontFamilySpec.runnable;
                    handler.removeCallbacks(eventRunnable);
                    handler.post(eventRunnable);
                }
                return unit;
            default:
                // Exit and idle are set before the task is started, so both flags already hold
                // true when it begins.
                audioRecordActivity.exitConfirmed = true;
                audioRecordActivity.idle = true;
                new AudioRecordingTask(audioRecordActivity).execute();
                return unit;
        }
    }
}
