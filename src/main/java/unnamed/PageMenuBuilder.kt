/*
 * Supplies toolbar menu content for a page. inflateMenu rebuilds the menu from scratch and adds
 * print and PDF entries only when the render config enables them. Each entry is drawn as an
 * always-shown custom action view tinted with the theme's title-bar text colour. bindView copies
 * the component title into the activity's action bar title, and getMenuState reports a hidden,
 * disabled state. Taps on the custom views are routed back through the Menu, so selection handling
 * stays with the host.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.theme.getRippleColor
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.page.R

class PageMenuBuilder(val activity: ZCBaseActivity) : ToolbarMenuProvider {

    override fun inflateMenu(
        toolbarMenu: Menu,
        menuInflater: MenuInflater,
        componentSpec: ViewComponent,
        renderConfig: RenderConfig2,
        seed: View
    ) {
        // Clearing first keeps repeated inflation from stacking duplicate print and PDF items.
        toolbarMenu.clear()
        var actionIconColor = ZCTheme.getTitleBarTextColorValue(activity, componentSpec.theme)
        if (renderConfig.isPrintEnabled) {
            addPageMenuItem(
                toolbarMenu, R.id.zml_page_print, R.id.zml_page_print_icon, R.string.ui_label_print,
                R.drawable.zc_icon_page_print, actionIconColor
            )
        }
        if (renderConfig.isPdfEnabled) {
            addPageMenuItem(
                toolbarMenu, R.id.zml_page_pdf, R.id.zml_page_pdf_icon, R.string.ui_label_pdf,
                R.drawable.zc_icon_page_pdf, actionIconColor
            )
        }
    }

    override fun bindView(
        toolbarView: View,
        componentSpec: ViewComponent,
    ) {
        // The title view is looked up on the activity, not on toolbarView; if it is absent, the
        // safe call leaves nothing set.
        val actionBarTitle = activity.findViewById<TextView>(R.id.actionBarTitle)
        actionBarTitle?.text = componentSpec.title
    }

    override fun getMenuState(): CustomBooleanProperties {
        return CustomBooleanProperties().apply {
            isHidden = true
            isDisabled = true
        }
    }

    fun addPageMenuItem(
        toolbarMenu: Menu,
        menuItemId: Int,
        menuItemIconId: Int,
        menuItemTitle: Int,
        menuItemIcon: Int, iconColor: Int
    ) {
        // Order size()+1 places each new item after those already in the menu, so print comes
        // before PDF when both are enabled.
        val pageMenuItem: MenuItem =
            toolbarMenu.add(Menu.NONE, menuItemId, toolbarMenu.size() + 1, menuItemTitle)
        val menuActionLayoutParams: ViewGroup.LayoutParams
        pageMenuItem.run {
            setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setActionView(R.layout.zc_page_menu_icon_layout)
            actionView!!.run {
                // The action view's height is forced to MATCH_PARENT so the icon's tappable area
                // spans the full height of its parent.
                menuActionLayoutParams = layoutParams as ViewGroup.LayoutParams
                menuActionLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = menuActionLayoutParams

                findViewById<ImageView>(R.id.page_menu_icon).apply {
                    // The layout's template ids are replaced with per-item ids, so each item's
                    // views can be found by their own ids, and the template ids no longer match
                    // afterwards.
                    id = menuItemIconId
                    setImageResource(menuItemIcon)
                    setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
                }

                findViewById<View>(R.id.page_menu_icon_parent_layout).apply {
                    id = menuItemId
                    // The ripple wrapper is applied only when the activity defines a ripple
                    // colour; otherwise the layout's own background stays.
                    if (activity.getRippleColor() != null) {
                        background = ZCBaseUtilKt.getRippleDrawable(activity, background)
                    }
                    contentDescription = pageMenuItem.title
                    // A custom action view does not trigger the item's selection by itself, so the
                    // click is forwarded to performIdentifierAction with this item's id.
                    setOnClickListener { toolbarMenu.performIdentifierAction(menuItemId, 0) }
                }
            }
        }
    }
}
