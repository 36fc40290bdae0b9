/*
 * On cleanup, removes the end icon's long-click wiring when the delegate was built with mode 0;
 * any other mode leaves everything as it was.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class CleanupEndIconDelegate extends EndIconDelegate {

    public final int mode;

    public CleanupEndIconDelegate(EndCompoundLayout endLayout, int mode) {
        super(endLayout);
        this.mode = mode;
    }

    @Override
    public void cleanUp() {
        switch (mode) {
            case 0:
                EndCompoundLayout endLayout = this.endLayout;
                // Both the listener stored on the layout and the one on the button are cleared, so
                // neither one keeps the old handler.
                endLayout.endIconOnLongClickListener = null;
                CheckableImageButton endIconView = endLayout.endIconView;
                endIconView.setOnLongClickListener(null);
                IconViewHelper.setIconClickable(endIconView, null);
                break;
        }
    }
}
