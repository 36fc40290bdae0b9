/*
 * Describes one navigation request: a navigation key, boolean flags, a Bundle to pass and native
 * intent settings, all assembled through the nested fluent Builder. The constructor is private and
 * every property has a private setter, so a populated instance comes only from Builder.build(),
 * which copies the builder's fields across. Calling ZPlatformNavigationData() goes through the
 * companion's invoke and yields a new Builder, not an instance. Setters may be called in any
 * order; where two of them write the same field, the last call wins.
 */
package com.zoho.desk.platform.binder.core.data

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle

class ZPlatformNavigationData private constructor() {

    var popUpTo: String? = null
        private set
    var requestKey: String? = null
        private set
    var intentData: ZPlatformIntentData? = null
        private set
    var passData: Bundle? = null
        private set
    var navigationKey: String? = null
        private set
    var isFinish: Boolean = false
        private set
    var isAdd: Boolean = false
        private set
    var isPassOn: Boolean = false
        private set


    class Builder {
        private var popUpTo: String? = null
        private var navigationKey: String? = null
        private var passData: Bundle? = null
        private var isFinish: Boolean = false
        private var isAdd: Boolean = false
        private var isPassOn: Boolean = false
        private var requestKey: String? = null
        /**
         * Created once per builder and shared by every intent setter; build hands this same object
         * to each result without copying, so later setter calls also change results already built.
         */
        private val zPlatformIntentData = ZPlatformIntentData()

        @SuppressLint("QueryPermissionsNeeded")
        fun setShareIntentData(text: String, fileType: String = "text/*"): Builder {
            // Text sharing and the Uri-plus-type overload set isActionView to false, while the
            // Uri-only overload sets it true; the other setters never touch it, so the last share
            // call decides its value.
            zPlatformIntentData.isActionView = false
            zPlatformIntentData.nativeActionFileType = fileType
            zPlatformIntentData.nativeActionText = text
            return this
        }

        @SuppressLint("QueryPermissionsNeeded")
        fun setShareIntentData(uri: Uri): Builder {
            zPlatformIntentData.nativeActionFileURI = uri
            zPlatformIntentData.isActionView = true
            return this
        }

        @SuppressLint("QueryPermissionsNeeded")
        fun setShareIntentData(uri: Uri, fileType: String): Builder {
            zPlatformIntentData.nativeActionFileURI = uri
            zPlatformIntentData.nativeActionFileType = fileType
            zPlatformIntentData.isActionView = false
            return this
        }

        @SuppressLint("QueryPermissionsNeeded")
        fun setCameraIntentData(fileURI: Uri): Builder {
            zPlatformIntentData.nativeActionFileURI = fileURI
            return this
        }

        @SuppressLint("QueryPermissionsNeeded")
        fun setDocumentPreviewData(path: Uri, type:  String = "*/*"): Builder {
            zPlatformIntentData.nativeActionFileURI = path
            zPlatformIntentData.nativeActionFileType = type
            return this
        }

        @SuppressLint("QueryPermissionsNeeded")
        fun setDocumentWriterData(name: String, type:  String = "*/*"): Builder {
            zPlatformIntentData.nativeActionName = name
            zPlatformIntentData.nativeActionFileType = type
            return this
        }

        @SuppressLint("QueryPermissionsNeeded")
        fun setPackageName(packageName: String): Builder {
            zPlatformIntentData.nativeActionPackageName = packageName
            return this
        }

        @SuppressLint("QueryPermissionsNeeded")
        fun onPackageNotFound(callback: () -> Unit): Builder {
            zPlatformIntentData.onPackageNonFoundCallback = callback
            return this
        }

        @SuppressLint("QueryPermissionsNeeded")
        fun setRequestKey(requestKey: String): Builder {
            this.requestKey = requestKey
            // Setting a request key always marks the request as an add, and no setter can turn
            // isAdd back off.
            this.isAdd = true
            return this
        }
        @SuppressLint("QueryPermissionsNeeded")
        fun setSpeechIndentLanguage(locale: String): Builder {
            zPlatformIntentData.nativeActionLanguage=locale
            return this
        }

        /**
         * Sets the screen up to which the stack is popped.
         *
         * @param screen the screen to pop up to
         */
        fun popUpTo(screen: String): Builder {
            this.popUpTo = screen
            return this
        }

        /**
         * finishCurrentScreen, add and passOn only ever set their flag to true; each flag stays
         * false unless its method is called.
         */
        fun finishCurrentScreen(): Builder {
            this.isFinish = true
            return this
        }

        fun add(): Builder {
            this.isAdd = true
            return this
        }

        fun passOn(): Builder {
            this.isPassOn = true
            return this
        }

        fun passData(data: Bundle): Builder {
            this.passData = data
            return this
        }

        /**
         * Accepts null, which clears a key set by an earlier call.
         */
        fun setNavigationKey(navigationKey: String?): Builder {
            this.navigationKey = navigationKey
            return this
        }

        /**
         * Each call creates a fresh instance from the builder's current values; passData is the
         * caller's Bundle reference as given, and intentData is never null.
         */
        fun build(): ZPlatformNavigationData {
            return ZPlatformNavigationData().also {
                it.isAdd = isAdd
                it.isFinish = isFinish
                it.isPassOn = isPassOn
                it.navigationKey = navigationKey
                it.requestKey = requestKey
                it.intentData = zPlatformIntentData
                it.passData = passData
                it.popUpTo = popUpTo
            }
        }
    }

    companion object {
        // Allows ZPlatformNavigationData() to start a new Builder.
        operator fun invoke(): Builder = Builder()
    }
}
