/*
 * Removes the app's cached sections list file and reports true whether or not the file existed.
 */
package com.zoho.creator.ui.form.model

import java.io.File

fun deleteSectionsListFile(model: FormViewModel): Boolean {
    // For example, owner a and link name b give sections_a_bList.xml in the files directory.
    val fileDirectoryFilePath =
        model.filesDirPath + "/" + "sections_" + model.getAppObject()!!.appOwner + "_" + model.getAppObject()!!.appLinkName + "List" + ".xml"
    var file = File(fileDirectoryFilePath)
    if (file.exists()) {
        file.delete()
    }
    return true
}
