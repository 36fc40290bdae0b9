/*
 * Ordered store of recorded actions with a cursor, supporting removal by queue action id and
 * undo/redo stepping.
 */
package com.zoho.sheet.android.integration.editor.model.snapshot;

import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

public interface SnapshotActionHolderPreview {

    void addAction(ActionObjectPreview action);
    void remove(long actionId);
    ActionObjectPreview undo();
    ActionObjectPreview redo();
}
