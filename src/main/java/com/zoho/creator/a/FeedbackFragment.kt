/*
 * Drives a feedback form screen whose typed text and option choices are kept in an activity-scoped
 * FeedbackViewModel, while the fragment only binds views, forwards input and reacts to the model's
 * LiveData. onCreateView binds every view and sets the initial visibility; onActivityCreated then
 * obtains the model, wires click listeners and observers, calls the model's init and finally
 * attaches text watchers. The send menu action checks the fields before asking the model to send,
 * and the model's submitStatus value drives a progress, success or failure dialog. A choice made
 * on the app chooser screen arrives through a second view model and is copied into this form's
 * model.
 */
package com.zoho.creator.a

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FeedbackFragment : Fragment() {

    companion object {
        fun newInstance() = FeedbackFragment()
    }

    /**
     * Scoped to the activity in onActivityCreated, so every fragment of that activity obtaining
     * FeedbackViewModel gets the same instance.
     */
    private lateinit var viewModel: FeedbackViewModel

    /**
     * Bound to the same view id as includeErrorLogLayout, so both fields refer to one layout.
     */
    private lateinit var sendErrorLogsLayout: View
    private lateinit var senderTextView: TextView
    private lateinit var senderInfoTextView: TextView
    private lateinit var errorLogsAndEditAccessLayout: ViewGroup
    private lateinit var fileSelectLayout: ViewGroup
    private lateinit var senderTextLayout: ViewGroup
    private lateinit var sendFromLayout: ViewGroup
    private lateinit var emailLayout: ViewGroup
    private lateinit var allowEditAccessLayout: ViewGroup
    private lateinit var selectedAppTextView: TextView
    private lateinit var allowEditAccessSwitch: SwitchCompat
    private lateinit var includeErrorLogLayout: ViewGroup
    private lateinit var includeErrorLogsSwitch: SwitchCompat
    private lateinit var titleEditText: EditText
    private lateinit var messageEditText: EditText
    private lateinit var emailEditText: EditText
    /**
     * Assigned when the progress dialog is built for submitStatus 1; the success branch later
     * writes the thank-you text into it.
     */
    internal var loaderText: TextView? = null

    /**
     * Holds the dialog shown while sending, so the success and failure branches and onDestroyView
     * can close it.
     */
    internal var feedbackDialog: AlertDialog? = null

    /**
     * Chooses the send icon colour: black when true, white when false.
     */
    private var isDashboardTheme = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.feedback_fragment, container, false)

        // Falls back to the current value (true) when there is no activity, intent or extra.
        isDashboardTheme = activity?.intent?.getBooleanExtra("IS_DASHBOARD_THEME", isDashboardTheme) ?: isDashboardTheme

        setHasOptionsMenu(true)

        val feedbackSendFromLabelTextView: TextView = rootView.findViewById(R.id.send_from_textview)
        feedbackSendFromLabelTextView.visibility = View.VISIBLE

        senderTextView = rootView.findViewById(R.id.sender_textview)
        senderTextLayout = rootView.findViewById(R.id.feedback_email_select_layout)
        sendFromLayout = rootView.findViewById(R.id.send_feedback_from_layout)
        senderInfoTextView = rootView.findViewById(R.id.sender_comm_info_textview)
        errorLogsAndEditAccessLayout = rootView.findViewById(R.id.error_logs_and_edit_access_layout)

        includeErrorLogLayout = rootView.findViewById(R.id.include_errorlog_layout)
        fileSelectLayout = rootView.findViewById(R.id.file_container_layout)
        allowEditAccessLayout = rootView.findViewById(R.id.allow_editaccess_layout)
        selectedAppTextView = rootView.findViewById(R.id.app_selection_textview)
        sendErrorLogsLayout = rootView.findViewById(R.id.include_errorlog_layout)
        emailLayout = rootView.findViewById(R.id.email_layout)

        includeErrorLogsSwitch = rootView.findViewById(R.id.include_errorlogs_switch)
        allowEditAccessSwitch = rootView.findViewById(R.id.allow_editaccess_switch)

        titleEditText = rootView.findViewById(R.id.title_edittext)
        messageEditText = rootView.findViewById(R.id.message_edittext)
        emailEditText = rootView.findViewById(R.id.email_edittext)

        // Error logs, edit access and file selection start hidden; the observers in
        // onActivityCreated show them once the sender and model flags allow it.
        errorLogsAndEditAccessLayout.visibility = View.GONE
        fileSelectLayout.visibility = View.GONE
        senderInfoTextView.setText(R.string.feedback_emailaddressprompt)
        rootView.findViewById<ViewGroup>(R.id.title_message_layout_group).visibility = View.VISIBLE
        rootView.findViewById<TextView>(R.id.allow_editaccess_textview).setText(R.string.form_feedback_alloweditaccess)
        rootView.findViewById<TextView>(R.id.allow_editaccess_info_textview).setText(R.string.feedback_alloweditaccess_info)
        rootView.findViewById<View>(R.id.sheet_layout).setBackgroundColor(Color.WHITE)

        // Before Lollipop the error-logs background is recoloured by hand; the cast throws if that
        // ImageView does not hold a GradientDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val errorLogsBg: ImageView = rootView.findViewById(R.id.error_logs_bg)
            val drawable = errorLogsBg.drawable as GradientDrawable
            drawable.setColor(ZCBaseUtil.getThemeColor(rootView.context))
        }

        return rootView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.done, menu)
        // Relies on the done item being the first item in the inflated menu.
        val doneMenuItem = menu.getItem(0)

        val drawableColor: Int
        if (isDashboardTheme) {
            drawableColor = Color.BLACK
        } else {
            drawableColor = Color.WHITE
        }

        doneMenuItem.icon = FontIconDrawable(activity, getString(R.string.icon_send), 22, drawableColor)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val doneMenuItem = menu.findItem(R.id.action_done)
        // Forces the done item visible each time the menu is prepared.
        doneMenuItem.isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            // Hides the keyboard using the focused view's window token, or a new unattached View
            // when nothing has focus.
            val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow((activity!!.currentFocus
                ?: View(activity)).getWindowToken(), 0)
            // The email field is only validated when the model reports a sign-in error, which is
            // the case where an address is typed by hand.
            if (viewModel.isSignInError) {
                if (!viewModel.isValidEmail()) {
                    ZCBaseUtil.showSingleButtonAlert(requireActivity(), getString(R.string.form_buttonclick_message_enteravalidemail), "")
                    return true
                }
            }
            // Picks the alert by which field is blank, e.g. title "Crash" with a blank message
            // shows the enter-valid-message prompt, and both blank shows the combined prompt;
            // sending only happens when neither is blank.
            if (viewModel.title.isBlank() || viewModel.message.isBlank()) {
                if (!viewModel.message.isBlank()) {
                    ZCBaseUtil.showSingleButtonAlert(requireActivity(), getString(R.string.form_buttonclick_message_enteravalidtitle), "")
                } else if (!viewModel.title.isBlank()){
                    ZCBaseUtil.showSingleButtonAlert(requireActivity(), getString(R.string.form_buttonclick_message_enteravalidmessage), "")
                } else {
                    ZCBaseUtil.showSingleButtonAlert(requireActivity(), getString(R.string.form_buttonclick_message_enteravalidtitleandmessage), "")
                }
            } else {
                viewModel.sendFeedback(activity!!)
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must run before any listener or observer below touches viewModel, since the property is
        // lateinit.
        viewModel = ViewModelProviders.of(activity!!).get(FeedbackViewModel::class.java)

        senderTextLayout.setOnClickListener {

            // Every entry uses item id 0, so the group id tells the options apart: group 0 is the
            // anonymous entry and group 1 holds each email address of the current user.
            val popupMenu = if (context != null) PopupMenu(context!!, it, 0) else null
            popupMenu?.menu?.add(0, 0, 0, R.string.feedback_label_anonymous)

            // With no current user only the anonymous entry is offered.
            val emailAddresses = ZOHOCreator.getCurrentUser()?.emailAddresses ?: arrayListOf<String>()
            for (emailAddress in emailAddresses) {
                popupMenu?.menu?.add(1, 0, 0, emailAddress)
            }

            popupMenu?.setOnMenuItemClickListener {
                val isAnonymous = it.groupId == 0

                // The chosen item's title becomes the sender text shown by the sendFrom observer
                // below.
                viewModel.setSendFrom(isAnonymous, it.title.toString())

                return@setOnMenuItemClickListener true
            }

            popupMenu?.show()
        }

        viewModel.sendFrom.observe(viewLifecycleOwner, Observer {
            senderTextView.text = it
            // Anonymous feedback hides the error log and edit access options and the sender info
            // text.
            errorLogsAndEditAccessLayout.visibility = if (viewModel.isAnonymous) View.GONE else View.VISIBLE
            senderInfoTextView.visibility = if (!viewModel.isAnonymous) View.VISIBLE else View.GONE
        })

        viewModel.hideSendFromLayout.observe(viewLifecycleOwner, Observer {
            sendFromLayout.visibility = if (it) View.GONE else View.VISIBLE
        })

        viewModel.showEmailField.observe(viewLifecycleOwner, Observer {
            emailLayout.visibility = if (it) View.VISIBLE else View.GONE
        })

        viewModel.includeErrorLog.observe(viewLifecycleOwner, Observer {
            // Clears the keyboard whenever the error log flag is emitted, then shows the file
            // chooser only while logs are included.
            val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow((activity!!.currentFocus ?: View(activity)).getWindowToken(), 0)

            fileSelectLayout.visibility = if (it) View.VISIBLE else View.GONE
            includeErrorLogsSwitch.isChecked = it
        })

        viewModel.hideEditAccessField.observe(viewLifecycleOwner, Observer {
            // Hiding the field also clears the access flag and app; setting the app to null makes
            // the editAccessApplication observer uncheck the switch and reset its label.
            allowEditAccessLayout.visibility = if (it) {
                viewModel.allowEditAccess = false
                viewModel.editAccessApplication.value = null
                View.GONE
            } else View.VISIBLE
        })

        viewModel.hideErrorLogsField.observe(viewLifecycleOwner, Observer {
            // Setting includeErrorLog to false triggers its observer, which hides the file chooser
            // and unchecks the switch.
            sendErrorLogsLayout.visibility = if (it) {
                viewModel.includeErrorLog.value = false
                View.GONE
            } else View.VISIBLE
        })


        // Keeps the switch, label and allowEditAccess flag in step with the selected app: null
        // means no access, otherwise the app's name is shown.
        viewModel.editAccessApplication.observe(viewLifecycleOwner, Observer<ZCApplication?> {
            if (it == null) {
                allowEditAccessSwitch.isChecked = false
                selectedAppTextView.text = getString(R.string.feedback_label_selectapp)
                viewModel.allowEditAccess = false
            } else {
                allowEditAccessSwitch.isChecked = true
                selectedAppTextView.text = it.appName
                viewModel.allowEditAccess = true
            }
        })

        // The application chooser (SelectFeedbackApplicationFragment) reports its choice through
        // the newer feedback view model; the choice is carried over to this form's model.
        ViewModelProviders.of(activity!!).get(com.zoho.creator.a.feedback.FeedbackViewModel::class.java)
            .editAccessApplication.observe(viewLifecycleOwner, Observer<ZCApplication?> {
                // Only a non-null choice is copied over, so a null from the chooser model leaves
                // this form's selection unchanged.
                if (it != null) {
                    viewModel.editAccessApplication.value = it
                }
            })

        includeErrorLogLayout.setOnClickListener {
            viewModel.toggleIncludeErrorLog()
        }

        // When access is already on, tapping clears it through the null app; otherwise it opens
        // the app chooser, whose result arrives through the observer above.
        allowEditAccessLayout.setOnClickListener {
            if (viewModel.allowEditAccess) {
                viewModel.allowEditAccess = false
                viewModel.editAccessApplication.value = null
            } else {
                val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow((activity!!.currentFocus ?: View(activity)).getWindowToken(), 0)
                val transaction = parentFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.anim.fragment_slide_in_from_right,
                    R.anim.fragment_slide_out_to_right,
                    R.anim.fragment_slide_in_from_right,
                    R.anim.fragment_slide_out_to_right
                )
                // Added on top of this form rather than replacing it, and pushed on the back
                // stack, so going back returns to the form with its views intact.
                transaction.add(R.id.fragment_container, SelectFeedbackApplicationFragment.newInstance())
                transaction.addToBackStack("appSelectionScreen")
                transaction.commit()
            }
        }

        viewModel.disableTitleField.observe(viewLifecycleOwner, Observer {
            titleEditText.isEnabled = !it// A true value disables the title field.
        })

        // Observers are already registered here, so any values the model sets while initialising
        // reach the views.
        viewModel.init(activity!!)

        // The title is filled in before its watcher is attached, so this initial text is not
        // written back to the model.
        titleEditText.setText(viewModel.title)
        titleEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or null text is stored as an empty string so the isBlank checks in
                // onOptionsItemSelected never see null.
                if (s.isNullOrEmpty()) {
                    viewModel.title = ""
                } else {
                    viewModel.title = s.toString()
                }
            }
        })

        messageEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    viewModel.message = ""
                } else {
                    viewModel.message = s.toString()
                }
            }
        })

        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    viewModel.email = ""
                } else {
                    viewModel.email = s.toString()
                }
            }
        })

        // Status 1 shows the progress dialog, 2 shows success and closes the screen, 3 reports
        // failure and resets the status to 0; null and other values do nothing.
        viewModel.submitStatus.observe(viewLifecycleOwner, Observer {
            when {
                it == null -> {}
                it == 1 -> {
                    val builder = AlertDialog.Builder(context)
                    val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated without a parent because the view becomes the dialog's content
                    // through setView.
                    val root = inflater.inflate(R.layout.layout_feedback_loader, null, false)
                    loaderText = root.findViewById<TextView>(R.id.textViewLoadingProgressBar)
                    loaderText?.text = ""
                    loaderText?.visibility = View.GONE
                    builder.setView(root)

                    feedbackDialog = builder.show()
                }
                it == 2 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        // On Lollipop and above the tick animation starts after 300 ms, and a
                        // separate coroutine closes the dialog and goes back after 1100 ms,
                        // leaving about 800 ms for the animation.
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(300)
                            withContext(Dispatchers.Main){
                                feedbackDialog?.findViewById<View>(R.id.customdialog_progressbarview)?.visibility = View.INVISIBLE
                                val tickIconImageView = feedbackDialog?.findViewById<ImageView>(R.id.tickIconImageView)
                                tickIconImageView?.visibility = View.VISIBLE
                                (tickIconImageView?.drawable as? Animatable)?.start()
                            }
                        }
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(1100)
                            withContext(Dispatchers.Main){
                                feedbackDialog?.dismiss()
                                activity?.onBackPressed()
                            }
                        }
                    }
                    else {
                        // Below Lollipop a static tick is shown at once on a circle tinted with
                        // the theme colour; mutate keeps the tint from changing other users of
                        // that drawable.
                        feedbackDialog?.findViewById<View>(R.id.customdialog_progressbarview)?.visibility = View.GONE
                        val tickIconTextViewForBelowAPI21 : View? = feedbackDialog?.findViewById<View>(R.id.tickIconTextViewForBelowAPI21)
                        tickIconTextViewForBelowAPI21?.visibility = View.VISIBLE
                        val ovaldrawable = ContextCompat.getDrawable(context!!, R.drawable.background_circle)!!.mutate()
                        ovaldrawable.colorFilter = PorterDuffColorFilter(ZCBaseUtil.getThemeColor(requireActivity()), PorterDuff.Mode.SRC_IN)
                        tickIconTextViewForBelowAPI21?.background = ovaldrawable

                        CoroutineScope(Dispatchers.IO).launch {
                            delay(800)
                            withContext(Dispatchers.Main){
                                feedbackDialog?.dismiss()
                                activity?.onBackPressed()
                            }
                        }
                    }
                    // Runs at once, before either delayed step, so the thank-you text is visible
                    // the whole time the tick is shown.
                    loaderText?.text = getString(R.string.feedback_thankyoumessage)
                    loaderText?.visibility = View.VISIBLE
                }
                it == 3 -> {
                    feedbackDialog?.dismiss()
                    val message = getString(R.string.feedback_label_submitfailed)
                    ZCBaseUtil.showSingleButtonAlert(requireActivity(), message, "")
                    // Resetting to 0 means this failure is not shown again when the observer
                    // re-attaches, and 0 falls into no branch.
                    viewModel.submitStatus.value = 0
                }
            }
        })
    }
    override fun onDestroyView() {
        // Closing the dialog here keeps it from outliving the view; clearing the field makes the
        // later dialog calls in the delayed steps do nothing.
        feedbackDialog?.dismiss()
        feedbackDialog = null
        super.onDestroyView()
    }
}
