/*
 * Shows a screen where the user approves, rejects or recalls an approval item with an optional
 * comment, sends that action through the activity-scoped ApprovalDetailsViewModel, and reports the
 * outcome in a dialog. onCreateView reads the user from the host activity's intent and the mode
 * and labels from the fragment arguments, then wires the buttons. Each click sets actionState and
 * calls sendApprovalActionRequest, which marks the view model with state 1002 and starts
 * executeApprovalAction. The observer registered in onActivityCreated calls onPostExecute once
 * async status is 2 under that state. actionState is saved and restored across recreation so the
 * result can still pick its message.
 */
package com.zoho.creator.a

import androidx.fragment.app.Fragment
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvoker

class ApprovalReviewFragment : ZCFragment(), ZCTaskInvoker, CoroutineTaskInvoker {

    override fun getFragment(): Fragment = this

    private var zohoUser: ZOHOUser? = null
    /**
     * Set only by a button click or restored from saved state; onPostExecute reads it to choose
     * the message, so it must be set before a result arrives.
     */
    private lateinit var actionState: String
    private lateinit var contentView: View
    private lateinit var viewModel: ApprovalDetailsViewModel
    private var isShowCrouton: Boolean = false
    private var mContext: Context? = null
    private var progressBarId = 0
    private var reloadPageId = 0
    private var toolbar: Toolbar? = null
    private var commentEditText: EditText? = null
    private var comment: String? = null

    override fun onAttach(mContext: Context) {
        super.onAttach(mContext)
        this.mContext = mContext
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZOHOCreator.getCurrentApplication()
        // Restores the chosen action so a result delivered after recreation still maps to the
        // right message.
        savedInstanceState?.getString("ACTIONSTATE")?.let { actionState = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading an unset lateinit property throws, and before any click there is nothing to
        // save.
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
        setReloadPageId(R.id.networkerrorlayout)
        setProgressBarId(R.id.relativelayout_progressbar)
        // Kept so the success path can pass the user to openUrl.
        zohoUser = (mContext as Activity?)!!.intent.getParcelableExtra("ZOHOUSER")

        var componentObject: ZCComponent?

        componentObject = (mContext as Activity?)!!.intent.getParcelableExtra("ZCCOMPONENT")

        // The fragment must be created with an arguments bundle; without one this throws a
        // NullPointerException.
        val argument = arguments!!

        val isRecall = argument.getBoolean("ISRECALL", false)
        val approvalString = argument.getString("APPROVALSTRING")
        val rejectionString = argument.getString("REJECTIONSTRING")

        toolbar = (mContext as Activity?)!!.findViewById<View>(R.id.toolBarStartScreen) as Toolbar

        val titleTextView = toolbar!!.findViewById<View>(R.id.actionBarTitle) as TextView

        val reject = contentView.findViewById<View>(R.id.action_reject) as TextView
        val approveRecall = contentView.findViewById<View>(R.id.action_approve_recall) as TextView

        val themeColor = ZCBaseUtil.getThemeColor(mContext!!)
        // Recall mode leaves a single button: reject and its divider are hidden, and the remaining
        // button sends "recalled".
        if (isRecall) {
            titleTextView.text = getString(R.string.approval_message_review)
            val optionDivider = contentView.findViewById<View>(R.id.option_divider)
            reject.visibility = View.GONE
            optionDivider.visibility = View.GONE
            approveRecall.text = getString(R.string.approval_message_recall)
            approveRecall.setTextColor(themeColor)
            approveRecall.setOnClickListener {
                actionState = "recalled"
                sendApprovalActionRequest()
            }
        } else {
            titleTextView.text = getString(R.string.approval_message_review)
            // Labels supplied in the arguments override the defaults; a missing label falls back
            // to the built-in string.
            reject.text = rejectionString ?: getString(R.string.approval_message_reject)
            approveRecall.text = approvalString ?: getString(R.string.approval_message_approve)
            approveRecall.setTextColor(themeColor)
            approveRecall.setOnClickListener {
                actionState = "approved"
                sendApprovalActionRequest()
            }

            reject.setOnClickListener {
                actionState = "rejected"
                sendApprovalActionRequest()
            }
        }

        commentEditText = contentView.findViewById<View>(R.id.comment_edit_text) as EditText
        // Plain text input that capitalises the first letter of each sentence.
        commentEditText!!.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity shares one view model with the host and keeps it alive across
        // recreation of this fragment's view.
        viewModel = ViewModelProvider(activity!!).get(ApprovalDetailsViewModel::class.java)
        viewModel.getAsyncStatus().observe(viewLifecycleOwner, Observer {
            if(it != null){
                // Null values are ignored; the action only finishes for status 2 while the state
                // is still the 1002 set in sendApprovalActionRequest.
                if(it == 2 && viewModel.getState() == 1002){
                    onPostExecute()
                }
            }
        })
    }

    private fun sendApprovalActionRequest(){
        //Closing the keypad
        val currentFocus = (mContext as Activity?)!!.currentFocus
        if (currentFocus != null) {
            val inputMethodManager = (mContext as Activity?)!!.getSystemService(Context.INPUT_METHOD_SERVICE)
            inputMethodManager as InputMethodManager

            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        comment = null
        // An empty field yields an empty string, not null, so the comment!! below cannot throw.
        comment = commentEditText!!.text.toString()
        // Tags the pending work so the status observer knows it belongs to this request.
        viewModel.setState(1002)
        val asyncProperties = AsyncProperties(this)
        asyncProperties.networkErrorId = R.id.networkerrorlayout
        asyncProperties.progressbarId = R.id.relativelayout_progressbar
        asyncProperties.loaderType = 999
        // Starts the request with the action chosen by the button that was clicked.
        viewModel.executeApprovalAction(activity!!, asyncProperties, actionState, comment!!)
    }

    override fun doInBackground() {
    }

    override fun onPostExecute() {
        // LiveData redelivers its last value to new observers, so resetting the status stops a
        // recreated view from running this again.
        viewModel.getAsyncStatus().value = 0
        // A non-null response counts as success; null takes the error dialog.
        if (viewModel.getResponse() != null) {
            (mContext as Activity?)!!.setResult(Activity.RESULT_OK)
            ZOHOCreatorFormUtil.setBulkSubmissionRunning(false)
            val message = when (actionState) {
                "approved" -> {
                    getString(R.string.approval_message_taskapproved)
                }

                "rejected" -> {
                    getString(R.string.approval_message_taskrejected)
                }

                "recalled" -> {
                    getString(R.string.approval_message_taskrecalled)
                }

                else -> ""
            }
            val confirmDialog = ZCBaseUtil.showAlertDialog(mContext!!, message, "")
            // The dialog cannot be dismissed by tapping outside, so the user must press its single
            // neutral button, which runs follow-up actions and leaves the screen.
            confirmDialog.setCancelable(false)
            val positiveButton =
                ZCBaseUtil.getAlertDialogButton(confirmDialog, DialogInterface.BUTTON_NEUTRAL)
            positiveButton.setOnClickListener {
                executeActionsAfterSubmit()
                (mContext as Activity?)!!.onBackPressed()
                confirmDialog.dismiss()
            }

        } else {
            val errorMsg = getString(R.string.error_occured_try_again_later)
            val alertDialog = ZCBaseUtil.showAlertDialog(mContext!!, errorMsg, "")
            alertDialog.setCancelable(false)
            val positiveButton =
                ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEUTRAL)
            positiveButton.setOnClickListener {
                ZOHOCreatorFormUtil.setBulkSubmissionRunning(false)
                (mContext as Activity?)!!.onBackPressed()
                alertDialog.dismiss()
            }
        }
    }

    /**
     * Only called from the success branch of onPostExecute, where the response was checked as
     * non-null, so the !! holds there.
     */
    private fun executeActionsAfterSubmit() {
        ZCBaseUtil.openUrl(
            "",
            mContext as AppCompatActivity?,
            null,
            zohoUser,
            null,
            null,
            2702,
            viewModel.getResponse()!!.openUrlList
        )
    }

    override fun reloadComponent() {

    }

    override fun getProgressBarId(): Int {
        // Returns the id set in onCreateView, or 0 before that.
        return progressBarId
    }

    fun setProgressBarId(progressBarId: Int) {
        this.progressBarId = progressBarId
    }

    override fun getReloadPageId(): Int {
        // Returns the network-error layout id set in onCreateView, or 0 before that.
        return reloadPageId
    }

    fun setReloadPageId(reloadPageId: Int) {
        this.reloadPageId = reloadPageId
    }

    override fun getShowCrouton(): Boolean {
        // Holds only what setShowCrouton last stored; the fragment itself never reads it.
        return isShowCrouton
    }

    override fun setShowCrouton(isShow: Boolean) {
        isShowCrouton = isShow
    }

    override fun getFragmentView(): View {
        // contentView is lateinit, so calling this before onCreateView throws.
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
