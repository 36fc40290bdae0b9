package com.zoho.desk.platform.sdk.v2.ui.component.util;

import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.binder.core.action.ZPActionType;
import com.zoho.desk.platform.binder.core.action.ZPEditorState;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAction;
import com.zoho.desk.platform.sdk.data.ActionBinding;

import java.util.Objects;

import unnamed.AbstractFunctionBase;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

/**
 * Emits action edits when text changes for a given UI item.
 */
public final class EditActionListener extends AbstractFunctionBase implements TwoArgFunction {

    public final ScreenComponentData component;

    /**
     * Sends the edited text as an Edit action in the Change state; the first argument is the
     * action and the second its text.
     */
    @Override
    public Object invoke(Object p0, Object p1) {
        final ZPAction action = (ZPAction) p0;
        final String value = (String) p1;
        action.getClass();
        ScreenComponentData screen = this.component;
        // A missing action key throws NullPointerException before dispatch.
        screen.dispatcher.invoke(new ActionBinding(new ZPActionNotifierType.Default(Objects.requireNonNull(action.getActionKey()), new ZPActionType.Edit(value, ZPEditorState.Change.INSTANCE)), action));
        return UnitValue.INSTANCE;
    }

    public EditActionListener(
            final ScreenComponentData component
    ) {
        super(2);
        this.component = component;
    }
}
