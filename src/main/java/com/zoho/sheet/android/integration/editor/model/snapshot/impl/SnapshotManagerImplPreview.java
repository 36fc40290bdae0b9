/*
 * Implements undo/redo by pairing two parts: a counter that decides whether undo or redo is
 * offered, and a list holder that stores the action objects. addAction and removeAction update
 * both parts. undo and redo move only the counter, while getUndoObj and getRedoObj move only the
 * list cursor. Callers must pair each step with its getter to keep the two parts in line.
 */
package com.zoho.sheet.android.integration.editor.model.snapshot.impl;

import com.zoho.sheet.android.integration.editor.model.snapshot.SnapshotActionHolderPreview;
import com.zoho.sheet.android.integration.editor.model.snapshot.SnapshotManagerPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

public class SnapshotManagerImplPreview implements SnapshotManagerPreview {

    private UndoRedoCounter undoRedoCounter;
    private SnapshotActionHolderPreview actionList;

    public SnapshotManagerImplPreview() {
        undoRedoCounter = new UndoRedoCounter();
        actionList = new SnapshotActionListHolderImplPreview();
    }

    @Override
    public void addAction(ActionObjectPreview action) {
        undoRedoCounter.addAction();
        actionList.addAction(action);
    }

    @Override
    public void removeAction(long qActionId) {
        undoRedoCounter.removeObject();
        actionList.remove(qActionId);
    }

    @Override
    public void undo() {
        undoRedoCounter.undo();
    }

    @Override
    public ActionObjectPreview getUndoObj() {
        return actionList.undo();
    }

    @Override
    public void redo() {
        undoRedoCounter.redo();
    }

    @Override
    public ActionObjectPreview getRedoObj() {
        return actionList.redo();
    }

    @Override
    public boolean isUndoPossible() {
        return undoRedoCounter.isUndoPossible();
    }

    @Override
    public boolean isRedoPossible() {
        return undoRedoCounter.isRedoPossible();
    }

    @Override
    public void setLastAction(ActionObjectPreview action) {

    }

    /**
     * Counts how many steps may be undone, capped at 10, and how many may be redone; the list
     * holder itself has no cap.
     */
    class UndoRedoCounter {

        private int undoCount;
        private int redoCount;

        UndoRedoCounter() {
            undoCount = 0;
            redoCount = 0;
        }

        public void addAction() {
            // Example: after 12 adds undoCount stays at 10. One undo then gives undoCount 9 and
            // redoCount 1.
            if (undoCount < 10) {
                undoCount = undoCount+1;
            }
            // A new action ends any redo chain, matching the list holder's truncation.
            redoCount = 0;
        }

        public void undo() {
            if(undoCount > 0) {
                redoCount = redoCount + 1;
                undoCount = undoCount -1;
            }
        }

        public void redo() {
            if(redoCount > 0) {
                undoCount = undoCount + 1;
                redoCount = redoCount - 1;
            }
        }

        public boolean isUndoPossible() {
            return undoCount > 0;
        }

        public boolean isRedoPossible() {
            return redoCount > 0;
        }

        public void removeObject() {
            // Removing a recorded action costs one undo step and, as with adding, clears redo.
            if(undoCount > 0) {
                undoCount = undoCount - 1;
            }
            redoCount = 0;
        }
    }
}
