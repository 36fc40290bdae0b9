/*
 * Shows four fixed recently accessed component slots as a single-choice radio list and records the
 * picked slot in a view model shared with the host activity. onCreate obtains an activity-scoped
 * selection view model and a fragment-scoped view model that loads the recents. onViewCreated sets
 * up the list, registers the observer and then starts the fetch. On a successful load, a
 * ListAdapter is built over the slot keys, with the initial check taken from the shared view
 * model's selectedMappingType. Tapping a row checks it, pairs its position with the recent
 * component at the same index, and passes the slot key and that component, or null, to the shared
 * view model.
 */
package com.zoho.creator.a.appshortcuts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.a.AccessedComponents
import com.zoho.creator.a.R
import com.zoho.creator.a.appshortcuts.viewmodels.AppShortcutsSelectFromRecentsViewModel
import com.zoho.creator.a.appshortcuts.viewmodels.AppShortcutsSelectViewModel
import com.zoho.creator.a.recents.RecentsHelperUtil
import com.zoho.creator.customviews.customrecyclerview.AbstractBaseAdapter
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.customviews.customrecyclerview.DefaultCustomBaseViewHolder
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus

class AppShortcutsSelectFromRecentlyAccessedComponent : ZCFragment() {

    private lateinit var mActivity: ZCBaseActivity
    private lateinit var fragmentViewModel: AppShortcutsSelectFromRecentsViewModel
    private lateinit var appShortcutsViewModel: AppShortcutsSelectViewModel
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var noDataTextView: ZCCustomTextView

    // Mapping type key -> display label for each recently accessed component slot
    private val valuesMap by lazy {
        // Insertion order is kept, so the keys list runs from slot 1 to slot 4 and row position i
        // lines up with accessedComponents index i. The lazy delegate postpones the resources
        // lookup until the observer first reads the map.
        linkedMapOf<String, String>().apply {
            this["RECENTLY_ACCESSED_COMPONENT_1"] =
                resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber,
                    "1")
            this["RECENTLY_ACCESSED_COMPONENT_2"] =
                resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber,
                                    "2")
            this["RECENTLY_ACCESSED_COMPONENT_3"] =
                resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber,
                                    "3")
            this["RECENTLY_ACCESSED_COMPONENT_4"] =
                resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponentnumber,
                                    "4")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        // Scoped to the activity, so the selection outlives this fragment and other screens in the
        // same activity can read it. The fragment-scoped model below owns the data load.
        appShortcutsViewModel = ViewModelProvider(requireActivity()).get(AppShortcutsSelectViewModel::class.java)
        fragmentViewModel =
            ViewModelProvider(this).get(AppShortcutsSelectFromRecentsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.generic_simple_listview_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.generic_simple_list_layout_recyclerview)
        noDataTextView = view.findViewById(R.id.generic_simple_list_layout_textView)
        // A null fragmentContainer means no title is set.
        fragmentContainer?.setTitleText(resources.getString(R.string.shortcutscreen_label_recentlyaccessedcomponent))
        recyclerView.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // Observers are tied to viewLifecycleOwner, which is only available once the view exists.
        // That is why this runs here and not in onCreate.
        addObservers()
        fragmentViewModel.fetchRequiredInfo(asyncProperties {
            setProgressbarId(R.id.relativelayout_progressbar)
            setNetworkErrorId(R.id.networkerrorlayout)
        })
    }

    fun addObservers() {
        // Only SUCCESS builds the list. Other statuses are left to the progress bar and
        // network-error layouts passed into asyncProperties.
        fragmentViewModel.requiredInfoLiveData.observe(viewLifecycleOwner) { response ->
            if (response.status == ResourceStatus.SUCCESS) {
                // A successful response is treated as carrying non-null data; a null payload
                // throws at the !! operator.
                val accessedComponents =
                    response.data!! as List<AccessedComponents>
                val keys = valuesMap.keys.toMutableList()
                val listAdapter = ListAdapter(mActivity, keys, valuesMap,
                                              appShortcutsViewModel.selectedMappingType).apply {
                    setOnClickLambda { key, position ->
                        setSelected(position)
                        val navigableComponent =
                            if(position < accessedComponents.size) {
                                RecentsHelperUtil.getNavigableComponentFromRecentsAccessedComponent(
                                    accessedComponents.get(position))
                            } else {
                                null
                            }
                        appShortcutsViewModel.setSelected(key, navigableComponent)
                    }
                }
                // Every SUCCESS emission replaces the adapter, which reseeds the checked row from
                // selectedMappingType.
                recyclerView.setAdapter(listAdapter)
            }
        }
    }

    override fun getFragmentView(): View? {
        return null
    }

    override fun reloadComponent() {
    }

    /**
     * Holds the checked row's key in selectedKey; null means no row is checked. Row labels are
     * looked up in displayMap by key.
     */
    class ListAdapter(context: Context,
                      private val keysList: List<String>,
                      private val displayMap: LinkedHashMap<String, String>,
                      private var selectedKey: String?
    ) : AbstractBaseAdapter() {
        private val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        private var onClickLambda: ((String, Int) -> Unit)? = null

        fun setOnClickLambda(onClickLambda: ((String, Int) -> Unit)?) {
            this.onClickLambda = onClickLambda
        }

        override fun getItemCount(): Int {
            return keysList.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DefaultCustomBaseViewHolder {
            return ViewHolder(inflater.inflate(R.layout.layout_for_app_shortcuts_choose_from_recents,
                                               parent, false).apply {
                background =
                    ZCBaseUtil.getRippleDrawable(null)
            })
        }

        /**
         * Redraws the previously checked row and then the new one, so only one radio button stays
         * checked. Example: with slot 1 selected and position 2 tapped, row 0 is redrawn
         * unchecked, selectedKey becomes the slot 3 key, and row 2 is redrawn checked. The
         * position must lie within keysList, or get throws.
         */
        fun setSelected(position: Int) {
            selectedKey?.let {
                val index = keysList.indexOf(it)
                if (index != -1) {
                    notifyItemChanged(index)
                }
            }
            selectedKey = keysList.get(position)
            notifyItemChanged(position)
        }

        override fun onBindViewHolder(holder: DefaultCustomBaseViewHolder, position: Int) {
            when (holder) {
                is ViewHolder -> {
                    val key = keysList.get(position)
                    val displayText = displayMap.get(key)
                    holder.textView.text = displayText
                    // Checked state is recomputed on every bind from selectedKey, so recycled
                    // views never carry over a stale check.
                    holder.radioButton.isChecked = selectedKey == key
                    // The listener captures the key and position at bind time and forwards both to
                    // the fragment's lambda. Nothing happens if no lambda is set.
                    holder.itemView.setOnClickListener {
                        onClickLambda?.invoke(key, position)
                    }
                }
                else -> {}
            }
        }

        /**
         * Looks up the radio button and label once when the holder is created, so binding reuses
         * them.
         */
        private class ViewHolder(itemView: View): DefaultCustomBaseViewHolder(itemView) {
            val radioButton =
                itemView.findViewById<RadioButton>(R.id.choose_component_list_item_RadioButton)
            val textView = itemView.findViewById<ZCCustomTextView>(R.id.choose_component_list_item_TextView)
        }
    }
}
