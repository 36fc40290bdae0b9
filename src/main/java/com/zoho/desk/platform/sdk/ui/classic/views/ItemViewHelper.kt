/*
 * Provides two behaviours for items in classic views: a custom toast that renders an item's child
 * layout near the tapped view, and image binding that applies styling, picks a placeholder
 * drawable and wires that toast to taps. bindImage passes the view data's placeholder text into
 * showItemsToast, which hands it to the child views through KeyedDataUpdater.
 */
package com.zoho.desk.platform.sdk.ui.classic.views

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem
import com.zoho.desk.platform.sdk.ZPlatformSDK
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig
import com.zoho.desk.platform.sdk.ui.classic.applyAccessibility
import com.zoho.desk.platform.sdk.ui.classic.applyImageViewStyle
import com.zoho.desk.platform.sdk.ui.classic.buildItemView
import com.zoho.desk.platform.sdk.ui.classic.collectItemData
import com.zoho.desk.platform.sdk.ui.classic.hasTapAction
import com.zoho.desk.platform.sdk.ui.classic.resolveWidth
import com.zoho.desk.platform.sdk.view.R

object ItemViewHelper {

    fun showItemsToast(item: ZPItem, txt: String, config: ClassicConfig, v: View) {
        val rect = Rect()
        val parentView = v.parent as View
        // Toast offsets are measured from the root view's centre. For a root 1080 wide, a view
        // spanning 100 to 300 has centre 200, so x = -(540 - 200) = -340. When the view is not
        // visible on screen, the offset is 0, 0.
        val point = v.getGlobalVisibleRect(rect).let { result ->
            if (result) {
                parentView.let {
                    var x = 0
                    var y = 0
                    val display: Pair<Int, Int>? =
                        v.getRootView().getRight() / 2 to v.getRootView().getBottom() / 2
                    ((rect.right - rect.left) / 2 + rect.left).apply {
                        if (this < display?.first ?: 0) {
                            x -= (display?.first ?: 0) - this
                        } else {
                            x = this - (display?.first ?: 0)
                        }
                    }
                    ((rect.bottom - rect.top) / 2 + rect.top).apply {
                        //the height between screen center and target view center
                        if (this <= display?.second ?: 0) {
                            y = -((display?.second ?: 0) - this)
                        } else {
                            //the height between target view center and screen center
                            y = this - (display?.second ?: 0)
                        }
                        // The vertical offset is then moved up by the height of the tapped view's
                        // parent.
                        y -= it.height
                    }
                    x to y
                }
            } else {
                0 to 0
            }
        }
        // The width comes from the size attribute of the last child item. With no children or no
        // size on that child, the toast layout wraps its content.
        val maxWidth: Int? = item.itemsList?.let {
            item.itemsList?.lastOrNull()?.itemSizeAttribute?.let { width ->
                resolveWidth(v.context, width)
            }
        } ?: ViewGroup.LayoutParams.WRAP_CONTENT

        Toast(v.context).also {
            it.duration = Toast.LENGTH_SHORT
            val layout = LinearLayout(v.context)
            layout.orientation = LinearLayout.VERTICAL
            layout.layoutParams = LinearLayout.LayoutParams(maxWidth ?: ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val itemData = collectItemData(item, config.app)

            item.itemsList?.forEach {
                buildItemView(
                    it,
                    layout,
                    "",
                    KeyedDataUpdater(itemData, txt),
                    config
                )
            }
            // A MATCH_PARENT width stretches the toast horizontally, and any other width centres
            // it. Both cases apply the computed offsets.
            if (maxWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                it.setGravity(Gravity.FILL_HORIZONTAL or Gravity.CENTER_VERTICAL, point.first, point.second)
            } else {
                it.setGravity(Gravity.CENTER, point.first, point.second)
            }
            it.view = layout
            it.show()
        }
    }



    fun bindImage(view: ImageView, data: ZPlatformViewData?, item: ZPItem, config: ClassicConfig) {

        applyImageViewStyle(
            item,
            config,
            data,
            ImageLoadCallback(view, data, item, config)
        )
        // Placeholder precedence: an icon on the view data first, then a drawable resource named
        // by the item's input placeholder, then the SDK default when that name can't be resolved.
        // Nothing is set when data is null or the name is empty.
        data?.imageValue?.placeHolderIcon?.let {
            view.setImageDrawable(it)
        } ?: run {
            if (data != null) {
                item.input?.placeholder?.let {
                    if (it.isNotEmpty()) {
                        // If the lookup throws, the default drawable id is used instead of a
                        // resolved name.
                        val icon = try {
                            view.context.resources.getIdentifier(
                                it, "drawable",
                                view.context.packageName
                            )
                        } catch (e: Exception) {
                            R.drawable.ic_zplatform_default

                        }
                        // getIdentifier returns 0 when no drawable has that name
                        view.setImageDrawable(view.context.getDrawable(icon.takeIf { id -> id != 0 } ?: R.drawable.ic_zplatform_default))
                    }
                }
            }
        }
        // Only views whose data carries placeholder text become tappable, and a tap shows that
        // text in the item's toast.
        data?.dataValue?.placeHolderData?.let {
            view.setOnClickListener { clickedView -> showItemsToast(item, it, config, clickedView) }
        }
        view.applyAccessibility(
            data?.accessibilityValue,
            ZPlatformSDK.getConfiguration(config.app.configuration).accessibility,
            item.hasTapAction()
        )
    }
}
