/*
 * Drives video seeking from a SeekBar. Touching the bar records whether playback was running and
 * where, then pauses the player. Each user drag step submits a throttled seek task, and releasing
 * submits a final one. Playback resumes 500 ms later when it had been running. Every seek task
 * carries the position saved at touch start.
 */
package unnamed;

import android.widget.SeekBar;

import com.zoho.quartz.ui.VideoPlayerActivity;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;
    public boolean wasPlaying;
    public long position;

    public PlayerSeekListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ProgressHandle stateHandle;
        seekBar.getClass();

        // Programmatic progress updates are ignored, so only user drags seek; a missing progress
        // handle also skips the seek.
        if (fromUser) {
            long position = this.position;
            VideoPlayerActivity vpa = this.activity;

            stateHandle = vpa.progressHandle;

            if (stateHandle != null) {
                ((SeekThrottler) vpa.seekThrottler.getValue()).submit(new SeekTask(progress, vpa, stateHandle, position, true));
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        ProgressHandle stateHandle;
        seekBar.getClass();

        VideoPlayerActivity vpa = this.activity;
        vpa.isSeeking = true;

        stateHandle = vpa.progressHandle;
        // The snapshot is taken before pausing, so wasPlaying reflects the state before this
        // touch. Without a handle, it is false and the position is 0.
        this.wasPlaying = stateHandle != null ? stateHandle.isPlaying : false;
        this.position = stateHandle != null ? stateHandle.getCurrentPosition() : 0L;

        stateHandle = vpa.progressHandle;
        if (stateHandle != null) {
            ReportContext player = stateHandle.player;
            if (player == null) {
                // A handle without a player is reported through throwUninitializedProperty; throw
                // null ends the method in case that call returns.
                MediaUtils2.throwUninitializedProperty("player");
                throw null;
            }
            player.checkThread();
            // Pauses by setting play-when-ready to false.
            player.updatePlayWhenReady(1, false);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ProgressHandle stateHandle;
        seekBar.getClass();

        VideoPlayerActivity vpa = this.activity;
        vpa.isSeeking = false;
        int sliderPosition = seekBar.getProgress();

        long position = this.position;

        stateHandle = vpa.progressHandle;

        if (stateHandle != null) {
            ((SeekThrottler) vpa.seekThrottler.getValue()).submit(new SeekTask(sliderPosition, vpa, stateHandle, position, false));
        }

        // Resuming waits 500 ms on the main handler, and only when playback was running at touch
        // start.
        if (this.wasPlaying) {
            vpa.getMainHandler().postDelayed(new ResumePlaybackTask(vpa, 1), 500L);
        }
    }

}
