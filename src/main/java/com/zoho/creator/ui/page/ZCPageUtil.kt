/*
 * Page-module helpers that turn inline embed parameter strings into ZCHtmlTag settings, build
 * fragments for embedded forms, reports, record summaries and pages and host them in FrameLayouts,
 * and convert environments, link names, colors, fonts and embed-container urls. Embedding runs in
 * two steps: a getFragmentFor method gets a fragment from a module UI helper or creates a page
 * fragment, and the matching getViewFor method places it into a FrameLayout with a fragment
 * transaction. Parameter parsing flows from getHtmlTagParamsForInlineTags into parseForReportParam
 * and isWebRelatedParams, and any name none of them claims is kept as a field value param. The
 * object holds no state of its own between calls.
 */
package com.zoho.creator.ui.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.JSONParserNew
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerType
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper
import com.zoho.creator.ui.base.storage.StorageManager
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.framework.utils.ZCFileUtil
import com.zoho.creator.ui.page.model.EmbedComponentDataHolder
import com.zoho.creator.ui.page.model.EmbedContainerType
import com.zoho.creator.zml.android.model.FontInfo
import com.zoho.creator.zml.android.model.FontStyle

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jsoup.nodes.Element
import org.jsoup.parser.Tag

object ZCPageUtil {

    /**
     * Parses a color written as a name or hex with '#', as hex without '#', or as
     * rgb(...)/argb(...), after lowercasing it. Null or unparsable input gives Color.WHITE.
     */
    private fun getColorFromAttrValue(attrValue: String?): Int {
        if (attrValue != null) {
            val value = attrValue.lowercase(Locale.ROOT)
            try {
                // Color.parseColor accepts '#RRGGBB', '#AARRGGBB' and named colors, and throws
                // IllegalArgumentException for anything else, which sends control to the fallbacks
                // below.
                return Color.parseColor(value)
            } catch (e: IllegalArgumentException) {
                // Example: "rgb(255, 0, 0)" loses its spaces to become "rgb(255,0,0)", the text
                // between the brackets, "255,0,0", splits into 3 parts, and Color.rgb(255, 0, 0)
                // is returned.
                if (value.startsWith("rgb") || value.startsWith("argb")) {
                    try {
                        // Spaces are removed first so that each part passes toInt; a missing
                        // bracket or a non-number part throws and falls through to the white
                        // default.
                        val removedWhiteSpacesValue = value.replace(" ".toRegex(), "")
                        val indexOfStart = removedWhiteSpacesValue.indexOf("(") + 1
                        val indexOfEnd = removedWhiteSpacesValue.indexOf(")")
                        val rgbValue = removedWhiteSpacesValue.subSequence(indexOfStart, indexOfEnd)
                        val rgb = rgbValue.split(",")
                        return if (rgb.size == 3) {
                            Color.rgb(rgb[0].toInt(), rgb[1].toInt(), rgb[2].toInt())
                        } else if (rgb.size == 4) {
                            // With four values, the first one is passed as alpha and the rest as
                            // red, green and blue, for both the rgb and argb prefixes.
                            Color.argb(rgb[0].toInt(), rgb[1].toInt(), rgb[2].toInt(), rgb[3].toInt())
                        } else {
                            Color.WHITE
                        }
                    } catch (e1: Exception) {
                        //default return
                    }
                } else {
                    // Covers hex written without '#': "ff0000" fails the first parse, then
                    // "#ff0000" succeeds.
                    try {
                        return Color.parseColor("#$value")
                    } catch (e1: IllegalArgumentException) {
                        //default return
                    }
                }
            }
        }
        return Color.WHITE
    }

    /**
     * Splits a raw "name=value&name=value" string on '&' and delegates to the array overload. Null
     * or empty input gives a ZCHtmlTag left at its defaults.
     */
    fun getHtmlTagParamsForInlineTags(tagParams: String?, encodeParamValues: Boolean): ZCHtmlTag {
        return if (tagParams == null || tagParams.isEmpty()) {
            ZCHtmlTag()
        } else {
            getHtmlTagParamsForInlineTags(tagParams.split("&".toRegex()).toTypedArray(), encodeParamValues)
        }
    }

    @JvmStatic
    fun getHtmlTagParamsForInlineTags(paramAttributes: Array<String>, encodeParamValues: Boolean): ZCHtmlTag {
        val htmlTag = ZCHtmlTag()
        // Collects every parameter that is not a known display setting, in "name=value&..." form,
        // with the original name case. It is stored on the tag even when empty.
        var fieldParams = ""
        for (param in paramAttributes) {
            val equalPosition = param.indexOf("=")
            if (equalPosition != -1) {
                val paramName = param.substring(0, equalPosition)
                val paramValue = param.substring(equalPosition + 1)
                val lowercaseParamName = paramName.lowercase(Locale.ROOT)
                // Booleans are compared against the lowercased value, so "TRUE" counts as true.
                // Messages, urls and colors use the raw paramValue instead.
                val lowercaseParamValue = paramValue.lowercase(Locale.ROOT)
                if (lowercaseParamName == "zc_succmsg") {
                    htmlTag.setSuccessMessage(paramValue)
                } else if (lowercaseParamName == "zc_submitval") {
                    htmlTag.setSubmitBtnName(paramValue)
                } else if (lowercaseParamName == "zc_mobileviewtitle" || lowercaseParamName == "zc_header") {
                    // zc_mobileviewtitle and zc_header both set the same title flag.
                    htmlTag.setHasTitle(parseBoolean(lowercaseParamValue, true))
                } else if (lowercaseParamName == "zc_mobilesavecapturedimage") {
                    // Saving the captured image is off unless the value is exactly "true". The
                    // other flags in this chain default to true for any value other than "false".
                    htmlTag.setSaveImage(parseBoolean(lowercaseParamValue, false))
                } else if (lowercaseParamName == "zc_nexturl") {
                    htmlTag.setNextUrl(paramValue)
                } else if (lowercaseParamName == "zc_openurlin") {
                    htmlTag.setNextUrlWindowType(JSONParserNew.parseOpenUrlWindowType(paramValue).toString())
                } else if (lowercaseParamName == "zc_resetval") {
                    htmlTag.setResetBtnName(paramValue)
                } else if (lowercaseParamName == "zc_hdrfontclr") {
                    htmlTag.setHeaderTextColor(getColorFromAttrValue(paramValue))
                } else if (lowercaseParamName == "zc_grpfonthdrclr") {
                    htmlTag.setReportGroupHeaderTextcolor(getColorFromAttrValue(paramValue).toString())
                } else if (lowercaseParamName == "zc_mobileviewheadermenu") {
                    htmlTag.setHeaderMenuAllowed(parseBoolean(lowercaseParamValue, true))
                } else if (lowercaseParamName == "zc_mobileviewfootermenu") {
                    htmlTag.setFooterMenuAllowed(parseBoolean(lowercaseParamValue, true))
                } else if (lowercaseParamName == "zc_mobileviewsearch") {
                    htmlTag.isSearchAllowed = parseBoolean(lowercaseParamValue, true)
                } else if (lowercaseParamName == "zc_mobileviewgroup") {
                    htmlTag.setGroupByAllowed(parseBoolean(lowercaseParamValue, true))
                } else if (lowercaseParamName == "zc_mobileviewsort") {
                    htmlTag.setSortAllowed(parseBoolean(lowercaseParamValue, true))
                } else if (lowercaseParamName == "zc_mobileviewautofilter") {
                    htmlTag.setAutoFilterAllowed(parseBoolean(lowercaseParamValue, true))
                } else if (lowercaseParamName == "zc_mobileviewcustomfilter") {
                    htmlTag.setCustomFilterAllowed(parseBoolean(lowercaseParamValue, true))
                } else if (lowercaseParamName == "zc_mobileviewaddrec") {
                    htmlTag.isAddRecordAllowed = parseBoolean(lowercaseParamValue, true)
                } else if (lowercaseParamName == "zc_mobileviewdelbulkrec") {
                    htmlTag.isBulkDeleteAllowed = parseBoolean(lowercaseParamValue, true)
                } else if (lowercaseParamName == "zc_mobileviewduplbulkrec") {
                    htmlTag.isBulkDuplicateAllowed = parseBoolean(lowercaseParamValue, true)
                } else if (lowercaseParamName == "zc_mobilevieweditbulkrec") {
                    htmlTag.isBulkEditAllowed = parseBoolean(lowercaseParamValue, true)
                } else if (lowercaseParamName == "zc_mobileviewexport") {
                    htmlTag.isRecordExportAllowed = parseBoolean(lowercaseParamValue, true)
                } else if (lowercaseParamName == "zc_mobileviewreccount") {
                    htmlTag.isShowRecordsCount = parseBoolean(lowercaseParamValue, true)
                } else if (lowercaseParamName == "zc_focus") {
                    htmlTag.setFocusEnabled(parseBoolean(lowercaseParamValue, true))
                } else if (!parseForReportParam(htmlTag, lowercaseParamName, lowercaseParamValue, paramAttributes)) {
                    if (!isWebRelatedParams(lowercaseParamName)) {
                        // A '&' is added only between entries, so the result never starts with a
                        // separator or doubles one.
                        if (fieldParams.isNotEmpty() && !fieldParams.endsWith("&")) {
                            fieldParams += "&"
                        }
                        var updatedParamValue = paramValue
                        if (encodeParamValues) {
                            // When encodeParamValues is set, only the value is URL-encoded, and
                            // the name is kept as written.
                            updatedParamValue = ZCBaseUtilKt.getUrlEncodedValue(paramValue)
                        }
                        fieldParams += "$paramName=$updatedParamValue"
                    }
                }
            }
        }
        htmlTag.setFieldValueParams(fieldParams)
        return htmlTag
    }

    /**
     * Looks for either bulk-delete name as a prefix of any raw "name=value" entry, ignoring case,
     * anywhere in the list and regardless of its position relative to zc_delrec.
     */
    private fun isBulkDeleteParamAvailableInParamList(paramList: Array<String>): Boolean {
        val zcBulkDeleteParam = "zc_mobileviewdelbulkrec"
        val zcBulkDeleteAltParam = "zc_bulkdelete"
        for (param in paramList) {
            if (param.startsWith(zcBulkDeleteParam, ignoreCase = true) ||
                    param.startsWith(zcBulkDeleteAltParam, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Same check as the bulk-delete lookup, done for the two bulk-duplicate names.
     */
    private fun isBulkDuplicateParamAvailableInParamList(paramList: Array<String>): Boolean {
        val zcBulkDuplicateParam = "zc_mobileviewduplbulkrec"
        val zcBulkDuplicateAltParam = "zc_bulkduplicate"
        for (param in paramList) {
            if (param.startsWith(zcBulkDuplicateParam, ignoreCase = true) ||
                    param.startsWith(zcBulkDuplicateAltParam, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Applies report permission parameters to htmlTag and returns true when paramName is one of
     * them. Each case passes the tag's current value as the default, so a value other than "true"
     * or "false" leaves the earlier setting unchanged.
     */
    private fun parseForReportParam(htmlTag: ZCHtmlTag, paramName: String, paramValue: String, paramList: Array<String>): Boolean {
        when (paramName) {
            "zc_search" -> {
                htmlTag.isSearchAllowed = parseBoolean(paramValue, htmlTag.isSearchAllowed)
                return true
            }
            "zc_delrec" -> {
                htmlTag.isDeleteRecordAllowed = parseBoolean(paramValue, htmlTag.isDeleteRecordAllowed())
                // Bulk delete follows the single-delete permission unless an explicit bulk-delete
                // parameter is present. That explicit parameter wins in either order: if it comes
                // earlier, this branch skips the copy, and if it comes later, it overwrites the
                // copy.
                val isBulkDeleteAltParamTrue = isBulkDeleteParamAvailableInParamList(paramList)
                if (!isBulkDeleteAltParamTrue) {
                    htmlTag.isBulkDeleteAllowed = htmlTag.isDeleteRecordAllowed
                }
                return true
            }
            "zc_print" -> {
                htmlTag.isPrintAllowed = parseBoolean(paramValue, htmlTag.isPrintAllowed())
                return true
            }
            "zc_export" -> {
                htmlTag.isRecordExportAllowed = parseBoolean(paramValue, htmlTag.isRecordExportAllowed)
                return true
            }
            "zc_addrec" -> {
                htmlTag.isAddRecordAllowed = parseBoolean(paramValue, htmlTag.isAddRecordAllowed)
                return true
            }
            "zc_bulkdelete" -> {
                htmlTag.isBulkDeleteAllowed = parseBoolean(paramValue, htmlTag.isBulkDeleteAllowed)
                return true
            }
            "zc_bulkduplicate" -> {
                htmlTag.isBulkDuplicateAllowed = parseBoolean(paramValue, htmlTag.isBulkDuplicateAllowed)
                return true
            }
            "zc_duplrec" -> {
                htmlTag.isDuplicateRecordAllowed = parseBoolean(paramValue, htmlTag.isDuplicateRecordAllowed)
                // Bulk duplicate follows the single-duplicate permission in the same way, unless
                // an explicit bulk-duplicate parameter exists anywhere in the list.
                val isBulkDuplicateAltParamTrue = isBulkDuplicateParamAvailableInParamList(paramList)
                if (!isBulkDuplicateAltParamTrue) {
                    htmlTag.isBulkDuplicateAllowed = htmlTag.isDuplicateRecordAllowed
                }
                return true
            }
            "zc_editbulkrec" -> {
                htmlTag.isBulkEditAllowed = parseBoolean(paramValue, htmlTag.isBulkEditAllowed)
                return true
            }
            "zc_editrec" -> {
                htmlTag.isEditRecordAllowed = parseBoolean(paramValue, htmlTag.isEditRecordAllowed)
                return true
            }
            "zc_footer" -> {
                // zc_footer controls the record count shown by the tag.
                htmlTag.isShowRecordsCount = parseBoolean(paramValue, htmlTag.isShowRecordsCount)
                return true
            }
        }
        return false
    }

    /**
     * Only the exact strings "true" and "false" are recognised. Null and every other string give
     * defaultValueToReturn. Callers lowercase the value first.
     */
    private fun parseBoolean(paramValue: String?, defaultValueToReturn: Boolean): Boolean {
        if (paramValue != null) {
            if (paramValue == "true") {
                return true
            } else if (paramValue == "false") {
                return false
            }
        }
        return defaultValueToReturn
    }

    /**
     * Names the web-only display parameters that the caller drops rather than forwarding as field
     * values. Null or empty names are not web-only.
     */
    private fun isWebRelatedParams(param: String?): Boolean {
        if(param == null || param.isEmpty()) {
            return false
        }

        return when (param.lowercase(Locale.ROOT)) {
            "zc_colmenu", "zc_bgclr", "zc_print", "zc_altrowclr",
            "zc_secheader", "zc_saverec", "zc_duplrec", "zc_editbulkrec",
            "zc_editrec", "zc_summary", "zc_addrec", "zc_bdrclr",
            "zc_delrec", "zc_recselect", "zc_export", "zc_filter",
            "zc_footer", "zc_paging", "zc_search", "zc_sumrow", "zc_reclimit", "zc_calfield" -> {
                true
            } else -> false
        }
    }

    @JvmStatic
    fun getViewForEmbedZCForm(
        activityContext: Activity, component: ZCComponent, htmlTag: ZCHtmlTag?,
        embedIn: ZCComponentViewContainer?, embedInStateListener: EmbeddableComponentStateListener?,
        resultView: FrameLayout?, resourceEmbedInContainer: Int, tag: String?, parentFragment: Fragment? = null): View {
        // The form fragment is built first and then hosted. See getFrameLayoutWithFragment for how
        // the container id and fragment manager are chosen.
        val sectionFetchFragment = getFragmentForEmbedZCForm(component, htmlTag, embedIn, embedInStateListener)
        val frameLayoutToEmbedForm = getFrameLayoutWithFragment(sectionFetchFragment, activityContext,
                resultView, resourceEmbedInContainer, tag, parentFragment)
        return frameLayoutToEmbedForm
    }

    @JvmStatic
    fun getFragmentForEmbedZCForm(component: ZCComponent, htmlTag: ZCHtmlTag?,
                                  embedIn: ZCComponentViewContainer?, embedInStateListener: EmbeddableComponentStateListener?): Fragment {
        // The form fragment comes from the FormModuleUIHelper registered with ZCBaseDelegate. This
        // module only asks for it and does not construct it.
        val formUIHelper = ZCBaseDelegate.getHelper<FormModuleUIHelper>(FormModuleUIHelper::class.java)
        val formComponentToEmbed: Fragment?
        formComponentToEmbed = formUIHelper.getFormFragmentToEmbedForm(component, htmlTag, embedIn, embedInStateListener)
        // The analytics event is recorded here, before the result is force-unwrapped below. A null
        // fragment from the helper therefore throws a NullPointerException after the event is
        // logged.
        addEventForEmbedComponents(component.type, 10004)
        return formComponentToEmbed!!
    }

    @JvmStatic
    fun getViewForEmbedReport(activityContext: Activity, pageComponent: ZCComponent, htmlTag: ZCHtmlTag?,
        reportProperties: ReportProperties, embedInContainer: ZCComponentViewContainer?,
        embedInStateListener: EmbeddableComponentStateListener?, resourceEmbedInContainer: Int, resultView: FrameLayout?, tag: String?, parentFragment: Fragment? = null): View {
        val sectionFetchFragment = getFragmentForEmbedReport(pageComponent, htmlTag, reportProperties, embedInContainer, embedInStateListener)
        val frameLayoutWithFragment = getFrameLayoutWithFragment(sectionFetchFragment, activityContext,
                resultView, resourceEmbedInContainer, tag, parentFragment)
        return frameLayoutWithFragment
    }

    @JvmStatic
    fun getFragmentForEmbedReport(
        pageComponent: ZCComponent, htmlTag: ZCHtmlTag?, reportProperties: ReportProperties,
        embedInContainer: ZCComponentViewContainer?, embedInStateListener: EmbeddableComponentStateListener?): Fragment {
        // Report fragments come from the registered ReportModuleUIHelper. The result is
        // force-unwrapped like the form variant.
        val reportUIHelper = ZCBaseDelegate.getHelper<ReportModuleUIHelper>(ReportModuleUIHelper::class.java)
        val reportComponentToEmbed = reportUIHelper.getFragmentForEmbedReport(pageComponent, htmlTag, reportProperties, embedInContainer, embedInStateListener)
        addEventForEmbedComponents(pageComponent.type, 10002)
        return reportComponentToEmbed!!
    }

    @JvmStatic
    fun getViewForEmbedPage(activityContext: Activity, pageComponent: ZCComponent,
        htmlTag: ZCHtmlTag?, embedInContainer: ZCComponentViewContainer?, embedInStateListener: EmbeddableComponentStateListener?, resourceEmbedInContainer: Int, resultView: FrameLayout?,  parentFragment: Fragment? = null): View {
        // Unlike the form, report and record-summary builders, getFragmentForEmbedPage records no
        // event, so the page event is recorded here. The page is hosted with a null fragment tag.
        val sectionFetchFragment = getFragmentForEmbedPage(pageComponent, htmlTag, embedInContainer, embedInStateListener)
        addEventForEmbedComponents(pageComponent.type, 10001)
        val frameLayoutWithFragment = getFrameLayoutWithFragment(sectionFetchFragment, activityContext,
                resultView, resourceEmbedInContainer, null, parentFragment)
        return frameLayoutWithFragment
    }

    @JvmStatic
    fun getViewForEmbedRecordSummary(
        activityContext: Activity, pageComponent: ZCComponent, htmlTag: ZCHtmlTag?,
        recordId: String, embedInContainer: ZCComponentViewContainer?, embedInStateListener: EmbeddableComponentStateListener?,
        resourceEmbedInContainer: Int, resultView: FrameLayout?, parentFragment: Fragment? = null): View {
        // The record summary is hosted with a null fragment tag. Its analytics event is recorded
        // inside getFragmentForEmbedRecordSummary.
        val sectionFetchFragment = getFragmentForEmbedRecordSummary(pageComponent, htmlTag, recordId, embedInContainer, embedInStateListener)
        val frameLayoutWithFragment = getFrameLayoutWithFragment(sectionFetchFragment, activityContext,
                resultView, resourceEmbedInContainer, null, parentFragment)
        return frameLayoutWithFragment
    }

    fun getViewForUnknownEmbedComponent(activityContext: Activity, pageComponent: ZCComponent,
                                        htmlTag: ZCHtmlTag?, embedInContainer: ZCComponentViewContainer?,
                                        embedInStateListener: EmbeddableComponentStateListener?, reportProperties: ReportProperties,
                                        resourceEmbedInContainer: Int, resultView: FrameLayout?, parentFragment: Fragment? = null): View {
        // No analytics event is recorded for unknown components. The fragment receives the report
        // properties so that it can resolve the component later.
        val sectionFetchFragment = getFragmentForUnknownEmbedComponent(pageComponent, htmlTag, embedInContainer,
            embedInStateListener, reportProperties)
        val frameLayoutWithFragment = getFrameLayoutWithFragment(sectionFetchFragment, activityContext,
            resultView, resourceEmbedInContainer, null, parentFragment)
        return frameLayoutWithFragment
    }

    @JvmStatic
    fun getFragmentForEmbedRecordSummary(
            pageComponent: ZCComponent, htmlTag: ZCHtmlTag?, recordId: String,
            embedInContainer: ZCComponentViewContainer?, embedInStateListener: EmbeddableComponentStateListener?): Fragment {
        // The record summary fragment is built by the report module helper for the given recordId,
        // and its result is force-unwrapped.
        val reportUIHelper = ZCBaseDelegate.getHelper<ReportModuleUIHelper>(ReportModuleUIHelper::class.java)
        val recordSummaryComponentToEmbed = reportUIHelper.getFragmentForEmbedRecordSummary(pageComponent, htmlTag, recordId, embedInContainer, embedInStateListener)
        addEventForEmbedComponents(pageComponent.type, 10003)
        return recordSummaryComponentToEmbed!!
    }

    /**
     * Hosts frag in frameLayout, or in a new FrameLayout when none is given, and returns that
     * layout. A null frag returns the layout untouched, without an id or scroll flag.
     */
    private fun getFrameLayoutWithFragment(frag: Fragment?, activityContext: Activity,
        frameLayout: FrameLayout?, resourceEmbedInContainer: Int, tag: String?, parentFragment: Fragment? = null): FrameLayout {
        var frameLayoutWithFragment: FrameLayout = if (frameLayout != null) {
            frameLayout
        } else {
            FrameLayout(activityContext)
        }
        if (frag == null) {
            return frameLayoutWithFragment
        } else {
            frameLayoutWithFragment.isScrollContainer = true
            // A resource id of -1, which getResourceEmbedContainerId returns for positions it has
            // no id for, makes the layout use a freshly generated view id.
            if (resourceEmbedInContainer != -1) {
                frameLayoutWithFragment.id = resourceEmbedInContainer
            } else {
                frameLayoutWithFragment.id = View.generateViewId()
            }
            // The parent fragment's child manager is used only while that fragment is attached to
            // an activity. Otherwise activityContext must be an AppCompatActivity, or the cast
            // throws ClassCastException.
            val fm: FragmentManager = if (parentFragment?.activity != null) {
                parentFragment.childFragmentManager
            } else {
                (activityContext as AppCompatActivity).supportFragmentManager
            }
            // The transaction replaces any fragment already in this container id.
            // commitAllowingStateLoss runs asynchronously and does not throw after state is saved.
            // The layout must be in the manager's view hierarchy under this id by the time the
            // transaction executes.
            fm.beginTransaction()
                .replace(frameLayoutWithFragment.id, frag, tag)
                    .commitAllowingStateLoss()
            return frameLayoutWithFragment
        }
    }

    /**
     * Returns the fragment in R.id.fragment_place of a ZCBaseActivity. Any other activity, or
     * null, gives null.
     */
    fun getPageFragment(activity: Activity?): Fragment? {
        return if (activity is ZCBaseActivity) {
            val fm: FragmentManager = activity.getSupportFragmentManager()
            fm.findFragmentById(R.id.fragment_place)
        } else {
            null
        }
    }

    /**
     * Picks ZMLPageFragment or HtmlPageFragment by page type. Any other type gets a
     * SectionFetchFragment that holds the component data for later loading. The declared return
     * type is nullable, yet every branch returns a fragment.
     */
    @JvmStatic
    fun getFragmentForEmbedPage(
        pageComponent: ZCComponent, htmlTag: ZCHtmlTag?,
        embedInContainer: ZCComponentViewContainer?, embedInStateListener: EmbeddableComponentStateListener?): Fragment? {
        var componentFragment: ZCComponentBaseFragment<*>? = if (ZCComponentType.ZML_PAGE == pageComponent.type) {
            ZMLPageFragment()
        } else if (ZCComponentType.PAGE == pageComponent.type) {
            HtmlPageFragment()
        } else {
            null
        }
        if (componentFragment == null) {
            val fragment = SectionFetchFragment()
            val componentData = EmbedComponentDataHolder(pageComponent, htmlTag)
            componentData.setStateListener(embedInStateListener)
            componentData.setViewContainer(embedInContainer)
            fragment.setComponentData(componentData)
            componentFragment = fragment
        } else {
            // Known page fragments get the component, tag and listener attached directly instead
            // of through a data holder.
            ZCComponentUtil.attachComponent(componentFragment, pageComponent, htmlTag, embedInStateListener)
            // A container named by the page replaces the default embed container.
            if (embedInContainer != null) {
                componentFragment.viewContainer = embedInContainer
            }
        }
        // A new Bundle replaces any arguments already on the fragment. Only the session id is put
        // into it. The platform throws IllegalStateException if arguments are set after the
        // fragment's state is saved.
        val argumentBundle = Bundle()
        ZCComponentUtil.putSessionId(pageComponent, argumentBundle)
        componentFragment.setArguments(argumentBundle)
        return componentFragment
    }

    /**
     * Wraps the component, tag, listener, container and report properties in an
     * EmbedComponentDataHolder on a new SectionFetchFragment, without choosing a concrete fragment
     * type.
     */
    internal fun getFragmentForUnknownEmbedComponent(component: ZCComponent, htmlTag: ZCHtmlTag?,
                                                    embedInContainer: ZCComponentViewContainer?,
                                                    embedInStateListener: EmbeddableComponentStateListener?, reportProperties: ReportProperties?): SectionFetchFragment {
        val fragment = SectionFetchFragment()
        val componentData = EmbedComponentDataHolder(component, htmlTag)
        componentData.setStateListener(embedInStateListener)
        componentData.setViewContainer(embedInContainer)
        componentData.setReportProperties(reportProperties)
        fragment.setComponentData(componentData)
        return fragment
    }

    /**
     * Sends eventId with a single "embedPage_Type" property. A null type, or one without a type
     * constant, is reported as "Component type not found".
     */
    private fun addEventForEmbedComponents(componentType: ZCComponentType?, eventId: Int) {
        val analyticsPropertiesMap: HashMap<String, String> = HashMap<String, String>()
        val typeConstant = componentType?.typeConstant
        analyticsPropertiesMap["embedPage_Type"] = (typeConstant ?: "Component type not found")
        ZOHOCreator.addJAnalyticsEvent(eventId, analyticsPropertiesMap)
    }

    /**
     * Loads urlToLoad into the named embed container of the page fragment and returns whether it
     * did. It returns false when the fragment is not a PageBaseFragment, the url or name is blank,
     * or the container is not found.
     */
    fun loadUrlInEmbedContainer(
            activeFragmentInPage: Fragment?, embedContainerType: EmbedContainerType?,
            embedContainerName: String, urlToLoad: String, isEmbedPreset: Boolean): Boolean {
        if (activeFragmentInPage is PageBaseFragment<*> && urlToLoad.isNotBlank()) {
            if (embedContainerName.isBlank()) {
                return false
            }
            val embedContainerInPage = activeFragmentInPage.getEmbedContainerFragmentAndType(activeFragmentInPage, embedContainerName, embedContainerType)
            if (embedContainerInPage != null) {
                val embedContainerFragment = embedContainerInPage.first
                val embedDisplayType = embedContainerInPage.second
                // The container fragment is cast to HtmlPageFragment, so a named embed container
                // must be one.
                val htmlPageFragment = embedContainerFragment as HtmlPageFragment
                // A preset embed container loads the component the url names; any other loads the
                // url as a plain iframe.
                return htmlPageFragment.loadUrlInContainer(urlToLoad, embedContainerName, embedDisplayType,
                        if (isEmbedPreset) htmlPageFragment.viewModel.getEmbedComponentInfo(urlToLoad) else null)
            }
        }
        return false
    }

    @JvmStatic
    fun getDisplayNameFromLinkName(linkName: String?): String {
        if(linkName != null && linkName.isNotEmpty()) {
            return linkName.replace("_".toRegex(), " ")
        }
        return ""
    }

    fun getCreatorLiveUrl(): String {
        return ZCURL.creatorServerURL
    }

    /**
     * FORM is checked before the page and report groups. Null and unmatched types give "".
     */
    fun getComponentTypeUrlConstant(componentType: ZCComponentType?): String {
        return if (componentType == ZCComponentType.FORM) {
            "form"
        } else if (ZCComponent.isPageComponent(componentType)) {
            "page"
        } else if (ZCComponent.isReportComponent(componentType)) {
            "report"
        } else {
            ""
        }
    }

    /**
     * Maps a zero-based position to one of 15 fixed container ids: pos 0 gives embed_component_1
     * and pos 14 gives embed_component_15. pos 15 or above, and negative positions, give -1, which
     * getFrameLayoutWithFragment replaces with a generated id.
     */
    fun getResourceEmbedContainerId(pos: Int): Int {
        return when (pos + 1) {
            1 -> R.id.embed_component_1
            2 -> R.id.embed_component_2
            3 -> R.id.embed_component_3
            4 -> R.id.embed_component_4
            5 -> R.id.embed_component_5
            6 -> R.id.embed_component_6
            7 -> R.id.embed_component_7
            8 -> R.id.embed_component_8
            9 -> R.id.embed_component_9
            10 -> R.id.embed_component_10
            11 -> R.id.embed_component_11
            12 -> R.id.embed_component_12
            13 -> R.id.embed_component_13
            14 -> R.id.embed_component_14
            15 -> R.id.embed_component_15
            else -> -1
        }
    }

    /**
     * root must contain the title layout and its text view. A missing view ends in a
     * NullPointerException on the first call made on it. The embed title colors are applied before
     * visibility is decided.
     */
    internal fun configureEmbedPageTitleView(root: View, pageComponent: ZCComponent) {
        val context = root.context
        val titleLayout = root.findViewById<RelativeLayout>(R.id.individual_view_title_layout)
        titleLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.embed_page_titlebar_bgcolor))
        val titleTextView = titleLayout.findViewById<ZCCustomTextView>(R.id.individual_view_title_textview)
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.embed_page_titlebar_textcolor))
        val htmlTag = pageComponent.zcHtmlTag
        if (htmlTag != null && htmlTag.hasTitle()) {
            titleLayout.visibility = View.VISIBLE
            titleTextView.visibility = View.VISIBLE
            // The title is the component name with underscores shown as spaces, or "" when the
            // name is null or empty.
            val title = if (TextUtils.isEmpty(pageComponent.componentName)) "" else pageComponent.componentName!!.replace("_".toRegex(), " ")
            titleTextView.text = title
            // -1 means no header color was set. Color.WHITE is also -1, so a white or unparsable
            // zc_hdrfontclr from getColorFromAttrValue keeps the default text color.
            if (htmlTag.headerTextColor != -1) {
                titleTextView.setTextColor(htmlTag.headerTextColor)
            }
        } else {
            titleLayout.visibility = View.GONE
        }
    }

    /**
     * Reuses the current component's application only when owner, link name and environment all
     * match. Otherwise it builds a new ZCApplication for the embed target, set to the embed
     * environment and carrying the current demo user.
     */
    fun getApplicationForEmbedComponent(currentComponent: ZCComponent, embedAppOwner: String,
                                        embedAppLinkName: String, embedEnvironment: ZCEnvironment): ZCApplication {
        return if ((embedAppOwner == currentComponent.appOwner) && (embedAppLinkName == currentComponent.appLinkName) &&
                (embedEnvironment == currentComponent.zcApp.currentEnvironment)) {
            currentComponent.zcApp
        } else {
            val embedApp = ZCApplication(embedAppOwner, embedAppLinkName, embedAppLinkName, true, null)
            embedApp.currentEnvironment = embedEnvironment
            embedApp.currentDemoUser = currentComponent.zcApp.currentDemoUser
            embedApp
        }
    }

    fun getEnvironmentString(environment: ZCEnvironment): String {
        // Any environment other than development and stage, including production, maps to
        // "production".
        val nameFoEnvironment: String = when (environment) {
            ZCEnvironment.DEVELOPMENT -> "development"
            ZCEnvironment.STAGE -> "stage"
            else -> {
                "production"
            }
        }
        return nameFoEnvironment
    }

    fun getEnvironmentEnum(environment: String): ZCEnvironment {
        return OpenUrlUtil.parseEnvironment(environment)
    }

    /**
     * Prefixes non-production environments with an "environment/<name>/" path. For example, "crm"
     * with STAGE gives "environment/stage/crm", and with production it stays "crm".
     */
    fun getAppLinkNameWithEnvironmentPath(appLinkName: String, environment: ZCEnvironment): String {
        return when (environment) {
            ZCEnvironment.DEVELOPMENT -> "environment/development/$appLinkName"
            ZCEnvironment.STAGE -> "environment/stage/$appLinkName"
            else -> appLinkName
        }
    }

    fun getCreatorFileDownloadUrlPair(downloadLink: String?, application: ZCApplication?): URLPair? {
        return JSONParserKt.getCreatorFileDownloadUrlPair(downloadLink, application)
    }

    fun isIframeOpenUrl(openUrl: ZCOpenUrl): Boolean {
        // An open url counts as an iframe target only when its window type is IFRAME and its
        // window name is not blank.
        return ZCOpenUrl.WindowType.IFRAME == openUrl.openUrlWindowType && openUrl.openUrlWindowName.isNotBlank()
    }
    
    /**
     * Both model annotation and the done action are disabled in the default configuration.
     */
    fun getARViewerDefaultConfig(viewerType: ARViewerType): ARViewerConfig {
        val defaultConfig = ARViewerConfig(viewerType)
        defaultConfig.isModelAnnotationAllowed = false
        defaultConfig.isDoneActionEnabled = false
        return defaultConfig
    }

    /**
     * Gives the fragment view a fixed height when its container's height is WRAP_CONTENT, and does
     * nothing otherwise. For example, a device large size of 2000 gives a height of 1400 px.
     * fragmentView must already have layout params.
     */
    internal fun configureEmbedPageFragmentContainerHeightIfUnavailable(context: Context,
                                                               fragmentView: View, fragmentContainer: ViewGroup?) {
        if (fragmentContainer != null) {
            val fragmentContainerLayoutParams = fragmentContainer.layoutParams
            if (fragmentContainerLayoutParams != null && fragmentContainerLayoutParams.height == RelativeLayout.LayoutParams.WRAP_CONTENT) {
                val fragmentParentViewLayoutParams = fragmentView.layoutParams
                fragmentParentViewLayoutParams.height = (ZCBaseUtil.getDeviceLargeSize(context) * 0.7f).toInt()
                fragmentView.setLayoutParams(fragmentParentViewLayoutParams)
            }
        }
    }


    /**
     * The existence check runs on the caller's thread, and the deletion runs on Dispatchers.IO
     * inside a new Main-scoped coroutine. The method returns before the files are gone, and the
     * coroutine is tied to no lifecycle.
     */
    fun deleteCapturedMediaFilesInWebView(context: Context) {
        val mediaDirectory = StorageManager.externalPrivateStorage.getExternalPrivateDir(context, ZCBaseUtilKt.getMediaCapturePathForWebview(context))
        if (mediaDirectory.exists()) {
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    ZCFileUtil.deleteFileOrDirectoryIfExists(mediaDirectory)
                }
            }
        }
    }

    internal fun handleScriptActionsOrPendingUrlsInPage(activity: ZCBaseActivity, fragment: Fragment,
                                                        requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Delegates to the shared component handler with an empty completion callback and returns
        // the handler's result unchanged.
        return ZCBaseUtilKt.handleScriptActionsOrPendingUrlsInComponent(activity, fragment, requestCode, resultCode, data) {
            //do nothing
        }
    }

    /**
     * Only an activity opened as a popup can carry a helper. Its intent extra names a shared
     * object key, and the helper is returned only if the object stored under that key is an
     * EmbedContainerHelperForPopup. Every other case gives null.
     */
    internal fun getEmbedContainerHelperInstanceIfPopupWindow(activity: AppCompatActivity): EmbedContainerHelperForPopup? {
        if (ZCBaseUtilKt.isActivityOpenedAsPopup(activity) && activity.intent != null) {
            val helperObjectKey = activity.intent.getStringExtra("IFRAME_HELPER_OBJECT_KEY_FOR_POPUP")
            if (helperObjectKey != null) {
                val userObject = ZCBaseUtil.getSharedObject(helperObjectKey)
                if (userObject is EmbedContainerHelperForPopup) {
                    return userObject
                }
            }
        }
        return null
    }

    fun getTypeface(context: Context, fontInfo: FontInfo): Typeface? {
        // Each font style maps to the text style of the same name. Any other style falls back to
        // NORMAL.
        val customTextStyle: ZCCustomTextStyle = when (fontInfo.fontStyle){
            FontStyle.REGULAR -> { ZCCustomTextStyle.NORMAL }
            FontStyle.BOLD -> { ZCCustomTextStyle.BOLD }
            FontStyle.ITALIC -> { ZCCustomTextStyle.ITALIC }
            FontStyle.BOLD_ITALIC -> { ZCCustomTextStyle.BOLD_ITALIC }
            else -> { ZCCustomTextStyle.NORMAL }
        }
        return TypefaceManager.getInstance().getTypeface(context, customTextStyle)
    }

    /**
     * Adds a style element that declares the font at fontUrl as 'ZCRegular' and applies it to body
     * and buttons. A null or blank url leaves head unchanged. The url is inserted into the CSS
     * exactly as given.
     */
    fun insertFontFaceConfigurationToHtml(head: Element, fontUrl: String?) {
        if (fontUrl != null  && !fontUrl.isBlank()) {
            val systemFontFace = Element(Tag.valueOf("style"), "")
            systemFontFace.html("@font-face {font-family: \'ZCRegular\';src: url(\'$fontUrl\') } body { font-family:ZCRegular; } button { font-family:ZCRegular; }")
            // The style goes before head's first child, so stylesheets that come later in the
            // document override it under the CSS cascade.
            if (head.childrenSize() > 0) {
                head.child(0).before(systemFontFace)
            } else {
                head.appendChild(systemFontFace)
            }
        }
    }

    /**
     * Extracts the container name after "zc_LoadIn=embed-" in the query string, matching
     * case-sensitively, and returns null when there is no '?' or no such parameter. Example:
     * "page?a=1&zc_LoadIn=embed-side&b=2" gives "side". A trailing "zc_LoadIn=embed-" gives "".
     */
    fun getContainerNameFromUrl(urlToLoad: String): String? {
        val queryParamSeparatorPosition = urlToLoad.indexOf('?')
        if (queryParamSeparatorPosition != -1 && (urlToLoad.contains("zc_LoadIn"))
            && urlToLoad.contains("embed-")) {
                val queryParams = urlToLoad.substring(queryParamSeparatorPosition + 1)
                val containerNamePosition = queryParams.indexOf("zc_LoadIn=embed-")
                if (containerNamePosition != -1) {
                    val substringWithContainerName = queryParams.substring(containerNamePosition + "zc_LoadIn=embed-".length)
                    // The name ends at the next '&', or runs to the end of the url when it is the
                    // last parameter.
                    val endsWithAndSeparatorPosition = substringWithContainerName.indexOf('&')
                    return if (endsWithAndSeparatorPosition != -1) {
                        substringWithContainerName.substring(0, endsWithAndSeparatorPosition)
                    } else {
                        substringWithContainerName
                    }
                }
        }
        return null
    }

    fun shouldInterceptForEmbedContainerOpenUrl(windowTypeForOpenUrlInWebView: ZCOpenUrl.WindowType): Boolean {
        // Only open urls aimed at the same or the parent window are intercepted for embed
        // containers. Every other window type passes through.
        return (windowTypeForOpenUrlInWebView == ZCOpenUrl.WindowType.SAME_WINDOW || windowTypeForOpenUrlInWebView == ZCOpenUrl.WindowType.PARENT_WINDOW)
    }

    /**
     * Embedded reports start with draft saving turned off in their add-record properties, and
     * every other property keeps its default.
     */
    fun getEmbedReportDefaultProperties(): ReportProperties {
        val defaultProperties = ReportProperties()
        defaultProperties.addRecordProperties.isSaveDraftEnabled = false
        return defaultProperties
    }
}
