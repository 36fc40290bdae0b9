package com.zoho.creator.ui.form

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import com.zoho.creator.customviews.CustomNestedScrollView
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.ui.base.CustomTooltipArrowView
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

// Places a tooltip popup beside a form field and scrolls the form so the
// focused field stays visible above the soft keyboard.
class ZCFieldlLayoutAndroid(
    context: Context,
    private val fragment: FormFragment,
    private val zcField: ZCField,
    private val formLayoutType: Int
) : LinearLayout(context) {

    lateinit var fragmentContext:Context
    private var isLongPress = false
    private var fieldLinearlayout: View? = null
    private var mActivity: AppCompatActivity? = null
    private var  scale: Float = 0.toFloat()

    //Placing tooltip message box from pop up window
    fun constructToolTipPopupWindow(editTextView: View, isFirstView: Boolean) {
        toolTipPopUpWindow = PopupWindow(context)
        val location = IntArray(2)
        editTextView.getLocationOnScreen(location)
        val popupView = LayoutInflater.from(context).inflate(
            R.layout.tooltip_message_with_arrowup_popup,
            null
        )
        val toolTipButton = popupView!!.findViewById<View>(R.id.toolTip_Text_message) as ZCCustomTextView
        toolTipButton.text = zcField.descriptionMessage
        toolTipButton.setTextColor(Color.WHITE)
        toolTipPopUpWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // fragmentContext is lateinit, so it must be assigned before this runs.
        toolTipButton.setBackgroundDrawable(fragmentContext.resources.getDrawable(R.drawable.tooltip_popup))
        val tooltipArrowUp = popupView.findViewById<View>(R.id.TooltipArrow_Up) as CustomTooltipArrowView
        tooltipArrowUp.setFillColorArrow(Color.parseColor("#616161"))
        tooltipArrowUp.setStrokeWidth(0.0)
        tooltipArrowUp.setDisableArrowShadowLayer(true)
        val tooltipArrowDown = popupView.findViewById<View>(R.id.TooltipArrow_Down) as CustomTooltipArrowView
        tooltipArrowDown.setFillColorArrow(Color.parseColor("#616161"))
        tooltipArrowDown.setStrokeWidth(0.0)
        tooltipArrowDown.setDisableArrowShadowLayer(true)
        toolTipPopUpWindow!!.contentView = popupView
        toolTipPopUpWindow!!.isOutsideTouchable = true
        // scale converts dp to pixels. It starts at 0, so every "n * scale" value is 0 until scale
        // is set.
        toolTipButton.elevation = 3 * scale

        // measure(0, 0) uses UNSPECIFIED specs, so measuredHeight is the popup's natural height
        // and can be used before it is shown.
        popupView.measure(0, 0)
        editTextView.measure(0, 0)
        val tooltipPopUpWindowLayoutHeight = popupView.measuredHeight
        // Fields low on the screen get the popup above them (arrow down), others below (arrow up)
        if (location[1] > ZCFormUtil.getKeyboardHeight(mActivity!!)) {
            tooltipArrowUp.visibility = View.GONE
            tooltipArrowDown.visibility = View.VISIBLE
            // Layout types 2 and 3 use their own horizontal placement. In other layouts the first
            // view is aligned at 20 dp from the left, and later views are centred on
            // fieldLinearlayout with a 10 dp correction.
            if (formLayoutType != 2 && formLayoutType != 3) {
                if (isFirstView) {
                    val params = tooltipArrowDown.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.BOTTOM or Gravity.LEFT
                    params.leftMargin = (10 * scale).toInt()
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        (20 * scale).toInt(),
                        editTextView.scrollY - editTextView.measuredHeight - tooltipPopUpWindowLayoutHeight,
                        Gravity.TOP or Gravity.LEFT
                    )
                } else {
                    if (zcField.type == ZCFieldType.NAME || zcField.type == ZCFieldType.ADDRESS || zcField.type == ZCFieldType.URL) {
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            fieldLinearlayout!!.width / 2 - popupView.measuredWidth / 2 - (10 * scale).toInt(),
                            editTextView.scrollY - editTextView.measuredHeight - popupView.height - (45 * scale).toInt(),
                            Gravity.TOP or Gravity.LEFT
                        )
                    } else {
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            fieldLinearlayout!!.width / 2 - popupView.measuredWidth / 2 - (10 * scale).toInt(),
                            editTextView.scrollY - editTextView.measuredHeight - tooltipPopUpWindowLayoutHeight,
                            Gravity.TOP or Gravity.LEFT
                        )
                    }
                }

            } else {
                if (isFirstView) {

                    if (formLayoutType == 2) {

                        val params = tooltipArrowDown.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.BOTTOM or Gravity.LEFT
                        params.leftMargin = (10 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            (10 * scale).toInt(),
                            editTextView.scrollY - editTextView.height - popupView.height - (45 * scale).toInt(),
                            Gravity.TOP or Gravity.LEFT
                        )
                    } else {
                        // Layout type 3 anchors the arrow to the right and moves the popup left by
                        // its full measured width.
                        val params = tooltipArrowDown.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.BOTTOM or Gravity.RIGHT
                        params.rightMargin = (20 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            -popupView.measuredWidth,
                            editTextView.scrollY - editTextView.height - popupView.height - (45 * scale).toInt(),
                            Gravity.TOP or Gravity.RIGHT
                        )
                    }

                } else {
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        (resources.displayMetrics.widthPixels * 0.40).toInt() + (10 * scale + 0.5f).toInt(),
                        editTextView.scrollY - editTextView.height - popupView.height - (45 * scale).toInt(),
                        Gravity.TOP or Gravity.LEFT
                    )
                }
            }
        } else {
            tooltipArrowUp.visibility = View.VISIBLE
            tooltipArrowDown.visibility = View.GONE
            if (formLayoutType != 2 && formLayoutType != 3) {

                if (isFirstView) {
                    val params = tooltipArrowUp.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP or Gravity.LEFT
                    params.leftMargin = (10 * scale).toInt()
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        (20 * scale).toInt(),
                        editTextView.scrollY,
                        Gravity.TOP or Gravity.LEFT
                    )
                } else {
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        fieldLinearlayout!!.width / 2 - popupView.measuredWidth / 2 - (10 * scale).toInt(),
                        editTextView.scrollY,
                        Gravity.TOP or Gravity.LEFT
                    )
                }
            } else {

                if (isFirstView) {
                    if (formLayoutType == 2) {
                        val params = tooltipArrowUp.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.LEFT
                        params.leftMargin = (10 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            (10 * scale).toInt(),
                            editTextView.scrollY,
                            Gravity.TOP or Gravity.LEFT
                        )
                    } else {
                        val params = tooltipArrowUp.layoutParams as FrameLayout.LayoutParams
                        params.gravity = Gravity.TOP or Gravity.RIGHT
                        params.rightMargin = (20 * scale).toInt()
                        toolTipPopUpWindow!!.showAsDropDown(
                            editTextView,
                            -popupView.measuredWidth,
                            editTextView.scrollY,
                            Gravity.RIGHT or Gravity.TOP
                        )
                    }

                } else {
                    toolTipPopUpWindow!!.showAsDropDown(
                        editTextView,
                        (resources.displayMetrics.widthPixels * 0.40).toInt() + (10 * scale + 0.5f).toInt(),
                        editTextView.scrollY,
                        Gravity.TOP or Gravity.LEFT
                    )
                }
            }
        }
    }

    fun doScroll(editTextView: View) {
        // The scroll container is looked up by the pageScrollView id, with the scrollview id as a
        // fallback. It is still only typed as View, so only View.scrollBy is used later.
        var pageScrollView: View? = mActivity!!.findViewById(R.id.pageScrollView)
        if (pageScrollView == null) {
            pageScrollView = mActivity!!.findViewById(R.id.scrollview)
        }
        if (pageScrollView is ScrollView) {
            pageScrollView = pageScrollView as ScrollView?
        } else if (pageScrollView is NestedScrollView) {
            pageScrollView = pageScrollView as NestedScrollView?
        } else if (pageScrollView is CustomNestedScrollView) {
            pageScrollView = pageScrollView as CustomNestedScrollView?
        }

        val pageViewSuggestionLayout = mActivity!!.findViewById<View>(R.id.suggestions_parent_layout) as RelativeLayout?
        val extraView: View? = fragment.getExtraView()

        val location = IntArray(2)
        editTextView.getLocationOnScreen(location)
        var viewLocation: Int
        val screenHeight = editTextView.getRootView().height

        var suggestionLayoutHeight = 0
        var differenceY = 0
        var px = 0

        // Layout type 1 gets 45 dp of extra scroll below the field, all others 40 dp.
        if (formLayoutType == 1) {
            px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 45f, fragmentContext.resources
                    .displayMetrics
            ).toInt()
        } else {
            px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40f, fragmentContext.resources
                    .displayMetrics
            ).toInt()
        }

        var keyboardSize = 0

        // During a long press no keyboard height is assumed, which leaves keyboardSize at 0.
        if (!isLongPress) {
            keyboardSize = if (ZCFieldType.isNumberField(zcField.type) || zcField.type == ZCFieldType.PHONE_NUMBER) {
                // Number and phone fields open the number pad
                ZCFormUtil.getKeyboardHeightForNumberPad(mActivity!!)
            } else {
                ZCFormUtil.getKeyboardHeight(mActivity!!)
            }
        }

        if (pageViewSuggestionLayout != null) {
            pageViewSuggestionLayout.measure(0, 0)
            suggestionLayoutHeight = pageViewSuggestionLayout.measuredHeight
            if (suggestionLayoutHeight == 0) {
                // measure(0, 0) can report zero height before the bar is laid out, so 53 dp is
                // used as a fallback.
                suggestionLayoutHeight = (53 * scale).toInt()
            }

            var keyboardHeight = 0
            if (!isLongPress) {
                // Vertical offset that moves the suggestion bar to just above the keyboard: free
                // height above the keyboard minus the bar's current bottom and its own height. It
                // stays 0 during a long press.
                keyboardHeight = screenHeight - keyboardSize - (pageViewSuggestionLayout.bottom + suggestionLayoutHeight)
            }
            differenceY = keyboardHeight
        }
        // A keyboard height of zero, outside a long press, hands the job to the window resize: the
        // fragment records the focused field and its screen Y, and no manual scrolling or
        // animation is done.
        if (keyboardSize == 0 && !isLongPress) {
            mActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            fragment.setFocusedField(zcField)
            fragment.setfocusedFieldLocation(location[1])
            return
        }
        // Below this point the window must not resize for the keyboard, because the form is
        // scrolled by hand and the suggestion bar is translated to sit above the keyboard.
        mActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        extraView!!.visibility = View.VISIBLE
        var actionBarMargin = 0
        val actionBarHeight = ZCBaseUtil.getStatusBarHeight(mActivity!!)

        val viewLocat = location[1]
        viewLocation = screenHeight - viewLocat
        actionBarMargin = actionBarHeight
        // viewLocation is the distance from the field's top to the bottom of the root view.
        // Example: screenHeight 1920, field top at 1500, keyboard 700, suggestion bar 120, status
        // bar 60 gives 420 < 760, so the form is scrolled.
        if (viewLocation < keyboardSize + suggestionLayoutHeight - actionBarMargin) {
            // Delayed 200 ms, so the scroll runs after the soft input mode change and keyboard
            // have had time to take effect.
            Handler().postDelayed({
                pageScrollView!!.scrollBy(
                    0,
                    keyboardSize + suggestionLayoutHeight - actionBarMargin - (screenHeight - location[1]) + px
                )
            }, 200)
        }
        if (pageViewSuggestionLayout != null) {
            //Animating the suggestion layout simillar to the soft keyboard opening/closing
            val finalPageViewSuggestionLayout = pageViewSuggestionLayout
            val scrollview_linearlaout = mActivity!!.findViewById<View>(R.id.linearlayout_scrollview) as SoftKeyboardHandledLinearLayout
            val set = AnimatorSet()
            // Translates from 0 to differenceY; when no suggestion bar exists differenceY stays 0.
            val animator = ObjectAnimator.ofFloat(pageViewSuggestionLayout, "translationY", 0f, differenceY.toFloat())
            // Hidden first and shown again inside the delayed block, so the bar does not appear at
            // its old position before sliding by differenceY.
            pageViewSuggestionLayout.visibility = View.GONE //Making initial state as GONE, since it shall be evenetually followed by animation.
            Handler().postDelayed({
                finalPageViewSuggestionLayout.visibility = View.VISIBLE

                /*Creating the AnimSetObject with itself playing all animation objects together and Setting the interpolation and the Animation duration to the AnimatorSet */
                set.playTogether(animator)
                set.interpolator = DecelerateInterpolator()
                set.duration = 200
                set.start()
            }, 200)

        }
    }

    companion object {
        /**
         * Held in the companion object, so one popup reference is shared by every field layout;
         * each call to constructToolTipPopupWindow replaces it with a new window.
         */
        private var toolTipPopUpWindow: PopupWindow? = null
    }
}
