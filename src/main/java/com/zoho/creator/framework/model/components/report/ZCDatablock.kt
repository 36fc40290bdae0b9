/*
 * Describes one report data block: its title, identifiers, owning view, layout and block type
 * codes, and record actions keyed by integer. The init block copies the constructor arguments into
 * properties with private setters, so these are fixed after construction. appLinkName,
 * formLinkName, relatedFieldName, the field name list, the layout node and the header flag stay
 * writable.
 */
package com.zoho.creator.framework.model.components.report

import org.w3c.dom.Node

@Suppress("MemberVisibilityCanBePrivate")
class ZCDatablock(title:String, identifier:String, baseIdentifier:String,viewLinkName:String, viewID:String, layoutType:Int, blockType:Int,datablockActionsMap:HashMap<Int?, ZCRecordAction?>)  {

    var title: String = ""
        private set
    @Suppress("CanBePrimaryConstructorProperty")
    var identifier: String = ""
        private set
    /**
     * JvmName renames the generated getter to baseIdentifierValue, so it does not clash on the JVM
     * with the explicit getBaseIdentifier() below.
     */
    @Suppress("CanBePrimaryConstructorProperty")
    @get:JvmName("baseIdentifierValue")
    var baseIdentifier: String = ""
        private set

    /** The same as [baseIdentifier], for callers that ask for it as a method. */
    fun getBaseIdentifier(): String = baseIdentifier
    @Suppress("CanBePrimaryConstructorProperty")
    private var viewLinkName: String = ""
    /**
     * As with baseIdentifier, the getter is renamed to viewIDValue to avoid a JVM signature clash
     * with getViewID().
     */
    @Suppress("CanBePrimaryConstructorProperty")
    @get:JvmName("viewIDValue")
    var viewID: String = "-1"
        private set

    /** The same as [viewID], for callers that ask for it as a method. */
    fun getViewID(): String = viewID
    @Suppress("CanBePrimaryConstructorProperty")
    var blockType:Int = -1
        private set
    @Suppress("CanBePrimaryConstructorProperty")
    var layoutType:Int = -1
        private set
    /**
     * Holds the very map passed to the constructor rather than a copy, so the caller's later
     * changes to that map show here.
     */
    @Suppress("CanBePrimaryConstructorProperty")
    var datablockActionsMap:HashMap<Int?, ZCRecordAction?> = HashMap()
        private set
    @Suppress("CanBePrimaryConstructorProperty")
    var datablockFieldsStringList:MutableList<String> = mutableListOf()

    var appLinkName: String = ""
    var formLinkName: String = ""
    var relatedFieldName = ""

    var customLayoutXmlNode: Node? = null
    var isHeaderEnabled = false


    init{
        this.title = title
        this.identifier = identifier
        this.baseIdentifier = baseIdentifier
        this.viewLinkName = viewLinkName
        this.viewID = viewID
        this.layoutType = layoutType
        this.blockType = blockType
        this.datablockActionsMap = datablockActionsMap
    }

    companion object
}
