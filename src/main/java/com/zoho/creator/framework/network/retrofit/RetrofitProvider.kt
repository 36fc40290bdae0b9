/*
 * Builds one shared Retrofit instance that returns response bodies as plain scalars. It uses an
 * OkHttp client with five-minute connect, write and read timeouts and the caller's TLS socket
 * factory. When the build configuration allows bypassing SSL errors with consent, the client also
 * gets a custom host-name verifier that wraps OkHttp's default one. The first call fixes this
 * setup, and later calls return the cached instance and ignore their argument.
 */
package com.zoho.creator.framework.network.retrofit

import com.zoho.creator.framework.network.CustomSocketFactory
import com.zoho.creator.framework.network.ssl.CustomHostNameVerifier
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator
import java.util.concurrent.TimeUnit
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.internal.tls.OkHostnameVerifier
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitProvider{
    private var retrofit: Retrofit?=null
    private val defaultCustomHostNameVerifierForOkHttpClient by lazy { CustomHostNameVerifier(OkHostnameVerifier) }
    @Synchronized
    fun getRetrofit(sslSocketFactory: CustomSocketFactory): Retrofit {
        retrofit?.let { oldRetrofit->
            return oldRetrofit
        }
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
        // The factory's trust manager must be an X509TrustManager, or this cast throws
        // ClassCastException.
        builder.sslSocketFactory(sslSocketFactory,sslSocketFactory.getTrustManager() as X509TrustManager)
        if(ZOHOCreator.buildConfiguration.bypassSSLErrorWithConsent){
            builder.hostnameVerifier(defaultCustomHostNameVerifierForOkHttpClient)
        }
        val okHttpClient = builder.build()
        val newBrand = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(okHttpClient)
            .baseUrl(ZCURLNew.getCreatorServerURL())
            .build()
        retrofit = newBrand
        return newBrand
    }

}
