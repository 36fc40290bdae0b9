/*
 * Shows an expanded, non-draggable bottom sheet where the user edits an AR annotation's short
 * label and longer description, then reports the outcome to an optional container helper.
 * getInstance injects the action type, annotation and helper. onCreate captures the host activity,
 * and onViewCreated wires the inputs, counters and buttons. The done path writes into the same
 * annotation instance that getInstance received, and the cancel path reports without editing; both
 * then dismiss. The helper also gets the sheet's height on each layout change and zero on
 * dismissal.
 */
package com.zoho.creator.ui.ar

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.ar.interfaces.TagAnnotationInputFragmentContainerHelper
import com.zoho.creator.ui.base.ar.model.AnnotationActionType
import com.zoho.creator.ui.base.CustomBottomSheetDialogFragment
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast

/**
 * Built through getInstance, which sets actionType, tagAnnotation and containerHelper directly on
 * the instance. A sheet the system recreates has none of them, so it closes as its view is created.
 */
class TagAnnotationInputBottomSheet : CustomBottomSheetDialogFragment() {

    private lateinit var tagLabelEditText: EditText
    private lateinit var tagDescriptionEditText: EditText

    private lateinit var labelCountTextView: TextView
    private lateinit var descriptionCountTextView: TextView
    /**
     * Read by both the done and cancel paths, which pass it back to the helper unchanged.
     */
    private lateinit var actionType: AnnotationActionType
    private lateinit var tagAnnotation: ARModelAnnotation
    /**
     * Nullable, so every call to the host uses a safe call, and a missing helper only skips the
     * notifications.
     */
    private var containerHelper: TagAnnotationInputFragmentContainerHelper? = null

    /**
     * Lazy, so the service is fetched from mActivity after onCreate has assigned it; it is first
     * used inside the posted showSoftInput call.
     */
    private val inputMethodManager by lazy {
        mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    companion object {
        fun getInstance(
            actionType: AnnotationActionType,
            tagAnnotation: ARModelAnnotation,
            containerHelper: TagAnnotationInputFragmentContainerHelper?
        ) : TagAnnotationInputBottomSheet {
            val fragment = TagAnnotationInputBottomSheet()
            fragment.actionType = actionType
            fragment.tagAnnotation = tagAnnotation
            fragment.containerHelper = containerHelper
            return fragment
        }
    }

    private lateinit var mActivity:ZCBaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL,R.style.ARViewerBottomSheetDialogStyle)
        // The cast throws if the host is not a ZCBaseActivity; colors, toasts, strings and the
        // keyboard service all depend on this reference.
        mActivity = getActivity() as ZCBaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ar_viewer_tag_annotation_input_layout,
            container,
            false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = super.onCreateDialog(savedInstanceState)
        (dlg as BottomSheetDialog).behavior.run {
            // Starting expanded with dragging off keeps a swipe from collapsing the sheet while
            // the keyboard is up.
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = false;
        }
        return dlg
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning right after dismiss keeps every later line from reading the uninitialized
        // lateinit fields.
        if (!::tagAnnotation.isInitialized) { dismiss(); return }

        // The cast assumes the inflated layout's root is this keyboard-aware layout; any other
        // root type throws here.
        val rootView = view as SoftKeyboardHandledLinearLayout

        val titleTextView = view.findViewById<ZCCustomTextView>(com.zoho.creator.ui.base.R.id.title_textview)
        val cancelBtn = view.findViewById<TextView>(com.zoho.creator.ui.base.R.id.cancel_btn)
        val doneBtn = view.findViewById<TextView>(com.zoho.creator.ui.base.R.id.done_btn)
        val keyboardSpace = view.findViewById<View>(R.id.keyboard_space)
        tagLabelEditText = view.findViewById(R.id.tag_label_edittext)
        tagDescriptionEditText = view.findViewById(R.id.tag_description_edittext)
        labelCountTextView =
            view.findViewById(R.id.tag_label_lettercount_textview)
        descriptionCountTextView =
            view.findViewById(R.id.tag_description_lettercount_textview)

        // Dark mode uses a fixed color resource, and light mode uses the app's theme text color;
        // both buttons share the result.
        val themeColor = if (Util.isDarkModeApplied(mActivity))
            ContextCompat.getColor(
                mActivity,
                R.color.ar_viewer_tag_input_bottomsheet_action_iconcolor
            ) else ZCBaseUtilKt.getThemeTextColor(
            mActivity
        )
        doneBtn.setTextColor(themeColor)
        cancelBtn.setTextColor(themeColor)

        // Sends the laid-out height on every layout pass, e.g. top 0 and bottom 640 sends 640, so
        // the container can keep its content clear of the sheet.
        rootView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            containerHelper?.onHeightUpdated(bottom - top)
        }

        //Normal style typeface for titleTextView
        TypefaceManager.getInstance()
            .applyTypeface(titleTextView, ZCCustomTextStyle.NORMAL)
        titleTextView.setText(mActivity.getString(com.zoho.creator.ui.base.R.string.ui_label_notes))

        // No watcher is attached yet and the length filter is not set, so this fill neither
        // updates the counter nor truncates the title.
        tagLabelEditText.setText(tagAnnotation.title)
        // Caps the label at 2 characters; a pasted "ABC" is cut to "AB", which matches the "/2"
        // counter.
        tagLabelEditText.filters = arrayOf(InputFilter.LengthFilter(2))
        tagLabelEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including the programmatic refill further down, so the
                // counter follows the text.
                updateLabelLetterCount()
            }
        })

        // 50-character cap for the description, matching the "/50" counter text.
        tagDescriptionEditText.filters = arrayOf(InputFilter.LengthFilter(50))

        tagDescriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateDescriptionLetterCount()
            }
        })

        cancelBtn.background = ZCBaseUtilKt.getRoundedSelector(
            ContextCompat.getColor(
                mActivity,
                R.color.ar_viewer_default_ripple_color
            ), mActivity.resources.getDimension(R.dimen.ar_viewer_default_bg_radius)
                .toInt(), null
        )
        cancelBtn.setOnClickListener {
            onUserCancelledAction()
        }

        doneBtn.background = ZCBaseUtilKt.getRoundedSelector(
            ContextCompat.getColor(
                mActivity,
                R.color.ar_viewer_default_ripple_color
            ),
            mActivity.resources.getDimension(R.dimen.ar_viewer_default_bg_radius)
                .toInt(), null
        )
        doneBtn.setOnClickListener {
            onUserCompletesAction()
        }

        // Next, Done and Go on the keyboard all submit like the done button; returning true marks
        // the action as handled, so the default editor action is skipped.
        tagDescriptionEditText.setOnEditorActionListener { textView, action, event ->
            if(action == EditorInfo.IME_ACTION_NEXT || action == EditorInfo.IME_ACTION_DONE || action == EditorInfo.IME_ACTION_GO) {
                onUserCompletesAction()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Refilled once the filters and watchers are in place, so a stored title longer than 2
        // characters is truncated here and the watcher refreshes the counter.
        tagLabelEditText.setText(tagAnnotation.title)
        tagDescriptionEditText.setText(tagAnnotation.description)
        // Sets both counters directly from the current text, e.g. a 12-character description shows
        // "12/50".
        updateLabelLetterCount()
        updateDescriptionLetterCount()

        tagDescriptionEditText.requestFocus()
        tagDescriptionEditText.run {
            // Posting delays the request until the view is attached and laid out; asking
            // immediately after requestFocus can be ignored because the view is not ready.
            post {
                inputMethodManager.showSoftInput(
                    tagDescriptionEditText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }
    }

    private fun updateLabelLetterCount() {
        labelCountTextView.text = "${tagLabelEditText.text.length}/2"
    }

    private fun updateDescriptionLetterCount() {
        descriptionCountTextView.text = "${tagDescriptionEditText.text.length}/50"
    }

    /**
     * An empty label shows a toast and leaves the sheet open. Otherwise the label and description,
     * which may be empty, are written into the annotation, handed to the helper with the action
     * type, and the sheet closes.
     */
    private fun onUserCompletesAction() {
        val title = tagLabelEditText.text.toString()
        if (title.isEmpty()) {
            ZCToast.makeText(
                mActivity,
                R.string.ar_annotation_titlecannotbeempty,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            tagAnnotation.title = title
            tagAnnotation.description = tagDescriptionEditText.text.toString()
            containerHelper?.onDataInputSuccess(
                actionType,
                tagAnnotation
            )
            dismiss()
        }
    }

    /**
     * No edits are written back on this path, so the helper receives the annotation as it was
     * before the sheet opened.
     */
    private fun onUserCancelledAction() {
        containerHelper?.onDataInputCancelled(
            actionType,
            tagAnnotation
        )
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Resets the height reported by the layout listener to zero. This runs whenever the dialog
        // is dismissed, including the early dismissal of a recreated sheet.
        containerHelper?.onHeightUpdated(0)
    }

    override fun onStop() {
        super.onStop()
        // From the stop onward, the dialog window uses the animations defined by this exit-only
        // style.
        dialog?.window?.setWindowAnimations(com.zoho.creator.ui.base.R.style.ExitOnlyWindowAnimationStyle)
    }
}
