/*
 * On popup dismissal, marks the tracker's popup dirty, unchecks its icon, and stamps
 * popupActivatedAt with uptime milliseconds, which wall-clock changes don't affect.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DismissListener implements AutoCompleteTextView.OnDismissListener {
   public final ClickTracker clickTracker;

   public DismissListener(ClickTracker clickTracker) {
      this.clickTracker = clickTracker;
   }

   @Override
   public final void onDismiss() {
      ClickTracker tracker = this.clickTracker;
      tracker.popupDirty = true;
      tracker.popupActivatedAt = SystemClock.uptimeMillis();
      tracker.setIconChecked(false);
   }
}
