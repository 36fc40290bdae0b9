package com.zoho.creator.ui.report.kanban

import unnamed.ApiCalls
import unnamed.KanbanReport
import unnamed.ListViewModelProvider
import unnamed.RecordSet
import unnamed.ReportViewModel
import unnamed.TreeNode

/**
 * Adapts the kanban report's selected node to the list-view provider contract: its children are
 * the records.
 */
class ListViewModelHelperForKanbanReport : ListViewModelProvider {

    lateinit var baseViewModel: ReportViewModel
    override var viewModel: ReportViewModel
        get() = baseViewModel
        set(viewModel) { baseViewModel = viewModel }
    val kanbanViewModel: KanbanReport get() = viewModel.getReport() as KanbanReport

    // Records of the selected node, rebuilt only after they are marked stale
    private val cachedRecords = ArrayList<TreeNode>(1)
    private var recordsStale = true

    /**
     * Returns the same cached list until loadRecords or updateRecords marks it stale; a null node
     * or null children gives an empty list.
     */
    override val records: List<TreeNode>
        get() {
            if (!recordsStale) {
                return cachedRecords
            }
            cachedRecords.clear()
            kanbanViewModel.selectedNode?.children?.let { cachedRecords.addAll(it) }
            recordsStale = false
            return cachedRecords
        }

    /**
     * Returns selectedIndex when record counts are shown and it is non-negative, otherwise the
     * child count of a selected node, otherwise -1.
     */
    override val count: Int
        get() {
            kanbanViewModel.selectedNode?.run {
                if (kanbanViewModel.showRecordCount) {
                    val recordDetailStart = selectedIndex
                    if (recordDetailStart >= 0) {
                        return recordDetailStart
                    }
                }
                // Assumes a selected node always has non-null children; a null list throws here.
                if (selected) return children!!.size
            }
            return -1
        }

    override fun onRecordSetChanged(recordSet: RecordSet) {}

    override fun onCleared() {}

    /**
     * Returns null without loading when no node is selected; a node already marked selected is not
     * requested again, but the cache is still marked stale.
     */
    override suspend fun loadRecords(includeParent: Boolean): Unit? {
        val isRoot = kanbanViewModel.selectedNode ?: return null
        val kanbanViewModel = kanbanViewModel
        val appDataManager = viewModel.appDataManager
        if (!isRoot.selected) ApiCalls
            .dispatchRequest(
                appDataManager,
                kanbanViewModel,
                params = arrayListOf(isRoot),
                updateTree = includeParent,
                useDynamicLimit = true,
                isLookup = false,
                isCoqlLoad = false,
                isPagination = false
            )
        recordsStale = true
        return null
    }

    override suspend fun updateRecords(includeParent: Boolean, recordId: Int) {
        val viewModel = kanbanViewModel
        val appDataManager = this.viewModel.appDataManager
        // The column is reloaded before the node is rebuilt from its subtitle, so the rebuilt node
        // reflects the loaded data.
        viewModel.loadColumn(includeParent, appDataManager, kanbanViewModel.selectedNode)
        kanbanViewModel.selectedNode?.run {
            kanbanViewModel.selectedNode = kanbanViewModel.rebuildNode(subtitle)
        }
        recordsStale = true
    }

    override suspend fun refreshRecords(includeParent: Boolean, recordId: Int): Unit? {
        // recordId is ignored; -1 is always passed on.
        updateRecords(includeParent, -1)
        return null
    }

    override val isLeafColumn: Boolean
        get() {
            kanbanViewModel.selectedNode?.run {
                return selected
            }
            // With no selected node the column counts as a leaf.
            return true
        }
}
