/*
 * Links a node to its neighbours both ways, forming a doubly linked list.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.data.dll;

public interface NodePreview {
    NodePreview next();

    NodePreview prev();

    void setNext(NodePreview node);

    void setPrev(NodePreview node);
}
