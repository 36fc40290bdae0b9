package com.zoho.creator.ui.form.model

import java.io.File

// Only builds File handles for the cached personal app list and navigation list; nothing is done with them.
fun personalAndNavFiles(model: FormViewModel): Boolean {
    // Constructing a File touches no disk, so this always returns true.
    File(model.filesDirPath + "/personalAppList.json")
    File(model.filesDirPath + "/navList.xml")
    return true
}
