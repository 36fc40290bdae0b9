/*
 * Holds one user's undo/redo state: a snapshot manager plus two maps, one for undo and one for
 * redo, that keep action objects by queue id. A caller adds an entry by id and later fetches it
 * with the same id. A second add under the same id replaces the first entry.
 */
package com.zoho.sheet.android.integration.editor.model.snapshot;

import com.zoho.sheet.android.integration.editor.model.snapshot.impl.SnapshotManagerImplPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

import java.util.HashMap;
import java.util.Map;

public class SnapshotContainerPreview {

    Map<Long, ActionObjectPreview> undoTransientMap;
    Map<Long, ActionObjectPreview> redoTransientMap;
    SnapshotManagerPreview snapshotManager;

    public SnapshotContainerPreview() {
        undoTransientMap = new HashMap<>();
        redoTransientMap = new HashMap<>();
        snapshotManager = new SnapshotManagerImplPreview();
    }

    public void addUndoTransientAction(long qId, ActionObjectPreview actionObjectPreview) {
        undoTransientMap.put(qId, actionObjectPreview);
    }

    public void addRedoTransientAction(long qId, ActionObjectPreview actionObjectPreview) {
        redoTransientMap.put(qId, actionObjectPreview);
    }

    /**
     * Returns null when the id was never added. Reading does not remove the entry, so the same id
     * can be fetched again.
     */
    public ActionObjectPreview getTransientUndoActionObj(Long qId) {
        if (undoTransientMap.containsKey(qId)) {
            return undoTransientMap.get(qId);
        }
        return null;
    }

    public ActionObjectPreview getTransientRedoActionObj(Long qId) {
        if (redoTransientMap.containsKey(qId)) {
            return redoTransientMap.get(qId);
        }
        return null;
    }


    public SnapshotManagerPreview getSnapshotManager() {
        return snapshotManager;
    }


}
