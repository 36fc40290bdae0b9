/*
 * Routes each user action into the snapshot manager of its resource, choosing the path by the
 * numeric action code. The manager is found through the user profile for the action's resource id.
 * One set of codes is stored as the last action and then also added to the history. A second set
 * is only added, two codes step the undo or redo counter, and any other code is ignored.
 */
package com.zoho.sheet.android.integration.editor.model.snapshot;

import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.userAction.actionObject.ActionObjectPreview;

public class ActionRecorderPreview {

    public static void recordAction(ActionObjectPreview actionObjectPreview) {
        // The profile lookup runs before the switch, so it happens for every code, including codes
        // the switch ignores.
        SnapshotManagerPreview snapshotManagerImplPreview = ZSheetContainerPreview.getUserProfile(actionObjectPreview.getResourceId()).getSnapshotContainer().getSnapshotManager();
        switch (actionObjectPreview.getAction()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 31:
            case 32:
            case 36:
            case 37:
            case 38:
            case 41:
            case 56:
            case 61:
            case 77:
            case 149:
            case 150:
            case 151:
            case 152:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 321:
            case 322:
            case 323:
            case 905:
            case 908:
                snapshotManagerImplPreview.setLastAction(actionObjectPreview);
                // these actions are recorded as well, so fall through
            case 0:
            case 42:
            case 43:
            case 44:
            case 45:
            case 52:
            case 53:
            case 54:
            case 55:
            case 57:
            case 60:
            case 73:
            case 74:
            case 75:
            case 121:
            case 122:
            case 123:
            case 124:
            case 129:
            case 148:
            case 200:
            case 202:
            case 203:
            case 204:
            case 238:
            case 239:
            case 240:
            case 245:
            case 255:
            case 256:
            case 260:
            case 261:
            case 262:
            case 608:
            case 650:
            case 652:
            case 673:
            case 674:
            case 675:
            case 676:
            case 680:
            case 752:
            case 753:
            case 763:
            case 767:
                // With SnapshotManagerImplPreview this resets the redo count and drops list
                // entries past the cursor, so recording after an undo discards whatever could have
                // been redone.
                snapshotManagerImplPreview.addAction(actionObjectPreview);
                break;
            case 163:
                // Only the manager's counter moves here. The matching action object comes from a
                // separate getUndoObj call, which moves the list cursor.
                snapshotManagerImplPreview.undo();
                break;
            case 164:
                // As with undo, this steps only the counter; getRedoObj is what advances the list
                // cursor and returns the object.
                snapshotManagerImplPreview.redo();
                break;
        }

    }
}
