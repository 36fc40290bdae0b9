/*
 * Static helper that applies the icon-render state to a PlatformImageView, based on whether the
 * data's placeholder resolves to an icon.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;

public abstract class PlaceholderRenderer {
    public static final void render(PlatformImageView imageView, ZPlatformUIProto.ZPItem item, ScreenComponentData listener, ComponentData data) {
        String string = data.getPlaceholder();
        // If the placeholder resolves to an icon, ZPlatformOnIconRendered is applied only when the
        // item has no style, and a null state key is passed otherwise. A null or unresolved
        // placeholder always gets ZPlatformOnIconRendered.
        if ((string != null ? UiUtils.resolveIcon(string) : null) != null)
            ComponentUtils.applyRenderState(imageView, item, listener, item.getStyle() == null ? "ZPlatformOnIconRendered" : null, data.getDataColor());
        else
            ComponentUtils.applyRenderState(imageView, item, listener, "ZPlatformOnIconRendered", data.getDataColor());
    }
}
