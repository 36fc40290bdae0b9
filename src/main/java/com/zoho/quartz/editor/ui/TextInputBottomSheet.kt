/*
 * Shows a full-height, non-draggable bottom sheet whose single OutlinedEditText is styled to match
 * a text overlay: scaled size, color, bold or italic, fill or outline style and width. When the
 * dialog is shown the sheet expands, the field takes focus and the soft keyboard is requested. The
 * sheet closes from the done button, a tap on its root view, a back press, the sheet reaching the
 * hidden state or the keyboard disappearing. Every close passes through onDismiss, which drops the
 * back callback, reports the edited text only if it changed, then tells the listener the sheet is
 * gone.
 */
package com.zoho.quartz.editor.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.quartz.R
import com.zoho.quartz.editor.model.TextOverlay
import com.zoho.quartz.editor.model.TextStyle
import com.zoho.quartz.extensions.setCursorColor
import com.zoho.quartz.util.getQzColorScheme
import com.zoho.quartz.util.text.OutlinedEditText
import com.zoho.quartz.util.text.TextHighlighter

/**
 * Bottom sheet for editing a text overlay in place; create it through getInstance, which supplies
 * the overlay, scale, width and listener as plain fields. A sheet the system recreates has none of
 * them, so it closes as its view is created.
 */
class TextInputBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreate from the host activity; the cast throws ClassCastException if the host
     * is not an AppCompatActivity.
     */
    private lateinit var mActivity: AppCompatActivity
    /**
     * Assigned in onViewCreated, so focusToInputEditText, dispatchTextUpdate and the show and
     * resume handlers all depend on the view having been created first.
     */
    private lateinit var editText: OutlinedEditText

    private var textValueListener: TextInputListener? = null
    private var textOverlay: TextOverlay? = null
    /**
     * Multiplies the overlay's textSizeDp in configureEditText, e.g. a size of 20 with scale 1.5
     * gives a field text size of 30.
     */
    private var scale: Float = 1f
    /**
     * Written straight into the field's layout width, which is in pixels; the default of 0 is used
     * whenever getInstance did not set it.
     */
    private var overlayWidth: Int = 0
    private var dismissOnStop: Boolean = false

    /**
     * Registered as enabled in onCreate; on a back press it removes itself first so later presses
     * go to the activity again, then closes the sheet.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            this.remove()
            this@TextInputBottomSheet.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
        setStyle(STYLE_NORMAL, R.style.QuartzTextInputBottomSheetDialogTheme)
        mActivity.onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.qz_editor_text_input_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editText = view.findViewById(R.id.text_input_edittext)
        // A recreated sheet arrives with no overlay, so it closes here before any styling or
        // listeners are set up.
        if (textOverlay == null) { dismiss(); return }
        editText.setCursorColor(mActivity.getQzColorScheme().primaryColor)
        editText.setText(textOverlay?.text ?: "")
        val layoutParams = editText.layoutParams
        layoutParams.width = overlayWidth
        // The layout params are assigned back so the new width is applied to the field.
        editText.layoutParams = layoutParams

        textOverlay?.let {
            configureEditText(it, editText)
        }

        // Hides the title bar and back button and shows a tinted done button, leaving the field
        // and done button as the visible controls.
        view.findViewById<View>(R.id.title_bar_container).visibility = View.GONE
        val doneButton = view.findViewById<ImageView>(R.id.done_button)
        doneButton.visibility = View.VISIBLE
        doneButton.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                mActivity,
                R.color.editor_text_overly_input_color
            )
        )

        view.findViewById<ImageView>(R.id.back_button).visibility = View.GONE
        doneButton.setOnClickListener {
            this.dismiss()
        }
        // A tap on the root view outside the field also closes the sheet, which then reports its
        // text through onDismiss.
        view.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Because this is a fun interface, a lambda can supply onTextValueUpdated; onDismiss has an
     * empty default and only needs overriding when the caller cares about the close.
     */
    fun interface TextInputListener {
        fun onTextValueUpdated(value: String)

        fun onDismiss() {}
    }

    private fun configureEditText(
        textOverlay: TextOverlay,
        editText: OutlinedEditText
    ) {
        // The Kotlin textSize setter calls TextView.setTextSize(float), which treats the value as
        // sp.
        editText.textSize = textOverlay.textStyle.textSizeDp * scale
        editText.setTextColor(textOverlay.textStyle.textColor)

        // Set font style
        val currentTypeface = editText.typeface
        val bold = textOverlay.textStyle.fontStyle == TextStyle.FontStyle.BOLD
        val italic = textOverlay.textStyle.fontStyle == TextStyle.FontStyle.ITALIC
        val boldItalic = textOverlay.textStyle.fontStyle == TextStyle.FontStyle.BOLD_ITALIC

        // Maps the overlay's font style to a Typeface constant; any style other than the three
        // listed falls back to NORMAL.
        val fontStyle = when {
            boldItalic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
        // Passing the current typeface keeps the font family and changes only the style.
        editText.setTypeface(currentTypeface, fontStyle)
        // Set fill style
        when (textOverlay.textStyle.fillStyle) {
            TextStyle.FillStyle.FILL -> {
                editText.fillAlpha = textOverlay.textStyle.fillAlpha
                editText.style = TextHighlighter.Style.FILL
                editText.letterOutlineEnabled = false
            }

            TextStyle.FillStyle.TRANSPARENT_FILL -> {
                editText.style = TextHighlighter.Style.TRANSPARENT_FILL
                editText.letterOutlineEnabled = false
            }

            TextStyle.FillStyle.OUTLINE -> {
                editText.style = TextHighlighter.Style.STROKE
                editText.letterOutlineEnabled = true
            }

            TextStyle.FillStyle.NONE -> {
                editText.style = TextHighlighter.Style.NONE
                editText.letterOutlineEnabled = false
            }
            else -> {}
        }
    }

    private fun dispatchTextUpdate() {
        val newText = editText.text.toString()
        // The listener is called only when the text differs from the overlay's, so closing without
        // an edit sends no update.
        if (textOverlay?.text != newText) {
            textValueListener?.onTextValueUpdated(newText)
        }
    }

    /**
     * Order matters: the back callback goes first so it cannot fire again, and the text update is
     * sent before the listener's onDismiss so the listener already has the new text when it hears
     * of the close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onBackPressedCallback.remove()
        dispatchTextUpdate()
        textValueListener?.onDismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // All sheet setup waits for the show event, when the design_bottom_sheet view exists
        // inside the dialog.
        dialog.setOnShowListener { _ ->
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Dragging is turned off, so the callback below fires on hidden mostly when the
                // state is changed in code, and the sheet then closes.
                behavior.isDraggable = false
                behavior.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            this@TextInputBottomSheet.dismiss()
                        }
                    }
                })
                val layoutParams = bottomSheet.layoutParams
                // Full parent height plus the expanded state makes the sheet cover the screen
                // rather than peek.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                bottomSheet.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }

            focusToInputEditText()

            // The 200 ms delay lets the text set in onViewCreated settle before the cursor is
            // moved to its end.
            editText.postDelayed({
                editText.setSelection(editText.length())
            }, 200)

            // Dismiss the sheet when the keyboard gets hidden
            dialog.window?.decorView?.setOnApplyWindowInsetsListener { view, insets ->
                val windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets)
                // Every insets pass checks the IME; once the keyboard is reported hidden the sheet
                // closes, so lowering the keyboard ends the edit. The insets are returned
                // unchanged.
                val isKeyboardVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
                if (!isKeyboardVisible) {
                    // Keyboard is not visible, dismiss the dialog
                    this@TextInputBottomSheet.dismiss()
                }
                insets
            }
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Posting waits until the field is attached and laid out before focus is requested again
        // on each resume.
        editText.post {
            focusToInputEditText()
        }
    }

    override fun onStop() {
        if (dismissOnStop) dismissAllowingStateLoss()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is removed here as well as in onDismiss, so it does not outlive the
        // fragment.
        onBackPressedCallback.remove()
    }

    private fun focusToInputEditText() {
        // The keyboard is requested only if the field actually took focus; SHOW_IMPLICIT marks the
        // request as not explicitly made by the user.
        if (editText.requestFocus()) {
            val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    companion object {
        /**
         * Fields are set directly on the new instance, not put into arguments, so they exist only
         * for this instance.
         */
        fun getInstance(
            textOverlay: TextOverlay,
            scale: Float,
            overlayWidth: Int,
            listener: TextInputListener? = null
        ): TextInputBottomSheet {
            val textInputBottomSheet = TextInputBottomSheet()
            textInputBottomSheet.textOverlay = textOverlay
            textInputBottomSheet.scale = scale
            textInputBottomSheet.textValueListener = listener
            textInputBottomSheet.overlayWidth = overlayWidth
            return textInputBottomSheet
        }
    }

}
