/*
 * Pairs a digit position with its text; clone makes a field-by-field copy through Object.clone, so
 * the content string is shared, not copied.
 */
package com.adventnet.zoho.websheet.model.style;

/**
 * Text embedded in a number format at a digit position (number:embedded-text).
 */
public class EmbeddedText implements Cloneable {

    private int position;
    private String content;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public EmbeddedText clone() {
        try {
            return (EmbeddedText) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot occur while the class implements Cloneable; wrapping keeps clone free of a
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
