/*
 * Binds one record's values into a ZML item layout. getRecordItemLayout and
 * prepareRecordItemLayout first store, on the root view, a map from field tag to tagged child
 * view. setRecordValuesForViews then reads that map for each record, so the map must exist before
 * that call. For each view it resolves the ${field} placeholders in the view's field tag, joins
 * the results into text, and turns on link handling through the shared isClickableText flag. Image
 * and container views go through a subclass hook first, then load from the memory cache, through
 * the LOAD_IMAGE action, or directly with Glide, and fall back to placeholder drawables.
 */
package com.zoho.creator.ui.report.base.layoutbuilder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.Target
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.BackgroundImageTarget
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.android.OriginalSpannableTextFactory
import com.zoho.creator.ui.base.fileutil.DataPositionInfo
import com.zoho.creator.ui.base.fileutil.ListDataPositionInfo
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.image.ReportInMemoryCacheUtil
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.uiactions.LoadImageUIActionInfo
import com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder
import com.zoho.creator.zml.android.ui.ZMLElementLayout
import com.zoho.creator.zml.android.util.CustomBitmapDrawable
import com.zoho.creator.zml.android.util.CustomTextView
import com.zoho.creator.zml.android.util.ZMLUtil
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

abstract class AbstractZmlLayoutBuilder(
    context: Context,
    baseReport: ZCReport,
    actionHandler: ReportActionHandler,
    private val recordItemLayoutBuilder: RecordItemLayoutBuilder
) : AbstractLayoutBuilder(context, baseReport, actionHandler) {

    // Caches the tagged child views of the item layout, keyed by their field tag
    private fun createHashMapIfRequired(view: View) {
        // The map is built only once per root view; later calls find it already tagged and return,
        // so a recycled item view keeps the lookup from its first build.
        if (view.getTag(R.id.view_holder_map_tag) == null) {
            // A LinkedHashMap keeps the order of the names list, so setRecordValuesForViews visits
            // views in tag order; a repeated name keeps its first position.
            val hashMap: HashMap<String, View?> = LinkedHashMap()
            val fieldNamesList: List<String> =
                (view.getTag(R.id.field_names_list_tag) as String).split("--zmlparser--")
            val fieldNamesListSize = fieldNamesList.size
            var index = 0
            while (index < fieldNamesListSize) {
                val name = fieldNamesList[index]
                // A name with no matching descendant is stored with a null view, and
                // setRecordValuesForViews skips it later.
                val findViewWithTag: View? = view.findViewWithTag(name)
                hashMap[name] = findViewWithTag
                index++
            }
            view.setTag(R.id.view_holder_map_tag, hashMap)
        }
    }

    protected fun getRecordValueFromFieldNameTag(
        fieldNamesTag: String,
        zcRecord: ZCRecord
    ): ZCRecordValue? {
        // Takes the text between the first "${" and the first "}" as the field name; for example,
        // "${Name}" looks up "Name".
        val substring = fieldNamesTag.substring(fieldNamesTag.indexOf("\${") + 2, fieldNamesTag.indexOf("}"))
        return getRecordValueFromFieldName(substring, zcRecord)
    }

    fun getRecordItemLayout(): View {
        // The layout comes fresh from recordItemLayoutBuilder, and its holder map is built before
        // it is returned, so callers can bind records to it at once.
        val itemLayout: View = recordItemLayoutBuilder.getItemLayout()
        buildViews(itemLayout)
        return itemLayout
    }

    /** The holder map for an item view made elsewhere (RecordItemLayoutBuilder.getItemLayout). */
    fun prepareRecordItemLayout(view: View) = buildViews(view)

    private fun buildViews(view: View) {
        // Only ViewGroups that carry a field names list get a holder map; any other view passes
        // through unchanged.
        if (view is ViewGroup && view.getTag(R.id.field_names_list_tag) != null) {
            createHashMapIfRequired(view)
        }
    }

    fun setRecordValuesForViews(
        nextChild: View,
        zcRecord: ZCRecord,
        datablock: ZCDatablock?,
        report: ZCReport?
    ) {
        // Does nothing unless nextChild is a ViewGroup with a field names list; its holder map
        // must already have been stored by getRecordItemLayout or prepareRecordItemLayout.
        if (nextChild is ViewGroup && nextChild.getTag(R.id.field_names_list_tag) != null) {
            val map: HashMap<String?, View?>? = nextChild.getTag(R.id.view_holder_map_tag) as HashMap<String?, View?>?
            for (entry: Map.Entry<String?, View?> in map?.entries!!) {
                // Names whose view was not found when the map was built have a null entry and are
                // skipped here.
                val view: View = entry.value ?: continue
                val fieldNames = view.getTag(R.id.field_names_tag) as String
                var nextFieldTagWithValueSet: CharSequence? = null
                // nextFieldTagWithValueSet is still null at this point, so the builder starts
                // empty and collects every resolved value for this view.
                val spannableStringBuilder = SpannableStringBuilder(nextFieldTagWithValueSet ?: "")
                // The flag is reset for each view so that a link in one view does not make the
                // next view clickable; any placeholder within this view can turn it on.
                isClickableText = false
                var startMatchTag = 0
                // Resolve each ${field} placeholder of the tag and join the values with the text between them
                while (true) {
                    // Each pass starts at startMatchTag, and the scan ends once no further "${" or
                    // closing brace is found.
                    val indexOf: Int = fieldNames.indexOf("\${", startMatchTag)
                    if (indexOf == -1) {
                        break
                    }
                    val indexOf2: Int = fieldNames.indexOf('}', indexOf)
                    if (indexOf2 == -1) {
                        break
                    }
                    // Example: for "${First} ${Last}", the first pass finds 0 and 7 and reads
                    // "First"; startMatchTag becomes 8; the second pass reads "Last" with the
                    // separator " ".
                    val substring: String = fieldNames.substring(indexOf + 2, indexOf2)
                    val recordValueFromFieldName: ZCRecordValue? =
                        getRecordValueFromFieldName(substring, zcRecord)
                    // Subform and linked lookup values get their text from
                    // setPropertyForSubFormAndLookUp, which also receives the view and the action
                    // handler; other values come from setTextProperty; an unknown field name gives
                    // null and adds nothing.
                    nextFieldTagWithValueSet =
                        if (recordValueFromFieldName != null && (recordValueFromFieldName.field
                                .getType() == ZCFieldType.SUB_FORM || recordValueFromFieldName.field
                                .isLinkedLookup)
                        ) {
                            // The text becomes clickable for a linked subform or lookup only when
                            // the report is not showing its offline view.
                            if ((recordValueFromFieldName.field.isLinkedSubform ||
                                recordValueFromFieldName.field.isLinkedLookup) && !baseReport.isShowingOfflineView()
                            ) {
                                isClickableText = true
                            }
                            ZCReportUIUtil.setPropertyForSubFormAndLookUp(
                                context,
                                baseReport,
                                view,
                                recordValueFromFieldName,
                                zcRecord,
                                actionHandler,
                                datablock,
                                this
                            )
                        } else if (recordValueFromFieldName != null) {
                            // Once the flag is true it stays true for the rest of this view's
                            // placeholders; only address and phone fields can switch it on here.
                            if (!isClickableText) {
                                isClickableText = when (recordValueFromFieldName.field.getType()) {
                                    ZCFieldType.ADDRESS -> checkAddressFieldIsClickable(
                                        recordValueFromFieldName
                                    )
                                    ZCFieldType.PHONE_NUMBER -> checkPhoneFieldIsClickable(
                                        recordValueFromFieldName
                                    )
                                    else -> isClickableText
                                }
                            }
                            setTextProperty(
                                zcRecord,
                                recordValueFromFieldName,
                                null,
                                view, null
                            )
                        } else {
                            null
                        }
                    // The separator is the literal text between the previous closing brace (or the
                    // start of the tag) and this "${".
                    var separatorText: String = fieldNames.substring(startMatchTag, indexOf)
                    // A separator is added only before a non-empty value, so fields without a
                    // value leave no dangling separator.
                    if (nextFieldTagWithValueSet != null && nextFieldTagWithValueSet.length != 0 && separatorText.length > 0) {
                        if (spannableStringBuilder.length > 0) {
                            spannableStringBuilder.append(separatorText)
                        } else {
                            // For the first shown value, the leading separator is kept only when
                            // the previous item's text view has text; if that view is empty, the
                            // check steps back once more through its own previous_item_tag.
                            var previousView: View? = view.getTag(R.id.previous_item_tag) as? TextView
                            if (previousView is TextView) {
                                val textView: TextView? = previousView
                                if (textView?.text == null || textView.text.length == 0) {
                                    previousView = textView?.getTag(R.id.previous_item_tag) as? TextView
                                }
                            }
                            if (previousView is TextView) {
                                val previousTextView: TextView? = previousView
                                val text: CharSequence? = previousTextView?.text
                                if (text != null && text.length > 0) {
                                    spannableStringBuilder.append(separatorText)
                                }
                            }
                        }
                    }
                    if (nextFieldTagWithValueSet != null && nextFieldTagWithValueSet.length != 0) {
                        spannableStringBuilder.append(nextFieldTagWithValueSet)
                    }
                    // Scanning resumes after the closing brace; text that follows the last
                    // placeholder is never appended.
                    startMatchTag = indexOf2 + 1
                }
                // Joined text is written only to a CustomTextView and only when at least one value
                // resolved.
                if (spannableStringBuilder.length > 0 && view is CustomTextView) {
                    // trim drops leading and trailing whitespace, for example a separator left at
                    // either end.
                    val spannable = SpannableStringBuilder(spannableStringBuilder.trim())
                    // Zero-width spaces are shown as plain spaces
                    var matchChar: Int = spannable.indexOf('\u200b')
                    while (matchChar != -1) {
                        spannable.replace(matchChar, matchChar + 1, " ")
                        // Each replacement keeps the same length, so searching again from
                        // matchChar + 1 cannot skip a character.
                        matchChar = spannable.indexOf(
                            '\u200b',
                            matchChar + 1
                        )
                    }
                    // Clickable text is made selectable and given LinkMovementMethod so its spans
                    // respond to taps; other text only gets OriginalSpannableTextFactory and no
                    // movement method.
                    if (isClickableText) {
                        (view as CustomTextView).setText(
                            spannable,
                            TextView.BufferType.SPANNABLE
                        )
                        (view as CustomTextView).setTextIsSelectable(true)
                        (view as CustomTextView).setMovementMethod(LinkMovementMethod.getInstance())
                        (view as CustomTextView).setLinksClickable(true)
                        (view as CustomTextView).setFocusable(true)
                    } else {
                        (view as CustomTextView).setSpannableFactory(OriginalSpannableTextFactory())
                        (view as CustomTextView).setText(
                            spannable,
                            TextView.BufferType.SPANNABLE
                        )
                    }
                } else if (view is ImageView || view is ZMLElementLayout || view is FrameLayout || view is LinearLayout) {
                    // The image path runs only when the tag begins with a placeholder; any other
                    // tag on these views is filled through getValueToSetFromRecordValue below.
                    if (fieldNames.startsWith("\${")) {
                        val recordValueFromFieldNameTag: ZCRecordValue? =
                            getRecordValueFromFieldNameTag(fieldNames, zcRecord)
                        // The subclass hook gets the first chance; when it returns true the field
                        // counts as handled and none of the default image handling runs.
                        if ((recordValueFromFieldNameTag != null) && !handleSetRecordValuesForField(
                                nextChild,
                                view,
                                datablock,
                                zcRecord,
                                recordValueFromFieldNameTag
                            )
                        ) {
                            if (ZCFieldType.AR_FIELD == recordValueFromFieldNameTag.field.getType()) {
                                loadThumbnailForARField(view, datablock, zcRecord, recordValueFromFieldNameTag)
                            } else {
                                val displayValue: String? = recordValueFromFieldNameTag.getDisplayValue()
                                // The display value may list several entries joined by ", "; only
                                // the first is used as the image URL, and a null display value
                                // gives "".
                                val strArr: List<String>? = displayValue?.split(", ")
                                val imgrequestedurl: String = (strArr?.get(0)) ?: ""
                                // A FrameLayout must hold an ImageView as its first child; an
                                // ImageView is used directly; other containers get null and show
                                // the image through their own background.
                                val imageView: ImageView? = if (view is FrameLayout) {
                                    (view.getChildAt(0) as ImageView)
                                } else if (view is ImageView) {
                                    view as? ImageView
                                } else {
                                    null
                                }
                                // The resolution is measured against the ImageView when there is
                                // one, otherwise against the container.
                                val optimalImageResolution: String = getOptimalImageResolution(imageView ?: view)
                                val uniquekeyforfield: String = StorageUtil.buildFileName(
                                    recordValueFromFieldNameTag.field.getFieldName(),
                                    imgrequestedurl
                                )
                                var mCImageDownloaderHolder: ZCBaseUtil.MCImageDownloaderTaskHolder? = null
                                // The memory-cache lookup uses both the field-and-URL key and the
                                // resolution.
                                val imageBitmap: Bitmap? = ReportInMemoryCacheUtil.getBitmapFromMemCache(
                                    uniquekeyforfield,
                                    optimalImageResolution
                                )
                                if (imageBitmap != null) {
                                    // On a cache hit the bitmap is applied at once, with an empty
                                    // position info and the preview flag from
                                    // isImagePreviewSupported.
                                    ZCReportUIUtil.setImageToBitmap(
                                        context,
                                        imageView ?: view,
                                        imageBitmap,
                                        datablock,
                                        zcRecord,
                                        recordValueFromFieldNameTag,
                                        imgrequestedurl,
                                        ListDataPositionInfo.EMPTY,
                                        actionHandler,
                                        isImagePreviewSupported()
                                    )
                                } else if (view is LinearLayout || view is ZMLElementLayout || imageView != null) {
                                    // A request is made only when there is a non-empty URL;
                                    // otherwise the placeholder branches below apply.
                                    if (imgrequestedurl.length > 0 && recordValueFromFieldNameTag.getDisplayValue() != null) {
                                        // Containers and untagged ImageViews go through the
                                        // LOAD_IMAGE action; an ImageView tagged with
                                        // customscreen_view_tag is loaded directly with Glide in
                                        // the else branch.
                                        if (imageView == null || (imageView.getTag(R.id.customscreen_view_tag) == null)) {
                                            // Only a datablock of blockType 2 inside a
                                            // ZCRelatedReport gets a downloader holder; in every
                                            // other case the holder stays null.
                                            if (datablock != null && report != null && datablock.blockType == 2 && report is ZCRelatedReport) {
                                                val mCImageDownloaderHolder2: ZCBaseUtil.MCImageDownloaderTaskHolder =
                                                    ZCBaseUtil.MCImageDownloaderTaskHolder()
                                                mCImageDownloaderHolder2.viewIDOfRelatedDataBlock = datablock.getViewID()
                                                mCImageDownloaderHolder2.datablock = datablock
                                                // The field name is qualified with the report's base
                                                // form link name; for example, "Orders" and "Photo"
                                                // give "Orders.Photo".
                                                mCImageDownloaderHolder2.imageFieldNameInRelatedDatablock =
                                                    ("" + report.baseFormLinkName) + "." + recordValueFromFieldNameTag.field
                                                    .getFieldName()
                                                mCImageDownloaderHolder2.baseRecordId = report.parentRecordId
                                                mCImageDownloaderHolder = mCImageDownloaderHolder2
                                            }
                                            // Both calls pass the same arguments except the target
                                            // view: the ImageView when there is one, otherwise the
                                            // container.
                                            val loadImageUIActionInfo = if (imageView != null) {
                                                constructLoadImageViewInfo(
                                                    imgrequestedurl,
                                                    imageView,
                                                    zcRecord.recordId,
                                                    recordValueFromFieldNameTag,
                                                    null,
                                                    null,
                                                    mCImageDownloaderHolder,
                                                    ListDataPositionInfo.EMPTY,
                                                    optimalImageResolution
                                                )
                                            } else {
                                                constructLoadImageViewInfo(
                                                    imgrequestedurl,
                                                    view,
                                                    zcRecord.recordId,
                                                    recordValueFromFieldNameTag,
                                                    null,
                                                    null,
                                                    mCImageDownloaderHolder,
                                                    ListDataPositionInfo.EMPTY,
                                                    optimalImageResolution
                                                )
                                            }
                                            // The action handler performs the load, and this
                                            // method does not wait for it.
                                            actionHandler.executeAction(ReportUIAction.LOAD_IMAGE, loadImageUIActionInfo)
                                        } else {
                                            // The URL is decoded as UTF-8, then any ${authtoken}
                                            // placeholder is replaced with the current user's auth
                                            // token; if an exception is caught, decode keeps the
                                            // last value it reached.
                                            var decode = imgrequestedurl
                                            try {
                                                decode = URLDecoder.decode(imgrequestedurl, "UTF-8")
                                                if (decode.contains("\${authtoken}")) {
                                                    decode = decode.replace(
                                                        "\${authtoken}",
                                                        ZOHOCreator.getZohoUser(true)!!.authToken!!
                                                    )
                                                }
                                            } catch (e: UnsupportedEncodingException) {
                                                e.toString()
                                            } catch (e: ZCException) {
                                                e.toString()
                                            }
                                            // imageView cannot be null here, because this branch
                                            // is reached only when the ImageView carries
                                            // customscreen_view_tag.
                                            ZCBaseUtilKt.getGlideRequestManager(context).load(decode)
                                                .into(imageView)
                                        }
                                    } else if (imageView != null) {
                                        // With no URL, a barcode ImageView shows a placeholder
                                        // only while its first barcode is still to be generated;
                                        // any other ImageView gets the generic image placeholder.
                                        if (recordValueFromFieldNameTag.field
                                                .getType() == ZCFieldType.BARCODE
                                        ) {
                                            // The image is cleared when the barcode list is empty
                                            // or the first barcode has already been generated;
                                            // only a pending first barcode reaches the
                                            // placeholder.
                                            if (recordValueFromFieldNameTag.getBarCodesList().isEmpty() || !recordValueFromFieldNameTag.getBarcodeValue(
                                                    0
                                                )
                                                    .isYetToGenerate()
                                            ) {
                                                imageView.setImageDrawable(null)
                                            } else {
                                                val barCodeType: Int? =
                                                    recordValueFromFieldNameTag.field.barCodeType
                                                // Barcode type 5 gets the QR code placeholder
                                                if (barCodeType == null || barCodeType != 5) {
                                                    // FIT_CENTER is set only for the barcode
                                                    // placeholder; the QR placeholder keeps the view's
                                                    // current scale type.
                                                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                                                    imageView.setImageDrawable(
                                                        ContextCompat.getDrawable(context, R.drawable.barcode_placeholder_png)
                                                    )
                                                } else {
                                                    imageView.setImageDrawable(
                                                        ContextCompat.getDrawable(context, R.drawable.qrcode_placeholder_png)
                                                    )
                                                }
                                            }
                                        } else {
                                            imageView.setImageDrawable(
                                                ContextCompat.getDrawable(context,R.drawable.ic_imageplaceholder)
                                            )
                                        }
                                    } else if (recordValueFromFieldNameTag.field
                                            .getType() == ZCFieldType.BARCODE
                                    ) {
                                        // Containers without an ImageView follow the same barcode
                                        // rule but use their background instead of an image
                                        // drawable.
                                        if (recordValueFromFieldNameTag.getBarCodesList().isEmpty() || !recordValueFromFieldNameTag.getBarcodeValue(0)
                                                .isYetToGenerate()
                                        ) {
                                            view.background = null
                                        } else {
                                            val barCodeType: Int? =
                                                recordValueFromFieldNameTag.field.barCodeType
                                            // Barcode type 5 gets the QR code placeholder
                                            val drawable: Drawable? = if (barCodeType == null || barCodeType != 5) {
                                                ContextCompat.getDrawable(
                                                    context,
                                                    R.drawable.barcode_placeholder_png
                                                )
                                            } else {
                                                ContextCompat.getDrawable(
                                                    context,
                                                    R.drawable.qrcode_placeholder_png
                                                )
                                            }
                                            // A bitmap placeholder is passed through
                                            // ZMLUtil.getBackgroundDrawableForColoumnElementLayout;
                                            // if that returns null, the original drawable is used.
                                            if (drawable is BitmapDrawable) {
                                                var bitmapDrawable: BitmapDrawable? = ZMLUtil.getBackgroundDrawableForColoumnElementLayout(
                                                    view,
                                                    drawable.getBitmap()
                                                )
                                                if (bitmapDrawable == null) {
                                                    bitmapDrawable = drawable
                                                }
                                                if (bitmapDrawable is CustomBitmapDrawable) {
                                                    (bitmapDrawable as CustomBitmapDrawable).setScaleType(100)
                                                }
                                                view.background = bitmapDrawable
                                            } else {
                                                view.background = drawable
                                            }
                                        }
                                    } else {
                                        // Non-barcode containers get the generic placeholder,
                                        // wrapped in the same way but with no scale type set.
                                        val drawable3: Drawable? =
                                            ContextCompat.getDrawable(context, R.drawable.ic_imageplaceholder)
                                        if (drawable3 is BitmapDrawable) {
                                            var bitmapDrawable3: BitmapDrawable? = ZMLUtil.getBackgroundDrawableForColoumnElementLayout(
                                                view,
                                                drawable3.getBitmap()
                                            )
                                            if (bitmapDrawable3 == null) {
                                                bitmapDrawable3 = drawable3
                                            }
                                            view.background = bitmapDrawable3
                                        } else {
                                            view.background = drawable3
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // For tags that do not start with a placeholder, the value is derived from
                        // the whole tag, and only a TextView receives it, together with the app's
                        // link color.
                        val valueToSet = getValueToSetFromRecordValue(fieldNames, zcRecord, view)
                        if (view is TextView) {
                            view.setSpannableFactory(OriginalSpannableTextFactory())
                            view.setText(
                                valueToSet,
                                TextView.BufferType.SPANNABLE
                            )
                            view.setLinkTextColor(ZCViewUtil.getLinkColor(context))
                        }
                    }
                } else {
                    // Views that match neither earlier branch are filled the same way, and only a
                    // TextView among them receives the value.
                    val valueToSet = getValueToSetFromRecordValue(fieldNames, zcRecord, view)
                    if (view is TextView) {
                        view.setSpannableFactory(OriginalSpannableTextFactory())
                        view.setText(
                            valueToSet,
                            TextView.BufferType.SPANNABLE
                        )
                        view.setLinkTextColor(ZCViewUtil.getLinkColor(context))
                    }
                }
            }
        }
    }

    /**
     * An address is clickable only when it has a non-empty display value, link-to-map is enabled
     * on the field, and both latitude and longitude pass isValidCoordinate.
     */
    fun checkAddressFieldIsClickable(recordValue: ZCRecordValue): Boolean {
        val displayValue = recordValue.getDisplayValue()
        return ((!displayValue.isNullOrEmpty()) && recordValue.field.isLinkToMapEnabled && ZCBaseUtil.isValidCoordinate(
            recordValue.latitude
        )
                ) && ZCBaseUtil.isValidCoordinate(recordValue.longitude)
    }

    /**
     * A phone value is clickable only when its display value already contains an "<a href="
     * anchor.
     */
    private fun checkPhoneFieldIsClickable(value: ZCRecordValue): Boolean {
        val displayValue = value.getDisplayValue()
        return displayValue != null && displayValue.length != 0 && displayValue.contains("<a href=")
    }

    abstract class FieldSpecificInfo

    /**
     * Mutable formatting flags default to no link, a black link color and no decoding; isEmailSpan
     * is fixed at false.
     */
    class FormatterInfo {
        var isLink = false
        var linkColor = Color.BLACK
        val isEmailSpan = false
        var isDecodeData = false
    }

    companion object {
    }

    /**
     * Called only for image or container views whose tag starts with a placeholder and whose value
     * resolved; return true to take over the field, or false to let the default image handling
     * run.
     */
    protected abstract fun handleSetRecordValuesForField(
        nextChild: View,
        view: View,
        datablock: ZCDatablock?,
        zcRecord: ZCRecord,
        value: ZCRecordValue
    ): Boolean

    /**
     * The result is passed to setImageToBitmap when a cached bitmap is applied; subclasses
     * override it to allow image preview.
     */
    protected open fun isImagePreviewSupported(): Boolean {
        return false
    }

    /**
     * The default ignores the view and returns getImageDownloadSize(), or "" when that is null;
     * the result is part of both the cache lookup and the load request.
     */
    protected open fun getOptimalImageResolution(imageView: View): String {
        return getImageDownloadSize() ?: ""
    }

    /**
     * Loads the first AR model's thumbnail into a BackgroundImageTarget stored on the view under
     * image_custom_target, so repeated binds reuse one target. The target asks for the original
     * size. With no model, an empty URL is loaded and the error placeholder shows.
     */
    private fun loadThumbnailForARField(
        imageView: View,
        datablock: ZCDatablock?,
        record: ZCRecord,
        recordValue: ZCRecordValue
    ) {
        if (ZCFieldType.AR_FIELD == recordValue.field.getType()) {
            val arModel: ARModel? = recordValue.getArModels()?.getOrNull(0) as ARModel?
            var glideUrl: GlideUrl? = if (arModel != null) {
                ZCBaseUtilKt.getGlideUrl(
                    ZOHOCreatorReportUtil.getARModelThumbnailDownloadUrl(
                        baseReport, record.recordId, recordValue.field, arModel
                    )
                )
            } else {
                ZCBaseUtilKt.getGlideUrl("", null)
            }
            val tag = imageView.getTag(R.id.image_custom_target)
            val customTarget = if (tag is BackgroundImageTarget) tag else {
                val target = BackgroundImageTarget(
                    imageView,
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
                )
                imageView.setTag(R.id.image_custom_target, target)
                target
            }
            ZCBaseUtilKt.getGlideRequestManager(context)
                .load(glideUrl)
                .error(R.drawable.ic_imageplaceholder)
                .into(customTarget)
        }
    }

    /**
     * Packs the arguments into a LoadImageUIActionInfo in the same order; in this class, view and
     * layout are always passed as null and the position info as empty, and subclasses can override
     * this to supply different info.
     */
    protected open fun constructLoadImageViewInfo(
        imageName: String, imageView: View, recordId: String, recordValue: ZCRecordValue,
        view: View?, layout: LinearLayout?, holder: ZCBaseUtil.MCImageDownloaderTaskHolder?,
        info: DataPositionInfo?, size: String
    ): LoadImageUIActionInfo {
        return LoadImageUIActionInfo(
            imageName,
            imageView,
            recordId,
            recordValue,
            view,
            layout,
            holder,
            info,
            size
        )
    }
}
