package com.zoho.creator.cardscanner

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.zoho.creator.ui.base.CardScanResult
import java.io.File

/**
 * The card scanner that a form's card-scan action starts (the form looks it up by name and starts it
 * with request code 52, once the camera may be used). It takes a photo of a business card with the
 * camera app, reads the card's text with ML Kit's text recogniser and finishes with RESULT_OK and,
 * under "RESULT", a [CardScanResult]: the name, phone numbers, emails, web sites and postal address
 * read off the card, which the form writes into its name, phone, email, URL and address fields.
 * A photo not taken, or a card where nothing of these is read, finishes with no result, so the form
 * stays as it was.
 */
class ZCCardScannerActivity : AppCompatActivity() {

    /** Where the camera app writes the card's photo. */
    private lateinit var cardFile: File

    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken && cardFile.length() > 0) {
            readCard()
        } else {
            finishWithoutResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The photo is read while a spinner shows.
        val container = FrameLayout(this)
        container.addView(ProgressBar(this), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(container)
        val directory = File(cacheDir, "card_scanner")
        directory.mkdirs()
        cardFile = File(directory, "card.jpg")
        // On a re-creation the camera app is already open, and its answer comes to the new launcher.
        if (savedInstanceState == null) {
            cardFile.delete()
            cameraLauncher.launch(FileProvider.getUriForFile(this, "$packageName.provider", cardFile))
        }
    }

    private fun readCard() {
        val bitmap = decodeCard()
        if (bitmap == null) {
            finishWithoutResult()
            return
        }
        val rotation = cardFile.inputStream().use { ExifInterface(it).rotationDegrees }
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        recognizer.process(bitmap, rotation)
            .addOnCompleteListener { recognizer.close() }
            .addOnSuccessListener(this) { text ->
                val result = CardTextReader.read(text)
                if (result == null) {
                    finishWithoutResult()
                } else {
                    val data = Intent()
                    data.putExtra("RESULT", result)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
            .addOnFailureListener(this) { finishWithoutResult() }
    }

    /** The photo, scaled down by halves until its longer side is at most 2048 pixels. */
    private fun decodeCard(): Bitmap? {
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        cardFile.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > 2048) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        return cardFile.inputStream().use { BitmapFactory.decodeStream(it, null, options) }
    }

    private fun finishWithoutResult() {
        setResult(RESULT_CANCELED)
        finish()
    }
}
