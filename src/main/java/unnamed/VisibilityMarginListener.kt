package unnamed

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.zoho.creator.ui.base.interfaces.ViewVisibilityChangeListener

/**
 * Sets the layout's start margin to zero or to 20 scaled units, depending on the supplied condition.
 */
class VisibilityMarginListener(
    private val layout: RelativeLayout,
    private val visibilitySupplier: () -> Boolean,
    private val marginDp: Float
) : ViewVisibilityChangeListener {
    /**
     * Margin is 0 when the supplier returns true, else 20 times marginDp, truncated; marginDp 2.5
     * gives 50.
     */
    override fun onVisibilityChanged() {
        val info = layout.layoutParams as ViewGroup.MarginLayoutParams
        info.marginStart = if (visibilitySupplier()) 0 else (20.0f * marginDp).toInt()
        // Reassigning the params is what makes the layout request a new layout pass.
        layout.layoutParams = info
    }
}
