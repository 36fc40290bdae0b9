package unnamed

import android.content.Context
import com.zoho.creator.ui.base.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fileTransferCoroutine(
    host: ArLoadCallback,
    sourceFile: File,
    options: HttpRequest,
    context: Context,
    targetFile: File
) {
    // The task sets this flag; it stays false unless the transfer finishes, so any failure falls
    // through to the error branch.
    val success = BooleanFlag(0)
    val transferTask = FileTransferTask(targetFile, sourceFile, success, 0)

    // Run the task on the IO dispatcher and wait for completion
    withContext(Dispatchers.IO) {
        transferTask.invoke()
    }

    // Report the outcome to the host
    if (success.value) {
        host.onFileLoaded(sourceFile, options)
    } else {
        val message = context.getString(R.string.commonerror_erroroccured)
        // -1 is the error code passed with the generic message.
        host.onError(-1, message)
    }
}
