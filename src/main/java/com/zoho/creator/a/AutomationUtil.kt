/*
 * Shows a dialog for choosing which server domains and URL prefix the app uses, plus either
 * automation settings or a hand-entered auth token, depending on
 * MobileUtil.IS_COMPLETE_OAUTH_FLOW. A tap-counting click listener opens the dialog. Inside it,
 * the spinner, a text watcher and two checkboxes keep the creator and accounts fields matched to
 * each other. On submit the values go to the ZOHOCreator setters and
 * MobileUtil.saveURLRequirements, extra flags go to the "Login" shared preferences, and the
 * Callback receives a map saying what was set up. Cancel hides the keyboard, dismisses the dialog
 * and calls onCancel.
 */
package com.zoho.creator.a

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.zoho.creator.framework.utils.ZOHOCreator

import java.util.ArrayList
import java.util.HashMap

/**
 * Stateless holder object; all state lives in the listeners and views created per call.
 */
object AutomationUtil {

    fun getDomainSwitchViewClickListener(activity : AppCompatActivity, callback: Callback): View.OnClickListener {
        return object : View.OnClickListener {
            /**
             * Each listener returned by this method keeps its own counter, so taps on two views
             * wired separately are counted apart.
             */
            private var count = 0
            override fun onClick(view: View?) {
                // The switcher dialog opens on every tenth tap
                count += 1
                // Taps 1 to 9 do nothing; on tap 10 the counter resets to 0, so the next dialog
                // needs another ten taps.
                if (count == 10) {
                    count = 0
                    showSwitcherDialogForCreatorApp(activity, callback)
                }
            }
        }
    }

    fun showSwitcherDialogForCreatorApp(activity : AppCompatActivity, callback : Callback) {
        val builder = AlertDialog.Builder(activity)
        val layoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null parent because the view is handed to the AlertDialog builder
        // instead of being attached here.
        val view = layoutInflater.inflate(R.layout.layout_alert_startup, null)
        builder.setView(view)
        val spinnerStartUp = view.findViewById(R.id.spinnerStartUp) as Spinner
        val spinnerMenuList: MutableList<String> = ArrayList()
        // Both branches add three entries in the same order (production, dev server, intranet),
        // which is what the position-based switch in onItemSelected relies on.
        if (MobileUtil.isBookingsService()){
            spinnerMenuList.add("bookings.zoho.com")
            spinnerMenuList.add("bookings.devserver.example")
            spinnerMenuList.add("bookings.intranet.example")
        }else{
            spinnerMenuList.add("creator.zoho.com")
            spinnerMenuList.add("creator.devserver.example")
            spinnerMenuList.add("creator.intranet.example")
        }

        val editText = view.findViewById(R.id.editTextCreatorURL) as EditText
        val accountsDomain = view.findViewById(R.id.editTextAccountsURL) as EditText
        val prefix = view.findViewById(R.id.editTextPrefix) as EditText

        var tokenLayout = view.findViewById(R.id.tokenLayout) as LinearLayout
        var checkBoxToken = view.findViewById(R.id.checkBoxToken) as CheckBox
        // The token row is shown only while this box is checked; the OAuth branch below hides both
        // the row and the box.
        checkBoxToken.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked){
                    tokenLayout.visibility = View.VISIBLE
                }
                else{
                    tokenLayout.visibility = View.GONE
                }
            }

        })

        var checkBoxAutomation = view.findViewById(R.id.checkBoxAutomation) as CheckBox
        var creatorAutomationLayout = view.findViewById(R.id.creatorAutomationLayout) as LinearLayout
        var editTextAutomationUrl = creatorAutomationLayout.findViewById(R.id.editTextAutomationUrl) as EditText
        var editTextAutomationParam = creatorAutomationLayout.findViewById(R.id.editTextAutomationParam) as EditText
        checkBoxAutomation.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Automation forces the dev domains and locks the creator and accounts fields and
                // the spinner so they can't be changed. Unchecking re-enables them but does not restore the
                // earlier texts.
                if (isChecked){
                    creatorAutomationLayout.visibility = View.VISIBLE
                    accountsDomain.setText("accounts.devserver.example")
                    editText.setText("creator.devserver.example")
                    accountsDomain.isEnabled = false
                    editText.isEnabled = false
                    spinnerStartUp.isEnabled = false
                }
                else{
                    creatorAutomationLayout.visibility = View.GONE
                    accountsDomain.isEnabled = true
                    editText.isEnabled = true
                    spinnerStartUp.isEnabled = true
                }

            }
        })


        // Wraps the same list built above, so adapter positions 0 to 2 match the three domains
        // added.
        val adapter : ArrayAdapter<String?> = ArrayAdapter<String?> (
            activity, android.R.layout.simple_spinner_item,
            spinnerMenuList as List<String?>
        )

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerStartUp.adapter = adapter
        spinnerStartUp.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, selectedItemView: View, position: Int, id: Long) {
                // Only positions 0 to 2 exist, so no else branch is needed. Setting editText also
                // fires the text watcher below, which may already set the same accounts domain
                // before the explicit setText here.
                when (position) {
                    0 -> {
                        editText.setText(adapter.getItem(position))
                        accountsDomain.setText("accounts.zoho.com")
                    }
                    1 -> {
                        editText.setText(adapter.getItem(position))
                        accountsDomain.setText("accounts.devserver.example")
                    }
                    2 -> {
                        editText.setText(adapter.getItem(position))
                        accountsDomain.setText("accounts.intranet.example")
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        // Keeps the accounts field in step when the creator domain is typed by hand, matching on
        // the suffix; a text matching none of the suffixes leaves the accounts field as it is.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Writes only when the value differs, so the watcher does not keep rewriting an
                // accounts field that is already correct.
                if (text.toString().endsWith(".zoho.com")) {
                    if (accountsDomain.text.toString() != "accounts.zoho.com")
                        accountsDomain.setText("accounts.zoho.com")
                } else if (text.toString().endsWith(".devserver.example")) {
                    if (accountsDomain.text.toString() != "accounts.devserver.example")
                        accountsDomain.setText("accounts.devserver.example")
                } else if (text.toString().endsWith("intranet.example")) {
                    if (accountsDomain.text.toString() != "accounts.intranet.example")
                        accountsDomain.setText("accounts.intranet.example");
                }
            }

            override fun afterTextChanged(text: Editable) {

            }
        })

        // Assigned in exactly one of the two branches below and then used as the positive-button
        // handler.
        var onClickListener: DialogInterface.OnClickListener? = null
        // OAuth mode hides the service name, scope and token inputs, so only the prefix, domains
        // and automation fields take part in submit.
        if (MobileUtil.IS_COMPLETE_OAUTH_FLOW) {
            val serviceName = view.findViewById<View>(R.id.serviceNameLayout)
            serviceName.visibility = View.GONE
            val scopeLayout =  view.findViewById<View>(R.id.creatorScopeLayout)
            scopeLayout.visibility = View.GONE
            tokenLayout.visibility = View.GONE
            checkBoxToken.visibility = View.GONE
            onClickListener = object:DialogInterface.OnClickListener{
                override fun onClick(di: DialogInterface, i: Int) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(prefix.getRootView().getWindowToken(), 0)
                    val prefixString = prefix.text.toString()
                    val textString = editText.text.toString()
                    val accountString = accountsDomain.text.toString()

                    // Argument order is prefix, accounts, creator, matching the four-argument
                    // overload below.
                    setCreatorDomainPref(activity, prefixString, accountString, textString)

                    // Re-initialised after the domain preferences are saved, so the provider picks
                    // up the new base values.
                    CreatorOAuthUtil.getOAuthProvider().initWithBaseURL(activity, null)

                    var isAutomationAvailable :HashMap<String, String> = HashMap<String, String>()

                    // When automation is checked, its URL and parameter are saved, provider 3 is
                    // made the default and then initialised, and the callback map gets
                    // "Is_Automation" = "true". Otherwise the map stays empty and the automation
                    // preference is cleared.
                    if (checkBoxAutomation.isChecked) {
                        var automationUrl = editTextAutomationUrl.text.toString()
                        var automationParam = editTextAutomationParam.text.toString()

                        setAutomationPref(activity, automationUrl, automationParam)
                        CreatorOAuthUtil.setDefaultOAuthProvider(3)
                        CreatorOAuthUtil.getOAuthProvider().init(activity)
                        isAutomationAvailable .put("Is_Automation", "true")

                    }else{
                        MobileUtilNew.clearAutomationPreference(activity)
                    }
                    // The callback runs before dismiss, so it sees the dialog still showing.
                    callback.onConfiguredSuccessfully(isAutomationAvailable)
                    di.dismiss()
                }

            }
        } else {
            var editTextServiceName = view.findViewById(R.id.editTextServiceName) as EditText
            var editTextToken = view.findViewById(R.id.editTextToken) as EditText
            var editTextScope = view.findViewById(R.id.editTextScope) as EditText
            // Non-OAuth submit: it pushes every text field into ZOHOCreator, optionally stores a
            // trimmed token, then persists the URL settings.
            onClickListener = object:DialogInterface.OnClickListener{
                override fun onClick(di: DialogInterface, i: Int) {
                    val prefixString = prefix.text.toString()
                    val textString = editText.text.toString()
                    val accountString = accountsDomain.text.toString()
                    val serviceNameString  = editTextServiceName.text.toString()
                    val scopeString  = editTextScope.text.toString()

                    ZOHOCreator.setDefaultCreatorDomain(textString)
                    ZOHOCreator.setDefaultAccountsDomain(accountString)
                    ZOHOCreator.setServiceName(serviceNameString)
                    ZOHOCreator.setPrefix(prefixString)
                    ZOHOCreator.setScope(scopeString)
                    // Stays null when the token box is unchecked; the map check below treats null
                    // and empty the same way.
                    var authtoken : String?  = null
                    if (checkBoxToken.isChecked()){
                        var enteredString = editTextToken.text.toString();
                        // Strip leading and trailing characters up to and including space
                        var st = 0;
                        var et = enteredString.length - 1;
                        var startSet = false;
                        // Example: " abc " moves st from 0 to 1 at 'a', then et from 4 to 3 at
                        // 'c', giving subSequence(1, 4) = "abc". For an all-blank input st passes
                        // et, the result is empty and nothing is stored.
                        while (st <= et) {
                            var checkValue = if (!startSet) st else et;
                            // Treats every character with a code at or below the space character,
                            // such as tabs and newlines, as whitespace.
                            val checkedEndSpace = enteredString.get(checkValue).compareTo(' ')<=0;
                            if (!startSet) {
                                if (!checkedEndSpace) {
                                    startSet = true;
                                } else {
                                    st++;
                                }
                            } else {
                                if (!checkedEndSpace) {
                                    break;
                                } else {
                                    et--;
                                }
                            }
                        }
                        val value  = enteredString.subSequence(st, et + 1);
                        authtoken = value.toString();
                        // An empty token after trimming writes no preference and does not mark
                        // login complete.
                        if (authtoken.length > 0) {
                            var settings: SharedPreferences =
                                activity.getSharedPreferences("Login", 0);
                            var editor: SharedPreferences.Editor = settings.edit();
                            editor.putString("zohoAuthToken", authtoken);
                            editor.putBoolean("isAuthTokenEnteredManually", true);
                            editor.apply();
                            // Marks login complete only after the token and the manual-entry flag
                            // have been queued for saving.
                            setDefaultAppPrefValues(activity)
                        }
                    }
                    // The four trailing nulls are passed for parameters this dialog does not set.
                    MobileUtil.saveURLRequirements(activity, prefixString, textString, accountString, serviceNameString, scopeString, null, null, null, null)

                    var isTokenAvailable :HashMap<String, String> = HashMap<String, String>()
                    // A non-empty token leaves the dialog open for the callback to handle;
                    // otherwise it is dismissed first. In both cases onConfiguredSuccessfully is
                    // called.
                    if (checkBoxToken.isChecked && authtoken != null && authtoken.length>0) {
                        isTokenAvailable .put("Is_AuthToken_Available", "true")
                    }
                    else{
                        di.dismiss()
                    }
                    callback.onConfiguredSuccessfully(isTokenAvailable)
                }
            }
        }
        builder.setPositiveButton(activity.getResources().getString(R.string.ui_label_submit),
            onClickListener)
        // Dismissing by hand before onCancel means the callback runs with the dialog already
        // closed.
        builder.setNegativeButton( activity.getResources().getString(R.string.ui_label_cancel), object : DialogInterface.OnClickListener {
            override fun onClick(datePicker: DialogInterface, which: Int) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(prefix.getRootView().getWindowToken(), 0)

                datePicker.dismiss()
                callback.onCancel()
            }

        })

        val alertDialog = builder.show()
        // Set after show on the returned dialog, so outside taps cannot close it without a button.
        alertDialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Convenience overload that fixes the prefix to "https" and keeps the current service name and
     * scope.
     */
    fun setCreatorDomainPref(context: Context, accountsDomain: String, creatorDomain: String) {
        val prefix = "https"
        setCreatorDomainPref(context, prefix, accountsDomain, creatorDomain)
    }

    /**
     * Sets the prefix and domains in ZOHOCreator first, then saves them together with the existing
     * service name and scope, so those two values are kept rather than cleared.
     */
    fun setCreatorDomainPref(
        context: Context, urlPrefix: String,
        accountsDomain: String, creatorDomain: String,
    ) {
        ZOHOCreator.setPrefix(urlPrefix)
        ZOHOCreator.setDefaultCreatorDomain(creatorDomain)
        ZOHOCreator.setDefaultAccountsDomain(accountsDomain)
        var serviceName = ZOHOCreator.getServiceName()
        MobileUtil.saveURLRequirements(context, urlPrefix, creatorDomain, accountsDomain, serviceName, ZOHOCreator.getScope(), null, null, null, null)
    }

    /**
     * Shared end step for the token and automation paths; both call it after their preferences are
     * written.
     */
    internal fun setDefaultAppPrefValues(context: Context) {
        CreatorOAuthUtil.setLoginComplete(context);
    }

    /**
     * Writes to the same "Login" preferences file as the manual token path; apply() saves in the
     * background, and login is marked complete right after.
     */
    fun setAutomationPref(context: Context, serverUrl: String, userName: String) {
        val settings: SharedPreferences = context.getSharedPreferences("Login", 0)
        val editor: SharedPreferences.Editor = settings.edit()
        editor.putBoolean("Is_Automation", true)
        editor.putString("Automation_URL", serverUrl)
        editor.putString("Automation_UserName", userName)
        editor.apply()
        setDefaultAppPrefValues(context)
    }

    /**
     * Implemented by the screen that opens the dialog; exactly one of the two methods is called
     * per button press.
     */
    interface Callback {
        /**
         * Receives an empty map or a single "true" flag, keyed "Is_Automation" or
         * "Is_AuthToken_Available" depending on which branch ran.
         */
        fun onConfiguredSuccessfully(isAutomationAvailable : HashMap<String, String>)

        fun onCancel()
    }
}
