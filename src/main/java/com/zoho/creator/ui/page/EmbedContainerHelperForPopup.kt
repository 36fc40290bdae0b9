package com.zoho.creator.ui.page

import com.zoho.creator.ui.page.model.EmbedContainerData
import com.zoho.creator.ui.page.model.EmbedContainerType

/**
 * Handed (as a shared object) to a screen a page opens as a popup: open-url actions in the popup
 * that target one of the page's containers are kept here and loaded into the page when it shows
 * again.
 */
class EmbedContainerHelperForPopup(val embedContainers: List<EmbedContainerData>) {

    /** A url kept for one container of the page. */
    class PendingContainerOpenUrl(val containerName: String, val containerType: EmbedContainerType, val url: String)

    var pendingContainerOpenUrls: ArrayList<PendingContainerOpenUrl>? = null
        private set

    /**
     * Keeps the url for the named container (of the given type, or of any type when null); false
     * when the page has no such container. A later url for the same container replaces the
     * earlier one.
     */
    fun addPendingContainerOpenUrl(containerName: String, containerType: EmbedContainerType?, url: String): Boolean {
        val container = embedContainers.firstOrNull {
            it.containerName == containerName && (containerType == null || it.containerType == containerType)
        } ?: return false
        val pendingUrls = pendingContainerOpenUrls ?: ArrayList<PendingContainerOpenUrl>().also { pendingContainerOpenUrls = it }
        val pending = PendingContainerOpenUrl(container.containerName, container.containerType, url)
        val index = pendingUrls.indexOfFirst { it.containerName == container.containerName && it.containerType == container.containerType }
        if (index != -1) {
            pendingUrls[index] = pending
        } else {
            pendingUrls.add(pending)
        }
        return true
    }
}
