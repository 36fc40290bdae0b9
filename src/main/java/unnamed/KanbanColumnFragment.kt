package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.framework.model.components.report.ZCKanbanColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.report.kanban.KanbanReportBaseFragment
import java.util.ArrayList
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.report.kanban.KanbanReportViewModel
import com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder
import com.zoho.creator.ui.report.base.quickview.RecordListAdapter

/**
 * Shows one kanban column as a card list. Its data is the records of column, and the
 * fields below are set in onCreate or by updateColumn before any view work.
 */
abstract class KanbanColumnFragment : ZCFragment() {
    lateinit var viewModel: KanbanReportViewModel
    lateinit var kanbanColumnHelper: KanbanReportBaseFragment
    lateinit var recyclerView: RecyclerView
    lateinit var listContainer: View
    lateinit var noRecordsView: View
    lateinit var dragLayerChild: View
    lateinit var dragHereTextView: ZCCustomTextView
    lateinit var progressView: View
    lateinit var fragmentContext: Context

    private lateinit var mActivity: ZCBaseActivity
    protected val jobTracker = MutableLiveData<ViewModelEvent<*>>()
    protected var cardAdapter: RecordListAdapter? = null
    private var isDragging = false
    /** The record picked up by a drag in this column; null when no drag started here. */
    var draggedRecord: ZCRecord? = null
    private var selectedIndex = -1
    /** Where a dragged record was put into this column, kept so a drop can be undone. */
    var dropRecordPosition = -1
    private val columnCards = ArrayList<ZCRecord>()
    var columnIndex = -1
    var draggedChildIndex = -1
    private val emptyCards: List<ZCRecord> = emptyList()
    /** The column shown; null until updateColumn (or the column setter) gives one. */
    var kanbanColumnData: ZCKanbanColumn? = null
    var column: ZCKanbanColumn
        get() = kanbanColumnData!!
        set(value) {
            kanbanColumnData = value
        }
    var containerFrame: FrameLayout? = null
    private var pendingRefresh = false
    private val clickListener: ClickListener = ClickListener(this)

    private class ClickListener(
        private val fragment: KanbanColumnFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            fragment.kanbanColumnHelper.onColumnClicked(fragment.columnIndex)
        }
    }

    open val cardSpacing: Int?
        get() = null

    open val cardLayoutId: Int?
        get() = null

    open val headerLayoutId: Int?
        get() = null

    open val placeholderId: Int?
        get() = null

    open val emptyStateId: Int?
        get() = null

    open val progressId: Int?
        get() = null

    open val footerId: Int?
        get() = null

    fun getSelectedCard(): ZCRecord {
        return column.records[selectedIndex]
    }

    fun getColumnCards(): ArrayList<ZCRecord> {
        return columnCards.apply {
            clear()
            addAll(column.records)
        }
    }

    fun loadColumnData() {
        val asyncConfig =
            AsyncProperties(viewModel).apply {
                requestType = 8001
            }

        val dataRepository = viewModel
        val column = column
        val isOnline = ZCBaseUtil.isOnlineMode(fragmentContext)
        // The column's records are fetched again, not read from the cache; the states are posted
        // on jobTracker.
        dataRepository.loadMoreRecordsInColumn(column, isOnline, false, asyncConfig, jobTracker)
    }

    open fun refreshColumn() {
        if (column.records.size < 1) {
            // A column with no records shows progress when its fetch state is 7010 or 7011 and the
            // empty view otherwise. Only 7010 starts a load, and it is switched to 7011 first, so
            // a second refresh does not request the same column again.
            if (column.columnFetchState == 7011 || column.columnFetchState == 7010) {
                if (column.columnFetchState == 7010) {
                    progressView.visibility = View.VISIBLE

                    val kanbanColumnData = column
                    val kanbanColumnHelper = kanbanColumnHelper as KanbanReportBaseFragment
                    val cards = kanbanColumnHelper.viewModel.zcReport.kanbanColumns
                    val cardIndex = cards.indexOf(kanbanColumnData)
                    val cardsToLoad = ArrayList<ZCKanbanColumn>()
                    kanbanColumnData.columnFetchState = 7011
                    cardsToLoad.add(kanbanColumnData)

                    // Also mark the nearest pending columns on both sides, four columns at most in total.
                    for (offset in 1 until cards.size) {
                        val leftIndex = cardIndex - offset
                        val leftCard = if (leftIndex >= 0) cards[leftIndex] else null

                        val rightIndex = cardIndex + offset
                        val rightCard = if (rightIndex >= cards.size)
                            null
                        else
                            cards[rightIndex]

                        if (rightCard != null && rightCard.columnFetchState == 7010) {
                            // The cap is checked before the sequence changes, so a column left out
                            // keeps 7010 and can be queued by a later refresh.
                            if (cardsToLoad.size >= 4) break
                            rightCard.columnFetchState = 7011
                            cardsToLoad.add(rightCard)
                        }

                        if (leftCard != null && leftCard.columnFetchState == 7010) {
                            if (cardsToLoad.size >= 4) break
                            leftCard.columnFetchState = 7011
                            cardsToLoad.add(leftCard)
                        }
                    }

                    val asyncConfig =
                        AsyncProperties(kanbanColumnHelper.viewModel).apply {
                            showLoader = false
                            loaderType = 998
                        }
                    val kanbanViewModel = kanbanColumnHelper.viewModel
                    val isOnline = ZCBaseUtil.isOnlineMode(
                        kanbanColumnHelper.fragmentContext
                    )
                    // The view model launches the load itself and posts its states on
                    // columnLoadMoreEvent; cached column data is not used for a pending column.
                    kanbanViewModel.loadMoreKanbanColums(cardsToLoad, asyncConfig, isOnline, false)
                }
                recyclerView.visibility = View.GONE
                noRecordsView.visibility = View.GONE
                progressView.visibility = View.VISIBLE
            } else {
                noRecordsView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                progressView.visibility = View.GONE
            }
        } else {
            recyclerView.visibility = View.VISIBLE
            noRecordsView.visibility = View.GONE
            progressView.visibility = View.GONE

            // The adapter is built once, on the first refresh that has cards. Later refreshes only
            // swap its items.
            if (cardAdapter == null) {
                // The cards use the report's quick view layout, and their taps run through the
                // kanban screen's action handler.
                val layoutBuilder = RecordItemLayoutBuilder(fragmentContext, viewModel.zcReport, 1)
                layoutBuilder.buildLayoutModel()
                cardAdapter =
                    RecordListAdapter(
                        mActivity,
                        this,
                        viewModel.zcReport,
                        getColumnCards(),
                        layoutBuilder,
                        null,
                        kanbanColumnHelper.reportActionHandler
                    )

                recyclerView.adapter = cardAdapter
            } else {
                val kanbanColumnData = getColumnCards()
                cardAdapter?.setRecords(null, kanbanColumnData)
                cardAdapter?.notifyDataSetChanged()
            }
        }

        // A rebuilt list would show the card that is being dragged again, so its row is hidden
        // until moveCard clears draggedChildIndex.
        if (
            draggedChildIndex != -1 &&
            recyclerView.getChildAt(draggedChildIndex) != null
        ) {
            recyclerView.getChildAt(draggedChildIndex)!!
                .visibility = View.INVISIBLE
        }
    }

    final override fun reloadComponent() {}

    open fun onCardSelected(cardContainer: View) {
        if (!viewModel.zcReport.isEditAllowed) {
            return
        }

        kanbanColumnHelper
        // The view index is kept to hide or show the dragged row, and the record position indexes
        // into the column's children. An unknown position leaves draggedRecord null through
        // getOrNull.
        draggedChildIndex = recyclerView.indexOfChild(cardContainer)
        val adapter = cardAdapter
        selectedIndex = if (adapter != null) {
            recyclerView.getChildAdapterPosition(cardContainer)
        } else {
            -1
        }
        draggedRecord =
            column.records.getOrNull(selectedIndex)
    }

    /**
     * Does nothing before the fragment is attached. Without an adapter it falls back to a full
     * refresh.
     */
    open fun reloadCards() {
        if (!isAdded) {
            return
        }

        if (cardAdapter == null) {
            refreshColumn()
            return
        }

        if (column.records.size < 1) {
            noRecordsView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
            progressView.visibility = View.GONE
        } else {
            noRecordsView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            progressView.visibility = View.GONE
        }

        cardAdapter?.setRecords(null, getColumnCards())
        cardAdapter?.notifyDataSetChanged()
    }

    fun resetTranslations() {
        repeat(recyclerView.childCount) { index ->
            recyclerView.getChildAt(index)!!.translationY = 0.0f
        }
    }

    /**
     * The refresh waits for onViewStateRestored unless the fragment is already attached, and
     * pendingRefresh records that it is owed.
     */
    fun updateColumn(
        kanbanColumnData: ZCKanbanColumn,
        index: Int
    ) {
        this.column = kanbanColumnData
        pendingRefresh = true

        this.columnIndex = index
        // The frame's tag holds the column index, so the frame can be mapped back to its column.
        containerFrame?.tag = index

        cardAdapter?.setRecords(null, getColumnCards())
        cardAdapter?.notifyDataSetChanged()

        if(isAdded) refreshColumn()
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mActivity = getActivity() as ZCBaseActivity
        viewModel = ViewModelProvider(requireParentFragment())[KanbanReportViewModel::class.java]
        kanbanColumnHelper = requireParentFragment() as KanbanReportBaseFragment
        fragmentContext = requireContext()
    }

    /**
     * With undoChange false the card is removed at selectedIndex or inserted at position, and that
     * position is kept for updateDraggedRecord. With undoChange true the hidden dragged row is shown
     * again.
     */
    fun moveCard(
        removeCard: Boolean,
        undoChange: Boolean,
        card: ZCRecord?,
        position: Int
    ) {
        if (!undoChange) {
            if (removeCard) {
                column.records.removeAt(selectedIndex)
                recyclerView.getChildAt(draggedChildIndex)?.visibility = View.VISIBLE
                draggedChildIndex = -1
            } else {
                dropRecordPosition = position
                if (card != null) {
                    column.records.add(position, card)
                }
            }
        } else if (
            draggedChildIndex != -1 &&
            recyclerView.getChildAt(draggedChildIndex) != null
        ) {
            recyclerView.getChildAt(draggedChildIndex)!!
                .visibility = View.VISIBLE
            draggedChildIndex = -1
        }

        resetTranslations()
        reloadCards()
    }

    /**
     * Reverses a move: removeFromInsert takes the record out at dropRecordPosition (the drop
     * target's side, record null), otherwise the record goes back at selectedIndex (the source).
     */
    fun updateDraggedRecord(
        removeCard: ZCRecord?,
        removeFromInsert: Boolean
    ) {
        val children = column.records
        if (removeFromInsert) {
            children.removeAt(dropRecordPosition)
        } else if (removeCard != null) {
            children.add(selectedIndex, removeCard)
        }

        resetTranslations()
        reloadCards()
    }

    final override fun supportsNightModeOverride(): Boolean {
        return true
    }

    final override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // Runs the refresh that setKanbanColumn left pending because the view did not exist yet.
        if (pendingRefresh) {
            setRetainInstance(false)
            refreshColumn()
            pendingRefresh = false
        }
    }

    final override fun getAnchorView(): View? {
        return containerFrame
    }
}
