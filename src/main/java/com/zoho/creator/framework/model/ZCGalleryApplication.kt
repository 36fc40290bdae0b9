package com.zoho.creator.framework.model

/**
 * An application of the gallery that the user can install into an account: its owner and name,
 * the link that installs it, the texts and pictures its gallery page shows and its categories.
 */
class ZCGalleryApplication(appOwner: String?, appName: String?, val installationLink: String?) :
    ZCApplication(appOwner, appName, installationLink) {

    var shortDescription: String? = null
    var longDescription: String? = null
    var appTagLine: String? = null
    var appImageName: String? = null
    var galleryAppCategories: List<String>? = null

    /** The feature highlights of the gallery page, each an icon, a title and a description. */
    var infoList: ArrayList<AppInfo>? = null

    class AppInfo(val icon: String?, val title: String?, val description: String?)
}
