/*
 * Applies an item style to a TextView. It applies the text style, then the general style, then
 * binds the item's actions and sets visibility from the component data.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;


public final class TextStyleUpdater extends Lambda implements Function1 {
    public final TextView $textView;
    public final ScreenComponentData $host;
    public final ComponentData $itemData;
    public final ZPlatformUIProto.ZPItem $item;

    public TextStyleUpdater(TextView textView, ZPlatformUIProto.ZPItem item, ComponentData componentData, ScreenComponentData screenComponentData) {
        super(1);
        this.$textView = textView;
        this.$host = screenComponentData;
        this.$itemData = componentData;
        this.$item = item;
    }

    @Override
    public final Object invoke(Object value) {
        ZPlatformUIProto.ZPItemStyle it = (ZPlatformUIProto.ZPItemStyle) value;
        it.getClass();
        ZPlatformUIProto.ZPTextStyle textStyle = it.getTextStyle();
        // getClass() throws if the style has no text style, and it does so before anything is
        // applied.
        textStyle.getClass();
        ComponentUtils.applyTextStyle(this.$textView, this.$host, textStyle, this.$itemData.getDataColor());
        // Both style calls receive the same data color from the component data.
        ComponentUtils.applyStyle(this.$textView, this.$host, it, this.$itemData.getDataColor(), false);
        ComponentUtils.bindActions(this.$textView, this.$item.getActionsList());
        ComponentUtils.setVisible(this.$textView, this.$itemData.isVisible());
        return Unit.INSTANCE;
    }
}
