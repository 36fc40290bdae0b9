/*
 * Exception carrying an ErrorCode; the private logMessage never becomes its message.
 */
package com.zoho.quartz.core.exception

class QuartzException(
	val errorCode: ErrorCode,
	private val logMessage: String? = null
) : Exception()
