/*
 * Builds the view for one report record item from layout XML. buildLayoutModel takes the quick
 * view layout from the report or, for type 2, the detail view layout from the given datablock, and
 * parses it into a PagePanel with a page builder set up for list items. getItemLayout builds that
 * model on first use, turns it into a view, adds a rounded background when the report uses
 * padding, and passes the view to ZCViewUtil to set image field link names. When no usable panel
 * node is found, a default one-row layout 72px high is used.
 */
package com.zoho.creator.ui.report.base

import android.view.View

import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.zml.android.ZMLBuilderProperties
import com.zoho.creator.zml.android.ZMLPageBuilder
import com.zoho.creator.zml.android.model.PagePanel
import com.zoho.creator.zml.android.util.ZMLUtil

import org.w3c.dom.Node

class RecordItemLayoutBuilder(
    activity: ZCBaseActivity,
    private val zcReport: ZCReport,
    private val type: Int,
    private val datablock: ZCDatablock?
) {

    private var mBuilder = ZMLPageBuilder(activity, ZMLBuilderProperties().apply { setListItemView(true) })
    /**
     * Cached after the first build, so later getItemLayout calls reuse the parsed model.
     */
    private var layoutModel: PagePanel? = null

    /**
     * Without a datablock, only types other than 2 can build a layout.
     */
    constructor(activity: ZCBaseActivity, zcReport: ZCReport, type: Int): this(activity, zcReport, type, null)

    /**
     * This method used to parse and build the layout model for both quick view or detail view layout.
     */
    fun buildLayoutModel() {
        val node: Node
        // Type 2 is the detail view datablock layout
        if (type == 2) {
            // The detail view layout comes from the datablock, so type 2 needs the one passed to
            // the primary constructor.
            if (datablock == null) {
                throw UnsupportedOperationException("Datablock instance not available..")
            }
            node = getDetailViewDatablockLayoutNode()
        } else {
            node = getQuickViewLayoutNode()
        }
        layoutModel = mBuilder.getPanelElement(node, mBuilder.properties)
    }

    /**
     * This method used to build the report record item layout view according to the report and datablock layout XML.
     *
     * @return Return the report record item layout view.
     */
    fun getItemLayout(): View {
        if (layoutModel == null) {
            buildLayoutModel()
        }
        val panelView = mBuilder.getPanelView(layoutModel!!)
        if (zcReport.isPadding) {
            panelView.setBackgroundResource(R.drawable.round_corner_custom_layout_with_rec_actions)
        }

        ZCViewUtil.setImageFieldLinkNamesForQuickView(zcReport, panelView)
        return panelView
    }

    private fun getQuickViewLayoutNode(): Node {
        // With a layouts tag, the datablock node is used only when there is exactly one quick view
        // datablock; otherwise the report's customLayoutXML string is parsed if it is not empty.
        val node = if (zcReport.isLayoutsTagFound) {
            if (zcReport.quickViewDatablocksList.size == 1) {
                zcReport.quickViewDatablocksList[0].customLayoutXmlNode
            } else {
                null
            }
        } else if ((zcReport.customLayoutXML).isNotEmpty()) {
            ZMLUtil.stringToNode(zcReport.customLayoutXML)
        } else null
        if (node != null) {
            // Only the first child is checked, and it must be named panel or the default layout is
            // used.
            val panelNode: Node = node.firstChild
            if (panelNode.nodeName == "panel") {
                // A failure while removing empty text nodes is ignored, and the panel is still
                // returned.
                try {
                    ZMLUtil.removeEmptyTextnode(panelNode)
                } catch (e: Exception) {
                }
                return panelNode
            }
        }
        // The default is a panel with one row 72px high and fill width, holding a single column at
        // 100% width.
        return ZMLUtil.stringToNode("<panel><pr height='72px' width='fill'><pc width='100%'></pc></pr></panel>")!!.firstChild
    }

    private fun getDetailViewDatablockLayoutNode(): Node {
        // A missing layout node or a first child not named panel leads to the same default as the
        // quick view.
        val node = datablock!!.customLayoutXmlNode?.firstChild
        if (node != null && node.nodeName == "panel") {
            try {
                ZMLUtil.removeEmptyTextnode(node)
            } catch (e: Exception) {
            }
            return node
        }
        return ZMLUtil.stringToNode("<panel><pr height='72px' width='fill'><pc width='100%'></pc></pr></panel>")!!.firstChild
    }
}
