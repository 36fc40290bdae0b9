/*
 * Collects Form trees in insertion order. clone calls Form.clone on each entry, which also copies
 * nested elements, properties and listeners, so the copy shares no list with the original. The
 * design-mode and automatic-focus setters do not keep their values.
 */
package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class Forms implements Cloneable {
    public static Logger logger = Logger.getLogger(Forms.class.getName());
    private List<Form> formList = new ArrayList<>();

    public void addForm(Form form) {
        formList.add(form);
    }

    public List<Form> getFormList() {
        return formList;
    }

    @Override
    public Forms clone() {
        Forms forms = null;
        try {
            forms = (Forms) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.severe("Forms can't clone");
        }

        if (formList != null) {
            forms.formList = new ArrayList<>();
            for (Form control : formList) {
                forms.formList.add(control.clone());
            }
        }
        return forms;
    }

    public void setApplyDesignMode(String applyDesignMode) {
    }

    public void setAutomaticFocus(String automaticFocus) {
    }
}
