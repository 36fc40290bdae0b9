package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Enables or disables a menu item's custom action view with all its children, dimming it while
 * disabled, since disabling the menu item alone leaves its action view clickable.
 */
object MenuViewHelper {
    @JvmStatic
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.4f
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                view.getChildAt(index).isEnabled = enabled
            }
        }
    }
}
