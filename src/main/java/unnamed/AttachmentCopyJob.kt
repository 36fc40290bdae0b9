/*
 * Copies the feedback request's attachments into a cache folder, then asks the UI project helper
 * to build the app container fragment. The helper receives the session ID, the app and zv names,
 * the file list and the copied URIs. A session ID is looked up only for feedback that is not new.
 * Copies are made only for non-developers whose request has a feedback UI state. The cache folder
 * is deleted after the helper call, so the copies exist only until createAppContainerFragment
 * returns.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import java.io.File
import java.io.FileOutputStream

suspend inline fun copyAttachments(
    activity: Activity,
    request: FeedbackPresenter,
    applicationLinkName: String,
    dynamicAppData: Counter,
    fileList: ArrayList<Uri>,
    showUIOnCompletion: VariantHolder
) {

    // Stays null for new feedback or when there is no current login session; otherwise it is the
    // first entry of the session's nameList.
    var sessionId: String? = null
    if (!request.newFeedback) {
        val loginSession = LoginSession.current
        if (loginSession != null) {
            sessionId = loginSession.nameList
                ?.let { ListUtils3.first(it) }
        }
    }
    // The cast throws if dynamicAppData holds anything other than a String or null.
    val zvName = dynamicAppData.value as String?

    var copiedAttachments: java.util.ArrayList<Uri>? = null
    if (FeedbackPresenter.isNotDeveloper() && request.feedbackUIState != null) {
        val attachments = request.getAttachments()
        val feedbackUIState = request.feedbackUIState
        if (!attachments.isNullOrEmpty() && feedbackUIState != null) {
            val givenAttachments = java.util.ArrayList<Uri>()
            val context = feedbackUIState.context
            val folderToStoreAttachments =
                File(context.cacheDir, "apptics-attachments")
            if (!folderToStoreAttachments.exists()) {
                folderToStoreAttachments.mkdir()
            }
            for (uri in attachments) {
                // The fallback name is the current time in milliseconds, kept when the cursor
                // yields no usable display name.
                var fileName: String = System.currentTimeMillis().toString()
                context.contentResolver.query(uri, null, null, null, null)
                    .use { cursor ->
                        if (cursor != null && cursor.moveToFirst()) {
                            val idx: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (idx >= 0) {
                                // File(it).name drops any directory part, so "a/b.txt" becomes
                                // "b.txt" and the copy stays inside the folder; "." and ".." are
                                // rejected next.
                                val displayName = cursor.getString(idx)?.let { File(it).name }
                                if (!displayName.isNullOrEmpty() && displayName != "." && displayName != "..") {
                                    fileName = displayName
                                }
                            }
                        }
                    }
                // Two attachments with the same display name get separate files: a later copy
                // takes a numbered prefix instead of overwriting the earlier one.
                var file = File(folderToStoreAttachments, fileName)
                var copyIndex = 1
                // createNewFile returns false when the name is taken, so a second "report.pdf"
                // becomes "1_report.pdf" and a third "2_report.pdf".
                while (!file.createNewFile()) {
                    file = File(folderToStoreAttachments, "${copyIndex++}_$fileName")
                }
                context.contentResolver.openInputStream(uri).use { inputStream ->
                    FileOutputStream(file).use { fileOutputStream ->
                        val bytesCount = inputStream?.copyTo(fileOutputStream)
                        // A null stream or a zero-byte copy leaves that source out of the list,
                        // though its empty file remains until the folder is deleted below.
                        if (bytesCount != null && bytesCount > 0) {
                            givenAttachments.add(Uri.fromFile(file))
                        }
                    }
                }
            }
            // Stays null when no copy was attempted, but becomes an empty list when every copy
            // came out empty.
            copiedAttachments = givenAttachments
        }
    }
    val helper = ZCBaseDelegate.getImplementation(UIProjectHelper::class.java) as UIProjectHelper?
    helper?.createAppContainerFragment(
        activity,
        sessionId,
        applicationLinkName,
        zvName,
        request.getIsDraft(),
        request.newFeedback,
        fileList,
        showUIOnCompletion,
        copiedAttachments
    )
    // Without a UI state nothing was copied, so the function returns without deleting anything.
    val uiState: ZCAppticsUIState = request.feedbackUIState ?: return
    StorageUtil.deleteRecursively(
        File(
            uiState.context.cacheDir,
            "apptics-attachments"
        )
    )
}
