/*
 * Applies one ZPItemStyle to a container ViewGroup each time it is invoked. In order it applies
 * the base style with defaults, a shadow sized from the item, the item's actions and the
 * visibility from the component data. Finally the stored callback receives the same style object.
 * All targets are captured at construction, so each call restyles the same container.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.ViewGroup;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;


public final class ContainerStyleUpdater extends Lambda implements Function1 {
    public final ViewGroup $container;
    public final ScreenComponentData $host;
    public final ComponentData $itemData;
    public final ZPlatformUIProto.ZPItem $item;
    public final Function1 $styleCallback;

    public ContainerStyleUpdater(ViewGroup viewGroup, ZPlatformUIProto.ZPItem item, ComponentData componentData, ScreenComponentData screenComponentData, Function1 unaryFunction) {
        super(1);
        this.$container = viewGroup;
        this.$host = screenComponentData;
        this.$itemData = componentData;
        this.$item = item;
        this.$styleCallback = unaryFunction;
    }

    @Override
    public final Object invoke(Object value) {
        ZPlatformUIProto.ZPItemStyle it = (ZPlatformUIProto.ZPItemStyle) value;
        it.getClass();
        ComponentUtils.applyStyleWithDefaults(this.$container, this.$host, it, this.$itemData.getDataColor(), 8);
        ViewGroup viewGroup = this.$container;
        ZPlatformUIProto.ZPShadowStyle shadowStyle = it.getShadowStyle();
        // A null shadow style or size attribute throws here, after the base style has already been
        // applied.
        shadowStyle.getClass();
        ZPlatformUIProto.ZPSizeAttribute sizeAttribute = this.$item.getItemSizeAttribute();
        sizeAttribute.getClass();
        ComponentUtils.applyShadow(viewGroup, shadowStyle, sizeAttribute);
        ComponentUtils.bindActions(this.$container, this.$item.getActionsList());
        ComponentUtils.setVisible(this.$container, this.$itemData.isVisible());
        // The callback runs last, after the container is fully styled, bound and shown or hidden.
        this.$styleCallback.invoke(it);
        return Unit.INSTANCE;
    }
}
