package com.zoho.creator.a.sectionlist.appmenu

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.AppSpace

/**
 * The application dashboard's title (in the toolbar, or in the hamburger drawer's header): the
 * app's name and, for app menus with several spaces, the current space, tapping which lists the
 * spaces to switch to.
 */
class TitleViewConstructor(private val context: Context, private val parentLayout: LinearLayout) {

    private var titleTextView: TextView? = null
    private var spaceTextView: TextView? = null
    private var spaceList: List<AppSpace> = emptyList()
    private var spaceSwitchLambda: ((AppSpace) -> Unit)? = null

    fun constructView(zcApp: ZCApplication?) {
        parentLayout.removeAllViews()
        val title = TextView(context)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        title.setSingleLine()
        title.ellipsize = TextUtils.TruncateAt.END
        title.text = zcApp?.appName ?: ""
        parentLayout.addView(title)
        val space = TextView(context)
        space.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        space.setSingleLine()
        space.visibility = View.GONE
        parentLayout.addView(space)
        titleTextView = title
        spaceTextView = space
    }

    /** Called with the space chosen from the list. */
    fun setSpaceSwitchLambda(lambda: (AppSpace) -> Unit) {
        spaceSwitchLambda = lambda
    }

    /**
     * With more than one space the title lists them when tapped; in the drawer's header (coloured
     * background) the texts are white.
     */
    @JvmOverloads
    fun updateSpaceList(config: AppMenuConfig?, spaceList: List<AppSpace>?, isInDrawerHeader: Boolean = false) {
        this.spaceList = spaceList ?: emptyList()
        if (isInDrawerHeader) {
            titleTextView?.setTextColor(Color.WHITE)
            spaceTextView?.setTextColor(Color.WHITE)
        }
        if (this.spaceList.size > 1) {
            parentLayout.setOnClickListener { showSpaceList() }
        } else {
            parentLayout.setOnClickListener(null)
            parentLayout.isClickable = false
            spaceTextView?.visibility = View.GONE
        }
    }

    fun updateSpaceInfo(config: AppMenuConfig?, space: AppSpace?) {
        val spaceView = spaceTextView ?: return
        if (space != null && spaceList.size > 1) {
            spaceView.text = space.displayName
            spaceView.visibility = View.VISIBLE
        } else {
            spaceView.visibility = View.GONE
        }
    }

    private fun showSpaceList() {
        val popupMenu = PopupMenu(context, parentLayout)
        spaceList.forEachIndexed { index, space -> popupMenu.menu.add(0, index, index, space.displayName) }
        popupMenu.setOnMenuItemClickListener { item ->
            spaceList.getOrNull(item.itemId)?.let { spaceSwitchLambda?.invoke(it) }
            true
        }
        popupMenu.show()
    }
}
