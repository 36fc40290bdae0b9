/*
 * Keeps recorded actions in an ArrayList with a cursor that counts how many entries are currently
 * applied. Adding first truncates everything at or after the cursor and then appends, so a new
 * action discards the redo branch. Undo moves the cursor back and returns the entry now under it.
 * Redo returns the entry under the cursor and then advances.
 */
package com.zoho.sheet.android.integration.editor.model.snapshot.impl;

import com.zoho.sheet.android.integration.editor.model.snapshot.SnapshotActionHolderPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

import java.util.ArrayList;

public class SnapshotActionListHolderImplPreview implements SnapshotActionHolderPreview {

    private ArrayList<ActionObjectPreview> actionQueue;
    /**
     * Entries below the cursor can be undone; entries from the cursor onward can be redone.
     */
    int currentPosition = 0;

    public SnapshotActionListHolderImplPreview() {
        actionQueue = new ArrayList<>();
    }

    @Override
    public void addAction(ActionObjectPreview action) {
        // Example: the queue is [a,b,c] with cursor 1 after two undos. Adding d clears b and c,
        // which gives [a,d] with cursor 2.
        if (currentPosition != actionQueue.size()) {
            actionQueue.subList(currentPosition, actionQueue.size()).clear();
        }
        actionQueue.add(action);
        currentPosition = actionQueue.size();

    }

    @Override
    public void remove(long qActionId) {
        // Removes only the first match and moves the cursor back one only when the removed entry
        // sat before the cursor.
        for (int i = 0; i < actionQueue.size(); i++) {
            if (actionQueue.get(i).getQActionId() == qActionId) {
                actionQueue.remove(actionQueue.get(i));
                if (i < currentPosition) {
                    updateCurrentPosition(-1);
                }
                break;
            }
        }
    }

    @Override
    public ActionObjectPreview undo() {
        updateCurrentPosition(-1);
        return actionQueue.get(currentPosition);
    }

    @Override
    public ActionObjectPreview redo() {
        // Example: with [a,b] and cursor 2, undo returns b and leaves cursor 1, and this redo then
        // returns b and restores cursor 2.
        ActionObjectPreview actionObjectPreview = actionQueue.get(currentPosition);
        updateCurrentPosition(1);
        return actionObjectPreview;
    }

    public void updateCurrentPosition(int move) {
        currentPosition = currentPosition + move;
    }
}
