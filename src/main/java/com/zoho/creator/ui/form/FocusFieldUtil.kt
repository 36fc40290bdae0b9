/*
 * Moves input focus to a form field named by a FocusField: it scrolls the page to the field, may
 * open the keyboard or click the field, and flashes a theme-colored border around it.
 * setFocusForField decides by field type whether to click and whether to leave room for the
 * keyboard. Name and address fields resolve a subfield and either focus its edit text directly or
 * call applyFocus themselves. applyFocus waits 10 ms, calls focusOnView to scroll, schedules the
 * click 800 ms later and starts animateStrokeColor. focusOnView compares the field's screen
 * position with the root view and scrolls the page scroll view through post-based helpers.
 */
package com.zoho.creator.ui.form

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.core.widget.NestedScrollView

import com.zoho.creator.customviews.CustomNestedScrollView
import com.zoho.creator.framework.model.components.form.FocusField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCFieldType.*
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText

object FocusFieldUtil {

    fun setFocusForField(
        focusField: FocusField,
        fieldLayout: ZCFieldlLayoutAndroid,
        layoutType: Int,
        mContext: Context,
        mActivity: ZCBaseActivity,
        mRootView: View?,
        fromFCMandJI: Boolean
    ) {
        val zcField = focusField.zcField
        // The defaults are keyboard space and no click. Each branch below overrides them, and the
        // pair reaches applyFocus at the end for every type except NAME and ADDRESS.
        var showSoftKey = true
        var performClick = false
        var customEditText: ZCCustomEditText?

        when (zcField.type) {
            // Text-like inputs keep showSoftKey true, so focusOnView adds keyboard and
            // suggestion-bar height to the scroll, and the field is clicked after the scroll
            // starts.
            SINGLE_LINE,
            MULTI_LINE,
            RICH_TEXT,
            EMAIL,
            URL,
            NUMBER,
            DECIMAL,
            CURRENCY,
            PERCENTAGE,
            PHONE_NUMBER -> performClick = true

            NAME -> {
                // With no subfield named, the first enabled part is taken, in the order prefix,
                // first name, last name, suffix. It is written back to focusField so later calls
                // reuse it; if no part is enabled it stays empty.
                var subFieldName = focusField.subfieldName
                if (subFieldName.isEmpty()) {
                    subFieldName = when {
                        zcField.isPrefix -> zcField.prefixLabelName
                        zcField.isFirstName -> zcField.firstNameLabelName
                        zcField.isLastName -> zcField.lastNameLabelName
                        zcField.isSuffix -> zcField.suffixLabelName
                        else -> ""
                    }
                    focusField.subfieldName = subFieldName
                }

                when {
                    // The prefix is the only name part that goes through applyFocus, with a click
                    // on its own edit text and no keyboard space. It returns immediately.
                    subFieldName == zcField.prefixLabelName && zcField.isPrefix -> {
                        customEditText = fieldLayout.findViewById<View>(R.id.fieldValueEditTextPrefix) as ZCCustomEditText
                        applyFocus(fieldLayout, customEditText, mContext, mActivity, mRootView, fromFCMandJI,
                            layoutType, zcField.type, true, false)
                        showSoftKey = false
                        return
                    }
                    subFieldName == zcField.firstNameLabelName && zcField.isFirstName -> {
                        customEditText = fieldLayout.findViewById<View>(R.id.fieldValueEditTextFirstName) as ZCCustomEditText
                    }
                    subFieldName == zcField.lastNameLabelName && zcField.isLastName -> {
                        customEditText = fieldLayout.findViewById<View>(R.id.fieldValueEditTextLastName) as ZCCustomEditText
                    }
                    subFieldName == zcField.suffixLabelName && zcField.isSuffix -> {
                        customEditText = fieldLayout.findViewById<View>(R.id.fieldValueEditTextSuffix) as ZCCustomEditText
                    }
                    else -> customEditText = null
                }

                // A matched first, last or suffix part gets focus, caret and keyboard straight
                // from showKeyboard, plus the border flash, without any page scroll.
                if (customEditText != null) {
                    showKeyboard(customEditText, mContext)
                    animateStrokeColor(fieldLayout, layoutType, mContext)
                    showSoftKey = false
                } else {
                    // When no part matches, the whole field is scrolled to and outlined, but not
                    // clicked.
                    applyFocus(fieldLayout, null, mContext, mActivity, mRootView, fromFCMandJI,
                        layoutType, zcField.type, false, false)
                    showSoftKey = false
                }
            }

            ADDRESS -> {
                var subFieldName = focusField.subfieldName
                if (subFieldName.isEmpty()) {
                    subFieldName = when {
                        zcField.isAddressLine1 -> zcField.addressLine1LabelName
                        zcField.isAddressLine2 -> zcField.addressLine2LabelName
                        zcField.isDistrictCity -> zcField.districtCityLabelName
                        zcField.isStateProvince -> zcField.stateProvinceLabelName
                        zcField.isPostalCode -> zcField.postalCodeLabelName
                        zcField.isCountry -> zcField.countryLabelName
                        else -> ""
                    }
                    focusField.subfieldName = subFieldName
                }

                when {
                    // Country is handled like the name prefix: it is focused through applyFocus
                    // with a click on its edit text, and the method returns.
                    subFieldName == zcField.countryLabelName && zcField.isCountry -> {
                        customEditText = fieldLayout.findViewById<View>(R.id.fieldValueEditTextCountry) as ZCCustomEditText
                        applyFocus(fieldLayout, customEditText, mContext, mActivity, mRootView, fromFCMandJI,
                            layoutType, zcField.type, true, false)
                        showSoftKey = false
                        return
                    }
                    subFieldName == zcField.addressLine1LabelName && zcField.isAddressLine1 -> {
                        customEditText = fieldLayout.findViewById<View>(R.id.fieldValueEditTextAddressLine1) as ZCCustomEditText
                    }
                    subFieldName == zcField.addressLine2LabelName && zcField.isAddressLine2 -> {
                        customEditText = fieldLayout.findViewById<View>(R.id.fieldValueEditTextAddressLine2) as ZCCustomEditText
                    }
                    subFieldName == zcField.districtCityLabelName && zcField.isDistrictCity -> {
                        customEditText = fieldLayout.findViewById<View>(R.id.fieldValueEditTextCity) as ZCCustomEditText
                    }
                    subFieldName == zcField.stateProvinceLabelName && zcField.isStateProvince -> {
                        customEditText = fieldLayout.findViewById<View>(R.id.fieldValueEditTextState) as ZCCustomEditText
                    }
                    subFieldName == zcField.postalCodeLabelName && zcField.isPostalCode -> {
                        customEditText = fieldLayout.findViewById<View>(R.id.fieldValueEditTextPostalCode) as ZCCustomEditText
                    }
                    else -> customEditText = null
                }

                // Other matched address parts open the keyboard directly and flash the border,
                // without scrolling.
                if (customEditText != null) {
                    showKeyboard(customEditText, mContext)
                    animateStrokeColor(fieldLayout, layoutType, mContext)
                    showSoftKey = false
                } else {
                    // With no matching part, the field is only scrolled to and outlined.
                    applyFocus(fieldLayout, null, mContext, mActivity, mRootView, fromFCMandJI,
                        layoutType, zcField.type, false, false)
                    showSoftKey = false
                }
            }

            // Check boxes are scrolled to and outlined only, never clicked.
            DECISION_CHECK_BOX -> {
                performClick = false
                showSoftKey = false
            }

            FILE_UPLOAD -> {
                // The upload field is clicked only when the record already holds a path, string or
                // id. With all three empty, it is only scrolled to.
                val fileRecordValue = zcField.recordValueNew!! as FileRecordValue
                if (fileRecordValue.filePath.isEmpty() && fileRecordValue.fileValueString.isEmpty() && fileRecordValue.fileValueId.isEmpty()) {
                    performClick = false
                    showSoftKey = false
                } else {
                    performClick = true
                    showSoftKey = false
                }
            }

            SIGNATURE -> {
                // Signature works the other way round: it is clicked only when path, string and id
                // are all empty.
                val signatureRecordValue = zcField.recordValueNew!! as FileRecordValue
                if (signatureRecordValue.filePath.isEmpty() && signatureRecordValue.fileValueString.isEmpty() && signatureRecordValue.fileValueId.isEmpty()) {
                    performClick = true
                    showSoftKey = false
                } else {
                    performClick = false
                    showSoftKey = false
                }
            }

            else -> {
                // Every other type is clicked, with no keyboard space.
                performClick = true
                showSoftKey = false
            }
        }

        // NAME and ADDRESS have already focused themselves inside their branches.
        if (zcField.type != NAME && zcField.type != ADDRESS) {
            applyFocus(fieldLayout, null, mContext, mActivity, mRootView, fromFCMandJI,
                layoutType, zcField.type, performClick, showSoftKey)
        }
    }

    /**
     * Defers all work by 10 ms on the field's queue. It then scrolls, schedules a click 800 ms
     * later on customEditText (or on the field layout via doFieldClick when it is null), and
     * starts the border flash at once, so the flash runs while the scroll is under way.
     */
    private fun applyFocus(
        fieldLayout: ZCFieldlLayoutAndroid,
        customEditText: View?,
        mContext: Context,
        mActivity: ZCBaseActivity,
        mRootView: View?,
        fromFCMandJI: Boolean,
        layoutType: Int,
        fieldType: ZCFieldType,
        performClick: Boolean,
        showSoftKey: Boolean
    ) {
        fieldLayout.postDelayed({
            focusOnView(fieldLayout, mContext, mActivity, mRootView, fromFCMandJI, fieldType, showSoftKey)
            if (performClick) {
                if (customEditText != null) {
                    customEditText.postDelayed({ customEditText.performClick() }, 800L)
                } else {
                    fieldLayout.postDelayed({ fieldLayout.doFieldClick() }, 800L)
                }
            }
            animateStrokeColor(fieldLayout, layoutType, mContext)
        }, 10L)
    }

    fun showKeyboard(editText: ZCCustomEditText, mContext: Context) {
        // Focuses the edit text and puts the caret after the last character, or at 0 when the text
        // is null. 100 ms later it asks the input method to show the keyboard with SHOW_IMPLICIT.
        editText.requestFocus()
        editText.setSelection(editText.text?.length ?: 0)
        editText.postDelayed({
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 100L)
    }

    // Scrolls the page so that the field is visible, leaving room for the keyboard when it will be shown.
    private fun focusOnView(
        view: View,
        mContext: Context,
        mActivity: ZCBaseActivity,
        mRootView: View?,
        fromFCMandJI: Boolean,
        fieldType: ZCFieldType,
        showSoftKey: Boolean
    ) {
        // Nothing is scrolled when there is no root view.
        if (mRootView != null) {
            // The activity's page scroll view is preferred, and the root view's scroll view is the
            // fallback.
            val scrollView: View? = mActivity.findViewById<View>(R.id.pageScrollView)
                ?: mRootView.findViewById<View>(R.id.scrollview)

            // The full root view height serves as the bottom edge of the visible area, and half of
            // it as the screen middle.
            val heightDiff = view.rootView.height
            val layoutGroup = view.parent as ViewGroup
            layoutGroup.invalidate()

            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val deviceNavbarHeight = ZCBaseUtil.getNavigationBarHeight(mContext)
            // This is positive when the field's bottom plus the navigation bar lies below the root
            // view's bottom. Example: root 2000 px, field top at 1900, height 150, nav bar 100
            // gives 1900 - 2000 + 150 + 100 = 150 px.
            var scrollViewHeight = location[1] - heightDiff + (view.bottom - view.top) + deviceNavbarHeight
            val height = heightDiff / 2

            if (scrollViewHeight > 0) {
                var keyBoardHeight = 0

                if (showSoftKey) {
                    // Number fields and phone numbers use the number-pad height. The status and
                    // navigation bar heights are then subtracted from it.
                    keyBoardHeight = if (ZCFieldType.isNumberField(fieldType) || PHONE_NUMBER == fieldType) {
                        ZCFormUtil.getKeyboardHeightForNumberPad(mActivity)
                    } else {
                        ZCFormUtil.getKeyboardHeight(mActivity)
                    }
                    keyBoardHeight = keyBoardHeight - ZCBaseUtil.getStatusBarHeight(mContext) - deviceNavbarHeight
                }

                val suggestionsParent = mActivity.findViewById<RelativeLayout>(R.id.suggestions_parent_layout)
                var placeHolderHeight = 0
                if (showSoftKey && suggestionsParent != null) {
                    // measure(0, 0) uses UNSPECIFIED specs to get the suggestions bar's natural
                    // height, and 53 dp is used when it measures zero.
                    suggestionsParent.measure(0, 0)
                    placeHolderHeight = suggestionsParent.measuredHeight
                    if (placeHolderHeight == 0) {
                        placeHolderHeight = ZCBaseUtil.dp2px(53f, mContext)
                    }
                }

                var fromBottomOffset = 0
                // Without a keyboard, the field is lifted further toward mid-screen. With root
                // 2000, nav bar 100 and field 150, the offset is 1000 - 100 - 150 + 100 = 850, so
                // the example above scrolls by 1000.
                if (!showSoftKey) {
                    fromBottomOffset = height - deviceNavbarHeight - (view.bottom - view.top)
                    fromBottomOffset += 100
                }

                smoothScrollBy(scrollView!!, 0, scrollViewHeight + keyBoardHeight +
                        placeHolderHeight + fromBottomOffset)

            } else if (location[1] < ZCBaseUtil.dp2px(56f, mContext) + ZCBaseUtil.getStatusBarHeight(mContext)) {
                // Reached when the field's top is above 56 dp plus the status bar height. Without
                // a keyboard, the field ends up about half a screen down, less those bars and 100
                // px.
                var fromTopOffset = 0
                if (!showSoftKey) {
                    fromTopOffset = height - ZCBaseUtil.getStatusBarHeight(mContext) -
                            ZCBaseUtil.dp2px(56f, mContext)
                    fromTopOffset -= 100
                }

                val offset = Point()
                // Finds the field's y within the scroll view's content, so smoothScrollTo can
                // scroll to an absolute position.
                getDeepChildOffset(scrollView as ViewGroup, view.parent, view, offset)

                smoothScrollTo(scrollView, 0, offset.y - fromTopOffset)
            }
        }
    }

    // Adds up the child's offsets through its parents until mainParent is reached.
    private fun getDeepChildOffset(
        mainParent: ViewGroup,
        parent: ViewParent?,
        child: View,
        accumulatedOffset: Point
    ) {
        // Stops without adding anything when the chain ends or meets a parent that is not a
        // ViewGroup.
        if (parent == null) return

        val parentGroup = parent as? ViewGroup ?: return

        // Each level adds the child's position within its parent. Example: a field top of 40
        // inside a row whose top is 300 in the scroll view gives y = 340.
        accumulatedOffset.x += child.left
        accumulatedOffset.y += child.top

        // Recursion ends once the parent is mainParent, so the sum is relative to mainParent's
        // content.
        if (parentGroup != mainParent) {
            getDeepChildOffset(mainParent, parentGroup.parent, parentGroup, accumulatedOffset)
        }
    }

    private fun smoothScrollTo(scrollView: View, x: Int, y: Int) {
        // The scroll is posted to the scroll view's message queue instead of running inside the
        // caller. A view of any other type is not scrolled.
        scrollView.post {
            when (scrollView) {
                is ScrollView -> scrollView.smoothScrollTo(x, y)
                is NestedScrollView -> scrollView.smoothScrollTo(x, y)
                is CustomNestedScrollView -> scrollView.smoothScrollTo(x, y)
            }
        }
    }

    private fun smoothScrollBy(scrollView: View, x: Int, y: Int) {
        // Same type dispatch as smoothScrollTo, but the scroll is relative to the current
        // position.
        scrollView.post {
            when (scrollView) {
                is ScrollView -> scrollView.smoothScrollBy(x, y)
                is NestedScrollView -> scrollView.smoothScrollBy(x, y)
                is CustomNestedScrollView -> scrollView.smoothScrollBy(x, y)
            }
        }
    }

    private fun animateStrokeColor(
        view: LinearLayout,
        layoutType: Int,
        mContext: Context
    ) {
        // Replaces a background with a 2 dp theme-colored border with 3 dp corners. Its alpha goes
        // 0, 255, 0 over 1000 ms, so the border shows once and ends fully transparent.
        val strokeColorDrawable = GradientDrawable()
        val strokeColor = ZCBaseUtil.getThemeColor(mContext)

        strokeColorDrawable.setStroke(ZCBaseUtil.dp2px(2, mContext), strokeColor)
        strokeColorDrawable.cornerRadius = ZCBaseUtil.dp2pxFloat(3, mContext)

        // Layout types 2 and 3 put the border on the inner fieldLayout child, layered over a solid
        // background color. Other types replace the whole view's background.
        if (layoutType == 2 || layoutType == 3) {
            val whiteBackground = GradientDrawable()
            whiteBackground.setColor(mContext.resources.getColor(R.color.right_left_form_fieldvalue_bg))
            val fieldLayout = view.findViewById<View>(R.id.fieldLayout) as View
            val layers = LayerDrawable(arrayOf(whiteBackground, strokeColorDrawable))
            fieldLayout.background = layers
        } else {
            view.background = strokeColorDrawable
        }

        val alpha = ObjectAnimator.ofPropertyValuesHolder(strokeColorDrawable,
            PropertyValuesHolder.ofInt("alpha", 0, 255, 0))
        alpha.target = strokeColorDrawable
        alpha.duration = 1000

        alpha.start()
    }
}
