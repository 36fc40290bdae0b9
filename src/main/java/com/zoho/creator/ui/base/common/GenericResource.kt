/*
 * Pairs a request's status with its data or its error.
 */
package com.zoho.creator.ui.base.common

import com.zoho.creator.framework.exception.ZCException

class GenericResource<out T>(
    val status: ResourceStatus, val data: T?, val error: ZCException?
) {
    companion object
}
