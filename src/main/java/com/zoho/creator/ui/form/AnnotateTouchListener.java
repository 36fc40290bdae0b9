/*
 * Handles touches on the image annotation screen, reading and writing the selection and gesture
 * state held on the ImageAnnotateActivity it is given. A down event commits pending edits,
 * measures which annotations lie under the finger, selects the smallest one and notes whether a
 * handle was grabbed. Move events resize the selected shape through that handle or, once a drag
 * has started, translate the whole shape or text box while keeping it inside the image. An up
 * event that is a short tap on an already focused annotation passes selection to another
 * annotation under the finger, or opens the text box for typing.
 */
package com.zoho.creator.ui.form;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import unnamed.AnnotationTextBox;
import unnamed.ColorBall;

/**
 * Holds no gesture state of its own: downX, downY, hasMoved, isDragging, isResizing, isTapPending
 * and shouldIgnoreDrag all live on the activity, so they survive between the separate down, move
 * and up calls that make one gesture. The down branch must run first in each gesture, because it
 * resets those flags and fills the area and length values on every child that the move and up
 * branches later read.
 */
public final class AnnotateTouchListener implements View.OnTouchListener {
    /**
     * Owner of the annotation container, the current selection and every flag used below; the
     * listener reads and mutates these fields directly on each event.
     */
    public final ImageAnnotateActivity activity;

    /**
     * Binds the listener to one activity; nothing is checked here, so a null activity fails on the
     * first touch when its fields are read.
     */
    public AnnotateTouchListener(ImageAnnotateActivity activity) {
        this.activity = activity;
    }

    // A child's Boolean tag is true for a text box and false for a drawn shape.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ImageAnnotateActivity activity = this.activity;
        // Shared buffer owned by the activity; only the up branch fills it, and nothing later in
        // this method reads it back.
        float[] matrixValues = activity.matrixValues;
        // The raw action is stored, pointer index bits included; the drag step at the end compares
        // this raw value with 1, while the dispatch below works on the masked value.
        activity.touchAction = event.getAction();
        // Coordinates are truncated to whole pixels for the hit, handle and bounds tests, while
        // downX and downY keep the float values; touchX and touchY are also rewritten further down
        // to clamp a drag.
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        // Masking with 0xff drops the pointer index bits, leaving 0 for down, 1 for up and 2 for
        // move; any other action, such as cancel, skips the dispatch and reaches only the drag
        // step.
        int action = activity.touchAction & 0xff;
        // The labeled block lets the up branch break out once it has moved the selection, jumping
        // straight to the drag step, which then does nothing because the stored action is up.
        dispatch: {
            if (action != 0) {
                if (action != 1) {
                    // ACTION_MOVE: resize the selected shape by its handles
                    if (action == 2 && activity.selectedView != null
                            && !ImageAnnotateActivity.isImageGestureActive(activity)) {
                        float floatX = touchX;
                        // Crossing 8dp horizontally or 5dp vertically from the down point marks
                        // the gesture as moved; with density 2 that is 16px or 10px. The hasMoved
                        // guard makes this happen once per gesture, and isResizing is raised at
                        // the same moment so a text box pins its size once.
                        if ((Math.abs(floatX - activity.downX) >= ImageAnnotateActivity.density * 8.0F
                                || Math.abs(touchY - activity.downY) >= ImageAnnotateActivity.density * 5.0F)
                                && !activity.hasMoved) {
                            activity.hasMoved = true;
                            activity.isResizing = true;
                        }
                        // After the threshold, any nonzero offset from the down point makes the
                        // gesture a drag, which the final step uses to translate the selection
                        // when no handle was grabbed at down.
                        if (activity.hasMoved && (floatX - activity.downX != 0.0F || touchY - activity.downY != 0.0F)) {
                            activity.isDragging = true;
                            // Shapes are resized only when the down event found them under the
                            // finger, which is what an area above zero means here; within that,
                            // the branches below act only if a handle index was set during down.
                            if (!(Boolean) activity.selectedView.getTag()) {
                                if (((AnnotationShapeView) activity.selectedView).getArea() > 0.0F) {
                                    AnnotationShapeView shape = (AnnotationShapeView) activity.selectedView;
                                    int shapeType = shape.shapeType;
                                    // Shape types 1 and 2 carry four corner balls and go to the
                                    // else branch; types 3 and 4 carry two end balls plus start
                                    // and end points. A shape of any other type is neither resized
                                    // here nor hit by the down branch, since its area stays 0.
                                    if (shapeType != 1 && shapeType != 2) {
                                        // Only handle 0 or 1 of a two-point shape moves. The moved
                                        // end must stay more than 20dp from the other end on at
                                        // least one axis: with density 2, the other end at
                                        // (100,100) and the finger at (130,110), both gaps are
                                        // under 40px, so the move is refused and shouldIgnoreDrag
                                        // is set instead.
                                        if ((shapeType == 3 || shapeType == 4) && AnnotationShapeView.dragIndexOf(shape) > -1
                                                && AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) < 2) {
                                            if (AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 0
                                                    && (Math.abs(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(1)).getX() - touchX)
                                                    > ImageAnnotateActivity.density * 20.0F
                                                    || Math.abs(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(1)).getY() - touchY)
                                                    > ImageAnnotateActivity.density * 20.0F)
                                                    || AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 1
                                                    && (Math.abs(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getX() - touchX)
                                                    > ImageAnnotateActivity.density * 20.0F
                                                    || Math.abs(touchY - ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getY())
                                                    > ImageAnnotateActivity.density * 20.0F)) {
                                                // Each axis is applied on its own and only while
                                                // strictly inside the image, so near an edge the
                                                // handle keeps following the finger along the other
                                                // axis.
                                                if (touchX > 0 && floatX < activity.imageWidth) {
                                                    ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView)
                                                            .get(AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView))).setX(touchX);
                                                }
                                                if (touchY > 0 && touchY < activity.imageHeight) {
                                                    ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView)
                                                            .get(AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView))).setY(touchY);
                                                }
                                                // Handle 0 is tied to the start point and handle 1
                                                // to the end point; the point fields are updated
                                                // along with the ball because the down-branch hit
                                                // test, the handle search and the drag step all read
                                                // the points, not the balls.
                                                if (AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 0) {
                                                    if (touchX > 0 && floatX < activity.imageWidth) {
                                                        ((AnnotationShapeView) activity.selectedView).startPointX = touchX;
                                                    }
                                                    if (touchY > 0 && touchY < activity.imageHeight) {
                                                        ((AnnotationShapeView) activity.selectedView).startPointY = touchY;
                                                    }
                                                } else {
                                                    if (touchX > 0 && floatX < activity.imageWidth) {
                                                        ((AnnotationShapeView) activity.selectedView).endPointX = touchX;
                                                    }
                                                    if (touchY > 0 && touchY < activity.imageHeight) {
                                                        ((AnnotationShapeView) activity.selectedView).endPointY = touchY;
                                                    }
                                                }
                                                activity.selectedView.invalidate();
                                            } else {
                                                // Set when the end would come too close to the other
                                                // end; it is reset on the next down and on the next
                                                // up.
                                                activity.shouldIgnoreDrag = true;
                                            }
                                        }
                                    } else if (AnnotationShapeView.dragIndexOf(shape) > -1
                                            && AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) < 4
                                            && (AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 0
                                            && (((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(3)).getX() - touchX
                                            > ImageAnnotateActivity.density * 40.0F
                                            || ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(1)).getY() - touchY
                                            > ImageAnnotateActivity.density * 40.0F)
                                            || AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 1
                                            && (((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(3)).getX() - touchX
                                            > ImageAnnotateActivity.density * 40.0F
                                            || touchY - ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getY()
                                            > ImageAnnotateActivity.density * 40.0F)
                                            || AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 2
                                            && (touchX - ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getX()
                                            > ImageAnnotateActivity.density * 40.0F
                                            || touchY - ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getY()
                                            > ImageAnnotateActivity.density * 40.0F)
                                            || AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 3
                                            && (touchX - ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getX()
                                            > ImageAnnotateActivity.density * 40.0F
                                            || ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(1)).getY() - touchY
                                            > ImageAnnotateActivity.density * 40.0F))) {
                                        // For types 1 and 2, ball 0 sits at (lastTouchX,
                                        // dragOffsetX), ball 1 at (lastTouchX, dragOffsetY), ball
                                        // 2 at (lastTouchY, dragOffsetY) and ball 3 at
                                        // (lastTouchY, dragOffsetX). The enclosing test admitted
                                        // the event when the dragged corner keeps more than 40dp
                                        // from the opposite edges on some axis; moveX and moveY
                                        // now decide each axis separately, so a corner can slide
                                        // along one axis while the other is held at the minimum
                                        // size.
                                        boolean moveX = (AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 0
                                                || AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 1)
                                                && ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(3)).getX() - touchX
                                                > ImageAnnotateActivity.density * 40.0F;
                                        // Handles 0 and 1 share the left edge and are measured
                                        // against ball 3's x; handles 2 and 3 share the right edge
                                        // and are measured against ball 0's x. With density 2,
                                        // dragging handle 0 to x 280 while ball 3 is at 300 leaves
                                        // a 20px gap, not over 80px, so x stays where it was.
                                        if ((AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 2
                                                || AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 3)
                                                && touchX - ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getX()
                                                > ImageAnnotateActivity.density * 40.0F) {
                                            moveX = true;
                                        }
                                        // Vertically, handles 0 and 3 share the top edge and must
                                        // stay more than 40dp above ball 1's y; handles 1 and 2
                                        // share the bottom edge and must stay more than 40dp below
                                        // ball 0's y, y growing downward.
                                        boolean moveY = (AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 0
                                                || AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 3)
                                                && ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(1)).getY() - touchY
                                                > ImageAnnotateActivity.density * 40.0F;
                                        if ((AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 1
                                                || AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) == 2)
                                                && touchY - ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getY()
                                                > ImageAnnotateActivity.density * 40.0F) {
                                            moveY = true;
                                        }
                                        // Only the grabbed ball moves here, on its allowed axes
                                        // and strictly inside the image; the other corners are
                                        // made to follow by the realignment below.
                                        if (touchX > 0 && floatX < activity.imageWidth && moveX) {
                                            ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView)
                                                    .get(AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView))).setX(touchX);
                                        }
                                        if (touchY > 0 && touchY < activity.imageHeight && moveY) {
                                            ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView)
                                                    .get(AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView))).setY(touchY);
                                        }
                                        // Realignment runs only while the corners from ball 0 to
                                        // balls 3 and 1 span more than 40dp in both width and
                                        // height, so the bound fields are never rebuilt from a
                                        // rectangle below the minimum size.
                                        if (((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(3)).getX()
                                                - ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getX()
                                                > ImageAnnotateActivity.density * 40.0F
                                                && ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(1)).getY()
                                                - ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getY()
                                                > ImageAnnotateActivity.density * 40.0F) {
                                            // Keep the four corners of the rectangle aligned with the moved one
                                            AnnotationShapeView resized = (AnnotationShapeView) activity.selectedView;
                                            // selectedPoint 1 means handle 0 or 2 was grabbed, so
                                            // the 0–2 diagonal leads and balls 1 and 3 are rebuilt
                                            // from it; otherwise the 1–3 diagonal leads and balls
                                            // 0 and 2 follow. Example: ball 0 at (50,60) and ball
                                            // 2 at (200,300) give ball 1 (50,300) and ball 3
                                            // (200,60).
                                            if (resized.selectedPoint == 1) {
                                                ((ColorBall) AnnotationShapeView.ballsOf(resized).get(1)).setX(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getX());
                                                ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(1)).setY(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(2)).getY());
                                                ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(3)).setX(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(2)).getX());
                                                ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(3)).setY(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).getY());
                                            } else {
                                                ((ColorBall) AnnotationShapeView.ballsOf(resized).get(0)).setX(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(1)).getX());
                                                ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(0)).setY(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(3)).getY());
                                                ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(2)).setX(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(3)).getX());
                                                ((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(2)).setY(((ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(1)).getY());
                                            }
                                            // The four bound fields are refreshed from corners 0
                                            // and 2: lastTouchX and lastTouchY take the left and
                                            // right x, dragOffsetX and dragOffsetY the top and
                                            // bottom y, which the hit test, handle search and drag
                                            // step read.
                                            AnnotationShapeView annotationShapeView7 = (AnnotationShapeView) activity.selectedView;
                                            annotationShapeView7.lastTouchX = ((ColorBall) AnnotationShapeView.ballsOf(annotationShapeView7).get(0)).getX();
                                            AnnotationShapeView annotationShapeView8 = (AnnotationShapeView) activity.selectedView;
                                            annotationShapeView8.lastTouchY = ((ColorBall) AnnotationShapeView.ballsOf(annotationShapeView8).get(2)).getX();
                                            AnnotationShapeView annotationShapeView9 = (AnnotationShapeView) activity.selectedView;
                                            annotationShapeView9.dragOffsetX = ((ColorBall) AnnotationShapeView.ballsOf(annotationShapeView9).get(0)).getY();
                                            AnnotationShapeView annotationShapeView10 = (AnnotationShapeView) activity.selectedView;
                                            annotationShapeView10.dragOffsetY = ((ColorBall) AnnotationShapeView.ballsOf(annotationShapeView10).get(2)).getY();
                                            activity.selectedView.invalidate();
                                        }
                                    }
                                }
                            } else if (activity.isResizing) {
                                ((RelativeLayout.LayoutParams) activity.selectedView.getLayoutParams()).width = activity.selectedView.getWidth();
                                ((RelativeLayout.LayoutParams) activity.selectedView.getLayoutParams()).height = activity.selectedView.getHeight();
                                // The params were just pinned to the box's current pixel width and
                                // height, so the box keeps that exact size while the drag below
                                // changes its margins; clearing isResizing makes this happen once
                                // per gesture, and the box is marked resized.
                                activity.selectedView.requestLayout();
                                activity.isResizing = false;
                                ((AnnotationTextBox) activity.selectedView).resized = true;
                            }
                        }
                    }
                } else {
                    // ACTION_UP: a tap on the selected annotation cycles to the one below it
                    activity.shouldIgnoreDrag = false;
                    // Matrix.getValues copies nine values into the shared array; after the second
                    // call the array holds the activity's imageMatrix values.
                    activity.contextImageView.getImageMatrix().getValues(matrixValues);
                    activity.imageMatrix.getValues(matrixValues);
                    // A tap counts only when down found the already focused selection
                    // (isTapPending), no move threshold was crossed, and the finger lifted within
                    // 5dp of the down point on both axes, 10px at density 2. Grabbing a corner of
                    // a four-corner shape at down clears isTapPending, so releasing such a handle
                    // does not count as a tap.
                    if (activity.selectedView != null && activity.isTapPending && !activity.hasMoved
                            && Math.abs(touchX - activity.downX) <= ImageAnnotateActivity.density * 5.0F
                            && Math.abs(touchY - activity.downY) <= ImageAnnotateActivity.density * 5.0F) {
                        // A selected text box either passes selection to another annotation under
                        // the finger or, when none qualifies, opens itself for typing.
                        if ((Boolean) activity.selectedView.getTag()) {
                            // bestIndex ends at the last child in container order that qualifies,
                            // not at the one with the least area, because each candidate is
                            // compared with the selected box's own area and length rather than
                            // with bestArea or bestLength.
                            float bestLength = -1.0F;
                            int bestIndex = -1;
                            float bestArea = 0.0F;
                            // Children missed by the last down keep area 0 and length -1, and both
                            // tests below reject those values, so only annotations under the
                            // finger can be picked.
                            for (int index = 0; index < activity.annotationContainer.getChildCount(); index++) {
                                View child = activity.annotationContainer.getChildAt(index);
                                View selected = activity.selectedView;
                                // This test is false only for the selected child itself when both
                                // running bests already exceed its own area and length; it then
                                // skips to the assignment at the bottom and becomes bestIndex. In
                                // every other case the selected child is skipped by the check just
                                // below.
                                if (child != selected || !(bestArea > ((AnnotationTextBox) selected).getArea())
                                        || !(bestLength > ((AnnotationTextBox) activity.selectedView).getLength())) {
                                    if (activity.annotationContainer.getChildAt(index) == activity.selectedView) {
                                        continue;
                                    }
                                    // A child with nonzero area no larger than the selected box's
                                    // becomes bestIndex; the Boolean tag picks whether it is read
                                    // as a shape or as a text box.
                                    if (!(Boolean) activity.annotationContainer.getChildAt(index).getTag()
                                            && ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getArea() != 0.0F
                                            && ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getArea()
                                            <= ((AnnotationTextBox) activity.selectedView).getArea()) {
                                        bestArea = ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getArea();
                                        bestIndex = index;
                                    } else if ((Boolean) activity.annotationContainer.getChildAt(index).getTag()
                                            && ((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getArea() != 0.0F
                                            && ((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getArea()
                                            <= ((AnnotationTextBox) activity.selectedView).getArea()) {
                                        bestArea = ((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getArea();
                                        bestIndex = index;
                                    }
                                    // The length test also gates the assignment at the bottom: a
                                    // child with length -1, or longer than the selected box's,
                                    // hits continue, so it stays bestIndex only if the area test
                                    // above already chose it. A child passing the length test
                                    // becomes bestIndex through that bottom assignment even if its
                                    // area did not qualify.
                                    if (!(Boolean) activity.annotationContainer.getChildAt(index).getTag()
                                            && ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getLength() != -1.0F
                                            && ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getLength()
                                            <= ((AnnotationTextBox) activity.selectedView).getLength()) {
                                        bestLength = ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getLength();
                                    } else {
                                        if (!(Boolean) activity.annotationContainer.getChildAt(index).getTag()
                                                || ((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getLength() == -1.0F
                                                || !(((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getLength()
                                                <= ((AnnotationTextBox) activity.selectedView).getLength())) {
                                            continue;
                                        }
                                        bestLength = ((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getLength();
                                    }
                                }
                                bestIndex = index;
                            }
                            // When the pick is another annotation the text box is fully deselected
                            // first: focus, cursor and border are cleared and deselectTextBox runs
                            // before the switch.
                            if (bestIndex != -1) {
                                View child = activity.annotationContainer.getChildAt(bestIndex);
                                View selected = activity.selectedView;
                                if (child != selected) {
                                    selected.invalidate();
                                    ((AnnotationTextBox) activity.selectedView).setHasGainedFocus(false);
                                    ((AnnotationTextBox) activity.selectedView).getChildAt(0).clearFocus();
                                    ((AnnotationTextBox) activity.selectedView).setBackground(null);
                                    ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).setCursorVisible(false);
                                    activity.deselectTextBox();
                                    // The box is dropped from the container when its EditText
                                    // holds no characters, so an empty text annotation does not
                                    // stay behind after focus moves away.
                                    if ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0) == null
                                            || ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).getText() != null
                                            && ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).length() == 0) {
                                        activity.annotationContainer.removeView(activity.selectedView);
                                    }
                                    activity.refreshSelection();
                                    // The candidate is read by bestIndex after refreshSelection,
                                    // and its tag decides whether it gets shape focus and a
                                    // redraw, or text box focus plus the textborder drawable.
                                    boolean isTextBox = (Boolean) activity.annotationContainer.getChildAt(bestIndex).getTag();
                                    ViewGroup group = activity.annotationContainer;
                                    if (!isTextBox) {
                                        AnnotationShapeView next = (AnnotationShapeView) group.getChildAt(bestIndex);
                                        activity.selectedView = next;
                                        next.setHasGainedFocus(true);
                                        activity.selectedView.invalidate();
                                        // Leaving the labeled block skips the editing code below;
                                        // the drag step that follows does nothing because the
                                        // action is up.
                                        break dispatch;
                                    }
                                    AnnotationTextBox next = (AnnotationTextBox) group.getChildAt(bestIndex);
                                    activity.selectedView = next;
                                    next.setHasGainedFocus(true);
                                    ((AnnotationTextBox) activity.selectedView).setBackgroundResource(R.drawable.textborder);
                                    break dispatch;
                                }
                            }
                            // Nothing else under the tap: start editing the text box
                            ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).setCursorVisible(true);
                            ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).requestFocus();
                            ((InputMethodManager) activity.getSystemService("input_method"))
                                    .showSoftInput((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0), 0);
                            // Returning false reports the event as unconsumed, unlike every other
                            // path in this method, which return true.
                            return false;
                        }
                        // For a selected shape the same scan runs, with candidates measured
                        // against the shape's area and length instead of a text box's.
                        float bestLength = -1.0F;
                        int bestIndex = -1;
                        float bestArea = 0.0F;
                        for (int index = 0; index < activity.annotationContainer.getChildCount(); index++) {
                            View child = activity.annotationContainer.getChildAt(index);
                            View selected = activity.selectedView;
                            if (child != selected || !(bestArea > ((AnnotationShapeView) selected).getArea())
                                    || !(bestLength > ((AnnotationShapeView) activity.selectedView).getLength())) {
                                if (activity.annotationContainer.getChildAt(index) == activity.selectedView) {
                                    continue;
                                }
                                if (!(Boolean) activity.annotationContainer.getChildAt(index).getTag()
                                        && ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getArea() != 0.0F
                                        && ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getArea()
                                        <= ((AnnotationShapeView) activity.selectedView).getArea()) {
                                    bestArea = ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getArea();
                                    bestIndex = index;
                                } else if ((Boolean) activity.annotationContainer.getChildAt(index).getTag()
                                        && ((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getArea() != 0.0F
                                        && ((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getArea()
                                        <= ((AnnotationShapeView) activity.selectedView).getArea()) {
                                    bestArea = ((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getArea();
                                    bestIndex = index;
                                }
                                if (!(Boolean) activity.annotationContainer.getChildAt(index).getTag()
                                        && ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getLength() != -1.0F
                                        && ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getLength()
                                        <= ((AnnotationShapeView) activity.selectedView).getLength()) {
                                    bestLength = ((AnnotationShapeView) activity.annotationContainer.getChildAt(index)).getLength();
                                } else {
                                    if (!(Boolean) activity.annotationContainer.getChildAt(index).getTag()
                                            || ((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getLength() == -1.0F
                                            || !(((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getLength()
                                            <= ((AnnotationShapeView) activity.selectedView).getLength())) {
                                        continue;
                                    }
                                    bestLength = ((AnnotationTextBox) activity.annotationContainer.getChildAt(index)).getLength();
                                }
                            }
                            bestIndex = index;
                        }
                        ((AnnotationShapeView) activity.selectedView).setHasGainedFocus(false);
                        // The shape loses focus whatever the scan found, so a tap with no other
                        // candidate leaves it unfocused and only refreshSelection runs.
                        activity.selectedView.invalidate();
                        if (bestIndex != -1 && activity.annotationContainer.getChildAt(bestIndex) != activity.selectedView) {
                            boolean isTextBox = (Boolean) activity.annotationContainer.getChildAt(bestIndex).getTag();
                            ViewGroup group = activity.annotationContainer;
                            if (!isTextBox) {
                                AnnotationShapeView next = (AnnotationShapeView) group.getChildAt(bestIndex);
                                activity.selectedView = next;
                                next.setHasGainedFocus(true);
                                activity.selectedView.invalidate();
                            } else {
                                AnnotationTextBox next = (AnnotationTextBox) group.getChildAt(bestIndex);
                                activity.selectedView = next;
                                next.setHasGainedFocus(true);
                                ((AnnotationTextBox) activity.selectedView).setBackgroundResource(R.drawable.textborder);
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse, so fillColor and strokeColor must hold valid color
                                // strings; the 1dp stroke is truncated to whole pixels, for
                                // example density 2.625 gives 2px.
                                if (((AnnotationTextBox) activity.selectedView).getBackground() instanceof GradientDrawable) {
                                    GradientDrawable gradientDrawable = (GradientDrawable) ((AnnotationTextBox) activity.selectedView).getBackground();
                                    gradientDrawable.setColor(Color.parseColor(((AnnotationTextBox) activity.selectedView).fillColor));
                                    gradientDrawable.setStroke((int) (ImageAnnotateActivity.density * 1.0F),
                                            Color.parseColor(((AnnotationTextBox) activity.selectedView).strokeColor));
                                }
                            }
                            // Runs only after selection actually moved to a different annotation.
                            activity.onShapeSelected();
                        } else {
                            activity.refreshSelection();
                        }
                    }
                }
            } else {
                // ACTION_DOWN: find the smallest annotation under the finger and select it
                if (activity.needsCommitText) {
                    // Pending text, shape, color and size changes are each committed before any
                    // hit testing, so the new touch works on up-to-date annotations.
                    activity.commitText();
                }
                if (activity.needsCommitShape) {
                    activity.commitShape();
                }
                if (activity.needsCommitColor) {
                    activity.commitColor();
                }
                if (activity.needsCommitSize) {
                    activity.commitSize();
                }
                // Per-gesture flags are reset here, which is why the move, up and drag code all
                // rely on a down having run first.
                activity.isDragging = false;
                activity.hasMoved = false;
                activity.isTapPending = false;
                activity.shouldIgnoreDrag = false;
                // downX and downY keep sub-pixel precision; the move thresholds, the tap tolerance
                // and every drag offset are measured from them.
                activity.downX = event.getX();
                activity.downY = event.getY();
                System.currentTimeMillis();
                // First pass: each child's area and length are reset to 0 and -1 and set only when
                // the down point hits it. Area ranks hits and length is the distance to the
                // outline; both stay on the children until the next down, and the move and up
                // branches read them.
                for (int childIndex = 0; childIndex < activity.annotationContainer.getChildCount(); childIndex++) {
                    // The Boolean tag decides every cast in this method, so each child in the
                    // container must carry a tag that matches its view type.
                    boolean isTextBox = (Boolean) activity.annotationContainer.getChildAt(childIndex).getTag();
                    ViewGroup group = activity.annotationContainer;
                    if (!isTextBox) {
                        ((AnnotationShapeView) group.getChildAt(childIndex)).setArea(0.0F);
                        ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).setLength(-1.0F);
                        if (((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).shapeType != 1
                                && ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).shapeType != 2) {
                            if (((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).shapeType == 3
                                    || ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).shapeType == 4) {
                                float width;
                                float height;
                                // For two-point shapes isPointInsideShape decides the hit, and the
                                // area becomes the larger of the horizontal and vertical spans
                                // rather than a true area: start (10,20) and end (70,220) give
                                // 200. Their length stays -1.
                                if (activity.isPointInsideShape(((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).startPointX,
                                        ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).startPointY,
                                        ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).endPointX,
                                        ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).endPointY, touchX, touchY,
                                        ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).shapeType, childIndex)) {
                                    width = Math.abs(((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).endPointX
                                            - ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).startPointX);
                                    height = Math.abs(((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).endPointY
                                            - ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).startPointY);
                                } else {
                                    width = 0.0F;
                                    height = 0.0F;
                                }
                                ViewGroup container = activity.annotationContainer;
                                if (height > width) {
                                    ((AnnotationShapeView) container.getChildAt(childIndex)).setArea(height);
                                } else {
                                    ((AnnotationShapeView) container.getChildAt(childIndex)).setArea(width);
                                }
                            }
                        } else if (((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).lastTouchX
                                - ImageAnnotateActivity.density * 10.0F < activity.downX
                                && ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).dragOffsetX
                                - ImageAnnotateActivity.density * 10.0F < activity.downY) {
                            // Four-corner shapes accept a down point up to 10dp outside each side:
                            // left lastTouchX, right lastTouchY, top dragOffsetX, bottom
                            // dragOffsetY. With density 2, a rectangle from x 100 to 300 accepts
                            // down x above 80 and below 320.
                            float right = ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).lastTouchY;
                            if (ImageAnnotateActivity.density * 10.0F + right > activity.downX) {
                                float bottom = ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).dragOffsetY;
                                if (ImageAnnotateActivity.density * 10.0F + bottom > activity.downY) {
                                    AnnotationShapeView child = (AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex);
                                    // Area is the width of the bounds times their height, so a 200
                                    // by 150 rectangle scores 30000 and any smaller annotation
                                    // lying inside it wins the ranking.
                                    int height = Math.abs(((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).dragOffsetX
                                            - ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).dragOffsetY);
                                    child.setArea(Math.abs(((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).lastTouchX
                                            - ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).lastTouchY) * height);
                                    // distanceToShape receives left, right, top and bottom, the
                                    // same order the text box call below uses, plus the shape
                                    // type.
                                    float distance = activity.distanceToShape(((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).lastTouchX,
                                            ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).lastTouchY,
                                            ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).dragOffsetX,
                                            ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).dragOffsetY, touchX, touchY,
                                            ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).shapeType);
                                    float strokeLevel = ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).strokeWidthLevel;
                                    float density = ImageAnnotateActivity.density;
                                    float strokeWidth = strokeLevel * density;
                                    // Length 0 means the finger is on the stroke, a value under
                                    // 10dp is the gap beyond the stroke, and -1 means too far.
                                    // With density 2 and strokeWidthLevel 4 the stroke is 8px:
                                    // distance 6 gives 0, distance 20 gives 12, and distance 30
                                    // gives -1 because 22 is not under 20.
                                    if (distance <= strokeWidth) {
                                        ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).setLength(0.0F);
                                    } else {
                                        ViewGroup container = activity.annotationContainer;
                                        if (distance - strokeWidth < density * 10.0F) {
                                            ((AnnotationShapeView) container.getChildAt(childIndex))
                                                    .setLength(distance - strokeLevel * ImageAnnotateActivity.density);
                                        } else {
                                            ((AnnotationShapeView) container.getChildAt(childIndex)).setLength(-1.0F);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        ((AnnotationTextBox) group.getChildAt(childIndex)).setArea(0.0F);
                        ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).setLength(-1.0F);
                        // Text boxes are hit by their laid-out rectangle with inclusive edges and
                        // no margin, using getLeft, getTop, getWidth and getHeight; a hit sets
                        // area to width times height and length to the distanceToShape result for
                        // the box's textType.
                        if (activity.downX >= ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getLeft()) {
                            float downX = activity.downX;
                            int left = ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getLeft();
                            if (downX <= ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getWidth() + left
                                    && activity.downY >= ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getTop()) {
                                float downY = activity.downY;
                                int top = ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getTop();
                                if (downY <= ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getHeight() + top) {
                                    AnnotationTextBox child = (AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex);
                                    int width = ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getWidth();
                                    child.setArea(((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getHeight() * width);
                                    float distance = activity.distanceToShape(((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getLeft(),
                                            ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getLeft()
                                                    + ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getWidth(),
                                            ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getTop(),
                                            ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getTop()
                                                    + ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getHeight(),
                                            touchX, touchY, ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).textType);
                                    ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).setLength(distance);
                                }
                            }
                        }
                    }
                }
                // Second pass keeps the hit child with the smallest nonzero area; the strict
                // comparison lets equal areas keep the earlier child. Example: a 30000 rectangle
                // and a 4000 text box under the finger select the text box.
                View hitView = null;
                for (int childIndex = 0; childIndex < activity.annotationContainer.getChildCount(); childIndex++) {
                    boolean isTextBox = (Boolean) activity.annotationContainer.getChildAt(childIndex).getTag();
                    ViewGroup group = activity.annotationContainer;
                    if (!isTextBox) {
                        if (((AnnotationShapeView) group.getChildAt(childIndex)).getArea() != 0.0F) {
                            ViewGroup container = activity.annotationContainer;
                            if (hitView == null) {
                                hitView = (AnnotationShapeView) container.getChildAt(childIndex);
                            } else if (hitView != (AnnotationShapeView) container.getChildAt(childIndex)) {
                                if (!(Boolean) hitView.getTag()) {
                                    if (((AnnotationShapeView) hitView).getArea()
                                            > ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).getArea()) {
                                        hitView = (AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex);
                                    }
                                } else if (((AnnotationTextBox) hitView).getArea()
                                        > ((AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex)).getArea()) {
                                    hitView = (AnnotationShapeView) activity.annotationContainer.getChildAt(childIndex);
                                }
                            }
                        }
                    } else if (((AnnotationTextBox) group.getChildAt(childIndex)).getArea() != 0.0F) {
                        ViewGroup container = activity.annotationContainer;
                        if (hitView == null) {
                            hitView = (AnnotationTextBox) container.getChildAt(childIndex);
                        } else if (hitView != (AnnotationTextBox) container.getChildAt(childIndex)) {
                            if (!(Boolean) hitView.getTag()) {
                                if (((AnnotationShapeView) hitView).getArea()
                                        > ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getArea()) {
                                    hitView = (AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex);
                                }
                            } else if (((AnnotationTextBox) hitView).getArea()
                                    > ((AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex)).getArea()) {
                                hitView = (AnnotationTextBox) activity.annotationContainer.getChildAt(childIndex);
                            }
                        }
                    }
                }
                // A hit notifies the activity first, then decides whether the coming up event may
                // count as a tap on the same selection.
                if (hitView != null) {
                    ImageAnnotateActivity.onAnnotationHit(activity);
                    View current = activity.selectedView;
                    // Touching the current selection again arms the tap only when it is already
                    // focused, hasGainedFocus for a shape or hasEditFocus for a text box; the
                    // first touch on an unfocused annotation just selects it.
                    if (hitView == current) {
                        boolean isTextBox = (Boolean) current.getTag();
                        View selected = activity.selectedView;
                        if (!isTextBox) {
                            if (((AnnotationShapeView) selected).hasGainedFocus) {
                                activity.isTapPending = true;
                            }
                        } else if (((AnnotationTextBox) selected).hasEditFocus) {
                            activity.isTapPending = true;
                        }
                    }
                    View previous = activity.selectedView;
                    // Moving to a different annotation unfocuses the previous one; a text box also
                    // loses its border, cursor and editor focus, and is removed from the container
                    // when its text is empty.
                    if (hitView != previous) {
                        boolean isTextBox = (Boolean) previous.getTag();
                        View selected = activity.selectedView;
                        if (!isTextBox) {
                            ((AnnotationShapeView) selected).setHasGainedFocus(false);
                        } else {
                            ((AnnotationTextBox) selected).setHasGainedFocus(false);
                            ((AnnotationTextBox) activity.selectedView).setBackground(null);
                            ((AnnotationTextBox) activity.selectedView).getChildAt(0).clearFocus();
                            ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).setCursorVisible(false);
                            activity.deselectTextBox();
                            if ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0) == null
                                    || ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).getText() != null
                                    && ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).length() == 0) {
                                activity.annotationContainer.removeView(activity.selectedView);
                            }
                        }
                        activity.selectedView.invalidate();
                    }
                    // The hit becomes the selection and gets focus; a text box also gets the
                    // textborder drawable tinted with its own colors and stores its current
                    // height, which the drag clamp below uses instead of getHeight.
                    activity.selectedView = hitView;
                    boolean isTextBox = (Boolean) hitView.getTag();
                    View selected = activity.selectedView;
                    if (!isTextBox) {
                        ((AnnotationShapeView) selected).setHasGainedFocus(true);
                        activity.selectedView.invalidate();
                    } else {
                        ((AnnotationTextBox) selected).setHasGainedFocus(true);
                        ((AnnotationTextBox) activity.selectedView).setBackgroundResource(R.drawable.textborder);
                        if (((AnnotationTextBox) activity.selectedView).getBackground() instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) ((AnnotationTextBox) activity.selectedView).getBackground();
                            gradientDrawable.setColor(Color.parseColor(((AnnotationTextBox) activity.selectedView).fillColor));
                            gradientDrawable.setStroke((int) (ImageAnnotateActivity.density * 1.0F),
                                    Color.parseColor(((AnnotationTextBox) activity.selectedView).strokeColor));
                        }
                        ((AnnotationTextBox) activity.selectedView).height = activity.selectedView.getHeight();
                    }
                    // bringToFront moves the view to the end of the container's child list, so it
                    // draws on top and its index changes for the index-based scans of later
                    // events.
                    activity.selectedView.bringToFront();
                    activity.onShapeSelected();
                } else {
                    // With nothing hit, a selected shape that was not under the finger loses focus
                    // and refreshSelection runs; a selected text box not under the finger is fully
                    // deselected, removed if empty, and refreshed.
                    View selected = activity.selectedView;
                    if (selected != null) {
                        boolean isTextBox = (Boolean) selected.getTag();
                        View current = activity.selectedView;
                        if (!isTextBox) {
                            if (((AnnotationShapeView) current).getArea() == 0.0F) {
                                ((AnnotationShapeView) activity.selectedView).setHasGainedFocus(false);
                                activity.selectedView.invalidate();
                            }
                            activity.refreshSelection();
                        } else if (((AnnotationTextBox) current).getArea() == 0.0F) {
                            ((AnnotationTextBox) activity.selectedView).setHasGainedFocus(false);
                            ((AnnotationTextBox) activity.selectedView).getChildAt(0).clearFocus();
                            ((AnnotationTextBox) activity.selectedView).setBackground(null);
                            ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).setCursorVisible(false);
                            activity.deselectTextBox();
                            if ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0) == null
                                    || ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).getText() != null
                                    && ((EditText) ((AnnotationTextBox) activity.selectedView).getChildAt(0)).length() == 0) {
                                activity.annotationContainer.removeView(activity.selectedView);
                            }
                            activity.refreshSelection();
                        }
                    }
                }
                // Move preparation for the selection, which may have just changed: a shape hit by
                // this down records its ball start positions and looks for a grabbed handle, while
                // a text box records its current left and top so drag offsets are added to where
                // it stood at down.
                View selected = activity.selectedView;
                if (selected != null) {
                    boolean isTextBox = (Boolean) selected.getTag();
                    View current = activity.selectedView;
                    if (!isTextBox) {
                        if (((AnnotationShapeView) current).getArea() > 0.0F) {
                            AnnotationShapeView shape = (AnnotationShapeView) activity.selectedView;
                            int shapeType = shape.shapeType;
                            if (shapeType == 1 || shapeType == 2) {
                                // Remember where each corner started and look for a grabbed handle
                                ((ColorBall) shape.getColorBalls().get(0)).setStartX(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getX());
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0))
                                        .setStartY(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getY());
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1))
                                        .setStartX(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getX());
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1))
                                        .setStartY(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getY());
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2))
                                        .setStartX(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2)).getX());
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2))
                                        .setStartY(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2)).getY());
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(3))
                                        .setStartX(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(3)).getX());
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(3))
                                        .setStartY(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(3)).getY());
                                // dragIndex and selectedPoint start at -1 so that missing every
                                // handle means moving the whole shape; the final drag step runs
                                // only while dragIndex stays negative.
                                View shapeView = activity.selectedView;
                                ((AnnotationShapeView) shapeView).dragIndex = -1;
                                AnnotationShapeView rectangle = (AnnotationShapeView) shapeView;
                                rectangle.selectedPoint = -1;
                                // Balls are scanned from last to first against the bound fields
                                // rather than the ball positions, and the first within radiusY*20
                                // pixels wins. With radiusY 2, a corner at (100,100) and the
                                // finger at (120,130): sqrt(400+900) is about 36, under 40, so
                                // that corner is grabbed.
                                for (int ballIndex = AnnotationShapeView.ballsOf(rectangle).size() - 1; ballIndex >= 0; ballIndex--) {
                                    ColorBall ball = (ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(ballIndex);
                                    int ballX;
                                    int ballY;
                                    if (ballIndex == 3) {
                                        AnnotationShapeView target = (AnnotationShapeView) activity.selectedView;
                                        ballX = target.lastTouchY;
                                        ballY = target.dragOffsetX;
                                    } else if (ballIndex == 2) {
                                        AnnotationShapeView target = (AnnotationShapeView) activity.selectedView;
                                        ballX = target.lastTouchY;
                                        ballY = target.dragOffsetY;
                                    } else {
                                        View targetView = activity.selectedView;
                                        if (ballIndex == 1) {
                                            AnnotationShapeView target = (AnnotationShapeView) targetView;
                                            ballX = target.lastTouchX;
                                            ballY = target.dragOffsetY;
                                        } else {
                                            AnnotationShapeView target = (AnnotationShapeView) targetView;
                                            ballX = target.lastTouchX;
                                            ballY = target.dragOffsetX;
                                        }
                                    }
                                    AnnotationShapeView.paintOf((AnnotationShapeView) activity.selectedView).setColor(-16711681);
                                    // When the finger lies on a ball's exact x or y and the shape
                                    // is not yet drawing, isDrawing is set and the scan stops
                                    // without setting dragIndex.
                                    if (touchX == ball.getX() || touchY == ball.getY()) {
                                        View targetView = activity.selectedView;
                                        AnnotationShapeView target = (AnnotationShapeView) targetView;
                                        if (!target.isDrawing) {
                                            target.isDrawing = true;
                                            targetView.invalidate();
                                            break;
                                        }
                                    }
                                    int dx = ballX - touchX;
                                    int dy = ballY - touchY;
                                    if (!(Math.sqrt(dy * dy + dx * dx) < ball.radiusY * 20)) {
                                        continue;
                                    }
                                    View targetView = activity.selectedView;
                                    ((AnnotationShapeView) targetView).dragIndex = ball.index;
                                    // selectedPoint records which diagonal the move branch
                                    // rebuilds from: 2 when the grabbed index is 1 or 3, otherwise
                                    // 1.
                                    if (AnnotationShapeView.dragIndexOf((AnnotationShapeView) targetView) != 1
                                            && AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) != 3) {
                                        ((AnnotationShapeView) activity.selectedView).selectedPoint = 1;
                                    } else {
                                        ((AnnotationShapeView) activity.selectedView).selectedPoint = 2;
                                    }
                                    break;
                                }
                                // A grabbed corner turns the gesture into a resize, so the coming
                                // up event must not count as a tap.
                                if (((AnnotationShapeView) activity.selectedView).selectedPoint != -1) {
                                    activity.isTapPending = false;
                                }
                            } else if (shapeType == 4 || shapeType == 3) {
                                ((ColorBall) shape.getColorBalls().get(0)).setStartX(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getX());
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0))
                                        .setStartY(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getY());
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1))
                                        .setStartX(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getX());
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1))
                                        .setStartY(((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getY());
                                View shapeView = activity.selectedView;
                                ((AnnotationShapeView) shapeView).dragIndex = -1;
                                // Two-point shapes test ball 1 against the end point and every
                                // other index against the start point, with the same radiusY*20
                                // reach; selectedPoint and isTapPending are left as they are.
                                for (int ballIndex = AnnotationShapeView.ballsOf((AnnotationShapeView) shapeView).size() - 1; ballIndex >= 0; ballIndex--) {
                                    ColorBall ball = (ColorBall) AnnotationShapeView.ballsOf((AnnotationShapeView) activity.selectedView).get(ballIndex);
                                    View targetView = activity.selectedView;
                                    int pointX;
                                    int pointY;
                                    if (ballIndex == 1) {
                                        AnnotationShapeView target = (AnnotationShapeView) targetView;
                                        pointX = target.endPointX;
                                        pointY = target.endPointY;
                                    } else {
                                        AnnotationShapeView target = (AnnotationShapeView) targetView;
                                        pointX = target.startPointX;
                                        pointY = target.startPointY;
                                    }
                                    int dx = pointX - touchX;
                                    int dy = pointY - touchY;
                                    if (Math.sqrt(dy * dy + dx * dx) < ball.radiusY * 20) {
                                        ((AnnotationShapeView) activity.selectedView).dragIndex = ball.index;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        ((AnnotationTextBox) current).leftPosition = current.getLeft();
                        ((AnnotationTextBox) activity.selectedView).topPosition = activity.selectedView.getTop();
                    }
                }
            }
        }
        // Dragging moves the whole selected annotation, kept inside the image
        View selected = activity.selectedView;
        // Runs after any non-up event while isDragging is set; since down has just reset that
        // flag, this follows move events. The selection is placed at the offset from downX/downY
        // added to positions recorded at down, not moved by per-event steps, so rounding does not
        // accumulate.
        if (selected != null && activity.touchAction != 1 && activity.isDragging) {
            boolean isTextBox = (Boolean) selected.getTag();
            View current = activity.selectedView;
            if (!isTextBox) {
                // Only a shape hit by this gesture and with no grabbed handle is translated; with
                // a handle grabbed, the resize code in the move branch did the work.
                if (((AnnotationShapeView) current).getArea() > 0.0F
                        && AnnotationShapeView.dragIndexOf((AnnotationShapeView) activity.selectedView) < 0) {
                    AnnotationShapeView shape = (AnnotationShapeView) activity.selectedView;
                    int shapeType = shape.shapeType;
                    if (shapeType != 1 && shapeType != 2) {
                        if (shapeType == 3 || shapeType == 4) {
                            // Two-point shapes clamp x against whichever end is currently leftmost
                            // and rightmost: a left end below 0 rewrites touchX so it lands at 2,
                            // a right end past imageWidth so it lands at imageWidth-1. Example:
                            // downX 100, recorded starts 10 and 200, touchX 50: the left end would
                            // be -40, so touchX becomes 92 and the ends move to 2 and 192.
                            int startX = shape.startPointX;
                            int endX = shape.endPointX;
                            float downX = activity.downX;
                            if (startX < endX) {
                                float floatX = touchX;
                                int movedStart = (int) (floatX - downX + ((ColorBall) shape.getColorBalls().get(0)).getStartX());
                                float originX = activity.downX;
                                if (movedStart < 0) {
                                    touchX = (int) (originX - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartX() + 2.0F);
                                } else {
                                    float movedEnd = (int) (floatX - originX + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getStartX());
                                    float imageWidth = activity.imageWidth;
                                    if (movedEnd > imageWidth) {
                                        touchX = (int) (imageWidth + activity.downX
                                                - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getStartX() - 1.0F);
                                    }
                                }
                                float clampedX = touchX;
                                // Points are written only when both ends stay strictly inside the
                                // image after clamping; otherwise they keep the values from the
                                // previous event.
                                if ((int) (clampedX - activity.downX + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartX()) > 0
                                        && (int) (clampedX - activity.downX + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getStartX())
                                        < activity.imageWidth) {
                                    AnnotationShapeView target = (AnnotationShapeView) activity.selectedView;
                                    target.startPointX = (int) (clampedX - activity.downX + ((ColorBall) target.getColorBalls().get(0)).getStartX());
                                    AnnotationShapeView target2 = (AnnotationShapeView) activity.selectedView;
                                    target2.endPointX = (int) (clampedX - activity.downX + ((ColorBall) target2.getColorBalls().get(1)).getStartX());
                                }
                            } else {
                                float floatX = touchX;
                                int movedEnd = (int) (floatX - downX + ((ColorBall) shape.getColorBalls().get(1)).getStartX());
                                float originX = activity.downX;
                                if (movedEnd < 0) {
                                    touchX = (int) (originX - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getStartX() + 2.0F);
                                } else {
                                    float movedStart = (int) (floatX - originX + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartX());
                                    float imageWidth = activity.imageWidth;
                                    if (movedStart > imageWidth) {
                                        touchX = (int) (imageWidth + activity.downX
                                                - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartX() - 1.0F);
                                    }
                                }
                                float clampedX = touchX;
                                if ((int) (clampedX - activity.downX + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getStartX()) > 0
                                        && (int) (clampedX - activity.downX + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartX())
                                        < activity.imageWidth) {
                                    AnnotationShapeView target = (AnnotationShapeView) activity.selectedView;
                                    target.startPointX = (int) (clampedX - activity.downX + ((ColorBall) target.getColorBalls().get(0)).getStartX());
                                    AnnotationShapeView target2 = (AnnotationShapeView) activity.selectedView;
                                    target2.endPointX = (int) (clampedX - activity.downX + ((ColorBall) target2.getColorBalls().get(1)).getStartX());
                                }
                            }
                            // The vertical clamp mirrors the horizontal one: when startPointY
                            // exceeds endPointY ball 1 is the top end, otherwise ball 0 is, and
                            // the top lands at 2 or the bottom at imageHeight-1 at worst.
                            AnnotationShapeView line = (AnnotationShapeView) activity.selectedView;
                            int startY = line.startPointY;
                            int endY = line.endPointY;
                            float downY = activity.downY;
                            if (startY > endY) {
                                float floatY = touchY;
                                int movedEnd = (int) (floatY - downY + ((ColorBall) line.getColorBalls().get(1)).getStartY());
                                float originY = activity.downY;
                                if (movedEnd < 0) {
                                    touchY = (int) (originY - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getStartY() + 2.0F);
                                } else {
                                    float movedStart = (int) (floatY - originY + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartY());
                                    float imageHeight = activity.imageHeight;
                                    if (movedStart > imageHeight) {
                                        touchY = (int) (imageHeight + activity.downY
                                                - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartY() - 1.0F);
                                    }
                                }
                                float clampedY = touchY;
                                if ((int) (clampedY - activity.downY + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartY())
                                        < activity.imageHeight
                                        && (int) (clampedY - activity.downY + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getStartY()) > 0) {
                                    AnnotationShapeView target = (AnnotationShapeView) activity.selectedView;
                                    target.startPointY = (int) (clampedY - activity.downY + ((ColorBall) target.getColorBalls().get(0)).getStartY());
                                    AnnotationShapeView target2 = (AnnotationShapeView) activity.selectedView;
                                    target2.endPointY = (int) (clampedY - activity.downY + ((ColorBall) target2.getColorBalls().get(1)).getStartY());
                                }
                            } else {
                                float floatY = touchY;
                                int movedStart = (int) (floatY - downY + ((ColorBall) line.getColorBalls().get(0)).getStartY());
                                float originY = activity.downY;
                                if (movedStart < 0) {
                                    touchY = (int) (originY - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartY() + 2.0F);
                                } else {
                                    float movedEnd = (int) (floatY - originY + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getStartY());
                                    float imageHeight = activity.imageHeight;
                                    if (movedEnd > imageHeight) {
                                        touchY = (int) (imageHeight + activity.downY
                                                - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getStartY() - 1.0F);
                                    }
                                }
                                float clampedY = touchY;
                                if ((int) (clampedY - activity.downY + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).getStartY())
                                        < activity.imageHeight
                                        && (int) (clampedY - activity.downY + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartY()) > 0) {
                                    AnnotationShapeView target = (AnnotationShapeView) activity.selectedView;
                                    target.startPointY = (int) (clampedY - activity.downY + ((ColorBall) target.getColorBalls().get(0)).getStartY());
                                    AnnotationShapeView target2 = (AnnotationShapeView) activity.selectedView;
                                    target2.endPointY = (int) (clampedY - activity.downY + ((ColorBall) target2.getColorBalls().get(1)).getStartY());
                                }
                            }
                            ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).setX(((AnnotationShapeView) activity.selectedView).startPointX);
                            ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).setX(((AnnotationShapeView) activity.selectedView).endPointX);
                            ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).setY(((AnnotationShapeView) activity.selectedView).startPointY);
                            ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).setY(((AnnotationShapeView) activity.selectedView).endPointY);
                            // The balls were copied from the new points just before this, so balls
                            // and points agree for the next resize and redraw.
                            activity.selectedView.invalidate();
                            return true;
                        }
                    } else {
                        // Four-corner shapes clamp x with ball 0's recorded start as the left edge
                        // and ball 2's as the right, and y with ball 3's as the top and ball 2's
                        // as the bottom, using the same lands-at-2 or lands-at-limit-minus-1 rule.
                        float floatX = touchX;
                        int movedLeft = (int) (floatX - activity.downX + ((ColorBall) shape.getColorBalls().get(0)).getStartX());
                        float originX = activity.downX;
                        if (movedLeft < 0) {
                            touchX = (int) (originX - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartX() + 2.0F);
                        } else {
                            float movedRight = (int) (floatX - originX + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2)).getStartX());
                            float imageWidth = activity.imageWidth;
                            if (movedRight > imageWidth) {
                                touchX = (int) (imageWidth + activity.downX
                                        - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2)).getStartX() - 1.0F);
                            }
                        }
                        float floatY = touchY;
                        int movedTop = (int) (floatY - activity.downY + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(3)).getStartY());
                        float originY = activity.downY;
                        if (movedTop < 0) {
                            touchY = (int) (originY - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(3)).getStartY() + 2.0F);
                        } else {
                            float movedBottom = (int) (floatY - originY + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2)).getStartY());
                            float imageHeight = activity.imageHeight;
                            if (movedBottom > imageHeight) {
                                touchY = (int) (imageHeight + activity.downY
                                        - ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2)).getStartY() - 1.0F);
                            }
                        }
                        float clampedX = touchX;
                        // Left and right bounds, then top and bottom, are each written only when
                        // both edges of that axis stay strictly inside the image.
                        if ((int) (clampedX - activity.downX + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(0)).getStartX()) > 0
                                && (int) (clampedX - activity.downX + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2)).getStartX())
                                < activity.imageWidth) {
                            AnnotationShapeView target = (AnnotationShapeView) activity.selectedView;
                            target.lastTouchX = (int) (clampedX - activity.downX + ((ColorBall) target.getColorBalls().get(0)).getStartX());
                            AnnotationShapeView target2 = (AnnotationShapeView) activity.selectedView;
                            target2.lastTouchY = (int) (clampedX - activity.downX + ((ColorBall) target2.getColorBalls().get(2)).getStartX());
                        }
                        float clampedY = touchY;
                        if ((int) (clampedY - activity.downY + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2)).getStartY())
                                < activity.imageHeight
                                && (int) (clampedY - activity.downY + ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(3)).getStartY()) > 0) {
                            AnnotationShapeView target = (AnnotationShapeView) activity.selectedView;
                            target.dragOffsetX = (int) (clampedY - activity.downY + ((ColorBall) target.getColorBalls().get(3)).getStartY());
                            AnnotationShapeView target2 = (AnnotationShapeView) activity.selectedView;
                            target2.dragOffsetY = (int) (clampedY - activity.downY + ((ColorBall) target2.getColorBalls().get(2)).getStartY());
                        }
                        AnnotationShapeView rectangle = (AnnotationShapeView) activity.selectedView;
                        int left = rectangle.lastTouchX;
                        // Ball x positions follow the bounds only while left is above 0 and right
                        // below imageWidth, and y positions only while top is above 0 and bottom
                        // below imageHeight, each axis on its own.
                        if (left > 0 || rectangle.lastTouchY < activity.imageWidth || rectangle.dragOffsetY < activity.imageHeight
                                || rectangle.dragOffsetX > 0) {
                            if (left > 0 && rectangle.lastTouchY < activity.imageWidth) {
                                ((ColorBall) rectangle.getColorBalls().get(0)).setX(((AnnotationShapeView) activity.selectedView).lastTouchX);
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).setX(((AnnotationShapeView) activity.selectedView).lastTouchX);
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2)).setX(((AnnotationShapeView) activity.selectedView).lastTouchY);
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(3)).setX(((AnnotationShapeView) activity.selectedView).lastTouchY);
                            }
                            AnnotationShapeView target = (AnnotationShapeView) activity.selectedView;
                            if (target.dragOffsetX > 0 && target.dragOffsetY < activity.imageHeight) {
                                ((ColorBall) target.getColorBalls().get(0)).setY(((AnnotationShapeView) activity.selectedView).dragOffsetX);
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(1)).setY(((AnnotationShapeView) activity.selectedView).dragOffsetY);
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(2)).setY(((AnnotationShapeView) activity.selectedView).dragOffsetY);
                                ((ColorBall) ((AnnotationShapeView) activity.selectedView).getColorBalls().get(3)).setY(((AnnotationShapeView) activity.selectedView).dragOffsetX);
                            }
                            activity.selectedView.invalidate();
                            return true;
                        }
                    }
                }
            } else if (((AnnotationTextBox) current).getArea() > 0.0F) {
                // Text boxes clamp against the leftPosition and topPosition recorded at down plus
                // a 1dp border allowance. With density 2, leftPosition 10, downX 100 and touchX
                // 50, the left edge would be at -38, so touchX becomes 90 and the box ends with
                // leftMargin 0.
                float downX = activity.downX;
                float deltaX = touchX - downX;
                View textView = activity.selectedView;
                int leftPosition = ((AnnotationTextBox) textView).leftPosition;
                float border = ImageAnnotateActivity.density * 1.0F;
                if ((int) (leftPosition + deltaX + border) < 0) {
                    touchX = (int) (downX - leftPosition - border + 2.0F);
                } else {
                    float right = deltaX + leftPosition + textView.getWidth();
                    float rightEdge = (int) (ImageAnnotateActivity.density * 1.0F + right);
                    float imageWidth = activity.imageWidth;
                    if (rightEdge > imageWidth) {
                        float limit = imageWidth + activity.downX;
                        touchX = (int) (limit - ((AnnotationTextBox) activity.selectedView).leftPosition - activity.selectedView.getWidth()
                                - ImageAnnotateActivity.density * 1.0F - 1.0F);
                    }
                }
                float floatY = touchY;
                float downY = activity.downY;
                float deltaY = floatY - downY;
                View boxView = activity.selectedView;
                AnnotationTextBox textBox = (AnnotationTextBox) boxView;
                int topPosition = textBox.topPosition;
                float borderY = ImageAnnotateActivity.density * 1.0F;
                if ((int) (topPosition + deltaY + borderY) < 0) {
                    touchY = (int) (downY - topPosition - borderY + 2.0F);
                } else {
                    // The bottom check uses the height stored when the box was selected rather
                    // than the current getHeight.
                    int boxHeight = textBox.height;
                    float imageHeight = activity.imageHeight;
                    if ((int) (deltaY + topPosition + boxHeight + borderY) > imageHeight) {
                        touchY = (int) (imageHeight + downY - topPosition - boxHeight - borderY - 1.0F);
                    }
                }
                // getLayoutParams returns the view's own params object, so the margin assignments
                // below change it in place; setLayoutParams at the end asks for a new layout with
                // them.
                activity.layoutParams = (RelativeLayout.LayoutParams) boxView.getLayoutParams();
                float clampedX = touchX;
                float movedX = clampedX - activity.downX;
                View movedView = activity.selectedView;
                int startLeft = ((AnnotationTextBox) movedView).leftPosition;
                // Margins change only while the moved box, border included, stays strictly inside
                // the image; otherwise that axis keeps its previous margin.
                if ((int) (ImageAnnotateActivity.density * 1.0F + (startLeft + movedX)) > 0) {
                    float movedRight = movedX + startLeft + movedView.getWidth();
                    if ((int) (ImageAnnotateActivity.density * 1.0F + movedRight) < activity.imageWidth) {
                        activity.layoutParams.leftMargin = (int) (clampedX - activity.downX + ((AnnotationTextBox) activity.selectedView).leftPosition);
                    }
                }
                float movedY = touchY - activity.downY;
                AnnotationTextBox movedBox = (AnnotationTextBox) activity.selectedView;
                int startTop = movedBox.topPosition;
                float borderWidth = ImageAnnotateActivity.density * 1.0F;
                if ((int) (startTop + movedY + borderWidth) > 0
                        && (int) (startTop + movedY + movedBox.height + borderWidth) < activity.imageHeight) {
                    activity.layoutParams.topMargin = (int) (movedY + startTop);
                }
                // The layout request is skipped, returning early, only when the box meets the
                // container edge on an x side and a y side at once, measured against
                // containerWidth and containerHeight rather than the image size.
                int leftMargin = activity.layoutParams.leftMargin;
                if (leftMargin <= 0 || movedBox.getWidth() + leftMargin >= activity.containerWidth) {
                    int topMargin = activity.layoutParams.topMargin;
                    if (((AnnotationTextBox) activity.selectedView).height + topMargin >= activity.containerHeight || topMargin <= 0) {
                        return true;
                    }
                }
                activity.selectedView.setLayoutParams(activity.layoutParams);
            }
        }
        // Every path except opening a text box for typing reports the event as consumed.
        return true;
    }
}
