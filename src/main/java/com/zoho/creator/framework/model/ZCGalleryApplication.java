package com.zoho.creator.framework.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An application of the gallery that the user can install into an account: its owner and name,
 * the link that installs it, the texts and pictures its gallery page shows and its categories.
 */
public class ZCGalleryApplication extends ZCApplication {

    private final String installationLink;
    private String shortDescription;
    private String longDescription;
    private String appTagLine;
    private String appImageName;
    private List<String> galleryAppCategories;
    private ArrayList<AppInfo> infoList;

    public ZCGalleryApplication(String appOwner, String appName, String installationLink) {
        super(appOwner, appName, installationLink);
        this.installationLink = installationLink;
    }

    public String getInstallationLink() { return installationLink; }

    public String getShortDescription() { return shortDescription; }

    public void setShortDescription(String shortDescription) { this.shortDescription = shortDescription; }

    public String getLongDescription() { return longDescription; }

    public void setLongDescription(String longDescription) { this.longDescription = longDescription; }

    public String getAppTagLine() { return appTagLine; }

    public void setAppTagLine(String appTagLine) { this.appTagLine = appTagLine; }

    public String getAppImageName() { return appImageName; }

    public void setAppImageName(String appImageName) { this.appImageName = appImageName; }

    public List<String> getGalleryAppCategories() { return galleryAppCategories; }

    public void setGalleryAppCategories(List<String> categories) { galleryAppCategories = categories; }

    /** The feature highlights of the gallery page, each an icon, a title and a description. */
    public ArrayList<AppInfo> getInfoList() { return infoList; }

    public void setInfoList(ArrayList<AppInfo> infoList) { this.infoList = infoList; }

    public static class AppInfo {
        private final String icon;
        private final String title;
        private final String description;

        public AppInfo(String icon, String title, String description) {
            this.icon = icon;
            this.title = title;
            this.description = description;
        }

        public String getIcon() { return icon; }

        public String getTitle() { return title; }

        public String getDescription() { return description; }
    }
}
