/*
 * Holds a fixed set of Boolean feature flags that can only be created through the nested Builder,
 * because the primary constructor is private. A caller makes a Builder and calls any of its
 * setters, each of which returns the same Builder so the calls can chain. It then calls build(),
 * which copies the current flags into a new ZDPConfiguration whose properties are read-only. Every
 * flag defaults to true except isModuleBasedSearchEnabled, which is false in both the constructor
 * and the Builder. The Builder keeps its state after build(), so it can go on producing further
 * configurations.
 */
package com.zoho.desk.asap.common.utils

/**
 * These parameter defaults only apply when a caller omits an argument. build() passes all eighteen
 * values positionally, so for a built instance the Builder's field values are the ones that take
 * effect.
 */
class ZDPConfiguration private constructor(
    //internal config params
    val isSideMenuEnabled : Boolean = true,
    val isLangChooserEnabled : Boolean = true,
    val isPoweredByFooterEnabled : Boolean= true,
    val isGlobalSearchEnabled : Boolean = true,

    val isKBEnabled : Boolean = true,
    val isCommunityEnabled : Boolean = true,
    val isSubmitTicketEnabled : Boolean = true,
    val isAddTopicEnabled: Boolean = true,
    val isMyTicketsEnabled : Boolean = true,
    val isLiveChatEnabled : Boolean = true,
    val isChatBotEnabled: Boolean = true,

    val isShareEnabled: Boolean = true,
    val isAttachmentDownloadEnabled: Boolean = true,
    val isAttachmentUploadEnabled: Boolean = true,
    val isModuleBasedSearchEnabled: Boolean = false,

    val isAnswerBotEnabled : Boolean = true,
    val isBusinessMessengerEnabled: Boolean = true,
    val isVoiceToSearchEnabled : Boolean = true
) {
    /**
     * Its mutable fields mirror the constructor parameters one to one. isModuleBasedSearchEnabled
     * is declared first here, but build() passes it in fifteenth place, matching the constructor
     * order.
     */
    class Builder {
        /**
         * This is the only flag that starts false. A configuration built with no setter calls has
         * module-based search off and every other feature on.
         */
        private var isModuleBasedSearchEnabled = false
        private var  isSideMenuEnabled = true
        private var  isLangChooserEnabled = true
        private var  isPoweredByFooterEnabled = true
        private var  isGlobalSearchEnabled = true


        private var  isKBEnabled = true
        private var  isCommunityEnabled = true
        private var  isSubmitTicketEnabled = true
        private var  isAddTopicEnabled = true
        private var  isMyTicketsEnabled = true
        private var  isLiveChatEnabled = true
        private var  isChatBotEnabled = true

        private var  isShareEnabled = true
        private var  isAttachmentDownloadEnabled = true
        private var  isAttachmentUploadEnabled = true

        private var isAnswerBotEnabled = true
        private var isBusinessMessengerEnabled = true
        private var  isVoiceToSearchEnabled = true

        /**
         * Each setter uses apply, so it returns this Builder. Calling the same setter twice keeps
         * only the last value, for example isKBEnabled(false).isKBEnabled(true) leaves KB enabled.
         */
        fun isSideMenuEnabled(isEnabled : Boolean) = apply { this.isSideMenuEnabled = isEnabled }
        fun isLangChooserEnabled(isEnabled : Boolean) = apply { this.isLangChooserEnabled = isEnabled }
        fun isPoweredByFooterEnabled(isEnabled : Boolean) = apply { this.isPoweredByFooterEnabled = isEnabled }
        fun isGlobalSearchEnabled(isEnabled : Boolean) = apply { this.isGlobalSearchEnabled = isEnabled }

        fun isKBEnabled(isEnabled : Boolean) = apply { this.isKBEnabled = isEnabled }
        fun isCommunityEnabled(isEnabled : Boolean) = apply { this.isCommunityEnabled = isEnabled }
        fun isSubmitTicketEnabled(isEnabled : Boolean) = apply { this.isSubmitTicketEnabled = isEnabled }
        fun isAddTopicEnabled(isEnabled : Boolean) = apply { this.isAddTopicEnabled = isEnabled }
        fun isMyTicketsEnabled(isEnabled : Boolean) = apply { this.isMyTicketsEnabled = isEnabled }
        fun isLiveChatEnabled(isEnabled : Boolean) = apply { this.isLiveChatEnabled = isEnabled }
        fun isChatBotEnabled(isEnabled: Boolean) = apply { this.isChatBotEnabled = isEnabled }

        fun isShareEnabled(isEnable : Boolean) = apply { this.isShareEnabled = isEnable }
        fun isAttachmentDownloadEnabled(isEnable : Boolean) = apply { this.isAttachmentDownloadEnabled = isEnable }
        fun isAttachmentUploadEnabled(isEnable: Boolean) = apply { this.isAttachmentUploadEnabled = isEnable }

        fun isModuleBasedSearchEnabled(isEnable: Boolean) = apply { this.isModuleBasedSearchEnabled = isEnable }

        fun isAnswerBotEnabled(isEnable: Boolean) = apply { this.isAnswerBotEnabled = isEnable }
        fun isBusinessMessengerEnabled(isEnable: Boolean) = apply { this.isBusinessMessengerEnabled = isEnable }

        fun isVoiceToSearchEnabled(isEnable: Boolean) = apply { this.isVoiceToSearchEnabled = isEnable }


        /**
         * The arguments are positional, so their order must match the constructor's parameter
         * order exactly. Because every parameter is a Boolean, swapping two of them would still
         * compile and silently assign each value to the wrong flag.
         */
        fun build(): ZDPConfiguration {
            return ZDPConfiguration(
                isSideMenuEnabled, isLangChooserEnabled, isPoweredByFooterEnabled,
                isGlobalSearchEnabled, isKBEnabled, isCommunityEnabled, isSubmitTicketEnabled,isAddTopicEnabled,
                isMyTicketsEnabled, isLiveChatEnabled, isChatBotEnabled, isShareEnabled,
                isAttachmentDownloadEnabled,isAttachmentUploadEnabled, isModuleBasedSearchEnabled,
                isAnswerBotEnabled, isBusinessMessengerEnabled, isVoiceToSearchEnabled
            )
        }
    }
}
