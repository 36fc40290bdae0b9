/*
 * Wraps an EditText as a one-argument Kotlin function that shows or hides the field from a
 * Boolean, then returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.EditText;


public final class EditTextVisibilitySetter extends Lambda implements Function1 {
    public final EditText editText;

    public EditTextVisibilitySetter(EditText editText) {
        super(1);
        this.editText = editText;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean,
        // and true maps to VISIBLE.
        boolean visible = ((Boolean)obj).booleanValue();
        // GONE rather than INVISIBLE, so the hidden field takes no space.
        this.editText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
