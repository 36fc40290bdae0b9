/*
 * Routes TextureView surface callbacks into a TexturePreviewView's fields. When a texture appears,
 * it is stored and either a surface is provided or, if a release future is still pending, the
 * current surface request is invalidated. When the texture is destroyed while such a future
 * exists, it is kept as detachedSurfaceTexture and a SurfaceReleaseCallback runs on the main
 * executor once the future completes. Each frame update completes at most one waiting
 * FrameCompleter.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import java.util.Objects;

public final class SurfaceTextureListenerImpl implements TextureView.SurfaceTextureListener {
    public final TexturePreviewView owner;

    public SurfaceTextureListenerImpl(TexturePreviewView owner) {
        super();
        this.owner = owner;
    }

    @Override  // android.view.TextureView$SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        SupportUtils.logDebug("TextureViewImpl");
        TexturePreviewView view = this.owner;
        // The texture is stored before the branch, so both paths run with the new texture already
        // on the view.
        view.surfaceTexture = surfaceTexture;
        // A null release future means no earlier surface is waiting to be released, so a surface
        // can be provided at once.
        if(view.surfaceReleaseFuture == null) {
            view.provideSurface();
            return;
        }
        view.surfaceRequest.getClass();
        Objects.toString(view.surfaceRequest);
        SupportUtils.logDebug("TextureViewImpl");
        view.surfaceRequest.invalidator.invalidate();
    }

    @Override  // android.view.TextureView$SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        TexturePreviewView view = this.owner;
        view.surfaceTexture = null;
        ListenableResult releaseFuture = view.surfaceReleaseFuture;
        // Returning true lets TextureView release the texture itself. Returning false when a
        // release is pending leaves the texture alive, held in detachedSurfaceTexture, until the
        // callback runs.
        if(releaseFuture == null) {
            SupportUtils.logDebug("TextureViewImpl");
            return true;
        }
        SupportUtils.addCallback(releaseFuture, new SurfaceReleaseCallback(this, surfaceTexture), ContextExecutors.mainExecutor(view.textureView.getContext()));
        view.detachedSurfaceTexture = surfaceTexture;
        return false;
    }

    @Override  // android.view.TextureView$SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        SupportUtils.logDebug("TextureViewImpl");
    }

    @Override  // android.view.TextureView$SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // getAndSet(null) takes and clears the completer in one step, so each completer is
        // completed by at most one frame update.
        FrameCompleter completer = (FrameCompleter)this.owner.nextFrameCompleter.getAndSet(null);
        if(completer != null) {
            completer.set(null);
        }
    }
}
