/*
 * Forwards surface lifecycle events from either a TextureView or a SurfaceHolder to one
 * PlayerControl, setting or clearing its output surface and reporting size changes. The
 * TextureView path always wraps the SurfaceTexture in a new Surface, sets it, and also stores it
 * in the control's surface field. The SurfaceHolder path sets or clears the surface only when the
 * control's surfaceReady flag is set. On either path, destruction resets the size to 0×0.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class PlayerListenerHolder implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final PlayerControl videoView;

    public PlayerListenerHolder(PlayerControl videoView) {
        this.videoView = videoView;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Surface surface = new Surface(surfaceTexture);
        PlayerControl playerControlVideoView = this.videoView;
        playerControlVideoView.setSurface(surface);
        playerControlVideoView.surface = surface;
        playerControlVideoView.setSize(width, height);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        PlayerControl playerControlVideoView = this.videoView;
        playerControlVideoView.setSurface(null);
        playerControlVideoView.setSize(0, 0);
        return true;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        videoView.setSize(width, height);
    }

    /**
     * Called on every frame update; nothing needs to happen here.
     */
    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        videoView.setSize(width, height);
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder holder) {
        PlayerControl playerControlVideoView = this.videoView;
        // The holder's surface is handed over only when surfaceReady is set; otherwise this event
        // is ignored.
        if (playerControlVideoView.surfaceReady) {
            playerControlVideoView.setSurface(holder.getSurface());
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder holder) {
        PlayerControl playerControlVideoView = this.videoView;
        if (playerControlVideoView.surfaceReady) {
            playerControlVideoView.setSurface(null);
        }
        // The size is zeroed even when surfaceReady is false, so the control never keeps a stale
        // size after destruction.
        playerControlVideoView.setSize(0, 0);
    }
}
