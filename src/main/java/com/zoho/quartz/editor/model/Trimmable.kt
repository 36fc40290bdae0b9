package com.zoho.quartz.editor.model

/**
 * An interface that provides access to the start and end times of a media item
 * allowing the media to be trimmed or adjusted within a specific time range.
 */
interface Trimmable {
    /**
     * Start and end positions of the item, in milliseconds.
     */
    val positionDataMs: TrimmableTimeFrame
}
