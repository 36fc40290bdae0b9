/*
 * Holds eleven on/off switches for ticket features, and each one is true unless it is turned off.
 * The constructor is private, so instances come only from Builder. A caller sets Builder's mutable
 * flags through chained calls, and build then copies them into a configuration whose flags are all
 * read-only. Nothing checks combinations of flags, so each flag is read on its own.
 */
package com.zoho.desk.asap.asap_tickets.utils

/**
 * Every flag is a read-only val, so a built configuration cannot change, and different settings
 * need another pass through a Builder.
 */
class ZDPTicketConfiguration private constructor (
    val isReplyAllowed : Boolean = true,
    val isCommentAllowed : Boolean = true,
    val isTicketUpdateAllowed : Boolean = true,
    val isCommentEditAllowed : Boolean = true,
    val isCommentDeleteAllowed : Boolean = true,
    val isAddTicketAllowed : Boolean = true,
    val isHappinessThreadAllowed : Boolean = true,
    val isTicketPropertiesAllowed : Boolean = true,
    val isTicketChannelAllowed : Boolean = true,
    val isTicketDetailSearchAllowed : Boolean = true,
    val isTicketFilterAllowed : Boolean = true
) {
    /**
     * Every flag starts as true, so a caller only names the features to turn off. The flags are
     * public vars, so they can also be assigned directly.
     */
    class Builder() {
        var isReplyAllowed: Boolean = true

        var isCommentAllowed: Boolean = true

        var isTicketUpdateAllowed: Boolean = true

        var isCommentEditAllowed: Boolean = true

        var isCommentDeleteAllowed: Boolean = true


        /**
         * Each setter stores its argument and returns this same Builder through apply, so calls
         * chain. For example, Builder().isReplyAllowed(false).isCommentAllowed(false).build()
         * leaves the other nine flags true.
         */
        fun isReplyAllowed(isReplyAllowed: Boolean) = apply{
            this.isReplyAllowed = isReplyAllowed
        }

        fun isCommentAllowed(isCommentAllowed: Boolean) = apply {
            this.isCommentAllowed = isCommentAllowed
        }


        fun isTicketUpdateAllowed(isTicketUpdateAllowed: Boolean) = apply {
            this.isTicketUpdateAllowed = isTicketUpdateAllowed
        }

        fun isCommentEditAllowed(isCommentEditAllowed: Boolean) = apply {
            this.isCommentEditAllowed = isCommentEditAllowed
        }

        fun isCommentDeleteAllowed(isCommentDeleteAllowed: Boolean) = apply {
            this.isCommentDeleteAllowed = isCommentDeleteAllowed
        }

        fun isAddTicketAllowed(isAddTicketAllowed: Boolean) = apply {
            this.isAddTicketAllowed = isAddTicketAllowed
        }

        var isAddTicketAllowed: Boolean = true

        var isHappinessThreadAllowed: Boolean = true

        var isTicketPropertiesAllowed: Boolean = true

        var isTicketChannelAllowed: Boolean = true


        var isTicketDetailSearchAllowed: Boolean = true

        fun isHappinessThreadAllowed(isHappinessThreadAllowed: Boolean) = apply {
            this.isHappinessThreadAllowed = isHappinessThreadAllowed
        }

        fun isTicketPropertiesAllowed(isTicketPropertiesAllowed: Boolean) = apply {
            this.isTicketPropertiesAllowed = isTicketPropertiesAllowed
        }

        fun isTicketChannelAllowed(isTicketChannelAllowed: Boolean) = apply {
            this.isTicketChannelAllowed = isTicketChannelAllowed
        }

        fun isTicketDetailSearchAllowed(isTicketDetailSearchAllowed: Boolean) = apply {
            this.isTicketDetailSearchAllowed = isTicketDetailSearchAllowed
        }


        var isTicketFilterAllowed: Boolean = true

        fun isTicketFilterAllowed(isTicketFilterAllowed: Boolean) = apply {
            this.isTicketFilterAllowed = isTicketFilterAllowed
        }

        /**
         * The arguments are passed by position and all of them are Boolean, so their order must
         * match the constructor exactly. A swap would still compile and would silently exchange
         * two features. Each call makes a new configuration from the Builder's current values.
         */
        fun build() = ZDPTicketConfiguration(
            isReplyAllowed,
            isCommentAllowed,
            isTicketUpdateAllowed,
            isCommentEditAllowed,
            isCommentDeleteAllowed,
            isAddTicketAllowed,
            isHappinessThreadAllowed,
            isTicketPropertiesAllowed,
            isTicketChannelAllowed,
            isTicketDetailSearchAllowed,
            isTicketFilterAllowed

        )
    }

}
