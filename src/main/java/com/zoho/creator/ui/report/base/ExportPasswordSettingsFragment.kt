/*
 * Collects an optional export password and its confirmation, keeping both in an
 * ExportSettingsViewModel obtained from the ViewModelStoreOwner passed in, so other screens using
 * that owner see the same values. onCreateView binds the views, and onActivityCreated then seeds
 * the fields, attaches text, focus and editor listeners, and observes the view model. Leaving a
 * field posts event -1, and pressing Next or Done in the password field posts that IME action id.
 * Each event re-runs updateErrors, which recolours borders and titles and shows at most one error
 * text. The clear action drops the password from both the view model and its export config.
 */
package com.zoho.creator.ui.report.base

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.creator.ui.base.ViewModelEvent

class ExportPasswordSettingsFragment(private val viewModelStoreOwner: ViewModelStoreOwner) : Fragment() {

    /**
     * Assigned only in onActivityCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ExportSettingsViewModel

    private lateinit var passEditText: EditText
    private lateinit var confirmEditText: EditText
    private lateinit var confirmTopBorder: View
    private lateinit var confirmBottomBorder: View
    private lateinit var errorMismatchTextView: TextView
    private lateinit var errorMinLengthTextView: TextView
    private lateinit var passTitleTextView: TextView
    private lateinit var passConfirmTextView: TextView
    private lateinit var clearPasswordTextView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.printexport_passwordsettings_layout, container, false)

        if (view != null) {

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

        // The provider is keyed on the injected owner rather than this fragment, so the same
        // instance outlives this view and is shared with anything else using that owner.
        viewModel = ViewModelProvider(viewModelStoreOwner).get(ExportSettingsViewModel::class.java)

        // Both fields start with the stored password, so an existing password begins as a matching
        // pair.
        passEditText.setText(viewModel.exportConfig.password)
        confirmEditText.setText(viewModel.exportConfig.password)

        // The watchers are attached only after setText, so they don't see the initial text; the
        // view model copies are set here directly instead.
        viewModel.password = viewModel.exportConfig.password
        viewModel.confirmPassword = viewModel.exportConfig.password

        passEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                viewModel.password = editable.toString()
            }

        })

        confirmEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                viewModel.confirmPassword = editable.toString()
            }

        })

        // Tied to viewLifecycleOwner, so the observer is removed when this view is destroyed.
        viewModel.updateErrors.observe(viewLifecycleOwner, Observer<ViewModelEvent<Int>> {
            it?.getContentIfNotHandled()?.let {
                updateErrors(it)
            }
        })

        // Set a focus change listener to both the edittexts to identify when we've moved focus away from them
        // so that we can update errors
        val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.updateErrors.value = ViewModelEvent(-1)
            }
        }

        // Set a editor action listener to the password edittext to identify when user is done typing or
        // navigating between the field and update the errors accordingly
        val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.updateErrors.value = ViewModelEvent(actionId)
            }
            // Returning false leaves the action unconsumed, so the keyboard still moves focus or
            // closes; moving focus can then also fire the focus listener and post -1.
            return@OnEditorActionListener false
        }

        passEditText.onFocusChangeListener = focusChangeListener
        confirmEditText.onFocusChangeListener = focusChangeListener

        // Only the password field gets this listener; the confirm field is checked only when it
        // loses focus.
        passEditText.setOnEditorActionListener(editorActionListener)

        // Resets the view model copies and the export config, then publishes isPasswordProtected
        // false and a clearPassword event; the edit texts themselves are not cleared here.
        clearPasswordTextView.setOnClickListener {
            viewModel.exportConfig.isPasswordProtected = false
            viewModel.password = ""
            viewModel.confirmPassword = ""
            viewModel.exportConfig.password = ""
            viewModel.isPasswordProtected.value = false
            viewModel.clearPassword.value = ViewModelEvent(Unit)
        }

    }

    private fun updateErrors(actionId: Int) {
        // Both error texts are hidden first, so each branch below shows at most one of them.
        errorMismatchTextView.visibility = View.GONE
        errorMinLengthTextView.visibility = View.GONE
        // Two empty fields mean no password, so neutral colours are restored and no error is
        // shown.
        if (passEditText.text.toString().isEmpty() && confirmEditText.text.toString().isEmpty()) {
            confirmTopBorder.setBackgroundColor(resources.getColor(R.color.report_divider))
            confirmBottomBorder.setBackgroundColor(resources.getColor(R.color.report_divider))
            passTitleTextView.setTextColor(resources.getColor(R.color.black))
            passConfirmTextView.setTextColor(resources.getColor(R.color.black))
            return
        }
        // Mismatch styling applies only when the event id is -2; any other id, including -1 and
        // the IME ids posted above, goes on to the length check.
        if(passEditText.text.toString() != confirmEditText.text.toString() && actionId == -2) {
            confirmTopBorder.setBackgroundColor(resources.getColor(R.color.report_export_error))
            confirmBottomBorder.setBackgroundColor(resources.getColor(R.color.report_export_error))
            passTitleTextView.setTextColor(resources.getColor(R.color.report_export_error))
            passConfirmTextView.setTextColor(resources.getColor(R.color.report_export_error))
            errorMismatchTextView.visibility = View.VISIBLE
        } else if(passEditText.text.toString().length < 6) {
            confirmTopBorder.setBackgroundColor(resources.getColor(R.color.report_export_error))
            confirmBottomBorder.setBackgroundColor(resources.getColor(R.color.black))
            passTitleTextView.setTextColor(resources.getColor(R.color.report_export_error))
            passConfirmTextView.setTextColor(resources.getColor(R.color.black))
            errorMinLengthTextView.visibility = View.VISIBLE
        } else {
            confirmTopBorder.setBackgroundColor(resources.getColor(R.color.report_divider))
            confirmBottomBorder.setBackgroundColor(resources.getColor(R.color.report_divider))
            passTitleTextView.setTextColor(resources.getColor(R.color.black))
            passConfirmTextView.setTextColor(resources.getColor(R.color.black))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
