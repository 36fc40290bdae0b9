/*
 * Builds the feedback form screen. onCreateView finds and styles the views, and onActivityCreated
 * binds them to a FeedbackViewModel scoped to the host activity. Listeners write user input into
 * the model, and LiveData observers redraw sections, labels and switch states from it. The send
 * menu item checks the title, the message and, on a sign-in error, the email before asking the
 * model to send. The submitStatus observer then shows a loader dialog, a success tick that
 * finishes the activity after two seconds, or a failure alert. onCreateView must run before
 * onActivityCreated, because the listeners and observers use the lateinit views it assigns.
 */
package com.zoho.creator.a.feedback

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.a.R
import com.zoho.creator.a.SelectFeedbackApplicationFragment
import com.zoho.creator.a.zcmodelsession.DashboardContainerFragment
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Lives in the dashboard container, but getFragmentView returns null and reloadComponent does
 * nothing, so all of its content comes from onCreateView.
 */
class FeedbackFragment : DashboardContainerFragment() {
    /**
     * Assigned in onCreate by casting the host activity, so the cast throws if the host is not a
     * ZCBaseActivity.
     */
    private lateinit var mActivity: ZCBaseActivity
    /**
     * Assigned in onActivityCreated through the activity-scoped provider, so any caller that asks
     * the same provider with the same activity gets this same instance.
     */
    private lateinit var viewModel: FeedbackViewModel

    private lateinit var senderTextView: TextView
    private lateinit var sendFromTextView: TextView
    private lateinit var senderTextLayout: ViewGroup
    private lateinit var sendFromLayout: ViewGroup
    private lateinit var senderInfoTextView: TextView
    private lateinit var errorLogsAndEditAccessLayout: ViewGroup
    private lateinit var fileSelectLayout: ViewGroup
    private lateinit var allowEditAccessLayout: ViewGroup
    private lateinit var editAccessSwitchLayout: ViewGroup
    private lateinit var editAccessAppSelectionLayout: ViewGroup
    private lateinit var selectedAppTextView: TextView
    private lateinit var sendErrorLogsLayout: View
    private lateinit var emailLayout: ViewGroup
    private lateinit var editAccessDivider: View
    private lateinit var feedbackTypeLayout: TabLayout
    private lateinit var criticalityLayout: ViewGroup
    private lateinit var attachmentLayout: ViewGroup
    private lateinit var attachmentHeaderLayout: ViewGroup
    private lateinit var criticalityTextView: TextView
    private lateinit var attachmentTextView: TextView
    private lateinit var attachmentIconView: ImageView
    private lateinit var attachmentRecyclerView: RecyclerView
    private lateinit var includeErrorLogLayout: ViewGroup
    private lateinit var includeErrorLogsSwitch: SwitchCompat
    private lateinit var allowEditAccessSwitch: SwitchCompat
    private lateinit var titleEditText: EditText
    private lateinit var messageEditText: EditText
    private lateinit var emailEditText: EditText

    /**
     * Read from the IS_DASHBOARD_THEME intent extra in onCreateView, and keeps its current value
     * when there is no activity or no extra.
     */
    private var isDashboardTheme = true
    /**
     * Holds the loader dialog created for submit status 1, so that statuses 2 and 3 can update or
     * dismiss it; onDestroyView dismisses it and clears it.
     */
    private var feedbackDialog: AlertDialog? = null

    companion object {
        fun newInstance(): FeedbackFragment {
            return FeedbackFragment()
        }
    }

    /**
     * Registered as a field initializer, during construction, because activity-result launchers
     * must be registered before the fragment is started; a cancelled pick delivers an empty list,
     * which still goes through validation.
     */
    private val imagePickerResultLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uris ->
        validateImagePickerResultAndUpdateUi(uris)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored once here so every later callback can use ZCBaseActivity members without
        // repeating the cast.
        mActivity = requireActivity() as ZCBaseActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.feedback_fragment, container, false)

        // The safe-call chain falls back to the current value when the fragment has no activity or
        // the extra is absent.
        isDashboardTheme = activity?.intent?.getBooleanExtra("IS_DASHBOARD_THEME", isDashboardTheme) ?: isDashboardTheme

        // Without this flag the done menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)

        // Looks up the same id that is stored again in sendFromTextView below, whose text the type
        // observer switches between the issue and feedback labels.
        val sendFromHeaderTextView: TextView = rootView.findViewById(R.id.send_from_textview)
        sendFromHeaderTextView.visibility = View.VISIBLE

        senderTextView = rootView.findViewById(R.id.sender_textview)
        sendFromTextView = rootView.findViewById(R.id.send_from_textview)
        senderTextLayout = rootView.findViewById(R.id.feedback_email_select_layout)
        sendFromLayout = rootView.findViewById(R.id.send_feedback_from_layout)
        senderInfoTextView = rootView.findViewById(R.id.sender_comm_info_textview)
        errorLogsAndEditAccessLayout = rootView.findViewById(R.id.error_logs_and_edit_access_layout)
        includeErrorLogLayout = rootView.findViewById(R.id.include_errorlog_layout)
        fileSelectLayout = rootView.findViewById(R.id.file_container_layout)
        allowEditAccessLayout = rootView.findViewById(R.id.allow_editaccess_layout)
        editAccessSwitchLayout = rootView.findViewById(R.id.edit_access_switch_layout)
        editAccessAppSelectionLayout = rootView.findViewById(R.id.edit_access_app_selection_layout)
        selectedAppTextView = rootView.findViewById(R.id.app_selection_textview)
        sendErrorLogsLayout = rootView.findViewById(R.id.include_errorlog_layout)
        emailLayout = rootView.findViewById(R.id.email_layout)
        editAccessDivider = rootView.findViewById(R.id.edit_access_divider)
        feedbackTypeLayout = rootView.findViewById(R.id.feedback_type_layout)
        criticalityLayout = rootView.findViewById(R.id.criticality_layout)
        attachmentLayout = rootView.findViewById(R.id.attachment_layout)
        attachmentHeaderLayout = rootView.findViewById(R.id.attachment_header_layout)
        criticalityTextView = rootView.findViewById(R.id.criticality_textview)
        attachmentTextView = rootView.findViewById(R.id.attachment_textview)
        attachmentIconView = rootView.findViewById(R.id.attachment_icon_view)
        attachmentRecyclerView = rootView.findViewById(R.id.attachments_recyclerview)

        val fileIcon: ZCCustomTextView = rootView.findViewById(R.id.file_icon)
        val fileNameTextView: ZCCustomTextView = rootView.findViewById(R.id.file_name)
        val fileDescriptionTextView: ZCCustomTextView = rootView.findViewById(R.id.file_description)
        includeErrorLogsSwitch = rootView.findViewById(R.id.include_errorlogs_switch)
        allowEditAccessSwitch = rootView.findViewById(R.id.allow_editaccess_switch)
        titleEditText = rootView.findViewById(R.id.title_edittext)
        messageEditText = rootView.findViewById(R.id.message_edittext)
        emailEditText = rootView.findViewById(R.id.email_edittext)

        // Both start hidden: the sendFrom observer reveals the first for a non-anonymous sender,
        // and the includeErrorLog observer reveals the file row.
        errorLogsAndEditAccessLayout.visibility = View.GONE
        fileSelectLayout.visibility = View.GONE

        val titleMessageGroup: ViewGroup = rootView.findViewById(R.id.title_message_layout_group)
        titleMessageGroup.visibility = View.VISIBLE

        val allowEditAccessTextView = rootView.findViewById<TextView>(R.id.allow_editaccess_textview)
        allowEditAccessTextView.setText(R.string.form_feedback_alloweditaccess)

        val editAccessInfoTextView = rootView.findViewById<TextView>(R.id.allow_editaccess_info_textview)
        editAccessInfoTextView.setText(R.string.form_feedback_editaccessinfo)

        // The theme colour tints the file icon, the light-mode log background, the tab indicator
        // and the enabled attachment icon.
        val appThemeColor = ZCBaseUtil.getThemeColor(mActivity)
        fileIcon.setTextColor(appThemeColor)

        val errorLogsBackgroundView: ImageView = rootView.findViewById(R.id.error_logs_bg)
        // mutate gives this view its own drawable state, so the colour and stroke changes below do
        // not alter other users of the same resource; the !! throws if the resource cannot be
        // loaded.
        val errorLogsBackgroundDrawable = (ContextCompat.getDrawable(mActivity, R.drawable.round_corner_errorlogs)!!.mutate() as GradientDrawable)
        // In dark theme the fill and 0.5 dp stroke are a dark colour and the file labels turn
        // near-white; otherwise fill and stroke use the theme colour.
        if (ZCBaseUtilKt.isDarkTheme(requireContext())) {
            errorLogsBackgroundDrawable.setColor(ContextCompat.getColor(mActivity, R.color.dark_mode_black_color_code))
            val strokeWidth = ZCBaseUtil.dp2px(0.5f, mActivity)
            errorLogsBackgroundDrawable.setStroke(strokeWidth, ContextCompat.getColor(mActivity, R.color.dark_mode_black_color_code))
            fileNameTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.eightyseven_percent_white))
            fileDescriptionTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.eightyseven_percent_white))
        } else {
            errorLogsBackgroundDrawable.setColor(appThemeColor)
            errorLogsBackgroundDrawable.setStroke(ZCBaseUtil.dp2px(0.5f, mActivity), appThemeColor)
        }
        if (ZCBaseUtilKt.isDarkTheme(mActivity)) {
            ZCBaseUtilKt.tintDrawable(mActivity, errorLogsBackgroundDrawable, R.color.sixteen_percent_white)
        }

        errorLogsBackgroundView.setBackground(errorLogsBackgroundDrawable)
        // Low alpha keeps the background a faint wash behind the file row: 0.2 in dark theme, 0.08
        // in light theme.
        if (ZCBaseUtilKt.isDarkTheme(requireContext())) {
            errorLogsBackgroundView.setAlpha(0.2f)
        } else {
            errorLogsBackgroundView.setAlpha(0.08f)
        }

        feedbackTypeLayout.setSelectedTabIndicatorColor(appThemeColor)

        // ColorStateList takes the first matching state set, so an enabled icon gets the theme
        // colour and the empty set catches every other case, i.e. the disabled grey.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf()
        )

        val colors = intArrayOf(
            appThemeColor,
            ContextCompat.getColor(mActivity, R.color.dashboard_settings_feedback_screen_disabled_icon_color)
        )

        attachmentIconView.imageTintList = ColorStateList(states, colors)

        return rootView
    }

    override fun getFragmentView(): View? {
        return null
    }

    /**
     * Assumes the done item is the first item of the inflated menu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.done, menu)

        val doneMenuItem = menu.getItem(0)
        // A null colour string becomes "", so only a string beginning with "#" is parsed. For
        // example, "#FFFFFF" gives white, while null or a non-hex value falls back to
        // getTitleBarTextColorValue.
        val menuIconColorStr = ZCTheme.getTitleBarTextColorHex(requireContext()) ?: ""
        val menuIconColor = if (menuIconColorStr.startsWith("#")) {
            Color.parseColor(menuIconColorStr)
        } else {
            ZCTheme.getTitleBarTextColorValue(requireActivity(), null)
        }
        // Replaces the item's icon with a FontIconDrawable built from the send icon string and the
        // chosen colour.
        doneMenuItem.icon = FontIconDrawable(activity, getString(R.string.icon_send), 22, menuIconColor)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Forces the send item visible every time the menu is prepared.
        menu.findItem(R.id.action_done).isVisible = true

        super.onPrepareOptionsMenu(menu)
    }

    override fun reloadComponent() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                // Hides the keyboard before any alert appears; a new View stands in when nothing
                // has focus, so there is always a view to read a window token from.
                val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = mActivity.currentFocus?:View(activity)
                imm.hideSoftInputFromWindow(view.windowToken, 0)

                // Only when the model reports a sign-in error is the typed email validated, and a
                // bad email returns before the title and message checks run.
                if (viewModel.isSignInError()) {
                    val isValidEmailFormat = viewModel.isValidEmail()
                    if (!isValidEmailFormat) {
                        val message = getString(R.string.form_buttonclick_message_enteravalidemail)
                        ZCBaseUtil.showSingleButtonAlert(requireActivity(), message, "")
                        return true
                    }
                }

                val title = viewModel.title
                val message = viewModel.message
                // isBlank treats whitespace-only text as empty, so a title of "  " with an empty
                // message takes the combined-message branch; every path returns true for this
                // item.
                if (title.isBlank() && message.isBlank()) {
                    val dialogMessage = getString(R.string.form_buttonclick_message_enteravalidtitleandmessage)
                    ZCBaseUtil.showSingleButtonAlert(requireActivity(), dialogMessage, "")
                } else if (title.isBlank()) {
                    val dialogMessage = getString(R.string.form_buttonclick_message_enteravalidtitle)
                    ZCBaseUtil.showSingleButtonAlert(requireActivity(), dialogMessage, "")
                } else if (message.isBlank()) {
                    val dialogMessage = getString(R.string.form_buttonclick_message_enteravalidmessage)
                    ZCBaseUtil.showSingleButtonAlert(requireActivity(), dialogMessage, "")
                } else {
                    // The outcome arrives later through submitStatus, which drives the dialog
                    // handling at the end of onActivityCreated.
                    viewModel.sendFeedback(mActivity)
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is obtained here, before any listener or observer below touches it.
        viewModel = ViewModelProviders.of(mActivity)[FeedbackViewModel::class.java]

        // Group 0 holds the single anonymous entry and group 1 holds each email address and the
        // mobile number. A tap passes groupId == 0 as the anonymous flag and the item title as the
        // sender, so picking an address calls setSendFrom(false, thatAddress).
        senderTextLayout.setOnClickListener { view: View ->
            val currentUser = ZOHOCreator.getCurrentUser()
            // The menu is null when the fragment has no context, and every later call is
            // null-safe, so nothing is shown then.
            val menu = context?.let { PopupMenu(it, view) }
            menu?.menu?.add(0, 0, 0, R.string.feedback_label_anonymous)
            val emailAddresses = currentUser?.emailAddresses.orEmpty()
            for (emailAddress in emailAddresses) {
                menu?.menu?.add(1, 0, 0, emailAddress)
            }
            currentUser?.mobileNumber?.let {
                // An empty mobile number adds no menu entry.
                if (it.isNotEmpty()) {
                    menu?.menu?.add(1, 0, 0, currentUser.mobileNumber)
                }
            }
            menu?.setOnMenuItemClickListener {
                viewModel.setSendFrom(it.groupId == 0, it.title.toString())
                true
            }

            menu?.show()
        }

        attachmentLayout.visibility = if (viewModel.isAttachmentsSupported()) View.VISIBLE else View.GONE

        feedbackTypeLayout.visibility = View.VISIBLE

        // Tab position 0 selects an issue report and position 1 selects user feedback; other
        // positions and reselection change nothing.
        feedbackTypeLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (it.position == 0) {
                        viewModel.updateFeedbackType(FeedbackType.ISSUE_REPORT)
                    } else if (it.position == 1) {
                        viewModel.updateFeedbackType(FeedbackType.USER_FEEDBACK)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        // All four items share group and id 0, so only their order value (0 to 3) tells them apart
        // when mapping to IssueCriticality; an unknown order returns false and sets nothing.
        criticalityLayout.setOnClickListener {
            val menu = PopupMenu(mActivity, criticalityTextView)
            menu.menu.add(0, 0, 0, R.string.feedback_label_criticality_none)
            menu.menu.add(0, 0, 1, R.string.feedback_label_criticality_fyi)
            menu.menu.add(0, 0, 2, R.string.feedback_label_criticality_nothingurgent)
            menu.menu.add(0, 0, 3, R.string.feedback_label_criticality_emergency)

            menu.setOnMenuItemClickListener {
                val issueCriticality = when (it.order) {
                    0 -> IssueCriticality.NONE
                    1 -> IssueCriticality.JUST_FYI
                    2 -> IssueCriticality.NOTHING_URGENT
                    3 -> IssueCriticality.EMERGENCY
                    else -> return@setOnMenuItemClickListener false
                }

                viewModel.updateIssueCriticality(issueCriticality)
                true
            }
            menu.show()
        }

        // The picker is limited to images; its result is handled by
        // validateImagePickerResultAndUpdateUi through the launcher field.
        attachmentHeaderLayout.setOnClickListener {
            imagePickerResultLauncher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
        }

        // An anonymous sender hides the error-log and edit-access section and the sender info
        // line.
        viewModel.sendFrom.observe(viewLifecycleOwner) { sendFrom ->
            senderTextView.text = sendFrom
            val isAnonymous = viewModel.isAnonymous()
            errorLogsAndEditAccessLayout.visibility = if (isAnonymous) View.GONE else View.VISIBLE
            senderInfoTextView.visibility = if (viewModel.isAnonymous()) View.GONE else View.VISIBLE
        }

        viewModel.hideSendFromLayout.observe(viewLifecycleOwner) { isGone ->
            sendFromLayout.visibility = if (isGone) View.GONE else View.VISIBLE
        }

        viewModel.showEmailField.observe(viewLifecycleOwner) { isVisible ->
            emailLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        // The switch only mirrors the model here, and the model is changed by the row click
        // listener below; the keyboard is hidden because the file row appears or disappears
        // beneath it.
        viewModel.includeErrorLog.observe(viewLifecycleOwner) { isIncluded ->
            val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE ) as InputMethodManager
            val view = mActivity.currentFocus?:View(activity)
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            fileSelectLayout.visibility = if (isIncluded) View.VISIBLE else View.GONE
            includeErrorLogsSwitch.isChecked = isIncluded
        }

        // When the option is hidden, edit access is turned off and the chosen app is cleared;
        // setting null also fires the editAccessApplication observer, which disallows access
        // again.
        viewModel.hideEditAccessField.observe(viewLifecycleOwner) { hidePackageUpdateOption ->
            if (hidePackageUpdateOption) {
                viewModel.setEditAccessAllowed(false)
                viewModel.editAccessApplication.value = null
            }
            allowEditAccessLayout.visibility = if (hidePackageUpdateOption) View.GONE else View.VISIBLE
            editAccessDivider.visibility = allowEditAccessLayout.visibility
        }

        // Forcing includeErrorLog to false makes its observer hide the file row and uncheck the
        // switch.
        viewModel.hideErrorLogsField.observe(viewLifecycleOwner) { hide ->
            if (hide) {
                viewModel.includeErrorLog.value = false
            }
            sendErrorLogsLayout.visibility = if (hide) View.GONE else View.VISIBLE
        }

        // The application selection row is visible only while edit access is allowed, and the
        // switch state follows the same flag.
        viewModel.allowEditAccess.observe(viewLifecycleOwner) { allowEditAccess ->
            if (allowEditAccess) {
                allowEditAccessSwitch.isChecked = true
                editAccessAppSelectionLayout.visibility = View.VISIBLE
            } else {
                editAccessAppSelectionLayout.visibility = View.GONE
                allowEditAccessSwitch.isChecked = false
            }
        }

        // Whenever an application is set on the model, edit access is switched on; a null
        // application restores the placeholder text and switches it off.
        viewModel.editAccessApplication.observe(viewLifecycleOwner) { zcApp ->
            if (zcApp == null) {
                selectedAppTextView.text = getString(R.string.feedback_label_selectapp)
                viewModel.setEditAccessAllowed(false)
            } else {
                selectedAppTextView.text = zcApp.appName
                viewModel.setEditAccessAllowed(true)
            }
        }

        // Only the issue-report branch shows criticality. It reveals the sender info line only
        // when hideSendFromLayout is exactly false, so a null value leaves the line as it was.
        viewModel.type.observe(viewLifecycleOwner) { type ->
            if (type == FeedbackType.ISSUE_REPORT) {
                senderInfoTextView.setText(R.string.feedback_query_emailaddressprompt)
                sendFromTextView.setText(R.string.feedback_label_reportissuefrom)
                criticalityLayout.visibility = View.VISIBLE
                if (viewModel.hideSendFromLayout.value == false) {
                    senderInfoTextView.visibility = View.VISIBLE
                }
            } else {
                senderInfoTextView.setText(R.string.feedback_emailaddressprompt)
                sendFromTextView.setText(R.string.feedback_label_sendfrom)
                criticalityLayout.visibility = View.GONE
            }
        }

        viewModel.senderSwitchSupported.observe(viewLifecycleOwner) {
            // A disabled view does not perform clicks, so this stops the sender popup from
            // opening.
            senderTextLayout.isEnabled = it
        }

        // A null criticality clears the label; the when over the enum needs no else because it
        // covers every value shown.
        viewModel.issueCriticality.observe(viewLifecycleOwner) { criticality ->
            if (criticality == null) {
                criticalityTextView.text = ""
                return@observe
            }

            val criticalityText = when(criticality) {
                IssueCriticality.NONE -> mActivity.getString(R.string.feedback_label_criticality_none)
                IssueCriticality.JUST_FYI -> mActivity.getString(R.string.feedback_label_criticality_fyi)
                IssueCriticality.NOTHING_URGENT -> mActivity.getString(R.string.feedback_label_criticality_nothingurgent)
                IssueCriticality.EMERGENCY -> mActivity.getString(R.string.feedback_label_criticality_emergency)
            }

            criticalityTextView.text = criticalityText
        }

        // The limit is five attachments: the header that opens the picker is disabled at five, and
        // the label reads, for example, "(3/5)" after the attachments string. The adapter is
        // created lazily on the first non-empty list, and a null or empty list hides the list
        // view.
        viewModel.attachments.observe(viewLifecycleOwner) { attachmentList ->
            val attachmentsCount = attachmentList?.size?:0
            attachmentHeaderLayout.isEnabled = attachmentsCount < 5
            attachmentTextView.text = "${mActivity.getString(R.string.feedback_label_attachments)} ($attachmentsCount/5)"

            if (attachmentsCount > 0) {
                if (attachmentRecyclerView.adapter == null) {
                    prepareAttachmentRecyclerView()
                }

                val attachmentsAdapter = attachmentRecyclerView.adapter as AttachmentsAdapter
                attachmentsAdapter.setAttachments(attachmentList!!)
                attachmentRecyclerView.visibility = View.VISIBLE
            } else {
                attachmentRecyclerView.visibility = View.GONE
            }
        }

        includeErrorLogLayout.setOnClickListener {
            viewModel.toggleIncludeErrorLog()
        }

        // A tap while access is enabled turns it off at once; turning it on always goes through
        // the consent dialog first.
        editAccessSwitchLayout.setOnClickListener {
            if (viewModel.isEditAccessEnabled()) {
                viewModel.setEditAccessAllowed(false)
                return@setOnClickListener
            }

            showEditAccessConsentAndShowApplicationListIfRequired()
        }

        // Wraps the row's existing background in a ripple so taps give feedback without losing the
        // original look.
        editAccessAppSelectionLayout.background = ZCBaseUtil.createDefaultRipple(mActivity, editAccessAppSelectionLayout.background)
        editAccessAppSelectionLayout.setOnClickListener {
            showEditAccessApplicationChooserScreen()
        }

        viewModel.disableTitleField.observe(viewLifecycleOwner) { disableTitleField ->
            titleEditText.isEnabled = !disableTitleField
        }

        // Runs after every observer above is attached, and passes an attachment helper bound to
        // the activity.
        viewModel.init(mActivity, AttachmentHelperImpl(mActivity))

        // The title is prefilled before its watcher is attached, so this setText does not write
        // back into the model.
        titleEditText.setText(viewModel.title)
        titleEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

            }

            // Copies the full text into the model on every change; null or empty text is stored as
            // "".
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                if (charSequence.isNullOrEmpty()) {
                    viewModel.title = ""
                    return
                }
                viewModel.title = charSequence.toString()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

            }

            // Same rule as the title watcher: every change overwrites the model's message, with
            // empty text stored as "".
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                if (charSequence.isNullOrEmpty()) {
                    viewModel.message = ""
                    return
                }
                viewModel.message = charSequence.toString()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {

            }

            // Same rule for the email, which the send action validates only on a sign-in error.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                if (charSequence.isNullOrEmpty()) {
                    viewModel.email = ""
                    return
                }
                viewModel.email = charSequence.toString()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        // Submit status: 1 = submitting, 2 = submitted, 3 = failed, 0 = reset
        viewModel.submitStatus.observe(viewLifecycleOwner) { submitStatus ->
            when(submitStatus) {
                // Shows a loader that cannot be cancelled by back or outside taps. Its window gets
                // a transparent background so only the inflated layout is drawn, and a 300 dp
                // width with wrap-content height.
                1 -> {
                    val builder = AlertDialog.Builder(context)
                    val dialogView = LayoutInflater.from(mActivity).inflate(R.layout.layout_feedback_loader, null)
                    val messageTextView = dialogView.findViewById<TextView>(R.id.message_textview)
                    messageTextView.text = mActivity.getString(R.string.form_label_submitting)
                    builder.setView(dialogView)

                    val dialog = builder.show()
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)

                    val window = dialog.window
                    window?.apply {
                        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val layoutParams = WindowManager.LayoutParams()
                        layoutParams.copyFrom(window.attributes)
                        layoutParams.width = ZCBaseUtil.dp2px(300, window.context)
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                        window.attributes = layoutParams
                    }

                    feedbackDialog = dialog
                }

                // If no loader dialog exists, nothing happens. Otherwise the spinner is swapped
                // for the tick, the tick starts if its drawable is Animatable, and the message
                // depends on the feedback type.
                2 -> {
                    val dialog = feedbackDialog

                    dialog?.let {
                        val loadingProgressBar = it.findViewById<View>(R.id.loading_progress_bar)
                        val doneTickContainer = it.findViewById<View>(R.id.done_tick_container)
                        val doneTickImageView = it.findViewById<ImageView>(R.id.done_tick_image_view)
                        val messageTextView = it.findViewById<TextView>(R.id.message_textview)

                        loadingProgressBar?.visibility = View.GONE
                        doneTickContainer?.visibility = View.VISIBLE

                        val animatedDrawable = doneTickImageView?.drawable as? Animatable
                        animatedDrawable?.start()

                        messageTextView?.let {
                            val messageStr = if (viewModel.type.value == FeedbackType.ISSUE_REPORT) {
                                mActivity.getString(R.string.feedback_issuereportedmessage)
                            } else {
                                mActivity.getString(R.string.feedback_thankyoumessage)
                            }

                            messageTextView.text = messageStr
                        }

                        // lifecycleScope ties the two-second wait to the fragment's lifecycle, so
                        // the delayed finish is cancelled if the fragment is destroyed first.
                        lifecycleScope.launch {
                            delay(2.seconds)

                            it.dismiss()
                            it.cancel()
                            requireActivity().finish()
                        }
                    }
                }

                3 -> {
                    // Closes the loader before showing the failure alert.
                    feedbackDialog?.dismiss()
                    ZCBaseUtil.showSingleButtonAlert(requireActivity(), getString(R.string.feedback_label_submitfailed), "")
                    // Resetting to 0 keeps the failure alert from appearing again, because
                    // LiveData redelivers its latest value to any new observer, such as one
                    // attached when the view is recreated.
                    viewModel.submitStatus.value = 0
                }

                else -> {

                }
            }
        }
    }

    /**
     * The positive button's listener is replaced through getButton, so the dialog closes only
     * through the explicit dismiss. With no application chosen yet, the chooser opens and access
     * is granted later by the editAccessApplication observer; otherwise access is granted at once.
     */
    private fun showEditAccessConsentAndShowApplicationListIfRequired() {
        val message = mActivity.resources.getString(R.string.feedback_editaccess_consent)
        val positiveButtonStr = mActivity.resources.getString(R.string.ui_label_agree)
        val dialog = ZCBaseUtil.showTwoButtonAlert(
            mActivity,
            "",
            message,
            positiveButtonStr
        )

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            if (viewModel.editAccessApplication.value == null) {
                showEditAccessApplicationChooserScreen()
            } else {
                viewModel.setEditAccessAllowed(true)
            }
            dialog.dismiss()
        }
    }

    /**
     * Hides the keyboard first, then adds the chooser on top of R.id.fragment_container without
     * replacing this form. The "appSelectionScreen" back-stack entry lets Back pop the chooser and
     * return here with the slide-out animation.
     */
    private fun showEditAccessApplicationChooserScreen() {
        val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE ) as InputMethodManager
        val view = mActivity.currentFocus?:View(mActivity)
        imm.hideSoftInputFromWindow(view.windowToken, 0)

        val fragmentTransaction = parentFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(
                R.anim.fragment_slide_in_from_right,
                R.anim.fragment_slide_out_to_right,
                R.anim.fragment_slide_in_from_right,
                R.anim.fragment_slide_out_to_right
        )
            .add(R.id.fragment_container, SelectFeedbackApplicationFragment.newInstance())
        .addToBackStack("appSelectionScreen").commit()
    }

    private fun prepareAttachmentRecyclerView() {
        // FlexboxLayoutManager wraps the thumbnails onto as many rows as needed.
        attachmentRecyclerView.layoutManager = FlexboxLayoutManager(mActivity)
        val adapter = AttachmentsAdapter(mActivity)
        adapter.setListener(object : AttachmentsAdapter.AttachmentClickListener {
            override fun onRemoveButtonClicked(position: Int) {
                // Only the model is updated here; the attachments observer then pushes the
                // shortened list back to the adapter.
                viewModel.removeAttachmentAt(position)
            }
        })
        attachmentRecyclerView.adapter = adapter
    }

    /**
     * Merges picked images into the model, allowing at most 5 in total and 10 MB each. With 3
     * attached and 4 picked, remainingSlots is 2: the first two new, small-enough images are
     * accepted, and the next one shows the count toast and stops the loop. URIs already attached
     * are skipped without using a slot. URIs with no cursor, no rows or no size column are dropped
     * without a message.
     */
    private fun validateImagePickerResultAndUpdateUi(uris: List<Uri>) {
        val currentList = viewModel.attachments.value
        val finalUris = mutableListOf<Uri>()
        var hasFileThatExceedsSizeLimit = false

        val remainingSlots = currentList?.let { 5 - it.size } ?: 5
        for (uri in uris) {
            // Only accepted URIs count toward the limit, so skipped duplicates and oversized files
            // do not use up slots.
            if (finalUris.size >= remainingSlots) {
                Toast.makeText(mActivity, mActivity.getString(R.string.feedback_label_attachments_filecounterror, 5), Toast.LENGTH_SHORT).show()
                hasFileThatExceedsSizeLimit = false
                break
            }

            if (currentList?.contains(uri) == true) {
                continue
            }

            val cursor = mActivity.contentResolver.query(uri, null, null, null, null)
            // use closes the cursor even if reading throws, and it also accepts a null cursor,
            // which the check inside then skips.
            cursor.use {
                if (cursor != null && cursor.moveToFirst()) {
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    if (sizeIndex >= 0) {
                        val fileSize = cursor.getLong(sizeIndex)
                        // Limit images to 10MB
                        if (fileSize > (10 * 1024 * 1024)) {
                            hasFileThatExceedsSizeLimit = true
                        } else {
                            finalUris.add(uri)
                        }
                    }
                }
            }
        }

        if (hasFileThatExceedsSizeLimit) {
            Toast.makeText(mActivity, mActivity.getString(R.string.feedback_label_attachments_filesizeerror, 10), Toast.LENGTH_SHORT).show()
        }

        // Called even when nothing was accepted, in which case an empty list is passed.
        viewModel.addAttachments(finalUris)
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog window from outliving the fragment's view; clearing the
        // field means a later status 2 or 3 finds no stale dialog.
        feedbackDialog?.dismiss()
        feedbackDialog = null
        super.onDestroyView()
    }
}
