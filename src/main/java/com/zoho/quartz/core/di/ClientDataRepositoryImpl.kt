/*
 * Backs ClientDataRepository with the client and helper given at construction; each call returns
 * that client or reads the helper's current userInfo, which may be null.
 */
package com.zoho.quartz.core.di

import com.zoho.quartz.core.ClientDataRepository
import com.zoho.quartz.core.interfaces.QuartzClientHelper
import com.zoho.quartz.core.model.QuartzClient
import com.zoho.quartz.core.model.UserInfo

internal class ClientDataRepositoryImpl(
    private val client: QuartzClient,
    private val clientHelper: QuartzClientHelper
) : ClientDataRepository {
    override fun getQuartzClient(): QuartzClient {
        return client
    }

    override fun getUserInfo(): UserInfo? {
        return clientHelper.userInfo
    }
}
