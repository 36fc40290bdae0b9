/*
 * Assembles a Retrofit instance that returns scalar bodies and is rooted at the creator server
 * URL, running over an OkHttp client configured by the nested Builder. The Builder starts with the
 * default network headers and accepts extra headers and an optional custom socket factory. On
 * build it wires in a header interceptor, an optional hostname verifier, the SSL settings and
 * five-minute timeouts, then wraps the finished client. The outer class only holds that client and
 * creates Retrofit lazily, and build forces that creation at once.
 */
package com.zoho.creator.framework.network.retrofit

import com.zoho.creator.framework.network.CustomSocketFactory
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.network.ssl.CustomHostNameVerifier
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator

import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitConnection private constructor (private val interceptorOkHttpClient:OkHttpClient){

    /**
     * ZCURLNew.creatorServerURL is read when the lazy value is first evaluated, which happens
     * inside build, so the URL in effect at build time is the one used.
     */
    private val retrofitLazy = lazy {
        Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create())
            .client(interceptorOkHttpClient)
            .baseUrl(ZCURLNew.creatorServerURL)
            .build()
    }

    private val retrofit : Retrofit
        get() = retrofitLazy.value

    class Builder {
        private val headers = HashMap<String, String>()

        private val interceptorOkHttpClientBuilder : OkHttpClient.Builder

        private var sslSocketFactory : CustomSocketFactory? = null
        private var trustManager : X509TrustManager? =null
        private var hostnameVerifier : HostnameVerifier? = null

        init {
            interceptorOkHttpClientBuilder = OkHttpClient.Builder()
            addDefaultHeader(headers)
        }

        fun build(): Retrofit {

            // The interceptor keeps a reference to this same map, so headers added through
            // addHeader after build still reach later requests made by the built client.
            if(headers.size > 0){
                interceptorOkHttpClientBuilder.addInterceptor(HeaderInterceptor(headers))
            }

            hostnameVerifier?.let {
                interceptorOkHttpClientBuilder.hostnameVerifier(it)
            }

            // SSL settings apply only when both parts are present; setSSLSocketFactory always sets
            // the two together.
            if(sslSocketFactory != null && trustManager != null){
                interceptorOkHttpClientBuilder.sslSocketFactory(sslSocketFactory!!,trustManager!!)
            }

            // Connect, write and read timeouts are each set to five minutes on this client.
            interceptorOkHttpClientBuilder.connectTimeout(5, TimeUnit.MINUTES)
            interceptorOkHttpClientBuilder.writeTimeout(5, TimeUnit.MINUTES)
            interceptorOkHttpClientBuilder.readTimeout(5, TimeUnit.MINUTES)

            val interceptorOkHttpClient = interceptorOkHttpClientBuilder.build()

            return RetrofitConnection(interceptorOkHttpClient).retrofit
        }

        fun addHeader(key: String, value: String) {
            headers[key] = value
        }

        fun setSSLSocketFactory(sslSocketFactory: CustomSocketFactory) {
            this.sslSocketFactory = sslSocketFactory

            // The cast throws ClassCastException when the factory's trust manager is not an
            // X509TrustManager, leaving the factory set but the trust manager unchanged.
            this.trustManager = sslSocketFactory.trustManager as X509TrustManager

            // Hostname checks go through the custom verifier only when the build allows bypassing SSL errors with user consent
            if(ZOHOCreator.buildConfiguration.bypassSSLErrorWithConsent){
                this.hostnameVerifier = defaultCustomHostNameVerifierForOkHttpClient
            }
        }

        /**
         * Fills the passed map in place; init ignores the returned reference.
         */
        private fun addDefaultHeader(headers : HashMap<String,String>): HashMap<String, String> {
            headers.putAll(NetworkUtil.getDefaultHeaders())
            return headers
        }

    }

    companion object {
        /**
         * A single verifier, created on first use, is shared by every Builder and wraps OkHttp's
         * standard hostname verifier.
         */
        private val defaultCustomHostNameVerifierForOkHttpClientLazy =
            lazy { CustomHostNameVerifier(OkHostnameVerifier) }

        private val defaultCustomHostNameVerifierForOkHttpClient : CustomHostNameVerifier
            get() = defaultCustomHostNameVerifierForOkHttpClientLazy.value
    }

}
