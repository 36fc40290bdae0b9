package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.report.base.R
import java.util.Objects

class SubfieldSelectFragment : Fragment(), ExportColumnsCallback {
    private lateinit var subFieldSelectedColumnsRecycler: RecyclerView
    private lateinit var subColumnSelectionDetails: MixedStateHolder
    private var subfieldExportTypeMap: MutableMap<FormField3, AllowedDataOptions>? = null
    private var selectedSubfieldMap: MutableMap<FormField3, LinkedHashMap<FormField3, Boolean>>? = null
    private lateinit var viewModel: ReportExportSettings
    override var callback: ColumnsListener? = null

    /**
     * Dropping the pending state makes the next attach rebuild the copies from the fragment
     * arguments.
     */
    override fun clearWatermarkOptions() {
        viewModel.watermarkOptions = null
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing or mistyped argument leaves this null, and the later non-null assertions then
        // throw.
        this.subfieldExportTypeMap = arguments?.getSerializable("subfieldExportTypeMap") as? MutableMap<FormField3, AllowedDataOptions>
        this.selectedSubfieldMap = arguments?.getSerializable("selectedSubfieldMap") as? MutableMap<FormField3, LinkedHashMap<FormField3, Boolean>>
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view: View = layoutInflater.inflate(R.layout.printexport_subfieldselect_layout, viewGroup, false)
        this.subFieldSelectedColumnsRecycler = view.findViewById(R.id.subfield_select_recycler)
        return view
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The export settings view model is shared through the third ancestor fragment
        val requireParentFragment = this.requireParentFragment().requireParentFragment().requireParentFragment()
        viewModel = ViewModelProvider(requireParentFragment).get(ReportExportSettings::class.java)
        // The header must already hold a FormField3. A null value fails this cast.
        val targetFormField = viewModel.headerLiveData.value as FormField3
        // Pending selections live in the view model, so a recreated fragment reuses them and keeps
        // unapplied choices instead of rebuilding from the arguments.
        var selectionDetails = viewModel.watermarkOptions
        if (selectionDetails == null) {
            // Work on copies so the selections can be discarded until they are applied
            val linkedHashMap = LinkedHashMap(subfieldExportTypeMap!!)
            // This throws if the arguments hold no selection map for the current header field.
            val linkedHashMap2 = LinkedHashMap(selectedSubfieldMap!![targetFormField]!!)
            selectionDetails = MixedStateHolder()
            selectionDetails.target = targetFormField
            selectionDetails.buffer = linkedHashMap
            selectionDetails.counter = linkedHashMap2
        }
        viewModel.watermarkOptions = selectionDetails
        this.subColumnSelectionDetails = viewModel.watermarkOptions!!
        subFieldSelectedColumnsRecycler.adapter = SubFieldSelectAdapter(requireContext(), viewModel, viewLifecycleOwner, subColumnSelectionDetails.target, subColumnSelectionDetails.buffer, subColumnSelectionDetails.counter)
        subFieldSelectedColumnsRecycler.setLayoutManager(LinearLayoutManager(context))
        val connectionProfileSettingsCallback = callback
        if (connectionProfileSettingsCallback != null) {
            (connectionProfileSettingsCallback as BottomSheetViewHolder).titleView.text = targetFormField.caption
        }
    }

    override fun applySelections() {
        // The export types are merged key by key, while the target's subfield selection map is
        // replaced whole.
        subfieldExportTypeMap!!.putAll(subColumnSelectionDetails.buffer)
        selectedSubfieldMap!!.put(subColumnSelectionDetails.target, subColumnSelectionDetails.counter)
        // These two events are posted, so observers receive them asynchronously. The footer event
        // below is set synchronously and therefore must be raised on the main thread.
        viewModel.fileNameLiveData.postValue(ViewModelEvent(Objects.requireNonNull(subfieldExportTypeMap)))
        viewModel.watermarkLiveData.postValue(ViewModelEvent(Objects.requireNonNull(selectedSubfieldMap)))
        viewModel.footerLiveData.setValue(Unit)
        val exportColumnsCallback = callback
        if (exportColumnsCallback != null) {
            (exportColumnsCallback as BottomSheetViewHolder).dismissSheet()
        }
    }
}
