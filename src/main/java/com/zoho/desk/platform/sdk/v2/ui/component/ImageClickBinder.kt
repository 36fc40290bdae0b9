/*
 * Attaches an item's click handling to an ImageView, and through its companion shows an item's
 * child views in a short toast placed near a tapped view. The class acts as a one-argument
 * function: invoke casts its argument to a nullable action string and passes it to setClickAction.
 * showPopup works out the tapped view's on-screen center and offsets the toast from the screen
 * center. It then builds the child views into a vertical LinearLayout, using a CcChipListBinder
 * for the action, and shows that layout.
 */
package com.zoho.desk.platform.sdk.v2.ui.component

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils
import com.zoho.desk.platform.sdk.ui.classic.views.ItemClickListener
import com.zoho.desk.platform.sdk.v2.ui.component.util.ItemViewBuilder
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData
import unnamed.AbstractFunctionBase
import unnamed.ToastUtil
import unnamed.UnaryFunction
import unnamed.UnitValue

/**
 * Binds click action to ImageView.
 */
internal class ImageClickBinder(
    private val imageView: ImageView,
    private val item: ZPlatformUIProto.ZPItem,
    private val componentContext: ViewGenerationData
) : AbstractFunctionBase(1), UnaryFunction {
    companion object {
        /**
         * Shows the item's child layout as a toast, offset so that it appears near [view].
         */
        @JvmStatic
        fun showPopup(item: ZPlatformUIProto.ZPItem, action: String, generationData: ViewGenerationData, view: View) {
            val rect = Rect()

            // This assumes the view's parent is a View, because the cast throws if it is not.
            val parent = view.parent as View

            val parentHeight = parent.height

            var xOffset = 0
            var yOffset = 0
            // If the view has no visible area on screen, both offsets stay 0 and the toast sits at
            // the plain gravity position.
            if (view.getGlobalVisibleRect(rect)) {
                val rootView = view.rootView

                val screenWidth: Int = rootView.right
                val screenHeight: Int = rootView.bottom

                val centerX = screenWidth / 2
                val centerY = screenHeight / 2

                val viewCenterX: Int = ToastUtil.midpoint(rect.right, rect.left, 2, rect.left)
                val viewCenterY: Int = ToastUtil.midpoint(rect.bottom, rect.top, 2, rect.top)

                // Both branches give viewCenterY minus centerY. For example, a center at 900 on a
                // 1600-pixel screen (centerY 800) gives 100.
                val deltaY = if (viewCenterY > centerY)
                    viewCenterY - centerY
                else
                    -(centerY - viewCenterY)

                xOffset = if (viewCenterX < centerX)
                    -(centerX - viewCenterX)
                else
                    viewCenterX - centerX
                // This lifts the toast by the parent's height. For example, a deltaY of 100 with a
                // 48-pixel parent gives 52.
                yOffset = deltaY - parentHeight
            }
            // The value -2 is WRAP_CONTENT, and it is used when the item has no child items.
            val dialogWidth = item.itemsList?.firstOrNull()?.itemSizeAttribute?.let {
                ViewLayoutUtils.resolveWidth(
                    view.context,
                    it
                )
            } ?: -2
            val context = view.context
            val rootContainer = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            val childData = generationData.copy(
                parent = rootContainer,
                prepareData = CcChipListBinder(action)
            )
            ItemViewBuilder.buildChildViews(rootContainer, childData, null)

            // A match-parent width stretches the toast across the screen, while any other width
            // keeps it centered horizontally.
            val gravity = if (dialogWidth == LinearLayout.LayoutParams.MATCH_PARENT)
                Gravity.FILL_HORIZONTAL or Gravity.CENTER_VERTICAL
            else
                Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            Toast(context).apply {
                setDuration(Toast.LENGTH_SHORT)
                this.view = rootContainer
                setGravity(gravity, xOffset, yOffset)
            }.show()
        }
    }

    fun setClickAction(action: String?) {
        // A null action leaves the view's current click listener unchanged.
        if (action != null) {
            imageView.setOnClickListener (
                ItemClickListener(item, action, componentContext, 1)
            )
        }
    }

    override fun invoke(p1: Any?): Any {
        setClickAction(p1 as String?)
        return UnitValue
    }
}
