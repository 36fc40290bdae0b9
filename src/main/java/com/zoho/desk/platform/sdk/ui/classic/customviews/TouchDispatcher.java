/*
 * One touch listener class is shared by three scrolling containers. Mode 0 casts the group to
 * SavedScrollView, mode 1 to PersistentScrollView, and any other mode to RecyclerView, then
 * delegates to that type's static handler. The mode must match the group's real type or the cast
 * throws ClassCastException.
 */
package com.zoho.desk.platform.sdk.ui.classic.customviews;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView;
import com.zoho.desk.platform.sdk.v2.ui.util.RecyclerTouchHandler;

/** Touch listener that routes events to the handler of the given view kind. */
public final class TouchDispatcher implements View.OnTouchListener {
    public final int mode;
    /**
     * The container that installed this listener, passed to the handler together with the touched
     * view.
     */
    public final ViewGroup group;

    public TouchDispatcher(ViewGroup viewGroup, int i) {
        this.mode = i;
        this.group = viewGroup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                return SavedScrollView.handleTouch((SavedScrollView) this.group, view, motionEvent);
            case 1:
                return PersistentScrollView.onTouch((PersistentScrollView) this.group, view, motionEvent);
            default:
                return RecyclerTouchHandler.handleTouch((RecyclerView) this.group, view, motionEvent);
        }
    }
}
