package unnamed;

import android.media.MediaPlayer;

import com.zoho.creator.ui.camera.ComposeCameraActivity;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Reading the field makes sure ComposeCameraActivity is initialized.
        int i = ComposeCameraActivity.$r8$clinit;
        // The player is released as soon as playback finishes and cannot be reused afterwards.
        mediaPlayer.release();
    }
}
