/*
 * Shows the drawable of a ZPImageValue on a FloatingActionButton.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;


public final class FabImageSetter extends Lambda implements Function1 {

    public final FloatingActionButton button;

    public FabImageSetter(FloatingActionButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public final Object invoke(Object arg) {
        invoke((ZPDataItem.ZPImageValue) arg);
        return Unit.INSTANCE;
    }

    public final void invoke(ZPDataItem.ZPImageValue value) {
        // A null value clears the image, and so does a value whose getDrawable returns null, since
        // both pass a null drawable.
        button.setImageDrawable(value != null ? value.getDrawable() : null);
    }

}
