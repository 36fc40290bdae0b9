// The chat agent's history sheet (opened by ChatAgentFragment): a bottom sheet showing the history
// screen (ChatAgentHistoryFragment) with the sheet's arguments.
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChatAgentHistoryBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        val history = ChatAgentHistoryFragment()
        history.arguments = Bundle(requireArguments())
        childFragmentManager.beginTransaction().replace(view.id, history).commit()
    }
}
