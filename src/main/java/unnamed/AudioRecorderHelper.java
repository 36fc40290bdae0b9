/*
 * Stops a MediaRecorder and then either merges the take into the output file, drops the take, or
 * discards both files. The constructor fixes tempFile under the app cache directory. stop releases
 * the recorder, then chooses what to do with the files from the cancel flag and from whether
 * stopping succeeded.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;

import com.zoho.creator.ui.audio.Mp4ParserMerger;

import java.io.File;

public final class AudioRecorderHelper {
    public final Context context;
    public final String outputFile;
    public String tempFile;
    public MediaRecorder recorder;
    public boolean recording;

    public AudioRecorderHelper(Context context, String outputFile) {
        this.context = context;
        this.outputFile = outputFile;
        this.tempFile = this.createTempPath();
    }

    public final String createTempPath() {
        String externalCacheDirectory = this.context.getCacheDir().getAbsolutePath();
        String tempAudioFile = "tmprecord";
        // Joined as cacheDir + File.separator + "tmprecord", so every helper built on the same
        // context shares one temp path.
        return ListUtil.joinStrings(externalCacheDirectory, File.separator, tempAudioFile);
    }

    public final void stop(boolean  cancelRecording) {
        boolean isRecordingSuccessful = false;
        // Does nothing unless recording is true. The flag is cleared below, so a second call is a
        // no-op.
        if(this.recording) {
            try {
                if (this.recorder != null) {
                    this.recorder.stop();
                }
                // Success means recorder.stop() returned without throwing.
                isRecordingSuccessful = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (this.recorder != null) {
                    this.recorder.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The recorder is dropped even if release threw.
            this.recorder = null;
            this.recording = false;
            if (cancelRecording) {
                try {
                    System.out.println("Recording is not in progress so returning.");
                    deleteFiles(this.outputFile, this.tempFile);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String finalFilePath = this.outputFile;
                String tempFilePathForRecording = this.tempFile;
                try {
                    if (isRecordingSuccessful) {
                        // The temp take is appended to the output file only after a successful
                        // stop. A failed stop discards just the temp file.
                        Mp4ParserMerger.INSTANCE.appendAudioFiles(finalFilePath, tempFilePathForRecording);
                    } else {
                        deleteFiles(tempFilePathForRecording);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

        }
    }


    public static void deleteFiles(String... filePaths) {
        for (String filePath : filePaths) {
            File file = new File(filePath);
            if (file.exists()) {
                // Missing paths are skipped, and the boolean result of delete is ignored.
                file.delete();
            }
        }
    }
}
