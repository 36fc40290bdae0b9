package com.zoho.creator.a.sectionlist.layouts.onecolumnlayout

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.sectionlist.OneColumnComponentsListAdapter
import com.zoho.creator.a.sectionlist.appmenu.sections.helpers.SectionRowReference
import com.zoho.creator.a.sectionlist.appmenu.sections.impl.SectionListAdapterClientHelper
import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.components.ZCComponent

/**
 * Builds and refills the one-column section list: one header for each section with its visible
 * components below it; a click on a component goes to the client helper.
 */
object OneColumnLayoutUtil {

    fun getAdapterForModel(
        context: Context,
        modelHelper: AppDashboardModelHelper,
        layoutType: Int,
        clientHelper: SectionListAdapterClientHelper
    ): RecyclerView.Adapter<*> {
        // Layout type 6 is the one-column card layout.
        val adapter = OneColumnComponentsListAdapter(context, getDataHolders(modelHelper, false), layoutType == 6)
        adapter.setItemClickListener(object : OneColumnComponentsListAdapter.OnItemClickListener {
            override fun onComponentClick(section: ZCSection, component: ZCComponent) {
                clientHelper.onItemClick(SectionRowReference(section, component), component)
            }

            override fun onSectionClick(section: ZCSection) {
            }
        })
        return adapter
    }

    /**
     * Puts the model's current sections into an adapter built by [getAdapterForModel]; while a
     * search is on, sections left without matching components are dropped.
     */
    fun setDataToAdapter(modelHelper: AppDashboardModelHelper, adapter: RecyclerView.Adapter<*>, isSearchApplied: Boolean) {
        if (adapter is OneColumnComponentsListAdapter) {
            adapter.setSectionList(getDataHolders(modelHelper, isSearchApplied))
            adapter.notifyDataSetChanged()
        }
    }

    private fun getDataHolders(modelHelper: AppDashboardModelHelper, isSearchApplied: Boolean): MutableList<OneColumnComponentsListAdapter.DataHolder> {
        val dataHolders = mutableListOf<OneColumnComponentsListAdapter.DataHolder>()
        for (section in modelHelper.sectionList.filterIsInstance<ZCSection>()) {
            if (section.isHidden) {
                continue
            }
            val components = section.componentsWithSameInstance.filterIsInstance<ZCComponent>().filter { !it.isComponentHidden }
            if (isSearchApplied && components.isEmpty()) {
                continue
            }
            dataHolders.add(OneColumnComponentsListAdapter.DataHolder(section, components))
        }
        return dataHolders
    }
}
