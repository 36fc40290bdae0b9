/*
 * Shows a bottom sheet whose body is a Compose view instead of a content fragment:
 * hasCustomContent returns true, and setupCustomContent puts a ComposeView that fills the given
 * layout on the theme palette's background colour. The second constructor only stores the item
 * provider, callbacks and items, and the Compose content built from them is set only when
 * contentCallback is non-null. setUpActions fills in the container's title and the Cancel action
 * text from string resources.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment

class ActionSheetFragment : BasicActionBottomSheetFragment {
    var sheetConfig: SheetConfig? = null
    var itemProvider: AppDetails? = null
    var contentCallback: ToolbarOptions? = null
    var bottomSheetImpl: FooterConfig? = null
    var actionHandler: LocaleTag? = null
    var items: List<*> = emptyList<Any>()
    val dismissHandler = DelegateHolder(this, 5)

    /**
     * A fragment built through this constructor keeps every field at its default, so
     * contentCallback is null and setupCustomContent leaves the ComposeView empty.
     */
    constructor()

    constructor(
        itemProvider: AppDetails,
        contentCallback: ToolbarOptions?,
        items: List<*>,
        actionHandler: LocaleTag?,
        bottomSheetImpl: FooterConfig?
    ) : this() {
        this.itemProvider = itemProvider
        this.contentCallback = contentCallback
        this.items = items
        this.actionHandler = actionHandler
        this.bottomSheetImpl = bottomSheetImpl
    }

    override fun createContentFragment(contentBundle: Bundle?): Fragment =
        TODO("Not yet implemented")

    override fun getSheetWidth(): Int = -1
    override fun getResultRequestCode(): Int = -1
    override fun hasCustomContent(): Boolean = true
    override fun handleBackPress(topFragment: Fragment): Boolean = false

    override fun createBottomSheetCallback(): BottomSheetCallback = ActionSheetCallback(this, 8)

    override fun setUpActions() {
        getFragmentContainerHelper().setTitle(resources.getString(R.string.sectionlist_label_space))
        getFragmentContainerHelper().setActionVisibility(1, 8)
        getFragmentContainerHelper().setActionText(2, resources.getString(R.string.ui_label_cancel))
    }

    override fun setupCustomContent(contentLayout: FrameLayout) {
        // The cast throws ClassCastException when the theme's palette is not a ColorPalette2.
        val palette = requireContext().getThemeDetails().colors.palette as ColorPalette2
        contentLayout.background = ColorDrawable(palette.backgroundColor)

        val composeView = ComposeView(requireContext())
        // The -1 sizes are MATCH_PARENT, so the view fills contentLayout in both directions.
        contentLayout.addView(composeView, -1, -1)

        WindowInsetsHelper.setListener(composeView, InsetsListener(29))

        if (contentCallback == null) return

        val builder = ContentBuilder(this, 5)
        composeView.setContent(ComposableLambda3(-1552991247, true, ActionSheetContent(this, builder, 0)))
    }

    override fun getSheetHeight(): Int = -2
}
