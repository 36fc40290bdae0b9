/*
 * Holds the library's process-wide state. init stores the context, client and helper, and each
 * service is built lazily from them on first access, so init must run first. Network calls go
 * through apiService, which builds retrofit, which builds okHttpClient. The interceptor inside
 * okHttpClient pulls in the repository, session manager and metrics collector.
 */
package com.zoho.quartz.core.di

import android.content.Context

import com.zoho.quartz.R
import com.zoho.quartz.core.ClientDataRepository
import com.zoho.quartz.core.DeviceMetricsCollector
import com.zoho.quartz.core.SessionManager
import com.zoho.quartz.core.interfaces.QuartzClientHelper
import com.zoho.quartz.core.interfaces.RecordingListener
import com.zoho.quartz.core.model.QuartzClient
import com.zoho.quartz.core.model.QuartzSettings
import com.zoho.quartz.core.network.QuartzApiService
import com.zoho.quartz.core.network.QuartzRequestInterceptor
import com.zoho.quartz.ui.helper.DefaultRecordingListener

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

internal object QuartzCore {

    /**
     * Set only by init; isInitialized checks this field, so it also serves as the init flag.
     */
    private lateinit var applicationContext: Context
    private lateinit var clientHelper: QuartzClientHelper
    private lateinit var client: QuartzClient
    private var customRecordingListener: RecordingListener? = null

    /**
     * Reading this before init makes assertInit throw IllegalStateException; the lazy stays unset,
     * so a read after init still succeeds.
     */
    val clientDataRepository: ClientDataRepository by lazy {
        assertInit()
        ClientDataRepositoryImpl(
            client,
            clientHelper
        )
    }

    val sessionManager: SessionManager by lazy {
        assertInit()
        SessionManagerImpl(applicationContext, clientHelper)
    }

    val deviceMetricsCollector: DeviceMetricsCollector by lazy {
        assertInit()
        DeviceMetricsCollectorImpl(applicationContext)
    }

    /**
     * It has no assertInit of its own, but building it reaches applicationContext through
     * retrofit, so it cannot be built before init.
     */
    val apiService: QuartzApiService by lazy {
        retrofit.create(QuartzApiService::class.java)
    }

    val quartzClientHelper: QuartzClientHelper
        get() {
            assertInit()
            return clientHelper
        }

    val settings: QuartzSettings
        get() {
            assertInit()
            return quartzSettings
        }

    private var quartzSettings: QuartzSettings = QuartzSettings(
        shouldRecordConsoleLogs = true,
        helpDocumentUrl = "https://help.vendor.example/articles/screen-recording-guide"
    )

    /**
     * Lazy so that building the client, and with it the interceptor dependencies, waits until
     * first network use after init. The server's address is the app's setting quartz_server_url.
     */
    internal val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(applicationContext.getString(R.string.quartz_server_url))
            .addConverterFactory(ScalarsConverterFactory.create())  // Plain text
            .client(okHttpClient)
            .build()
    }

    /**
     * All three timeouts are five minutes; building this client also creates the three services
     * its interceptor takes.
     */
    internal val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .readTimeout(5, TimeUnit.MINUTES)
            .addInterceptor(
                QuartzRequestInterceptor(
                    clientDataRepository,
                    sessionManager,
                    deviceMetricsCollector,
                )
            )
            .build()
    }

    private val defaultRecordingListener by lazy {
        DefaultRecordingListener(applicationContext)
    }

    /**
     * Overwrites all three fields on every call; lazy services already built keep the objects they
     * were made from, which is why Quartz.init skips repeat calls.
     */
    fun init(
        applicationContext: Context,
        client: QuartzClient,
        clientHelper: QuartzClientHelper
    ) {
        this.applicationContext = applicationContext
        this.clientHelper = clientHelper
        this.client = client
    }

    /**
     * Returns customRecordingListener when set, otherwise the lazily built default listener.
     */
    val recordingListener: RecordingListener
        get() {
            return customRecordingListener ?: defaultRecordingListener
        }

    fun isInitialized(): Boolean {
        return QuartzCore::applicationContext.isInitialized
    }

    fun assertInit() {
        if (!isInitialized())
            throw IllegalStateException("Quartz is not initialized yet. Invoke Quartz.init(..)")
    }

}
