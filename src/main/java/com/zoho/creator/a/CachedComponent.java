/*
 * Holds the identifying details of a single component: the application it belongs to, its
 * category, numeric ID, link name and display name. Values are set once through the
 * package-private constructor and never changed afterwards.
 */
package com.zoho.creator.a;

public class CachedComponent {

    private String componentLinkName;
    private String componentName;
    private String applicationID;
    private int appCategory;
    private long componentID;



    CachedComponent(String applicationID,int appCategory,long componentID,String componentLinkName,String componentName){
        this.applicationID = applicationID;
        this.appCategory = appCategory;
        this.componentID = componentID;
        this.componentLinkName = componentLinkName;
        this.componentName = componentName;
    }


    public String getApplicationID(){
        return applicationID;
    }

    public String getComponentLinkName(){
        return componentLinkName;
    }

    public String getComponentName(){
        return componentName;
    }




}
