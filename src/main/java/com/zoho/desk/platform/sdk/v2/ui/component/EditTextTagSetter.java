/*
 * Stores the received ScreenComponentData as the EditText's view tag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.EditText;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class EditTextTagSetter extends Lambda implements Function1 {

    public final EditText editText;

    public EditTextTagSetter(EditText editText) {
        super(1);
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ScreenComponentData) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(ScreenComponentData listener) {
        // setTag replaces any earlier tag, so the last call wins; passing null clears the tag.
        editText.setTag(listener);
    }

}
