package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.TextView;

import unnamed.AbstractFunctionBase;
import unnamed.MediaUtils2;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

// n -> view.text = n, only when the text differs
public final class TextUpdater extends AbstractFunctionBase implements UnaryFunction {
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
        // A null incoming value counts as empty, so null on empty text does nothing; setText runs
        // only on a real change, avoiding needless text events and cursor resets.
        if (!MediaUtils2.areEqual(existing, incoming == null ? "" : incoming)) {
            view.setText(n);
        }
        return UnitValue.INSTANCE;
    }
}
