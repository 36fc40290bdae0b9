/*
 * Receives the callbacks of a CRM OAuth scope-enhancement token fetch and turns them into loader
 * UI and an action result for the form's view model. The loader dialog lives in a Ref shared with
 * the caller, so it is shown on the first initiation, reused afterwards, and dismissed by both the
 * complete and failed callbacks. Success, or a scope that is already enhanced, posts the
 * isActionCompleted value given at construction. Any other failure records an error flag and
 * message on the loaded form and posts false.
 */
package com.zoho.creator.ui.form.model

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.R
import kotlin.jvm.internal.Ref

/**
 * OAuth token helper for CRM scope enhancement.
 * Manages progress bar UI and completion callbacks.
 */
internal class CrmScopeTokenHelper(
    private val progressBar: Ref.ObjectRef<Any?>,
    private val fragmentContext: FormFragment,
    private val viewModel: FormViewModel,
    private val isActionCompleted: Boolean?
) : ZCOauthHelper.ZCOAuthTokenHelper {

    override fun onTokenFetchInitiated() {
        // Null means no loader is up yet, so a second initiation reuses the stored dialog instead
        // of opening another.
        if (progressBar.element == null) {
            ZCBaseUtil.setLoaderType(999)
            val resources = fragmentContext.resources
            ZCBaseUtil.setShowLoading(true)
            ZCBaseUtil.setLoaderText(
                resources.getString(R.string.form_message_enhancecrmscope) + "..."
            )
            ZCBaseUtil.showProgressBar(fragmentContext.requireContext(), null)
            // Storing the dialog in the shared Ref is what lets the complete and failed callbacks
            // dismiss it later.
            progressBar.element = ZCBaseUtil.loaderDialog
        }
    }

    override fun onTokenFetchComplete() {
        ZCBaseUtil.dismissDialogSafely(progressBar.element as AlertDialog?)
        viewModel.postValueActionEvent(isActionCompleted)
    }

    override fun onTokenFetchFailed(errorCode: ZCOauthHelper.OAuthErrorCode) {
        ZCBaseUtil.dismissDialogSafely(progressBar.element as AlertDialog?)
        // An already enhanced scope counts as success, so it posts the same result as
        // onTokenFetchComplete.
        if (errorCode == ZCOauthHelper.OAuthErrorCode.SCOPE_ALREADY_ENHANCED) {
            viewModel.postValueActionEvent(isActionCompleted)
        } else {
            // Every other error marks the form as having a CRM token error before a message is
            // picked. With no loaded form the flags are skipped, but the false event is still
            // posted.
            viewModel.loadedForm?.setCrmTokenError(true)
            when (errorCode) {
                ZCOauthHelper.OAuthErrorCode.NETWORK_ERROR,
                ZCOauthHelper.OAuthErrorCode.NETWORK_ON_MAIN_THREAD -> {
                    viewModel.loadedForm?.setCrmErrorCode(
                        fragmentContext.requireContext().resources.getString(R.string.commonerror_nonetwork)
                    )
                }
                ZCOauthHelper.OAuthErrorCode.USER_CANCELLED,
                ZCOauthHelper.OAuthErrorCode.ACCESS_DENIED -> {
                    viewModel.loadedForm?.setCrmErrorCode(
                        fragmentContext.requireContext().resources.getString(R.string.form_message_crmpermissionneeded)
                    )
                }
                else -> {
                    viewModel.loadedForm?.setCrmErrorCode(
                        fragmentContext.requireContext().resources.getString(R.string.form_message_crmaccessdenied)
                    )
                    // Only the unclassified errors also show the raw IAM error code to the user.
                    ZCToast.makeText(
                        fragmentContext.requireContext(),
                        errorCode.iamErrorCode,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Posted for every failure except an already enhanced scope, after the message has
            // been set.
            viewModel.postValueActionEvent(false)
        }
    }
}
