/*
 * Responds to image-load callbacks while a shared boolean holder's value is false. When a load
 * starts, it draws the item's placeholder. When rendering ends, it fires the image-rendered event
 * with the data color. Both callbacks then clear the pending image and refresh the view. While the
 * value is true, both callbacks do nothing and the pending image is left as it is.
 * ImageLoadCallback installs an instance of this class as the view's listener when a load starts.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.ImageViewListener;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

import unnamed.BooleanRef;

public final class ImageRenderListener implements ImageViewListener {
    /**
     * Read at each callback, so a flag changed after construction silences both callbacks from
     * then on.
     */
    public final BooleanRef config;
    public final PlatformImageView imageViewComponent;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData componentListener;
    public final ComponentData data;

    public ImageRenderListener(BooleanRef config, PlatformImageView imageViewComponent,
                             ZPDataItem.ZPImageValue zpImageValue, ZPlatformUIProto.ZPItem item,
                             ScreenComponentData componentListener, ComponentData data) {
        this.config = config;
        this.imageViewComponent = imageViewComponent;
        this.item = item;
        this.componentListener = componentListener;
        this.data = data;
    }

    @Override
    public final void onLoadStart() {
        if (!this.config.value) {
            // The placeholder is drawn before the pending image is cleared and the view refreshed.
            PlaceholderRenderer.renderPlaceholder(
                    this.imageViewComponent,
                    this.item,
                    this.componentListener,
                    this.data
            );
            this.imageViewComponent.pendingImage = null;
            this.imageViewComponent.refresh();
        }
    }

    @Override
    public final void onImageRendered() {
        if (!this.config.value) {
            // This is the same event name ImageLoadCallback fires, so either listener reports a
            // finished render the same way.
            ComponentUtils.triggerEvent(
                    this.imageViewComponent,
                    this.item,
                    this.componentListener,
                    "ZPlatformOnImageRendered",
                    this.data.getDataColor()
            );
            this.imageViewComponent.pendingImage = null;
            this.imageViewComponent.refresh();
        }
    }
}
