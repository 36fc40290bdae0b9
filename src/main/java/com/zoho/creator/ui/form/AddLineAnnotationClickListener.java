/*
 * Adds a straight-line annotation to the image annotation screen when clicked, capped at five
 * lines through the activity's lineCount. It follows the same steps as the curve listener, but
 * builds an AnnotationShapeView of kind 3 and advances lineOffset instead of curveOffset. The two
 * handles span 100 dp horizontally from (lineOffset, lineOffset). The new view is left selected.
 */
package com.zoho.creator.ui.form;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.ColorBall;

public final class AddLineAnnotationClickListener implements View.OnClickListener {
    public final ImageAnnotateActivity activity;

    public AddLineAnnotationClickListener(ImageAnnotateActivity imageAnnotateActivity) {
        this.activity = imageAnnotateActivity;
    }

    @Override
    public void onClick(View v) {
        ImageAnnotateActivity imageAnnotateActivity = this.activity;
        // Clearing comes before the limit check, so even a rejected click drops the current
        // selection.
        imageAnnotateActivity.clearSelection();
        int newCount = imageAnnotateActivity.lineCount + 1;
        // For example, lineCount 5 makes newCount 6, so the click adds nothing and lineCount stays
        // 5.
        if (newCount <= 5) {
            imageAnnotateActivity.lineCount = newCount;
            imageAnnotateActivity.hasChanges = true;
            imageAnnotateActivity.beforeAnnotationAdded();
            AnnotationShapeView tempView = new AnnotationShapeView(imageAnnotateActivity, imageAnnotateActivity, 3);
            ArrayList<ColorBall> colorBalls = new ArrayList();
            int ballIndex = 0;
            Point[] points = new Point[]{new Point(), new Point()};
            points[0].x = (int) (((float) imageAnnotateActivity.lineOffset) * ImageAnnotateActivity.density);
            points[0].y = (int) (((float) imageAnnotateActivity.lineOffset) * ImageAnnotateActivity.density);
            // With lineOffset 60 and density 1.5, the handles land at (90,90) and (240,90).
            points[1].x = (int) (((float) (imageAnnotateActivity.lineOffset + 100)) * ImageAnnotateActivity.density);
            points[1].y = (int) (((float) imageAnnotateActivity.lineOffset) * ImageAnnotateActivity.density);
            for (Point point : points) {
                colorBalls.add(new ColorBall(imageAnnotateActivity, R.drawable.cornerball, point, ballIndex));
                ballIndex++;
            }
            // The start point uses the same scaled offset for x and y, and the end shares its y,
            // so the line begins horizontal.
            int x1 = (int) (((float) imageAnnotateActivity.lineOffset) * ImageAnnotateActivity.density);
            tempView.startPointX = x1;
            tempView.startPointY = x1;
            tempView.endPointX = (int) (((float) (imageAnnotateActivity.lineOffset + 100)) * ImageAnnotateActivity.density);
            tempView.endPointY = x1;
            tempView.setColorBalls(colorBalls);
            tempView.setPoints(points);
            // Each line is shifted 20 dp down and right from the one before; the offset is never
            // reset here.
            imageAnnotateActivity.lineOffset += 20;
            tempView.setColorCode(imageAnnotateActivity.selectedColorCode);
            imageAnnotateActivity.annotationLayout.addView(tempView, new RelativeLayout.LayoutParams(-2, -2));
            tempView.bringToFront();
            imageAnnotateActivity.selectedAnnotationView = tempView;
            // The false tag is read elsewhere as "not a text box"; the text listener sets true.
            tempView.setTag(Boolean.valueOf(false));
            imageAnnotateActivity.afterAnnotationAdded();
        }
    }
}
