/*
 * Builds a two-column TableLayout for one datablock of a record detail view and fills it with a
 * record's values. Each row pairs a label with a value, and the datablock's custom action buttons
 * are placed between the cells at their configured positions. constructTableLayout must run first:
 * it creates an empty placeholder for every cell and button and stores them in the table's tag,
 * keyed by cell link name or by "zc_button_" plus the action id. setRecord reads that map and
 * passes each placeholder to setRecordValueToView, which casts the placeholder's children in the
 * same per-type order that constructFieldValueLayout created them, so the two type checks must
 * stay in step. Text values go through setValueViewForText and configureTextViewForRecordValue;
 * media, subform, AR and rich-text values are filled by the shared
 * ReportColumnLayoutBuilderForSummary.
 */
package com.zoho.creator.ui.report.base.layoutbuilder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.jframework.ZCTheme
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.SubFormReportProperties
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCCell
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.GlideImageGetter
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.EmailSpan
import com.zoho.creator.ui.report.base.EncryptedFieldValueSpan
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.SummaryImageHolder.SubformViewHolder
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.detailview.LayoutBuilderHelper
import com.zoho.creator.ui.report.base.detailview.ReportColumnLayoutBuilderForSummary
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.uiactions.LoadUrlUIActionInfo
import com.zoho.creator.ui.report.base.utils.TruncationUtil
import com.zoho.creator.ui.base.util.URLSpanNoUnderline

import info.degois.damien.android.CustomFontHtml.CaseInsensitiveAssetFontLoader
import info.degois.damien.android.CustomFontHtml.CustomHtml

import org.jsoup.Jsoup

/**
 * Holds the datablock, its report and its cells for the builder's whole life, so one instance
 * serves a single datablock layout that can be refilled with different records through setRecord.
 */
class DetailViewTableLayoutBuilder(context: Context, private val report: ZCReport, 
			subFormReportProperties: SubFormReportProperties?, 
			actionHandler: ReportActionHandler, 
			layoutBuilderHelper: LayoutBuilderHelper, 
			private val datablock: ZCDatablock?, private val datablockReport: ZCReport, 
			private val datablockCells: List<ZCCell>,
				) : AbstractLayoutBuilder(context, report, actionHandler) {
	/**
	 * Fixed string handed out through getImageDownloadSize; it is set once in init.
	 */
	private val imageDownloadSize: String
	/**
	 * Full screen width in pixels, read once at construction; it is the width basis whenever
	 * dynamicParentLayout is off or no positive width is known.
	 */
	private val displayWidth: Int
	/**
	 * Pixels per dp, used to turn every dp padding and height in this class into pixels, e.g. 10
	 * dp at density 2.0 gives 20 px.
	 */
	private val scale: Float = context.resources.displayMetrics.density
	// If set to true, application will calculate the size of layout constructed based on the width of the
	// parent container.
	private var dynamicParentLayout = false
	/**
	 * Shared helper that builds and fills media, subform, rich-text and AR views; it receives this
	 * builder as its layout builder.
	 */
	private val reportColumnLayoutBuilderForSummary: ReportColumnLayoutBuilderForSummary
	/**
	 * Only read by setRecord when dynamicParentLayout is true; it stays 0 until
	 * setDynamicParentWidth is called.
	 */
	private var dynamicParentWidth = 0

	/**
	 * Creates the summary helper, fixes its image height at 200 and reads the screen width from
	 * the default display's metrics.
	 */
	init {
		reportColumnLayoutBuilderForSummary = ReportColumnLayoutBuilderForSummary(context, report, subFormReportProperties, this, actionHandler, layoutBuilderHelper)
		imageDownloadSize = "1310"
		reportColumnLayoutBuilderForSummary.setImageHeight(200)
		val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
		val dMetrics = DisplayMetrics()
		windowManager.getDefaultDisplay().getMetrics(dMetrics)
		displayWidth = dMetrics.widthPixels
	}

	/**
	 * Call before constructTableLayout and setRecord, because both read the flag to choose between
	 * weighted and fixed pixel column widths.
	 */
	fun setDynamicParentLayout(dynamicParentLayout: Boolean) {
		this.dynamicParentLayout = dynamicParentLayout
	}

	//  If dynamicParentLayout is set to true, specify the width of the parentContainer in which the constructed layout will be added
// 	It will be used to calculate and set the width of the whole layout
	fun setDynamicParentWidth(dynamicParentWidth: Int) {
		this.dynamicParentWidth = dynamicParentWidth
	}

	/**
	 * Returns the constant chosen in init, so every record in this table requests images at the
	 * same size.
	 */
	override fun getImageDownloadSize(): String {
		return imageDownloadSize
	}

	/**
	 * Styles the label as small, right-aligned, selectable text and appends it as the row's first
	 * child; setRecord depends on the value view being added after it, at child index 1.
	 */
	private fun createViewForDisplayName(row: TableRow, nameTextView: TextView, fldName: String) {
		nameTextView.setTextIsSelectable(true)
		nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
		nameTextView.setPadding((15 * scale).toInt(), (9 * scale).toInt(), (10 * scale).toInt(), (8 * scale).toInt())
		nameTextView.setGravity(Gravity.RIGHT)
		nameTextView.setFocusable(true)
		nameTextView.setLinksClickable(true)
		// Trimming with it <= ' ' removes leading and trailing spaces and control characters from
		// the display name.
		nameTextView.setText(fldName.trim { it <= ' ' })

		// Any URL spans in the label are swapped for non-underlined ones.
		stripUnderlines(nameTextView)
		row.addView(nameTextView)
	}


	/**
	 * Puts a value into a text view according to its field type and decides at the end whether
	 * LinkMovementMethod is installed. Every branch reads values[i], so i must index the same
	 * record value that value came from. column must be non-null because the first check
	 * dereferences it.
	 */
	fun configureTextViewForRecordValue(textView: TextView, value: String?, type: ZCFieldType?, column: ZCColumn?, i: Int, values: List<ZCRecordValue>, record: ZCRecord?, fieldViewWidth: Float) {
		var textViewText = value
		var needLinkMovementMethod = true
		textView.setTextIsSelectable(true)
		// Decrypt-on-click fields take precedence over every type branch: the whole text becomes
		// one EncryptedFieldValueSpan, and the movement method is installed here instead of at the
		// end.
		if (column!!.isShowDecryptedValueOnClick && textViewText != null) {
			val clickListener = EncryptedFieldValueSpan(context, baseReport, column, record, textView, true, actionHandler)
			val spannable = SpannableStringBuilder(textViewText)
			spannable.setSpan(clickListener, 0, textViewText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			textView.text = spannable
			textView.gravity = Gravity.CENTER_VERTICAL
			if (textView.movementMethod !is LinkMovementMethod) {
				textView.movementMethod = LinkMovementMethod.getInstance()
			}
			needLinkMovementMethod = false
		} else if (type != null && type == ZCFieldType.PHONE_NUMBER) {
			if (textViewText != null) {
				// Phone links are only made clickable when the value already arrives as an anchor;
				// plain numbers keep the default movement method off.
				needLinkMovementMethod = if (textViewText.contains("<a href=")) {
					Linkify.addLinks(textView, Linkify.PHONE_NUMBERS)
					true
				} else
					false
				// isHtml is passed as true, so the phone value is parsed as HTML whether or not it
				// holds an anchor.
				setChangesToTextView(textView, textViewText, values[i], false, true)
			} else {
				needLinkMovementMethod = false
			}
		} else if (type != null && type == ZCFieldType.ADDRESS) {
			// Multiple-address HTML carries latitude, longitude and address joined by "@ZCSep@" in
			// each link URL; missing parts are left empty.
			if (values[i].isMultipleAddress()) {
				// in case of multiple address, we are setting it as textview and setting click listeners
				val spannedAddressHtml = Html.fromHtml(textViewText)
				// Copies the parsed HTML into a mutable builder so its URL spans can be swapped
				// while the original span positions are still read from it.
				val builder = SpannableStringBuilder(spannedAddressHtml)
				val urls = builder.getSpans(0, spannedAddressHtml.length, URLSpan::class.java)
				for (span in urls) {
					val url = span.url
					val urlArray = url.split("@ZCSep@".toRegex(), 0).toTypedArray()
					val latitude = urlArray[0]
					val longitude = urlArray.getOrElse(1) { "" }
					val address = urlArray.getOrElse(2) { "" }
					val start = builder.getSpanStart(span)
					val end = builder.getSpanEnd(span)
					val flags = builder.getSpanFlags(span)
					val clickable = object : ClickableSpan() {
						override fun onClick(view: View) {
							ZCViewUtil.openAddressInGoogleMap(context, latitude, longitude, address)
						}
					}
					val theUrl = span.url
					// mailto links keep their original span; any other link gets a map-opening
					// ClickableSpan plus a non-underlined URLSpan over the same range.
					if (!theUrl.contains("mailto")) {
						builder.setSpan(clickable, start, end, flags)
						builder.removeSpan(span)
						builder.setSpan(URLSpanNoUnderline(span.url, false), start, end, 0)
					}
				}
				textView.isClickable = true
				textView.text = builder
				textView.linksClickable = true
				// Conditional text color wins for link text as well; otherwise links use the
				// theme-derived link color.
				if (values[i].isTextColorApplied()) {
					textView.setLinkTextColor(values[i].getTextColor())
				} else {
					textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(context)))
				}
				textView.setTextColor(values[i].getTextColor())
				ZCViewUtil.setConditionFormatingChanges(textView, values[i])
				textView.isFocusable = true
				needLinkMovementMethod = true
			} else if (!values[i].field.isLinkToMapEnabled || !ZCBaseUtil.isValidCoordinate(values[i].latitude) || !ZCBaseUtil.isValidCoordinate(values[i].longitude)) {
				setChangesToTextView(textView, textViewText, values[i], false, true)
				needLinkMovementMethod = false
			} else {
				// With valid coordinates the text is marked clickable; the tap that opens the map
				// is wired by setValueViewForText before this method runs.
				setChangesToTextView(textView, textViewText, values[i], true, true)
				textView.isClickable = true
				needLinkMovementMethod = true
			}
		} else if (type != null && type == ZCFieldType.RICH_TEXT) {
			// Rich text is parsed with asset fonts and Glide-loaded inline images bound to the app
			// of the base report.
			val spanned = CustomHtml.fromHtml(textViewText, Html.FROM_HTML_MODE_COMPACT,
					CaseInsensitiveAssetFontLoader(context.applicationContext), GlideImageGetter(context, textView, baseReport.getZCApp()), null)
			val builder = SpannableStringBuilder(spanned)
			try {
				val paintTxt = textView.paint
				// Measured pixel width of the whole plain text, used to convert the target pixel
				// width into a character count.
				val txtwidth = paintTxt.measureText(spanned.toString())
				// Approximate number of characters per line, used as the threshold for inserting '\n'
				var txtSize = (fieldViewWidth * 1.5 / 3).toInt()
				// Rescales the target from pixels to characters with the text's average character
				// width. For example, fieldViewWidth 900 gives 450; with 200 characters measured
				// at 4000 px this becomes 200 * 450 / 4000 = 22 characters per line. A measured
				// width of 0 gives an infinite quotient, which toInt turns into Int.MAX_VALUE, so
				// no breaks are inserted.
				txtSize = (spanned.length * txtSize / txtwidth).toInt()
				var formatterWord = StringBuilder("")
				var insertIndex = -1
				var charCount = 0
				var insertionCount = 0
				var index = 0
				// Walks the original text but inserts into builder; insertionCount adds the number
				// of newlines already inserted, so each original index is shifted to its position
				// in builder.
				while (index < spanned.length) {
					charCount++
					if (spanned[index] == '\n') {
						formatterWord = StringBuilder("")
						insertIndex = -1
						charCount = 0
					} else
						formatterWord.append(spanned[index])
					if (spanned[index] == ' ')
						insertIndex = index
					// When a line reaches txtSize characters, the break goes just before the last
					// space seen in that line, and the scan resumes from that space so the
					// following word starts the count again. With no space, the break is forced at
					// the current character.
					if (charCount >= txtSize) {
						if (insertIndex != -1) {
							builder.insert(insertIndex + insertionCount, "\n")
							index = insertIndex
						} else {
							builder.insert(index + insertionCount, "\n")
						}
						formatterWord = StringBuilder("")
						insertionCount += 1
						insertIndex = -1
						charCount = 0
					}
					index++
				}
			} catch (e: Exception) {
				e.message
			}

			// The value's background color is applied as a span over the text, starting at offset
			// 0.
			val spannedBgColor = BackgroundColorSpan(values[i].getBgColor())
			builder.setSpan(spannedBgColor, 0, spanned.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
			ZCViewUtil.setConditionFormatingChanges(textView, values[i])
			textView.isFocusable = true
			if (values[i].isTextColorApplied()) {
				textView.setTextColor(values[i].getTextColor())
			} else {
				textView.setTextColor(ContextCompat.getColor(context, R.color.detail_view_table_layout_field_value_text_color))
			}
			textView.text = builder
			needLinkMovementMethod = true
			textView.linksClickable = true
			// Horizontal scrolling is enabled, so only the newlines inserted above and those
			// already in the text wrap the rich text.
			textView.setHorizontallyScrolling(true)
			textView.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(context)))
			stripUnderlines(textView)
		} else {
			needLinkMovementMethod = true
			if (type != null && type == ZCFieldType.EXTERNAL_FIELD) {
				// External field values are stripped to plain text first and then rendered with
				// linking enabled.
				setChangesToTextView(textView, Html.fromHtml(textViewText).toString(), values[i], true, true)
			} else if (type != null && textViewText != null && !textViewText.contains("<a href") && type == ZCFieldType.EMAIL && !column.isEncryptedField) {
				val emailLink = "<a href=\"mailto:" + textViewText + "\">" + textViewText + "</a>"
				Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES)
				setChangesToTextView(textView, emailLink, values[i], true, true)
			} else if (type != null && textViewText != null && type == ZCFieldType.URL) {
				var href: CharSequence = ""
				// Only the href of the first anchor is used; a value without "href", or whose href
				// is empty, falls through to plain unlinked text.
				if (textViewText.contains("href")) {
					val doc = Jsoup.parse(textViewText)
					val link = doc.select("a").first()
					if (link != null) {
						href = link.attr("href")
					}
				}
				// The listener reads the href from this map, keyed by column, when the tap
				// arrives.
				val hrefStrings = HashMap<ZCColumn, CharSequence>()
				hrefStrings[column] = href
				if (href.isNotEmpty()) {
					setChangesToTextView(textView, Html.fromHtml(textViewText).toString(), values[i], true, true)
					// The GestureDetector reports a single tap only after the double-tap timeout
					// passes, so a confirmed single tap opens the URL and double taps are ignored.
					val mDetector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())
					mDetector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
						override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
							try {
								loadUrl(hrefStrings[column] as String?)
							} catch (zme: ZCException) {
								zme.printStackTrace()
							}
							return false
						}

						override fun onDoubleTap(e: MotionEvent): Boolean {
							return false
						}

						override fun onDoubleTapEvent(e: MotionEvent): Boolean {
							return false
						}
					})

					// Returning false lets the TextView handle the touch as well, so text
					// selection keeps working alongside the URL tap.
					textView.setOnTouchListener { _, event ->
						mDetector.onTouchEvent(event)
						false
					}
				} else {
					setChangesToTextView(textView, textViewText, values[i], false, true)
					needLinkMovementMethod = false
				}
			} else if (type == ZCFieldType.FORMULA) {
				var isUnderline = false
				if (column.recordValue != null) {
					val recordValue = column.recordValue!!
					if (recordValue.isUnderLine) {
						isUnderline = recordValue.isUnderLine
					}
				}
				// Formulas with "html" display type are parsed as HTML; any other display type is
				// used as raw text.
				val spannable = if ("html" == column.formulaDisplayType) Html.fromHtml(textViewText) else textViewText
				val builder = SpannableStringBuilder(spannable)

				// Conditional formatting is applied to the built text, and
				// ZCViewUtil.setURLSpansForField then applies URL spans with the column's
				// underline setting; this branch installs no movement method.
				val overWritenBuilder = ZCViewUtil.getPropertyAppliedSpannableStringBuilderForSummary(builder, builder.toString(), values[i], false, context, false, getLinkColor(ZCBaseUtil.getThemeColor(context)))
				ZCViewUtil.setURLSpansForField(actionHandler, textView, overWritenBuilder, isUnderline, getLinkColor(ZCBaseUtil.getThemeColor(context)))
				textView.text = overWritenBuilder
				needLinkMovementMethod = false
			} else {
				needLinkMovementMethod = false
				// The flag is reused as the isHtml argument, so only NAME values are parsed as
				// HTML here; the flag is cleared again afterwards so these types get no movement
				// method.
				if (type == ZCFieldType.NAME)
					needLinkMovementMethod = true
				setChangesToTextView(textView, textViewText, values[i], false, needLinkMovementMethod)
				needLinkMovementMethod = false
			}
		}
		// Only set, never cleared, so a view reused from a linked value keeps its earlier movement
		// method.
		if (needLinkMovementMethod) {
			textView.movementMethod = LinkMovementMethod.getInstance()
		}
	}

	/**
	 * Rebuilds the table from scratch, one row per cell and per allowed custom action, and stores
	 * the value views in the table's tag for setRecord. myLayout is not read.
	 */
	fun constructTableLayout(myLayout: LinearLayout?, table: TableLayout) {
		val fieldList = datablockCells
		val divider = ContextCompat.getDrawable(context, R.drawable.dividerfortable)
		table.dividerDrawable = divider
		table.showDividers = TableLayout.SHOW_DIVIDER_MIDDLE
		table.setPadding(0, (10 * scale).toInt(), 0, (10 * scale).toInt())
		// Usable width is the screen width minus the theme's left and right padding converted to
		// pixels, e.g. 1080 - 2 * (12 * 2.0) = 1032.
		val width = displayWidth - (2 * ((ZCTheme.recordSummaryLeftAndRightPaddingWidth) * scale))
		val valueParam: TableRow.LayoutParams
		// Weighted mode gives value views weight 2 and labels weight 1, a 1:2 split of whatever
		// width the parent has. Fixed mode uses two thirds of the usable width, e.g. 2 * 1032 / 3
		// = 688 px.
		if (dynamicParentLayout) {
			valueParam = TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
			valueParam.weight = 2f
		} else
			valueParam = TableRow.LayoutParams(2 * width.toInt() / 3, ViewGroup.LayoutParams.MATCH_PARENT)
		table.removeAllViews()
		table.visibility = View.VISIBLE
		val fldListSize = fieldList.size
		// The action list is looked up under key 7 of the datablock's action map; with no
		// datablock or no entry, the button count is 0.
		val noOfButton = datablock?.datablockActionsMap?.get(7)
		val btnCount = noOfButton?.actions?.size ?: (0)
		// Total number of slots, cells plus buttons; a slot number equal to a button's
		// buttonPosition holds that button, and every other slot holds the next cell.
		val sizeBeforeTruncate = fldListSize + btnCount
		var btnIndex = 0
		var count = 0
		// Actions are consumed in list order, so their buttonPosition values are expected to
		// increase through the list.
		var zcAction = if (noOfButton != null && noOfButton.actions.isNotEmpty()) noOfButton.actions[0] else null
		if (sizeBeforeTruncate > 0) {
			// The divider drawable is mutated before it is recolored, so the change does not
			// affect other users of the same resource.
			val layerDrawer = ContextCompat.getDrawable(context, R.drawable.dividerfortable) as LayerDrawable
			layerDrawer.mutate()
			// The layer with id table_divider is recolored with the given color.
			val background = layerDrawer.findDrawableByLayerId(R.id.table_divider)
			(background as GradientDrawable).setColor(Color.parseColor("#00FFFFFF"))
			table.dividerDrawable = layerDrawer
			val viewsMap = HashMap<String, View>()
			while (count < sizeBeforeTruncate) {
				// Trace: three cells and buttons at positions 0 and 2 give five slots: button,
				// cell 0, button, cell 1, cell 2.
				if (zcAction != null && zcAction.buttonPosition == count) {
					// When custom buttons are not allowed for the report's HTML tag, no row is
					// added, but btnIndex still advances so the cell index stays right.
					if (ZCReport.canAddCustomButton(report.zcHtmlTag)) {
						insertButtonIntoTable(table, width.toFloat(), valueParam, zcAction)
						val map_key = "zc_button_" + zcAction.id
						// The newly added row is the table's last child, and child 1 of that row
						// is the value layout that holds the button.
						val tabledata = table.getChildAt(table.childCount - 1) as ViewGroup

						viewsMap.put(map_key, tabledata.getChildAt(1))
					}
					btnIndex++
					zcAction = if (noOfButton != null && noOfButton.actions.size > btnIndex) noOfButton.actions[btnIndex] else null
				} else {
					// Slots taken by earlier buttons are subtracted to get the cell index.
					val cellIndex = count - btnIndex
					insertRowIntoTable(table, width.toFloat(), valueParam, null, null, cellIndex, datablockCells)
					// Keyed by the cell's link name, which must be non-null; a duplicate link name
					// overwrites the earlier entry, so only the last row with that name is filled
					// by setRecord.
					val map_key = datablockCells[cellIndex].linkName!!
					val tabledata = table.getChildAt(table.childCount - 1) as ViewGroup
					viewsMap.put(map_key, tabledata.getChildAt(1))
				}
				++count
			}
			// setRecord reads this map back, so constructTableLayout must run before each
			// setRecord on this table.
			table.tag = viewsMap

		} else {
			// A datablock with no cells and no buttons hides the table entirely.
			table.visibility = View.GONE
		}
	}

	/**
	 * Every row has a minimum height of 28 dp.
	 */
	private fun getTableRow(): TableRow {
		val row = TableRow(context)
		row.minimumHeight = (28 * scale).toInt()
		return row
	}

	/**
	 * Adds the label and the type-specific empty value placeholder for cell d, looking up the
	 * column whose fieldName equals the cell's linkName.
	 */
	private fun insertRowIntoTable(layout: TableLayout, width: Float, params: ViewGroup.LayoutParams, nameBackground: Drawable?, valueBackground: Drawable?, d: Int, fieldNames: List<ZCCell>) {
		val columnIdentifier = fieldNames[d]
		val columns = datablockReport.columns
		val noOfColumns = columns.size
		var column: ZCColumn? = null
		var fieldDataHolder: ZCBaseUtil.MCImageDownloaderTaskHolder? = null
		// If no column matches, the loop ends with the last column still in column.
		for (j in 0 until noOfColumns) {
			column = columns[j]
			if (column.fieldName == columnIdentifier.linkName) {
				break
			}
		}
		// column is null only when the report has no columns; then the whole table is hidden and
		// no row is added.
		if (column == null) {
			layout.visibility = View.GONE
			return
		}
		// For a related report in a datablock whose blockType is 2, a holder is filled with the
		// view id, the datablock, "baseFormLinkName.fieldName" and the parent record id.
		if (datablock != null && datablock.blockType == 2) {
			if (datablockReport is ZCRelatedReport) {
				fieldDataHolder = ZCBaseUtil.MCImageDownloaderTaskHolder()
				fieldDataHolder.viewIDOfRelatedDataBlock = datablock.viewID
				fieldDataHolder.datablock = datablock
				fieldDataHolder.imageFieldNameInRelatedDatablock = datablockReport.baseFormLinkName + "." + column.fieldName
				fieldDataHolder.baseRecordId = datablockReport.parentRecordId
			}
		}
		val row = getTableRow()
		//Field name
		val fieldDisplayName = columnIdentifier.displayName
		// The label is added before the value, which keeps the value placeholder at child index 1.
		constructFieldNameLayout(row, width, nameBackground, fieldDisplayName ?: "")
		//Field value
		constructFieldValueLayout(row, width, column, params, valueBackground, fieldDataHolder)
		// Each row is tagged with its column's field name.
		row.tag = column.fieldName
		layout.addView(row)
	}

	/**
	 * Creates an empty value container whose child structure setRecordValueToView later depends
	 * on. The checks run in the same order as there: media or barcode, subform or linked lookup,
	 * html formula or rich text, AR, truncated multi-line, plain text.
	 */
	private fun constructFieldValueLayout(
			row: TableRow, width: Float, column: ZCColumn, params: ViewGroup.LayoutParams,
			valueBackground: Drawable?, fieldDataHolder: ZCBaseUtil.MCImageDownloaderTaskHolder?
			) {
		// Media and barcode rows hold a LinearLayout with the media view at child 0 and a hidden
		// text view at child 1.
		if (ZCFieldType.isMediaField(column.type) || ZCFieldType.BARCODE == column.type) {
			val myLayout = LinearLayout(context)
			myLayout.layoutParams = params
			constructImageField(row, myLayout, column, width)
		} else if (ZCFieldType.SUB_FORM == column.type || column.isLinkedLookup) {
			val subformLayout = LinearLayout(context)
			subformLayout.layoutParams = params
			subformLayout.gravity = Gravity.CENTER_VERTICAL
			subformLayout.minimumHeight = (28 * scale).toInt()
			subformLayout.setPadding((3 * scale).toInt(), 0, 0, 0)
			row.addView(subformLayout)
		} else if (ZCFieldType.FORMULA == column.type && "html" == column.formulaDisplayType || ZCFieldType.RICH_TEXT == column.type) {
			// When truncation applies, the FrameLayout holds the content container at child 0 and
			// the show-more label at child 1; setRecordValueToView stores both in the holder.
			if (!(showFullDataForColumns) && column.isTruncationEnabled) {
				val container = FrameLayout(context)
				container.setLayoutParams(params)
				val mContainerView: View = LinearLayout(context)
				mContainerView.setLayoutParams(
					FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
					)
				)
				// The show-more label sits at the bottom with a 100 dp top margin, so at least 100
				// dp of content shows above it.
				val height = ZCBaseUtil.dp2px(100, context)
				val mShowMoreView = ZCCustomTextView(context, null)
				mShowMoreView.setText(context.getString(R.string.report_rtf_multiline_showmore_label))
				mShowMoreView.setLayoutParams(
					FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
					)
				)

				mShowMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
				mShowMoreView.setTextColor(ZCBaseUtil.getThemeColor(context))
				val fl = mShowMoreView.getLayoutParams() as FrameLayout.LayoutParams
				fl.topMargin = height
				fl.gravity = Gravity.BOTTOM

				container.addView(mContainerView)
				container.addView(mShowMoreView)
				row.addView(container)
			} else {
				val layout = LinearLayout(context)
				layout.layoutParams = params
				layout.gravity = Gravity.CENTER_VERTICAL
				row.addView(layout)
			}
		} else if (ZCFieldType.AR_FIELD == column.type) {
			// AR rows hold a FrameLayout with a vertical LinearLayout at child 0 and a text view
			// at child 1.
			val container = FrameLayout(context)
			container.setPaddingRelative((10 * scale).toInt(), (9 * scale).toInt(), (15 * scale).toInt(), (7 * scale).toInt())
			container.layoutParams = params
			createARFieldValueLayout(row, container)
		} else if (!(showFullDataForColumns) && ZCFieldType.MULTI_LINE == column.type && column.isTruncationEnabled) {
			//Direct truncation or 2 line truncation for multiline field
			val singleLineLayout = TruncationUtil.getLayoutForMultiLineTruncation(context, params, valueBackground)
			row.addView(singleLineLayout)
		} else {
			//Field value for text views
			constructValueViewForText(params, column, valueBackground, row)
		}
	}

	/**
	 * Adds the vertical content container first and the 16 sp text view second, matching the
	 * indices setRecordValueToView uses for AR fields.
	 */
	private fun createARFieldValueLayout(row: TableRow, container: FrameLayout) {
		val rightsContainer = LinearLayout(context)
		rightsContainer.orientation = LinearLayout.VERTICAL
		rightsContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		container.addView(rightsContainer)

		val wrappedTextView = ZCCustomTextView(context, null)
		wrappedTextView.textSize = 16f
		container.addView(wrappedTextView)

		row.addView(container)
	}

	/**
	 * Builds the label view and sizes it at one third of the width, or weight 1 in weighted mode,
	 * to pair with the value column's two thirds or weight 2.
	 */
	private fun constructFieldNameLayout(row: TableRow, width: Float, nameBackground: Drawable?, fieldDisplayName: String) { //Field name
		val nameView = ZCCustomTextView(context, null)
		nameView.setTextColor(ContextCompat.getColor(context, R.color.rec_summary_lft_col_txt_color_like_crm))
		nameView.setTextStyle(ZCCustomTextStyle.NORMAL)
		nameView.gravity = Gravity.CENTER_VERTICAL
		val layoutParams: TableRow.LayoutParams
		if (dynamicParentLayout) {
			layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT)
			layoutParams.weight = 1f
		} else {
			// For example, a width of 1032 gives a 344 px label column.
			layoutParams = TableRow.LayoutParams((width / 3).toInt(), TableRow.LayoutParams.MATCH_PARENT)
		}
		nameView.layoutParams = layoutParams
		// A supplied background is mutated and its item_for_divider layer recolored, which
		// requires a LayerDrawable whose layer is a GradientDrawable.
		if (nameBackground != null) {
			val layerDrawer = nameBackground.mutate() as LayerDrawable
			val nameLayout: LayerDrawable? = layerDrawer
			var nameSplitDrawable: Drawable? = nameLayout?.findDrawableByLayerId(R.id.item_for_divider)
			(nameSplitDrawable as GradientDrawable).setColor(Color.parseColor("#FFFFFF"))
			nameView.setBackground(nameLayout)
		}
		createViewForDisplayName(row, nameView, fieldDisplayName)
	}

	/**
	 * Puts the helper's media view at child 0, with margins, and a hidden padded text view at
	 * child 1 for empty values.
	 */
	private fun constructImageField(row: TableRow, myLayout: LinearLayout, column: ZCColumn, width: Float) {
		val imageView = reportColumnLayoutBuilderForSummary.getViewForMediaField(column)
		val imageParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
		imageParams.setMargins((10 * scale).toInt(), (9 * scale).toInt(), (15 * scale).toInt(), (7 * scale).toInt())
		myLayout.addView(imageView, imageParams)
		val dummyZCCustomTextView = ZCCustomTextView(context, null)
		dummyZCCustomTextView.setPadding((10 * scale).toInt(), (9 * scale).toInt(), (15 * scale).toInt(), (7 * scale).toInt())
		dummyZCCustomTextView.visibility = View.GONE
		myLayout.addView(dummyZCCustomTextView)
		row.addView(myLayout)
	}

	/**
	 * Adds a row whose label is the action name and whose value is a button-styled text showing
	 * the display name; setRecordToCustomActionButton later reads that text as child 0 of the
	 * value layout.
	 */
	private fun insertButtonIntoTable(layout: TableLayout, width: Float, params: ViewGroup.LayoutParams, zcAction: ZCAction) {
		val row = getTableRow()
		//Name
		constructFieldNameLayout(row, width, null, zcAction.actionName)
		//Value
		val myLayout = LinearLayout(context)
		myLayout.layoutParams = params
		myLayout.setPadding((10 * scale).toInt(), (7 * scale).toInt(), (15 * scale).toInt(), (7 * scale).toInt())
		myLayout.gravity = Gravity.CENTER_VERTICAL
		val value = ZCCustomTextView(context, null)
		value.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
		value.background = ZCReportUIUtil.getCustomActionButtonBackground(context)
		value.setTextStyle(ZCCustomTextStyle.NORMAL)
		value.setTextColor(ZCViewUtil.getLinkColorWithDisabledState(context))
		value.text = zcAction.actionDisplayName
		value.isFocusable = true
		value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
		value.setPadding((15 * scale).toInt(), (8 * scale).toInt(), (15 * scale).toInt(), (8 * scale).toInt())
		myLayout.addView(value)
		row.addView(myLayout)
		layout.addView(row)
	}

	/**
	 * Plain values use a single ZCCustomTextView as the whole value cell, so setRecordValueToView
	 * casts the map entry straight to a text view.
	 */
	private fun constructValueViewForText(params: ViewGroup.LayoutParams, column: ZCColumn, valueBackground: Drawable?, row: TableRow) {
		val value = ZCCustomTextView(context, null)
		value.layoutParams = params
		value.setTextStyle(ZCCustomTextStyle.NORMAL)
		value.setTextColor(ContextCompat.getColor(context, R.color.detail_view_table_layout_field_value_text_color))
		value.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
		if (valueBackground != null) {
			value.background = valueBackground
		}
		value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
		value.setPadding((10 * scale).toInt(), (7 * scale).toInt(), (15 * scale).toInt(), (7 * scale).toInt())
		row.addView(value)
	}

	/**
	 * Fills the views stored by constructTableLayout with one record's values and enables or
	 * disables each custom button for it. If the tag was never set, nothing happens.
	 */
	fun setRecord(table: TableLayout, record: ZCRecord) {
		val view = table
		var overAllWidth = displayWidth - (2 * ((ZCTheme.recordSummaryLeftAndRightPaddingWidth) * scale))
		// In weighted mode the caller's parent width replaces the screen-based width; it feeds the
		// subform, rich-text and truncation calculations.
		overAllWidth = if (dynamicParentLayout) dynamicParentWidth.toFloat() else overAllWidth

		// Integer division, e.g. 2 * 1032 / 3 = 688 px for the fixed value column.
		val columnWidth1 = 2 * overAllWidth.toInt() / 3

		val valueParams: TableRow.LayoutParams
		if (dynamicParentLayout) {
			valueParams = TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT)
			valueParams.weight = 2f
		} else
			valueParams = TableRow.LayoutParams(columnWidth1, TableRow.LayoutParams.MATCH_PARENT)

		// The map stored by constructTableLayout; every cell link name must have an entry, because
		// lookups use !!.
		val dataFor = view.getTag() as HashMap<String?, View>?
		val btnItems = datablock?.datablockActionsMap?.get(7)
		val btnActions = btnItems?.actions

		if (dataFor != null) {
			for (i in datablockCells.indices) {
				val linkName = datablockCells[i].linkName
				val linkedView = dataFor[linkName]!!
				setRecordValueToView(linkedView, record, datablockCells[i], overAllWidth, valueParams, null)
			}

			// Uses the same key 7 and canAddCustomButton check as constructTableLayout, so only
			// buttons that were given a row are looked up.
			if (btnActions != null && btnActions.isNotEmpty() && ZCReport.canAddCustomButton(report.zcHtmlTag)) {
				for (btn in btnActions) {
					val linkedView = dataFor["zc_button_" + btn.id]
					setRecordToCustomActionButton(btn, record, linkedView!!)
				}
			}
		}
	}


	/**
	 * Enables the button and binds it to this record only when the record meets the action's
	 * criteria.
	 */
	private fun setRecordToCustomActionButton(action: ZCAction, record: ZCRecord, linkedView: View) {
		// Evaluated per record, so the same button can be enabled for one record and disabled for
		// the next.
		val shouldEnable = record.isRecordSatisfyCriteriaForCustomActionsWithCriteria(action)
		val mCButton = (linkedView as ViewGroup).getChildAt(0)
		if (shouldEnable) {
			mCButton.isEnabled = true
			mCButton.isClickable = true
			mCButton.setOnClickListener { actionHandler.executeAction(action, record) }
		} else {
			mCButton.isEnabled = false
			mCButton.isClickable = false
		}
	}

	/**
	 * Copies the row params so the subform web view can get its own height; weight is set
	 * explicitly so the clone keeps the weight used in weighted mode.
	 */
	private fun cloneTableRowParam(record: TableRow.LayoutParams): TableRow.LayoutParams {
		val cloned = TableRow.LayoutParams(record)
		cloned.weight = record.weight
		return cloned
	}

	/**
	 * Here we mutate the row container to display the record values
	 */
	private fun setRecordValueToView(linkedView: View?, record: ZCRecord, myFld: ZCCell, overAllWidth: Float, valueParams: TableRow.LayoutParams, baseCellBg: Drawable?) {
		// Finds the record value whose field name equals the cell's link name and records its
		// position for configureTextViewForRecordValue; a cell with no matching value leaves its
		// view unchanged.
		val values = record.values!!
		var valueToSet: ZCRecordValue? = null
		var index = -1
		for (i in values.indices) {
			val value = values[i]
			if (value.field.fieldName == myFld.linkName) {
				valueToSet = value
				index = i
				break
			}
		}
		if (valueToSet == null) {
			return
		}

		val column = valueToSet.field
		var widthToSet = overAllWidth
		val typeOfField = column.type
		// Shows the media view when the display value is non-empty and the fallback text view
		// otherwise, then lets the helper load the media.
		if (ZCFieldType.isMediaField(typeOfField) || ZCFieldType.BARCODE == typeOfField) {
			val thisView = linkedView as LinearLayout
			val showimage = thisView.getChildAt(0)
			val showText = thisView.getChildAt(1)
			val st = valueToSet.getDisplayValue()

			if (st != null && st.length != 0) {
				showimage.visibility = View.VISIBLE
				showText.visibility = View.GONE
			} else {
				showimage.visibility = View.GONE
				showText.visibility = View.VISIBLE
			}
			reportColumnLayoutBuilderForSummary.setRecordValuesForMediaField(showimage, datablock, record, valueToSet, null)
		} else if (column.type == ZCFieldType.SUB_FORM || column.isLinkedLookup) {
			val myLayout = linkedView as LinearLayout
			// The holder is cached on the layout under holder_id, so refills with later records
			// reuse the views the helper already created.
			var subformViewHolder: SubformViewHolder? = myLayout.getTag(R.id.holder_id) as SubformViewHolder?
			if (subformViewHolder == null) {
				subformViewHolder = SubformViewHolder(myLayout)
				myLayout.setTag(R.id.holder_id, subformViewHolder)
			}
			//Subform, Linked lookup are rendered in here
			widthToSet = overAllWidth
			// The helper gets two thirds of the width, falling back to the screen width when the
			// width is not positive, e.g. 1032 * 2 / 3 = 688, or 1080 * 2 / 3 = 720 when
			// dynamicParentWidth is 0 in weighted mode.
			widthToSet = if (widthToSet > 0) widthToSet * 2 else displayWidth * 2.toFloat()
			val withToSetValue = widthToSet / 3
			reportColumnLayoutBuilderForSummary.setRecordValuesForSubForm(myLayout, datablock, record, valueToSet, withToSetValue)
			if (subformViewHolder!!.webView != null) {
				// The loop sets allEntriesEmpty to false at the first entry with a non-empty value
				// and leaves it true only when every value is empty.
				var allEntriesEmpty = true
				if (baseCellBg != null) {
					myLayout.background = baseCellBg
				}
				val subformEntriesKeyValueList = valueToSet.getSubformEntriesKeyValueList()

				val rowParamsToSet = cloneTableRowParam(valueParams)
				rowParamsToSet.height = ViewGroup.LayoutParams.WRAP_CONTENT
				for ((_, value) in subformEntriesKeyValueList as LinkedHashMap<String, String>) {
					if (allEntriesEmpty && value.isEmpty()) {
						continue
					} else {
						allEntriesEmpty = false
					}
				}
				//outer webview is always of warp_content
				if (allEntriesEmpty) {
					// With all entries empty, the web view still gets the wrap-content params but
					// the scrollbar size is not changed.
					subformViewHolder!!.webView.layoutParams = rowParamsToSet
					return
				}
				subformViewHolder!!.webView.layoutParams = rowParamsToSet
				subformViewHolder!!.webView.setScrollBarSize(1)
			} else if (subformViewHolder!!.textView != null) {
				subformViewHolder!!.textView.layoutParams = valueParams
				if (baseCellBg != null) {
					subformViewHolder!!.textView.background = baseCellBg
				}
				subformViewHolder!!.textView.setPadding((10 * scale).toInt(), (7 * scale).toInt(), (15 * scale).toInt(), (7 * scale).toInt())
			} else if (subformViewHolder!!.linearLayout != null) {
				subformViewHolder!!.linearLayout.layoutParams = valueParams
				if (baseCellBg != null) {
					subformViewHolder!!.linearLayout.background = baseCellBg
				}
				subformViewHolder!!.linearLayout.setPadding(0, (4 * scale).toInt(), 0, (4 * scale).toInt())
			}
		} else if (column.type == ZCFieldType.FORMULA && "html" == column.formulaDisplayType || column.type == ZCFieldType.RICH_TEXT) {
			val container = linkedView as ViewGroup
			// The holder is created once per container; when truncation applies it also keeps the
			// content container at child 0 and the show-more label at child 1.
			var holder: SubformViewHolder? = container.getTag(R.id.holder_id) as SubformViewHolder?
			if (holder == null) {
				holder = SubformViewHolder(container)
				if (!(showFullDataForColumns) && column.isTruncationEnabled) {
					val rtfContainer = container.getChildAt(0) as ViewGroup
					holder.valueContainerLayout = rtfContainer
					val showMoreView = container.getChildAt(1) as ZCCustomTextView
					holder.showMoreTextView = showMoreView
				}
				linkedView.setTag(R.id.holder_id, holder)
			}
			widthToSet = overAllWidth
			// Same two-thirds rule as for subforms.
			widthToSet = if (widthToSet > 0) widthToSet * 2 else displayWidth * 2.toFloat()
			val withToSetValue = widthToSet / 3
			reportColumnLayoutBuilderForSummary.setRecordValuesForSubForm(linkedView, datablock, record, valueToSet, withToSetValue)
			// Whichever view the helper produced, web view or text view, the holder's root gets
			// the value params, the optional background and the standard value padding.
			if (holder.webView != null) {
				holder.rootView.layoutParams = valueParams
				if (baseCellBg != null) {
					holder.rootView.background = baseCellBg
				}

				holder.rootView.setPadding((10 * scale).toInt(), (7 * scale).toInt(), (15 * scale).toInt(), (7 * scale).toInt())
			}
			if (holder.textView != null) {
				holder.rootView.layoutParams = valueParams
				if (baseCellBg != null) {
					holder.rootView.background = baseCellBg
				}

				holder.rootView.setPadding((10 * scale).toInt(), (7 * scale).toInt(), (15 * scale).toInt(), (7 * scale).toInt())
			}
		} else if (column.type == ZCFieldType.AR_FIELD) {
			// Shows the helper-filled content when the value has AR models, and otherwise shows
			// the text view at child 1.
			val container = linkedView as FrameLayout
			val contentView = container.getChildAt(0)
			val textView = container.getChildAt(1)
			val models = valueToSet.getArModels()
			if (models.isNullOrEmpty()) {
				textView.visibility = View.VISIBLE
				contentView.visibility = View.GONE
			} else {
				textView.visibility = View.GONE
				contentView.visibility = View.VISIBLE
				reportColumnLayoutBuilderForSummary.setRecordValuesForARField(contentView, datablock, record, valueToSet)
			}
		} else if (!(showFullDataForColumns) && ZCFieldType.MULTI_LINE == column.type && column.isTruncationEnabled) {
			val multiLineRootContainer = linkedView as FrameLayout
			val multilineLayout = multiLineRootContainer.getChildAt(0) as FrameLayout
			val textView = multilineLayout.getChildAt(0) as ZCCustomTextView
			val trunCatebleTextView = multiLineRootContainer.getChildAt(1) as ZCCustomTextView

			// Text size variable calculations for adjust view vertical visibility
			val txtSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, context.resources.displayMetrics).toInt()
			// Reserved height is four times the 15 sp text size in pixels times 1.2; at 30 px this
			// is 144 px, and adding 2 dp (4 px at density 2.0) gives 148 px.
			val height = 4 * txtSize * 1.2
			val viewBottomMargin = ZCBaseUtil.dp2px(2, context)
			val showmoreViewHeight = height + viewBottomMargin
			setValueViewForText(textView, column, valueToSet, index, values, record, widthToSet)

			// The truncation state is keyed by this datablock's index in the detail view's
			// datablock list, so each datablock keeps its own expand state for the value.
			val currentDtlViewID = datablockReport.getDetailViewDatablocksList().indexOf(datablock)
			// Defaults the value to truncated only when no state exists yet, so a state already
			// recorded under this key is kept when the record is shown again.
			if(valueToSet.isDetailViewTruncatedMap().get(currentDtlViewID) == null) {
				(valueToSet.isDetailViewTruncatedMap() as HashMap<Any?, Any?>).put(currentDtlViewID, true)
			}
			// The width of the truncated view is two thirds of the width, falling back to the
			// screen width when the width is not positive.
			val mTruncatedViewWidth = 2 * (if (widthToSet > 0) widthToSet else displayWidth.toFloat()) / 3
			TruncationUtil.setParamsForTruncationEnabledMultiLine(context, multilineLayout, trunCatebleTextView, mTruncatedViewWidth, valueToSet, currentDtlViewID, showmoreViewHeight.toInt())
			// Tapping the toggle runs TruncationUtil's truncation process for this value with the
			// same reserved height.
			trunCatebleTextView.setOnClickListener {
				TruncationUtil.textViewTruncationProcess(context, multilineLayout, textView, trunCatebleTextView, valueToSet, true, showmoreViewHeight.toInt(), datablock, datablockReport, null)
			}
		} else {
			setValueViewForText(linkedView as ZCCustomTextView, column, valueToSet, index, values, record, widthToSet)
		}

	}

	/**
	 * Prepares the display value for the field type, attaches tap handling for external and
	 * map-linked address fields, then delegates to configureTextViewForRecordValue with an empty
	 * string in place of null.
	 */
	private fun setValueViewForText(linkedView: ZCCustomTextView, column: ZCColumn, valueToSet: ZCRecordValue, index: Int, values: List<ZCRecordValue>, record: ZCRecord, fieldViewWidth: Float): ZCCustomTextView {

		var value = valueToSet.getDisplayValue()
		if (column.type == ZCFieldType.MULTI_LINE) {
			linkedView.setSingleLine(false)
		} else if (column.type == ZCFieldType.CURRENCY) {
			val currencySymbol = column.currencySymbol
			if (currencySymbol != null && currencySymbol.isNotEmpty()) {
				if (value != null && value.isNotEmpty()) {
					// Prefixes the currency symbol with a space, e.g. "$" and "10" give "$ 10"; an
					// encrypted value that already contains the symbol is left as it is.
					value = if (!column.isEncryptedField || !value.contains(currencySymbol)) {
						"$currencySymbol $value"
					} else {
						value
					}
				}
			}
		}
		// A confirmed single tap on a non-empty external field opens its dialog; returning false
		// from the touch listener keeps normal text handling.
		if (ZCFieldType.EXTERNAL_FIELD == column.type && value != null && !value.isEmpty()) {
			val detector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())
			detector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
				override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
					ZCReportUIUtil.openDialogActivity(context, valueToSet)
					return false
				}

				override fun onDoubleTap(e: MotionEvent): Boolean {
					return false
				}

				override fun onDoubleTapEvent(e: MotionEvent): Boolean {
					return false
				}
			})
			// This touch listener replaces any listener set on the view earlier.
			linkedView.setOnTouchListener { v, event ->
				detector.onTouchEvent(event)
				false
			}
		} else if (ZCFieldType.ADDRESS == column.type && valueToSet.field.isLinkToMapEnabled && ZCBaseUtil.isValidCoordinate(valueToSet.latitude) && ZCBaseUtil.isValidCoordinate(valueToSet.longitude)) {
			val detector = GestureDetectorCompat(context, GestureDetector.SimpleOnGestureListener())
			detector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
				override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
					ZCViewUtil.openAddressInGoogleMap(context, "" + valueToSet.latitude, "" + valueToSet.longitude, valueToSet.getDisplayValue())
					return false
				}

				override fun onDoubleTap(e: MotionEvent): Boolean {
					return false
				}

				override fun onDoubleTapEvent(e: MotionEvent): Boolean {
					return false
				}
			})
			linkedView.setOnTouchListener { v, event ->
				detector.onTouchEvent(event)
				false
			}
		}
		// Runs after the listeners are attached; the URL branch there can set its own touch
		// listener on the same view.
		configureTextViewForRecordValue(linkedView, emptyCheck(value), column.type, column, index, values, record, fieldViewWidth)
		return linkedView
	}

	/**
	 * Converts the value to text (HTML or trimmed plain), applies the record value's conditional
	 * formatting and link color, then swaps URL spans for email or non-underlined spans. value
	 * must be non-null.
	 */
	private fun setChangesToTextView(fv: TextView, value: String?, recordValue: ZCRecordValue, linkEnabled: Boolean, isHtml: Boolean) {
		var value = value
		var isHtml = isHtml
		val fieldType = recordValue.field.type
		// For formula fields the display type decides HTML parsing, overriding the caller's flag.
		if (fieldType === ZCFieldType.FORMULA) {
			isHtml = "html" == recordValue.field.formulaDisplayType
		}
		// Turns newlines and div blocks into line breaks before parsing, e.g. "a\nb<div>c</div>"
		// becomes "a<br />b<br />c".
		if (isHtml) {
			value = value!!.replace("\n".toRegex(), "<br />")
			value = value.replace("<div>".toRegex(), "<br />")
			value = value.replace("</div>".toRegex(), "")
		}
		// Plain text is trimmed; HTML text is parsed from the untrimmed value on the next lines.
		var text: CharSequence = value!!.trim { it <= ' ' }
		if (isHtml)
			text = Html.fromHtml(value)
		fv.linksClickable = true
		if (recordValue.isTextColorApplied()) {
			fv.setLinkTextColor(recordValue.getTextColor())
		} else {
			fv.setLinkTextColor(getLinkColor(ZCBaseUtil.getThemeColor(context)))
		}

		fv.isFocusable = true
		val stringBuilder = SpannableStringBuilder(text)
		val spannedText = ZCViewUtil.getPropertyAppliedSpannableStringBuilderForSummary(stringBuilder, text.toString(), recordValue, false, context, linkEnabled, getLinkColor(ZCBaseUtil.getThemeColor(context)))
		// Email links become EmailSpans whose click shows the email options for the record's
		// display value, not the link URL.
		if (ZCFieldType.EMAIL == fieldType) {
			val emailNoUnderlineSpannedText = setCustomEmailSpan(spannedText) { view -> ZCViewUtil.showEmailOnClickOptions(context, fv, recordValue.getDisplayValue()) }
			fv.setText(emailNoUnderlineSpannedText)
		} else {
			// Other fields keep their links but lose the underline.
			val requiredSpan = stripUnderlines(spannedText)
			fv.setText(requiredSpan)
		}
	}

	/**
	 * Replaces every URLSpan in the text with an EmailSpan over the same range that has the given
	 * click listener; the text is changed in place and also returned.
	 */
	private fun setCustomEmailSpan(spannable: Spannable, listener: View.OnClickListener): Spannable {
		val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
		for (span in spans) {
			val start = spannable.getSpanStart(span)
			val end = spannable.getSpanEnd(span)
			spannable.removeSpan(span)
			val newSpan = EmailSpan(span.url, false)
			newSpan.setOnClickListener(listener)
			spannable.setSpan(newSpan, start, end, 0)
		}
		return spannable
	}

	/**
	 * The theme color is used as the link color, except that theme_color_two is replaced by the
	 * material link color.
	 */
	fun getLinkColor(themeColor: Int): Int {
		if (themeColor == ContextCompat.getColor(context, R.color.theme_color_two)) {
			return ContextCompat.getColor(context, R.color.material_text_link_color)
		}
		return themeColor
	}

	/**
	 * Swaps each URLSpan for a URLSpanNoUnderline over the same range; the spans are collected
	 * before any change, so replacements are not visited again.
	 */
	private fun stripUnderlines(spannable: Spannable): Spannable {
		val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
		for (span in spans) {
			val start = spannable.getSpanStart(span)
			val end = spannable.getSpanEnd(span)
			spannable.removeSpan(span)
			val newSpan = URLSpanNoUnderline(span.url, false)
			spannable.setSpan(newSpan, start, end, 0)
		}
		return spannable
	}

	private fun stripUnderlines(textView: TextView) {
		// The text is copied into a SpannableString so its spans can be changed, and the copy is
		// set back on the view.
		val modifiedSpannable = stripUnderlines(SpannableString(textView.text))
		textView.text = modifiedSpannable
	}

	/**
	 * Returns "" for null or empty input and the input unchanged otherwise.
	 */
	private fun emptyCheck(fldValue: String?): String {
		var fldValue = fldValue
		if (fldValue == null || fldValue.isEmpty()) {
			fldValue = ""
		}
		return fldValue
	}

	/**
	 * A null URL does nothing; any other URL is sent to the action handler as a LOAD_URL action
	 * opening in a new window.
	 */
	fun loadUrl(url: String?) {
		if (url != null) {
			val info = LoadUrlUIActionInfo(url, ZCOpenUrl.WindowType.NEW_WINDOW)
			actionHandler.executeAction(ReportUIAction.LOAD_URL, info)
		}
	}

	/**
	 * Does nothing, so any formatted text passed to this hook is dropped; text in this table is
	 * formatted in setChangesToTextView and configureTextViewForRecordValue.
	 */
	override fun applyFormattedText(
		view: View?,
		formattedText: SpannableStringBuilder,
		record: ZCRecord,
		zcRecValue: ZCRecordValue,
		zcCell: ZCCell?,
		formatterInfo: AbstractZmlLayoutBuilder.FormatterInfo,
		fieldSpecificInfo: AbstractZmlLayoutBuilder.FieldSpecificInfo?
	) {

	}

	/**
	 * Returns the input text unchanged.
	 */
	override fun getModifiedTextPropertyForField(
		toSet: String,
		recordValue: ZCRecordValue,
		formatterInfo: AbstractZmlLayoutBuilder.FormatterInfo,
		recordColumnValue: String?
	): String {
		// Not Required
		return toSet
	}

	/**
	 * Does nothing; view properties are set directly by the methods above.
	 */
	override fun setViewPropertiesForField(
		view: View?,
		spannableStringBuilder: SpannableStringBuilder,
		recordValue: ZCRecordValue,
		formatterInfo: AbstractZmlLayoutBuilder.FormatterInfo
	) {
		// Not Required
	}

	/**
	 * Does nothing for field views either.
	 */
	override fun setViewPropertiesForFieldView(
		view: View?,
		toSet: String,
		recordValue: ZCRecordValue,
		formatterInfo: AbstractZmlLayoutBuilder.FormatterInfo,
		fieldSpecificInfo: AbstractZmlLayoutBuilder.FieldSpecificInfo?
	) {
		// Not Required
	}

	/**
	 * Always returns null.
	 */
	override fun getLayoutBuilderHelper(): LayoutBuilderHelper? {
		// Not Required
		return null
	}

	companion object

}
