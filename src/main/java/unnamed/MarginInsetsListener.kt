/*
 * Turns system window insets into view margins: each time insets are applied, the mode chooses
 * which margins get the inset on the matching side plus a fixed offset. Mode 1 sets only the start
 * margin, mode 2 only the end margin, and any other mode sets the top, start and end margins
 * together. The insets are returned as they came, so they keep passing to later handlers.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.google.android.libraries.places.widget.internal.photoviewer.PlacesLightboxActivity

class MarginInsetsListener : OnApplyWindowInsetsListener {

    val mode: Int
    var offset: Float = 0f

    constructor(activity: PlacesLightboxActivity, offset: Float, mode: Int) {
        this.mode = mode
        this.offset = offset
    }

    /**
     * With no arguments the mode is 0, so every call takes the else branch and sets the top, start
     * and end margins.
     */
    constructor() {
        this.mode = 0
        this.offset = 0f
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            1 -> {
                val insets = windowInsets.getInsets(519)
                val left: Int = insets.left
                val right: Int = insets.right
                // The view's layout params must be MarginLayoutParams, or this cast throws
                // ClassCastException.
                val marginLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                // The start side takes the left inset unless the layout direction is 1
                // (right-to-left), where it takes the right one. The offset is truncated, so an
                // offset of 16.7 with a left inset of 24 gives a start margin of 40.
                marginLayoutParams.marginStart = (offset.toInt() + if (view.getLayoutDirection() != 1) left else right)
                // Setting the params again is what makes the new margin take effect in layout.
                view.setLayoutParams(marginLayoutParams)
            }
            2 -> {
                val insets = windowInsets.getInsets(519)
                val left2: Int = insets.left
                val right2: Int = insets.right
                val marginLayoutParams2 = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                marginLayoutParams2.marginEnd = (offset.toInt() + if (view.getLayoutDirection() != 1) right2 else left2)
                view.setLayoutParams(marginLayoutParams2)
            }
            else -> {
                val insets = windowInsets.getInsets(519)
                val left3: Int = insets.left
                val right3: Int = insets.right
                val marginLayoutParams3 = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                // The top margin gets the raw inset with no offset added.
                marginLayoutParams3.topMargin = insets.top
                marginLayoutParams3.marginStart =
                    (offset.toInt() + if (view.getLayoutDirection() == 1) right3 else left3)
                marginLayoutParams3.marginEnd =
                    (offset.toInt() + if (view.getLayoutDirection() == 1) left3 else right3)
                view.setLayoutParams(marginLayoutParams3)
            }
        }
        return windowInsets
    }
}
