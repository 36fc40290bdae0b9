/*
 * Styles the BackgroundDrawable passed to invoke with a fill color and a separate radius for each
 * corner, taken from an item style. The fill comes from FontProvider.getColor for the style's
 * background color id with colorKey, and a null result leaves the fill unchanged. Each of the four
 * radii is converted by UiUtils.dpToPx with the view's context before all four are set together.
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
 * Applies per-corner radii and fill color to a GradientDrawable shape.
 */
public final class CornerRadiiBinder extends Lambda implements Function1 {
    public final FontProvider provider;
    public final View view;
    public final ZPItemStyle style;
    public final Integer colorKey;

    @Override
    public Object invoke(Object o) {
        final BackgroundDrawable shape = (BackgroundDrawable) o;
        shape.getClass();
        FontProvider fontProvider = this.provider;
        String key = this.style.getBgColorId();
        key.getClass();
        Number colorBg = fontProvider.getColor(key, this.colorKey);
        if (colorBg != null) {
            shape.setColor(colorBg.intValue());
        }
        // Each corner repeats the same steps: read the value, check the context, convert. Only the
        // corner getter differs.
        float radiusTopLeft = style.getCornerRadius().getTopLeft().getValue();
        Context context = view.getContext();
        context.getClass();
        radiusTopLeft = UiUtils.dpToPx(radiusTopLeft, context);
        float radiusTopRight = style.getCornerRadius().getTopRight().getValue();
        context = view.getContext();
        context.getClass();
        radiusTopRight = UiUtils.dpToPx(radiusTopRight, context);
        float radiusBottomLeft = style.getCornerRadius().getBottomLeft().getValue();
        context = view.getContext();
        context.getClass();
        radiusBottomLeft = UiUtils.dpToPx(radiusBottomLeft, context);
        float radiusBottomRight = style.getCornerRadius().getBottomRight().getValue();
        context = view.getContext();
        context.getClass();
        radiusBottomRight = UiUtils.dpToPx(radiusBottomRight, context);
        // setCornerRadii takes an x and y pair per corner in the order top-left, top-right,
        // bottom-right, bottom-left. So each value appears twice, and bottom-right comes before
        // bottom-left. For example, converted radii of TL 4, TR 8, BL 2 and BR 6 give {4, 4, 8, 8,
        // 6, 6, 2, 2}.
        shape.setCornerRadii(new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft});
        return Unit.INSTANCE;
    }


    public CornerRadiiBinder(
            final View view,
            final ZPItemStyle style,
            final FontProvider provider,
            final Integer colorKey
    ) {
        super(1);
        this.provider = provider;
        this.style = style;
        this.colorKey = colorKey;
        this.view = view;
    }
}
