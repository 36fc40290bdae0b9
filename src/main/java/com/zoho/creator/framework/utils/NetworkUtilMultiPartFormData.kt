/*
 * Sends a multipart/form-data POST over HttpURLConnection and returns the response body, status
 * code and headers as a PostURLResponse. postUrlUsingMultiPartFormData opens and configures the
 * connection, adds the OAuth token, streams each part through writeMultiPartDataInOutputStream,
 * writes the closing boundary and reads the body through getResponseFromConnection. Every part
 * uses the fixed boundary "*****" declared in the Content-Type header, so the header and the
 * written delimiters must change together. Host and connect failures become a no-network
 * ZCException; other IO failures are logged and reported to analytics before a network-error
 * ZCException is thrown.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.configuration.app.PortalAppConfig
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.network.PostURLResponse
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Collections

object NetworkUtilMultiPartFormData {

        suspend fun postUrlUsingMultiPartFormData(urlPair: URLPair, multiParts: List<MultiPart>): PostURLResponse {
        val start = System.currentTimeMillis()
        var conn: HttpURLConnection? = null
        var dos: DataOutputStream? = null

        try {
            val url = ZCURL.getEncodedURLString(urlPair)
            ZOHOCreator.setCustomSocketFactoryIfRequired()
            val entryUrl = URL(url)
            conn = entryUrl.openConnection() as HttpURLConnection?
            conn!!.doInput = true
            conn.doOutput = true
            conn.useCaches = false
            conn.requestMethod = "POST"
            ZOHOCreator.interceptHttpConnectionObject(conn)
            NetworkUtil.addDefaultHeaders(conn)
            urlPair.headers?.forEach { (k, v) ->
                conn.addRequestProperty(k, v)
            }
            conn.setRequestProperty("Connection", "keep-alive")
            conn.setRequestProperty("ENCTYPE", "multipart/form-data")
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=*****")

            // If the helper or the token is null, the !! throws NullPointerException, which is not
            // an IOException, so none of the catch blocks handle it; finally still closes the
            // stream and disconnects.
            var accessToken :String = ZOHOCreator.getZCOAuthHelper()?.getAccessToken()!!
            conn.setRequestProperty("Authorization", "Zoho-oauthtoken $accessToken")

            dos = DataOutputStream(conn.outputStream)
            multiParts.forEach { multiPart ->
                writeMultiPartDataInOutputStream(dos, multiPart)
            }
            // The closing delimiter is the boundary followed by "--"; with an empty parts list
            // this is the only body line written.
            val endBytes = "--*****--\r\n".toByteArray()
            dos.write(endBytes)
            dos.flush()
            // Reading responseCode makes HttpURLConnection finish sending the request and wait for
            // the reply, so it must come after the body is flushed.
            val responseCode: Int = conn.responseCode
            val headerFields = conn.headerFields
            val responseString: String = getResponseFromConnection(conn)
            return PostURLResponse(responseString, responseCode, headerFields ?: emptyMap<String?, List<String>>())
        } catch (ex: UnknownHostException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("no_network_connection_msg"), 1)
        } catch (ex: java.net.ConnectException) {
            throw ZCException(ZOHOCreator.getResourceString().getString("no_network_connection_msg"), 1)
        } catch (ex: IOException) {
            val end = System.currentTimeMillis()
            val durationInMs = end - start
            // This matches only URLs containing ".zoho.eu/" with the trailing slash.
            val isEUDomainUrl = urlPair.url.contains(".zoho.eu/")
            val isPortal = ZOHOCreator.appConfig is PortalAppConfig
            val jsonObject = "Duration :" + durationInMs + "\n" +
                            "isEUDomain :" + isEUDomainUrl + " \n" +
                            "isCustomerPortal :" + isPortal +"\n" +
                            "activeThreadCount :" + Thread.activeCount()
            val msg = ex.message
            if (msg != null) {
                ZCAPI.writeLogMessage("Post file", msg)
            }
            val jAnalyticsException = "Upload file exception$jsonObject"
            ZOHOCreator.getMobileInterface()?.addJAnalyticsNonFatelException(jAnalyticsException, ex)
            throw ZCException(ZOHOCreator.getResourceString().getString("network_error"), 1)
        } finally {
            // A failure while closing is ignored so it cannot replace the value being returned or
            // the exception already thrown.
            try {
                dos?.let { safeDos ->
                    safeDos.close()
                }
            } catch (ex: IOException) {
            }
            conn?.apply {
                disconnect()
            }
        }
    }

    private fun writeMultiPartDataInOutputStream(dos: DataOutputStream, multiPart: MultiPart) {
        when (multiPart) {
            is TextMultiPart -> writeMultiPartTextDataInOutputStream(dos, multiPart)
            else -> {
                // IllegalArgumentException is not an IOException, so it passes through the catch
                // blocks to the caller.
                throw IllegalArgumentException("Invalid MultiPart type")
            }
        }
    }

    /**
     * For key "name" and value "Bob" this writes "--*****\r\nContent-Disposition: form-data;
     * name=\"name\"\r\n\r\nBob\r\n". The key goes through writeBytes, which keeps only the low
     * byte of each char, while the value is encoded as UTF-8 bytes.
     */
    private fun writeMultiPartTextDataInOutputStream(dos: DataOutputStream, multiPart: TextMultiPart) {
        dos.writeBytes("--*****\r\n")
        dos.writeBytes("Content-Disposition: form-data; name=\"${multiPart.key}\"\r\n")
        dos.writeBytes("\r\n")
        dos.write(multiPart.value.toByteArray())
        dos.writeBytes("\r\n")
    }

    private fun getResponseFromConnection(conn: HttpURLConnection): String {
        val stringBuilder = StringBuilder()
        var reader: BufferedReader? = null
        try {
            val entity = NetworkUtil.getEntityFromConnection(conn)
            reader = BufferedReader(InputStreamReader(entity.content))
            // forEachLine strips line terminators, so a body of "a\nb" is returned as "ab".
            reader.forEachLine { line ->
                stringBuilder.append(line)
            }
        } finally {
            try {
                reader?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return stringBuilder.toString()
    }

    sealed interface MultiPart
    class TextMultiPart(val key: String, val value: String) : MultiPart

}
