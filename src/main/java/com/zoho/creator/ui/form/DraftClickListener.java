/*
 * Holds the DraftPreviewFragment passed in, as a DraftListListener; the class declares no other
 * members.
 */
package com.zoho.creator.ui.form;

import unnamed.DraftListListener;

public final class DraftClickListener implements DraftListListener {

    public final DraftPreviewFragment actionHandler;

    public DraftClickListener(DraftPreviewFragment actionHandler) {
        this.actionHandler = actionHandler;
    }
}
