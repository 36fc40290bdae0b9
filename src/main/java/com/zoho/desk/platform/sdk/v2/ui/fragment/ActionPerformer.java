/*
 * A Function1 bound to a ScreenViewModel2 receiver: it unwraps an ActionBinding, passes its
 * actionData to the view model's doPerform and returns Unit.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.zoho.desk.platform.sdk.data.ActionBinding;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel2;

import unnamed.FunctionReference2;

public final class ActionPerformer extends FunctionReference2 implements Function1 {
    public ActionPerformer(ScreenViewModel2 screenViewModel2) {
        // The receiver given here is the object that invoke later casts and calls doPerform on.
        super(1, 0, ScreenViewModel2.class, screenViewModel2, "doPerform", "doPerform(Lcom/zoho/desk/platform/sdk/data/ZPActionData;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        ActionBinding actionBinding = (ActionBinding) obj;
        ((ScreenViewModel2) this.receiver).doPerform(actionBinding.actionData);
        return Unit.INSTANCE;
    }
}
