/*
 * Groups related elements under one component, identified by app and component link names.
 */
package com.zoho.creator.zml.android.model

class RelatedComponent(private val type : Int, val appLinkName : String, val componentLinkName : String, private val ownerZUID:Long) {
    var environment = ""
    val relatedElements : MutableList<RelatedElement> = ArrayList()

    companion object

    /**
     * Appends in order and keeps duplicates.
     */
    fun addRelatedElement(relatedElement : RelatedElement) {
        relatedElements.add(relatedElement)
    }
}
