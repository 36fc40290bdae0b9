/*
 * Shows the locally stored users in a bottom sheet, where one can be picked as the current user or
 * a new sign-in can be started. onViewCreated loads every row from the user DAO into the accounts
 * list, binds that list to the adapter, and wires the cancel, sign-in and back controls.
 * launchSignIn reads saved login parameters, starts the SDK sign-in with them, and then closes the
 * sheet. It runs automatically when no users are stored. The sheet is dismissed on pause, so it
 * never survives the host leaving the foreground.
 */
package com.zoho.accounts.externalportal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.accounts.externalportal.database.User
import com.zoho.accounts.externalportal.prefutil.NewSharedPref
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AccountChooserBottomSheetDialog : BottomSheetDialogFragment() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        
        super.onCreate(savedInstanceState)
        
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        
        return inflater.inflate(
            R.layout.account_chooser_bottom_sheet_dialog,
            container, false
        
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        
        super.onDismiss(dialog)
        
    }

    override fun onPause() {
        
        super.onPause()
        // The state-loss variant is used because onPause can run after the host's state is saved,
        // when a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    var adapter: AccountsDialogListAdapter? = null
    var accounts: ArrayList<User>? = null
    var progressBar: ProgressBar? = null
    var accountListLayout: RelativeLayout? = null
    var removeAccountLayout: RelativeLayout? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.pbProgress)
        val iAMClientSDK = IAMClientSDK.getInstance(requireActivity())
        IAMClientSDK.getInstance(activity)
        accountListLayout = view.findViewById(R.id.account_list_layout)
        removeAccountLayout = view.findViewById(R.id.remove_account_layout)
        
        // The list is created before the adapter is built, because the adapter is given this same
        // list object.
        accounts = arrayListOf()
        val onAccountClickedListener =
            object : AccountsDialogListAdapter.OnAccountClickedListener {
                override fun onAccountClicked(user: User) {
                    // The chosen account becomes the current user, and the sheet closes.
                    IAMClientSDK.getInstance(activity).setCurrentUser(user.portalId, user.zuid)
                    dismissAllowingStateLoss()
                }
            }
        adapter = AccountsDialogListAdapter(
            accounts, onAccountClickedListener,
            context
        
        )
        
        // Set the adapter
        view.findViewById<RecyclerView>(R.id.rvAccountsList)!!.apply {
            
            layoutManager = LinearLayoutManager(this@AccountChooserBottomSheetDialog.context)
            adapter = this@AccountChooserBottomSheetDialog.adapter
            
        }
        // If loading accounts fails, the progress bar is hidden and a short message is shown.
        try {
            progressBar!!.visibility = View.VISIBLE
            // The list is cleared and refilled rather than reassigned, and the adapter is notified
            // once rows are added, so the bound RecyclerView redraws them.
            accounts?.clear()
            DBHelper.getInstance(activity).apply {
                // If the DAO result is not an ArrayList, the cast throws a ClassCastException,
                // which the catch below turns into the toast.
                accounts?.addAll(
                    DBHelper.database.getUserDao().getAll() as ArrayList<User>
                )
                // An empty store goes straight to sign-in, and launchSignIn also dismisses this
                // sheet.
                if (accounts!!.isEmpty()) {
                    launchSignIn()
                }
                adapter!!.notifyDataSetChanged()
                progressBar!!.visibility = View.GONE
            }
        } catch (e: Exception) {
            progressBar?.visibility = View.GONE
            context?.let {
                Toast.makeText(it, "Unable to load accounts", Toast.LENGTH_SHORT).show()
            }
        
        }
        val llSignInOtherAccount =
            view.findViewById<LinearLayout>(R.id.ll_sign_in_other_account)!!
        val rlBackIcon = view.findViewById<RelativeLayout>(R.id.rl_back_icon)!!
        view.findViewById<TextView>(R.id.cancel_action)!!
            .setOnClickListener {
                dismissAllowingStateLoss()
                
            }
        llSignInOtherAccount.setOnClickListener { launchSignIn() }
        rlBackIcon.setOnClickListener {
            // The back icon only swaps panels, hiding the remove-account layout and showing the
            // account list again.
            removeAccountLayout!!.visibility = View.GONE
            accountListLayout!!.visibility = View.VISIBLE
        }
        
        
    }
    
    fun launchSignIn() {
        
        val iAMClientSDK = IAMClientSDK.getInstance(activity)
        val paramsMap = HashMap<String, String>()
        
        // The saved string is read as "&"-separated key=value pairs. For example, "a=1&b=2" gives
        // {a=1, b=2}. Pieces without exactly one "=", such as "c" or "d=1=2", are dropped, and a
        // repeated key keeps its last value. trim only decides emptiness, so spaces stay in keys
        // and values.
        NewSharedPref(null).getStringValue("login_params")
            ?.also {
                if (!it.trim().isNullOrEmpty()) {
                    it.split("&").forEach { param ->
                        
                        param.split("=").also {
                            if (it.size == 2) {
                                paramsMap.put(it[0], it[1])
                            }
                            
                        }
                    }
                }
            }
        
        iAMClientSDK.startSignInForCallback(
            activity,
            null,
            requireContext().getColor(R.color.cp_login_default_tab_color),
            paramsMap
        
        )
        
        // Any exception from dismissing is ignored, so it cannot disturb the sign-in already
        // started above.
        try {
            dismissAllowingStateLoss()
            
        } catch (e: Exception) {
        
        }
    
    }
    
}
