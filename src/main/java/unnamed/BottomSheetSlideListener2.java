/*
 * Bottom-sheet callback shared by two sheet fragments, chosen by mode. Mode 0 drives a
 * ChoiceBottomSheet; any other mode drives a LookUpChoiceBottomSheet. As the sheet slides above
 * its collapsed position, list heights grow linearly from peekHeight to expandedHeight, and a bar
 * moves up from -offset to 0. At or below collapsed, the heights are pinned to peekHeight. When
 * the sheet becomes hidden, the fragment is dismissed.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment;

public final class BottomSheetSlideListener2 extends SheetStateCallback {
    public final int mode;
    public final ZCComponentBasedUIContainerBottomSheetDialogFragment fragment;
    public final int peekHeight;
    public final int expandedHeight;
    public final int offset;

    public BottomSheetSlideListener2(ZCComponentBasedUIContainerBottomSheetDialogFragment fragment, int peekHeight, int expandedHeight, int offset, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.peekHeight = peekHeight;
        this.expandedHeight = expandedHeight;
        this.offset = offset;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        switch (mode) {
            case 0: {
                ChoiceBottomSheet fragment = (ChoiceBottomSheet) this.fragment;
                // Positive slideOffset runs from collapsed (0) to expanded (1). Values of zero or
                // below cover collapsed down to hidden.
                if (slideOffset > 0.0f) {
                    // Linear interpolation. With peekHeight 400, expandedHeight 1000 and
                    // slideOffset 0.5, the height is 400 + 0.5 × 600 = 700.
                    int height = (int) ((float) peekHeight + slideOffset * (float) (expandedHeight - peekHeight));
                    fragment.setListHeight(height);
                    // Translation is -offset × (1 − slideOffset). With offset 80 it is -80 when
                    // collapsed, -40 at half and 0 when fully expanded.
                    fragment.onSlide(-((float) offset - slideOffset * (float) offset));
                    return;
                }
                fragment.setListHeight(peekHeight);
                return;
            }
            default: {
                com.zoho.creator.ui.form.LookUpChoiceBottomSheet fragment = (com.zoho.creator.ui.form.LookUpChoiceBottomSheet) this.fragment;
                if (slideOffset > 0.0f) {
                    int height = (int) ((float) peekHeight + slideOffset * (float) (expandedHeight - peekHeight));
                    View noChoiceLayout = fragment.noChoiceLayout;
                    noChoiceLayout.getClass();
                    // Width -1 is MATCH_PARENT; only the height follows the slide.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, height);
                    noChoiceLayout.setLayoutParams(params);

                    View progressBarLayout = fragment.progressBarLayout;
                    progressBarLayout.getClass();
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, height);
                    progressBarLayout.setLayoutParams(params2);

                    View selectedCountLayout = fragment.selectedCountLayout;
                    selectedCountLayout.getClass();
                    float yTrans = -((float) offset - slideOffset * (float) offset);
                    selectedCountLayout.setTranslationY(yTrans);

                    View selectAllFrameLayout = fragment.selectAllFrameLayout;
                    // The select-all layout may be absent, so it is the only view here checked for
                    // null.
                    if (selectAllFrameLayout != null) {
                        selectAllFrameLayout.setTranslationY(yTrans);
                    }
                    return;
                }

                // Below collapsed, both layouts stay at peekHeight. The translations keep their
                // last values.
                View noChoiceLayout = fragment.noChoiceLayout;
                noChoiceLayout.getClass();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, peekHeight);
                noChoiceLayout.setLayoutParams(params);

                View progressBarLayout = fragment.progressBarLayout;
                progressBarLayout.getClass();
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-1, peekHeight);
                progressBarLayout.setLayoutParams(params2);
                return;
            }
        }
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        switch (mode) {
            case 0: {
                ChoiceBottomSheet fragment = (ChoiceBottomSheet) this.fragment;
                // 5 is BottomSheetBehavior.STATE_HIDDEN. This callback is passed to the behavior's
                // s method before the fragment is dismissed.
                if (newState == 5) {
                    BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
                    behavior.getClass();
                    behavior.s(this);
                    fragment.dismiss();
                }
                return;
            }
            default: {
                // This mode dismisses on hide without touching the behavior.
                if (newState == 5) {
                    ((com.zoho.creator.ui.form.LookUpChoiceBottomSheet) fragment).dismiss();
                    return;
                }
            }
        }
    }
}
