package com.zoho.creator.ui.base.storage

import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object StorageManager {

    private val scope = CoroutineScope(Dispatchers.Main)

    /** The app's own folders on external storage (removed with the app, no permission needed). */
    @get:JvmName("externalPrivateStorageHelper")
    val externalPrivateStorage: ExternalPrivateStorageHelper
        get() = ExternalPrivateStorageHelper

    @JvmStatic
    fun getExternalPrivateStorage(): ExternalPrivateStorageHelper = ExternalPrivateStorageHelper

    /** The shared media collections (pictures, downloads) other apps see. */
    @get:JvmName("externalPublicStorageHelper")
    val externalPublicStorage: ExternalPublicStorageHelper
        get() = ExternalPublicStorageHelper

    @JvmStatic
    fun getExternalPublicStorage(): ExternalPublicStorageHelper = ExternalPublicStorageHelper

    /**
     * Suspends the caller while action runs on the IO dispatcher and returns its result;
     * exceptions from action propagate to the caller.
     */
    internal suspend fun <T> runAsync(action: () -> T): T {
        return withContext(Dispatchers.IO) {
            action()
        }
    }

    /**
     * Launches on a scope that is never cancelled, so the action runs to completion even after the
     * caller is gone.
     */
    internal fun runInMainCoroutine(action: suspend () -> Unit) {
        scope.launch {
            action()
        }
    }

    /**
     * Closes the stream wrapped around the descriptor's file descriptor, which also closes that
     * underlying descriptor; the caller should not reuse it afterwards.
     */
    internal fun copyToDescriptor(file: FileInputStream, output: ParcelFileDescriptor) {
        copyStream(input = file, output = FileOutputStream(output.fileDescriptor))
    }

    /**
     * Copies until read returns 0 or -1, then closes both streams; they are closed even if read
     * or write throws.
     */
    private fun copyStream(input: FileInputStream, output: FileOutputStream) {
        try {
            val buffer = ByteArray(8192)
            var len = input.read(buffer)
            while (len > 0) {
                output.write(buffer, 0, len)
                len = input.read(buffer)
            }
        } finally {
            try {
                input.close()
            } finally {
                output.close()
            }
        }
    }

}
