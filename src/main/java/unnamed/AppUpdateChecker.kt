package unnamed

import android.app.Activity

/**
 * The update check a screen runs when it opens: the in-app update module looks for an offered
 * update and shows its alert over the screen (see [AppUpdateBaseActivity.showAlert]).
 */
object AppUpdateChecker {

    /**
     * Starts the check; returns true only when a screen of its own was started for the update,
     * with [requestCode] (the alert is a dialog over [activity], so none is).
     */
    @JvmStatic
    fun checkForUpdate(activity: Activity, listener: Any?, appScheme: String?, requestCode: Int): Boolean {
        if (activity is AppUpdateBaseActivity) {
            activity.showAlert()
        }
        return false
    }
}
