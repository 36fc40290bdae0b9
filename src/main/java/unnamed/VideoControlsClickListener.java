/*
 * One click listener for the video player's controls, with the action chosen at construction: 0
 * toggles control visibility, 1 toggles playback, 2 goes back through the back-pressed dispatcher,
 * and any other value toggles mute. The playback and mute actions do nothing when the activity has
 * no player. Otherwise they update the play/pause or volume button, and a null button is passed by
 * field name to throwUninitializedProperty. Mute state is read from the player's volume, and the
 * icon and label are set to match the new state.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.zoho.quartz.R;
import com.zoho.quartz.ui.VideoPlayerActivity;

public final class VideoControlsClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayerActivity activity;

    public VideoControlsClickListener(VideoPlayerActivity videoPlayerActivity, int i) {
        this.action = i;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = VideoPlayerActivity.STABILITY_FLAGS;
        int i2 = this.action;
        VideoPlayerActivity videoPlayerActivity = this.activity;

        switch (i2) {
            case 0:
                // The current controlsVisible flag is flipped through its setter.
                videoPlayerActivity.setControlsVisible(!videoPlayerActivity.controlsVisible);

                return;

            case 1:
                ProgressHandle player = videoPlayerActivity.player;
                if (player != null) {
                    // After toggling playback, a haptic click is performed on the play/pause
                    // button; its icon is not changed here.
                    player.togglePlayback();
                    ImageView imageView = videoPlayerActivity.playPauseButton;
                    if (imageView != null) {
                        TextViewUtils.performHapticClick(imageView);

                        return;
                    } else {
                        // This is reached when playPauseButton is null, and the throw null after
                        // it ends the branch if the call returns.
                        MediaUtils2.throwUninitializedProperty("playPauseButton");

                        throw null;
                    }
                }

                return;

            case 2:
                // Delegates to the activity's back-pressed dispatcher through d().
                videoPlayerActivity.getOnBackPressedDispatcher().d();

                return;

            default:
                ProgressHandle player2 = videoPlayerActivity.player;
                if (player2 != null) {
                    // A zero volume means the player is currently muted.
                    boolean z = player2.volume == 0.0f;
                    // setMuted(!z) inverts the state. Volume 0.6 gives z false, so setMuted(true)
                    // runs and the button shows the sound-off icon and volume-off label. Volume 0
                    // gives setMuted(false), the sound-on icon and the volume-on label.
                    player2.setMuted(!z);
                    ImageView imageView2 = videoPlayerActivity.volumeControlButton;
                    if (z) {
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.drawable.qz_sound_on);
                            // volumeControlButton is read again before the label is set, and each
                            // null read ends in throwUninitializedProperty.
                            ImageView imageView3 = videoPlayerActivity.volumeControlButton;
                            if (imageView3 != null) {
                                ViewLabels.setLabel(
                                        imageView3,
                                        videoPlayerActivity.getString(R.string.qz_label_volume_on)
                                );

                                return;
                            } else {
                                MediaUtils2.throwUninitializedProperty("volumeControlButton");

                                throw null;
                            }
                        } else {
                            MediaUtils2.throwUninitializedProperty("volumeControlButton");

                            throw null;
                        }
                    } else if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.qz_sound_off);
                        ImageView imageView4 = videoPlayerActivity.volumeControlButton;
                        if (imageView4 != null) {
                            ViewLabels.setLabel(
                                    imageView4,
                                    videoPlayerActivity.getString(R.string.qz_label_volume_off)
                            );

                            return;
                        } else {
                            MediaUtils2.throwUninitializedProperty("volumeControlButton");

                            throw null;
                        }
                    } else {
                        MediaUtils2.throwUninitializedProperty("volumeControlButton");

                        throw null;
                    }
                }

                // Without a player, the click is ignored.
                return;
        }
    }
}
