/*
 * Renders a popup's list of components for one record. It fetches a FormQuery on the IO dispatcher
 * through the optional callbacks, then shows either an error or retry view or one row per field.
 * refreshComponents decides whether that load blocks the caller or runs in the binding owner's
 * lifecycle scope. loadComponents sends both outcomes to showResult, which drops results for a
 * record that is no longer current. bindComponents creates the per-holder component view once and
 * hands it to addComponentViews.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

open class OfflineComponentsRenderer(
    private val context: Context,
    private val viewFactory: StorageHelper,
    private val layoutHelper: ComponentsLayoutHelper,
    private val settings: ViewFlags,
    private val callbacks: ValueFactory2?
) {
    /**
     * Only read when settings.enabled is false; it must be set by then, and its owner must be a
     * LifecycleOwner.
     */
    var binding: CallbackWrapper? = null

    /**
     * With settings.enabled, runBlocking holds the calling thread until the result is shown.
     * Otherwise the load is launched in the owner's lifecycle scope, which cancels it when that
     * lifecycle is destroyed.
     */
    private fun refreshComponents(oza: CalendarReportDrawListener, ea: PopupViewHolder, wyh: Report, iyh: RecordInfo) {
        if (settings.enabled) {
            runBlocking {
                loadComponents(oza, ea, wyh, iyh)
            }
        } else {
            (binding!!.owner as LifecycleOwner).lifecycle.coroutineScope.launch {
                loadComponents(oza, ea, wyh, iyh)
            }
        }
    }

    private fun showResult(oza: CalendarReportDrawListener, ea: PopupViewHolder, wyh: Report, iyh: RecordInfo, ryh: FormQuery?, csh: ApiException?) {
        // Ignore results for a record that is no longer the current one
        if (oza.currentRecord != iyh) {
            return
        }
        // Both error paths hide the root layout. Error code 1 gets the retry view, and any other
        // code gets a generic error text.
        if (csh != null) {
            ea.rootLayout?.visibility = View.GONE
            if (csh.errorCode == 1) {
                showRetryView(oza, ea, wyh, iyh)
            } else {
                // The error text is created once per holder and cached in titleText, so later
                // errors only make it visible again instead of adding another view.
                val g = ea.titleText ?: ReportUtils.createTextView(
                    layoutHelper.context,
                    layoutHelper.context.getColor(R.color.rec_summary_lft_col_txt_color_like_crm),
                    ZCCustomTextStyle.NORMAL,
                    17,
                    layoutHelper.context.resources.getString(R.string.commonerror_erroroccured)
                ).apply {
                    // Minimum height of 48 dp in pixels, for example 96 px at density 2.0.
                    minHeight = (48 * layoutHelper.context.resources.displayMetrics.density).toInt()
                }.also {
                    ea.container.addView(it)
                    ea.titleText = it
                }
                g.visibility = View.VISIBLE
            }
            return
        }

        ea.rootLayout?.visibility = View.GONE
        // On the success path ryh must be non-null.
        bindComponents(ea, wyh, iyh, ryh!!)
    }

    /**
     * Adds rows to the container, each bound against the first element, and returns without adding
     * anything when elements is empty, even if there are fields.
     */
    open fun addComponentViews(ea: PopupViewHolder, iyh: RecordInfo, wh: AppConfig3, ryh: FormQuery) {
        val b = ea.container
        val a = ea.header
        val fields = ryh.fields
        val elements = ryh.elements
        val prh1 = elements.getOrNull(0) ?: return

        for (i1 in fields.indices) {
            val layout1 = layoutHelper.viewFactory.createItemLayout(wh)
            b.addView(layout1)
            bindItemView(layout1, ryh, fields[i1], wh, prh1)
            // Dividers go only between rows, so with three fields there are three rows and two
            // dividers.
            if (i1 != fields.size - 1) {
                b.addView(layoutHelper.createDivider())
            }
            // Only the first five items are shown unless the full list is allowed
            if (!settings.clickable && fields.size - 1 > i1 && i1 == 4) {
                // The more button is created once per holder, but its click listener is replaced
                // on every pass.
                if (ea.hintText == null) {
                    val moreButton = layoutHelper.createMoreButton()
                    ea.hintText = moreButton
                    b.addView(moreButton)
                }
                ea.hintText?.setOnClickListener(
                    ClickActionListener4(this, iyh, a, ryh, 9)
                )
                // With 8 fields, rows 0 to 4 and five dividers are added before the more button,
                // while exactly 5 fields are all shown with no button because 4 > 4 is false.
                break
            }
        }
        // The empty view is created once and cached, and the next line updates its visibility on
        // every call so it shows only while there are no fields.
        if (fields.isEmpty() && ea.subtitleText == null) {
            val emptyView = layoutHelper.createEmptyView()
            ea.subtitleText = emptyView
            b.addView(emptyView)
        }
        ea.subtitleText?.visibility = if (fields.isNotEmpty()) View.GONE else View.VISIBLE
    }

    private fun bindComponents(ea: PopupViewHolder, wyh: Report, iyh: RecordInfo, ryh: FormQuery) {
        // On the first bind the component view is built from the container's measured width,
        // stored as the container's tag and cached in listAdapter; later binds reuse it.
        val c = ea.listAdapter ?: run {
            val b = ea.container
            val a = ea.header
            val c1 = layoutHelper.viewFactory.createComponentView(wyh, a, ryh, settings, b.measuredWidth)
            b.tag = c1
            ea.listAdapter = c1
            c1
        }

        ea.rootLayout?.visibility = View.GONE
        addComponentViews(ea, iyh, c, ryh)
    }

    fun bindItemView(layout1: LinearLayout, wyh: Report, iyh: RecordInfo, wh: AppConfig3, prh: XmlElementInfo) {
        layoutHelper.viewFactory.bindItemView(layout1, wyh, iyh, wh, prh)
    }

    private fun showRetryView(oza: CalendarReportDrawListener, ea: PopupViewHolder, wyh: Report, iyh: RecordInfo) {
        // The box lets the click listener receive the same holder, whether it ends up holding the
        // cached view or a newly inflated one.
        val p = ValueHolder(0)
        p.value = ea.emptyView
        if (p.value == null) {
            val view = LayoutInflater.from(layoutHelper.context)
                .inflate(R.layout.networkerror_retry_layout, null)
                .apply {
                    val retryLayout = findViewById<View>(R.id.retryLayout)
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the retry layout fills the
                    // width and wraps its height.
                    retryLayout.layoutParams = RelativeLayout.LayoutParams(-1, -2)
                    retryLayout.setBackgroundColor(Color.parseColor("#00000000"))
                }
            p.value = view
            ea.emptyView = view
            ea.container.addView(view)
        }
        (p.value as View).findViewById<View>(R.id.retryLayout).setOnClickListener(
            ClickListenerDispatcher(
                this, ea, p, oza, wyh, iyh, 0
            )
        )
    }

    private suspend fun loadComponents(oza: CalendarReportDrawListener, ea: PopupViewHolder, wyh: Report, iyh: RecordInfo) {
        // A null callbacks yields a null result, which is passed to showResult as a success.
        val ryh: FormQuery? = try {
            withContext(Dispatchers.IO) {
                callbacks?.load(iyh)
            }
        } catch (csh: ApiException) {
            csh.printStackTrace()
            showResult(oza, ea, wyh, iyh, null, csh)
            return
        }

        // An ApiException thrown while applying a successful result is turned into the same error
        // display instead of propagating.
        try {
            showResult(oza, ea, wyh, iyh, ryh, null)
        } catch (e: ApiException) {
            e.printStackTrace()
            showResult(oza, ea, wyh, iyh, null, e)
        }
    }
}
