/*
 * Styles a separator view and its LinearLayout container from an item style. A dot separator gets
 * its own rounded, filled background instead of the general style. Every other type, and a missing
 * type, goes through ComponentUtils.applyStyle. Both the view and the container then take their
 * visibility from the component data, so hiding the item also hides its layout.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;


public final class SeparatorStyleUpdater extends Lambda implements Function1 {
    public final ComponentData $itemData;
    public final View $view;
    public final ScreenComponentData $host;
    public final ViewGroup $container;
    public final ZPlatformUIProto.ZPItem $item;

    public SeparatorStyleUpdater(View view, LinearLayout linearLayout, ZPlatformUIProto.ZPItem item, ComponentData componentData, ScreenComponentData screenComponentData) {
        super(1);
        this.$itemData = componentData;
        this.$view = view;
        this.$host = screenComponentData;
        this.$container = linearLayout;
        this.$item = item;
    }

    @Override
    public final Object invoke(Object value) {
        ZPlatformUIProto.ZPItemStyle it = (ZPlatformUIProto.ZPItemStyle) value;
        it.getClass();
        // The component's data color is passed both to the color lookup and to applyStyle.
        Integer color = this.$itemData.getDataColor();
        ZPlatformUIProto.ZPItemStyle.ZPSeparatorType separatorType = it.getSeparatorType();
        if (separatorType != null) {
            switch (separatorType) {
                case dot: {
                    // A dot separator is a filled shape rounded by the larger of the item's dimensions.
                    GradientDrawable solidColor = new GradientDrawable();
                    FontProvider fontProvider = this.$host.provider.fontProvider;
                    String bgColorId = it.getBgColorId();
                    // A null bgColorId throws here. If the provider resolves no color, the
                    // drawable is left without a fill color.
                    bgColorId.getClass();
                    Number color2 = fontProvider.getColor(bgColorId, color);
                    if (color2 != null) {
                        solidColor.setColor(color2.intValue());
                    }
                    // The larger dimension is converted from dp. For example, height 8 and width 4
                    // give a corner radius of dpToPx(8).
                    float max = Math.max(this.$item.getItemSizeAttribute().getHeight().getValue(),
                            this.$item.getItemSizeAttribute().getWidth().getValue());
                    Context context = this.$view.getContext();
                    context.getClass();
                    solidColor.setCornerRadius(UiUtils.dpToPx(max, context));
                    // This background replaces any earlier one, and applyStyle never runs for
                    // dots, so no other part of the style reaches a dot.
                    this.$view.setBackground(solidColor);
                    break;
                }
                default:
                    ComponentUtils.applyStyle(this.$view, this.$host, it, color, false);
                    break;
            }
        } else {
            ComponentUtils.applyStyle(this.$view, this.$host, it, color, false);
        }
        ComponentUtils.setVisible(this.$view, this.$itemData.isVisible());
        ComponentUtils.setVisible(this.$container, this.$itemData.isVisible());
        return Unit.INSTANCE;
    }
}
