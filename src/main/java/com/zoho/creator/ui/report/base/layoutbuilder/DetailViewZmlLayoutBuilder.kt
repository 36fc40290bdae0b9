/*
 * Lays out a report record's detail view from ZML by overriding the field hooks of
 * AbstractZmlLayoutBuilder. getModifiedTextPropertyForField rewrites a field's raw text: subform
 * and linked-lookup entries become one HTML string with image alt text filled in, and email values
 * become mailto anchors. setViewPropertiesForFieldView and applyFormattedText then attach click
 * listeners, link movement and spans to the resulting TextView. handleSetRecordValuesForField
 * passes media, subform, rich text, formula and AR fields to a
 * ReportColumnLayoutBuilderForSummary, but only inside a TableLayout. The screen width, the image
 * size and that summary builder are fixed once in init and reused for every record.
 */
package com.zoho.creator.ui.report.base.layoutbuilder

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCCell
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.fileutil.DataPositionInfo
import com.zoho.creator.ui.report.base.EncryptedFieldValueSpan
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.detailview.ReportColumnLayoutBuilderForSummary
import com.zoho.creator.ui.report.base.model.uiactions.LoadImageUIActionInfo
import com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class DetailViewZmlLayoutBuilder(context: Context, baseReport: ZCReport, properties: SubFormReportProperties?, actionHandler: ReportActionHandler, layoutBuilderHelper: LayoutBuilderHelper, recordItemLayoutBuilder: RecordItemLayoutBuilder) : AbstractZmlLayoutBuilder(context, baseReport, actionHandler, recordItemLayoutBuilder) {

    private val layoutBuilderHelper: LayoutBuilderHelper
    /**
     * Screen width in pixels, read once at construction and passed to the summary builder for
     * subform, rich text and formula layouts.
     */
    private val displayWidth: Int
    /**
     * Built in init with this builder passed in, so it can call back into this instance.
     */
    private val reportColumnLayoutBuilderForSummary: ReportColumnLayoutBuilderForSummary
    private val imageDownloadSize: String

    /**
     * Image preview is always enabled in the detail view, whatever the field or record.
     */
    override fun isImagePreviewSupported(): Boolean {
        return true
    }

    override fun getImageDownloadSize(): String {
        return imageDownloadSize
    }

    /**
     * The window manager is read from the given context, so the measured width is that context's
     * default display at construction time.
     */
    init {
        this.layoutBuilderHelper = layoutBuilderHelper
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val matrix = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(matrix)
        displayWidth = matrix.widthPixels
        handleUrl = true
        reportColumnLayoutBuilderForSummary = ReportColumnLayoutBuilderForSummary(context, baseReport, properties, this, actionHandler, layoutBuilderHelper)
        imageDownloadSize = "1310"
    }

    /**
     * Returns toSet unchanged unless the field is a linked lookup, a subform or an email field.
     */
    override fun getModifiedTextPropertyForField(toSet: String, recordValue: ZCRecordValue, formatterInfo: FormatterInfo, filterKey: String?): String {
        var formattedValue = toSet
        if (recordValue.field.isLinkedLookup || recordValue.field.type === ZCFieldType.SUB_FORM) {
            val stringBuilder = StringBuilder("")
            // For these field types the entries map must be non-null, because the !! throws
            // otherwise.
            for (subformEntry in recordValue.getSubformEntriesKeyValueList()!!.entries) {
                val key = subformEntry.key as String
                val recordVal = subformEntry.value as String
                // A null filterKey keeps every entry; otherwise only the entry whose key equals
                // filterKey is rendered.
                if (filterKey == null || key == filterKey) {
                    val doc = Jsoup.parse(JSONParserKt.replaceURLForCreatorImage(recordVal))
                    // Turning off pretty printing keeps the entry's HTML layout as written,
                    // without added line breaks or indentation.
                    doc.outputSettings(Document.OutputSettings().prettyPrint(false))
                    val imgList = doc.select("img")
                    for (i in imgList.indices) {
                        val img = imgList.get(i)
                        val src = img.attr("src")
                        var imageName: String? = null
                        if (ZOHOCreator.isCreatorExportUrl(src) || ZOHOCreator.isCreatorLiveUrl(src)) {
                            // Takes the query part from the first "?", e.g. "x/y?f=1" gives
                            // "?f=1"; if there is no "?" or it is the last character, the whole
                            // src is used.
                            val imgUrl = src.substring(if (src.indexOf("?") == -1 || src.indexOf("?") == src.length - 1) 0 else src.indexOf("?"))
                            imageName = ZCBaseUtil.getFileNameFromCreatorUrl(imgUrl, "")
                        } else if (src.startsWith("/")) {
                            // A relative src such as "/files/pic.png" yields the name "pic.png"
                            // and is rewritten to the creator server URL followed by
                            // "/files/pic.png".
                            val paths = src.split("/".toRegex()).toTypedArray()
                            imageName = paths[paths.size - 1]
                            img.attr("src", ZCURL.getCreatorServerURL() + src)
                        }

                        // Alt text comes from the existing alt, else the derived image name, else
                        // the raw src, and is always cut to 24 characters with an end ellipsis.
                        if (img.hasAttr("alt")) {
                            img.attr("alt", ZCBaseUtilKt.ellipsize(img.attr("alt"), 24, TextUtils.TruncateAt.END).orEmpty())
                        } else {
                            if (imageName != null) {
                                img.attr("alt", ZCBaseUtilKt.ellipsize(imageName, 24, TextUtils.TruncateAt.END).orEmpty())
                            } else {
                                img.attr("alt", ZCBaseUtilKt.ellipsize(src, 24, TextUtils.TruncateAt.END).orEmpty())
                            }
                        }
                    }
                    // Entries that match are joined with a single space between them.
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append(" ")
                    }
                    stringBuilder.append(doc.body().html())
                    // Only set when at least one entry matched the filter.
                    formatterInfo.isDecodeData = true
                }
            }
            // If no entry matched, the field shows an empty string rather than the original toSet.
            formattedValue = stringBuilder.toString()
        } else if (recordValue.field.type === ZCFieldType.EMAIL) {
            if (!toSet.contains("<a href")) {
                formattedValue = "<a href=\"mailto:$toSet\">$toSet</a>"
            }
        }
        return formattedValue
    }

    /**
     * Returns true only when one of the summary builder's setters was called, and false for any
     * other field type or when the root is not a TableLayout.
     */
    override fun handleSetRecordValuesForField(rootLayout: View, childView: View, dataBlock: ZCDatablock?, record: ZCRecord, recordValue: ZCRecordValue): Boolean {
        var returnValue = false
        if (rootLayout is TableLayout) {
            val zcFieldType = recordValue.field.type
            if (ZCFieldType.isMediaField(zcFieldType)) {
                // Media fields are passed with a null final argument.
                reportColumnLayoutBuilderForSummary.setRecordValuesForMediaField(childView, dataBlock, record, recordValue, null)
                returnValue = true
            } else if (ZCFieldType.SUB_FORM === zcFieldType || ZCFieldType.RICH_TEXT === zcFieldType || ZCFieldType.FORMULA === zcFieldType) {
                // Subform, rich text and formula fields share the subform setter, which is given
                // the measured display width.
                reportColumnLayoutBuilderForSummary.setRecordValuesForSubForm(childView, dataBlock, record, recordValue, displayWidth)
                returnValue = true
            } else if (ZCFieldType.AR_FIELD === zcFieldType) {
                reportColumnLayoutBuilderForSummary.setRecordValuesForARField(childView, dataBlock, record, recordValue)
                returnValue = true
            }
        }
        return returnValue
    }

    override fun setViewPropertiesForField(addEditedInfo: View?, spannableStringBuilder: SpannableStringBuilder, recordValue: ZCRecordValue, formatterInfo: FormatterInfo) {
        //Nothing to do..
    }

    @SuppressWarnings("Deprecation")
    override fun setViewPropertiesForFieldView(viewToModify: View?, toSet: String, recordValue: ZCRecordValue, formatterInfo: FormatterInfo, fieldSpecific: FieldSpecificInfo?) {
        // Views that are not TextViews are left untouched.
        if (viewToModify is TextView) {
            // Encrypted fields get LinkMovementMethod so that clickable spans, such as the one
            // added in applyFormattedText, respond to taps.
            if (recordValue.field.isEncryptedField) {
                if (viewToModify.movementMethod !is LinkMovementMethod) {
                    viewToModify.movementMethod = LinkMovementMethod.getInstance()
                }
                viewToModify.linksClickable = true
            } else if (recordValue.field.type === ZCFieldType.PHONE_NUMBER) {
                // Phone numbers become tappable only when the text already contains an anchor.
                if (toSet.contains("<a href=")) {
                    Linkify.addLinks(viewToModify as TextView, Linkify.PHONE_NUMBERS)
                    formatterInfo.isLink = true
                    viewToModify.linksClickable = true
                    viewToModify.movementMethod = LinkMovementMethod.getInstance()
                }
            } else if (recordValue.field.type === ZCFieldType.ADDRESS) {
                // A map link needs non-empty text, map linking turned on for the field, and both
                // coordinates valid.
                if (toSet.length > 0 && recordValue.field.isLinkToMapEnabled
                        && ZCBaseUtil.isValidCoordinate(recordValue.latitude) && ZCBaseUtil.isValidCoordinate(recordValue.longitude)) {
                    formatterInfo.isLink = true
                    // The coordinates are handed over as strings, together with the field's
                    // display value.
                    viewToModify.setOnClickListener { ZCViewUtil.openAddressInGoogleMap(context, recordValue.latitude.toString() + "", recordValue.longitude.toString() + "", recordValue.getDisplayValue()) }
                }
            } else if (recordValue.field.type === ZCFieldType.EMAIL) {
                if (toSet.contains("<a href")) {
                    Linkify.addLinks(viewToModify as TextView, Linkify.EMAIL_ADDRESSES)
                    formatterInfo.isLink = true
                    viewToModify.linksClickable = true
                    viewToModify.movementMethod = LinkMovementMethod.getInstance()
                }
            } else if (recordValue.field.type === ZCFieldType.EXTERNAL_FIELD) {
                // Any non-empty external field value opens a dialog activity for the record when
                // tapped.
                if (toSet.length > 0) {
                    formatterInfo.isLink = true
                    (viewToModify as TextView).setOnClickListener { ZCReportUIUtil.openDialogActivity(context, recordValue) }
                }
            } else if (recordValue.field.type === ZCFieldType.URL) {
                // Only the first anchor's href is used, and a missing anchor or an empty href adds
                // no listener.
                if (toSet.contains("href")) {
                    val doc = Jsoup.parse(toSet)
                    val link = doc.select("a").first()
                    val hrefValue: String
                    if (link != null) {
                        hrefValue = link.attr("href")
                    } else {
                        hrefValue = ""
                    }
                    if (hrefValue.length > 0) {
                        formatterInfo.isLink = true
                        (viewToModify as TextView).setOnClickListener { ZCViewUtil.loadUrl(actionHandler, hrefValue) }
                    }
                }
            }

            (viewToModify as TextView).setLinkTextColor(ZCBaseUtil.getThemeColor(context))
        }
    }

    override fun getLayoutBuilderHelper(): LayoutBuilderHelper {
        return layoutBuilderHelper
    }

    /**
     * Views that are not TextViews are ignored, and the two cases below are exclusive.
     */
    override fun applyFormattedText(viewToModify: View?, formattedText: SpannableStringBuilder, record: ZCRecord, zcRecValue: ZCRecordValue, zcCell: ZCCell?, formatterInfo: FormatterInfo, fieldSpecific: FieldSpecificInfo?) {
        if (viewToModify is TextView) {
            // The decrypt-on-click check runs before the formula check, so an encrypted formula
            // field gets only the encrypted-value span, which covers the whole text.
            if (zcRecValue.field.isShowDecryptedValueOnClick) {
                //Handling ZCField.EncryptionFieldValue
                formattedText.setSpan(EncryptedFieldValueSpan(context, baseReport, zcRecValue.field, record, viewToModify as TextView, true, actionHandler), 0, formattedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (ZCFieldType.FORMULA === zcRecValue.field.type) {
                // Formula values get URL spans in the URL link color, underlined according to the
                // record value's isUnderLine flag.
                ZCViewUtil.setURLSpansForField(actionHandler, viewToModify as TextView, formattedText, zcRecValue.isUnderLine, ZCViewUtil.getURLLinkColor(context))
            }
        }
    }

    /**
     * Forwards every argument unchanged and adds a fixed true as the last constructor argument.
     */
    override fun constructLoadImageViewInfo(imageName: String, imageView: View, recordId: String, recordValue: ZCRecordValue, relativeLayout: View?, linearLayout: LinearLayout?, imageDownloaderTask: ZCBaseUtil.MCImageDownloaderTaskHolder?, recordViewInfo: DataPositionInfo?, size: String): LoadImageUIActionInfo {
        return LoadImageUIActionInfo(imageName, imageView, recordId, recordValue, relativeLayout, linearLayout, imageDownloaderTask, recordViewInfo, size, true)
    }
}
