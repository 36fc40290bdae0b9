package com.zoho.creator.zml.android.model

/** The 3D model an AR viewer element shows directly, with an optional initial camera position. */
class ARDirectInput(
    val modelId: String,
    val modelName: String,
    val thumbnailFileKey: String?,
    val modelFileKey: String,
    val modelFileUrl: String?
) {
    var cameraPosition: Float3? = null
}
