package com.zoho.desk.platform.binder.core.action

/**
 * Z p return type
 */
enum class ZPReturnType {
    /**
     * Entries map to editor submit actions; reordering changes ordinal values.
     */
    Done,
    Search,
    Go,
    Send,
    Next,
    Previous
}
