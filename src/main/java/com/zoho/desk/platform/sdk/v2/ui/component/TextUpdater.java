/*
 * Replaces a TextView's text only when the string form of the new value differs from what the view
 * already shows, so unchanged values skip setText.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

// n -> view.text = n, only when the text differs
public final class TextUpdater extends Lambda implements Function1 {
    public final TextView view;

    public TextUpdater(TextView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        CharSequence n = (CharSequence) obj;
        String existing = view.getText().toString();
        String incoming = (n != null) ? n.toString() : null;
        // Null is compared as empty. If the view is empty and null arrives, nothing is set. If it
        // shows "abc" and null arrives, setText(null) runs.
        if (!Intrinsics.areEqual(existing, incoming == null ? "" : incoming)) {
            view.setText(n);
        }
        return Unit.INSTANCE;
    }
}
