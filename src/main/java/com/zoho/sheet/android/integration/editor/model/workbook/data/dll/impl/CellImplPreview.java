/*
 * Holds one cell of a doubly linked list: neighbour links, the cell's content and a repeat count,
 * all plain fields set through the setters with no checks.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.data.dll.impl;

import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.dll.CellPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.dll.NodePreview;

public class CellImplPreview implements CellPreview {
    private NodePreview next;
    private NodePreview prev;
    private CellContentPreview data;
    /**
     * Zero until setRepeat is called; no range is enforced.
     */
    private int repeat;
    @Override
    public NodePreview next() {
        return next;
    }

    @Override
    public NodePreview prev() {
        return prev;
    }

    @Override
    public CellContentPreview data() {
        return data;
    }

    public int repeat() {
        return repeat;
    }

    @Override
    public void setNext(NodePreview node) {
        next = node;
    }

    @Override
    public void setPrev(NodePreview node) {
        prev = node;
    }

    @Override
    public void setData(CellContentPreview cellContent) {
        data = cellContent;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /**
     * Prints the content, or an empty string while no content is set, so printing an empty node
     * never yields null.
     */
    @Override
    public String toString() {
        if(data != null) {
            return data.toString();
        }
        return "";
    }
}
