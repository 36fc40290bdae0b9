/*
 * Builds one text button for each swipe action of a segment and routes a button click back to the
 * item's action callback. bindSwipeActions clears the container first, so rebinding doesn't
 * duplicate buttons, and it keeps only leftSwipe and rightSwipe actions. Each button is wired
 * through an ActionClickListener of type 0, which calls onActionClicked, which invokes the
 * callback with the action.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.recyclerview.adapter.ItemActionHandler;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import java.util.ArrayList;


public abstract class SwipeActionBuilder {
    public static final void bindSwipeActions(ViewGroup actionViewContainer, ZPlatformUIProto.ZPSegment segment,
            ItemActionHandler onItemActionClicked) {
        actionViewContainer.removeAllViews();
        Iterable actionsList = segment.getActionsList();
        if (actionsList != null) {
            // Only swipe actions get a button.
            ArrayList swipeActions = new ArrayList<>();
            for (Object next : actionsList) {
                ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) next;
                if (action.getUiActionType() != ZPlatformUIProto.ZPAction.ZPActionType.leftSwipe
                        && action.getUiActionType() != ZPlatformUIProto.ZPAction.ZPActionType.rightSwipe) {
                    continue;
                }
                swipeActions.add(next);
            }
            Context context = actionViewContainer.getContext();
            // 8 dp is converted to pixels once for the container's context and used as padding on
            // all four sides of every button.
            int dpToPx = (int) UiUtils.dpToPx(8.0F, context);
            for (ZPlatformUIProto.ZPAction segAction : (ArrayList<ZPlatformUIProto.ZPAction>) swipeActions) {
                TextView textView = new TextView(actionViewContainer.getContext());
                String actionKey = segAction.getActionKey();
                // The button shows the action key in upper case; toUpperCase without a locale
                // argument uses the default locale.
                String upperCase = actionKey.toUpperCase();
                textView.setText(upperCase);
                textView.setPaddingRelative(dpToPx, dpToPx, dpToPx, dpToPx);
                textView.setOnClickListener(new ActionClickListener(onItemActionClicked, segAction, 0));
                actionViewContainer.addView(textView);
            }
        }
    }

    /**
     * Passes only the action on; the clicked view is not used.
     */
    public static final void onActionClicked(Function1 onItemActionClicked, ZPlatformUIProto.ZPAction segAction,
            View view) {
        onItemActionClicked.invoke(segAction);
    }
}
