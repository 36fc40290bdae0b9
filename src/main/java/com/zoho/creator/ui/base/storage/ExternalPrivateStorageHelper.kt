package com.zoho.creator.ui.base.storage

import android.content.Context
import java.io.File

object ExternalPrivateStorageHelper {

    class Folder

    internal fun Context.getExternalPrivateFile(name: String): File = File(getExternalFilesDir(null), "$name")

    /** The folder at path inside the app's external files folder; it may not exist yet. */
    fun getExternalPrivateDir(context: Context, path: String): File = context.getExternalPrivateFile(path)
}
