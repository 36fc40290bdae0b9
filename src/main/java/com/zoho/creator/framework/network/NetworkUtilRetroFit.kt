/*
 * Offers suspend helpers that send POST, PATCH or GET requests through
 * NetworkConnectionManager.postUrl. Each helper passes a lambda that picks the HTTP verb on the
 * Retrofit apiMethod service, using the URL and headers that postUrl prepares.
 */
package com.zoho.creator.framework.network

import com.zoho.creator.framework.network.retrofit.NetworkConnectionManager
import com.zoho.creator.framework.network.retrofit.extensions.apiMethod
import com.zoho.creator.framework.utils.URLPair

internal object NetworkUtilRetroFit {

    suspend fun postUrlUsingPOSTMethod(
        urlPair: URLPair,
        bodyPath: String,
        requestBody: String?
    ): PostURLResponse {
        // The request body is captured by the lambda, so postUrl decides when, and whether, the
        // call is made.
        return NetworkConnectionManager.postUrl(
            urlPair,
            bodyPath,
            { retrofit, preparedUrl, headers -> retrofit.apiMethod().post(preparedUrl, requestBody, headers) })
    }

    suspend fun postUrlUsingPATCHMethod(
        urlPair: URLPair,
        bodyPath: String,
        requestBody: String?
    ): PostURLResponse {
        return NetworkConnectionManager.postUrl(
            urlPair,
            bodyPath,
            { retrofit, preparedUrl, headers -> retrofit.apiMethod().patch(preparedUrl, requestBody, headers) })
    }

    /**
     * The prepared URL is passed where the other helpers pass bodyPath. Inside the lambda,
     * preparedUrl is postUrl's argument, which shadows this parameter. Only the response text is
     * returned.
     */
    suspend fun postUrlUsingGETMethod(urlPair: URLPair, preparedUrl: String): String? {
        val response = NetworkConnectionManager.postUrl(
            urlPair,
            preparedUrl,
            { retrofit, preparedUrl, headers -> retrofit.apiMethod().get(preparedUrl, headers) })
        return response.response
    }


}
