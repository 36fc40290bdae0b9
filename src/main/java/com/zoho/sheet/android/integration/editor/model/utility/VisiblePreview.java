/*
 * Contract for tracking which integer positions are visible: hiding or showing a min–max span,
 * finding neighbouring visible or hidden positions, and shifting positions on insert or delete.
 */
package com.zoho.sheet.android.integration.editor.model.utility;

public interface VisiblePreview {
    void hide(final int min, final int max);
    void show(final int min, final int max);

    boolean isVisible(final int postion);
    int prevVisible(final int postion);
    int nextVisible(final int postion);
    int nextNonVisible(int i);
    void insert(int position, int length);
    void delete(int position, int length);
}
