/*
 * Shows a bottom sheet for reporting a ZCException and renders state held in an activity-scoped
 * ReportErrorViewModel. The companion factory captures the exception, an optional callback, and
 * the current app and component. onCreateView adapts a shared feedback layout to error reporting
 * and themes its error-log card and submit button. onActivityCreated registers observers for the
 * sender, error-log, edit-access and submit-status live data, routes clicks back into the view
 * model, and then calls init. Clicks only change view-model values, and the views update through
 * the observers; the outcome of a submit is passed to the callback.
 */
package com.zoho.creator.a.feedback

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.a.R
import com.zoho.creator.a.viewmodel.ReportErrorViewModel
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.zcmodelsession.ZCModelSessionUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ErrorReportingBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * Reads the current app and component from the model session for the given activity or
         * fragment, then sets them on a new sheet through the private setters, each of which
         * returns the sheet for chaining.
         */
        fun newInstance(activity: ZCBaseActivity, fragment: Fragment?, exception: ZCException, callback: TaskStatusCallback?): ErrorReportingBottomSheetFragment {
            val app = ZCModelSessionUtil.getCurrentApp(activity, fragment)
            val component = ZCModelSessionUtil.getComponentModelSession(activity, fragment)
            return ErrorReportingBottomSheetFragment().setException(exception).setSuccessCallback(callback).setExceptionContext(app, component)
        }
    }

    /**
     * Obtained from the activity in onActivityCreated, so its state outlives this sheet; touching
     * it earlier throws because it is lateinit.
     */
    private lateinit var viewModel: ReportErrorViewModel
    private var paramZCApp: ZCApplication? = null
    private var paramZCComp: ZCComponent? = null
    private var successCallback: TaskStatusCallback? = null
    /**
     * Set only through newInstance; onActivityCreated checks isInitialized before reading it.
     */
    private lateinit var exception: ZCException
    /**
     * The view fields below are bound once in onCreateView and are read by the observers
     * registered in onActivityCreated.
     */
    private lateinit var allowEditAccessSwitch: SwitchCompat
    private lateinit var allowEditAccessLayout: ViewGroup
    private lateinit var fileSelectLayout: ViewGroup
    private lateinit var includeErrorLogsSwitch: SwitchCompat
    private lateinit var includeErrorLogLayout: ViewGroup
    private lateinit var senderTextView: TextView
    private lateinit var appSelectionTextView: TextView
    private lateinit var allowEditAccessTextView: TextView
    private lateinit var errorSubmitButton: TextView
    private lateinit var errorLogsParentLayout: ViewGroup
    private lateinit var errorSubmissionLayout: ViewGroup
    private lateinit var errorProgressbar: CustomProgressBar
    private lateinit var errorSuccessStatusTextView: TextView
    private lateinit var bottomFocusView: View
    /**
     * Bound to the same view id as includeErrorLogLayout.
     */
    private lateinit var sendErrorLogsLayout: View
    private lateinit var editAccessDivider: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before onCreateDialog builds the dialog, so the theme applies to
        // that dialog.
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.ErrorReportingBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.feedback_fragment, container, false)
        val appThemeColor = ZCBaseUtil.getThemeColor(requireActivity())
        view?.let {
            // The layout also carries feedback-only parts; this block hides the sender label,
            // dropdown icon, title and message group, and info texts, and shows the header and the
            // error-log and edit-access group.
            it.findViewById<View>(R.id.dropdownIconTextView).visibility = View.GONE
            it.findViewById<View>(R.id.send_from_textview).visibility = View.GONE
            senderTextView = it.findViewById(R.id.sender_textview)
            includeErrorLogLayout = it.findViewById(R.id.include_errorlog_layout)
            errorLogsParentLayout = it.findViewById(R.id.error_logs_parent_layout)
            allowEditAccessLayout = it.findViewById(R.id.allow_editaccess_layout)
            includeErrorLogsSwitch = it.findViewById(R.id.include_errorlogs_switch)
            allowEditAccessSwitch = it.findViewById(R.id.allow_editaccess_switch)
            sendErrorLogsLayout = it.findViewById(R.id.include_errorlog_layout)
            fileSelectLayout = it.findViewById(R.id.file_container_layout)
            appSelectionTextView = it.findViewById(R.id.app_selection_textview)
            errorSubmissionLayout = it.findViewById(R.id.error_submission_layout)
            errorSubmitButton = it.findViewById(R.id.error_submit_button)
            errorProgressbar = it.findViewById(R.id.progressbar)
            errorSuccessStatusTextView = it.findViewById(R.id.error_reported_textview)
            bottomFocusView = it.findViewById(R.id.bottom_hidden_view)
            allowEditAccessTextView = it.findViewById(R.id.allow_editaccess_textview)
            editAccessDivider = it.findViewById(R.id.edit_access_divider)
            val fileIcon = it.findViewById<ZCCustomTextView>(R.id.file_icon)
            val fileName = it.findViewById<ZCCustomTextView>(R.id.file_name)
            val fileDescription = it.findViewById<ZCCustomTextView>(R.id.file_description)
            it.findViewById<View>(R.id.sender_comm_info_textview).visibility = View.GONE
            it.findViewById<View>(R.id.title_message_layout_group).visibility = View.GONE
            it.findViewById<View>(R.id.error_logs_and_edit_access_layout).visibility = View.VISIBLE
            it.findViewById<View>(R.id.headerLayout).visibility = View.VISIBLE
            it.findViewById<View>(R.id.allow_editaccess_info_textview).visibility = View.GONE
            it.findViewById<View>(R.id.select_application_down_arrow).visibility = View.GONE
            errorSubmissionLayout.visibility = View.VISIBLE
            // INVISIBLE keeps the bar's space until submitStatus drives it; status 0 later sets it
            // GONE.
            errorProgressbar.visibility = View.INVISIBLE
            it.findViewById<View>(R.id.sheet_layout).setBackgroundResource(R.drawable.bottom_sheet_dialog_round_corner)
            it.findViewById<View>(R.id.cancel_text_view).setOnClickListener { dismiss() }

            allowEditAccessTextView.text = getString(R.string.feedback_label_enableaccess)
            appSelectionTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.dashboard_settings_feedback_screen_error_layout_app_selection_text_color))
            // For example, this gives 16dp start and end padding and 20dp top and bottom; relative
            // padding swaps start and end in right-to-left layouts.
            val leftMargin = ZCBaseUtil.dp2px(16, it.context)
            val topBottomMargin = ZCBaseUtil.dp2px(20, it.context)
            errorLogsParentLayout.setPaddingRelative(leftMargin, topBottomMargin, leftMargin, topBottomMargin)
            errorProgressbar.setCustomColor(true)
            // White shows against the submit button, which is tinted with the theme color below.
            errorProgressbar.setProgressColor(Color.WHITE)
            // Tint the submit button background with the theme color
            val backGroundDrawable = errorSubmitButton.background
            if (backGroundDrawable != null) {
                // mutate gives this button its own drawable state, so the filter does not recolor
                // other views that load the same resource. SRC_IN keeps the drawable's shape and
                // replaces its color with the theme color.
                @Suppress("NAME_SHADOWING") val backGroundDrawable = backGroundDrawable.mutate()
                if (backGroundDrawable != null) {
                    backGroundDrawable.setColorFilter(ZCBaseUtil.getThemeColor(activity!!), PorterDuff.Mode.SRC_IN)
                    errorSubmitButton.background = backGroundDrawable
                }
            }
            fileIcon.setTextColor(appThemeColor)
            val errorLogBg = it.findViewById<ImageView>(R.id.error_logs_bg)
            // The cast requires round_corner_errorlogs to be a shape drawable, and mutate keeps
            // setColor and setStroke from leaking to other users of it.
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.round_corner_errorlogs)!!.mutate() as GradientDrawable
            // In dark theme the card gets a dark fill with a 0.5dp stroke and 87% white texts;
            // otherwise both the fill and the stroke use the app theme color.
            if (ZCBaseUtilKt.isDarkTheme(requireContext())) {
                drawable.setColor(ContextCompat.getColor(requireContext(), R.color.dark_mode_black_color_code))
                drawable.setStroke(ZCBaseUtil.dp2px(0.5f, requireContext()), ContextCompat.getColor(requireContext(), R.color.dark_mode_black_color_code))
                fileName.setTextColor(ContextCompat.getColor(requireContext(), R.color.eightyseven_percent_white))
                fileDescription.setTextColor(ContextCompat.getColor(requireContext(), R.color.eightyseven_percent_white))
            } else {
                drawable.setColor(appThemeColor)
                drawable.setStroke(ZCBaseUtil.dp2px(0.5f, requireContext()), appThemeColor)
            }
            // Dark theme also tints the same drawable with a sixteen percent white color on top of
            // the fill set above.
            if (ZCBaseUtilKt.isDarkTheme(requireContext())) {
                ZCBaseUtilKt.tintDrawable(requireContext(), drawable, R.color.sixteen_percent_white)
            }
            errorLogBg.background = drawable
            // Only the ImageView background is faded: 0.2 in dark theme and 0.08 in light, so the
            // theme color shows as a faint wash.
            if (ZCBaseUtilKt.isDarkTheme(requireContext())) {
                errorLogBg.alpha = 0.2f
            } else {
                errorLogBg.alpha = 0.08f
            }
        }
        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!).get(ReportErrorViewModel::class.java)
        // A null or empty id clears the text; otherwise the id is wrapped in strong tags inside
        // the format string, and Html.fromHtml renders it in bold.
        viewModel.userKnownUniqueIdLiveData.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) {
                senderTextView.text = ""
                return@Observer
            }
            senderTextView.text = Html.fromHtml(
                getString(R.string.feedback_errorreporting_reportedby, "<strong>$it</strong>")
            )
        })

        viewModel.includeErrorLog.observe(viewLifecycleOwner, Observer {
            // The switch updates at once, but the layout change waits 300 ms. When true, the sheet
            // is expanded with peek height 0. If the dialog has no bottom sheet view, the early
            // return also skips the visibility update below.
            Handler().postDelayed({
                if (it) {
                    val sheetDialog = dialog as BottomSheetDialog?
                    val bottomSheet = sheetDialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    val behavior = BottomSheetBehavior.from(bottomSheet ?: return@postDelayed)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.peekHeight = 0
                }
                fileSelectLayout.visibility = if (it) View.VISIBLE else View.GONE
            }, 300)
            includeErrorLogsSwitch.isChecked = it
        })

        // The switch only mirrors the view model; clicks on the surrounding layout change the
        // value.
        viewModel.allowEditAccess.observe(viewLifecycleOwner, Observer {
            allowEditAccessSwitch.isChecked = it
        })
        // Hiding resets allowEditAccess to false and editAccessApplication to null, so their
        // observers uncheck the switch and hide the layout and divider.
        viewModel.hideEditAccessField.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.allowEditAccess.value = false
                viewModel.editAccessApplication.value = null
                allowEditAccessLayout.visibility = View.GONE
            } else {
                allowEditAccessLayout.visibility = View.VISIBLE
            }
        })

        // With null, the layout and divider are hidden. With an app, only the divider and the bold
        // app name are shown, and the layout's visibility is left to the hideEditAccessField
        // observer.
        viewModel.editAccessApplication.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                allowEditAccessSwitch.isChecked = false
                allowEditAccessLayout.visibility = View.GONE
                editAccessDivider.visibility = View.GONE
                return@Observer
            }
            editAccessDivider.visibility = View.VISIBLE
            appSelectionTextView.text = Html.fromHtml(
                getString(
                    R.string.feedback_label_enableeditaccess_info,
                    "<strong>${it.appName}</strong>"
                )
            )
        })

        includeErrorLogLayout.setOnClickListener {
            viewModel.toggleIncludeErrorLog()
        }
        // Turning edit access off toggles at once; turning it on first needs the user's consent in
        // a dialog.
        allowEditAccessLayout.setOnClickListener {
            if (viewModel.allowEditAccess.value == true) {
                viewModel.toggleAllowEditAccess()
            } else {
                showConsentBeforeEnablingEditAccess()
            }
        }
        errorSubmitButton.setOnClickListener {
            // context!! throws if the sheet is no longer attached.
            viewModel.submitError(context!!)
        }
        // Submit status: 0 idle, 1 submitting, 2 submitted, 3 failed
        viewModel.submitStatus.observe(viewLifecycleOwner, Observer {
            when {
                it == 0 -> {
                    errorSubmitButton.visibility = View.VISIBLE
                    errorSuccessStatusTextView.visibility = View.GONE
                    errorProgressbar.visibility = View.GONE
                    errorSubmitButton.text = getString(R.string.ui_label_submit)
                }
                // The button stays visible with blank text, so the progress bar brought in front
                // of it appears inside the button.
                it == 1 -> {
                    errorSuccessStatusTextView.visibility = View.GONE
                    errorProgressbar.visibility = View.VISIBLE
                    errorProgressbar.bringToFront()
                    errorSubmitButton.text = ""
                }
                // Success calls the callback, then after an 800 ms delay on an IO coroutine it
                // dismisses on the main thread. Allowing state loss lets the dismiss go through
                // even if the host has already saved its state.
                it == 2 -> {
                    errorSuccessStatusTextView.visibility = View.VISIBLE
                    errorProgressbar.visibility = View.GONE
                    errorSubmitButton.visibility = View.GONE
                    successCallback?.onSuccess()
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(800)
                        withContext(Dispatchers.Main) {
                            dismissAllowingStateLoss()
                        }
                    }
                }
                // Failure shows the error text, hides the button and calls onFailure at once.
                // After 800 ms the text returns to the success message in the theme color and the
                // status resets to 0, so the button comes back. Status 2 does not set text, so it
                // relies on this restore.
                it == 3 -> {
                    errorSuccessStatusTextView.visibility = View.VISIBLE
                    errorSuccessStatusTextView.text = getString(R.string.feedback_label_submitfailed)
                    errorSuccessStatusTextView.setTextColor(resources.getColor(R.color.errormessagecolor))
                    errorProgressbar.visibility = View.GONE
                    errorSubmitButton.visibility = View.GONE
                    Handler().postDelayed({
                        errorSuccessStatusTextView.text = errorSuccessStatusTextView.context.getString(R.string.feedback_messsage_success)
                        errorSuccessStatusTextView.setTextColor(ZCBaseUtil.getThemeColor(errorSuccessStatusTextView.context))
                        viewModel.submitStatus.value = 0
                    }, 800)
                    successCallback?.onFailure()

                }
            }
        })
        // Init runs after every observer is registered, so the first values it posts are rendered.
        // A sheet recreated by the system has no exception; the activity-scoped view model keeps
        // the values of the earlier init.
        if (::exception.isInitialized) {
            viewModel.init(exception, paramZCApp, paramZCComp, ZOHOCreator.lastAccessedZCAPI)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet view exists only once the dialog is shown. Swiping the sheet to hidden
        // dismisses the fragment, not just the sheet.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet as FrameLayout).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, i: Int) {
                    if (i == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(view: View, v: Float) {}
            })
        }
        return dialog
    }

    /**
     * The setters are private, so these values can be set only through newInstance.
     */
    private fun setException(exception: ZCException): ErrorReportingBottomSheetFragment {
        this.exception = exception
        return this
    }

    private fun setSuccessCallback(callback: TaskStatusCallback?): ErrorReportingBottomSheetFragment {
        successCallback = callback
        return this
    }

    /**
     * The title is empty. Edit access is toggled only by the positive button, which then closes
     * the dialog; any other way of closing the dialog leaves edit access off.
     */
    private fun showConsentBeforeEnablingEditAccess() {
        val activity = requireActivity()
        val alertDialog: AlertDialog = ZCBaseUtil.showTwoButtonAlert(activity, "", activity.resources.getString(R.string.feedback_editaccess_consent), activity.resources.getString(R.string.ui_label_agree))
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            viewModel.toggleAllowEditAccess()
            alertDialog.dismiss()
        }
    }

    /**
     * Either value may be null when the session has no current app or component, and both are
     * passed unchanged to viewModel.init.
     */
    private fun setExceptionContext(paramZCApp: ZCApplication?, paramZCComp: ZCComponent?): ErrorReportingBottomSheetFragment {
        this.paramZCApp = paramZCApp
        this.paramZCComp = paramZCComp
        return this
    }
}
