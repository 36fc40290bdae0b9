package com.zoho.quartz.editor.model;

/**
 * Vertical edge of a frame.
 */
public enum VerticalEdge {
    /**
     * NONE means no vertical edge of the frame is involved.
     */
    NONE, TOP, BOTTOM
}
