package com.zoho.creator.ui.form.model

import java.io.File

// Only builds File handles for the cached personal app list and navigation list; nothing is done with them.
fun personalAndNavFiles(model: FormViewModel): Boolean {
    // Constructing a File touches no disk, so this always returns true.
    File(model.filesDirectoryFilePath + "/personalAppList.json")
    File(model.filesDirectoryFilePath + "/navList.xml")
    return true
}
