package com.zoho.creator.framework.model;

import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent;
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent;
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection;
import com.zoho.creator.framework.model.components.ZCComponent;

import java.util.ArrayList;
import java.util.List;

/** A named section of an application's menu and the components it lists. */
public class ZCSection extends AppMenuSection {

    private String sectionLinkName;
    private String sectionName;
    private boolean isHidden;
    private String spaceId;
    private int sectionType = 1;
    private String iconClassName;
    private String unicodeValueForIcon;
    private int iconType;
    private final List<AppMenuComponent> components = new ArrayList<>();
    private final List<NavigableComponent> hiddenComponents = new ArrayList<>();

    public ZCSection(ZCApplication application, String id, String linkName, String sectionName, int type,
                     boolean isHidden, String spaceId) {
        super(application, id, type);
        this.sectionLinkName = linkName;
        this.sectionName = sectionName;
        this.isHidden = isHidden;
        this.spaceId = spaceId;
    }

    /** Section name, link name, hidden flag, section id and space id. */
    public ZCSection(ZCApplication application, String sectionName, String sectionLinkName, boolean isHidden,
                     String sectionID, String spaceId) {
        this(application, sectionID, sectionLinkName, sectionName, 1, isHidden, spaceId);
    }

    /** A client-built section: name, link name, space id and icon class. */
    public ZCSection(ZCApplication application, String sectionName, String sectionLinkName, String spaceId,
                     String iconClassName) {
        this(application, "-1", sectionLinkName, sectionName, 1, false, spaceId);
        this.iconClassName = iconClassName;
    }

    public String getSectionLinkName() { return sectionLinkName; }

    public void setSectionLinkName(String sectionLinkName) { this.sectionLinkName = sectionLinkName; }

    public String getSectionName() { return sectionName; }

    public void setSectionName(String sectionName) { this.sectionName = sectionName; }

    public boolean isHidden() { return isHidden; }

    public void setHidden(boolean hidden) { isHidden = hidden; }

    public String getSpaceId() { return spaceId; }

    public String getSectionID() { return getId(); }

    public void setSectionID(String sectionID) { setId(sectionID); }

    public void setSectionID(long sectionID) { setId(String.valueOf(sectionID)); }

    public int getSectionType() { return sectionType; }

    public void setSectionType(int sectionType) { this.sectionType = sectionType; }

    public String getIconClassName() { return iconClassName; }

    public void setIconClassName(String iconClassName) { this.iconClassName = iconClassName; }

    public String getUnicodeValueForIcon() { return unicodeValueForIcon; }

    public int getIconType() { return iconType; }

    public void setIconUnicodeValue(String unicodeValue, int iconType) {
        this.unicodeValueForIcon = unicodeValue;
        this.iconType = iconType;
    }

    /** A copy of the section's components. */
    public List<AppMenuComponent> getComponents() { return new ArrayList<>(components); }

    /** The list the section keeps: changes to it show in the section. */
    public List<AppMenuComponent> getComponentsWithSameInstance() { return components; }

    public void addComponents(List<? extends AppMenuComponent> components) { this.components.addAll(components); }

    public void addComponent(AppMenuComponent component) { components.add(component); }

    public List<NavigableComponent> getHiddenComponents() { return hiddenComponents; }

    /** Section type 3 is the client-built approvals section. */
    public boolean isApprovalTasksSection() { return sectionType == 3; }

    public boolean isAllComponentsHidden() {
        if (components.isEmpty()) return false;
        for (AppMenuComponent component : components) {
            if (!(component instanceof ZCComponent) || !((ZCComponent) component).isComponentHidden()) return false;
        }
        return true;
    }

    public String getAppOwner() { return getZcApp().getAppOwner(); }

    public String getAppLinkName() { return getZcApp().getAppLinkName(); }

    @Override
    public String toString() { return sectionLinkName + " (" + sectionName + ")"; }
}
