/*
 * Shows an error report for one ZCException in a bottom sheet and keeps its state in a
 * ReportErrorViewModel scoped to the host activity. newInstance stores the exception and an
 * optional callback in fields. onCreateView inflates the layout, hides the views an error report
 * does not use and themes the rest. onActivityCreated gets the view model, registers observers
 * that copy its LiveData into the switches, labels and submit area, and sends clicks to the view
 * model; only then does it call init. An integer submit status decides whether the button,
 * progress bar or status text shows, and success or failure also reaches the callback.
 */
package com.zoho.creator.a

import android.app.Dialog
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.creator.a.viewmodel.ReportErrorViewModel
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.TaskStatusCallback
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.ZCBaseUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only view references, the exception and the callback are held here; the report's values live in
 * the view model, which outlives the fragment's views.
 */
class ErrorReportingBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set only through newInstance, and read only after an isInitialized check, so a
     * system-recreated sheet never touches it unset.
     */
    private lateinit var exception: ZCException
    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ReportErrorViewModel

    companion object {
        /**
         * The exception is kept only in a field, not in the arguments Bundle, so a fragment
         * recreated by the system has it unset, and onActivityCreated then skips the view model's init.
         */
        fun newInstance(exception: ZCException, callback: TaskStatusCallback?): ErrorReportingBottomSheetFragment {
            // setException and setSuccessCallback each return this, which lets the three calls
            // form one expression.
            return ErrorReportingBottomSheetFragment()
                    .setException(exception)
                    .setSuccessCallback(callback)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateDialog, so the theme set here applies to the dialog that is
        // created.
        setStyle(STYLE_NORMAL, R.style.ErrorReportingBottomSheetDialogTheme)
    }

    lateinit var fileSelectLayout: ViewGroup
    private lateinit var includeErrorLogLayout: ViewGroup
    private lateinit var errorLogsParentLayout: ViewGroup
    private lateinit var allowEditAccessLayout: ViewGroup
    lateinit var includeErrorLogsSwitch: SwitchCompat
    private lateinit var allowEditAccessSwitch: SwitchCompat
    private lateinit var senderTextView: TextView
    private lateinit var appSelectionTextView: TextView
    private lateinit var allowEditAccessTextView: TextView
    private lateinit var editAccessDivider: View
    private lateinit var errorSubmissionLayout: ViewGroup
    lateinit var errorSubmitButton: TextView
    lateinit var errorProgressbar: CustomProgressBar
    lateinit var errorSuccessStatusTextView: TextView
    /**
     * Null means nobody is told; otherwise onSuccess runs on status 2 and onFailure on status 3.
     */
    var successCallback: TaskStatusCallback? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for the bottom sheet
        val rootView = inflater.inflate(R.layout.feedback_fragment, container, false)
        if (rootView != null) {
            // The inflated layout holds more views than an error report uses: the dropdown,
            // send-from label, info texts and title/message group are hidden, while the
            // error-log/edit-access group and header are shown.
            rootView.findViewById<View>(R.id.dropdownIconTextView).visibility = View.GONE
            rootView.findViewById<View>(R.id.send_from_textview).visibility = View.GONE
            this.senderTextView = rootView.findViewById(R.id.sender_textview)
            this.includeErrorLogLayout = rootView.findViewById(R.id.include_errorlog_layout)
            this.errorLogsParentLayout = rootView.findViewById(R.id.error_logs_parent_layout)
            this.allowEditAccessLayout = rootView.findViewById(R.id.allow_editaccess_layout)
            this.includeErrorLogsSwitch = rootView.findViewById(R.id.include_errorlogs_switch)
            this.allowEditAccessSwitch = rootView.findViewById(R.id.allow_editaccess_switch)
            rootView.findViewById<View>(R.id.include_errorlog_layout)
            this.fileSelectLayout = rootView.findViewById(R.id.file_container_layout)
            this.appSelectionTextView = rootView.findViewById(R.id.app_selection_textview)
            this.errorSubmissionLayout = rootView.findViewById(R.id.error_submission_layout)
            this.errorSubmitButton = rootView.findViewById(R.id.error_submit_button)
            this.errorProgressbar = rootView.findViewById(R.id.progressbar)
            this.errorSuccessStatusTextView = rootView.findViewById(R.id.error_reported_textview)
            rootView.findViewById<View>(R.id.bottom_hidden_view)
            this.allowEditAccessTextView = rootView.findViewById(R.id.allow_editaccess_textview)
            this.editAccessDivider = rootView.findViewById(R.id.edit_access_divider)
            rootView.findViewById<View>(R.id.sender_comm_info_textview).visibility = View.GONE
            rootView.findViewById<View>(R.id.title_message_layout_group).visibility = View.GONE
            rootView.findViewById<View>(R.id.error_logs_and_edit_access_layout).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.headerLayout).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.allow_editaccess_info_textview).visibility = View.GONE
            rootView.findViewById<View>(R.id.switch_divide).visibility = View.GONE
            this.errorSubmissionLayout.visibility = View.VISIBLE
            // Hidden but still taking space until a submitStatus value sets its visibility.
            this.errorProgressbar.visibility = View.INVISIBLE
            rootView.findViewById<View>(R.id.sheet_layout)
                    .setBackgroundResource(R.drawable.bottom_sheet_dialog_round_corner)
            rootView.findViewById<View>(R.id.cancel_text_view)
                    .setOnClickListener { dismiss() }
            this.allowEditAccessTextView.text = getString(R.string.feedback_label_enableaccess)
            this.appSelectionTextView.setTextColor(rootView.resources.getColor(R.color.sixtyfour_percent_black))
            val start = ZCBaseUtil.dp2px(16, rootView.context)
            val top = ZCBaseUtil.dp2px(20, rootView.context)
            // setPaddingRelative exists from API 17 and treats start as the right side in
            // right-to-left layouts; older versions get plain left/right padding. Start and end
            // are equal here, so both paths give the same spacing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.errorLogsParentLayout.setPaddingRelative(start, top, start, top)
            } else {
                this.errorLogsParentLayout.setPadding(start, top, start, top)
            }
            this.errorProgressbar.setCustomColor(true)
            // -0x1 is 0xFFFFFFFF, opaque white as an ARGB color int.
            this.errorProgressbar.setProgressColor(-0x1)
            val background = this.errorSubmitButton.background
            if (background != null) {
                // mutate gives this button its own drawable state, so the color filter does not
                // tint other views that share the same drawable resource. SRC_IN keeps the
                // drawable's shape and fills it with the theme color.
                val buttonDrawable = background.mutate()
                if (buttonDrawable != null) {
                    // activity!! throws if the fragment is detached; onCreateView runs only while
                    // it is attached.
                    buttonDrawable.setColorFilter(ZCBaseUtil.getThemeColor(this.activity!!), PorterDuff.Mode.SRC_IN)
                    this.errorSubmitButton.background = buttonDrawable
                }
            }
            // Below Lollipop the error-log background is recolored to the theme color through its
            // GradientDrawable; from Lollipop on it stays as inflated. A drawable of another type
            // fails the cast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val errorLogsBg = rootView.findViewById<ImageView>(R.id.error_logs_bg)
                val drawable = errorLogsBg.drawable
                if (drawable != null) {
                    (drawable as GradientDrawable).setColor(ZCBaseUtil.getThemeColor(rootView.context))
                } else {
                    throw TypeCastException("null cannot be cast to non-null type android.graphics.drawable.GradientDrawable")
                }
            }
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this fragment gets the same instance as anything else in that
        // activity that asks for ReportErrorViewModel, including a recreated copy of this sheet.
        viewModel = ViewModelProviders.of(activity!!).get(ReportErrorViewModel::class.java)

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a new
        // view registers fresh ones without duplicates piling up.
        viewModel.userKnownUniqueIdLiveData.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(emailAddress: String?) {
                // Null or empty clears the sender line; any other value is set in bold inside the
                // string resource and parsed as HTML.
                if (emailAddress == null || emailAddress.isEmpty()) {
                    senderTextView.text = ""
                } else {
                    senderTextView.text = Html.fromHtml(getString(R.string.feedback_errorreporting_reportedby, "<strong>$emailAddress</strong>"))
                }
            }
        })

        viewModel.includeErrorLog.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(includeErrorLogs: Boolean) {
                // The visibility change waits 300 ms on a Handler for the current (main) thread,
                // while the switch below updates at once. Showing the file list also expands the
                // sheet.
                Handler().postDelayed({
                    fileSelectLayout.visibility = if (includeErrorLogs) {
                        val bottomSheet = (dialog as BottomSheetDialog?)
                                ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                        // A sheet dismissed before the delayed block runs has no dialog; the block
                        // then does nothing.
                        val behavior = BottomSheetBehavior.from(bottomSheet ?: return@postDelayed)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.peekHeight = 0
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }, 300)

                // The switch only mirrors the view model; the value changes through the layout
                // click handler below.
                includeErrorLogsSwitch.isChecked = includeErrorLogs
            }
        })

        viewModel.allowEditAccess.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(allowEditAccess: Boolean) {
                allowEditAccessSwitch.isChecked = allowEditAccess
            }
        })

        viewModel.hideEditAccessField.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(hide: Boolean) {
                // Hiding also resets allowEditAccess to false and editAccessApplication to null;
                // those writes reach their own observers, which uncheck the switch and hide the
                // divider.
                allowEditAccessLayout.visibility = if (hide) {
                    viewModel.allowEditAccess.value = false
                    viewModel.editAccessApplication.value = null
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        })

        viewModel.editAccessApplication.observe(viewLifecycleOwner, object : Observer<ZCApplication?> {
            override fun onChanged(application: ZCApplication?) {
                // A null application hides the layout and divider. A non-null one shows the
                // divider and the bold app name but leaves the layout's visibility to
                // hideEditAccessField.
                if (application == null) {
                    allowEditAccessSwitch.isChecked = false
                    allowEditAccessLayout.visibility = View.GONE
                    editAccessDivider.visibility = View.GONE
                } else {
                    editAccessDivider.visibility = View.VISIBLE
                    appSelectionTextView.text = Html.fromHtml(getString(R.string.feedback_label_enableeditaccess_info,
                            "<strong>${application.appName}</strong>"))
                }
            }
        })

        // Clicks only call the toggle methods; the views change when the new values come back
        // through the observers above.
        includeErrorLogLayout.setOnClickListener {
            viewModel.toggleIncludeErrorLog()
        }

        allowEditAccessLayout.setOnClickListener {
            viewModel.toggleAllowEditAccess()
        }

        errorSubmitButton.setOnClickListener {
            // context!! throws if the fragment is detached when the click arrives.
            viewModel.submitError(context!!)
        }

        viewModel.submitStatus.observe(viewLifecycleOwner, object : Observer<Int?> {
            // Null and any value other than 0 to 3 leave every view as it is.
            override fun onChanged(status: Int?) {
                if (status == 0) {
                    // Idle: show the submit button label
                    errorSubmitButton.visibility = View.VISIBLE
                    errorSuccessStatusTextView.visibility = View.GONE
                    errorProgressbar.visibility = View.GONE
                    errorSubmitButton.text = getString(R.string.ui_label_submit)
                } else if (status == 2) {
                    // Submitted successfully: notify and close the sheet after a short delay
                    errorSuccessStatusTextView.visibility = View.VISIBLE
                    // The status text keeps its current text, which is the success message unless
                    // a failure has recolored it less than 800 ms earlier.
                    errorProgressbar.visibility = View.GONE
                    errorSubmitButton.visibility = View.GONE
                    successCallback?.onSuccess()
                    // The 800 ms wait runs on the IO dispatcher, and dismiss switches back to Main
                    // because it touches the fragment manager.
                    CoroutineScope(Dispatchers.IO).launch {
                        delay(800)
                        withContext(Dispatchers.Main) {
                            dismiss()
                        }
                    }
                } else if (status == 3) {
                    // Submission failed: show the failure message, then reset the status
                    errorSuccessStatusTextView.visibility = View.VISIBLE
                    errorSuccessStatusTextView.text = getString(R.string.feedback_label_submitfailed)
                    errorSuccessStatusTextView.setTextColor(resources.getColor(R.color.errormessagecolor))
                    errorProgressbar.visibility = View.GONE
                    errorSubmitButton.visibility = View.GONE

                    Handler().postDelayed({
                        // Restores the success text and theme color so that a later status 2 shows
                        // the success message rather than the failure text.
                        errorSuccessStatusTextView.text = errorSuccessStatusTextView.context.getString(R.string.feedback_messsage_success)
                        errorSuccessStatusTextView.setTextColor(ZCBaseUtil.getThemeColor(errorSuccessStatusTextView.context))
                        // Status 0 makes errorSubmitButton visible again with its label.
                        viewModel.submitStatus.value = 0
                    }, 800)
                    // onFailure fires at once, before the 800 ms reset runs.
                    successCallback?.onFailure()
                } else if (status == 1) {
                    // Submitting: show the progress bar in place of the button label
                    errorSuccessStatusTextView.visibility = View.GONE
                    errorProgressbar.visibility = View.VISIBLE
                    // bringToFront draws the progress bar above its siblings, and the emptied
                    // label leaves only the bar on the button.
                    errorProgressbar.bringToFront()
                    errorSubmitButton.text = ""
                }
            }
        })

        // Observers are registered before init, so every value init posts reaches the views.
        // A sheet recreated by the system has no exception; the activity-scoped view model keeps
        // the values of the earlier init.
        if (::exception.isInitialized) {
            viewModel.init(exception, null, null, null)
        }
    }

    /**
     * Once shown, the Material bottom sheet frame is found by its design_bottom_sheet id and given
     * a callback. When the sheet is swiped to STATE_HIDDEN, dismiss removes the fragment too, not
     * only the sheet's view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
        return dialog
    }

    /**
     * Private builders used only by newInstance; returning this allows chaining.
     */
    private fun setException(exception: ZCException): ErrorReportingBottomSheetFragment {
        this.exception = exception
        return this
    }

    private fun setSuccessCallback(callback: TaskStatusCallback?): ErrorReportingBottomSheetFragment {
        this.successCallback = callback
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
