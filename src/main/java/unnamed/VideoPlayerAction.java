/*
 * Runnable that performs one of two player-screen actions on a VideoPlayerActivity, chosen by
 * actionId: 0 shows the system bars and hides the player controls, any other id pauses playback
 * and seeks.
 */
package unnamed;

import com.zoho.quartz.ui.VideoPlayerActivity;

public final class VideoPlayerAction implements Runnable {
    public final int actionId;
    public final VideoPlayerActivity activity;

    public VideoPlayerAction(VideoPlayerActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        VideoPlayerActivity activity = this.activity;
        switch (actionId) {
            case 0: {
                ProgressHandle controller = activity.playerController;
                // Acts only once a controller exists and is initialised; otherwise the run does
                // nothing.
                if (controller != null && controller.initialized) {
                    activity.setSystemBarsVisible(true);
                    activity.hideControls();
                }
                return;
            }
            default: {
                ProgressHandle controller = activity.playerController;
                if (controller != null) {
                    PlayerControl player = controller.player;
                    // player is late-initialised; reaching here before it is set throws rather
                    // than passing null.
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                    player.pausePlayback();
                    player.seekTo(1, true);
                }
                return;
            }
        }
    }
}
