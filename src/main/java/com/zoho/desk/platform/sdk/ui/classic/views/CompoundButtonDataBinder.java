/*
 * Rebinds a CompoundButton each time new view data arrives. Each call resolves a key and a config,
 * preferring overrides stored in a NavigationData tag on the button and falling back to the values
 * captured at construction. It then hands the button, data, both keys, config and item to
 * CompoundButtonBinder.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.CompoundButton;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class CompoundButtonDataBinder extends Lambda implements Function1 {
    public final CompoundButton checkBox;
    public final String defaultKey;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig itemContext;

    public CompoundButtonDataBinder(CompoundButton compoundButton, String str, ZPlatformUIProto.ZPItem zPItem, ClassicConfig classicConfig) {
        super(1);
        this.checkBox = compoundButton;
        this.defaultKey = str;
        this.item = zPItem;
        this.itemContext = classicConfig;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformViewData zPlatformViewData2 = (ZPlatformViewData) o;
        // The tag may hold any object; only a NavigationData supplies overrides, so any other tag,
        // or no tag, means the defaults.
        Object tag = this.checkBox.getTag();
        NavigationData navData = tag instanceof NavigationData ? (NavigationData) tag : null;
        String key = navData != null ? navData.keyOverride : null;
        if (key == null) {
            key = this.defaultKey;
        }
        String itemKey = this.item.getKey();
        Object tag2 = this.checkBox.getTag();
        NavigationData navData2 = tag2 instanceof NavigationData ? (NavigationData) tag2 : null;
        ClassicConfig configOverride = navData2 != null ? navData2.configOverride : null;
        // Config falls back independently of the key. For example, a tag with keyOverride set and
        // configOverride null gives the override key with the captured itemContext.
        if (configOverride == null) {
            configOverride = this.itemContext;
        }
        // The item's own key is passed alongside the resolved key, and only the resolved key can
        // be overridden.
        CompoundButtonBinder.bindCompoundButton(this.checkBox, zPlatformViewData2, key, itemKey, configOverride, this.item);
        return Unit.INSTANCE;
    }
}
