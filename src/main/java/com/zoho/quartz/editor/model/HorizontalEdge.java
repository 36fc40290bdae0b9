package com.zoho.quartz.editor.model;

/**
 * Horizontal edge of a frame.
 */
public enum HorizontalEdge {
    /**
     * NONE means no horizontal edge of the frame is involved.
     */
    NONE, LEFT, RIGHT
}
