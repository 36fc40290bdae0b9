/*
 * Adds a curve annotation to the image annotation screen when clicked, up to five curves. It
 * raises the activity's curve count and marks the screen as changed. Between beforeAnnotationAdded
 * and afterAnnotationAdded it builds an AnnotationShapeView of kind 4 with two handle points on a
 * horizontal segment 100 units long. Each new curve starts 20 units further along both axes,
 * through the shared curveOffset. The new view becomes the activity's selected annotation.
 */
package com.zoho.creator.ui.form;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.ColorBall;

public final class AddCurveAnnotationClickListener implements View.OnClickListener {
    public final ImageAnnotateActivity activity;

    public AddCurveAnnotationClickListener(ImageAnnotateActivity imageAnnotateActivity) {
        this.activity = imageAnnotateActivity;
    }

    @Override
    public void onClick(View v) {
        ImageAnnotateActivity imageAnnotateActivity = this.activity;
        // The selection is cleared before the limit check, so a click at the limit still deselects
        // the current annotation.
        imageAnnotateActivity.clearSelection();
        int newCount = imageAnnotateActivity.curveCount + 1;
        // With curveCount already at 5, newCount is 6 and nothing happens; the count is stored
        // only when a curve is really added.
        if (newCount <= 5) {
            imageAnnotateActivity.curveCount = newCount;
            imageAnnotateActivity.hasChanges = true;
            imageAnnotateActivity.beforeAnnotationAdded();
            AnnotationShapeView tempView = new AnnotationShapeView(imageAnnotateActivity, imageAnnotateActivity, 4);
            ArrayList<ColorBall> colorBalls = new ArrayList();
            int ballIndex = 0;
            Point[] points = new Point[]{new Point(), new Point()};
            // Offsets are in dp and scaled by density: with curveOffset 40 and density 2.0 the
            // start handle is at (80,80) and the end handle at (280,80).
            points[0].x = (int) (((float) imageAnnotateActivity.curveOffset) * ImageAnnotateActivity.density);
            points[0].y = (int) (((float) imageAnnotateActivity.curveOffset) * ImageAnnotateActivity.density);
            points[1].x = (int) (((float) (imageAnnotateActivity.curveOffset + 100)) * ImageAnnotateActivity.density);
            points[1].y = (int) (((float) imageAnnotateActivity.curveOffset) * ImageAnnotateActivity.density);
            for (Point point : points) {
                // Handles take index 0 and 1 in array order, matching start and end.
                colorBalls.add(new ColorBall(imageAnnotateActivity, R.drawable.cornerball, point, ballIndex));
                ballIndex++;
            }
            int x1 = (int) (((float) imageAnnotateActivity.curveOffset) * ImageAnnotateActivity.density);
            tempView.startPointX = x1;
            tempView.startPointY = x1;
            tempView.endPointX = (int) (((float) (imageAnnotateActivity.curveOffset + 100)) * ImageAnnotateActivity.density);
            tempView.endPointY = x1;
            tempView.setColorBalls(colorBalls);
            tempView.setPoints(points);
            // The offset moves on only after this curve's points are computed, so the next curve
            // starts at curveOffset + 20.
            imageAnnotateActivity.curveOffset += 20;
            tempView.setColorCode(imageAnnotateActivity.selectedColorCode);
            // -2 is WRAP_CONTENT for both width and height.
            imageAnnotateActivity.annotationLayout.addView(tempView, new RelativeLayout.LayoutParams(-2, -2));
            tempView.bringToFront();
            imageAnnotateActivity.selectedAnnotationView = tempView;
            // Shape annotations are tagged false; the text listener tags its box true.
            tempView.setTag(Boolean.valueOf(false));
            imageAnnotateActivity.afterAnnotationAdded();
        }
    }
}
