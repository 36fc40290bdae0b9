/*
 * Bottom sheet that lists the accounts stored in the local user database and lets the user pick
 * one to log in with, sign in with another account, or open account management. newInstance puts
 * the token callback and context on the fragment, then onViewCreated wires the list adapter and
 * buttons and loads accounts through populateAccounts. The userCancelled flag starts true, and
 * each action that leaves the sheet clears it first, so onDismiss reports user_cancelled only when
 * the sheet closed without a choice. The sheet dismisses itself on pause, so leaving the screen
 * also counts as a cancel unless a choice came first.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AccountChooserBottomSheetDialog() : BottomSheetDialogFragment() {
    /**
     * Set only by newInstance; the ?. calls below make a null callback a no-op.
     */
    private var tokenCallback: IAMTokenCallback? = null
    private var accounts: ArrayList<UserData>? = null
    private var userCancelled: Boolean = true
    private var adapter: AccountsDialogListAdapter? = null
    private var progressBar: ProgressBar? = null
    private lateinit var sdk: IAMOAuth2SDKImpl
    private var topBar: LinearLayout? = null //for onClick listening
    private var rvRemoveAccount: RelativeLayout? = null //for onClick listening
    /**
     * Used only as the context for error logging in presentLoginScreen.
     */
    private var myContext: Context?=null

    companion object {
        fun newInstance(
            activity: Activity?,
            tokenCallback: IAMTokenCallback?,
            todeliver: HashMap<*, *>?
        ): AccountChooserBottomSheetDialog {
            val bundle = Bundle()
            bundle.putSerializable("params", todeliver)
            val dialog = AccountChooserBottomSheetDialog()
            dialog.tokenCallback = tokenCallback
            dialog.arguments = bundle
            dialog.myContext=activity
            return dialog
        }
    }

    private var removingAccount: UserData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the bottom-sheet theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.account_chooser_bottom_sheet_dialog, container, false)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sdk = IAMOAuth2SDKImpl.getInstance(requireContext())
        val dialog = dialog as BottomSheetDialog
        // Opens fully expanded rather than at the peek height.
        dialog.behavior.state = (BottomSheetBehavior.STATE_EXPANDED)
        val fixedBottomBar: LinearLayout = requireView().findViewById(R.id.fixed_bottom_bar)!!
        topBar = view.findViewById(R.id.top_bar)

        //created for adding some space and account views are not hiding under fixedBottombar

        fixedBottomBar.post(Runnable {
            // Posted so that fixedBottomBar has been measured; its height becomes the top bar's
            // bottom margin, so list rows end above the fixed bar.
            val layoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT
            )
            // For example, a bar measured at 56 px gives the top bar a bottom margin of 56 px.
            layoutParams.setMargins(0, 0, 0, fixedBottomBar.height)
            topBar!!.layoutParams = layoutParams
        })

        progressBar = view.findViewById(R.id.pbProgress);
        rvRemoveAccount = view.findViewById(R.id.remove_account_layout);

        accounts = ArrayList()
        // populateAccounts later fills accounts and calls notifyDataSetChanged on this adapter.
        adapter = AccountsDialogListAdapter(context, accounts, object : AccountsDialogListAdapter.OnAccountClickedListener {
            override fun onAccountClicked(data: UserData) {
                // Cleared before dismissing so that onDismiss does not also report user_cancelled;
                // the SDK then logs in the chosen zuid and reports through the same tokenCallback.
                userCancelled = false
                dismissAllowingStateLoss()
                sdk.loginUserWithVerification(requireActivity(), data.zuid, tokenCallback)

            }

            override fun onTokenError(errorCode: IAMErrorCodes) {
                // This path reports its own error, so the flag is cleared to avoid a second,
                // user_cancelled failure.
                userCancelled = false
                tokenCallback?.onTokenFetchFailed(errorCode)
                dismissAllowingStateLoss()
            }

        })

        val rvAccounts: RecyclerView = requireView().findViewById(R.id.rvAccountsList)!!
        rvAccounts.layoutManager = LinearLayoutManager(context)
        rvAccounts.adapter = adapter

        // Must follow the findViewById calls above, since populateAccounts dereferences
        // progressBar with !!.
        populateAccounts()

        // Initialize sign-in and manage buttons
        val signInOtherAccount = view.findViewById<LinearLayout>(R.id.ll_sign_in_other_account)!!
        val manageButton = view.findViewById<TextView>(R.id.tv_manage)!!
        val removeAccount = view.findViewById<TextView>(R.id.remove_account)!!
        val cancelAction = view.findViewById<TextView>(R.id.cancel_action)!!


        // If there are no valid users in the userDB
        if (!sdk.isUserSignedIn()) {
            // Without a signed-in user there is nothing to manage, so the button is hidden.
            manageButton.visibility = View.GONE
        }

        removeAccount.setOnClickListener {
            // Does nothing while no account has been picked for removal.
            val account = removingAccount ?: return@setOnClickListener
            sdk.logoutAndRemove(account, object : IAMOAuth2SDK.OnLogoutListener {
                override fun onLogoutSuccess() {
                }

                override fun onLogoutFailed() {
                }
            })
        }

        // Switches back from the remove-account panel to the normal top bar.
        cancelAction.setOnClickListener {
            topBar!!.visibility = View.VISIBLE
            rvRemoveAccount!!.visibility = View.GONE
        }

        signInOtherAccount.setOnClickListener {
            presentLoginScreen()
        }

        // Handle manage button click to open account management screen
        manageButton.setOnClickListener {
            // Cleared because starting the manage screen pauses this fragment and onPause
            // dismisses the sheet; otherwise the callback would get user_cancelled.
            userCancelled = false
            val intent = sdk.getManageAccountsIntent(activity)
            startActivity(intent)
        }
    }

    /**
     * Refreshes the SSO user DB, then reloads every user from DBHelper synchronously on the
     * calling thread, replacing the list's previous contents.
     */
    private fun populateAccounts() {
        progressBar!!.visibility = View.VISIBLE;
        IAMOAuth2SDK.getInstance(activity).refreshSSOUserDB()

        accounts!!.clear();
        val dbHelper = DBHelper.getInstance(activity)

        accounts!!.addAll(dbHelper.getAllUsers())

        // If there are no valid users in the userDB
        if (accounts!!.isEmpty()) {
            // With no stored users, the sheet goes straight to the login screen and dismisses
            // itself while still in onViewCreated.
            presentLoginScreen()
        }
        adapter?.notifyDataSetChanged()
        progressBar!!.visibility = View.GONE;
    }

    /**
     * Starts the SDK login flow with no extra parameters and closes the sheet; any exception from
     * dismissing is sent to LogUtil with myContext rather than propagated.
     */
    private fun presentLoginScreen() {
        userCancelled = false
        sdk.presentLoginScreen(requireActivity(), emptyMap())
     try {
         dismissAllowingStateLoss()
     }
     catch (ignore:Exception){
         LogUtil.sendLogs(ignore,myContext)
     }
    }

    override fun onPause() {
        super.onPause()
        // Any pause, including one caused by starting another activity, closes the sheet; the
        // state-loss variant still works after the host has saved its state.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, so userCancelled alone decides whether the close is
        // reported as a cancel.
        if (userCancelled) {
            tokenCallback?.onTokenFetchFailed(IAMErrorCodes.user_cancelled)
        }
    }
}
