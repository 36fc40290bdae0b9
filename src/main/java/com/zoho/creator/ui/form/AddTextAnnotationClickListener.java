/*
 * Adds an editable text box annotation when clicked, capped at five through textCount. It builds
 * an AnnotationTextBox that holds a single EditText, four corner handles forming a 100 dp square,
 * and colours taken from the selected colour code. It places the box with layout margins from
 * textMarginOffset and makes it the selected annotation. It then shows the cursor, focuses the
 * EditText and opens the soft keyboard. textOffset and textMarginOffset both advance by 20 for
 * each box. Unlike the shape listeners, it clears text focus only after the limit check passes,
 * and it does not call clearSelection.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.ColorBall;
import unnamed.TextChangeWatcher;
import unnamed.AnnotationTextBox;

public final class AddTextAnnotationClickListener implements View.OnClickListener {
    public final ImageAnnotateActivity activity;

    public AddTextAnnotationClickListener(ImageAnnotateActivity imageAnnotateActivity) {
        this.activity = imageAnnotateActivity;
    }

    @Override
    public void onClick(View v) {
        ImageAnnotateActivity imageAnnotateActivity = this.activity;
        // A sixth text box is refused; textCount is written only when the add goes ahead.
        int newCount = imageAnnotateActivity.textCount + 1;
        if (newCount <= 5) {
            imageAnnotateActivity.textCount = newCount;
            imageAnnotateActivity.hasChanges = true;
            ImageAnnotateActivity.clearTextFocus(imageAnnotateActivity);
            imageAnnotateActivity.beforeAnnotationAdded();
            AnnotationTextBox tempTextView = new AnnotationTextBox(imageAnnotateActivity, imageAnnotateActivity);
            tempTextView.setBackgroundResource(R.drawable.textborder);
            tempTextView.setColorCode(imageAnnotateActivity.selectedColorCode);
            EditText textField = new EditText(imageAnnotateActivity);
            // Minimum size is 40 x 25 dp, so an empty field still gives a tappable area.
            textField.setMinWidth((int) (40.0f * ImageAnnotateActivity.density));
            textField.setMinHeight((int) (25.0f * ImageAnnotateActivity.density));
            textField.setBackground(null);
            textField.setGravity(Gravity.TOP);
            // Color.parseColor throws IllegalArgumentException if textColorCode is not a valid
            // colour string; the code is read after setColorCode has run.
            textField.setTextColor(Color.parseColor(tempTextView.textColorCode));
            textField.addTextChangedListener(new TextChangeWatcher(this, textField, 5)
            );
            tempTextView.setHasGainedFocus(true);
            ArrayList<ColorBall> colorBalls = new ArrayList();
            int ballIndex = 0;
            // Corners run top-left, bottom-left, bottom-right, top-right; with textOffset 20 and
            // density 3.0 they are (60,60), (60,360), (360,360) and (360,60).
            Point[] points = new Point[]{new Point(), new Point(), new Point(), new Point()};
            points[0].x = (int) (((float) imageAnnotateActivity.textOffset) * ImageAnnotateActivity.density);
            points[0].y = (int) (((float) imageAnnotateActivity.textOffset) * ImageAnnotateActivity.density);
            points[1].x = (int) (((float) imageAnnotateActivity.textOffset) * ImageAnnotateActivity.density);
            points[1].y = (int) (((float) (imageAnnotateActivity.textOffset + 100)) * ImageAnnotateActivity.density);
            points[2].x = (int) (((float) (imageAnnotateActivity.textOffset + 100)) * ImageAnnotateActivity.density);
            points[2].y = (int) (((float) (imageAnnotateActivity.textOffset + 100)) * ImageAnnotateActivity.density);
            points[3].x = (int) (((float) (imageAnnotateActivity.textOffset + 100)) * ImageAnnotateActivity.density);
            points[3].y = (int) (((float) imageAnnotateActivity.textOffset) * ImageAnnotateActivity.density);
            for (Point point : points) {
                colorBalls.add(new ColorBall(imageAnnotateActivity, R.drawable.cornerball, point, ballIndex));
                ballIndex++;
            }
            tempTextView.setColorBalls(colorBalls);
            tempTextView.setPoints(points);
            tempTextView.textSize = imageAnnotateActivity.textSize;
            textField.setPadding((int) (6.0f * ImageAnnotateActivity.density), (int) (3.0f * ImageAnnotateActivity.density), (int) (6.0f * ImageAnnotateActivity.density), (int) (3.0f * ImageAnnotateActivity.density));
            // The field and the box both take the activity's current textSize, so later text size
            // changes don't alter boxes already made.
            textField.setTextSize(imageAnnotateActivity.textSize);
            tempTextView.setPadding((int) (2.0f * ImageAnnotateActivity.density), (int) (2.0f * ImageAnnotateActivity.density), (int) (2.0f * ImageAnnotateActivity.density), (int) (2.0f * ImageAnnotateActivity.density));
            // The EditText is the box's only child, at index 0; the cursor, focus and keyboard
            // calls below rely on getChildAt(0) being this field.
            tempTextView.addView(textField, new RelativeLayout.LayoutParams(-2, -2));
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(-2, -2);
            // The box is placed by its margins, not by the handle points: textMarginOffset 10 at
            // density 2.0 gives 20 px left and top margins.
            frameParams.setMargins((int) (((float) imageAnnotateActivity.textMarginOffset) * ImageAnnotateActivity.density), (int) (((float) imageAnnotateActivity.textMarginOffset) * ImageAnnotateActivity.density), 0, 0);
            tempTextView.setColorBalls(colorBalls);
            tempTextView.setPoints(points);
            imageAnnotateActivity.annotationLayout.addView(tempTextView, frameParams);
            imageAnnotateActivity.selectedAnnotationView = tempTextView;
            tempTextView.bringToFront();
            imageAnnotateActivity.textOffset += 20;
            imageAnnotateActivity.textMarginOffset += 20;
            // The true tag marks a text annotation, where shape listeners use false.
            imageAnnotateActivity.selectedAnnotationView.setTag(Boolean.valueOf(true));
            imageAnnotateActivity.afterAnnotationAdded();
            // Which tint runs depends on the drawable type that textborder loads as; a
            // GradientDrawable gets its fill from backgroundColorCode and a 1 dp stroke in the
            // text colour.
            if (tempTextView.getBackground() instanceof ShapeDrawable) {
                ShapeDrawable drawable = (ShapeDrawable) tempTextView.getBackground();
                drawable.getPaint().setColor(Color.parseColor(tempTextView.textColorCode));
            }
            if (tempTextView.getBackground() instanceof GradientDrawable) {
                GradientDrawable drawable2 = (GradientDrawable) tempTextView.getBackground();
                drawable2.setColor(Color.parseColor(tempTextView.backgroundColorCode));
                drawable2.setStroke((int) (1.0f * ImageAnnotateActivity.density), Color.parseColor(tempTextView.textColorCode));
            }
            // These calls go through selectedAnnotationView, which was set to this box above, so
            // they act on the new EditText; showSoftInput needs the field focused first.
            AnnotationTextBox annotationTextBox = (AnnotationTextBox) imageAnnotateActivity.selectedAnnotationView;
            View childAt = annotationTextBox.getChildAt(0);
            ((EditText) childAt).setCursorVisible(true);
            annotationTextBox = (AnnotationTextBox) imageAnnotateActivity.selectedAnnotationView;
            childAt = annotationTextBox.getChildAt(0);
            ((EditText) childAt).requestFocus();
            ((InputMethodManager) imageAnnotateActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((EditText) ((AnnotationTextBox) imageAnnotateActivity.selectedAnnotationView).getChildAt(0), 0);
        }
    }
}
