/*
 * Builds Android view trees from a parsed ZML page model and later updates parts of those trees in
 * place. getPageView and getSingleWidgetView record the page in zmlPage, then getElementView sends
 * each PageElement to a builder for its type; rows, columns and panels call back into
 * getElementView for their children, so the tree is built depth first. Each builder sets layout
 * params, a painted background, padding, click handling and view tags, chiefly elementInstance,
 * which the refresh methods at the end of the class later search for. The fieldTags list and the
 * viewId counter are state shared across one build. zmlHelper is an optional host that supplies
 * images, embeds, actions and fonts, and most calls to it fall back to local behaviour when it is
 * null.
 */
package com.zoho.creator.zml.android.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.mikephil.charting.utils.Utils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.zoho.creator.zml.android.R
import com.zoho.creator.zml.android.ZMLBuilderProperties
import com.zoho.creator.zml.android.extension.dp
import com.zoho.creator.zml.android.interfaces.TypefaceProvider
import com.zoho.creator.zml.android.interfaces.ZMLHelper
import com.zoho.creator.zml.android.model.BackgroundImage
import com.zoho.creator.zml.android.model.CustomShadow
import com.zoho.creator.zml.android.model.FontFamily
import com.zoho.creator.zml.android.model.FontInfo
import com.zoho.creator.zml.android.model.FontStyle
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
import com.zoho.creator.zml.android.model.RelatedElement
import com.zoho.creator.zml.android.model.SolidColor
import com.zoho.creator.zml.android.model.TextStyle
import com.zoho.creator.zml.android.model.Title
import com.zoho.creator.zml.android.model.Viewer
import com.zoho.creator.zml.android.model.ZMLPage
import com.zoho.creator.zml.android.model.board.PageBoard
import com.zoho.creator.zml.android.parser.ZMLParser
import com.zoho.creator.zml.android.ui.VirtualLayout.VirtualLayoutParams
import com.zoho.creator.zml.android.ui.boards.BoardGridLayoutManager
import com.zoho.creator.zml.android.ui.boards.BoardsAdapter
import com.zoho.creator.zml.android.ui.boards.CarouselBoardLayoutManager
import com.zoho.creator.zml.android.ui.boards.CarouselFlexItemDecoration
import com.zoho.creator.zml.android.ui.gauge.AbstractGaugeView
import com.zoho.creator.zml.android.ui.gauge.BaseIndicator
import com.zoho.creator.zml.android.ui.gauge.CircleGaugeView
import com.zoho.creator.zml.android.ui.gauge.LineGaugeView
import com.zoho.creator.zml.android.ui.gauge.NeedleIndicator
import com.zoho.creator.zml.android.util.BackgroundImageCustomTarget
import com.zoho.creator.zml.android.util.ChartUtil
import com.zoho.creator.zml.android.util.CustomFrameLayout
import com.zoho.creator.zml.android.util.CustomImageView
import com.zoho.creator.zml.android.util.CustomLinearLayout
import com.zoho.creator.zml.android.util.CustomTextView
import com.zoho.creator.zml.android.util.CustomURLSpan
import com.zoho.creator.zml.android.util.CustomWebView
import com.zoho.creator.zml.android.util.IView
import com.zoho.creator.zml.android.util.RoundedImageView
import com.zoho.android.zmlpagebuilder.util.SpannableTypeface
import com.zoho.creator.zml.android.util.Tooltip
import com.zoho.creator.zml.android.util.TypefaceManager
import com.zoho.creator.zml.android.util.ZMLUtil
import com.zoho.creator.zml.android.util.drawable.BorderPainter
import com.zoho.creator.zml.android.util.drawable.CustomDrawable
import com.zoho.creator.zml.android.util.drawable.FillPainter
import com.zoho.creator.zml.android.util.drawable.LinearGradientPainter
import com.zoho.creator.zml.android.util.drawable.Painter
import com.zoho.creator.zml.android.util.drawable.ShadowPainter
import com.zoho.creator.zml.android.util.recyclerview.CustomRecyclerView
import com.zoho.creator.zml.android.util.recyclerview.GridSpaceItemDecoration
import java.util.Locale

/**
 * Implements TypefaceProvider so that gauge views can ask this builder for fonts through the same
 * getTextTypeface path that text elements use.
 */
class LayoutBuilder(
    private val context: Context,
    private val properties: ZMLBuilderProperties
) : TypefaceProvider {
    /**
     * Multiplies every dp and sp conversion below. At 1.0 the converted values pass through
     * unchanged.
     */
    private val scale = 1.0f
    /**
     * Holds the nanoTime tag strings of views whose text contains placeholders.
     * setFieldsTagToViewAndUpdateList appends to it and getPanelLayout drains it.
     */
    private val fieldTags: MutableList<String> = arrayListOf()
    /**
     * Counter for HTML snippet views. It is pre-incremented before each getHTMLSnippetView call,
     * so the first snippet receives 1001, the next 1002, and so on for the life of this builder.
     */
    private var viewId = 1000
    /**
     * The last page given to a public entry point. getChartView reads its bgColor as the fallback
     * fill, so it must be set before any chart is built.
     */
    var zmlPage: ZMLPage? = null
        private set

    /**
     * Initialises the chart library's Utils with this context once per builder, before any chart
     * view is created through ChartUtil.
     */
    init {
        Utils.init(context)
    }

    /**
     * Host callbacks. When this is null, page actions and URL clicks do nothing, Glide comes from
     * ZMLUtil, fonts come only from TypefaceManager, and embed, viewer and snippet views fall back
     * or are left out.
     */
    var zmlHelper: ZMLHelper? = null

    /**
     * Entry point for showing one widget alone. canFocusWidget is passed through so that the
     * widget's WebView can request focus. The cast holds because getWidgetView returns the
     * CustomLinearLayout made by getElementContainer.
     */
    fun getSingleWidgetView(zmlPage: ZMLPage, widgetInstance: PageWidget, canFocusWidget: Boolean): View {
        this.zmlPage = zmlPage
        return getWidgetView(widgetInstance, canFocusWidget) as View
    }

    /**
     * Builds the whole page: a root ZMLElementLayout holding one view per top-level row, with
     * dividers or spacer gaps between the rows. The result is tagged and identified so that
     * refresh code and callers can find it again.
     */
    fun getPageView(zmlPage: ZMLPage): View {
        this.zmlPage = zmlPage
        val pageRows = zmlPage.pageRows
        val isCardView = isCardView(zmlPage)
        val rootView = ZMLElementLayout(context)
        rootView.layoutParams = VirtualLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The fixed id and the tag set below let host code find the page root inside a larger
        // hierarchy.
        rootView.id = R.id.pageRootView
        rootView.setRootView(true)
        rootView.isFocusable = true
        rootView.isFocusableInTouchMode = true
        rootView.clipChildren = false
        rootView.clipToPadding = false
        // In page dark mode the page colour is converted with a 0.08 factor. Element colours go
        // through resolveColor instead, which depends on isDarkTheme.
        rootView.setBackgroundColor(
            if (properties.isPageDarkModeEnabled)
                ZMLUtil.getDarkModeColor(zmlPage.bgColor, 0.08f)
            else
                zmlPage.bgColor
        )
        // Uses the same orientation value as the child containers that getPanelLayout creates.
        rootView.orientation = 100
        // Card pages get 10dp of side padding and 20dp of top and bottom padding around all rows.
        // Plain pages get none and rely on the dividers.
        if (isCardView) {
            val horizontalMargin = dpToPx(10).toInt()
            val verticalMargin = dpToPx(20).toInt()
            rootView.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        }
        rootView.tag = "ZML-Layout"

        // Row list containers
        pageRows.forEach({ row ->
            row.topRow = true
            getElementView(zmlPage, row)?.let { elementView ->
                if (rootView.getInternalChildCount() > 0)
                    rootView.addView(getDividerView(isCardView, true))
                rootView.addView(elementView)
            }
        })
        // Only plain pages end with a closing divider line. Card pages end on the last row, and
        // their bottom padding provides the gap.
        if (isCardView.not() && rootView.getInternalChildCount() > 0)
            rootView.addView(getDividerView(isCardView, true))
        return rootView
    }

    /**
     * Dispatches on the element's runtime type. A null result (an unknown type, or a Viewer the
     * host could not supply) makes every caller skip that child, so the element is left out of the
     * layout.
     */
    private fun getElementView(page: ZMLPage?, element: PageElement): IView? = when (element) {
        is PageRow -> getRowView(page, element)
        is PageColumn -> getColumnView(page, element) 
        is PagePanel -> getPanelView(page, element)
        is PageText -> getTextView(element)
        is PageImage -> getImageView(element)
        is PageButton -> getButtonView(element)
        is PageEmbed -> getEmbedView(element)
        is PageSnippet -> getSnippetView(element)
        is PageChart -> getChartView(element)
        is PageGauge -> getGaugeView(page, element)
        is PageWidget -> getWidgetView(element)
        is PageSearch -> getSearchView(page, element)
        is Viewer -> getViewerLayout(element)
        is PageBoard -> getBoardView(page, element)

        else -> null
    }

    /**
     * True when the element needs a real drawing view for a click action, fill, shadow, visible
     * border, non-transparent overlay or background image. prepareRowColumnView uses this to
     * choose between ZMLElementLayout and VirtualLayout.
     */
    private fun isNativeViewRequired(element: PageElement): Boolean =
        element.action != null ||
            element.bgColor != null ||
            element.shadow != null ||
            isBorderVisible(element) ||
            ZMLUtil.isTransparentColor(element.overlayColor).not() ||
            element.backgroundImage != null

    /**
     * Prepare the row or column orientation first.
     * Depends upon the row/column need to decide if is it a VirtualLayout or ZMLElementLayout
     */
    private fun prepareRowColumnView(element: PageElement): Pair<IZMLViewGroup, IZMLViewGroup> {
        // Element types 1 and 4 use orientation 101 and every other type uses 100. getRowView also
        // treats elementType 1 specially by measuring with the largest child and adding vertical
        // dividers.
        val orientation = if (element.elementType == 1 || element.elementType == 4)
            101
        else
            100

        // parentContainer is the view attached to the tree and elementContainer is the view that
        // receives children. They differ only when configureElementBorder inserts an inner
        // clipping layout for a rounded element with a shadow.
        val parentContainer: IZMLViewGroup
        val elementContainer: IZMLViewGroup
        if (isNativeViewRequired(element)) {
            val elementLayout = ZMLElementLayout(context)
            parentContainer = elementLayout
            elementLayout.clipChildren = false
            elementLayout.orientation = orientation
            if (ZMLUtil.isTransparentColor(element.overlayColor).not())
                elementLayout.setOverlayColor(element.overlayColor)
            // Rows and columns read their placeholders from fieldValues rather than from a text
            // value, so a panel still collects tags for them.
            setFieldsTagToViewAndUpdateList(element.fieldValues, elementLayout)
            setLayoutParamsToView(element, elementLayout)
            // Appearance must be applied before the click handler. setOnClickForElement layers its
            // ripple over the existing background, and calling configureViewAppearance afterwards
            // would replace that combined drawable.
            configureViewAppearance(element, elementLayout)
            setOnClickForElement(element, elementLayout)
            elementLayout.setTag(R.id.elementInstance, element)
            elementContainer = configureElementBorder(element, elementLayout, orientation)
        } else {
            // A lightweight container gets only an id, orientation, layout params and padding. It
            // receives no background, click handling or elementInstance tag, so refresh searches
            // pass through it to its children.
            elementContainer = VirtualLayout(context)
            parentContainer = elementContainer
            elementContainer.orientation = orientation
            elementContainer.setId(element.elementId)
            setLayoutParamsToView(element, parentContainer)
        }
        // Padding goes on the inner container. For a rounded element with a shadow, the outer
        // layout therefore keeps its edges and only the clipped inner layout insets the children.
        applyPadding(elementContainer, element)
        return Pair(parentContainer, elementContainer)
    }

    /**
     * Builds a row, adding its children in order. Only rows with elementType 1 measure by their
     * largest child and get separators between children.
     */
    private fun getRowView(page: ZMLPage?, row: PageRow): IZMLViewGroup {
        val isCardView = isCardView(page)
        val (parentContainer, elementContainer) = prepareRowColumnView(row)
        elementContainer.setMeasureWithLargestChild(1 == row.elementType)
        var accumulatedWidth = 0
        for (i in 0 until row.childCount) {
            // A child index that yields no element is skipped without adding a separator.
            val childElement = row.getChildElement(i) ?: continue
            val childElementView = getElementView(page, childElement)
            childElementView?.let {
                // A separator goes before every child except the first. For a plain row of three
                // children, accumulatedWidth grows by dpToPx(0.8f).toInt() twice. In card view
                // each gap adds dpToPx(10).toInt() instead.
                if (elementContainer.getInternalChildCount() > 0 && 1 == row.elementType) {
                    elementContainer.addView(getDividerView(isCardView, false))
                    accumulatedWidth += (if (isCardView) dpToPx(10) else dpToPx(0.8f)).toInt()
                }

                elementContainer.addView(childElementView)
            }
        }

        // Reports the width taken by separators so that the weighted layout can share only the
        // remaining width among percentage-sized children. Rows with no separators report 0.
        elementContainer.setUsedWidthInWeightedLayout(accumulatedWidth)

        return parentContainer
    }

    /**
     * Builds a column. Only columns with elementType 2 add dividers, per-child title views and
     * card styling around each child.
     */
    private fun getColumnView(page: ZMLPage?, column: PageColumn): IZMLViewGroup {
        val isCardView = isCardView(page)
        val (parentContainer, elementContainer) = prepareRowColumnView(column)
        for (i in 0 until column.childCount) {
            val childElement = column.getChildElement(i) ?: continue
            getElementView(page, childElement)?.let { childElementView ->
                if (column.elementType == 2) {
                    if (elementContainer.getInternalChildCount() > 0) {
                        elementContainer.addView(getDividerView(isCardView, true))
                    }
                    // Uses the public title first and titleInternal second. getElementTitleView
                    // makes the title INVISIBLE when the chosen title is titleInternal, so the
                    // title still takes up space without being shown.
                    val columnTitle = childElement.title ?: childElement.titleInternal
                    columnTitle?.let {title ->
                        elementContainer.addView(getElementTitleView(page, title, childElement.titleInternal == title))
                    }
                    // Card styling is applied only in card view and only to children that are real
                    // Views.
                    if (childElementView is View && isCardView) {
                        applyColumnCardConfigurations(childElementView)
                    }
                }
                elementContainer.addView(childElementView)
            }
        }
        return parentContainer
    }

    /**
     * Gives a card-page column child a 2dp elevation and clips it to its outline. A plain
     * ColorDrawable background is swapped for a GradientDrawable of the same colour with 4dp
     * corners. A CustomDrawable has its radius changed in place. Any other background type is left
     * as it is.
     */
    private fun applyColumnCardConfigurations(childElementView: IView) {
        if (childElementView is View) {
            childElementView.clipToOutline = true
            ViewCompat.setElevation(childElementView, dpToPx(2))
            when (val background = childElementView.background) {
                is ColorDrawable -> {
                    val drawable1 = GradientDrawable()
                    drawable1.cornerRadius = dpToPx(4)
                    drawable1.setColor(ColorStateList.valueOf(background.color))
                    childElementView.background = drawable1
                }

                is CustomDrawable -> {
                    background.cornerRadius = dpToPx(4)
                }
            }
        }
    }

    /**
     * In card view this returns an empty VirtualLayout spacer, 10dp thick along the separation
     * axis and 0 on the other axis. In plain view it returns a 0.8dp line in
     * PLAINVIEW_BORDER_COLOR that spans its parent. isHorizontal true means a horizontal line,
     * used between stacked items.
     */
    private fun getDividerView(isCardView: Boolean, isHorizontal: Boolean): IView =
        if (isCardView) {
            VirtualLayout(context).apply {
                if (isHorizontal) {
                    setLayoutParams(VirtualLayoutParams(0, dpToPx(10).toInt()))
                } else {
                    setLayoutParams(VirtualLayoutParams(dpToPx(10).toInt(), 0))
                }
            }
        } else {
            CustomFrameLayout(context).apply {
                id = R.id.elementDivider
                setBackgroundColor(PLAINVIEW_BORDER_COLOR)
                if (isHorizontal) {
                    layoutParams =
                        VirtualLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(0.8f).toInt())
                } else {
                    layoutParams =
                        VirtualLayoutParams(dpToPx(0.8f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }

    /**
     * Chooses the fallback fill before building the panel: white when the panel has a dspZMLId,
     * otherwise the page colour, and transparent when there is no page. configureViewAppearance
     * uses this colour only when the panel's own bgColor is missing or fully transparent.
     */
    private fun getPanelView(page: ZMLPage?, panel: PagePanel, height: Int = ViewGroup.LayoutParams.MATCH_PARENT): IView {
        val panelContainerLayout = getPanelLayout(page, panel, height,
            if (panel.dspZMLId != null)
                Color.WHITE
            else
                page?.bgColor ?: Color.TRANSPARENT
        )
        return panelContainerLayout as IView
    }

    /**
     * Also used for board header panels. Outside list items, the panel holds a hidden loader first
     * and then a weighted VirtualLayout for its children. In list items the children go straight
     * into the panel container.
     */
    fun getPanelLayout(page: ZMLPage?, pagePanel: PagePanel, height: Int = ViewGroup.LayoutParams.MATCH_PARENT, color: Int = Color.TRANSPARENT): View {
        val panelContainerLayout = ZMLElementLayout(context)
        panelContainerLayout.setTag(R.id.elementInstance, pagePanel)
        panelContainerLayout.clipChildren = false
        panelContainerLayout.orientation = 101
        val layoutParams =
            VirtualLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height) //VirtualLayoutParams
        // vGravity starts at 121. The non-list branch below changes it to 120, so only list-item
        // panels keep 121.
        layoutParams.vGravity = 121
        panelContainerLayout.layoutParams = layoutParams

        // fieldTags collects the placeholder tags of every child built below. The list is joined
        // onto this panel and then reset to the tags collected before it, so nested panels each
        // collect their own set and an outer panel keeps the tags it collected earlier.
        val outerFieldTags = ArrayList(fieldTags)
        fieldTags.clear()
        // In list-item mode the container itself becomes the content layout, so no loader or inner
        // container is created.
        val contentLayout: IZMLViewGroup  = if(properties.isListItemView) {
            panelContainerLayout.orientation = 100
            panelContainerLayout
        } else {
            val contentLoader = getContentLoader(View.GONE)
            panelContainerLayout.addView(contentLoader as IView)

            // Changes the gravity on the same params object that is already attached to the panel,
            // so the change takes effect without setting the params again.
            layoutParams.vGravity = 120

            // Container layout to store panel children and this layout is added to panel root ZMLElementLayout
            val panelChildContainerLayout = VirtualLayout(context)
            panelChildContainerLayout.orientation = 100
            // Width 0 with weight 100 is the same encoding that setWidthAndHeightToParams produces
            // for a percentage width, so the children's container takes the full weighted width.
            val panelChildContainerLayoutParams = VirtualLayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            panelChildContainerLayoutParams.weight = 100f
            panelChildContainerLayoutParams.vGravity = 121
            panelChildContainerLayout.setLayoutParams(panelChildContainerLayoutParams)
            panelChildContainerLayout
        }

        for (i in 0 until pagePanel.childCount) {
            val panelChildElement = pagePanel.getChildElement(i) ?: continue
            getElementView(page, panelChildElement)?.let { childElementView ->
                contentLayout.addView(childElementView as IView)
            }
        }

        // An identity check. In list-item mode contentLayout is the panel itself and must not be
        // added to itself.
        if(contentLayout != panelContainerLayout) {
            panelContainerLayout.addView(contentLayout as IView)
        }

        // Runs after the children are added. It only sets the background and any background image,
        // so the order does not affect the children.
        configureViewAppearance(pagePanel, panelContainerLayout, color)
        // Stores every placeholder tag collected while building this panel's subtree as one string
        // joined with "--zmlparser--". An empty list gives an empty string.
        panelContainerLayout.setTag(R.id.field_names_list_tag, TextUtils.join("--zmlparser--", fieldTags)) //NO I19N
        fieldTags.clear()
        fieldTags.addAll(outerFieldTags)
        return panelContainerLayout as View
    }

    /**
     * In list items, a single-line text with several placeholders is split into one text view per
     * placeholder run inside a horizontal layout. Any other case, including a text with at most
     * one run, goes straight to getTextViewInternal.
     */
    private fun getTextView(text: PageText): IView {
        if (properties.isListItemView && text.numOfLines == 1) {
            val textValue = text.value
            val texts = ArrayList<String>()
            var index = 0

            while (true) {
                // This splits a single-line list-item text into runs that each end at a "${...}"
                // placeholder. Text after the last "}" joins the last run. Example: "Name ${a} Age ${b}"
                // gives ["Name ${a}", " Age ${b}"].
                val start = textValue.indexOf("\${", index)
                // Stops at the first "${" that has no later "}". The unconsumed rest is then added
                // to the last run below.
                if (start == -1) {
                    break
                }
                val end = textValue.indexOf('}', start)
                if (end == -1) {
                    break
                }
                texts.add(textValue.substring(index, end + 1))
                index = end + 1
            }
            // Example: "Hi ${a}!" gives the run "Hi ${a}" with index left at the "!", so the last
            // run becomes "Hi ${a}!". Because there is only one run, no split view is built.
            if (texts.isNotEmpty() && index < textValue.length) {
                texts[texts.size - 1] = texts[texts.size - 1] + textValue.substring(index)
            }

            if (texts.size > 1) {
                val horizontalLayout = CustomLinearLayout(context)
                horizontalLayout.layoutParams = VirtualLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                for (itemText in texts) {
                    // text.value is changed temporarily so getTextViewInternal builds each piece.
                    // It is rebuilt from the runs afterwards, which together hold the whole
                    // value.
                    text.value = itemText
                    val itemView = getTextViewInternal(text) as CustomTextView
                    if(horizontalLayout.childCount != 0) {
                        val previousSibling = horizontalLayout.getChildAt(horizontalLayout.childCount - 1)
                        // Each piece after the first records the view to its left under
                        // previous_item_tag, so later code can find the neighbouring piece.
                        itemView.setTag(R.id.previous_item_tag, previousSibling)
                    }
                    horizontalLayout.addView(itemView)
                }

                // Joining the runs restores the original value. The runs cover the text from index
                // 0 to the end, including text after an unclosed "${".
                text.value = texts.joinToString("")
                return horizontalLayout
            }
        }

        return getTextViewInternal(text)
    }

    /**
     * Chooses between an error icon, a WebView for HTML that the native span renderer cannot show,
     * and a CustomTextView with the styled text.
     */
    private fun getTextViewInternal(text: PageText): IView {
        if (text.isErrorOccurred) {
            return getErrorView(context, text.errorMsg, text.connectionLinkName)
        } else if (text.renderAsHtml && isWebViewNeedForRichTextRendering(text.value)) {
            return getHtmlViewForTextElement(text)
        } else {
            val textView = CustomTextView(context)
            textView.setTag(R.id.elementInstance, text)
            val layoutParams =
                VirtualLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ) //custom layout param
            // Margins go on the layout params, while applyPadding adds the border widths to the
            // padding so that the text does not overlap the painted border.
            setMarginsToParam(text, layoutParams)
            applyPadding(textView, text)
            textView.setHorizontallyScrolling(false)
            // getTextSizePx treats the size as sp in list items and as dp elsewhere, so list text
            // follows the user's font scale.
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getTextSizePx((text.textStyle.textSize.toFloat()))
            )
            textView.setTextColor(resolveColor(text.textStyle.textColor))
            configureViewAppearance(text, textView)
            textView.setLinksClickable(true)
            textView.setLinkTextColor(properties.linkTextColor)

            // A numOfLines of 0 or less leaves the line count unlimited, but ellipsizing at the
            // end is still set for any later limit.
            if (text.numOfLines > 0) {
                textView.maxLines = text.numOfLines
            }
            textView.ellipsize = TextUtils.TruncateAt.END

            textView.layoutParams = layoutParams

            // textAlignment 802 maps to centre, 803 to end, and any other value to start.
            // getHtmlViewForTextElement uses the same mapping for its CSS alignment.
            textView.gravity = when (text.textAlignment) {
                802 -> Gravity.CENTER
                803 -> Gravity.END
                else -> Gravity.START
            }
            textView.textAlignment = when (text.textAlignment) {
                802 -> View.TEXT_ALIGNMENT_CENTER
                803 -> View.TEXT_ALIGNMENT_VIEW_END
                else -> View.TEXT_ALIGNMENT_VIEW_START
            }

            // The text is set before underlining is turned on. Paint-level underline then applies
            // to the prefix and suffix as well as the main text.
            buildAndSetTextForPageText(textView, text, text.value)
            textView.paint.isUnderlineText = text.textStyle.isUnderlineEnabled
            setOnClickForElement(text, textView)
            // Placeholder detection runs on the unformatted value, so "${...}" or "{{...}}" inside
            // HTML still marks the view for later filling.
            setFieldsTagToViewAndUpdateList(text.value, textView)
            return textView
        }
    }

    /**
     * Builds the displayed text as prefix + main + suffix in one SpannableStringBuilder. For
     * example, prefix "$", value "10" and suffix "USD" give "$ 10 USD", with each part carrying
     * its own colour, size and font spans. Also called from other classes to set text again on an
     * existing TextView.
     */
    internal fun buildAndSetTextForPageText(textView: TextView, text: PageText, value: String) {
        var tempText = value
        var modifiedText: CharSequence = tempText
        val textBuilder = SpannableStringBuilder()
        // The prefix is added only when it is non-empty and has its own style. Its colour,
        // absolute pixel size and typeface spans cover the trailing space as well.
        if (TextUtils.isEmpty(text.prefixValue).not() && text.prefixTextStyle != null) {
            val prefixTextStyle = text.prefixTextStyle!!
            val spannableText = SpannableString(text.prefixValue + " ")
            spannableText.setSpan(
                ForegroundColorSpan(resolveColor(prefixTextStyle.textColor)),
                0,
                spannableText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                AbsoluteSizeSpan(getTextSizePx((prefixTextStyle.textSize.toFloat())).toInt()),
                0,
                spannableText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                SpannableTypeface(
                    prefixTextStyle.fontFamily.name,
                    getTextTypeface(prefixTextStyle),
                ),
                0,
                spannableText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textBuilder.append(spannableText)
        }
        if (text.textStyle.isUppercase) {
            // For HTML, tags and entities keep their case and only the text between them is
            // uppercased.
            tempText = if (text.renderAsHtml)
                // Example: "a &amp; <b>b</b>" becomes "A &amp; <b>B</b>". A lone "&" matches none
                // of the three alternatives and is left unchanged.
                tempText.replace(Regex("<[^>]*>|&[^;\\s]*;|[^<&]+")) {
                    if (it.value.startsWith("<") || it.value.startsWith("&")) it.value
                    else it.value.uppercase(Locale.getDefault())
                }
            else
                tempText.uppercase(Locale.getDefault())
            modifiedText = tempText
        }
        if (text.renderAsHtml) {
            // Rewrites "</br>" and "</br >" into "<br>" so that HtmlCompat sees a standard
            // line-break tag.
            val updatedHtmlText = tempText.replace("</br\\s?>".toRegex(), "<br>")
            val formattedText: Spanned =
                HtmlCompat.fromHtml(updatedHtmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)

            modifiedText = formattedText

            // Each URLSpan that HtmlCompat produced is replaced, over the same range, by a
            // CustomURLSpan whose click goes to zmlHelper as a page action instead of the default
            // URL handling. LinkMovementMethod is required for the spans to receive taps.
            val urlSpans = formattedText.getSpans(0, formattedText.length, URLSpan::class.java)
            if (urlSpans.isNotEmpty()) {
                val modifiedSpannable = SpannableString(formattedText)
                textView.isClickable = true
                textView.movementMethod = LinkMovementMethod.getInstance()
                for (userUrlSpan in urlSpans) {
                    val start = modifiedSpannable.getSpanStart(userUrlSpan)
                    val end = modifiedSpannable.getSpanEnd(userUrlSpan)
                    modifiedSpannable.removeSpan(userUrlSpan)
                    val customURLSpan = CustomURLSpan(userUrlSpan.url, false, object :
                        CustomURLSpan.URLClickListener {
                        override fun onURLClick(customURLSpan: CustomURLSpan, view: View, url: String) {
                            val pageAction: PageAction
                            // Reuse the PageAction kept on the span, otherwise create an open-url action
                            val actionInstance = customURLSpan.tag
                            pageAction = actionInstance as? PageAction
                                ?: PageAction(204)
                            customURLSpan.tag = pageAction
                            pageAction.paramsMap["url"] = url // NO I18N
                            pageAction.paramsMap["target"] = "new-window"
                            zmlHelper?.executePageAction(pageAction)
                        }
                    })
                    modifiedSpannable.setSpan(customURLSpan, start, end, 0)
                }
                modifiedText = modifiedSpannable
            }
        }

        val textString = SpannableStringBuilder(modifiedText)
        if (text.textStyle.isItalic) {
            textString.append("\u00A0")//And italic does not work properly if you are using any custom font and so add some space
        }
        val textTypeface = getTextTypeface(text.textStyle)
        // The typeface is set on the view and also as a span over the main text.
        // INCLUSIVE_INCLUSIVE lets characters inserted at either edge keep that font.
        textView.setTypeface(textTypeface)
        textString.setSpan(
            SpannableTypeface(text.textStyle.fontFamily.name, textTypeface),
            0,
            textString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        textBuilder.append(textString)
        // The suffix gets a leading space and the same three spans as the prefix, but uses its own
        // style.
        if (TextUtils.isEmpty(text.suffixValue).not() && text.suffixTextStyle != null) {
            val suffixTextStyle = text.suffixTextStyle!!
            val spannableText: SpannableString = if (suffixTextStyle.isItalic) {
                // And italic does not work properly if you are using any custom font and so add some space at end
                SpannableString(" " + text.suffixValue + "\u00A0")
            } else {
                SpannableString(" " + text.suffixValue)
            }
            spannableText.setSpan(
                ForegroundColorSpan(resolveColor(suffixTextStyle.textColor)),
                0,
                spannableText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                AbsoluteSizeSpan(getTextSizePx((suffixTextStyle.textSize.toFloat())).toInt()),
                0,
                spannableText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText.setSpan(
                SpannableTypeface(suffixTextStyle.fontFamily.name, getTextTypeface(suffixTextStyle)),
                0,
                spannableText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textBuilder.append(spannableText)
        }

        textView.text = textBuilder
    }

    /**
     * Returns true when the value has any opening or closing tag whose name is not in the list.
     * For example, "<b>x</b><br/>" gives false and "<table>" or "<img src='x'>" gives true.
     */
    private fun isWebViewNeedForRichTextRendering(value: String): Boolean {
        val regex = Regex("</?(\\b(?!(div|span|a|b|i|u|br|p|s|strike|h1|h2|h3|h4|h5|h6|blockquote|del|big|small|em|cite|dfn|sup|sub)\\b))[^>]*>")
        return regex.containsMatchIn(value)
    }

    /**
     * Renders the text element as an HTML document in a non-scrolling, transparent CustomWebView
     * with JavaScript and DOM storage turned off. The document uses a wrapper div for alignment
     * and an inline-block span carrying the text style, with the prefix and suffix in their own
     * styled spans.
     */
    private fun getHtmlViewForTextElement(text: PageText): IView {
        val webView = CustomWebView(context)
        webView.setTag(R.id.elementInstance, text)
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        val settings = webView.settings
        settings.builtInZoomControls = false
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = false
        settings.domStorageEnabled = false
        // Outside list items, text zoom is fixed at 100 so that the system font-size setting does
        // not enlarge the HTML.
        if (!properties.isListItemView) {
            settings.textZoom = 100 // This is used to remove android's default scaling
        }

        val layoutParams =
            VirtualLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        setMarginsToParam(text, layoutParams)
        webView.layoutParams = layoutParams
        webView.webViewClient = WebViewClient()
        webView.setBackgroundColor(Color.TRANSPARENT)

        val alignment: String =
            when (text.textAlignment) {
                802 -> "center"
                803 -> "right"
                else -> "left"
            }

        // Only a SolidColor background goes into the inline style. Gradient or lookup fills become
        // transparent here.
        val color = text.bgColor

        val html = StringBuilder()
            .append("<html>")
            .append("<head>")
            .append("<style>")
            .append("#zmlTextElement a{")
            .append("text-decoration:none;")
            .append("color:" + ZMLUtil.getRGBColorString(properties.linkTextColor))
            .append("</style>")
            .append("</head>")
            .append("<body style='padding:0px;margin:0px;'>")
            .append(
                "<div id='zmlTextElement' style='text-align:" + alignment + ";max-width:100%;" +
                    "'>"
            )
            .append(
                "<span style='display:inline-block;text-align:inherit;" + getStyleString(text.textStyle,
                    if(color is SolidColor) color.color else Color.TRANSPARENT) + "'>"
            )

        if (text.prefixValue.isNotBlank()) {
            html.append(
                "<span style='" + getStyleString(
                    text.prefixTextStyle,
                    Color.TRANSPARENT
                ) + "'>"
            )
                .append(text.prefixValue)
                .append("</span>")
        }

        html.append(
            "<span>"
        )
            .append(text.value)
            .append("</span>")

        if (text.suffixValue.isNotBlank()) {
            html.append(
                "<span style='" + getStyleString(
                    text.suffixTextStyle,
                    Color.TRANSPARENT
                ) + "'>"
            )
                .append(text.suffixValue)
                .append("</span>")
        }

        html.append("</span>").append("</div>").append("</body>").append("</html>")
        val finalHTML = html.toString()
        // zmlHelper may load the HTML itself and return true. On false the builder loads it with a
        // null base URL. With no helper the WebView is returned without content.
        zmlHelper?.let {
            if (!it.doChangesAndLoadRichTextData(webView, finalHTML)) {
                webView.loadDataWithBaseURL(null, finalHTML, "text/html", "utf-8", null)
            }
        }
        return webView
    }

    /**
     * Converts a text style to inline CSS. For example, size 14 with bold and underline gives
     * "white-space:normal;font-size:14px;" followed by the colour if it is not transparent,
     * "text-decoration:underline;" and "font-weight:600;". A null style gives "".
     */
    private fun getStyleString(textStyle: TextStyle?, backgroundColor: Int): String {
        if(textStyle == null) {
            return ""
        }
        val style = StringBuilder()
            .append("white-space:normal;")
            .append("font-size:" + (textStyle.textSize) + "px;")
        if (ZMLUtil.isTransparentColor(textStyle.textColor).not()) style.append("color:" + ZMLUtil.getRGBColorString(textStyle.textColor) + ";")
        if (ZMLUtil.isTransparentColor(backgroundColor).not()) style.append("background-color:" + ZMLUtil.getRGBColorString(backgroundColor) + ";")
        if (textStyle.isUnderlineEnabled) style.append("text-decoration:underline;")
        if (textStyle.isUppercase) style.append("text-transform:uppercase;")
        if (textStyle.isItalic) style.append("font-style:italic;")
        if (textStyle.isBold) style.append("font-weight:600;")

        return style.toString()
    }

    /**
     * Only elements with an action are changed. The view is tagged is_action_present, gets a
     * rounded ripple layered above its current background, and on tap runs the action that
     * element.action holds at that moment.
     */
    private fun setOnClickForElement(element: PageElement, elementView: View?) {
        if (element.action != null && elementView != null) {
            elementView.setTag(R.id.is_action_present, true)
            var cornerRadius = Float.MAX_VALUE
            // Float.MAX_VALUE is passed through unconverted, so the ripple shape gets the largest
            // possible corner radius. Any other value is converted from dp.
            if (element.cornerRadius != Float.MAX_VALUE)
                cornerRadius = dpToPx(element.cornerRadius)

            // RoundRectShape takes eight radii, an x and y value for each of the four corners, all
            // set to the same value here.
            val cornerRadii = FloatArray(8)
            for (i in 0..7) {
                cornerRadii[i] = cornerRadius
            }
            val borderRadii = RoundRectShape(cornerRadii, null, null)
            val rippleDrawable =
                ZMLUtil.getRippleDrawable(null, borderRadii) as RippleDrawable
            val existedForeground = elementView.background

            // With no background the ripple is the only drawable. Otherwise the existing
            // background is kept underneath the ripple in a LayerDrawable.
            if (existedForeground == null)
                elementView.background = rippleDrawable
            else
                elementView.background =
                    LayerDrawable(arrayOf(existedForeground, rippleDrawable))

            elementView.setOnClickListener {
                val action = element.action ?: return@setOnClickListener
                // Action type 206 with non-empty contentString is handled locally as a plain-text
                // share chooser. Every other action, including 206 with empty content, is sent to
                // zmlHelper.
                if (206 == action.actionType
                    && TextUtils.isEmpty(action.contentString).not()
                ) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, action.contentString)
                    context.startActivity(
                        Intent.createChooser(
                            shareIntent,
                            context.getString(R.string.zml_action_shareusing)
                        )
                    )
                } else {
                    zmlHelper?.executePageAction(action)
                }
            }
        }
    }

    /**
     * Builds either an icon-font text view (imageType 901) or a RoundedImageView that is loaded
     * with Glide. The layout params, click handling, padding, placeholder tags and the
     * elementInstance tag are shared by both paths.
     */
    private fun getImageView(image: PageImage): IView {
        val layoutParams =
            VirtualLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        setWidthAndHeightToParams(image, layoutParams, properties.isListItemView)
        setMarginsToParam(image, layoutParams)
        val cornerRadius = dpToPx(image.cornerRadius)
        val imageView: IView
        val iconTextView: View

        val imageColor = image.color
        // For type 901 the value is a hexadecimal code point. It is prefixed with "&#x" and
        // decoded by ZMLUtil.fromHTML into the single glyph that the icon typeface draws.
        if (901 == image.imageType) {
            val customTextView = CustomTextView(context)
            imageView = customTextView
            iconTextView = customTextView
            customTextView.gravity = Gravity.CENTER
            customTextView.setTypeface(
                TypefaceManager.getIconTypeface(context, image.isSolidIcon)
            )
            customTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(image.iconSize))
            if (image.value.isNullOrEmpty().not())
                customTextView.text = ZMLUtil.fromHTML("&#x" + image.value)

            // Only a SolidColor tints the icon. A LookupColor is left for later dynamic
            // configuration, which is flagged below.
            if (imageColor is SolidColor) {
                customTextView.setTextColor(resolveColor(imageColor.color))
            }

            configureViewAppearance(image, iconTextView)
        } else {
            val imageViewInternal = RoundedImageView(context)
            imageView = imageViewInternal
            iconTextView = imageViewInternal
            imageViewInternal.scaleType = ImageView.ScaleType.CENTER_CROP
            imageViewInternal.setCornerRadius(cornerRadius)
            configureViewAppearance(image, imageViewInternal)
            // In list items a fixed-size image may be scaled down to fit. When either dimension is
            // not a fixed pixel size (WRAP_CONTENT or -3), the image keeps its aspect ratio with
            // adjustViewBounds and CENTER_INSIDE instead. No image is loaded in list-item mode.
            layoutParams.scaleIfWidthHeightExceeds = properties.isListItemView
            if (properties.isListItemView) {
                if (layoutParams.width < 0 || layoutParams.height < 0) {
                    imageViewInternal.adjustViewBounds = true
                    imageViewInternal.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    layoutParams.scaleIfWidthHeightExceeds = false
                }
            } else {
                val fileName = image.value
                if (fileName != null && fileName.isBlank().not()) {
                    var finalUrl: Any? = null
                    // Type 902 asks the host for a gallery download URL and falls back to the raw
                    // name. Type 903 asks the host to transform the URL and falls back to an
                    // encoded query. Any other type leaves finalUrl null and nothing is loaded.
                    if (902 == image.imageType) {
                        finalUrl = zmlHelper?.getGalleryImageDownloadURL(fileName) ?: fileName
                    } else if (903 == image.imageType) {
                        finalUrl = zmlHelper?.transformImageUrl(fileName)
                            ?: ZMLUtil.getUrlWithEncodedQuery(fileName)
                    }

                    val glideRequest: RequestManager = zmlHelper?.getGlideRequestManager() ?: ZMLUtil.getGlideInstance(context)

                    // Loads only a GlideUrl or a non-blank String. When both dimensions are
                    // positive pixels, Glide decodes at that size; otherwise it decodes at the
                    // original size. Both paths centre-crop.
                    if ((finalUrl is GlideUrl) || ((finalUrl is String) && finalUrl.isNotBlank())) {
                        val requestOptions = if (layoutParams.width > 0 && layoutParams.height > 0)
                            RequestOptions().override(layoutParams.width, layoutParams.height)
                                .centerCrop()
                        else
                            RequestOptions().override(
                                Target.SIZE_ORIGINAL,
                                Target.SIZE_ORIGINAL
                            )
                                .centerCrop()

                        glideRequest
                            .load(finalUrl)
                            .apply(requestOptions)
                            .into(imageViewInternal)
                    }
                }
            }
        }

        setOnClickForElement(image, iconTextView)
        iconTextView.layoutParams = layoutParams
        applyPadding(imageView, image)
        setFieldsTagToViewAndUpdateList(image.value, iconTextView)
        iconTextView.setTag(R.id.elementInstance, image)
        // Lookup colours are resolved per record later, so the view is flagged for dynamic
        // configuration.
        if (image.bgColor is LookupColor|| image.color is LookupColor){
            iconTextView.setTag(R.id.has_dynamic_view_configuration, true)
        }

        return imageView
    }

    /**
     * Picks the image source for a board record. Absolute http or https names go through
     * transformImageUrl. A relative name with a subdomain and board authParms becomes a media
     * download URL sized from the view's current layout params, or WRAP_CONTENT when there are
     * none. Anything else gives null, which clears the image.
     */
    internal fun loadBoardDataImageIntoView(board: PageBoard, imageView: View, subdomain: String?, fileName: String?) {
        val glideUrl: GlideUrl? = if (fileName == null) {
            null
        } else if (fileName.startsWith("https://") || fileName.startsWith("http://")) {
            zmlHelper?.transformImageUrl(fileName)
        } else if (subdomain != null && board.authParms != null) {
            zmlHelper?.getMediaDownloadUrl(subdomain, fileName, board.authParms!!, imageView.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT, imageView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            null
        }
        loadImageIntoView(imageView, glideUrl)
    }

    /**
     * A null URL clears any drawable the ImageView already shows. Views that are not ImageViews
     * are never loaded into. The size override follows the same positive-size rule as
     * getImageView.
     */
    private fun loadImageIntoView(imageView: View?, glideUrl: GlideUrl?) {
        if (glideUrl == null) {
            if (imageView is ImageView) {
                imageView.setImageDrawable(null)
            }
            return
        }
        val glideRequest: RequestManager = zmlHelper?.getGlideRequestManager() ?: ZMLUtil.getGlideInstance(context)

        val layoutParams = imageView?.layoutParams
        val requestOptions = if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0)
            RequestOptions().override(layoutParams.width, layoutParams.height)
                .centerCrop()
        else
            RequestOptions().override(
                Target.SIZE_ORIGINAL,
                Target.SIZE_ORIGINAL
            )
                .centerCrop()

        if (imageView is ImageView) {
            glideRequest
                .load(glideUrl)
                .apply(requestOptions)
                .into(imageView)
        }
    }

    /**
     * Builds a button as a centred CustomTextView at least 80dp wide. Removing the transformation
     * method keeps the text's own case, and uppercasing happens only when the style asks for it.
     */
    private fun getButtonView(button: PageButton): IView {
        val buttonView = CustomTextView(context)
        buttonView.minWidth = dpToPx(80).toInt()
        buttonView.gravity = Gravity.CENTER
        buttonView.transformationMethod = null // This is for removing the allcaps in android buttons

        val layoutParams =
            VirtualLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )//custom layout params
        setMarginsToParam(button, layoutParams)
        applyPadding(buttonView, button)

        // The background is painted before setOnClickForElement, which then layers the ripple
        // above it.
        configureViewAppearance(button, buttonView)
        buttonView.text = if (button.buttonTextStyle.isUppercase)
            button.buttonText.uppercase(Locale.getDefault())
        else
            button.buttonText
        buttonView.setTextColor(resolveColor(button.buttonTextStyle.textColor))
        buttonView.paint.isUnderlineText = button.buttonTextStyle.isUnderlineEnabled
        buttonView.setTypeface(getTextTypeface(button.buttonTextStyle))
        buttonView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getTextSizePx(button.buttonTextStyle.textSize.toFloat())
        )

        setOnClickForElement(button, buttonView)

        buttonView.layoutParams = layoutParams
        buttonView.setTag(R.id.elementInstance, button)
        return buttonView
    }

    /**
     * Only embeds of type "form" or "report" ask zmlHelper for a view. Other types, or a null
     * helper result, leave an empty container with the white fallback fill.
     */
    private fun getEmbedView(embed: PageEmbed): IView {
        val embedType = embed.type

        val mainContainer = CustomLinearLayout(context)
        val mainContainerParam =
            VirtualLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mainContainer.layoutParams = mainContainerParam
        configureViewAppearance(embed, mainContainer, Color.WHITE)

        mainContainer.id = getViewID()

        var view: View? = null
        if (embedType == "form" || embedType == "report") {
            zmlHelper?.let {
                view = (it).getEmbedView(embed)
            }
        }
        if (view != null) {
            mainContainer.addView(view)
            // The elementInstance tag is set only when an embed view exists. Related-element
            // refresh finds PageEmbed containers through this tag and forwards them to
            // refreshEmbedView.
            mainContainer.setTag(R.id.elementInstance, embed)
        }

        return mainContainer
    }

    /**
     * Builds an HTML or URL snippet. Host-supplied views are preferred and WebViews are the
     * fallback. Only host-supplied views are tagged externalContentView, and that tag is what
     * onPreRefresh receives during a related-element refresh.
     */
    private fun getSnippetView(snippet: PageSnippet): IView {
        val mainContainer = getElementContainer(snippet)
        mainContainer.clipChildren = true

        var externalContentView = true
        var view: View? = null

        // Type 100 means inline HTML. The host gets a new viewId first, and htmlContent is loaded
        // into a plain WebView only if the host returns nothing.
        if (snippet.type == 100) {
            zmlHelper?.let {
                view = it.getHTMLSnippetView(snippet, ++viewId)
            }
            if (view == null && TextUtils.isEmpty(snippet.htmlContent).not()) {
                val webView = ZMLUtil.getWebView(ViewGroup.LayoutParams.WRAP_CONTENT, context, zmlHelper)
                webView.loadDataWithBaseURL(null, snippet.htmlContent, "text/html", "utf-8", null)
                webView.id = getViewID()
                externalContentView = false
                view = webView
            }
        } else if (TextUtils.isEmpty(snippet.url).not()) {
            val url = snippet.url
            val uri = Uri.parse(url)
            // A blank width means MATCH_PARENT and a blank height means 200dp. Both strings are
            // otherwise parsed by ZMLUtil.stringToPX with the same defaults. The width is used
            // only in the host call.
            val embedWidth = if (TextUtils.isEmpty(snippet.width))
                ViewGroup.LayoutParams.MATCH_PARENT
            else
                ZMLUtil.stringToPX(snippet.width, ViewGroup.LayoutParams.MATCH_PARENT)
            val embedHeight = if (TextUtils.isEmpty(snippet.height))
                ZMLUtil.dpToPx(200)
            else
                ZMLUtil.stringToPX(snippet.height, ZMLUtil.dpToPx(200))
            // A null host fails this check. URLs whose host contains youtube.com are wrapped in a
            // full-width iframe at embedHeight rather than loaded directly.
            if (uri.host?.contains("youtube.com", ignoreCase = true) == true) {
                val html = "<html><body><iframe width=\"100%\" height=\"$embedHeight\" src=\"$url\" " +
                    "frameborder=\"0\" allowfullscreen></iframe></body></html>"
                val webView = ZMLUtil.getWebView(embedHeight, context, zmlHelper)
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                externalContentView = false
                view = webView
            } else {
                zmlHelper?.let {
                    view = (it).getEmbedView(url, embedWidth, embedHeight)
                }
                if (view == null) {
                    val webView = ZMLUtil.getWebView(embedHeight, context, zmlHelper)
                    view = webView
                    webView.loadUrl(url)
                    externalContentView = false
                }
            }
        }
        if (view != null) {
            mainContainer.addView(view)
            if (externalContentView) {
                mainContainer.setTag(R.id.externalContentView, view)
            }
        }
        mainContainer.setTag(R.id.elementInstance, snippet)
        return mainContainer
    }

    /**
     * Builds a gauge. Types 1 and 2 draw a needle, type 3 draws coloured ranges, type 4 uses the
     * plain circle style and type 5 draws a line gauge. Any other type shows the common error text
     * in the container instead.
     */
    private fun getGaugeView(page: ZMLPage?, gauge: PageGauge): IView {
        val mainContainer = getElementContainer(gauge)
        mainContainer.setTag(R.id.elementInstance, gauge)
        configureViewAppearance(gauge, mainContainer, page?.bgColor ?: Color.WHITE)

        val gaugeView: AbstractGaugeView? = when (gauge.gaugeType) {
            1 -> {
                val dial = CircleGaugeView(context)
                dial.gaugeType = 1
                val indicator: BaseIndicator = NeedleIndicator()
                indicator.indicatorColor = gauge.needleColor
                dial.indicator = indicator
                dial
            }

            2 -> {
                val halfDoughnut = CircleGaugeView(context)
                halfDoughnut.gaugeType = 2
                val indicator: BaseIndicator = NeedleIndicator()
                indicator.indicatorColor = gauge.needleColor
                // Only type 2 sets indicatorHeight, to 1f. Type 1 keeps the indicator's own
                // default height.
                indicator.indicatorHeight = 1f
                halfDoughnut.indicator = indicator
                halfDoughnut
            }

            3 -> {
                val doughnut = CircleGaugeView(context)
                doughnut.setRanges(gauge.ranges)
                doughnut.gaugeType = 3
                doughnut
            }

            4 -> {
                val doughnutWithOutScaleMax = CircleGaugeView(context)
                doughnutWithOutScaleMax.gaugeType = 4
                doughnutWithOutScaleMax
            }

            5 -> {
                val progressBar = LineGaugeView(context)
                progressBar.lineGaugeType = 1
                // A line gauge on a stacked page gets at least 200dp of height.
                if (page?.layoutType == "stacked") {
                    val gaugeHeight: Int = dpToPx(200).toInt()
                    progressBar.minimumHeight = gaugeHeight
                }
                progressBar
            }

            else -> null
        }

        if (gaugeView != null) {
            gaugeView.typefaceProvider = this
            gaugeView.filledColor = gauge.filledColor
            gaugeView.nonFilledColor = gauge.nonFilledColor
            // The scale always starts at 0 and ends at the gauge's maximumValue.
            gaugeView.minValue = 0.0
            gaugeView.maxValue = gauge.maximumValue
            gaugeView.formattedProgressValue = gauge.formattedProgressValue
            gaugeView.progressValue = gauge.progressValue
            gaugeView.targetValue = gauge.targetValue
            // A negative targetValue means no target marker is drawn.
            gaugeView.isDrawTargetValue = if (gauge.targetValue >= 0) true else false
            gaugeView.valueTextStyle = gauge.progressValueStyle
            gaugeView.targetValueTextStyle = gauge.targetValueStyle
            gaugeView.minmaxValueTextStyle = gauge.minMaxValueStyle
            gaugeView.targetMarkerColor = gauge.targetMarkerColor
            gaugeView.displayName = gauge.displayName
            gaugeView.formattedTargetValue = gauge.formattedTargetValue
            gaugeView.formattedMaxValue = gauge.formattedMaximumValue
            val gaugeViewPadding = dpToPx(20f).toInt()
            val pxValue = dpToPx(3f).toInt()
            // The padding is 20dp on each side, but the bottom is 3dp smaller.
            gaugeView.setPadding(
                gaugeViewPadding,
                gaugeViewPadding,
                gaugeViewPadding,
                gaugeViewPadding - pxValue
            )
            mainContainer.addView(gaugeView)
            // The animation starts after the view is added, with every value already set.
            gaugeView.animateValue()
        } else {
            val gaugeErrorMessage = context.getString(R.string.commonerror_erroroccured)
            mainContainer.addView(getErrorMessageTextView(gaugeErrorMessage))
        }
        return mainContainer

    }

    /**
     * Builds a chart container: an optional filter icon bar, then the chart WebView, at a fixed
     * height. Tapping the container opens the chart in ChartBottomSheetFragment.
     */
    private fun getChartView(chart: PageChart): IView {
        val mainContainer = getElementContainer(chart)
        mainContainer.setTag(R.id.elementInstance, chart)
        mainContainer.orientation = LinearLayout.VERTICAL
        configureViewAppearance(chart, mainContainer, zmlPage?.bgColor ?: Color.WHITE)
        // When ZMLUtil.stringToInt returns the WRAP_CONTENT default, the height is 344dp.
        // Otherwise the number is taken as dp, so "300" becomes dpToPx(300).
        val height = run {
            var initialHeight = ZMLUtil.stringToInt(chart.height, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (initialHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
                initialHeight = dpToPx(344).toInt()
            } else {
                initialHeight = dpToPx(initialHeight).toInt()
            }
            initialHeight
        }

        if(chart.isFilterAvailable){
            mainContainer.addView(ChartUtil.getFilterIconLayout(chart, context, properties, zmlHelper))
        }
        mainContainer.addView(ChartUtil.getChartWebView(false, chart, context, zmlHelper))
        // getElementContainer always sets layout params, so the height can be assigned directly.
        mainContainer.layoutParams.height = height

        mainContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bottomSheetFragment: DialogFragment = ChartBottomSheetFragment.getInstance(this@LayoutBuilder, chart, context, properties, zmlHelper)
                val supportFragmentManager = zmlHelper?.getSupportFragmentManager()!!
                bottomSheetFragment.show(supportFragmentManager, "ChartBottomSheetFragment")
            }
        })

        return mainContainer
    }

    /**
     * Builds a widget as a WebView inside a container. The height defaults to 400dp and the number
     * is otherwise taken as dp. Link navigation is sent through handleWidgetJSRequest, and a
     * JavaScript bridge named "zcMobileWidget" is added before the widget URL loads.
     */
    private fun getWidgetView(widget: PageWidget, canFocusWidget: Boolean = false): IView {
        val mainContainer = getElementContainer(widget)
        // Applying the height of the WEB VIEW
        val heightInt = ZMLUtil.stringToInt(widget.height, ViewGroup.LayoutParams.WRAP_CONTENT)
        val height = if (heightInt == ViewGroup.LayoutParams.WRAP_CONTENT) {
            dpToPx(400).toInt()
        } else {
            dpToPx(heightInt).toInt()
        }

        val webView = ZMLUtil.getWebView(ViewGroup.LayoutParams.MATCH_PARENT, context, zmlHelper)
        if(canFocusWidget){
            webView.requestFocus()
        }
        // Both shouldOverrideUrlLoading overloads are overridden, so the string form and the
        // WebResourceRequest form both reach the same handler.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (handleWidgetJSRequest(view, url)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                if (handleWidgetJSRequest(view, request.url.toString())) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        val cookieManager = CookieManager.getInstance()
        // Third-party cookies are accepted for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
        if(ZMLUtil.IS_DEBUG_MODE){
            val httpsRepalceBaseURL = widget.widgetUrl
        }

        // WebView remote debugging is a process-wide setting and follows ZMLUtil.IS_DEBUG_MODE on
        // every widget build.
        WebView.setWebContentsDebuggingEnabled(ZMLUtil.IS_DEBUG_MODE)

        // Used for communication between WebView and Native
        val jsInterface = JSWidgetInterface(webView, zmlHelper)
        // The interface must be added before loadUrl so that the page's scripts can see
        // zcMobileWidget.
        webView.addJavascriptInterface(jsInterface, "zcMobileWidget")
        // With false, only the in-memory cache is cleared and files on disk are kept.
        webView.clearCache(false)
        webView.loadUrl(widget.widgetUrl)

        mainContainer.addView(webView)
        mainContainer.layoutParams.height = height

        return mainContainer
    }

    /**
     * Returns true only when zmlHelper handled the URL. A WebView that is not a CustomWebView, a
     * null helper or a thrown exception all give false, which lets the WebView load the URL
     * itself.
     */
    private fun handleWidgetJSRequest(view: WebView, url: String): Boolean {
        if (ZMLUtil.IS_DEBUG_MODE) {
        }
        try {
            if (view is CustomWebView) {
                return  zmlHelper?.handleJSWidgetRequest(view,url) ?: false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * The container gets the fill, border and shadow. hasSearchView stops it from getting the
     * background image, which is applied to the inner SearchElementLayout together with the
     * overlay.
     */
    private fun getSearchView(page: ZMLPage?, search: PageSearch): IView {
        val mainContainer = getElementContainer(search)
        val searchView = SearchElementLayout(context, search, this, page?.bgColor)
        configureViewAppearance(search, mainContainer, color = page?.bgColor ?: Color.WHITE, hasSearchView = true)
        searchView.layoutParams =
            VirtualLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        val backgroundImage = search.backgroundImage
        if (backgroundImage != null) {
            setBackgroundImageToElementView(backgroundImage, searchView)
        }
        if (ZMLUtil.isTransparentColor(search.overlayColor).not()) {
            searchView.setOverlayColor(search.overlayColor)
        }
        searchView.searchQueryListener = SearchQueryListenerImpl(search, this)
        mainContainer.addView(searchView)
        mainContainer.setTag(R.id.elementInstance, search)
        return mainContainer
    }

    /**
     * Returns null when there is no helper or the helper returns no viewer view, so the parent
     * leaves the viewer out.
     */
    private fun getViewerLayout(viewer: Viewer): IView? {
        val mainContainer = getElementContainer(viewer)
        val viewerView = zmlHelper?.getViewerLayout(viewer, mainContainer)

        if (viewerView != null) {
            mainContainer.addView(viewerView)
            mainContainer.setTag(R.id.externalContentView, viewerView)
            mainContainer.setTag(R.id.elementInstance, viewer)
            return mainContainer
        }

        return null
    }

    /**
     * Builds a board: a white loader host containing a weighted content container, which holds an
     * optional header panel and then a card view. The card view holds either the board list or an
     * error message.
     */
    private fun getBoardView(page: ZMLPage?, board: PageBoard): IView {
        val mainContainer = ZMLElementLayout(context)
        mainContainer.setTag(R.id.elementInstance, board)

        mainContainer.orientation = 101
        mainContainer.layoutParams = VirtualLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val loaderView = getContentLoader(View.GONE)
        mainContainer.addView(loaderView as IView)
        // The fill is white, or its dark-theme form when isDarkTheme is set.
        mainContainer.setBackgroundColor(resolveColor(Color.WHITE))

        // layout container to store the board header panel and board list layout views
        val boardLayoutContainer = ZMLElementLayout(context)
        val boardLayoutContainerParams = VirtualLayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        boardLayoutContainerParams.weight = 100f
        // Element width and height can replace the default width 0 with weight 100 before the
        // params are attached.
        setWidthAndHeightToParams(board, boardLayoutContainerParams)
        if(page != null) {
            configureViewAppearance(board, boardLayoutContainer, page.bgColor)
        } else {
            configureViewAppearance(board, boardLayoutContainer)
        }
        applyPadding(boardLayoutContainer, board)
        boardLayoutContainer.orientation = 100
        boardLayoutContainer.layoutParams = boardLayoutContainerParams

        board.headerPanel?.let {headerPanel ->
            getPanelLayout(page, headerPanel, ViewGroup.LayoutParams.WRAP_CONTENT, Color.TRANSPARENT).let {
                boardLayoutContainer.addView(it as IView)
            }
        }

        board.boardLayout?.let {boardLayout ->
            val boardLayoutContainerParent = CustomLinearLayout(context)
            boardLayoutContainerParent.layoutParams = VirtualLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

            boardLayoutContainerParent.orientation = LinearLayout.VERTICAL
            boardLayoutContainerParent.gravity = Gravity.CENTER_HORIZONTAL
            boardLayoutContainerParent.clipChildren = false
            boardLayoutContainerParent.clipToPadding = false

            val boardLayoutContainerCardView = ZMLElementLayout(context)
            boardLayoutContainerCardView.layoutParams = VirtualLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

            configureViewAppearance(boardLayout, boardLayoutContainerCardView)

            boardLayoutContainerCardView.addView(boardLayoutContainerParent as IView)

            // If record/data not available, show no data error message to user.
            if (board.records.isNotEmpty()) {
                if (boardLayout.boardItem.childCount > 0) {
                    boardLayoutContainerParent.addView(getBoardListLayout(page, board))
                } else {
                    val errorMessage = context.getString(R.string.board_layout_error)
                    boardLayoutContainerParent.addView(getErrorMessageTextView(errorMessage, 64))
                }
            } else {
                val errorMessage = context.getString(R.string.board_no_data_error)
                boardLayoutContainerParent.addView(getErrorMessageTextView(errorMessage, 64))
            }

            boardLayoutContainer.addView(boardLayoutContainerCardView as IView)
        }

        mainContainer.addView(boardLayoutContainer as IView)
        return mainContainer
    }

    /**
     * Builds the RecyclerView for board records. Carousel boards scroll in one flex row with
     * insets from decorations. Other boards use a grid whose span count depends on the device,
     * with gap decorations between items.
     */
    private fun getBoardListLayout(page: ZMLPage?, board: PageBoard): View {
        val list = CustomRecyclerView(context)
        val boardLayout = board.boardLayout
        val item = boardLayout?.boardItem
        val layoutParams = VirtualLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        list.setLayoutParams(layoutParams)

        list.clipToPadding = false
        list.clipChildren = false

        // A missing itemGap gives 0 spacing.
        val spaceBetweenBoards = boardLayout?.itemGap?.let { dpToPx(it).toInt() } ?: 0
        val padding = Rect()
        padding.setEmpty()

        if(boardLayout != null) {
            padding.left = dpToPx(boardLayout.paddingLeft).toInt()
            padding.top = dpToPx(boardLayout.paddingTop).toInt()
            padding.right = dpToPx(boardLayout.paddingRight).toInt()
            padding.bottom = dpToPx(boardLayout.paddingBottom).toInt()
        }

        // In a carousel, the top and bottom padding become margins and the left and right padding
        // go to the item decoration, so the list itself has no padding.
        if (board.displayType == PageBoard.DisplayType.CAROUSEL) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.topMargin = padding.top
            layoutParams.bottomMargin = padding.bottom
            val carouselLayoutManager = CarouselBoardLayoutManager(list.context)
            carouselLayoutManager.setFlexDirection(FlexDirection.ROW)
            carouselLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
            carouselLayoutManager.setFlexWrap(FlexWrap.NOWRAP)
            if (item != null) {
                carouselLayoutManager.maxItemWidth =
                    ZMLUtil.findOptimalWidthForPanel(list.context, item)
                // The end inset is the gap plus 15dp, added to the carousel's end.
                carouselLayoutManager.endInset = spaceBetweenBoards + dpToPx(15).toInt()
            }
            list.setLayoutManager(carouselLayoutManager)
            list.addItemDecoration(
                CarouselFlexItemDecoration(
                    spaceBetweenBoards,
                    1,
                    padding.left,
                    padding.right
                )
            )
        } else {
            list.setPadding(padding.left, padding.top, padding.right, padding.bottom)
            val isTablet = ZMLUtil.isTablet(list.context)
            // Phones show at most two columns. For example, itemsPerRow 4 gives a span count of 4
            // on a tablet and 2 on a phone.
            val spanCount = if (isTablet) board.itemsPerRow else kotlin.math.min(board.itemsPerRow, 2)
            list.setLayoutManager(BoardGridLayoutManager(spanCount, list.context))
            list.addItemDecoration(
                GridSpaceItemDecoration(
                    spaceBetweenBoards,
                    spanCount,
                    false,
                    1
                )
            )
        }
        val boardItemCallback = BoardItemAdapterHelper(item, this, page, board)
        val boardsAdapter = BoardsAdapter(board, boardItemCallback)
        list.setAdapter(boardsAdapter)
        return list
    }

    /**
     * Returns a full-width CustomLinearLayout with wrap-content height. By default its first child
     * is a hidden content loader, which the refresh methods find by id R.id.contentLoader.
     */
    private fun getElementContainer(element: PageElement, showLoader: Boolean = true, height: Int = ViewGroup.LayoutParams.MATCH_PARENT): CustomLinearLayout {
        val mainContainer = CustomLinearLayout(context)
        val mainContainerParam =
            VirtualLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mainContainer.layoutParams = mainContainerParam

        if(showLoader) {
            mainContainer.addView(getContentLoader(View.GONE))
        }
        return mainContainer
    }

    /**
     * Columns and rows start from type-based sizes with -3 heights, which is the value
     * setWidthAndHeightToParams writes for "fill". Their default gravities are 110 and 120. Other
     * elements start from the view's defaults. Explicit width, height and margins then replace
     * these values.
     */
    private fun setLayoutParamsToView(element: PageElement?, elementView: IZMLViewGroup?) {
        if (element == null || elementView == null) {
            return
        }

        // Column type 5 wraps its width and every other column matches the parent's width.
        val layoutParams = if (element is PageColumn) {
            val layoutParams = if (element.elementType == 5) VirtualLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                -3
            ) else VirtualLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                -3
            )
            layoutParams.hGravity = getHGravity(element.hAlignInternal, 110)
            layoutParams.vGravity = getVGravity(element.vAlignInternal, 120)
            layoutParams
        } else if (element is PageRow) {
            // Row type 1 matches the parent's width. Other rows wrap in both dimensions.
            val layoutParams = if (element.elementType == 1) VirtualLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                -3
            ) else VirtualLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.hGravity = getHGravity(element.hAlignInternal, 110)
            layoutParams.vGravity = getVGravity(element.vAlignInternal, 120)
            layoutParams
        } else {
            elementView.getDefaultLayoutParams()
        }

        setWidthAndHeightToParams(element, layoutParams)
        setMarginsToParam(element, layoutParams)


        elementView.setLayoutParams(layoutParams!!)
    }

    private fun setMarginsToParam(element: PageElement, layoutParams: ViewGroup.MarginLayoutParams?) {
        layoutParams!!.setMargins(
            dpToPx(element.marginLeft).toInt(), dpToPx(element.marginTop).toInt(),
            dpToPx(element.marginRight).toInt(), dpToPx(element.marginBottom).toInt()
        )
    }

    /**
     * Maps "auto" to WRAP_CONTENT and "fill" to -3. A trailing "%" gives width 0 with the parsed
     * number as the weight, and any other string is converted from dp. An empty or null value
     * leaves that dimension unchanged.
     */
    private fun setWidthAndHeightToParams(
        element: PageElement?, layoutParams: VirtualLayoutParams?,
        isListItemView : Boolean = false
    ) {
        if (element == null || layoutParams == null) return

        val width = element.width
        if (TextUtils.isEmpty(width).not()) {
            if ("auto".equals(width, ignoreCase = true)) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            } else if ("fill".equals(width, ignoreCase = true)) {
                layoutParams.width = -3
            } else if (width!!.endsWith("%")) {
                layoutParams.width = 0
                layoutParams.weight = ZMLUtil.stringToFloat(width, 0f)
            } else {
                layoutParams.width = dpToPx(width).toInt()
            }
        }

        val height = element.height
        if (TextUtils.isEmpty(height).not()) {
            if ("auto".equals(height, ignoreCase = true)) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else if ("fill".equals(height, ignoreCase = true)) {
                layoutParams.height = -3
            } else if (isListItemView && height!!.endsWith("%")) {
                return
            } else {
                layoutParams.height = dpToPx(height).toInt()
            }
        }
    }

    /**
     * Only rounded elements are changed. With a shadow, clipping moves to a new inner layout, so
     * the outer background, which paints the shadow, is not clipped. Without a shadow, the element
     * clips itself to a rounded outline.
     */
    private fun configureElementBorder(element: PageElement, elementContainer: ZMLElementLayout, orientation: Int): IZMLViewGroup {
        var modifiedParentLayout: IZMLViewGroup? = null
        if (element.cornerRadius > 0.0f) {
            if (element.shadow != null) {
                val newParentLayout = ZMLElementLayout(context)
                newParentLayout.clipChildren = false
                newParentLayout.setClipToPadding(false)
                newParentLayout.setClipToOutline(true)
                newParentLayout.orientation = orientation
                newParentLayout.setLayoutParams(
                    VirtualLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                newParentLayout.background = CustomDrawable(dpToPx(element.cornerRadius))
                elementContainer.addView(newParentLayout as IView)
                modifiedParentLayout = newParentLayout
            } else {
                // An existing painted background already carries the corner radius, so a bare
                // rounded drawable is created only when none exists, giving the outline its shape.
                if (elementContainer.background == null) {
                    val drawable = CustomDrawable(dpToPx(element.cornerRadius))
                    elementContainer.setBackground(drawable)
                }
                elementContainer.setClipToOutline(true)
            }
        }
        val parentFinal = modifiedParentLayout ?: elementContainer
        return parentFinal
    }

    /**
     * Collects fill, border and shadow painters into one CustomDrawable with the element's corner
     * radius, then applies any background image. If no painter applies, the view's background is
     * left unchanged.
     */
    internal fun configureViewAppearance(
        element: PageElement?,
        view: View?,
        color: Int? = null,
        dspZMLBGColor: Int? = null,
        hasSearchView: Boolean = false
    ) {
        if (element == null || view == null) return

        val painters: MutableList<Painter> = mutableListOf()

        // Add fill painter
        val colorValue = element.bgColor
        val cornerRadius = dpToPx(element.cornerRadius)
        when (colorValue) {
            is Gradient -> {
                // Gradient colours are resolved for the dark theme, and the stops and angle are
                // kept.
                val gradient = Gradient(
                    resolveColor(colorValue.colors),
                    colorValue.stops,
                    colorValue.angle
                )
                painters.add(LinearGradientPainter(gradient))
            }

            is SolidColor -> {
                // A fully transparent SolidColor uses the caller's fallback colour when one is
                // given. Otherwise the solid colour itself is painted.
                if (colorValue.isFullyTransparent && color != null) {
                    painters.add(FillPainter(resolveColor(color)))
                } else {
                    painters.add(FillPainter(resolveColor(colorValue.color)))
                }
            }

            is LookupColor -> {
                // Lookup colours depend on data, so they paint the dspZMLBGColor given by the
                // caller or stay transparent.
                if(dspZMLBGColor != null) {
                    painters.add(FillPainter(resolveColor(dspZMLBGColor)))
                }
                else {
                    painters.add(FillPainter(Color.TRANSPARENT))
                }
            }

            else -> if (color != null) {
                painters.add(FillPainter(resolveColor(color)))
            }
        }

        // Add border painter
        val borderWidth = element.borderWidth
        // A border is painted only when at least one side is wider than 0 and the colour is not
        // transparent.
        if (borderWidth != null && isBorderVisible(element)) {
            if (ZMLUtil.isTransparentColor(element.borderColor).not()) {
                painters.add(
                    BorderPainter(
                        resolveColor(element.borderColor),
                        dp(borderWidth, context),
                        cornerRadius
                    )
                )
            }
        }

        val shadow = element.shadow
        when (shadow) {
            is CustomShadow -> {
                val offsetX = dpToPx(shadow.offsetX)
                val offsetY = dpToPx(shadow.offsetY)
                val blurRadius = dpToPx(shadow.blurRadius)
                val shadowPainter =
                    ShadowPainter(offsetX, offsetY, blurRadius, shadow.color, cornerRadius)
                painters.add(shadowPainter)
            }

            is PresetShadow -> {
                // A preset shadow uses no horizontal offset, a vertical offset of half the
                // elevation and a blur equal to the elevation. For example, elevation 4 gives a
                // 2dp offset and a 4dp blur, in the default shadow colour.
                val shadowPainter = ShadowPainter(0f, dpToPx(shadow.elevation * 0.5f), dpToPx(shadow.elevation), ContextCompat.getColor(context, R.color.default_shadow_color), cornerRadius)
                painters.add(shadowPainter)
            }

            null -> {}
        }

        if (painters.isNotEmpty()) {
            val backgroundDrawable = CustomDrawable(cornerRadius)
            painters.forEach { painter ->
                backgroundDrawable.addPainter(painter)
            }
            view.background = backgroundDrawable
        }

        // The background image is loaded after the background is set, because its target receives
        // view.background as the drawable to combine with.
        if(hasSearchView.not()) {
            val backgroundImage = element.backgroundImage
            if (backgroundImage != null) {
                setBackgroundImageToElementView(backgroundImage, view)
            }
        }
    }

    /**
     * Builds a single-line, ellipsized title. The top padding is 8dp on card pages and 16dp
     * otherwise. When hasVisibleTitleView is true the title is INVISIBLE but still takes up its
     * space.
     */
    internal fun getElementTitleView(page: ZMLPage?, columnTitle: Title, hasVisibleTitleView: Boolean): IView {
        val columnTitleView = CustomTextView(context)
        val p2 = VirtualLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        columnTitleView.id = R.id.elementTitle
        columnTitleView.isSingleLine = true
        columnTitleView.ellipsize = TextUtils.TruncateAt.END
        columnTitleView.layoutParams = p2
        columnTitleView.text = columnTitle.title
        columnTitleView.setTextColor(columnTitle.textStyle.textColor)
        columnTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSizePx(columnTitle.textStyle.textSize.toFloat()))
        columnTitleView.setTypeface(getTextTypeface(columnTitle.textStyle))
        columnTitleView.setPadding(
            dpToPx(6).toInt(),
            if (isCardView(page)) dpToPx(8).toInt() else dpToPx(16).toInt(),
            dpToPx(6).toInt(),
            dpToPx(8).toInt()
        )
        if (hasVisibleTitleView) {
            columnTitleView.visibility = View.INVISIBLE
        } else {
            columnTitleView.visibility = View.VISIBLE
        }
        return columnTitleView
    }

    /**
     * Returns a full-size frame, white or its dark-theme form, with a centred 30dp ProgressBar.
     * Refresh code shows or hides it through R.id.contentLoader.
     */
    private fun getContentLoader(loaderVisibility: Int): View {
        val loaderLayout = CustomFrameLayout(context)
        loaderLayout.setBackgroundColor(resolveColor(Color.WHITE))
        loaderLayout.id = R.id.contentLoader

        val progressBar = ProgressBar(context)
        val progressBarSize = dpToPx(30).toInt()

        val progressBarParams = FrameLayout.LayoutParams(progressBarSize, progressBarSize)
        progressBarParams.gravity = Gravity.CENTER
        progressBar.layoutParams = progressBarParams
        loaderLayout.addView(progressBar)

        val param =
            VirtualLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        loaderLayout.layoutParams = param
        loaderLayout.visibility = loaderVisibility
        return loaderLayout
    }

    /**
     * Blank text is ignored. Text containing "${...}" or "{{...}}" is stored, HTML-decoded, under
     * field_names_tag. The view's plain tag becomes a nanoTime string that is appended to
     * fieldTags for the enclosing panel, and the view is flagged for dynamic configuration.
     */
    private fun setFieldsTagToViewAndUpdateList(textString: String?, elementView: View) {
        if (textString.isNullOrBlank())
            return

        val hasFieldPlaceHolder = containsFieldPlaceHolder(textString)
        val hasBoardPlaceHolder = containsBoardDataPlaceHolder(textString)

        if (hasFieldPlaceHolder || hasBoardPlaceHolder) {
            elementView.setTag(R.id.field_names_tag, ZMLUtil.fromHTML(textString))

            // NO I18N
            // System.nanoTime() is used as a unique tag key for the view
            val timeStamp = java.lang.Long.toString(System.nanoTime())
            elementView.tag = timeStamp
            fieldTags.add(timeStamp) // NO I18N

            //Board textView or imageView has dynamic text string in it.
            elementView.setTag(R.id.has_dynamic_view_configuration, true)
        }
    }

    /**
     * Example: "${name}" gives true. "${name" and "}${x" give false, because the "}" must come
     * after the first "${".
     */
    private fun containsFieldPlaceHolder(textString: String): Boolean {
        val startIndex = textString.indexOf("\${", 0)
        return startIndex != -1 && textString.indexOf("}", startIndex + 2) != -1
    }

    /**
     * Example: "{{id}}" gives true and "{{id}" gives false. The closing pair is searched only
     * after the first opening pair.
     */
    private fun containsBoardDataPlaceHolder(textString: String): Boolean {
        val startIndex = textString.indexOf("{{", 0)
        return startIndex != -1 && textString.indexOf("}}", startIndex + 2) != -1
    }

    /**
     * Shows a broken-element icon that opens a tooltip on tap. The message is errorMsg, or the
     * common error string when that is null. When a connection link name is present, a clickable
     * "manage connection" link is appended.
     */
    private fun getErrorView(context: Context, errorMsg: String?, connectionLinkName: String?): IView {
        var modifiedErrorMessage: CharSequence? = errorMsg
        val customImageView = CustomImageView(context)
        customImageView.layoutParams = VirtualLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        customImageView.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_broken_element
            )
        )
        val errorTooltip = Tooltip.create(context)
            .setMessageTypeface(
                getTextTypeface(
                    context,
                    FontInfo(FontFamily.DEFAULT, FontStyle.REGULAR)
                ) ?: Typeface.DEFAULT
            )

        // The tooltip sits 3dp above the content and may shift at most 20dp sideways.
        errorTooltip.setTooltipElevation(dpToPx(3f).toInt())
        errorTooltip.maxXOffset = dpToPx(20f).toInt()

        if (connectionLinkName != null) {
            modifiedErrorMessage = addManageConnection(errorMsg!!, connectionLinkName, errorTooltip)
        }

        if (modifiedErrorMessage == null) {
            modifiedErrorMessage = context.resources.getString(R.string.commonerror_erroroccured)
        }
        errorTooltip.withMessage(modifiedErrorMessage)

        customImageView.setOnClickListener {
            errorTooltip.show(customImageView)
        }

        return customImageView
    }

    /**
     * Appends a space and the manage-connection label, then makes the label black and clickable. A
     * tap passes the link name to zmlHelper and closes the tooltip. The label is drawn underlined,
     * in black on white.
     */
    private fun addManageConnection(errorMsg: String, connectionLinkName: String, errorTooltip: Tooltip): Spannable {
        val spannableStringBuilder = SpannableStringBuilder(errorMsg)
        spannableStringBuilder.append(" ")
        val hyperlinkTextStartPoint = spannableStringBuilder.length
        val manageConnectionString = context.getString(R.string.manage_connection)
        spannableStringBuilder.append(manageConnectionString)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.BLACK),
            hyperlinkTextStartPoint,
            spannableStringBuilder.length,
            0
        )

        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                zmlHelper?.handleConnectionError(context, connectionLinkName)
                errorTooltip.dismiss()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.bgColor = Color.WHITE
                ds.color = Color.BLACK
            }
        }, hyperlinkTextStartPoint, spannableStringBuilder.length, 0)
        return spannableStringBuilder
    }

    /**
     * Builds a centred error text in the error colour at 16sp with the default font. minHeight is
     * in dp and defaults to 200, while boards pass 64.
     */
    private fun getErrorMessageTextView(message: String, minHeight: Int = 200): TextView {
        val elementErrorMessageTextView = CustomTextView(context)
        val fontErrorStyleTextColor = ContextCompat.getColor(context, R.color.error_message_text_color)
        elementErrorMessageTextView.setTextColor(fontErrorStyleTextColor)

        val layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        elementErrorMessageTextView.layoutParams = layoutParams
        elementErrorMessageTextView.minimumHeight = dpToPx(minHeight).toInt()
        elementErrorMessageTextView.gravity = Gravity.CENTER
        elementErrorMessageTextView.text = message
        elementErrorMessageTextView.setTextSize(16f)

        val defaultFont = FontInfo(FontFamily.DEFAULT, FontStyle.REGULAR)
        val fontTypeface = getTextTypeface(context, defaultFont)

        elementErrorMessageTextView.typeface = fontTypeface
        elementErrorMessageTextView.setPadding(dpToPx(16).toInt(), dpToPx(16).toInt(), dpToPx(16).toInt(), dpToPx(17).toInt())
        return elementErrorMessageTextView
    }

    /**
     * Does nothing in list items or for a blank value. Type 50031 goes through the host's gallery
     * URL, type 50032 through the host's URL transform or an encoded query, and any other type
     * uses the raw value. The bitmap is loaded into a target built with the view's current
     * background.
     */
    private fun setBackgroundImageToElementView(backgroundImage: BackgroundImage, view: View) {
        if (properties.isListItemView || backgroundImage.bgImageValue.isNullOrBlank()) {
            return
        }

        val glideRequest: RequestManager = zmlHelper?.getGlideRequestManager() ?: ZMLUtil.getGlideInstance(context)
        val imageURL = when (backgroundImage.bgType) {
            50031 -> zmlHelper?.getGalleryImageDownloadURL(backgroundImage.bgImageValue) ?: backgroundImage.bgImageValue
            50032 -> zmlHelper?.transformImageUrl(backgroundImage.bgImageValue) ?: ZMLUtil.getUrlWithEncodedQuery(backgroundImage.bgImageValue)
            else -> backgroundImage.bgImageValue
        }

        if ((imageURL is GlideUrl) || ((imageURL is String) && imageURL.isNotBlank())) {
            val target = BackgroundImageCustomTarget.getInstance(backgroundImage, view, view.background)
            glideRequest.asBitmap()
                .load(imageURL)
                .into(target)
        }
    }

    /**
     * Public entry point for chart refresh. Only ViewGroups are searched for the chart's
     * container.
     */
    fun doActionsForChartRefresh(pageChart: PageChart, view: View, isRefreshStart: Boolean, isTypefaceUpdated: Boolean = false) {
        if (view is ViewGroup) {
            removeElementRefreshComponent(pageChart, view, isRefreshStart, isTypefaceUpdated)
        }
    }

    /**
     * Updates the bottom-sheet copy of a chart. Starting a refresh shows its loader. When the
     * refresh finishes without being only a typeface update, the filter badge is updated (hidden
     * at 0) and the chart HTML is reloaded with the assets folder as base URL before the loader is
     * hidden.
     */
    fun doActionsForChartBottomSheetRefresh(pageChart: PageChart, view: View, isRefreshStart: Boolean, isTypefaceUpdated: Boolean = false) {
        val contentLoader = view.findViewById<View>(R.id.contentLoader)
        if (isRefreshStart) {
            contentLoader.visibility = View.VISIBLE
        } else {
            if(isTypefaceUpdated.not()){
                val filterCountTextView = view.findViewById<TextView>(R.id.pageChartFilterCount)
                if(pageChart.filterCount > 0) {
                    filterCountTextView.text = pageChart.filterCount.toString()
                    filterCountTextView.visibility = View.VISIBLE
                }
                else {
                    filterCountTextView.text = "0"
                    filterCountTextView.visibility = View.GONE
                }
                val webView = view.findViewById<View>(R.id.pageChartWebView)
                (webView as CustomWebView).loadDataWithBaseURL("file:///android_asset/", ChartUtil.getHtmlString(pageChart), "text/html", "utf-8", null)
            }
            contentLoader.visibility = View.GONE
        }

    }

    private fun removeElementRefreshComponent(
        pageChart: PageChart,
        view: View,
        isRefreshStart: Boolean,
        isTypefaceUpdated: Boolean
    ) {
        // Walks a view subtree looking for the container whose elementInstance tag has the same
        // elementId as the chart. A view tagged with an IZMLViewGroup elementParent is treated as
        // the element view itself. The loop then returns on a match, or recurses into each child
        // when the ids differ. Untagged views recurse into each child through doActionsForChartRefresh.
        for (i in 0..<(view as ViewGroup).childCount) {
            val parent = view.getTag(R.id.elementParent)
            if (parent is IZMLViewGroup) {
                val elementId = pageChart.elementId
                // A view tagged with elementParent is expected to also carry an elementInstance
                // tag, because the cast has no fallback.
                val elementInstance = view.getTag(R.id.elementInstance) as PageElement
                val elementViewId = elementInstance.elementId
                if (elementId == elementViewId) {
                    // Update the chart content loader end user view
                    val contentLoader = view.findViewById<View>(R.id.contentLoader)
                    if (isRefreshStart) {
                        contentLoader?.visibility = View.VISIBLE
                    } else {
                        if(isTypefaceUpdated.not()){
                            val filterCountTextView = view.findViewById<TextView>(R.id.pageChartFilterCount)
                            if(pageChart.filterCount > 0) {
                                filterCountTextView.text = pageChart.filterCount.toString()
                                filterCountTextView.visibility = View.VISIBLE
                            }
                            else {
                                filterCountTextView.text = "0"
                                filterCountTextView.visibility = View.GONE
                            }
                            val webView = view.findViewById<View>(R.id.pageChartWebView)
                            (webView as CustomWebView).loadDataWithBaseURL("file:///android_asset/", ChartUtil.getHtmlString(pageChart), "text/html", "utf-8", null)

                            // Posting the hide moves it to a later pass of the main thread's
                            // message queue instead of the current call.
                            webView.post {
                                contentLoader?.visibility = View.GONE
                            }
                        }
                        else {
                            contentLoader?.visibility = View.GONE
                        }
                    }
                    return
                }
                doActionsForChartRefresh(pageChart, view.getChildAt(i), isRefreshStart, isTypefaceUpdated)
            } else {
                val childView = view.getChildAt(i)
                doActionsForChartRefresh(pageChart, childView, isRefreshStart, isTypefaceUpdated)
            }
        }
    }

    /**
     * Each related element starts its own search from root, so one element's result does not
     * affect the others.
     */
    fun doActionsForRelatedElementsRefresh(
        page: ZMLPage?,
        root: View,
        relatedElements: List<RelatedElement>,
        isRefreshStart: Boolean,
        responseObject: Any?,
        isTypefaceUpdated: Boolean = false
    ) {
        for (relatedElement in relatedElements) {
            doActionsForRelatedElementRefresh(page, relatedElement, root, isRefreshStart, responseObject, isTypefaceUpdated)
        }
    }

    /**
     * Returns true once the view, or one of its descendants, is matched to relatedElement.
     * Matching panels may rebuild a child or toggle loaders. Embeds are refreshed through the
     * host. A directly matched element is rebuilt from its parent model and swapped in.
     */
    private fun doActionsForRelatedElementRefresh(
        page: ZMLPage?,
        relatedElement: RelatedElement,
        view: View,
        isRefreshStart: Boolean,
        responseObject: Any?,
        isTypefaceUpdated: Boolean
    ): Boolean {
        val elementInstance = view.getTag(R.id.elementInstance)
        var isRelatedElement = false
        // A panel counts as related when it matches directly, when it has already cached the
        // element as a related child, or when ZMLParser finds the element inside it. In the last
        // case the element is cached on the panel, so later refreshes skip the search.
        if (elementInstance is PagePanel) {
            val isPanelInternalRelatedElement = ZMLParser.isRelatedElement(relatedElement, elementInstance as PageElement)
            if (!isPanelInternalRelatedElement) {
                val pagePanel = elementInstance as PagePanel
                isRelatedElement = pagePanel.hasRelatedChildElement(relatedElement)
                if (!isRelatedElement) {
                    val panelInternalRelatedElement = ZMLParser.findRelatedElement(
                        elementInstance as PageElement, relatedElement)
                    if (panelInternalRelatedElement != null) {
                        val panel = elementInstance
                        panel.addRelatedChildElements(relatedElement)
                        isRelatedElement = true
                    }
                } else {
                    isRelatedElement = true
                }
            } else {
                isRelatedElement = true
            }
        } else {
            isRelatedElement = ZMLParser.isRelatedElement(relatedElement, elementInstance as? PageElement)
        }
        if (isRelatedElement) {
            //Reload the embed if the related element is matching
            if (elementInstance is PageEmbed) {
                // Embeds are refreshed through the host only at the start of a refresh, using the
                // response object.
                if(isRefreshStart){
                    zmlHelper?.refreshEmbedView(elementInstance.elementId, responseObject)
                }
            } else if (ZMLParser.isRelatedElement(relatedElement, elementInstance as? PageElement) && !isRefreshStart && !isTypefaceUpdated) {
                elementInstance as PageElement
                val parentElement = elementInstance.parentElement
                var dspZMLId: String? = elementInstance.dspZMLId
                // The rebuilt element is looked up in the parent by dspZMLId, or by elementId when
                // there is no dspZMLId.
                if (dspZMLId == null) {
                    dspZMLId = elementInstance.elementId
                }
                if (parentElement != null) {
                    val newElement = ZMLUtil.getChildElement(parentElement, dspZMLId!!)
                    if (newElement != null) {
                        var zmlElementViewGroup: IZMLViewGroup? = null
                        val parent = view.getTag(R.id.elementParent)
                        if (parent is IZMLViewGroup) {
                            zmlElementViewGroup = parent
                        }

                        if (zmlElementViewGroup != null) {
                            val newChildView = getElementView(page, newElement)
                            if (newChildView != null) {
                                // Reapplies the same card styling that getColumnView gives
                                // children of type 2 columns, so the replacement looks like the
                                // original.
                                if (parentElement.elementType == 2 && isCardView(page)) {
                                    applyColumnCardConfigurations(newChildView)
                                }

                                val externalContentView = view.getTag(R.id.externalContentView)
                                if (externalContentView != null) {
                                    zmlHelper?.onPreRefresh(externalContentView as View)
                                }

                                // The parent view group replaces this view with the rebuilt one.
                                // Returning here stops the search for this related element.
                                zmlElementViewGroup.updateChild(newChildView, view as IView)
                                return isRelatedElement
                            }
                        }
                    }
                }
            } else {
                // The loader is shown at the start of a refresh and hidden at the end. A finished
                // panel then searches its children for the element to rebuild.
                val contentLoader = view.findViewById<View?>(R.id.contentLoader)
                contentLoader?.visibility = if (isRefreshStart) View.VISIBLE else View.GONE
                if (elementInstance is PagePanel && !isRefreshStart && !isTypefaceUpdated && view is ViewGroup) {
                    for (i in 0..<view.childCount) {
                        val childView = view.getChildAt(i)
                        if (doActionsForRelatedElementRefresh(page, relatedElement, childView, isRefreshStart, responseObject, isTypefaceUpdated)) return isRelatedElement
                    }
                }
            }
        } else if (view is ViewGroup && (elementInstance == null || elementInstance is PageElementContainer)) {
            for (i in 0..<view.childCount) {
                val childView = view.getChildAt(i)
                isRelatedElement = doActionsForRelatedElementRefresh(page, relatedElement, childView, isRefreshStart, responseObject, isTypefaceUpdated)
                if (isRelatedElement) return isRelatedElement
            }
        }
        return isRelatedElement
    }

    /**
     * A border counts as visible when any of the four RectF sides is greater than 0. A missing
     * border counts as not visible.
     */
    private fun isBorderVisible(element: PageElement): Boolean {
        val borderWidth = element.borderWidth
        return if (borderWidth != null) {
            (
                borderWidth.left > 0 ||
                    borderWidth.top > 0 ||
                    borderWidth.right > 0 ||
                    borderWidth.bottom > 0
                )
        } else {
            false
        }
    }

    /**
     * Real Views are padded by the padding plus the border width on each side, so content clears
     * the painted border. For example, paddingLeft 8 with a left border of 2 gives dpToPx(10). An
     * IZMLViewGroup that is not a View gets the padding only.
     */
    private fun applyPadding(view: IView, element: PageElement) {
        if (view is View) {
            val border = element.borderWidth ?: RectF()
            view.setPadding(
                dpToPx(element.paddingLeft + border.left).toInt(),
                dpToPx(element.paddingTop + border.top).toInt(),
                dpToPx(element.paddingRight + border.right).toInt(),
                dpToPx(element.paddingBottom + border.bottom).toInt()
            )
        } else if (view is IZMLViewGroup) {
            view.setPadding(
                dpToPx(element.paddingLeft).toInt(),
                dpToPx(element.paddingTop).toInt(),
                dpToPx(element.paddingRight).toInt(),
                dpToPx(element.paddingBottom).toInt()
            )
        }
    }

    /**
     * View.generateViewId returns an id that does not clash with the ids generated from resources.
     */
    private fun getViewID(): Int {
        return View.generateViewId()
    }

    /**
     * List items use sp so that text follows the user's font scale. Other layouts use dp.
     */
    private fun getTextSizePx(textSize: Float): Float =
        if (properties.isListItemView)
            spToPx(textSize)
        else
            dpToPx(textSize)

    private fun dpToPx(value: Float) = dp(value, context) * scale

    private fun dpToPx(value: Int) = dp(value, context) * scale


    private fun spToPx(value: Float) = ZMLUtil.spToPx(value) * scale


    /**
     * Parses a dimension string through ZMLUtil.stringToPX with a default of 0, so a null or
     * unparseable string gives 0.
     */
    private fun dpToPx(value: String?) = ZMLUtil.stringToPX(value, 0) * scale

    /**
     * A null page or any displayType other than "card" counts as a plain page.
     */
    fun isCardView(page: ZMLPage?) = page?.displayType == "card"

    /**
     * In the dark theme each colour is mapped to a new array. Otherwise the same array instance is
     * returned.
     */
    private fun resolveColor(colors: IntArray): IntArray {
        return when (properties.isDarkTheme) {
            true -> colors.map { ZMLUtil.getDarkModeColor(it) }.toIntArray()
            false -> colors
        }
    }

    internal fun resolveColor(color: Int) : Int {
        return when (properties.isDarkTheme) {
            true -> ZMLUtil.getDarkModeColor(color)
            false -> color
        }
    }

    fun getTextTypeface(textStyle: TextStyle): Typeface? {
        return getTextTypeface(context, textStyle.fontInfo)
    }

    /**
     * A typeface from the host wins. When there is no host, or it returns null, TypefaceManager
     * supplies the font.
     */
    override fun getTextTypeface(context: Context, fontInfo: FontInfo): Typeface? {
        zmlHelper?.let {
            val typeface = it.getTypeface(context, fontInfo)
            if (typeface != null) {
                return typeface
            }
        }
        return TypefaceManager.getTypeface(context, fontInfo)
    }

    /**
     * Maps alignment 111 to 111, 112 to 110 and 113 to 112. Any other value gives the caller's
     * default.
     */
    private fun getHGravity(hAlign: Int, defaultHGravity: Int): Int {
        return when (hAlign) {
            111 -> 111
            112 -> 110
            113 -> 112
            else -> defaultHGravity
        }
    }

    /**
     * Maps alignment 101 to 121, 102 to 120 and 103 to 122. Any other value gives the caller's
     * default.
     */
    private fun getVGravity(vAlign: Int, defaultVGravity: Int): Int {
        return when (vAlign) {
            101 -> 121
            102 -> 120
            103 -> 122
            else -> defaultVGravity
        }
    }

    companion object {
        /**
         * Line colour for the 0.8dp dividers that getDividerView draws on non-card pages.
         */
        private val PLAINVIEW_BORDER_COLOR = Color.parseColor("#e0e0e0")
    }
}
