/*
 * Shows a bottom sheet for reporting an API error, where the user chooses whether to include error
 * logs and grant edit access before sending the report through a FeedbackViewModel shared with the
 * host activity. Callers hand over the exception, selected app, file and log callback through the
 * setters before the fragment is created. onCreateView binds and styles the views, then
 * onActivityCreated wires LiveData observers and click handlers and seeds the view model, whose
 * updates drive the UI. Sending disables the options and shows progress until submitStatus reports
 * back, which restores them and shows a toast.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment
import com.zoho.creator.ui.base.isDarkTheme
import com.zoho.creator.ui.base.isNightMode
import com.zoho.creator.ui.base.tintDrawable
import com.zoho.creator.ui.base.theme.findTheme

class FeedbackBottomSheetFragment2: ZCSecureBottomSheetDialogFragment() {

    private lateinit var viewModel: FeedbackViewModel
    private var selectedItem: AppDetails? = null
    private lateinit var senderTextView: TextView
    private lateinit var includeErrorLogLayout: ViewGroup
    private lateinit var errorLogsParentLayout: ViewGroup
    private lateinit var allowEditAccessTextView: TextView
    private lateinit var allowEditAccessLayout: ViewGroup
    private lateinit var appSelectionTextView: TextView
    private lateinit var fileContainerLayout: ViewGroup
    /**
     * Pushed into the view model when an app is selected; when null, the view model checks
     * database status instead.
     */
    private var selectedFile: ViewComponent? = null

    private lateinit var editAccessDivider: View

    private lateinit var includeErrorLogView: View

    private lateinit var errorSubmitButton: TextView
    private lateinit var errorSubmissionLayout: ViewGroup
    private lateinit var errorProgressbar: CustomProgressBar
    private lateinit var errorReportedTextView: TextView
    private lateinit var includeErrorLogsSwitch: SwitchCompat
    private lateinit var allowEditAccessSwitch: SwitchCompat
    private lateinit var bottomHiddenView: View

    /**
     * Must be set through setException before onActivityCreated, which reads it on every run;
     * otherwise reading this lateinit throws.
     */
    private lateinit var exception: ApiException

    /**
     * Passed on to LogDetailBottomSheet; stays null if updateReportLogsObject is never called.
     */
    private var reportLogs: AsyncCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style here, in onCreate, comes before onCreateDialog builds the dialog, so
        // the error-reporting bottom sheet theme is used.
        setStyle(STYLE_NORMAL, R.style.ErrorReportingBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast throws ClassCastException if the base class returns any other dialog type.
        val bottomSheetDialog = dialog as ExpandableBottomSheetDialog

        dialog.setOnShowListener(DialogInterface.OnShowListener {

            ZCBaseUtil.setBottomSheetAttrsAndDispatchShowEvent(
                bottomSheetDialog,
                view
            )
            // Runs 50 ms after the sheet is shown: it makes bottomHiddenView visible but with zero
            // height. If the view has no layout params yet, only its visibility changes.
            view?.postDelayed({
                bottomHiddenView.visibility = View.VISIBLE
                val lp = bottomHiddenView.layoutParams
                    ?: return@postDelayed
                lp.height = 0
                bottomHiddenView.layoutParams = lp
            }, 50)
        })

        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val creatingFragment = activity!!
        // Scoped to the activity, so this view model instance is shared with anything else that
        // asks the same provider for it.
        viewModel = ViewModelProvider(creatingFragment)[FeedbackViewModel::class.java]

        viewModel.senderName.observe(viewLifecycleOwner, Observer {
            senderTextView.text = it
        })

        // Only BACK_PRESS acts here, by dismissing the sheet; every other state is ignored.
        viewModel.networkState.observe(viewLifecycleOwner, Observer {
            if (it != NetworkState.LOADED) {
                /* Need to come for all non success states*/
                if (it == NetworkState.BACK_PRESS) {
                    dismiss()
                    return@Observer
                }
            }
        })

        viewModel.refreshAppInfo.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewModel.processAppInfo()
            }
        })

        // A report already recorded swaps the submit button for the reported text.
        viewModel.errorReported.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                showSubmittedLayout(false)
            }
        })

        // Null means no schema version 1 app was supplied, so the file area keeps its layout
        // state.
        viewModel.selectedApp.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                errorReportedTextView.visibility = View.GONE
                fileContainerLayout.visibility = View.VISIBLE
                // Schema version 1 apps show their application name, others the formatted link
                // name.
                if (it.schemaVersion == 1) {
                    appSelectionTextView.text = it.applicationName
                } else {
                    appSelectionTextView.text = it.formattedApplicationLinkName
                }
                // For owners the edit access row is hidden and the view model adds the owner
                // itself.
                if (it.isUserOwner()) {
                    allowEditAccessLayout.visibility = View.GONE
                    viewModel.addAppOwnerInEditAccess()
                } else {
                    allowEditAccessLayout.visibility = View.VISIBLE
                }

                if (selectedFile != null) {
                    viewModel.setSelectedFile(selectedFile)
                } else {
                    viewModel.processDatabaseStatus()
                }
            }

        })

        includeErrorLogLayout.setOnClickListener(View.OnClickListener {
            showLogDetails()
        })

        // Tapping anywhere on the row flips the switch.
        allowEditAccessLayout.setOnClickListener(View.OnClickListener {
            if(allowEditAccessSwitch.isChecked) {
                allowEditAccessSwitch.isChecked = false
            }else{
                allowEditAccessSwitch.isChecked = true
            }
        })

        // Locks the options and swaps the button for the progress bar before sending; the
        // submitStatus observer reverts both.
        errorSubmitButton.setOnClickListener(View.OnClickListener {
            DashboardManagerViewUtils.hideKeyboard(requireContext(),view)
            disableOptions(true)
            showProgress(true)
            val appName =  viewModel.selectedApp.value?.formattedApplicationLinkName
            val formLinkName = viewModel.networkState.value
            val dbInfo = CreatorUtils.getErrorAppInfoForKey(
                appName,
                formLinkName,
                exception.requestUrl
            )
            // Sends the exception together with the two switch states as they are at tap time.
            viewModel.sendErrorToServer(
                exception,
                dbInfo,
                includeErrorLogsSwitch.isChecked,
                allowEditAccessSwitch.isChecked
            )
        })

        // Every status, success or not, hides progress, shows the submit button again and
        // re-enables the options, so the user can retry. Only SUCCESS also logs the analytics
        // event.
        viewModel.submitStatus.observe(viewLifecycleOwner, Observer {
            showProgress(false)
            showSubmittedLayout(true)
            disableOptions(false)
            if(it == StatusCodes.SUCCESS){
                Toast.makeText(
                    context,
                    getString(R.string.feedback_bottomsheet_successmessage),
                    Toast.LENGTH_SHORT
                ).show()

                ZCBaseUtil.submitErrorSuccessAnalyticsData(getString(R.string.analyticsevent_produserfeedback))
                return@Observer
            }
            Toast.makeText(
                context,
                getString(R.string.actionerror_somethingwentwrong_try_later),
                Toast.LENGTH_SHORT
            ).show()

        })

        // Local copies of the fragment's fields, read once before the view model is seeded.
        val exception = exception
        val app = selectedItem
        val file = selectedFile
        viewModel.apply {
            val requestConfig = CreatorApiClient.requestConfig
            senderName.value = UserSession.current?.getDisplayName()
            // Only a schema version 1 app is preselected; any other app, or none, clears the
            // selection.
            if (app != null && app.schemaVersion == 1) {
                selectedApp.value = app
            } else {
                selectedApp.value = null
            }
            val offlineService = CreatorOfflineManager.offlineService
            selectedFile = file
            val errorInfo = exception.errorInfo
            // Falls back from the exception's error info to the request config's text, then to an
            // empty string.
            val errorMessage = errorInfo?.toSupportString(false)
                ?: (requestConfig?.toSupportString(false) ?: "")
            // With no request URL the log details are empty. Otherwise the URL comes before the
            // device details and again after the error message.
            logDetails = exception.requestUrl?.let {
                "\n\n------- Log Details -------\n$it\n\n${CreatorOfflineManager.getDeviceDetails(getApplication())}\n\n$errorMessage\n\n$it"
            } ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(R.layout.feedback_fragment, container, false)
        // Primary theme colour, reused for the file icon and for the light-mode log background.
        val appTheme = requireActivity().findTheme()
        val textColor = appTheme.colorPrimary
        view?.apply {
            findViewById<View>(R.id.dropdownIconTextView).visibility = View.GONE
            findViewById<View>(R.id.send_from_textview).visibility = View.GONE
            senderTextView = findViewById(R.id.sender_textview)
            includeErrorLogLayout = findViewById(R.id.include_errorlog_layout)
            errorLogsParentLayout = findViewById(R.id.error_logs_parent_layout)
            allowEditAccessLayout = findViewById(R.id.allow_editaccess_layout)
            includeErrorLogsSwitch = findViewById(R.id.include_errorlogs_switch)
            allowEditAccessSwitch = findViewById(R.id.allow_editaccess_switch)
            // Same view id as includeErrorLogLayout, so disableOptions disables the row that opens
            // the log details.
            includeErrorLogView = findViewById(R.id.include_errorlog_layout)
            fileContainerLayout = findViewById(R.id.file_container_layout)
            appSelectionTextView = findViewById(R.id.app_selection_textview)
            errorSubmissionLayout = findViewById(R.id.error_submission_layout)
            errorSubmitButton = findViewById(R.id.error_submit_button)
            errorProgressbar = findViewById(R.id.progressbar)
            errorReportedTextView = findViewById(R.id.error_reported_textview)
            bottomHiddenView = findViewById(R.id.bottom_hidden_view)
            allowEditAccessTextView = findViewById(R.id.allow_editaccess_textview)
            editAccessDivider = findViewById(R.id.edit_access_divider)
            val fileIcon = findViewById<ZCCustomTextView>(R.id.file_icon)
            val fileNameTextView = findViewById<ZCCustomTextView>(R.id.file_name)
            val fileDescriptionTextView = findViewById<ZCCustomTextView>(R.id.file_description)
            findViewById<View>(R.id.sender_comm_info_textview).visibility = View.GONE
            findViewById<View>(R.id.title_message_layout_group).visibility = View.GONE
            findViewById<View>(R.id.error_logs_and_edit_access_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.headerLayout).visibility = View.VISIBLE
            findViewById<View>(R.id.allow_editaccess_info_textview).visibility = View.GONE
            findViewById<View>(R.id.select_application_down_arrow).visibility = View.GONE
            errorSubmissionLayout.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the progress bar's space, so swapping it with the
            // button does not shift the layout.
            errorProgressbar.visibility = View.INVISIBLE
            findViewById<View>(R.id.sheet_layout).setBackgroundResource(R.drawable.bottom_sheet_dialog_round_corner)
            findViewById<View>(R.id.cancel_text_view).setOnClickListener { dismiss() }
            allowEditAccessTextView.text =
                getString(R.string.feedback_label_enableaccess)
            appSelectionTextView.setTextColor(
                requireActivity().getColor(
                    R.color.dashboard_settings_feedback_screen_error_layout_app_selection_text_color
                )
            )
            // 16 dp horizontal and 20 dp vertical padding, converted to pixels for the current
            // density.
            val pxInt = ZCBaseUtil.dpToPxInt(context,16)
            val pyInt = ZCBaseUtil.dpToPxInt(context,20)
            errorLogsParentLayout.setPaddingRelative(pxInt, pyInt, pxInt, pyInt)
            errorProgressbar.setCustomColor(true)
            errorProgressbar.setProgressColor(Color.WHITE)
            val background: Drawable? = errorSubmitButton.background
            // mutate keeps the colour filter from reaching other views that share the same
            // drawable resource.
            background?.mutate()?.apply {
                setColorFilter(
                    ZCBaseUtil.getThemeColor(activity!!),
                    PorterDuff.Mode.SRC_IN
                )
                errorSubmitButton.background = this
            }
            fileIcon.setTextColor(textColor)
            val bgView = findViewById<ImageView>(R.id.error_logs_bg)
            val drawable =
                (requireContext().getDrawable(R.drawable.round_corner_errorlogs)!!.mutate()) as GradientDrawable
            // Dark theme fills and strokes with the dark mode black and switches the file texts to
            // 87 percent white; light theme uses the primary colour for both.
            if (requireContext().isDarkTheme) {
                drawable.setColor(
                    requireContext()
                        .getColor(R.color.dark_mode_black_color_code)
                )
                drawable.setStroke(
                    ZCBaseUtil.dpToPx(0.5f, requireContext()),
                    requireContext().getColor(R.color.dark_mode_black_color_code)
                )
                fileNameTextView.setTextColor(requireContext().getColor(R.color.eightyseven_percent_white))
                fileDescriptionTextView.setTextColor(requireContext().getColor(R.color.eightyseven_percent_white))
            } else {
                drawable.setColor(textColor)
                drawable.setStroke(ZCBaseUtil.dpToPx(0.5f, requireContext()), textColor)
            }
            // The tint is applied after the fill and stroke colours, in both themes.
            tintDrawable(
                requireContext(),
                drawable,
                R.color.sixteen_percent_white
            );
            bgView.background = drawable
            // Night mode uses a stronger alpha, 0.2, than the 0.08 used otherwise.
            if (requireContext().isNightMode) {
                bgView.alpha = 0.2f
            } else bgView.alpha = 0.08f
        }
        return view
    }

    private fun showProgress(show: Boolean) {
        // The button and the progress bar always take opposite visibility.
        errorSubmitButton.visibility = if (show) View.INVISIBLE else View.VISIBLE
        errorProgressbar.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    private fun disableOptions(disable:Boolean){
        includeErrorLogsSwitch.isEnabled = !disable
        allowEditAccessSwitch.isEnabled = !disable
        includeErrorLogView.isEnabled = !disable
        allowEditAccessLayout.isEnabled = !disable
    }

    /**
     * Three states: null hides both the button and the reported text, true shows only the button,
     * false shows only the reported text.
     */
    private fun showSubmittedLayout(showSubmit:Boolean?){
        if(showSubmit == null) {
            errorReportedTextView.visibility = View.GONE
            errorSubmitButton.visibility = View.GONE
        }else if(showSubmit){
            errorReportedTextView.visibility = View.GONE
            errorSubmitButton.visibility = View.VISIBLE
        }else{
            errorReportedTextView.visibility = View.VISIBLE
            errorSubmitButton.visibility = View.GONE
        }
    }

    private fun showLogDetails() {
        // Does nothing when no selected item was given. reportLogs may be null, and 10 dp and 4 dp
        // are passed as pixels.
        selectedItem?.let {
            val logDetailBottomSheet = LogDetailBottomSheet(
                it,
                reportLogs,
                ZCBaseUtil.dpToPxInt(requireContext(), 10),
                ZCBaseUtil.dpToPxInt(requireContext(), 4)
            )
            logDetailBottomSheet.show(childFragmentManager)
        }
    }

    /**
     * These setters only store values; they take effect when onActivityCreated seeds the view
     * model, so they must be called before it runs.
     */
    fun updateReportLogsObject(reportLogs: AsyncCallback) {
        this.reportLogs = reportLogs
    }

    fun updateViewComponentObject(selectedFile: ViewComponent?) {
        this.selectedFile = selectedFile

    }

    fun setException(exception: ApiException) {
        this.exception = exception
    }
    fun setSelectedItem(selectedItem: AppDetails?) {
        this.selectedItem = selectedItem
    }
}
