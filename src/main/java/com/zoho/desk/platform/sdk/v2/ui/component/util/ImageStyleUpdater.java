/*
 * Applies an item style to an ImageView. It applies the general style, then a tint resolved from
 * the style's tint color id through the host's font provider, then visibility from the component
 * data. Action binding depends on the background color.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;


public final class ImageStyleUpdater extends Lambda implements Function1 {
    public final ImageView $imageView;
    public final ScreenComponentData $host;
    public final ComponentData $itemData;
    public final ZPlatformUIProto.ZPItem $item;

    public ImageStyleUpdater(ImageView imageView, ZPlatformUIProto.ZPItem item, ComponentData componentData, ScreenComponentData screenComponentData) {
        super(1);
        this.$imageView = imageView;
        this.$host = screenComponentData;
        this.$itemData = componentData;
        this.$item = item;
    }

    @Override
    public final Object invoke(Object value) {
        ZPlatformUIProto.ZPItemStyle it = (ZPlatformUIProto.ZPItemStyle) value;
        it.getClass();
        ComponentUtils.applyStyle(this.$imageView, this.$host, it, this.$itemData.getDataColor(), false);
        // host.provider must be set, or this line throws. A null tint color id throws at the next
        // getClass.
        FontProvider fontProvider = this.$host.provider.fontProvider;
        String tintColorId = it.getTintColorId();
        tintColorId.getClass();
        Number color = fontProvider.getColor(tintColorId, this.$itemData.getDataColor());
        // unitValue stays null when no color is resolved, and that null clears the color filter
        // below. The tint list is left unchanged in that case.
        Unit unitValue = null;
        if (color != null) {
            ImageView imageView = this.$imageView;
            int intValue = color.intValue();
            // SRC_IN keeps the image's shape but paints it entirely in the resolved color. The
            // tint list is set to the same color.
            imageView.setColorFilter(intValue, PorterDuff.Mode.SRC_IN);
            imageView.setImageTintList(ColorStateList.valueOf(intValue));
            unitValue = Unit.INSTANCE;
        }
        if (unitValue == null) {
            this.$imageView.clearColorFilter();
        }
        ComponentUtils.setVisible(this.$imageView, this.$itemData.isVisible());
        String bgColorId = it.getBgColorId();
        // Actions are bound only when the style has a background color id and UiUtils.findColor
        // resolves it. Otherwise the view's existing listeners are left unchanged.
        if (!(bgColorId == null || UiUtils.findColor(bgColorId) == null)) {
            ComponentUtils.bindActions(this.$imageView, this.$item.getActionsList());
        }
        return Unit.INSTANCE;
    }
}
