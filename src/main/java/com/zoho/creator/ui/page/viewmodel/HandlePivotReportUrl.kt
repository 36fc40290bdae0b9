/*
 * Points a pivot report placeholder in a parsed jsoup document at its report URL. It builds a
 * minimal application and component from the element data and asks the report utility for the URL.
 * It then either sets the URL on an existing iframe or replaces the element with a titled div that
 * wraps an iframe. A framework exception is printed and leaves the element unchanged.
 */
package com.zoho.creator.ui.page.viewmodel

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.page.model.PivotElementData
import org.jsoup.nodes.Element
import org.jsoup.parser.Tag

internal suspend fun HTMLPageViewModel.handlePivotReportUrl(pivotReportElement: PivotElementData){
    try {
        // appLinkName fills both the second and third arguments.
        val zcApplication = ZCApplication(
            pivotReportElement.appOwnerName,
            pivotReportElement.appLinkName,
            pivotReportElement.appLinkName,
            false,
            null
        )
        val reportComponent = ZCComponent(
            zcApplication,
            pivotReportElement.componentType,
            pivotReportElement.compLinkName,
            pivotReportElement.compLinkName
        )
        val reportUrl = ZOHOCreatorReportUtil.getPivotReportURL(reportComponent)
        val pivotView = pivotReportElement.element
        if (pivotView.tagName() == "iframe") {
            // A null URL becomes an empty src rather than failing.
            pivotView
                .attr("src", reportUrl ?: "")
                .attr("loading", "lazy")
        } else {
            // Wrap the report in a titled, scrollable container holding an iframe
            val reportOutlineDiv = Element(Tag.valueOf("div"), "")
            val style = "width:100%;height:400px;overflow-x:scroll;overflow-y:scroll;"
            reportOutlineDiv.append(
                "<h4 style='padding-left:8px;padding-right:8px;'>${getComponentDisplayName(zcApplication, pivotReportElement.compLinkName)}</h4>")
            val innerReportDiv = Element(Tag.valueOf("div"), "")
            if (pivotView.hasAttr("class")) {
                innerReportDiv.attr("class", pivotView.attr("class"))
            }
            if (pivotView.hasAttr("style")) {
                // The fixed style comes first, so the element's own declarations are appended
                // after it and take precedence.
                innerReportDiv.attr("style", "$style${pivotView.attr("style")}")
            } else {
                innerReportDiv.attr("style", style)
            }
            innerReportDiv.append("<iframe src=\"${reportUrl ?: ""}\" frameborder=\"0\" scrolling=\"auto\" loading=\"lazy\" style=\"box-sizing:border-box;width:100%;height:100%;\" ></iframe>")
            reportOutlineDiv.appendChild(innerReportDiv)
            // Replacement is the last step, so a failure while building the container leaves the
            // original element in place.
            pivotView.replaceWith(reportOutlineDiv)
        }
    } catch (e: ZCException) {
        e.printStackTrace()
    }
}
