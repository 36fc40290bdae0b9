package unnamed

import androidx.lifecycle.ViewModel
import com.zoho.creator.zml.android.model.PageChart
import java.util.LinkedHashMap

/**
 * State of the chart filter bottom sheet (ui.page.ChartFilterBottomSheet): the chart whose filters
 * are shown and the filters picked so far; both are set before the sheet reads them.
 */
class ChartFilterViewModel : ViewModel() {
    lateinit var pageChart: PageChart
    lateinit var selectedFiltersMap: LinkedHashMap<*, *>
}
