/*
 * Holds the details the server returns for an application it created: the workspace, link name and
 * display name, plus the icon's type, value, background and foreground colours, and a logo
 * preference. Every field is set once in the constructor and only read afterwards.
 */
package com.zoho.creator.framework.model.ai.appcreation;

/** The application the server made: where it lives and how its icon looks. */
public class AIAppCreationZCAppModel {

    private final String workspaceName;
    private final String linkName;
    private final String displayName;
    private final String appIconType;
    private final String appIconValue;
    private final String appIconBgColor;
    private final String appIconFgColor;
    private final String logoPreference;

    /**
     * All eight arguments are strings taken by position, so swapping two of them still compiles
     * but stores the wrong values.
     */
    public AIAppCreationZCAppModel(String workspaceName, String linkName, String displayName, String appIconType,
                                   String appIconValue, String appIconBgColor, String appIconFgColor,
                                   String logoPreference) {
        this.workspaceName = workspaceName;
        this.linkName = linkName;
        this.displayName = displayName;
        this.appIconType = appIconType;
        this.appIconValue = appIconValue;
        this.appIconBgColor = appIconBgColor;
        this.appIconFgColor = appIconFgColor;
        this.logoPreference = logoPreference;
    }

    public String getWorkspaceName() { return workspaceName; }

    public String getLinkName() { return linkName; }

    public String getDisplayName() { return displayName; }

    /**
     * Returns the same value as getDisplayName.
     */
    public String getAppTitle() { return displayName; }

    public String getAppIconType() { return appIconType; }

    public String getAppIconValue() { return appIconValue; }

    public String getAppIconBgColor() { return appIconBgColor; }

    public String getAppIconFgColor() { return appIconFgColor; }

    public String getLogoPreference() { return logoPreference; }
}
