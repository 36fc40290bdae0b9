/*
 * Handles later data for a plain EditText. Each invocation stores the new data on the view's
 * NavigationData tag when one is present, then rebinds the text field with that data.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.EditText;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;

import unnamed.Pair3;

public final class EditTextDataListener extends Lambda implements Function1 {
    public final EditText editText;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig itemContext;

    public EditTextDataListener(EditText editText, ZPlatformUIProto.ZPItem zPItem, ClassicConfig classicConfig) {
        super(1);
        this.editText = editText;
        this.item = zPItem;
        this.itemContext = classicConfig;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformViewData data = (ZPlatformViewData) o;
        Object tag = this.editText.getTag();
        // Any tag that is not a NavigationData, such as a plain key string, skips the store, but
        // the rebind below still runs.
        NavigationData data2 = (NavigationData) (!(tag instanceof NavigationData) ? null : tag);

        if (data2 != null) {
            // The pair is replaced on each call, so it holds the latest data.
            data2.dataPair = new Pair3(data, null);
        }

        InputViewBinderKt.bindEditText(this.editText, data, this.item, this.itemContext, true);
        return Unit.INSTANCE;
    }
}
