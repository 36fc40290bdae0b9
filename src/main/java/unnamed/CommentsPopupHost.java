/*
 * Interface for a component that hosts the comments popup. It attaches to a ViewGroup, builds a
 * PopupWindow from a view plus a task and an action, binds a CommentsLayout, and reports its
 * anchor count, its visible count and an adapter's index.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import com.zoho.creator.ui.report.base.comments.CommentsLayout;

public interface CommentsPopupHost {
    void attachTo(ViewGroup viewGroup);

    PopupWindow createPopup(View view, DispatchTask task, DispatchAction action);

    int getAnchorCount();

    void bindLayout(CommentsLayout commentsLayout);

    int getVisibleCount();

    /**
     * By default this null-checks both arguments through getClass and returns false, so the switch
     * is never intercepted unless an implementer overrides it.
     */
    default boolean interceptSwitch(ViewSwitcher switcher, View view, boolean z) {
        switcher.getClass();
        view.getClass();
        return false;
    }

    default void onVisibilityChanged(boolean visible) {
    }

    int indexOfItem(CommentsAdapter commentsAdapter);
}
