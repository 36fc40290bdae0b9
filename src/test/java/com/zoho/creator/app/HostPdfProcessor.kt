package com.zoho.creator.app

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.io.IOException

/**
 * Stands in for the device's PDF library (pdfium, `libpdfclient`), which `android.graphics.pdf.PdfRenderer` reaches
 * through `PdfProcessor` and which does not load on the host: the renderer and its pages run as on a device, over a
 * document whose pages are the PDF's page objects, each the size of its media box. A page renders nothing (the
 * bitmap stays as it was made); a file that is not a PDF fails to load, as on a device.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
class HostPdfProcessor {
    private var pageSizes: List<Pair<Int, Int>> = emptyList()

    @Implementation
    fun __constructor__() {
    }

    @Implementation
    fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        // The descriptor stays open: the renderer closes it.
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF-")) throw IOException("Unable to load the document!")
        val mediaBox = Regex("/MediaBox\\s*\\[\\s*[-\\d.]+\\s+[-\\d.]+\\s+([\\d.]+)\\s+([\\d.]+)")
        pageSizes = Regex("/Type\\s*/Page\\b[^>]*").findAll(text).map { page ->
            mediaBox.find(page.value)?.let { it.groupValues[1].toFloat().toInt() to it.groupValues[2].toFloat().toInt() } ?: (612 to 792)
        }.toList()
        if (pageSizes.isEmpty()) throw IOException("Unable to load the document!")
    }

    @Implementation
    fun getNumPages(): Int = pageSizes.size

    @Implementation
    fun getPageWidth(index: Int): Int = pageSizes[index].first

    @Implementation
    fun getPageHeight(index: Int): Int = pageSizes[index].second

    @Implementation
    fun renderPage(index: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams?, renderFormFields: Boolean) {
    }

    @Implementation
    fun retainPage(index: Int) {
    }

    @Implementation
    fun releasePage(index: Int) {
    }

    @Implementation
    fun ensurePdfDestroyed() {
    }
}
