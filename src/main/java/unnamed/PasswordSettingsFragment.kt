/*
 * A password entry sheet for export settings: the user types a password and confirms it, and the
 * code saves it into the shared settings once both match and have at least 6 characters.
 * onCreateView binds the views, and onActivityCreated gets the view model from the grandparent
 * fragment, fills the fields, restyles them if theme details exist and wires the listeners. Text
 * listeners copy the password field into viewModel.lastExportPath and the confirm field into
 * viewModel.lastExportName. submitPasswords and the marginLiveData observer read those two values
 * to save or to show the two error rows. resetPasswords and submitPasswords need onActivityCreated
 * to have run first, because viewModel is set there.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zoho.creator.customviews.ZCCustomImageView
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.newtheme.NewThemeTypographyAndroidViewUtil
import com.zoho.creator.ui.report.base.R

class PasswordSettingsFragment : Fragment(), HeaderFooterContract {
	lateinit var fragmentView: View
	lateinit var passEditText: TextInputEditText
	lateinit var confirmEditText: TextInputEditText
	lateinit var passLayout: TextInputLayout
	lateinit var confirmPassLayout: TextInputLayout
	lateinit var confirmTopBorder: View
	lateinit var confirmBottomBorder: View
	lateinit var errorMinLengthLayout: LinearLayout
	lateinit var errorMismatchLayout: LinearLayout
	@JvmField
	var callback: HeaderFooterCallback? = null
	lateinit var passTitleTextView: TextView
	lateinit var passConfirmTextView: TextView
	lateinit var clearPasswordTextView: TextView
	/**
	 * Set in onActivityCreated and scoped to the grandparent fragment, so the in-progress texts
	 * outlive this fragment's view.
	 */
	lateinit var viewModel: ReportExportSettings

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		fragmentView = inflater.inflate(R.layout.printexport_passwordsettings_layout, container, false)
		passEditText = fragmentView.findViewById(R.id.password_edittext)
		confirmEditText = fragmentView.findViewById(R.id.confirmpassword_edittext)
		passLayout = fragmentView.findViewById(R.id.password_layout)
		confirmPassLayout = fragmentView.findViewById(R.id.confirm_password_layout)

		confirmTopBorder = fragmentView.findViewById(R.id.confirm_border_top)
		confirmBottomBorder = fragmentView.findViewById(R.id.confirm_border_bottom)
		errorMismatchLayout = fragmentView.findViewById(R.id.errortext_mismatch_layout)
		errorMinLengthLayout = fragmentView.findViewById(R.id.errortext_minlength_layout)
		passTitleTextView = fragmentView.findViewById(R.id.password_title)
		passConfirmTextView = fragmentView.findViewById(R.id.password_confirm_title)
		clearPasswordTextView = fragmentView.findViewById(R.id.clearpassword_textview)
		return fragmentView
	}

	override fun setCallback(callback: HeaderFooterCallback?) {
		this.callback = callback
	}

	override fun getCallback(): HeaderFooterCallback? {
		return callback
	}

	/**
	 * Clears only the in-progress texts; exportSettings.password keeps its saved value.
	 */
	override fun resetPasswords() {
		viewModel.lastExportPath = ""
		viewModel.lastExportName = ""
	}

	/**
	 * For example, "abc123" in both fields passes (length 6) and is saved; "abc12" in both, or
	 * "abc123" against "abc124", posts an error event instead.
	 */
	override fun submitPasswords() {
		if(viewModel.lastExportPath == viewModel.lastExportName) {
			if(viewModel.lastExportPath.length >= 6) {
				viewModel.exportSettings.password = viewModel.lastExportPath
				viewModel.exportSettings.passwordEnabled = true
				viewModel.scaleLiveData.value = true
				// Requires the callback to be a HeaderFooterCallbackImpl; any other implementation
				// throws ClassCastException here.
				callback?.let { (it as HeaderFooterCallbackImpl).dismissSheet() }
				return
			}
		}
		// Any non-null value makes the marginLiveData observer recompute both error rows from the
		// current texts.
		viewModel.marginLiveData.value = ViewModelEvent(-2)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// The grandparent fragment is used so this fragment and the other settings pages share one
		// ReportExportSettings instance.
		viewModel = ViewModelProvider(requireParentFragment().requireParentFragment()).get(
			ReportExportSettings::class.java)
		val context = requireContext()
		val hasThemeDetails = findThemeDetails(context) != null
		val theme = findTheme(requireActivity())
		clearPasswordTextView.setTextColor(theme.getTextColor())
		clearPasswordTextView.background = ZCBaseUtil.createBackgroundDrawable(
			context, null, null, 0.3f)
		// setTextCursorDrawable exists only from API 29, so older devices keep the default cursor;
		// each field gets a 2 dp wide cursor in the theme's primary color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			var theme2 = findTheme(context)
			passEditText.setTextCursorDrawable(GradientDrawable().apply {
				val size = ZCBaseUtil.dpToPx(2f, context)
				val width = size
				setSize(width, -1)
				setColor(theme2.getColorPrimary())
			})
			theme2 = findTheme(context)
			confirmEditText.setTextCursorDrawable(GradientDrawable().apply {
				val size = ZCBaseUtil.dpToPx(2f, context)
				val width = size
				setSize(width, -1)
				setColor(theme2.getColorPrimary())
			})
		}
		// An empty in-progress value falls back to the saved password, so reopening the sheet
		// shows what was saved, while text typed earlier wins over it.
		val passPath = viewModel.lastExportPath.ifEmpty { viewModel.exportSettings.password }
		viewModel.lastExportPath = passPath
		val passName = viewModel.lastExportName.ifEmpty { viewModel.exportSettings.password }
		viewModel.lastExportName = passName

		// These setText calls run before the text listeners are attached further down, so filling
		// the fields shows no error row.
		passEditText.setText(viewModel.lastExportPath)
		confirmEditText.setText(viewModel.lastExportName)

		// Restyles the sheet from the theme details: margins, rounded surface backgrounds,
		// typography, colored error icons and show/hide eye icons. Without theme details the
		// layout's own styling stays.
		if(hasThemeDetails) {
			val themeDetails = getThemeDetails(context)
			val bodyStyle = themeDetails.appSummary.bodyStyles
			val titleStyle = themeDetails.appSummary.titleStyles
			val shapes = themeDetails.shapes
			val colors = themeDetails.colors
			val textPositions = colors.text
			val surfacePositions = colors.surface
			val outlinePositions = colors.outline

			val padd16 = ZCBaseUtil.dpToPxInt(context, 16)
			val padd12 = ZCBaseUtil.dpToPxInt(context, 12)
			val padd8 = ZCBaseUtil.dpToPxInt(context, 8)
			val padd4 = ZCBaseUtil.dpToPxInt(context, 4)

			// The cast needs the fragment view to have margin layout params, which inflating
			// against the container provides.
			val fragmentLayoutParams = fragmentView.layoutParams as ViewGroup.MarginLayoutParams
			fragmentLayoutParams.setMargins(padd16, padd16, padd16, padd16)
			fragmentView.findViewById<View>(R.id.retype_clear_pass_divider).visibility = View.GONE
			fragmentView.findViewById<View>(R.id.final_divider).visibility = View.GONE
			val passwordParentLayout = fragmentView.findViewById<View>(R.id.pass_confirm_pass_parent)
			val errorMinLengthImage = fragmentView.findViewById<ZCCustomImageView>(R.id.errortext_minlength_icon)
			errorMinLengthImage.setColorFilter(shapes.positionFlags.getX())
			errorMinLengthImage.visibility = View.VISIBLE
			val errorMismatchImage = fragmentView.findViewById<ZCCustomImageView>(R.id.errortext_mismatch_icon)
			errorMismatchImage.setColorFilter(shapes.positionFlags.getX())
			errorMismatchImage.visibility = View.VISIBLE
			val errorMisMatchText = fragmentView.findViewById<TextView>(R.id.errortext_mismatch)
			errorMisMatchText.setTextColor(shapes.positionFlags.getX())
			NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(errorMisMatchText, bodyStyle.textStyle)
			val errorMinLengthText = fragmentView.findViewById<TextView>(R.id.errortext_minlength)
			errorMinLengthText.setTextColor(shapes.positionFlags.getX())
			NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(errorMinLengthText, bodyStyle.textStyle)
			fragmentView.findViewById<LinearLayout>(R.id.pass_parent_layout).setPadding(padd16, padd16, padd16, padd8)
			fragmentView.findViewById<LinearLayout>(R.id.confirm_pass_parent_layout).setPadding(padd16, padd8, padd16, 0)
			val passwordParentLinearLayout = passwordParentLayout as LinearLayout
			passwordParentLinearLayout.setPadding(0, 0, 0, padd16)
			passwordParentLinearLayout.background = GradientDrawable().apply {
				val fill = surfacePositions.getFill()
				setColor(fill)
				setCornerRadius(ZCBaseUtil.getDimensionFloat(context, 12))
			}
			// One drawable instance is set as the background of both field layouts.
			val passwordFieldBackground = GradientDrawable().apply {
				val fill = surfacePositions.getFill()
				val dp1 = ZCBaseUtil.dpToPxInt(context, 1)
				val stroke = outlinePositions.getStroke()
				setColor(fill)
				setStroke(dp1, stroke)
				setCornerRadius(ZCBaseUtil.getDimensionFloat(context, 12))
			}
			passEditText.layoutParams = (passEditText.layoutParams as ViewGroup.MarginLayoutParams).apply {
				// -2 is WRAP_CONTENT, so each field grows with its content instead of keeping the
				// layout's fixed height.
				height = -2
			}
			passLayout.layoutParams = (passLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
				height = -2
			}
			// With padd16 at 48 px, pad2 is 6 px and pad4 (below) is 12 px.
			val pad2 = padd16 / 8
			passLayout.setPadding(padd16, pad2, 0, padd12)
			passLayout.background = passwordFieldBackground
			confirmEditText.layoutParams = (confirmEditText.layoutParams as ViewGroup.MarginLayoutParams).apply {
				height = -2
			}
			confirmPassLayout.layoutParams = (confirmPassLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
				height = -2
			}
			confirmPassLayout.setPadding(padd16, pad2, 0, padd12)
			confirmPassLayout.background = passwordFieldBackground
			val pad4 = padd16 / 4
			passTitleTextView.layoutParams = (passTitleTextView.layoutParams as ViewGroup.MarginLayoutParams).apply {
				setMarginStart(pad4)
				bottomMargin = ZCBaseUtil.dpToPxInt(context, 6)
			}
			passTitleTextView.setTextColor(textPositions.getTextColor())
			NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(passTitleTextView, titleStyle.titleStyle)
			passConfirmTextView.layoutParams = (passConfirmTextView.layoutParams as ViewGroup.MarginLayoutParams).apply {
				setMarginStart(pad4)
				bottomMargin = ZCBaseUtil.dpToPxInt(context, 6)
			}
			passConfirmTextView.setTextColor(textPositions.getTextColor())
			NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(passConfirmTextView, titleStyle.titleStyle)
			confirmTopBorder.visibility = View.GONE
			confirmBottomBorder.visibility = View.GONE
			// Replaces the layout params with LinearLayout ones, so the view's parent must be a
			// LinearLayout; the button is centered under the fields.
			clearPasswordTextView.layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
				gravity = Gravity.CENTER_HORIZONTAL
				topMargin = padd16
			}
			clearPasswordTextView.setPadding(padd16, padd12, padd16, padd12)
			val clearPasswordBackground = GradientDrawable().apply {
				val dp1 = ZCBaseUtil.dpToPxInt(context, 1)
				val stroke = outlinePositions.getStroke()
				setCornerRadius(ZCBaseUtil.getDimensionFloat(context, 8))
				setStroke(dp1, stroke)
			}
			clearPasswordTextView.background = ZCBaseUtil.createRippleDrawable(shapes.positionFlags.getLeft(),
				clearPasswordBackground)
			clearPasswordTextView.setTextColor(shapes.positionFlags.getX())
			NewThemeTypographyAndroidViewUtil.applyTypographyToTextView(clearPasswordTextView, titleStyle.textStyle)

			val tintColor = ColorStateList.valueOf(outlinePositions.getTint())
			val tintColor2 = ColorStateList.valueOf(outlinePositions.getTintAccent())
			passLayout.setEndIconDrawable(R.drawable.new_theme_eye_open)
			passLayout.endIconTintList = tintColor
			confirmPassLayout.setEndIconDrawable(R.drawable.new_theme_eye_open)
			confirmPassLayout.endIconTintList = tintColor
			// The icon's selected state records whether the text is visible. Selected means
			// visible, so a click masks the text again; otherwise it shows the text and switches
			// to the closed-eye icon with the accent tint.
			passLayout.setEndIconOnClickListener {
				if(it.isSelected) {
					passEditText.transformationMethod = PasswordTransformationMethod
						.getInstance()
					passLayout.setEndIconDrawable(R.drawable.new_theme_eye_open)
					passLayout.endIconTintList = tintColor
					it.isSelected = false
				} else {
					passEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
					passLayout.setEndIconDrawable(R.drawable.new_theme_eye_close)
					passLayout.endIconTintList = tintColor2
					it.isSelected = true
				}
				// Puts the cursor back at the end after the transformation swap; text!! assumes
				// the field always has an Editable.
				passEditText.setSelection(passEditText.text!!.length)
			}
			confirmPassLayout.setEndIconOnClickListener {
				if(it.isSelected) {
					confirmEditText.transformationMethod = PasswordTransformationMethod
						.getInstance()
					confirmPassLayout.setEndIconDrawable(R.drawable.new_theme_eye_open)
					confirmPassLayout.endIconTintList = tintColor
					it.isSelected = false
				} else {
					confirmEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
					confirmPassLayout.setEndIconDrawable(R.drawable.new_theme_eye_close)
					confirmPassLayout.endIconTintList = tintColor2
					it.isSelected = true
				}
				confirmEditText.setSelection(confirmEditText.text!!.length)
			}
			(errorMismatchLayout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(padd16, padd4, padd16, 0)
			(errorMinLengthLayout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(padd16, padd4, padd16, 0)
		}
		// The min-length row shows only while the confirm text is non-empty and the password is
		// under 6 characters. For example, "abc" with confirm "x" shows it, and "abc" with an
		// empty confirm hides it.
		passEditText.addTextChangedListener {
			viewModel.lastExportPath = it.toString()
			errorMinLengthLayout.visibility = if((it?.length ?: 0) >= 6 || viewModel.lastExportName.isEmpty()) {
				View.GONE
			} else {
				View.VISIBLE
			}
		}
		// The mismatch row shows whenever the confirm text differs from the password, including
		// while the confirm is only partly typed.
		confirmEditText.addTextChangedListener {
			viewModel.lastExportName = it.toString()
			errorMismatchLayout.visibility = if(viewModel.lastExportName == viewModel.lastExportPath) {
				View.GONE
			} else {
				View.VISIBLE
			}
		}
		// Restores both fields and both in-progress values from the saved password and hides the
		// errors. Because the text listeners are already attached, the setText calls also rewrite
		// the in-progress values before the explicit assignments.
		viewModel.pageSizeLiveData.observe(viewLifecycleOwner) {
			passEditText.setText(viewModel.exportSettings.password)
			confirmEditText.setText(viewModel.exportSettings.password)
			viewModel.lastExportPath = viewModel.exportSettings.password
			viewModel.lastExportName = viewModel.exportSettings.password
			viewModel.marginLiveData.value = null
		}

		// Cleared before observing because LiveData hands the observer its current value straight
		// away; this way an error event left from an earlier submit hides the rows instead of
		// showing them.
		viewModel.marginLiveData.value = null
		viewModel.marginLiveData.observe(viewLifecycleOwner) {
			// A null value hides both rows; a non-null event shows each row whose rule the current
			// texts break.
			if(it == null) {
				errorMismatchLayout.visibility = View.GONE
				errorMinLengthLayout.visibility = View.GONE
			} else {
				errorMismatchLayout.visibility = if(viewModel.lastExportName == viewModel.lastExportPath) {
					View.GONE
				} else {
					View.VISIBLE
				}
				errorMinLengthLayout.visibility = if(viewModel.lastExportPath.length >= 6) {
					View.GONE
				} else {
					View.VISIBLE
				}
			}
		}

		// One listener serves both fields. A row shows only while its own field has focus and its
		// rule fails, so moving focus away hides that row.
		val focusChangeListener = View.OnFocusChangeListener { v, _ ->
			errorMismatchLayout.visibility = if(viewModel.lastExportName == viewModel.lastExportPath
				|| !confirmEditText.isFocused) {
				View.GONE
			} else {
				View.VISIBLE
			}
			errorMinLengthLayout.visibility = if(viewModel.lastExportPath.length >= 6
				|| !passEditText.isFocused) {
				View.GONE
			} else {
				View.VISIBLE
			}
		}
		// On the keyboard's search action, hides the soft keyboard and moves focus from the
		// password field to the confirm field.
		val editorActionListener = TextView.OnEditorActionListener { textView, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				val inputMethodManager = textView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				// The window token is taken from the parent when there is one, otherwise from the
				// text view itself.
				val view = if (textView.parent == null) textView else textView
					.parent as View
				inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
				confirmEditText.requestFocus()
			}
			// Returning false leaves the action unconsumed, so the default handling still runs
			// after this code.
			false
		}
		passEditText.onFocusChangeListener = focusChangeListener
		confirmEditText.onFocusChangeListener = focusChangeListener
		passEditText.setOnEditorActionListener(editorActionListener)
		// Emptying both fields runs the text listeners, which set both in-progress values to
		// empty; focus then goes to the confirm field.
		clearPasswordTextView.setOnClickListener {
			passEditText.setText("")
			confirmEditText.setText("")
			confirmEditText.requestFocus()
		}
	}
}
