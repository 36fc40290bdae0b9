/*
 * Styles a PersistentScrollView from a ZPItemStyle when invoked as a Kotlin Function1. The shared
 * item styling runs first. Nested scrolling then follows whether the style allows interaction.
 * Last, the tint color is resolved against the data's color and applied to the scroll view when it
 * resolves.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class ScrollViewStyleBinder extends Lambda implements Function1 {
    public final PersistentScrollView scrollView;
    public final ZPlatformUIProto.ZPItem item;
    public final ScreenComponentData componentListener;
    public final ComponentData data;

    public ScrollViewStyleBinder(PersistentScrollView scrollView, ZPlatformUIProto.ZPItem item,
            ScreenComponentData componentListener, ComponentData data) {
        super(1);
        this.scrollView = scrollView;
        this.item = item;
        this.componentListener = componentListener;
        this.data = data;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) o;
        // This call receives the item and the data rather than the style being applied, with
        // NoOpStyleHandler.INSTANCE as its handler.
        ComponentUtils.applyItemStyle(scrollView, item, this.data, componentListener, NoOpStyleHandler.INSTANCE);
        // A style that disallows interaction also turns nested scrolling off for this view.
        scrollView.setNestedScrollingEnabled(AccessibilityFeedbackUtil.isInteractionEnabled(style));
        FontProvider fontHandler = componentListener.provider.fontProvider;
        String tintColorId = style.getTintColorId();
        Number resolveColor = fontHandler.getColor(tintColorId, this.data.getDataColor());
        // A tint id that does not resolve leaves the scroll color untouched.
        if (resolveColor != null) {
            ComponentUtils.applyScrollColor(scrollView, resolveColor.intValue());
        }
        return Unit.INSTANCE;
    }
}
