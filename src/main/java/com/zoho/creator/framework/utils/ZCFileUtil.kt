package com.zoho.creator.framework.utils

import android.content.Context
import com.zoho.creator.framework.network.ssl.TrustManagerUtil
import java.io.File

public object ZCFileUtil {

    /**
     * Must be assigned through userPrivateDirectory before any getter runs; reading it
     * uninitialized throws UninitializedPropertyAccessException.
     */
    private lateinit var userBaseDir: File

    /**
     * Gets or sets the private directory used for storing user-specific files.
     *
     * @param userPrivateDirectory The directory used for storing user-specific files.
     */
    public var userPrivateDirectory: File
        get() {
            return userBaseDir
        }
        set(file) {
            userBaseDir = file
        }

    /**
     * Returns a reference to the keystore file used for storing certificates.
     *
     * @return A File object representing the keystore file.
     */
    internal fun getKeyStoreFile(): File {
        return File(userBaseDir, "certificate_trust_store.keystore")
    }

    /**
     * Returns the userinfo xml storage file
     *
     * @return an `File` object referencing userInfo storage file.
     */
    public fun getUserInfoFile(): File {
        return File(userBaseDir, "userInfo.xml")
    }

    /**
     * Returns the userinfo JSON storage file
     *
     * @return an `File` object referencing userInfo JSON storage file.
     */
    public fun getUserInfoJSONFile(): File {
        return File(userBaseDir, "userInfo.json")
    }

    /**
     * Returns the applist JSON storage file
     *
     * @return an `File` object referencing applist JSON storage file.
     */
    public fun getApplicationListFile(): File {
        return File(userBaseDir, "allAppsList.json")
    }

    /**
     * Returns the sectionListMeta JSON storage file
     *
     * @return an `File` object referencing sectionListMeta JSON storage file.
     */
    // The versioned meta file kept beside the sectionListMeta JSON file.
    public fun getSectionListMetaFile(appOwner: String, appLinkName: String): File {
        return File(userBaseDir, "sections_" + appOwner + "_" + appLinkName + "List.meta")
    }

    public fun getSectionListMetaJSONFile(appOwner: String, appLinkName: String): File {
        // Owner and link name are joined with "_", so distinct pairs can map to the same name
        // (e.g. "a_b"+"c" and "a"+"b_c" both give "sections_a_b_cList.json").
        return File(userBaseDir, "sections_" + appOwner + "_" + appLinkName + "List.json")
    }

    /**
     * Returns the page meta file inside the page-cache directory
     *
     * @param appOwnerName OwnerName of the App
     * @param appLinkName  LinkName of the App
     * @param componentLinkName LinkName of the page component
     * @return an `File` object referencing page-cache storage file.
     */

    public fun getPageCacheMetaFile(
        appOwnerName: String,
        appLinkName: String,
        componentLinkName: String
    ): File {
        val pageCacheFileName =
            appOwnerName + "_" + appLinkName + "_" + componentLinkName + "_" + "pagezml.xml"
        // The page-cache subdirectory is not created here; callers writing to this path must
        // create its parent first.
        return File(userBaseDir, "page-cache" + File.separator + pageCacheFileName)
    }

    /**
     * Deletes various JSON and XML files from the specified context's files directory.
     *
     * @param context the application context
     */
    public fun deleteStoredFiles(context: Context) {
        // This scans context.filesDir, not userBaseDir, so only files stored directly in filesDir
        // are removed; listFiles returns null on I/O error or when filesDir is not a directory.
        val files = context.filesDir.listFiles()
        if (files != null) {
            for (file in files) {
                // These names match the files returned by the getters above; a renamed getter file
                // must be added here too or it survives cleanup.
                when (file.name) {
                    "notificationList.json" -> {
                        file.delete()
                    }

                    "allAppsList.json" -> {
                        file.delete()
                    }

                    "userInfo.json" -> {
                        file.delete()
                    }

                    "userInfo.xml" -> {
                        file.delete()
                    }

                    "personalAppList.json" -> {
                        file.delete()
                    }

                    "bookingsappdetails.json" -> {
                        file.delete()
                    }

                    "navList.xml" -> {
                        file.delete()
                    }

                    else -> {

                        if (file.name.startsWith("sections_") && file.name.endsWith(
                                "List.xml"
                            )
                        ) {
                            file.delete()
                        } else if (file.name.startsWith("sections_") && file.name.endsWith(
                                "List.json"
                            )
                        ) {
                            file.delete()
                        } else if (file.name.startsWith("sections_") && file.name.endsWith("List.meta")) {
                            file.delete()
                        } else if (file.name.endsWith("_meta.json")) {
                            file.delete()
                        } else if ((file.name.startsWith("zcViewOffline_") || file.name.startsWith("zcViewCache_")) && file.name.endsWith(
                                ".json"
                            )
                        ) {
                            file.delete()
                        } else if (file.name.equals("page-cache")) {
                            // page-cache is a directory, so plain delete would fail while it holds
                            // files; the recursive helper empties it first.
                            ZCFileUtil.deleteFileOrDirectoryIfExists(file)
                        } else {

                            // Files whose name ends with "_<number>" are cached entries
                            val lastIndex = file.name.substringAfterLast("_", "")
                            // Example: "report_1712" yields "1712" and is deleted; "data_v1.json"
                            // yields "v1.json" and is kept because of the dot; a name without "_"
                            // yields "" and is kept.
                            if (lastIndex.length > 0 && !lastIndex.contains(".")) {
                                try {
                                    lastIndex.toLong()
                                    file.delete()
                                } catch (ne: NumberFormatException) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes a single file or entire directory if the specified file exists.
     * If the provided file is a directory, it will recursively delete all child files
     * and directories before deleting the parent directory.
     *
     * @param file the file or directory to be deleted
     */
    public fun deleteFileOrDirectoryIfExists(file: File?) {
        if (file != null && file.exists()) {
            if (file.isDirectory) {
                // listFiles can return null (e.g. unreadable directory); the parent delete then
                // fails silently since delete only removes empty directories.
                val childList = file.listFiles()
                if (childList != null) {
                    for (eachFile: File? in childList) {
                        ZCFileUtil.deleteFileOrDirectoryIfExists(eachFile)
                    }
                }
            }
            // Return value is ignored, so a failed delete leaves the file without any signal to
            // the caller.
            file.delete()
        }
    }

    /**
     * Returns a File object for the bookings app details file located in the user's
     * private directory.
     */
    public fun getBookingsAppDetailsFile(): File {
        return File(userBaseDir, "bookingsappdetails.json")
    }

    /**
     * Performs necessary clean up tasks before logging in a new user.
     */
    public fun clearCacheBeforeLogin() {
        // Only the certificate key store is cleared here; cached JSON/XML files are removed
        // separately by deleteStoredFiles.
        TrustManagerUtil.removeAllCertificateFromKeyStore()
    }
}
