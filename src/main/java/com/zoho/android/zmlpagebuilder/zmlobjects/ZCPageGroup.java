/*
 * A ZML group component holding an ordered list of child components, which setPageComponents
 * replaces as a whole.
 */
package com.zoho.android.zmlpagebuilder.zmlobjects;

import java.util.ArrayList;
import java.util.List;

public class ZCPageGroup extends ZCPageComponent {
    List<ZCPageComponent> pageComponents = new ArrayList<>();

    public ZCPageGroup(int compType) {
        super(compType);
    }

    @Override
    public String toString() {
        // Adds the children's own toString output after the base component text.
        String toString =  super.toString() + " pageComponents: " + pageComponents;
        return toString;
    }

    public List<ZCPageComponent> getPageComponents() {
        return pageComponents;
    }

    public void setPageComponents(List<ZCPageComponent> pageComponents) {
        this.pageComponents = pageComponents;
    }
}
