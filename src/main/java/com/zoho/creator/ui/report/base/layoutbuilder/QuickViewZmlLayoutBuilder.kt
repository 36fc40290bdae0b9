/*
 * Turns report field values into the quick-view HTML and spans used to show a record item. For
 * linked lookup and subform fields, each entry's HTML is parsed with Jsoup, and its images are
 * rewritten as short links that name the file. The entries are then joined with the field's choice
 * delimiter. Address fields that pass checkAddressFieldIsClickable get a clickable span that opens
 * the location in Google Maps. Several of the base class's hooks are left empty here, and image
 * sizes are derived from the view's layout size with 710 as the reference size.
 */
package com.zoho.creator.ui.report.base.layoutbuilder

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCCell
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.ui.base.CustomClickableSpan
import com.zoho.creator.ui.base.GlideImageGetter
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ellipsize
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class QuickViewZmlLayoutBuilder(context: Context, baseReport: ZCReport, 
									 actionHandler: ReportActionHandler, recordItemLayoutBuilder: RecordItemLayoutBuilder) :
            AbstractZmlLayoutBuilder(context, baseReport, actionHandler, recordItemLayoutBuilder) {

        /**
         * Caps the size of images loaded for inline HTML at 200.
         */
        override fun modifyImageGetter(glideImageGetter: GlideImageGetter) {
            glideImageGetter.setMaxSize(200)
        }

        override fun getModifiedTextPropertyForField(toSet: String, recordValue: ZCRecordValue,
                                                     formatterInfo: FormatterInfo, filterKey: String?): String {

            // Values of any other field type are returned unchanged; only linked lookup and
            // subform values are rebuilt from their per-entry HTML.
            if (!recordValue.field.isLinkedLookup && recordValue.field.type != ZCFieldType.SUB_FORM) {
                return toSet
            }

            val finalSet = StringBuilder()
            // When filterKey is given, only the entry with that key is kept, so the result holds
            // at most that one entry's HTML. If nothing matches, the result is an empty string and
            // isDecodeData is left as it was.
            for ((key, value) in recordValue.getSubformEntriesKeyValueList()!!.entries) {
                if (filterKey != null && key != filterKey) {
                    continue
                }
                var html = value as String
                html = JSONParserKt.replaceURLForCreatorImage(html)
                val doc = Jsoup.parse(html)
                // Turning off pretty printing keeps the serialized body close to the input,
                // without the line breaks and indentation Jsoup would otherwise add.
                doc.outputSettings(Document.OutputSettings().prettyPrint(false))
                val imgElements: Elements = doc.select("img")
                val match = TextUtils.TruncateAt.END
                // Images are turned into links that show the file name
                imgElements.tagName("a")
                for (link in imgElements) {
                    val src = link.attr("src")
                    var text: String? = link.attr("alt")
                    if (ZOHOCreator.isCreatorExportUrl(src) ||
                            ZOHOCreator.isCreatorLiveUrl(src)) {
                        var filePathIndex = src.indexOf("?")
                        // Creator file URLs keep the file path after the first "?", so "abc?def"
                        // yields "def". With no "?", or a "?" only at the end, the whole src is
                        // passed on instead.
                        if (filePathIndex == -1 || filePathIndex == src.length - 1) {
                            filePathIndex = 0
                        } else {
                            ++filePathIndex
                        }
                        val filePath = src.substring(filePathIndex)
                        val fileName = ZCBaseUtil.getFileNameFromCreatorUrl(filePath, "")
                        text = fileName
                        link.attr("href", src)
                    } else if(src.startsWith("/")) {
                        val array = src.split("/".toRegex()).toTypedArray()
                        text = array[array.size - 1]
                        link.attr("href", ZCURL.getCreatorServerURL() + src)
                    }
                    else {
                        link.attr("href", src)
                    }
                    // The label prefers the file name or alt text, and falls back to the raw src;
                    // either is passed to ellipsize with a limit of 16 and END truncation.
                    if (text != null && text.isNotEmpty()) {
                        link.text(ellipsize(text, 16, match)!!)
                    } else {
                        link.text(ellipsize(src, 16, match)!!)
                    }
                }
                // Dropping src means the anchors no longer carry the image source and show only as
                // text links.
                imgElements.removeAttr("border")
                imgElements.removeAttr("src")
                // The delimiter goes only between entries, never before the first. A newline
                // delimiter is written as "<br/>" because the result is HTML, where a plain
                // newline would not show.
                if (finalSet.isNotEmpty()) {
                    val choiceDelimiter = recordValue.field.choiceDelimiter
                    if ("\n" == choiceDelimiter) {
                        finalSet.append("<br/>")
                    } else if (", " == choiceDelimiter) {
                        finalSet.append(", ")
                    } else {
                        finalSet.append(choiceDelimiter)
                    }
                }
                finalSet.append(doc.body().html())
                // Marks the result as HTML-encoded so the caller decodes it rather than showing
                // the tags literally.
                formatterInfo.isDecodeData = true
            }
            return finalSet.toString()
        }

        override fun getImageDownloadSize(): String {
            return imageDownloadSize
        }

        override fun getLayoutBuilderHelper(): LayoutBuilderHelper? {
            return null
        }

        /**
         * Picks a size bucket from the view's layout width and height, with imageDownloadSize as
         * the reference. Without layout params it defers to the base class.
         */
        override fun getOptimalImageResolution(imageView: View): String {
            val layoutParams = imageView.getLayoutParams()
            return if(layoutParams!=null) {
                ZCBaseUtilKt.getSizeBucketKey(layoutParams.width, layoutParams.height, imageDownloadSize)
            } else {
                super.getOptimalImageResolution(imageView)
            }
        }

        /**
         * Left empty: this builder does not apply the formatted text to the view itself.
         */
        override fun applyFormattedText(view: View?, formattedText: SpannableStringBuilder, record: ZCRecord,
                                        zcRecValue: ZCRecordValue, cell: ZCCell?, formatterInfo: FormatterInfo,
                                        info: FieldSpecificInfo?) {

        }

        /**
         * Only address fields get special handling here. The span color is the record's text color
         * when one is applied and the value is not decrypted on click; otherwise it is
         * formatterInfo.linkColor. The text is underlined if either the TextView paint or the
         * record value asks for it.
         */
        override fun setViewPropertiesForField(view: View?, spannableStringBuilder: SpannableStringBuilder, recordValue: ZCRecordValue, formatterInfo: FormatterInfo) {
            val mActivity = context
            if (recordValue.field.type == ZCFieldType.ADDRESS && checkAddressFieldIsClickable(recordValue)) {
                formatterInfo.isLink = true
                val spanColor: Int = if (recordValue.isTextColorApplied() && !recordValue.field.isShowDecryptedValueOnClick) {
                    if (recordValue.isTextColorApplied()) recordValue.getTextColor() else ZCBaseUtil.getThemeColor(context)
                } else {
                    formatterInfo.linkColor
                }
                val textView = view as? TextView
                val spanUnderline = textView?.paint?.isUnderlineText == true || recordValue.isUnderLine
                // Tapping the address opens it in the map
                val clickableSpan = CustomClickableSpan(spanColor, spanUnderline, object : CustomClickableSpan.SpanClickListener {
					override fun onSpanClicked(view: View) {
						// Latitude and longitude are passed as strings built by concatenation. A
						// ZCException from opening the map is printed and not rethrown, so the tap
						// simply does nothing.
						try {
							ZCViewUtil.openAddressInGoogleMap(
									mActivity, "" + recordValue.latitude,
									"" + recordValue.longitude, recordValue.getDisplayValue()
							)
						} catch (zce: ZCException) {
							zce.printStackTrace()
						}
					}
				})
                // The span covers the whole text, and the exclusive flags keep text later inserted
                // at either edge outside it.
                spannableStringBuilder.setSpan(clickableSpan, 0, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        override fun setViewPropertiesForFieldView(view: View?, toSet: String, recordValue: ZCRecordValue,
                                                   formatterInfo: FormatterInfo, info: FieldSpecificInfo?) {

        }

        /**
         * Returns false for every field.
         */
        override fun handleSetRecordValuesForField(rootLayout: View, childView: View, datablock: ZCDatablock?, record: ZCRecord, recordValue: ZCRecordValue): Boolean {
            return false
        }

        /**
         * Reference size for image downloads and for the size bucket lookup.
         */
        private val imageDownloadSize = "710"

        companion object
    }
