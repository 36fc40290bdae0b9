/*
 * Shows a privacy-policy consent dialog and, once the user accepts, stores the consent flag and
 * resumes the flow the caller chose. The companion factories write the callback, calling method
 * and flow-specific extras (params, custom sign-up URL, CN URL, WeChat app id) straight into
 * fields. The checkbox gates the accept button. Accept dispatches on callingMethod to the login
 * screen, the account chooser, WeChat login or consent alone, and by default to the sign-up
 * screen. Reject reports user_cancelled, and every path ends by dismissing the dialog.
 */
package com.zoho.accounts.zohoaccounts

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import java.util.HashMap

class PrivacyPolicyDialogFragment : DialogFragment() {

    /**
     * Must be non-null for the login_screen and wechat_login_screen flows, which unwrap it with
     * !!; the other paths pass it on as nullable.
     */
    private var tokenCallback: IAMTokenCallback? = null
    private lateinit var checkBox: CheckBox
    private lateinit var agreeTerms: TextView
    /**
     * Chooses the continuation in onAcceptClicked; null or any string other than the four matched
     * values leads to the sign-up screen.
     */
    private var callingMethod: String? = null
    private var params: Map<String, String>? = null
    private var customSignUpURL: String? = null
    private var cnURL : String? = null
    private var wechatAppId : String? = null

    companion object {

        /**
         * This factory stores the prompt in the arguments bundle and also sets it as params.
         */
        fun newInstance(callback: IAMTokenCallback?, prompt: HashMap<String, String>?, callingMethod: String): PrivacyPolicyDialogFragment {
            val args = Bundle()
            args.putSerializable("params", prompt)
            val fragment = PrivacyPolicyDialogFragment()
            fragment.params = prompt
            fragment.tokenCallback = callback
            fragment.arguments = args
            fragment.callingMethod = callingMethod
            return fragment
        }

        /**
         * Leaves the arguments bundle empty; the callback, method and params live only in the
         * fields.
         */
        fun getInstance(callback: IAMTokenCallback?, params: Map<String, String>?, callingMethod: String): PrivacyPolicyDialogFragment {
            val args = Bundle()
            val fragment = PrivacyPolicyDialogFragment()
            fragment.tokenCallback = callback
            fragment.arguments = args
            fragment.callingMethod = callingMethod
            fragment.params = params
            return fragment
        }

        /**
         * Feeds the sign-up fallback: customSignUpURL and cnURL are read only by
         * internalPresentSignUpScreen in onAcceptClicked.
         */
        fun getInstance(callback: IAMTokenCallback?, customSignUpURL:String?, params: Map<String, String>?, cnURL:String?,callingMethod: String): PrivacyPolicyDialogFragment {
            val args = Bundle()
            val fragment = PrivacyPolicyDialogFragment()
            fragment.tokenCallback = callback
            fragment.arguments = args
            fragment.callingMethod = callingMethod
            fragment.params = params
            fragment.customSignUpURL = customSignUpURL
            fragment.cnURL = cnURL
            return fragment
        }

        /**
         * WeChat variant: params stays null and only wechatAppId is added for presentWeChatLogin.
         */
        fun getInstance(callback: IAMTokenCallback?, callingMethod: String, wechatAppId: String?): PrivacyPolicyDialogFragment {
            val args = Bundle()
            val fragment = PrivacyPolicyDialogFragment()
            fragment.tokenCallback = callback
            fragment.arguments = args
            fragment.callingMethod = callingMethod
            fragment.wechatAppId = wechatAppId
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.privacy_policy_bottom_sheet_dialog, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Clears the default window background so that only the inflated layout is drawn; this
        // runs on every resume, after the dialog window exists.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val accept: Button = view.findViewById(R.id.accept)!!
        val reject: Button = view.findViewById(R.id.reject)!!

        checkBox = view.findViewById(R.id.checkbox)!!

        agreeTerms = view.findViewById(R.id.acknowledgment_note)!!

        // Accept is enabled only while the box is checked; each toggle also swaps the text color
        // and background tint between the checked and disabled colors.
        checkBox.setOnCheckedChangeListener { buttonView, _ ->
            if (buttonView.isChecked) {
                accept.isEnabled = true
                accept.setTextColor(ContextCompat.getColor(view.context, R.color.sso_privacy_accept_checked_state))

                //Setting the tint color to the bg of the accept button.
                accept.background.setTint(ContextCompat.getColor(view.context, R.color.sso_privacy_policy_accept_background))
            } else {
                accept.isEnabled = false
                accept.setTextColor(ContextCompat.getColor(view.context, R.color.sso_privacy_accept_unchecked_state))

                //Setting the tint color to the bg of the accept button.
                accept.background.setTint(ContextCompat.getColor(view.context, R.color.sso_btn_disable_color))
            }
        }
        accept.setOnClickListener { onAcceptClicked() }
        // Reject does not store the consent flag, so a later request can show the dialog again.
        reject.setOnClickListener {
            tokenCallback?.onTokenFetchFailed(IAMErrorCodes.user_cancelled)
            super.dismiss()
        }
        // LinkMovementMethod makes links inside the acknowledgment text respond to taps.
        agreeTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()
        // The dialog never outlives a pause: going to the background closes it, and tokenCallback
        // is not called on this path.
        super.dismiss()
    }

    private fun onAcceptClicked() {
        // Consent is saved before dispatching, so every accept path records it, including the
        // sign-up fallback.
        PreferenceHelper.setBooleanIntoStoredPref(requireContext(), "privacy_policy", true)

        if (callingMethod != null) {
            when (callingMethod) {

                "login_screen" -> {
                    // Each branch dismisses and returns, so no matched method falls through to the
                    // sign-up call below.
                    IAMOAuth2SDK.getInstance(requireContext()).presentLoginScreen(requireContext(), tokenCallback!!, params)
                    super.dismiss()
                    return
                }

                "account_chooser" -> {
                    // The host activity must be an AppCompatActivity or this cast throws. The
                    // chooser gets fresh URL params from URLUtils rather than the stored params,
                    // and it is shown before this dialog is dismissed.
                    val activity = activity as AppCompatActivity
                    val accountChooserBottomSheetDialogFragment = AccountChooserBottomSheetDialog.newInstance(activity, tokenCallback, URLUtils.getIAMOAuthUrlParams(requireContext()))
                    accountChooserBottomSheetDialogFragment.show(activity.supportFragmentManager, "")
                    super.dismiss()
                    return
                }

                "wechat_login_screen" -> {
                    IAMOAuth2SDK.getInstance(requireContext()).presentWeChatLogin(requireContext(), wechatAppId, tokenCallback!!)
                    super.dismiss()
                    return
                }

                // Only the consent is asked for here, and it is stored above.
                "privacy_screen" -> {
                    super.dismiss()
                    return
                }

            }
        }
        // Any other calling method opens the sign-up screen
        IAMOAuth2SDKImpl.getInstance(requireContext()).internalPresentSignUpScreen(requireContext(), tokenCallback, customSignUpURL, params, cnURL)
        // Dismissal follows the sign-up request, as in every branch above, so the consent dialog
        // closes once the next screen has been asked for.
        super.dismiss()
    }

}
