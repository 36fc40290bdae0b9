/*
 * Lets the user choose which columns go into a PDF export by editing a draft and then committing
 * it to a view model owned by the grandparent fragment. On activity creation the draft, an
 * IpcClient, is built once from copies of the view model's orientation and column maps and is
 * handed to the adapter, which edits it. applySelection writes the draft back only when it selects
 * at least one field of the chosen kind. discardSelection drops the draft, so the next creation
 * rebuilds it from the committed values.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.theme.findAccentColor
import com.zoho.creator.ui.report.base.R
import java.util.LinkedHashMap

/**
 * Child fragment listing the selected columns.
 *
 * The view model is shared with the fragment two levels up.
 */
class SelectedColumnsFragment : Fragment(), HeaderFooterContract {

    private lateinit var viewModel: DashboardViewModel // Shared viewModel
    private lateinit var selectedColumnsRecycler: RecyclerView
    private lateinit var selectedColumnsAdapter: ColumnsAdapter
    private lateinit var noColumnsTextView: TextView
    private lateinit var selectedColumnsDetails: IpcClient
    private lateinit var fragmentView: View

    override var listener: HeaderFooterCallback? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val isMasterDetail = requireContext().findAccentColor() != null

        // Requires this fragment to sit two levels deep; requireParentFragment throws otherwise.
        viewModel = ViewModelProvider(requireParentFragment().requireParentFragment())[DashboardViewModel::class.java]

        // The current column selection is copied into an options object kept in the view model
        if (viewModel.pdfOptions == null) {
            // Skipped when a draft already exists, so edits kept in pdfOptions survive a recreated
            // view instead of being reset.
            val pdfOrientation = viewModel.pdfExportSetting.pdfOrientation
            // toMutableMap copies into a new LinkedHashMap, so draft edits leave the committed
            // maps untouched until applySelection.
            val visibleColumnsMap =
                viewModel.visibleColumnsMap.toMutableMap()
            val visibleColumnsAllSelection =
                viewModel.visibleColumnsAllSelection.toMutableMap()
            val visibleColumnsDetailSelection =
                viewModel.visibleColumnsDetailSelection.toMutableMap()
            // Field roles in the draft: capacity holds the orientation, holder the visible
            // columns, buffer the all selection and tracker the detail selection.
            val options = IpcClient(8)
            options.capacity = pdfOrientation
            options.holder = visibleColumnsMap
            options.buffer = visibleColumnsAllSelection
            options.tracker = visibleColumnsDetailSelection
            viewModel.pdfOptions = options
        }

        selectedColumnsDetails = viewModel.pdfOptions as IpcClient
        selectedColumnsAdapter = ColumnsAdapter(
            requireContext(),
            viewModel,
            viewLifecycleOwner,
            noColumnsTextView,
            selectedColumnsDetails,
            listener
        )
        selectedColumnsRecycler.adapter = selectedColumnsAdapter

        selectedColumnsRecycler.layoutManager = LinearLayoutManager(context)
        selectedColumnsAdapter.columnsChangeHandler = ColumnsChangeHandler(
            this,
            isMasterDetail,
            6
        )
        viewModel.quickColumns.observe(viewLifecycleOwner, ColumnsObserver(this,0))
        viewModel.detailColumns.observe(viewLifecycleOwner, ColumnsObserver(this,1))
        viewModel.allColumns.observe(viewLifecycleOwner, ColumnsObserver(this,2))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.printexport_fieldselect_layout, container, false)
        val layout = fragmentView.findViewById<View>(R.id.column_selection_container) as LinearLayout

        selectedColumnsRecycler = fragmentView.findViewById<View>(R.id.custom_field_select_recycler) as RecyclerView
        noColumnsTextView = fragmentView.findViewById<View>(R.id.no_columns_textview) as TextView

        return fragmentView
    }

    override fun applySelection() {
        // The stored orientation picks the field list: 1 gives quickFields, 2 gives detailFields,
        // and any other value, such as 0, gives allFields.
        val type = selectedColumnsDetails.capacity
        val viewModel = viewModel

        val fields = when(type) {
            1 -> viewModel.quickFields
            2 -> viewModel.detailFields
            else -> viewModel.allFields
        }

        val map = selectedColumnsDetails.holder as LinkedHashMap<ColumnsModel, Boolean>
        val selectedColumns = HashMap<ColumnsModel, Boolean>()

        // Only entries that are both checked and present in that list count; a checked column from
        // another list is ignored.
        map.forEach {
            if (fields.contains(it.key) && it.value) {
                selectedColumns[it.key] = it.value
            }
        }

        // With no such column nothing is written and no callback fires, for example when every
        // entry is false; the draft is kept.
        if (selectedColumns.isNotEmpty()) {
            viewModel.pdfExportSetting.pdfOrientation = selectedColumnsDetails.capacity
            // putAll merges, so keys missing from the draft keep their committed values.
            viewModel.visibleColumnsMap.putAll(selectedColumnsDetails.holder as LinkedHashMap<ColumnsModel, Boolean>)
            viewModel.visibleColumnsAllSelection.putAll(selectedColumnsDetails.buffer as Map<ColumnsModel, Boolean>)
            viewModel.visibleColumnsDetailSelection.putAll(selectedColumnsDetails.tracker as Map<ColumnsModel, Boolean>)

            viewModel.updateColumnsSummary(requireContext())
            (listener as HeaderFooterCallbackHandler?)?.onColumnsChanged()
        }
    }

    override fun discardSelection() {
        // The next onActivityCreated then rebuilds the draft from the committed maps.
        viewModel.pdfOptions = null
    }

    /**
     * Throws if called before onActivityCreated has set the draft.
     */
    fun getSelectedColumnsDetails(): IpcClient {
        return selectedColumnsDetails
    }

}
