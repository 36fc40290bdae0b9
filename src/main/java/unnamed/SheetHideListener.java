/*
 * Detach callback that resets a sheet container. Mask 0 runs the full hide cleanup: it resets
 * translations, hides the sheet, ends the transition, releases any pending font spec and asks the
 * anchor for insets. Any other mask only clears the pending animator and requests a new layout.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class SheetHideListener
        extends UiUtils {

    public SheetHideListener(final SheetContainer container, int
            mask) {
        super();

        this.mask = mask;
        this.container = container;
    }

    public final int mask;

    public final SheetContainer container;

    @Override
    public void onViewDetached(final View detachedView) {
        final SheetContainer sheet;
        sheet = container;
        switch (mask) {
            default: {
                sheet.pendingAnimator = null;
                sheet.sheetView.requestLayout();
                break;
            }
            case 0: {
                // Translations are reset only when the container has a header and that header view
                // exists.
                if (sheet.hasHeader) {
                    final View header = sheet.headerView;
                    if (header != null) {
                        header.setTranslationY(0.0f);
                        sheet.sheetView.setTranslationY(0.0f);
                    }
                }

                sheet.sheetView.setVisibility(View.GONE);
                // The sheet is marked as no longer transitioning, and the animator reference is
                // dropped once the view is gone.
                sheet.sheetView.setTransitioning(false);
                sheet.pendingAnimator = null;
                // The spec is released with its token before both fields are cleared, because
                // release needs the token.
                FontFamilySpec pendingSpec = sheet.pendingSpec;
                if (pendingSpec != null) {
                    pendingSpec.release(sheet.pendingToken);
                    sheet.pendingToken = null;
                    sheet.pendingSpec = null;
                }
                View anchor = sheet.anchorView;
                // Insets are requested again on the anchor, if there is one, after the sheet is
                // hidden.
                if (anchor != null) {
                    WeakHashMap tags = ViewCompat.tags;
                    anchor.requestApplyInsets();
                }
            }
        }
    }
}
