/*
 * An OkHttp interceptor that copies every entry of the header map onto each outgoing request
 * before passing it down the chain.
 */
package com.zoho.creator.framework.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val headers: HashMap<String, String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()

        for (header in headers.keys) {
            // addHeader appends rather than replaces, so a name already on the request ends up
            // carrying two values.
            requestBuilder.addHeader(header, headers[header]!!)
        }

        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
