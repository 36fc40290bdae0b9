/*
 * Declares how a screen's UI description is supplied: as an input stream, as parsed data, or as a
 * byte array, each reported through success and failure callbacks. It also offers optional hooks
 * for fonts, text copying and a theme palette. Only the single-argument getUIResponseStream has no
 * default body; every other member does nothing or returns false or null unless overridden.
 */
package com.zoho.desk.platform.binder.core

import android.graphics.Typeface
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.util.ZPUIData
import java.io.InputStream

interface ZPlatformUIDataBridge : ZPlatformBaseDataBridge {
    fun getUIResponseStream(onSuccess: (InputStream) -> Unit, onFail: () -> Unit)
    fun getUIResponseStream(screenUId: String, onSuccess: (InputStream) -> Unit, onFail: () -> Unit) {}
    @Deprecated("Deprecated")
    fun getUIResponse(onSuccess: (ZPUIData) -> Unit, onFail: () -> Unit) {}
    @Deprecated("Deprecated")
    fun getUIResponse(screenUId: String, onSuccess: (ZPUIData) -> Unit, onFail: () -> Unit) {}
    /**
     * The Boolean result is separate from the callbacks; the default returns false without
     * invoking either of them.
     */
    fun getUIResponseByteArray(onSuccess: (ByteArray) -> Unit, onFail: () -> Unit) : Boolean {
        return false
    }
    fun getUIResponseStreamArray(onSuccess: (ByteArray) -> Unit, onFail: () -> Unit) : Boolean {
        return false
    }
    @Deprecated("Deprecated")
    fun getUIResponseArray(onSuccess: (ByteArray) -> Unit, onFail: () -> Unit) : Boolean {
        return false
    }
    /**
     * One typeface is requested per weight value; returning null means no custom font is supplied
     * for that weight.
     */
    fun getFont(fontWeight: ZPlatformUIProtoConstants.ZPFontWeightType): Typeface? {
        return null
    }
    fun enableTextCopyAction() : Boolean {
        return false
    }
    /**
     * The dark-theme flag lets one implementation return different palettes for each mode; the
     * default gives none.
     */
    fun getThemeColorPalette(isDarkTheme: Boolean): ZPlatformThemeColorPalette? {
        return null
    }
}
