/*
 * Lets the user set and confirm a password for an export and shows whether it is valid.
 * onCreateView inflates the layout and binds the views. onActivityCreated gets the
 * ExportSettingsViewModel, fills both fields from the saved export password, and copies every edit
 * into the view model's password and confirmPassword. Leaving a field, or pressing Next or Done in
 * the first field, posts a code to the updateErrors LiveData; its observer passes the code to
 * updateErrors, which recolours the form. The clear action resets the password state and posts a
 * clearPassword event.
 */
package com.zoho.creator.ui.report.base.actions.ui.export

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.textfield.TextInputEditText
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.theme.getZCAndroidTheme
import com.zoho.creator.ui.report.base.R

/**
 * The view model comes from the owner passed in, not from this fragment, so every fragment or
 * sheet that uses the same owner gets the same ExportSettingsViewModel instance.
 */
class ExportPasswordSettingsFragment(private val viewModelStoreOwner : ViewModelStoreOwner? = null) : Fragment(){

    /**
     * These lateinit views are set only in onCreateView; reading any of them before the view is
     * inflated throws.
     */
    private lateinit var passEditText : TextInputEditText
    private lateinit var confirmEditText : TextInputEditText
    private lateinit var confirmTopBorder : View
    private lateinit var confirmBottomBorder : View
    private lateinit var errorMismatchTextView : TextView
    private lateinit var errorMinLengthTextView : TextView
    private lateinit var passTitleTextView : TextView
    private lateinit var passConfirmTextView : TextView
    private lateinit var clearPasswordTextView : TextView
    private lateinit var viewModel : ExportSettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.printexport_passwordsettings_layout, container, false)
        if (view!=null){
            passEditText = view.findViewById(R.id.password_edittext)
            confirmEditText = view.findViewById(R.id.confirmpassword_edittext)
            confirmTopBorder = view.findViewById(R.id.confirm_border_top)
            confirmBottomBorder = view.findViewById(R.id.confirm_border_bottom)
            errorMismatchTextView = view.findViewById(R.id.errortext_mismatch)
            errorMinLengthTextView = view.findViewById(R.id.errortext_minlength)
            passTitleTextView = view.findViewById(R.id.password_title)
            passConfirmTextView = view.findViewById(R.id.password_confirm_title)
            clearPasswordTextView = view.findViewById(R.id.clearpassword_textview)
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fragment the system recreates has no owner, so it binds nothing; its sheet closes.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        viewModel = ViewModelProvider(viewModelStoreOwner).get(ExportSettingsViewModel::class.java)
        // The !! throws if the activity has no ZC theme, so the theme must be set before this
        // fragment is attached.
        val zcTheme = requireActivity().getZCAndroidTheme()!!
        clearPasswordTextView.setTextColor(zcTheme.textColor)
        clearPasswordTextView.background = ZCBaseUtil.getRippleDrawableWithThemeColor(requireContext(),null)
        // setTextCursorDrawable exists only from API 29 (Q); older devices keep the default
        // cursor.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            passEditText.setTextCursorDrawable(ZCCustomEditText.getCursorDrawable(context))
            confirmEditText.setTextCursorDrawable(ZCCustomEditText.getCursorDrawable(context))
        }

        // setText runs before the text watchers are added, so it does not fire them; the next two
        // lines copy the saved password into the view model by hand for that reason.
        passEditText.setText(viewModel.exportConfig.password)
        confirmEditText.setText(viewModel.exportConfig.password)
        viewModel.password = viewModel.exportConfig.password
        viewModel.confirmPassword = viewModel.exportConfig.password

        passEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                viewModel.password = editable.toString()
            }
        })

        confirmEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                viewModel.confirmPassword = editable.toString()
            }
        })

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // updateErrors runs only when getContentIfNotHandled returns a non-null code.
        viewModel.updateErrors.observe(viewLifecycleOwner){ errorType ->
            errorType.getContentIfNotHandled()?.let { updateErrors(it) }
        }

        // Both fields share this listener. Losing focus posts -1, so updateErrors can show at most
        // the minimum-length error here, never the mismatch error.
        val focusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(!hasFocus)
                viewModel.updateErrors.value= ViewModelEvent(-1)
        }

        // Only the password field gets this listener. It posts the IME action id itself (Next or
        // Done) as the code, and returning false lets the keyboard's default action still run.
        val editorActionListener = object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId==EditorInfo.IME_ACTION_NEXT||actionId==EditorInfo.IME_ACTION_DONE){
                    viewModel.updateErrors.value= ViewModelEvent(actionId)
                 }
                return false
            }
        }
        passEditText.onFocusChangeListener = focusChangeListener
        confirmEditText.onFocusChangeListener = focusChangeListener
        passEditText.setOnEditorActionListener(editorActionListener)

        // Clearing resets the password in both the view model and exportConfig and turns
        // protection off. The text fields are not cleared here; the clearPassword event is posted
        // for an observer elsewhere to react to.
        clearPasswordTextView.setOnClickListener {
            viewModel.exportConfig.isPasswordProtected = false
            viewModel.password = ""
            viewModel.confirmPassword = ""
            viewModel.exportConfig.password = ""
            viewModel.isPasswordProtected.value = false
            viewModel.clearPassword.value = ViewModelEvent(Unit)
        }
    }

    /**
     * The errorType is the code posted to updateErrors. Example: password "abc", confirm "", code
     * -1: the fields are not both empty and the code is not -2, so 3 < 6 shows the minimum-length
     * error. With "abcdef" and "abcdeg" and code -2, the mismatch error shows instead.
     */
    private fun updateErrors(errorType : Int) {
        // Both messages are hidden first so that at most one of them is visible after each call.
        errorMismatchTextView.visibility = View.GONE
        errorMinLengthTextView.visibility = View.GONE

        // Two empty fields count as no password, so the form goes back to neutral colours with no
        // error.
        if(passEditText.text.toString().length==0&& confirmEditText.text.toString().length==0){
            confirmTopBorder.setBackgroundColor(resources.getColor(R.color.report_divider))
            confirmBottomBorder.setBackgroundColor(resources.getColor(R.color.report_divider))
            passTitleTextView.setTextColor(resources.getColor(R.color.black))
            passConfirmTextView.setTextColor(resources.getColor(R.color.black))
        }else{
            // The mismatch error is shown only when the code is -2. This fragment never posts -2;
            // it posts only -1 and the IME action ids.
            if(passEditText.text.toString()!=confirmEditText.text.toString()&&errorType==-2){
                confirmTopBorder.setBackgroundColor(resources.getColor(R.color.report_export_error))
                confirmBottomBorder.setBackgroundColor(resources.getColor(R.color.report_export_error))
                passTitleTextView.setTextColor(resources.getColor(R.color.report_export_error))
                passConfirmTextView.setTextColor(resources.getColor(R.color.report_export_error))
                errorMismatchTextView.visibility = View.VISIBLE
            }else if(passEditText.text.toString().length<6){
                confirmTopBorder.setBackgroundColor(resources.getColor(R.color.report_export_error))
                confirmBottomBorder.setBackgroundColor(resources.getColor(R.color.black))
                passTitleTextView.setTextColor(resources.getColor(R.color.report_export_error))
                passConfirmTextView.setTextColor(resources.getColor(R.color.black))
                errorMinLengthTextView.visibility = View.VISIBLE
            }else{
                confirmTopBorder.setBackgroundColor(resources.getColor(R.color.report_divider))
                confirmBottomBorder.setBackgroundColor(resources.getColor(R.color.report_divider))
                passTitleTextView.setTextColor(resources.getColor(R.color.black))
                passConfirmTextView.setTextColor(resources.getColor(R.color.black))
            }
        }
    }
}
