/*
 * Runnable that performs one of two popup actions chosen by action. Action 0 hides the list
 * selection and requests a relayout. Any other value re-shows the popup when the attached list has
 * more items than visible children and no more children than maxChildCount.
 */
package unnamed;

import android.view.View;

public final class PopupDismissTask implements Runnable {
    public final int action;
    public final PopupHost host;

    public PopupDismissTask(PopupHost host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        PopupHost host = this.host;
        switch (action) {
            case 0: {
                ScrollableList scrollableList = host.anchorView;
                if (scrollableList != null) {
                    scrollableList.setListSelectionHidden(true);
                    scrollableList.requestLayout();
                }
                return;
            }
            default: {
                // Re-show the popup when the list holds more items than it currently displays
                View view = host.anchorView;
                if (view != null && view.isAttachedToWindow() && host.anchorView.getCount() > host.anchorView.getChildCount() && host.anchorView.getChildCount() <= host.maxChildCount) {
                    // 2 is the platform's INPUT_METHOD_NOT_NEEDED, so the popup is shown without
                    // an input method.
                    host.popupWindow.setInputMethodMode(2);
                    host.show();
                }
                return;
            }
        }
    }
}
