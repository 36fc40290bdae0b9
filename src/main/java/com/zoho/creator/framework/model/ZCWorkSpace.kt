package com.zoho.creator.framework.model

/** A workspace of the signed-in user: its id and name, and what the user may do in it. */
class ZCWorkSpace @JvmOverloads constructor(
    val workSpaceId: String,
    val name: String,
    var isMyWorkSpace: Boolean = false,
    var isHaveInstallAppPermission: Boolean = false,
    var isC6WorkSpace: Boolean = false
) {

    var isSuperAdmin = false
    var isAIAppCreationEnabled = false
    var isMultiModalSupported = false

    /** The workspace's plan state, when the server reports it; null otherwise. */
    var subscriptionStatus: SubscriptionStatus? = null

    /** Whether the workspace may create applications with the AI assistant, when the server reports it. */
    var aiFeatureStatus: AIFeatureStatus? = null

    val haveInstallAppPermission: Boolean
        get() = isHaveInstallAppPermission

    override fun equals(other: Any?): Boolean =
        other is ZCWorkSpace && workSpaceId == other.workSpaceId

    override fun hashCode(): Int = workSpaceId.hashCode()

    override fun toString(): String = name
}
