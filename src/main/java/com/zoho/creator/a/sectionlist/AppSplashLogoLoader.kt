package com.zoho.creator.a.sectionlist

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The app's own logo on its splash (icon types 4 and 5), from the logo the app list caches for the
 * app under <cacheDir>/App Logos/<workspace id>/<app link name>. The view keeps its visibility
 * when no cached logo exists.
 */
suspend fun ZCBaseUtil.loadAppIconImage(context: Context, zcApp: ZCApplication, imageView: ImageView) {
    val workspaceId = zcApp.workspaceId
    val appLinkName = zcApp.appLinkName
    if (workspaceId.isNullOrEmpty() || appLinkName.isNullOrEmpty() || workspaceId == "-1" || appLinkName == "-1") {
        return
    }
    val logoDir = File(context.cacheDir, "App Logos" + File.separator + workspaceId + File.separator + appLinkName)
    val logoFile = withContext(Dispatchers.IO) { logoDir.listFiles()?.firstOrNull { it.isFile } }
    showLogoFile(imageView, logoFile)
}

/**
 * The company logo of the app's workspace on its splash (logo preference 3), from the logo files
 * kept under <cacheDir>/Company Logos by the name the workspace store holds for the workspace.
 */
suspend fun ZCBaseUtil.loadAppImage(context: Context, zcApp: ZCApplication, imageView: ImageView) {
    val workspaceId = zcApp.workspaceId ?: return
    val logoName = ZOHOCreator.getWorkSpaceRepository().getCompanyLogoFileName(workspaceId) ?: return
    showLogoFile(imageView, File(context.cacheDir, "Company Logos" + File.separator + logoName))
}

private suspend fun showLogoFile(imageView: ImageView, logoFile: File?) {
    if (logoFile == null || !logoFile.exists()) {
        return
    }
    val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(logoFile.absolutePath) } ?: return
    imageView.visibility = View.VISIBLE
    imageView.setImageBitmap(bitmap)
}
