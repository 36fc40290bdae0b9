/*
 * Lets the user approve, reject or recall a record with an optional comment, then reports the
 * outcome in a dialog. onCreateView reads the mode and button labels from the arguments and wires
 * up the buttons. Each click stores the chosen action in actionState and calls
 * sendApprovalActionRequest, which sets the shared view model's state to 1002 and starts
 * executeApprovalAction. The observer registered in onActivityCreated calls onPostExecute once
 * asyncStatus reaches 2 with that state, and onPostExecute shows a success or error dialog
 * depending on whether the view model holds a response. actionState is saved in the instance state
 * so the message can still be chosen after the fragment is recreated.
 */
package com.zoho.creator.a.approval

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.a.R
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment

class ApprovalReviewFragment : ZCAppBasedUIContainerFragment(), ZCTaskInvoker,
    CoroutineTaskInvoker {

    /**
     * Set in onAttach and cast to Activity wherever the host activity is needed, so the fragment
     * must be attached to an Activity.
     */
    private var mContext: Context? = null
    private var zohoUser: ZOHOUser? = null
    private lateinit var viewModel: ApprovalDetailsViewModel
    private var zcApplication: ZCApplication? = null
    private var toolbar: Toolbar? = null
    private var progressBarId = 0
    private var reloadPageId = 0
    private var isShowCrouton = false
    private lateinit var contentView: View
    /**
     * Holds "approved", "rejected" or "recalled" and is set only by the button listeners; reading
     * it before any click throws, hence the isInitialized check when saving.
     */
    private lateinit var actionState: String
    private var comment: String? = null
    private var commentEditText: EditText? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zcApplication = getZCApplication()
        // Restores the action chosen before recreation so onPostExecute can still pick its
        // message.
        savedInstanceState?.getString("ACTIONSTATE")?.let { actionState = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::actionState.isInitialized) {
            outState.putString("ACTIONSTATE", actionState)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = inflater.inflate(R.layout.fragment_approval_review, container, false)

        reloadPageId = R.id.networkerrorlayout
        progressBarId = R.id.relativelayout_progressbar

        val activity = (mContext as Activity?)!!
        // The user comes from the host activity's intent extras and is later passed to openUrl
        // after a successful action.
        zohoUser = activity.intent.getParcelableExtra<ZOHOUser>("ZOHOUSER")
        val args = arguments
        // The arguments bundle must be present or the !! throws; a missing ISRECALL defaults to
        // false, which gives the approve and reject pair.
        val isRecall = args!!.getBoolean("ISRECALL", false)
        val approvalLabel = args.getString("APPROVALSTRING")
        val rejectLabel = args.getString("REJECTIONSTRING")

        toolbar = activity.findViewById<View>(R.id.toolBarStartScreen) as Toolbar
        val actionBarTitle = toolbar!!.findViewById<View>(R.id.actionBarTitle) as TextView

        val action_reject = contentView.findViewById<View>(R.id.action_reject) as TextView
        val action_approve_recall = contentView.findViewById<View>(R.id.action_approve_recall) as TextView

        action_approve_recall.background =
            ZCBaseUtil.getRippleDrawableWithThemeColor(requireContext(), null, alpha = 0.3f)
        action_reject.background =
            ZCBaseUtil.getRippleDrawableWithThemeColor(requireContext(), null, alpha = 0.3f)

        val buttonTextColor = ZCBaseUtil.getThemeColor(activity)
        // Recall mode shows a single button: reject and its divider are hidden, and the remaining
        // button sends "recalled".
        if (isRecall) {
            actionBarTitle.text = getString(R.string.approval_message_review)
            val option_divider: View = contentView.findViewById(R.id.option_divider)
            action_reject.visibility = View.GONE
            option_divider.visibility = View.GONE
            action_approve_recall.text = getString(R.string.approval_message_recall)
            action_approve_recall.setTextColor(buttonTextColor)
            action_approve_recall.setOnClickListener {
                actionState = "recalled"
                sendApprovalActionRequest()
            }
        } else {
            actionBarTitle.text = getString(R.string.approval_message_review)
            // A label passed in the arguments takes priority; a missing one falls back to the
            // default string.
            action_reject.text = rejectLabel ?: getString(R.string.approval_message_reject)
            action_approve_recall.text =
                approvalLabel ?: getString(R.string.approval_message_approve)
            action_approve_recall.setTextColor(buttonTextColor)
            action_approve_recall.setOnClickListener {
                actionState = "approved"
                sendApprovalActionRequest()
            }
            action_reject.setOnClickListener {
                actionState = "rejected"
                sendApprovalActionRequest()
            }
        }

        commentEditText = contentView.findViewById<View>(R.id.comment_edit_text) as EditText
        commentEditText!!.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_CLASS_TEXT

        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so the request state and response outlive a recreation of this
        // fragment and are shared with other users of this view model in the same activity.
        viewModel = ViewModelProvider(activity!!).get(ApprovalDetailsViewModel::class.java)
        // Shows the result once the approval action request has finished
        viewModel.asyncStatus.observe(viewLifecycleOwner,
            Observer<Int> { status ->
                if (status == 2) {
                    // Only results of a request started by sendApprovalActionRequest, which sets
                    // state to 1002, are handled here.
                    if (viewModel.state == 1002) {
                        this.onPostExecute()
                    }
                }
            })
    }

    private fun sendApprovalActionRequest() {
        val activity = (mContext as Activity?)!!
        // Hides the soft keyboard from whichever view has focus; this is skipped when nothing is
        // focused.
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        // An empty box sends an empty string, so comment is non-null from here on.
        comment = commentEditText!!.text.toString()
        viewModel.state = 1002
        // Points the loader at the same error and progress layouts whose ids onCreateView stores.
        val asyncUIProperties = AsyncProperties(this)
        asyncUIProperties.setNetworkErrorId(R.id.networkerrorlayout)
        asyncUIProperties.setProgressbarId(R.id.relativelayout_progressbar)
        asyncUIProperties.setLoaderType(999)
        viewModel.executeApprovalAction(this.activity!!, asyncUIProperties, actionState, comment!!)
    }

    override fun onPostExecute() {
        // Resetting to 0 keeps a re-attached observer from receiving the old status 2 and showing
        // the dialog a second time.
        viewModel.asyncStatus.value = 0
        // A null response is treated as failure and gets the generic error dialog.
        if (viewModel.response != null) {
            (mContext as Activity?)!!.setResult(Activity.RESULT_OK)
            ZOHOCreatorFormUtil.setBulkSubmissionRunning(false)
            // Stays empty if actionState is none of the three known actions.
            var message = ""
            if (actionState == "approved") {
                message = getString(R.string.approval_message_taskapproved)
            } else if (actionState == "rejected") {
                message = getString(R.string.approval_message_taskrejected)
            } else if (actionState == "recalled") {
                message = getString(R.string.approval_message_taskrecalled)
            }
            val alert = ZCBaseUtil.showAlertDialog(mContext!!, message, "")
            // The dialog cannot be cancelled, so its neutral button is the only way out; that
            // button's listener runs the follow-up actions and leaves the screen.
            alert.setCancelable(false)
            ZCBaseUtil.getAlertDialogButton(alert, DialogInterface.BUTTON_NEUTRAL)
                .setOnClickListener {
                    executeActionsAfterSubmit()
                    (mContext as Activity?)!!.onBackPressed()
                    alert.dismiss()
                }
        } else {
            val alert = ZCBaseUtil.showAlertDialog(
                mContext!!,
                getString(R.string.error_occured_try_again_later), ""
            )
            alert.setCancelable(false)
            ZCBaseUtil.getAlertDialogButton(alert, DialogInterface.BUTTON_NEUTRAL)
                .setOnClickListener {
                    ZOHOCreatorFormUtil.setBulkSubmissionRunning(false)
                    (mContext as Activity?)!!.onBackPressed()
                    alert.dismiss()
                }
        }
    }

    /**
     * Called only from the success dialog, where response is non-null; it passes the response's
     * openUrlList to ZCBaseUtil.openUrl along with the user read in onCreateView.
     */
    private fun executeActionsAfterSubmit() {
        ZCBaseUtil.openUrl(
            "", mContext as AppCompatActivity?, null, zohoUser, null, null,
            2702, viewModel.response!!.openUrlList
        )
    }

    /**
     * Returns the id stored in onCreateView unless setProgressBarId has replaced it since.
     */
    override fun getProgressBarId(): Int {
        return progressBarId
    }

    fun setProgressBarId(progressBarId: Int) {
        this.progressBarId = progressBarId
    }

    /**
     * Returns the network error layout id stored in onCreateView unless setReloadPageId has
     * replaced it since.
     */
    override fun getReloadPageId(): Int {
        return reloadPageId
    }

    fun setReloadPageId(reloadPageId: Int) {
        this.reloadPageId = reloadPageId
    }

    override fun getShowCrouton(): Boolean {
        return isShowCrouton
    }

    override fun getFragmentView(): View {
        return contentView
    }

    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    override fun doInBackground() {

    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun reloadComponent() {

    }

}
