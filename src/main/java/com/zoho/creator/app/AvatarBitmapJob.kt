/*
 * Builds a square icon bitmap from an application's cached logo and passes it to
 * ShortcutHelper.requestPinnedShortcut. A missing logo file or a failed crop ends in an error
 * toast instead.
 */
package com.zoho.creator.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.Toast
import com.zoho.creator.ui.base.ZCBaseUtil
import unnamed.AppDetails
import unnamed.MultiTypeHolder
import unnamed.UiUtils

suspend fun AppShortcutFragment.runAvatarBitmapJob(application: AppDetails, view: View?) {
    val logoFile = MultiTypeHolder.CREATOR.getCloudCacheInstance(mActivity!!).getLogoFileAsync(application)
    if (logoFile != null && logoFile.exists()) {
        val padding = ZCBaseUtil.getDimensionFloat(context, 21)
        val backgroundSize = ZCBaseUtil.dpToPxInt(context, 108)
        val iconSize = ZCBaseUtil.dpToPxInt(context, 66)
        val backgroundBitmap = Bitmap.createBitmap(backgroundSize, backgroundSize, Bitmap.Config.ARGB_4444)
        // As an ARGB int, -1 is 0xFFFFFFFF, so the whole background becomes opaque white.
        backgroundBitmap.eraseColor(-1)
        val backgroundCanvas = Canvas(backgroundBitmap)
        val iconBitmap = UiUtils.getRectCrop(logoFile, iconSize)
        if (iconBitmap != null) {
            // Center an icon smaller than the target size inside the padded background
            val topLeftX = (if (iconBitmap.width < iconSize) iconSize - iconBitmap.width else 0) / 2.0f + padding
            val topLeftY = (if (iconBitmap.height < iconSize) iconSize - iconBitmap.height else 0) / 2.0f + padding
            backgroundCanvas.drawBitmap(iconBitmap, topLeftX, topLeftY, null)
            ShortcutHelper.requestPinnedShortcut(mActivity, application, backgroundBitmap, view)
            return
        }
    }

    Toast.makeText(mActivity, resources.getString(R.string.error_occured_try_again_later), 0).show()
}
