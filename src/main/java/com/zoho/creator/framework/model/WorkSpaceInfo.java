package com.zoho.creator.framework.model;

import java.util.ArrayList;
import java.util.List;

/** The user's workspaces: all of them, the default one and the user's own. */
public class WorkSpaceInfo {

    private List<ZCWorkSpace> workSpaceList = new ArrayList<>();
    private ZCWorkSpace defaultWorkSpace;
    private ZCWorkSpace myWorkSpace;

    public WorkSpaceInfo() {
    }

    public WorkSpaceInfo(ZCWorkSpace myWorkSpace, ZCWorkSpace defaultWorkSpace, List<ZCWorkSpace> workSpaceList) {
        this.myWorkSpace = myWorkSpace;
        this.defaultWorkSpace = defaultWorkSpace;
        this.workSpaceList = workSpaceList;
    }

    public List<ZCWorkSpace> getWorkSpaceList() { return workSpaceList; }

    public void setWorkSpaceList(List<ZCWorkSpace> workSpaceList) { this.workSpaceList = workSpaceList; }

    public ZCWorkSpace getDefaultWorkSpace() { return defaultWorkSpace; }

    public void setDefaultWorkSpace(ZCWorkSpace defaultWorkSpace) { this.defaultWorkSpace = defaultWorkSpace; }

    public ZCWorkSpace getMyWorkSpace() { return myWorkSpace; }

    public void setMyWorkSpace(ZCWorkSpace myWorkSpace) { this.myWorkSpace = myWorkSpace; }
}
