/*
 * Shows the page-size choices in a themed list. On confirmation, it writes the chosen size to a
 * shared export-settings view model and asks the listener to dismiss its sheet. The view model is
 * scoped three parent fragments up, so this fragment must be nested at that depth.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.report.base.R

class PageSizeFragment : Fragment(), HeaderFooterContract {

    override var listener: HeaderFooterCallback? = null
    lateinit var viewModel: ReportExportSettings
    lateinit var recyclerView: RecyclerView
    /**
     * Falls back to the fifth page size when the arguments carry no selected_item.
     */
    var selectedItem: String = ExportSettings.pageSizes[4]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedItem = arguments?.getString("selected_item") ?: selectedItem
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.export_page_size_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val theme = getThemeDetails(requireContext())
        // requireParentFragment throws if any of the three ancestors is missing.
        val parentFolder = requireParentFragment().requireParentFragment().requireParentFragment()
        viewModel = ViewModelProvider(parentFolder)[ReportExportSettings::class]

        view.setBackgroundColor((theme.colors.background as ThemeBackground).backgroundColor)

        recyclerView = view.findViewById(R.id.page_size_recycler_view)
        val adapter = ThemeOptionAdapter(requireContext(), selectedItem, ExportSettings.pageSizes).apply {
            layoutMode = 3
            clickHandler = CallbackAdapter(this@PageSizeFragment)
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun onSelectionConfirmed() {
        // Setting paginationLiveData notifies observers of the shared view model. A null listener
        // skips dismissal, while a listener that is not a HeaderFooterSheetCallback makes the cast
        // throw.
        viewModel.paginationLiveData.value = selectedItem
        (listener as HeaderFooterSheetCallback?)?.dismissSheet()
    }

}
