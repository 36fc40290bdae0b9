package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.fileUploads.MultiFileUploaderThread
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.FileDownloader
import com.zoho.creator.ui.form.R
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.withContext

/**
 * Upload state of one file as the multi-file and multi-image field lists show it: the file's
 * size, the percent uploaded and whether the upload is still running.
 */
class FileUploadProgress(
    @JvmField val fileSize: Long,
    @JvmField val progress: Int,
    @JvmField val isUploading: Boolean
)

/** Receives the state of one file's upload: status 101 failed, otherwise [percent] done. */
fun interface UploadStatusListener {
    fun onStatus(status: Int, percent: Int)
}

/** Receives the files picked in the system picker. */
fun interface PickedFilesListener {
    fun onPicked(uris: List<Uri>)
}

/**
 * The coroutine work of the new-theme multi-file and multi-image field views (written for the
 * Java views): uploads, downloads and the file picker.
 */
object MultiFileFieldTasks {

    /**
     * Uploads one pending file through the framework's uploader on [dispatcher] (the views pass
     * an IO dispatcher limited to four, so at most four uploads run at once), inside the
     * lifecycle scope of [owner]. [listener] hears on the main thread: 0% is set by the caller;
     * 100 when the file is uploaded, status 101 when it failed.
     */
    @JvmStatic
    fun launchUpload(
        owner: LifecycleOwner,
        dispatcher: CoroutineDispatcher,
        fileValue: MultiFileValueModel,
        recordValue: MultiFileRecordValue,
        form: ZCForm,
        listener: UploadStatusListener
    ): Job = owner.lifecycleScope.launch(dispatcher) {
        MultiFileUploaderThread.getInstance(fileValue, recordValue, form, true).run()
        // The uploader clears isUploadRequired only after a successful response.
        val failed = fileValue.isUploadRequired || form.failedFileuploadList.contains(recordValue)
        withContext(Dispatchers.Main) {
            if (failed) listener.onStatus(101, 0) else listener.onStatus(100, 100)
        }
    }

    /**
     * Downloads [urlPair] into [saveDir] as [fileName] on the IO dispatcher inside the lifecycle
     * scope of [owner]; [onDownloaded] runs on the main thread once the file is there.
     */
    @JvmStatic
    fun downloadFile(owner: LifecycleOwner, urlPair: URLPair, saveDir: String, fileName: String, onDownloaded: Runnable) {
        owner.lifecycleScope.launch {
            if (download(urlPair, saveDir, fileName)) onDownloaded.run()
        }
    }

    /** Downloads [urlPair] into [saveDir] as [fileName]; true once the file is there. */
    suspend fun download(urlPair: URLPair, saveDir: String, fileName: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            val downloader = FileDownloader(urlPair, saveDir, fileName)
            downloader.setFileDownloadStatusListener(object : FileDownloader.FileDownloadStatusListener {
                override fun onDownloadComplete() {
                    if (continuation.isActive) continuation.resume(true)
                }

                override fun onError(errorCode: Int, message: String) {
                    if (continuation.isActive) continuation.resume(false)
                }
            })
            downloader.startDownload()
        }

    /**
     * Opens the system picker for any number of files of any type. The result launcher is
     * registered on the activity's registry under [key] (fields are built after the screen has
     * started) and unregistered once the pick returns.
     */
    @JvmStatic
    fun pickFiles(activity: ComponentActivity, key: String, listener: PickedFilesListener) {
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.GetMultipleContents()) { uris ->
            launcher?.unregister()
            listener.onPicked(uris)
        }
        launcher.launch("*/*")
    }

    /** Sets the multi-file list of a FILE_UPLOAD_MULTI_FILE field as the content of [composeView]. */
    @JvmStatic
    fun setFilesContent(
        composeView: ComposeView,
        files: MutableState<List<MultiFileValueModel>>,
        loading: MutableState<Boolean>,
        fileProgressStates: MutableState<Map<String, FileUploadProgress>>,
        maxFileCount: Int,
        onAdd: Runnable,
        onOpen: java.util.function.Consumer<String>,
        onRemove: java.util.function.Consumer<String>,
        shouldAnimateBorder: MutableState<Boolean>
    ) {
        composeView.setContent {
            MultiFileList(
                Modifier.fillMaxWidth(), files.value, loading.value, fileProgressStates.value, maxFileCount,
                { onAdd.run() }, { onOpen.accept(it) }, { onRemove.accept(it) }, shouldAnimateBorder.value
            )
        }
    }

    /** Sets the image grid of an IMAGE_MULTI_FILE field as the content of [composeView]. */
    @JvmStatic
    fun setImagesContent(
        composeView: ComposeView,
        images: List<MultiFileValueModel>,
        maxImages: Int,
        onAddClick: java.util.function.Consumer<View>,
        onDeleteClick: java.util.function.Consumer<Int>,
        onItemClick: java.util.function.Consumer<Int>,
        fileProgressStates: MutableState<Map<String, FileUploadProgress>>,
        shouldAnimateBorder: MutableState<Boolean>,
        thumbnailRequests: Map<String, URLPair>
    ) {
        composeView.setContent {
            UploadGrid(
                images, maxImages, { onAddClick.accept(it) }, { onDeleteClick.accept(it) }, { onItemClick.accept(it) },
                fileProgressStates.value, shouldAnimateBorder.value, thumbnailRequests
            )
        }
    }

    /** Sets the "up to N items" count label of an IMAGE_MULTI_FILE field as the content of [composeView]. */
    @JvmStatic
    fun setCountContent(composeView: ComposeView, images: List<MultiFileValueModel>, maxImages: Int) {
        composeView.setContent { UploadCountLabel(images.size, maxImages) }
    }
}

/** The border of the list: highlighted while the field asks for attention. */
@Composable
private fun fieldBorderColor(shouldAnimateBorder: Boolean): Color {
    val color by animateColorAsState(if (shouldAnimateBorder) Color(0xFF2F80ED) else Color(0x1F000000), label = "border")
    return color
}

/**
 * The files of a multi-file field: one row per file (tap opens it, the cross removes it) with its
 * upload progress, and an upload button while fewer than [maxFileCount] files are held.
 */
@Composable
fun MultiFileList(
    modifier: Modifier,
    files: List<MultiFileValueModel>,
    loading: Boolean,
    fileProgressStates: Map<String, FileUploadProgress>,
    maxFileCount: Int,
    onAdd: () -> Unit,
    onOpen: (String) -> Unit,
    onRemove: (String) -> Unit,
    shouldAnimateBorder: Boolean
) {
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier.border(1.dp, fieldBorderColor(shouldAnimateBorder), shape).padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        for (file in files) {
            val progress = fileProgressStates[file.fileID]
            Column(Modifier.fillMaxWidth().clickable { onOpen(file.fileID) }) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        file.fileName.ifEmpty { file.fileValueString },
                        Modifier.weight(1f),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    if (progress != null) {
                        Text("${progress.fileSize / 1024} KB", fontSize = 12.sp, modifier = Modifier.padding(horizontal = 6.dp))
                    }
                    Icon(
                        painterResource(R.drawable.ic_new_theme_close_icon), "Remove",
                        Modifier.size(20.dp).clickable { onRemove(file.fileID) }
                    )
                }
                if (progress != null && progress.isUploading) {
                    LinearProgressIndicator(progress = { progress.progress / 100f }, modifier = Modifier.fillMaxWidth())
                }
            }
        }
        if (loading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        if (files.size < maxFileCount) {
            UploadButton(onAdd)
        }
    }
}

@Composable
private fun UploadButton(onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(R.drawable.fileupload_field_info_icon), "Upload", Modifier.size(20.dp))
        Text("Upload", Modifier.padding(start = 6.dp))
    }
}

/** "Up to N items can be upload" while empty, else how many of the allowed items are held. */
@Composable
fun UploadCountLabel(currentCount: Int, maxCount: Int) {
    val text = if (currentCount == 0) "Up to $maxCount items can be upload" else "$currentCount/$maxCount"
    Text(text, Modifier.padding(start = 5.dp), fontSize = 12.sp)
}

/**
 * The images of a multi-image field: a thumbnail per image (tap opens the preview, the cross
 * removes it) with its upload progress, and an add tile while fewer than [maxImages] are held.
 */
@Composable
fun UploadGrid(
    images: List<MultiFileValueModel>,
    maxImages: Int,
    onAddClick: (View) -> Unit,
    onDeleteClick: (Int) -> Unit,
    onItemClick: (Int) -> Unit,
    fileProgressStates: Map<String, FileUploadProgress>,
    shouldAnimateBorder: Boolean,
    thumbnailRequests: Map<String, URLPair>
) {
    val view = LocalView.current
    val shape = RoundedCornerShape(12.dp)
    Column(
        Modifier.fillMaxWidth().border(1.dp, fieldBorderColor(shouldAnimateBorder), shape).padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        images.chunked(3).forEachIndexed { rowIndex, row ->
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                row.forEachIndexed { column, image ->
                    val index = rowIndex * 3 + column
                    Box(Modifier.size(96.dp).clickable { onItemClick(index) }) {
                        Thumbnail(image, thumbnailRequests[image.fileID])
                        Icon(
                            painterResource(R.drawable.ic_new_theme_circle_with_close_icon), "Remove",
                            Modifier.align(Alignment.TopEnd).size(20.dp).clickable { onDeleteClick(index) }
                        )
                        val progress = fileProgressStates[image.fileID]
                        if (progress != null && progress.isUploading) {
                            LinearProgressIndicator(
                                progress = { progress.progress / 100f },
                                modifier = Modifier.align(Alignment.BottomCenter).width(88.dp)
                            )
                        }
                    }
                }
            }
        }
        if (images.size < maxImages) {
            UploadButton { onAddClick(view) }
        }
    }
}

/** The image's preview bitmap, or its server thumbnail downloaded once into the cache. */
@Composable
private fun Thumbnail(image: MultiFileValueModel, request: URLPair?) {
    val context = LocalContext.current
    val bitmap: Bitmap? by produceState(image.previewBitmap, image, request) {
        if (value == null && request != null) {
            val dir = File(context.cacheDir, "multiImageThumbnails")
            dir.mkdirs()
            val file = File(dir, image.fileID)
            if (!file.exists()) {
                MultiFileFieldTasks.download(request, dir.path, image.fileID)
            }
            value = withContext(Dispatchers.IO) {
                if (file.exists()) BitmapFactory.decodeFile(file.path) else null
            }
            image.previewBitmap = value
        }
    }
    val loaded = bitmap
    if (loaded != null) {
        Image(loaded.asImageBitmap(), image.fileName, Modifier.size(96.dp), contentScale = ContentScale.Crop)
    } else {
        Icon(painterResource(R.drawable.draft_image_placeholder), null, Modifier.size(96.dp))
    }
}
