package com.zoho.creator.ui.base

/**
 * What OpenUrlUtil did with the urls of an action: nothing to open, all taken by an embedded
 * iframe/page of the screen, or scheduled to open.
 */
class OpenUrlActionResult(val status: Status) {

    enum class Status {
        NOT_FOUND,
        URLS_EXECUTED_IN_IFRAME,
        SCHEDULED
    }
}
