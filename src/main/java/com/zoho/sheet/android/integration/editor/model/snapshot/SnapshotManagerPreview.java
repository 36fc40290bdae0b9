/*
 * Undo/redo history contract: actions are added or removed by queue id, undo and redo each have a
 * step method and an object getter, and there are checks for availability.
 */
package com.zoho.sheet.android.integration.editor.model.snapshot;

import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

public interface SnapshotManagerPreview {

    void addAction(ActionObjectPreview action);
    void removeAction(long qActionId);
    void undo();
    ActionObjectPreview getUndoObj();

    void redo();
    ActionObjectPreview getRedoObj();

    boolean isUndoPossible();
    boolean isRedoPossible();
    void setLastAction(ActionObjectPreview action);
}
