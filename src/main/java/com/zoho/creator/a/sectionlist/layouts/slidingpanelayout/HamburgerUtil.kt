package com.zoho.creator.a.sectionlist.layouts.slidingpanelayout

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.sectionlist.HamburgerListAdapterKt
import com.zoho.creator.a.sectionlist.appmenu.sections.helpers.SectionRowReference
import com.zoho.creator.a.sectionlist.appmenu.sections.impl.SectionListAdapterClientHelper
import com.zoho.creator.a.sectionlist.builder.AppDashboardModelHelper
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.framework.model.components.ZCComponent

/**
 * Builds and refills the section list of the hamburger drawer: each section is a header followed
 * by its components, and a click on a component goes to the client helper.
 */
object HamburgerUtil {

    fun getAdapterForModel(
        context: Context,
        modelHelper: AppDashboardModelHelper,
        clientHelper: SectionListAdapterClientHelper
    ): RecyclerView.Adapter<*> {
        val sections = getSections(modelHelper)
        val adapter = HamburgerListAdapterKt(context, sections)
        adapter.setOnItemClickListener(object : HamburgerListAdapterKt.OnItemClickListener {
            override fun onItemClick(section: ZCSection, component: NavigableComponent) {
                clientHelper.onItemClick(SectionRowReference(section, component), component)
            }

            override fun onSectionClick(section: ZCSection) {
            }
        })
        // The component shown now (if any is listed) starts out highlighted.
        val selected = sections.asSequence()
            .flatMap { it.componentsWithSameInstance.asSequence() }
            .filterIsInstance<ZCComponent>()
            .firstOrNull { clientHelper.isSelectedComponent(it) }
        adapter.setSelectedComponentLinkName(selected?.componentLinkName)
        return adapter
    }

    /** Puts the model's current sections into an adapter built by [getAdapterForModel]. */
    fun setDataToAdapter(modelHelper: AppDashboardModelHelper, adapter: RecyclerView.Adapter<*>) {
        if (adapter is HamburgerListAdapterKt) {
            adapter.setSectionList(getSections(modelHelper))
            adapter.notifyDataSetChanged()
        }
    }

    private fun getSections(modelHelper: AppDashboardModelHelper): List<ZCSection> =
        modelHelper.sectionList.filterIsInstance<ZCSection>().filter { !it.isHidden }
}
