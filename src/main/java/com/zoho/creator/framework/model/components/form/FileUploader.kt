/*
 * Uploads the file, image, signature, audio or video held by a form field's record value to the
 * server and stores the parsed response back into that value. Uploads start from doFileUpload,
 * which may create an instance whose upload runs the four-argument postFile, or from
 * uploadFileForFieldAction, which runs a FileUploaderThread and waits for it. The four-argument
 * postFile turns the value into an InputStream, compressing bitmaps to JPEG or PNG, and passes it
 * to the five-argument postFile, which builds the file name, the request parameters and the query
 * string. postFileHttpUrlConnection then writes one multipart part over HttpURLConnection and
 * returns the response body, turning network failures into ZCException. The only shared state is
 * the companion flag isImageAnnotation, which annotated image uploads set and failure reporting
 * reads.
 */
package com.zoho.creator.framework.model.components.form

import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.model.components.form.fileUploads.FileUploaderThread
import android.graphics.Bitmap
import com.zoho.creator.framework.api.FormAPI
import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorNew
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import kotlin.text.Charsets
import org.apache.commons.imaging.ImageReadException
import org.apache.commons.imaging.ImageWriteException
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter

/**
 * Holds one field, its form and its file value so that upload can post the value and then release
 * audio or video data once the post finishes.
 */
public class FileUploader(
    private var field: ZCField,
    private var zcForm: ZCForm,
    private var recordValue: FileRecordValue
) {
    

    public companion object {
        /**
         * Set to true by any upload of an annotated image field. It is read only when building the
         * diagnostic text for a failed post.
         */
        private var isImageAnnotation: Boolean = false

        /**
         * Entry point for one file value. It does nothing unless a file is selected. For IMAGE
         * fields, fileValueString must be non-null. The form is asserted non-null only when an
         * upload actually happens.
         */
        public suspend fun doFileUpload(
            value: FileRecordValue,
            form: ZCForm?
        ) {

            val field: ZCField = value.field as ZCField

            if (value.isFileSelected) {

                val iType: Int = field.imageType
                val type: ZCFieldType? = field.type
                // An image value that already holds an img tag or an http or https URL is not a
                // local file, so the method returns without posting anything.
                if (type == ZCFieldType.IMAGE) {
                    val strImgUrl: String = value.fileValueString!!
                    if (strImgUrl.contains("<img") || strImgUrl.startsWith("http://") || strImgUrl.startsWith("https://")) {
                        return

                    }

                }
                // For audio and video, the file content is reloaded from filePath through
                // ZCForm.getFile just before posting. upload clears it again afterwards.
                if (ZCFieldType.AUDIO == field.type || ZCFieldType.VIDEO == field.type) {
                    var fileValue: Any? = null
                    // The cast to Int assumes filePath is non-null. An empty path leaves fileValue
                    // as it was.
                    if (value.filePath?.length as Int > 0) {
                        fileValue = value.fileValue
                        fileValue = ZCForm.getFile(value.filePath)
                        value.fileValue = fileValue
                    }

                }

                // The upload is skipped when the field's imageType is 1. The same value excludes
                // images from bitmap loading in the four-argument postFile.
                if (value.isFileSelected && iType != 1) {

                    FileUploader(field, form!!, value).upload()

                }

            }
        }



        /**
         * Sends an already prepared stream. This overload works out the upload file name and
         * request parameters, builds the final URL, posts the stream, and parses a non-null
         * response into value.
         */
        public suspend fun postFile(
            form: ZCForm,
            field: ZCField,
            stream: InputStream?,
            value: FileRecordValue,
            linkName: String?
        ) {

            // File name rules: an unnamed AUDIO file becomes "<fieldName> <dd-MMM-yyyy
            // HH:mm:ss>.mp3" with English month names. A SIGNATURE is always "<fieldName>.png",
            // whatever name it had. Any other unnamed file gets the same timestamped pattern with
            // ".jpg".
            var fileName: String? = value.fileName

            val isSubFormField: Boolean = field.isSubformField as Boolean

            val compLinkName: String = form?.componentLinkName as String
            val formLinkName: String = form?.componentLinkName as String
            var fieldName: String = field.fieldName

            val isFeedBackForm = form.isFeedbackForm;

            val dateFormat: SimpleDateFormat =
                SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.ENGLISH)
            var currentDateTime: String = dateFormat.format(Date())

            if (field.type == ZCFieldType.AUDIO && (fileName == null || fileName == "")) { //no i18n
                fileName =
                    "${field.fieldName} $currentDateTime.mp3" //no i18n
            } else if (field.type == ZCFieldType.SIGNATURE) {

                fileName = "${field.fieldName}.png"

            } else if (fileName == null || fileName == "") {
                fileName = "${field.fieldName} $currentDateTime.jpg" //no i18n
            }
            // A subform field is addressed by its subform field's name, a dot, then its own name,
            // for example "items.photo". The baseForm and baseSubFormField chain must be non-null
            // here.
            if (isSubFormField) {
                fieldName = field.baseForm!!.baseSubFormField!!.fieldName + "." + fieldName  //no i18n
            }

            // Request parameters: formAccessType is always sent. viewLinkName is added only for a
            // non-empty linkName. ID is added unless the edit record ID is the string "-1". Then
            // either the lookup-related params or the blueprint params are added, never both.
            var paramsList: MutableList<BasicNameValuePair> = ArrayList()


            paramsList?.add(
                BasicNameValuePair(
                    "formAccessType", //No I18N
                    "" + form?.getFormType()
                )
            )

            if (linkName != null && linkName.length > 0) {
                paramsList?.add(
                    BasicNameValuePair("viewLinkName", "" + linkName)
                ) //No I18N

            }

            if (form?.getViewForEditRecordID() != "-1") {
                paramsList?.add(
                    BasicNameValuePair("ID", "" + form?.getViewForEditRecordID())
                ); //No I18N

            }
            if (form?.getBaseLookupField() != null) {
                paramsList?.addAll(
                    ZOHOCreatorNew.getRelatedParamsForFormV2(
                        form,
                        form.getBaseLookupField()
                    )
                );
            } else {
                paramsList?.addAll(ZOHOCreatorNew.addBlueprintRelatedParams(form, true))

            }

            // Annotated image fields send their annotation JSON URL-encoded as "annotatejson",
            // with "{}" when none exists, plus the field name. If UTF-8 encoding fails, neither
            // parameter is added and the upload continues.
            if (field.type == ZCFieldType.IMAGE && field.isAnnotate) {
                isImageAnnotation=true
                var annotateJsonValue: String? = null

                if (value.annotateJson != null && value.annotateJson?.length as Int > 0)
                    annotateJsonValue = value.annotateJson

                else {
                    annotateJsonValue = "{}";// No I18N
                }

                try {
                    paramsList?.add(
                        BasicNameValuePair(
                            "annotatejson", //No I18N
                            URLEncoder.encode(annotateJsonValue, "UTF-8")
                        )
                    )
                    paramsList?.add(BasicNameValuePair("fieldname", field.fieldName)) //No I18N
                } catch (e: UnsupportedEncodingException) {

                }
            }

            val appOwner: String=form.appOwner
            val appLinkName: String=form.appLinkName
            val formType: Int=form.formType
            val zcApp:ZCApplication=form.zcApp
            // Tells the URL builder whether the value already carries annotation JSON. Unlike the
            // check above, this reads annotateJson with no null test.
            val existingAnnotationJson: Boolean=value.annotateJson.length>0

            // The URL builder returns the base URL, extra query pairs (nvPair) and extra request
            // headers. Each of them is used below.
            val fileUploadUrlandHeaders: URLPair = FormAPI.V2.fileUploadURL(appOwner,appLinkName,formLinkName,fieldName,formType,paramsList, zcApp,existingAnnotationJson)
            val url= fileUploadUrlandHeaders.url
            val sb = StringBuffer(url)
            val headers: List<BasicNameValuePair?>? = fileUploadUrlandHeaders?.nvPair


            // A "?" is appended only if the URL does not already end with one. If the URL already
            // contains a query and ends elsewhere, this still adds "?".
            if (!url.endsWith("?")) {
                sb.append("?")
            }

            // Pairs are appended as name=value joined by "&", exactly as given and without
            // encoding. For example, URL U with pairs a=1 and b=2 gives U?a=1&b=2.
            if (headers != null) {
                for (i in headers.indices) {
                    val pair: BasicNameValuePair = headers[i] as BasicNameValuePair
                    sb.append(pair.getName()).append("=").append(pair.getValue())
                    if (i != headers.size - 1) {
                        sb.append("&")
                    }
                }
            }


            val queryString: String = sb.toString()


            val hostnameVerifierObj: HostnameVerifier = HostnameVerifier(
                
                fun(hostname, session): Boolean {
                    return true
                }

            )



            // The post runs with the form's feedback flag, which decides whether an OAuth header
            // is sent, and with its thread pool size, which appears only in failure diagnostics.
            var result: String? = postFileHttpUrlConnection(
                fileName,
                queryString,
                stream,
                isFeedBackForm,
                form.getFileUploaderThreadPoolSize(),
                fileUploadUrlandHeaders?.headers
            )


            // The response text is parsed into value through FormParser, so the caller sees the
            // upload result on the same FileRecordValue.
            if (value != null && result != null) {
                FormParser.parseAndSetFileUploadResponseV2(result, value)
            }
        }


        /**
         * Resolves the data to send from the record value, then delegates to the five-argument
         * overload. Returns without any request when no data can be found.
         */
        public suspend fun postFile(
            form: ZCForm,
            field: ZCField,
            value: FileRecordValue,
            linkName: String?
        ) {

            var fileValue: Any? = null
            var stream: InputStream? = null
            var fileValueCompressed: ByteArray? = null



            val filePath = value.filePath
            fileValue = value.fileValue
            var strImgUrl = value.fileValueString

            // A value string under "/data/" with no file path means the image is stored locally.
            // Its bytes are read from the record database helper and sent as they are, without
            // recompression.
            if (strImgUrl.length > 0 && strImgUrl.startsWith("/data/") && filePath.length == 0) { //No I18N
                fileValueCompressed = ZOHOCreator.getRecordDBHelper()?.getImageBitmap(strImgUrl)
            } else {
                // Here && binds tighter than ||. The branch covers IMAGE fields whose imageType is
                // not 1, and FILE_UPLOAD values flagged as images. If loading the bitmap from the
                // path yields null, it falls back to the existing fileValue.
                if (field.type === ZCFieldType.IMAGE && field.imageType != 1 || field.type === ZCFieldType.FILE_UPLOAD && value.isFileUploadImageType ) {

                    if (filePath.length > 0) {
                        fileValue = ImageUtil.getFinalImageFromPath(filePath)
                        if (fileValue == null) {
                            fileValue = value.fileValue
                        }
                    }
                } else if (field.type == ZCFieldType.SIGNATURE) {
                    // A signature is always loaded as a bitmap from filePath, even when that path
                    // is empty.
                    fileValue = ImageUtil.getFinalImageFromPath(filePath)
                }else {
                    // Other types are opened as a FileInputStream only when the path points to an
                    // existing file. Otherwise the stored fileValue is used as it is.
                    if (filePath.length > 0) {
                        val file = File(filePath)
                        if (file.exists()) {
                            fileValue = FileInputStream(file)
                        }
                    }
                }
            }

            // Stored bytes take priority. Otherwise a null fileValue ends the call. Non-image
            // types must hold an InputStream, since the value is cast directly. Signatures and
            // image-like values must hold a Bitmap.
            if (fileValueCompressed != null) {
                stream = ByteArrayInputStream(fileValueCompressed)
            } else {

                if (fileValue == null) {

                    return
                } else if (field.type != ZCFieldType.IMAGE  && field.type !== ZCFieldType.SIGNATURE && (field.type != ZCFieldType.FILE_UPLOAD || !value.isFileUploadImageType)) {
                    stream = fileValue as InputStream?
                } else {

                    try {

                        val outputStream: ByteArrayOutputStream = ByteArrayOutputStream()

                        // Signatures are encoded as PNG at quality 100. The quality setting does
                        // not affect PNG because the format is lossless.
                        if (field.type === ZCFieldType.SIGNATURE) {
                            (fileValue as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, outputStream)

                            stream =
                                ByteArrayInputStream(outputStream?.toByteArray())
                        }
                        else {
                            // Photos are re-encoded as JPEG capped near 5 MB (5 * 1024 * 1024 =
                            // 5,242,880 bytes). If the image's original JPEG metadata is
                            // available, its EXIF is copied into the new bytes. When that copy
                            // fails, the compressed bytes are sent without it.
                            var imgBytes: ByteArray = compressBitmapToOutputStream(fileValue as Bitmap, (5 * 1024 * 1024)).toByteArray()
                            val metaData = value.getImageMetaData()
                            if (metaData != null) {
                                try {
                                    /**
                                     * Adding metadata losslessly from original image to compressed output stream
                                     */
                                    imgBytes = addMetaDataIntoOutputStream(metaData as JpegImageMetadata, imgBytes)
                                } catch (e : Exception) {
                                    e.printStackTrace()
                                }
                            }
                            stream = ByteArrayInputStream(imgBytes)
                        }

                        outputStream?.flush()
                        outputStream?.close()
                    } catch (ie: IOException) {
                        ie.printStackTrace()
                    }
                }
            }

            // If encoding threw an IOException, stream is still null when it reaches the upload
            // here.
            postFile(form, field, stream, value, linkName)
        }
        
        /**
         * Uploads [stream] as the file of [fieldName] (a "subformField.field" path for a subform
         * field) of the form [formLinkName]; returns the server's answer as text.
         */
        public suspend fun postInputStream(
            stream: InputStream?,
            form: ZCForm,
            params: List<BasicNameValuePair>,
            fieldName: String,
            fileName: String,
            formLinkName: String,
            isAnnotated: Boolean
        ): String {
            // Same URL builder as the five-argument postFile, but formLinkName comes from the
            // caller and isAnnotated is passed through unchanged.
            val urlPair = FormAPI.V2.fileUploadURL(form.appOwner, form.appLinkName, formLinkName, fieldName,
                form.formType, params, form.zcApp, isAnnotated)
            return postFileHttpUrlConnection(fileName, ZCURL.getURLString(urlPair), stream, form.isFeedbackForm,
                form.fileUploaderThreadPoolSize, urlPair.headers)
        }

        /**
         * Posts one multipart/form-data request and returns the response body as a single string
         * with line breaks removed. It closes fileStream and disconnects in every case, so callers
         * must not reuse the stream.
         */
        private suspend fun postFileHttpUrlConnection(
            fileName: String,
            url: String?,
            fileStream: InputStream?,
            isFeedbackForm: Boolean,
            threadPoolCount: Int,
            headers: Map<String, String>?
        ): String {
            val startTime = System.currentTimeMillis()
            var conn: HttpURLConnection? = null
            val twoHyphens = "--" // No I18N
            // The fixed boundary "*****" frames the body as "--*****", the part headers, a blank
            // line, the file bytes, then "--*****--".
            val boundary = "*****" // No I18N
            val lineEnd = "\r\n" // No I18N
            var `is`: InputStream? = fileStream
            var out: DataOutputStream? = null
            try {
                val zohoCreator = ZOHOCreator
                // Any custom socket factory must be installed before the connection is opened, or
                // this connection would not use it.
                zohoCreator.setCustomSocketFactoryIfRequired()
                val connection_url = URL(url!!)
                conn = connection_url.openConnection() as HttpURLConnection
                conn!!.doInput = true
                conn!!.doOutput = true
                conn!!.setUseCaches(false)
                conn!!.requestMethod = "POST" // No I18N
                NetworkUtil.addDefaultHeaders(conn)
                conn!!.setRequestProperty("Connection", "Keep-Alive") // No I18N
                conn!!.setRequestProperty(
                    "ENCTYPE",
                    "multipart/form-data"
                ) // No I18N
                conn!!.setRequestProperty(
                    "Content-Type",
                    "multipart/form-data; boundary=$boundary"
                ) // No I18N
                // Feedback forms are posted without an Authorization header. Every other upload
                // needs a non-null access token.
                if (!isFeedbackForm) {
                    val accessToken = zohoCreator.zcoAuthHelper?.getAccessToken()
                    conn!!.setRequestProperty(
                        "Authorization",
                        "Zoho-oauthtoken " + accessToken!!
                    ) // No I18N
                }
                // Headers from the URL builder are set last, so they replace any same-named header
                // set above.
                if (headers != null) {
                    val iterator: Iterator<Map.Entry<String?, String?>> =
                        headers.entries.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        conn!!.setRequestProperty(entry.key, entry.value)
                    }
                }
                out = DataOutputStream(conn!!.outputStream)
                out.writeBytes(twoHyphens + boundary + lineEnd)

                var arrExtn = ""
                // The extension is taken from the last dot only if that dot is not the first
                // character. A name such as ".env" therefore counts as having no extension.
                if (fileName.lastIndexOf(".") > 0) {
                    arrExtn = fileName.substring(fileName.lastIndexOf("."))
                }

                // Shorten the base name so that the name with its extension stays within 154 characters
                var finalFileName = fileName.substring(
                    0, minOf(fileName.length - arrExtn.length, 154 - arrExtn.length)
                )
                // Example: a 200-character name ending ".jpg" keeps its first 150 characters plus
                // ".jpg", giving 154 in total. Names already within the limit are unchanged.
                finalFileName += arrExtn


                out.write(
                    "Content-Disposition: form-data; name=\"file\";filename=\"$finalFileName\"$lineEnd".toByteArray(
                        Charsets.UTF_8
                    )
                )
                out.writeBytes(lineEnd)
                // Each read is limited to min(available(), 3072) bytes. The loop stops when a read
                // returns 0 or -1, so it relies on available() staying positive until the end of
                // the stream.
                var bytesAvailable = minOf(`is`!!.available(), 3072)
                val buffer = ByteArray(3072)
                var length = `is`!!.read(buffer, 0, bytesAvailable)
                try {
                    while (length > 0) {
                        try {
                            // An OutOfMemoryError while writing is rethrown as IOException, so it
                            // ends up in the generic network-error path below.
                            out.write(buffer, 0, length)
                        } catch (error: OutOfMemoryError) {
                            error.printStackTrace()
                            throw IOException(error)
                        }
                        bytesAvailable = minOf(`is`!!.available(), 3072)
                        length = `is`!!.read(buffer, 0, bytesAvailable)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }

                // send multipart form data necesssary after file data...
                out.writeBytes(lineEnd)
                // The closing boundary must follow the file bytes. Reading responseCode afterwards
                // completes the request.
                out.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)

                // A non-200 reply returns its error body as the result. If there is no error
                // stream, an IOException carrying the HTTP code is thrown.
                val inStream: InputStream? = if (conn!!.responseCode == HttpURLConnection.HTTP_OK) {
                    conn!!.inputStream
                } else {

                    conn!!.errorStream ?: throw IOException("HTTP " + conn!!.responseCode) // No I18N
                }

                out.flush()
                val reader = BufferedReader(
                    InputStreamReader(
                        inStream,
                        Charsets.UTF_8
                    )
                )
                val responseStrBuilder = StringBuilder()
                try {
                    var strLine = reader.readLine()
                    while (strLine != null) {
                        responseStrBuilder.append(strLine)
                        strLine = reader.readLine()
                    }
                } finally {
                    reader.close()
                }
                val serverResponse = responseStrBuilder.toString()
                out.close()
                inStream!!.close()
                return serverResponse
            } catch (e: UnknownHostException) {
                // UnknownHostException and ConnectException are subclasses of IOException. They
                // are caught first so they produce the no-network message instead of the generic
                // network error.
                e.printStackTrace()
                throw ZCException(
                    ZOHOCreator.getResourceString()
                        .getString("no_network_connection_msg"), 1
                )


            } catch (e: ConnectException) {
                e.printStackTrace()
                throw ZCException(
                    ZOHOCreator.getResourceString()
                        .getString("no_network_connection_msg"), 1
                )
            } catch (e: IOException) {
                // Before rethrowing as a network-error ZCException, this logs the message and
                // reports analytics. The report includes elapsed time, an EU-domain check on the
                // URL, whether the app config is for a portal, the annotation flag, the active
                // thread count and the pool size.
                e.printStackTrace()
                val endTime = System.currentTimeMillis()
                val durationString =
                    "Duration :" + (endTime - startTime) + "\nisEUDomain :" + (url != null && url.contains(".zoho.eu/")) + " \nisCustomerPortal :" + (ZOHOCreator.getAppConfig() is PortalAppConfig) + "\nisImageAnnotation :" + isImageAnnotation + "\nactiveThreadCount :" + Thread.activeCount() + "\nfileUploaderThreadPoolCount" + threadPoolCount
                e.message?.let { ZCAPI.writeLogMessage("Post file", it) }
                ZOHOCreator.getMobileInterface()?.addJAnalyticsNonFatelException("Post file exception$durationString", e)
                throw ZCException(ZOHOCreator.getResourceString().getString("network_error"), 1)
            } catch (e: ZCException) {
                e.printStackTrace()
                throw e
            } finally {
                // Each close has its own try, so a failure closing the input stream does not stop
                // the output close or the disconnect.
                try {
                    `is`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    out?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                conn?.disconnect()
            }
        }

        /**
         * First encodes at quality 80. If that exceeds maxFileSize, it starts from quality (max /
         * (size * 2)) * 100, which is always below 50, and lowers it by 10 until the output fits
         * or the quality drops to 0 or below.
         */
        private fun compressBitmapToOutputStream(bitmapImage: Bitmap, maxFileSize: Int): ByteArrayOutputStream {
            var outputStream = ByteArrayOutputStream()
            val initialQuality = 80
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, initialQuality, outputStream)
            if (outputStream.size() > maxFileSize) {
                val minRatio = 2
                // Start from a quality estimated from the size ratio and lower it by 10 until the image fits
                var threshold = ( ( (maxFileSize.toDouble()) / (outputStream.size() * minRatio) ) * 100 ).toInt()
                // Example: an 8 MB first pass against a 5 MB cap gives 5 / 16 * 100 = 31, then
                // tries 21, 11 and 1 as needed. Output over 50 times the cap gives 0, so the
                // quality-80 bytes are returned.
                while (outputStream.size() > maxFileSize && threshold > 0 && threshold<100) {
                    outputStream = ByteArrayOutputStream()
                    bitmapImage.compress(Bitmap.CompressFormat.JPEG, threshold, outputStream)
                    threshold = threshold-10
                }
            }
            return outputStream
        }

        /**
         * Rewrites the EXIF block of the already compressed JPEG bytes without re-encoding the
         * image data. When there is no EXIF or output set, the input bytes are returned unchanged.
         */
        @Throws(IOException::class, ImageReadException::class, ImageWriteException::class)
        private fun addMetaDataIntoOutputStream(metaData: JpegImageMetadata, imgBytes: ByteArray) : ByteArray {
            val exif = metaData?.exif

            if (exif != null) {
                val outputSet = exif.outputSet
                if (outputSet != null) {
                    val imageBytes = ByteArrayOutputStream()
                    ExifRewriter().updateExifMetadataLossless(imgBytes, imageBytes, outputSet)
                    val newImgBytes = imageBytes.toByteArray()
                    return newImgBytes
                }
            }
            return imgBytes
        }

        /**
         * Uploads a field's file on a FileUploaderThread and blocks the calling thread with join
         * until the upload ends. The field's baseForm must be non-null.
         */
        @Throws(InterruptedException::class)
        public suspend fun uploadFileForFieldAction(field: ZCField) {
            val baseForm: ZCForm = field.baseForm!!
            if (baseForm.baseSubFormField != null) {
                val baseSubFormField: ZCField = baseForm.baseSubFormField!!
                // The subform entry position is used minus one as the index. If no entry exists
                // there, nothing is uploaded. Only the first value whose field name matches is
                // uploaded, using the subform field's parent form.
                val subformEntry: ZCRecordForm = baseSubFormField.getSubFormEntry(baseSubFormField.getSubFormEntryPosition() - 1) ?: return
                for (recordValue in subformEntry.values) {
                    if (recordValue.field.fieldName == field.fieldName) {
                        val fileRecordValue: FileRecordValue =
                            recordValue as FileRecordValue
                        val th: Thread = FileUploaderThread.getInstance(
                            fileRecordValue,
                            baseForm.baseSubFormField!!.baseForm!!
                        )
                        th.start()
                        th.join()
                        break
                    }
                }
            } else {
                // Outside a subform, the field's own recordValueNew must be a non-null
                // FileRecordValue.
                val fileRecordValue: FileRecordValue = field.recordValueNew!! as FileRecordValue
                val th: Thread = FileUploaderThread.getInstance(fileRecordValue, baseForm)
                th.start()
                th.join()
            }
        }
    }

    /**
     * Posts this instance's value with the form's view link name.
     */
    private suspend fun upload() {

        var viewLinkName = zcForm.viewLinkName

        postFile(zcForm, field, recordValue, viewLinkName)

        // After posting audio or video loaded from a path, fileValue is cleared so the content is
        // not held in memory. doFileUpload reloads it from filePath next time.
        if ((ZCFieldType.AUDIO == field.getType()) || (ZCFieldType.VIDEO == field.getType())) {

            if (recordValue.filePath.length > 0) {

                recordValue.fileValue=null
            }
        }

    }

}
