package com.zoho.creator.a.sectionlist

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.ui.base.AsyncProperties

/**
 * An error a section screen of the dashboard shows in place of its list.
 */
interface ErrorData

/** An error shown as its message alone. */
class GenericError(val message: String?) : ErrorData

/** A failed request: shown as the exception's reload page, which retries with [asyncProperties]. */
class ZCExceptionError(val exception: ZCException, val asyncProperties: AsyncProperties?) : ErrorData
