/*
 * Declares the calls an image load makes on its target: size requests and their removal, start,
 * ready, failure and cleared notices, and getting or setting the attached request.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget extends ImageLoadTarget {
    Playable getRequest();

    void getSize(SizeCallback callback);

    void onLoadCleared(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource, ResourceTransition transition);

    void removeCallback(SizeCallback callback);

    void setRequest(Playable request);
}
