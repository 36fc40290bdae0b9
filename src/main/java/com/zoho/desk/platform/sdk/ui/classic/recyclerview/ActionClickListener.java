/*
 * Routes a click on an action view to one of three static handlers, picked by the integer type
 * fixed at construction. The target is cast to whatever that handler expects, so each constructor
 * call must pass a type and target that match.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview;

import kotlin.jvm.functions.Function1;
import android.view.View;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.screens.ToolbarHelper;
import com.zoho.desk.platform.sdk.ui.fragments.ScreenFragment;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ActionBinder;


public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 sends the click to SwipeActionBuilder with a Function1 target, 1 to ToolbarHelper with a
     * ScreenFragment, and any other value to ActionBinder with a View.
     */
    public final int type;
    public final Object target;
    public final ZPlatformUIProto.ZPAction action;

    public ActionClickListener(Object target, ZPlatformUIProto.ZPAction action, int type) {
        this.type = type;
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ZPlatformUIProto.ZPAction action = this.action;
        Object target = this.target;
        // The type selects which handler the target belongs to.
        switch (type) {
            case 0:
                SwipeActionBuilder.onActionClicked((Function1) target, action, view);
                return;
            case 1:
                ToolbarHelper.onActionClicked((ScreenFragment) target, action, view);
                return;
            default:
                ActionBinder.onActionClicked((View) target, action, view);
                return;
        }
    }
}
