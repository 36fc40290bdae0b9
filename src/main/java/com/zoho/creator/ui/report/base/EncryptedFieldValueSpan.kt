/*
 * A link-styled span over a masked field value: tapping it fetches the decrypted value off the
 * main thread, shows it for a while, then puts the masked text back. onClick checks the network
 * and the isLoading flag, then launches a coroutine that calls ZOHOCreatorReportUtil on
 * Dispatchers.IO. While that runs, a spinning progress drawable is laid over the same text range,
 * and onPostExecute then removes it back on the main thread. onPostExecute formats the plaintext,
 * swaps it into the TextView, and posts a runnable that restores the earlier text after
 * delayToToggleValue. The span listens to the hosting ZCBaseActivity so that onDestroy can cancel
 * the coroutine and the pending restore.
 */
package com.zoho.creator.ui.report.base

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.google.android.material.snackbar.Snackbar
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EncryptedFieldValueSpan : ClickableSpan, ZCBaseActivity.ActivityLifecycleListener, Drawable.Callback {
    
    private val mainThreadCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    constructor(context: Context, zcReport: ZCReport?, zcField: ZCColumn?, zcRecord: ZCRecord?, textView: TextView, actionHandler: ReportActionHandler) {
        this.context = context
        this.zcReport = zcReport
        this.zcField = zcField
        this.zcRecord = zcRecord
        this.textView = textView
        
        this.actionHandler = actionHandler
        // Link text and loader share the theme color, except in the offline view, where the text
        // is drawn black.
        loaderColor = ZCBaseUtil.getThemeColor(context)
        textColor = loaderColor
        isTextUnderlineEnabled = false

        if (zcReport != null && zcReport.isShowingOfflineView) {
            textColor = Color.BLACK
        }

        // Registration is what lets onDestroy run. With a plain Context there is no such cleanup.
        if (context is ZCBaseActivity) {
            val zcBaseActivity = context
            zcBaseActivity.addActivityLifecycleListener(this)
        }
        
        // When the TextView wraps text as spannable, this factory hands back the same Spannable
        // object instead of a copy. So spans later added to textView.text affect what is shown,
        // and getSpanStart(this) still finds this span.
        this.textView.setSpannableFactory(object : Spannable.Factory() {
            override fun newSpannable(source: CharSequence?): Spannable {
                return source as Spannable
            }
        })
    }
    private var emptySpan: EmptySpan? = null
    
    /**
     * isSummaryView is passed on to ZCViewUtil when the plaintext is formatted; the other
     * constructor leaves it true.
     */
    constructor(context: Context, report: ZCReport?, column: ZCColumn?, record: ZCRecord?, textView: TextView, isSummaryView: Boolean, actionHandler: ReportActionHandler) : this(context, report, column, record, textView, actionHandler) {
        this.isSummaryView = isSummaryView
    }

    private val context: Context
    
    private var loaderSpan: ImageSpan?=null
    internal var decryptedValue: String ?=null
    
    
    internal val zcReport: ZCReport?

    
    internal val zcField: ZCColumn?

    
    internal val zcRecord: ZCRecord?
    private var delayToToggleValue:Long = 10000
    private val textView:TextView
    private var textColor:Int=0
    private var isTextUnderlineEnabled:Boolean= false
    
    /**
     * True from a tap until onPostExecute; it blocks repeated requests and makes updateDrawState
     * paint the text transparent.
     */
    private var isLoading:Boolean = false

    private var isSummaryView:Boolean = true

    
    private var loaderColor:Int=0
    
    
    /**
     * Pending restore, kept so onDestroy can remove it from the TextView's queue.
     */
    private var mRunnable: Runnable? = null
    
    private val actionHandler: ReportActionHandler

    
    /**
     * This method will be called when user clicks on encrypted value which is encrypted and decrypted asynchronously
     *
     */
    
    override fun onClick(widget: View) {
        // Taps while a request is in flight are ignored; with no network, only the error snackbar
        // appears.
        if (!isLoading) {
            if(!ZCBaseUtil.isNetworkAvailable(context)){
                showError(null,true)
                return
            }
            isLoading = true

            // The body is dispatched later on the main thread. The fetch then runs on IO, and
            // onPostExecute runs back on the main thread. If the field, record or report is null,
            // decryptedValue stays as it was. Only ZCException is caught.
            mainThreadCoroutineScope.launch {
                var exception: ZCException? = null
                withContext(Dispatchers.IO) {
                    try {

                        zcField?.let { zcField ->
                            zcRecord?.let { zcRecord ->
                                zcReport?.let { zcReport ->
                                    decryptedValue = ZOHOCreatorReportUtil.getDecryptedFieldValue(zcReport, zcRecord.recordId, zcField.fieldName) as String?
                                }
                            }
                        }
                    } catch (e: ZCException) {
                        exception = e
                    }
                }
                onPostExecute(exception)
            }
            // This runs synchronously before the launched body starts, so the loader is in place
            // before onPostExecute can remove it.
            showLoaderSpan()
        }
    }

    /**
     * While loading, the glyphs are drawn transparent so only the loader image is visible in their
     * place.
     */
    override fun updateDrawState(ds: TextPaint) {
        if (!isLoading) {
            ds.color = textColor
        } else {
            ds.color = Color.TRANSPARENT
        }
        ds.isUnderlineText = isTextUnderlineEnabled
    }

    /**
     * This method will be called when we get the decrypted field value from server
     *
     * @param e - exception thrown while fetching the value, or null
     */
    fun onPostExecute(e: ZCException?) {
        isLoading = false
        hideLoaderSpan()
        if (e != null) {
            showError(e,false)
            // Reassigning the same text makes the TextView redraw the span in its normal color now
            // that isLoading is false.
            val tv = textView
            tv.text = tv.text
            return
        }
        // A null result leaves the masked text untouched and schedules no restore.
        if (decryptedValue == null) {
            return
        }
        val suredDecryptedValue = decryptedValue!!
        var textToShow: SpannableStringBuilder = getFormattedFieldValue(suredDecryptedValue)
        
        val previousText = textView.text
        val isMentionSet: Boolean
        if (previousText is Spannable) {
            val spanStartByEncryptedSpan = previousText.getSpanStart(this)
            val spanEndBEncryptedSpan = previousText.getSpanEnd(this)
            // If the span covers only part of the text, for example 6..12 of a 20-character
            // string, the plaintext is spliced into that range. Otherwise textToShow replaces the
            // whole text.
            if (spanStartByEncryptedSpan > 0 || spanEndBEncryptedSpan < previousText.length) { //Check if characters are attached before and after the span
                if (emptySpan == null) {
                    emptySpan = EmptySpan()
                }
                // An existing SpannableStringBuilder is edited in place, so previousText then
                // holds the plaintext too. For that reason the restore step reads from
                // textView.text rather than trusting previousText.
                val builder = if (previousText is SpannableStringBuilder) {
                    previousText
                } else {
                    SpannableStringBuilder(previousText)
                }
                isMentionSet = true
                // EmptySpan marks where the plaintext sits so the restore step can find and
                // replace exactly that range later.
                textToShow.setSpan(emptySpan, 0, textToShow.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.replace(spanStartByEncryptedSpan, spanEndBEncryptedSpan, textToShow)

                // The range now holds plaintext, so this span is detached; the restore step
                // re-attaches it to the masked value.
                builder.removeSpan(this)
                textToShow = builder
            } else {
                isMentionSet = false
            }
        } else {
            isMentionSet = false
        }
        textView.text = textToShow
        
        val finalPrevText: CharSequence = previousText
        // In the spliced case, the EmptySpan range is replaced with the masked display value
        // wrapped again in this span. In the whole-text case, the captured previousText is shown
        // again.
        mRunnable = Runnable {
            var finalPrevText = finalPrevText
            if (isMentionSet && emptySpan != null && textView.text is Spanned) {
                val builder: SpannableStringBuilder
                if (textView.text is SpannableStringBuilder) {
                    finalPrevText = textView.text
                    builder = finalPrevText as SpannableStringBuilder
                } else {
                    finalPrevText = textView.text
                    builder = SpannableStringBuilder(finalPrevText)
                }
                val value = zcField!!.recordValue!!.getDisplayValue()
                val textWithMention = SpannableString(value)
                textWithMention.setSpan(this@EncryptedFieldValueSpan, 0, textWithMention.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // -1 means the marker is no longer in the text, so the masked value is inserted at
                // position 0 instead.
                if (builder.getSpanStart(emptySpan) == -1) {
                    builder.replace(0, 0, textWithMention)
                } else {
                    builder.replace(builder.getSpanStart(emptySpan), builder.getSpanEnd(emptySpan), textWithMention)
                }
                builder.removeSpan(emptySpan)
            }
            textView.text = finalPrevText
            // Clearing both marks the value as hidden again, so onDestroy has nothing pending to
            // remove.
            decryptedValue = null
            mRunnable = null
        }
        textView.postDelayed(mRunnable, delayToToggleValue.toLong())
    }
    
    private fun showError(e: ZCException?, isNetworkError: Boolean) {
        var errorText: String = context.resources.getString(R.string.commonerror_erroroccured)
        // Type 1 exceptions and the isNetworkError flag both choose the no-network message;
        // anything else gets the generic one.
        if (e != null) {
            // type 1 denotes a missing network connection
            if (e.type == 1) {
                errorText = context.resources.getString(R.string.commonerror_nonetwork)
            }
        }else if(isNetworkError){
            errorText = context.resources.getString(R.string.commonerror_nonetwork)
        }
        // The snackbar needs an AppCompatActivity with a content view; for other contexts the
        // error is not shown.
        if (context is AppCompatActivity) {
            val appCompactActivity = context as AppCompatActivity
            val contentView: View? = appCompactActivity.findViewById(android.R.id.content)
            if (contentView != null) {
                Snackbar.make(contentView, errorText, Snackbar.LENGTH_LONG).show()
            }
        }
    }
    
    private fun getFormattedFieldValue(value: String): SpannableStringBuilder {
        // The record value is briefly set to the plaintext so ZCViewUtil formats it like any
        // displayed value, then set back to the original so the model keeps the encrypted value.
        val realValue = zcField!!.recordValue!!.getValue()
        zcField.recordValue!!.setValue(value)
        val builder = ZCViewUtil.setTextProperty(zcReport, zcRecord, zcField.recordValue, null, context, textView, isSummaryView, true, actionHandler, null)
        zcField.recordValue!!.setValue(realValue)
        return builder!!
    }

    private fun showLoaderSpan() {
        // One ImageSpan is created once and reused on later taps.
        if (loaderSpan == null) {
            loaderSpan = ImageSpan(getProgressDrawable())
        }
        if (textView.text is Spannable) {
            val spannable = textView.text as Spannable


            val drawable = loaderSpan!!.drawable
            // With this span as the callback, each animation frame goes through invalidateDrawable
            // and the schedule methods below.
            drawable.callback = this
            if (drawable is CircularProgressDrawable) {
                drawable.start()
            }

            // The loader covers exactly the range this span occupies, so it replaces the masked
            // characters on screen.
            spannable.setSpan(loaderSpan, spannable.getSpanStart(this), spannable.getSpanEnd(this), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    private fun hideLoaderSpan() {

        if (loaderSpan != null && textView.text is Spannable) {
            val spannable = textView.text as Spannable

            val drawable = loaderSpan!!.drawable
            if (drawable is CircularProgressDrawable) {
                drawable.stop()
            }

            spannable.removeSpan(loaderSpan)
            // Triggers one more invalidateDrawable so the TextView redraws without the loader.
            loaderSpan!!.drawable.invalidateSelf()
        }
    }

    /**
     * This method will return CircularProgressDrawable to be show in the loaderSpan
     *
     * @return - CircularProgressDrawable instance to be set in loaderSpan
     */
    private fun getProgressDrawable(): CircularProgressDrawable {
        val circularProgressDrawable = CircularProgressDrawable(context)
        circularProgressDrawable.setArrowEnabled(false)
        circularProgressDrawable.setColorSchemeColors(loaderColor)
        circularProgressDrawable.strokeWidth = ZCBaseUtil.dp2px(1.3f, context).toFloat()
        circularProgressDrawable.centerRadius = ZCBaseUtil.dp2px(5.5f, context).toFloat()

        val paint = textView.paint

        // Width matches the masked text, so the loader takes the same space and the line layout
        // does not shift.
        val width = paint.measureText(zcField!!.recordValue!!.getDisplayValue()).toInt()
        val height = textView.measuredHeight
        val suggestedHeight = ((circularProgressDrawable.centerRadius + circularProgressDrawable.strokeWidth) * 2).toInt()
        val contentHeight = height - textView.paddingTop - textView.paddingBottom
        // The height is the TextView's content height, but never below the spinner's diameter.
        // Suppose radius 11 px and stroke 3 px: suggested is (11+3)*2 = 28. A content height of 40
        // gives 40, while 20 gives max(28, 0) = 28.
        circularProgressDrawable.setBounds(0, 0, width, Math.max(suggestedHeight, if (contentHeight <= suggestedHeight) 0 else contentHeight))

        return circularProgressDrawable
    }

    /**
     * An ImageSpan is not a View, so reassigning the text is how a new animation frame gets
     * redrawn.
     */
    override fun invalidateDrawable(who: Drawable) {
        val tv = textView
        tv.text = tv.text
    }

    /**
     * Animation steps are posted through the TextView so they run on its main-thread handler.
     */
    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        textView.scheduleDrawable(who, what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        textView.unscheduleDrawable(who, what)
    }

    override fun onDestroy() {
        
        // Cancels a running request and a pending restore so neither runs against a destroyed activity's view.
        mainThreadCoroutineScope.cancel()
        if (mRunnable != null) {
            textView.removeCallbacks(mRunnable)
        }
    }

    /**
     * Marks the place of the decrypted value inside the text; draws nothing itself.
     */
    private class EmptySpan: CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
        }
    }
}
