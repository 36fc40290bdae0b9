/*
 * Reports a text change: given a ZPAction and the new text, it dispatches an Edit action in the
 * Change state through the screen component's dispatcher.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.binder.core.action.ZPActionType;
import com.zoho.desk.platform.binder.core.action.ZPEditorState;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAction;
import com.zoho.desk.platform.sdk.data.ActionBinding;

import java.util.Objects;


/**
 * Emits action edits when text changes for a given UI item.
 */
public final class EditActionListener extends Lambda implements Function2 {

    public final ScreenComponentData component;

    @Override
    public Object invoke(Object p0, Object p1) {
        final ZPAction action = (ZPAction) p0;
        final String value = (String) p1;
        // A null action throws here, and a null action key throws in requireNonNull below; both
        // happen before the dispatcher is called.
        action.getClass();
        ScreenComponentData screen = this.component;
        // The text itself is not checked and is passed to ZPActionType.Edit as given.
        screen.dispatcher.invoke(new ActionBinding(new ZPActionNotifierType.Default(Objects.requireNonNull(action.getActionKey()), new ZPActionType.Edit(value, ZPEditorState.Change.INSTANCE)), action));
        return Unit.INSTANCE;
    }

    public EditActionListener(
            final ScreenComponentData component
    ) {
        super(2);
        this.component = component;
    }
}
