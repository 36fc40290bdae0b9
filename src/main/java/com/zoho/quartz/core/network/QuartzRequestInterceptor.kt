/*
 * Rewrites each outgoing request so that its host is the session's host, and adds a User-Agent
 * naming the SDK, OS, device and client link names. The device info and user agent are built on
 * first use and then kept for the interceptor's lifetime, while the client is fetched from the
 * repository on every access.
 */
package com.zoho.quartz.core.network

import com.zoho.quartz.core.ClientDataRepository
import com.zoho.quartz.core.DeviceMetricsCollector
import com.zoho.quartz.core.SessionManager
import com.zoho.quartz.core.model.DeviceInfo
import com.zoho.quartz.core.model.QuartzClient

import okhttp3.Interceptor
import okhttp3.Response

internal class QuartzRequestInterceptor(
    private val clientDataRepository: ClientDataRepository,
    private val sessionManager: SessionManager,
    private val deviceMetricsCollector: DeviceMetricsCollector
) : Interceptor {

    private val deviceInfo: DeviceInfo by lazy { deviceMetricsCollector.getDeviceInfo() }

    /**
     * For example, workspace "ws" and department "dept" give the suffix "ws(dept)"; because the
     * value is lazy, a later change of client does not change the header.
     */
    private val userAgent: String by lazy {
        "${client.workspaceLinkName}(${client.departmentLinkName})".let {
            "Quartz/1.0.0-beta07 (Android ${deviceInfo.osVersion}; ${deviceInfo.deviceName} ${deviceInfo.deviceType.label})/$it"
        }
    }

    private val client: QuartzClient
        get() = clientDataRepository.getQuartzClient()

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val hostUrl = sessionManager.hostUrl

        //Point the request at the session's host.
        val modifiedUrl = originalRequest.url.newBuilder()
            .host(hostUrl.host)
            .build()

        //Create modified request
        val modifiedRequest = originalRequest.newBuilder()
            .addHeader("User-Agent", userAgent).url(modifiedUrl)
            .build()

        return chain.proceed(modifiedRequest)
    }
}
