/*
 * Turns a ZPlatformDate into a change action for the ZPAction given at construction and hands it
 * to the screen's dispatcher.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.binder.core.action.ZPActionType;
import com.zoho.desk.platform.binder.core.action.ZPEditorState;
import com.zoho.desk.platform.binder.core.data.ZPlatformDate;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ActionBinding;

import java.util.Objects;


/**
 * Dispatches a Date change action for a given ZPAction.
 */
public final class DateChangeListener extends Lambda implements Function1 {

    public final ScreenComponentData component;
    public final ZPlatformUIProto.ZPAction action;

    @Override
    public Object invoke(Object o) {
        final ZPlatformDate date = (ZPlatformDate) o;
        ScreenComponentData screen = this.component;
        // The date goes into ZPActionType.Date with the Change editor state, keyed by the action's
        // key and paired with the action itself in an ActionBinding. Objects.requireNonNull throws
        // when that key is null, so nothing is dispatched without a key.
        screen.dispatcher.invoke(new ActionBinding(new ZPActionNotifierType.Default(Objects.requireNonNull(this.action.getActionKey()), new ZPActionType.Date(date, ZPEditorState.Change.INSTANCE)), this.action));
        return Unit.INSTANCE;
    }

    public DateChangeListener(
            final ScreenComponentData component,
            final ZPlatformUIProto.ZPAction action
    ) {
        super(1);
        this.component = component;
        this.action = action;
    }
}
