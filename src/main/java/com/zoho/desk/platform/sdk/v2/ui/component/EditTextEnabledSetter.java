/*
 * Copies a Boolean into an EditText's enabled state.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.EditText;


public final class EditTextEnabledSetter extends Lambda implements Function1 {

    public final EditText editText;

    public EditTextEnabledSetter(EditText editText) {
        super(1);
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object arg) {
        // Unboxing a null Boolean throws NullPointerException, so the caller must pass a non-null
        // value.
        invoke(((Boolean) arg).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isEnabled) {
        editText.setEnabled(isEnabled);
    }

}
