package com.zoho.creator.framework.model;

import java.util.ArrayList;
import java.util.List;

/** The applications of one workspace as the server listed them, with the user's standing there. */
public class AppListInfo {

    private ZCWorkSpace defaultWorkSpace;
    private final boolean isSuperAdmin;
    private final boolean isC6WorkSpace;
    private final List<ZCApplication> appList;

    public AppListInfo(ZCWorkSpace defaultWorkSpace, boolean isSuperAdmin, boolean isC6WorkSpace,
                       List<ZCApplication> appList) {
        this.defaultWorkSpace = defaultWorkSpace;
        this.isSuperAdmin = isSuperAdmin;
        this.isC6WorkSpace = isC6WorkSpace;
        this.appList = appList == null ? new ArrayList<>() : appList;
    }

    public ZCWorkSpace getDefaultWorkSpace() { return defaultWorkSpace; }

    public void setDefaultWorkSpace(ZCWorkSpace defaultWorkSpace) { this.defaultWorkSpace = defaultWorkSpace; }

    public boolean isSuperAdmin() { return isSuperAdmin; }

    public boolean isC6WorkSpace() { return isC6WorkSpace; }

    public List<ZCApplication> getAppList() { return appList; }
}
