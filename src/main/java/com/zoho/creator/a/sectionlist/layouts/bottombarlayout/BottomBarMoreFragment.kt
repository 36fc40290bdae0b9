/*
 * A fragment that shows a section list in a vertical RecyclerView, using the view model, menu
 * config, favourites model and list passed to its second constructor. The no-arg constructor,
 * which Android calls when it recreates a fragment, leaves all of these null, and onViewCreated
 * then shows the inflated layout with no adapter. When the inputs are present, the adapter comes
 * from SectionListAdapterUtil with a client whose item clicks go to the host activity's
 * loadComponent, and favourite sections are switched off for this list.
 */
package com.zoho.creator.a.sectionlist.layouts.bottombarlayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.a.R
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.appmenu.sections.SectionListAdapterUtil
import com.zoho.creator.a.sectionlist.appmenu.sections.SectionListItemAnimator
import com.zoho.creator.a.sectionlist.appmenu.sections.helpers.ClientReference
import com.zoho.creator.a.sectionlist.appmenu.sections.impl.SectionListAdapterClientHelper
import com.zoho.creator.a.sectionlist.appmenu.sections.impl.SectionListAdapterConfig
import com.zoho.creator.a.sectionlist.builder.state.SectionListAppMenuModelHelperState
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.appmenu.AppMenuConfig
import com.zoho.creator.framework.model.appmenu.FavouriteListModel
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment

class BottomBarMoreFragment : ZCFragment {

    private lateinit var mActivity:ZCBaseActivity
    /**
     * These are held only in fields and not put into the fragment's arguments, so a recreated
     * instance gets the null values set by the no-arg constructor.
     */
    private val viewModel:ApplicationDashboardViewModel?
    private val appMenuConfig:AppMenuConfig?
    private val favouriteListModel:FavouriteListModel?
    private val sectionList:List<*>?

    constructor(): super(){
        viewModel = null
        appMenuConfig = null
        favouriteListModel = null
        sectionList =  null
    }

    constructor(viewModel:ApplicationDashboardViewModel,appMenuConfig:AppMenuConfig,favouriteListModel:FavouriteListModel?,sectionList:List<*>):super(){
        this.viewModel = viewModel
        this.appMenuConfig = appMenuConfig
        this.favouriteListModel = favouriteListModel
        this.sectionList = sectionList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so that it is ready before onViewCreated passes it to the adapter client; a
        // host that is not a ZCBaseActivity makes this cast throw.
        mActivity = requireActivity() as ZCBaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.more_fragment_layout_bottom_bar_layout, container, false)
    }

    override fun onViewCreated(view:View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // favouriteListModel is allowed to be null; the other three are required to build the
        // list.
        if(appMenuConfig != null && sectionList != null && viewModel != null) {
            val moreLayoutRecyclerView = view.findViewById<CustomRecyclerView>(R.id.bottom_bar_more_layout_recyclerview)
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            moreLayoutRecyclerView.layoutManager = linearLayoutManager

            val sectionListAdapterClient = object : SectionListAdapterClientHelper(mActivity, viewModel, this, moreLayoutRecyclerView, favouriteListModel) {
                // The host must be an ApplicationDashboardActivityKt, or this cast throws when an
                // item is tapped.
                override fun onItemClick(clientRef: ClientReference, component: NavigableComponent) {
                    (this@BottomBarMoreFragment.activity as ApplicationDashboardActivityKt).loadComponent(component)
                }
            }
            // Switched off before the adapter is created from this client.
            sectionListAdapterClient.isAdapterFavouriteSectionSupported = false

            val sectionListAdapterConfig = SectionListAdapterConfig(sectionListAdapterClient)
            // appDashboardModelHelper must be set, or the !! throws; its state must be a
            // SectionListAppMenuModelHelperState, or the cast throws.
            moreLayoutRecyclerView.adapter = SectionListAdapterUtil.getSectionListAdapter(requireContext(),appMenuConfig, null, sectionList, viewModel.appDashboardModelHelper!!.modelHelperState as SectionListAppMenuModelHelperState, sectionListAdapterConfig)

            val sectionListItemAnimator = SectionListItemAnimator(moreLayoutRecyclerView)
            moreLayoutRecyclerView.itemAnimator = sectionListItemAnimator
        }
    }

    /**
     * Returns null, so this fragment offers no anchor view.
     */
    override fun getAnchorView(): View? {
        return null
    }

    override fun reloadComponent() {
    }
}
