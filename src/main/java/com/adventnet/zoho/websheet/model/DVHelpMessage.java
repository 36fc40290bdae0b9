/*
 * Carries a validation help message: a display flag, a title and body text. Cloning is a plain
 * field copy. Equality and hashing both cover all three fields and compare nulls without throwing.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

public class DVHelpMessage implements Cloneable {
    public static final Logger LOGGER = Logger.getLogger(Condition.class.getName());
    private boolean isDisplay = true;
    private String title;
    private String content;

    public DVHelpMessage(boolean display, String title, String content) {
        this.isDisplay = display;
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isDisplay() {
        return this.isDisplay;
    }

    public DVHelpMessage clone() {
        DVHelpMessage clone = null;
        try {
            // The fields are a boolean and two strings, so the field copy made by Object.clone is
            // complete. On failure the error is logged and null is returned.
            clone = (DVHelpMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            LOGGER.severe("HelpMessage can't clone");
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || !(obj instanceof DVHelpMessage)) {
            return false;
        }
        final DVHelpMessage other = (DVHelpMessage) obj;
        // Two null titles are equal, but a null title and a non-null title are not. Content
        // follows the same rule below.
        if (this.title == null ? other.title != null : !this.title.equals(other.title)) {
            return false;
        }
        if (this.content == null ? other.content != null : !this.content.equals(other.content)) {
            return false;
        }
        return this.isDisplay == other.isDisplay;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 415 + (this.isDisplay ? 1 : 0);
        hash = 83 * hash + (this.title != null ? this.title.hashCode() : 0);
        hash = 83 * hash + (this.content != null ? this.content.hashCode() : 0);
        return hash;
    }
}
