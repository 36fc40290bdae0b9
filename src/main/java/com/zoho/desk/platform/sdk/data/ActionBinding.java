/*
 * Pairs an action notifier type with a UI action and builds a handler for that notifier type.
 */
package com.zoho.desk.platform.sdk.data;

import com.zoho.desk.platform.binder.core.action.ZPActionHandler;
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

public final class ActionBinding {
    public final ZPActionNotifierType notifierType;
    public final ZPlatformUIProto.ZPAction action;

    /**
     * Not final, so it can be replaced after construction. The default handler uses
     * NavigationDataLambda, which ignores any navigation data it receives.
     */
    public ZPActionHandler handler;

    public ActionBinding(ZPActionNotifierType zPActionNotifierType, ZPlatformUIProto.ZPAction zPAction) {
        this.notifierType = zPActionNotifierType;
        this.action = zPAction;
        this.handler = new ZPActionHandler(zPActionNotifierType, NavigationDataLambda.INSTANCE);
    }
}
