/*
 * Turns a ZML markup string into a ZMLPage model tree, and later patches that tree with external
 * data, refreshed element fragments and filtered chart JSON. getZMLPage parses the XML and reads
 * the page attributes and the relationship JSON. It then builds rows in one of two ways: as nested
 * rows and columns in the actual layout, or as one single-column row per leaf element in the
 * stacked layout. getElementInPage sends each node name to its builder, and
 * isSupportedChildElement decides which child nodes a container may hold. Builders share
 * parseAndSetPropertiesToElement for common attributes and ensureAlignmentProperties for inherited
 * alignment, which needs each parent resolved before its children. Color, shadow, gradient, size
 * and code helpers fall back to the caller's default when input cannot be read.
 */
package com.zoho.creator.zml.android.parser

import android.graphics.Color
import android.text.TextUtils

import com.zoho.creator.zml.android.ZMLBuilderProperties
import com.zoho.creator.zml.android.model.ARDirectInput
import com.zoho.creator.zml.android.model.BackgroundImage
import com.zoho.creator.zml.android.model.ButtonStyle
import com.zoho.creator.zml.android.model.ChartColumnData
import com.zoho.creator.zml.android.model.ChartDataSet
import com.zoho.creator.zml.android.model.ChartSeries
import com.zoho.creator.zml.android.model.ColorLookup
import com.zoho.creator.zml.android.model.CustomShadow
import com.zoho.creator.zml.android.model.Float3
import com.zoho.creator.zml.android.model.FontFamily
import com.zoho.creator.zml.android.model.FontSizeMap
import com.zoho.creator.zml.android.model.GaugeRange
import com.zoho.creator.zml.android.model.Gradient
import com.zoho.creator.zml.android.model.LookupColor
import com.zoho.creator.zml.android.model.PageAction
import com.zoho.creator.zml.android.model.PageButton
import com.zoho.creator.zml.android.model.PageChart
import com.zoho.creator.zml.android.model.PageColumn
import com.zoho.creator.zml.android.model.PageElement
import com.zoho.creator.zml.android.model.PageElementContainer
import com.zoho.creator.zml.android.model.PageEmbed
import com.zoho.creator.zml.android.model.PageGauge
import com.zoho.creator.zml.android.model.PageImage
import com.zoho.creator.zml.android.model.PagePanel
import com.zoho.creator.zml.android.model.PageRow
import com.zoho.creator.zml.android.model.PageSearch
import com.zoho.creator.zml.android.model.PageSnippet
import com.zoho.creator.zml.android.model.PageText
import com.zoho.creator.zml.android.model.PageWidget
import com.zoho.creator.zml.android.model.PresetShadow
import com.zoho.creator.zml.android.model.RelatedComponent
import com.zoho.creator.zml.android.model.RelatedElement
import com.zoho.creator.zml.android.model.Shadow
import com.zoho.creator.zml.android.model.SolidColor
import com.zoho.creator.zml.android.model.TextStyle
import com.zoho.creator.zml.android.model.Title
import com.zoho.creator.zml.android.model.Viewer
import com.zoho.creator.zml.android.model.ZMLColor
import com.zoho.creator.zml.android.model.ZMLPage
import com.zoho.creator.zml.android.model.board.BoardRecord
import com.zoho.creator.zml.android.model.board.PageBoard
import com.zoho.creator.zml.android.model.board.PageBoardHeader
import com.zoho.creator.zml.android.model.board.PageBoardItem
import com.zoho.creator.zml.android.model.board.PageBoardLayout
import com.zoho.creator.zml.android.util.ZMLException
import com.zoho.creator.zml.android.util.ZMLUtil

import java.util.ArrayList
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern

import javax.xml.xpath.XPathExpressionException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.w3c.dom.CharacterData
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Holds no mutable fields, only the actualLayoutType constant, so every call works only on its
 * arguments and the model objects passed in.
 */
object ZMLParser {

    /**
     * Builds a complete page from one ZML string. Only an XPathExpressionException is wrapped
     * here, as ZMLException code 501; other exceptions from the document helpers leave this method
     * unchanged. The page's external data elements are registered while the tree is built, so
     * parseAndSetExternalData can be called on the result afterwards.
     */
    @Throws(ZMLException::class)
    fun getZMLPage(zmlString: String, zmlBuilderProperties: ZMLBuilderProperties): ZMLPage {
        val zmlPage = ZMLPage()
        try {
            val zmlDoc: Document? = ZMLUtil.stringToDocument(zmlString)
            // Blank whitespace text nodes are stripped first, so every later childNodes walk and
            // every getCDATAFromNode call sees only real elements and data.
            ZMLUtil.removeEmptyTextnode(zmlDoc)
            val zmlDocChildNodes = zmlDoc!!.childNodes
            for (i in 0 until zmlDocChildNodes.length) {
                val node = zmlDocChildNodes.item(i)
                // Only a node named "zml" is read. Any other top-level node is skipped, and the
                // break after the first match ignores any later zml node.
                if (node.nodeName == "zml") {
                    val childNodes = node.childNodes
                    val attributes = node.attributes
                    val attributeslength = attributes.length
                    for (j in 0 until attributeslength) {
                        val value = attributes.item(j).nodeValue
                        when (attributes.item(j).nodeName) {
                            "bgColor" -> {
                                // The page's current bgColor is passed as the fallback, so an
                                // unreadable bgColor attribute keeps the page default.
                                zmlPage.bgColor = parseSolidColor(value,
                                    zmlPage.bgColor, zmlBuilderProperties)
                            }
                            "fontUrl" -> {
                                zmlPage.fontIconFileUrl = value
                            }
                            "print" -> zmlPage.printEnabled = ZMLUtil.toBoolean(value)
                            "pdf" -> zmlPage.pdfEnabled = ZMLUtil.toBoolean(value)
                        }
                    }
                    // Relationships are looked up by name before the child loop. Both relationship
                    // lists come from the same CDATA JSON and are set only when that text is
                    // non-blank.
                    val relationShipNode: Node? = getNodeFromNodeList("relationships", childNodes)
                    if (null != relationShipNode) {
                        val relationShipString = getCDATAFromNode(relationShipNode)
                        if (!TextUtils.isEmpty(relationShipString)) {
                            zmlPage.relatedComponents = parseRelationShips(relationShipString)
                            zmlPage.scriptRelatedElements = parseScriptRelationShips(relationShipString)
                        }
                    }
                    // Children are handled in document order. If both a layout and a dsp node are
                    // present, the one that comes later decides pageRows.
                    for (j in 0 until childNodes.length) {
                        val childNode = childNodes.item(j)
                        when (childNode.nodeName) {
                            "tasks" -> {
                                zmlPage.clientTaskString = getCDATAFromNode(childNode)
                            }
                            "layout" -> {
                                // Both values start from the page's defaults. layoutType changes
                                // only when deviceConfig is exactly "actual", and displayType only
                                // when the attribute is exactly "plain"; any other value keeps the
                                // default.
                                var layoutType = zmlPage.layoutType
                                var displayType = zmlPage.displayType
                                val layoutNodeAttributes = childNode.attributes
                                if (layoutNodeAttributes.getNamedItem("deviceConfig") != null) {
                                    val deviceConfig = layoutNodeAttributes.getNamedItem(
                                        "deviceConfig").nodeValue
                                    if (deviceConfig != null && deviceConfig == "actual") {
                                        layoutType = "actual"
                                    }
                                }
                                if (layoutNodeAttributes.getNamedItem("displayType") != null) {
                                    val displayTypeAct = layoutNodeAttributes.getNamedItem(
                                        "displayType").nodeValue
                                    if (displayTypeAct == "plain") {
                                        displayType = "plain"
                                    }
                                }
                                // layoutType must be stored on the page before rows are built,
                                // because getRowElement compares zmlPage.layoutType with
                                // actualLayoutType to decide whether column titles get aligned.
                                zmlPage.displayType = displayType
                                zmlPage.layoutType = layoutType
                                val rows: List<PageElement>?
                                if ("actual" == layoutType) {
                                    rows = getRowsForActualLayout(zmlPage, childNode, zmlBuilderProperties)
                                } else {
                                    rows = getRowsForStackedLayout(zmlPage, childNode, zmlBuilderProperties)
                                }
                                zmlPage.pageRows = rows
                            }

                            "dsp" -> {
                                // A top-level dsp node makes the whole page a single HTML snippet.
                                // It is wrapped in the same row-with-one-column shell that the
                                // stacked layout uses, so renderers still get a row list.
                                val pageElement = getSnippetElement(zmlPage, childNode, zmlBuilderProperties)
                                val singleSnippet = pageElement as? PageSnippet
                                if (singleSnippet != null) {
                                    singleSnippet.isHtmlPage = true
                                    val rows = arrayListOf<PageElementContainer>()
                                    val dspRow = PageRow(1)
                                    val dspColumn = PageColumn(2)
                                    dspRow.addChildElement(dspColumn)
                                    dspColumn.addChildElement(singleSnippet)
                                    rows.add(dspRow)
                                    zmlPage.pageRows = rows
                                }
                            }

                        }
                    }
                    // Only the first zml node is parsed
                    break
                }
            }
            // After the tree is built, ZMLUtil decides whether the page holds a single element.
            // When that element is a snippet it is flagged, whichever path created it.
            val singleElementInstance = ZMLUtil.getSingleElementInstance(zmlPage)
            val singleSnippet = singleElementInstance as? PageSnippet
            if (singleSnippet != null) {
                singleSnippet.isSingleSnippet = true
            }
        } catch (e: XPathExpressionException) {
            throw ZMLException(501, e.message)
        }
        return zmlPage
    }

    /**
     * Reads a CSS-like gradient such as "45deg, #ff0000 0%, rgba(0,0,255,1) 100%" into colors,
     * stop positions and an angle. It returns null when the text has too few parts, so parseColor
     * can fall through to other formats.
     */
    private fun parseGradient(input: String, zmlBuilderProperties: ZMLBuilderProperties): Gradient? {
        val parts = mutableListOf<String>()
        var depth = 0
        var start = 0
        // Commas split parts only at depth zero. For "rgba(0,0,0,1) 0%, #fff 100%" the commas
        // inside the parentheses stay within the first part.
        for (i in input.indices) {
            when (input[i]) {
                '(' -> depth++
                ')' -> depth--
                ',' -> if (depth == 0) {
                    parts.add(input.substring(start, i).trim())
                    start = i + 1
                }
            }
        }
        if (start < input.length) {
            parts.add(input.substring(start).trim())
        }
        // At least three top-level parts are required, so a gradient with no angle needs three
        // color stops, and one with an angle needs two.
        if (parts.size < 3) return null

        val colors = mutableListOf<Int>()
        val positions = mutableListOf<Float>()
        var angle = 0f
        var idx = 0

        // A leading "deg" part sets the angle and is skipped as a stop. Without one the angle
        // stays 0; an unreadable number also gives 0.
        if (parts[0].endsWith("deg")) {
            angle = parts[0].removeSuffix("deg").toFloatOrNull() ?: 0f
            idx = 1
        }
        for (i in idx until parts.size) {
            val segment = parts[i].trim()
            var splitIdx = -1
            // Scans from the end for the last space that has no ')' at or after it. In "rgba(0, 0,
            // 0, 1) 50%" it splits before "50%", while in "rgba(0, 0, 0, 1)" every space is inside
            // the parentheses, so the whole segment is taken as the color.
            for (j in segment.indices.reversed()) {
                if (segment[j] == ' ' && segment.indexOf(')', j) == -1) {
                    splitIdx = j
                    break
                }
            }

            val colorStr: String
            val posStr: String?
            if (splitIdx > 0) {
                colorStr = segment.substring(0, splitIdx).trim()
                posStr = segment.substring(splitIdx + 1).trim()
            } else {
                colorStr = segment
                posStr = null
            }

            // Each stop goes through parseSolidColor with 0 as the fallback, so theme colors work
            // and an unreadable stop becomes 0, which is fully transparent in Android's color
            // format.
            val color = parseSolidColor(colorStr, 0, zmlBuilderProperties)

            // The position is clamped to 0..100 and scaled to a fraction, so a stop whose text
            // reads as 50 becomes 0.5. A stop without a position gets 0.
            val position = posStr?.let {
                ZMLUtil.stringToFloat(it, 0f).coerceIn(0f, 100f) / 100f
            } ?: 0f
            colors.add(color)
            positions.add(position)
        }
        if (colors.size < 2) return null
        // Rotates the angle back by 90 degrees and keeps it in 0..359: "90deg" gives 0, "180deg"
        // gives 90, and no angle (0) gives 270.
        return Gradient(colors.toIntArray(), positions.toFloatArray(), (angle - 90 + 360) % 360)
    }

    /**
     * Returns the first child whose character data is not blank, or "" when there is none. Text,
     * CDATA and comment nodes all extend CharacterData in the DOM, so any of them can be returned.
     */
    private fun getCDATAFromNode(dataNode: Node): String {
        val childNodes = dataNode.childNodes
        for (i in 0 until childNodes.length) {
            if (childNodes.item(i) is CharacterData) {
                val data = (childNodes.item(i) as CharacterData).data
                if (data != null && data.trim().length > 0) {
                    return data
                }
            }
        }
        return ""
    }

    /**
     * Linear search over direct children by exact node name. It returns the first match, or null
     * when either argument is null or nothing matches.
     */
    private fun getNodeFromNodeList(nodeName: String?, childNodes: NodeList?): Node? {
        if (nodeName != null && childNodes != null) {
            for (i in 0 until childNodes.length) {
                val node = childNodes.item(i)
                if (nodeName == node.nodeName) {
                    return node
                }
            }
        }
        return null
    }

    /**
     * Fills registered external data elements from a JSON object keyed by element id. Null or
     * empty input does nothing. Values are URL-decoded, and only PageText elements receive them;
     * other element types with a matching id are read but left unchanged.
     */
    fun parseAndSetExternalData(externalDataElements: List<PageElement>, externalData: String?) {
        if (externalData != null) {
            if (externalData.isEmpty()) {
                return
            }
            try {
                val externalJSONObject = JSONObject(externalData)
                for (element in externalDataElements) {
                    val id = element.elementId
                    // Ids absent from the JSON leave that element untouched. On a JSONException
                    // the trace is printed and elements updated before the failure keep their new
                    // values.
                    if (externalJSONObject.has(id)) {
                        var value: String? = externalJSONObject.getString(id)
                        if (value == null) value = ""
                        value = ZMLUtil.getURLDecodedValue(value)
                        if (element is PageText) {
                            element.value = value ?: ""
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Collects form and report components from the relationship JSON into one list. The list is
     * shared with getRelatedElementsForComponent, so components added before a parse error are
     * still returned.
     */
    private fun parseRelationShips(relationShipString: String): List<RelatedComponent> {
        val relationShipsList = arrayListOf<RelatedComponent>()
        try {
            val relationShipObject = JSONObject(relationShipString)
            if (relationShipObject.has("formRelatedElements")) {
                val formRelatedElements = relationShipObject.getJSONArray("formRelatedElements")
                // 5000 and 5001 are passed so that each entry reads the formLinkName or
                // viewLinkName key.
                getRelatedElementsForComponent(relationShipsList, 5000, formRelatedElements)
            }
            if (relationShipObject.has("reportRelatedElements")) {
                val reportRelatedElements = relationShipObject.getJSONArray("reportRelatedElements")
                getRelatedElementsForComponent(relationShipsList, 5001, reportRelatedElements)
            }
        } catch (e: JSONException) {
            // Error parsing relation ships string
        }

        return relationShipsList
    }

    /**
     * Each script entry becomes a RelatedElement whose id and type default to "". Entries are not
     * filtered, so ones with no id are kept as well.
     */
    private fun parseScriptRelationShips(relationShipString: String): List<RelatedElement> {
        val scriptRelationShipsList = arrayListOf<RelatedElement>()
        try {
            val relationShipObject = JSONObject(relationShipString)
            if (relationShipObject.has("scriptRelatedElements")) {
                val scriptRelatedElements = relationShipObject.getJSONArray("scriptRelatedElements")
                for (i in 0 until scriptRelatedElements.length()) {
                    val scriptRelatedElement = scriptRelatedElements.getJSONObject(i)
                    val elementId: String = scriptRelatedElement.optString("id", "")
                    val elementType: String = scriptRelatedElement.optString("type", "")
                    val relatedElement = RelatedElement(elementId, elementType)
                    scriptRelationShipsList.add(relatedElement)
                }
            }
        } catch (e: JSONException) {
            // Error parsing relation ships string
        }
        return scriptRelationShipsList
    }

    /**
     * Appends one RelatedComponent per entry that has both an app link name and a component link
     * name. The environment is lowercased with the root locale, and a missing ownerZuid becomes
     * -1.
     */
    private fun getRelatedElementsForComponent(relationShipsList: MutableList<RelatedComponent>,
                                               compType: Int, relatedElements: JSONArray?) {
        try {
            if (relatedElements != null) {
                for (i in 0 until relatedElements.length()) {
                    val relatedElement = relatedElements.getJSONObject(i)
                    val ownerZuid = relatedElement.optLong("ownerZuid", -1)
                    val appLinkName: String = relatedElement.optString("appLinkName", "")
                    val environment = relatedElement.optString("environment", "")
                            .lowercase(Locale.ROOT)
                    var compLinkName: String = ""
                    // 5000: form, 5001: report
                    if (compType == 5000 && relatedElement.has("formLinkName")) {
                        compLinkName = relatedElement.getString("formLinkName")
                    } else if (compType == 5001 && relatedElement.has("viewLinkName")) {
                        compLinkName = relatedElement.getString("viewLinkName")
                    }
                    // An entry missing either link name is skipped together with its elemIds. The
                    // component is added to the list before its element ids are read, so an error
                    // inside elemIds still leaves the component registered.
                    if (!TextUtils.isEmpty(appLinkName) && !TextUtils.isEmpty(compLinkName)) {
                        val relatedComp = RelatedComponent(compType, appLinkName, compLinkName,
                            ownerZuid)
                        relatedComp.environment = environment
                        relationShipsList.add(relatedComp)
                        if (relatedElement.has("elemIds")) {
                            val elementIDs = relatedElement.getJSONArray("elemIds")
                            for (j in 0 until elementIDs.length()) {
                                val element = elementIDs.getJSONObject(j)
                                val id = element.optString("id", "")
                                val type = element.optString("type", "")
                                relatedComp.addRelatedElement(RelatedElement(id, type))
                            }
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Unable to parse the child elements.
        }

    }

    /**
     * Replaces parts of an already built page with new ZML fragments. The JSON object maps a
     * related element's id to a fragment string. Nothing happens unless both the JSON text and the
     * id list are non-empty.
     */
    @Throws(ZMLException::class)
    fun parseUpdatedZMLForElements(zmlPage: ZMLPage, updatedZMLForElements: String?,
                                   relatedElementsForUpdate: List<RelatedElement>?,
                                   zmlBuilderProperties: ZMLBuilderProperties) {
        try {
            if (updatedZMLForElements != null && !updatedZMLForElements.isBlank() && relatedElementsForUpdate != null && !relatedElementsForUpdate.isEmpty()) {
                val updatedZMLObject = JSONObject(updatedZMLForElements)
                for (relatedElement in relatedElementsForUpdate) {
                    // A ZMLException from one fragment is swallowed so the other elements still
                    // update. Any other exception, including malformed outer JSON, ends the loop
                    // and is rethrown as ZMLException 501.
                    try {
                        if (updatedZMLObject.has(relatedElement.id)) {
                            val updatedZMLString = updatedZMLObject.getString(relatedElement.id)
                            val updatedZMLDocument = ZMLUtil.stringToDocument(updatedZMLString)
                            ZMLUtil.removeEmptyTextnode(updatedZMLDocument)
                            if (updatedZMLDocument != null) {
                                val newPageElementRoot = updatedZMLDocument.documentElement
                                findAndUpdateRelatedElement(zmlPage, relatedElement, newPageElementRoot, zmlBuilderProperties)
                            }
                        }
                    } catch (e: ZMLException) {
                        // Unable to parse ZML
                    }
                }
            }
        } catch (e: Exception) {
            throw ZMLException(501, e.message)
        }

    }

    /**
     * An element matches when the related id equals its elementId or its dspZMLId. A null or empty
     * related id never matches.
     */
    internal fun isRelatedElement(relatedElement: RelatedElement?, element: PageElement?): Boolean {
        if (element == null || null == relatedElement || TextUtils.isEmpty(
                relatedElement.id)) {
            return false
        }
        return relatedElement.id == element.elementId || relatedElement.id == element.dspZMLId
    }

    /**
     * Finds the first page element matching the related id and swaps a freshly parsed element into
     * the same parent. Elements with no parent, such as top-level rows, are not replaced.
     */
    private fun findAndUpdateRelatedElement(zmlPage: ZMLPage, relatedElement: RelatedElement,
                                            updatedZMLRoot: Element,
                                            zmlBuilderProperties: ZMLBuilderProperties) {
        if (!TextUtils.isEmpty(relatedElement.id)) {
            var relatedElementInPage: PageElement? = null
            // Top-level rows are searched in order, and the search stops at the first row
            // containing a match.
            for (pageRow in zmlPage.pageRows) {
                relatedElementInPage = findRelatedElement(pageRow, relatedElement)
                if (relatedElementInPage != null) {
                    break
                }
            }
            if (relatedElementInPage != null) {
                val parentContainer = relatedElementInPage.parentElement
                if (parentContainer != null) {
                    // The old element's parent is passed as the container, so alignment
                    // inheritance in the new element resolves against the same parent as before.
                    val newPageElement = getElementInPage(zmlPage,
                        relatedElementInPage.parentElement, updatedZMLRoot, zmlBuilderProperties)
                    // The new element takes the related id as its elementId, so a later update
                    // with the same id can find it again even if the fragment carries a different
                    // id.
                    newPageElement?.elementId = relatedElement.id
                    parentContainer.updateChildElement(newPageElement, relatedElementInPage)
                }
            }
        }
    }

    /**
     * Depth-first, pre-order search: the node itself is checked before its children, and the first
     * match in child order is returned.
     */
    internal fun findRelatedElement(pageComponent: PageElement,
                                    relatedElement: RelatedElement): PageElement? {
        if (isRelatedElement(relatedElement, pageComponent)) {
            return pageComponent
        } else if (pageComponent is PageElementContainer) {
            val childElements = pageComponent.childIterator
            if (childElements != null) {
                while (childElements.hasNext()) {
                    val result: PageElement? = findRelatedElement(childElements.next() as PageElement, relatedElement)
                    if (result != null) {
                        return result
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds one PageRow per direct "row" child of the layout, with no parent, so those rows get
     * only the default alignments. Other child nodes are ignored.
     */
    private fun getRowsForActualLayout(zmlPage: ZMLPage,
                                       layoutNode: Node, zmlBuilderProperties: ZMLBuilderProperties): List<PageElement> {
        val pageRows = arrayListOf<PageElement>()
        val layoutChildNodes = layoutNode.childNodes
        for (j in 0 until layoutChildNodes.length) {
            val rowNode = layoutChildNodes.item(j)
            if ("row" == rowNode.nodeName) {
                val pageRow = getRowElement(zmlPage, null, rowNode, zmlBuilderProperties)
                if (pageRow is PageRow) {
                    pageRows.add(pageRow)
                }
            }
        }
        return pageRows
    }

    /**
     * Flattens the nested layout into a list of leaf elements and then wraps each one in its own
     * row-and-column pair. The result is a single vertical stack, whatever the original column
     * arrangement was.
     */
    private fun getRowsForStackedLayout(zmlPage: ZMLPage,
                                        layoutNode: Node, zmlBuilderProperties: ZMLBuilderProperties): List<PageElement> {
        val pageElements = arrayListOf<PageElement>()
        val pageRows = arrayListOf<PageElement>()
        val layoutChildNodes = layoutNode.childNodes
        for (j in 0 until layoutChildNodes.length) {
            val rowNode = layoutChildNodes.item(j)
            if ("row" == rowNode.nodeName) {
                getElementsForStackedLayout(zmlPage, rowNode, pageElements, zmlBuilderProperties)
            }
        }
        // Each wrapper uses the same PageRow(1) and PageColumn(2) types that getRowElement and
        // getColumnElement create for "row" and "column" nodes.
        for (pageComponent in pageElements) {
            val pageRow = PageRow(1)
            val pageColumn = PageColumn(2)
            pageRow.addChildElement(pageColumn)
            pageColumn.addChildElement(pageComponent)
            pageRows.add(pageRow)
        }
        return pageRows
    }

    /**
     * Recurses through row → column → row. Leaf elements are added to the shared list in document
     * order, so the stack follows a depth-first reading of the layout.
     */
    private fun getElementsForStackedLayout(zmlPage: ZMLPage, rowNode: Node, pageRows: MutableList<PageElement>, zmlBuilderProperties: ZMLBuilderProperties) {
        if (rowNode.nodeName == "row") {
            val rowChildNodes = rowNode.childNodes
            for (k in 0 until rowChildNodes.length) {
                val columnNode = rowChildNodes.item(k)
                if ("column" == columnNode.nodeName) {
                    getElementsForStackedLayout(zmlPage, columnNode, pageRows, zmlBuilderProperties)
                }
            }
        } else if (rowNode.nodeName == "column") {
            val columnChildNodes = rowNode.childNodes
            for (k in 0 until columnChildNodes.length) {
                val childNode = columnChildNodes.item(k)
                if ("row" == childNode.nodeName) {
                    getElementsForStackedLayout(zmlPage, childNode, pageRows, zmlBuilderProperties)
                } else {
                    // The leaf is built with no parent container, so in stacked mode it does not
                    // inherit alignment from the column it sat in.
                    val pageElement = getElementInPage(zmlPage, null, childNode, zmlBuilderProperties)
                    if (pageElement != null) {
                        pageRows.add(pageElement)
                    }
                    // Only the first non-row child of a column is taken
                    return
                }
            }
        }
    }

    /**
     * Maps a node name to its builder and returns null for names it does not know. Only row, text
     * and column builders receive the parent for alignment inheritance. "pr" and "pc" reuse the
     * row and column builders, "dsp" and "embed" both become snippets, and "form" and "report"
     * both become embeds.
     */
    private fun getElementInPage(zmlPage: ZMLPage?, parentContainerElement: PageElement?, compNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageElement? = when (compNode.nodeName) {
        "row" -> getRowElement(zmlPage, parentContainerElement, compNode, zmlBuilderProperties)
        "text" -> getTextElement(zmlPage, parentContainerElement, compNode, zmlBuilderProperties)
        "column", "pc" -> getColumnElement(zmlPage, parentContainerElement, compNode, zmlBuilderProperties)
        "viewer" -> getViewerElement(zmlPage, compNode, zmlBuilderProperties)
        "panel" -> getPanelElement(zmlPage, compNode, zmlBuilderProperties)
        "image" -> getImageElement(zmlPage, compNode, zmlBuilderProperties)
        "pr" -> getRowElement(zmlPage, parentContainerElement, compNode, zmlBuilderProperties)
        "dsp" -> getSnippetElement(zmlPage, compNode, zmlBuilderProperties)
        "chart" -> getChartElement(zmlPage, compNode, zmlBuilderProperties)
        "embed" -> getSnippetElement(zmlPage, compNode, zmlBuilderProperties)
        "form" -> getEmbedElement(compNode, zmlBuilderProperties)
        "report" -> getEmbedElement(compNode, zmlBuilderProperties)
        "button" -> getButtonElement(zmlPage, compNode, zmlBuilderProperties)
        "search" -> getSearchElement(zmlPage, compNode, zmlBuilderProperties)
        "widgets" -> getWidgetElement(compNode, zmlBuilderProperties)
        "gauge" -> getGaugeElement(compNode, zmlBuilderProperties)
        "board" -> getBoardElement(zmlPage, compNode, zmlBuilderProperties)
        else -> null
    }

    /**
     * Child-node grammar: for each container name it lists the node names that may be built inside
     * it. An unknown or null parent name allows nothing, so the children of leaf nodes are never
     * built through this path.
     */
    private fun isSupportedChildElement(parentElementName: String?, childElementName: String): Boolean = parentElementName?.let {
        when (it) {
            "pc" -> childElementName in listOf("button", "pr", "text", "chart", "image")
            "row" -> childElementName == "column"
            "column" -> childElementName in listOf("report", "search", "viewer", "dsp",
                "row", "form", "board", "chart", "embed", "gauge","panel","widgets")
            "text" -> childElementName == "prefix" || childElementName == "suffix"
            "panel" -> childElementName == "pr"
            "pr" -> childElementName == "pc"
            "board" -> childElementName == "boardHeader" || childElementName == "boardLayout"
            "boardHeader", "boardLayout" -> childElementName == "pr"
            else -> false
        }
    } ?: false

    /**
     * Builds a "row" or "pr" container. It parses common attributes, resolves alignment, builds
     * each allowed child with this row as parent, and then applies a width or title post-pass.
     */
    private fun getRowElement(zmlPage: ZMLPage?, parentContainerElement: PageElement?, rowNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageElement {
        val isActualLayout = ("row" == rowNode.nodeName)
        val row = if (isActualLayout) PageRow(1) else PageRow(4)
        // Set to 1 only for "pr" rows. It selects the equal-width pass below; "row" nodes take the
        // title-adjusting branch instead.
        val isStackLayout = if (isActualLayout) 0 else 1
        // Attributes are applied before ensureAlignmentProperties, because alignment resolution
        // reads the parsed hAlign and vAlign values. Children are built after it, so they can read
        // this row's resolved alignment.
        parseAndSetPropertiesToElement(zmlPage, row, rowNode, zmlBuilderProperties)
        ensureAlignmentProperties(row, parentContainerElement)
        val rowChildNodes = rowNode.childNodes
        for (k in 0 until rowChildNodes.length) {
            val childNode = rowChildNodes.item(k)
            val rootElementName = rowNode.nodeName
            val childElementName = childNode.nodeName
            if (isSupportedChildElement(rootElementName, childElementName)) {
                row.addChildElement(getElementInPage(zmlPage, row, childNode, zmlBuilderProperties))
            }
        }

        if (isStackLayout != 0) {
            // For a "pr" row whose width is "fill", every child without its own width gets an
            // equal whole-percent share. Integer division rounds down, so three children get "33%"
            // each and six get "16%". A row without children skips the pass.
            if (row.childCount > 0 && isFillSize(row.width)) {
                val iterator = row.childIterator
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        val element = iterator.next() as PageElement
                        if (element.width.isNullOrBlank()) {
                            element.width = "${100 / row.childCount}%"
                        }
                    }
                }
            }
        } else if (actualLayoutType == zmlPage?.layoutType && row.childCount > 1) {
            // Only in the actual layout, and only when the row has at least two columns, are blank
            // titles added so that untitled elements line up with titled ones next to them.
            addAdjustingTitleToRowIfNeeded(row)
        }
        return row
    }

    /**
     * Walks the elements of each column in the row. Untitled elements get an empty title styled
     * like the nearest titled element: ones before the first title wait in a list for it, and
     * later ones copy the latest title seen. Example: columns holding A (untitled), B (title T)
     * and C (untitled) leave A and C with empty titles in T's style.
     */
    private fun addAdjustingTitleToRowIfNeeded(row: PageRow) {
        val pendingComponentsForTitle: MutableList<PageElement?> = arrayListOf()
        var titleInfoBlankRow: Title? = null
        val rowChildCount: Int = row.childCount
        for (i in 0 until rowChildCount) {
            val rowChild = row.getChildElement(i)
            if (rowChild is PageElementContainer) {
                val columns = rowChild as PageElementContainer?
                val columnChildCount = columns?.childCount ?: 0
                for (j in 0 until columnChildCount) {
                    val element = columns?.getChildElement(j)
                    val titleInfo = element?.title
                    if (titleInfo != null) {
                        // When a title appears, every waiting element takes its style, and later
                        // untitled elements use this title until another one replaces it.
                        for (components in pendingComponentsForTitle) {
                            components?.titleInternal = getEmptyTitle(titleInfo)
                        }
                        pendingComponentsForTitle.clear()
                        titleInfoBlankRow = titleInfo
                    } else {
                        if (titleInfoBlankRow != null) {
                            element?.titleInternal = getEmptyTitle(titleInfoBlankRow)
                        } else {
                            pendingComponentsForTitle.add(element)
                        }
                    }
                    // A nested PageRow ends the scan of its column after it has been handled, so
                    // elements below it in that column are not adjusted.
                    if (element is PageRow) {
                        break
                    }
                }
            }
        }
        pendingComponentsForTitle.clear()
    }

    /**
     * Copies only the size, weight, italic, case, font family and underline of the title, with
     * empty text, so the blank title takes up the same height. The text color is not copied.
     */
    private fun getEmptyTitle(titleInfo: Title): Title {
        val emptyTitle = Title("")

        emptyTitle.textStyle.textSize = titleInfo.textStyle.textSize
        emptyTitle.textStyle.isBold = titleInfo.textStyle.isBold
        emptyTitle.textStyle.isItalic = titleInfo.textStyle.isItalic
        emptyTitle.textStyle.isUppercase = titleInfo.textStyle.isUppercase
        emptyTitle.textStyle.fontFamily = titleInfo.textStyle.fontFamily
        emptyTitle.textStyle.isUnderlineEnabled = titleInfo.textStyle.isUnderlineEnabled
        return emptyTitle
    }

    private fun getColumnElement(zmlPage: ZMLPage?, parentElement: PageElement?, columnNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageElement {
        // A "column" node becomes PageColumn(2) and a "pc" node becomes PageColumn(5). Building
        // then follows the same order as getRowElement: attributes, alignment, then allowed
        // children.
        val tempColumn = if ("column" == columnNode.nodeName) PageColumn(2) else PageColumn(5)
        parseAndSetPropertiesToElement(zmlPage, tempColumn, columnNode, zmlBuilderProperties)
        ensureAlignmentProperties(tempColumn, parentElement)
        val childNodes = columnNode.childNodes
        for (i in 0 until childNodes.length) {
            val childNode = childNodes.item(i)
            val rootElementName = columnNode.nodeName
            val childElementName = childNode.nodeName
            if (isSupportedChildElement(rootElementName, childElementName)) {
                tempColumn.addChildElement(getElementInPage(zmlPage, tempColumn, childNode, zmlBuilderProperties))
            }
        }
        return tempColumn
    }

    /**
     * Computes the alignment used for rendering. The declared values are copied first. Then "pc"
     * and "pr" containers replace an unset value with the parent's resolved one, and text in an
     * auto alignment takes it from the parent's horizontal alignment. Finally, rows and columns
     * still unset default to middle and center, and text defaults to left.
     */
    private fun ensureAlignmentProperties(pageElement: PageElement, parentElement: PageElement?) {
        pageElement.vAlignInternal = pageElement.vAlignment
        pageElement.hAlignInternal = pageElement.hAlignment
        if (parentElement != null) {
            // Element types 5 and 4 ("pc"/"pr" containers) take the parent's alignment when set to auto
            if (pageElement.elementType == 5 || pageElement.elementType == 4) {
                // 100 and 110 are the values getVerticalAlignment and getHorizontalAlignment
                // return when no known value is given, so only unset sides are inherited. Example:
                // a "pr" with no hAlign inside a column with hAlign "right" (113) ends with 113.
                if (pageElement.vAlignment == 100) {
                    pageElement.vAlignInternal = parentElement.vAlignInternal
                }
                if (pageElement.hAlignment == 110) {
                    pageElement.hAlignInternal = parentElement.hAlignInternal
                }
            } else if (pageElement is PageText) {
                if (pageElement.textAlignment == 800) {
                    // Maps the parent's left, center and right (111, 112, 113) to the text
                    // alignments left, center and right (801, 802, 803) that getTextAlignment
                    // uses.
                    pageElement.textAlignment = when (parentElement.hAlignInternal) {
                        111 -> 801
                        112 -> 802
                        113 -> 803
                        else -> 800
                    }
                }
            }
        }
        // PageRow and PageColumn also cover "pr" and "pc", so any container still unset after
        // inheritance becomes vertically middle (102) and horizontally center (112).
        if (pageElement is PageRow || pageElement is PageColumn) {
            if (pageElement.vAlignInternal == 100) {
                pageElement.vAlignInternal = 102
            }
            if (pageElement.hAlignInternal == 110) {
                pageElement.hAlignInternal = 112
            }
        } else {
            if (pageElement is PageText) {
                if (pageElement.textAlignment == 800) {
                    pageElement.textAlignment = 801
                }
            }
        }
    }

    /**
     * Panels skip parseAndSetPropertiesToElement and read only the title attributes, bgColor and
     * dspZmlId. An unreadable bgColor falls back to 0, which is transparent. Children follow the
     * panel grammar, which allows only "pr".
     */
    fun getPanelElement(zmlPage: ZMLPage?, panelNode: Node, zmlBuilderProperties: ZMLBuilderProperties): PageElement {
        val panel = PagePanel()
        val panelAttributes = panelNode.attributes
        panel.title = getElementTitle(panelAttributes, zmlBuilderProperties)
        for (i in 0 until panelAttributes.length) {
            val key = panelAttributes.item(i).nodeName
            val value = panelAttributes.item(i).nodeValue
            when (key) {
                "bgColor" -> panel.bgColor = parseColor(value, zmlBuilderProperties, 0)
                "dspZmlId" -> panel.dspZMLId = value
            }
        }
        parseAndAddChildElements(zmlPage, panel, panelNode, zmlBuilderProperties)
        return panel
    }

    /**
     * Shared child builder for panels, board headers and board items. Allowed children are built
     * with the container as their parent, so "pr" rows inside them inherit its resolved alignment.
     */
    private fun parseAndAddChildElements(zmlPage: ZMLPage?, parentElement: PageElementContainer, parentElementNode: Node, zmlBuilderProperties: ZMLBuilderProperties) {
        val childNodes = parentElementNode.childNodes

        for (i in 0 until childNodes.length) {
            val childNode = childNodes.item(i)
            val rootElementName = parentElementNode.nodeName
            val childElementName = childNode.nodeName
            if (isSupportedChildElement(rootElementName, childElementName)) {
                parentElement.addChildElement(getElementInPage(zmlPage, parentElement as PageElement, childNode, zmlBuilderProperties))
            }
        }
    }

    /**
     * Text is built in a set order: common attributes, alignment inheritance, text style, then
     * text-only attributes, and finally the prefix and suffix children.
     */
    private fun getTextElement(zmlPage: ZMLPage?, parentElement: PageElement?, textElementNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageElement {
        val pageText = PageText()
        val textElementAttributes = textElementNode.attributes
        parseAndSetPropertiesToElement(zmlPage, pageText, textElementNode, zmlBuilderProperties)
        ensureAlignmentProperties(pageText, parentElement)
        setTextProperties(textElementAttributes, pageText.textStyle, zmlBuilderProperties)
        // textAlign is read after ensureAlignmentProperties, so an explicit text alignment
        // replaces any inherited or default one. The "value" attribute is also stored as
        // fieldValues by the common parser.
        for (j in 0 until textElementAttributes.length) {
            val value = textElementAttributes.item(j).nodeValue
            when (textElementAttributes.item(j).nodeName) {
                "value" -> pageText.value = value
                "numOfLines" -> pageText.numOfLines = ZMLUtil.toInt(value, -1)
                "renderAsHtml" -> pageText.renderAsHtml = ZMLUtil.toBoolean(value)
                "textAlign" -> pageText.textAlignment = getTextAlignment(value,
                    pageText.textAlignment)
            }
        }
        val textElementChildNodes = textElementNode.childNodes
        for (k in 0 until textElementChildNodes.length) {
            val childNode = textElementChildNodes.item(k)
            when (childNode.nodeName) {
                "prefix" -> {
                    val prefixAttributes = childNode.attributes
                    pageText.prefixValue = getValueFromNodeAttributes(prefixAttributes, "value",
                        pageText.prefixValue) ?: ""
                    // The prefix starts from a copy of the main text style, so a prefix that sets
                    // only a color keeps the main size, weight and font. The suffix below works
                    // the same way.
                    val textStyle = TextStyle(pageText.textStyle)
                    setTextProperties(prefixAttributes, textStyle, zmlBuilderProperties)
                    pageText.prefixTextStyle = textStyle
                }
                "suffix" -> {
                    val suffixAttributes = childNode.attributes
                    pageText.suffixValue = getValueFromNodeAttributes(suffixAttributes,
                        "value", pageText.suffixValue) ?: ""
                    val textStyle = TextStyle(pageText.textStyle)
                    setTextProperties(suffixAttributes, textStyle, zmlBuilderProperties)
                    pageText.suffixTextStyle = textStyle
                }
            }
        }
        return pageText
    }

    /**
     * Button defaults are set first so that explicit padding and shadow attributes can replace
     * them. In list item views there is no default shadow.
     */
    private fun getButtonElement(zmlPage: ZMLPage?, buttonNode: Node, zmlBuilderProperties: ZMLBuilderProperties): PageElement {
        val button = PageButton()
        button.shadow = if (!zmlBuilderProperties.isListItemView) PresetShadow(4f) else null
        button.paddingTop = 11f
        button.paddingBottom = 12f
        button.paddingLeft = 16f
        button.paddingRight = 16f
        val buttonAttributes = buttonNode.attributes
        parseAndSetPropertiesToElement(zmlPage, button, buttonNode, zmlBuilderProperties)
        // The extra 5 on each margin is added after attribute parsing, so it always applies:
        // margin="10" gives 15 on every side, and no margin attribute gives 5.
        button.marginLeft = button.marginLeft + 5f
        button.marginTop = button.marginTop + 5f
        button.marginRight = button.marginRight + 5f
        button.marginBottom = button.marginBottom + 5f
        setTextProperties(buttonAttributes, button.buttonTextStyle, zmlBuilderProperties)
        for (a in 0 until buttonAttributes.length) {
            val value = buttonAttributes.item(a).nodeValue
            when (buttonAttributes.item(a).nodeName) {
                "text" -> button.buttonText = value
                "type", "btnType" -> {
                    // 1000: flat, 1001: rounded
                    if (button.cornerRadius == 0f && getButtonType(value, 1000) == 1001) {
                        // A rounded type gives the largest possible radius, which yields
                        // pill-shaped ends. It applies only when cornerRadius is still 0;
                        // cornerRadius is read earlier by the common parser, so an explicit radius
                        // wins whatever the attribute order.
                        button.cornerRadius = java.lang.Float.MAX_VALUE
                    }
                }
            }
        }
        return button
    }

    /**
     * Image attributes are applied after the common ones. The value is URL-decoded, size maps
     * through the icon size table, and both "imageType" and "type" set the source kind.
     */
    private fun getImageElement(zmlPage: ZMLPage?, imageNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageElement? {
        val pageImage = PageImage()
        val imageAttributes = imageNode.attributes
        parseAndSetPropertiesToElement(zmlPage, pageImage, imageNode, zmlBuilderProperties)
        for (i in 0 until imageAttributes.length) {
            val value = imageAttributes.item(i).nodeValue
            when (imageAttributes.item(i).nodeName) {
                "value" -> pageImage.value = ZMLUtil.getURLDecodedValue(value)
                "size" -> pageImage.iconSize = getIconSize(value, PageImage.DEFAULT_ICON_SIZE)
                "color" -> {
                    // The color fallback is the image's current solid color if it has one, and
                    // black otherwise, so an unreadable color keeps any earlier value.
                    val colorObj = pageImage.color
                    var colorValue = Color.BLACK
                    if (colorObj != null && colorObj is SolidColor) {
                        colorValue = colorObj.color
                    }
                    pageImage.color = parseColor(value, zmlBuilderProperties, colorValue)
                }
                "imageType", "type" -> pageImage.imageType = getImageType(value, pageImage.imageType)
                "isSolid" -> {
                    pageImage.isSolidIcon = ZMLUtil.toBoolean(value)
                }
            }
        }
        return pageImage
    }

    /**
     * Common attributes and the title come first. chartType has to be set before
     * parseAndSetChartData, because that method checks isStackedChart to pick the data path.
     */
    private fun getChartElement(zmlPage: ZMLPage?, chartNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageElement {
        val pageChart = PageChart()
        parseAndSetPropertiesToElement(zmlPage, pageChart, chartNode, zmlBuilderProperties)
        val chartAttributes = chartNode.attributes
        val titleInfo = getElementTitle(chartAttributes, zmlBuilderProperties)
        pageChart.title = titleInfo
        for (i in 0 until chartAttributes.length) {
            val value = chartAttributes.item(i).nodeValue
            when (chartAttributes.item(i).nodeName) {
                "type" -> pageChart.chartType = getChartType(value)
                "id" -> pageChart.elementId = value
                "dspZmlId" -> pageChart.dspZMLId = value
                "bgColor" -> pageChart.bgColor = parseColor(value, zmlBuilderProperties,
                    Color.WHITE)
                "xtitle" -> pageChart.setXAxisTitle(value)
                "ytitle" -> pageChart.setYAxisTitle(value)
                "legendPos" -> pageChart.setLegendPosition(value)
                "stackGroup" -> {
                    // This count is replaced later by the stackGroup value from the chart's JSON
                    // whenever that JSON parses, and with a minimum of 1.
                    pageChart.setStackedGroupCount(ZMLUtil.toInt(value, 1))
                }
            }
        }
        parseAndSetChartData(pageChart, chartNode, zmlBuilderProperties)
        return pageChart
    }

    /**
     * Reads the chart's CDATA JSON into colors, series and column data. Any JSONException ends the
     * method quietly, and in that case none of the setters at the end run, so the chart keeps its
     * earlier data lists.
     */
    private fun parseAndSetChartData(pageChart: PageChart, chartNode: Node,
                                     zmlBuilderProperties: ZMLBuilderProperties) {
        try {
            val cdataStr: String = getCDATAFromNode(chartNode)
            val chartJSONObject = JSONObject(cdataStr)
            // The low 24 bits of the theme color are formatted as six hex digits with '#' in
            // front; for example, 0xFF3366CC becomes "#3366cc". The result is added to the JSON
            // that the chart stores.
            val themeColorHex: String = "%06x".format(zmlBuilderProperties.themeColor and 0xFFFFFF)
            chartJSONObject.put("themeBrandColor", if (!themeColorHex.startsWith("#")) "#$themeColorHex" else themeColorHex)
            val jsonString = chartJSONObject.toString()
            pageChart.jsonString = jsonString
            pageChart.isFilterAvailable = chartJSONObject.has("quickFilterIds")
            val chartColors: MutableList<Int> = ArrayList()
            val seriesList: MutableList<ChartSeries> = ArrayList()
            val isStackedChart: Boolean = pageChart.isStackedChart()
            // The data is read from a second parse of the raw CDATA, so the added themeBrandColor
            // key never reaches it.
            val modifiedObject = JSONObject(cdataStr)
            val groupCounts: Int = Math.max(1, modifiedObject.optInt("stackGroup"))
            if (modifiedObject.has("themeColors")) {
                val themeColors: JSONArray = modifiedObject.getJSONArray("themeColors")
                // A null, "null" or empty theme entry gets a random color, so the color list keeps
                // its position-by-position match with the series.
                val rnd: Random = Random()
                val length: Int = themeColors.length()
                for (i in 0 until length) {
                    val themeColor: String? = themeColors.getString(i)
                    val color: Int
                    if (themeColor == "null" || themeColor == null ||
                        themeColor.isEmpty()) {
                        color = Color.rgb(rnd.nextInt(256), rnd.nextInt(256),
                            rnd.nextInt(256))
                    } else {
                        color = parseSolidColor(themeColor, 0, zmlBuilderProperties)
                    }
                    //Add to dataColors
                    chartColors.add(color)
                }
            }
            // With no theme colors at all, 20 random colors are generated, so the modulo lookup
            // below always has something to use.
            if (chartColors.isEmpty()) {
                val rnd: Random = Random()
                for (i in 0 until 20) {
                    //Add to dataColors
                    chartColors.add(
                        Color.rgb(rnd.nextInt(256), rnd.nextInt(256),
                            rnd.nextInt(256)))
                }
            }
            if (modifiedObject.has("seriesName")) {
                val seriesNameArr: JSONArray = modifiedObject.getJSONArray("seriesName")
                val length: Int = seriesNameArr.length()
                for (i in 0 until length) {
                    val pair: JSONObject
                    val seriesName: String
                    val seriesCompareValue: String

                    // A series entry is either an object whose key "0" holds the display name and
                    // key "1" the value to compare, or a plain string used as both. Entries of any
                    // other type are skipped.
                    val pairObj: Any = seriesNameArr.get(i)
                    if (pairObj is JSONObject) {
                        pair = seriesNameArr.getJSONObject(i)
                        seriesName = pair.optString("0", "")
                        seriesCompareValue = pair.optString("1", "")
                    } else if (pairObj is String) {
                        seriesName = pairObj
                        seriesCompareValue = seriesName
                    } else {
                        continue
                    }
                    // Colors cycle by array position: with 20 colors, the entry at index 20 reuses
                    // color 0. A skipped entry still uses up its index.
                    val seriesColor: Int = chartColors.get(i % chartColors.size)
                    seriesList.add(ChartSeries(seriesName, seriesCompareValue, seriesColor))
                }
            }
            var dataSets: ArrayList<ChartDataSet>? = null
            var dataColumns: ArrayList<ChartColumnData>? = null
            var dataColumnGroupCount: Int = 0
            // The stacked path needs series names plus both plotdata and compareData. Otherwise a
            // chart that has plotdata uses the flat path below, and one with neither leaves
            // dataColumns null.
            if (isStackedChart && seriesList.size > 0 && modifiedObject.has("plotdata") &&
                modifiedObject.has("compareData")) {
                dataSets = ArrayList()
                val plotDataObject: JSONArray = modifiedObject.getJSONArray("plotdata")
                val compareDataObject: JSONArray = modifiedObject.getJSONArray("compareData")
                val compareDataLength: Int = plotDataObject.length()
                // Stacked Area (610) and Stacked Web (612) get a zero value with a null series for
                // every unmatched series, so each column keeps one slot per series.
                val isFillGaps: Boolean = (610 == pageChart.chartType || 612 == pageChart.chartType)
                val dataValues: MutableList<Float> = arrayListOf()
                val nullableDataSeries: MutableList<ChartSeries?> = arrayListOf()
                // Highest series index matched so far, across all groups
                var lastMatchedSeriesIndex: Int = -1
                // Plotdata rows are split evenly into groups by integer division. With 10 rows and
                // 3 groups, the groups read rows 0–2, 3–5 and 6–8.
                for (n in 0 until groupCounts) {
                    val dataColumnsGroup: ArrayList<ChartColumnData> = ArrayList()
                    val dataGroupColorsGroup: ArrayList<Int> = ArrayList()
                    val seriesGroupList: ArrayList<ChartSeries> = ArrayList()
                    // Series of a group start after the series used by the previous groups
                    val startSeriesIndex: Int = lastMatchedSeriesIndex + 1
                    val startIndex: Int = compareDataLength / groupCounts * n
                    var maxGroup: Int = 1
                    var stackValuesSize: Int = 1
                    val indexLimit: Int = startIndex + compareDataLength / groupCounts
                    for (c in startIndex until indexLimit) {
                        if (c >= plotDataObject.length()) break
                        val rowArray: JSONArray = plotDataObject.getJSONArray(c)
                        var categoryName: String = rowArray.optString(0, "")
                        if ("null" == categoryName) {
                            // XLabel name is null then added default value -
                            categoryName = "-"
                        }
                        val compareArray: JSONArray = compareDataObject.getJSONArray(c)
                        // Matching in a group starts after the highest series index matched by
                        // earlier groups, so each group takes the next run of series.
                        var seriesIndex: Int = startSeriesIndex
                        val groupSize: Int = seriesList.size
                        var dataCount: Int = 0
                        while (seriesIndex < groupSize) {
                            var isTitleMatched: Boolean = false
                            val series: ChartSeries = seriesList[seriesIndex]
                            val compareLength: Int = compareArray.length()
                            for (cIdx in 1 until compareLength) {
                                var cElementTitle: String? = null
                                try {
                                    cElementTitle = compareArray.getString(cIdx)
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                                // A compare entry matches a series by equal text or by equal float
                                // value, so "1" matches "1.0". The value is then taken from the
                                // row at the same index.
                                if ((cElementTitle != null) && ((cElementTitle ==
                                                series.seriesCompareValue || compareWithNumberFormat(
                                                    cElementTitle, series.seriesCompareValue)))) {
                                    dataCount++
                                    // Index 0 of the row is the x axis value, so the compare index is used as is
                                    val dataValue: Float = getFloatFromJsonArray(rowArray,
                                        cIdx, 0f)
                                    dataValues.add(dataValue)
                                    nullableDataSeries.add(series)
                                    dataGroupColorsGroup.add(series.seriesColor)
                                    if (!seriesGroupList.contains(series)) {
                                        seriesGroupList.add(series)
                                    }
                                    lastMatchedSeriesIndex = Math.max(lastMatchedSeriesIndex, seriesIndex)
                                    isTitleMatched = true
                                    break
                                }
                            }
                            // The row is finished once every compare entry after the x value has
                            // matched. stackValuesSize and maxGroup keep the largest counts seen
                            // in the group.
                            if (dataCount >= compareArray.length() - 1) { //-1 ignore the x axis value.
                                stackValuesSize = Math.max(stackValuesSize, dataCount)
                                maxGroup = Math.max(maxGroup, dataValues.size)
                                break
                            } else if (isFillGaps && !isTitleMatched) {
                                // Only fill-gap charts add this placeholder. Other stacked charts
                                // just move on to the next series, so their columns may hold fewer
                                // values than there are series.
                                dataValues.add(0f)
                                nullableDataSeries.add(null)
                            }
                            seriesIndex++
                        }
                        // The value and series lists are turned into arrays of the same length for
                        // this column and then cleared for the next row.
                        val valuesArr: FloatArray = ZMLUtil.getFloatArrayFromList(dataValues)
                        val seriesArr: Array<ChartSeries?>? = getSeriesArrayFromList(nullableDataSeries, 0,
                            nullableDataSeries.size - 1)
                        val columnData: ChartColumnData = ChartColumnData(
                            categoryName, valuesArr, seriesArr)
                        dataColumnsGroup.add(columnData)
                        dataValues.clear()
                        nullableDataSeries.clear()
                    }
                    val dataSet: ChartDataSet =
                        ChartDataSet(dataColumnsGroup, dataGroupColorsGroup,
                            seriesGroupList, maxGroup)
                    dataSet.setStackValuesSize(stackValuesSize)
                    dataSets.add(dataSet)
                }
                dataColumnGroupCount = groupCounts
                dataColumns = null
            } else if (modifiedObject.has("plotdata")) {
                // Flat path: each non-empty row becomes one column. Index 0 is the category label,
                // with "null" becoming "-", and the rest are the values. For example,
                // ["Jan","5","7"] gives the label "Jan" and the values [5, 7].
                val plotDataObject: JSONArray = modifiedObject.getJSONArray("plotdata")
                dataColumns = ArrayList()
                val length: Int = plotDataObject.length()
                var maxColumns: Int = 0
                var i = 0
                while (i < length) {
                    val rowArray: JSONArray = plotDataObject.getJSONArray(i)
                    if (rowArray.length() > 0) {
                        val dataValue: FloatArray =
                            FloatArray(rowArray.length() - 1) //x axis remove..
                        maxColumns = Math.max(
                            rowArray.length() - 1, maxColumns) // -1 because of x axis data.
                        var text: String = ""
                        val rowSize = rowArray.length()
                        for (j in 0 until rowSize) {
                            if (j == 0) {
                                //XAxis --- Category Name
                                text = rowArray.optString(j, "")
                                if ("null" == text) {
                                    // XLabel name is null then added default value -
                                    text = "-"
                                }
                            } else {
                                //YAxis -- values
                                val dataValueItem: Float = getFloatFromJsonArray(rowArray, j, 0f)
                                //Add to dataValue array
                                dataValue.set(j - 1, dataValueItem) //-1 x axis remove..
                            }
                        }
                        // Series are matched to values by position. Value slots beyond the series
                        // list get null, and a row that has only a label gets an empty array.
                        val dataSeries: Array<ChartSeries?>? = getSeriesArrayFromList(seriesList, 0, rowArray.length() - 2)
                        val columnData: ChartColumnData = ChartColumnData(text,
                            dataValue, dataSeries)
                        //Add to chartColumnData
                        dataColumns.add(columnData)
                    }
                    i++
                }
                // The column group count is the largest number of values in any row.
                dataColumnGroupCount = maxColumns
            }
            // All six setters run only after the whole JSON has been read without error.
            pageChart.setStackedGroupCount(groupCounts)
            pageChart.setDataSets(dataSets)
            pageChart.setDataColumnGroupCount(dataColumnGroupCount)
            pageChart.setDataColors(chartColors)
            pageChart.setColumnDataList(dataColumns)
            pageChart.setSeriesList(seriesList)
        } catch (e: JSONException) {
        }
    }

    /**
     * Replaces only the chart's stored JSON with the filtered JSON plus the theme brand color; the
     * parsed column data and series are left as they were. Malformed JSON becomes ZMLException
     * 501.
     */
    @Throws(ZMLException::class)
    fun setChartFilteredData(chartElement: PageChart, jsonString: String,
                             zmlBuilderProperties: ZMLBuilderProperties) {
        try {
            val modifiedObject = JSONObject(jsonString)
            val themeColorHex: String = "%06x".format(
                zmlBuilderProperties.themeColor and 0xFFFFFF
            )
            modifiedObject.put(
                "themeBrandColor", if (!themeColorHex.startsWith("#")) {
                    "#$themeColorHex"
                } else {
                    themeColorHex
                }
            )
            chartElement.jsonString = modifiedObject.toString()
        } catch (e: JSONException) {
            throw ZMLException(501, e.message)
        }
    }

    /**
     * Compares two labels as floats, so "2" and "2.00" count as equal. If either label is not a
     * number the result is false rather than an exception.
     */
    private fun compareWithNumberFormat(chartSeries1: String, chartSeries2: String): Boolean {
        try {
            val number1 = chartSeries1.toFloat()
            val number2 = chartSeries2.toFloat()
            return (number1 == number2)
        } catch (e: NumberFormatException) {
            return false
        }
    }

    /**
     * Copies the inclusive index range start..end into a new array and puts null where an index
     * falls outside the list. When end is start - 1 the result is an empty array.
     */
    private fun getSeriesArrayFromList(nullableSeries: List<ChartSeries?>?, start: Int,
                                       end: Int): Array<ChartSeries?>? {
        if (nullableSeries == null) {
            return null
        }

        val series = arrayOfNulls<ChartSeries>(end - start + 1)
        if (start <= end) {
            var index = 0
            for (i in start..end) {
                if (i < 0 || i >= nullableSeries.size) {
                    series[index] = null
                } else {
                    series[index] = nullableSeries[i]
                }
                index++
            }
        }
        return series
    }

    /**
     * Reads the entry as a string and converts it to a float. A missing index, a non-numeric entry
     * such as "null", or a JSON error all return defValue.
     */
    private fun getFloatFromJsonArray(array: JSONArray?, index: Int, defValue: Float): Float {
        var value: Float = defValue
        if (array != null && index < array.length()) {
            try {
                val valueAsString: String = array.getString(index)
                value = valueAsString.toFloat()
            } catch (e: NumberFormatException) {
                // Value is not a number
                value = defValue
            } catch (e: JSONException) {
                value = defValue
            }
        }
        return value
    }

    /**
     * Builds a gauge from the CDATA JSON and the title and id attributes. Empty CDATA returns
     * null, which getElementInPage passes on to the parent container in place of an element.
     */
    private fun getGaugeElement(gaugeNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageElement? {
        val jsonString: String = getCDATAFromNode(gaugeNode)
        if (jsonString.isEmpty()) {
            return null
        }
        val gauge: PageGauge = PageGauge()
        val gaugeAttributes: NamedNodeMap? = gaugeNode.attributes
        // isGauge limits title boldness and italics to the boldTitle and italicTitle attributes;
        // plain bold and italic apply only to the value style inside the JSON.
        val titleInfo: Title? = getElementTitle(gaugeAttributes!!, zmlBuilderProperties, true)
        gauge.title = titleInfo
        if (gaugeAttributes.getNamedItem("id") != null) {
            val elementId: String = gaugeAttributes.getNamedItem("id").nodeValue
            gauge.elementId = elementId
        }
        try {
            val jsonObject: JSONObject = JSONObject(jsonString)
            gauge.gaugeType = jsonObject.optInt("gaugeType", gauge.gaugeType)
            gauge.displayName = jsonObject.optString("displayName", gauge.displayName)
            // Keys missing from the JSON come back from optString as empty strings. parseColor and
            // parseSolidColor turn an empty string into the given default.
            gauge.bgColor = parseColor(jsonObject.optString("bgColor", ""), zmlBuilderProperties, 0)
            gauge.nonFilledColor =
                parseSolidColor(jsonObject.optString("nonFilledColor"), gauge.nonFilledColor, zmlBuilderProperties)
            gauge.filledColor =
                parseSolidColor(jsonObject.optString("filledColor"), gauge.filledColor, zmlBuilderProperties)
            gauge.needleColor =
                parseSolidColor(jsonObject.optString("needleColor"), gauge.needleColor, zmlBuilderProperties)
            // The formatted value is kept as display text and also converted to a number. If it
            // cannot be converted, the previous progressValue stays.
            gauge.apply {
                formattedProgressValue = jsonObject.optString("value", gauge.formattedProgressValue)
                progressValue = ZMLUtil.stringToDouble(formattedProgressValue, progressValue)
            }

            gauge.progressValueStyle.textColor =
                parseSolidColor(jsonObject.optString("color"), Color.BLACK, zmlBuilderProperties)
            gauge.progressValueStyle.textSize =
                getTextSize(jsonObject.optString("size"), PageGauge.DEFAULT_VALUE_TEXT_SIZE)
            gauge.progressValueStyle.isBold = isGaugeValueBold(jsonObject.optString("bold"))
            gauge.progressValueStyle.isItalic = isGaugeValueItalic(jsonObject.optString("italic"))
            gauge.progressValueStyle.fontFamily = getFontFamily(jsonObject.optString("fontFamily"))
            gauge.maximumValue =
                ZMLUtil.stringToDouble(jsonObject.optString("maxVal"), gauge.maximumValue)
            gauge.minMaxValueStyle.textSize =
                getTextSize(jsonObject.optString("minmaxFontSize"), PageGauge.DEFAULT_MARKER_VALUE_TEXT_SIZE)
            gauge.minMaxValueStyle.textColor =
                parseSolidColor(jsonObject.optString("minmaxColor"), Color.LTGRAY, zmlBuilderProperties)
            gauge.minMaxValueStyle.isBold = isGaugeValueBold(jsonObject.optString("minmaxBold"))
            gauge.minMaxValueStyle.isItalic = isGaugeValueItalic(jsonObject.optString("minmaxItalic"))
            gauge.targetValue =
                ZMLUtil.stringToDouble(jsonObject.optString("targetVal"), gauge.targetValue)
            gauge.formattedTargetValue = jsonObject.optString("targetValFormatted", gauge.formattedTargetValue)
            gauge.formattedMaximumValue = jsonObject.optString("maxValFormatted", gauge.formattedMaximumValue)
            gauge.targetValueStyle.textSize =
                getTextSize(jsonObject.optString("targetFontSize"), PageGauge.DEFAULT_MARKER_VALUE_TEXT_SIZE)
            gauge.targetValueStyle.textColor =
                parseSolidColor(jsonObject.optString("targetColor"), Color.LTGRAY, zmlBuilderProperties)
            gauge.targetValueStyle.isBold = isGaugeValueBold(jsonObject.optString("targetBold"))
            gauge.targetValueStyle.isItalic = isGaugeValueItalic(jsonObject.optString("targetItalic"))
            gauge.targetMarkerColor =
                parseSolidColor(jsonObject.optString("targetMarkerColor"), Color.LTGRAY, zmlBuilderProperties)
            // Only range entries that have a width are added, in array order. A missing or
            // unreadable color becomes black. An error in any entry stops the remaining ranges and
            // every field after it.
            if (jsonObject.has("range")) {
                val rangeArray: JSONArray = jsonObject.getJSONArray("range")
                var i: Int = 0
                val length: Int = rangeArray.length()
                while (i < length) {
                    val rangeObject: JSONObject = rangeArray.getJSONObject(i)
                    if (rangeObject.has("width")) {
                        val width: Float = rangeObject.getDouble("width").toFloat()
                        val colorValue: String? = rangeObject.optString("color")
                        val color: Int = parseSolidColor(colorValue, Color.BLACK,
                            zmlBuilderProperties)
                        val gaugeRange: GaugeRange = GaugeRange(width, color)
                        gauge.addRanges(gaugeRange)
                    }
                    i += 1

                }
            }
        } catch (e: JSONException) {

        }
        return gauge
    }

    /**
     * True for "true", compared without case by Kotlin's toBoolean, or for "bold" in any case.
     * Anything else, including null, is false. isGaugeValueItalic does the same with "italic".
     */
    private fun isGaugeValueBold(attrValue: String?): Boolean {
        return (attrValue != null && (attrValue.toBoolean() || "bold".equals(attrValue, ignoreCase = true)))
    }

    private fun isGaugeValueItalic(attrValue: String?): Boolean {
        return (attrValue != null && (attrValue.toBoolean() || "italic".equals(attrValue, ignoreCase = true)))
    }

    /**
     * Builds a form or report embed. Attributes fill link names, height and color, and the allowed
     * attributes are joined into an '&'-separated query string stored in queryParams.
     */
    private fun getEmbedElement(embedNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageElement {
        val embed = PageEmbed()
        val embedNodeAttributes = embedNode.attributes
        // The node name, "form" or "report", is kept as the embed type.
        embed.type = embedNode.nodeName
        embed.embedType=0
        embed.title = getElementTitle(embedNodeAttributes, zmlBuilderProperties)
        embed.embedType = 0
        val stringBuilder = StringBuilder()
        for (k in 0 until embedNodeAttributes.length) {
            val embedNodeValue = embedNodeAttributes.item(k).nodeValue
            when (embedNodeAttributes.item(k).nodeName) {
                "id" -> embed.elementId = embedNodeValue
                "height", "heightValue" -> embed.customHeight = ZMLUtil.stringToInt(embedNodeValue, embed.customHeight)
                "heightType" -> embed.heightType =if ("custom" == embedNodeValue) "custom" else "auto"
                "appLinkName" -> embed.appLinkName = embedNodeValue
                "environment" -> embed.environment = embedNodeValue.lowercase()
                "bgColor" -> embed.bgColor = parseColor(embedNodeValue, zmlBuilderProperties, Color.WHITE)
                "linkName" -> embed.linkName = embedNodeValue
                "searchString" -> {
                    // A plain searchString is used only when there is no encodedSearchString
                    // attribute, so the encoded form always takes precedence. Both are appended as
                    // raw text, without a name.
                    if (embedNodeAttributes.getNamedItem("encodedSearchString") == null) {
                        if (stringBuilder.isNotEmpty()) {
                            stringBuilder.append("&")
                        }
                        stringBuilder.append(embedNodeValue)
                    }
                }
                "encodedSearchString" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append(embedNodeValue)
                }

                "zc_SuccMsg" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    // Each zc_ attribute is appended as name=value, with '&' only between entries.
                    // The order follows the DOM attribute map, so zc_Print="true" and
                    // zc_Export="false" give something like "zc_Export=false&zc_Print=true".
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_SubmitVal" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_DuplRec" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_EditRec" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_BulkDelete" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_NextUrl" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_Print" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_Export" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_Footer" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_Header" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_EditBulkRec" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_BulkDuplicate" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_AddRec" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_DelRec" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_Search" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
                "zc_OpenUrlIn" -> {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append("&")
                    }
                    stringBuilder.append("${embedNodeAttributes.item(k).nodeName}=$embedNodeValue")
                }
            }
        }
        embed.queryParams = stringBuilder.toString()
        return embed
    }

    /**
     * Builds a snippet from a "dsp" or "embed" node. A url attribute makes it a URL snippet;
     * otherwise the node's CDATA becomes its HTML.
     */
    private fun getSnippetElement(zmlPage: ZMLPage?, snippetNode: Node, zmlBuilderProperties: ZMLBuilderProperties): PageElement {
        val snippet = PageSnippet()
        // The page's font icon URL is copied in. getZMLPage reads fontUrl before building any
        // children, so the URL is already set at this point.
        zmlPage?.let {
            snippet.fontIconFileUrl = zmlPage.fontIconFileUrl
        }
        val snippetNodeAttributes = snippetNode.attributes
        val titleInfo = getElementTitle(snippetNodeAttributes, zmlBuilderProperties)
        snippet.title = titleInfo
        for (k in 0 until snippetNodeAttributes.length) {
            val snippetNodeValue = snippetNodeAttributes.item(k).nodeValue
            when (snippetNodeAttributes.item(k).nodeName) {
                "id" -> snippet.elementId = snippetNodeValue
                "url" -> {
                    snippet.url = snippetNodeValue
                    snippet.type = 101
                }
                "height" -> snippet.height = snippetNodeValue
                "width" -> snippet.width = snippetNodeValue
                "bgColor" -> snippet.bgColor = parseColor(snippetNodeValue, zmlBuilderProperties, 0)
            }
        }
        // 101: URL snippet, 100: HTML snippet
        if (snippet.type != 101) {
            // Without a url attribute the first non-blank character data becomes the HTML, which
            // may be "" when the node has none.
            snippet.htmlContent = getCDATAFromNode(snippetNode)
            snippet.type = 100
        }
        return snippet
    }

    /**
     * Only title, height, url and id are read; common attributes such as margins and colors are
     * not applied to widgets.
     */
    private fun getWidgetElement(widgetNode: Node, zmlBuilderProperties: ZMLBuilderProperties): PageWidget {
        val pageWidget = PageWidget()
        val widgetNodeAttributes = widgetNode.attributes
        pageWidget.title = getElementTitle(widgetNodeAttributes, zmlBuilderProperties)
        for (a in 0 until widgetNodeAttributes.length) {
            val widgetValue = widgetNodeAttributes.item(a).nodeValue
            when (widgetNodeAttributes.item(a).nodeName) {
                "height" -> {
                    pageWidget.height = widgetValue
                }
                "url" -> {
                    pageWidget.widgetUrl = widgetValue
                }
                "id" -> {
                    pageWidget.elementId = widgetValue
                }
            }
        }

        return pageWidget
    }

    /**
     * The title is parsed first and common attributes second. Search attributes are then stored in
     * the action's params map, from which the search target and parameters are read.
     */
    private fun getSearchElement(zmlPage: ZMLPage?, searchNode: Node, zmlBuilderProperties: ZMLBuilderProperties): PageSearch {
        val searchElement: PageSearch = PageSearch()
        val searchNodeAttributes: NamedNodeMap = searchNode.attributes
        searchElement.title = (getElementTitle(searchNodeAttributes, zmlBuilderProperties))
        parseAndSetPropertiesToElement(zmlPage, searchElement, searchNode, zmlBuilderProperties)
        // Attribute names in the grouped branch are used as the map keys unchanged. environment is
        // lowercased with the root locale. shape changes only for "rounded"; any other value keeps
        // the default.
        for (k in 0 until searchNodeAttributes.length) {
            val searchNodeValue = searchNodeAttributes.item(k).nodeValue
            when (searchNodeAttributes.item(k).nodeName) {
                "id" -> searchElement.elementId = searchNodeValue
                "target", "searchString", "parameters", "linkName", "resultComponent", "appLinkName" -> searchElement.action!!.paramsMap.put(searchNodeAttributes.item(k).nodeName, searchNodeValue)
                "environment" -> searchElement.action!!.paramsMap.put(searchNodeAttributes.item(k).nodeName, searchNodeValue.lowercase(Locale.ROOT))
                "defaultValue" -> searchElement.defaultValue = searchNodeValue
                "placeholder" -> searchElement.placeholderValue = searchNodeValue
                "shape" -> if (searchNodeValue == "rounded") {
                    searchElement.shape = 100
                }
                "style" -> searchElement.styleType = ZMLUtil.toInt(searchNodeValue, searchElement.styleType)
            }
        }
        // searchbar and searchbutton child nodes style the two parts through the same
        // background-plus-text parser that buttons use.
        val searchNodeChildNodes: NodeList = searchNode.childNodes
        for (k in 0 until searchNodeChildNodes.length) {
            val searchChildNode: Node = searchNodeChildNodes.item(k)
            when (searchChildNode.nodeName) {
                "searchbar" -> {
                    val searchBarAttributes: NamedNodeMap = searchChildNode.attributes
                    setButtonProperties(searchBarAttributes, searchElement.searchBarStyle, zmlBuilderProperties)
                }
                "searchbutton" -> {
                    val searchButtonAttributes: NamedNodeMap = searchChildNode.attributes
                    setButtonProperties(searchButtonAttributes, searchElement.searchButtonStyle, zmlBuilderProperties)
                }
            }
        }
        return searchElement
    }

    /**
     * Builds a viewer. The type is 1 only for the exact value "AR" and 0 otherwise. directInput
     * holds JSON describing a 3D model, and markerInput holds a comma list.
     */
    private fun getViewerElement(zmlPage: ZMLPage?, viewerNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            Viewer {
        val viewerElement = Viewer()
        val viewerNodeAttribtes: NamedNodeMap? = viewerNode.attributes
        val titleInfo: Title? = getElementTitle(viewerNodeAttribtes!!, zmlBuilderProperties)
        viewerElement.title = titleInfo
        parseAndSetPropertiesToElement(zmlPage, viewerElement, viewerNode, zmlBuilderProperties)
        for (k in 0 until viewerNodeAttribtes.length) {
            val viewerNodeValue: String? = viewerNodeAttribtes.item(k).nodeValue
            when (viewerNodeAttribtes.item(k).nodeName) {
                "type" -> viewerElement.viewerType = if (viewerNodeValue == "AR") 1 else 0
                "directInput" -> try {
                    // model_id, model_name and model_file_key are required; if any is missing,
                    // getString throws, the trace is printed and directInput is left unset. The
                    // thumbnail key and file URL are optional.
                    val directInputJsonObject: JSONObject = JSONObject(
                        viewerNodeValue)
                    val modelId: String = directInputJsonObject.getString("model_id")
                    val modelName: String = directInputJsonObject.getString("model_name")
                    val thumbnailFileKey: String = directInputJsonObject.optString(
                        "thumbnail_file_key")
                    val modelFileKey: String = directInputJsonObject.getString("model_file_key")
                    val modelFileUrl: String? = directInputJsonObject.optString("model_file_url")
                    val directInput: ARDirectInput = ARDirectInput(modelId,
                        modelName,
                        thumbnailFileKey,
                        modelFileKey,
                        modelFileUrl)
                    // The camera position is set only when both render_details and camera_position
                    // are JSON objects.
                    val renderObj: JSONObject? = directInputJsonObject.optJSONObject(
                        "render_details")
                    if (renderObj != null) {
                        val cameraPositionObj: JSONObject? = renderObj.optJSONObject(
                            "camera_position")
                        if (cameraPositionObj != null) {
                            val position: Float3 = Float3()
                            parse3dPosition(cameraPositionObj, position)
                            directInput.cameraPosition = position
                        }
                    }
                    viewerElement.directInput = directInput
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                "markerInput" -> {
                    // All whitespace is removed before splitting, so "a, b ,c" gives ["a","b","c"]
                    // and an empty value gives [""].
                    viewerElement.markerInputs = viewerNodeValue!!.replace(
                        Regex("\\s"), "").split(",")
                }
                "heightValue" -> {
                    viewerElement.customHeight = ZMLUtil.stringToInt(viewerNodeValue,
                        viewerElement.customHeight)
                }
            }
        }
        return viewerElement
    }

    /**
     * Builds a board: common attributes and title, display type and items per row, then header and
     * layout children, then records, a color lookup and auth params from the CDATA JSON.
     */
    private fun getBoardElement(zmlPage: ZMLPage?, boardNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageBoard {
        val board = PageBoard()
        val boardNodeAttribs = boardNode.attributes
        val boardNodechildNodes = boardNode.childNodes
        val titleInfo = getElementTitle(boardNodeAttribs, zmlBuilderProperties)
        board.title = titleInfo
        parseAndSetPropertiesToElement(zmlPage, board, boardNode, zmlBuilderProperties)
        for (k in 0 until boardNodeAttribs.length) {
            val key = boardNodeAttribs.item(k).nodeName
            val value = boardNodeAttribs.item(k).nodeValue
            when (key) {
                "layoutType" -> {
                    board.displayType = when (value) {
                        "list" -> PageBoard.DisplayType.LIST
                        "carousel" -> PageBoard.DisplayType.CAROUSEL
                        else -> PageBoard.DisplayType.LIST
                    }
                }
                "items" -> {
                    // The item count is clamped to at least 1, so "0" or a negative number still
                    // shows one item per row.
                    board.itemsPerRow = Math.max(1, ZMLUtil.stringToInt(value, board.itemsPerRow))
                }
            }
        }
        // If the node holds more than one boardHeader or boardLayout, the last one in document
        // order is kept.
        for (k in 0 until boardNodechildNodes.length) {
            val childNode = boardNodechildNodes.item(k)
            when (childNode.nodeName) {
                "boardHeader" -> {
                    board.headerPanel = getBoardHeader(zmlPage, childNode, zmlBuilderProperties)
                }
                "boardLayout" -> {
                    board.boardLayout = getPageBoardLayout(
                        zmlPage,
                        childNode,
                        zmlBuilderProperties
                    )
                }
            }
        }
        // Blank CDATA skips record parsing, so the board keeps its default color lookup and no
        // records.
        val jsonString = getCDATAFromNode(boardNode)
        if (jsonString.isNotBlank()) {
            try {
                val jsonObject = JSONObject(jsonString)
                val datasetArray = jsonObject.optJSONArray("data")
                if (datasetArray != null) {
                    for (i in 0 until datasetArray.length()) {
                        val recordObject = datasetArray.getJSONObject(i)
                        val boardRecord = BoardRecord()
                        val keys = recordObject.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val value = recordObject.optString(key)
                            // Every record value is read with optString and trimmed, so numbers
                            // and nested JSON are stored as strings.
                            boardRecord[key] = value.trim()
                        }
                        board.addRecord(boardRecord)
                    }
                }
                // boardColors is read as a string and parsed again. When it is missing, the empty
                // string throws, so records already added stay but colorLookup and authParams are
                // not set.
                val boardColorsArrayString = jsonObject.optString("boardColors")
                val boardColors = JSONObject(boardColorsArrayString)
                val lookupTable = ColorLookup()
                boardColors.keys().forEach {
                    val recordColorsArray = boardColors.optJSONArray(it)
                    if (recordColorsArray != null) {
                        val colorsList = mutableListOf<Int>()
                        for (i in 0 until recordColorsArray.length()) {
                            colorsList.add(
                                parseSolidColor(
                                    recordColorsArray.getString(
                                        i
                                    ), 0, zmlBuilderProperties
                                )
                            )
                        }
                        // Each key maps to its list of parsed colors, in order. Unreadable colors
                        // become 0, and keys with an empty array are left out.
                        if (colorsList.isNotEmpty()) {
                            lookupTable.put(it, colorsList)
                        }
                    }
                }
                board.colorLookup = lookupTable
                val authParmsJsonObj = jsonObject.optJSONObject("authParams")
                if (authParmsJsonObj != null) {
                    // fieldId is removed before the auth parameters are stored as a JSON string.
                    authParmsJsonObj.remove("fieldId")
                    board.authParms = authParmsJsonObj.toString()
                }

            } catch (e: JSONException) {
            }
        }
        return board
    }

    /**
     * The header is a container whose allowed children, per the grammar, are "pr" rows.
     */
    private fun getBoardHeader(zmlPage: ZMLPage?, compNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageBoardHeader {
        val headerPanel: PageBoardHeader = PageBoardHeader()
        parseAndAddChildElements(zmlPage, headerPanel, compNode, zmlBuilderProperties)
        return headerPanel
    }

    private fun getPageBoardLayout(zmlPage: ZMLPage?, layoutNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageBoardLayout {
        // Every board item starts with a transparent background. The layout's child "pr" rows are
        // added to this one template item, not to the layout itself.
        val boardLayout = PageBoardLayout(PageBoardItem().apply {
            bgColor = ZMLColor.TRANSPARENT
        })
        val layoutAttributes = layoutNode.attributes
        parseAndSetPropertiesToElement(zmlPage, boardLayout, layoutNode, zmlBuilderProperties)
        val itemGapNode = layoutAttributes.getNamedItem("itemGap")
        if (itemGapNode != null) {
            val itemGapValue = itemGapNode.nodeValue
            // An unreadable itemGap keeps the current gap.
            boardLayout.itemGap = ZMLUtil.stringToFloat(itemGapValue, boardLayout.itemGap)
        }
        parseAndAddChildElements(zmlPage, boardLayout.boardItem, layoutNode, zmlBuilderProperties)
        return boardLayout
    }

    /**
     * Missing coordinates come back from optDouble as NaN and are stored as NaN floats.
     */
    private fun parse3dPosition(positionObject: JSONObject, position: Float3) {
        val x = positionObject.optDouble("x").toFloat()
        val y = positionObject.optDouble("y").toFloat()
        val z = positionObject.optDouble("z").toFloat()
        position.x = x
        position.y = y
        position.z = z
    }

    /**
     * Returns null when there is no title attribute. Otherwise the title's size, color, weight,
     * italics and font are read from the same attribute map as the element's other attributes.
     */
    private fun getElementTitle(attributes: NamedNodeMap, zmlBuilderProperties: ZMLBuilderProperties, isGauge: Boolean = false):
            Title? {
        if (attributes.getNamedItem("title") == null) {
            return null
        }
        val title = attributes.getNamedItem("title").nodeValue
        val buttonTitle = Title(title)
        for (k in 0 until attributes.length) {
            val titleNodeValue = attributes.item(k).nodeValue
            when (attributes.item(k).nodeName) {
                "titleSize" -> {
                    buttonTitle.textStyle.textSize = getTextSize(titleNodeValue,
                        Title.DEFAULT_TITLE_TEXT_SIZE)
                }
                "titleColor" -> buttonTitle.textStyle.textColor = parseSolidColor(titleNodeValue,
                    Color.BLACK, zmlBuilderProperties)
                "bold", "boldTitle" -> {
                    // Bold is set for a true-like value or the CSS weight "600". The flag is only
                    // ever turned on, never back off. Gauges accept only boldTitle, and other
                    // elements accept both names.
                    if ((attributes.item(k).nodeName == "boldTitle") || !isGauge) {
                        if (ZMLUtil.toBoolean(titleNodeValue) || "600" == titleNodeValue) {
                            buttonTitle.textStyle.isBold = true
                        }
                    }
                }
                "italic", "italicTitle" -> {
                    if ((attributes.item(k).nodeName == "italicTitle") || !isGauge) {
                        if (ZMLUtil.toBoolean(titleNodeValue) || "italic".equals(titleNodeValue, ignoreCase = true)) {
                            buttonTitle.textStyle.isItalic = true
                        }
                    }
                }
                "titleFontFamily" -> buttonTitle.textStyle.fontFamily = getFontFamily(titleNodeValue)
            }
        }
        return buttonTitle
    }

    /**
     * A single word picks a preset elevation, and "none" removes the shadow. Five or more
     * space-separated values such as "2 4 6 0 #000000" give a custom shadow of x, y, blur, spread
     * and color. Anything else returns defaultShadow.
     */
    private fun parseShadow(shadowStr: String, defaultShadow: Shadow?,
                            zmlBuilderProperties: ZMLBuilderProperties): Shadow? {
        val shadowArr: List<String> = shadowStr.split(" ")
        // An unknown single word, such as "Soft", falls through to return defaultShadow.
        if (shadowArr.size == 1) {
            when (shadowStr) {
                "none" -> return null
                "Light" -> return PresetShadow(2f)
                "Medium" -> return PresetShadow(4f)
                "Bold" -> return PresetShadow(6f)
                "Heavy" -> return PresetShadow(8f)
                "Thin" -> return PresetShadow(1f)
            }
        } else {
            var index: Int = -1
            var xOffset: Float? = null
            var yOffset: Float? = null
            var blurRadius: Float? = null
            var spread: Float = 0f
            var shadowColor: Int? = null
            // Blank tokens from repeated spaces are skipped, so "2  4 6 0 red" still fills five
            // slots. Tokens after the fifth are ignored.
            for (shadowParam in shadowArr) {
                if (!shadowParam.isBlank()) {
                    index++
                    when (index) {
                        0 -> xOffset = ZMLUtil.stringToSignedFloat(shadowParam, 0f)
                        1 -> yOffset = ZMLUtil.stringToSignedFloat(shadowParam, 0f)
                        2 -> blurRadius = ZMLUtil.stringToFloat(shadowParam, 0f)
                        3 -> spread = ZMLUtil.stringToFloat(shadowParam, 0f)
                        4 -> shadowColor = parseSolidColor(shadowParam, Color.LTGRAY, zmlBuilderProperties)
                    }
                }
            }
            // All four of x, y, blur and color must be present; spread alone may be missing and
            // then stays 0. With only four values, such as "2 4 6 0", defaultShadow is returned.
            if (xOffset != null && yOffset != null && blurRadius != null && shadowColor != null) {
                return CustomShadow(xOffset, yOffset, blurRadius, spread, shadowColor)
            }
        }
        return defaultShadow
    }

    /**
     * Applies the attributes shared by all element kinds and returns the same element. The id is
     * read before the loop so that actions created in the loop can copy it.
     */
    private fun parseAndSetPropertiesToElement(zmlPage: ZMLPage?, pageComponent: PageElement, componentNode: Node, zmlBuilderProperties: ZMLBuilderProperties):
            PageElement {
        val attributes = componentNode.attributes
        val idAttribute = attributes.getNamedItem("id")
        // An element marked isExternalData is flagged, given its type attribute, and registered on
        // the page, which is how parseAndSetExternalData later finds it. Elements without an id
        // are never registered.
        if (idAttribute != null) {
            val idValue = idAttribute.nodeValue
            pageComponent.elementId = idValue
            if (getBooleanFromNodeAttributes(attributes, "isExternalData")) {
                pageComponent.setExternalData(true)
                val externalDataNode = attributes.getNamedItem("type")
                pageComponent.setExternalDataType(externalDataNode?.nodeValue)
                zmlPage?.addExternalDataElement(pageComponent)
            }
        }

        // Attributes are applied in DOM map order. When a shorthand and a side-specific value are
        // both present, such as padding and paddingTop, the one that comes later in the map wins.
        for (j in 0 until attributes.length) {
            val value = attributes.item(j).nodeValue
            when (attributes.item(j).nodeName) {
                "bgColor" -> {
                    // The fallback color is the element's current solid background if it has one,
                    // and transparent otherwise, so an unreadable value keeps the builder's
                    // default.
                    val colorObj = pageComponent.bgColor
                    var colorValue = Color.TRANSPARENT
                    if (colorObj != null && colorObj is SolidColor) {
                        colorValue = colorObj.color
                    }
                    pageComponent.bgColor = parseColor(value, zmlBuilderProperties,
                        colorValue)
                }
                "shadow" -> {
                    pageComponent.shadow = parseShadow(value, pageComponent.shadow,
                        zmlBuilderProperties)
                }
                "overlayColor" -> {
                    pageComponent.overlayColor = parseSolidColor(value, pageComponent.overlayColor, zmlBuilderProperties)
                }
                "width" -> pageComponent.width = value
                "height" -> pageComponent.height = value
                "minHeight" -> {
                    pageComponent.minHeight = ZMLUtil.stringToFloat(value, pageComponent.minHeight)
                }
                "padding" -> {
                    // The shorthand forms set all four sides and fall back to 0 on unreadable
                    // input. The side-specific forms fall back to the current value of that side.
                    pageComponent.setPadding(ZMLUtil.stringToFloat(value, 0f))
                }
                "paddingTop" -> {
                    pageComponent.paddingTop = ZMLUtil.stringToFloat(value, pageComponent.paddingTop)
                }
                "paddingRight" -> {
                    pageComponent.paddingRight = ZMLUtil.stringToFloat(value, pageComponent.paddingRight)
                }
                "paddingBottom" -> {
                    pageComponent.paddingBottom = ZMLUtil.stringToFloat(value, pageComponent.paddingBottom)
                }
                "paddingLeft" -> {
                    pageComponent.paddingLeft = ZMLUtil.stringToFloat(value, pageComponent.paddingLeft)
                }
                "margin" -> {
                    pageComponent.setMargin(ZMLUtil.stringToFloat(value, 0f))
                }
                "marginTop" -> {
                    pageComponent.marginTop = ZMLUtil.stringToFloat(value, pageComponent.marginTop)
                }
                "marginRight" -> {
                    pageComponent.marginRight = ZMLUtil.stringToFloat(value, pageComponent.marginRight)
                }
                "marginBottom" -> {
                    pageComponent.marginBottom = ZMLUtil.stringToFloat(value, pageComponent.marginBottom)
                }
                "marginLeft" -> {
                    pageComponent.marginLeft = ZMLUtil.stringToFloat(value, pageComponent.marginLeft)
                }
                "bgImage" -> {
                    // Columns keep a raw bgImage that contains "${" in fieldValues and store the
                    // URL-decoded value as well. Other elements pass the value through undecoded.
                    // A blank value leaves backgroundImage null.
                    var bgImageValue = value
                    if (pageComponent is PageColumn) {
                        if (bgImageValue.contains("\${")) {
                            pageComponent.fieldValues = bgImageValue
                        }
                        bgImageValue = ZMLUtil.getURLDecodedValue(bgImageValue)
                        pageComponent.setBgImageValue(bgImageValue)
                    }
                    pageComponent.backgroundImage = getBackgroundImage(attributes, bgImageValue)
                }
                "action" -> {
                    // An empty action or "none" adds no action. Otherwise the action records the
                    // element id parsed above, so a handler can find its source element.
                    if (value.isNotEmpty() && value != "none") {
                        val pageAction = getActionForElement(attributes, value)
                        pageComponent.action = pageAction
                        pageAction.elementID = pageComponent.elementId
                    }
                }
                "hAlign" -> pageComponent.hAlignment = getHorizontalAlignment(value)
                "vAlign" -> pageComponent.vAlignment = getVerticalAlignment(value)
                "cornerRadius" -> {
                    pageComponent.cornerRadius = ZMLUtil.stringToFloat(value, pageComponent.cornerRadius)
                }
                "value" -> pageComponent.fieldValues = value
                "border", "borderColor" -> {
                    // border and borderColor set the same field, so the later one in the map wins.
                    // An unreadable value keeps the previous color.
                    pageComponent.borderColor = parseSolidColor(value,
                        pageComponent.borderColor, zmlBuilderProperties)
                }
                "borderWidth" -> {
                    // The position codes tell parseBorderWidth which side to set: -1 all, 0 left,
                    // 1 top, 2 right, 3 bottom.
                    parseBorderWidth(value, pageComponent, -1)
                }
                "borderTopWidth" -> {
                    parseBorderWidth(value, pageComponent, 1)
                }
                "borderBottomWidth" -> {
                    parseBorderWidth(value, pageComponent, 3)
                }
                "borderLeftWidth" -> {
                    parseBorderWidth(value, pageComponent, 0)
                }
                "borderRightWidth" -> {
                    parseBorderWidth(value, pageComponent, 2)
                }
                "error" -> pageComponent.isErrorOccurred = ZMLUtil.toBoolean(value)
                "errorMsg" -> pageComponent.errorMsg = value
                "connectionLinkName" -> pageComponent.connectionLinkName = value
                "fields" -> pageComponent.fieldValues = value
            }
        }
        return pageComponent
    }

    /**
     * A value that reads as -1, or fails and falls back to -1, changes nothing. Otherwise the
     * border width object is created if needed and the chosen sides are set.
     */
    private fun parseBorderWidth(value: String, pageComponent: PageElement, position: Int) {
        val border = ZMLUtil.stringToFloat(value, -1f)
        if (border == -1f) {
            return
        }
        val borderWidth = pageComponent.requireBorderWidth()
        when (position) {
            0 -> borderWidth.left = border
            1 -> borderWidth.top = border
            2 -> borderWidth.right = border
            3 -> borderWidth.bottom = border
            else -> {
                borderWidth.left = border
                borderWidth.top = border
                borderWidth.right = border
                borderWidth.bottom = border
            }
        }
    }

    /**
     * The style receives the background color and then text properties; ButtonStyle is accepted
     * wherever a TextStyle is expected.
     */
    private fun setButtonProperties(buttonAttributes: NamedNodeMap, buttonStyle: ButtonStyle, zmlBuilderProperties: ZMLBuilderProperties) {
        buttonStyle.backgroundColor = getColorFromAttributes(buttonAttributes,
            "bgColor", buttonStyle.backgroundColor, zmlBuilderProperties)
        setTextProperties(buttonAttributes, buttonStyle, zmlBuilderProperties)
    }

    /**
     * Only attributes present change the style, so style copies passed in keep inherited values.
     * Boolean attributes use Kotlin's toBoolean: "true" in any case gives true, and any other text
     * gives false.
     */
    private fun setTextProperties(textAttributes: NamedNodeMap, textStyle: TextStyle, zmlBuilderProperties: ZMLBuilderProperties) {
        for (i in 0 until textAttributes.length) {
            val nodeValue: String? = textAttributes.item(i).nodeValue
            when (textAttributes.item(i).nodeName) {
                "color" -> textStyle.textColor = parseSolidColor(nodeValue, textStyle.textColor,
                    zmlBuilderProperties)
                "size", "fontSize" -> textStyle.textSize = getTextSize(nodeValue,
                    textStyle.textSize)
                "uppercase" -> textStyle.isUppercase =
                    nodeValue?.toBoolean() ?: textStyle.isUppercase
                "italic" -> textStyle.isItalic = nodeValue?.toBoolean() ?: textStyle.isItalic
                "bold" -> textStyle.isBold = nodeValue?.toBoolean() ?: textStyle.isBold
                "underline" -> textStyle.isUnderlineEnabled =
                    nodeValue?.toBoolean() ?: textStyle.isUnderlineEnabled
                "fontFamily" -> textStyle.fontFamily = getFontFamily(nodeValue)
            }
        }
    }

    /**
     * "theme" in any case gives the builder's theme color directly. Any other input that does not
     * parse to a SolidColor, such as a gradient or lookup key, returns defaultColor.
     */
    private fun parseSolidColor(color: String?, defaultColor: Int, zmlBuilderProperties: ZMLBuilderProperties): Int {
        if (color != null && color.equals("theme", ignoreCase = true)) {
            return zmlBuilderProperties.themeColor
        }
        val colorObj = parseColor(color, zmlBuilderProperties, defaultColor)
        return if (colorObj is SolidColor) colorObj.color else defaultColor
    }

    /**
     * Resolves color text in order: blank, theme, transparent, rgb()/rgba(), hex, {{lookup}} key,
     * gradient, and finally an Android color name or hex. An IllegalArgumentException from parsing
     * returns defaultColor.
     */
    private fun parseColor(color: String?, zmlBuilderProperties: ZMLBuilderProperties, defaultColor: Int): ZMLColor {
        @Suppress("NAME_SHADOWING") var color = color
        if (color == null || color.isBlank()) {
            return SolidColor(defaultColor)
        }

        if (color.equals("theme", ignoreCase = true)) {
            return SolidColor(zmlBuilderProperties.themeColor)
        }
        // The lookup key is read from the trimmed text before lowercasing, so its case is kept.
        // Every other format is matched in lowercase, using the default locale.
        val trimmedColor = color.trim()
        color = trimmedColor.lowercase(Locale.getDefault())
        if (color.isNotEmpty()) {
            if (color.equals("transparent", ignoreCase = false)) {
                return ZMLColor.TRANSPARENT
            }
            if (color.startsWith("rgb")) {
                return SolidColor(parseRgbColor(color))
            }
        } else {
            return SolidColor(defaultColor)
        }
        try {
            if (color.startsWith("#")) {
                when (color.length) {
                    // Short hex is widened by doubling each digit. "#abc" becomes "#aabbcc", and
                    // the four-digit "#abcd" becomes "#ddaabbcc", with alpha moved to the front.
                    4, 5 -> {
                        var hashColor = "#"
                        if (color.length == 5) {
                            hashColor += color[4].toString() + color[4]
                        }
                        for (i in 1..3) {
                            hashColor += color[i].toString() + "" + color[i]
                        }
                        color = hashColor
                    }

                    // Color.parseColor reads eight digits as alpha first, so "#11223380" is
                    // reordered to "#80112233".
                    9 -> {
                        // #RRGGBBAA to #AARRGGBB
                        val opacity: String = "#" + color[7].toString() + "" + color[8]
                        val colorHex: String = color.substring(1, 7)
                        color = "$opacity$colorHex"
                    }
                }
            } else {
                // A {{key}} reference returns a LookupColor that is resolved later. A blank key
                // falls through to the gradient and name checks.
                val lookupKey = parseLookupColorKey(trimmedColor)
                if (!lookupKey.isNullOrBlank()) {
                    return LookupColor(lookupKey)
                }
                val gradient = parseGradient(color, zmlBuilderProperties)
                if (gradient != null) {
                    return gradient
                }
            }
            // Named colors such as "red" and six- or eight-digit hex reach here. Unknown names
            // throw IllegalArgumentException and end up as defaultColor.
            return SolidColor(Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return SolidColor(defaultColor)
        }

    }

    /**
     * Spaces are removed and the text is lowercased before regex matching, so "RGB(255, 0, 0)"
     * reads as opaque red. Text that does not match returns transparent, with no exception.
     */
    private fun parseRgbColor(rgbColor: String?): Int {
        var rgbColor = rgbColor
        var parsedColor = Color.TRANSPARENT
        if (rgbColor != null) {
            rgbColor = rgbColor.replace(" ", "")
            rgbColor = rgbColor.lowercase(Locale.ROOT).trim()
        }
        if (rgbColor == null || rgbColor.isEmpty()) {
            return parsedColor
        }
        // Each channel must be 0–255, and alpha is a 0–1 fraction scaled to 0–255 and truncated,
        // so "rgba(255,0,0,0.5)" gives alpha 127.
        if (rgbColor.startsWith("rgba")) {
            val rgbaRegExpPattern = Pattern.compile("rgba[(]([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5]),([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5]),([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5]),(0(.[0-9]+)?|1(.0+)?)[)]")
            val rgbaMatcher = rgbaRegExpPattern.matcher(rgbColor)
            if (rgbaMatcher.find()) {
                val alpha = (255 * rgbaMatcher.group(4).toFloat()).toInt()
                val redValue = Integer.parseInt(rgbaMatcher.group(
                    1)) // The value of red component
                val greenValue = Integer.parseInt(rgbaMatcher.group(
                    2)) // The value of green component
                val blueValue = Integer.parseInt(
                    rgbaMatcher.group(3)) // The value of blue component
                parsedColor = Color.argb(alpha, redValue, greenValue, blueValue)
            }

        } else if (rgbColor.startsWith("rgb")) {
            val rgbRegExPattern = Pattern.compile("rgb[(]([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5]),([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5]),([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])[)]")
            val rbgMatcher = rgbRegExPattern.matcher(rgbColor)
            if (rbgMatcher.find()) {
                val redValue = Integer.parseInt(rbgMatcher.group(
                    1)) // The value of red component
                val greenValue = Integer.parseInt(rbgMatcher.group(
                    2)) // The value of green component
                val blueValue = Integer.parseInt(
                    rbgMatcher.group(3)) // The value of blue component
                parsedColor = Color.rgb(redValue, greenValue, blueValue)
            }
        }
        return parsedColor
    }

    /**
     * Builds the action named by the action attribute, together with its parameters. A component
     * type is preset for Form, Report and Page actions, and the attributes may then replace it.
     */
    private fun getActionForElement(nodeAttributes: NamedNodeMap, actionType: String):
            PageAction {
        val pageAction = PageAction(getActionType(actionType))
        val paramsMap: MutableMap<String, String?> = hashMapOf()
        when (pageAction.actionType) {
            202 -> {
                paramsMap["compType"] = "form"
            }
            203 -> {
                paramsMap["compType"] = "report"
            }
            205 -> {
                paramsMap["compType"] = "page"
            }
        }
        // Attributes named report, form or page replace both the component type and the link name;
        // componentLinkName and linkName replace only the link name. A non-numeric actionId makes
        // toLong throw NumberFormatException out of the parser.
        for (i in 0 until nodeAttributes.length) {
            val value = nodeAttributes.item(i).nodeValue
            when (nodeAttributes.item(i).nodeName) {
                "actionId" -> pageAction.customActionID = value.toLong()
                "funArgs" -> pageAction.functionArgs = value
                "confirmationMsg" -> pageAction.confirmationMessage = value
                "confirmButtonText" -> pageAction.confirmButtonText = value
                "cancelButtonText" -> pageAction.cancelButtonText = value
                "content" -> pageAction.contentString = value
                "environment" -> {
                    paramsMap[nodeAttributes.item(i).nodeName] = value.lowercase()
                }
                "report", "form", "page" -> {
                    paramsMap["compType"] = nodeAttributes.item(i).nodeName
                    paramsMap["componentLinkName"] = value
                }
                "executeWorkflow" -> {
                    pageAction.isExecuteAfterConfirmation = (
                        isExecuteFunctionAfterConfirmation(value))
                }
                "componentLinkName", "linkName" -> {
                    paramsMap["componentLinkName"] = value
                }
                "config", "target", "functionName", "url", "parameters", "appLinkName" -> {
                    paramsMap[nodeAttributes.item(i).nodeName] = value
                }
            }
        }
        // The params are copied into a new HashMap before being stored on the action.
        pageAction.paramsMap = HashMap(paramsMap)
        return pageAction

    }

    /**
     * A blank image value returns null. Otherwise the sibling bg attributes set the type, repeat
     * mode, position and alignment, and unknown values keep the image's defaults.
     */
    private fun getBackgroundImage(mapAttr: NamedNodeMap, valueStr: String): BackgroundImage? {
        if (valueStr.isBlank()) {
            return null
        }
        val backgroundImage = BackgroundImage(valueStr)
        for (i in 0 until mapAttr.length) {
            val value = mapAttr.item(i).nodeValue
            when (mapAttr.item(i).nodeName) {
                "bgtype" -> {
                    backgroundImage.bgType = getBgImageType(value)
                }
                "bgImageRepeat" -> {
                    backgroundImage.repeatMode =
                        getBgImageRepeatMode(value, backgroundImage.repeatMode)
                }
                "bgImagePosition" -> {
                    backgroundImage.position =
                        getBgImagePositionType(value, backgroundImage.position)
                }
                "bgHorizontalAlign" -> {
                    backgroundImage.horizontalAlign =
                        getBgImageHAlign(value, backgroundImage.horizontalAlign)
                }
                "bgVerticalAlign" -> {
                    backgroundImage.verticalAlign =
                        getBgImageVAlign(value, backgroundImage.verticalAlign)
                }
            }
        }
        return backgroundImage
    }

    /**
     * Returns defValue when the attribute is absent or has a null value; an empty attribute
     * returns "".
     */
    private fun getValueFromNodeAttributes(mapAttr: NamedNodeMap, nodeKey: String,
                                           defValue: String?): String? {
        val node = mapAttr.getNamedItem(nodeKey)
        if (node != null) {
            val value = node.nodeValue
            return value ?: defValue
        }
        return defValue
    }

    /**
     * False unless the attribute exists and reads as "true" in any case.
     */
    private fun getBooleanFromNodeAttributes(mapAttr: NamedNodeMap, nodeKey: String): Boolean {
        val node = mapAttr.getNamedItem(nodeKey)
        if (node != null) {
            val value = node.nodeValue
            if (value != null) {
                return value.toBoolean()
            }
        }
        return false
    }

    /**
     * Returns def when the attribute is absent; otherwise parseSolidColor applies, with def as its
     * fallback.
     */
    private fun getColorFromAttributes(mapAttr: NamedNodeMap, nodeKey: String, def: Int,
                                       zmlBuilderProperties: ZMLBuilderProperties): Int {
        val attributeNode = mapAttr.getNamedItem(nodeKey)
        if (attributeNode != null) {
            val colorStr = attributeNode.nodeValue
            return parseSolidColor(colorStr, def, zmlBuilderProperties)
        }
        return def
    }

    /**
     * A value containing "px" is read as a pixel number, for example "14px" gives 14 when ZMLUtil
     * reads it that way. Otherwise the number is a key into the font size table, and an unreadable
     * key uses defValue.key.
     */
    private fun getTextSize(textSizeKey: String?, defValue: FontSizeMap): Int {
        val nonNullTextSize = textSizeKey!!.lowercase(Locale.ROOT)
        return if (nonNullTextSize.contains("px")) {
            ZMLUtil.stringToFloat(textSizeKey,
                    defValue.textSize.toFloat())
                .toInt()
        } else {
            FontSizeMap.FontSizeMapping.getTextSize(ZMLUtil.toInt(textSizeKey, defValue.key))
        }
    }

    /**
     * Same rules as the FontSizeMap version, except that a missing or unreadable key returns
     * defSize directly instead of looking up a default key.
     */
    private fun getTextSize(value: String?, defSize: Int): Int {
        val size: String = value!!.lowercase(Locale.ROOT)
        if (size.contains("px")) {
            return ZMLUtil.stringToFloat(value, defSize.toFloat()).toInt()
        }
        val textSizeKey: Int = ZMLUtil.toInt(value, -1)
        if (textSizeKey == -1) {
            return defSize
        }
        return FontSizeMap.FontSizeMapping.getTextSize(textSizeKey)
    }

    /**
     * Pixel values are read directly, with the default icon size as fallback. Other values are
     * keys into the icon size table, falling back to defValue.key.
     */
    private fun getIconSize(textSizeKey: String?, defValue: FontSizeMap): Int {
        val nonNullTextSize = textSizeKey!!.lowercase(Locale.ROOT)
        return if (nonNullTextSize.contains("px")) {
            ZMLUtil.stringToFloat(textSizeKey,
                    defValue.iconSize.toFloat())
                .toInt()
        } else {
            FontSizeMap.FontSizeMapping.getIconSize(ZMLUtil.toInt(textSizeKey, defValue.key))
        }
    }

    /**
     * Unknown or null text gives 100, the unset value that ensureAlignmentProperties later
     * resolves.
     */
    private fun getVerticalAlignment(vAlignStr: String?): Int {
        if (vAlignStr != null) {
            when (vAlignStr) {
                "top" -> return 101
                "middle" -> return 102
                "bottom" -> return 103
            }
        }
        return 100
    }

    /**
     * Unknown or null text gives 110, the unset horizontal value.
     */
    private fun getHorizontalAlignment(hAlignStr: String?): Int {
        if (hAlignStr != null) {
            when (hAlignStr) {
                "left" -> return 111
                "center" -> return 112
                "right" -> return 113
            }
        }
        return 110
    }

    /**
     * Unlike the page alignment helpers, unknown text keeps the caller's current value instead of
     * an unset one.
     */
    private fun getTextAlignment(textAlignStr: String?, def: Int): Int {
        if (textAlignStr != null) {
            when (textAlignStr) {
                "left" -> return 801
                "center" -> return 802
                "right" -> return 803
            }
        }
        return def
    }

    /**
     * Prefixes are case-sensitive. "Robotoslab" must be tested before "Roboto", because every
     * "Robotoslab" value also starts with "Roboto". Anything else gives DEFAULT.
     */
    private fun getFontFamily(fontFamilyCode: String?): FontFamily {
        var fontFamily = FontFamily.DEFAULT
        if (fontFamilyCode != null) {
            if (fontFamilyCode.startsWith("lato")) {
                fontFamily = FontFamily.LATO
            } else if (fontFamilyCode.startsWith("Robotoslab")) {
                fontFamily = FontFamily.ROBOTO_SLAB
            } else if (fontFamilyCode.startsWith("Roboto")) {
                fontFamily = FontFamily.ROBOTO
            }
        }
        return fontFamily
    }

    /**
     * Only "flat" and "rounded" are known; the caller tests for 1001 to decide on a rounded shape.
     */
    private fun getButtonType(buttonTypeStr: String?, def: Int): Int {
        if (buttonTypeStr == "flat") {
            return 1000
        } else if (buttonTypeStr == "rounded") {
            return 1001
        }
        return def
    }

    /**
     * "url" and "weburl" give the same code; null or unknown text keeps def.
     */
    private fun getImageType(imageTypeStr: String?, def: Int): Int {
        if (imageTypeStr != null) {
            when (imageTypeStr) {
                "icon" -> return 901
                "computer" -> return 902
                "url", "weburl" -> return 903
            }
        }
        return def
    }

    /**
     * Names are matched exactly. Function and CustomAction share 201, and any unknown name or null
     * gives 200.
     */
    private fun getActionType(actionTypeStr: String?): Int {
        if (actionTypeStr != null) {
            return when (actionTypeStr) {
                "Function", "CustomAction" -> 201
                "Form" -> 202
                "EditRecord" -> 208
                "DeleteRecord" -> 209
                "Report" -> 203
                "Page" -> 205
                "DuplicateRecord" -> 210
                "Link" -> 204
                "Share" -> 206
                else -> 200
            }
        }
        return 200
    }

    /**
     * Exact, case-sensitive names; an unknown type gives 600. parseAndSetChartData uses the
     * Stacked Area (610) and Stacked Web (612) codes to turn on gap filling.
     */
    private fun getChartType(chartTypeStr: String?): Int {
        if (chartTypeStr != null) {
            return when (chartTypeStr) {
                "Column" -> 601
                "Stacked Column" -> 602
                "Stacked Percentage Column" -> 603
                "Bar" -> 604
                "Stacked Bar" -> 605
                "Stacked Percentage Bar" -> 606
                "Line" -> 607
                "Scatter" -> 608
                "Area" -> 609
                "Stacked Area" -> 610
                "Web" -> 611
                "Stacked Web" -> 612
                "Pie" -> 613
                "Donut" -> 614
                "Semi Donut" -> 615
                "Funnel" -> 616
                else -> 600
            }
        }
        return 600
    }

    /**
     * Unknown values keep def, so the BackgroundImage defaults survive bad input.
     */
    private fun getBgImagePositionType(type: String?, def: Int): Int {
        if (type != null) {
            when (type) {
                "fit" -> return 50001
                "fill" -> return 50002
                "tile" -> return 50003
            }
        }
        return def
    }

    private fun getBgImageRepeatMode(mode: String?, def: Int): Int {
        if (mode != null) {
            when (mode) {
                "no-repeat" -> return 50011
                "repeat-x" -> return 50012
                "repeat-y" -> return 50013
                "repeat" -> return 50014
            }
        }
        return def
    }

    private fun getBgImageVAlign(align: String?, def: Int): Int {
        if (align != null) {
            when (align) {
                "top" -> return 50024
                "center" -> return 50025
                "bottom" -> return 50026
            }
        }
        return def
    }

    private fun getBgImageHAlign(align: String?, def: Int): Int {
        if (align != null) {
            when (align) {
                "left" -> return 50021
                "center" -> return 50022
                "right" -> return 50023
            }
        }
        return def
    }

    /**
     * The value of deviceConfig that selects the nested row and column layout; getRowElement
     * compares it with the page's layoutType.
     */
    private const val actualLayoutType = "actual"

    /**
     * Matching ignores case; unknown values give 50030.
     */
    private fun getBgImageType(bgType: String?): Int {
        val bgTypeNonNullable: String = bgType!!.lowercase(Locale.ROOT)
        return when (bgTypeNonNullable) {
            "gallery" -> 50031
            "weburl" -> 50032
            else -> 50030
        }
    }

    /**
     * Case-insensitive. Null is never equal, so an element with no width does not trigger the
     * equal-share pass.
     */
    private fun isFillSize(value: String?): Boolean {
        return "fill".equals(value, ignoreCase = true)
    }

    /**
     * Case-insensitive. Only "afterConfirmation" defers the workflow; any other value or null
     * gives false.
     */
    private fun isExecuteFunctionAfterConfirmation(type: String?): Boolean {
        return "afterConfirmation".equals(type, ignoreCase = true)
    }

    /**
     * Returns the text between the first "{{" and the next "}}". For example "{{status}}" gives
     * "status" and "a{{b}}c" gives "b". A missing opening or closing pair gives null.
     */
    private fun parseLookupColorKey(input: String): String? {
        val startIndex = input.indexOf("{{")
        if (startIndex == -1) {
            return null
        }
        val endIndex = input.indexOf("}}", startIndex + 2)
        return if (endIndex != -1) {
            input.substring(startIndex + 2, endIndex)
        } else {
            null
        }
    }
}
