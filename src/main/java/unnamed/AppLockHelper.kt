package unnamed

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment

/**
 * The app passcode lock on the dashboard: when the user has set a passcode (the "PASSCODE" key
 * of the default preferences, as the passcode settings write it), the pin screen opens for
 * unlocking and its result comes back to [fragment] under the given request code.
 */
object AppLockHelper {
    /** The pin screen's mode for unlocking the app (the lock library's UNLOCK_PIN). */
    const val UNLOCK_PIN = 4

    @JvmStatic
    fun showLockIfRequired(activity: Activity, fragment: Fragment, requestCode: Int): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity.baseContext)
        if (!preferences.contains("PASSCODE")) {
            return false
        }
        val intent = Intent().setClassName(activity, "com.zoho.creator.app.CustomPinActivity")
        intent.putExtra("type", UNLOCK_PIN)
        fragment.startActivityForResult(intent, requestCode)
        return true
    }
}
