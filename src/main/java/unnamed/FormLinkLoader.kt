/*
 * Runs one loading step for a FormViewModel, chosen by variant: 0 loads the form itself, while 1
 * and any other value load the record behind the action button. Each step reads and writes the
 * view model's fields directly and returns true. The form step first parses the launch link's
 * query into record and view-link ids, then picks a form fetch from hasRecord and hasDraft, and
 * finally decodes the form's config JSON. The record steps may first wait for a running upload to
 * finish.
 */
package unnamed

import com.zoho.creator.ui.base.ZCBaseUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FormLinkLoader(
    private val owner: FormViewModel,
    private val variant: Int
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean = when (variant) {
        0 -> loadLink()
        1 -> loadDraft()
        else -> loadRecord()
    }

    private suspend fun loadLink(): Boolean {
        val form = owner
        form.prepare()
        // Only openMode 1 reads the launch link; its url is stored in linkQuery before the
        // emptiness check.
        if (form.openMode == 1) {
            form.launchLink?.let { intent ->
                val link = intent.url
                form.linkQuery = link
                if (!link.isNullOrEmpty()) {
                    var packed = form.linkQuery!!
                    // Parameters after '?' are treated like the other '&'-separated ones
                    if (packed.contains("?")) {
                        // Only the first '?' is replaced, so 'a?viewLinkName=v&recLinkID=7'
                        // becomes 'a&viewLinkName=v&recLinkID=7'.
                        val separator = packed.indexOf("?")
                        val prefix = packed.substring(0, separator)
                        val suffix = packed.substring(separator + 1, packed.length)
                        packed = prefix + "&" + suffix
                        form.linkQuery = packed
                    }
                    val parts = packed.split("&").toTypedArray()
                    var viewLinkName: String? = null
                    var hasViewLink = false
                    var hasRecLink = false
                    try {
                        for (part in parts) {
                            val pair = part.split("=").toTypedArray()
                            // Parts without exactly one '=' are skipped, such as 'a' above or a
                            // value that itself holds '='; keys match ignoring case and empty
                            // values are ignored.
                            if (pair.size == 2) {
                                if (pair[0].equals("viewLinkName", ignoreCase = true)) {
                                    if (!pair[1].isNullOrEmpty()) {
                                        viewLinkName = pair[1]
                                        hasViewLink = true
                                    }
                                } else if (pair[0].equals("recLinkID", ignoreCase = true)) {
                                    if (!pair[1].isNullOrEmpty()) {
                                        hasRecLink = true
                                        form.recordLinkId = pair[1]
                                    }
                                }
                            }
                        }
                    } catch (err: NumberFormatException) {
                    }
                    // recordLinkId is kept even when it comes alone, but switching to openMode 3
                    // needs both ids, as in the example.
                    if (hasViewLink && hasRecLink) {
                        form.openedFromViewLink = true
                        form.openMode = 3
                        form.viewLinkName = viewLinkName!!
                    }
                }
            }
        }
        // No record loads the plain form, a record without a draft loads the record form, and a
        // record with a draft flags isDraftLoaded and loads the draft form.
        val loaded = if (!form.hasRecord) {
            form.fetchForm(false)
        } else if (!form.hasDraft) {
            form.fetchRecordForm()
        } else {
            form.isDraftLoaded = true
            FormViewModel.fetchDraftForm(form)
        }
        form.applyForm(loaded)
        val current = form.currentForm
        if (current != null) {
            current.hasRecord = form.hasRecord
        }
        if (current != null) {
            val configJson = current.configJson
            if (configJson != null) {
                try {
                    // A decode failure is printed here and again by the outer catch, leaving
                    // formSettings unchanged.
                    val settings = try {
                        JsonConfig.json.decodeFromString(FormConfig.serializer(), configJson).settings
                    } catch (err: Exception) {
                        err.printStackTrace()
                        throw err
                    }
                    form.formSettings = settings
                    // Non-null settings force every subform field into list view.
                    if (settings != null) {
                        current.getFieldList()
                            .filter { it.type == FieldType.SUB_FORM }
                            .forEach { it.displayMode = DisplayMode.LIST_VIEW }
                    }
                } catch (err: Exception) {
                    err.printStackTrace()
                }
            }
        }
        return true
    }

    private suspend fun loadDraft(): Boolean {
        val form = owner
        // Without an action button nothing is fetched, and the step still reports true.
        if (form.actionButton == null) return true

        val connection = form.currentForm!!
        // Polls every 150 ms until the upload job stops running, and only then fetches the record.
        if (connection.waitForUpload) {
            val lock = form.uploadJob
            if (lock != null && lock.isRunning) {
                // Wait until the running upload has finished
                do {
                    delay(150L)
                } while (form.uploadJob!!.isRunning)
            }
        }

        val actionButton = form.actionButton!!
        val active = ZCBaseUtil.isOnlineMode(form.appDetails)

        // Draft buttons fetch a draft and other kinds fetch a record; the online flag from the app
        // details is passed along.
        form.loadedRecord =
            if (actionButton.kind == ButtonKind.DRAFT) {
                ServiceLocator.instance.recordRepository().fetchDraft(actionButton, active)
            } else {
                ServiceLocator.instance.recordRepository().fetchRecord(actionButton, active)
            }
        return true
    }

    private suspend fun loadRecord(): Boolean {
        val form = owner
        // Runs the same steps as loadDraft: wait for the upload, then fetch by button kind into
        // loadedRecord.
        if (form.actionButton == null) return true

        val connection = form.currentForm!!
        if (connection.waitForUpload) {
            val lock = form.uploadJob
            if (lock != null && lock.isRunning) {
                // Wait until the running upload has finished
                do {
                    delay(150L)
                } while (form.uploadJob!!.isRunning)
            }
        }

        val actionButton = form.actionButton!!
        val active = ZCBaseUtil.isOnlineMode(form.appDetails)

        form.loadedRecord =
            if (actionButton.kind == ButtonKind.DRAFT) {
                ServiceLocator.instance.recordRepository().fetchDraft(actionButton, active)
            } else {
                ServiceLocator.instance.recordRepository().fetchRecord(actionButton, active)
            }
        return true
    }
}
