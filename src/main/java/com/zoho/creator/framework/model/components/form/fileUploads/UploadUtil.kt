/*
 * Re-encodes bitmaps as JPEG to bring their size down and copies EXIF metadata into encoded JPEG
 * bytes.
 */
package com.zoho.creator.framework.model.components.form.fileUploads

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter

object UploadUtil {
        internal fun compressBitmapToOutputStream(fileObject: Bitmap, expectedSize: Int): ByteArrayOutputStream {
            var outputStream = ByteArrayOutputStream()
            fileObject.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, outputStream)
            //reduce the file size by the compression ratio
            val sizeVariationRatio =
                    (expectedSize.toDouble() / (outputStream.size() * 2) * 100).toInt()
            var i = sizeVariationRatio
            // Quality drops by 10 each pass, so 12 tries 12 and then 2. The loop ends once the
            // output fits, or when the quality leaves the range 1 to 99.
            while (outputStream.size() > expectedSize && i > 0 && i < 100.0) {
                outputStream = ByteArrayOutputStream()
                fileObject.compress(Bitmap.CompressFormat.JPEG, i, outputStream)
                i -= 10
            }
            return outputStream
        }

        internal fun addMetaDataIntoOutputStream(metadata: JpegImageMetadata, data: ByteArray): ByteArray{
            val exif = metadata.exif
            var finalbyteArray:ByteArray = data
            // If there is no EXIF directory or no output set, the input bytes are returned
            // unchanged.
            if(exif!=null){
            val exifset = exif.outputSet
            if ( exifset != null) {
                val exifStream = ByteArrayOutputStream()
                // The lossless rewrite replaces only the EXIF segment and leaves the compressed
                // image data as it is.
                ExifRewriter().updateExifMetadataLossless(data, exifStream, exifset)
                finalbyteArray = exifStream.toByteArray()
            }
            }
            return finalbyteArray
        }
}
