/*
 * Holds string keys and values as constants in a companion object, so they are read as
 * ZDPCommonConstants.NAME without creating an instance. They fall into groups: entry-point names,
 * numeric-string module IDs, view and resource names, attachment pick actions and bundle keys. Any
 * code that writes a value under one of these strings must read it back with the same constant, so
 * changing a string changes what existing readers find.
 */
package com.zoho.desk.asap.common.utils

class ZDPCommonConstants {

    companion object {

        //Entry points
        const val ZBM = "zbm"
        const val HOME = "home"
        const val KB = "Solutions"
        const val GC = "gc"
        const val COMMUNITY ="Community"
        const val COMMUNITY_SEARCH_CATEGORY_ID ="communitySearchCategoryId"
        const val TICKETS ="tickets"
        const val TICKET_DETAILS ="ticketDetails"
        const val ADD_TICKET ="submitTicket"
        const val LIVE_CHAT ="liveChat"
        const val ANSWER_BOT ="answerBot"
        const val ADD_TOPIC ="addTopic"

        /**
         * These IDs are plain vals, not const. From Java they are therefore reached through the
         * Companion getter rather than as static fields, and they cannot be used as annotation
         * arguments. They run in sequence from "101" to "109".
         */
        val ALL_ID ="101"
        val KB_ID ="102"
        val COMMUNITY_ID = "103"
        val TICKETS_ID = "104"
        val SUBMIT_TICKET_ID = "105"
        val ADD_TOPIC_ID = "106"
        val ATTACHMENTS_ID = "107"
        val LIVE_CHAT_ID = "108"
        val GC_ID = "109"

        //View ID's
        const val ZDP_VIEW_ID_TEXT_TO_SPEECH_CONTAINER = "zpTextToSpeechContainer"
        const val ZDP_VIEW_ID_IN_ARTICLE_SEARCH_CONTAINER = "zpInArticleSearchContainer"

        //Resource Names
        const val ZDP_TTS_LISTEN_LABEL = "zpTtsListenLabel"
        const val ZDP_TTS_SPEECH_RATE_LABEL = "zpTtsSpeechRateLabel"
        const val ZDP_TTS_CANCEL_ICON = "zpTtsCancelIcon"
        const val ZDP_TTS_RESET_ICON = "zpTtsResetIcon"
        const val ZDP_TTS_LISTEN_ICON = "zpTtsListenIcon"
        const val ZDP_TTS_PLAY_ICON = "zpTtsPlayIcon"
        const val ZDP_TTS_PLAY_ICON_BACKGROUND = "zpTtsPlayIconBackground"

        const val ZDP_UP_ITEM_ICON = "zpUpItemIcon"
        const val ZDP_DOWN_ITEM_ICON = "zpDownItemIcon"
        const val ZDP_CLOSE_ITEM_ICON = "zpCloseItemIcon"
        const val ZDP_PLAY_BUTTON_HOLDER = "zpPlayButtonHolder"
        const val ZDP_LISTEN_BUTTON_HOLDER = "zpListenButtonHolder"

        const val ZDP_IN_ARTICLE_SEARCH_INPUT = "zpInArticleSearchInput"
        const val ZDP_IN_ARTICLE_WORD_COUNT = "zpInArticleWordCount"
        const val ZDP_SCROLL_VIEW = "scrollViewHolder"

        //ActionItems
        const val ACTION_PHOTO_PICK = "Photo"
        const val ACTION_CAMERA_PICK = "Camera"
        const val ACTION_FILES_PICK = "Files"

        //Bundle Values
        val BUNDLE_KEY_SELECTED_ID = "selectedId"
        val BUNDLE_KEY_SELECTED_VAL = "selectedVal"
        val BUNDLE_KEY_IS_GLOBAL_SEARCH = "isGlobalSearch"
        const val BUNDLE_KEY_MODULE_TITLE = "moduleTitle"
        const val BUNDLE_KEY_IS_RETRY = "isRetry"
        const val BUNDLE_KEY_DEPT_ID = "deptId"
        const val BUNDLE_KEY_TICKET_STATUS = "ticketStatus"
        const val BUNDLE_KEY_ERROR_DATA = "errorData"
        const val BUNDLE_KEY_IS_HIDE_SIDE_MENU = "isHideSideMenu"
        const val BUNDLE_KEY_FIELD_TYPE = "fieldType"
        const val BUNDLE_KEY_ALERT_OK_LABEL = "alertPositiveButton"
        const val BUNDLE_KEY_IS_PREVIEW_ACTION = "isPreviewAction"
        const val BUNDLE_KEY_MODULE = "onLangChanged"
        const val BUNDLE_KEY_LANG_CHANGE = "onLangChanged"
        const val IS_UPDATE_PROGRESS_ONLY = "isUpdateProgressOnly"
        const val GLOBAL_SEARCH = "isGlobalSearch"
        const val ACTION_ID_SAVE_AS_DRAFT = "saveAsDraft"
        const val CURRENT_MODULE_ID = "currentModuleId"

        const val REG_KEY_SIDE_MENU = "reqKeySideMenu"

        const val BUNDLE_KEY_SCREEN_KEY = "asapScreenKey"

        const val KB_SEARCH_CATEGORY_ID = "kbSearchCategoryId"
        /**
         * USER_LABEL_SHAPE_RECTANGLE is "rectangle" and USER_LABEL_CONDITIONAL_VALUE_RECTANGLE is
         * "Rectangle". They differ only in case, so an equals check treats them as different
         * values.
         */
        const val USER_LABEL_SHAPE_RECTANGLE = "rectangle"
        const val USER_LABEL_CONDITIONAL_VALUE_ROUNDED = "Rounded"
        const val USER_LABEL_CONDITIONAL_VALUE_RECTANGLE = "Rectangle"
    }
}
