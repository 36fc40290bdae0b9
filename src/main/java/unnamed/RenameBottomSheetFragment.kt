/*
 * Bottom sheet that lets the user edit a title in a Compose field and confirm it with the
 * top-right action. The text and its selection live together in one state object. onViewCreated
 * seeds that object from the "current_title" argument, the Compose content rewrites it on each
 * edit, and the action click reads it back. Colors come from themeHolder and themeSource, and no
 * custom theme is built unless both are set.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.zoho.creator.chatagent.R
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetTheme

class RenameBottomSheetFragment : BasicActionBottomSheetFragment() {

    /**
     * Starts empty and is replaced by the argument value once the view exists.
     */
    val titleState = StateFactory.createState(Event("", 0L, 6))
    var stateManager: LambdaDispatcher3? = null
    var themeHolder: ChatAgentTheme? = null
    var themeSource: ThemeHolder? = null

    override fun setUpActions() {
        fragmentContainerHelper.setTitle(resources.getString(R.string.chat_agent_history_rename_title))
        fragmentContainerHelper.setActionText(1, resources.getString(R.string.chat_agent_history_rename))
    }

    override fun hasCustomContent(): Boolean = true

    /**
     * Wrap content lets the sheet size itself to the text field.
     */
    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun setupCustomContent(contentContainer: FrameLayout) {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ChatAgentScreen2 {
                val title = titleState.getValue()
                val theme = themeSource
                // Each edit stores the new text with a collapsed selection at its end; for
                // example, typing "Notes" puts both selection ends at 5.
                ContextItem(
                    title = title,
                    onTitleChange = { newTitle ->
                        titleState.setValue(
                            Event(newTitle, SelectionRangePacker.pack(newTitle.length, newTitle.length), 4)
                        )
                    },
                    theme = theme,
                    focusRequester = it
                )
            }
        }
        contentContainer.addView(composeView)
    }

    /**
     * Back presses are never consumed by this override.
     */
    override fun handleBackPress(fragment: Fragment?): Boolean = false

    override fun createContentFragment(args: Bundle?): Fragment {
        // Content is built in setupCustomContent instead, and calling this always throws.
        throw UnsupportedOperationException("Content is loaded directly via configureContentView")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // A missing bundle or key falls back to an empty title.
        val currentTitle = args?.getString("current_title") ?: ""
        // Place the cursor at the end of the current title
        titleState.setValue(
            Event(currentTitle, SelectionRangePacker.pack(currentTitle.length, currentTitle.length), 4)
        )

        view.findViewById<View>(com.zoho.creator.ui.base.R.id.basic_action_bottom_sheet_top_right_action_textview)
            .setOnClickListener {
                val title = titleState.getValue().text
                // Blank or whitespace-only titles skip the state manager, but the sheet is
                // dismissed either way.
                if (title.isNotBlank()) {
                    val sm = stateManager
                    if (sm != null) {
                        sm.getActionContext()
                    }
                }
                dismiss()
            }
    }

    override fun getResultRequestCode(): Int = -1

    override fun showsDivider(): Boolean = true

    override fun createTheme(): BasicActionBottomSheetTheme? {
        // Null is returned if either theme field is unset.
        val ch = themeHolder ?: return null
        val themeSource = ch.colors
        val l = themeSource.bottomSheet
        val d = l.onSurface
        // The cast assumes the current image reference holds a ThemeWrapper; any other value
        // throws ClassCastException.
        val lightTheme = (this.themeSource ?: return null).imageRef.current as ThemeWrapper
        // Mixes bottom-sheet colors with the wrapper's two styles, and the last two arguments both
        // use onSurface.
        return BasicActionBottomSheetTheme(
            l.surface.toArgbInt(),
            lightTheme.primaryStyle.toColorInt(),
            l.surfaceVariant.toArgbInt(),
            l.outline.toArgbInt(),
            lightTheme.secondaryStyle.toColorInt(),
            l.primary.toArgbInt(),
            l.onPrimary.toArgbInt(),
            d.toArgbInt(),
            d.toArgbInt()
        )
    }
}
