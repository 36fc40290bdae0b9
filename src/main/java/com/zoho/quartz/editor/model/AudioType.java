/*
 * Two audio source kinds: the original track and recorded audio.
 */
package com.zoho.quartz.editor.model;

public enum AudioType {
    ORIGINAL,
    RECORDED_AUDIO
}
