/*
 * Three kinds of media an item can be: video, audio or overlay.
 */
package com.zoho.quartz.editor.model;

public enum MediaType {
    VIDEO,
    AUDIO,
    OVERLAY
}
