/*
 * A page component with no fields of its own; it carries only the type given to ZCPageComponent.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

public class ZCPageSpacer extends ZCPageComponent {
    public ZCPageSpacer(int type){
        super(type);
    }
}
