/*
 * Handles every touch on the image annotation editor by reading and writing the editor's state. On
 * a press it scores each annotation in the editor's container against the touch point, selects the
 * touched one with the smallest score, and records which handle ball, if any, was grabbed. On a
 * move it drags that ball to reshape the annotation. If no ball was grabbed and the finger has
 * travelled far enough, it moves the whole annotation and keeps it inside the image bounds. On a
 * release it may pass the selection to an overlapping annotation or open the keyboard on a tapped
 * text box. The press point is stored through setScaleX/setScaleY and read back through
 * getScaleX/getScaleY, so a press must run before the moves that are measured from it.
 */
package com.zoho.creator.ui.form;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import unnamed.ChildViews;
import unnamed.ColorBall;
import unnamed.IntIterator;
import unnamed.IntProgression;
import unnamed.ProgressionIterator;
import unnamed.RangeUtils;
import unnamed.TextBoxView;

/**
 * Holds no gesture state of its own. The press point, the selection, the grabbed ball and the
 * gesture flags are all kept on the editor, so each event reads what the earlier events of the
 * same gesture left there.
 */
public final class ShapeTouchListener implements View.OnTouchListener {
    /**
     * Shared editor whose annotation container, selected shape and flags this listener reads and
     * changes on every event.
     */
    public final ImageAnnotationFragment editor;

    public ShapeTouchListener(ImageAnnotationFragment editor) {
        this.editor = editor;
    }

    /**
     * Returns true only when some annotation in the container has focus after the event, and in
     * that case also asks the parent not to intercept. The tap-to-edit path on a text box returns
     * false straight away.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every branch below works through this local reference; the event's own view is used only
        // to reach its parent for intercept requests.
        ImageAnnotationFragment editor = this.editor;
        // The release branch fills this array with matrix values; it is fetched once so both
        // getValues calls write into the same array.
        float[] imageValues = editor.imageValues;
        // The raw action is stored on the editor first, so that both the switch below and the
        // later moveShape check read the same value.
        editor.setAnnotationMode(event.getAction());
        // Coordinates are cut to whole pixels here, and x and y may later be overwritten with
        // clamped values before the shape is moved.
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Masking with 0xff drops the pointer-index bits, leaving the MotionEvent action code: 0
        // is down, 1 is up, 2 is move and 3 is cancel.
        int action = editor.annotationMode & 0xff;
        // Breaking out of this block ends the per-action work but still runs the moveShape section
        // and the focus/intercept check that follow.
        handleAction:
        {
            // Press: scores all annotations, changes the selection and finds the grabbed ball. It
            // also resets the gesture flags so that a new gesture starts clean.
            if (action == 0) {
                // Each popup's show method is called only when its check reports it as already
                // shown, and this happens before any hit-testing.
                if (editor.isLinePopupShown()) {
                    editor.showLinePopup();
                }
                if (editor.isRectPopupShown()) {
                    editor.showRectPopup();
                }
                if (editor.isColorPanelShown()) {
                    editor.showColorPanel();
                }
                if (editor.isTextSizePopupShown()) {
                    editor.showSizePopup();
                }
                // Clearing areBoundsReady and isShapeMenuOpen means the coming moves must cross
                // the distance threshold again before anything is moved.
                editor.areBoundsReady = false;
                editor.isShapeMenuOpen = false;
                editor.isSizeMenuOpen = false;
                editor.isBallDragging = false;
                // This press point is the origin for every later offset; the move code computes
                // the current x or y minus these stored values.
                editor.setScaleX(event.getX());
                editor.setScaleY(event.getY());
                System.currentTimeMillis();
                // Measure hit area and distance of every annotation under the touch point.
                for (int index = 0; index < editor.getAnnotationContainer().getChildCount(); index++) {
                    // Every child must carry a Boolean tag: false means it is cast to
                    // AnnotationShapeView and true means TextBoxView. A null tag fails when it is
                    // unboxed.
                    Object tag = editor.getAnnotationContainer().getChildAt(index).getTag();
                    if (!(Boolean) tag) {
                        ((AnnotationShapeView) ChildViews.childAt(editor, index)).setArea(0.0F);
                        ((AnnotationShapeView) editor.getAnnotationContainer().getChildAt(index)).setLength(-1.0F);
                        // Types 1 and 2 are handled by their left/top/right/bottom bounds in the
                        // else-if below. Types 3 and 4 are scored by their start and end points.
                        // Any other type keeps area 0 and length -1.
                        if (((AnnotationShapeView) editor.getAnnotationContainer().getChildAt(index)).getViewType() != 1
                                && ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewType() != 2) {
                            if (((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewType() == 3
                                    || ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewType() == 4) {
                                float width;
                                float height;
                                // hitTestShape decides whether the press lands on the two-point
                                // shape. On a hit the score is the larger side of the bounding box
                                // of the two points. For example, start (10,20) and end (110,50)
                                // give width 100 and height 30, so the area is 100. On a miss the
                                // area is 0, which the selection pass treats as not touched.
                                if (editor.hitTestShape(((AnnotationShapeView) ChildViews.childAt(editor, index)).getStartPointX(),
                                        ((AnnotationShapeView) ChildViews.childAt(editor, index)).getStartPointY(),
                                        ((AnnotationShapeView) ChildViews.childAt(editor, index)).getEndPointX(),
                                        ((AnnotationShapeView) ChildViews.childAt(editor, index)).getEndPointY(), x, y,
                                        ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewType(), index)) {
                                    width = (float) Math.abs((double) (((AnnotationShapeView) ChildViews.childAt(editor, index)).getEndPointX()
                                            - ((AnnotationShapeView) ChildViews.childAt(editor, index)).getStartPointX()));
                                    height = (float) Math.abs((double) (((AnnotationShapeView) ChildViews.childAt(editor, index)).getEndPointY()
                                            - ((AnnotationShapeView) ChildViews.childAt(editor, index)).getStartPointY()));
                                } else {
                                    width = 0.0F;
                                    height = 0.0F;
                                }
                                // The length stays at the -1 set above for these shapes, so they
                                // never take part in the length test used on release.
                                if (height > width) {
                                    ((AnnotationShapeView) ChildViews.childAt(editor, index)).setArea(height);
                                } else {
                                    ((AnnotationShapeView) ChildViews.childAt(editor, index)).setArea(width);
                                }
                            }
                        } else if (((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewleft() - ImageAnnotationFragment.pixelDensity * 10.0F < editor.getScaleX()
                                && ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewtop() - ImageAnnotationFragment.pixelDensity * 10.0F < editor.getScaleY()) {
                            // Getting here means left and top, each moved outward by 10 ×
                            // pixelDensity, lie before the press point. For example, with density
                            // 2 and left 100, a press at x 81 passes because 80 < 81. The right
                            // and bottom checks below complete the widened box.
                            float right = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewright();
                            if (ImageAnnotationFragment.pixelDensity * 10.0F + right > editor.getScaleX()) {
                                float bottom = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewbottom();
                                if (ImageAnnotationFragment.pixelDensity * 10.0F + bottom > editor.getScaleY()) {
                                    AnnotationShapeView shape = (AnnotationShapeView) ChildViews.childAt(editor, index);
                                    // Area is the product of the box's width and height, so a 100
                                    // × 50 box scores 5000. A two-point shape scores only its
                                    // larger side, and both kinds compete in the same
                                    // smallest-area pass.
                                    double height = Math.abs((double) (((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewtop()
                                            - ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewbottom()));
                                    shape.setArea((float) (Math.abs((double) (((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewleft()
                                            - ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewright())) * height));
                                    // distanceToShape receives the box edges, the touch point and
                                    // the view type. Its result is turned into a length that
                                    // measures how far the press is from the stroke.
                                    float distance = editor.distanceToShape(((AnnotationShapeView) editor.getAnnotationContainer().getChildAt(index)).getViewleft(),
                                            ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewright(),
                                            ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewtop(),
                                            ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewbottom(), x, y,
                                            ((AnnotationShapeView) ChildViews.childAt(editor, index)).getViewType());
                                    float shapeSize = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getShapeSizeforEachElement();
                                    float density = ImageAnnotationFragment.pixelDensity;
                                    // Example with stroke size 3 and density 2, so the band is 6:
                                    // a distance of 4 gives length 0, a distance of 12 gives 6
                                    // because 6 < 20, and a distance of 30 gives -1 because 24 is
                                    // not below 20.
                                    if (distance <= shapeSize * density) {
                                        ((AnnotationShapeView) ChildViews.childAt(editor, index)).setLength(0.0F);
                                    } else if (distance - shapeSize * density < density * 10.0F) {
                                        ((AnnotationShapeView) ChildViews.childAt(editor, index)).setLength(distance - shapeSize * ImageAnnotationFragment.pixelDensity);
                                    } else {
                                        ((AnnotationShapeView) ChildViews.childAt(editor, index)).setLength(-1.0F);
                                    }
                                }
                            }
                        }
                    } else {
                        ((TextBoxView) ChildViews.childAt(editor, index)).setArea(0.0F);
                        ((TextBoxView) editor.getAnnotationContainer().getChildAt(index)).setLength(-1.0F);
                        // Text boxes use their laid-out left, top, width and height with no extra
                        // margin. The press must fall inside the rectangle, and its edges count as
                        // inside.
                        if (editor.getScaleX() >= ((TextBoxView) ChildViews.childAt(editor, index)).getLeft()) {
                            float downX = editor.getScaleX();
                            int left = ((TextBoxView) ChildViews.childAt(editor, index)).getLeft();
                            // A press at 50 on a box with left 40 and width 100 passes because 50
                            // <= 140. The vertical test is the same, using top and height.
                            if (downX <= ((TextBoxView) ChildViews.childAt(editor, index)).getWidth() + left
                                    && editor.getScaleY() >= ((TextBoxView) ChildViews.childAt(editor, index)).getTop()) {
                                float downY = editor.getScaleY();
                                int top = ((TextBoxView) ChildViews.childAt(editor, index)).getTop();
                                if (downY <= ((TextBoxView) ChildViews.childAt(editor, index)).getHeight() + top) {
                                    // Area is width × height in pixels. The length is the raw
                                    // distanceToShape result, with no band and no -1, so a touched
                                    // text box always has a length.
                                    TextBoxView textBox = (TextBoxView) ChildViews.childAt(editor, index);
                                    int width = ((TextBoxView) ChildViews.childAt(editor, index)).getWidth();
                                    textBox.setArea(((TextBoxView) ChildViews.childAt(editor, index)).getHeight() * width);
                                    float distance = editor.distanceToShape(((TextBoxView) editor.getAnnotationContainer().getChildAt(index)).getLeft(),
                                            ((TextBoxView) ChildViews.childAt(editor, index)).getLeft() + ((TextBoxView) ChildViews.childAt(editor, index)).getWidth(),
                                            ((TextBoxView) ChildViews.childAt(editor, index)).getTop(),
                                            ((TextBoxView) ChildViews.childAt(editor, index)).getTop() + ((TextBoxView) ChildViews.childAt(editor, index)).getHeight(), x, y,
                                            ((TextBoxView) ChildViews.childAt(editor, index)).getViewType());
                                    ((TextBoxView) ChildViews.childAt(editor, index)).setLength(distance);
                                }
                            }
                        }
                    }
                }
                // Pick the touched annotation with the smallest area.
                View touchedView = null;
                // Selection pass: among the children scored above with a nonzero area, it keeps
                // the one with the smallest area. A child whose area equals the current best does
                // not replace it, because the test is a strict greater-than.
                for (int index = 0; index < editor.getAnnotationContainer().getChildCount(); index++) {
                    Object tag = editor.getAnnotationContainer().getChildAt(index).getTag();
                    if (!(Boolean) tag) {
                        if (((AnnotationShapeView) ChildViews.childAt(editor, index)).getArea() != 0.0F) {
                            // The first child with a nonzero area becomes the candidate; later
                            // children replace it only if they are strictly smaller.
                            if (touchedView == null) {
                                touchedView = (AnnotationShapeView) ChildViews.childAt(editor, index);
                            } else if (touchedView != (AnnotationShapeView) ChildViews.childAt(editor, index)) {
                                Object touchedTag = touchedView.getTag();
                                if (!(Boolean) touchedTag) {
                                    // The current candidate is cast according to its own tag, so a
                                    // shape and a text box can be compared with each other by
                                    // area.
                                    if (((AnnotationShapeView) touchedView).getArea() > ((AnnotationShapeView) ChildViews.childAt(editor, index)).getArea()) {
                                        touchedView = (AnnotationShapeView) ChildViews.childAt(editor, index);
                                    }
                                } else if (((TextBoxView) touchedView).getArea() > ((AnnotationShapeView) ChildViews.childAt(editor, index)).getArea()) {
                                    touchedView = (AnnotationShapeView) ChildViews.childAt(editor, index);
                                }
                            }
                        }
                    } else if (((TextBoxView) ChildViews.childAt(editor, index)).getArea() != 0.0F) {
                        // Same rule for text boxes: they are kept when they are the first hit or
                        // smaller than the candidate of either kind.
                        if (touchedView == null) {
                            touchedView = (TextBoxView) ChildViews.childAt(editor, index);
                        } else if (touchedView != (TextBoxView) ChildViews.childAt(editor, index)) {
                            Object touchedTag = touchedView.getTag();
                            if (!(Boolean) touchedTag) {
                                if (((AnnotationShapeView) touchedView).getArea() > ((TextBoxView) ChildViews.childAt(editor, index)).getArea()) {
                                    touchedView = (TextBoxView) ChildViews.childAt(editor, index);
                                }
                            } else if (((TextBoxView) touchedView).getArea() > ((TextBoxView) ChildViews.childAt(editor, index)).getArea()) {
                                touchedView = (TextBoxView) ChildViews.childAt(editor, index);
                            }
                        }
                    }
                }
                // notifyAnnotationDone runs before the selection changes, and only when the press
                // actually touched something.
                if (touchedView != null) {
                    ImageAnnotationFragment.notifyAnnotationDone(editor);
                    // Touching the shape that is already selected and focused sets isSizeMenuOpen.
                    // A later ball hit on a box clears it again.
                    if (touchedView == editor.getSelectedShape()) {
                        Object tag = editor.getSelectedShape().getTag();
                        if (!(Boolean) tag) {
                            if (((AnnotationShapeView) editor.getSelectedShape()).getHasGainedFocus()) {
                                editor.isSizeMenuOpen = true;
                            }
                        } else {
                            if (((TextBoxView) editor.getSelectedShape()).getHasGainedFocus()) {
                                editor.isSizeMenuOpen = true;
                            }
                        }
                    }
                    // This block runs only when an earlier selection exists and differs from
                    // touchedView.
                    if (touchedView != editor.getSelectedShape() && editor.getSelectedShape() != null) {
                        // The old selection loses focus. A text box also loses its border, cursor
                        // and keyboard, and it is removed from the container if its text is empty.
                        Object tag = editor.getSelectedShape().getTag();
                        if (!(Boolean) tag) {
                            ((AnnotationShapeView) editor.getSelectedShape()).setHasGainedFocus(false);
                        } else {
                            ((TextBoxView) editor.getSelectedShape()).setHasGainedFocus(false);
                            ((TextBoxView) editor.getSelectedShape()).setBackground(null);
                            ((TextBoxView) editor.getSelectedShape()).getChildAt(0).clearFocus();
                            ((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).setCursorVisible(false);
                            editor.hideKeyboard();
                            EditText editText = (EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0);
                            // The EditText is child 0 of the text box. Removal needs text that is
                            // not null and has length 0.
                            if (((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).getText() != null) {
                                if (((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).length() == 0) {
                                    // Both scoring loops have finished, so removing a child here
                                    // shifts no index still in use during this press.
                                    editor.getAnnotationContainer().removeView(editor.getSelectedShape());
                                }
                            }
                        }
                        editor.getSelectedShape().invalidate();
                    }
                    // The field is assigned directly. Every later getSelectedShape call in this
                    // event returns the new selection.
                    editor.selectedShape = touchedView;
                    Object tag = editor.getSelectedShape().getTag();
                    if (!(Boolean) tag) {
                        ((AnnotationShapeView) editor.getSelectedShape()).setHasGainedFocus(true);
                        editor.getSelectedShape().invalidate();
                    } else {
                        ((TextBoxView) editor.getSelectedShape()).setHasGainedFocus(true);
                        ((TextBoxView) editor.getSelectedShape()).setBackgroundResource(R.drawable.textborder);
                        // The border tint applies only when the textborder resource yields a
                        // GradientDrawable. Color.parseColor throws IllegalArgumentException if
                        // the stored colour string cannot be parsed.
                        if (((TextBoxView) editor.getSelectedShape()).getBackground() instanceof GradientDrawable) {
                            Drawable background = ((TextBoxView) editor.getSelectedShape()).getBackground();
                            GradientDrawable drawable = (GradientDrawable) background;
                            drawable.setColor(Color.parseColor(((TextBoxView) editor.getSelectedShape()).getTransparentCode()));
                            // The stroke is 1 × pixelDensity pixels, cut to int. With density 2.5
                            // it is 2 pixels.
                            int strokeWidth = (int) (ImageAnnotationFragment.pixelDensity * 1.0F);
                            drawable.setStroke(strokeWidth, Color.parseColor(((TextBoxView) editor.getSelectedShape()).getColorCode()));
                        }
                        TextBoxView textBox = (TextBoxView) editor.getSelectedShape();
                        // The height recorded here is the box height that the vertical clamping of
                        // a move uses, instead of the live height.
                        textBox.setTempHeight(editor.getSelectedShape().getHeight());
                    }
                    // bringToFront moves the view to the end of the container's child list. Later
                    // index-based passes, such as the release search, therefore meet it last.
                    editor.getSelectedShape().bringToFront();
                    editor.showPropertyBar();
                } else if (editor.getSelectedShape() != null) {
                    // Nothing was touched, but a selection exists. An area of 0 from the scoring
                    // pass means this press missed the selected annotation.
                    Object tag = editor.getSelectedShape().getTag();
                    if (!(Boolean) tag) {
                        // A missed shape loses focus, but the property bar is hidden for any shape
                        // selection, even when the shape is still focused.
                        if (((AnnotationShapeView) editor.getSelectedShape()).getArea() == 0.0F) {
                            ((AnnotationShapeView) editor.getSelectedShape()).setHasGainedFocus(false);
                            editor.getSelectedShape().invalidate();
                        }
                        editor.hidePropertyBar();
                    } else {
                        // A missed text box loses focus, border and keyboard, and is removed if it
                        // is empty. The property bar is hidden only in this missed case.
                        if (((TextBoxView) editor.getSelectedShape()).getArea() == 0.0F) {
                            ((TextBoxView) editor.getSelectedShape()).setHasGainedFocus(false);
                            ((TextBoxView) editor.getSelectedShape()).getChildAt(0).clearFocus();
                            ((TextBoxView) editor.getSelectedShape()).setBackground(null);
                            ((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).setCursorVisible(false);
                            editor.hideKeyboard();
                            EditText editText = (EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0);
                            if (((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).getText() != null) {
                                if (((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).length() == 0) {
                                    editor.getAnnotationContainer().removeView(editor.getSelectedShape());
                                }
                            }
                            editor.hidePropertyBar();
                        }
                    }
                }
                // Find which handle ball of the selected shape was touched.
                ballSelection:
                {
                    // Ball search runs only for a shape the press actually touched (area > 0).
                    // Text boxes have no balls and only record their position at press time.
                    if (editor.getSelectedShape() != null) {
                        Object tag = editor.getSelectedShape().getTag();
                        if (!(Boolean) tag) {
                            if (((AnnotationShapeView) editor.getSelectedShape()).getArea() > 0.0F) {
                                if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 1) {
                                    if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 2) {
                                        if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 4) {
                                            if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 3) {
                                                break ballSelection;
                                            }
                                        }
                                        // Line shapes have two end balls.
                                        ColorBall colorBall = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0);
                                        // The previous positions snapshot where the balls are at
                                        // press time. Whole-shape moves add the finger offset to
                                        // these snapshots, not to the live positions.
                                        colorBall.setPreviousX(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getX());
                                        ColorBall colorBall1 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0);
                                        colorBall1.setPreviousY(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getY());
                                        ColorBall colorBall2 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1);
                                        colorBall2.setPreviousX(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getX());
                                        ColorBall colorBall3 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1);
                                        colorBall3.setPreviousY(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getY());
                                        ((AnnotationShapeView) editor.getSelectedShape()).setBalID(-1);
                                        // Balls are tried from the last index down, and the first
                                        // one in reach wins. When both ends are close, ball 1 (the
                                        // end point) is chosen over ball 0 (the start point).
                                        for (int ballIndex = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().size() - 1; ballIndex >= 0; ballIndex--) {
                                            ColorBall ball = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(ballIndex);
                                            int pointX;
                                            int pointY;
                                            // Ball 1 is measured against the end point and every
                                            // other index against the start point, not against the
                                            // ball's own x and y.
                                            if (ballIndex == 1) {
                                                pointX = ((AnnotationShapeView) editor.getSelectedShape()).getEndPointX();
                                                pointY = ((AnnotationShapeView) editor.getSelectedShape()).getEndPointY();
                                            } else {
                                                pointX = ((AnnotationShapeView) editor.getSelectedShape()).getStartPointX();
                                                pointY = ((AnnotationShapeView) editor.getSelectedShape()).getStartPointY();
                                            }
                                            int dx = pointX - x;
                                            int dy = pointY - y;
                                            // The reach is radius × 20 pixels, measured as
                                            // straight-line distance. With radius 3 the reach is
                                            // 60, so a touch 30 across and 40 down (distance 50)
                                            // grabs the ball.
                                            if (Math.sqrt(dy * dy + dx * dx) < ball.radius * 20) {
                                                ((AnnotationShapeView) editor.getSelectedShape()).setBalID(ball.id);
                                                break;
                                            }
                                        }
                                        break ballSelection;
                                    }
                                }
                                // Box shapes have four corner balls.
                                ColorBall colorBall = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0);
                                // All four ball positions are recorded. The box move uses ball 0
                                // and 2 for x and balls 2 and 3 for y.
                                colorBall.setPreviousX(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getX());
                                ColorBall colorBall1 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0);
                                colorBall1.setPreviousY(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getY());
                                ColorBall colorBall2 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1);
                                colorBall2.setPreviousX(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getX());
                                ColorBall colorBall3 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1);
                                colorBall3.setPreviousY(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getY());
                                ColorBall colorBall4 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2);
                                colorBall4.setPreviousX(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getX());
                                ColorBall colorBall5 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2);
                                colorBall5.setPreviousY(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getY());
                                ColorBall colorBall6 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3);
                                colorBall6.setPreviousX(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getX());
                                ColorBall colorBall7 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3);
                                colorBall7.setPreviousY(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getY());
                                ((AnnotationShapeView) editor.getSelectedShape()).setBalID(-1);
                                ((AnnotationShapeView) editor.getSelectedShape()).setGroupId(-1);
                                // Corner mapping used throughout: ball 0 is left/top, ball 1 is
                                // left/bottom, ball 2 is right/bottom and ball 3 is right/top. The
                                // loop walks from ball 3 down to ball 0.
                                int ballIndex = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().size() - 1;
                                while (ballIndex >= 0) {
                                    ColorBall ball = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(ballIndex);
                                    int cornerX;
                                    int cornerY;
                                    if (ballIndex != 1) {
                                        if (ballIndex != 2) {
                                            if (ballIndex != 3) {
                                                cornerX = ((AnnotationShapeView) editor.getSelectedShape()).getViewleft();
                                                cornerY = ((AnnotationShapeView) editor.getSelectedShape()).getViewtop();
                                            } else {
                                                cornerX = ((AnnotationShapeView) editor.getSelectedShape()).getViewright();
                                                cornerY = ((AnnotationShapeView) editor.getSelectedShape()).getViewtop();
                                            }
                                        } else {
                                            cornerX = ((AnnotationShapeView) editor.getSelectedShape()).getViewright();
                                            cornerY = ((AnnotationShapeView) editor.getSelectedShape()).getViewbottom();
                                        }
                                    } else {
                                        cornerX = ((AnnotationShapeView) editor.getSelectedShape()).getViewleft();
                                        cornerY = ((AnnotationShapeView) editor.getSelectedShape()).getViewbottom();
                                    }
                                    Paint paint = ((AnnotationShapeView) editor.getSelectedShape()).getPaint();
                                    // The paint colour is set on every pass of this loop, hit or
                                    // miss, whenever the shape has a paint.
                                    if (paint != null) {
                                        paint.setColor(-16711681);
                                    }
                                    // A touch exactly on a ball's x or y line of a shape that is
                                    // not yet draggable makes it draggable and ends the search
                                    // with no ball chosen. Once the shape is draggable, this check
                                    // falls through to the distance test.
                                    if (x == ball.getX() || y == ball.getY()) {
                                        if (!((AnnotationShapeView) editor.getSelectedShape()).isDraggable()) {
                                            ((AnnotationShapeView) editor.getSelectedShape()).setDraggable(true);
                                            editor.getSelectedShape().invalidate();
                                            break;
                                        }
                                    }
                                    int dx = cornerX - x;
                                    int dy = cornerY - y;
                                    // Same reach rule as the two-point case: radius × 20 pixels
                                    // from the corner. A miss moves on to the next lower index.
                                    if (!(Math.sqrt(dy * dy + dx * dx) < ball.radius * 20)) {
                                        ballIndex--;
                                        continue;
                                    }
                                    ((AnnotationShapeView) editor.getSelectedShape()).setBalID(ball.id);
                                    // Balls 1 and 3 form group 2, and balls 0 and 2 form group 1.
                                    // The group decides which diagonal pair the resize keeps
                                    // aligned.
                                    if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 1) {
                                        if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 3) {
                                            ((AnnotationShapeView) editor.getSelectedShape()).setGroupId(1);
                                            break;
                                        }
                                    }
                                    ((AnnotationShapeView) editor.getSelectedShape()).setGroupId(2);
                                    break;
                                }
                                // A grabbed corner cancels the size-menu state that a re-tap may
                                // have set above.
                                if (((AnnotationShapeView) editor.getSelectedShape()).getGroupId() != -1) {
                                    editor.isSizeMenuOpen = false;
                                }
                            }
                        } else {
                            // Left and top at press time become the origin that a text-box move
                            // adds the finger offset to.
                            TextBoxView textBox = (TextBoxView) editor.getSelectedShape();
                            textBox.setTempLeft(editor.getSelectedShape().getLeft());
                            TextBoxView textBox1 = (TextBoxView) editor.getSelectedShape();
                            textBox1.setTempTop(editor.getSelectedShape().getTop());
                        }
                    }
                }
            } else if (action != 1) {
                if (action != 2) {
                    // A cancel gives intercepting back to the parent; no selection or shape state
                    // is changed.
                    if (action == 3) {
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                } else if (editor.getSelectedShape() != null && !ImageAnnotationFragment.isAnnotationActive(editor)) {
                    // Move: only runs with a selection while isAnnotationActive reports false for
                    // the editor.
                    float touchX = x;
                    // Threshold: 8 × pixelDensity horizontally or 5 × pixelDensity vertically from
                    // the press. With density 2, a finger must move 16 pixels across or 10 down.
                    // After that, isShapeMenuOpen stays set until the next press resets it.
                    if ((Math.abs((double) (touchX - editor.getScaleX())) >= 8.0F * ImageAnnotationFragment.pixelDensity
                            || Math.abs((double) (y - editor.getScaleY())) >= ImageAnnotationFragment.pixelDensity * 5.0F) && !editor.isShapeMenuOpen) {
                        editor.isShapeMenuOpen = true;
                        editor.isMoveGesture = true;
                    }
                    // Any nonzero offset after the threshold marks areBoundsReady, which lets the
                    // moveShape section run after this block.
                    if (editor.isShapeMenuOpen && (touchX - editor.getScaleX() != 0.0F || y - editor.getScaleY() != 0.0F)) {
                        editor.areBoundsReady = true;
                        Object tag = editor.getSelectedShape().getTag();
                        if (!(Boolean) tag) {
                            // Only shapes touched at press time (area > 0) can be reshaped. Types
                            // other than 1–4 leave this block without changes.
                            if (((AnnotationShapeView) editor.getSelectedShape()).getArea() > 0.0F) {
                                if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 1) {
                                    if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 2) {
                                        if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 3) {
                                            if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 4) {
                                                break handleAction;
                                            }
                                        }
                                        // Drag one end ball of a line shape.
                                        if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() > -1) {
                                            if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() < 2) {
                                                // The dragged end may move only when it is more than
                                                // 20 × pixelDensity from the other ball on at least
                                                // one axis. With density 2 and the other ball at
                                                // (100,100), a touch at (120,130) is within 40 on
                                                // both axes and is blocked.
                                                moveEndBall:
                                                {
                                                    if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() == 0) {
                                                        if (Math.abs((double) (((AnnotationShapeView) editor.getSelectedShape()).getColorBalls()
                                                                .get(1).getX() - x)) > ImageAnnotationFragment.pixelDensity * 20.0F) {
                                                            break moveEndBall;
                                                        }
                                                        if (Math.abs((double) (((AnnotationShapeView) editor.getSelectedShape()).getColorBalls()
                                                                .get(1).getY() - y)) > ImageAnnotationFragment.pixelDensity * 20.0F) {
                                                            break moveEndBall;
                                                        }
                                                    }
                                                    if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() == 1) {
                                                        if (Math.abs((double) (((AnnotationShapeView) editor.getSelectedShape()).getColorBalls()
                                                                .get(0).getX() - x)) > ImageAnnotationFragment.pixelDensity * 20.0F) {
                                                            break moveEndBall;
                                                        }
                                                        if (Math.abs((double) (y
                                                                - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getY()))
                                                                > ImageAnnotationFragment.pixelDensity * 20.0F) {
                                                            break moveEndBall;
                                                        }
                                                    }
                                                    // A blocked drag only raises isBallDragging, which
                                                    // the next press or release clears. moveShape also
                                                    // skips the shape, because its ball ID is not below
                                                    // 0.
                                                    editor.isBallDragging = true;
                                                    break handleAction;
                                                }
                                                // Each axis is updated on its own and only while
                                                // strictly inside 0 and the image bound, so the end
                                                // slides along an edge instead of stopping dead.
                                                if (x > 0 && touchX < editor.getImageScaleX()) {
                                                    ArrayList<ColorBall> colorBalls = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls();
                                                    colorBalls.get(((AnnotationShapeView) editor.getSelectedShape()).getBalID()).setX(x);
                                                }
                                                if (y > 0 && y < editor.getImageScaleY()) {
                                                    ArrayList<ColorBall> colorBalls = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls();
                                                    colorBalls.get(((AnnotationShapeView) editor.getSelectedShape()).getBalID()).setY(y);
                                                }
                                                // The start or end point is updated under the same
                                                // per-axis bounds, so that point and ball stay
                                                // equal.
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() == 0) {
                                                    if (x > 0 && touchX < editor.getImageScaleX()) {
                                                        ((AnnotationShapeView) editor.getSelectedShape()).setStartPointX(x);
                                                    }
                                                    if (y > 0 && y < editor.getImageScaleY()) {
                                                        ((AnnotationShapeView) editor.getSelectedShape()).setStartPointY(y);
                                                    }
                                                } else {
                                                    if (x > 0 && touchX < editor.getImageScaleX()) {
                                                        ((AnnotationShapeView) editor.getSelectedShape()).setEndPointX(x);
                                                    }
                                                    if (y > 0 && y < editor.getImageScaleY()) {
                                                        ((AnnotationShapeView) editor.getSelectedShape()).setEndPointY(y);
                                                    }
                                                }
                                                editor.getSelectedShape().invalidate();
                                            }
                                        }
                                        break handleAction;
                                    }
                                }
                                // Resize a box shape by one of its corner balls.
                                if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() > -1) {
                                    // Corner resize needs a ball ID from 0 to 3. The checks below
                                    // let the drag continue only if at least one side of the box
                                    // stays longer than 40 × pixelDensity.
                                    if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() < 4) {
                                        // Per ball: width is ball 3's x minus the left x, or the
                                        // right x minus ball 0's x; height is ball 1's y minus the
                                        // top y, or the bottom y minus ball 0's y. Passing either
                                        // test skips to the per-axis decisions. Failing both
                                        // abandons this move.
                                        resizeCheck:
                                        {
                                            if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() == 0) {
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getX() - x > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                                    break resizeCheck;
                                                }
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getY() - y > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                                    break resizeCheck;
                                                }
                                            }
                                            if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() == 1) {
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getX() - x > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                                    break resizeCheck;
                                                }
                                                if (y - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getY() > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                                    break resizeCheck;
                                                }
                                            }
                                            if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() == 2) {
                                                if (x - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getX() > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                                    break resizeCheck;
                                                }
                                                if (y - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getY()
                                                        > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                                    break resizeCheck;
                                                }
                                            }
                                            // Balls 0, 1 and 2 that failed their own tests fall
                                            // through to here and leave. Ball 3 gets its own final
                                            // pair of tests.
                                            if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 3) {
                                                break handleAction;
                                            }
                                            if (!(x - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getX() > ImageAnnotationFragment.pixelDensity * 40.0F)) {
                                                if (!(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getY() - y
                                                        > ImageAnnotationFragment.pixelDensity * 40.0F)) {
                                                    break handleAction;
                                                }
                                            }
                                        }
                                        // canMoveX uses the same 40 × pixelDensity width rule,
                                        // measured from the side opposite the dragged ball. With
                                        // density 2, ball 0 may move to x 50 only when ball 3's x
                                        // is above 130.
                                        boolean canMoveX;
                                        horizontalCheck:
                                        {
                                            leftBalls:
                                            {
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 0) {
                                                    if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 1) {
                                                        break leftBalls;
                                                    }
                                                }
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getX() - x > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                                    canMoveX = true;
                                                    break horizontalCheck;
                                                }
                                            }
                                            canMoveX = false;
                                        }
                                        rightBalls:
                                        {
                                            if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 2) {
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 3) {
                                                    break rightBalls;
                                                }
                                            }
                                            if (x - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getX() > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                                canMoveX = true;
                                            }
                                        }
                                        // canMoveY uses the height rule: balls 0 and 3 measure
                                        // down to ball 1, and balls 1 and 2 measure up from ball
                                        // 0.
                                        boolean canMoveY;
                                        verticalCheck:
                                        {
                                            topBalls:
                                            {
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 0) {
                                                    if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 3) {
                                                        break topBalls;
                                                    }
                                                }
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getY() - y
                                                        > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                                    canMoveY = true;
                                                    break verticalCheck;
                                                }
                                            }
                                            canMoveY = false;
                                        }
                                        bottomBalls:
                                        {
                                            if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 1) {
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() != 2) {
                                                    break bottomBalls;
                                                }
                                            }
                                            if (y - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getY() > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                                canMoveY = true;
                                            }
                                        }
                                        // The dragged ball moves only on axes that pass both the
                                        // size rule and the strict image bounds, so a small box
                                        // can still grow along the other axis.
                                        if (x > 0 && touchX < editor.getImageScaleX() && canMoveX) {
                                            ArrayList<ColorBall> colorBalls = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls();
                                            colorBalls.get(((AnnotationShapeView) editor.getSelectedShape()).getBalID()).setX(x);
                                        }
                                        if (y > 0 && y < editor.getImageScaleY() && canMoveY) {
                                            ArrayList<ColorBall> colorBalls = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls();
                                            colorBalls.get(((AnnotationShapeView) editor.getSelectedShape()).getBalID()).setY(y);
                                        }
                                        // The corners are realigned and the bounds are rewritten
                                        // only when ball 3 minus ball 0 in x, and ball 1 minus
                                        // ball 0 in y, both still exceed 40 × pixelDensity.
                                        int rightX = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getX();
                                        if (rightX - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getX() > ImageAnnotationFragment.pixelDensity * 40.0F) {
                                            int bottomY = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getY();
                                            if (bottomY - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getY() > 40.0F * ImageAnnotationFragment.pixelDensity) {
                                                // Keep the other corners aligned with the dragged pair.
                                                if (((AnnotationShapeView) editor.getSelectedShape()).getGroupId() == 1) {
                                                    // Group 1 (ball 0 or 2 dragged): ball 1 takes ball
                                                    // 0's x and ball 2's y, and ball 3 takes ball 2's x
                                                    // and ball 0's y. Dragging ball 0 to (50,60) with
                                                    // ball 2 at (200,300) gives ball 1 (50,300) and ball
                                                    // 3 (200,60).
                                                    ColorBall colorBall = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1);
                                                    colorBall.setX(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getX());
                                                    ColorBall colorBall1 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1);
                                                    colorBall1.setY(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getY());
                                                    ColorBall colorBall2 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3);
                                                    colorBall2.setX(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getX());
                                                    ColorBall colorBall3 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3);
                                                    colorBall3.setY(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getY());
                                                } else {
                                                    // Group 2 (ball 1 or 3 dragged): ball 0 takes ball
                                                    // 1's x and ball 3's y, and ball 2 takes ball 3's x
                                                    // and ball 1's y, so the opposite diagonal drives
                                                    // the box.
                                                    ColorBall colorBall = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0);
                                                    colorBall.setX(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getX());
                                                    ColorBall colorBall1 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0);
                                                    colorBall1.setY(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getY());
                                                    ColorBall colorBall2 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2);
                                                    colorBall2.setX(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getX());
                                                    ColorBall colorBall3 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2);
                                                    colorBall3.setY(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getY());
                                                }
                                                // The bounds are read from balls 0 and 2 only, which
                                                // is why both groups first make those two corners
                                                // consistent.
                                                AnnotationShapeView shape = (AnnotationShapeView) editor.getSelectedShape();
                                                shape.setViewleft(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getX());
                                                AnnotationShapeView shape1 = (AnnotationShapeView) editor.getSelectedShape();
                                                shape1.setViewright(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getX());
                                                AnnotationShapeView shape2 = (AnnotationShapeView) editor.getSelectedShape();
                                                shape2.setViewtop(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getY());
                                                AnnotationShapeView shape3 = (AnnotationShapeView) editor.getSelectedShape();
                                                shape3.setViewbottom(((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getY());
                                                editor.getSelectedShape().invalidate();
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (editor.isLinePopupShownFlag()) {
                            // A text box with isLinePopupShownFlag set has its layout pinned to
                            // its current measured size. The revert flag is raised on the box.
                            // moveShape still runs after this because areBoundsReady was already
                            // set.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) editor.getSelectedShape().getLayoutParams();
                            layoutParams.width = editor.getSelectedShape().getWidth();
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) editor.getSelectedShape().getLayoutParams();
                            layoutParams1.height = editor.getSelectedShape().getHeight();
                            editor.getSelectedShape().requestLayout();
                            // Clearing isMoveGesture here undoes the flag the threshold check set
                            // earlier in this same move event.
                            editor.isMoveGesture = false;
                            ((TextBoxView) editor.getSelectedShape()).setRevertWidthHeight(true);
                        }
                    }
                }
            } else {
                // Release: gives intercepting back to the parent and ends any ball drag before
                // checking whether the gesture was a tap.
                ViewParent parent = view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // isBallDragging is cleared on every release and on every press, so it only lasts
                // for one gesture.
                editor.isBallDragging = false;
                ImageView imageView = editor.getImageView();
                // Both matrices are read into the shared imageValues array; the second call writes
                // into the same array as the first.
                imageView.getImageMatrix().getValues(imageValues);
                editor.getImageMatrix().getValues(imageValues);
                // A tap on the selected annotation: cycle selection to an overlapping one.
                if (editor.getSelectedShape() != null && editor.isSizePopupShown() && !editor.isShapeMenuOpen
                        && Math.abs((double) (x - editor.getScaleX())) <= ImageAnnotationFragment.pixelDensity * 5.0F
                        && Math.abs((double) (y - editor.getScaleY())) <= ImageAnnotationFragment.pixelDensity * 5.0F) {
                    // Tap test: a selection exists, isSizePopupShown is true, the move threshold
                    // was never crossed, and the release is within 5 × pixelDensity of the press
                    // on both axes. With density 2, that means within 10 pixels.
                    Object tag = editor.getSelectedShape().getTag();
                    if (!(Boolean) tag) {
                        // Search state for passing the selection on: nextIndex -1 means no other
                        // annotation qualifies. The area and length scores from the press are
                        // reused, not recomputed.
                        float minLength = -1.0F;
                        int nextIndex = -1;
                        float minArea = 0.0F;
                        for (int index = 0; index < editor.getAnnotationContainer().getChildCount(); index++) {
                            if (editor.getAnnotationContainer().getChildAt(index) == editor.getSelectedShape()) {
                                if (minArea > ((AnnotationShapeView) editor.getSelectedShape()).getArea()) {
                                    if (minLength > ((AnnotationShapeView) editor.getSelectedShape()).getLength()) {
                                        nextIndex = index;
                                        continue;
                                    }
                                }
                            }
                            checkOther:
                            {
                                // Every other child is tried in container order. Each passing test
                                // overwrites nextIndex, so the last qualifying child wins. The
                                // comparisons are against the selected shape's own area and
                                // length, not against the best found so far.
                                if (editor.getAnnotationContainer().getChildAt(index) != editor.getSelectedShape()) {
                                    Object childTag = editor.getAnnotationContainer().getChildAt(index).getTag();
                                    areaCheck:
                                    {
                                        areaFound:
                                        {
                                            if (!(Boolean) childTag && ((AnnotationShapeView) ChildViews.childAt(editor, index)).getArea() != 0.0F) {
                                                float area = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getArea();
                                                if (area <= ((AnnotationShapeView) editor.getSelectedShape()).getArea()) {
                                                    minArea = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getArea();
                                                    break areaFound;
                                                }
                                            }
                                            Object childTag1 = editor.getAnnotationContainer().getChildAt(index).getTag();
                                            // The text-box side of the area test: a nonzero area
                                            // no larger than the selected shape's area qualifies.
                                            // An equal area qualifies too, because the test is <=.
                                            if (!(Boolean) childTag1 || ((TextBoxView) ChildViews.childAt(editor, index)).getArea() == 0.0F) {
                                                break areaCheck;
                                            }
                                            float area = ((TextBoxView) ChildViews.childAt(editor, index)).getArea();
                                            if (!(area <= ((AnnotationShapeView) editor.getSelectedShape()).getArea())) {
                                                break areaCheck;
                                            }
                                            minArea = ((TextBoxView) ChildViews.childAt(editor, index)).getArea();
                                        }
                                        nextIndex = index;
                                    }
                                    // A second chance through length: a child whose press length
                                    // is set and no larger than the selected shape's length also
                                    // qualifies. A selected length of -1 lets no child pass,
                                    // because -1 lengths are excluded first.
                                    Object childTag2 = editor.getAnnotationContainer().getChildAt(index).getTag();
                                    lengthFound:
                                    {
                                        // Shape lengths are -1 unless the press fell within the
                                        // stroke band of a box type, so two-point shapes never
                                        // qualify through this test.
                                        if (!(Boolean) childTag2 && ((AnnotationShapeView) ChildViews.childAt(editor, index)).getLength() != -1.0F) {
                                            float length = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getLength();
                                            if (length <= ((AnnotationShapeView) editor.getSelectedShape()).getLength()) {
                                                minLength = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getLength();
                                                break lengthFound;
                                            }
                                        }
                                        Object childTag3 = editor.getAnnotationContainer().getChildAt(index).getTag();
                                        // For text boxes the length is always set when they were
                                        // touched, so any touched text box no farther away than
                                        // the selected shape qualifies.
                                        if (!(Boolean) childTag3 || ((TextBoxView) ChildViews.childAt(editor, index)).getLength() == -1.0F) {
                                            break checkOther;
                                        }
                                        float length = ((TextBoxView) ChildViews.childAt(editor, index)).getLength();
                                        if (!(length <= ((AnnotationShapeView) editor.getSelectedShape()).getLength())) {
                                            break checkOther;
                                        }
                                        minLength = ((TextBoxView) ChildViews.childAt(editor, index)).getLength();
                                    }
                                    nextIndex = index;
                                }
                            }
                        }
                        ((AnnotationShapeView) editor.getSelectedShape()).setHasGainedFocus(false);
                        // The selected shape always loses focus on a tap. If nothing else
                        // qualifies, it simply stays unfocused with the property bar hidden.
                        editor.getSelectedShape().invalidate();
                        // nextIndex can point back at the selected shape itself. That case is
                        // treated like no match and also hides the property bar.
                        if (nextIndex != -1) {
                            // Passing the selection to a text box gives it focus and its tinted
                            // border. Unlike a press, this does not bring it to front or record
                            // its height.
                            if (editor.getAnnotationContainer().getChildAt(nextIndex) != editor.getSelectedShape()) {
                                Object nextTag = editor.getAnnotationContainer().getChildAt(nextIndex).getTag();
                                if (!(Boolean) nextTag) {
                                    editor.selectedShape = (AnnotationShapeView) ChildViews.childAt(editor, nextIndex);
                                    ((AnnotationShapeView) editor.getSelectedShape()).setHasGainedFocus(true);
                                    editor.getSelectedShape().invalidate();
                                } else {
                                    editor.selectedShape = (TextBoxView) ChildViews.childAt(editor, nextIndex);
                                    ((TextBoxView) editor.getSelectedShape()).setHasGainedFocus(true);
                                    ((TextBoxView) editor.getSelectedShape()).setBackgroundResource(R.drawable.textborder);
                                    if (((TextBoxView) editor.getSelectedShape()).getBackground() instanceof GradientDrawable) {
                                        Drawable background = ((TextBoxView) editor.getSelectedShape()).getBackground();
                                        GradientDrawable drawable = (GradientDrawable) background;
                                        // Same border tinting as on press: the fill comes from the
                                        // transparent code and a 1 × pixelDensity stroke from the
                                        // colour code.
                                        drawable.setColor(Color.parseColor(((TextBoxView) editor.getSelectedShape()).getTransparentCode()));
                                        int strokeWidth = (int) (1.0F * ImageAnnotationFragment.pixelDensity);
                                        drawable.setStroke(strokeWidth, Color.parseColor(((TextBoxView) editor.getSelectedShape()).getColorCode()));
                                    }
                                }
                                // The property bar is shown only after the selection has moved to
                                // a different annotation.
                                editor.showPropertyBar();
                            } else {
                                editor.hidePropertyBar();
                            }
                        } else {
                            editor.hidePropertyBar();
                        }
                    } else {
                        // A selected text box runs the same search, comparing against the text
                        // box's area and length. A touched text box always has a length, so the
                        // length test can pass here.
                        float minLength = -1.0F;
                        int nextIndex = -1;
                        float minArea = 0.0F;
                        for (int index = 0; index < editor.getAnnotationContainer().getChildCount(); index++) {
                            if (editor.getAnnotationContainer().getChildAt(index) == editor.getSelectedShape()) {
                                if (minArea > ((TextBoxView) editor.getSelectedShape()).getArea()) {
                                    if (minLength > ((TextBoxView) editor.getSelectedShape()).getLength()) {
                                        nextIndex = index;
                                        continue;
                                    }
                                }
                            }
                            // As in the shape branch, every passing child overwrites nextIndex, so
                            // the last qualifying child in container order is the one chosen.
                            checkOther:
                            {
                                if (editor.getAnnotationContainer().getChildAt(index) != editor.getSelectedShape()) {
                                    Object childTag = editor.getAnnotationContainer().getChildAt(index).getTag();
                                    areaCheck:
                                    {
                                        areaFound:
                                        {
                                            if (!(Boolean) childTag && ((AnnotationShapeView) ChildViews.childAt(editor, index)).getArea() != 0.0F) {
                                                float area = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getArea();
                                                if (area <= ((TextBoxView) editor.getSelectedShape()).getArea()) {
                                                    minArea = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getArea();
                                                    break areaFound;
                                                }
                                            }
                                            Object childTag1 = editor.getAnnotationContainer().getChildAt(index).getTag();
                                            if (!(Boolean) childTag1 || ((TextBoxView) ChildViews.childAt(editor, index)).getArea() == 0.0F) {
                                                break areaCheck;
                                            }
                                            float area = ((TextBoxView) ChildViews.childAt(editor, index)).getArea();
                                            if (!(area <= ((TextBoxView) editor.getSelectedShape()).getArea())) {
                                                break areaCheck;
                                            }
                                            minArea = ((TextBoxView) ChildViews.childAt(editor, index)).getArea();
                                        }
                                        nextIndex = index;
                                    }
                                    Object childTag2 = editor.getAnnotationContainer().getChildAt(index).getTag();
                                    lengthFound:
                                    {
                                        if (!(Boolean) childTag2 && ((AnnotationShapeView) ChildViews.childAt(editor, index)).getLength() != -1.0F) {
                                            float length = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getLength();
                                            if (length <= ((TextBoxView) editor.getSelectedShape()).getLength()) {
                                                minLength = ((AnnotationShapeView) ChildViews.childAt(editor, index)).getLength();
                                                break lengthFound;
                                            }
                                        }
                                        Object childTag3 = editor.getAnnotationContainer().getChildAt(index).getTag();
                                        if (!(Boolean) childTag3 || ((TextBoxView) ChildViews.childAt(editor, index)).getLength() == -1.0F) {
                                            break checkOther;
                                        }
                                        float length = ((TextBoxView) ChildViews.childAt(editor, index)).getLength();
                                        if (!(length <= ((TextBoxView) editor.getSelectedShape()).getLength())) {
                                            break checkOther;
                                        }
                                        minLength = ((TextBoxView) ChildViews.childAt(editor, index)).getLength();
                                    }
                                    nextIndex = index;
                                }
                            }
                        }
                        // Either passes the selection to another annotation or, when none
                        // qualifies, starts editing the tapped text box.
                        switchSelection:
                        {
                            if (nextIndex != -1) {
                                // Leaving the text box means clearing its focus, border, cursor
                                // and keyboard. An empty box is removed from the container before
                                // the next child is read by its index.
                                if (editor.getAnnotationContainer().getChildAt(nextIndex) != editor.getSelectedShape()) {
                                    editor.getSelectedShape().invalidate();
                                    ((TextBoxView) editor.getSelectedShape()).setHasGainedFocus(false);
                                    ((TextBoxView) editor.getSelectedShape()).getChildAt(0).clearFocus();
                                    ((TextBoxView) editor.getSelectedShape()).setBackground(null);
                                    ((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).setCursorVisible(false);
                                    editor.hideKeyboard();
                                    EditText editText = (EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0);
                                    if (((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).getText() != null) {
                                        if (((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).length() == 0) {
                                            editor.getAnnotationContainer().removeView(editor.getSelectedShape());
                                        }
                                    }
                                    editor.hidePropertyBar();
                                    // The new selection is chosen from its tag. A shape just gains
                                    // focus; a text box gains focus and the plain border, without
                                    // the colour tint the press path applies.
                                    Object nextTag = editor.getAnnotationContainer().getChildAt(nextIndex).getTag();
                                    if (!(Boolean) nextTag) {
                                        editor.selectedShape = (AnnotationShapeView) ChildViews.childAt(editor, nextIndex);
                                        ((AnnotationShapeView) editor.getSelectedShape()).setHasGainedFocus(true);
                                        editor.getSelectedShape().invalidate();
                                        break switchSelection;
                                    }
                                    editor.selectedShape = (TextBoxView) ChildViews.childAt(editor, nextIndex);
                                    ((TextBoxView) editor.getSelectedShape()).setHasGainedFocus(true);
                                    ((TextBoxView) editor.getSelectedShape()).setBackgroundResource(R.drawable.textborder);
                                    break switchSelection;
                                }
                            }
                            // Tapped the selected text box again: start editing it.
                            ((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).setCursorVisible(true);
                            ((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0)).requestFocus();
                            // The input method service is fetched from the editor's activity, and
                            // the keyboard is asked to show for the box's EditText with no flags.
                            Object systemService = ImageAnnotationFragment.getActivityOf(editor).getSystemService("input_method");
                            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
                            inputMethodManager.showSoftInput((EditText) ((TextBoxView) editor.getSelectedShape()).getChildAt(0), 0);
                            ((TextBoxView) editor.getSelectedShape()).setKeyBoardShown(true);
                            // Returning here skips moveShape and the final focus scan, so the
                            // parent intercept request made earlier in this release stands.
                            return false;
                        }
                    }
                }
            }
        }
        // Move the whole selected annotation with the finger.
        moveShape:
        {
            // Moves the whole annotation. It needs areBoundsReady, which only a move past the
            // threshold sets, and a raw action other than 1. A press never gets here, because it
            // clears the flag.
            if (editor.getSelectedShape() != null && editor.annotationMode != 1 && editor.areBoundsReady()) {
                Object tag = editor.getSelectedShape().getTag();
                if (!(Boolean) tag) {
                    if (((AnnotationShapeView) editor.getSelectedShape()).getArea() > 0.0F) {
                        // A ball ID below 0 means no ball was grabbed, so the finger moves the
                        // whole shape. A grabbed ball leaves the shape to the reshape code.
                        if (((AnnotationShapeView) editor.getSelectedShape()).getBalID() < 0) {
                            if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 1) {
                                if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 2) {
                                    if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 3) {
                                        if (((AnnotationShapeView) editor.getSelectedShape()).getViewType() != 4) {
                                            break moveShape;
                                        }
                                    }
                                    // For a two-point shape, the x clamp depends on which point
                                    // lies further left. When start is left of end, ball 0's
                                    // snapshot is the left edge and ball 1's is the right edge.
                                    int startPointX = ((AnnotationShapeView) editor.getSelectedShape()).getStartPointX();
                                    if (startPointX < ((AnnotationShapeView) editor.getSelectedShape()).getEndPointX()) {
                                        float touchX = x;
                                        float offsetX = touchX - editor.getScaleX();
                                        // New left = finger offset + ball 0's snapshot x. If that
                                        // would go below 0, x is rewritten so the offset becomes 2
                                        // minus the snapshot, placing the left point at exactly 2.
                                        if ((int) (offsetX + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX()) < 0) {
                                            float downX = editor.getScaleX();
                                            // Cast to int after the arithmetic, so the offset
                                            // becomes exactly 2 - previousX and the left point
                                            // lands on 2.
                                            x = (int) (downX - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX() + 2.0F);
                                        } else {
                                            float offsetX1 = touchX - editor.getScaleX();
                                            if ((int) (offsetX1 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousX()) > editor.getImageScaleX()) {
                                                float imageWidth = editor.getImageScaleX();
                                                float limitX = editor.getScaleX() + imageWidth;
                                                // Right overflow example: image bound 500, ball 1
                                                // snapshot 450, press x 100, finger 200. 100 + 450 =
                                                // 550 > 500, so x = 100 + 500 - 450 - 1 = 149, the
                                                // offset is 49 and the end point lands on 499.
                                                x = (int) (limitX - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousX() - 1.0F);
                                            }
                                        }
                                        // After clamping, both points are written only if they lie
                                        // strictly between 0 and the bound. Otherwise the points
                                        // keep their last values for this event.
                                        float clampedX = x;
                                        float offsetX2 = clampedX - editor.getScaleX();
                                        if ((int) (offsetX2 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX()) > 0) {
                                            float offsetX3 = clampedX - editor.getScaleX();
                                            if ((int) (offsetX3 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousX()) < editor.getImageScaleX()) {
                                                AnnotationShapeView shape = (AnnotationShapeView) editor.getSelectedShape();
                                                float offsetX4 = clampedX - editor.getScaleX();
                                                shape.setStartPointX((int) (offsetX4
                                                        + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX()));
                                                AnnotationShapeView shape1 = (AnnotationShapeView) editor.getSelectedShape();
                                                float offsetX5 = clampedX - editor.getScaleX();
                                                shape1.setEndPointX((int) (offsetX5
                                                        + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousX()));
                                            }
                                        }
                                    } else {
                                        // Mirror case: end is left of or level with start, so ball
                                        // 1's snapshot is checked against 0 and ball 0's against
                                        // the bound.
                                        float touchX = x;
                                        float offsetX = touchX - editor.getScaleX();
                                        if ((int) (offsetX + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousX()) < 0) {
                                            float downX = editor.getScaleX();
                                            x = (int) (downX - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousX() + 2.0F);
                                        } else {
                                            float offsetX1 = touchX - editor.getScaleX();
                                            if ((int) (offsetX1 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX()) > editor.getImageScaleX()) {
                                                float imageWidth = editor.getImageScaleX();
                                                float limitX = editor.getScaleX() + imageWidth;
                                                x = (int) (limitX - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX() - 1.0F);
                                            }
                                        }
                                        float clampedX = x;
                                        float offsetX2 = clampedX - editor.getScaleX();
                                        if ((int) (offsetX2 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousX()) > 0) {
                                            float offsetX3 = clampedX - editor.getScaleX();
                                            if ((int) (offsetX3 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX()) < editor.getImageScaleX()) {
                                                AnnotationShapeView shape = (AnnotationShapeView) editor.getSelectedShape();
                                                float offsetX4 = clampedX - editor.getScaleX();
                                                shape.setStartPointX((int) (offsetX4
                                                        + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX()));
                                                AnnotationShapeView shape1 = (AnnotationShapeView) editor.getSelectedShape();
                                                float offsetX5 = clampedX - editor.getScaleX();
                                                shape1.setEndPointX((int) (offsetX5
                                                        + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousX()));
                                            }
                                        }
                                    }
                                    // Vertical clamp: when start is below end, ball 1's snapshot
                                    // is the top edge checked against 0 and ball 0's the bottom
                                    // edge checked against the bound.
                                    int startPointY = ((AnnotationShapeView) editor.getSelectedShape()).getStartPointY();
                                    if (startPointY > ((AnnotationShapeView) editor.getSelectedShape()).getEndPointY()) {
                                        float touchY = y;
                                        float offsetY = touchY - editor.getScaleY();
                                        if ((int) (offsetY + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousY()) < 0) {
                                            float downY = editor.getScaleY();
                                            // Same rewrite as for x: the top point lands on 2 when
                                            // the finger would push it above the image.
                                            y = (int) (downY - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousY() + 2.0F);
                                        } else {
                                            float offsetY1 = touchY - editor.getScaleY();
                                            if ((int) (offsetY1 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousY()) > editor.getImageScaleY()) {
                                                float imageHeight = editor.getImageScaleY();
                                                float limitY = editor.getScaleY() + imageHeight;
                                                y = (int) (limitY - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousY() - 1.0F);
                                            }
                                        }
                                        // Both y points are written only when the top stays above
                                        // 0 and the bottom stays below the image bound.
                                        float clampedY = y;
                                        float offsetY2 = clampedY - editor.getScaleY();
                                        if ((int) (offsetY2 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousY()) < editor.getImageScaleY()) {
                                            float offsetY3 = clampedY - editor.getScaleY();
                                            if ((int) (offsetY3 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousY()) > 0) {
                                                AnnotationShapeView shape = (AnnotationShapeView) editor.getSelectedShape();
                                                float offsetY4 = clampedY - editor.getScaleY();
                                                shape.setStartPointY((int) (offsetY4
                                                        + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousY()));
                                                AnnotationShapeView shape1 = (AnnotationShapeView) editor.getSelectedShape();
                                                float offsetY5 = clampedY - editor.getScaleY();
                                                shape1.setEndPointY((int) (offsetY5
                                                        + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousY()));
                                            }
                                        }
                                    } else {
                                        float touchY = y;
                                        float offsetY = touchY - editor.getScaleY();
                                        if ((int) (offsetY + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousY()) < 0) {
                                            float downY = editor.getScaleY();
                                            y = (int) (downY - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousY() + 2.0F);
                                        } else {
                                            float offsetY1 = touchY - editor.getScaleY();
                                            if ((int) (offsetY1 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousY()) > editor.getImageScaleY()) {
                                                float imageHeight = editor.getImageScaleY();
                                                float limitY = editor.getScaleY() + imageHeight;
                                                y = (int) (limitY - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousY() - 1.0F);
                                            }
                                        }
                                        float clampedY = y;
                                        float offsetY2 = clampedY - editor.getScaleY();
                                        if ((int) (offsetY2 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousY()) < editor.getImageScaleY()) {
                                            float offsetY3 = clampedY - editor.getScaleY();
                                            if ((int) (offsetY3 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousY()) > 0) {
                                                AnnotationShapeView shape = (AnnotationShapeView) editor.getSelectedShape();
                                                float offsetY4 = clampedY - editor.getScaleY();
                                                shape.setStartPointY((int) (offsetY4
                                                        + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousY()));
                                                AnnotationShapeView shape1 = (AnnotationShapeView) editor.getSelectedShape();
                                                float offsetY5 = clampedY - editor.getScaleY();
                                                shape1.setEndPointY((int) (offsetY5
                                                        + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1).getPreviousY()));
                                            }
                                        }
                                    }
                                    // The balls are copied from the points after the move, so the
                                    // handles follow the shape even when one axis was left
                                    // unchanged.
                                    ColorBall colorBall = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0);
                                    colorBall.setX(((AnnotationShapeView) editor.getSelectedShape()).getStartPointX());
                                    ColorBall colorBall1 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1);
                                    colorBall1.setX(((AnnotationShapeView) editor.getSelectedShape()).getEndPointX());
                                    ColorBall colorBall2 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0);
                                    colorBall2.setY(((AnnotationShapeView) editor.getSelectedShape()).getStartPointY());
                                    ColorBall colorBall3 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1);
                                    colorBall3.setY(((AnnotationShapeView) editor.getSelectedShape()).getEndPointY());
                                    editor.getSelectedShape().invalidate();
                                    break moveShape;
                                }
                            }
                            // A box moves from its snapshot: ball 0's x is the left edge, ball 2's
                            // x the right edge, ball 3's y the top edge and ball 2's y the bottom
                            // edge.
                            float touchX = x;
                            float offsetX = touchX - editor.getScaleX();
                            if ((int) (offsetX + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX()) < 0) {
                                float downX = editor.getScaleX();
                                // Left overflow rewrites x so the left edge lands on 2. For
                                // example, press x 100 with snapshot 30 gives x = 72, an offset of
                                // -28, and a left edge of 2.
                                x = (int) (downX - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX() + 2.0F);
                            } else {
                                float offsetX1 = touchX - editor.getScaleX();
                                if ((int) (offsetX1 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getPreviousX()) > editor.getImageScaleX()) {
                                    float imageWidth = editor.getImageScaleX();
                                    float limitX = editor.getScaleX() + imageWidth;
                                    // Right overflow rewrites x so the right edge lands on the
                                    // image bound minus 1, as in the two-point case.
                                    x = (int) (limitX - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getPreviousX() - 1.0F);
                                }
                            }
                            // The vertical clamp mirrors the horizontal one: ball 3's snapshot is
                            // kept at or below 2 from the top, and ball 2's at the bound minus 1.
                            float touchY = y;
                            float offsetY = touchY - editor.getScaleY();
                            if ((int) (offsetY + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getPreviousY()) < 0) {
                                float downY = editor.getScaleY();
                                y = (int) (downY - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getPreviousY() + 2.0F);
                            } else {
                                float offsetY1 = touchY - editor.getScaleY();
                                if ((int) (offsetY1 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getPreviousY()) > editor.getImageScaleY()) {
                                    float imageHeight = editor.getImageScaleY();
                                    float limitY = editor.getScaleY() + imageHeight;
                                    y = (int) (limitY - ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getPreviousY() - 1.0F);
                                }
                            }
                            // Left and right are written together, and only when both lie strictly
                            // inside the image, so the box keeps its width.
                            float clampedX = x;
                            float offsetX2 = clampedX - editor.getScaleX();
                            if ((int) (offsetX2 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX()) > 0) {
                                float offsetX3 = clampedX - editor.getScaleX();
                                if ((int) (offsetX3 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getPreviousX()) < editor.getImageScaleX()) {
                                    AnnotationShapeView shape = (AnnotationShapeView) editor.getSelectedShape();
                                    float offsetX4 = clampedX - editor.getScaleX();
                                    shape.setViewleft((int) (offsetX4 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0).getPreviousX()));
                                    AnnotationShapeView shape1 = (AnnotationShapeView) editor.getSelectedShape();
                                    float offsetX5 = clampedX - editor.getScaleX();
                                    shape1.setViewright((int) (offsetX5 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getPreviousX()));
                                }
                            }
                            float clampedY = y;
                            float offsetY2 = clampedY - editor.getScaleY();
                            // Top and bottom follow the same both-or-neither rule, so the box
                            // keeps its height.
                            if ((int) (offsetY2 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getPreviousY()) < editor.getImageScaleY()) {
                                float offsetY3 = clampedY - editor.getScaleY();
                                if ((int) (offsetY3 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getPreviousY()) > 0) {
                                    AnnotationShapeView shape = (AnnotationShapeView) editor.getSelectedShape();
                                    float offsetY4 = clampedY - editor.getScaleY();
                                    shape.setViewtop((int) (offsetY4 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3).getPreviousY()));
                                    AnnotationShapeView shape1 = (AnnotationShapeView) editor.getSelectedShape();
                                    float offsetY5 = clampedY - editor.getScaleY();
                                    shape1.setViewbottom((int) (offsetY5 + ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2).getPreviousY()));
                                }
                            }
                            // A box that reaches or passes every image edge at once leaves without
                            // syncing balls or redrawing.
                            if (((AnnotationShapeView) editor.getSelectedShape()).getViewleft() <= 0) {
                                if (!(((AnnotationShapeView) editor.getSelectedShape()).getViewright() < editor.getImageScaleX())) {
                                    if (!(((AnnotationShapeView) editor.getSelectedShape()).getViewbottom() < editor.getImageScaleY())) {
                                        if (((AnnotationShapeView) editor.getSelectedShape()).getViewtop() <= 0) {
                                            break moveShape;
                                        }
                                    }
                                }
                            }
                            // The balls follow the bounds per axis, and only while that axis is
                            // strictly inside the image: balls 0 and 1 take the left edge, and
                            // balls 2 and 3 the right edge.
                            if (((AnnotationShapeView) editor.getSelectedShape()).getViewleft() > 0) {
                                if (((AnnotationShapeView) editor.getSelectedShape()).getViewright() < editor.getImageScaleX()) {
                                    ColorBall colorBall = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0);
                                    colorBall.setX(((AnnotationShapeView) editor.getSelectedShape()).getViewleft());
                                    ColorBall colorBall1 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1);
                                    colorBall1.setX(((AnnotationShapeView) editor.getSelectedShape()).getViewleft());
                                    ColorBall colorBall2 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2);
                                    colorBall2.setX(((AnnotationShapeView) editor.getSelectedShape()).getViewright());
                                    ColorBall colorBall3 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3);
                                    colorBall3.setX(((AnnotationShapeView) editor.getSelectedShape()).getViewright());
                                }
                            }
                            // Vertically, balls 0 and 3 take the top edge and balls 1 and 2 the
                            // bottom edge, matching the corner mapping from the press.
                            if (((AnnotationShapeView) editor.getSelectedShape()).getViewtop() > 0) {
                                if (((AnnotationShapeView) editor.getSelectedShape()).getViewbottom() < editor.getImageScaleY()) {
                                    ColorBall colorBall = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(0);
                                    colorBall.setY(((AnnotationShapeView) editor.getSelectedShape()).getViewtop());
                                    ColorBall colorBall1 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(1);
                                    colorBall1.setY(((AnnotationShapeView) editor.getSelectedShape()).getViewbottom());
                                    ColorBall colorBall2 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(2);
                                    colorBall2.setY(((AnnotationShapeView) editor.getSelectedShape()).getViewbottom());
                                    ColorBall colorBall3 = ((AnnotationShapeView) editor.getSelectedShape()).getColorBalls().get(3);
                                    colorBall3.setY(((AnnotationShapeView) editor.getSelectedShape()).getViewtop());
                                }
                            }
                            editor.getSelectedShape().invalidate();
                        }
                    }
                } else {
                    // A text box moves by layout margins, taking the left and top recorded at
                    // press time as the origin.
                    if (((TextBoxView) editor.getSelectedShape()).getArea() > 0.0F) {
                        float touchX = x;
                        float offsetX = touchX - editor.getScaleX();
                        // The bounds keep a 1 × pixelDensity gap. A left edge whose left + gap
                        // would go below 0 is rewritten so that left + gap equals 2.
                        float newLeft = offsetX + ((TextBoxView) editor.getSelectedShape()).getTempLeft();
                        if ((int) (1.0F * ImageAnnotationFragment.pixelDensity + newLeft) < 0) {
                            float downX = editor.getScaleX();
                            // Example with density 2, press x 300 and recorded left 10: x = 300 -
                            // 10 - 2 + 2 = 290. The offset is -10, the left is 0, and left + gap
                            // is 2.
                            x = (int) (downX - ((TextBoxView) editor.getSelectedShape()).getTempLeft() - 1.0F * ImageAnnotationFragment.pixelDensity + 2.0F);
                        } else {
                            float offsetX1 = touchX - editor.getScaleX();
                            float newLeft1 = offsetX1 + ((TextBoxView) editor.getSelectedShape()).getTempLeft();
                            float newRight = newLeft1 + editor.getSelectedShape().getWidth();
                            if ((int) (1.0F * ImageAnnotationFragment.pixelDensity + newRight) > editor.getImageScaleX()) {
                                float imageWidth = editor.getImageScaleX();
                                float limitX = editor.getScaleX() + imageWidth;
                                float limitLeft = limitX - ((TextBoxView) editor.getSelectedShape()).getTempLeft();
                                // Right example with density 2, image bound 600, width 100,
                                // recorded left 450 and press x 300: x = 300 + 600 - 450 - 100 - 2
                                // - 1 = 347. The new left is 497, so right + gap is 599.
                                x = (int) (limitLeft - editor.getSelectedShape().getWidth() - 1.0F * ImageAnnotationFragment.pixelDensity - 1.0F);
                            }
                        }
                        float touchY = y;
                        float offsetY = touchY - editor.getScaleY();
                        // Vertical clamp for text boxes uses the height recorded at press time,
                        // not the current measured height.
                        float newTop = offsetY + ((TextBoxView) editor.getSelectedShape()).getTempTop();
                        if ((int) (1.0F * ImageAnnotationFragment.pixelDensity + newTop) < 0) {
                            float downY = editor.getScaleY();
                            y = (int) (downY - ((TextBoxView) editor.getSelectedShape()).getTempTop() - 1.0F * ImageAnnotationFragment.pixelDensity + 2.0F);
                        } else {
                            float offsetY1 = touchY - editor.getScaleY();
                            float newTop1 = offsetY1 + ((TextBoxView) editor.getSelectedShape()).getTempTop();
                            float newBottom = newTop1 + ((TextBoxView) editor.getSelectedShape()).getTempHeight();
                            if ((int) (1.0F * ImageAnnotationFragment.pixelDensity + newBottom) > editor.getImageScaleY()) {
                                float imageHeight = editor.getImageScaleY();
                                float limitY = editor.getScaleY() + imageHeight;
                                float limitTop = limitY - ((TextBoxView) editor.getSelectedShape()).getTempTop();
                                y = (int) (limitTop - ((TextBoxView) editor.getSelectedShape()).getTempHeight() - 1.0F * ImageAnnotationFragment.pixelDensity - 1.0F);
                            }
                        }
                        // The box's layout params are handed to the editor and read back through
                        // getPopupLayoutParams, and the new margins are written into what that
                        // returns.
                        editor.setPopupLayoutParams((RelativeLayout.LayoutParams) editor.getSelectedShape().getLayoutParams());
                        float clampedX = x;
                        float offsetX2 = clampedX - editor.getScaleX();
                        float newLeft2 = offsetX2 + ((TextBoxView) editor.getSelectedShape()).getTempLeft();
                        // The left margin changes only when the clamped box, with its gap, lies
                        // strictly inside the image horizontally.
                        if ((int) (1.0F * ImageAnnotationFragment.pixelDensity + newLeft2) > 0) {
                            float offsetX3 = clampedX - editor.getScaleX();
                            float newLeft3 = offsetX3 + ((TextBoxView) editor.getSelectedShape()).getTempLeft();
                            float newRight = newLeft3 + editor.getSelectedShape().getWidth();
                            if ((int) (1.0F * ImageAnnotationFragment.pixelDensity + newRight) < editor.getImageScaleX()) {
                                RelativeLayout.LayoutParams params = editor.getPopupLayoutParams();
                                float offsetX4 = clampedX - editor.getScaleX();
                                // The margin is cut to int after adding the offset to the recorded
                                // left, so fractional finger positions are dropped.
                                params.leftMargin = (int) (offsetX4 + ((TextBoxView) editor.getSelectedShape()).getTempLeft());
                            }
                        }
                        float clampedY = y;
                        float offsetY2 = clampedY - editor.getScaleY();
                        float newTop2 = offsetY2 + ((TextBoxView) editor.getSelectedShape()).getTempTop();
                        // The top margin follows the same strict-inside rule, using the recorded
                        // height for the bottom edge.
                        if ((int) (1.0F * ImageAnnotationFragment.pixelDensity + newTop2) > 0) {
                            float offsetY3 = clampedY - editor.getScaleY();
                            float newTop3 = offsetY3 + ((TextBoxView) editor.getSelectedShape()).getTempTop();
                            float newBottom = newTop3 + ((TextBoxView) editor.getSelectedShape()).getTempHeight();
                            if ((int) (1.0F * ImageAnnotationFragment.pixelDensity + newBottom) < editor.getImageScaleY()) {
                                RelativeLayout.LayoutParams params = editor.getPopupLayoutParams();
                                float offsetY4 = clampedY - editor.getScaleY();
                                params.topMargin = (int) (offsetY4 + ((TextBoxView) editor.getSelectedShape()).getTempTop());
                            }
                        }
                        RelativeLayout.LayoutParams params = editor.getPopupLayoutParams();
                        applyParams:
                        {
                            // The params are applied when the box fits horizontally inside the
                            // viewport width with a positive left margin. Failing that, they are
                            // applied only when it fits vertically with a positive top margin.
                            if (params.leftMargin > 0) {
                                int leftMargin = editor.getPopupLayoutParams().leftMargin;
                                if (((TextBoxView) editor.getSelectedShape()).getWidth() + leftMargin < editor.getViewportWidth()) {
                                    break applyParams;
                                }
                            }
                            // Reached only when the horizontal fit fails. A bottom at or past the
                            // viewport height, or a top margin of 0 or less, skips applying the
                            // params.
                            int topMargin = editor.getPopupLayoutParams().topMargin;
                            if (((TextBoxView) editor.getSelectedShape()).getTempHeight() + topMargin >= editor.getViewportHeight()) {
                                break moveShape;
                            }
                            if (editor.getPopupLayoutParams().topMargin <= 0) {
                                break moveShape;
                            }
                        }
                        // Setting the params again makes the container lay the text box out at its
                        // new margins.
                        editor.getSelectedShape().setLayoutParams(editor.getPopupLayoutParams());
                    }
                }
            }
        }
        // Keep the parent from intercepting while any annotation has focus.
        ViewGroup container = editor.getAnnotationContainer();
        // Runs after every action except the tap-to-edit return. It checks whether any child of
        // the container currently has focus.
        IntProgression range = RangeUtils.until(0, container.getChildCount());
        // The loop is skipped only when the range is a Collection that reports itself empty;
        // otherwise it walks the indices the range yields.
        if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
            Iterator iterator = range.iterator();
            while (((ProgressionIterator) iterator).hasNext()) {
                int childIndex = ((IntIterator) iterator).nextInt();
                View child = editor.getAnnotationContainer().getChildAt(childIndex);
                // Unlike the passes above, this one uses instanceof instead of the tag, so a child
                // of some other view type is simply ignored.
                if (child instanceof AnnotationShapeView && ((AnnotationShapeView) child).getHasGainedFocus()
                        || child instanceof TextBoxView && ((TextBoxView) child).getHasGainedFocus()) {
                    ViewParent parent = view.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // A focused annotation makes the listener consume the event and keeps the
                    // parent from stealing the rest of the gesture.
                    return true;
                }
            }
        }
        // With nothing focused, the parent may intercept again. Returning false lets the view's
        // own touch handling see the event.
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
            return false;
        }
        return false;
    }
}
