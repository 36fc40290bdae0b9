/*
 * Supplies the single optional header and up to three footer rows (load more, network retry, Zia
 * search) that a recycler view shows around its record list. The list side asks for counts, then a
 * view type per index, then a view per type, then binds it. Each footer request inflates a fresh
 * view. Three flags decide which footers exist, and setFooterEnabledValuesAndGetHashMap changes
 * them while reporting which ones flipped. A shared horizontal offset is applied to each footer at
 * bind time and pushed later through weakly held listeners, so footers already on screen move too.
 */
package com.zoho.creator.ui.report.base.quickview

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerViewHeaderFooterHelper
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt.getThemeTextColor
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil

import java.lang.ref.WeakReference
import java.util.WeakHashMap

class RecordListAdapterHeaderFooterImpl(

    private val context: Context,
    private val report: ZCReport,
    private val config: RecordListAdapterHeaderFooterImpl.Configuration? = null
) : CustomRecyclerViewHeaderFooterHelper {

    companion object {
        private const val ITEM_TYPE_FOOTER_LOADMORE = 6001
        private const val ITEM_TYPE_FOOTER_NETWORKERROR = 6002
        private const val ITEM_TYPE_FOOTER_ZIASEARCH = 6003
        private const val ITEM_TYPE_HEADER = 5001
    }

    /**
     * A header row exists only while headerView is non-null, and there is never more than one.
     */
    override fun getHeaderCount(): Int = if (headerView != null) 1 else 0

    /**
     * One row per enabled flag, so 0 to 3. This must agree with getViewType, which maps indexes
     * from 0 onward to the enabled footers in order.
     */
    override fun getFooterCount(): Int {
        var count = 0
        if (isLoadMoreFooterEnabled) {
            count += 1
        }
        if (isNetworkErrorFooterEnabled) {
            count += 1
        }
        if (isZiaSearchBtnFooterEnabled) {
            count += 1
        }
        return count
    }

    /**
     * Last offset set through setTranslationXForFooter. It is applied to each footer as it is
     * bound, so newly created footers line up with those already shown.
     */
    private var footerTranslateX: Float = 0.toFloat()

    private val inflater: LayoutInflater
    var headerView: View? = null
    var callback: RecordListAdapterHeaderFooterImpl.Callback? = null
    var isLoadMoreFooterEnabled: Boolean = false
        set(loadMoreFooterEnabled) {
            field = loadMoreFooterEnabled
        }
    var isNetworkErrorFooterEnabled: Boolean = false
        set(networkErrorFooterEnabled) {
            field = networkErrorFooterEnabled
        }
    var isZiaSearchBtnFooterEnabled: Boolean = false
        set(ziaSearchBtnFooterEnabled) {
            field = ziaSearchBtnFooterEnabled
        }
    /**
     * Read by the load-more footer to choose between keeping its progress bar and showing the
     * tappable load-more row. It starts true.
     */
    var showLoaderForLoadMore: Boolean
        private set
    /**
     * Keys are held weakly, so footer views the list drops can be collected and leave this map
     * without explicit removal.
     */
    private val clientCallbackListeners:
            WeakHashMap<View, ClientCallbackListenerImpl> =
        WeakHashMap<View, ClientCallbackListenerImpl>()

    /**
     * Template for header and footer sizing: full width, with height wrapping the content. getView
     * gives each view its own copy, so changing this affects only views created afterwards.
     */
    var layoutParams = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    var diffUtil: DiffUtil? = null

    init {
        inflater = LayoutInflater.from(context)
        showLoaderForLoadMore = true
    }

    // Footers are ordered: load more, network error, Zia search
    override fun getViewType(itemType: CustomRecyclerViewHeaderFooterHelper.ItemType, index: Int): Int {
        if (itemType == CustomRecyclerViewHeaderFooterHelper.ItemType.FOOTER) {
            if (isLoadMoreFooterEnabled && index == 0) {
                return ITEM_TYPE_FOOTER_LOADMORE
            } else if (isNetworkErrorFooterEnabled && index == (if (isLoadMoreFooterEnabled) 1 else 0)) {
                return ITEM_TYPE_FOOTER_NETWORKERROR
            } else if (isZiaSearchBtnFooterEnabled && index <= 2) {
                return ITEM_TYPE_FOOTER_ZIASEARCH
            }
        } else if (itemType == CustomRecyclerViewHeaderFooterHelper.ItemType.HEADER) {
            return ITEM_TYPE_HEADER
        }
        // Reached for a footer index that no enabled flag covers.
        throw IllegalStateException()
    }

    override fun getView(itemType: CustomRecyclerViewHeaderFooterHelper.ItemType, viewType: Int): View {
        val view: View? = when (viewType) {
            ITEM_TYPE_HEADER -> headerView
            ITEM_TYPE_FOOTER_LOADMORE -> footerView
            ITEM_TYPE_FOOTER_NETWORKERROR -> footerErrorLayoutView
            ITEM_TYPE_FOOTER_ZIASEARCH -> ziaSearchFooterView
            else -> null
        }
        if(view == null) {
            throw IllegalStateException()
        }

        // Each footer request builds a new view because the footer getters inflate on every read,
        // while the header is the same assigned instance each time.
        view.layoutParams = RecyclerView.LayoutParams(layoutParams)
        return view
    }

    override fun onBindView(view: View, viewType: Int) {
        when (viewType) {
            ITEM_TYPE_HEADER -> {
            }
            ITEM_TYPE_FOOTER_LOADMORE, ITEM_TYPE_FOOTER_NETWORKERROR, ITEM_TYPE_FOOTER_ZIASEARCH -> {
                view.translationX = footerTranslateX
                // Registering the view lets later setTranslationXForFooter calls move it.
                // Rebinding the same view replaces its entry.
                registerClientCallbackListener(view, ClientCallbackListenerImpl(view))
            }
            else -> {}
        }
    }

    /**
     * Returns a pair for each footer view type, in the order load more, network error, Zia search:
     * the new enabled state and whether it differs from the current one. Then it stores the new
     * flags. Example: load more was on and is now off, giving (false, true), while a footer that
     * stays disabled gives (false, false). The comparisons must run before the assignments below,
     * or every "changed" value would read false.
     */
    fun setFooterEnabledValuesAndGetHashMap(
        isLoadMoreFooterEnabled: Boolean,
        isNetworkErrorFooterEnabled: Boolean,
        isZiaSearchBtnFooterEnabled: Boolean
    ): LinkedHashMap<Int, Pair<Boolean, Boolean>> {
        val viewTypeToStatusMap: LinkedHashMap<Int, Pair<Boolean, Boolean>> = LinkedHashMap()
        viewTypeToStatusMap[ITEM_TYPE_FOOTER_LOADMORE] = Pair(
            first = isLoadMoreFooterEnabled,
            second = this.isLoadMoreFooterEnabled != isLoadMoreFooterEnabled
        )
        viewTypeToStatusMap[ITEM_TYPE_FOOTER_NETWORKERROR] = Pair(
            first = isNetworkErrorFooterEnabled,
            second = this.isNetworkErrorFooterEnabled != isNetworkErrorFooterEnabled
        )
        viewTypeToStatusMap[ITEM_TYPE_FOOTER_ZIASEARCH] = Pair(
            first = isZiaSearchBtnFooterEnabled,
            second = this.isZiaSearchBtnFooterEnabled != isZiaSearchBtnFooterEnabled
        )
        this.isLoadMoreFooterEnabled = isLoadMoreFooterEnabled
        this.isNetworkErrorFooterEnabled = isNetworkErrorFooterEnabled
        this.isZiaSearchBtnFooterEnabled = isZiaSearchBtnFooterEnabled
        return viewTypeToStatusMap
    }

    /**
     * The offset is stored for future binds and pushed at once to every registered footer still
     * alive.
     */
    fun setTranslationXForFooter(translationX: Float) {
        footerTranslateX = translationX
        notifyTranslationXChange(translationX)
    }

    /**
     * Inflated anew on every read with no parent. getView attaches layout params afterwards.
     */
    private val footerView: View
        get() {
            val footerView = inflater.inflate(R.layout.footer, null, false) as RelativeLayout
            val markerProgressBar: ProgressBar = footerView.findViewById(R.id.marker_progress)
            val loadMoreLayout = footerView.findViewById<LinearLayout>(R.id.loadmore_layout)
            val loadMoreTextView =
                footerView.findViewById<ZCCustomTextView>(R.id.loadmore_text_view)
            loadMoreTextView.setTextColor(getThemeTextColor(context))
            loadMoreTextView.setText(
                ZCViewUtil.getMessage(
                    context, report,
                    R.string.recordlisting_htmlinline_footer_label_loadmorerecords
                )
            )
            // When false, the progress bar is hidden and the tappable load-more row is shown in
            // its place.
            if (!showLoaderForLoadMore) {
                markerProgressBar.visibility = View.GONE
                loadMoreLayout.visibility = View.VISIBLE
            }
            // The tap forwards to callback. Nothing happens if no callback is set.
            loadMoreLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    callback?.onLoadMoreLayoutClicked()
                }
            })
            return footerView
        }

    private val footerErrorLayoutView: View
        get() {
            val retryFooterView = inflater.inflate(R.layout.networkerror_retry_layout, null) as RelativeLayout
            val retryLayout = retryFooterView.findViewById<View>(R.id.retryLayout)
            // Background is made fully transparent so the list behind shows through.
            retryLayout.setBackgroundColor(Color.parseColor("#00000000"))
            val retryTextView =
                retryFooterView.findViewById<TextView>(R.id.retryTextView)
            retryTextView.setTextColor(getThemeTextColor(context))

            // The tap forwards to callback's retry handler, if a callback is set.
            retryLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    callback?.onRetryLayoutClicked()
                }
            })
            return retryFooterView
        }

    private val ziaSearchFooterView: View
        get() {
            val ziaSearchFooterView =
                ZCViewUtil.getZiaSearchFooterView(context, report)
            // Padding precedence: configuration values first (dp, converted to px), then zero when
            // the report has its own padding, else 8dp on top only.
            if (config != null) {
                ziaSearchFooterView.setPadding(
                    0, ZCBaseUtil.dp2px(
                        config.ziaFooterTopPadding, context
                    ), 0, ZCBaseUtil.dp2px(config.ziaFooterBottomPadding, context)
                )
            } else if (report.isPadding) {
                ziaSearchFooterView.setPadding(0, 0, 0, 0)
            } else {
                ziaSearchFooterView.setPadding(0, ZCBaseUtil.dp2px(8, context), 0, 0)
            }
            return ziaSearchFooterView
        }

    private fun registerClientCallbackListener(
        view: View,
        clientCallbackListener: RecordListAdapterHeaderFooterImpl.ClientCallbackListenerImpl
    ) {
        clientCallbackListeners[view] = clientCallbackListener
    }

    private fun notifyTranslationXChange(translationX: Float) {
        val clientCallbackListenersSetIterator = clientCallbackListeners.entries.iterator()
        while (clientCallbackListenersSetIterator.hasNext()) {
            val next = clientCallbackListenersSetIterator.next()
            val clientCallbackListener = next.value
            clientCallbackListener.onSetTranslationX(translationX)
        }
    }

    interface Callback {
        fun onLoadMoreLayoutClicked()
        fun onRetryLayoutClicked()
    }

    /**
     * Holds its view weakly as well. A strong reference from the value would keep the WeakHashMap
     * key reachable, and the entry would never clear.
     */
    private class ClientCallbackListenerImpl constructor(view: View) {
        private val weakRef: WeakReference<View?> = WeakReference(view)

        fun onSetTranslationX(translationX: Float) {
            // Does nothing if the view has already been collected.
            val view = weakRef.get()
            if (view != null) {
                view.setTranslationX(translationX)
            }
        }

    }

    /**
     * Top and bottom padding of the Zia search footer, in dp. ziaSearchFooterView converts them to
     * pixels.
     */
    class Configuration {
        var ziaFooterTopPadding: Int = 0
        var ziaFooterBottomPadding: Int = 0
    }

    /**
     * Receives a map shaped like the one setFooterEnabledValuesAndGetHashMap returns.
     */
    interface DiffUtil {
        fun updateChanges(footerChangeMap: LinkedHashMap<Int, Pair<Boolean, Boolean>>)
    }
}
