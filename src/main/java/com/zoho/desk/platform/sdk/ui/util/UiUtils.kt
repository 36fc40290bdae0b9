/*
 * Extension helpers for the UI layer. They cover soft keyboard control, a short haptic buzz, and
 * dp-to-pixel conversions. They also turn empty or zero values into null or defaults, find drawer
 * fragments in a FragmentManager, and launch coroutines on the main thread.
 */
package com.zoho.desk.platform.sdk.ui.util

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.AppBarLayout
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig
import com.zoho.desk.platform.sdk.ui.classic.toPixels
import com.zoho.desk.platform.sdk.ui.fragments.NavigableDrawerFragment
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.ImageViewConfig2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun View.hideKeyboard(clearFocus: Boolean): Boolean {
    if (clearFocus) clearFocus()

    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // Flags of 0 ask for a plain hide. The result is true only if the keyboard was actually
    // hidden.
    return imm.hideSoftInputFromWindow(windowToken, 0)
}

internal fun View.showKeyboard() {
    // Focus is requested first because the input method shows for the focused view.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    imm.showSoftInput(this, 0)
}

internal fun AppBarLayout.isAppBarCollapsed(): Boolean {
    // Bottom equals top plus height, so this is true exactly when the layout's top sits at 0.
    return this.height - this.bottom == 0
}

internal fun String?.nullIfEmpty(): String? {
    return if (isNullOrEmpty()) null else this
}

internal fun Float.nullIfZeroFloat(): Float? {
    return if (this == 0f) null else this
}

internal fun Int?.nullIfZeroInt(): Int? {
    return if (this == 0) null else this
}

internal fun View.vibrate() {
    // API 31 and up goes through VibratorManager; older versions fetch the vibrator service
    // directly. Either path may give null, in which case nothing vibrates.
    val vibrator: Vibrator? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val vibratorManager: VibratorManager? = context.getSystemService(VibratorManager::class.java)
            vibratorManager?.defaultVibrator
        }
        else -> {
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
    }
    vibrator?.let {
        when {
            // Both branches buzz for 100 ms; the pre-O branch uses the older duration-only call.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                it.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
            }

            else -> {
                it.vibrate(100)
            }
        }
    }
}

fun ImageViewConfig2?.configure(
        builder: ImageViewConfig2.() -> Unit
    ): ImageViewConfig2 {
        // A null receiver gets a fresh config, so the builder always runs on a non-null instance.
        val config = this ?: ImageViewConfig2()
        return config.apply(builder)
    }

/**
 * The value is truncated before conversion, so 1.9f is handled as 1 dp.
 */
internal fun Float.dpToIntPx(context: Context) = context.toPixels(this.toInt())

internal fun Float.dpToPxFloat(context: Context) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    )

/**
 * The Int is converted as dp with COMPLEX_UNIT_DIP; for example, 10 at density 2.0 gives 20f.
 */
internal fun Int.pxToFloat(context: Context) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    )

internal fun FragmentManager.filterPlatformFragments(): List<NavigableDrawerFragment> = this.fragments.filterIsInstance<NavigableDrawerFragment>()

internal fun ClassicConfig.getViewState(): Bundle? {
    // The provider's result is cast to Bundle, and the nested bundle under the fixed key is
    // returned. The result is null if either is missing.
    val bundle = viewStateProvider?.invoke() as Bundle?
    return bundle?.getBundle("Z_PLATFORM_VIEW_STATE")
}

internal fun FragmentManager.getTopPlatformFragment(): NavigableDrawerFragment? {
    return if (backStackEntryCount > 0) {
        // The topmost back stack entry's name serves as the fragment tag. The result is null with
        // an empty stack or a non-drawer fragment.
        val tag = getBackStackEntryAt(backStackEntryCount - 1).name
        val fragment = findFragmentByTag(tag)
        fragment as? NavigableDrawerFragment
    } else null
}

internal fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
    // Each call makes a new, unparented scope on the main dispatcher, so no caller's scope cancels
    // the launched job.
    CoroutineScope(Dispatchers.Main).launch(block = block)
}

internal fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

internal fun Number?.orZero(): Number {
    // A null receiver yields the Int 0.
    return this ?: try {
        0
    } catch (e: ClassCastException) {
        throw ClassCastException("This object type is not a Number")
    }
}

internal fun <T> Iterable<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    // Stops at the first match; an empty iterable returns false.
    for (element in this) {
        if (predicate(element)) {
            return true
        }
    }
    return false
}
