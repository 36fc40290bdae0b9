/*
 * Keeps the heights of a bottom sheet's placeholder views in step with the sheet while it is
 * dragged, and dismisses the fragment when the sheet reports state 5. mType decides which fragment
 * class mFragment is cast to: 0 for ARModelBottomSheetFragment, any other value for
 * ChoiceLookupBottomSheet. The default branch also resizes the network retry layout.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;

public final class BottomSheetSlideListener extends BottomSheetCallback {
  public final int mType;
  public final ZCComponentBasedUIContainerBottomSheetDialogFragment mFragment;
  /**
   * Heights in pixels. The peek height is the floor used whenever the offset is not positive, and
   * the full height is reached at offset 1.
   */
  public final int mPeekHeight;
  public final int mFullHeight;

  public BottomSheetSlideListener(ZCComponentBasedUIContainerBottomSheetDialogFragment fragment, int peekHeight, int fullHeight, int type) {
    this.mType = type;
    this.mFragment = fragment;
    this.mPeekHeight = peekHeight;
    this.mFullHeight = fullHeight;
  }

  @Override
  public final void onSlide(View bottomSheet, float slideOffset) {
    switch (this.mType) {
      case 0: {
        ARModelBottomSheetFragment fragment = (ARModelBottomSheetFragment) this.mFragment;
        // Only positive offsets interpolate. At zero or below, both views are pinned to the peek
        // height. Example: peek 400, full 1000, offset 0.5 gives (600 * 0.5) + 400 = 700, and the
        // int cast truncates any fraction.
        if (slideOffset > 0.0F) {
          // Interpolates between the peek height and the full height
          int height = (int) ((this.mFullHeight - this.mPeekHeight) * slideOffset + this.mPeekHeight);
          // Width -1 is MATCH_PARENT. A fresh RelativeLayout.LayoutParams carries no rules or
          // margins, so anything set on the old params is dropped here.
          fragment.getNoChoiceAvailableLayout().setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
          View progressBarLayout = fragment.progressBarLayout;
          progressBarLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
        } else {
          fragment.getNoChoiceAvailableLayout().setLayoutParams(new RelativeLayout.LayoutParams(-1, this.mPeekHeight));
          View progressBarLayout = fragment.progressBarLayout;
          progressBarLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, this.mPeekHeight));
        }
        return;
      }
      default: {
        ChoiceLookupBottomSheet fragment = (ChoiceLookupBottomSheet) this.mFragment;
        View progressBarLayout;
        View retryLayout;
        // Same interpolation as the type 0 branch, applied to three views instead of two.
        if (slideOffset > 0.0F) {
          View noChoiceLayout = fragment.noChoiceAvailableLayout;
          int height = (int) ((this.mFullHeight - this.mPeekHeight) * slideOffset + this.mPeekHeight);
          noChoiceLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
          progressBarLayout = fragment.progressBarLayout;
          progressBarLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
          retryLayout = fragment.networkHandlerAndRetryLayout;
          retryLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, height));
        } else {
          View noChoiceLayout = fragment.noChoiceAvailableLayout;
          noChoiceLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, this.mPeekHeight));
          progressBarLayout = fragment.progressBarLayout;
          progressBarLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, this.mPeekHeight));
          retryLayout = fragment.networkHandlerAndRetryLayout;
          retryLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, this.mPeekHeight));
        }
        return;
      }
    }
  }

  @Override
  public final void onStateChanged(View bottomSheet, int newState) {
    switch (this.mType) {
      case 0:
        // Only state 5 triggers dismissal. Every other state change is ignored.
        if (newState == 5) {
          ((ARModelBottomSheetFragment) this.mFragment).dismiss();
        }
        return;
      default:
        if (newState == 5) {
          ((ChoiceLookupBottomSheet) this.mFragment).dismiss();
        }
        return;
    }
  }
}
