/*
 * Background task that finishes an audio recording for its activity. doInBackground stops and
 * releases the activity's MediaRecorder, then appends the temporary segment onto the target file,
 * or deletes both cached files when the microphone failed, and returns any exception as its
 * result. onPostExecute acts only while the activity is idle: it closes the activity with an error
 * toast, a cancelled result, or a success intent carrying duration, path and name, then zeroes two
 * counters.
 */
package unnamed;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import com.zoho.creator.ui.audio.AudioRecordActivity;
import com.zoho.creator.ui.audio.Mp4ParserMerger;
import com.zoho.creator.ui.audio.R;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.media.MediaFileUtil;

import java.io.File;

public final class AudioRecordingTask extends AsyncTask {
    public final AudioRecordActivity activity;
    /**
     * Not set in this class; it decides both delete-versus-append here and the error toast in
     * onPostExecute.
     */
    public boolean micFailed;

    public AudioRecordingTask(AudioRecordActivity audioRecordActivity) {
        this.activity = audioRecordActivity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        AudioRecordActivity audioRecordActivity = this.activity;
        objArr.getClass();
        Exception e = null;
        // The flag is cleared before stopping, so a second run skips all work and returns null.
        if (audioRecordActivity.permissionRequested) {
            audioRecordActivity.permissionRequested = false;
            try {
                MediaRecorder mediaRecorder = audioRecordActivity.recorder;
                mediaRecorder.getClass();
                try {
                    mediaRecorder.stop();
                } finally {
                    mediaRecorder = audioRecordActivity.recorder;
                    mediaRecorder.getClass();
                    mediaRecorder.release();
                }
                if (!this.micFailed) {
                    String str = audioRecordActivity.title;
                    str.getClass();
                    // Appends the temporary segment onto the target file named by title, so
                    // earlier segments are kept.
                    Mp4ParserMerger.INSTANCE.appendAudioFiles(str, audioRecordActivity.getTempFilePath());
                } else {
                    String str2 = audioRecordActivity.title;
                    str2.getClass();
                    String tempFilePath = audioRecordActivity.getTempFilePath();
                    try {
                        MediaFileUtil.deleteCachedFile(audioRecordActivity.title);
                        MediaFileUtil.deleteCachedFile(tempFilePath);
                    } catch (Exception unused) {
                    }
                }
                return null;
            } catch (Exception e2) {
                e2.printStackTrace();
                e = e2;
            }
        }
        // Null on success or when nothing was stopped; otherwise the caught exception.
        return e;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Exception exception = (Exception) obj;
        super.onPostExecute(exception);
        if (exception != null) {
            exception.printStackTrace();
        }
        AudioRecordActivity audioRecordActivity = this.activity;
        // Nothing is finished or reset unless the activity reports itself idle.
        if (audioRecordActivity.idle) {
            if (this.micFailed) {
                String string = audioRecordActivity.getResources().getString(R.string.form_error_microphone);
                ZCToast.makeTextWithSequence(audioRecordActivity, string, 0).show();
                audioRecordActivity.setResult(0);
                audioRecordActivity.finish();
            } else if (exception != null && new File(audioRecordActivity.title).length() <= 0) {
                // A failed stop keeps a success result only when earlier segments were saved.
                audioRecordActivity.setResult(0);
                audioRecordActivity.finish();
            } else {
                int i = audioRecordActivity.sampleRate;
                Intent intent = new Intent();
                // The activity's sampleRate field is sent as the recorded duration in seconds.
                intent.putExtra("AUDIO_RECORDED_DURATION_SECONDS", i);
                intent.putExtra("AUDIO_TARGET_FILE", audioRecordActivity.title);
                intent.putExtra("AUDIO_FILE_NAME", audioRecordActivity.subtitle);
                // -1 is Activity.RESULT_OK; the 0 used above is RESULT_CANCELED.
                audioRecordActivity.setResult(-1, intent);
                audioRecordActivity.finish();
            }
            audioRecordActivity.bitRate = 0;
            audioRecordActivity.sampleRate = 0;
        }
    }
}
