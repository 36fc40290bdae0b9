package com.zoho.quartz.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.TypedValue
import android.view.Display
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.zoho.quartz.core.model.DeviceType
import com.zoho.quartz.util.ViewModelEvent

import java.io.File

/* Kotlin extensions the Quartz screens and services use. */

/** The colour with its alpha scaled by ratio (see ColorExtensionsKt.applyAlpha). */
fun Int.applyAlpha(ratio: Float): Int = ColorExtensionsKt.applyAlpha(this, ratio)

/** This colour under the given one (see ColorExtensionsKt.blendWith). */
fun Int.blendWith(color: Int): Int = ColorExtensionsKt.blendWith(this, color)

/** Whether the context's configuration is in night mode. */
val Context.isDarkMode: Boolean
    get() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

@JvmName("isDarkModeNow")
fun Context.isDarkMode(): Boolean = this.isDarkMode

val Context.isLightMode: Boolean
    get() = !isDarkMode

/** A tablet is a device whose smallest width is at least 600 dp. */
fun Context.getDeviceType(): DeviceType =
    if (resources.configuration.smallestScreenWidthDp >= 600) DeviceType.TABLET else DeviceType.PHONE

/**
 * The download bandwidth of the active network as text ("12.5 Mbps", "800 Kbps", or "0 Kbps"
 * without a network) with the value in Kbps.
 */
fun Context.getFormattedNetworkSpeed(): Pair<String, Int> {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
    val kbps = capabilities?.linkDownstreamBandwidthKbps ?: 0
    val text = if (kbps >= 1000) {
        String.format(java.util.Locale.ENGLISH, "%.1f Mbps", kbps / 1000f)
    } else {
        "$kbps Kbps"
    }
    return Pair(text, kbps)
}

fun Context.getPackageInfoCompat(): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
    } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, 0)
    }

fun Context.getApplicationName(): String = applicationInfo.loadLabel(packageManager).toString()

fun Context.dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

/** The display the context shows on. */
val Context.displayCompat: Display
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        display ?: (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    } else {
        @Suppress("DEPRECATION")
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }

/** Deletes the folder with everything in it. */
fun deleteFolder(folder: File): Boolean = folder.deleteRecursively()

fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }

fun <T : Parcelable> getParcelableCompat(intent: Intent, key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra(key)
    }

fun <T : Parcelable> Bundle.getArrayListCompat(key: String, clazz: Class<T>): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList(key)
    }

/** Reads a list written with Parcel.writeList into the given list. */
fun <T : Any> Parcel.readListCompat(list: MutableList<T>, classLoader: ClassLoader?, clazz: Class<T>) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        readList(list, classLoader, clazz)
    } else {
        @Suppress("DEPRECATION")
        readList(list, classLoader)
    }
}

/** The haptic click that confirms an action (e.g. recording started). */
fun View.performConfirmHapticFeedback() {
    val feedback = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.VIRTUAL_KEY
    performHapticFeedback(feedback)
}

fun EditText.setCursorColor(color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val cursor: Drawable? = textCursorDrawable
        if (cursor != null) {
            val tinted = DrawableCompat.wrap(cursor).mutate()
            DrawableCompat.setTint(tinted, color)
            textCursorDrawable = tinted
        }
    }
}

fun CheckBox.setCheckBoxColor(color: Int) {
    CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(color))
}

fun RadioButton.setRadioButtonColor(color: Int) {
    CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(color))
}

/** Enables or disables the view and, for a group, every view inside it. */
fun View.setLayoutEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).setLayoutEnabled(enabled)
        }
    }
}

/** Hands each event's content to onEvent once, however often the observer is told. */
fun LiveData<out ViewModelEvent<*>>.observerEvent(owner: LifecycleOwner, onEvent: (Any) -> Unit) {
    observe(owner) { event ->
        event?.contentIfNotHandled?.let { onEvent(it) }
    }
}

@JvmName("observeEventOf")
fun observerEvent(liveData: LiveData<out ViewModelEvent<*>>, owner: LifecycleOwner, onEvent: (Any) -> Unit) {
    liveData.observerEvent(owner, onEvent)
}
