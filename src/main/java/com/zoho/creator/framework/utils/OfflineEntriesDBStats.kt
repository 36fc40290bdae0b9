package com.zoho.creator.framework.utils

/** Counts of the entries saved offline, sent with an offline entry so the server can log the device's state. */
class OfflineEntriesDBStats(
    val totalEntriesCount: Int,
    val totalFailedEntriesCount: Int,
    val totalCurrentFormEntries: Int,
    val currentFormPendingEntriesCount: Int,
    val currentFormFailedEntriesCount: Int
)
