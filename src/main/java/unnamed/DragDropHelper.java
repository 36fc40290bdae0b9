/*
 * Accepts dropped drag-and-drop content into a view. Each method first requests the activity's
 * drag permissions for the event. It then wraps the dragged ClipData in a payload with source 3
 * and hands it to ViewSupport.applyDragData. The TextView variant first moves the cursor to the
 * character under the drop point, so the content lands there. On API 31 and later a
 * platform-backed builder is used; older versions fill a compat builder's fields directly. Both
 * methods return true whenever no exception is thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DragDropHelper {
    public static boolean acceptDropIntoTextView(DragEvent dragObj, TextView inputView, Activity activity) {
        activity.requestDragAndDropPermissions(dragObj);
        // Converts the drop coordinates into a text offset, which becomes the insertion point.
        int offset = inputView.getOffsetForPosition(dragObj.getX(), dragObj.getY());
        // The batch edit groups the cursor move with the insertion, and the finally block ends it
        // even if applying the data throws.
        inputView.beginBatchEdit();
        try {
            Selection.setSelection((Spannable) inputView.getText(), offset);
            ClipData clipData = dragObj.getClipData();
            // 3: content comes from a drag-and-drop source
            IntentBuilder builder;
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new DragDataBuilderApi31(clipData, 3);
            } else {
                DragDataBuilderCompat compatBuilder = new DragDataBuilderCompat();
                builder = compatBuilder;
                compatBuilder.clipData = clipData;
                compatBuilder.source = 3;
            }
            ViewSupport.applyDragData(inputView, builder.build());
            return true;
        } finally {
            inputView.endBatchEdit();
        }
    }

    public static boolean acceptDropIntoView(DragEvent dragObj, View inputView, Activity activity) {
        activity.requestDragAndDropPermissions(dragObj);
        ClipData clipData = dragObj.getClipData();
        // Same builder choice as above, but no cursor is positioned for a plain view.
        IntentBuilder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new DragDataBuilderApi31(clipData, 3);
        } else {
            DragDataBuilderCompat compatBuilder = new DragDataBuilderCompat();
            builder = compatBuilder;
            compatBuilder.clipData = clipData;
            compatBuilder.source = 3;
        }
        ViewSupport.applyDragData(inputView, builder.build());
        return true;
    }
}
