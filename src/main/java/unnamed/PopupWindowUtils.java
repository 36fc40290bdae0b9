package unnamed;

import android.widget.PopupWindow;

/**
 * Helper class that allows you to modify the touch modality post construction.
 */
public abstract class PopupWindowUtils {
  /**
   * Changes the touch modality of an existing popup window after it has been constructed.
   */
  public static void setModal(PopupWindow pw, boolean modal) {
    pw.setTouchModal(modal);
  }
}
