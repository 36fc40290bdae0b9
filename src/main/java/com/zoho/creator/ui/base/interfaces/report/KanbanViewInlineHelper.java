/*
 * Callback pair through which an implementer is told that a drag has started and that it has
 * ended.
 */
package com.zoho.creator.ui.base.interfaces.report;

public interface KanbanViewInlineHelper {


    public abstract void onDragStart();
    public abstract void onDragEnd();

}
