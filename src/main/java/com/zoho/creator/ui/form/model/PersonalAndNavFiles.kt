package com.zoho.creator.ui.form.model

import java.io.File

// Deletes the cached personal app list and navigation list.
fun personalAndNavFiles(model: FormViewModel): Boolean {
    // A missing file is not an error; the result is true either way.
    File(model.filesDirPath + "/personalAppList.json").delete()
    File(model.filesDirPath + "/navList.xml").delete()
    return true
}
