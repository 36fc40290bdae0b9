package com.zoho.quartz.core.model

/**
 * All fields are private, so nothing outside the class can read them; they still count in equals
 * and toString.
 */
data class QuartzResult(
	/**
	 * The URL of the Quartz recording.
	 */
	private val feedbackLink: String,
	/**
	 * The unique identifier of the Quartz recording.
	 */
	private val feedbackId: String,
	/**
	 * The domain of the Quartz service.
	 */
	private val quartzDomain: String,
	/**
	 * The message id of the feedback or bug.
	 */
	private val messageId: String
)
