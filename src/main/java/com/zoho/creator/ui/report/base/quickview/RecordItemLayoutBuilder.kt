/*
 * Builds the view for one report record from ZML layout markup. The page builder is created
 * lazily, with list-item, dark-theme and theme-colour settings and a typeface helper.
 * buildLayoutModel chooses the layout node by type: the given datablock's layout for type 2, the
 * report's quick-view layout for any other type. It parses that node into a panel model, which
 * getItemLayout builds on first use and then reuses for every view it creates. When no usable
 * panel markup exists, a default single 72px row with one full-width cell is used.
 */
package com.zoho.creator.ui.report.base.quickview

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.zml.android.ZMLBuilderProperties
import com.zoho.creator.zml.android.ZMLPageBuilder
import com.zoho.creator.zml.android.interfaces.ZMLHelper
import com.zoho.creator.zml.android.model.FontInfo
import com.zoho.creator.zml.android.model.PagePanel
import com.zoho.creator.zml.android.util.ZMLUtil
import org.w3c.dom.Node

class RecordItemLayoutBuilder(
    context: Context,
    private val zcReport: ZCReport, private val type: Int,
    private val datablock: ZCDatablock? = null
) {

    /**
     * Lazy creation means the context is read only when the first layout is built, not at
     * construction.
     */
    private val mBuilder: ZMLPageBuilder by lazy {
        val builderProperties = ZMLBuilderProperties().apply {
            setListItemView(true)
            setDarkTheme(ZCBaseUtilKt.isDarkModeApplied(context))
            setLinkTextColor(ZCBaseUtil.getThemeColor(context))
            setThemeColor(ZCBaseUtilKt.getThemeTextColor(context))
        }
        val builder = ZMLPageBuilder(context, builderProperties)
        builder.setZMLHelper(object : ZMLHelper {
            override fun getTypeface(context: Context, fontInfo: FontInfo): Typeface {
                return ZCReportUIUtil.getTypeface(context, fontInfo)
            }
        })
        return@lazy builder
    }

    /**
     * Null until the first build. After that it is cached, so later calls to getItemLayout skip
     * parsing.
     */
    private var layoutModel: PagePanel? = null

    /**
     * For callers without a datablock. With this constructor, type 2 fails as soon as the layout
     * is built.
     */
    constructor(activity: ZCBaseActivity, zcReport: ZCReport, type: Int) : this(
        activity,
        zcReport,
        type,
        null
    )

    fun buildLayoutModel() {
        val panelNode = when(type) {
            // Detail view: layout comes from the given datablock
            2 -> {
                // The check runs here rather than in the constructor, so a missing datablock
                // throws only when the layout is first built.
                if (datablock == null) {
                    throw UnsupportedOperationException("Datablock instance not available..")
                }
                getDetailViewDatablockLayoutNode()
            }

            else -> {
                getQuickViewLayoutNode()
            }
        }

        layoutModel = mBuilder.getPanelElement(panelNode,mBuilder.properties)
    }

    fun getItemLayout(): View {
        if (layoutModel == null) {
            buildLayoutModel()
        }
        // Each call asks the builder for a view from the same cached model.
        val itemView = mBuilder.getPanelView(layoutModel!!)
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.recordlisting_item_background_color
            )
        )
        ZCViewUtil.setImageFieldLinkNamesForQuickView(zcReport, itemView)
        return itemView
    }

    private fun getQuickViewLayoutNode(): Node {
        var node: Node? = null
        // With layout tags, the first quick-view datablock's node is used. Without them, the
        // report's raw layout XML string is parsed. An empty list or an empty string leaves the
        // node null, which leads to the default panel.
        if (zcReport.isLayoutsTagFound) {
            if (!zcReport.quickViewDatablocksList.isEmpty()) {
                node = zcReport.quickViewDatablocksList[0].customLayoutXmlNode
            }
        } else if (zcReport.customLayoutXML.length > 0) {
            node = ZMLUtil.stringToNode(zcReport.customLayoutXML)
        }
        // The panel is expected as the root's first child, and that child is what gets returned.
        if (node != null && node.getFirstChild().getNodeName() == "panel") {
            node = node.getFirstChild()
            try {
                // Stripping empty text nodes is best effort. On failure the exception is ignored
                // and the panel is used as it is.
                ZMLUtil.removeEmptyTextnode(node)
            } catch (e: Exception) {
            }
        } else {
            // Fallback: an empty single-column panel (the parsed document's first child, as above)
            node = ZMLUtil.stringToNode("<panel><pr height='72px' width='fill'><pc width='100%'></pc></pr></panel>")?.firstChild
        }

        return node!!
    }

    private fun getDetailViewDatablockLayoutNode(): Node {
        // Here the datablock's node must itself have a panel as its first child. No child, or a
        // child with another name, falls back to the default panel.
        var node: Node? = datablock!!.customLayoutXmlNode?.firstChild
        if (!(node != null && node.getNodeName() == "panel")) {
            node = ZMLUtil.stringToNode("<panel><pr height='72px' width='fill'><pc width='100%'></pc></pr></panel>")!!.firstChild!!
        } else {
            try {
                ZMLUtil.removeEmptyTextnode(node)
            } catch (e: Exception) {
            }
        }

        return node
    }

    companion object
}
