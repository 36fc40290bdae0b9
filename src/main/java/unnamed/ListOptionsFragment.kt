/*
 * Shows a list of choices for one field option, either sort orders or filter operators depending
 * on the Options_state argument, with the current choice marked. The options field must be
 * assigned before the view is created; otherwise no list is built and the header is not refreshed.
 * The host set through setFragmentListener receives the header through refreshHeader, and
 * getResult hands back selectedString in a bundle with RESULT_OK.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.createRippleDrawable
import com.zoho.creator.ui.report.base.ListFilterOptionAdapter
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.SortOrderOptionAdapter
import com.zoho.creator.ui.report.base.getFilterOptionLabels
import com.zoho.creator.ui.report.base.getOperatorLabel

class ListOptionsFragment : Fragment(), HistoryView {

    lateinit var mListview: ListView
    lateinit var mActivity: ZCBaseActivity
    var listener: FileChooserHost? = null
    var optionsState:Int = 0
    var selectedString: String? = null
    var optionsConfig:TagInfo? = null

    override fun setFragmentListener(listener: FileChooserHost) {
        this.listener = listener
    }

    override fun getResult(): AnimatorTargetHolder {
        val bundle = Bundle()
        bundle.putString("SELECTED_STRING", selectedString)
        // If selectedString was never assigned, the bundle carries null under SELECTED_STRING.
        return AnimatorTargetHolder(Activity.RESULT_OK, bundle, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        arguments?.let {
            // getInt returns 0 when the key is missing, which falls into the empty else branch of
            // onViewCreated.
            optionsState =  it.getInt("Options_state")
        }
    }
    var options:FormField3? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.list_options_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val options = options?:return
        mListview = view?.findViewById(R.id.listview)!!
        mListview.setSelector(createRippleDrawable(mActivity.getColor( R.color.report_default_ripple_color),0, null))
        val textViewNoOptions = view?.findViewById<ZCCustomTextView>(R.id.no_options_textview)!!
        // 100: sort order options, 101: filter operator options
        when(optionsState) {
            100 -> {
                val ctx = requireContext()
                val values = arrayListOf(ctx.getString(R.string.recordlisting_label_ascending), ctx.getString(R.string.recordlisting_label_descending), ctx.getString(R.string.ui_label_none))
                // Maps the stored order to the label to highlight: 1 gives ascending, 2 gives
                // descending, and any other value, such as 0, gives none.
                val currentItem = when(options.order) {
                    1 -> mActivity.getString(R.string.recordlisting_label_ascending)
                    2 -> mActivity.getString(R.string.recordlisting_label_descending)
                    else -> mActivity.getString(R.string.ui_label_none)
                }
                val adapter = SortOrderOptionAdapter(mActivity, currentItem, values)
                mListview.adapter = adapter
                mListview.onItemClickListener = PageSizeItemClickListener(2, adapter, this)
            }
            101 -> {
                val labels = getFilterOptionLabels(options, mActivity)
                val opType = options.resolveType()
                // optionsConfig takes precedence over the options' layout, and when both are null
                // the !! throws. The tagType of the chosen one is turned into the operator label
                // shown as current.
                val fieldData = optionsConfig ?: options.layout!!
                val operatorServerValue = fieldData.tagType
                val listingOperatorLabel = getOperatorLabel(mActivity, operatorServerValue, opType)
                val listFilterOptionAdapter = ListFilterOptionAdapter(mActivity, listingOperatorLabel, labels)
                mListview.setAdapter(listFilterOptionAdapter)
                mListview.setOnItemClickListener(PageSizeItemClickListener(3, listFilterOptionAdapter, this))
            }
            else -> {

            }
        }
        refreshHeader()
    }
    override fun refreshHeader() {
        // Without a listener nothing is sent, and the caption must be non-null or the !! throws.
        val fragmentListener = listener ?: return
        fragmentListener.onMessage(options?.caption!!)
        fragmentListener.onRequestCode(1)
        fragmentListener.onProgress(1, 8)
    }

}
