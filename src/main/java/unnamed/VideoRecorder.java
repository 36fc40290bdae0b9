/*
 * Manages the output file and the teardown of a MediaRecorder session. createOutputFile makes a
 * fresh, time-named .mp4 under the app's files directory. stopRecording cancels the timer and
 * stops and releases the recorder. It then either deletes the file or hands the path to the
 * listener, which clears keep-screen-on, reports the saved file, refreshes the editor preview and
 * finishes. Failures fall back to cancelRecording, which deletes the file and resets the listener
 * to idle. isRecording gates stopRecording, so calling it again does nothing.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.view.Window;

import com.zoho.quartz.editor.ui.VideoEditorActivity;

import java.io.File;

public final class VideoRecorder {

    public final Context context;
    public boolean isRecording;
    public long elapsedMillis;
    public File outputFile;
    public MediaRecorder mediaRecorder;
    public CountDownTimer timer;
    public RecordingListener listener;

    public VideoRecorder(Context context) {
        this.context = context;
    }

    public final void deleteOutputFile() {
        // While recording, deletion goes through stopRecording(true) so the recorder is stopped
        // before its file is removed.
        if (this.isRecording) {
            stopRecording(true);
        } else {
            File file = this.outputFile;
            if (file != null) {
                file.delete();
            }
        }
    }

    public final File createOutputFile() {
        File file;
        try {
            Context context = this.context;
            file = new File(context.getFilesDir(), "Quartz");
            if (!file.exists()) {
                file.mkdir();
            }
            // Named by the current time in milliseconds, so a second call in the same millisecond
            // deletes and recreates the same empty file.
            String str = System.currentTimeMillis() + ".mp4";
            File file2 = new File(file, str);
            if (file2.exists()) {
                file2.delete();
            }
            file2.createNewFile();
            file = file2;
        } catch (Throwable th) {
            // Any failure, including an IOException from createNewFile, is rethrown unchanged
            // rather than wrapped.
            throw sneakyThrow(th);
        }
        return file;
    }

    public final void cancelRecording() {
        File file = this.outputFile;
        if (file != null) {
            file.delete();
        }
        RecordingListener recordingListener = this.listener;
        if (recordingListener != null) {
            ((AudioRecordController) recordingListener).resetToIdle();
        }
    }

    public final void stopRecording(boolean deleteFile) {
        if (this.isRecording) {
            try {
                // Cleared first, so even if stopping fails this instance is no longer treated as
                // recording.
                this.isRecording = false;
                CountDownTimer recorderTimer = this.timer;
                if (recorderTimer != null) {
                    recorderTimer.cancel();
                }
                this.timer = null;
                MediaRecorder recorder = this.mediaRecorder;
                if (recorder != null) {
                    // MediaRecorder.stop throws a RuntimeException when nothing usable was
                    // recorded; that path discards the file.
                    try {
                        recorder.stop();
                    } finally {
                        // Release runs even when stop throws, and mediaRecorder is nulled before
                        // the exception reaches the outer catch.
                        recorder.release();
                        this.mediaRecorder = null;
                    }
                }
            } catch (RuntimeException unused) {
                // The result handling below is skipped on this path, so the listener never
                // receives a saved path.
                cancelRecording();
                return;
            }

            // Post-process based on deleteFile flag
            File file = this.outputFile;
            if (deleteFile) {
                if (file == null) return;
                file.delete();
            } else {
                if (file == null) return;
                try {
                    RecordingListener recordingListener = this.listener;
                    if (recordingListener != null) {
                        String filePath = file.getAbsolutePath();
                        // The listener is cast to AudioRecordController so its window, result
                        // handler and host editor can be reached.
                        AudioRecordController controller = (AudioRecordController) recordingListener;
                        Window window = controller.activity.getWindow();
                        if (window != null) {
                            // FLAG_KEEP_SCREEN_ON
                            window.clearFlags(128);
                        }
                        RecordingResultHandler resultHandler = controller.resultHandler;
                        resultHandler.onRecordingSaved(filePath);
                        PreviewController previewController = ((VideoEditorActivity) resultHandler.host).previewController;
                        if (previewController != null) {
                            previewController.refresh();
                        }
                        controller.finish();
                    }
                } catch (IllegalStateException unused) {
                    cancelRecording();
                }
            }
        }
    }

    // Rethrows the given throwable unchanged, also when it is a checked exception.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
