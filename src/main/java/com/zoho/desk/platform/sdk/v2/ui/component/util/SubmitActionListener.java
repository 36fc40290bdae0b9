/*
 * Reports a submitted text input: given a ZPAction and the final text, it dispatches an Edit
 * action whose editor state is Submit.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.binder.core.action.ZPActionType;
import com.zoho.desk.platform.binder.core.action.ZPEditorState;
import com.zoho.desk.platform.binder.core.action.ZPReturnType;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAction;
import com.zoho.desk.platform.sdk.data.ActionBinding;

import java.util.Objects;


/**
 * Emits edit commit actions when a text input submits for a given ZPAction.
 */
public final class SubmitActionListener extends Lambda implements Function2 {
    public final ScreenComponentData component;

    @Override
    public Object invoke(Object p0, Object p1) {
        final ZPAction action = (ZPAction) p0;
        final String value = (String) p1;
        action.getClass();
        ScreenComponentData screen = this.component;
        // Every call builds a fresh Submit state carrying ZPReturnType.Done. This state is what
        // separates a submit from the Change state used for ordinary edits.
        final ZPEditorState.Submit editorState = new ZPEditorState.Submit(ZPReturnType.Done);
        // requireNonNull throws when the action has no key, so nothing is dispatched in that case.
        screen.dispatcher.invoke(new ActionBinding(new ZPActionNotifierType.Default(Objects.requireNonNull(action.getActionKey()), new ZPActionType.Edit(value, editorState)), action));
        return Unit.INSTANCE;
    }

    public SubmitActionListener(
            final ScreenComponentData component
    ) {
        super(2);
        this.component = component;
    }
}
