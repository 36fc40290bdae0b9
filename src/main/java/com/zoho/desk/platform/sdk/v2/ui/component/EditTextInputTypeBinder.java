/*
 * Callback that hands an Integer argument and the captured EditText to
 * ClassicActionBinder.bindInputType; EditTextItemViewBuilder passes one to
 * ComponentData.bind$default.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.EditText;

import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;


public final class EditTextInputTypeBinder extends Lambda implements Function1 {
    public final EditText $this_with;

    public EditTextInputTypeBinder(EditText editText) {
        super(1);
        this.$this_with = editText;
    }

    @Override
    public final Object invoke(Object it) {
        // The value stays boxed, so a null argument reaches bindInputType unchanged instead of
        // failing here.
        Integer value = (Integer) it;
        ClassicActionBinder.bindInputType(this.$this_with, value);
        return Unit.INSTANCE;
    }
}
