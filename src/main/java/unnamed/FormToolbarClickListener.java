/*
 * Handles every click from an image-annotation editor's toolbar and property bar, with one
 * listener instance per control chosen by actionId. Cases 0 to 4 add a rectangle, oval, line,
 * arrow or text box to form.annotationContainer, at most five of each. Each new view becomes
 * form.selectedShape and the property bar is shown. Case 9 deletes the selection and rolls back
 * its counter, cases 5 to 8 slide in one of four popups, 10 to 14 recolor, and 15 onward pick one
 * of four sizes. All state lives on the shared fragment, including the per-type counts, placement
 * offsets, popup flags and the selection, whose Boolean tag (true for a text box) decides which
 * view class later paths cast it to.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.ui.form.AnnotationShapeView2;
import com.zoho.creator.ui.form.ImageAnnotationFragment;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;

/**
 * Keeps no state of its own beyond the id and the fragment. Every read and write goes to fields of
 * form, so the instances made for different buttons all act on the same counters, offsets, flags
 * and selection.
 */
public final class FormToolbarClickListener implements View.OnClickListener {
    // Selects which toolbar control this listener handles in onClick.
    public final int actionId;
    /**
     * Fragment whose views and fields every case reads and writes. It is also handed to each
     * created view and to each popup animation listener.
     */
    public final ImageAnnotationFragment form;

    public FormToolbarClickListener(ImageAnnotationFragment imageAnnotationFragment, int i) {
        this.actionId = i;
        this.form = imageAnnotationFragment;
    }

    /**
     * Applies the third of the four size choices, matching cases 15, 16 and default. If
     * highSizeOption is visible (case 8 shows the option strip only for a non-text shape), the
     * click is a shape-size pick: it records selectedSizeState 6, highlights that option and sets
     * size 6 on a selected shape. Otherwise the click is a text-size pick: currentTextSize becomes
     * 16 and is shown in textSizeValue.
     */
    private final void updateSizeSelection(View view) {
        View view2 = this.form.highSizeOption;
        // 0 is View.VISIBLE; the visibility of the option strip, not the selection, decides
        // between shape mode and text mode.
        if (view2.getVisibility() == 0) {
            this.form.selectedSizeState = 6;
            View view3 = this.form.lowSizeOption;
            view3.setBackgroundColor(this.form.inactiveColor);
            View view4 = this.form.mediumSizeOption;
            view4.setBackgroundColor(this.form.inactiveColor);
            View view5 = this.form.highSizeOption;
            view5.setBackgroundColor(this.form.activeColor);
            View view6 = this.form.veryHighSizeOption;
            view6.setBackgroundColor(this.form.inactiveColor);
            // With nothing selected, the stored state and the option highlight still change, but
            // no view is resized or redrawn.
            View selectedShape = this.form.selectedShape;
            if (selectedShape == null) {
                return;
            }
            // A false tag marks an AnnotationShapeView2, so the cast below holds; a text box
            // selected while the strip is visible is only redrawn, not resized.
            Object tag = selectedShape.getTag();
            if (!((Boolean) tag).booleanValue()) {
                ((AnnotationShapeView2) selectedShape).setShapeSizeforEachElement(6);
            }
            // invalidate schedules a redraw so the new element size shows without waiting for
            // another change.
            selectedShape.invalidate();
            return;
        }
        // The value is stored and displayed even when no text box is selected, and case 4 reads
        // currentTextSize when it builds the next box, so the pick also sets the starting size of
        // new text.
        this.form.currentTextSize = 16;
        TextView textSizeValue = this.form.textSizeValue;
        textSizeValue.setText(String.valueOf(this.form.currentTextSize));
        View selectedShape2 = this.form.selectedShape;
        if (selectedShape2 != null) {
            Object tag2 = selectedShape2.getTag();
            // Only a text box (tag true) is changed. Both the inner EditText and the box's own
            // recorded size are set; the recorded size is what case 8 reads later to choose which
            // label to highlight.
            if (((Boolean) tag2).booleanValue()) {
                View childAt = ((TextBoxView) selectedShape2).getChildAt(0);
                ((EditText) childAt).setTextSize((float) this.form.currentTextSize);
                ((TextBoxView) selectedShape2).setTextSize(16);
                // The label highlight moves only when a text box was actually resized; with no
                // text box selected the labels keep their old colors.
                TextView lowSizeText = this.form.lowSizeText;
                lowSizeText.setTextColor(this.form.inactiveColor);
                TextView mediumSizeText = this.form.mediumSizeText;
                mediumSizeText.setTextColor(this.form.inactiveColor);
                TextView highSizeText = this.form.highSizeText;
                highSizeText.setTextColor(this.form.activeColor);
                TextView veryHighSizeText = this.form.veryHighSizeText;
                veryHighSizeText.setTextColor(this.form.inactiveColor);
            }
        }
    }

    /**
     * Dispatches on actionId, and every case ends in a return, so no case falls into the next.
     * Creation cases 0 to 3 share one sequence: open the related popup, raise the type count,
     * refuse past 5 with a toast, build corner points and one handle per point, add and raise the
     * view, select it, move the offset 20 units on and tag it false.
     */
    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // Runs before the limit check, so the popup call happens even when a sixth
                // rectangle is refused.
                this.form.showRectPopup();
                // The raised count is stored only when it is at most 5. For example, with
                // rectangleCount already 5 the candidate is 6, the field stays 5 and only the
                // toast appears. Case 9 lowers the count when a rectangle is deleted, which frees
                // a slot.
                int rectangleCount = this.form.rectangleCount + 1;
                if (rectangleCount <= 5) {
                    this.form.rectangleCount = rectangleCount;
                    // Both calls run before selectedShape is replaced by the new view below.
                    this.form.notifyAnnotationCancelled();
                    this.form.removeEmptyTextBox();
                    ArrayList<ColorBall> arrayList = new ArrayList<>();
                    // Four corners in pixels, taken from the sizeSmall offset plus a side of 100
                    // units and listed top-left, bottom-left, bottom-right, top-right (y grows
                    // downward). With sizeSmall 50 and pixelDensity 2.0 they are (100,100),
                    // (100,300), (300,300) and (300,100).
                    Point[] pointArr = new Point[4];
                    Point point = new Point();
                    float f = ImageAnnotationFragment.pixelDensity;
                    // Each unit value is scaled by density before the int cast, so fractions are
                    // cut off; for example 70 at density 2.625 is 183.75 and becomes 183.
                    point.x = (int) (((float) this.form.sizeSmall) * f);
                    point.y = (int) (f * ((float) this.form.sizeSmall));
                    pointArr[0] = point;
                    Point point2 = new Point();
                    float f2 = ImageAnnotationFragment.pixelDensity;
                    point2.x = (int) (((float) this.form.sizeSmall) * f2);
                    point2.y = (int) (f2 * ((float) (this.form.sizeSmall + 100)));
                    pointArr[1] = point2;
                    Point point3 = new Point();
                    float f3 = ImageAnnotationFragment.pixelDensity;
                    point3.x = (int) (((float) (this.form.sizeSmall + 100)) * f3);
                    point3.y = (int) (((float) (this.form.sizeSmall + 100)) * f3);
                    pointArr[2] = point3;
                    Point point4 = new Point();
                    float f4 = ImageAnnotationFragment.pixelDensity;
                    point4.x = (int) (((float) (this.form.sizeSmall + 100)) * f4);
                    point4.y = (int) (f4 * ((float) this.form.sizeSmall));
                    pointArr[3] = point4;
                    // i and i2 advance together, so handle k is made from corner k with index k,
                    // from 0 to 3. The index passed is the value before its increment.
                    int i = 0;
                    for (int i2 = 0; i2 < 4; i2++) {
                        Point point5 = pointArr[i2];
                        int i3 = i + 1;
                        arrayList.add(this.form.createColorBall(point5, i));
                        i = i3;
                    }
                    // The last argument, 1, is the view type that case 9 reads back through
                    // getViewType to pick the rectangle counter. requireContext throws
                    // IllegalStateException if the fragment is not attached.
                    AnnotationShapeView2 annotationShapeView2 = new AnnotationShapeView2(this.form, this.form.requireContext(), 1);
                    // The bounds equal the first and third corners, for example left/top 100 and
                    // right/bottom 300 for the numbers above.
                    annotationShapeView2.setViewleft((int) (((float) this.form.sizeSmall) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView2.setViewtop((int) (((float) this.form.sizeSmall) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView2.setViewright((int) (((float) (this.form.sizeSmall + 100)) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView2.setViewbottom((int) (((float) (this.form.sizeSmall + 100)) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView2.setColorCode(this.form.selectedColorType);
                    annotationShapeView2.setColorBalls(arrayList);
                    annotationShapeView2.setPoints(pointArr);
                    // -2 is LayoutParams.WRAP_CONTENT for both width and height.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    ViewGroup annotationContainer = this.form.annotationContainer;
                    annotationContainer.addView(annotationShapeView2, layoutParams);
                    // The new view becomes the selection that the size, color and delete controls
                    // act on. The tag set a few lines below must be in place before any of those
                    // clicks unbox it.
                    this.form.selectedShape = annotationShapeView2;
                    // Moves the new view above earlier annotations in the container's drawing
                    // order.
                    annotationShapeView2.bringToFront();
                    ImageAnnotationFragment imageAnnotationFragment = this.form;
                    // The next rectangle starts 20 units further right and down. Case 9 returns
                    // sizeSmall to 50 once it is 210 or more, which is eight steps from 50.
                    imageAnnotationFragment.sizeSmall = imageAnnotationFragment.sizeSmall + 20;
                    View selectedShape = this.form.selectedShape;
                    // Throughout this class a false tag means AnnotationShapeView2 and a true tag
                    // means TextBoxView.
                    selectedShape.setTag(Boolean.valueOf(false));
                    this.form.showPropertyBar();
                    return;
                }
                // Reached only when the count would pass 5; no view is created and no field
                // changes here.
                this.form.showAnnotationLimitToast();
                return;
            // Oval: the same sequence as the rectangle, but using the sizeMedium offset and view
            // type 2.
            case 1:
                this.form.showRectPopup();
                int ovalCount = this.form.ovalCount + 1;
                if (ovalCount <= 5) {
                    this.form.ovalCount = ovalCount;
                    this.form.notifyAnnotationCancelled();
                    this.form.removeEmptyTextBox();
                    ArrayList<ColorBall> arrayList2 = new ArrayList<>();
                    // Same corner order as the rectangle. With sizeMedium 55 and density 1.0 the
                    // corners are (55,55), (55,155), (155,155) and (155,55).
                    Point[] pointArr2 = new Point[4];
                    Point point6 = new Point();
                    float f5 = ImageAnnotationFragment.pixelDensity;
                    point6.x = (int) (((float) this.form.sizeMedium) * f5);
                    point6.y = (int) (f5 * ((float) this.form.sizeMedium));
                    pointArr2[0] = point6;
                    Point point7 = new Point();
                    float f6 = ImageAnnotationFragment.pixelDensity;
                    point7.x = (int) (((float) this.form.sizeMedium) * f6);
                    point7.y = (int) (f6 * ((float) (this.form.sizeMedium + 100)));
                    pointArr2[1] = point7;
                    Point point8 = new Point();
                    float f7 = ImageAnnotationFragment.pixelDensity;
                    point8.x = (int) (((float) (this.form.sizeMedium + 100)) * f7);
                    point8.y = (int) (((float) (this.form.sizeMedium + 100)) * f7);
                    pointArr2[2] = point8;
                    Point point9 = new Point();
                    float f8 = ImageAnnotationFragment.pixelDensity;
                    point9.x = (int) (((float) (this.form.sizeMedium + 100)) * f8);
                    point9.y = (int) (f8 * ((float) this.form.sizeMedium));
                    pointArr2[3] = point9;
                    ImageAnnotationFragment imageAnnotationFragment2 = this.form;
                    // Moves the oval offset on by 20. Case 9 returns it to 55 at 215 or more,
                    // which is eight steps from 55.
                    imageAnnotationFragment2.sizeMedium = imageAnnotationFragment2.sizeMedium + 20;
                    int i4 = 0;
                    for (int i5 = 0; i5 < 4; i5++) {
                        Point point10 = pointArr2[i5];
                        int i6 = i4 + 1;
                        arrayList2.add(this.form.createColorBall(point10, i4));
                        i4 = i6;
                    }
                    // View type 2 is what case 9 matches to lower ovalCount.
                    AnnotationShapeView2 annotationShapeView22 = new AnnotationShapeView2(this.form, this.form.requireContext(), 2);
                    annotationShapeView22.setViewleft((int) (((float) this.form.sizeMedium) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView22.setViewtop((int) (((float) this.form.sizeMedium) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView22.setViewright((int) (((float) (this.form.sizeMedium + 100)) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView22.setViewbottom((int) (((float) (this.form.sizeMedium + 100)) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView22.setColorBalls(arrayList2);
                    annotationShapeView22.setPoints(pointArr2);
                    annotationShapeView22.setColorCode(this.form.selectedColorType);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
                    ViewGroup annotationContainer2 = this.form.annotationContainer;
                    annotationContainer2.addView(annotationShapeView22, layoutParams2);
                    annotationShapeView22.bringToFront();
                    this.form.selectedShape = annotationShapeView22;
                    View selectedShape2 = this.form.selectedShape;
                    selectedShape2.setTag(false);
                    this.form.showPropertyBar();
                    return;
                }
                this.form.showAnnotationLimitToast();
                return;
            // Line: opens the line popup and builds only two handles, a start and an end 100 units
            // apart horizontally at the same y.
            case 2:
                this.form.showLinePopup();
                int lineCount = this.form.lineCount + 1;
                if (lineCount <= 5) {
                    this.form.lineCount = lineCount;
                    this.form.notifyAnnotationCancelled();
                    this.form.removeEmptyTextBox();
                    AnnotationShapeView2 annotationShapeView23 = new AnnotationShapeView2(this.form, this.form.requireContext(), 3);
                    ArrayList<ColorBall> arrayList3 = new ArrayList<>();
                    // With sizeLarge 65 and density 2.0 the two ends are (130,130) and (330,130).
                    Point[] pointArr3 = new Point[2];
                    Point point11 = new Point();
                    float f9 = ImageAnnotationFragment.pixelDensity;
                    point11.x = (int) (((float) this.form.sizeLarge) * f9);
                    point11.y = (int) (f9 * ((float) this.form.sizeLarge));
                    pointArr3[0] = point11;
                    Point point12 = new Point();
                    float f10 = ImageAnnotationFragment.pixelDensity;
                    point12.x = (int) (((float) (this.form.sizeLarge + 100)) * f10);
                    point12.y = (int) (f10 * ((float) this.form.sizeLarge));
                    pointArr3[1] = point12;
                    int i7 = 0;
                    for (int i8 = 0; i8 < 2; i8++) {
                        Point point13 = pointArr3[i8];
                        int i9 = i7 + 1;
                        arrayList3.add(this.form.createColorBall(point13, i7));
                        i7 = i9;
                    }
                    // Start and end repeat the two points above, so the drawn endpoints sit on the
                    // handles.
                    annotationShapeView23.setStartPointX((int) (((float) this.form.sizeLarge) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView23.setStartPointY((int) (((float) this.form.sizeLarge) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView23.setEndPointX((int) (((float) (this.form.sizeLarge + 100)) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView23.setEndPointY((int) (((float) this.form.sizeLarge) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView23.setColorBalls(arrayList3);
                    annotationShapeView23.setPoints(pointArr3);
                    // Case 9 returns sizeLarge to 65 at 225 or more.
                    this.form.sizeLarge = this.form.sizeLarge + 20;
                    annotationShapeView23.setColorCode(this.form.selectedColorType);
                    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
                    ViewGroup annotationContainer3 = this.form.annotationContainer;
                    annotationContainer3.addView(annotationShapeView23, layoutParams3);
                    annotationShapeView23.bringToFront();
                    // Only lines receive a position. It comes from lineCount after the increment
                    // above, so a first line with no earlier lines gets 1.
                    annotationShapeView23.setPosition(this.form.lineCount);
                    this.form.selectedShape = annotationShapeView23;
                    View selectedShape3 = this.form.selectedShape;
                    selectedShape3.setTag(false);
                    this.form.showPropertyBar();
                    return;
                }
                this.form.showAnnotationLimitToast();
                return;
            // Arrow: the same as the line case, but using the sizeExtraLarge offset and view type
            // 4, and no position is set.
            case 3:
                this.form.showLinePopup();
                int arrowCount = this.form.arrowCount + 1;
                if (arrowCount <= 5) {
                    this.form.arrowCount = arrowCount;
                    this.form.notifyAnnotationCancelled();
                    this.form.removeEmptyTextBox();
                    AnnotationShapeView2 annotationShapeView24 = new AnnotationShapeView2(this.form, this.form.requireContext(), 4);
                    ArrayList<ColorBall> arrayList4 = new ArrayList<>();
                    // With sizeExtraLarge 70 and density 1.5 the ends are (105,105) and (255,105).
                    Point[] pointArr4 = new Point[2];
                    Point point14 = new Point();
                    float f11 = ImageAnnotationFragment.pixelDensity;
                    point14.x = (int) (((float) this.form.sizeExtraLarge) * f11);
                    point14.y = (int) (f11 * ((float) this.form.sizeExtraLarge));
                    pointArr4[0] = point14;
                    Point point15 = new Point();
                    float f12 = ImageAnnotationFragment.pixelDensity;
                    point15.x = (int) (((float) (this.form.sizeExtraLarge + 100)) * f12);
                    point15.y = (int) (f12 * ((float) this.form.sizeExtraLarge));
                    pointArr4[1] = point15;
                    int i10 = 0;
                    for (int i11 = 0; i11 < 2; i11++) {
                        Point point16 = pointArr4[i11];
                        int i12 = i10 + 1;
                        arrayList4.add(this.form.createColorBall(point16, i10));
                        i10 = i12;
                    }
                    annotationShapeView24.setStartPointX((int) (((float) this.form.sizeExtraLarge) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView24.setStartPointY((int) (((float) this.form.sizeExtraLarge) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView24.setEndPointX((int) (((float) (this.form.sizeExtraLarge + 100)) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView24.setEndPointY((int) (((float) this.form.sizeExtraLarge) * ImageAnnotationFragment.pixelDensity));
                    annotationShapeView24.setColorBalls(arrayList4);
                    annotationShapeView24.setPoints(pointArr4);
                    // Case 9 returns sizeExtraLarge to 70 at 230 or more.
                    this.form.sizeExtraLarge = this.form.sizeExtraLarge + 20;
                    annotationShapeView24.setColorCode(this.form.selectedColorType);
                    RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-2, -2);
                    ViewGroup annotationContainer4 = this.form.annotationContainer;
                    annotationContainer4.addView(annotationShapeView24, layoutParams4);
                    annotationShapeView24.bringToFront();
                    this.form.selectedShape = annotationShapeView24;
                    View selectedShape4 = this.form.selectedShape;
                    selectedShape4.setTag(false);
                    this.form.showPropertyBar();
                    return;
                }
                this.form.showAnnotationLimitToast();
                return;
            // Text box: builds a TextBoxView holding one EditText at currentTextSize, selects it
            // with tag true and opens the soft keyboard on it. Unlike cases 0 to 3 it calls
            // refreshPopups instead of opening a popup.
            case 4:
                int textBoxCount = this.form.textBoxCount + 1;
                if (textBoxCount <= 5) {
                    this.form.textBoxCount = textBoxCount;
                    this.form.notifyAnnotationCancelled();
                    this.form.refreshPopups();
                    this.form.removeEmptyTextBox();
                    // The box gets the fragment and its context in the same way as the shape
                    // views.
                    TextBoxView textBoxView = new TextBoxView(this.form, this.form.requireContext());
                    textBoxView.setBackgroundResource(R.drawable.textborder);
                    textBoxView.setColorCode(this.form.selectedColorType);
                    EditText editText = new EditText(this.form.requireContext());
                    // Minimum field size is 40 by 25 density units, for example 80 by 50 pixels at
                    // density 2.0, so an empty field still has that area.
                    editText.setMinWidth((int) (ImageAnnotationFragment.pixelDensity * 40.0f));
                    editText.setMinHeight((int) (ImageAnnotationFragment.pixelDensity * 25.0f));
                    // With a null background only the box's own border, set above, shows around
                    // the text.
                    editText.setBackground((Drawable) null);
                    // 48 is Gravity.TOP, so text starts at the top edge of the field.
                    editText.setGravity(48);
                    // Text color comes from the box's color string. Color.parseColor throws
                    // IllegalArgumentException if that string is not a recognized color.
                    editText.setTextColor(Color.parseColor(textBoxView.getColorCode()));
                    // The watcher is attached before any text exists, so it sees every edit to
                    // this field.
                    editText.addTextChangedListener(new TextChangeWatcher(this.form, editText, 1));
                    textBoxView.setHasGainedFocus(true);
                    ArrayList<ColorBall> arrayList5 = new ArrayList<>();
                    // Corners come from the maxSize offset, in the same order as the rectangle.
                    // With maxSize 60 and density 2.0 they are (120,120), (120,320), (320,320) and
                    // (320,120).
                    Point[] pointArr5 = new Point[4];
                    Point point17 = new Point();
                    float f13 = ImageAnnotationFragment.pixelDensity;
                    point17.x = (int) (((float) this.form.maxSize) * f13);
                    point17.y = (int) (f13 * ((float) this.form.maxSize));
                    pointArr5[0] = point17;
                    Point point18 = new Point();
                    float f14 = ImageAnnotationFragment.pixelDensity;
                    point18.x = (int) (((float) this.form.maxSize) * f14);
                    point18.y = (int) (f14 * ((float) (this.form.maxSize + 100)));
                    pointArr5[1] = point18;
                    Point point19 = new Point();
                    float f15 = ImageAnnotationFragment.pixelDensity;
                    point19.x = (int) (((float) (this.form.maxSize + 100)) * f15);
                    point19.y = (int) (((float) (this.form.maxSize + 100)) * f15);
                    pointArr5[2] = point19;
                    Point point20 = new Point();
                    float f16 = ImageAnnotationFragment.pixelDensity;
                    point20.x = (int) (((float) (this.form.maxSize + 100)) * f16);
                    point20.y = (int) (f16 * ((float) this.form.maxSize));
                    pointArr5[3] = point20;
                    int i13 = 0;
                    for (int i14 = 0; i14 < 4; i14++) {
                        Point point21 = pointArr5[i14];
                        int i15 = i13 + 1;
                        arrayList5.add(this.form.createColorBall(point21, i13));
                        i13 = i15;
                    }
                    textBoxView.setColorBalls(arrayList5);
                    textBoxView.setPoints(pointArr5);
                    // The box records currentTextSize, the value the size buttons last chose, and
                    // the EditText gets the same value; TextView.setTextSize(float) reads it as
                    // sp.
                    textBoxView.setTextSize(this.form.currentTextSize);
                    // Inner padding is 6 units left and right and 3 top and bottom; outer padding
                    // is 2 units on every side. At density 2.0 that is 12/6 and 4 pixels.
                    editText.setPadding((int) (ImageAnnotationFragment.pixelDensity * 6.0f), (int) (ImageAnnotationFragment.pixelDensity * 3.0f), (int) (ImageAnnotationFragment.pixelDensity * 6.0f), (int) (ImageAnnotationFragment.pixelDensity * 3.0f));
                    editText.setTextSize((float) this.form.currentTextSize);
                    textBoxView.setPadding((int) (ImageAnnotationFragment.pixelDensity * 2.0f), (int) (ImageAnnotationFragment.pixelDensity * 2.0f), (int) (ImageAnnotationFragment.pixelDensity * 2.0f), (int) (ImageAnnotationFragment.pixelDensity * 2.0f));
                    // The EditText is the one child added here, which is why later lines and the
                    // size cases reach it with getChildAt(0).
                    textBoxView.addView(editText, new RelativeLayout.LayoutParams(-2, -2));
                    RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
                    // The box is placed by left and top margins from minSize, which grows by 20
                    // with each box; case 9 returns minSize to 40 at 200 or more.
                    layoutParams5.setMargins((int) (((float) this.form.minSize) * ImageAnnotationFragment.pixelDensity), (int) (((float) this.form.minSize) * ImageAnnotationFragment.pixelDensity), 0, 0);
                    textBoxView.setViewleft((int) (((float) this.form.sizeSmall) * ImageAnnotationFragment.pixelDensity));
                    textBoxView.setViewtop((int) (((float) this.form.sizeSmall) * ImageAnnotationFragment.pixelDensity));
                    textBoxView.setViewright((int) (((float) (this.form.sizeSmall + 100)) * ImageAnnotationFragment.pixelDensity));
                    textBoxView.setViewbottom((int) (((float) (this.form.sizeSmall + 100)) * ImageAnnotationFragment.pixelDensity));
                    // Handles and points are set again, using the same list and array objects as
                    // above.
                    textBoxView.setColorBalls(arrayList5);
                    textBoxView.setPoints(pointArr5);
                    ViewGroup annotationContainer5 = this.form.annotationContainer;
                    annotationContainer5.addView(textBoxView, layoutParams5);
                    this.form.selectedShape = textBoxView;
                    textBoxView.bringToFront();
                    ImageAnnotationFragment imageAnnotationFragment3 = this.form;
                    // Both offsets move on by 20; of the two, only minSize is ever reset by case
                    // 9.
                    imageAnnotationFragment3.maxSize = imageAnnotationFragment3.maxSize + 20;
                    ImageAnnotationFragment imageAnnotationFragment4 = this.form;
                    imageAnnotationFragment4.minSize = imageAnnotationFragment4.minSize + 20;
                    View selectedShape5 = this.form.selectedShape;
                    // A true tag is what the size and delete paths test before casting the
                    // selection to TextBoxView.
                    selectedShape5.setTag(Boolean.valueOf(true));
                    this.form.showPropertyBar();
                    // The border drawable is checked against both classes. A ShapeDrawable gets
                    // its paint set to the box color; a GradientDrawable gets a fill from
                    // getTransparentCode and a 1-unit stroke in the box color.
                    if (textBoxView.getBackground() instanceof ShapeDrawable) {
                        Drawable background = textBoxView.getBackground();
                        ((ShapeDrawable) background).getPaint().setColor(Color.parseColor(textBoxView.getColorCode()));
                    }
                    if (textBoxView.getBackground() instanceof GradientDrawable) {
                        Drawable background2 = textBoxView.getBackground();
                        GradientDrawable gradientDrawable2 = (GradientDrawable) background2;
                        gradientDrawable2.setColor(Color.parseColor(textBoxView.getTransparentCode()));
                        gradientDrawable2.setStroke((int) (1.0f * ImageAnnotationFragment.pixelDensity), Color.parseColor(textBoxView.getColorCode()));
                    }
                    View selectedShape6 = this.form.selectedShape;
                    // Cursor, then focus, then keyboard: focus comes before showSoftInput because
                    // the input method is shown for the view that has focus.
                    View childAt2 = ((TextBoxView) selectedShape6).getChildAt(0);
                    ((EditText) childAt2).setCursorVisible(true);
                    View selectedShape7 = this.form.selectedShape;
                    ((EditText) ((TextBoxView) selectedShape7).getChildAt(0)).requestFocus();
                    // "input_method" is the key for Context.INPUT_METHOD_SERVICE, fetched through
                    // the host activity.
                    Object systemService = this.form.getHostActivity().getSystemService("input_method");
                    InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                    View selectedShape8 = this.form.selectedShape;
                    View childAt3 = ((TextBoxView) selectedShape8).getChildAt(0);
                    inputMethodManager.showSoftInput((EditText) childAt3, 0);
                    View selectedShape9 = this.form.selectedShape;
                    ((TextBoxView) selectedShape9).setKeyBoardShown(true);
                    return;
                }
                this.form.showAnnotationLimitToast();
                return;
            // Rectangle/oval popup. First it calls the show method of any other popup whose flag
            // is set. Then, if this popup is already shown or animating, it calls showRectPopup
            // and stops; otherwise it slides the popup in.
            case 5:
                // Raises the popup container within its parent before any popup method runs.
                View popupContainer = this.form.popupContainer;
                popupContainer.bringToFront();
                if (this.form.isLinePopupAnimating) {
                    this.form.showLinePopup();
                }
                if (this.form.isColorPanelAnimating) {
                    this.form.showColorPanel();
                }
                if (this.form.isSizePopupAnimating) {
                    this.form.showSizePopup();
                }
                // Already shown or mid-slide: the show method takes the click and no second
                // animator starts.
                if (this.form.isRectPopupShown || this.form.isRectPopupAnimating) {
                    this.form.showRectPopup();
                    return;
                }
                View rectPopup = this.form.rectPopup;
                // Slides from one full height above its resting place down to 0 over 200 ms; a
                // 300-pixel popup starts at translationY -300. Before the first layout getHeight
                // is 0, so the popup appears with no visible slide.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(rectPopup, "translationY", new float[]{-((float) rectPopup.getHeight()), 0.0f});
                ofFloat.setDuration(200);
                // Both flags are set during this click, so a second click within the 200 ms takes
                // the early branch above.
                this.form.isRectPopupAnimating = true;
                ofFloat.start();
                this.form.isRectPopupShown = true;
                View rectPopup2 = this.form.rectPopup;
                rectPopup2.setVisibility(0);
                // The listener gets the fragment and a code: 4 here, and 9, 10 and 11 for the
                // line, color and size popups.
                ofFloat.addListener(new VisibilityAnimatorListener2(this.form, 4));
                return;
            // Line/arrow popup, following case 5's pattern. Here the rectangle popup is checked by
            // isRectPopupShown only, and this popup's open state is held in two flags, either of
            // which sends the click to showLinePopup.
            case 6:
                View popupContainer2 = this.form.popupContainer;
                popupContainer2.bringToFront();
                if (this.form.isRectPopupShown) {
                    this.form.showRectPopup();
                }
                if (this.form.isColorPanelAnimating) {
                    this.form.showColorPanel();
                }
                if (this.form.isSizePopupAnimating) {
                    this.form.showSizePopup();
                }
                // Either flag alone is enough to skip the animation; both are set below when the
                // popup opens.
                if (this.form.isLinePopupAnimating || this.form.isLinePopupAnimatingFlag) {
                    this.form.showLinePopup();
                    return;
                }
                View linePopup = this.form.linePopup;
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(linePopup, "translationY", new float[]{-((float) linePopup.getHeight()), 0.0f});
                ofFloat2.setDuration(200);
                this.form.isLinePopupAnimatingFlag = true;
                ofFloat2.start();
                this.form.isLinePopupAnimating = true;
                View linePopup2 = this.form.linePopup;
                linePopup2.setVisibility(0);
                ofFloat2.addListener(new VisibilityAnimatorListener2(this.form, 9));
                return;
            // Color panel, following the same pattern. Its state is split between
            // isColorPanelAnimating and isColorAnimating, and either one routes the click to
            // showColorPanel.
            case 7:
                View popupContainer3 = this.form.popupContainer;
                popupContainer3.bringToFront();
                if (this.form.isRectPopupShown) {
                    this.form.showRectPopup();
                }
                if (this.form.isLinePopupAnimating) {
                    this.form.showLinePopup();
                }
                if (this.form.isSizePopupAnimating) {
                    this.form.showSizePopup();
                }
                if (this.form.isColorPanelAnimating || this.form.isColorAnimating) {
                    this.form.showColorPanel();
                    return;
                }
                // Set before the animator is built, so the other popup cases see the panel as open
                // right away.
                this.form.isColorPanelAnimating = true;
                View colorPopup = this.form.colorPopup;
                ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(colorPopup, "translationY", new float[]{-((float) colorPopup.getHeight()), 0.0f});
                ofFloat3.setDuration(200);
                this.form.isColorAnimating = true;
                ofFloat3.start();
                View colorPopup2 = this.form.colorPopup;
                colorPopup2.setVisibility(0);
                ofFloat3.addListener(new VisibilityAnimatorListener2(this.form, 10));
                return;
            // Size popup. Before opening it, the popup is set up for the selection: a non-text
            // shape shows the four option views and hides the text labels, and a text box gets the
            // reverse. The set left visible is what cases 15 to 17 and default test to choose
            // between shape and text sizing.
            case 8:
                if (this.form.selectedShape != null) {
                    View selectedShape10 = this.form.selectedShape;
                    Object tag2 = selectedShape10.getTag();
                    if (!((Boolean) tag2).booleanValue()) {
                        View lowSizeOption = this.form.lowSizeOption;
                        // 0 is View.VISIBLE and 8 is View.GONE; GONE views also take no layout
                        // space.
                        lowSizeOption.setVisibility(0);
                        View mediumSizeOption = this.form.mediumSizeOption;
                        mediumSizeOption.setVisibility(0);
                        View highSizeOption = this.form.highSizeOption;
                        highSizeOption.setVisibility(0);
                        View veryHighSizeOption = this.form.veryHighSizeOption;
                        veryHighSizeOption.setVisibility(0);
                        View lowSizeText2 = this.form.lowSizeText;
                        lowSizeText2.setVisibility(8);
                        View mediumSizeText2 = this.form.mediumSizeText;
                        mediumSizeText2.setVisibility(8);
                        View highSizeText2 = this.form.highSizeText;
                        highSizeText2.setVisibility(8);
                        View veryHighSizeText2 = this.form.veryHighSizeText;
                        veryHighSizeText2.setVisibility(8);
                        // All four options are reset to inactive, then the one matching the
                        // shape's size is set active: 2 is low, 4 medium, 6 high, and any other
                        // value very high.
                        View lowSizeOption2 = this.form.lowSizeOption;
                        lowSizeOption2.setBackgroundColor(this.form.inactiveColor);
                        View mediumSizeOption2 = this.form.mediumSizeOption;
                        mediumSizeOption2.setBackgroundColor(this.form.inactiveColor);
                        View highSizeOption2 = this.form.highSizeOption;
                        highSizeOption2.setBackgroundColor(this.form.inactiveColor);
                        View veryHighSizeOption2 = this.form.veryHighSizeOption;
                        veryHighSizeOption2.setBackgroundColor(this.form.inactiveColor);
                        View selectedShape11 = this.form.selectedShape;
                        // The false tag checked above is what makes this cast to
                        // AnnotationShapeView2 valid.
                        int shapeSizeforEachElement = ((AnnotationShapeView2) selectedShape11).getShapeSizeforEachElement();
                        if (shapeSizeforEachElement == 2) {
                            View lowSizeOption3 = this.form.lowSizeOption;
                            lowSizeOption3.setBackgroundColor(this.form.activeColor);
                        } else if (shapeSizeforEachElement == 4) {
                            View mediumSizeOption3 = this.form.mediumSizeOption;
                            mediumSizeOption3.setBackgroundColor(this.form.activeColor);
                        } else if (shapeSizeforEachElement == 6) {
                            View highSizeOption3 = this.form.highSizeOption;
                            highSizeOption3.setBackgroundColor(this.form.activeColor);
                        } else {
                            View veryHighSizeOption3 = this.form.veryHighSizeOption;
                            veryHighSizeOption3.setBackgroundColor(this.form.activeColor);
                        }
                    } else {
                        View lowSizeText3 = this.form.lowSizeText;
                        lowSizeText3.setVisibility(0);
                        View mediumSizeText3 = this.form.mediumSizeText;
                        mediumSizeText3.setVisibility(0);
                        View highSizeText3 = this.form.highSizeText;
                        highSizeText3.setVisibility(0);
                        View veryHighSizeText3 = this.form.veryHighSizeText;
                        veryHighSizeText3.setVisibility(0);
                        View lowSizeOption4 = this.form.lowSizeOption;
                        lowSizeOption4.setVisibility(8);
                        View mediumSizeOption4 = this.form.mediumSizeOption;
                        mediumSizeOption4.setVisibility(8);
                        View highSizeOption4 = this.form.highSizeOption;
                        highSizeOption4.setVisibility(8);
                        View veryHighSizeOption4 = this.form.veryHighSizeOption;
                        veryHighSizeOption4.setVisibility(8);
                        // The same reset-then-highlight for labels: 12 is low, 14 medium, 16 high,
                        // and any other size very high. For example, a box created while
                        // currentTextSize was 18 lights the very-high label.
                        TextView lowSizeText4 = this.form.lowSizeText;
                        lowSizeText4.setTextColor(this.form.inactiveColor);
                        TextView mediumTextView = this.form.mediumSizeText;
                        mediumTextView.setTextColor(this.form.inactiveColor);
                        TextView highTextView = this.form.highSizeText;
                        highTextView.setTextColor(this.form.inactiveColor);
                        TextView veryHighTextView = this.form.veryHighSizeText;
                        veryHighTextView.setTextColor(this.form.inactiveColor);
                        View selectedShape12 = this.form.selectedShape;
                        int textSize = ((TextBoxView) selectedShape12).getTextSize();
                        if (textSize == 12) {
                            TextView lowSizeText5 = this.form.lowSizeText;
                            lowSizeText5.setTextColor(this.form.activeColor);
                        } else if (textSize == 14) {
                            TextView mediumSizeText4 = this.form.mediumSizeText;
                            mediumSizeText4.setTextColor(this.form.activeColor);
                        } else if (textSize == 16) {
                            TextView highSizeText4 = this.form.highSizeText;
                            highSizeText4.setTextColor(this.form.activeColor);
                        } else {
                            TextView veryHighSizeText4 = this.form.veryHighSizeText;
                            veryHighSizeText4.setTextColor(this.form.activeColor);
                        }
                    }
                }
                // With no selection the strip and label visibility stay as the last size click
                // left them, and the popup still opens.
                View popupContainer4 = this.form.popupContainer;
                popupContainer4.bringToFront();
                if (this.form.isRectPopupShown) {
                    this.form.showRectPopup();
                }
                if (this.form.isColorPanelAnimating) {
                    this.form.showColorPanel();
                }
                if (this.form.isLinePopupAnimating) {
                    this.form.showLinePopup();
                }
                // Either size flag alone routes the click to showSizePopup instead of starting a
                // new slide.
                if (this.form.isSizePopupAnimating || this.form.isSizeAnimating) {
                    this.form.showSizePopup();
                    return;
                }
                // Set before the animator is built, in the same way as the color panel.
                this.form.isSizePopupAnimating = true;
                View sizePopup = this.form.sizePopup;
                ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(sizePopup, "translationY", new float[]{-((float) sizePopup.getHeight()), 0.0f});
                ofFloat4.setDuration(200);
                this.form.isSizeAnimating = true;
                ofFloat4.start();
                View sizePopup2 = this.form.sizePopup;
                sizePopup2.setVisibility(0);
                ofFloat4.addListener(new VisibilityAnimatorListener2(this.form, 11));
                return;
            // Delete. This hides the property bar and refreshes the popups. If something is
            // selected, it lowers the counter for that kind, which frees a slot under the limit of
            // 5, wraps that kind's placement offset once it has run far enough, and removes the
            // view from the container.
            case 9:
                this.form.hidePropertyBar();
                this.form.refreshPopups();
                if (this.form.selectedShape != null) {
                    View selectedShape13 = this.form.selectedShape;
                    Object tag3 = selectedShape13.getTag();
                    if (!((Boolean) tag3).booleanValue()) {
                        View selectedShape14 = this.form.selectedShape;
                        // View types 1 to 4 are the values given at construction in cases 0 to 3.
                        // A shape with any other type lowers no counter but is still removed.
                        if (((AnnotationShapeView2) selectedShape14).getViewType() == 1) {
                            this.form.rectangleCount = this.form.rectangleCount - 1;
                            // sizeSmall grows by 20 per rectangle, so starting from 50 it reaches
                            // 210 after eight rectangles. From then on it restarts at 50; below
                            // that, deletion leaves it as it is and the next rectangle continues
                            // the diagonal.
                            if (this.form.sizeSmall >= 210) {
                                this.form.sizeSmall = 50;
                            }
                        } else {
                            View selectedShape15 = this.form.selectedShape;
                            if (((AnnotationShapeView2) selectedShape15).getViewType() == 2) {
                                this.form.ovalCount = this.form.ovalCount - 1;
                                // Oval wrap: 55 plus eight steps of 20 is 215.
                                if (this.form.sizeMedium >= 215) {
                                    this.form.sizeMedium = 55;
                                }
                            } else {
                                View selectedShape16 = this.form.selectedShape;
                                if (((AnnotationShapeView2) selectedShape16).getViewType() == 3) {
                                    this.form.lineCount = this.form.lineCount - 1;
                                    // Line wrap: 65 plus eight steps of 20 is 225.
                                    if (this.form.sizeLarge >= 225) {
                                        this.form.sizeLarge = 65;
                                    }
                                } else {
                                    View selectedShape17 = this.form.selectedShape;
                                    if (((AnnotationShapeView2) selectedShape17).getViewType() == 4) {
                                        this.form.arrowCount = this.form.arrowCount - 1;
                                        // Arrow wrap: 70 plus eight steps of 20 is 230.
                                        if (this.form.sizeExtraLarge >= 230) {
                                            this.form.sizeExtraLarge = 70;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Text box branch: a true tag means the cast to TextBoxView is not needed
                        // for the count, and minSize wraps to 40 at 200, which is eight steps from
                        // 40.
                        this.form.textBoxCount = this.form.textBoxCount - 1;
                        if (this.form.minSize >= 200) {
                            this.form.minSize = 40;
                        }
                        // Case 4 opens the soft keyboard for each new box, so deleting one hides
                        // it.
                        this.form.hideKeyboard();
                    }
                    ViewGroup annotationContainer6 = this.form.annotationContainer;
                    // Only the counters above limit new additions; the number of children in the
                    // container is never checked.
                    annotationContainer6.removeView(this.form.selectedShape);
                    return;
                }
                return;
            // Controls 10 to 14 pass color indexes 1 to 5, in order, to updateSelectedShapeColor.
            case 10:
                this.form.updateSelectedShapeColor(1);
                return;
            case 11:
                this.form.updateSelectedShapeColor(2);
                return;
            case 12:
                this.form.updateSelectedShapeColor(3);
                return;
            case 13:
                this.form.updateSelectedShapeColor(4);
                return;
            case 14:
                this.form.updateSelectedShapeColor(5);
                return;
            // Low size. If the option strip is visible (case 8 sets it up for a non-text shape),
            // this stores state 2 and sizes the shape; otherwise it sets text size 12. Case 16,
            // case 17 through updateSizeSelection, and default repeat this with 4/14, 6/16 and
            // 8/18.
            case 15:
                View lowSizeOption5 = this.form.lowSizeOption;
                if (lowSizeOption5.getVisibility() == 0) {
                    this.form.selectedSizeState = 2;
                    View lowSizeOption6 = this.form.lowSizeOption;
                    lowSizeOption6.setBackgroundColor(this.form.activeColor);
                    View mediumSizeOption5 = this.form.mediumSizeOption;
                    mediumSizeOption5.setBackgroundColor(this.form.inactiveColor);
                    View highSizeOption5 = this.form.highSizeOption;
                    highSizeOption5.setBackgroundColor(this.form.inactiveColor);
                    View veryHighSizeOption5 = this.form.veryHighSizeOption;
                    veryHighSizeOption5.setBackgroundColor(this.form.inactiveColor);
                    // Nothing selected: only the stored state and the highlight change.
                    View selectedShape18 = this.form.selectedShape;
                    if (selectedShape18 != null) {
                        Object tag4 = selectedShape18.getTag();
                        // A text box selected while the strip is visible is only redrawn, not
                        // resized.
                        if (!((Boolean) tag4).booleanValue()) {
                            ((AnnotationShapeView2) selectedShape18).setShapeSizeforEachElement(2);
                        }
                        selectedShape18.invalidate();
                        return;
                    }
                    return;
                }
                // Stored and shown even with no selection, so the next box from case 4 starts at
                // 12.
                this.form.currentTextSize = 12;
                TextView textSizeValue2 = this.form.textSizeValue;
                textSizeValue2.setText(String.valueOf(this.form.currentTextSize));
                View selectedShape19 = this.form.selectedShape;
                if (selectedShape19 != null) {
                    Object tag5 = selectedShape19.getTag();
                    // Only a text box is resized, and the labels are recolored only in that case.
                    if (((Boolean) tag5).booleanValue()) {
                        View childAt4 = ((TextBoxView) selectedShape19).getChildAt(0);
                        ((EditText) childAt4).setTextSize((float) this.form.currentTextSize);
                        ((TextBoxView) selectedShape19).setTextSize(12);
                        TextView lowSizeText6 = this.form.lowSizeText;
                        lowSizeText6.setTextColor(this.form.activeColor);
                        TextView mediumSizeText5 = this.form.mediumSizeText;
                        mediumSizeText5.setTextColor(this.form.inactiveColor);
                        TextView highSizeText5 = this.form.highSizeText;
                        highSizeText5.setTextColor(this.form.inactiveColor);
                        TextView veryHighSizeText5 = this.form.veryHighSizeText;
                        veryHighSizeText5.setTextColor(this.form.inactiveColor);
                        return;
                    }
                    return;
                }
                return;
            // Medium size: state 4 for shapes and text size 14, by the same rules as case 15.
            case 16:
                View mediumSizeOption6 = this.form.mediumSizeOption;
                if (mediumSizeOption6.getVisibility() == 0) {
                    this.form.selectedSizeState = 4;
                    View lowSizeOption7 = this.form.lowSizeOption;
                    lowSizeOption7.setBackgroundColor(this.form.inactiveColor);
                    View mediumSizeOption7 = this.form.mediumSizeOption;
                    mediumSizeOption7.setBackgroundColor(this.form.activeColor);
                    View highSizeOption6 = this.form.highSizeOption;
                    highSizeOption6.setBackgroundColor(this.form.inactiveColor);
                    View veryHighSizeOption6 = this.form.veryHighSizeOption;
                    veryHighSizeOption6.setBackgroundColor(this.form.inactiveColor);
                    View selectedShape20 = this.form.selectedShape;
                    if (selectedShape20 != null) {
                        Object tag6 = selectedShape20.getTag();
                        if (!((Boolean) tag6).booleanValue()) {
                            ((AnnotationShapeView2) selectedShape20).setShapeSizeforEachElement(4);
                        }
                        selectedShape20.invalidate();
                        return;
                    }
                    return;
                }
                // Text path: 14 becomes the current size and the starting size of the next box.
                this.form.currentTextSize = 14;
                TextView textSizeValue3 = this.form.textSizeValue;
                textSizeValue3.setText(String.valueOf(this.form.currentTextSize));
                View selectedShape21 = this.form.selectedShape;
                if (selectedShape21 != null) {
                    Object tag7 = selectedShape21.getTag();
                    if (((Boolean) tag7).booleanValue()) {
                        View childAt5 = ((TextBoxView) selectedShape21).getChildAt(0);
                        ((EditText) childAt5).setTextSize((float) this.form.currentTextSize);
                        ((TextBoxView) selectedShape21).setTextSize(14);
                        TextView lowSizeText7 = this.form.lowSizeText;
                        lowSizeText7.setTextColor(this.form.inactiveColor);
                        TextView mediumSizeText6 = this.form.mediumSizeText;
                        mediumSizeText6.setTextColor(this.form.activeColor);
                        TextView highSizeText6 = this.form.highSizeText;
                        highSizeText6.setTextColor(this.form.inactiveColor);
                        TextView veryHighSizeText6 = this.form.veryHighSizeText;
                        veryHighSizeText6.setTextColor(this.form.inactiveColor);
                        return;
                    }
                    return;
                }
                return;
            // High size, handled by updateSizeSelection with 6 for shapes and 16 for text.
            case 17:
                updateSizeSelection(view);
                return;
            // Very high size: state 8 for shapes and text size 18. Any actionId not matched above
            // lands here, not only the very-high control.
            default:
                View veryHighSizeOption7 = this.form.veryHighSizeOption;
                if (veryHighSizeOption7.getVisibility() == 0) {
                    this.form.selectedSizeState = 8;
                    View lowSizeOption8 = this.form.lowSizeOption;
                    lowSizeOption8.setBackgroundColor(this.form.inactiveColor);
                    View mediumSizeOption8 = this.form.mediumSizeOption;
                    mediumSizeOption8.setBackgroundColor(this.form.inactiveColor);
                    View highSizeOption7 = this.form.highSizeOption;
                    highSizeOption7.setBackgroundColor(this.form.inactiveColor);
                    View veryHighSizeOption8 = this.form.veryHighSizeOption;
                    veryHighSizeOption8.setBackgroundColor(this.form.activeColor);
                    View selectedShape22 = this.form.selectedShape;
                    if (selectedShape22 != null) {
                        Object tag8 = selectedShape22.getTag();
                        if (!((Boolean) tag8).booleanValue()) {
                            ((AnnotationShapeView2) selectedShape22).setShapeSizeforEachElement(8);
                        }
                        selectedShape22.invalidate();
                        return;
                    }
                    return;
                }
                // Text path: 18 becomes the current size; case 8 also highlights very high for any
                // text size other than 12, 14 or 16.
                this.form.currentTextSize = 18;
                TextView textSizeValue4 = this.form.textSizeValue;
                textSizeValue4.setText(String.valueOf(this.form.currentTextSize));
                View selectedShape23 = this.form.selectedShape;
                if (selectedShape23 != null) {
                    Object tag9 = selectedShape23.getTag();
                    if (((Boolean) tag9).booleanValue()) {
                        View childAt6 = ((TextBoxView) selectedShape23).getChildAt(0);
                        ((EditText) childAt6).setTextSize((float) this.form.currentTextSize);
                        ((TextBoxView) selectedShape23).setTextSize(18);
                        TextView lowSizeText8 = this.form.lowSizeText;
                        lowSizeText8.setTextColor(this.form.inactiveColor);
                        TextView mediumSizeText7 = this.form.mediumSizeText;
                        mediumSizeText7.setTextColor(this.form.inactiveColor);
                        TextView highSizeText7 = this.form.highSizeText;
                        highSizeText7.setTextColor(this.form.inactiveColor);
                        TextView veryHighSizeText7 = this.form.veryHighSizeText;
                        veryHighSizeText7.setTextColor(this.form.activeColor);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
