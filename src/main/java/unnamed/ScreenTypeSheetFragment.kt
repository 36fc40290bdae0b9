/*
 * Bottom sheet whose content and actions depend on a screen type read from the arguments in
 * onCreate, before the content fragment and actions are built. Type 2 shows SearchHistoryFragment
 * and reveals a top-right action labelled apply. Any other type shows SearchHistoryFragment2 with
 * no extra action. Both types get the history title.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment

class ScreenTypeSheetFragment : BasicActionBottomSheetFragment() {
    private var screenType: Int = 1
    private lateinit var topRightActionView: ZCCustomTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the type stays 1. With arguments but no key, getInt returns 0. Both
        // cases take the non-2 branch.
        screenType = arguments?.getInt("SCREEN_TYPE") ?: screenType
    }

    override fun createContentFragment(bundle: Bundle?): Fragment {
        return if (screenType == 2) {
            // The bundle passed in is forwarded unchanged as the content fragment's arguments.
            SearchHistoryFragment().apply { arguments = bundle }
        } else {
            SearchHistoryFragment2().apply { arguments = bundle }
        }
    }

    override fun setUpActions() {
        fragmentContainerHelper.run {
            if (screenType == 2) {
                setActionVisibility(1, 0)
                setActionText(1, resources.getString(R.string.new_theme_label_apply))
            }
            setTitle(resources.getString(R.string.new_theme_label_history))
        }
    }

    override fun handleBackPress(fragment: Fragment): Boolean {
        // Returns false for every fragment, whichever one is shown.
        return false
    }

    override fun getResultRequestCode(): Int {
        return -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned only here, so it cannot be read before the base view exists.
        topRightActionView = view.findViewById(R.id.basic_action_bottom_sheet_top_right_action_textview)
    }
}
