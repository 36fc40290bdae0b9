/*
 * Sends one request through a caller-supplied suspend function and turns the reply into a
 * PostURLResponse or a ZCException. postUrl encodes the URL, gets a Retrofit instance tied to a
 * CustomSocketFactory for that URL's host, and builds the headers, then hands all three to the
 * lambda, which picks the HTTP method. The headers merge the request's own headers, the shared
 * defaults and, for a signed-in user, an OAuth Authorization header. Status 500, 502 and error
 * bodies found by the common parser are raised before any result is returned.
 */
package com.zoho.creator.framework.network.retrofit

import android.net.Uri

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.network.CustomSocketFactory
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.network.PostURLResponse
import com.zoho.creator.framework.network.ssl.ZCCertificateException
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCAPI
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLException

import retrofit2.Response
import retrofit2.Retrofit

object NetworkConnectionManager {

    /**
     * The result carries the response body, or the error body, and the HTTP code. Known network
     * failures become a ZCException with a resource message and a code: 13 for an interrupted or
     * timed-out call, 1 for no connection or another network error, 15 for certificate failures,
     * and 2 for other runtime errors. A coroutine cancellation is passed on unchanged.
     */
    suspend fun postUrl(urlPair : URLPair, msgToPost : String?, getPostCallMethod :suspend (Retrofit, String, HashMap<String,String>) -> Response<String>): PostURLResponse{
        var responseString = ""
        // Stays -1 until a response arrives, so a timeout before that reports "Status Code:-1" in
        // its detail text.
        var statusCode = -1
        try {
            var urlString = ZCURL.getEncodedURLString(urlPair)
            var retrofit = retroFitConnection(urlString)
            var headersMap = getCompleteHeadersForRetrofitConnection(urlPair)
            var response = getPostCallMethod(retrofit,urlString,headersMap)
            // A null body becomes an empty string, so later checks never see null.
            responseString = response.body() as String? ?: ""
            statusCode = response.code()

            // For a non-2xx reply the error body, when present, replaces the body text that the
            // parser and the caller receive.
            if(response.isSuccessful.not()){
                var responseBody = response.errorBody()
                if(responseBody != null){
                    responseString = responseBody.string()
                }
            }

            // These two codes throw with the HTTP status itself as the exception code, not one of
            // the fixed codes listed above.
            if(statusCode == 500){
                throw ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"),statusCode)
            }

            if(statusCode == 502){
                throw ZCException(ZOHOCreator.getResourceString().getString("service_down_msg"),statusCode)
            }

            // Only an empty 204 reply tagged "CRM V2 Lookup" is turned into an empty JSON object
            // before parsing.
            if(statusCode == 204 && msgToPost != null && msgToPost == "CRM V2 Lookup" && responseString.length == 0){
                responseString = "{}"
            }
            // Every other reply goes through the shared error parser, which may throw; "Js widget
            // request api" replies skip it and are returned as they are.
            if(msgToPost != "Js widget request api"){
                JSONParserKt.parseCommonAPIErrorResponseAndThrowException(responseString)
            }
            return PostURLResponse(responseString, statusCode, null)
        }
        catch(timeOutException: InterruptedIOException){//SocketTimeoutException
            timeOutException.printStackTrace()
            var zerr = ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured")
                ,13,ZOHOCreator.getURLStringForException(urlPair.url, urlPair.nvPair)
                + "\n Exception Class:"+timeOutException.javaClass +"  Occured time responseObtainedTime \n Status Code:"+statusCode )
            throw zerr
        } catch(unknownHostException: UnknownHostException){
            unknownHostException.printStackTrace()
            throw ZCException(ZOHOCreator.getResourceString().getString("no_network_connection_msg"),1)
        } catch(connectException: ConnectException){
            connectException.printStackTrace()
            throw ZCException(ZOHOCreator.getResourceString().getString("no_network_connection_msg"),1)
        } catch(certificateException: ZCCertificateException){
            var zerr = ZCException(ZOHOCreator.getResourceString().getString("network_error"),15)
            zerr.initCause(certificateException)
            throw zerr
        } catch(sslException: SSLException){
            sslException.printStackTrace()
            var cause = sslException.cause
            if(cause is ZCCertificateException){
                var zerr = ZCException(ZOHOCreator.getResourceString().getString("network_error"),15)
                zerr.initCause(sslException)
                throw zerr
            } else if(cause is CertificateException){
                throw ZCException(ZOHOCreator.getResourceString().getString("network_error"),15)
            } else {
                throw ZCException(ZOHOCreator.getResourceString().getString("network_error"),1)
            }

        }
        catch(exception: IOException){
            exception.printStackTrace()
            // Only URLs containing ".zoho.eu/" are also written to the log and reported as
            // non-fatal analytics events.
            if(urlPair.url.contains(".zoho.eu/")) {
                ZCAPI.writeLogMessage("PostURL Get method", exception.message ?: "")
                ZOHOCreator.addJAnalyticsNonFatelException("Post URL Get method",exception)
            }
            throw ZCException(ZOHOCreator.getResourceString().getString("network_error"),1)
        } catch (cancellationException: CancellationException){
            throw cancellationException
        } catch (exception :RuntimeException){
            exception.printStackTrace()
            var zerr = ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured")
                ,2,ZOHOCreator.getURLStringForException(urlPair.url, urlPair.nvPair)
                + "\n Exception Class:"+exception.javaClass+"  Occured time responseObtainedTime" )
            throw zerr
        }
    }

    private fun retroFitConnection(urlString : String): Retrofit{
        // The parsed host is passed to the socket factory, so each connection's TLS setup is bound
        // to the host being called.
        var host = Uri.parse(urlString).host
        var customSSLocket = CustomSocketFactory(host)
        return RetrofitProvider.getRetrofit(customSSLocket)
    }

    /**
     * Insertion order sets precedence: request headers go in first, defaults then overwrite any
     * shared keys, and the Authorization header is written last.
     */
    private suspend fun getCompleteHeadersForRetrofitConnection(urlPair : URLPair): HashMap<String, String>{
        var completeHeadersMap = HashMap<String,String>()
        // The labelled run lets return@first skip the token step while still reaching the final
        // return.
        run first@ {
            var headers = urlPair.headers
            if(headers != null){
                for((key,value) in headers){
                    completeHeadersMap.put(key, value)
                }
            }
            completeHeadersMap.putAll(NetworkUtil.defaultHeaders)
            // The access token is only added for a signed-in user
            if(!ZOHOCreator.getZCOAuthHelper()!!.isUserSignedIn()){
                return@first
            }
            var token = ZOHOCreator.getZCOAuthHelper()!!.getAccessToken()
            // With a null token the request is sent without an Authorization header.
            if(token != null){
                var headerString = "Zoho-oauthtoken $token"
                completeHeadersMap.put("Authorization",headerString)
            }
        }
        return completeHeadersMap
    }
}
