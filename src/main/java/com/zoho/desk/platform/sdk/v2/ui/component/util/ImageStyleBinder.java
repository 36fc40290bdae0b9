/*
 * Applies a ZPItemStyle to a PlatformImageView when invoked as a Kotlin Function1. Shared image
 * styling runs first. Then come the corner radius, the placeholder tint, zoom, the text style's
 * font and color, and the item's actions. Last, a scale type is chosen from the image content
 * type. Colors resolve through the provider's font provider, with the captured data color passed
 * along, and the font resolves through the provider's font resolver. The same scale type goes on
 * the wrapper and, when it has one, on its inner ImageView.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.google.protobuf.FloatValue;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.provider.FontAttributes;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView;


/**
 * Captures the view, the screen data, an optional data color and the item, so a style can be
 * applied later; the style is the single argument to invoke.
 */
public final class ImageStyleBinder extends Lambda implements Function1 {
    public final PlatformImageView imageView;
    public final ScreenComponentData componentListener;
    /**
     * May be null; it is passed unchanged to applyImageStyle and to every color lookup below.
     */
    public final Integer dataColor;
    public final ZPlatformUIProto.ZPItem item;

    public ImageStyleBinder(PlatformImageView imageView, ScreenComponentData componentListener, Integer dataColor,
            ZPlatformUIProto.ZPItem item) {
        super(1);
        this.imageView = imageView;
        this.componentListener = componentListener;
        this.dataColor = dataColor;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a ZPItemStyle; anything else throws ClassCastException here.
        ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) o;
        ComponentUtils.applyImageStyle(imageView, componentListener, style, this.dataColor, 8);
        ZPlatformUIProto.ZPItemStyle.ZPItemCornerRadius cornerRadius = style.getCornerRadius();
        // Only a positive radius is applied; anything else clears it
        Float radius;
        if (cornerRadius != null) {
            FloatValue all = cornerRadius.getAll();
            if (all != null) {
                float value = all.getValue();
                radius = value;
                // The negated comparison also rejects NaN, so a radius of 4.5 is kept while 0, -2
                // or NaN all end as null.
                if (!(value > 0.0F)) {
                    radius = null;
                }
            } else {
                radius = null;
            }
        } else {
            radius = null;
        }
        imageView.setRadius(radius);
        FontProvider fontHandler = componentListener.provider.fontProvider;
        String tintColorId = style.getTintColorId();
        imageView.setPlaceHolderTintColor(fontHandler.getColor(tintColorId, this.dataColor));
        // Zooming and keeping the size on zoom both follow the one isZoomEnabled flag, so they are
        // switched on or off together.
        imageView.setZoomable(style.getScrollStyle().getIsZoomEnabled());
        imageView.setRetainSizeOnZoom(style.getScrollStyle().getIsZoomEnabled());
        ScreenComponentData listener = componentListener;
        ZPlatformUIProto.ZPTextStyle textStyle = style.getTextStyle();
        Integer textDataColor = this.dataColor;
        // Each font attribute below is applied only when it resolves, so a missing typeface,
        // weight or size leaves the view's current value in place.
        FontAttributes font = listener.provider.fontResolver.resolveFont(textStyle);
        if (font != null) {
            Typeface typeface = font.typeface;
            if (typeface != null) {
                imageView.setTypeFace(typeface);
            }
            Number fontWeight = font.fontWeight;
            if (fontWeight != null) {
                imageView.setFontWeight(fontWeight.intValue());
            }
            Number fontSize = font.fontSize;
            if (fontSize != null) {
                // The size is cut to a whole number before widening to float, so 14.7 becomes
                // 14.0.
                imageView.setFontSize((float) fontSize.intValue());
            }
        }
        FontProvider textColorHandler = listener.provider.fontProvider;
        String textColorId = textStyle.getTextColorId();
        // A text color id that does not resolve is skipped rather than cleared.
        Number textColor = textColorHandler.resolveColor(textColorId, textDataColor);
        if (textColor != null) {
            imageView.setFontColor(textColor.intValue());
        }
        ComponentUtils.applyItemActions(imageView, this.item.getActionsList());
        ZPlatformUIProto.ZPImageStyle.ZPImageContentType contentType = style.getImageStyle().getContentType();
        // The switch map turns the content type's ordinal into a case number: case 1 gives
        // CENTER_INSIDE, cases 2 and 3 give CENTER_CROP, and every other value falls to
        // FIT_CENTER.
        int[] switchMap = ContentTypeSwitchMap.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProto$ZPImageStyle$ZPImageContentType;
        ImageView.ScaleType type;
        switch (switchMap[contentType.ordinal()]) {
            case 1:
                type = ImageView.ScaleType.CENTER_INSIDE;
                break;
            case 2:
            case 3:
                type = ImageView.ScaleType.CENTER_CROP;
                break;
            default:
                type = ImageView.ScaleType.FIT_CENTER;
                break;
        }
        imageView.setScaleType(type);
        // The inner ImageView gets the same scale type as the wrapper and is skipped when absent.
        ImageView innerImageView = imageView.getImageView();
        if (innerImageView != null) {
            ImageView.ScaleType innerType;
            switch (switchMap[contentType.ordinal()]) {
                case 1:
                    innerType = ImageView.ScaleType.CENTER_INSIDE;
                    break;
                case 2:
                case 3:
                    innerType = ImageView.ScaleType.CENTER_CROP;
                    break;
                default:
                    innerType = ImageView.ScaleType.FIT_CENTER;
                    break;
            }
            innerImageView.setScaleType(innerType);
        }
        return Unit.INSTANCE;
    }
}
