/*
 * Wraps an Android MediaPlayer for file preview playback. initialize must run first, since
 * togglePlayback, seekTo and setSource do nothing while the player is null. setSource then sets
 * music audio attributes and prepares the file asynchronously, with one PreparedErrorListener
 * receiving both prepared and error callbacks. setPlaybackCallback builds a FeatureCoordinator
 * that addStateListener adds to and togglePlayback notifies, with state 4 on pause and 2 on start;
 * release drops both the coordinator and the player.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.FilePreviewFragment$showMediaPreview$1$filePreviewListener$1;
import com.zoho.creator.ui.base.FilePreviewFragment$showMediaPreview$1$onStateChangeListener$1;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class MediaPlayerController implements PlayerEventListener2, PlayerController {
    public final Context context;
    public final ArrayList listeners;
    public MediaPlayer mediaPlayer;
    public FeatureCoordinator playbackState;

    public MediaPlayerController(FragmentActivity activity) {
        // Keeps the application context, not the activity, as the context later given to
        // setDataSource.
        Context context = activity.getApplicationContext();
        context.getClass();
        this.context = context;
        this.listeners = new ArrayList();
    }

    @Override
    public final void onEvent(java.lang.String str, Map map) {
        // Events are ignored apart from a null check on the map.
        map.getClass();
    }

    @Override
    public final void addListener(FilePreviewFragment$showMediaPreview$1$filePreviewListener$1 fragmentContainer) {
        this.listeners.add(fragmentContainer);
    }

    @Override
    public final void togglePlayback() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            FeatureCoordinator variable = this.playbackState;
            if (variable != null) {
                // With no coordinator the player is still paused; only the notification is
                // skipped.
                variable.notifyState(4);
                return;
            }
        } else {
            mediaPlayer.start();
            FeatureCoordinator variable2 = this.playbackState;
            if (variable2 != null) {
                variable2.notifyState(2);
                return;
            }
        }
    }

    @Override
    public final void setPlaybackCallback(EmojiCompatHelper playbackState) {
        FormatReader tracker = new FormatReader(this);
        tracker.callback = playbackState;

        // Replaces any earlier coordinator, so state listeners added to the old one are no longer
        // notified by togglePlayback.
        this.playbackState = new FeatureCoordinator(tracker);
    }

    @Override
    public final void release() {
        // Clears both references, so later calls return early until initialize runs again.
        this.playbackState = null;
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.release();
        }
        this.mediaPlayer = null;
    }

    @Override
    public final void seekTo(long j) {
        int currentApiVersion = Build.VERSION.SDK_INT;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // API 26 and up take a long position in milliseconds with seek mode 0
        // (SEEK_PREVIOUS_SYNC); older versions take an int, so the position is narrowed by the
        // cast.
        if (currentApiVersion >= 26) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(j, 0);
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo((int) j);
            }
        }
    }

    @Override
    public final void addStateListener(FilePreviewFragment$showMediaPreview$1$onStateChangeListener$1 fragmentContainer) {
        FeatureCoordinator variable = this.playbackState;
        // Dropped silently if setPlaybackCallback has not run yet.
        if (variable != null) {
            ArrayList arrayList = (ArrayList) variable.velocityVector;
            arrayList.add(fragmentContainer);
        }
    }

    @Override
    public final void setSource(File file) {
        MediaPlayer player = this.mediaPlayer;
        if (player == null) {
            return;
        }
        try {
            Uri uri = Uri.fromFile(file);
            uri.getClass();

            // Bad paths or player states surface as the caught exceptions and are only printed; no
            // listener is told.
            prepareSource(player, uri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    public final void prepareSource(MediaPlayer player, Uri uri) throws IOException {
        AudioAttributes.Builder legacyStreamType = new AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC);
        AudioAttributes audioAttributes = legacyStreamType.build();

        player.setAudioAttributes(audioAttributes);
        player.setDataSource(this.context, uri);
        // Preparation completes later through the prepared or error callback registered in
        // initialize.
        player.prepareAsync();
    }

    @Override
    public final void initialize() {
        MediaPlayer player = new MediaPlayer();
        PreparedErrorListener listener = new PreparedErrorListener(this);
        player.setOnPreparedListener(listener);
        player.setOnErrorListener(listener);
        this.mediaPlayer = player;
    }
}
