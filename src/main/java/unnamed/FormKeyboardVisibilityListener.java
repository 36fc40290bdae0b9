/*
 * Drives the form fragment's keyboard view from soft keyboard events. Any visibility change hides
 * it, and a shown keyboard brings it back only while searchEditText has focus.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;

public final class FormKeyboardVisibilityListener
    implements SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
  public final ARModelBottomSheetFragment form;

  public FormKeyboardVisibilityListener(ARModelBottomSheetFragment form) {
    this.form = form;
  }

  @Override
  public final void onKeyboardVisibilityChanged(boolean z) {
    // The visibility flag is ignored, so every change hides the view.
    this.form.setKeyboardViewVisible(false);
  }

  @Override
  public final void onKeyboardShown() {
    ARModelBottomSheetFragment form = this.form;
    View view = form.searchEditText;
    if (view.hasFocus()) {
      form.setKeyboardViewVisible(true);
    }
  }
}
