/*
 * Lists three ticket states: open, closed and onhold.
 */
package com.zoho.desk.asap.asap_tickets.utils

enum class ZDTicketStatus {
    open, closed, onhold
}
