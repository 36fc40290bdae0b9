/*
 * Holds an immutable set of home-screen switches and optional branding values, built through
 * `Builder`. The constructor is private, so outside code gets an instance only from
 * `Builder.build()`. Each Boolean starts as true and the three nullable values start as null, both
 * in the constructor defaults and in the builder fields.
 */
package com.zoho.desk.asap

/**
 * Configuration of the home screen; created through [Builder].
 */
class ZDPHomeConfiguration private constructor(
    val isKBEnabled : Boolean = true,
    val isCommunityEnabled : Boolean = true,
    val isSubmitTicketEnabled : Boolean = true,
    val isAddTopicEnabled : Boolean = true,
    val isMyTicketsEnabled : Boolean = true,
    val isLiveChatEnabled : Boolean = true,
    val isChatBotEnabled : Boolean = true,
    val isAnswerBotEnabled : Boolean = true,
    val isBMEnabled : Boolean = true,
    val brandIcon : Int? = null,
    val introMessage : String? = null,
    val greetMessage : String? = null,
    val isBrandLogoClickEnabled : Boolean = true,
    val isHeaderLogoEnabled : Boolean = true
) {
    /**
     * Each setter writes one field and returns the same builder, so calls can be chained before
     * `build()`. Because every property of the built object is a `val`, later setter calls do not
     * change configurations built earlier.
     */
    class Builder {

        private var isKBEnabled : Boolean = true
        private var isCommunityEnabled : Boolean = true
        private var isSubmitTicketEnabled : Boolean = true
        private var isAddTopicEnabled : Boolean = true
        private var isMyTicketsEnabled : Boolean = true
        private var isLiveChatEnabled : Boolean = true
        private var isChatBotEnabled : Boolean = true
        private var isAnswerBotEnabled : Boolean = true
        private var isBMEnabled : Boolean = true
        /**
         * This value stays null unless `setBrandIcon` is called; the same holds for `introMessage`
         * and `greetMessage` with their setters.
         */
        private var brandIcon : Int? = null
        private var introMessage : String? = null
        private var greetMessage : String? = null
        private var isBrandLogoClickEnabled : Boolean = true
        private var isHeaderLogoEnabled : Boolean = true

        fun build() : ZDPHomeConfiguration {
            // The arguments are passed by position. Swapping two Booleans would still compile but
            // would assign the wrong flags, so this order must match the constructor's parameter
            // list.
            return ZDPHomeConfiguration(isKBEnabled,isCommunityEnabled,isSubmitTicketEnabled,
                isAddTopicEnabled,isMyTicketsEnabled,isLiveChatEnabled,isChatBotEnabled,isAnswerBotEnabled,
                isBMEnabled,brandIcon,introMessage,greetMessage,isBrandLogoClickEnabled, isHeaderLogoEnabled)
        }

        fun isKBEnabled(isEnabled : Boolean) : Builder {
            this.isKBEnabled = isEnabled
            return this
        }

        fun isCommunityEnabled(isEnabled : Boolean) : Builder {
            this.isCommunityEnabled = isEnabled
            return this
        }

        fun isSubmitTicketEnabled(isEnabled : Boolean) : Builder {
            this.isSubmitTicketEnabled = isEnabled
            return this
        }

        fun isAddTopicEnabled(isEnabled : Boolean) : Builder {
            this.isAddTopicEnabled = isEnabled
            return this
        }

        fun isMyTicketsEnabled(isEnabled : Boolean) : Builder {
            this.isMyTicketsEnabled = isEnabled
            return this
        }

        fun isLiveChatEnabled(isEnabled : Boolean) : Builder {
            this.isLiveChatEnabled = isEnabled
            return this
        }

        fun isChatBotEnabled(isEnabled : Boolean) : Builder {
            this.isChatBotEnabled = isEnabled
            return this
        }

        fun isAnswerBotEnabled(isEnabled : Boolean) : Builder {
            this.isAnswerBotEnabled = isEnabled
            return this
        }

        fun isBMEnabled(isEnabled : Boolean) : Builder {
            this.isBMEnabled = isEnabled
            return this
        }

        /**
         * This setter and the two message setters take only non-null values, so once a value is
         * set, this builder cannot put it back to null.
         */
        fun setBrandIcon(brandIconResId : Int) : Builder {
            this.brandIcon = brandIconResId
            return this
        }

        fun setIntroMessage(introMessage: String) : Builder {
            this.introMessage = introMessage
            return this
        }

        fun setGreetMessage(greetMessage: String) : Builder {
            this.greetMessage = greetMessage
            return this
        }

        fun isBrandLogoClickEnabled(isEnabled : Boolean) : Builder {
            this.isBrandLogoClickEnabled = isEnabled
            return this
        }

        fun isHeaderLogoEnabled(isEnabled : Boolean) : Builder {
            this.isHeaderLogoEnabled = isEnabled
            return this
        }
    }
}
