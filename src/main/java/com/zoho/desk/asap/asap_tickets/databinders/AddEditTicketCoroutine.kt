/*
 * Suspend extensions on the add/edit ticket binder: a delayed back navigation, and decoding of the
 * Base64 captcha background into a bitmap that is then set on the main dispatcher.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.graphics.BitmapFactory
import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun AddEditTicketBinder.goBackAfterDelay() {
    delay(1000)
    // The flag is set before the back press is dispatched; with a null navHandler only the flag
    // changes.
    canNavigateToPreviousBinder = true
    navHandler?.onBackPressed()
}
internal suspend fun AddEditTicketBinder.showCaptchaBitmap() {
    try {
        // A missing captcha, data or background ends the function without touching the image.
        val imageCaptcha = imageCaptcha ?: return
        val captchaData = imageCaptcha.data ?: return
        val image = captchaData.background ?: return
        // Base64.decode throws IllegalArgumentException on malformed input, which the catch below
        // swallows.
        val imageBytes = Base64.decode(image, Base64.DEFAULT)
        val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

        withContext(Dispatchers.Main) {
            setCaptchaImage(decodedImage)
        }
    } catch (ignored: IllegalArgumentException) {
        // Malformed captcha data is ignored.
    }
}
