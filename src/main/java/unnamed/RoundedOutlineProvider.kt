package unnamed

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to rounded corners once clipToOutline is on. Kind 1 is an app icon (the app's
 * splash and the dashboard's tiles): corners of 7dp, as the tiles draw their icon background.
 * Other kinds keep the view's plain bounds.
 */
class RoundedOutlineProvider(context: Context, private val kind: Int) : ViewOutlineProvider() {

    private val density = context.resources.displayMetrics.density

    override fun getOutline(view: View, outline: Outline) {
        if (kind == 1) {
            outline.setRoundRect(0, 0, view.width, view.height, 7 * density)
        } else {
            outline.setRect(0, 0, view.width, view.height)
        }
    }
}
