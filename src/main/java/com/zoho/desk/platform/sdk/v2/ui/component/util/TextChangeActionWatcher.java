/*
 * A text watcher that reports the field's full current text, with its stored action, to the
 * EditActionListener on every change. The before and after hooks do nothing.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.jvm.functions.Function2;
import android.text.Editable;
import android.text.TextWatcher;

import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class TextChangeActionWatcher implements TextWatcher {
    public final Function2 callback;
    public final ZPlatformUIProto.ZPAction action;

    public TextChangeActionWatcher(EditActionListener callback, ZPlatformUIProto.ZPAction action) {
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Fires once per edit, so typing five characters makes five calls. Each call carries the
        // whole text, not just the changed part.
        this.callback.invoke(this.action, charSequence != null ? charSequence.toString() : null);
    }
}
