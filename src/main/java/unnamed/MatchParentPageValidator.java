/*
 * Checks each page's layout params as the page is reported, and fails through ErrorHelper.fail on
 * a mismatch; page detach is a no-op.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Validates that child pages fill the whole ViewPager2 size. */
public final class MatchParentPageValidator implements ChildAttachListener {
  @Override
  public final void onPageDetached(View view) {
    // nothing to do
  }

  @Override
  public final void validateLayout(View page) {
    // Layout params of any class other than ItemLayoutParams fail this cast before the size check
    // runs.
    ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) page.getLayoutParams();
    // Both sizes must be MATCH_PARENT; a page with width match_parent but height wrap_content
    // still fails.
    if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT || layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
      ErrorHelper.fail("Pages must fill the whole ViewPager2 (use match_parent)");
    }
  }
}
