/*
 * Runs a feedback screen that collects a message, an optional email account, up to five image
 * attachments and switches for system logs and diagnostic info, then hands them to the view model
 * for sending. onCreate binds the views, restores a draft stored as JSON under the "feed_state"
 * preference, and loads accounts and feature flags in coroutines. It also takes a recording or an
 * attachment passed in the launching intent. Picker results come back through onActivityResult:
 * request 500 goes through addAttachment, createAttachment and decodeThumbnail, 501 through
 * handleIntentData, and 502 adds a chosen account. The view model owns the shared attachment and
 * account lists, and updateAttachmentViews must run after any change to them so the header and
 * list match.
 */
package com.zoho.apptics.feedback.ui

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zoho.apptics.feedback.FeedbackHelper
import com.zoho.apptics.feedback.R
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActivityRegistry
import unnamed.AppContext2
import unnamed.Attachment
import unnamed.AttachmentsAdapter
import unnamed.ContextWrapperCompat
import unnamed.DebugMode
import unnamed.DialogClickListener
import unnamed.EdgeToEdgeHelper
import unnamed.FeedState
import unnamed.FeedbackClickListener
import unnamed.HostActivity
import unnamed.InvalidFormatException
import unnamed.LogStore
import unnamed.MailSpinnerAdapter
import unnamed.RecordingResult
import unnamed.RegistryViewModelFactory
import unnamed.SyncUtils
import unnamed.WindowInsetsListener

internal class IZAFeedbackActivity : HostActivity() {

    /**
     * Handed to RegistryViewModelFactory in onCreate, so the view model is built from this
     * registry.
     */
    val registry = ActivityRegistry()
    /**
     * Assigned in onCreate; onResume, onStop and every helper read it, so none of them may run
     * before onCreate.
     */
    lateinit var viewModel : AppticsFeedbackViewModel
    lateinit var mailSpinner: AppCompatSpinner
    lateinit var feedbackMessage : AppCompatEditText
    lateinit var attachmentHeader: TextView
    lateinit var attachmentsList:RecyclerView
    lateinit var diagnosticInfoLayout: Group
    lateinit var systemLogsLayout: Group
    lateinit var systemLogsViewButton:TextView
    lateinit var diagnosticViewButton:TextView
    lateinit var systemLogsSwitch:SwitchCompat
    lateinit var diagnosticInfoSwitch:SwitchCompat
    lateinit var toolbar: Toolbar
    lateinit var toolbarBackAction:ImageView

    companion object {

        /**
         * Exposed to Java callers as a plain static field rather than through a getter.
         */
        @JvmField
        val defaultFlag = 0

        /**
         * Builds a non-cancelable dialog with the given title and a loader tinted from the theme's
         * feedbackProgressTrackColor attribute; the caller decides when to show and dismiss it.
         */
        @JvmStatic
        fun createProgressDialog(activity: IZAFeedbackActivity, titleRes: Int): AlertDialog {
            // Any exception while inflating or building the material version sends control to the
            // catch branch, which builds the same dialog from appcompat views.
            val dialog: AlertDialog = try {
                val view = activity.layoutInflater.inflate(R.layout.progress_loader, null)
                view.findViewById<TextView>(R.id.progress_title).setText(titleRes)
                val loader = view.findViewById<CircularProgressIndicator>(R.id.loader)
                val typedValue = TypedValue()
                // With resolveRefs true the resolved color lands in data; if the theme lacks the
                // attribute, data keeps its default of 0.
                activity.theme.resolveAttribute(R.attr.feedbackProgressTrackColor, typedValue, true)
                loader.trackColor = typedValue.data
                val builder = MaterialAlertDialogBuilder(activity).setView(view)
                builder.setCancelable(false)
                builder.create()
            } catch (e: Exception) {
                val log = "AppticsFeedback:\n " + e.stackTraceToString()
                if (DebugMode.isEnabled()) {
                    Log.e("Apptics Debug", log, null)
                }
                // Falls back to the plain progress bar when the material indicator can't be shown.
                val view = activity.layoutInflater.inflate(R.layout.appcompat_progress_loader, null)
                view.findViewById<TextView>(R.id.progress_title).setText(titleRes)
                val progressBar = view.findViewById<ProgressBar>(R.id.loader)
                val typedValue = TypedValue()
                activity.theme.resolveAttribute(R.attr.feedbackProgressTrackColor, typedValue, true)
                progressBar.progressTintList = ColorStateList.valueOf(typedValue.data)
                AlertDialog.Builder(activity).setView(view).setCancelable(false).create()
            }
            return dialog
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Wrapping the base context here means every later resource and theme lookup of this activity
     * goes through ContextWrapperCompat.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextWrapperCompat(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.apply(this)
        setContentView(R.layout.activity_apptics_feedback_activity)
        val factory = RegistryViewModelFactory(registry)
        val viewModelProvider = ViewModelProvider(this, factory)
        // Obtained through ViewModelProvider, so the same instance and its attachment and account
        // lists survive configuration changes.
        viewModel = viewModelProvider[AppticsFeedbackViewModel::class]

        lifecycleScope.launch {
            viewModel.features = viewModel.fetchFeatures()

            // Comparing with "!= false" treats null features or a null flag as enabled, so the
            // spinner shows unless the flag is explicitly false.
            val isAnonymousEnabled = viewModel.features?.isAnonymousSolutionsEnabled != false
            if(FeedbackHelper.emailId.isNullOrEmpty() && isAnonymousEnabled){
                mailSpinner.visibility = View.VISIBLE
            }else{
                mailSpinner.visibility = View.GONE
            }
        }

        val contentView: View = findViewById(R.id.root_view)
        toolbar = findViewById(R.id.toolbar)
        val toolbarTitle: TextView = findViewById(R.id.toolbar_title)
        toolbarBackAction = findViewById(R.id.toolbar_back_action)
        mailSpinner = findViewById(R.id.mailLayout)
        feedbackMessage = findViewById(R.id.feedbackMessage)
        attachmentHeader= findViewById(R.id.attachmentHeader)
        attachmentsList= findViewById(R.id.attachments_list)
        diagnosticInfoLayout = findViewById(R.id.diagnosticInfoLayout)
        systemLogsViewButton = findViewById(R.id.systemLogsViewButton)
        diagnosticViewButton = findViewById(R.id.diagnosticViewButton)
        systemLogsSwitch = findViewById(R.id.systemLogsSwitch)
        diagnosticInfoSwitch = findViewById(R.id.diagnosticInfoSwitch)
        systemLogsLayout=findViewById(R.id.systemLogsLayout)

        // Lets content draw behind the system bars; the two insets listeners below then apply the
        // padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowCompat.getInsetsController(window, contentView)
        // False asks for light (not dark) status bar icons.
        controller.isAppearanceLightStatusBars = false

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }

        ViewCompat.setOnApplyWindowInsetsListener(contentView, WindowInsetsListener(18))
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, WindowInsetsListener(19))

        // 0 = back action, 1 = view system logs, 2 = view diagnostic info
        toolbarBackAction.setOnClickListener(FeedbackClickListener(this, 0))
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // A null string is passed when nothing was stored, and feed is then null, so the block
        // below only runs for a restored draft.
        val feed = FeedState.getFeedFromJSON(FeedbackHelper.module.preferences.getString("feed_state", null))
        feed?.let {
            setFeedbackMessage(it.feedbackMessage)
            systemLogsSwitch.isChecked = it.isLogsEnabled
            diagnosticInfoSwitch.isChecked = it.isDiagnosticsEnabled
            val attachments = viewModel.attachments
            val guestAccounts = viewModel.guestAccounts
            val accounts = viewModel.accounts
            // The restored lists replace the view model's lists: each is cleared before being
            // refilled, so entries are never duplicated.
            viewModel.setSelectedIndex( it.selectedIndex)
            accounts.clear()
            guestAccounts.clear()
            accounts.addAll(it.accounts)
            guestAccounts.addAll(it.guestAccounts)
            attachments.clear()
            attachments.addAll(it.attachments)
        }
        // Runs after the restore block, so the adapter is built from the merged account list and
        // the restored selected index is reapplied.
        lifecycleScope.launch {
            viewModel.loadAccounts()
            mailSpinner.adapter = MailSpinnerAdapter(viewModel.accounts, this@IZAFeedbackActivity)
            mailSpinner.setSelection(viewModel.getSelectedIndex())
        }
        // Shows any attachments that came from the restored draft.
        updateAttachmentViews(attachmentHeader,attachmentsList)
        val message = intent.getStringExtra("defaultFeedbackMessage")
        message?.let { setFeedbackMessage(it) }
        // The recording is added in a coroutine and the views refresh once it finishes; the extra
        // is then removed so later reads of this intent no longer see it.
        if(intent.getParcelableExtra<Parcelable>("recordingResult") != null){
            val recordingResult = intent.getParcelableExtra<Parcelable>("recordingResult") as RecordingResult
            lifecycleScope.launch {
                viewModel.addRecording(recordingResult)
                updateAttachmentViews(attachmentHeader,attachmentsList)
            }
            intent.removeExtra("recordingResult")
        }
        // The default is -2 so a missing extra does not match; only an explicit -1 counts as a new
        // attachment to append.
        if(intent.getIntExtra("attachmentPosition",-2)== -1){
            handleIntentData(intent,attachmentHeader,attachmentsList)
            intent.removeExtra("attachmentPosition")
        }
        // The logs section appears when stored logs exist or a logs provider is set; the
        // diagnostics section appears only when diagnostic info is non-empty.
        val baseInlineLogs = LogStore.systemLogs.isNotEmpty() || LogStore.logsProvider != null
        systemLogsLayout.visibility = if (baseInlineLogs) View.VISIBLE else View.GONE
        diagnosticInfoLayout.visibility = if (LogStore.diagnosticInfo.isNotEmpty()) View.VISIBLE else View.GONE
        systemLogsViewButton.setOnClickListener(FeedbackClickListener(this, 1))
        diagnosticViewButton.setOnClickListener(FeedbackClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // Once feedback is submitted the view model stays disabled across resumes.
        if(!viewModel.isFeedbackSubmitted())
            viewModel.setEnabled(true)
    }

    /**
     * Saves state only after a submission. When nothing has been submitted, both the enabled and
     * the disabled case return without saving.
     */
    override fun onStop() {
        super.onStop()
        if(viewModel.isEnabled() && !viewModel.isFeedbackSubmitted()){
            return
        }
        if(viewModel.isFeedbackSubmitted()){
            viewModel.saveState(feedbackMessage.text.toString(),systemLogsSwitch.isChecked,diagnosticInfoSwitch.isChecked)
        }
    }

    /**
     * Tints both menu icons with the theme's toolbar icon color; SRC_ATOP keeps each icon's shape
     * and alpha and swaps in the color.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.apptics_feedback_menu, menu)
        val typedValue = TypedValue()
        theme.resolveAttribute(
            com.zoho.apptics.core.R.attr.appticsToolbarIconColor,
            typedValue, true
        )
        menu?.findItem(R.id.attachmentItem)?.icon?.setColorFilter(
            PorterDuffColorFilter(
                typedValue.data,
                PorterDuff.Mode.SRC_ATOP
            )
        )
        menu?.findItem(R.id.sendItem)?.icon?.setColorFilter(
            PorterDuffColorFilter(
                typedValue.data,
                PorterDuff.Mode.SRC_ATOP
            )
        )
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home closes the screen. The attachment item opens the content picker under request 500. The
     * send item checks the network, warns on a blank message, and otherwise starts sending. Cases
     * that return true early skip the call to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }else if(id== R.id.attachmentItem){
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setDataAndType(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                "image/*")
            // Allows multiple selection, so the result can arrive as clipData instead of a single
            // data URI, and onActivityResult handles both.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            Intent.createChooser(intent, "Select Picture")
            startActivityForResult(intent, 500)
        }else if(id==R.id.sendItem){
            if(SyncUtils.isNetworkAvailable(AppContext2.getContext())){
                val message = feedbackMessage.text.toString()
                if(message.isBlank()){
                    // If MaterialAlertDialogBuilder's classes are missing at runtime,
                    // NoClassDefFoundError is caught and the same warning is shown with an
                    // appcompat builder.
                    try {
                        val alertBuilder = MaterialAlertDialogBuilder(this@IZAFeedbackActivity)
                        alertBuilder.setMessage(getString(R.string.apptics_no_txt_warning))
                        alertBuilder.setPositiveButton(getString(R.string.apptics_no_txt_warning_action), DialogClickListener(5))
                        val alert = alertBuilder.create()
                        alert.show()
                    } catch (error: NoClassDefFoundError) {
                        val log = "AppticsFeedback:\n " + error.stackTraceToString()
                        if (DebugMode.isEnabled()) {
                            Log.e("Apptics Debug", log, null)
                        }
                        val alertBuilder = AlertDialog.Builder(this@IZAFeedbackActivity)
                        alertBuilder.setMessage(getString(R.string.apptics_no_txt_warning))
                        alertBuilder.setPositiveButton(getString(R.string.apptics_no_txt_warning_action), DialogClickListener(5))
                        val alert = alertBuilder.create()
                        alert.show()
                    }
                    return true
                }else{
                    lifecycleScope.launch {
                        // Sends the spinner's current position as the account choice together with
                        // the state of both switches.
                        viewModel.sendFeedback(this@IZAFeedbackActivity, message, mailSpinner.selectedItemPosition, systemLogsSwitch.isChecked, diagnosticInfoSwitch.isChecked)
                    }
                }
            }else{
                val message = getString(R.string.apptics_network_error)
                showToast(message)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both views may be null, and each access is null-checked. The adapter is created on the first
     * non-empty call, and later calls only notify it of changes. For example, with 3 attachments
     * the header shows the formatted count 3 and both views are visible; with 0 attachments both
     * are hidden.
     */
    fun updateAttachmentViews(
        attachmentHeader: TextView?,
        attachmentsList: RecyclerView?
    ) {
        if(viewModel.attachments.size>0){
            attachmentHeader?.visibility = View.VISIBLE
            attachmentsList?.visibility = View.VISIBLE
            attachmentHeader?.text =
                String.format(getString(R.string.apptics_attachments),viewModel.attachments.size)
            if(attachmentsList!=null){
                if(attachmentsList.adapter!=null){
                    attachmentsList.adapter!!.notifyDataSetChanged()
                }else{
                    attachmentsList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    attachmentsList.adapter = AttachmentsAdapter(this)
                }
            }
        }else{
            attachmentHeader?.visibility = View.GONE
            attachmentsList?.visibility = View.GONE
        }
    }

    fun showToast(message: String) {
        Toast.makeText(this, message,Toast.LENGTH_LONG).show()
    }


    /**
     * Uses the same material-then-appcompat fallback as the blank-message warning, with the
     * anonymous alert text.
     */
    fun showAnonymousAlert() {
        try {
            val alertBuilder = MaterialAlertDialogBuilder(this@IZAFeedbackActivity)
            alertBuilder.setMessage(getString(R.string.apptics_anonymous_alert))
            alertBuilder.setPositiveButton(getString(R.string.apptics_no_txt_warning_action), DialogClickListener(5))
            val alert = alertBuilder.create()
            alert.show()
        } catch (error: NoClassDefFoundError) {
            val log = "AppticsFeedback:\n " + error.stackTraceToString()
            if (DebugMode.isEnabled()) {
                Log.e("Apptics Debug", log, null)
            }
            val alertBuilder = AlertDialog.Builder(this@IZAFeedbackActivity)
            alertBuilder.setMessage(getString(R.string.apptics_anonymous_alert))
            alertBuilder.setPositiveButton(getString(R.string.apptics_no_txt_warning_action), DialogClickListener(5))
            val alert = alertBuilder.create()
            alert.show()
        }
    }



    /**
     * Dispatches picker results by request code. Only a cancelled 502 result is handled when
     * resultCode is not RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when(requestCode){
                500->{
                    if(data!=null){
                        // The limit is all-or-nothing per pick. With 3 attachments and 3 picked, 6
                        // is more than 5, so a toast is shown and none are added. With 3
                        // attachments and 2 picked, both are added.
                        val attachmentLimit = 5
                        if(viewModel.attachments.size>=attachmentLimit)
                        {
                            showToast(getString(R.string.apptics_attachment_limit_exceeded))
                            return
                        }
                        if(data.clipData!=null){
                            val clipDataCount = data.clipData!!.itemCount
                            if(viewModel.attachments.size+clipDataCount <= attachmentLimit){
                                for( i in 0 until clipDataCount){
                                    val uri = data.clipData!!.getItemAt(i).uri
                                    if(uri!=null){
                                        // A failure in addAttachment shows a toast for that item
                                        // but does not stop the loop over the remaining URIs.
                                        addAttachment(uri)
                                    }
                                }
                            }
                            else
                            {
                                showToast(getString(R.string.apptics_attachment_limit_exceeded))
                                return
                            }
                        }else{
                            if(viewModel.attachments.size+1 <= attachmentLimit){
                                data.data?.let {
                                    addAttachment(it)
                                }
                            }else{
                                showToast(getString(R.string.apptics_attachment_limit_exceeded))
                                return
                            }
                        }
                        updateAttachmentViews(attachmentHeader,attachmentsList)
                    }
                }
                501->{
                    if(data!=null){
                        handleIntentData(data,attachmentHeader,attachmentsList)
                    }
                }
                502->{
                    // A RESULT_OK result for 502 must carry an intent; the "authAccount" extra
                    // holds the chosen account.
                    val guestID = data!!.getStringExtra("authAccount")
                    if(guestID==null){
                        // With screenshots disabled and at most one account entry, the screen
                        // finishes instead of staying open without a choice.
                        if(!FeedbackHelper.isScreenshotEnabled && viewModel.accounts.size<=1){
                            finish()
                        }
                        return
                    }else{
                        // An account already in the list is selected at its last position instead
                        // of being added again.
                        val index = viewModel.accounts.lastIndexOf(guestID)
                        if (index != -1) {
                            viewModel.setSelectedIndex(index)
                            mailSpinner.setSelection(viewModel.getSelectedIndex())
                        } else {
                                // Inserts before the last entry so that entry stays last. For
                                // example, [a, b, X] becomes [a, b, guest, X].
                                viewModel.accounts.add(viewModel.accounts.size - 1, guestID)
                            if(mailSpinner.adapter is MailSpinnerAdapter){
                                (mailSpinner.adapter as MailSpinnerAdapter).notifyDataSetChanged()
                                // Posted so the selection is applied after the spinner handles the
                                // data change.
                                mailSpinner.post { mailSpinner.setSelection(viewModel.getSelectedIndex()) }
                            }
                            viewModel.guestAccounts.add(guestID)
                        }
                    }

                }
            }
        }else{
            // A cancelled account pick follows the same finish rule, then puts the spinner back on
            // the view model's selected index.
            if(requestCode== 502){
                if(!FeedbackHelper.isScreenshotEnabled && viewModel.accounts.size<=1){
                    finish()
                }
                mailSpinner.setSelection(viewModel.getSelectedIndex())
            }
        }
    }

    /**
     * A blank message is ignored, so text already in the field is kept; otherwise the text is
     * replaced and the cursor moves to its end.
     */
    fun setFeedbackMessage(message:String){
        if(message.isBlank()){
            return
        }
        feedbackMessage.setText(message)
        feedbackMessage.requestFocus()
        feedbackMessage.setSelection(message.length)
    }

    /**
     * Adds one picked URI to the view model's list. InvalidFormatException and IOException each
     * get their own toast, and any other exception, including the IllegalStateException from
     * error(""), falls to the generic one.
     */
    fun addAttachment(uri: Uri) {
        try {
            val attachment = createAttachment(uri)
            viewModel.attachments.add(attachment)
        } catch (exception: InvalidFormatException) {
            if (DebugMode.isEnabled()) {
                Log.e("Apptics Debug", "AppticsFeedback", exception)
            }
            showToast(
                    getString(R.string.apptics_invalid_file_format)
            )
        } catch (exception: IOException) {
            if (DebugMode.isEnabled()) {
                Log.e("Apptics Debug", "AppticsFeedback", exception)
            }
            showToast(getString(R.string.apptics_invalid_file))
        } catch (exception: Exception) {
            if (DebugMode.isEnabled()) {
                Log.e("Apptics Debug", "AppticsFeedback", exception)
            }
            showToast(
                    getString(R.string.apptics_something_went_wrong)
            )
        }
    }

    /**
     * Throws InvalidFormatException when no thumbnail can be decoded, and IllegalStateException
     * when the provider reports no size.
     */
    fun createAttachment(
        fileUri: Uri
    ): Attachment
    {
        // A null thumbnail skips the block and reaches the throw at the end, so only decodable
        // images become attachments.
        val thumbnail: Bitmap? = decodeThumbnail(fileUri)
        thumbnail?.let {
            var fileName = ""
            var size = ""
            val cursor = contentResolver.query(fileUri, arrayOf(
                    OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE
            ), null, null, null, null)
            cursor!!.use { c ->
                c.moveToNext()
                // The cache name is always the current time in milliseconds plus a fixed suffix;
                // the display name is not used.
                fileName = System.currentTimeMillis().toString() + "-" + "apptics-attachment.png"
                val sizeIndex = c.getColumnIndex(OpenableColumns.SIZE)
                size = if (!c.isNull(sizeIndex)) {
                    c.getString(sizeIndex)
                } else {
                    ""
                }
                c.close()
            }
            // The Attachment is returned at once while the copy into the cache file continues on
            // the IO dispatcher. The copy loop stops when read returns -1 at end of stream.
            if(size.isBlank().not()){
                val file = File(cacheDir,
                    fileName
                )
                val inputStream = contentResolver.openInputStream(fileUri)!!
                val buffer = ByteArray(1024)
                // Copies the picked content into the cache file in the background.
                lifecycleScope.launch(Dispatchers.IO) {
                    inputStream.use {
                        val os = file.outputStream()
                        os.use {
                            while (true) {
                                val byteCount = inputStream.read(buffer)
                                if ( byteCount < 0){
                                    break
                                }
                                os.write(buffer, 0, byteCount)
                            }
                            os.flush()
                        }
                    }
                }
                // Holds the cache file URI, the generated name, the size formatted by the view
                // model, the thumbnail and the original content URI.
                return Attachment(  Uri.fromFile(file), fileName,
                         viewModel.formatSize(size),thumbnail,fileUri)
            }else{
                error("")
            }
        }
        throw InvalidFormatException()
    }

    /**
     * Decodes in two passes: the first reads only the bounds, and the second decodes with a
     * power-of-two inSampleSize. Returns null if decoding throws, after logging in debug mode.
     */
    fun decodeThumbnail(uri: Uri): Bitmap? {
        val fileDescriptor = contentResolver.openFileDescriptor(uri,"r")!!
        val file = fileDescriptor.fileDescriptor
        val thumbSize = resources.getDimensionPixelSize( R.dimen.apptics_attachment_thumb_size)
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(file, Rect(-1, -1, -1, -1), options)
            var scale = 1
            val imageHeight = options.outHeight
            val imageWidth = options.outWidth
            // Worked example: with a 100 px thumb size and a 1000x800 image, the halves are 500
            // and 400. The scale doubles to 2, 4 and 8 and stops when 500/8 is 62, below 100, so
            // the image decodes at about 125x100.
            if (imageHeight > thumbSize || imageWidth > thumbSize) {
                val halfHeight = imageHeight / 2
                val halfWidth = imageWidth / 2
                while (halfHeight / scale >= thumbSize && halfWidth / scale >= thumbSize) {
                    scale *= 2
                }
            }
            options.inSampleSize = scale
            options.inJustDecodeBounds = false
            val bitMap =
                BitmapFactory.decodeFileDescriptor(file, Rect(-1,-1,-1,-1), options)
            fileDescriptor.close()
            return bitMap
        } catch (e: Exception) {
            val log = "AppticsFeedback:\n " + e.stackTraceToString()
            if (DebugMode.isEnabled()) {
                Log.e("Apptics Debug", log, null)
            }
        }
        // Reached only when decoding threw; the success path closes the descriptor before it
        // returns.
        fileDescriptor.close()
        return null
    }

    /**
     * Applies a returned intent to the list. Position -1, or no position extra, appends a new
     * Attachment built from the "fileName" and "fileSize" extras. Any other position updates the
     * thumbnail and size of the existing attachment at that index.
     */
    fun handleIntentData(
        data: Intent,
        attachmentHeader: TextView?,
        attachmentsList: RecyclerView?
    ) {
        if (data.data != null)
        {
            val thumbnail: Bitmap? = decodeThumbnail(data.data!!)
            // Returns without changing the list or the views when the image cannot be decoded.
            thumbnail ?: return
            val position = data.getIntExtra("attachmentPosition", -1)
            if(position==-1) {
                viewModel.attachments.add(
                    Attachment(data.data!!,
                        data.getStringExtra("fileName")!!,
                        viewModel.formatSize(
                            data.getLongExtra("fileSize", -1).toString()
                        ),
                        thumbnail,
                        data.data!!,
                    )
                )
            }else{
                // The position must be a valid index into the current list, since get throws
                // otherwise.
                val attachment = viewModel.attachments.get(position)
                attachment.thumbnail = thumbnail
                attachment.size = viewModel.formatSize(data.getLongExtra("fileSize", -1).toString())
            }
            updateAttachmentViews(attachmentHeader,attachmentsList)
        }
    }

}
