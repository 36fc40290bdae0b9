/*
 * Sets the fill color and one corner radius on the BackgroundDrawable passed to invoke. The fill
 * color id comes from the item style, while the radius comes from a ZPItemCornerRadius given
 * separately at construction.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.view.View;

import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyle;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.BackgroundDrawable;


/**
 * Applies corner radius and fill color to a GradientDrawable shape.
 */
public final class ShapeBackgroundBinder extends Lambda implements Function1 {

    public final FontProvider provider;
    public final View view;
    public final ZPItemStyle style;
    public final Integer colorKey;
    public final ZPItemStyle.ZPItemCornerRadius radius;

    @Override
    public Object invoke(Object o) {
        final BackgroundDrawable shape = (BackgroundDrawable) o;
        shape.getClass();

        FontProvider fontProvider = this.provider;
        String key = this.style.getBgColorId();
        key.getClass();
        // The color is looked up with colorKey; a null result leaves the current fill in place.
        Number colorBg = fontProvider.getColor(key, this.colorKey);
        if (colorBg != null) {
            shape.setColor(colorBg.intValue());
        }
        // Only the all-corners value of radius is read. It is converted by UiUtils.dpToPx with the
        // view's context and applied to every corner.
        float value = radius.getAll().getValue();
        Context context = view.getContext();
        context.getClass();
        shape.setCornerRadius(UiUtils.dpToPx(value, context));
        return Unit.INSTANCE;
    }


    public ShapeBackgroundBinder(
            final View view,
            final ZPItemStyle.ZPItemCornerRadius radius,
            final ZPItemStyle style,
            final FontProvider provider,
            final Integer colorKey
    ) {
        super(1);
        this.provider = provider;
        this.style = style;
        this.colorKey = colorKey;
        this.radius = radius;
        this.view = view;
    }
}
