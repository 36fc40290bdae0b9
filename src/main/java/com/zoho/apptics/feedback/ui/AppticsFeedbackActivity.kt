/*
 * Collects a feedback message, a sender account, up to five image attachments and two opt-in flags
 * for logs and diagnostics, then hands them to AppticsFeedback.formatAndEnqueue when the user taps
 * send. Accounts, attachments, the selected account position and guestMamsList live in
 * AppticsFeedbackViewModel, so they survive recreation; the inner adapters read those lists
 * directly rather than keeping copies. Results flow back through onActivityResult: request 500
 * from the image picker goes through attachFiles and prepareAttachmentFromUri, 501 from the
 * annotation screen goes through updateAttachments, and 502 from the account chooser selects or
 * inserts an account. Every change to the attachment list must be followed by
 * notifyAttachmentChanges so the header, count and list stay in step.
 */
package com.zoho.apptics.feedback.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.DynamicColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.feedback.AppticsLogs
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.data.AppticsFeedbackAttachment

import java.io.File
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppticsFeedbackActivity : AppCompatActivity() {

    /**
     * Thrown by prepareAttachmentFromUri when the picked content cannot be decoded to a bitmap;
     * attachFiles turns it into the invalid-format toast.
     */
    inner class NotAnImageException : Exception()

    /**
     * Thrown by getMeaningfulSize for sizes above 10,000,000 bytes; attachFiles turns it into the
     * maximum-size toast.
     */
    inner class FileTooBigException : Exception()

    /**
     * Spinner adapter that ignores ArrayAdapter's own storage and answers every count and item
     * from viewModel.accountsList, so edits to that list show up after notifyDataSetChanged.
     */
    inner class AccountsAdapter : ArrayAdapter<String>(
        this@AppticsFeedbackActivity,
        R.layout.za_mail_spinner_layout
    ) {
        /**
         * 16 dp converted to pixels once per adapter; at a density of 2.0 this is 32 px, applied
         * as side padding to drop-down rows only.
         */
        private val dp16 = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            resources.displayMetrics
        ).toInt()

        override fun getItem(position: Int): String {
            return viewModel.accountsList[position]
        }

        override fun getCount(): Int {
            return viewModel.accountsList.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Ids are the positions themselves, which stay stable because accounts are only inserted
         * before the trailing choose-account entry.
         */
        override fun hasStableIds(): Boolean {
            return true
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getConvertView(position, convertView, parent)
        }

        /**
         * Drop-down rows reuse the closed-spinner layout and only gain the extra horizontal
         * padding.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = getConvertView(position, convertView, parent)
            view.setPadding(dp16, view.paddingTop, dp16, view.paddingBottom)
            return view
        }

        /**
         * Reuses convertView when one is given, otherwise inflates the row without attaching it to
         * parent; the label comes straight from accountsList at that position.
         */
        private fun getConvertView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView ?: LayoutInflater.from(this@AppticsFeedbackActivity)
                .inflate(R.layout.za_mail_spinner_layout, parent, false)
            view.findViewById<TextView>(R.id.mailLayoutItemView).text = viewModel.accountsList[position]
            return view
        }
    }

    /**
     * Resolved on first access, which is after onCreate starts; ViewModelProvider returns the same
     * instance across configuration changes, which keeps accounts and attachments.
     */
    val viewModel: AppticsFeedbackViewModel by lazy {
        ViewModelProvider(this)[AppticsFeedbackViewModel::class.java]
    }

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarText: TextView
    private lateinit var toolbarBackAction: ImageView
    private lateinit var mailLayout: AppCompatSpinner
    private lateinit var feedbackMessage: AppCompatEditText
    private lateinit var attachmentHeader: TextView
    private lateinit var attachmentsList: RecyclerView

    private lateinit var systemLogsLayout: Group
    private lateinit var diagnosticInfoLayout: Group
    private lateinit var systemLogsViewButton: TextView
    private lateinit var diagnosticViewButton: TextView
    private lateinit var systemLogsSwitch: SwitchCompat
    private lateinit var diagnosticInfoSwitch: SwitchCompat

    /**
     * Wraps the base context so resources resolve in the module's configured locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    /**
     * Forces AppticsModule.locale onto the override configuration when one is set; when it is null
     * the system locale is left in place.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        if (AppticsModule.locale != null) {
            overrideConfiguration.locale = AppticsModule.locale
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * The theme has to be set before super.onCreate and setContentView so the layout inflates with
     * it; dynamic colors are applied only when a custom theme resource is configured.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (AppticsModule.themeRes != 0) {
            setTheme(AppticsModule.themeRes)
            if (AppticsModule.dynamicTheming) {
                DynamicColors.applyToActivityIfAvailable(this)
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apptics_feedback_activity)
        toolbar = findViewById(R.id.toolbar)
        toolbarText = findViewById(R.id.toolbar_title)
        toolbarBackAction = findViewById(R.id.toolbar_back_action)
        mailLayout = findViewById(R.id.mailLayout)
        feedbackMessage = findViewById(R.id.feedbackMessage)
        attachmentHeader = findViewById(R.id.attachmentHeader)
        attachmentsList = findViewById(R.id.attachments_list)
        diagnosticInfoLayout = findViewById(R.id.diagnosticInfoLayout)
        systemLogsViewButton = findViewById(R.id.systemLogsViewButton)
        diagnosticViewButton = findViewById(R.id.diagnosticViewButton)
        systemLogsSwitch = findViewById(R.id.systemLogsSwitch)
        diagnosticInfoSwitch = findViewById(R.id.diagnosticInfoSwitch)
        systemLogsLayout = findViewById(R.id.systemLogsLayout)

        toolbarBackAction.setOnClickListener {
            finish()
        }
        setSupportActionBar(toolbar)
        // The non-null assertion relies on setSupportActionBar having just been called with the
        // layout's toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The account list fills in asynchronously, while attachments already held by the view
        // model, for example after rotation, are shown right away.
        prepareAccountsList()

        notifyAttachmentChanges()

        // An attachmentPosition of -1 marks a launch that carries a new image, while the default
        // of -2 means there is none; the extra is removed afterwards so a later onCreate on this
        // intent does not add the same image again.
        if (intent.getIntExtra("attachmentPosition", -2) == -1) {
            updateAttachments(intent)
            intent.removeExtra("attachmentPosition")
        }

        // These groups are hidden when nothing is available, and sendFeedback checks availability
        // again before setting the flags.
        systemLogsLayout.visibility = if (AppticsLogs.isLogsAvailable()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        diagnosticInfoLayout.visibility = if (AppticsLogs.isDiagnosticsAvailable()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Both buttons open the same diagnostics screen, and the isLogs extra tells it which
        // content to show.
        systemLogsViewButton.setOnClickListener {
            val intent = Intent(this, AppticsFeedbackDiagnosticsActivity::class.java).apply {
                putExtra("isLogs", true)
            }
            startActivity(intent)
        }
        diagnosticViewButton.setOnClickListener {
            val intent = Intent(this, AppticsFeedbackDiagnosticsActivity::class.java).apply {
                putExtra("isLogs", false)
            }
            startActivity(intent)
        }
    }

    /**
     * Reads the current user on the IO dispatcher, then builds the list on the main thread only
     * when it is empty, so a rebuilt screen keeps the stored list. The order is an optional
     * anonymous entry, then the current user, then the choose-account entry, which is always last;
     * with anonymous enabled and a valid user the list is [Anonymous, user, Choose].
     */
    private fun prepareAccountsList() {
        lifecycleScope.launch {
            val currentUser = withContext(Dispatchers.IO) {
                currentUser()
            }
            if (viewModel.accountsList.isEmpty()) {
                if (AppticsFeedback.isAnonymousOptionNeeded) {
                    viewModel.accountsList.add(getString(R.string.apptics_feedback_label_title_anonymous))
                }
                // A null or blank user adds nothing, and with allowOnlyValidEmailAddresses set, a
                // name that fails the email pattern is dropped as well.
                if (!currentUser.isNullOrBlank()) {
                    if (AppticsFeedback.allowOnlyValidEmailAddresses) {
                        if (Patterns.EMAIL_ADDRESS.matcher(currentUser).matches()) {
                            viewModel.accountsList.add(currentUser)
                        }
                    } else {
                        viewModel.accountsList.add(currentUser)
                    }
                }
                viewModel.accountsList.add(getString(R.string.apptics_choose_account_name))
            }
            mailLayout.adapter = AccountsAdapter()
            mailLayout.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The choose-account entry is recognised by its label text. Picking it clears
                    // the stored position, moves the selection back one row when there is one, and
                    // opens the account chooser with request 502.
                    if ((mailLayout.adapter as AccountsAdapter).getItem(position) == getString(R.string.apptics_choose_account_name)) {
                        viewModel.currentSelectedAccountPosition = -1
                        if (position - 1 >= 0) {
                            mailLayout.setSelection(position - 1)
                        }
                        val intent = Intent("com.zoho.sign.apptics.feedback.CHOOSE_ACCOUNT")
                        intent.putExtra("caller", "choose_account")
                        startActivityForResult(intent, 502)
                    } else {
                        viewModel.currentSelectedAccountPosition = position
                    }
                }
            }
            // A stored position is restored. Otherwise, with anonymous enabled, a size of 3 means
            // [Anonymous, user, Choose], so index 1 picks the user; a size of 2 means no user, so
            // index 0 picks Anonymous. Without anonymous, index 0 is the user or the choose entry.
            if (viewModel.currentSelectedAccountPosition != -1) {
                mailLayout.setSelection(viewModel.currentSelectedAccountPosition)
            } else {
                viewModel.currentSelectedAccountPosition = 0
                if (!AppticsFeedback.isAnonymousOptionNeeded) {
                    viewModel.currentSelectedAccountPosition = 0
                } else {
                    if (viewModel.accountsList.size == 3) {
                        viewModel.currentSelectedAccountPosition = 1
                    } else {
                        viewModel.currentSelectedAccountPosition = 0
                    }
                }
                mailLayout.setSelection(viewModel.currentSelectedAccountPosition)
            }
        }
    }

    /**
     * Changes nothing unless the intent has a data URI that decodes to a bitmap. A position of -1
     * appends a new attachment from the fileName and fileSize extras. Any other position replaces
     * only the thumbnail and size of the entry at that index and keeps its name and URIs.
     */
    private fun updateAttachments(intent: Intent) {
        if (intent.data == null)
            return
        val attachmentContext = intent.data ?: return
        val attachmentBitmap = getBitmap(attachmentContext)
        attachmentBitmap ?: return
        // When fileSize is missing, the size string becomes "-1", which getMeaningfulSize renders
        // as "-1 B".
        val attachmentPosition = intent.getIntExtra("attachmentPosition", -1)
        if (attachmentPosition == -1) {
            viewModel.attachments.add(
                AppticsFeedbackAttachment(
                    intent.data!!,
                    intent.getStringExtra("fileName")!!,
                    getMeaningfulSize(intent.getLongExtra("fileSize", -1L).toString()),
                    attachmentBitmap,
                    intent.data!!
                )
            )
            notifyAttachmentChanges()
        } else {
            viewModel.attachments[attachmentPosition].apply {
                thumbnail = attachmentBitmap
                size = getMeaningfulSize(intent.getLongExtra("fileSize", -1L).toString())
            }
            notifyAttachmentChanges()
        }
    }

    /**
     * Branches first on the result code, then on the request code: 500 is the image picker, 501
     * the annotation screen and 502 the account chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    500 -> {
                        // The external-app callback is told the picker has closed, both here and
                        // in the cancel branch below.
                        AppticsFeedback.onExternalAppOpened?.invoke(false)
                        if (data != null) {
                            // The five-attachment limit is checked three ways: when the list is
                            // already full, when a multi-select would overflow it, and for a
                            // single pick. Holding 3 and picking 3 gives 6, which is over 5, so
                            // the whole batch is rejected and nothing is added.
                            if (viewModel.attachments.size >= 5) {
                                showSnackBar(getString(R.string.apptics_attachment_limit_exceeded))
                                return
                            }
                            val clipData = data.clipData
                            if (clipData != null) {
                                if ((clipData.itemCount + viewModel.attachments.size) > 5) {
                                    showSnackBar(getString(R.string.apptics_attachment_limit_exceeded))
                                    return
                                }
                                // Each URI goes through attachFiles, which shows its own toast for
                                // a failed item and carries on; the list is refreshed once after
                                // the loop.
                                for (count in 0 until clipData.itemCount) {
                                    val uri: Uri? = clipData.getItemAt(count).uri
                                    uri?.let {
                                        attachFiles(it)
                                    }
                                }
                                notifyAttachmentChanges()
                            } else {
                                if ((viewModel.attachments.size + 1) > 5) {
                                    showSnackBar(getString(R.string.apptics_attachment_limit_exceeded))
                                    return
                                }
                                val uri: Uri? = data.data
                                uri?.let {
                                    attachFiles(it)
                                }
                                notifyAttachmentChanges()
                            }
                        }
                    }

                    501 -> {
                        if (data != null) {
                            updateAttachments(data)
                        }
                    }

                    502 -> {
                        // The chooser returns the account name in the authAccount extra. With no
                        // name, the screen stays open if anonymous is enabled or a real account
                        // exists; when only the choose entry is left it closes, since no sender
                        // can be picked.
                        val accountUserName = data!!.getStringExtra("authAccount")
                        if (null == accountUserName) {
                            if (AppticsFeedback.isAnonymousOptionNeeded || viewModel.accountsList.size > 1) {
                                return
                            } else {
                                finish()
                                return
                            }
                        }
                        // A name already in the list is reselected at its last occurrence.
                        val indexOfLastElement = viewModel.accountsList.lastIndexOf(accountUserName)
                        if (indexOfLastElement != -1) {
                            viewModel.currentSelectedAccountPosition = indexOfLastElement
                            mailLayout.setSelection(viewModel.currentSelectedAccountPosition)
                        } else {
                            // New accounts go just before the trailing "choose account" entry.
                            viewModel.accountsList.add(viewModel.accountsList.size - 1, accountUserName)
                            // The selection is posted so the spinner sees the new count first.
                            // size - 2 is the inserted index: [Anonymous, Choose] becomes
                            // [Anonymous, new, Choose], and index 1 is selected.
                            if (mailLayout.adapter is AccountsAdapter) {
                                (mailLayout.adapter as AccountsAdapter).notifyDataSetChanged()
                                mailLayout.post {
                                    viewModel.currentSelectedAccountPosition = viewModel.accountsList.size - 2
                                    mailLayout.setSelection(viewModel.currentSelectedAccountPosition)
                                }
                            }
                            // Accounts added through the chooser are recorded in guestMamsList,
                            // and sendFeedback sends them as the guest id rather than the email
                            // id.
                            viewModel.guestMamsList.add(accountUserName)
                        }
                    }
                }
            }

            else -> {
                // A cancelled chooser follows the same stay-or-close rule as an empty result, then
                // reapplies the stored spinner position.
                if (requestCode == 502) {
                    if (AppticsFeedback.isAnonymousOptionNeeded || viewModel.accountsList.size > 1) {
                    } else {
                        finish()
                    }
                    mailLayout.setSelection(viewModel.currentSelectedAccountPosition)
                }
                if (requestCode == 500) {
                    AppticsFeedback.onExternalAppOpened?.invoke(false)
                }
            }
        }
    }

    /**
     * Both toolbar icons are tinted with the theme's toolbar icon color; SRC_ATOP keeps each
     * icon's shape and replaces its color.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.apptics_feedback_menu, menu)
        val typedValue = TypedValue()
        theme.resolveAttribute(com.zoho.apptics.core.R.attr.appticsToolbarIconColor, typedValue, true)
        menu?.findItem(R.id.attachmentItem)?.icon?.colorFilter =
            PorterDuffColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP)
        menu?.findItem(R.id.sendItem)?.icon?.colorFilter =
            PorterDuffColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.attachmentItem -> {
                // Asks for images with multiple selection allowed. The result comes back as
                // request 500, with clipData for several items or data for one; the external-app
                // callback is told before the launch.
                val intentItem = Intent(Intent.ACTION_GET_CONTENT)
                intentItem.setDataAndType(MediaStore.Images.Media.INTERNAL_CONTENT_URI, "image/*")
                intentItem.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

                Intent.createChooser(intentItem, "Select Picture")
                AppticsFeedback.onExternalAppOpened?.invoke(true)
                startActivityForResult(intentItem, 500)
            }

            // Sending is refused when offline, and a blank message only shows a warning. Otherwise
            // the feedback is enqueued, a thank-you toast is shown and the screen finishes.
            R.id.sendItem -> {
                if (!AppticsModule.isConnected) {
                    showSnackBar(getString(R.string.apptics_network_error))
                    return true
                }
                val typedFeedback = feedbackMessage.text.toString()
                if (typedFeedback.isBlank()) {
                    try {
                        val alertDialog = MaterialAlertDialogBuilder(this)
                            .setMessage(getString(R.string.apptics_no_txt_warning))
                            .setPositiveButton(getString(R.string.apptics_no_txt_warning_action)) { dialog, _ ->
                            }
                            .create()
                        alertDialog.show()
                    } catch (e: NoClassDefFoundError) {
                        DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                        val alertDialogBuilder = AlertDialog.Builder(this)
                            .setMessage(getString(R.string.apptics_no_txt_warning))
                            .setPositiveButton(getString(R.string.apptics_no_txt_warning_action)) { dialog, _ ->
                            }
                            .create()
                        alertDialogBuilder.show()
                    }
                    return true
                } else {
                    sendFeedback(typedFeedback)
                    Toast.makeText(this, R.string.apptics_thank_you, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
        // Every item, handled or not, also passes through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * The sender is the spinner's current row. The email id is left out when the anonymous row is
     * chosen (anonymous enabled and position 0) or when the account is in guestMamsList, and guest
     * accounts go out as guestMailId instead. With [Anonymous, user, Choose] at position 1 the
     * user is sent as the email id.
     */
    private fun sendFeedback(feedbackMessage: String) {
        val selectedMail = viewModel.accountsList[mailLayout.selectedItemPosition]
        val attachmentGUIDList = ArrayList<String>()
        // Each attachment's uri is sent; for items added from the picker this is the cache file
        // URI, not the picked content URI.
        viewModel.attachments.forEach {
            attachmentGUIDList.add(it.uri.toString())
        }
        val shouldSendMail =
            !(AppticsFeedback.isAnonymousOptionNeeded && (mailLayout.selectedItemPosition == 0) || viewModel.guestMamsList.contains(
                selectedMail
            ))


        val selectedEmailId =
            if (shouldSendMail) selectedMail else null
        val guestMailId = if (viewModel.guestMamsList.contains(selectedMail)) {
            selectedMail
        } else {
            null
        }

        // Launch extras fall back to defaults: orientation "0", screen name empty, type "0" and
        // source "1", all passed as strings.
        val orientation = intent.getStringExtra("orientation") ?: "0"
        val screenName = intent.getStringExtra("previousScreenName") ?: ""
        val type = intent.getStringExtra("type") ?: "0"
        val source = intent.getStringExtra("source") ?: "1"
        // Each flag needs both the switch and current availability, so a hidden group never marks
        // data as attached.
        val isLogAttached = systemLogsSwitch.isChecked && AppticsLogs.isLogsAvailable()
        val isDiagnosticsAttached =
            diagnosticInfoSwitch.isChecked && AppticsLogs.isDiagnosticsAvailable()
        AppticsFeedback.formatAndEnqueue(
            feedbackMessage,
            selectedEmailId,
            null,
            guestMailId,
            orientation,
            screenName,
            type,
            source,
            isLogAttached,
            isDiagnosticsAttached,
            ArrayList(attachmentGUIDList.map { Uri.parse(it) }),
            true
        )
    }

    /**
     * Adds one attachment and turns each failure into its own toast, so the rest of a multi-pick
     * batch still goes through. The IllegalStateException raised for a missing size reaches the
     * generic catch.
     */
    private fun attachFiles(uri: Uri) {
        try {
            val attachment = prepareAttachmentFromUri(uri)
            viewModel.attachments.add(attachment)
        } catch (e: NotAnImageException) {
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
            e.printStackTrace()
            showSnackBar(getString(R.string.apptics_invalid_file_format))
        } catch (e: FileTooBigException) {
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
            e.printStackTrace()
            showSnackBar(getString(R.string.apptics_max_file_size))
        } catch (e: IOException) {
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
            e.printStackTrace()
            showSnackBar(getString(R.string.apptics_invalid_file))
        } catch (e: Exception) {
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
            e.printStackTrace()
            showSnackBar(getString(R.string.apptics_something_went_wrong))
        }
    }

    /**
     * Decodes a thumbnail first, so content that is not an image fails before any query. The
     * display name is queried but replaced by a timestamped png name in the cache directory, and a
     * missing size raises IllegalStateException. The copy into the cache file runs on an IO
     * coroutine tied to the lifecycle, and the attachment is returned without waiting for that
     * copy.
     */
    @Throws(NotAnImageException::class, FileNotFoundException::class)
    private fun prepareAttachmentFromUri(uri: Uri): AppticsFeedbackAttachment {
        val bitmap = getBitmap(uri) ?: throw NotAnImageException()
        val metaProjection = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
        val (attachmentName, attachmentSize) = contentResolver.query(
            uri,
            metaProjection,
            null,
            null,
            null,
            null
        )!!.use { cursor ->
            cursor.moveToNext()
            val name = "${getCurrentTime()}-apptics-attachment.png"
            val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
            // A null size column becomes an empty string, which sends the method into the
            // exception branch below.
            val size = if (cursor.isNull(sizeIndex)) {
                ""
            } else {
                cursor.getString(sizeIndex)
            }
            name to size
        }
        if (!attachmentSize.isBlank()) {
            val savedFile = File(cacheDir, attachmentName)
            val inputStream = contentResolver.openInputStream(uri)!!
            val buffer = ByteArray(1024)
            // Copies the picked content into the cache file in the background.
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                savedFile.outputStream().use { output ->
                    inputStream.use { input ->
                        var read = input.read(buffer)
                        while (read != -1) {
                            output.write(buffer, 0, read)
                            read = input.read(buffer)
                        }
                    }
                }
            }
            val savedUri = Uri.fromFile(savedFile)
            // May throw FileTooBigException, which attachFiles reports to the user.
            val size = getMeaningfulSize(attachmentSize)
            // The cache file URI becomes the attachment's uri, and the originally picked URI is
            // kept as the last argument.
            return AppticsFeedbackAttachment(savedUri, attachmentName, size, bitmap, uri)
        } else {
            throw IllegalStateException()
        }
    }

    /**
     * Shows a long Toast, not a snackbar, whatever the name suggests.
     */
    private fun showSnackBar(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, then a power-of-two sample size
     * is chosen against the thumbnail dimension and the second pass decodes the scaled bitmap. Any
     * failure is logged and returns null, which callers treat as "not an image".
     */
    private fun getBitmap(uri: Uri): Bitmap? {
        val descriptor: ParcelFileDescriptor = contentResolver.openFileDescriptor(
            uri, "r"
        )!!
        val fileDescriptor: FileDescriptor = descriptor.fileDescriptor
        val size = resources.getDimensionPixelSize(R.dimen.apptics_attachment_thumb_size)
        var bitmap: Bitmap?
        try {
            val outRect = Rect(-1, -1, -1, -1)
            val opts = BitmapFactory.Options()
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fileDescriptor, outRect, opts)
            opts.inSampleSize = calculateInSampleSize(opts, size, size)
            opts.inJustDecodeBounds = false
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, outRect, opts)
            descriptor.close()

        } catch (exception: Exception) {
            DebugLogger.error("AppticsFeedback:\n ${exception.stackTraceToString()}")
            descriptor.close()
            bitmap = null
        }
        return bitmap
    }

    // Formats a byte count given as decimal digits; anything above 10 MB is rejected.
    private fun getMeaningfulSize(size: String): String =
        when {
            // The number of digits picks the unit, and dividing by 1000 is done by dropping
            // trailing digits, so results are truncated: "512" is "512 B", "204800" is "204 KB"
            // and "3500000" is "3 MB". Only "10000000" passes among eight-digit sizes, and
            // "10000001" throws.
            size.length <= 3 -> {
                "$size B"
            }
            size.length <= 6 -> {
                "${size.substring(0, size.length - 3)} KB"
            }
            size.length == 7 -> {
                "${size.substring(0, size.length - 6)} MB"
            }
            size.length == 8 -> {
                if (size == "10000000") {
                    "10 MB"
                } else {
                    throw FileTooBigException()
                }
            }
            else -> {
                throw FileTooBigException()
            }
        }


    /**
     * Doubles the sample size while both halved dimensions divided by it still reach the request,
     * so the decoded image is never smaller than requested. For a 4000x3000 image and a request of
     * 200, the halves are 2000 and 1500; the sample size goes 1, 2, 4, 8 and stops because 1500/8
     * = 187 < 200, giving a 500x375 bitmap.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) inSampleSize *= 2
        }
        return inSampleSize
    }

    /**
     * Reads viewModel.attachments directly and is refreshed as a whole by notifyAttachmentChanges.
     */
    inner class AttachmentAdapter : RecyclerView.Adapter<AttachmentViewHolder>() {

        override fun onCreateViewHolder(
            root: ViewGroup,
            type: Int,
        ): AttachmentViewHolder {
            return AttachmentViewHolder(
                LayoutInflater.from(root.context).inflate(R.layout.za_attachment_item, root, false)
            )
        }

        override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
            holder.attachItem(viewModel.attachments[position], position)
        }

        override fun getItemCount(): Int {
            return viewModel.attachments.size
        }
    }

    inner class AttachmentViewHolder(
        private val attachmentView: View
    ) : RecyclerView.ViewHolder(attachmentView) {

        /**
         * A tap opens the annotation screen by class name with request 501, passing the row
         * position and name, and the result reaches updateAttachments for that index. The position
         * is captured at bind time, but every change rebinds all rows through
         * notifyDataSetChanged, so the captured indexes stay current. The close icon removes this
         * attachment and refreshes the list.
         */
        fun attachItem(attachment: AppticsFeedbackAttachment, position: Int) {
            attachmentView.run {
                findViewById<ImageView>(R.id.attachmentIcon).setImageBitmap(attachment.thumbnail)
                findViewById<TextView>(R.id.attachmentMainTitle).text = attachment.name
                findViewById<TextView>(R.id.attachmentSubTitle).text = attachment.size
                setOnClickListener {
                    // The annotation screen is named, not referenced, so this screen builds without it.
                    val imageEditIntent = Intent().setClassName(this@AppticsFeedbackActivity, "com.zoho.apptics.feedback.ui.AppticsImageAnnotationActivity").apply {
                        data = attachment.uri
                        putExtra("attachmentPosition", position)
                        putExtra("fileName", attachment.name)
                    }
                    startActivityForResult(imageEditIntent, 501)
                }
                findViewById<ImageView>(R.id.closeIcon).setOnClickListener {
                    viewModel.attachments.remove(attachment)
                    notifyAttachmentChanges()
                }
            }
        }
    }

    /**
     * Publishes the count to attachmentsCount, then either shows the header with the formatted
     * count and the list, or hides both when the list is empty. The adapter and layout manager are
     * created on the first non-empty call; later calls refresh the whole list.
     */
    private fun notifyAttachmentChanges() {
        viewModel.attachmentsCount.value = viewModel.attachments.size
        if (viewModel.attachments.size > 0) {
            attachmentHeader.visibility = View.VISIBLE
            attachmentsList.visibility = View.VISIBLE
            attachmentHeader.text = String.format(getString(R.string.apptics_attachments), viewModel.attachments.size)
            if (attachmentsList.adapter == null) {
                attachmentsList.layoutManager = LinearLayoutManager(this)
                attachmentsList.adapter = AttachmentAdapter()
            } else {
                (attachmentsList.adapter as AttachmentAdapter).notifyDataSetChanged()
            }
        } else {
            attachmentHeader.visibility = View.GONE
            attachmentsList.visibility = View.GONE
        }
    }
}
