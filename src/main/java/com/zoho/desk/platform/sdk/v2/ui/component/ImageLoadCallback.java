/*
 * Reacts to the start and end of an image load on a PlatformImageView. At load start it turns off
 * cache retrieval and drops any pending image. It then installs the given ImageRenderListener as
 * the view's listener and, if a URL is present, points the view at that URL and refreshes it. When
 * rendering ends it clears the pending image, fires the image-rendered event with the component's
 * data color and refreshes the view. A shared boolean holder gates the listener swap, the event
 * and the final refresh, which are skipped while its value is true.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.ImageViewListener;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.BooleanRef;
import com.bumptech.glide.load.model.GlideUrl;

public final class ImageLoadCallback implements ImageViewListener {
    public final PlatformImageView imageViewComponent;
    /**
     * This is a shared mutable flag whose value is read at each callback, so a change made after
     * construction takes effect on the next callback.
     */
    public final BooleanRef config;
    public final ImageRenderListener listener;
    public final GlideUrl glideUrl;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData componentListener;
    public final ComponentData data;

    public ImageLoadCallback(PlatformImageView imageViewComponent, BooleanRef config,
                           ImageRenderListener listener, GlideUrl glideUrl, ZPlatformUIProto.ZPItem item,
                           ScreenComponentData componentListener, ComponentData data) {
        this.imageViewComponent = imageViewComponent;
        this.config = config;
        this.listener = listener;
        this.glideUrl = glideUrl;
        this.item = item;
        this.componentListener = componentListener;
        this.data = data;
    }

    @Override
    public final void onLoadStart() {
        // These two resets happen even when the flag is set, unlike the listener swap that
        // follows.
        this.imageViewComponent.setRetrieveFromCache(false);
        this.imageViewComponent.pendingImage = null;
        if (!this.config.value) {
            this.imageViewComponent.setImageViewListener(this.listener);
        }

        // Without a URL, the view is neither re-pointed nor refreshed by this callback.
        if (this.glideUrl != null) {
            PlatformImageView imageView = this.imageViewComponent;
            imageView.setGlideUrl(this.glideUrl);
            imageView.refresh();
        }
    }

    @Override
    public final void onImageRendered() {
        // The pending image is cleared whether or not the flag is set. Only the event and the
        // refresh depend on the flag.
        this.imageViewComponent.pendingImage = null;
        if (!this.config.value) {
            ComponentUtils.triggerEvent(
                    this.imageViewComponent,
                    this.item,
                    this.componentListener,
                    "ZPlatformOnImageRendered",
                    this.data.getDataColor()
            );
            this.imageViewComponent.refresh();
        }
    }
}
