/*
 * Click handler that adds a shape of type 2 to an ImageAnnotateActivity, using the separate
 * secondShapeCount and secondShapeOffset fields. Because of that, the limit of five and the 20dp
 * cascade run independently of the type-1 shapes. The geometry is a 100dp square with four corner
 * balls, and the new view is then selected, as in AnnotateShapeAddListener.
 */
package com.zoho.creator.ui.form;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.ColorBall;

public final class AnnotateShapeAddSecondListener implements View.OnClickListener {
    public final ImageAnnotateActivity activity;

    public AnnotateShapeAddSecondListener(ImageAnnotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<ColorBall> colorCornerBallList2 = new ArrayList();
        ImageAnnotateActivity imageAnnotateActivity = activity;
        imageAnnotateActivity.clearActiveTool();
        // Only values up to five are stored; once five type-2 shapes exist, a click just clears
        // the active tool and adds nothing.
        int i = imageAnnotateActivity.secondShapeCount + 1;
        if (i <= 5) {
            imageAnnotateActivity.secondShapeCount = i;
            imageAnnotateActivity.isModified = true;
            imageAnnotateActivity.updateToolState();
            int index = 0;
            // Corners are top-left, bottom-left, bottom-right, top-right; for example, at offset 0
            // and density 3 they are (0,0), (0,300), (300,300), (300,0) in pixels.
            Point[] pointsList = new Point[]{new Point(), new Point(), new Point(), new Point()};
            pointsList[0].y = (int) (((float) imageAnnotateActivity.secondShapeOffset) * ImageAnnotateActivity.density);
            pointsList[0].x = (int) (((float) imageAnnotateActivity.secondShapeOffset) * ImageAnnotateActivity.density);
            pointsList[1].x = (int) (((float) imageAnnotateActivity.secondShapeOffset) * ImageAnnotateActivity.density);
            pointsList[1].y = (int) (((float) (imageAnnotateActivity.secondShapeOffset + 100)) * ImageAnnotateActivity.density);
            pointsList[2].y = (int) (((float) (imageAnnotateActivity.secondShapeOffset + 100)) * ImageAnnotateActivity.density);
            pointsList[2].x = (int) (((float) (imageAnnotateActivity.secondShapeOffset + 100)) * ImageAnnotateActivity.density);
            pointsList[3].x = (int) (((float) (imageAnnotateActivity.secondShapeOffset + 100)) * ImageAnnotateActivity.density);
            pointsList[3].y = (int) (((float) imageAnnotateActivity.secondShapeOffset) * ImageAnnotateActivity.density);
            int ballCount = 0;
            while (index < 4) {
                colorCornerBallList2.add(new ColorBall(imageAnnotateActivity, R.drawable.cornerball, pointsList[index], ballCount));
                index++;
                ballCount++;
            }
            // Type 2 marks the shape kind; the type-1 listener passes 1 and uses its own counter.
            AnnotationShapeView annotationShapeView = new AnnotationShapeView(imageAnnotateActivity, imageAnnotateActivity, 2);
            annotationShapeView.startX = annotationShapeView.x = (int) (((float) imageAnnotateActivity.secondShapeOffset) * ImageAnnotateActivity.density);
            annotationShapeView.startY = annotationShapeView.y = (int) (((float) (imageAnnotateActivity.secondShapeOffset + 100)) * ImageAnnotateActivity.density);
            // The start point is the bottom-left corner, pointsList[1]; only then does the offset
            // move on 20dp for the next shape.
            imageAnnotateActivity.secondShapeOffset += 20;
            // Balls and points are set here before the colour, the reverse of the type-1 listener;
            // the shown code does not depend on this order.
            annotationShapeView.setColorBalls(colorCornerBallList2);
            annotationShapeView.setPoints(pointsList);
            annotationShapeView.setColorCode(imageAnnotateActivity.colorCode);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            imageAnnotateActivity.annotationLayout.addView(annotationShapeView, layoutParams);
            // The view is raised within annotationLayout first and only then recorded as the
            // selected view and tagged false.
            annotationShapeView.bringToFront();
            imageAnnotateActivity.selectedView = annotationShapeView;
            annotationShapeView.setTag(Boolean.valueOf(false));
            imageAnnotateActivity.updateSelection();
        }
    }
}
