/*
 * Layout listener that passes a view's new height to its bottom sheet as the content bottom margin
 * each time the layout changes.
 */
package unnamed;

import android.view.View;

public final class ViewWidthListener implements View.OnLayoutChangeListener {
    public final LookUpChoiceBottomSheet owner;
    public final int kind;

    public ViewWidthListener(LookUpChoiceBottomSheet lookUpChoiceBottomSheet, int flags) {
        this.owner = lookUpChoiceBottomSheet;
        this.kind = flags;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        switch (this.kind) {
            // Both kind values do the same thing. Example: top 40 and bottom 160 set a margin of
            // 120.
            case 0 -> owner.setContentBottomMargin(bottom - top);
            default  -> this.owner.setContentBottomMargin(bottom - top);          }
    }
}
