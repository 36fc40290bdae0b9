/*
 * Turns the values of report records into styled Android text (SpannableStringBuilder) for display
 * views. getValueToSetFromRecordValue fills the ${field} placeholders in a template, resolving
 * each one through getRecordValueFromFieldName and rendering it with setTextProperty.
 * setTextProperty prepares the raw display string by field type, runs subclass hooks, then calls
 * getFormattedText, which trims the text, optionally parses it as HTML and lays size, colour,
 * typeface, decoration, background and link spans over it. One FormatterInfo is created per
 * setTextProperty call and passed to every step and hook, so a value a hook sets on it (such as
 * isLink or isEmailSpan) is seen by the later steps. Subclasses supply the view-specific behaviour
 * through the abstract hooks.
 */
package com.zoho.creator.ui.report.base.layoutbuilder

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCCell
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.GlideImageGetter
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.report.base.CustomTypefaceSpan
import com.zoho.creator.ui.report.base.EmailSpan
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractZmlLayoutBuilder.FieldSpecificInfo
import com.zoho.creator.ui.report.base.layoutbuilder.AbstractZmlLayoutBuilder.FormatterInfo
import com.zoho.creator.ui.base.util.URLSpanNoUnderline

import info.degois.damien.android.CustomFontHtml.CustomHtml

import net.nightwhistler.htmlspanner.HtmlSpanner

/**
 * Base for builders that render record values into text. context supplies theme colour,
 * dimensions, colours and typefaces; baseReport supplies the app passed to every GlideImageGetter
 * created here.
 */
abstract class AbstractLayoutBuilder(protected val context: Context, protected val baseReport: ZCReport, protected val actionHandler: ReportActionHandler) {

    private val imageDownloadSize: String = "710"

    var runAsyncTaskSerially: Boolean = false

    var showFullDataForColumns: Boolean = false

    var isClickableText: Boolean = false

    /**
     * Subclass-supplied helper; may be null.
     */
    abstract fun getLayoutBuilderHelper(): LayoutBuilderHelper?

    var isNativeUIBuildForSubform: Boolean = false

    var handleUrl: Boolean = false

    // Hook for subclasses to adjust the image getter; does nothing by default.
    protected open fun modifyImageGetter(glideImageGetter: GlideImageGetter) {
    }

    /**
     * Resolves a field by name in two stages: a direct lookup in recordValueMap, then a linear
     * scan of values comparing field.fieldName. Returns null when the map and list both miss, or
     * when the map is null and values is null.
     */
    protected fun getRecordValueFromFieldName(fieldName: String, dataObject: ZCRecord): ZCRecordValue? {
        val recordValue: ZCRecordValue? = if (dataObject.recordValueMap != null) {
            dataObject.recordValueMap?.get(fieldName) as ZCRecordValue?
        } else {
            null
        }
        if (recordValue != null) {
            return recordValue
        }
        val recordValueList = dataObject.values ?: return null
        for (index in recordValueList.indices) {
            val recordValueFromList = recordValueList[index]
            if (fieldName == recordValueFromList.field.fieldName) {
                return recordValueFromList
            }
        }
        // Only reached when neither lookup matched, so this returns null.
        return recordValue
    }

    /**
     * Expands ${name} placeholders in order. Example with template "${A} - ${B}", A rendered as
     * "x" and B as "y": the first pass finds start 0 and end 3, the literal before it is empty,
     * and "x" is appended; startIndex becomes 4. The second pass finds start 7 and end 10, the
     * literal " - " is appended because both sides are non-empty, then "y" is added, giving "x -
     * y". Text after the last placeholder is never appended. A null or empty template, or a null
     * record, gives an empty result.
     */
    fun getValueToSetFromRecordValue(template: String?, dataObject: ZCRecord?, view: View): SpannableStringBuilder {
        val spannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder("")
        if (template != null && template.isNotEmpty() && dataObject != null) {
            var startIndex: Int = 0
            while (true) {
                // A "${" with no later '}' ends expansion at once and returns what has been built
                // so far.
                val start: Int = template.indexOf("\${", startIndex);
                if (start == -1) {
                    return spannableStringBuilder
                }
                val end: Int = template.indexOf('}', start);
                if (end == -1) {
                    return spannableStringBuilder
                }
                val fieldName: String = template.substring(start + 2, end)
                // A placeholder whose field cannot be found adds nothing, and the literal text
                // before it is dropped too.
                val recordValue: ZCRecordValue? = getRecordValueFromFieldName(fieldName, dataObject)
                if (recordValue != null) {
                    // Rendered with no cell and no field-specific info, so only record-level
                    // styling applies; the view is still passed, so the hooks may change it once
                    // per placeholder.
                    val value: SpannableStringBuilder = setTextProperty(dataObject, recordValue, null, view, null, null)
                    val str: String = template.substring(startIndex, start)
                    // The literal text is kept only as a separator between two non-empty pieces.
                    // If A renders empty in the example above, " - " is skipped and the result is
                    // just "y".
                    if (value.isNotEmpty() && str.isNotEmpty() && spannableStringBuilder.isNotEmpty()) {
                        spannableStringBuilder.append(str)
                    }
                    spannableStringBuilder.append(value)
                }
                // Resumes after the first '}', so a field name can never contain '}'.
                startIndex = end + 1
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Pipeline for one value: type-specific preparation, getModifiedTextPropertyForField,
     * setViewPropertiesForFieldView, getFormattedText (which calls applyFormattedText), then
     * setViewPropertiesForField. The two hooks before formatting run only when the display value
     * is non-null. modifiedText reaches only getModifiedTextPropertyForField.
     */
    public fun setTextProperty(dataObject: ZCRecord, recordValue: ZCRecordValue, cell: ZCCell?, view: View?, fieldSpecificInfo: FieldSpecificInfo?, modifiedText: String? = null): SpannableStringBuilder {
        var value: String? = recordValue.getDisplayValue()
        val formatterInfo: FormatterInfo = FormatterInfo()
        // Theme colour used as the default link colour in getFormattedText.
        formatterInfo.linkColor = ZCBaseUtil.getThemeColor(context)
        if (recordValue.field.type == ZCFieldType.EXTERNAL_FIELD) {
            // The value is unescaped once here and still marked for decoding, so entity-escaped
            // markup such as "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>" and is then parsed as HTML
            // during formatting.
            value = Html.fromHtml(value).toString()
            formatterInfo.isDecodeData = true
        } else if (recordValue.field.type == ZCFieldType.RICH_TEXT || recordValue.field.type == ZCFieldType.PHONE_NUMBER || recordValue.field.type == ZCFieldType.EMAIL || recordValue.field.type == ZCFieldType.URL || recordValue.field.type == ZCFieldType.ADDRESS || recordValue.field.type == ZCFieldType.NAME) {
            formatterInfo.isDecodeData = true
        } else if (recordValue.field.type == ZCFieldType.FORMULA) {
            // Formula results are parsed as HTML only when formulaDisplayType is exactly "html".
            formatterInfo.isDecodeData = "html" == (recordValue.field.formulaDisplayType)
        } else if (recordValue.field.type == ZCFieldType.CURRENCY) {
            val currencySymbol: String? = recordValue.field.currencySymbol
            val canThisFieldValueBeEncrypted = recordValue.field.isEncryptedField
            // Prefixes the symbol with a space, e.g. "$" and "10" give "$ 10". For encrypted
            // fields the prefix is skipped when the value already contains the symbol;
            // non-encrypted values are prefixed regardless.
            if (currencySymbol != null && currencySymbol.isNotEmpty() && value != null && value.isNotEmpty() && (!canThisFieldValueBeEncrypted || !value.contains(currencySymbol))) {
                value = "$currencySymbol $value"
            }
        }
        if (value != null) {
            value = getModifiedTextPropertyForField(value, recordValue, formatterInfo, modifiedText)
            setViewPropertiesForFieldView(view, value, recordValue, formatterInfo, fieldSpecificInfo)
        }
        // Always called. A null or empty value yields an empty builder.
        val stringBuilder: SpannableStringBuilder = getFormattedText(view, value, dataObject, recordValue, cell, formatterInfo, fieldSpecificInfo)
        // Receives the final text after applyFormattedText has run.
        setViewPropertiesForField(view, stringBuilder, recordValue, formatterInfo)

        return stringBuilder
    }

    /**
     * Subclass hook that returns the string to be formatted; it may also adjust formatterInfo
     * before formatting reads it.
     */
    protected abstract fun getModifiedTextPropertyForField(value: String, recordValue: ZCRecordValue, formatterInfo: FormatterInfo, modifiedText: String?): String

    /**
     * Subclass hook called last, with the fully styled text.
     */
    protected abstract fun setViewPropertiesForField(view: View?, value: SpannableStringBuilder, recordValue: ZCRecordValue, formatterInfo: FormatterInfo)

    /**
     * Subclass hook called before formatting, with the prepared plain string.
     */
    protected abstract fun setViewPropertiesForFieldView(view: View?, value: String, recordValue: ZCRecordValue, formatterInfo: FormatterInfo, fieldSpecificInfo: FieldSpecificInfo?)

    /**
     * Subclass-supplied size string; not called in this class.
     */
    abstract fun getImageDownloadSize(): String?

    private fun getFormattedText(view: View?, dataValue: String?, dataObject: ZCRecord, recordValue: ZCRecordValue, cell: ZCCell?, formatterInfo: FormatterInfo, fieldSpecificInfo: FieldSpecificInfo?): SpannableStringBuilder {
        // Trims by hand in two phases. i first skips leading chars <= ' ' (control characters
        // included); after the first visible char, len walks back from the end. Example "  ab \n":
        // i stops at 2, len drops from 5 to 3, giving "ab". An all-whitespace string ends with i =
        // len + 1 and yields an empty string.
        if (dataValue != null && dataValue.length > 0) {
            var i: Int = 0
            var len: Int = dataValue.length - 1
            var noSpace: Boolean = false
            while (i <= len) {
                val ch: Char = dataValue[if (noSpace == false) i else len]
                val isWhiteSpace: Boolean = ch <= ' '
                if (!noSpace) {
                    if (!isWhiteSpace) {
                        noSpace = true
                    } else {
                        i++
                    }
                } else {
                    if (!isWhiteSpace) {
                        break
                    }
                    len--
                }
            }
            // The trimmed text is used only when no decoding happens; every HTML branch below
            // parses the untrimmed dataValue.
            var fromHtml: CharSequence = dataValue.subSequence(i, len + 1).toString()
            if (formatterInfo.isDecodeData) {
                if (recordValue.field.type == ZCFieldType.SUB_FORM) {
                    if (view is TextView) {
                        // Bound to the TextView so inline images load into it. The subclass can
                        // adjust it before parsing.
                        val glideImageGetter: GlideImageGetter = GlideImageGetter(context, view as TextView, baseReport.zcApp)
                        modifyImageGetter(glideImageGetter)
                        val getSpannableStringBuilder: SpannableStringBuilder = SpannableStringBuilder(CustomHtml.fromHtml(dataValue, 63, null, glideImageGetter, null))
                        // fromHtml refers to the same builder that the loop below edits, so later
                        // span lengths include the inserted zero-width spaces.
                        fromHtml = getSpannableStringBuilder
                        // Insert a zero-width space after each object replacement character (embedded image)
                        var indexOf: Int = getSpannableStringBuilder.indexOf(65532.toChar())
                        // Searching again from indexOf + 1 lands on the inserted space and moves
                        // past it, so each replacement character is handled once.
                        while (indexOf != -1) {
                            getSpannableStringBuilder.insert(indexOf + 1, "\u200B")
                            indexOf = getSpannableStringBuilder.indexOf(65532.toChar(), indexOf + 1)
                        }
                    } else {
                        // Without a TextView, subform HTML is parsed with no image getter.
                        val spanned: Spanned = Html.fromHtml(dataValue)
                        fromHtml = spanned
                    }
                } else {
                    // All other decoded types go through HtmlSpanner. view may be null or not a
                    // TextView, in which case the getter receives null.
                    val glideImageGetter2: GlideImageGetter = GlideImageGetter(context, view as? TextView, baseReport.zcApp)
                    modifyImageGetter(glideImageGetter2)
                    fromHtml = HtmlSpanner(glideImageGetter2).fromHtml(dataValue)
                }
            }
            val spannableStringBuilder = SpannableStringBuilder(fromHtml)
            // Size precedence: a non-empty record font size wins ("16px", "14px", anything else
            // maps to twelve), otherwise the cell size (1 maps to seventeen, 2 to fifteen, other
            // values to thirteen). With an empty record size and no cell, no size span is added.
            if (recordValue.getFontSize() != "") {
                if (recordValue.getFontSize() == "16px") {
                    // Every span here covers the whole text.
                    spannableStringBuilder.setSpan(AbsoluteSizeSpan(context.getResources().getDimension(R.dimen.sixteen_font_size).toInt()), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (recordValue.getFontSize() == "14px") {
                    spannableStringBuilder.setSpan(AbsoluteSizeSpan(context.getResources().getDimension(R.dimen.fourteen_font_size).toInt()), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    spannableStringBuilder.setSpan(AbsoluteSizeSpan(context.getResources().getDimension(R.dimen.twelve_font_size).toInt()), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else if (cell != null) {
                if (cell.fontSize == 1) {
                    spannableStringBuilder.setSpan(AbsoluteSizeSpan(context.getResources().getDimension(R.dimen.seventeen_font_size).toInt()), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (cell.fontSize == 2) {
                    spannableStringBuilder.setSpan(AbsoluteSizeSpan(context.getResources().getDimension(R.dimen.fifteen_font_size).toInt()), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    spannableStringBuilder.setSpan(AbsoluteSizeSpan(context.getResources().getDimension(R.dimen.thirteen_font_size).toInt()), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // && binds tighter than ||, so the link colour applies when the value is a link with
            // no explicit text colour, or always for a QuickViewZmlLayoutBuilder field that shows
            // its decrypted value on click. The TextView's link colour is also set so that URL
            // spans match.
            if (formatterInfo.isLink && !recordValue.isTextColorApplied() || this is QuickViewZmlLayoutBuilder && recordValue.field.isShowDecryptedValueOnClick) {
                spannableStringBuilder.setSpan(ForegroundColorSpan(formatterInfo.linkColor), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                (view as? TextView)?.setLinkTextColor(formatterInfo.linkColor)
            } else if (recordValue.isTextColorApplied()) {
                spannableStringBuilder.setSpan(ForegroundColorSpan(recordValue.getTextColor()), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                (view as? TextView)?.setLinkTextColor(recordValue.getTextColor())
            } else if (cell != null) {
                // Grey by default for cells with no opacity; "dark" and "medium" pick their own
                // colours, and any other opacity picks the light colour.
                var color: Int = Color.parseColor("#717984")
                if (cell.opacity != null) {
                    if (cell.opacity?.equals("dark")!!) {
                        color = context.getResources().getColor(R.color.opacity_dark)
                    } else if (cell.opacity?.equals("medium")!!) {
                        color = context.getResources().getColor(R.color.opacity_medium)
                    } else {
                        color = context.getResources().getColor(R.color.opacity_light)
                    }
                }
                spannableStringBuilder.setSpan(ForegroundColorSpan(color), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val typefaceManager = TypefaceManager.getInstance()
            // Record bold/italic settings take precedence over the cell. A cell fontStyle of
            // "bold" gives BOLD, and "regular" or any other value gives NORMAL.
            if (recordValue.isBold() && recordValue.isItalic()) {
                spannableStringBuilder.setSpan(CustomTypefaceSpan(ZCCustomTextStyle.BOLD_ITALIC.name, typefaceManager.getTypeface(context, ZCCustomTextStyle.BOLD_ITALIC)), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (recordValue.isBold()) {
                spannableStringBuilder.setSpan(CustomTypefaceSpan(ZCCustomTextStyle.BOLD.name, typefaceManager.getTypeface(context, ZCCustomTextStyle.BOLD)), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (recordValue.isItalic()) {
                spannableStringBuilder.setSpan(CustomTypefaceSpan(ZCCustomTextStyle.ITALIC.name, typefaceManager.getTypeface(context, ZCCustomTextStyle.ITALIC)), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (cell != null) {
                if (cell.fontStyle == "regular") {
                    spannableStringBuilder.setSpan(CustomTypefaceSpan(ZCCustomTextStyle.NORMAL.name, typefaceManager.getTypeface(context, ZCCustomTextStyle.NORMAL)), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (cell.fontStyle == "bold") {
                    spannableStringBuilder.setSpan(CustomTypefaceSpan(ZCCustomTextStyle.BOLD.name, typefaceManager.getTypeface(context, ZCCustomTextStyle.BOLD)), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    spannableStringBuilder.setSpan(CustomTypefaceSpan(ZCCustomTextStyle.NORMAL.name, typefaceManager.getTypeface(context, ZCCustomTextStyle.NORMAL)), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Applies only the decoration that is set, or both strike-through and underline when
            // both are set.
            if (!recordValue.isUnderLine || !recordValue.isLineThrough()) {
                if (recordValue.isUnderLine) {
                    spannableStringBuilder.setSpan(UnderlineSpan(), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (recordValue.isLineThrough()) {
                    spannableStringBuilder.setSpan(StrikethroughSpan(), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                spannableStringBuilder.setSpan(StrikethroughSpan(), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(UnderlineSpan(), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Skipped when the parsed HTML already carries its own background. A non-transparent
            // record colour pads one space on each side and covers the padded text, e.g. "ab"
            // becomes " ab " with the span over 0..4. A transparent colour is still applied,
            // without padding.
            if (spannableStringBuilder.getSpans(0, spannableStringBuilder.length, BackgroundColorSpan::class.java).size == 0) {
                if (recordValue.getBgColor() != Color.parseColor("#00000000")) {
                    spannableStringBuilder.insert(0, " ")
                    spannableStringBuilder.append(" ")
                    spannableStringBuilder.setSpan(BackgroundColorSpan(recordValue.getBgColor()), 0, fromHtml.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    spannableStringBuilder.setSpan(BackgroundColorSpan(recordValue.getBgColor()), 0, fromHtml.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            val isEmail: Boolean = ZCFieldType.EMAIL == recordValue.field.type
            // Runs unless the text is underlined with no explicit colour, in which case the
            // original URL spans stay. Spans are collected first and then each is swapped over the
            // same range.
            if (!recordValue.isUnderLine || recordValue.isTextColorApplied()) {
                val spans: Array<URLSpan> = spannableStringBuilder.getSpans(0, spannableStringBuilder.length, URLSpan::class.java)

                for (uRLSpan in spans) {
                    val start: Int = spannableStringBuilder.getSpanStart(uRLSpan)
                    val end: Int = spannableStringBuilder.getSpanEnd(uRLSpan)
                    spannableStringBuilder.removeSpan(uRLSpan)
                    if (isEmail && formatterInfo.isEmailSpan) {
                        // For email fields whose formatterInfo asks for it, a click opens the
                        // email options for the record's display value instead of following the
                        // link.
                        val emailSpan: EmailSpan = EmailSpan(uRLSpan.url, recordValue.isUnderLine)
                        emailSpan.setOnClickListener { ZCViewUtil.showEmailOnClickOptions(context, view, recordValue.getDisplayValue()) }
                        spannableStringBuilder.setSpan(emailSpan, start, end, 0)
                    } else {
                        spannableStringBuilder.setSpan(URLSpanNoUnderline(uRLSpan.url, recordValue.isUnderLine), start, end, 0)
                    }
                }
            }
            // The subclass receives the same builder that is returned, so edits it makes in place
            // are kept.
            applyFormattedText(view, spannableStringBuilder, dataObject, recordValue, cell, formatterInfo, fieldSpecificInfo)
            return spannableStringBuilder
        }
        // Empty input returns here before applyFormattedText, so that hook does not run for it.
        return SpannableStringBuilder("")
    }

    /**
     * Subclass hook that applies the finished text, e.g. to the view, before it is returned.
     */
    protected abstract fun applyFormattedText(view: View?, spannableStringBuilder: SpannableStringBuilder, dataObject: ZCRecord, recordValue: ZCRecordValue, cell: ZCCell?, formatterInfo: FormatterInfo, fieldSpecificInfo: FieldSpecificInfo?)
}
