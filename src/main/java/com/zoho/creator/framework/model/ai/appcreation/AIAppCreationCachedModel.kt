package com.zoho.creator.framework.model.ai.appcreation

/**
 * An app still being created with AI, kept in the local app list (ZCApplication.aiAppLocalCachedId)
 * until the server lists it.
 */
object AIAppCreationCachedModel {
    /** How long (ms) the dashboard waits before listing the apps again while one is being created. */
    const val AI_APP_CREATION_REQUIRED_TIME: Long = 30_000L
}
