package com.zoho.creator.zml.android.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zoho.creator.zml.android.R
import com.zoho.creator.zml.android.ZMLBuilderProperties
import com.zoho.creator.zml.android.interfaces.ZMLHelper
import com.zoho.creator.zml.android.model.PageChart

/**
 * Views of a page chart: the filter button with its count badge, and the web view that draws the
 * chart from the chart's JSON with the bundled chart scripts.
 */
object ChartUtil {

    /**
     * Filter icon with a badge of the applied filter count (hidden at 0), tinted with the theme
     * colour. A tap opens the chart's filters through the helper (and runs onClick); the button is
     * disabled for 500 ms against double taps.
     */
    @JvmStatic
    fun getFilterIconLayout(chart: PageChart, context: Context, properties: ZMLBuilderProperties, zmlHelper: ZMLHelper?, onClick: (() -> Unit)? = null): View {
        val root = RelativeLayout(context)
        val rootParams = LinearLayout.LayoutParams(ZMLUtil.dpToPx(48), ZMLUtil.dpToPx(44))
        rootParams.marginEnd = ZMLUtil.dpToPx(2)
        rootParams.topMargin = ZMLUtil.dpToPx(2)
        rootParams.gravity = Gravity.END
        root.layoutParams = rootParams

        val iconView = ImageView(context)
        val iconParams = RelativeLayout.LayoutParams(ZMLUtil.dpToPx(48), ZMLUtil.dpToPx(48))
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        iconView.layoutParams = iconParams
        iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.filter_icon))
        iconView.drawable?.setTint(ContextCompat.getColor(context, R.color.filterIcon))
        iconView.scaleType = ImageView.ScaleType.CENTER
        root.addView(iconView)

        val countView = TextView(context)
        countView.id = R.id.pageChartFilterCount
        if (chart.filterCount <= 0) {
            countView.visibility = View.GONE
        } else {
            countView.visibility = View.VISIBLE
            countView.text = chart.filterCount.toString()
        }
        countView.setTextColor(Color.WHITE)
        countView.textSize = 11f
        countView.gravity = Gravity.CENTER
        countView.setBackgroundResource(R.drawable.bg_filter_icon)
        (countView.background as? GradientDrawable)?.setColor(properties.themeColor)
        countView.isSingleLine = true
        val badgePadding = ZMLUtil.dpToPx(4)
        countView.setPadding(badgePadding, badgePadding, badgePadding, badgePadding)
        val countParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        countParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        countParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        countParams.topMargin = ZMLUtil.dpToPx(3)
        countParams.marginEnd = ZMLUtil.dpToPx(7)
        countView.layoutParams = countParams

        root.setOnClickListener { view ->
            view.isEnabled = false
            view.postDelayed({ view.isEnabled = true }, 500L)
            zmlHelper?.handleChartFilter(chart)
            onClick?.invoke()
        }
        root.addView(countView)
        return root
    }

    /**
     * Web view drawing the chart; chart scripts reach the host as "zcMobileChart". Touch goes to
     * the chart only when touchIntercepting is set.
     */
    @JvmStatic
    fun getChartWebView(touchIntercepting: Boolean, chart: PageChart, context: Context, zmlHelper: ZMLHelper?): CustomWebView {
        val webView = ZMLUtil.getWebView(ViewGroup.LayoutParams.MATCH_PARENT, context, zmlHelper)
        webView.clearCache(false)
        webView.touchEnabled = touchIntercepting
        webView.setBackgroundColor(Color.TRANSPARENT)
        if (zmlHelper != null) {
            webView.addJavascriptInterface(ChartJsInterface(zmlHelper), "zcMobileChart")
        }
        webView.loadDataWithBaseURL("file:///android_asset/", getHtmlString(chart), "text/html", "utf-8", null)
        webView.id = R.id.pageChartWebView
        return webView
    }

    /**
     * The chart page: the chart JSON is written into the script with every "/" escaped, so a
     * "</script>" in the data can't end the tag early. The chart is drawn once its holder has a
     * width (retried every 50 ms).
     */
    @JvmStatic
    fun getHtmlString(pageChart: PageChart): String {
        val chartData = pageChart.jsonString.replace("/", "\\/")
        return "<html>\n<head>\n    <meta name=\"viewport\" content=\"initial-scale=1.0\"/>\n    <title>Chart</title>\n" +
                "    <script src=\"file:///android_asset/jquery.js\"></script>\n" +
                "    <script src=\"file:///android_asset/d3.min.js\"></script>\n" +
                "    <script src=\"file:///android_asset/zc.min.js\"></script>\n" +
                "    <script src=\"file:///android_asset/pagechart.js\"></script>\n" +
                "    <style>\n         body{ margin:0px; padding:0px; } .zcMobileUI .canvas-property { border: 0!important; box-shadow: none!important; }\n    </style>\n" +
                "</head>\n<body>\n<div class='zpAlignPos zcMobileUI' style=''></div>\n<script>\n" +
                "     (function initChart() {       var holder = $(\".zpAlignPos\"); holder.css(\"height\",\"100%\");" +
                "       var width = holder.css(\"width\");       if (!width || width === \"0px\" || parseFloat(width) <= 0) { setTimeout(initChart, 50); return; }" +
                "       holder.css(\"width\", width);       var config = JSON.stringify(" + chartData + ");" +
                "       ZCPageChart.loadZCChart(holder[0],config,false);     })();\n</script>\n</body>\n</html>"
    }

    /** Tasks posted by the chart scripts (drill-downs, filters) go to the page's helper. */
    private class ChartJsInterface(private val zmlHelper: ZMLHelper) {
        @JavascriptInterface
        fun postChartTask(task: String?) {
            if (task != null) {
                zmlHelper.handleChartTask(task)
            }
        }
    }
}
