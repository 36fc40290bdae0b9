package com.zoho.creator.framework.model

/** The user's workspaces: all of them, the default one and the user's own. */
class WorkSpaceInfo() {

    var workSpaceList: MutableList<ZCWorkSpace> = ArrayList()
    var defaultWorkSpace: ZCWorkSpace? = null
    var myWorkSpace: ZCWorkSpace? = null

    constructor(myWorkSpace: ZCWorkSpace?, defaultWorkSpace: ZCWorkSpace?, workSpaceList: MutableList<ZCWorkSpace>) : this() {
        this.myWorkSpace = myWorkSpace
        this.defaultWorkSpace = defaultWorkSpace
        this.workSpaceList = workSpaceList
    }
}
