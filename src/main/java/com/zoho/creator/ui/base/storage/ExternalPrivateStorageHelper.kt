package com.zoho.creator.ui.base.storage

import android.content.Context
import java.io.File

object ExternalPrivateStorageHelper {

    class Folder

    internal fun Context.getExternalPrivateFile(name: String): File = File(getExternalFilesDir(null), "$name")
}
