/*
 * Callback that sets the captured EditText's hint from its String argument;
 * EditTextItemViewBuilder passes one to ComponentData.bind$default.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.EditText;


public final class EditTextHintBinder extends Lambda implements Function1 {
    public final EditText editText;

    public EditTextHintBinder(EditText editText) {
        super(1);
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object it) {
        // A non-String argument fails the cast, while null passes through to setHint.
        this.editText.setHint((String) it);
        return Unit.INSTANCE;
    }
}
