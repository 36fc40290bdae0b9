/*
 * Moves numbered files from app-named folders on shared external storage into matching folders
 * under the app-specific external files directory, then deletes the old folders. The async entry
 * point runs this off the caller and logs any exception instead of throwing it.
 */
package com.zoho.creator.ui.base

import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Environment
import androidx.annotation.RequiresApi
import com.zoho.creator.app.CreatorAndroidApp
import com.zoho.creator.app.CreatorOfflineManager
import com.zoho.creator.ui.base.storage.StorageManager
import java.io.File

object StorageMigration {

    private val numericPattern = "\\d+".toRegex()

    @JvmStatic
    fun migrateStorage(app: CreatorAndroidApp) {
        val applicationInfo: ApplicationInfo = app.applicationInfo
        val labelResId: Int = applicationInfo.labelRes
        val appName: String = app.getString(labelResId)
        val parentDirectory: File = Environment.getExternalStorageDirectory()
        // Old folders sit under the external storage root in a folder named after the app label,
        // each subfolder name built from a string resource formatted with that label.
        val mAppLabelledDir = File(parentDirectory, appName)
        val mAudioDir = File(mAppLabelledDir, app.resources.getString(R.string.filelocation_folder_label_audio, appName))
        val mVideoDir = File(mAppLabelledDir, app.resources.getString(R.string.filelocation_folder_label_video, appName))
        val mLabelledDir =
            File(mAppLabelledDir, app.resources.getString(R.string.filelocation_folder_label_file, appName))
        val mOriginalPhotoDir = File(
            mAppLabelledDir,
            app.resources.getString(R.string.filelocation_folder_label_photo, appName) + File.separator + "original"
        )
        val storageDirectory = app.getExternalFilesDir(null)
        // getExternalFilesDir can return null when shared storage is unavailable; the !! then
        // throws, which the async wrapper catches and logs.
        var internalStoragePath = storageDirectory!!.absolutePath
        var mInternalAudioDirectoryFile = File(internalStoragePath +ZCBaseUtil.getAudioFolderPath(
            app))
        var mInternalVideoDirectoryFile = File(internalStoragePath +ZCBaseUtil.getVideoFolderPath(
            app))
        var mLabelledDirectoryFile = File(internalStoragePath + ZCBaseUtil.getLabelledFolderPath(
            app))

        // Move numbered files into the app-specific directories
        moveNumberedFiles(mAudioDir,mInternalAudioDirectoryFile)
        moveNumberedFiles(mVideoDir,mInternalVideoDirectoryFile)
        moveNumberedFiles(mLabelledDir,mLabelledDirectoryFile)

        // Delete the old shared-storage folders
        if (mAudioDir.exists()) {
            // File.delete removes a directory only when it is empty, so a folder still holding
            // unmatched files or subfolders stays; the photo folder has nothing moved out of it
            // and goes only if already empty.
            mAudioDir.delete()
        }
        if (mVideoDir.exists()) {
            mVideoDir.delete()
        }
        if (mLabelledDir.exists()) {
            mLabelledDir.delete()
        }
        if (mOriginalPhotoDir.exists()) {
            mOriginalPhotoDir.delete()
        }
    }

    /**
     * Moves only plain files whose name starts with digits before its first underscore, keeping
     * the name: 123_clip.mp3 moves, while clip_123.mp3 and notes.txt stay and subfolders are
     * skipped.
     */
    private fun moveNumberedFiles(souceFolder: File, targetFolder: File) {
        if (souceFolder.exists()) {
            val files = souceFolder.listFiles()
            if (!targetFolder.exists()) {
                targetFolder.mkdirs()
            }
            // listFiles returns null on an I/O error, and then nothing is moved.
            if (files != null) {
                for (file in files) {
                    if (file.isDirectory) {
                        continue
                    }
                    val fileName = file.name
                    val firstUnderscoreIndex = fileName.indexOf("_")
                    if (firstUnderscoreIndex != -1) {
                        val validFile = file.name.substring(0, firstUnderscoreIndex)
                        if (validFile.matches(numericPattern)) {
                            // A file that renameTo cannot move, for example across file systems,
                            // stays in the source folder.
                            file.renameTo(File(targetFolder, file.name))
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun runScopedStorageMigrationAsync(mApp:CreatorAndroidApp){
        // Exceptions from the migration are caught inside the async block, then printed and logged
        // rather than passed to the caller.
        StorageManager.runInMainCoroutine {
            StorageManager.runAsync {
                try {
                    migrateStorage(mApp)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    CreatorOfflineManager.logException("Exception while migrating files from External Storage", ex, null)
                }
            }
        }
    }

}
