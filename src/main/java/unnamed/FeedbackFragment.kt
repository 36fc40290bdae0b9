/*
 * Builds a feedback screen. onCreate captures the host activity. onCreateView inflates the layout,
 * binds the lateinit view fields and applies theme colours. onActivityCreated then wires click,
 * tab and text listeners, registers LiveData observers and seeds the starting state. State lives
 * in a ReportViewModel3 scoped to the activity: user actions write flags and text into it, and the
 * observers registered here carry its changes back to the views. Intent extras from the launching
 * activity pre-fill the title, message and email, and can force a feedback type. The send menu
 * action checks the email, title and message before calling the view model's submitFeedback.
 */
package unnamed

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.app.AppListFragment
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.ui.ZCTheme

class FeedbackFragment : FinishOnBackFragment() {
    /**
     * Set in onCreate from requireActivity(), so it is ready before onCreateView and
     * onActivityCreated read it. The cast fails if the host activity is not a ZCBaseActivity.
     */
    lateinit var mActivity: ZCBaseActivity

    /**
     * Assigned in onActivityCreated. Any use before that, for example from onCreateView, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ReportViewModel3
    lateinit var senderTextView: TextView
    lateinit var sendFromTextView: TextView
    lateinit var senderTextLayout: ViewGroup
    lateinit var senderCommInfoTextView: TextView
    lateinit var errorLogsAndEditAccessLayout: ViewGroup
    lateinit var includeErrorLogLayout: ViewGroup
    lateinit var fileSelectLayout: ViewGroup
    lateinit var allowEditAccessLayout: ViewGroup
    lateinit var editAccessSwitchLayout: ViewGroup
    lateinit var editAccessAppSelectionLayout: ViewGroup
    lateinit var appSelectionTextView: TextView
    lateinit var sendFeedbackFromLayout: ViewGroup
    lateinit var criticalityLayout: ViewGroup
    lateinit var feedbackTypeLayout: TabLayout
    lateinit var attachmentLayout: ViewGroup
    lateinit var attachmentHeaderLayout: ViewGroup
    lateinit var editAccessDivider: View
    lateinit var errorLogsDivider: View

    lateinit var includeErrorLogsSwitch: SwitchCompat

    lateinit var allowEditAccessSwitch: SwitchCompat
    /**
     * Looked up from the same include_errorlog_layout id as includeErrorLogLayout, so both fields
     * hold the same view.
     */
    lateinit var sendErrorLogsLayout: View
    lateinit var emailLayout: ViewGroup

    lateinit var emailEditText: EditText

    lateinit var titleEditText: EditText

    lateinit var messageEditText: EditText
    lateinit var criticalityTextView: TextView
    lateinit var attachmentTextView: TextView
    lateinit var attachmentIconView: ImageView
    lateinit var attachmentsRecyclerView: RecyclerView
    lateinit var feedbackAttachmentDivider: View
    /**
     * Defaults to true. onCreateView replaces it with the IS_DASHBOARD_THEME intent extra when one
     * is present.
     */
    var dashboardTheme = true
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, which is before it is STARTED as registerForActivityResult requires. Results go
     * to FeedbackActivityResultCallback with this fragment and 0.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FeedbackActivityResultCallback(this, 0)
    )

    /**
     * Hides the soft keyboard, then puts AppListFragment on top of the same fragment_container.
     * The transaction is on the back stack under "appSelectionScreen", so Back pops it and shows
     * this screen again.
     */
    fun navigateToAppSelection() {
        val systemService = mActivity.getSystemService("input_method")
        val inputMethodManager = systemService as InputMethodManager
        var currentFocus = mActivity.currentFocus
        // With nothing focused, a new unattached View stands in, so currentFocus.windowToken below
        // does not dereference null.
        if (currentFocus == null) {
            currentFocus = View(mActivity)
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        val supportFragmentManager = parentFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        val i = R.anim.fragment_slide_in_from_right
        val i2 = R.anim.fragment_slide_out_to_right
        // The same slide pair is used for enter/exit and for pop enter/pop exit, so the pop
        // replays the same slide in and out.
        beginTransaction.setCustomAnimations(i, i2, i, i2)
        // add, not replace, keeps this fragment and its view under the new one, so the form's
        // field contents stay in place while the app list is shown.
        beginTransaction.add(R.id.fragment_container, AppListFragment(), null as String?)
        beginTransaction.addToBackStack("appSelectionScreen")
        beginTransaction.commit()
    }

    override fun J() {
    }

    /**
     * Copies each section's visibility onto its divider, so a hidden section also hides its
     * divider. Call it again after either layout's visibility changes.
     */
    fun updateDividerVisibility() {
        errorLogsDivider.visibility = sendErrorLogsLayout.visibility
        editAccessDivider.visibility = allowEditAccessLayout.visibility
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so every fragment in the same activity that asks for
        // ReportViewModel3 gets this instance, and it survives configuration changes.
        viewModel = ViewModelProvider(mActivity).get(ReportViewModel3::class.java)
        // This and the criticality and attachment-header clicks below only raise a LiveData flag.
        // The visible reaction comes from the observers registered further down.
        senderTextLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.isRefreshing.value = true
            }
        })
        // Attachments are shown only when the view model reports them enabled, otherwise the
        // section takes no space (GONE).
        attachmentLayout.visibility = (if (viewModel.isAttachmentEnabled()) View.VISIBLE else View.GONE)
        feedbackTypeLayout.visibility = View.VISIBLE
        feedbackTypeLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab index is used as an ordinal into feedbackType. The tab count must not
                // exceed the number of enum entries, or values()[position] throws. For example, a
                // third tab (position 2) needs at least three entries.
                viewModel.changeFeedbackType(feedbackType.values()[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        criticalityLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.isCompleted.value = true
            }
        })
        attachmentHeaderLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.isVisible.value = true
            }
        })
        // Every observer is bound to viewLifecycleOwner. LiveData calls it only while the view is
        // at least STARTED, with the latest value at that time, and removes it when the view is
        // destroyed. Values set later in this method are therefore delivered as their final state,
        // not one by one.
        val supportFormObserver = SupportFormObserver(this, 1)
        viewModel.searchQuery.observe(viewLifecycleOwner, supportFormObserver)
        val supportFormObserver2 = SupportFormObserver(this, 2)
        viewModel.isRefreshing.observe(viewLifecycleOwner, supportFormObserver2)
        val supportFormObserver3 = SupportFormObserver(this, 3)
        viewModel.isSaved.observe(viewLifecycleOwner, supportFormObserver3)
        val supportFormObserver4 = SupportFormObserver(this, 4)
        viewModel.isCompleted.observe(viewLifecycleOwner, supportFormObserver4)
        val supportFormObserver5 = SupportFormObserver(this, 5)
        viewModel.isDirty.observe(viewLifecycleOwner, supportFormObserver5)
        val supportFormObserver6 = SupportFormObserver(this, 6)
        viewModel.isVisible.observe(viewLifecycleOwner, supportFormObserver6)
        val feedbackScreenObserver = FeedbackScreenObserver(this, 1)
        viewModel.isLoading.observe(viewLifecycleOwner, ObserverWrapper(8, feedbackScreenObserver))
        val feedbackScreenObserver2 = FeedbackScreenObserver(this, 2)
        viewModel.selectedItem.observe(viewLifecycleOwner, ObserverWrapper(8, feedbackScreenObserver2))
        val feedbackScreenObserver3 = FeedbackScreenObserver(this, 3)
        viewModel.isEnabledState.observe(viewLifecycleOwner, ObserverWrapper(8, feedbackScreenObserver3))
        val feedbackScreenObserver4 = FeedbackScreenObserver(this, 4)
        viewModel.reportType.observe(viewLifecycleOwner, ObserverWrapper(8, feedbackScreenObserver4))
        val feedbackScreenObserver5 = FeedbackScreenObserver(this, 5)
        viewModel.isExpanded.observe(viewLifecycleOwner, ObserverWrapper(8, feedbackScreenObserver5))
        val feedbackScreenObserver6 = FeedbackScreenObserver(this, 6)
        viewModel.isDarkMode.observe(viewLifecycleOwner, ObserverWrapper(8, feedbackScreenObserver6))
        val feedbackScreenObserver7 = FeedbackScreenObserver(this, 7)
        viewModel.user.observe(viewLifecycleOwner, ObserverWrapper(8, feedbackScreenObserver7))
        val feedbackScreenObserver8 = FeedbackScreenObserver(this, 8)
        viewModel.attachments.observe(viewLifecycleOwner, ObserverWrapper(8, feedbackScreenObserver8))
        // Tapping the whole row toggles the switch, so the hit area is not limited to the switch
        // control.
        includeErrorLogLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                includeErrorLogsSwitch.isChecked = !includeErrorLogsSwitch.isChecked
            }
        })
        editAccessSwitchLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                allowEditAccessSwitch.isChecked = !allowEditAccessSwitch.isChecked
            }
        })
        // Wraps the row's existing background in a themed ripple before the click listener is
        // attached, so taps give feedback.
        editAccessAppSelectionLayout.background = ZCBaseUtil.createThemedRipple(mActivity, editAccessAppSelectionLayout.background)
        editAccessAppSelectionLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                navigateToAppSelection()
            }
        })
        viewModel.isError.observe(viewLifecycleOwner, SupportFormObserver(this, 0))
        val zCBaseActivity = mActivity
        val feedbackState = FeedbackState(zCBaseActivity)
        val isEnabledState = viewModel.isEnabledState
        val isVisible = viewModel.isVisible
        val isDirty = viewModel.isDirty
        // When a session exists and has a display name, the form is marked as not new and
        // searchQuery is seeded with that name. Otherwise both stay as the view model left them.
        val loginSession = LoginSession.currentInstance
        if (!(loginSession === null || loginSession.displayName === null)) {
            viewModel.isNewFeedback = false
            viewModel.searchQuery.value = loginSession.displayName
        }
        // These two values are set on every entry, whatever the intent extras below say.
        viewModel.isCompleted.value = true
        viewModel.selectedItem.value = null
        if (ZCBaseUtil.isCustomerPortal(zCBaseActivity)) {
            isDirty.value = true
        }
        if (CreatorApiClient.isFlagTrue()) {
            isDirty.value = true
            isVisible.value = true
        }
        // includeEmail comes from the IS_ERROR_OCCURRED_DURING_LOGIN extra and defaults to false.
        // onOptionsItemSelected later uses it to decide whether the email must be valid before
        // sending.
        this.viewModel.includeEmail = zCBaseActivity.intent.getBooleanExtra("IS_ERROR_OCCURRED_DURING_LOGIN", false)
        val booleanExtra = zCBaseActivity.intent.getBooleanExtra("IS_GENERAL_FEEDBACK", false)
        var stringExtra = zCBaseActivity.intent.getStringExtra("PRE_FILLED_TITLE")
        // A missing extra becomes an empty string, so description and message are never null here.
        // The send check still treats an empty value as missing.
        if (stringExtra === null) {
            stringExtra = ""
        }
        this.viewModel.description = stringExtra
        var stringExtra2 = zCBaseActivity.intent.getStringExtra("PRE_FILLED_MESSAGE")
        if (stringExtra2 === null) {
            stringExtra2 = ""
        }
        this.viewModel.message = stringExtra2
        // When includeEmail is true, the TITLE extra replaces the pre-filled title, or the title
        // becomes empty if TITLE is absent. The feedback type is forced to ISSUE_REPORT. The email
        // keeps its current view-model value unless LOGGED_IN_USER_EMAIL_ID is supplied. For
        // example, with PRE_FILLED_TITLE="A" and TITLE="B", description ends up "B".
        if (this.viewModel.includeEmail) {
            this.viewModel.extraInfo = zCBaseActivity.intent.getStringExtra("LOGS_TO_APPEND_DURING_SUBMIT")
            val stringExtra3 = zCBaseActivity.intent.getStringExtra("TITLE")
            this.viewModel.description = stringExtra3 ?: ""
            this.viewModel.isError.value = true
            isDirty.value = true
            this.viewModel.isRefreshing.value = true
            this.viewModel.isSaved.value = true
            val stringExtra4 = zCBaseActivity.intent.getStringExtra("LOGGED_IN_USER_EMAIL_ID")
            this.viewModel.email = stringExtra4 ?: this.viewModel.email
            isEnabledState.value = false
            this.viewModel.changeFeedbackType(feedbackType.ISSUE_REPORT)
            this.viewModel.isDarkMode.value = false
        }
        // With IS_GENERAL_FEEDBACK set, this runs after the error block. If both extras are true,
        // USER_FEEDBACK wins over ISSUE_REPORT.
        if (booleanExtra) {
            isEnabledState.value = false
            this.viewModel.changeFeedbackType(feedbackType.USER_FEEDBACK)
            isDirty.value = true
            isVisible.value = true
        }
        if (booleanExtra) {
            isEnabledState.value = false
            this.viewModel.changeFeedbackType(feedbackType.USER_FEEDBACK)
            isDirty.value = true
            isVisible.value = true
        }
        // Attached only after all intent handling, so the view model gets the FeedbackState built
        // from the same activity.
        this.viewModel.feedbackState = feedbackState
        // The title and message text is set before their TextChangeListeners are added, so filling
        // them in does not fire the listeners. The email text is also set before its listener is
        // added.
        titleEditText.setText(this.viewModel.description)
        emailEditText.setText(this.viewModel.email)
        titleEditText.addTextChangedListener(TextChangeListener(this, 0))
        messageEditText.setText(this.viewModel.message)
        messageEditText.addTextChangedListener(TextChangeListener(this, 1))
        emailEditText.addTextChangedListener(TextChangeListener(this, 2))
        // Registered last, after the text listeners, so whatever pageIndex triggers finds the form
        // already filled and wired.
        viewModel.pageIndex.observe(viewLifecycleOwner, ObserverWrapper(8, FeedbackScreenObserver(this, 0)))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        this.mActivity = requireActivity() as ZCBaseActivity
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.done, menu)
        // Takes the first item of the done menu, the send action, and assumes the menu has at
        // least one item.
        val findItem: MenuItem = menu.getItem(0)
        // A colour string beginning with "#" is parsed with Color.parseColor. Any other value
        // falls back to the theme text colour. The 22 passed to FontIconDrawable is its size
        // argument.
        val thinkTextColorHex = ZCTheme.getTitleBarTextColorHex(requireContext())
        findItem.setIcon(FontIconDrawable(
            getActivity(),
            getString(R.string.icon_send),
            22,
            if (thinkTextColorHex.startsWith("#", false)) Color.parseColor(thinkTextColorHex) else ZCBaseUtilKt.getThemeTextColor(requireActivity())
        ))
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate: View = layoutInflater.inflate(R.layout.feedback_fragment, viewGroup, false)
        var fragmentActivity: FragmentActivity? = activity
        // If there is no activity or the extra is absent, the current value (true by default) is
        // kept.
        this.dashboardTheme = fragmentActivity?.getIntent()?.getBooleanExtra("IS_DASHBOARD_THEME", this.dashboardTheme)
            ?: this.dashboardTheme
        val textView: TextView = inflate.findViewById(R.id.send_from_textview)
        textView.visibility = View.VISIBLE
        val findViewById2 = inflate.findViewById<TextView>(R.id.sender_textview)
        this.senderTextView = findViewById2
        val textView2 = inflate.findViewById<TextView>(R.id.send_from_textview)
        this.sendFromTextView = textView2
        val viewGroup2 = inflate.findViewById<ViewGroup>(R.id.feedback_email_select_layout)
        this.senderTextLayout = viewGroup2
        val viewGroup3 = inflate.findViewById<ViewGroup>(R.id.send_feedback_from_layout)
        this.sendFeedbackFromLayout = viewGroup3
        val findViewById3 = inflate.findViewById<TextView>(R.id.sender_comm_info_textview)
        this.senderCommInfoTextView = findViewById3
        val viewGroup4 = inflate.findViewById<ViewGroup>(R.id.error_logs_and_edit_access_layout)
        this.errorLogsAndEditAccessLayout = viewGroup4
        val viewGroup5 = inflate.findViewById<ViewGroup>(R.id.include_errorlog_layout)
        this.includeErrorLogLayout = viewGroup5
        val viewGroup6 = inflate.findViewById<ViewGroup>(R.id.file_container_layout)
        this.fileSelectLayout = viewGroup6
        val viewGroup7 = inflate.findViewById<ViewGroup>(R.id.allow_editaccess_layout)
        this.allowEditAccessLayout = viewGroup7
        val viewGroup8 = inflate.findViewById<ViewGroup>(R.id.edit_access_switch_layout)
        this.editAccessSwitchLayout = viewGroup8
        val viewGroup9 = inflate.findViewById<ViewGroup>(R.id.edit_access_app_selection_layout)
        this.editAccessAppSelectionLayout = viewGroup9
        val textView3 = inflate.findViewById<TextView>(R.id.app_selection_textview)
        this.appSelectionTextView = textView3
        val findViewById4 = inflate.findViewById<View>(R.id.include_errorlog_layout)
        this.sendErrorLogsLayout = findViewById4
        val viewGroup10 = inflate.findViewById<ViewGroup>(R.id.email_layout)
        this.emailLayout = viewGroup10
        val findViewById5 = inflate.findViewById<View>(R.id.edit_access_divider)
        this.editAccessDivider = findViewById5
        val findViewById6 = inflate.findViewById<View>(R.id.error_logs_divider)
        this.errorLogsDivider = findViewById6
        val tabLayout = inflate.findViewById<TabLayout>(R.id.feedback_type_layout)
        this.feedbackTypeLayout = tabLayout
        val viewGroup11 = inflate.findViewById<ViewGroup>(R.id.criticality_layout)
        this.criticalityLayout = viewGroup11
        val viewGroup12 = inflate.findViewById<ViewGroup>(R.id.attachment_layout)
        this.attachmentLayout = viewGroup12
        val viewGroup13 = inflate.findViewById<ViewGroup>(R.id.attachment_header_layout)
        this.attachmentHeaderLayout = viewGroup13
        val textView4 = inflate.findViewById<TextView>(R.id.criticality_textview)
        this.criticalityTextView = textView4
        val textView5 = inflate.findViewById<TextView>(R.id.attachment_textview)
        this.attachmentTextView = textView5
        val imageView = inflate.findViewById<ImageView>(R.id.attachment_icon_view)
        this.attachmentIconView = imageView
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.attachments_recyclerview)
        this.attachmentsRecyclerView = recyclerView
        val view = inflate.findViewById<View>(R.id.feedback_attachment_ui_divider)
        this.feedbackAttachmentDivider = view
        val zCCustomTextView = inflate.findViewById<ZCCustomTextView>(R.id.file_icon)
        val zCCustomTextView2 = inflate.findViewById<ZCCustomTextView>(R.id.file_name)
        val findViewById9 = inflate.findViewById<ZCCustomTextView>(R.id.file_description)
        val findViewById10 = inflate.findViewById<SwitchCompat>(R.id.include_errorlogs_switch)
        this.includeErrorLogsSwitch = findViewById10
        val findViewById11 = inflate.findViewById<SwitchCompat>(R.id.allow_editaccess_switch)
        this.allowEditAccessSwitch = findViewById11
        val editText = inflate.findViewById<EditText>(R.id.title_edittext)
        this.titleEditText = editText
        val editText2 = inflate.findViewById<EditText>(R.id.message_edittext)
        this.messageEditText = editText2
        val editText3 = inflate.findViewById<EditText>(R.id.email_edittext)
        this.emailEditText = editText3
        // Both sections start hidden. Only the observers set up in onActivityCreated can show them
        // again.
        this.errorLogsAndEditAccessLayout.visibility = View.GONE
        this.fileSelectLayout.visibility = View.GONE
        inflate.findViewById<ViewGroup>(R.id.title_message_layout_group).visibility = View.VISIBLE
        inflate.findViewById<TextView>(R.id.allow_editaccess_textview).setText(R.string.form_feedback_alloweditaccess)
        inflate.findViewById<TextView>(R.id.allow_editaccess_info_textview).setText(R.string.form_feedback_editaccessinfo)
        val findTheme = findTheme(mActivity)
        val colorPrimary = findTheme.colorPrimary
        zCCustomTextView.setTextColor(colorPrimary)
        val imageView2 = inflate.findViewById<ImageView>(R.id.error_logs_bg)
        // mutate() gives this screen its own copy of the drawable's state, so the colour and
        // stroke set below do not change other views that load round_corner_errorlogs. The cast
        // assumes the resource is a GradientDrawable and throws otherwise.
        val f = mActivity.getDrawable(R.drawable.round_corner_errorlogs)!!
        val f2: Drawable = f.mutate()
        val gradientDrawable = f2 as GradientDrawable
        // In dark theme the background and stroke use the dark-mode black, and the file name and
        // description turn 87%-white. In light theme both use the primary colour and the text
        // colours are left unchanged.
        if (ZCBaseUtilKt.isDarkTheme(requireContext())) {
            gradientDrawable.setColor(mActivity.getColor(R.color.dark_mode_black_color_code))
            gradientDrawable.setStroke(ZCBaseUtil.dpToPx(0.5f, mActivity), mActivity.getColor(R.color.dark_mode_black_color_code))
            zCCustomTextView2.setTextColor(mActivity.getColor(R.color.eightyseven_percent_white))
            findViewById9.setTextColor(mActivity.getColor(R.color.eightyseven_percent_white))
        } else {
            gradientDrawable.setColor(colorPrimary)
            gradientDrawable.setStroke(ZCBaseUtil.dpToPx(0.5f, mActivity), colorPrimary)
        }
        // The tint is applied after setColor and setStroke, on the same mutated drawable that
        // becomes the image background.
        ZCBaseUtilKt.tintDrawable(mActivity, gradientDrawable, R.color.sixteen_percent_white)
        imageView2.background = gradientDrawable
        // Night mode makes the background more visible (alpha 0.2) than day mode (0.08).
        if (ZCBaseUtilKt.isNightMode(requireContext())) {
            imageView2.alpha = 0.2f
        } else {
            imageView2.alpha = 0.08f
        }
        this.feedbackTypeLayout.setSelectedTabIndicatorColor(colorPrimary)
        // Enabled state uses the theme colour, disabled state a muted icon colour
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), IntArray(0))
        val colors = intArrayOf(colorPrimary, mActivity.getColor(R.color.dashboard_settings_feedback_screen_disabled_icon_color))
        // ColorStateList uses the first state set that matches. The empty set matches every state,
        // so it must come second, or it would override the enabled colour.
        this.attachmentIconView.imageTintList = ColorStateList(states, colors)
        return inflate
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // booleanValue is true whenever the rest of this branch runs, so every alert path below
        // reports the event as handled.
        val booleanValue = menuItem.itemId == R.id.action_done
        if (booleanValue) {
            val systemService = mActivity.getSystemService("input_method")
            val inputMethodManager = systemService as InputMethodManager
            var currentFocus = mActivity.currentFocus
            if (currentFocus == null) {
                currentFocus = View(getActivity())
            }
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            // The email is checked only when includeEmail is set. An invalid address shows an
            // alert and stops before the title and message are checked.
            if (viewModel.includeEmail) {
                val isEmailValid = viewModel.isEmailValid()
                if (!isEmailValid) {
                    ZCBaseUtil.showSingleButtonAlert(
                        getActivity(),
                        getString(R.string.form_buttonclick_message_enteravalidemail), ""
                    )
                    return true
                }
            }
            // Submission needs both description and message to be non-blank. Only then does
            // submitFeedback get the activity.
            if (!isNullOrEmptyOrSpaces(viewModel.description)) {
                if (!isNullOrEmptyOrSpaces(viewModel.message)) {
                    viewModel.submitFeedback(mActivity)
                    return true
                }
            }
            // The alert names whatever is missing. For example, description "Crash" with message "
            // " skips this branch, because the message is blank, and shows the
            // enter-a-valid-message alert. If both are blank, the combined title-and-message alert
            // is shown.
            if (!isNullOrEmptyOrSpaces(viewModel.message)) {
                ZCBaseUtil.showSingleButtonAlert(
                    getActivity(),
                    getString(R.string.form_buttonclick_message_enteravalidtitle), ""
                )
                return booleanValue
            } else if (!isNullOrEmptyOrSpaces(viewModel.description)) {
                ZCBaseUtil.showSingleButtonAlert(
                    getActivity(),
                    getString(R.string.form_buttonclick_message_enteravalidmessage), ""
                )
                return booleanValue
            } else {
                ZCBaseUtil.showSingleButtonAlert(
                    getActivity(),
                    getString(R.string.form_buttonclick_message_enteravalidtitleandmessage), ""
                )
                return booleanValue
            }
        } else {
            return super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Assumes the inflated done menu contains action_done. findItem returning null here would
        // throw.
        val findItem = menu.findItem(R.id.action_done)
        findItem.isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Returns no view.
     */
    override fun z(): View? {
        return null
    }
}
