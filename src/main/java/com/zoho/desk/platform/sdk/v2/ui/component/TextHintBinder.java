/*
 * Sets the captured TextView's hint to each string it receives.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;


// t -> view.hint = t
public final class TextHintBinder extends Lambda implements Function1 {
    public final TextView view;

    public TextHintBinder(TextView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        // A null string passes the cast and is handed to setHint unchanged.
        String t = (String) obj;
        view.setHint(t);
        return Unit.INSTANCE;
    }
}
