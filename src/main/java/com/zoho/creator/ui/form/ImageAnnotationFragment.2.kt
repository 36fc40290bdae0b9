package com.zoho.creator.ui.form

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewHelper

class ImageAnnotationFragment() : ZCComponentBaseFragment<Any>() {
	private var bitmap: Bitmap? = null
	private var currentView : View?= null
	private var start : PointF = PointF()
	private var rel : RelativeLayout?= null
	private lateinit var fragmentView : View
	private var img1 : ImageView?= null
	private var parentlay : RelativeLayout?= null
	private var sizePopup : RelativeLayout?= null
	private var rectCirclePopUp : RelativeLayout?= null
	private var linArrowPopUp : RelativeLayout?= null
	private var colorPopup : LinearLayout?= null
	private var compLayoutParent: LinearLayout?= null
	private var isRectCircleWindowOpened = false
	private var isLineArrowWindowOpened = false
	private var isColorWindowOpened = false
	private var isSizeWindowOpened = false
	var islineAnimRunning =false
	var isRectAnimRunning = false
	var isColorAnimRunning  = false
	//properties bar output
	private var colorInPropertiesBar : RelativeLayout? = null
	private var sizeInPropertiesBar : RelativeLayout? = null
	private var deleteInPropertiesBar : ZCCustomTextView? = null
	var isSizeAnimRunning = false
	private var colorPopUpSelectedColorBackgroundDrawable : Drawable?= null
	private var multiImagePreviewHelper: MultiImagePreviewHelper?= null

	override fun onAttach(context : android.content.Context) {
		super.onAttach(context)
		if(context is MultiImagePreviewHelper) {
			multiImagePreviewHelper = context
		}

	}

	override fun onDetach() {
		super.onDetach()
		multiImagePreviewHelper = null
	}

	override fun getFragmentView(): View {
		return this.fragmentView
	}

	override fun reloadComponent() {
		TODO("Not yet implemented")
	}



	private fun showLimitReachedMsg() {
		ZCToast.showText(context, R.string.form_mediafield_message_annotionlimit)
	}
	fun getAnnotateJson():String {
		return  constructJson(false)
	}

	fun captureBitmap(): Bitmap?{
		try {
			// Drops the focus frame of the current drawing so it is not part of the capture
			if(currentView!=null && !(currentView!!.tag as Boolean)){
				(currentView as DrawView).area = 0F
				if((currentView as DrawView).area ==0f){
					(currentView as DrawView).setHasGainedFocus(false)
					currentView!!.invalidate()
				}
			}
			 // Both the properties bar and any open popups are hidden before drawing so neither
			 // appears in the captured image.
			 hidePropertiesBar()
			 hidePropertyBarPopups()
			// The bitmap takes the size of rel, and the canvas is shifted by rel's offset so
			// drawing parentlay yields only the rel region; for rel at left 20 and top 40,
			// parentlay's point (20, 40) lands at (0, 0).
			val bitmap = Bitmap.createBitmap(rel!!.width,rel!!.height, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(bitmap)
			canvas.translate(-rel!!.left.toFloat(), -rel!!.top.toFloat())
			parentlay!!.draw(canvas)
			return bitmap
		}
		catch (e: Exception) {
			e.printStackTrace()
			return null
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// The json is stored under this key with constructJson(true), unlike getAnnotateJson which
		// passes false, so the saved state carries the annotations across a configuration change.
		outState.putString("TEMP_ANNOTATE_JSON_DURING_CONFIG",constructJson(true))
		super.onSaveInstanceState(outState)
	}

	fun setPropertyBarBackgroundColor(propertyBarLinearLayout: LinearLayout){
		if(ZCBaseUtilKt.isDarkModeApplied(requireContext())){
			propertyBarLinearLayout.setBackgroundColor(resources.getColor(R.color.dark_mode_black_color_code))
		}else{
			propertyBarLinearLayout.setBackgroundColor(ZCBaseUtil.getThemeColor(requireContext()))
		}
	}

	private fun applyThemeAttributes(){
		var scroll = fragmentView.findViewById<LinearLayout>(R.id.linearlayout_scrollview) as LinearLayout
		val drawable_1 = resources.getDrawable(R.drawable.custom_shadow_drawable) as LayerDrawable;
		drawable_1.mutate();
		val shape = drawable_1.findDrawableByLayerId(R.id.custom_shadow_drawable_view_background) as GradientDrawable;
		shape.setColor(Color.parseColor("#ececec"));
		scroll.setBackgroundDrawable(drawable_1);

		var linlay = fragmentView.findViewById<RelativeLayout>(R.id.parentlay) as RelativeLayout
		val marginLp = linlay.layoutParams as ViewGroup.MarginLayoutParams
		marginLp.topMargin = (8*scale).toInt()

		// 59 plus the title bar height replaces the default of 110 once the theme is applied.
		heightReducedFromDeviceHeight = 59 + ZCTheme.getTitleBarHeight(requireContext())

		colorPopUpSelectedColorBackgroundDrawable = resources.getDrawable(R.drawable.circle_for_color)

	}

	fun setBitmapToImg(bitmap : Bitmap?){
		if(bitmap!=null){
			img1!!.setImageBitmap(bitmap)

		}
	}
	private var heightReducedFromDeviceHeight = 110
	private var deviceWidthSmall = 0

	private fun getStatusBarHeight(): Int {
		var result = 0
		// Returns 0 when the platform has no status_bar_height dimension.
		val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
		if (resourceId > 0) {
			result = resources.getDimensionPixelSize(resourceId)
		}
		return result
	}


	fun hideLinePopupWindow(){
		// While a hide animation runs, further calls do nothing, so the popup cannot be animated
		// twice at once.
		if(!islineAnimRunning) {
			// compLayoutParent is raised above the popup so the popup slides behind it as it moves
			// up.
			compLayoutParent!!.bringToFront()
			var objectAnimator =
				ObjectAnimator.ofFloat(linArrowPopUp, "translationY", 0f, -(((deviceWidthSmall / 7) - 10 * scale).toInt()*2 + (0.5 * scale).toInt()).toFloat())
			objectAnimator.setDuration(200)

			islineAnimRunning = true
			objectAnimator.start()
			// The opened flag is cleared at once, while visibility changes to GONE only when the
			// animation ends.
			isLineArrowWindowOpened = false
			// The listener is added after start(); onAnimationEnd still fires, since a 200 ms
			// animation cannot end within the same call.
			objectAnimator.addListener(
				object: Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {
					}

					override fun onAnimationEnd(animation: Animator) {
						getLinArrowPopUp()!!.visibility = View.GONE
						islineAnimRunning = false
					}

					override fun onAnimationCancel(animation: Animator) {
					}

					override fun onAnimationRepeat(animation: Animator) {
					}
				}
			)
		}
	}

	fun hideRectPopupWindow(){
		if(!isRectAnimRunning) {
			compLayoutParent!!.bringToFront()
			val objectAnimator =
				ObjectAnimator.ofFloat(rectCirclePopUp, "translationY", 0f, (-((deviceWidthSmall / 7) - 10 * scale).toInt()*2 + (0.5 * scale).toInt()).toFloat())
			objectAnimator.setDuration(200)

			isRectAnimRunning = true
			objectAnimator.start()
			isRectCircleWindowOpened = false
			objectAnimator.addListener(
				object: Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {
					}

					override fun onAnimationEnd(animation: Animator) {
						getRectCirclePopUp()!!.visibility = View.GONE
						isRectAnimRunning = false
					}

					override fun onAnimationCancel(animation: Animator) {
					}

					override fun onAnimationRepeat(animation: Animator) {
					}
				}
			)
		}
	}


	fun hideColorPopupWindow(){
		if(!isColorAnimRunning) {
			compLayoutParent!!.bringToFront()
			val objectAnimator = ObjectAnimator.ofFloat(
				colorPopup,
				"translationY",
				0f,
				-(166*scale).toInt().toFloat()
			)
			objectAnimator.setDuration(200)

			isColorAnimRunning = true
			objectAnimator.start()
			isColorWindowOpened = false
			objectAnimator.addListener(
				object : Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {
					}

					override fun onAnimationEnd(animation: Animator) {
						getColorPopup()!!.visibility = View.GONE
						isColorAnimRunning = false
					}

					override fun onAnimationCancel(animation: Animator) {
					}

					override fun onAnimationRepeat(animation: Animator) {
					}
				}
			)
		}
	}


	fun hideSizePopupWindow(){
		if(!isSizeAnimRunning) {
			compLayoutParent!!.bringToFront()
			var objectAnimator = ObjectAnimator.ofFloat(
				sizePopup,
				"translationY",
				0f,
				(-((deviceWidthSmall / 7) - 10 * scale).toInt()*4 +(0.5 * scale).toInt()).toFloat()
			)
			objectAnimator.setDuration(200)

			isSizeAnimRunning = true
			objectAnimator.start()
			isSizeWindowOpened = false
			objectAnimator.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
				}

				override fun onAnimationEnd(animation: Animator) {
					getSizePopup()!!.visibility = View.GONE
					isSizeAnimRunning = false
				}

				override fun onAnimationCancel(animation: Animator) {
				}

				override fun onAnimationRepeat(animation: Animator) {
				}
			})
		}
	}
	fun hidePropertiesBar(){
		// INVISIBLE keeps the bar's space in the layout, unlike the GONE used for the popups.
		colorInPropertiesBar!!.visibility = View.INVISIBLE
		sizeInPropertiesBar!!.visibility = View.INVISIBLE
		deleteInPropertiesBar!!.visibility = View.INVISIBLE
	}

	private fun hideKeyboard() {
		// Nothing happens when no view in the activity holds focus.
		val view = mActivity.currentFocus
		if (view != null) {
			val imm: InputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(view.windowToken, 0)
		}
	}




	private fun hidePropertyBarPopups(){
		if(isLineArrowWindowOpened){
			hideLinePopupWindow()
		}
		if(isRectCircleWindowOpened){
			hideRectPopupWindow()
		}
		if(isColorWindowOpened){
			hideColorPopupWindow()
		}
		if(isSizeWindowOpened){
			hideSizePopupWindow()
		}
	}


	fun setSelectedColor(currentlySelectedColor: Int){
		if(currentView!=null){
			// Popup colors update even when the tag check below sends the color to a text item
			// instead of a drawing.
			setAndResetPopupColors(currentlySelectedColor)
			if(!(currentView!!.tag as Boolean)){
				(currentView as DrawView).setColorCode(currentlySelectedColor)
				(currentView as DrawView).invalidate()
			}else{
				(currentView as TextRelativeLay).setColorCode(currentlySelectedColor)
				// Fill, border and text colors are only updated when the background is a
				// GradientDrawable; the fill uses transparentCode and the border and text use
				// colorCode.
				if(currentView!!.getBackground() is GradientDrawable) {
					val gradientDrawable: GradientDrawable = currentView!!.getBackground() as GradientDrawable
					gradientDrawable.setColor(Color.parseColor((currentView as TextRelativeLay).transparentCode));
					gradientDrawable.setStroke( (1*scale).toInt(), Color.parseColor((currentView as TextRelativeLay).colorCode));
					((currentView as TextRelativeLay).getChildAt(0) as EditText).setTextColor(Color.parseColor((currentView as TextRelativeLay).colorCode));
				}
			}
		}

	}

	companion object {
		/**
		 * scale is shared by every instance and stays 0 until it is set, so every size above based
		 * on it comes out 0 until then.
		 */
		private var scale = 0f
	}
}
