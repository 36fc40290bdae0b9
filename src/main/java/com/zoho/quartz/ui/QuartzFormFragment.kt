/*
 * Shows a form where the user describes an issue for a finished screen recording, attaches up to
 * five small files and submits everything through a shared view model. The recording result comes
 * in through the fragment arguments in onCreate, which also binds a video helper and a back-press
 * guard. onViewCreated then wires the views, and the submit click runs checkMandatoryFields before
 * submitIssue. Progress comes back through the view model's submitEvent, which drives a loader
 * dialog and finally notifies the host through FragmentContainer. File picks return through
 * onActivityResult, are checked for type, size, count and duplicates, and are stored in
 * selectedFiles, which feeds both the list adapter and the submitted IssueInfo.
 */
package com.zoho.quartz.ui

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.transition.Explode
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.quartz.Quartz
import com.zoho.quartz.R
import com.zoho.quartz.core.ClientDataRepository
import com.zoho.quartz.core.di.QuartzCore
import com.zoho.quartz.core.model.FileInfo
import com.zoho.quartz.core.model.IssueInfo
import com.zoho.quartz.core.model.RecordingResult
import com.zoho.quartz.core.model.Status
import com.zoho.quartz.extensions.getParcelableCompat
import com.zoho.quartz.extensions.observerEvent
import com.zoho.quartz.extensions.setCursorColor
import com.zoho.quartz.ui.helper.DefaultTimelineMediaProvider
import com.zoho.quartz.ui.helper.QuartzVideoHelper
import com.zoho.quartz.util.QuartzUtil
import com.zoho.quartz.util.getQzColorScheme
import com.zoho.quartz.viewmodel.QuartzViewModel

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Interacts with the client to collect basic information and optionally create a ticket. */
class QuartzFormFragment : Fragment() {
    /**
     * Set in onCreate from requireActivity(), so it must not be read before onCreate runs; the
     * view model, dialogs and drawables all use it as their context.
     */
    private lateinit var mActivity: AppCompatActivity

    private lateinit var existingCheckBoxContainer: View
    private lateinit var existingCheckBox: CheckBox
    private lateinit var existingIDTextView: LinearLayout
    private lateinit var existingIDEditText: EditText
    private lateinit var subjectTextView: LinearLayout
    private lateinit var subjectEditText: EditText
    private lateinit var descriptionEditText: EditText
    private lateinit var fileRecyclerView: RecyclerView
    private lateinit var attachFile: LinearLayout

    private lateinit var newRecordingButton: LinearLayout
    private lateinit var editRecordingButton: LinearLayout
    private lateinit var thumbnailContainer: View
    private lateinit var imagePreview: ImageView
    private lateinit var attachFileErrorTextView: TextView
    private lateinit var submitButton: TextView
    private lateinit var emailAddress: EditText
    private lateinit var emailErrorText: TextView
    private lateinit var subjectMandatoryText: TextView
    private lateinit var ticketIDMandatoryText: TextView
    /**
     * Assigned in onCreate from the fragment arguments, so every later use (editor, player,
     * thumbnail, timeline) relies on onCreate having completed without throwing.
     */
    private lateinit var recordingResult: RecordingResult
    /**
     * Set by the host. While it is null, the success, cancel and video-error notifications are
     * silently skipped, so it should be set before onCreate if the host needs onVideoError.
     */
    var fragmentContainer: FragmentContainer? = null

    /**
     * Assigned only when attachRecordingResult succeeds in onCreate.
     */
    private lateinit var videoHelper: QuartzVideoHelper
    private lateinit var viewModel: QuartzViewModel
    private val dataRepository: ClientDataRepository by lazy { QuartzCore.clientDataRepository }
    /**
     * Enabled from construction, so it intercepts every back press while registered. It asks for
     * confirmation instead of leaving the form straight away.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val context = mActivity
            val title = context.getString(R.string.qz_warn_form_back_navigation)
            val button = context.getString(R.string.qz_label_proceed)
            val alertDialog = QuartzUtil.showTwoButtonAlert(context, title, button)
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                alertDialog.dismiss()
                // The callback removes itself before re-dispatching; otherwise the onBackPressed
                // call below would reach this same callback again and reopen the dialog instead of
                // navigating back.
                this.remove()
                // Ends the session in the view model before navigation, so the session is closed
                // even though the form is left without a submit.
                viewModel.onQuartzSessionEnd()
                mActivity.onBackPressedDispatcher.onBackPressed()
            }
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                alertDialog.dismiss()
            }
        }
    }

    /**
     * Mirrors the checkbox state and tells checkMandatoryFields whether the ticket ID field or the
     * subject field is required.
     */
    private var isCheckBoxClicked = false

    private var fileAdapter: AttachedFileAdapter? = null
    /**
     * Holds the attachments in pick order; the list adapter is built on this same list, and
     * checkFileCount keys the attach button's visibility on its size.
     */
    private val selectedFiles = mutableListOf<FileInfo>()
    /**
     * Holds the loader dialog from the Loading event so that the Error and Success events can
     * dismiss it or turn it into the success state.
     */
    private var alertDialog: AlertDialog? = null

    companion object {
        /**
         * Packs the recording result under the key "Recording result", which onCreate reads back;
         * both places must use the same key.
         */
        fun getInstance(recordingResult: RecordingResult): QuartzFormFragment {
            val fragment = QuartzFormFragment()
            val bundle = Bundle()
            bundle.putParcelable("Recording result", recordingResult)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Callbacks to the host. onFormSubmitSuccess fires about two seconds after a successful
     * submit, onSubmitCancelled when the user agrees to discard the recording for a new one, and
     * onVideoError when the helper rejects the recording.
     */
    interface FragmentContainer {
        fun onFormSubmitSuccess()
        fun onSubmitCancelled()
        fun onVideoError()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as AppCompatActivity
        // The view model is scoped to the activity, not the fragment, so its state and submitEvent
        // are shared with other fragments of the same activity.
        viewModel = ViewModelProvider(mActivity)[QuartzViewModel::class.java]
        val bundle = arguments
        if (bundle != null) {
            val recordingResult =
                bundle.getParcelableCompat(
                    "Recording result",
                    RecordingResult::class.java
                )

            if (recordingResult != null) {
                this.recordingResult = recordingResult
                val videoHelper = Quartz.getQuartzVideoHelper(mActivity, this)
                // The back guard is added only when the recording attaches; on failure the host is
                // told, videoHelper stays unset and the method returns without throwing.
                if (videoHelper.attachRecordingResult(this.recordingResult)) {
                    this.videoHelper = videoHelper
                    mActivity.onBackPressedDispatcher.addCallback(onBackPressedCallback)
                } else {
                    fragmentContainer?.onVideoError()
                }
                return
            }
        }
        // Reached only when the arguments are missing or hold no RecordingResult, so the fragment
        // must be created through getInstance.
        throw IllegalStateException("Recorded video file path is missing")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.qz_form_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        existingCheckBoxContainer = view.findViewById(R.id.existing_ticket_id_checkbox_container)
        existingCheckBox = view.findViewById(R.id.existing_ticket_id_checkbox)
        existingIDTextView = view.findViewById(R.id.existing_ticket_id)
        existingIDEditText = view.findViewById(R.id.existing_ticket_id_edittext)
        subjectTextView = view.findViewById(R.id.subject_textview)
        subjectEditText = view.findViewById(R.id.subject_edittext)
        descriptionEditText = view.findViewById(R.id.description_edittext)
        fileRecyclerView = view.findViewById(R.id.file_recycle_view)
        attachFile = view.findViewById(R.id.attach_file_button)
        newRecordingButton = view.findViewById(R.id.new_recording_button)
        editRecordingButton = view.findViewById(R.id.edit_recording_button)
        editRecordingButton = view.findViewById(R.id.edit_recording_button)
        thumbnailContainer = view.findViewById(R.id.recording_thumbnail_container)
        imagePreview = view.findViewById(R.id.screen_record_preview)
        attachFileErrorTextView = view.findViewById(R.id.attach_file_error)
        submitButton = view.findViewById(R.id.submit_button)
        emailAddress = view.findViewById(R.id.email_address_edit_text)
        emailErrorText = view.findViewById(R.id.error_text_for_email)
        subjectMandatoryText = view.findViewById(R.id.mandatory_text_for_subject)
        ticketIDMandatoryText = view.findViewById(R.id.mandatory_text_for_ticket_id)

        // Runs after all views are bound, because it themes those lateinit views.
        prepareViews()

        // A stored, non-blank email is filled in and locked, so the user cannot edit it. Without
        // one, the field stays editable and is checked on focus loss and on submit.
        val userInfo = dataRepository.getUserInfo()
        if (userInfo != null && !userInfo.email.isBlank()) {
            emailAddress.setText(userInfo.email)
            emailAddress.isEnabled = false
            emailAddress.isFocusable = false
            emailAddress.clearFocus()
        }

        // Must run before any file can be picked, because onActivityResult notifies the adapter
        // that this call creates.
        viewFileList()

        // To open the file chooser and pick files
        attachFile.setOnClickListener {
            openFilePicker()
            // Clears any earlier size, format or count error as soon as a new pick starts.
            attachFileErrorTextView.visibility = View.GONE
        }

        // Open a dialog to inform user regarding deleting
        // the current recording before opening a new one
        newRecordingButton.setOnClickListener {
            val context = mActivity
            val title = context.getString(R.string.qz_warn_recording_deletion)
            val button = context.getString(R.string.qz_label_proceed)
            val alertDialog = QuartzUtil.showTwoButtonAlert(context, title, button)
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                alertDialog.dismiss()
                // Only the positive button gets a listener here, and it hands control to the host
                // without touching the form data.
                fragmentContainer?.onSubmitCancelled()
            }
        }

        // launch Quartz editor to modify screen record
        editRecordingButton.setOnClickListener {
            videoHelper.startVideoEditorActivity(recordingResult)
        }

        // submit issue data to Quartz server
        submitButton.setOnClickListener {
            // Taking focus on the submit button removes focus from the field being edited. Its
            // focus listener then runs first, hiding stale hints or checking the email, and only
            // then are the fields checked. Focus is turned off again afterwards so a later tap
            // does not have to focus the button before the click fires.
            submitButton.isFocusableInTouchMode = true
            submitButton.requestFocus()
            val hasError = checkMandatoryFields()
            if (!hasError) submitIssue()
            submitButton.isFocusableInTouchMode = false
        }

        existingCheckBoxContainer.setOnClickListener {
            // Toggling the box here also fires the checked-change listener below, so tapping the
            // row switches the form mode the same way a direct tap on the checkbox does.
            existingCheckBox.isChecked = !existingCheckBox.isChecked
        }

        // observe any changes on Quartz form submission
        viewModel.submitEvent.removeObservers(viewLifecycleOwner)
        viewModel.submitEvent.observerEvent(viewLifecycleOwner) {
            when (it) {
                is Status.Loading -> {
                    // The returned dialog is kept so the later Error or Success event acts on this
                    // same instance.
                    alertDialog = showSubmitLoader(mActivity)
                }

                is Status.Error -> {
                    alertDialog?.dismiss()
                    QuartzUtil.showDefaultErrorUi(mActivity, it, true)
                }

                is Status.Success -> {
                    // The success state is built inside the existing loader dialog by hiding the
                    // spinner and showing the tick. If no loader is held, nothing is shown and the
                    // host is not notified.
                    alertDialog?.let {
                        val loadingProgressBar = it.findViewById<View>(R.id.loading_progress_bar)
                        val doneTickContainer = it.findViewById<View>(R.id.done_tick_container)
                        val doneTickImageView = it.findViewById<ImageView>(R.id.done_tick_image_view)
                        val messageTextView = it.findViewById<TextView>(R.id.message_textview)
                        val titleTextView = it.findViewById<TextView>(R.id.title_textview)
                        loadingProgressBar?.visibility = View.GONE
                        doneTickContainer?.visibility = View.VISIBLE
                        titleTextView?.visibility = View.VISIBLE
                        (doneTickImageView?.drawable as? Animatable)?.start()
                        messageTextView?.text = mActivity.getString(R.string.qz_form_submit_success_message)
                        titleTextView?.text = mActivity.getString(R.string.qz_form_submit_success_title)

                        // The delay runs in the dialog's own lifecycle scope, so it is dropped if
                        // the dialog is destroyed first; otherwise, after 2000 ms, the dialog
                        // closes and the host is told.
                        it.lifecycleScope.launch {
                            delay(2000L)
                            it.dismiss()
                            fragmentContainer?.onFormSubmitSuccess()
                        }
                    }
                }
            }
        }

        // act on ticket id checkbox state and remove mandatory error values
        existingCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                existingIDTextView.visibility = View.VISIBLE
                existingIDEditText.visibility = View.VISIBLE
                subjectTextView.visibility = View.GONE
                subjectEditText.visibility = View.GONE
                subjectMandatoryText.visibility = View.GONE
                isCheckBoxClicked = true
            } else {
                subjectTextView.visibility = View.VISIBLE
                subjectEditText.visibility = View.VISIBLE
                existingIDTextView.visibility = View.GONE
                existingIDEditText.visibility = View.GONE
                ticketIDMandatoryText.visibility = View.GONE
                isCheckBoxClicked = false
            }
        }

        // Fires on both gaining and losing focus, so any focus change hides the mandatory hint
        // until the next submit shows it again.
        existingIDEditText.setOnFocusChangeListener { _, _ ->
            ticketIDMandatoryText.visibility = View.GONE
        }

        subjectEditText.setOnFocusChangeListener { _, _ ->
            subjectMandatoryText.visibility = View.GONE
        }

        // The error is hidden on every focus change. It is shown again only when the field loses
        // focus with text that fails the email pattern; an empty field shows no error here.
        emailAddress.setOnFocusChangeListener { _, hasFocus ->
            emailErrorText.visibility = View.GONE
            if (!hasFocus) {
                if ((emailAddress.text.toString().isNotEmpty()) && (emailAddress.text.toString().isNotEmpty())) {
                    if (!isEmailValid(emailAddress.text.toString())) {
                        emailErrorText.text = resources.getText(R.string.qz_warn_email_format_error)
                        emailErrorText.visibility = View.VISIBLE
                    }
                }
            }
        }
        loadThumbnailImage()
    }

    /**
     * Themes the editable fields, the submit button and the attach, edit and new-recording labels
     * with the shared color scheme's primary and on-primary colors.
     */
    private fun prepareViews() {
        emailAddress.background = getEditTextOutlineDrawable()
        emailAddress.setCursorColor(emailAddress.context.getQzColorScheme().primaryColor)
        subjectEditText.background = getEditTextOutlineDrawable()
        subjectEditText.setCursorColor(subjectEditText.context.getQzColorScheme().primaryColor)
        descriptionEditText.background = getEditTextOutlineDrawable()
        descriptionEditText.setCursorColor(descriptionEditText.context.getQzColorScheme().primaryColor)
        existingIDEditText.background = getEditTextOutlineDrawable()
        existingIDEditText.setCursorColor(existingIDEditText.context.getQzColorScheme().primaryColor)
        val context = submitButton.context
        submitButton.background =
            QuartzUtil.getDefaultRoundedButtonBackground(
                mActivity,
                context.getQzColorScheme().primaryColor
            )
        submitButton.setTextColor(submitButton.context.getQzColorScheme().colorOnPrimary)
        attachFile.findViewById<TextView>(R.id.attach_file_textview).setTextColor(
            attachFile.findViewById<TextView>(R.id.attach_file_textview).context.getQzColorScheme().primaryColor
        )
        attachFile.findViewById<ImageView>(R.id.attach_file_icon).imageTintList =
            ColorStateList.valueOf(
                attachFile.findViewById<ImageView>(R.id.attach_file_icon).context.getQzColorScheme().primaryColor
            )
        editRecordingButton.findViewById<TextView>(R.id.edit_record_textview).setTextColor(
            editRecordingButton.findViewById<TextView>(R.id.edit_record_textview).context.getQzColorScheme().primaryColor
        )
        newRecordingButton.findViewById<TextView>(R.id.new_record_textview).setTextColor(
            newRecordingButton.findViewById<TextView>(R.id.new_record_textview).context.getQzColorScheme().primaryColor
        )
    }

    /**
     * Builds a background that switches between an unfocused outline and a focused outline with a
     * 2 dp stroke in the primary color. Both states fade over the platform's short animation time.
     */
    private fun getEditTextOutlineDrawable(): Drawable {
        val normalBackground = ContextCompat.getDrawable(mActivity, R.drawable.qz_field_outline_without_focus_drawable)
        val focusedBackground = ContextCompat.getDrawable(mActivity, R.drawable.qz_field_outline_focus_drawable)
        (focusedBackground as? GradientDrawable)?.let {
            val strokeWidth = QuartzUtil.dpToPx(2, mActivity)
            it.setStroke(strokeWidth, mActivity.getQzColorScheme().primaryColor)
        }
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_focused), focusedBackground)
            // The empty state set matches every state, so it must be added after the focused
            // entry; the list picks the first match, and in the other order the focused outline
            // would never show.
            addState(intArrayOf(), normalBackground)
            setEnterFadeDuration(mActivity.resources.getInteger(android.R.integer.config_shortAnimTime))
            setExitFadeDuration(mActivity.resources.getInteger(android.R.integer.config_shortAnimTime))
        }
    }

    private fun getFormData(): IssueInfo {
        val emailAddress = emailAddress.text.toString()
        val subject = subjectEditText.text.toString()
        val description = descriptionEditText.text.toString()
        // toList() copies the attachments, so removing or adding files after submit does not
        // change the IssueInfo passed to the view model.
        val selectedFiles = selectedFiles.toList()
        return IssueInfo(emailAddress, subject, description, selectedFiles)
    }

    /**
     * Called only after checkMandatoryFields reports no error. Loading, error and success are
     * reported back through submitEvent, not returned here.
     */
    private fun submitIssue() {
        val timeline = videoHelper.getTimelineModel(recordingResult)
        val issueInfo = getFormData()
        viewModel.uploadRecordingAndSubmitIssue(
            issueInfo,
            timeline,
            DefaultTimelineMediaProvider(mActivity, timeline)
        )
    }

    private fun viewFileList() {
        fileRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        val fileAdapter = AttachedFileAdapter(selectedFiles)
        fileAdapter.deleteClickListener = View.OnClickListener {
            // The clicked delete view's parent is taken as the row, so the delete control must be
            // a direct child of the row's root view for the position to be right.
            val position = fileRecyclerView.getChildAdapterPosition(it.parent as View)
            selectedFiles.removeAt(position)
            fileAdapter.notifyDataSetChanged()
            // Removing a file below the limit shows the attach button again.
            checkFileCount()
        }
        this.fileAdapter = fileAdapter
        fileRecyclerView.adapter = this.fileAdapter
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        // Request code 2001 must match the check in onActivityResult, which ignores any other
        // code.
        startActivityForResult(intent, 2001)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode == Activity.RESULT_OK && requestCode == 2001) {
            // Check for single file
            data?.data?.let { uri ->
                val cursor =
                    requireActivity().contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val fileName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        val fileSize = it.getLong(it.getColumnIndex(OpenableColumns.SIZE))
                        if (checkFileFormat(uri)) {
                            attachFileErrorTextView.text =
                                resources.getString(R.string.qz_warn_attached_file_format_limitation)
                            attachFileErrorTextView.visibility = View.VISIBLE
                        } else if (fileSize > 3145728L) {
                            attachFileErrorTextView.text =
                                resources.getString(
                                    R.string.qz_warn_file_size_limitation,
                                    3
                                )
                            attachFileErrorTextView.visibility = View.VISIBLE
                        } else if (!checkAlreadyExistedFile(uri)) {
                            selectedFiles.add(FileInfo(fileName, convertBytesToKBOrMB(fileSize), uri))
                            checkFileCount()
                            fileAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Check for multiple files
            data?.clipData?.let { clipData ->
                if (clipData.itemCount + selectedFiles.size > 5) {
                    attachFileErrorTextView.text =
                        resources.getString(
                            R.string.qz_warn_file_count_limit,
                            5
                        )
                    attachFileErrorTextView.visibility = View.VISIBLE
                } else if (checkMultiFilesFormat(clipData)) {
                    attachFileErrorTextView.text =
                        resources.getString(R.string.qz_warn_attached_file_format_limitation)
                    attachFileErrorTextView.visibility = View.VISIBLE
                } else if (checkFileSize(clipData)) {
                    attachFileErrorTextView.text =
                        resources.getString(
                            R.string.qz_warn_file_size_limitation,
                            3
                        )
                    attachFileErrorTextView.visibility = View.VISIBLE
                } else {
                    for (i in 0 until clipData.itemCount) {
                        val uri: Uri = clipData.getItemAt(i).uri
                        val cursor =
                            requireActivity().contentResolver.query(uri, null, null, null, null)
                        cursor?.use {
                            if (it.moveToFirst()) {
                                val fileName =
                                    it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                val fileSize = it.getLong(it.getColumnIndex(OpenableColumns.SIZE))
                                if (!checkAlreadyExistedFile(uri)) {
                                    selectedFiles.add(
                                        FileInfo(
                                            fileName,
                                            convertBytesToKBOrMB(fileSize),
                                            uri
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // The count and the list are refreshed once after the loop rather than per
                    // item.
                    checkFileCount()
                    fileAdapter?.notifyDataSetChanged()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Scales with 1024-based units and two decimals in the default locale, so the decimal
     * separator can be a comma. For example, 500 gives "500 bytes", 1536 gives "1.50 kB" and
     * 2621440 gives "2.50 MB".
     */
    private fun convertBytesToKBOrMB(bytes: Long): String {
        return when {
            bytes >= 1024 * 1024 -> {
                val mb = bytes / (1024f * 1024f)
                String.format(Locale.getDefault(), "%.2f MB", mb)
            }
            bytes >= 1024 -> {
                val kb = bytes / 1024f
                String.format(Locale.getDefault(), "%.2f kB", kb)
            }
            else -> {
                "$bytes bytes"
            }
        }
    }

    /**
     * Uses an exact compare with 5; the picks in onActivityResult check the size before adding, so
     * the list is not expected to go past 5.
     */
    private fun checkFileCount() {
        // Hide the attach option once the maximum of 5 files is reached
        if (selectedFiles.size == 5) {
            attachFile.visibility = View.GONE
        } else {
            attachFile.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true (reject) as soon as any item is over 3145728 bytes. Items whose query returns
     * no cursor or no row are not counted as too large.
     */
    private fun checkFileSize(clipData: ClipData): Boolean {
        for (i in 0 until clipData.itemCount) {
            val uri: Uri = clipData.getItemAt(i).uri
            val cursor = requireActivity().contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                if (it.moveToFirst()) {
                    val fileSize = it.getLong(it.getColumnIndex(OpenableColumns.SIZE))
                    if (fileSize > 3145728L) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns true (reject) if any item fails checkFileFormat, stopping at the first failure.
     */
    private fun checkMultiFilesFormat(clipData: ClipData): Boolean {
        for (i in 0 until clipData.itemCount) {
            val uri: Uri = clipData.getItemAt(i).uri
            if (checkFileFormat(uri)) return true
        }
        return false
    }

    /**
     * Returns true when the file is rejected. Any image/ or text/ MIME type, or application/pdf,
     * is accepted at once. Otherwise, including when the type is unknown and becomes an empty
     * string, the display name's extension decides. A name whose query returns no row is not
     * rejected.
     */
    private fun checkFileFormat(uri: Uri): Boolean {
        val contentType = requireActivity().contentResolver.getType(uri) ?: ""
        if (!(
                contentType.startsWith("image/") || contentType.startsWith("text/") ||
                    contentType == "application/pdf"
                )
        ) {
            val cursor = requireActivity().contentResolver.query(uri, null, null, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                // "_display_name" is the value of OpenableColumns.DISPLAY_NAME, the same column
                // the other queries read.
                val nameIndex = cursor.getColumnIndex("_display_name")
                val fileName = cursor.getString(nameIndex)
                // Only the segment after the last dot is compared. In "a.b.ds" that segment is
                // "ds". A name without a dot is rejected.
                val fileType = fileName.split(Regex("\\."))
                if (fileType.size < 2 || fileType.last() != "ds") {
                    cursor.close()
                    return true
                }
            }
            cursor?.close()
        }
        return false
    }

    /**
     * Duplicates are judged by Uri equality only, so the same file reached through a different URI
     * counts as new.
     */
    private fun checkAlreadyExistedFile(uri: Uri): Boolean {
        for (item in selectedFiles) {
            if (item.uri == uri) return true
        }
        return false
    }

    /**
     * Returns true when any error was found. Every check runs, so the email, ticket ID and subject
     * hints can all show at once instead of stopping at the first failure.
     */
    private fun checkMandatoryFields(): Boolean {
        var isError = false
        if (emailAddress.text.isEmpty()) {
            emailErrorText.text = resources.getText(R.string.qz_warn_empty_email_error)
            emailErrorText.visibility = View.VISIBLE
            isError = true
        } else {
            if (emailAddress.text.toString().isNotEmpty()) {
                if (!isEmailValid(emailAddress.text.toString())) {
                    isError = true
                    emailErrorText.text =
                        resources.getText(R.string.qz_warn_email_format_error)
                    emailErrorText.visibility = View.VISIBLE
                }
            }
        }
        // Only the field for the current mode is required: the ticket ID when the checkbox is
        // checked, the subject otherwise.
        if (isCheckBoxClicked) {
            if (existingIDEditText.text.isEmpty()) {
                isError = true
                ticketIDMandatoryText.visibility = View.VISIBLE
            }
        } else {
            if (subjectEditText.text.isEmpty()) {
                subjectMandatoryText.visibility = View.VISIBLE
                isError = true
            }
        }
        return isError
    }

    private fun loadThumbnailImage() {
        // The thumbnail is decoded on the IO dispatcher and applied back on the fragment's
        // lifecycle scope, so the launch is cancelled if the fragment is destroyed first.
        lifecycleScope.launch {
            val thumbnail = withContext(Dispatchers.IO) {
                Quartz.getVideoThumbnail(mActivity, recordingResult)
            }
            // When no thumbnail is produced, the preview stays empty and the container gets no
            // click listener, so the player cannot be opened from it.
            thumbnail?.let {
                imagePreview.setImageBitmap(thumbnail)
                thumbnailContainer.setOnClickListener {
                    val window: Window = activity?.window ?: return@setOnClickListener
                    // The explode transitions are set on the activity window before the player
                    // starts so that they apply to that activity switch.
                    window.exitTransition = Explode()
                    window.enterTransition = Explode()
                    videoHelper.startVideoPlayerActivity(recordingResult)
                }
            }
        }
    }

    private fun isEmailValid(
        email: String
    ): Boolean {
        // Uses the platform's EMAIL_ADDRESS pattern, and matches() requires the whole string to
        // fit it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Builds and shows the blocking loader, which the Success branch of the submitEvent observer
     * later turns into the tick state by looking up these same view IDs.
     */
    private fun showSubmitLoader(context: Context): AlertDialog {
        val alertDialog = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without a parent, so its root layout params are ignored; the
        // window width is set explicitly below instead.
        val dialogLayout = inflater.inflate(R.layout.qz_form_submit_loader_layout, null)
        val messageTextView = dialogLayout.findViewById<TextView>(R.id.message_textview)
        val loadingProgressBar = dialogLayout.findViewById<ProgressBar>(R.id.loading_progress_bar)
        val doneTickContainer = dialogLayout.findViewById<View>(R.id.done_tick_container)
        val doneTickImageView = dialogLayout.findViewById<ImageView>(R.id.done_tick_image_view)

        messageTextView.text = "${mActivity.getString(R.string.qz_label_submitting)}..."
        val progressBarColor = ColorStateList.valueOf(context.getQzColorScheme().primaryColor)
        loadingProgressBar.progressTintList = progressBarColor
        loadingProgressBar.indeterminateTintList = progressBarColor

        doneTickContainer.background = QuartzUtil.getGradientDrawable(context.getQzColorScheme().primaryColor, 1)
        doneTickImageView.imageTintList = ColorStateList.valueOf(context.getQzColorScheme().colorOnPrimary)

        alertDialog.setView(dialogLayout)
        val dialog = alertDialog.show()

        // The loader cannot be dismissed by back or an outside tap, so only the Error or Success
        // event closes it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window?.let {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
                copyFrom(it.attributes)
                width = resources.getDimension(R.dimen.qz_submit_action_loader_width).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = layoutParams
        }
        return dialog
    }

    override fun onDestroy() {
        // The callback was added to the activity's dispatcher without a lifecycle owner, so it
        // must be removed here or it would keep intercepting back presses after the fragment is
        // gone.
        onBackPressedCallback.remove()
        super.onDestroy()
    }
}
