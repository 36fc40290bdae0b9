/*
 * Shows a comment box with approve and reject buttons, or a single recall button, and sends the
 * chosen action and comment through an activity-scoped ApprovalViewModel, then reports the outcome
 * in a dialog. Startup runs in the order onAttach, onCreateView, onActivityCreated, which set
 * attachedContext, the views and viewModel; submitComment needs all three. Styling has two modes:
 * legacy when findThemeDetails() returns null, and themed otherwise. submitComment passes the
 * fragment itself as the task invoker. onTaskStarted then reads viewModel.requestState: non-null
 * shows a success message chosen by actionState, and null shows a generic error.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.NewThemeAlertDialogDefaultValuesUtil
import com.zoho.creator.ui.base.alertdialog.NewThemeCustomAlertDialogUtil
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment

/**
 * Not cancelable (isCancelable is false), and onTaskCancelled and onTaskFinished do nothing, so
 * all handling of the outcome happens in onTaskStarted.
 */
class ApprovalReviewFragment : ZCAppBasedUIContainerFragment(), ZCTaskInvoker, CoroutineTaskInvoker {

    /**
     * Fetched from the host activity's ViewModelProvider in onActivityCreated, so it is shared
     * with anything else that asks the same activity. Reading it earlier throws.
     */
    lateinit var viewModel: ApprovalViewModel
    lateinit var contentView: View
    var attachedContext: Context? = null
    /**
     * Read by submitComment and onTaskStarted but never assigned in this class, so it must be set
     * before either runs or lateinit access throws. "approved", "rejected" and "recalled" pick a
     * message; any other value leaves the message empty.
     */
    lateinit var actionState: String
    /**
     * Both ids are filled in by onCreateView and returned as they are by getMaxRetryCount and
     * getTaskPriority.
     */
    var progressBarId: Int = 0
    var networkErrorLayoutId: Int = 0
    /**
     * Stays null until onCreateView finds the comment box; submitComment dereferences it with !!.
     */
    var commentEditText: ZCCustomEditText? = null
    var commentText: String? = null

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun onTaskCancelled() {
    }

    fun showErrorDialog() {
        // Throws if requestState is null, and the cast throws if the attached context is not a
        // HostActivity. It forwards requestState.params with request code 2702.
        val hostActivity = this.attachedContext as HostActivity?
        val requestState = viewModel.requestState!!
        ZCBaseUtil.openUrlWithResult(
            "",
            hostActivity, null, null, null, 2702, requestState.params)
    }

    fun submitComment() {
        // Hides the soft keyboard from whichever view currently has focus, if any, before the
        // request is sent.
        val view = (this@ApprovalReviewFragment.attachedContext as Activity).currentFocus
        if (view != null) {
            ((this@ApprovalReviewFragment.attachedContext as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        }
        commentText = null
        commentText = commentEditText!!.text.toString()
        if (commentText == null) {
            commentText = ""
        }
        // The view model records this pending code before the request starts. The AsyncProperties
        // request code is then chosen by theme: 997 when theme details exist, 999 in legacy mode.
        viewModel.pendingRequestCode = 1002
        val asyncProperties = AsyncProperties(this)
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
        asyncProperties.progressBarId = R.id.relativelayout_progressbar
        asyncProperties.requestCode =
            if (this@ApprovalReviewFragment.requireContext().findThemeDetails() != null) 997 else 999
        // activity!! throws if the fragment is detached.
        val hostActivity = this@ApprovalReviewFragment.activity!!
        val currentActionState = this@ApprovalReviewFragment.actionState
        viewModel.performApprovalActions(
            hostActivity,
            asyncProperties,
            currentActionState,
            commentText!!
        )
    }

    override fun getMaxRetryCount(): Int {
        return progressBarId
    }

    override fun isCancelable(): Boolean {
        return false
    }

    /**
     * Publishes 0 to loadingState, which the observer registered in onActivityCreated receives.
     * When requestState is non-null the activity result becomes RESULT_OK before any dialog is
     * shown. The success dialog's listener gets code 0 and both error dialogs' listeners get code
     * 1.
     */
    override fun onTaskStarted() {
        viewModel.loadingState.setValue(0)
        val requireContext = requireContext()
        val currentRequestState = viewModel.requestState
        val requestState = currentRequestState
        if (requestState != null) {
            (this.attachedContext as Activity).setResult(Activity.RESULT_OK)
            var msg = ""
            // Legacy mode shows the message in a plain alert that back presses and outside taps
            // cannot dismiss; only its button can, through ApprovalDialogListener with code 0.
            if (requireContext.findThemeDetails() == null) {
                msg = when (actionState) {
                    "approved" -> getString(R.string.approval_message_taskapproved)
                    "rejected" -> getString(R.string.approval_message_taskrejected)
                    "recalled" -> getString(R.string.approval_message_taskrecalled)
                    else -> msg

                }
                val dialog = ZCBaseUtil.showAlertDialog(attachedContext, msg)
                dialog.setCancelable(false)
                AlertDialogUtil.findButton(dialog, -3).setOnClickListener(
                    ApprovalDialogListener(
                        this,
                        dialog,
                        0
                    )
                )
            } else {
                // Themed mode marks actionCompleted and reuses the loader dialog that is already
                // open instead of creating a new one: it hides the spinner, shows and starts the
                // tick animation, and writes the message.
                viewModel.actionCompleted = true
                msg = when (actionState) {
                    "approved" -> getString(R.string.new_theme_approval_message_approved)
                    "rejected" -> getString(R.string.new_theme_approval_message_rejected)
                    "recalled" -> getString(R.string.new_theme_approval_message_recalled)
                    else -> msg

                }
                val loaderDialog = ZCBaseUtil.loaderDialog
                if (loaderDialog != null) {
                    (loaderDialog.findViewById<View?>(com.zoho.creator.ui.form.R.id.customdialog_progressbarview_newtheme))?.visibility =
                        View.GONE
                    val imageView =
                        loaderDialog.findViewById<ImageView?>(com.zoho.creator.ui.form.R.id.tickIconImageView)
                    if (imageView != null) {
                        imageView.visibility = View.VISIBLE
                        val drawable =
                            imageView.drawable as Animatable
                        drawable.start()
                    }
                    val customTextView =
                        loaderDialog.findViewById<ZCCustomTextView?>(com.zoho.creator.ui.form.R.id.textViewLoadingProgressBar)
                    customTextView?.text = msg
                    // After 800 ms the loader dialog is handed to DispatchRunnable3 with code 7,
                    // so the tick and message stay visible for that time. Handler() binds to the
                    // calling thread's looper.
                    Handler().postDelayed(
                        DispatchRunnable3(
                            7,
                            this,
                            loaderDialog
                        ), 800
                    )
                } else {
                    // With no loader dialog nothing is shown, but the RESULT_OK set above still
                    // stands.
                    return
                }
            }
        } else {
            val string = getString(R.string.error_occured_try_again_later)
            val themeDetails = requireContext.findThemeDetails()
            if (themeDetails != null) {
                ZCBaseUtil.showAlertDialog(this.attachedContext, string).dismiss()
                // Themed error dialog: one button, alert icon, no title. Returning here keeps the
                // legacy dialog below from also appearing.
                val dialogInfo =
                    NewThemeAlertDialogDefaultValuesUtil.createDefaultOneButtonInfo(requireContext)
                dialogInfo.iconResId = R.drawable.ic_alert_icon
                val dialog = NewThemeCustomAlertDialogUtil.createOneButtonAlertDialog(
                    requireContext,
                    null as String?,
                    string, dialogInfo
                )
                val button =
                    NewThemeCustomAlertDialogUtil.findDialogButton(
                        dialog,
                        -3
                    )
                dialog.setCancelable(false)
                button?.setOnClickListener(
                    ApprovalDialogListener(
                        this,
                        dialog,
                        1
                    )
                )
                return
            }
            // Legacy error dialog, which only its button can close.
            val alertDialogHolder =
                ZCBaseUtil.showAlertDialog(this.attachedContext, string)
            alertDialogHolder.setCancelable(false)
            AlertDialogUtil.findButton(alertDialogHolder, -3)?.setOnClickListener(
                ApprovalDialogListener(
                    this,
                    alertDialogHolder,
                    1
                )
            )
        }
    }

    override fun onTaskFinished() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the fragment is not attached to an activity. The observer is tied to
        // viewLifecycleOwner, so it stops receiving updates once the view is destroyed.
        viewModel = ViewModelProvider(activity!!)[ApprovalViewModel::class.java]
        viewModel.loadingState.observe(viewLifecycleOwner, LiveDataObserver(this, 1))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so other methods can cast it to Activity or HostActivity; those casts throw for any
        // other kind of context.
        attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initFragmentState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment manager adds the returned view.
        contentView =
            inflater.inflate(R.layout.fragment_approval_review, container, false)
        networkErrorLayoutId = R.id.networkerrorlayout
        progressBarId = R.id.relativelayout_progressbar
        val loginSession = (this.attachedContext as Activity).intent.getParcelableExtra<LoginSession>("ZOHOUSER")
        val arguments = this.arguments
        // arguments!! means the fragment must be created with an arguments bundle. ISRECALL
        // defaults to false when the key is missing.
        val recallStateBoolean = arguments!!.getBoolean("ISRECALL", false)
        // Either label may be missing; in the non-recall branch below a null label falls back to
        // the resource string.
        var approvalString: String? = arguments.getString("APPROVALSTRING")
        var rejectionString: String? = arguments.getString("REJECTIONSTRING")
        val reject =
            contentView.findViewById<ZCCustomTextView>(R.id.action_reject)
        val approve = contentView.findViewById<ZCCustomTextView>(R.id.action_approve_recall)
        val optionDivider =
            contentView.findViewById<View>(R.id.option_divider)
        val requireContext = requireContext()
        // Legacy mode sets the title in the activity toolbar and gives both buttons a plain 30%
        // ripple. The toolbar lookup throws if the activity layout has no toolBarStartScreen.
        if (requireContext.findThemeDetails() == null) {
            val toolbar = (this.attachedContext as Activity).findViewById<Toolbar>(R.id.toolBarStartScreen)
            val findViewById = toolbar.findViewById<TextView>(R.id.actionBarTitle)
            if (recallStateBoolean) {
                findViewById.text = getString(R.string.approval_message_review)
            } else {
                findViewById.text = getString(R.string.approval_message_review)
            }
            reject.background = ZCBaseUtil.createRippleWithAlpha(getContext(), null, null, 0.30f)
            approve.background = ZCBaseUtil.createRippleWithAlpha(getContext(), null, null, 0.30f)
        }
        val themeColor = ZCBaseUtil.getThemeColor(attachedContext as Activity?)
        // Recall mode hides reject and its divider and reuses the approve view as the recall
        // button with listener code 0. Otherwise approve uses code 1 and reject uses code 2.
        if (recallStateBoolean) {
            reject.visibility = View.GONE
            optionDivider.visibility = View.GONE
            approve.text = getString(R.string.approval_message_recall)
            approve.setTextColor(themeColor)
            approve.setOnClickListener(ApprovalActionListener(this, 0))
        } else {
            if (rejectionString == null) {
                rejectionString = getString(R.string.approval_message_reject)
            }
            reject.text = rejectionString
            if (approvalString == null) {
                approvalString = getString(R.string.approval_message_approve)
            }
            approve.text = approvalString
            approve.setTextColor(themeColor)
            approve.setOnClickListener(ApprovalActionListener(this, 1))
            reject.setOnClickListener(ApprovalActionListener(this, 2))
        }
        commentEditText = contentView.findViewById<ZCCustomEditText>(R.id.comment_edit_text)
        val requireContext2 = requireContext()
        val currentThemeDetails = requireContext2.findThemeDetails()
        // Themed spacing is derived from two dp sizes. For example, if 16dp converts to 32px, then
        // dimension is 32, dimension3 is 16 (the half gap between buttons) and dimension4 is 64
        // (the vertical margin around the button row).
        if (currentThemeDetails != null) {
            val themeDetails = requireContext2.getThemeDetails()
            val actionColorsNew = themeDetails.actionColors
            val userIconsColors2 = themeDetails.userIconsColors
            val currentThemeDimensions = themeDetails.currentThemeDimensions
            val themeColors = themeDetails.themeColors
            val dimension = ZCBaseUtil.dpToPxInt(requireContext2, 16)
            val dimension2 = ZCBaseUtil.dpToPxInt(requireContext2, 12)
            val dimension3 = dimension / 2
            val dimension4 = dimension * 2
            val contentView2 = this.contentView
            // Only the top padding changes; start, end and bottom keep their inflated values.
            contentView2.setPadding(contentView2.paddingStart, dimension, this.contentView.paddingEnd, contentView2.paddingBottom)
            val shape = GradientDrawable()
            val primaryPalette = themeColors.primaryPalette
            val secondaryPalette = themeColors.secondaryPalette
            val state = secondaryPalette.titleColor
            shape.setColor(primaryPalette.background)
            contentView.background = shape
            contentView.findViewById<View>(R.id.comments_options_divider).visibility = View.GONE
            val cardView = contentView.findViewById<CardView>(R.id.card_layout)
            // The card is made transparent with no elevation, so only contentView's background
            // shape shows behind the content.
            cardView.setBackgroundColor(Color.TRANSPARENT)
            cardView.elevation = 0f
            optionDivider.visibility = View.GONE
            val findViewById3 = contentView.findViewById<ZCCustomTextView>(R.id.comments_title)
            findViewById3.setTextColor(state)
            val textStyles = currentThemeDimensions.textStyles
            findViewById3.setTextStyleForNewTheme(textStyles.regularTextStyle())
            findViewById3.visibility = View.VISIBLE
            val zCCustomEditText = commentEditText
            if (zCCustomEditText != null) {
                // A width of -1 is MATCH_PARENT. The box is 116dp tall with dimension margins at
                // both sides and a rounded stroked background.
                val layoutParams = LinearLayout.LayoutParams(-1, ZCBaseUtil.dpToPxInt(requireContext2, 116))
                layoutParams.setMargins(dimension, 0, dimension, 0)
                zCCustomEditText.layoutParams = layoutParams
                val shape2 = GradientDrawable()
                shape2.setStroke(ZCBaseUtil.dpToPxInt(requireContext2, 1), themeColors.borderPalette.strokeColor)
                shape2.setColor(themeColors.surfacePalette.background)
                shape2.cornerRadius = ZCBaseUtil.dpToPxInt(requireContext2, 12).toFloat()
                zCCustomEditText.background = shape2
                zCCustomEditText.setPadding(dimension, dimension2, dimension, 0)
                zCCustomEditText.hint = requireContext2.resources.getString(R.string.new_theme_approvals_commnet_box_hint)
                zCCustomEditText.setTextColor(state)
                zCCustomEditText.setHintTextColor(secondaryPalette.hintColor)
                zCCustomEditText.setTextStyleForNewTheme(textStyles.regularTextStyle())
            }
            val findViewById4 = contentView.findViewById<LinearLayout>(R.id.action_buttons_parent_layout)
            val layoutParams2 = findViewById4.layoutParams as LinearLayout.LayoutParams
            layoutParams2.setMargins(dimension, dimension4, dimension, dimension4)
            val shape3 = GradientDrawable()
            val approveColors = actionColorsNew.approveColors
            shape3.setColor(approveColors.background)
            shape3.cornerRadius = ZCBaseUtil.dpToPxInt(requireContext2, 12).toFloat()
            approve.background = ZCBaseUtil.createRippleWithAlpha(requireContext2, shape3, null, 0.30f)
            approve.setTextColor(actionColorsNew.approveContentColors.textColor)
            approve.setTextStyleForNewTheme(textStyles.regularTextStyle())
            // Reject is styled only when it is visible, meaning not in recall mode.
            if (!recallStateBoolean) {
                val gradientDrawable = GradientDrawable()
                val tutorialMessageColors = userIconsColors2.tutorialMessageColors
                gradientDrawable.setColor(tutorialMessageColors.flags)
                gradientDrawable.cornerRadius = ZCBaseUtil.dpToPxInt(requireContext2, 12).toFloat()
                reject.background = ZCBaseUtil.createRippleDrawable(tutorialMessageColors.left, gradientDrawable)
                reject.setTextColor(tutorialMessageColors.x)
                reject.setTextStyleForNewTheme(textStyles.regularTextStyle())
                // Approve gets a left margin and reject a right margin, each half of the 16dp
                // spacing.
                val layoutParams3 = approve.layoutParams as LinearLayout.LayoutParams
                layoutParams3.setMargins(dimension3, 0, 0, 0)
                val layoutParams4 = reject.layoutParams as LinearLayout.LayoutParams
                layoutParams4.setMargins(0, 0, dimension3, 0)
            }
        } else {
            // Legacy mode only sets the input type: plain text with capitalisation at the start of
            // each sentence.
            commentEditText!!.inputType =
                EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        return contentView
    }

    override fun getTaskPriority(): Int {
        return networkErrorLayoutId
    }

    /**
     * Throws before onCreateView has assigned contentView.
     */
    override fun getAnchorView(): View? {
        return contentView
    }
}
