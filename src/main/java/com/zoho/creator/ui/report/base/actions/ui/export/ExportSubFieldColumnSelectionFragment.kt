package com.zoho.creator.ui.report.base.actions.ui.export

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.framework.model.components.report.ZCColumn
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R
import java.util.Objects

/**
 * Picks how one composite column's subfields are exported and which of them; works on copies of
 * the column screen's working maps and hands them back when the done button is tapped.
 */
class ExportSubFieldColumnSelectionFragment(
    private val viewModelStoreOwner: ViewModelStoreOwner? = null,
    private val doneButton: ZCCustomTextView? = null,
    private var subfieldExportTypeMap: MutableMap<ZCColumn, String>? = null,
    private var selectedSubfieldMap: MutableMap<ZCColumn, MutableMap<ZCColumn, Boolean>>? = null
) : Fragment() {
    private lateinit var subFieldSelectedColumnsRecycler: RecyclerView
    private lateinit var subColumnSelectionDetails: SubColumnSelectionDetails
    private var pendingSelectionDetails: SubColumnSelectionDetails? = null
    private lateinit var viewModel: ExportSettingsViewModel

    /**
     * Dropping the pending state makes the next attach rebuild the copies from the maps passed in.
     */
    fun clearWatermarkOptions() {
        pendingSelectionDetails = null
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
        // A fragment the system recreates has no owner or done button, so it binds nothing; its sheet closes.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        val doneButton = doneButton ?: return
        // The export settings view model is shared through the owner the bottom sheet passes in
        viewModel = ViewModelProvider(viewModelStoreOwner).get(ExportSettingsViewModel::class.java)
        // The composite column must already be set. A null value fails this cast.
        val targetFormField = viewModel.compositeFieldColumnLiveData.value as ZCColumn
        // Pending selections are kept, so a recreated view reuses them and keeps unapplied choices
        // instead of rebuilding from the maps passed in.
        var selectionDetails = pendingSelectionDetails
        if (selectionDetails == null) {
            // Work on copies so the selections can be discarded until they are applied
            val linkedHashMap = LinkedHashMap(subfieldExportTypeMap!!)
            // This throws if the arguments hold no selection map for the current header field.
            val linkedHashMap2 = LinkedHashMap(selectedSubfieldMap!![targetFormField]!!)
            selectionDetails = SubColumnSelectionDetails(targetFormField, linkedHashMap, linkedHashMap2)
        }
        pendingSelectionDetails = selectionDetails
        this.subColumnSelectionDetails = pendingSelectionDetails!!
        subFieldSelectedColumnsRecycler.adapter = SubFieldSelectAdapter(requireContext(), viewModel, viewLifecycleOwner, subColumnSelectionDetails.target, subColumnSelectionDetails.buffer, subColumnSelectionDetails.counter)
        subFieldSelectedColumnsRecycler.setLayoutManager(LinearLayoutManager(context))
        // The sheet's title already shows the column's display name.
        doneButton.setOnClickListener { applySelections() }
    }

    fun applySelections() {
        // The export types are merged key by key, while the target's subfield selection map is
        // replaced whole.
        subfieldExportTypeMap!!.putAll(subColumnSelectionDetails.buffer)
        selectedSubfieldMap!!.put(subColumnSelectionDetails.target, subColumnSelectionDetails.counter)
        // These two events are posted, so observers receive them asynchronously. The selection
        // event below is set synchronously and therefore must be raised on the main thread.
        viewModel.subfieldsExportAsMapLiveData.postValue(ViewModelEvent(Objects.requireNonNull(subfieldExportTypeMap)!!))
        viewModel.subfieldsCheckedMapLiveData.postValue(ViewModelEvent(Objects.requireNonNull(selectedSubfieldMap)!!))
        viewModel.compositeFieldSelectedLiveData.setValue(Unit)
        (requireParentFragment() as BottomSheetDialogFragment).dismiss()
    }

    /**
     * Working state of the sheet: the composite column, the export-as choice per column and the
     * checked state of this column's subfields.
     */
    class SubColumnSelectionDetails(
        val target: ZCColumn,
        val buffer: MutableMap<ZCColumn, String>,
        val counter: MutableMap<ZCColumn, Boolean>
    )
}
