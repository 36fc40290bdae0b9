/*
 * Turns a finished text-recognition task into rectangle outlines for the annotation activity. When
 * task.k() is true and the Text result is non-null, each text block's bounding box becomes a
 * counter-clockwise rectangle Path. The paths go to redoItems in portrait orientation and to
 * historyItems otherwise. The continuation is resumed with UnitValue.INSTANCE even after a failed
 * task or a null result.
 */
package unnamed;

import android.graphics.Path;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.text.Text;
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class TextBlockPathListener implements TaskListener {
    public final Continuation3 continuation;
    public final IZAImageAnnotationActivity activity;

    public TextBlockPathListener(Continuation3 continuation, IZAImageAnnotationActivity activity) {
        this.continuation = continuation;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // A null task throws NullPointerException here, before the continuation is resumed.
        task.getClass();
        if (task.k()) {
            Text text = (Text)task.getResult();
            if (text != null) {
                ArrayList pathsList = new ArrayList();

                for (Text.TextBlock textBlock : text.getTextBlocks()) {
                    Path shape = new Path();
                    float left = textBlock.getBoundingBox().left;
                    float top = textBlock.getBoundingBox().top;
                    float right = textBlock.getBoundingBox().right;
                    shape.addRect(left, top, right, textBlock.getBoundingBox().bottom, Path.Direction.CCW);
                    pathsList.add(shape);
                }

                LinkedHashSet entries = AnnotationRegistry.entries;
                if (ApiCalls.getScreenOrientation() == ScreenOrientation.PORTRAIT) {
                    this.activity.redoItems.addAll(pathsList);
                } else {
                    this.activity.historyItems.addAll(pathsList);
                }
            }
        }

        this.continuation.resumeWith(UnitValue.INSTANCE);
    }
}
