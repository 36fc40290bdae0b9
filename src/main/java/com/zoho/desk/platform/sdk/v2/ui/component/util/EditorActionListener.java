/*
 * An editor-action listener that stores the bound TextView, the submit callback and the action. It
 * hands each editor action to ActionBinder.handleEditorAction, which decides whether the event is
 * consumed.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.jvm.functions.Function2;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final TextView textView;
    public final Function2 callback;
    public final ZPlatformUIProto.ZPAction action;

    public EditorActionListener(TextView textView2, SubmitActionListener callback, ZPlatformUIProto.ZPAction action) {
        this.textView = textView2;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final boolean onEditorAction(TextView textView2, int actionId, KeyEvent keyEvent) {
        // The stored view supplies the IME options to compare against, and textView2 supplies the
        // text.
        return ActionBinder.handleEditorAction(this.textView, this.callback, this.action, textView2, actionId, keyEvent);
    }
}
