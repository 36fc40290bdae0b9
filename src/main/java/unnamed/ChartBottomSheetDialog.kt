/*
 * Shows a chart inside an expandable bottom sheet dialog. The caller must assign the lateinit
 * fields before the dialog is shown. onCreateDialog makes the sheet open fully expanded, and
 * onCreateView inflates the sheet layout and captures the context. onViewCreated then fills the
 * inner linear layout with a hidden loader, the title, an optional filter button and a chart web
 * view built from the chart's name and description. The cancel icon and the filter button both
 * dismiss the dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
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
import com.zoho.creator.zml.android.R
import com.zoho.creator.zml.android.util.CustomWebView

class ChartBottomSheetDialog : CustomDialogFragment() {
    lateinit var layoutBuilder: ElementRenderer
    lateinit var zmlBuilderProperties: RenderSettings
    lateinit var mContext: Context
    lateinit var pageChart: SettingsState
    var formCallback: PageHostApi? = null
    lateinit var titleTextView: TextView
    lateinit var cancelButton: ImageView
    lateinit var linearLayout: LinearLayout
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast assumes the parent fragment creates an ExpandableBottomSheetDialog; any other
        // dialog type throws ClassCastException here.
        val d = dialog as ExpandableBottomSheetDialog
        // The sheet's frame view can only be found once the dialog is shown, so its behavior is
        // configured in the show listener rather than right away.
        dialog.setOnShowListener {
            val bottomSheetForBottomCorners =
                d.findViewById<FrameLayout>(com.zoho.creator.zml.android.R.id.design_bottom_sheet)
            if (bottomSheetForBottomCorners != null) {
                val mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetForBottomCorners)
                mBottomSheetBehavior.isHideable = true
                mBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mContext = requireContext()
        return inflater.inflate(R.layout.chart_bottom_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lateinit fields are not kept across recreation, so a fragment the system rebuilds
        // without the caller's setup closes itself instead of failing on first access. Only
        // layoutBuilder is checked; pageChart and zmlBuilderProperties are assumed to be set along
        // with it.
        if (!::layoutBuilder.isInitialized) {
            dismiss()
            return
        }
        cancelButton = view.findViewById(R.id.cancel_icon)
        titleTextView = view.findViewById(R.id.chart_title_textview)
        linearLayout = view.findViewById(R.id.linearLayout)
        // Clearing first means the children added below are, in order, the loader, the optional
        // filter button and the chart web view.
        linearLayout.removeAllViews()

        val loader = RoundedContainer(mContext)
        loader.setId(R.id.contentLoader)
        val progressBar = ProgressBar(context)
        val params: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(ZmlViewUtils.dpToPxInt(30), ZmlViewUtils.dpToPxInt(30))
        params.gravity = Gravity.CENTER
        progressBar.setLayoutParams(params)
        loader.addView(progressBar)
        loader.layoutParams = ExtendedLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The loader starts hidden and takes no space until something shows it by its
        // contentLoader id.
        loader.visibility = View.GONE
        linearLayout.addView(loader)

        //set titletextview
        val titleSettings = pageChart.titleSettings
        if (titleSettings != null) {
            titleTextView.setText(titleSettings.tag)
            // The typeface comes from the title settings' store value, resolved by the layout
            // builder.
            titleTextView.setTypeface(layoutBuilder.getTypeface(pageChart.titleSettings!!.store))
        }

        //set chartwebview
        val chartJson = buildChartHtmlForLoad(pageChart.name, pageChart.description, true)


        // The web view is created here but added last, so it sits after the filter button.
        val chartwebView: CustomWebView = createChartWebView(
            true, chartJson, mContext,
            formCallback,
            true, R.id.pageChartWebView
        )


        //create a filter button
        if (pageChart.isEnabled) {
            // The filter button's own listener closes the sheet when clicked.
            linearLayout.addView(createFilterButton(pageChart, mContext, zmlBuilderProperties, formCallback,
                View.OnClickListener { v: View? -> dismiss() }))
        }

        //fill the layout background with the chart's solid color
        val layoutBckgroundDrawable: Drawable? = linearLayout.background
        val fill = pageChart.fill

        // The color is changed only when the background is a GradientDrawable and the fill is
        // solid; otherwise the layout keeps its inflated background.
        if (layoutBckgroundDrawable is GradientDrawable && fill is SolidFill) {
            val colorHex = fill.color
            val isTransParentColor = ZmlViewUtils.isTransparent(colorHex)
            if (isTransParentColor) {
                // A transparent chart fill becomes -0x1, which is opaque white as an ARGB int, so
                // the sheet never shows through.
                layoutBckgroundDrawable.setColor(-0x1)
            } else {
                layoutBckgroundDrawable.setColor(colorHex)
            }
        }

        linearLayout.setBackground(layoutBckgroundDrawable)

        linearLayout.addView(chartwebView)

        cancelButton.setOnClickListener(View.OnClickListener { v: View? -> this.dismiss() })
    }
}
