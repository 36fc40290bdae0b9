/*
 * Builds one form button from a ZCButton: it inflates a submit-button layout, styles it from the
 * global ZCTheme settings, and passes touches on to the form through ZCFormMethodsInterface. The
 * init block stores the context, takes the inflater from the Activity, then calls
 * constructLayoutForButton. That method calls setButtonProperties before customizeButtonLayout,
 * because the second reads the ZCTheme colors and shape that the first writes. Those ZCTheme
 * fields are shared static state, so each button built overwrites them for whatever reads them
 * next. rebuildButtonLayout reapplies the disabled and hidden state after the ZCButton changes.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.LinearLayout
import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.components.form.ZCButton
import com.zoho.creator.framework.model.components.form.ZCButtonType
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView

class ZCButtonLayout(context: Context, private val zcButton: ZCButton, private val zcFormMethodInterface: ZCFormMethodsInterface?) : LinearLayout(context) {
    var view: View? = null
    internal var id = 0
    var button: LinearLayout? = null
    var buttonTextView: ZCCustomTextView? = null
    var linearLayoutForSubmitButton: LinearLayout? = null
    var layoutForBtnSubmit: LinearLayout? = null
    var scale = 0f
    var k = 0
    /**
     * Horizontal text padding in dp, multiplied by scale at use; at density 2.0 it gives 30px on
     * each side, while the fixed 5dp vertical padding gives 10px.
     */
    var buttonPadding = 15
    var inflater: LayoutInflater? = null
    /**
     * Assigned in init and cast to Activity there and in customizeButtonLayout, so the layout only
     * works with an Activity context.
     */
    internal var context: Context
    var submitButtonBackGroundId = 0
    val buttonType: ZCButtonType
        get() {

            return zcButton.buttonType
        }

    fun getButton(): ZCButton {
        return zcButton
    }

    private fun constructLayoutForButton() {
        val resources = getContext().resources
        // scale must be set here before customizeButtonLayout runs, since every margin and corner
        // radius there is multiplied by it.
        scale = resources.displayMetrics.density
        val linearLayout = LinearLayout(getContext())
        linearLayout.orientation = LinearLayout.VERTICAL
        view = inflater!!.inflate(R.layout.layout_for_button_submit, null)
        linearLayoutForSubmitButton = view!!.findViewById<View>(R.id.linearlayoutForBtnSubmit) as LinearLayout
        button = view!!.findViewById<View>(R.id.buttonSubmit) as LinearLayout
        layoutForBtnSubmit = view!!.findViewById<View>(R.id.layoutForBtnSubmit) as LinearLayout
        buttonTextView = view!!.findViewById<View>(R.id.buttonTextView) as ZCCustomTextView
        button!!.gravity = Gravity.CENTER
        buttonTextView!!.text = zcButton.name
        buttonTextView!!.setPadding((buttonPadding * scale).toInt(), (5 * scale).toInt(), (buttonPadding * scale).toInt(), (5 * scale).toInt())
        buttonTextView!!.gravity = Gravity.CENTER
        button!!.isFocusable = true
        button!!.isFocusableInTouchMode = true
        layoutForBtnSubmit!!.setPadding(0, 0, 0, 0)
        // Order matters: setButtonProperties fills the ZCTheme colors and shape that
        // customizeButtonLayout reads.
        setButtonProperties()
        customizeButtonLayout()
        button!!.isFocusableInTouchMode = false
        // The listener fires for every touch event, so the loader text and keyboard() run on down
        // and move too, while the click work waits for ACTION_UP. Returning false leaves the event
        // unconsumed.
        button!!.setOnTouchListener { view, motionEvent ->
            if (!zcButton.isButtonClickDisabled) {
                // Form type 3 gets the "updating" loader text; other submit buttons say
                // "submitting" and all remaining types say "loading".
                if (zcButton.buttonType == ZCButtonType.SUBMIT && zcFormMethodInterface!!.getLoadedForm() != null && zcFormMethodInterface!!.getLoadedForm()!!.formType == 3) {
                    ZCBaseUtil.setLoaderText(resources.getString(R.string.form_label_updating) + "...")
                } else {
                    if (zcButton.buttonType == ZCButtonType.SUBMIT) {
                        ZCBaseUtil.setLoaderText(resources.getString(R.string.form_label_submitting) + "...")
                    } else {
                        ZCBaseUtil.setLoaderText(resources.getString(R.string.ui_label_loading) + "...")
                    }
                }
                zcFormMethodInterface!!.keyboard()
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    zcFormMethodInterface!!.setButtonClickDone(true)
                    zcFormMethodInterface!!.setZCButton(zcButton)
                    zcFormMethodInterface!!.requestFocusToDummyView()
                    // A non-zero pool size means Deluge tasks are still running, so the progress
                    // bar is shown and the click-done flag stays true instead of the click running
                    // now.
                    if (zcFormMethodInterface!!.delugeExectionThreadPoolSize() != 0) {
                        zcFormMethodInterface!!.showSubmitProgressBar(true)
                    }
                    if (zcFormMethodInterface!!.delugeExectionThreadPoolSize() == 0) {
                        // Nothing to wait for: the click runs now, so no finished field task
                        // repeats it later.
                        zcFormMethodInterface!!.setButtonClickDone(false)
                        zcFormMethodInterface!!.doButtonClick(zcButton, true)
                    }
                }
            }
            false
        }
        // A zero-duration AlphaAnimation with fillAfter holds the button at 20% opacity at once,
        // as a visual cue alongside isEnabled = false.
        if (zcButton.isDisabled) {
            val alphaAnimation = AlphaAnimation(1.0f, 0.2f)
            alphaAnimation.duration = 0
            alphaAnimation.fillAfter = true
            button!!.startAnimation(alphaAnimation)
            button!!.isEnabled = false
        } else {
            button!!.isEnabled = true
            linearLayoutForSubmitButton!!.clearAnimation()
        }
        if (zcButton.isHidden) {
            button!!.visibility = View.GONE
        } else {
            button!!.visibility = View.VISIBLE
        }
        // Both the inner vertical container and the submit layout fill their parent.
        linearLayout.addView(linearLayoutForSubmitButton, idleLinearlayoutParams())
        addView(linearLayout, idleLinearlayoutParams())
    }

    /**
     * Submit and plain buttons get the marker "theme", which lacks a leading "#", so
     * customizeButtonLayout falls back to the Activity theme color. Other types get a gray hex.
     * Shape 1 selects the 4dp corner radius.
     */
    fun setButtonProperties() {
        if (zcButton.buttonType === ZCButtonType.SUBMIT || zcButton.buttonType === ZCButtonType.BUTTON) {
            ZCTheme.buttonPrimaryColor = "theme"
            ZCTheme.buttonSecondaryColor = "theme"
        } else {
            ZCTheme.buttonPrimaryColor = "#787878"
            ZCTheme.buttonSecondaryColor = "#787878"
        }
        ZCTheme.buttonShape = 1
    }

    fun customizeButtonLayout() {
        var drawable = resources.getDrawable(R.drawable.material_button_bg) as LayerDrawable
        // Position 3 means a full-width button: no shadow, MATCH_PARENT width, zero margins, and
        // no corner radius set.
        if (ZCTheme.buttonPosition == 3) {
            drawable = resources.getDrawable(R.drawable.material_button_bg_without_shadow) as LayerDrawable
        }
        // mutate() stops the changes below from altering other users of the same drawable
        // resource.
        drawable.mutate()
        val buttonParams = button!!.layoutParams as LinearLayout.LayoutParams
        val buttonTextViewParams = buttonTextView!!.layoutParams as LinearLayout.LayoutParams
        if (ZCTheme.buttonPosition == 3) {
            buttonParams.width = LayoutParams.MATCH_PARENT
        } else if (ZCTheme.buttonWidth != 0) {
            linearLayoutForSubmitButton!!.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            button!!.minimumWidth =
                (ZCTheme.buttonWidth / 100.0f * ZCBaseUtil.getDeviceSize(context).x).toInt()
        }
        layoutForBtnSubmit!!.setPadding(0, 0, 0, 0)
        // Margins are in dp; at density 3.0 the defaults become 12px left and right and 18px
        // bottom.
        var leftMarginPixel = 4
        var rightMarginPixel = 4
        var bottomMarginPixel = 6
        if (ZCTheme.buttonPosition == 1) {
            layoutForBtnSubmit!!.gravity = Gravity.START
            leftMarginPixel = 4
            rightMarginPixel = 4
        } else if (ZCTheme.buttonPosition == 2) {
            layoutForBtnSubmit!!.gravity = Gravity.END
            leftMarginPixel = 4
            rightMarginPixel = 4
        } else if (ZCTheme.buttonPosition == 0) {
            layoutForBtnSubmit!!.gravity = Gravity.CENTER
            leftMarginPixel = 4
            rightMarginPixel = 4
        } else if (ZCTheme.buttonPosition == 3) {
            layoutForBtnSubmit!!.gravity = Gravity.CENTER
            bottomMarginPixel = 0
            leftMarginPixel = 0
            rightMarginPixel = 0
        }
        buttonParams.setMargins(
            (leftMarginPixel * scale).toInt(),
            (0 * scale).toInt(),
            (rightMarginPixel * scale).toInt(),
            (bottomMarginPixel * scale).toInt()
        )
        button!!.layoutParams = buttonParams
        // The layer list must contain a GradientDrawable with id buttonBGItem, or this cast
        // throws.
        val backGroundDrawable = drawable.findDrawableByLayerId(R.id.buttonBGItem) as GradientDrawable
        if (ZCTheme.buttonPosition != 3) {
            var cornerRadius = 0
            // Shape 1 gives 4dp, which is 8px at density 2.0. Shape 2 takes half the measured
            // button height and then multiplies it by scale on the next assignment.
            if (ZCTheme.buttonShape == 1) {
                cornerRadius = 4
            } else if (ZCTheme.buttonShape == 2) {
                button!!.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                cornerRadius = button!!.measuredHeight / 2
            }
            backGroundDrawable.cornerRadius = cornerRadius * scale
        }
        backGroundDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // With the values from setButtonProperties, both ends receive the same color, so the
        // LEFT_RIGHT gradient draws as a flat fill.
        val startColor = ZCBaseUtil.getThemeColor(context as Activity)
        val endColor = ZCBaseUtil.getThemeColor(context as Activity)
        // Only strings starting with "#" go to Color.parseColor; anything else uses the theme
        // color.
        backGroundDrawable.colors = intArrayOf(
            if (ZCTheme.buttonPrimaryColor.startsWith("#")) Color.parseColor(
                ZCTheme.buttonPrimaryColor
            ) else startColor,
            if (ZCTheme.buttonSecondaryColor.startsWith("#")) Color.parseColor(
                ZCTheme.buttonSecondaryColor
            ) else endColor
        )
        button!!.background = drawable
    }

    private fun idleLinearlayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Does nothing until construction has set button. Unlike construction, it clears the animation
     * on button itself when re-enabling.
     */
    fun rebuildButtonLayout() {
        if (button != null) {
            if (zcButton.isDisabled) {
                val alphaAnimation = AlphaAnimation(1.0f, .2f)
                alphaAnimation.duration = 0
                alphaAnimation.fillAfter = true
                button!!.startAnimation(alphaAnimation)
                button!!.isEnabled = false
            } else {
                button!!.isEnabled = true
                button!!.clearAnimation()
            }
            if (zcButton.isHidden) {
                button!!.visibility = View.GONE
            } else {
                button!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only delegates, so child touches are never intercepted and reach the button's listener.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(event)
    }

    /**
     * The order is required: constructLayoutForButton dereferences inflater with !!, so inflater
     * must be set first.
     */
    init {
        this.context = context
        inflater = (context as Activity).layoutInflater
        constructLayoutForButton()
    }
}
