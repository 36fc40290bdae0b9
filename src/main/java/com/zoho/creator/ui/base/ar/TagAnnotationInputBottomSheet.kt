/*
 * Shows a fully expanded bottom sheet that cannot be dragged, in which the user edits an AR
 * annotation's title and description. getInstance stores the action type, the annotation and an
 * optional container helper. onViewCreated fills the two fields from the annotation, adds length
 * caps and live counters, and opens the keyboard on the description field. Done, from the button
 * or the keyboard, writes the text back into the annotation and reports success to the helper.
 * Cancel reports cancellation, and both dismiss the sheet. The helper also receives the content's
 * height on every layout and 0 when the sheet is dismissed.
 */
package com.zoho.creator.ui.base.ar

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.CustomBottomSheetDialogFragment
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener
import com.zoho.creator.ui.base.SoftKeyboardVisibilityHelper
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.ar.interfaces.TagAnnotationInputFragmentContainerHelper
import com.zoho.creator.ui.base.ar.model.AnnotationActionType

class TagAnnotationInputBottomSheet :
    CustomBottomSheetDialogFragment() {

    /**
     * Set in onCreate from the host activity. The cast throws if the host is not a ZCBaseActivity.
     */
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var actionType: AnnotationActionType
    /**
     * Edited in place on done, and this same object is handed to the helper on both success and
     * cancel.
     */
    private lateinit var tagAnnotation: ARModelAnnotation

    /**
     * Every use goes through ?., so with a null helper the sheet still opens and closes but
     * reports nothing.
     */
    private var containerHelper: TagAnnotationInputFragmentContainerHelper? = null

    private lateinit var tagLabelEditText: EditText
    private lateinit var tagDescriptionEditText: EditText

    private lateinit var labelCountTextView: TextView
    private lateinit var descriptionCountTextView: TextView

    /**
     * Lazy, so getSystemService runs only on first use. That happens in a posted callback after
     * onCreate has set mActivity; touching it earlier would throw on the uninitialized lateinit.
     */
    private val inputMethodManager : InputMethodManager by lazy {
        mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, which happens later in onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ARViewerBottomSheetDialogStyle)
        mActivity = activity as ZCBaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.ar_viewer_tag_annotation_input_layout,
            container,
            false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast assumes the superclass dialog is a BottomSheetDialog, otherwise it throws
        // ClassCastException.
        val behavior = (dialog as BottomSheetDialog).behavior
        // Opening expanded with dragging off keeps the sheet from resting half collapsed or being
        // swiped away.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false
        return dialog
    }

    override fun onViewCreated(mainView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(mainView, savedInstanceState)
        // Returning right after dismiss keeps the code below from reading uninitialized lateinit
        // fields.
        if (!::tagAnnotation.isInitialized) { dismiss(); return }

        // The layout's root must be a SoftKeyboardHandledLinearLayout or this cast throws.
        val contentLayout = mainView as SoftKeyboardHandledLinearLayout
        val titleTextView = mainView.findViewById<TextView>(R.id.title_textview)

        val cancelActionBtn = mainView.findViewById<TextView>(R.id.cancel_btn)
        val doneActionBtn = mainView.findViewById<TextView>(R.id.done_btn)

        val bottomKeyboardSpaceView = mainView.findViewById<View>(R.id.keyboard_space)

        tagLabelEditText = mainView.findViewById<EditText>(R.id.tag_label_edittext)
        tagDescriptionEditText = mainView.findViewById<EditText>(R.id.tag_description_edittext)

        labelCountTextView = mainView.findViewById<TextView>(R.id.tag_label_lettercount_textview)
        descriptionCountTextView =
            mainView.findViewById<TextView>(R.id.tag_description_lettercount_textview)


        // In dark mode the buttons use a fixed color resource, otherwise the theme's text color.
        val iconColor = if (ARUtil.isDarkModeApplied(mActivity)) {
            ContextCompat.getColor(
                mActivity,
                R.color.ar_viewer_tag_input_bottomsheet_action_iconcolor
            )
        } else {
            ZCBaseUtilKt.getThemeTextColor(mActivity)
        }
        doneActionBtn.setTextColor(iconColor)
        cancelActionBtn.setTextColor(iconColor)

        // Reports the height after each layout pass as bottom minus top, for example top 0 and
        // bottom 640 give 640.
        contentLayout.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            val oldHeight = bottom - top
            containerHelper?.onHeightUpdated(oldHeight)
        }

        val typefaceManager = TypefaceManager.getInstance()
        typefaceManager.applyTypeface(titleTextView, ZCCustomTextStyle.NORMAL)
        titleTextView.text = mActivity.getString(R.string.ui_label_notes)

        tagLabelEditText.setText(tagAnnotation.title)

        // The helper resizes the keyboard spacer view under the content as the keyboard is shown
        // and hidden.
        val softKeyboardVisibilityHelper = SoftKeyboardVisibilityHelper(
            mActivity, contentLayout, bottomKeyboardSpaceView
        )
        contentLayout.setOnSoftKeyboardVisibilityChangeListener(object :
            SoftKeyboardVisibilityChangeListener {
            override fun onKeyboardShown() {
                softKeyboardVisibilityHelper.onSoftKeyboardShow()
            }

            override fun onKeyboardVisibilityChanged(byBackKey: Boolean) {
                softKeyboardVisibilityHelper.onSoftKeyboardHide()
            }
        })

        // The label is capped at 2 characters, so a third typed character is rejected and the
        // counter reads 2/2.
        tagLabelEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2))
        tagLabelEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateLabelLetterCount()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The description is capped at 50 characters, which matches the /50 shown by its counter.
        tagDescriptionEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        tagDescriptionEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateDescriptionLetterCount()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        val rippleColor = ContextCompat.getColor(
            mActivity, R.color.ar_viewer_default_ripple_color
        )
        val cornerRadius = mActivity.resources.getDimension(
            R.dimen.ar_viewer_default_bg_radius
        ).toInt()

        cancelActionBtn.background = ZCBaseUtilKt.getRoundedSelector(
            rippleColor, cornerRadius, null
        )
        cancelActionBtn.setOnClickListener {
            onUserCancelledAction()
        }

        doneActionBtn.background = ZCBaseUtilKt.getRoundedSelector(
            rippleColor, cornerRadius, null
        )
        doneActionBtn.setOnClickListener {
            onUserCompletesAction()
        }
        // Next, done and go from the description keyboard all submit the form. Returning true
        // consumes the action, and false leaves other actions to the default handling.
        tagDescriptionEditText.setOnEditorActionListener(object : OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_GO
                ) {
                    onUserCompletesAction()
                    return true;
                }
                return false
            }
        })

        // Set again now that the filters are installed. Since EditText filters also apply to
        // setText, a longer title is cut to its first 2 characters.
        tagLabelEditText.setText(tagAnnotation.title)
        tagDescriptionEditText.setText(tagAnnotation.description)
        updateLabelLetterCount()
        updateDescriptionLetterCount()

        // Focus goes to the description field. The keyboard request is posted so it runs after the
        // current pass, once the view is attached.
        tagDescriptionEditText.requestFocus()
        tagDescriptionEditText.post {
            inputMethodManager.showSoftInput(tagDescriptionEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    private fun updateLabelLetterCount() {
        val labelLength = tagLabelEditText.text.length
        // Shows, for example, 1/2. The literal 2 must stay in step with the LengthFilter on the
        // label.
        labelCountTextView.text = "$labelLength/2"
    }

    private fun updateDescriptionLetterCount() {
        val labelLength = tagDescriptionEditText.text.length
        // Shows, for example, 12/50. The literal 50 must stay in step with the LengthFilter on the
        // description.
        descriptionCountTextView.text = "$labelLength/50"
    }

    /**
     * An empty title shows a toast and leaves the sheet open, while an empty description is
     * accepted.
     */
    private fun onUserCompletesAction() {
        val title = tagLabelEditText.text.toString()
        if (title.isEmpty()) {
            ZCToast.makeText(mActivity, R.string.ar_annotation_titlecannotbeempty, Toast.LENGTH_SHORT).show()
            return
        }
        // The fields are written before the callback so the helper receives the updated values.
        tagAnnotation.title = title
        tagAnnotation.description = tagDescriptionEditText.text.toString()

        containerHelper?.onDataInputSuccess(actionType, tagAnnotation)
        dismiss()
    }

    private fun onUserCancelledAction() {
        // Nothing is written back here, so the helper gets the annotation as it was before
        // editing.
        containerHelper?.onDataInputCancelled(actionType, tagAnnotation)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reporting 0 tells the container the sheet no longer takes up any height.
        containerHelper?.onHeightUpdated(0)
    }

    override fun onStop() {
        super.onStop()
        // On API 23 and above the window animation is switched to the exit-only style before the
        // dialog is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.setWindowAnimations(R.style.ExitOnlyWindowAnimationStyle)
        }
    }

    /**
     * State lives only in fields set here, not in fragment arguments, so a fragment recreated by
     * the system has uninitialized lateinit fields and a null helper, and closes in onViewCreated.
     */
    companion object {
        /**
         * Sets the fields directly on a new instance. A sheet created any other way has these
         * fields unset and dismisses itself in onViewCreated.
         */
        fun getInstance(
            actionType: AnnotationActionType,
            tagAnnotation: ARModelAnnotation,
            helper: TagAnnotationInputFragmentContainerHelper?,
        ): TagAnnotationInputBottomSheet {
            val inputBottomSheet = TagAnnotationInputBottomSheet()
            inputBottomSheet.actionType = actionType
            inputBottomSheet.tagAnnotation = tagAnnotation
            inputBottomSheet.containerHelper = helper
            return inputBottomSheet
        }
    }

}
