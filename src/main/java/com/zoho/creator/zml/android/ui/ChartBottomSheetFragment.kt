/*
 * Shows one page chart in a bottom sheet dialog. The fragment must be made through getInstance,
 * which sets the builder, chart, properties and helper that onViewCreated reads. onCreateDialog
 * expands the sheet once it is shown, onCreateView inflates the sheet layout, and onViewCreated
 * fills its linear layout in a fixed order: the hidden loader, the filter row when the chart has
 * filters, then the chart web view. The cancel icon and the filter row's callback both dismiss the
 * sheet.
 */
package com.zoho.creator.zml.android.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.zml.android.R
import com.zoho.creator.zml.android.ZMLBuilderProperties
import com.zoho.creator.zml.android.interfaces.ZMLHelper
import com.zoho.creator.zml.android.model.PageChart
import com.zoho.creator.zml.android.model.SolidColor
import com.zoho.creator.zml.android.util.ChartUtil
import com.zoho.creator.zml.android.util.CustomFrameLayout
import com.zoho.creator.zml.android.util.ZMLUtil

/**
 * A page chart opened full width in a bottom sheet (tapping a chart): its title, its filter button
 * and the chart itself, drawn with touch enabled.
 */
class ChartBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * These lateinit fields are set only in getInstance; reading one that was never set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutBuilder: LayoutBuilder
    lateinit var zmlBuilderProperties: ZMLBuilderProperties
    lateinit var pageChart: PageChart
    var zmlHelper: ZMLHelper? = null

    companion object {
        /**
         * JvmStatic lets Java callers write ChartBottomSheetFragment.getInstance(...) without
         * going through Companion.
         */
        @JvmStatic
        fun getInstance(layoutBuilder: LayoutBuilder, chart: PageChart, context: Context, properties: ZMLBuilderProperties, zmlHelper: ZMLHelper?): ChartBottomSheetFragment {
            val fragment = ChartBottomSheetFragment()
            fragment.layoutBuilder = layoutBuilder
            fragment.pageChart = chart
            fragment.zmlBuilderProperties = properties
            fragment.zmlHelper = zmlHelper
            return fragment
        }
    }

    /**
     * The sheet opens fully expanded, so the chart is not cut off at the collapsed peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet's frame can only be found once the dialog is shown; if the lookup returns
        // null, the sheet keeps its default state.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Hideable lets a downward swipe close the expanded sheet.
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.chart_bottom_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The builder is handed over by getInstance and not restored after the fragment is
        // recreated; without it the sheet can't be built, so it closes.
        if (!::layoutBuilder.isInitialized) {
            dismiss()
            return
        }
        val context = requireContext()
        val cancelButton = view.findViewById<ImageView>(R.id.cancel_icon)
        val titleTextView = view.findViewById<TextView>(R.id.chart_title_textview)
        val linearLayout = view.findViewById<LinearLayout>(R.id.linearLayout)
        // Clearing the inflated children first means the loader is the layout's first child,
        // followed by the filter row and the chart.
        linearLayout.removeAllViews()

        // Hidden loader first, looked up later by its contentLoader id.
        val loader = CustomFrameLayout(context)
        loader.id = R.id.contentLoader
        val progressBar = ProgressBar(context)
        // The spinner is a 30 dp square, centred inside a loader that fills the layout.
        val progressParams = FrameLayout.LayoutParams(ZMLUtil.dpToPx(30), ZMLUtil.dpToPx(30))
        progressParams.gravity = Gravity.CENTER
        progressBar.layoutParams = progressParams
        loader.addView(progressBar)
        loader.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        loader.visibility = View.GONE
        linearLayout.addView(loader)

        val title = pageChart.title
        // With no title, the title view keeps whatever the inflated layout gave it.
        if (title != null) {
            titleTextView.text = title.title
            titleTextView.typeface = layoutBuilder.getTextTypeface(title.textStyle)
        }

        // The web view is created here but added last, so it sits below the filter row.
        val chartWebView = ChartUtil.getChartWebView(true, pageChart, context, zmlHelper)

        if (pageChart.isFilterAvailable) {
            // The filter row is given a callback that closes this sheet.
            linearLayout.addView(ChartUtil.getFilterIconLayout(pageChart, context, zmlBuilderProperties, zmlHelper) { dismiss() })
        }

        // The chart area takes the chart's solid colour; a transparent one gives white.
        val background = linearLayout.background
        val fill = pageChart.bgColor
        // Only a GradientDrawable background with a solid chart colour is changed; a gradient or
        // lookup colour leaves the inflated background as it is. For example, SolidColor(0) has
        // alpha 0, so the fill becomes white.
        if (background is GradientDrawable && fill is SolidColor) {
            background.setColor(if (fill.isFullyTransparent) Color.WHITE else fill.color)
        }

        linearLayout.addView(chartWebView)
        // The cancel icon only dismisses the sheet.
        cancelButton.setOnClickListener { dismiss() }
    }
}
