/*
 * Shows a vertical list of form names with one marked as selected. The names and the selected
 * index come from the fragment arguments in onCreate and go to ApprovalNameAdapter in
 * onViewCreated. The adapter also gets a SwitcherInputState that reads the same two fields.
 * formSwitchListener is held for callers but is not used by the code here.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.app.R

class ApprovalFormSwitcherFragment: Fragment() {
    var formSwitchListener: FormSwitchListener? = null
    private var formNames: List<String> = listOf()
    private var selectedFormIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // Missing arguments leave the index at 0, the getInt default, and a missing name list
            // keeps the empty list.
            selectedFormIndex = getInt("APPROVALS_SELECTED_FORM")
            formNames = getStringArrayList("APPROVALS_FORMS_NAME_LIST")?:formNames
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.approvals_form_switcher_layout, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView:RecyclerView = view.findViewById(R.id.form_switcher_recyclerView)
        val formAdapter = ApprovalNameAdapter(requireContext(), formNames, selectedFormIndex)

        formAdapter.cachedState = object : SwitcherInputState {

            override fun getSelectedFormName(): String? {
                // Checks the index against the list size, so with two names and index 2 this
                // returns null instead of throwing.
                if(formNames.size > selectedFormIndex ){
                    return formNames[selectedFormIndex]
                }
                return null
            }

            override fun getSelectedFormIndex(): Int? {
                return selectedFormIndex
            }
        }

        recyclerView.adapter = formAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }
}
