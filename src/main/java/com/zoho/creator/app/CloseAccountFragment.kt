/*
 * Builds a screen where a user picks a reason from a dropdown, may type feedback, and ticks a
 * declaration checkbox before a submit button is enabled to request account closure through a
 * shared view model. onCreate captures the host activity, the activity-scoped view model and
 * whether theme details exist. onViewCreated then styles the views along one of two branches, new
 * theme or legacy resources, installs click handlers, and observes load and error state.
 * updateSubmitButtonState recomputes the button's enabled state and color after the checkbox or
 * the selected reason changes. It relies on fields assigned in onCreate and onViewCreated, so
 * those must run before any handler fires.
 */
package com.zoho.creator.app

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.views.ZCCheckBox
import unnamed.BaseFragment
import unnamed.OnboardingDataViewModel

/**
 * Fragment whose view is fully assembled in code after inflation; visual choices hinge on
 * isNewTheme, and submission state lives in the shared OnboardingDataViewModel.
 */
class CloseAccountFragment:BaseFragment(){
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var viewModel: OnboardingDataViewModel
    /**
     * Set once in onCreate when findThemeDetails returns non-null; every styling branch below keys
     * on it, and getThemeDetails is only called inside the true branches.
     */
    private var isNewTheme:Boolean = false
    /**
     * These lateinit views are assigned in onViewCreated, so reading them earlier (for example
     * from updateSubmitButtonState) throws UninitializedPropertyAccessException.
     */
    private lateinit var feedbackEditText: ZCCustomEditText
    private lateinit var closeAccBtnTextView: ZCCustomTextView
    private lateinit var selectedReasonTextView: ZCCustomTextView
    private lateinit var checkBox: ZCCheckBox
    private var reasonDialog: AlertDialog? = null
    override fun createHeader(): View {
        TODO("Not yet implemented")
    }

    override fun onInitialize() {
        TODO("Not yet implemented")
    }


    /**
     * The button is enabled only when the checkbox is ticked and the selected reason text differs
     * from both placeholder strings. Example: checkbox ticked but text still equals the new-theme
     * placeholder, so it is disabled and painted Color.GRAY (legacy) or accent.accent (new theme).
     */
    private fun updateSubmitButtonState(){
        val enabledColor:Int = if(isNewTheme){
            val themeDetails = mActivity.getThemeDetails()
            themeDetails.schemeHolder.colorScheme.enabledColor
        }else{
            mActivity.getColor(R.color.close_account_textview_color)
        }
        val disabledColor:Int = if(isNewTheme){
            val themeDetails = mActivity.getThemeDetails()
            themeDetails.colors.accent.accent
        }else{
            Color.GRAY
        }
        // Works only because onViewCreated sets a GradientDrawable as the button background;
        // setColor then recolors that drawable in place, and any other background type would fail
        // this cast.
        val shape =closeAccBtnTextView.background as GradientDrawable
        // Both placeholders are checked because each theme branch can show a different one; != on
        // CharSequence and String compares with equals, so styled text whose equals differs from
        // the plain String would count as a chosen reason.
        if(checkBox.isChecked && selectedReasonTextView.text !=mActivity.resources.getString(R.string.closeaccount_select_reason) && selectedReasonTextView.text !=mActivity.resources.getString(R.string.closeaccount_new_theme_select_reason)){
            closeAccBtnTextView.isEnabled = true
            shape.setColor(enabledColor)
        }else{
            closeAccBtnTextView.isEnabled = false
            shape.setColor(disabledColor)
        }
    }
    /**
     * Does nothing unless the input method is currently accepting text; the window token comes
     * from whichever view has focus and is null when no view holds focus.
     */
    fun hideKeyboard() {
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isAcceptingText) {
            val currentFocusView = mActivity.currentFocus
            imm.hideSoftInputFromWindow(currentFocusView?.windowToken, 0)
        }
    }


    /**
     * Copies the tapped menu row's text into the selected-reason view, closes the popup, and only
     * then recomputes the button, so the button state reflects the new reason.
     */
    private fun onReasonSelected( reason: ZCCustomTextView,reason_dialog: PopupWindow){
        selectedReasonTextView.text = reason.text
        reason_dialog.dismiss()
        updateSubmitButtonState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity is not a ZCBaseActivity; every later
        // color and dp lookup goes through this reference.
        mActivity = requireActivity() as ZCBaseActivity
        // Scoped to the activity rather than the fragment, so this view model instance is shared
        // with anything else in the same activity that asks for it.
        viewModel = ViewModelProvider(requireActivity())[OnboardingDataViewModel::class.java]
        isNewTheme = findThemeDetails(requireContext()) != null;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.layout_for_close_account,container,false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val checkboxAndDeclarationLayout = view.findViewById<LinearLayout>(R.id.close_account_checkbox_declaration_layout)
        val warningLayout = view.findViewById<LinearLayout>(R.id.close_account_warning_layout)
        val reasonLayout = view.findViewById<LinearLayout>(R.id.close_account_reason_layout)
        val spinnerReasonToBeFilled = view.findViewById<ZCCustomTextView>(R.id.spinner_reason_msg)
        val declarationMessageTextView = view.findViewById<ZCCustomTextView>(R.id.close_account_declaration_msg)
        val dropdownDivider=view.findViewById<View>(R.id.close_account_dropdown_textarea_divider)
        val edittextWarningDivider=view.findViewById<View>(R.id.close_account_edittext_warning_divider)
        feedbackEditText = view.findViewById<ZCCustomEditText>(R.id.close_account_edittext_feedback)
        checkBox = view.findViewById<ZCCheckBox>(R.id.close_account_checkbox_in_close_account)
        closeAccBtnTextView = view.findViewById<ZCCustomTextView>(R.id.close_account_button_textview)
        selectedReasonTextView=view.findViewById<ZCCustomTextView>(R.id.spinner_selected_reason)
        // A fresh drawable for the feedback field, built before the branch so both themes only set
        // its color, stroke and corners.
        val editTextDrawableForFeedback = GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }
        if(isNewTheme){
            val themeDetails = requireContext().getThemeDetails();
            val params = feedbackEditText.layoutParams
            // Only the new theme fixes the feedback field to 116dp; the legacy branch keeps the
            // height from the layout.
            params.height=ZCBaseUtil.dpToPxInt(mActivity,116)
            feedbackEditText.layoutParams=params
            val cornerRadius=ZCBaseUtil.getDimensionFloat(mActivity,12)
            editTextDrawableForFeedback.cornerRadius = cornerRadius
            val backGroundColor=themeDetails.colors.surface.main
            val feedBackTextColor=themeDetails.colors.text.text
            editTextDrawableForFeedback.setColor(backGroundColor)
            editTextDrawableForFeedback.setStroke(ZCBaseUtil.dpToPxInt(mActivity,1),themeDetails.colors.border.border)
            feedbackEditText.setTextStyleForNewTheme(themeDetails.appSummary.primaryStyles.regular())
            feedbackEditText.setHintTextColor(feedBackTextColor)
            feedbackEditText.setTextColor(feedBackTextColor)
            feedbackEditText.setPadding(ZCBaseUtil.dpToPxInt(mActivity,16),ZCBaseUtil.dpToPxInt(mActivity,12),ZCBaseUtil.dpToPxInt(mActivity,16),0)
        }else{
            editTextDrawableForFeedback.setColor(mActivity.getColor(R.color.close_account_edittext_fill_color))
            editTextDrawableForFeedback.setStroke(ZCBaseUtil.dpToPxInt(mActivity, 1),
                mActivity.getColor(R.color.close_account_edittext_border_color))
            feedbackEditText.setPadding(ZCBaseUtil.dpToPxInt(mActivity,10),ZCBaseUtil.dpToPxInt(mActivity,14),ZCBaseUtil.dpToPxInt(mActivity,10),0)
        }

        feedbackEditText.background= editTextDrawableForFeedback
        // Lets multi-line feedback scroll inside the field instead of growing it.
        feedbackEditText.movementMethod = ScrollingMovementMethod()

        // The warning block reuses the ids of a settings option row: icon, label and sub label,
        // with the sub label hidden below.
        val warning_icon_textview =
            warningLayout.findViewById<ZCCustomTextView>(R.id.settings_screen_option_layout_icon_textview)
        val warning_label_textview =
            warningLayout.findViewById<ZCCustomTextView>(R.id.settings_screen_option_layout_label_textview)
        val warning_sub_label_textview =
            warningLayout.findViewById<ZCCustomTextView>(R.id.settings_screen_option_layout_sub_label_textview)
        warning_icon_textview.setText(R.string.icon_info)
        warning_icon_textview.height=ZCBaseUtil.dpToPxInt(mActivity, 20)
        warning_icon_textview.textSize=16f
        warning_label_textview.setText(R.string.closeaccount_warning_message)
        // setLineHeight exists only from API 28 (P), so older devices keep the default line
        // height.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            warning_label_textview.lineHeight=ZCBaseUtil.dpToPxInt(mActivity, 18)
        }
        warning_sub_label_textview.visibility=View.GONE
        if(isNewTheme){
            val themeDetails = requireContext().getThemeDetails();
            val warning_label_layout = warningLayout.findViewById<LinearLayout>(R.id.settings_screen_options_label_layout)
            warning_icon_textview.setTextColor(themeDetails.colors.border.accent)
            warning_label_textview.setTextColor(themeDetails.colors.text.accent)
            warning_label_textview.setTextStyleForNewTheme(themeDetails.appSummary.secondaryStyles.regular())
            warningLayout.setPadding(ZCBaseUtil.dpToPxInt(mActivity, 12),
                ZCBaseUtil.dpToPxInt(mActivity, 16),
                ZCBaseUtil.dpToPxInt(mActivity, 20),
                ZCBaseUtil.dpToPxInt(mActivity, 16))
            (warning_label_layout.layoutParams as ViewGroup.MarginLayoutParams).marginStart =ZCBaseUtil.dpToPxInt(mActivity,8)
            (warningLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = ZCBaseUtil.dpToPxInt(mActivity,20)
                bottomMargin = ZCBaseUtil.dpToPxInt(mActivity,4)
            }
            // Reassigning the params, not just mutating them, pins the icon to the top of the row
            // when the label wraps.
            warning_icon_textview.layoutParams = (warning_icon_textview.layoutParams as LinearLayout.LayoutParams).apply {
                gravity =Gravity.TOP
            }
            warning_icon_textview.setPadding(0,ZCBaseUtil.dpToPxInt(mActivity,3),0,0)

        }else{
            warning_icon_textview.setTextColor(mActivity.getColor(R.color.close_account_warning_icon_color))
            warning_label_textview.setTextColor(mActivity.getColor(R.color.close_account_warning_text_color))
            warning_label_textview.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,(getResources().getDimensionPixelSize(
                    R.dimen.close_account_sublabel_size)).toFloat())
            warningLayout.setPadding(ZCBaseUtil.dpToPxInt(mActivity, 17),
                ZCBaseUtil.dpToPxInt(mActivity, 10),
                ZCBaseUtil.dpToPxInt(mActivity, 18),
                ZCBaseUtil.dpToPxInt(mActivity, 10))
        }

        // Used for all eight entries of cornerRadii below, which holds an x/y pair per corner, so
        // every corner gets the same 4dp rounding.
        val radiusBottomLeftBottomRight = ZCBaseUtil.dpToPxInt(mActivity, 4).toFloat()
        val shapeDrawableForWarning = GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }
        if(isNewTheme){
            val themeDetails=requireContext().getThemeDetails()
            shapeDrawableForWarning.cornerRadius = ZCBaseUtil.getDimensionFloat(mActivity,12)
            val bgcolor=themeDetails.colors.accent.border
            shapeDrawableForWarning.setColor(bgcolor)
        }else{
            shapeDrawableForWarning.cornerRadii =
                floatArrayOf(radiusBottomLeftBottomRight,radiusBottomLeftBottomRight,radiusBottomLeftBottomRight,radiusBottomLeftBottomRight,radiusBottomLeftBottomRight,radiusBottomLeftBottomRight,radiusBottomLeftBottomRight,radiusBottomLeftBottomRight)
            shapeDrawableForWarning.setColor(mActivity.getColor(R.color.close_account_warning_layout_bg_color))
        }
        warningLayout.background=shapeDrawableForWarning
        // Tapping the warning area hides the keyboard opened by the feedback field.
        warningLayout.setOnClickListener {
            hideKeyboard()
        }

        val radiusAllCorners = ZCBaseUtil.dpToPxInt(mActivity, 4).toFloat()
        val shapeDrawableForCloseAccountButton=GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }
        // The starting color is accent.accent (new theme) or Color.GRAY (legacy), the same values
        // updateSubmitButtonState uses for its disabled branch, so the initial look matches the
        // disabled look.
        if(isNewTheme){
            val themeDetails=requireContext().getThemeDetails()
            shapeDrawableForCloseAccountButton.cornerRadius=ZCBaseUtil.getDimensionFloat(mActivity,12)
            closeAccBtnTextView.setTextColor(themeDetails.colors.text.main)
            closeAccBtnTextView.setTextStyleForNewTheme(themeDetails.appSummary.primaryStyles.heading())
            closeAccBtnTextView.setPadding(0,ZCBaseUtil.dpToPxInt(mActivity,16),0,ZCBaseUtil.dpToPxInt(mActivity,16))
            (closeAccBtnTextView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin=ZCBaseUtil.dpToPxInt(mActivity,21)
                topMargin=ZCBaseUtil.dpToPxInt(mActivity,52)
            }
            val btnColor=themeDetails.colors.accent.accent
            shapeDrawableForCloseAccountButton.setColor(btnColor)
        }else{
            shapeDrawableForCloseAccountButton.cornerRadii =
                floatArrayOf(radiusAllCorners,radiusAllCorners,radiusAllCorners,radiusAllCorners,radiusAllCorners,radiusAllCorners,radiusAllCorners,radiusAllCorners)
            shapeDrawableForCloseAccountButton.setColor(Color.GRAY)
        }
        // This is the drawable that updateSubmitButtonState later casts and recolors.
        closeAccBtnTextView.background=shapeDrawableForCloseAccountButton
        val dropdownIcon = reasonLayout.findViewById<ZCCustomTextView>(R.id.dropdown_icon)
        if(isNewTheme){
            val themeDetails=requireContext().getThemeDetails()
            val appSummary = themeDetails.appSummary
            val colors=themeDetails.colors
            val dropdownReasonLayout=reasonLayout.findViewById<LinearLayout>(R.id.new_theme_selected_reason_layout)
            val newThemeDropdownIcon=reasonLayout.findViewById<ZCCustomTextView>(R.id.spinner_new_theme_drop_down_icon)
            val msgTextView=reasonLayout.findViewById<ZCCustomTextView>(R.id.spinner_reason_msg)
            msgTextView.setTextStyleForNewTheme(appSummary.secondaryStyles.heading())
            (msgTextView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart=ZCBaseUtil.dpToPxInt(mActivity,4)
            }
            (reasonLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart=ZCBaseUtil.dpToPxInt(mActivity,16)
                topMargin=ZCBaseUtil.dpToPxInt(mActivity,20)
            }
            (dropdownReasonLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin=ZCBaseUtil.dpToPxInt(mActivity,6)
            }
            // Starts on the new-theme placeholder, which updateSubmitButtonState treats as no
            // reason chosen.
            selectedReasonTextView.setText(R.string.closeaccount_new_theme_select_reason)
            selectedReasonTextView.setTextStyleForNewTheme(appSummary.primaryStyles.regular())
            selectedReasonTextView.setTextColor(colors.text.text)
            // The new theme swaps the legacy dropdown icon for its own icon view.
            dropdownIcon.visibility=View.GONE
            newThemeDropdownIcon.visibility=View.VISIBLE
            val shape =GradientDrawable().apply {
                setShape(GradientDrawable.RECTANGLE)
                cornerRadius=ZCBaseUtil.getDimensionFloat(mActivity,12)
                setColor(colors.surface.main)
                setStroke(ZCBaseUtil.dpToPxInt(mActivity,1),colors.border.border)
            }
            dropdownReasonLayout.background=shape
            dropdownReasonLayout.setPadding(ZCBaseUtil.dpToPxInt(mActivity,16),ZCBaseUtil.dpToPxInt(mActivity,12),ZCBaseUtil.dpToPxInt(mActivity,16),ZCBaseUtil.dpToPxInt(mActivity,12))

            // In the new theme only the inner bordered box opens the menu; the legacy branch below
            // uses the whole reason layout as trigger and anchor.
            dropdownReasonLayout.setOnClickListener(
                View.OnClickListener {
                    // Theme details are read at click time and captured for styling the menu rows.
                    val menuThemeDetails = mActivity.getThemeDetails()
                    // Inside this lambda, it is the menu item view and shadows the outer it, the
                    // clicked box passed as anchor. The lambda styles the row, binds its click to
                    // onReasonSelected, and returns the popup it was given.
                    ZCBaseUtil.showDropdownMenu(mActivity, it, R.menu.close_account_dropdown_menu) { it, popupWindow ->
                        val reason =it.findViewById<ZCCustomTextView>(R.id.new_theme_close_account_dropdown_view)
                        reason.setTextStyleForNewTheme(menuThemeDetails.appSummary.primaryStyles.regular())
                        reason.setTextColor(menuThemeDetails.colors.text.text)
                        it.setOnClickListener{
                            onReasonSelected(reason, popupWindow)
                        }
                        popupWindow
                    }
                }
            )
        }else{
            dropdownIcon.setText(R.string.icon_dropdown)
            // Legacy path: the same menu resource, but a different row id inside the item view and
            // no theme styling of the row.
            reasonLayout.setOnClickListener {
                ZCBaseUtil.showDropdownMenu(
                    mActivity,
                    reasonLayout,
                    R.menu.close_account_dropdown_menu
                ) { itemView, popupWindow ->
                    val reason = itemView.findViewById<ZCCustomTextView>(R.id.close_account_dropdown_view)
                    itemView.setOnClickListener {
                        onReasonSelected(reason, popupWindow)
                    }
                    popupWindow
                }
            }
        }


        // Tapping anywhere on the declaration row flips the checkbox manually, because the row's
        // click is not forwarded to the checkbox, then recomputes the button.
        checkboxAndDeclarationLayout.setOnClickListener {
            if(checkBox.isChecked){
                checkBox.setChecked(false)
            }else{
                checkBox.setChecked(true)
            }
            updateSubmitButtonState()
        }
        // By the time this runs the checkbox has already toggled its own state from the click; the
        // update call afterwards keeps the button in step.
        checkBox.setOnClickListener {
            if(checkBox.isChecked){
                checkBox.setChecked(true)
            }else{
                checkBox.setChecked(false)
            }
            updateSubmitButtonState()
        }




        // Html.fromHtml renders the markup held in the string resource, so the prompt can carry
        // inline formatting.
        spinnerReasonToBeFilled.text = Html.fromHtml(resources.getString(R.string.closeaccount_reason_msg,))
        if(isNewTheme){

            val themeDetails=requireContext().getThemeDetails()
            val appSummary = themeDetails.appSummary
            val secondaryStyles=appSummary.secondaryStyles
            val colors = themeDetails.colors
            // Paints the whole root view with the theme surface color, matching the feedback field
            // and dropdown box fills.
            view.setBackgroundColor(colors.surface.main)
            val feedbackTxt = view.findViewById<ZCCustomTextView>(R.id.close_account_feedback_msg)
            feedbackTxt.setTextStyleForNewTheme(secondaryStyles.heading())
            (feedbackTxt.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin=ZCBaseUtil.dpToPxInt(mActivity,20)
                marginStart=ZCBaseUtil.dpToPxInt(mActivity,20)
                marginEnd=ZCBaseUtil.dpToPxInt(mActivity,16)
            }
            declarationMessageTextView.setTextStyleForNewTheme(secondaryStyles.regular())
            declarationMessageTextView.setTextColor(themeDetails.colors.text.accent)
            // The new theme drops both divider lines and relies on margins and bordered boxes for
            // separation.
            dropdownDivider.visibility=View.GONE
            edittextWarningDivider.visibility=View.GONE
        }
        // Set after the theme branch, so only style and color differ by theme while the
        // declaration text is the same.
        declarationMessageTextView.text = Html.fromHtml(resources.getString(R.string.closeaccount_text_declaration_message,))
        // The button only receives clicks while enabled, which updateSubmitButtonState allows only
        // after a reason is picked and the declaration ticked.
        closeAccBtnTextView.setOnClickListener {
            scrollLayout {
                // Feedback is trimmed before sending, and a null text would become the string
                // "null"; the reason is sent as its displayed text, not an index or id.
                val actionBoolean = viewModel.superAdminAccountCancellation(feedbackEditText.text?.trim().toString(), selectedReasonTextView.text.toString())
                // The keyboard is hidden only when the view model reports true; on false the
                // screen stays as it is.
                if (actionBoolean){
                    hideKeyboard()
                }
            }
        }
        // Observed with the view lifecycle as owner, so updates follow this fragment's view
        // rather than the activity lifecycle.
        viewModel.loadState.observe(viewLifecycleOwner) { isLoading ->
            LoadStateManager(isLoading, this)
        }

        // An error dialog is shown only while the activity reports its lifecycle status as true;
        // this class's name is passed along with the error.
        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            if (mActivity.activityLifeCycleStatus) {
                OnboardingErrorHandler.showErrorDialog(
                    requireContext(),
                    error, this.javaClass.name
                )
            }
        }
    }
}
