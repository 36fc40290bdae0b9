/*
 * Handles clicks on the audio record tool of the video editor: kind 0 starts a microphone
 * recording, and any other kind stops recording and closes the tool. Starting first checks the
 * record-audio permission and only requests it when it is not granted. It then works out how long
 * the recording may run from the player position, the media end and any recorded audio segments on
 * the timeline. Only a positive limit starts the AudioRecorder, and that limit is handed to a
 * RecordingLimitTimer.
 */
package unnamed;

import android.media.MediaRecorder;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.zoho.quartz.R;
import com.zoho.quartz.editor.ui.VideoEditorActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class AudioRecordClickListener implements View.OnClickListener {
   /**
    * 0 selects the start-recording branch; any other value selects stop-and-close.
    */
   public final int actionKind;
   public final AudioRecordController toolHolder;

   public AudioRecordClickListener(AudioRecordController toolHolder, int actionKind) {
      this.actionKind = actionKind;
      this.toolHolder = toolHolder;
   }

   @Override
   public final void onClick(View view) {
      int actionKind = this.actionKind;
      AudioRecordController toolHolder = this.toolHolder;
      switch (actionKind) {
         case 0: {
            // Start recording, limited to the free space before the next recorded audio or the video end
            ImageView recordButton = toolHolder.recordButton;
            TextViewUtils.performHapticClick(recordButton);
            VideoEditorActivity activity = toolHolder.stateHolder.activity;
            PermissionHandler permissionHandler = activity.permissionHandler;
            // permissionHandler is a late-initialised property: reading it before it is set throws
            // instead of going on with null.
            if (permissionHandler == null) {
               StringUtils3.throwUninitializedProperty("permissionHandler");
               throw null;
            }

            // A result of 0 is the platform's granted value; otherwise the else branch asks for
            // the permission and nothing is recorded on this click.
            if (CursorUtils.checkPermissionGranted((BaseActivity)permissionHandler.host, "android.permission.RECORD_AUDIO") == 0) {
               VideoPlayer player = activity.player;
               long minDuration = activity.minRecordingDurationMs;
               BaseActivity context = activity.self;
               long maxDuration;
               if (player != null) {
                  long startPosition = player.getCurrentPosition();
                  // Upper bound when no recorded audio is in the way: media duration plus the
                  // player's start offset, e.g. 10000 + 2000 gives 12000.
                  long endPosition = player.mediaInfo.duration + player.startOffset;
                  Timeline timeline = activity.timeline;
                  // Same late-initialised property check as for permissionHandler.
                  if (timeline == null) {
                     StringUtils3.throwUninitializedProperty("timeline");
                     throw null;
                  }

                  boolean overlapsRecording = false;
                  // Only recorded-audio items can shorten the window; other media and other audio
                  // sources are skipped.
                  for (TimelineSegment segment : (ArrayList<TimelineSegment>)timeline.getSnapshot().segments) {
                     MediaItem media = segment.media;
                     TimeRange range = segment.range;
                     if (media instanceof AudioItem && ((AudioItem)media).sourceType == AudioSourceType.RECORDED_AUDIO) {
                        // Starting inside an existing recording collapses the window to zero
                        // length and ends the scan, so maxDuration becomes 0.
                        if (range.contains(startPosition)) {
                           endPosition = startPosition;
                           startPosition = endPosition;
                           overlapsRecording = true;
                           break;
                        }

                        long segmentStart = range.start;
                        // A recording that starts at or after the start position but before the
                        // current end pulls the end to 1 before it. With start 3000 and a segment
                        // at 5000, the end becomes 4999, and later segments can only shrink it
                        // further.
                        if (startPosition <= segmentStart && segmentStart < endPosition) {
                           endPosition = segmentStart - 1L;
                           overlapsRecording = true;
                        }
                     }
                  }

                  // Clamped at 0 so a start position past the end cannot give a negative limit.
                  maxDuration = Long.max(0L, endPosition - startPosition);
                  ToastHelper toastHelper = ToastHelper.INSTANCE;
                  // With an overlap, 0 means the start sits on a recording, and a positive but
                  // too-short window means another recording starts too soon. Without an overlap,
                  // a short window means the video end is too close. The too-short cases reset
                  // maxDuration to 0, which blocks the start.
                  if (overlapsRecording) {
                     if (maxDuration == 0L) {
                        String message = context.getResources().getString(R.string.qz_audio_recording_at_another_audio_error);
                        ToastHelper.show(toastHelper, context, message);
                     } else if (maxDuration < minDuration) {
                        String message = context.getResources().getString(R.string.qz_audio_recording_starts_before_another_audio_error);
                        ToastHelper.show(toastHelper, context, message);
                        maxDuration = 0L;
                     }
                  } else if (maxDuration < minDuration) {
                     String message = context.getResources().getString(R.string.qz_audio_recording_at_video_end_error);
                     ToastHelper.show(toastHelper, context, message);
                     maxDuration = 0L;
                  }
               } else {
                  // Without a player there is no position to measure from, so maxDuration stays 0
                  // and nothing is recorded.
                  maxDuration = 0L;
               }

               if (maxDuration != 0L) {
                  AudioRecorder recorder = toolHolder.getRecorder();
                  // A start request while a recording is running is ignored.
                  if (!recorder.isRecording) {
                     try {
                        File file = recorder.createOutputFile();
                        recorder.outputFile = file;
                        MediaRecorder mediaRecorder;
                        // API 31 and later build the recorder through the wrapper that takes a
                        // context; older versions use the no-argument constructor.
                        if (Build.VERSION.SDK_INT >= 31) {
                           mediaRecorder = DeviceApiWrappers.createMediaRecorder(recorder.context);
                        } else {
                           mediaRecorder = new MediaRecorder();
                        }

                        // The order source, format, output file, encoder, then prepare and start
                        // follows the MediaRecorder state machine. Calling these out of order
                        // throws IllegalStateException, which the catch below handles.
                        mediaRecorder.setAudioSource(6);
                        mediaRecorder.setOutputFormat(2);
                        mediaRecorder.setOutputFile(file.getAbsolutePath());
                        mediaRecorder.setAudioEncoder(3);
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                        // The recorder is stored and isRecording set only after start succeeds, so
                        // a failure leaves isRecording false.
                        recorder.mediaRecorder = mediaRecorder;
                        recorder.isRecording = true;
                        RecordingListener listener = recorder.listener;
                        if (listener != null) {
                           String absolutePath = file.getAbsolutePath();
                           ((AudioRecordController)listener).onRecordingStarted(absolutePath);
                        }

                        // The wall-clock start is taken after the listener is notified, and a
                        // RecordingLimitTimer is started with the computed limit.
                        recorder.startTimeMillis = System.currentTimeMillis();
                        recorder.limitTimer = maxDuration > 0L ? new RecordingLimitTimer(maxDuration, recorder).start() : null;
                     } catch (IOException | IllegalStateException e) {
                        // On an I/O or state failure the partly set-up recorder is released, and
                        // the click has no further effect.
                        recorder.releaseRecorder();
                     }
                  }
               }
            } else {
               PermissionHandler handler = activity.permissionHandler;
               if (handler == null) {
                  StringUtils3.throwUninitializedProperty("permissionHandler");
                  throw null;
               }

               handler.requestPermission();
            }

            return;
         }
         default: {
            // Stop recording and close the tool
            ImageView recordButton = toolHolder.recordButton;
            TextViewUtils.performHapticClick(recordButton);
            // The recording is stopped before onToolClosed is called.
            toolHolder.getRecorder().stopRecording(false);
            toolHolder.callback.onToolClosed(toolHolder);
            return;
         }
      }
   }
}
