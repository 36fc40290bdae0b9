/*
 * A placeholder RecyclerView whose skeleton layout follows the report's component type.
 * setComponentType picks the padding, the layout manager and the adapter. After inflation it
 * defaults to the generic list form. Every call first checks that the context has theme details,
 * and without them the view stays empty.
 */
package com.zoho.creator.ui.report.base.skeleton

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.skeletonlayout.SkeletonRecyclerView
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import unnamed.KanbanSkeletonAdapter
import unnamed.SkeletonAdapter
import unnamed.SkeletonOrchestrator

internal class ReportSkeletonRecyclerView(context: Context, attrs: AttributeSet?): SkeletonRecyclerView(context, attrs) {
    private val zohoTheme = context.findThemeDetails()
    /**
     * Created lazily and then shared by whichever adapter a later setComponentType call installs.
     */
    private val orchestrator by lazy { SkeletonOrchestrator() }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if(zohoTheme==null) return

        // Inflation gives the generic vertical list. Callers switch it afterwards by calling
        // setComponentType again.
        setComponentType(ComponentType.UNKNOWN)
    }

    fun setComponentType(componentType: ComponentType){
        if(zohoTheme==null) return
        when(componentType){
            ComponentType.TIMELINE,
            ComponentType.CALENDAR -> {
                setPadding(0,0,0,0)
               adapter = SkeletonAdapter(orchestrator, 0)
            }
            ComponentType.KANBAN -> {
                // Items can scroll into the 12dp side padding instead of being clipped at it.
                clipToPadding = false
                setPadding(ZCBaseUtil.dpToPxInt(context,12),0,ZCBaseUtil.dpToPxInt(context,12),0)
                // Only the kanban form replaces the layout manager, giving it a horizontal row of
                // columns.
                layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
                adapter = KanbanSkeletonAdapter(orchestrator)
            }
            else -> {
                // Any other type, including UNKNOWN, gets 10dp of top and bottom padding.
                setPadding(0,ZCBaseUtil.dpToPxInt(context,10),0,ZCBaseUtil.dpToPxInt(context,10))
               adapter = SkeletonAdapter(orchestrator, 2)
            }
        }
    }

    companion object{
        const val DEFAULT_MODE = 0
    }
}
