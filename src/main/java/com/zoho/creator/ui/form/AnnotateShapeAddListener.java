/*
 * Click handler that adds one more square annotation shape (shape type 1) to an
 * ImageAnnotateActivity, with at most five such shapes. Each shape is a 100dp square whose
 * top-left corner sits at shapeOffset dp. It carries four corner balls and becomes the selected
 * view. After each add, shapeOffset grows by 20dp, so successive shapes cascade down and to the
 * right.
 */
package com.zoho.creator.ui.form;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.ColorBall;

public final class AnnotateShapeAddListener implements View.OnClickListener {
    public final ImageAnnotateActivity activity;

    public AnnotateShapeAddListener(ImageAnnotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<ColorBall> colorCornerBallList2 = new ArrayList();
        ImageAnnotateActivity imageAnnotateActivity = activity;
        imageAnnotateActivity.clearActiveTool();
        // The count is written back only while the new value stays within five, so a sixth click
        // only clears the active tool.
        int i = imageAnnotateActivity.shapeCount + 1;
        if (i <= 5) {
            imageAnnotateActivity.shapeCount = i;
            imageAnnotateActivity.isModified = true;
            imageAnnotateActivity.updateToolState();
            int index = 0;
            // Corners run top-left, bottom-left, bottom-right, top-right, in dp scaled to pixels;
            // for example, with offset 20 and density 2 they are (40,40), (40,240), (240,240),
            // (240,40).
            Point[] pointsList = new Point[]{new Point(), new Point(), new Point(), new Point()};
            pointsList[0].y = (int) (((float) imageAnnotateActivity.shapeOffset) * ImageAnnotateActivity.density);
            pointsList[0].x = (int) (((float) imageAnnotateActivity.shapeOffset) * ImageAnnotateActivity.density);
            pointsList[1].x = (int) (((float) imageAnnotateActivity.shapeOffset) * ImageAnnotateActivity.density);
            pointsList[1].y = (int) (((float) (imageAnnotateActivity.shapeOffset + 100)) * ImageAnnotateActivity.density);
            pointsList[2].y = (int) (((float) (imageAnnotateActivity.shapeOffset + 100)) * ImageAnnotateActivity.density);
            pointsList[2].x = (int) (((float) (imageAnnotateActivity.shapeOffset + 100)) * ImageAnnotateActivity.density);
            pointsList[3].x = (int) (((float) (imageAnnotateActivity.shapeOffset + 100)) * ImageAnnotateActivity.density);
            pointsList[3].y = (int) (((float) imageAnnotateActivity.shapeOffset) * ImageAnnotateActivity.density);
            // Ball ids 0 to 3 follow the same corner order as pointsList.
            int ballCount = 0;
            while (index < 4) {
                colorCornerBallList2.add(new ColorBall(imageAnnotateActivity, R.drawable.cornerball, pointsList[index], ballCount));
                index++;
                ballCount++;
            }
            // Type 1 tells this shape apart from the ones added by AnnotateShapeAddSecondListener,
            // which passes 2.
            AnnotationShapeView annotationShapeView = new AnnotationShapeView(imageAnnotateActivity, imageAnnotateActivity, 1);
            annotationShapeView.startX = annotationShapeView.x = (int) (((float) imageAnnotateActivity.shapeOffset) * ImageAnnotateActivity.density);
            // The start point is the bottom-left corner, pointsList[1].
            annotationShapeView.startY = annotationShapeView.y = (int) (((float) (imageAnnotateActivity.shapeOffset + 100)) * ImageAnnotateActivity.density);
            annotationShapeView.setColorCode(imageAnnotateActivity.colorCode);
            annotationShapeView.setColorBalls(colorCornerBallList2);
            annotationShapeView.setPoints(pointsList);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            imageAnnotateActivity.annotationLayout.addView(annotationShapeView, layoutParams);
            imageAnnotateActivity.selectedView = annotationShapeView;
            imageAnnotateActivity.selectedView.bringToFront();
            // The offset moves on only after this shape is placed; the fifth shape therefore
            // starts 80dp beyond the first.
            imageAnnotateActivity.shapeOffset += 20;
            // The view gets a Boolean false tag before updateSelection runs, as the second add
            // listener does.
            imageAnnotateActivity.selectedView.setTag(Boolean.valueOf(false));
            imageAnnotateActivity.updateSelection();
        }
    }
}
