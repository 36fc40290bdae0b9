/*
 * Stores a form or form control as a tree. Each Form has a name, id and label, a list of child
 * Forms, a list of name/value properties and a list of script event listeners. The other attribute
 * setters accept a value but do not store it. addFormProperty does not store a HelpURL property as
 * a property; it turns it into a mousedown script listener instead. clone copies the whole tree,
 * giving the copy new lists of cloned children, properties and listeners.
 */
package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class Form implements Cloneable {
    public static Logger logger = Logger.getLogger(Form.class.getName());

    /**
     * Child forms in insertion order. getFormElementList returns this list itself, so anything a
     * caller adds to it becomes part of this form.
     */
    private List<Form> formElelentList = new ArrayList<>();
    private String name;
    private String id;
    private String label;
    private List<FormProperty> formPropertyList = new ArrayList<>();
    private List<ScriptEventListener> scriptEventListenerList = new ArrayList<>();

    public void setType(String type) {
    }

    public void setCommandType(String commandType) {
    }

    public void setApplyFilter(String dataField) {
    }

    public void setDelayForRepeat(String delayTimeRepeat) {
    }

    public void setImageData(String xlinkHref) {
    }

    public void setTargetFrame(String targetFrameName) {
    }

    public void setHref(String xlinkHref) {
    }

    public void setControlImplementation(String qName) {
    }

    public void setImagePosition(String placement) {
    }

    /**
     * The name match is exact and case-sensitive. The HelpURL value goes into a Basic script URL:
     * a value of Foo gives vnd.sun.star.script:Standard.Foo?language=Basic&location=document,
     * attached to dom:mousedown. Every other property is appended in order.
     */
    public void addFormProperty(FormProperty formProperty) {
        if (formProperty.getPropertyName().equals("HelpURL")) {
            addScriptEventListener(new ScriptEventListener("ooo:script", "dom:mousedown", "vnd.sun.star.script:Standard." + formProperty.getValue() + "?language=Basic&location=document"));
        } else {
            this.getFormPropertyList().add(formProperty);
        }
    }

    public void addFormElement(Form form) {
        this.getFormElementList().add(form);
    }

    public void addScriptEventListener(ScriptEventListener scptEventListener) {
        scriptEventListenerList.add(scptEventListener);
    }

    public List<ScriptEventListener> getScriptEventListenerList() {
        return scriptEventListenerList;
    }

    public List<Form> getFormElementList() {
        return formElelentList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<FormProperty> getFormPropertyList() {
        return formPropertyList;
    }

    @Override
    public Form clone() {
        Form form = null;
        try {
            form = (Form) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.info("Form can't clone");
        }
        // super.clone copies fields shallowly, so the copy would share all three lists with the
        // original. Each list is replaced by a new one holding cloned elements, so later changes
        // to the copy leave the original alone. Child forms go through this same method, which
        // copies nested forms at any depth.
        if (formPropertyList != null) {
            form.formPropertyList = new ArrayList<>();
            for (FormProperty prop : formPropertyList) {
                form.formPropertyList.add(prop.clone());
            }
        }
        if (formElelentList != null) {
            form.formElelentList = new ArrayList<>();
            for (Form f : formElelentList) {
                form.formElelentList.add(f.clone());
            }
        }
        if (scriptEventListenerList != null) {
            form.scriptEventListenerList = new ArrayList<>();
            for (ScriptEventListener listener : scriptEventListenerList) {
                form.scriptEventListenerList.add(listener.clone());
            }
        }
        return form;
    }
}
