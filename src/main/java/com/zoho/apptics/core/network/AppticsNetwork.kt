/*
 * Sends an AppticsRequest, optionally with auth, and returns its response.
 */
package com.zoho.apptics.core.network

interface AppticsNetwork {

    suspend fun callWith(withAuth: Boolean = false, request: AppticsRequest): AppticsResponse
}
