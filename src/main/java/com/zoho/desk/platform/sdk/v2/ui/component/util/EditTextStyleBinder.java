/*
 * Applies a ZPItemStyle to an EditText in a fixed order: text style, item style, cursor tint, the
 * item's actions, enabled state, then visibility. Colors use the data state's color key
 * throughout.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.EditText;

import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemStyle;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.provider.FontProvider;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;


/**
 * Applies styling data to an EditText.
 */
public final class EditTextStyleBinder extends Lambda implements Function1 {
    public final EditText editText;
    public final ScreenComponentData component;
    public final ComponentData dataState;
    public final ZPItem item;

    @Override
    public Object invoke(Object o) {
        ZPItemStyle style = (ZPItemStyle) o;
        style.getClass();
        // Text style is applied before item style, and both receive the same color key that the
        // cursor lookup below uses.
        ComponentUtils.applyTextStyle(this.editText, this.component, style.getTextStyle(), this.dataState.getDataColor());
        ComponentUtils.applyItemStyle(this.editText, this.component, style, this.dataState.getDataColor(), false);
        FontProvider fontProvider = this.component.provider.fontProvider;
        String key = style.getTintColorId();
        key.getClass();
        // Cursor color comes from the style's tint color id; a null lookup leaves the cursor color
        // as it was.
        Number color = fontProvider.getColor(key, this.dataState.getDataColor());
        if (color != null) {
            ViewStyleHelper.setCursorColor(this.editText, color.intValue());
        }
        ComponentUtils.applyActions(this.editText, this.item.getActionsList());
        // A text style whose isEditable is false disables the whole field through setEnabled.
        this.editText.setEnabled(style.getTextStyle().getIsEditable());
        // Visibility from the data state is applied last, after all styling.
        ComponentUtils.applyVisibility(this.editText, this.dataState.isVisible());
        return Unit.INSTANCE;
    }

    public EditTextStyleBinder(
            final EditText editText,
            final ZPItem data,
            final ComponentData dataState,
            final ScreenComponentData component
    ) {
        super(1);
        this.editText = editText;
        this.component = component;
        this.dataState = dataState;
        this.item = data;
    }
}
