/*
 * Styles the BackgroundDrawable passed to invoke from an item style and a border style. The fill
 * color is set first, then one radius for all corners, then the stroke. Each color comes from
 * FontProvider.getColor with colorKey. When that lookup returns null, the step is skipped and the
 * drawable keeps its earlier value.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.view.View;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyle;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.BackgroundDrawable;


/**
 * Applies stroke width/color, fill color, and corner radius to a GradientDrawable shape.
 */
public final class BorderStyleBinder extends Lambda implements Function1 {
    public final FontProvider provider;
    public final View view;
    public final ZPlatformUIProto.ZPBorderStyle borderStyle;
    public final ZPItemStyle style;
    public final Integer colorKey;
    public final float strokeWidth;

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for any other drawable type, and getClass() throws
        // NullPointerException on null before anything is changed.
        final BackgroundDrawable shape = (BackgroundDrawable) o;
        shape.getClass();
        final FontProvider provider = this.provider;
        String key = this.style.getBgColorId();
        key.getClass();
        Number colorBg = provider.getColor(key, this.colorKey);
        if (colorBg != null) {
            shape.setColor(colorBg.intValue());
        }
        // Only the style's all-corners value is used, converted by UiUtils.dpToPx with the view's
        // context.
        float value = style.getCornerRadius().getAll().getValue();
        Context context = view.getContext();
        context.getClass();
        shape.setCornerRadius(UiUtils.dpToPx(value, context));
        String key2 = this.borderStyle.getBorderColorId();
        key2.getClass();
        Number colorBorder = provider.getColor(key2, this.colorKey);
        if (colorBorder != null) {
            // The int cast truncates the width toward zero, so 1.8f gives 1. The stroke is set
            // only when the border color resolves, so a width alone never draws a border.
            int width = (int) this.strokeWidth;
            shape.setStroke(width, colorBorder.intValue());
        }
        return Unit.INSTANCE;
    }

    public BorderStyleBinder(
            final float strokeWidth,
            final View view,
            final ZPlatformUIProto.ZPBorderStyle borderStyle,
            final ZPItemStyle style,
            final FontProvider provider,
            final Integer colorKey
    ) {
        super(1);
        this.provider = provider;
        this.style = style;
        this.colorKey = colorKey;
        this.view = view;
        this.borderStyle = borderStyle;
        this.strokeWidth = strokeWidth;
    }
}
