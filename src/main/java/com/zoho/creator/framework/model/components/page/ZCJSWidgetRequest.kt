/*
 * Parses a zcprotocol URL into a widget request and can hold a decoded file stream for uploads.
 * getInstance strips the 13-character scheme prefix, splits the rest on a separator token, and
 * assigns the pieces by position: host, request id, operation type, path with optional query,
 * method, Base64 body, and extra params. For the upload operation type, init takes the body text
 * as the file name. setFileData is called afterwards to attach the file content from a data URL.
 */
package com.zoho.creator.framework.model.components.page

import android.util.Base64
import android.util.Base64InputStream
import com.zoho.creator.framework.utils.ReaderInputStream
import java.io.InputStream
import java.io.StringReader

class ZCJSWidgetRequest private constructor(
    val host: String, val path: String, val params: String?
    , val requestBody: String?
    , val method: String, val requestId: String
    , val operationType: String
) {
    var fileInputStream: InputStream? = null
        private set
    var fileName: String = ""
        private set

    /**
     * For upload requests the decoded body text is taken as the file name rather than as a
     * payload.
     */
    init {
        if ("upload" == operationType && requestBody != null) {
            fileName = requestBody
        }
    }

    fun setFileData(fileData : String){
        // The data is a data URL; the Base64 payload starts after the first comma
        val commaIndex = fileData.indexOf(",")
        val stringReader = StringReader(fileData)
        // If there is no comma, indexOf returns -1, so nothing is skipped and the whole string is
        // decoded.
        stringReader.skip(commaIndex + 1.toLong())
        val readerInputStream = ReaderInputStream(stringReader, "UTF-8")
        // Decoding is streamed, so the payload is only decoded as the stream is read.
        val base64InputStream = Base64InputStream(readerInputStream, Base64.NO_WRAP)
        fileInputStream = base64InputStream
    }
    companion object{
        fun getInstance(url: String): ZCJSWidgetRequest? {
            // 13 is the length of the scheme prefix, so a URL with nothing after the prefix yields
            // null.
            if (!url.startsWith("zcprotocol://") || 13 >= url.length) {
                return null
            }
            val dataStr = url.substring(13)
            var host: String = ""
            var path: String = ""
            var params: String? =  null
            var body: String? = null
            var method: String? = "GET"
            var requestId: String? = "-1"
            var operationType: String? = "data"
            val sep = "--ZCSeparator--"
            // Trailing empty pieces are dropped, and any missing positions keep their defaults of
            // GET, -1 and data.
            val data = dataStr.split(sep.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in data.indices) {
                when(i){
                    0->{
                        host = data[i]
                        // An empty host stays empty, and otherwise a slash is appended, e.g.
                        // api.example becomes api.example/.
                        if ((host.isNotEmpty()) && !host.endsWith("/")) {
                            host += "/"
                        }
                    }

                    1->{requestId = data[i]}

                    2->{
                        operationType = data[i]
                    }
                    3->{
                        path = data[i]
                        if (path.startsWith("/")) {
                            path = path.substring(1)
                        }

                        // Example: /a/b?x=1 becomes path a/b with params x=1.
                        if (path.contains('?')) {
                            val types =
                                path.split("?", limit = 2)
                            path = types[0]
                            if (types.size > 1) {
                                params = types[1]

                            }
                        }
                    }
                    4->{
                        method = data[i]
                    }
                    5->{
                        // A body that is not valid Base64 is kept exactly as given.
                        body = getBase64DecodeString(data[i])
                    }
                    6->{

                        // Position 6 is appended to any query taken from the path, e.g. x=1 and
                        // y=2 give x=1&y=2.
                        if (params == null || params.isBlank()) {
                            params = data[i]
                        } else {
                            params += ("&" + data[i])
                        }
                    }

                }


            }
            return ZCJSWidgetRequest(host, path, params, body, method!!, requestId!!, operationType!!)
        }

        /**
         * The decoded bytes are read as UTF-8 text, and the input is returned unchanged if Base64
         * rejects it.
         */
        private fun getBase64DecodeString(value : String) : String{
            return try {
                val decoded = Base64.decode(value, Base64.DEFAULT)
                String(decoded)
            } catch (exception: IllegalArgumentException) {
                value
            }
        }
    }
}
