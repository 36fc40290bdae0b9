/*
 * Lets the user mark up a screenshot by blurring rectangles, drawing freehand strokes and placing
 * arrows over the supplied bitmap. onTouchEvent sends each gesture to the handler for the current
 * EDIT_STATE. Those handlers record geometry in shared collections: blur rectangles in
 * blurWindowArrayList, stroke points in scribblePointsHolder and arrow paths in arrowsList, the
 * last two keyed by color. onDraw replays the recorded items on each frame and also computes the
 * live arrow preview. setBitmap must run before the first draw, which measures the view and calls
 * scaleBitmaps to fit, pad and blur the bitmaps and map the seeded rectangles into view
 * coordinates.
 */
package com.zoho.zanalytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class TouchView extends View {
    /**
     * When true, onDraw rebuilds blurOverlay from the base bitmap and pastes blurred pixels into
     * every stored rectangle; during a blur drag it is false and the last built overlay is drawn
     * as is.
     */
    private boolean isBitmapBlurComplete;
    /**
     * One entry per committed edit, in the order made: SCRIBBLE when a stroke starts, ARROW when
     * an arrow is stored, BLUR when a rectangle is stored.
     */
    ArrayList<EDIT_STATE> typeAddedTracker;
    /**
     * Color key to a list of strokes, each stroke being the points sampled for it in touch order.
     */
    HashMap<Integer, ArrayList<ArrayList<Point>>> scribblePointsHolder;
    /**
     * Color key to a list of arrow groups; each arrow stored from a touch ends up alone in its own
     * group.
     */
    HashMap<Integer, ArrayList<ArrayList<Path>>> arrowsList;
    Paint redPaint;
    Path redPath;
    Paint arrowPaint;
    Paint currentArrowPaint;
    Paint boxPaint;
    /**
     * Key views of the two maps, refreshed whenever a new color key is added and read by onDraw.
     */
    Set<Integer> colorKeySet;
    Set<Integer> colorKeySetForArrow;
    Paint bluePaint;
    Path bluePath;
    /**
     * Color of each scribble and of each arrow, in the order they were started, one entry per
     * item.
     */
    ArrayList<Integer> colorHistoryHolder;
    ArrayList<Integer> arrowColorHistoryHolder;
    /**
     * Arrow path computed by the latest onDraw while an arrow is being dragged; a copy of it goes
     * into arrowsList on touch up.
     */
    Path arrowHeadPath;
    /**
     * Anchor where the current arrow began, captured by onDraw on the frame after touch down.
     */
    float firstX, firstY;
    /**
     * Length from the anchor to the finger, in pixels truncated to an integer; it sets both the
     * arrow length and the head size.
     */
    float distanceFromBase;
    /**
     * Available view size, zero until the first draw measures it, and the size of the last bitmap
     * scaled by resize, which resizeRects uses as the target scale.
     */
    int widthAfterMargin, heightAfterMargin, finalWidth, finalHeight;
    float startX, startY; // Current position.


    /**
     * screenToBlur is the source for blurredBackgroundBitmap; screenBlur is the visible base;
     * initialBitmap keeps the unscaled base for resetBitmap; blurOverlayDefault is the scaled,
     * padded base and blurOverlay a mutable copy that receives blurred pixels.
     */
    Bitmap initialBitmap, blurredBackgroundBitmap, screenToBlur, screenBlur, blurOverlay, blurOverlayDefault;
    EDIT_STATE edit_state = EDIT_STATE.SCRIBBLE;

    /**
     * Stroke width in pixels shared by every paint built in initialize and reInitializeRedPaint.
     */
    float strokeWidth = 15F;



    /**
     * Rectangles seeded by setBitmap or resetBitmap; removeMaskBlur and addMaskBlur take them out
     * of or put them back into blurWindowArrayList.
     */
    ArrayList<Rect> maskArrayList = new ArrayList<>();

    /**
     * Rectangle being dragged in blur mode, in view coordinates; it is replaced by a fresh Rect
     * once committed.
     */
    Rect blurWindow;
    ArrayList<Rect> blurWindowArrayList;
    Paint blurPaint;
    /**
     * These start off the view until the first blur touch sets them.
     */
    int blurCurrentX = -100;
    int blurCurrentY = -100;
    int blurDownX, blurDownY;
    /**
     * Clamped shader over the blurred bitmap, so blurPaint fills any shape with the blurred image
     * at the same position.
     */
    Shader shader;
    int pink = Color.parseColor("#ff00ee");
    /**
     * Total width and height left over after fitting the bitmap; half of each becomes the white
     * border on either side.
     */
    float emptyWidth = 0, emptyHeight = 0;
    Context context;
    /**
     * Scratch values reused for each rectangle when blurred pixels are copied in onDraw.
     */
    Rect r;
    int[] arr;


    /**
     * Moves from NONE or FINISHED to STARTED on touch down, from STARTED to DRAWING in onDraw, and
     * from DRAWING to FINISHED on touch up or when a second finger lands.
     */
    ARROW_DRAW_STATE arrowDrawState = ARROW_DRAW_STATE.NONE;


    enum EDIT_STATE {
        BLUR, SCRIBBLE, ARROW;
    }

    enum ARROW_DRAW_STATE {
        NONE, STARTED, DRAWING, FINISHED;
    }

    /**
     * getWidth and getHeight are zero before layout, so both sizes start at zero and the first
     * onDraw with bitmaps present triggers scaleBitmaps.
     */
    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        widthAfterMargin = getWidth();
        heightAfterMargin = getHeight();
        blurWindow = new Rect(0, 0, 0, 0);
        initialize();
    }


    /**
     * Scales to fit inside maxWidth by maxHeight while keeping the aspect ratio, and stores the
     * result size in finalWidth and finalHeight. Take a 1080x1920 bitmap (ratio 0.5625) and a
     * 1000x1500 limit (ratio 0.667): the box is relatively wider, so the height fills it and the
     * width becomes 1500 * 0.5625 = 843. If either limit is zero or negative, the bitmap comes
     * back unchanged and the fields keep their old values.
     */
    private Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;
            finalWidth = maxWidth;
            finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
        }
        return bitmap;
    }

    /**
     * Fits both bitmaps to the view, pads them with white to center them, builds the blur source
     * and the overlays, then maps the blur rectangles from original bitmap coordinates to view
     * coordinates. The original size is read before resizing because resizeRects needs it as the
     * source scale; finalWidth and finalHeight are left by the screenBlur call. With a 1000x1500
     * view and an 843x1500 result, emptyWidth is 157 and a 78-pixel border goes on each side.
     */
    public void scaleBitmaps() {
        int width = screenBlur.getWidth();
        int height = screenBlur.getHeight();
        screenToBlur = resize(screenToBlur, widthAfterMargin, heightAfterMargin);
        screenBlur = resize(screenBlur, widthAfterMargin, heightAfterMargin);

        emptyWidth = getWidth() - screenBlur.getWidth();
        emptyHeight = getHeight() - screenBlur.getHeight();
        screenToBlur = addWhiteBorder(screenToBlur, (int) (emptyWidth / 2), (int) (emptyHeight / 2));
        screenBlur = addWhiteBorder(screenBlur, (int) (emptyWidth / 2), (int) (emptyHeight / 2));

        // ScriptIntrinsicBlur needs API 17; below that the drag rectangle is painted solid black
        // and no blurred bitmap is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blurredBackgroundBitmap = blur(screenToBlur);
            shader = new BitmapShader(blurredBackgroundBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            blurPaint.setShader(shader);
        } else {
            blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            blurPaint.setColor(Color.BLACK);
        }
        // The mutable copy is needed because setPixels in onDraw writes into blurOverlay.
        blurOverlayDefault = screenBlur;
        blurOverlay = blurOverlayDefault.copy(Bitmap.Config.ARGB_8888, true);
        resizeRects(width, height, (int) emptyWidth / 2, (int) emptyHeight / 2);

    }

    /**
     * Returns a new bitmap larger by twice each border, filled white, with the source drawn at the
     * border offset; the source bitmap is left as it was.
     */
    private Bitmap addWhiteBorder(Bitmap bmp, int borderWidth, int borderHeight) {
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + borderWidth * 2, bmp.getHeight() + borderHeight * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bmp, borderWidth, borderHeight, null);
        return bmpWithBorder;
    }

    /**
     * Maps each rectangle linearly from a width by height bitmap to the scaled size, then shifts
     * it by the border. A left edge of 540 in a 1080-wide source scaled to 843 becomes 540 * 843 /
     * 1080 = 421 after integer division, and a 78-pixel border makes it 499. The same new Rect is
     * written to both lists, so maskArrayList needs an entry at every index of
     * blurWindowArrayList, as addDefaultBlur gives when both come from one list.
     */
    private void resizeRects(int width, int height, int x, int y) {
        for (int i = 0; i < blurWindowArrayList.size(); i++) {
            Rect r = blurWindowArrayList.get(i);
            int top = r.top;
            int bottom = r.bottom;
            int left = r.left;
            int right = r.right;

            Rect resized = new Rect(left * finalWidth / width + x, top * finalHeight / height + y,
                    right * finalWidth / width + x, bottom * finalHeight / height + y);
            blurWindowArrayList.set(i, resized);
            maskArrayList.set(i, resized);
        }
    }

    public void setBlurMode() {
        edit_state = EDIT_STATE.BLUR;
    }

    public void setScribbleMode() {
        edit_state = EDIT_STATE.SCRIBBLE;
    }

    public void setArrowMode() {
        edit_state = EDIT_STATE.ARROW;
    }

    /**
     * Scaling is left to the next onDraw, which runs it once the view has a size; until then the
     * rectangles stay in bitmap coordinates.
     */
    public void setBitmap(Bitmap toBlurScreen, Bitmap screenBitmap, ArrayList<Rect> maskRect) {
        screenToBlur = toBlurScreen;
        screenBlur = screenBitmap;
        initialBitmap = screenBlur;
        isBitmapBlurComplete = true;
        addDefaultBlur(maskRect);
        invalidate();
    }

    /**
     * clearEverything must come first because initialize replaces blurWindowArrayList with an
     * empty list. The masks are then added and scaled right away, since the view is already
     * measured and onDraw would not scale again. Without masks, only the edits are cleared and the
     * current bitmaps stay.
     */
    public void resetBitmap(ArrayList<Rect> maskRect) {
        if (maskRect.size() > 0) {
            screenToBlur = screenBlur = initialBitmap;
            isBitmapBlurComplete = true;
            clearEverything();
            addDefaultBlur(maskRect);
            scaleBitmaps();
            invalidate();
        } else {
            clearEverything();
            invalidate();
        }
    }


    /**
     * Turning the flag off makes onDraw show the existing overlay instead of rebuilding it on
     * every frame of the drag; the window starts as a zero-size rectangle at the touch point.
     */
    void onBlurTouchDown(MotionEvent motionEvent) {
        isBitmapBlurComplete = false;
        blurCurrentX = (int) motionEvent.getX();
        blurCurrentY = (int) motionEvent.getY();
        blurDownX = blurCurrentX;
        blurDownY = blurCurrentY;
        blurWindow.set(blurDownX, blurDownY, blurCurrentX, blurCurrentY);
        invalidate();
    }

    /**
     * Orders the corners so the rectangle is valid whatever the drag direction, then clips it to
     * the view. A touch down at (300,400) and a move to (100,500) give left 100, top 400, right
     * 300, bottom 500.
     */
    void onBlurTouchMove(MotionEvent motionEvent) {
        blurCurrentX = (int) motionEvent.getX();
        blurCurrentY = (int) motionEvent.getY();
        int left = blurDownX;
        int right = blurCurrentX;
        int top = blurDownY;
        int bottom = blurCurrentY;
        if (blurDownX >= blurCurrentX) {
            left = blurCurrentX;
            right = blurDownX;
        }
        if (blurDownY >= blurCurrentY) {
            top = blurCurrentY;
            bottom = blurDownY;
        }
        left = left < 0 ? 0 : left;
        top = top < 0 ? 0 : top;
        right = right >= widthAfterMargin ? widthAfterMargin : right;
        bottom = bottom > heightAfterMargin ? heightAfterMargin : bottom;
        blurWindow.set(left, top, right, bottom);
        invalidate();
    }

    /**
     * Committing sets the flag back, so the next onDraw rebuilds the overlay with the new
     * rectangle included.
     */
    void onBlurTouchUp(MotionEvent motionEvent) {
        isBitmapBlurComplete = true;
        addNewBlur();
        invalidate();
    }

    /**
     * A single finger starts a new arrow only when none is in progress; a second finger ends the
     * current one.
     */
    void onArrowTouchDown(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() <= 1) {
            if (arrowDrawState == ARROW_DRAW_STATE.NONE || arrowDrawState == ARROW_DRAW_STATE.FINISHED) {
                arrowDrawState = ARROW_DRAW_STATE.STARTED;
                startX = motionEvent.getX();
                startY = motionEvent.getY();
            }
        } else {
            arrowDrawState = ARROW_DRAW_STATE.FINISHED;
        }
        invalidate();
    }

    /**
     * The finger is tracked only once onDraw has moved the state to DRAWING and fixed the anchor.
     */
    void onArrowTouchMove(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() <= 1) {
            if (arrowDrawState == ARROW_DRAW_STATE.DRAWING) {
                startX = motionEvent.getX();
                startY = motionEvent.getY();
            }
        } else {
            arrowDrawState = ARROW_DRAW_STATE.FINISHED;
        }
        invalidate();
    }

    /**
     * Stores a copy of the path last computed by onDraw as a new pink arrow, then starts a fresh
     * path so later previews do not add to the stored one.
     */
    void onArrowTouchUp(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() <= 1) {
            if (arrowDrawState == ARROW_DRAW_STATE.DRAWING) {
                arrowDrawState = ARROW_DRAW_STATE.FINISHED;
            }
            // Opening a new group first means addToArrowPathList puts this arrow alone in that
            // group.
            addNewTopListForArrowPathHolder(pink);
            addToArrowPathList(new Path(arrowHeadPath), pink);
            arrowHeadPath = new Path();
        } else {
            arrowDrawState = ARROW_DRAW_STATE.FINISHED;
        }
        invalidate();
    }

    /**
     * Opens a new pink stroke and adds the touch point as its first point.
     */
    void onScribbleTouchDown(MotionEvent motionEvent) {
        addNewTopListForScribblePointsHolder(pink);
        addToScribblingPointsHolder(new Point((int) motionEvent.getX(), (int) motionEvent.getY()), pink);
        invalidate();
    }

    /**
     * Adds the batched historical samples before the current one, so fast movement keeps every
     * reported point in order.
     */
    void onScribbleTouchMove(MotionEvent motionEvent) {
        int historySize = motionEvent.getHistorySize();
        for (int i = 0; i < historySize; i++) {
            addToScribblingPointsHolder(new Point((int) motionEvent.getHistoricalX(i), (int) motionEvent.getHistoricalY(i)), pink);
        }
        addToScribblingPointsHolder(new Point((int) motionEvent.getX(), (int) motionEvent.getY()), pink);
        invalidate();
    }

    void onScribbleTouchUp(MotionEvent motionEvent) {
        invalidate();
    }

    /**
     * Draws, in order, the base or overlay bitmap, the blurred rectangles, the live blur window,
     * the scribbles, the live arrow preview and the stored arrows, so later layers cover earlier
     * ones.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs on the first draw after bitmaps are set: the sizes stay zero until measured, and
        // scaleBitmaps needs them.
        if (((widthAfterMargin == 0 || heightAfterMargin == 0) && context != null) && screenToBlur != null) {
            widthAfterMargin = getWidth();
            heightAfterMargin = getHeight();
            scaleBitmaps();
        }


        if (isBitmapBlurComplete)
            canvas.drawBitmap(blurOverlayDefault, 0, 0, null);        // used to draw the default base bitmap
        else
            canvas.drawBitmap(blurOverlay, 0, 0, null);        // used to draw the overlay bitmap


        // The overlay is rebuilt from the base each time so removed rectangles disappear. Each
        // rectangle's pixels are copied from the blurred bitmap at the same position, and the
        // overlay is drawn after each one.
        if (isBitmapBlurComplete) {
            blurOverlay = blurOverlayDefault.copy(Bitmap.Config.ARGB_8888, true);
            for (int i = 0; i < blurWindowArrayList.size(); i++) {
                try {
                    r = blurWindowArrayList.get(i);
                    // The buffer holds width times height pixels with 10 spare; the stride equals
                    // the rectangle width, so rows pack without gaps.
                    arr = new int[Math.abs(r.right - r.left) * Math.abs(r.bottom - r.top) + 10];

                    blurredBackgroundBitmap.getPixels(arr, 0, Math.abs(r.right - r.left), r.left, r.top, Math.abs(r.right - r.left), Math.abs(r.bottom - r.top));

                    blurOverlay.setPixels(arr, 0, Math.abs(r.right - r.left), r.left, r.top, Math.abs(r.right - r.left), Math.abs(r.bottom - r.top));
                    canvas.drawBitmap(blurOverlay, 0, 0, null);
                } catch (Exception e) {
                    android.util.Log.e("TouchView", "", e);
                }
            }
        }


        // blurPaint's shader shows the blurred image inside the window, aligned with the bitmap,
        // while the user drags.
        if (edit_state == EDIT_STATE.BLUR) {
            canvas.drawRect(blurWindow, blurPaint);      //used while drawing the rectangle for blur window
        }

        // All strokes of one color go into a single Path and one drawPath call.
        colorKeySet = scribblePointsHolder.keySet();
        for (int key : colorKeySet) {
            Path scribblePath = new Path();
            if (scribblePointsHolder != null && scribblePointsHolder.size() != 0) {
                if (scribblePointsHolder.get(key) == null) {
                    continue;
                }
                for (int i = 0; i < scribblePointsHolder.get(key).size(); i++) { //get pointList
                    ArrayList<Point> pointList = scribblePointsHolder.get(key).get(i);
                    boolean isFirst = true;
                    // Takes only even indices. The first point starts the stroke, an even point
                    // with a successor is the control point of a curve ending at that successor,
                    // and a final even point gets a straight line. For five points p0 to p4 this
                    // gives moveTo p0, quadTo p2 to p3, then lineTo p4; p1 is not used.
                    for (int j = 0; j < pointList.size(); j = j + 2) {
                        Point currentPoint = pointList.get(j);
                        if (isFirst) {
                            isFirst = false;
                            scribblePath.moveTo(currentPoint.x, currentPoint.y);
                        } else if (j < pointList.size() - 1) {
                            Point nextPoint = pointList.get(j + 1);
                            scribblePath.quadTo(currentPoint.x, currentPoint.y, nextPoint.x, nextPoint.y);
                        } else {
                            scribblePath.lineTo(currentPoint.x, currentPoint.y);
                        }
                    }
                }
                // Only pink and red keys have paints; strokes under any other key are built but
                // not drawn.
                if (key == pink) {
                    bluePath = scribblePath;
                    canvas.drawPath(bluePath, bluePaint);   //used to draw the scribbled path in pink color
                } else if (key == Color.RED) {
                    redPath = scribblePath;
                    canvas.drawPath(redPath, redPaint);     //used to draw the scribbled path in red color
                }
            }
        }


        // Builds the arrow upright from the anchor, pointing up if the finger is above it and down
        // otherwise, then rotates it about the anchor toward the finger.
        if (edit_state == EDIT_STATE.ARROW) {
            if (arrowDrawState != ARROW_DRAW_STATE.NONE && arrowDrawState != ARROW_DRAW_STATE.FINISHED) {
                float startX = this.startX;
                float startY = this.startY;
                // The first frame after touch down fixes the anchor; from then on the locals hold
                // the anchor and the length follows the finger.
                if (arrowDrawState == ARROW_DRAW_STATE.STARTED) {
                    arrowDrawState = ARROW_DRAW_STATE.DRAWING;
                    firstX = startX;
                    firstY = startY;
                }
                if (arrowDrawState == ARROW_DRAW_STATE.DRAWING) {
                    startX = firstX;
                    startY = firstY;
                    distanceFromBase = calculateDistanceFromInitial();
                }
                // Signed length: a positive value lifts the tip above the anchor.
                float finalPointHeight = this.startY < firstY ? distanceFromBase : -distanceFromBase;
                // Longer arrows get a wider shaft and head: at length 100, offset is 10, the shaft
                // base width is 35 and the wings sit 20 further back.
                float offset = distanceFromBase / 10f;
                float arrowSideWidth = 25f + offset;
                float arrowSideAngleWidth = 10f + offset;
                Path localPath = new Path();
                localPath.setFillType(Path.FillType.EVEN_ODD);
                // The first subpath is a thin triangle from the anchor to a base of width
                // arrowSideWidth; the second is the head, with its tip at the full length. For an
                // upward arrow of length 100, the tip is at (firstX, firstY - 100), the shaft base
                // at firstY - 65 and the wings at firstX ± 35, firstY - 45.
                localPath.moveTo(startX, startY);
                localPath.lineTo(startX - arrowSideWidth + arrowSideWidth / 2f, (startY - finalPointHeight) + (this.startY < firstY ? arrowSideWidth : -arrowSideWidth));
                localPath.lineTo(startX + arrowSideWidth - arrowSideWidth / 2f, (startY - finalPointHeight) + (this.startY < firstY ? arrowSideWidth : -arrowSideWidth));
                localPath.moveTo(startX, startY + (this.startY < firstY ? -finalPointHeight + arrowSideWidth : -finalPointHeight - arrowSideWidth));
                localPath.lineTo(startX - arrowSideWidth, startY + (this.startY < firstY ? -finalPointHeight + arrowSideWidth : -finalPointHeight - arrowSideWidth) + (this.startY < firstY ? arrowSideAngleWidth : -arrowSideAngleWidth));
                localPath.lineTo(startX, startY + (this.startY < firstY ? -finalPointHeight + arrowSideWidth : -finalPointHeight - arrowSideWidth) - (this.startY < firstY ? arrowSideWidth : -arrowSideWidth));
                localPath.lineTo(startX + arrowSideWidth, startY + (this.startY < firstY ? -finalPointHeight + arrowSideWidth : -finalPointHeight - arrowSideWidth) + (this.startY < firstY ? arrowSideAngleWidth : -arrowSideAngleWidth));

                localPath.close();
                arrowHeadPath = new Path();
                Matrix mat = new Matrix();
                RectF rectF = new RectF();
                localPath.computeBounds(rectF, true);
                // Rotates about the anchor by getAngle, so the upright shape turns to face the
                // finger.
                mat.preRotate(getAngle(this.startX, this.startY), firstX, firstY);
                localPath.transform(mat, localPath);
                arrowHeadPath.addPath(localPath);
                canvas.drawPath(arrowHeadPath, currentArrowPaint);      //used to draw the arrow path while tracing
            }
        }

        // Each stored arrow path is filled with arrowPaint recolored for its key; setColor also
        // takes the color's opaque alpha, while the live preview paint keeps alpha 100.
        colorKeySetForArrow = arrowsList.keySet();
        for (int key : colorKeySetForArrow) {
            if (arrowsList != null && arrowsList.size() != 0) {
                if (arrowsList.get(key) == null) {
                    continue;
                }

                for (int i = 0; i < arrowsList.get(key).size(); i++) { //get pathList
                    ArrayList<Path> pathList = arrowsList.get(key).get(i);
                    for (int j = 0; j < pathList.size(); j++)
                        if (key == pink) {
                            arrowPaint.setColor(pink);
                            canvas.drawPath(pathList.get(j), arrowPaint);       //used to draw the arrow path in pink color
                        } else if (key == Color.RED) {
                            arrowPaint.setColor(Color.RED);
                            canvas.drawPath(pathList.get(j), arrowPaint);       //used to draw the arrow path in red color
                        }
                }
            }
        }

    }

    /**
     * Returns the rotation in degrees that turns the upright arrow toward the finger. atan2 of the
     * anchor-minus-finger vector gives the direction, shifted into 0 to 360; then 90 is subtracted
     * when the finger is level with or above the anchor and added when it is below. With the
     * finger to the right at the same height, atan2(0, -100) is 180, and minus 90 gives 90, a
     * clockwise quarter turn that points the arrow right. With the finger straight below, -90
     * becomes 270, and plus 90 makes 360, no net turn, since the shape already points down.
     */
    float getAngle(float currentX, float currentY) {
        float angle = (float) Math.toDegrees(Math.atan2(firstY - currentY, firstX - currentX));
        if (angle < 0) {
            angle += 360;
        }
        return firstY - currentY >= 0f ? angle - 90 : angle + 90;
    }

    /**
     * Euclidean distance from the anchor to the live finger, truncated to a whole number; an
     * offset of (3, 4) gives 5.
     */
    private float calculateDistanceFromInitial() {
        return (int) (float) (Math.sqrt(((startX - firstX) * (startX - firstX) + ((startY - firstY) * (startY - firstY)))));
    }

    /**
     * For a new color, creates an empty group list, so the following addToArrowPathList makes the
     * first group; for a known color, appends an empty group that the next path fills.
     */
    void addNewTopListForArrowPathHolder(int color) {
        if (arrowsList == null) {
            arrowsList = new HashMap<>();
        }
        if (arrowsList.get(color) == null) {
            ArrayList<ArrayList<Path>> newList = new ArrayList<>();
            arrowsList.put(color, newList);
            colorKeySetForArrow = arrowsList.keySet();
        } else {
            ArrayList<ArrayList<Path>> sList = arrowsList.get(color);
            sList.add(new ArrayList<Path>());
            arrowsList.put(color, sList);
        }
        arrowColorHistoryHolder.add(color);
        toggleVisibilityOfUndoRedo();
    }

    /**
     * Rebuilds the paints and empties the edit collections through initialize; the bitmaps and
     * maskArrayList are kept.
     */
    void clearEverything() {
        initialize();
        toggleVisibilityOfUndoRedo();
    }

    /**
     * getAction is compared without masking, so only primary down, move and up reach a handler,
     * and other actions fall through. Returning true keeps the view receiving the rest of each
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (edit_state) {
                    case BLUR:
                        onBlurTouchDown(motionEvent);
                        break;
                    case SCRIBBLE:
                        onScribbleTouchDown(motionEvent);
                        break;
                    case ARROW:
                        onArrowTouchDown(motionEvent);
                        break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                switch (edit_state) {
                    case BLUR:
                        onBlurTouchMove(motionEvent);
                        break;
                    case SCRIBBLE:
                        onScribbleTouchMove(motionEvent);
                        break;
                    case ARROW:
                        onArrowTouchMove(motionEvent);
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                switch (edit_state) {
                    case BLUR:
                        onBlurTouchUp(motionEvent);
                        break;
                    case SCRIBBLE:
                        onScribbleTouchUp(motionEvent);
                        break;
                    case ARROW:
                        onArrowTouchUp(motionEvent);
                        break;
                }
                break;
        }
        return true;
    }

    /**
     * Applies a RenderScript Gaussian blur with radius 25, the largest the intrinsic accepts, into
     * a new bitmap, and frees the allocations, script and context before returning; null input
     * gives null. The U8_4 element matches four-byte ARGB pixels.
     */
    @TargetApi(17)
    Bitmap blur(Bitmap bitmapOriginal) {
        if (null == bitmapOriginal) {
            return null;
        }

        Bitmap outBitmap = Bitmap.createBitmap(bitmapOriginal);
        RenderScript rs = RenderScript.create(getContext());
        ScriptIntrinsicBlur theIntrinsic;
        Allocation tmpIn, tmpOut;
        tmpIn = Allocation.createFromBitmap(rs, bitmapOriginal);
        tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        theIntrinsic.setRadius(25f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outBitmap;
    }

    /**
     * Called from the constructor and from clearEverything. It builds the arrow, box and scribble
     * paints, then replaces the scribble and arrow maps, the color histories, typeAddedTracker and
     * blurWindowArrayList with empty ones.
     */
    void initialize() {
        reInitializeRedPaint();
        currentArrowPaint = new Paint();
        currentArrowPaint.setColor(pink);
        currentArrowPaint.setAlpha(100);
        currentArrowPaint.setDither(true);
        currentArrowPaint.setStyle(Paint.Style.FILL);
        currentArrowPaint.setStrokeJoin(Paint.Join.ROUND);
        currentArrowPaint.setStrokeCap(Paint.Cap.ROUND);
        currentArrowPaint.setStrokeWidth(strokeWidth);
        arrowPaint = new Paint();
        arrowPaint.setColor(pink);
        arrowPaint.setAlpha(100);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setDither(true);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint.setStrokeCap(Paint.Cap.ROUND);
        arrowPaint.setStrokeWidth(strokeWidth);
        boxPaint = new Paint();
        boxPaint.setColor(pink);
        boxPaint.setAntiAlias(true);
        boxPaint.setStrokeWidth(strokeWidth);
        boxPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        boxPaint.setStrokeJoin(Paint.Join.ROUND);
        Path localPath = new Path();
        ArrayList<ArrayList<ArrayList<Point>>> paths = new ArrayList<>();
        scribblePointsHolder = new HashMap<>();
        arrowsList = new HashMap<>();

        colorHistoryHolder = new ArrayList<>();
        arrowColorHistoryHolder = new ArrayList<>();
        ArrayList<Integer> addedTracker = new ArrayList<>();
        ArrayList<Boolean> hasReachedBounds = new ArrayList<>();

        colorKeySet = scribblePointsHolder.keySet();
        colorKeySetForArrow = arrowsList.keySet();
        HashMap<Rect, Boolean> blurredArea = new HashMap<>();
        ArrayList<Point> points1 = new ArrayList<>();
        ArrayList<PathPoints> pointsLists = new ArrayList<>();

        typeAddedTracker = new ArrayList<>();
        HashMap<Rect, Boolean> blurredAreaMask = new HashMap<>();
        blurWindowArrayList = new ArrayList<>();
        ArrayList<Rect> rectList = new ArrayList<>();

    }

    /**
     * Stroke paints for red and pink scribbles, plus empty paths for them and for the arrow
     * preview.
     */
    void reInitializeRedPaint() {
        redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setColor(Color.RED);
        redPaint.setAntiAlias(true);
        redPaint.setStrokeWidth(strokeWidth);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeJoin(Paint.Join.ROUND);
        redPath = new Path();
        bluePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bluePaint.setColor(pink);
        bluePaint.setAntiAlias(true);
        bluePaint.setStrokeWidth(strokeWidth);
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setStrokeJoin(Paint.Join.ROUND);
        bluePath = new Path();
        arrowHeadPath = new Path();
    }


    /**
     * Appends the path to the last group for the color, creating the map, group list or group if
     * absent, and records one ARROW entry.
     */
    void addToArrowPathList(Path pathToAdd, Integer colorKey) {

        if (arrowsList == null) {
            arrowsList = new HashMap<>();
        }
        if (arrowsList.get(colorKey) == null) {
            ArrayList<Path> pathPoints = new ArrayList<>();
            pathPoints.add(pathToAdd);
            ArrayList<ArrayList<Path>> allPath = new ArrayList<>();
            allPath.add(pathPoints);
            arrowsList.put(colorKey, allPath);
        } else {
            ArrayList<ArrayList<Path>> temp = arrowsList.get(colorKey);
            if (temp.size() != 0) {
                ArrayList<Path> selectedPathPoint = temp.get(temp.size() - 1);
                selectedPathPoint.add(pathToAdd);
            } else {
                ArrayList<Path> selectedPathPoint = new ArrayList<>();
                selectedPathPoint.add(pathToAdd);
                temp.add(selectedPathPoint);
            }
            arrowsList.put(colorKey, temp);
        }

        typeAddedTracker.add(EDIT_STATE.ARROW);
        toggleVisibilityOfUndoRedo();
    }

    /**
     * The current Rect object itself is stored, so blurWindow is replaced before the next drag can
     * change it.
     */
    void addNewBlur() {
        if (blurWindowArrayList == null) {
            blurWindowArrayList = new ArrayList<>();
        }
        blurWindowArrayList.add(blurWindow);
        blurWindow = new Rect();
        typeAddedTracker.add(EDIT_STATE.BLUR);
        toggleVisibilityOfUndoRedo();
    }

    /**
     * Both lists receive the same Rect objects, so resizeRects can update them together by index.
     */
    void addDefaultBlur(ArrayList<Rect> maskRect) {
        blurWindowArrayList = new ArrayList<>();
        maskArrayList = new ArrayList<>();
        blurWindowArrayList.addAll(maskRect);
        maskArrayList.addAll(maskRect);
    }

    /**
     * removeAll matches by Rect equality of coordinates, so any stored rectangle with the same
     * corners as a mask is removed.
     */
    void removeMaskBlur() {
        try {
            blurWindowArrayList.removeAll(maskArrayList);
            invalidate();
        } catch (Exception e) {
            android.util.Log.e("TouchView", "", e);
        }
    }

    /**
     * Appends the masks again; calling it while they are already present adds them a second time.
     */
    void addMaskBlur() {
        try {
            blurWindowArrayList.addAll(maskArrayList);
            invalidate();
        } catch (Exception e) {
            android.util.Log.e("TouchView", "", e);
        }
    }


    /**
     * Follows the same scheme as the arrow groups: a new color gets an empty stroke list, a known
     * one gets a new empty stroke, and the next point fills it. It also records the color and one
     * SCRIBBLE entry.
     */
    void addNewTopListForScribblePointsHolder(int color) {
        if (scribblePointsHolder == null) {
            scribblePointsHolder = new HashMap<>();
        }
        if (scribblePointsHolder.get(color) == null) {
            ArrayList<ArrayList<Point>> newList = new ArrayList<>();
            scribblePointsHolder.put(color, newList);
            colorKeySet = scribblePointsHolder.keySet();
        } else {
            ArrayList<ArrayList<Point>> sList = scribblePointsHolder.get(color);
            sList.add(new ArrayList<Point>());
            scribblePointsHolder.put(color, sList);
        }

        colorHistoryHolder.add(color);

        typeAddedTracker.add(EDIT_STATE.SCRIBBLE);
        toggleVisibilityOfUndoRedo();
    }

    /**
     * Creates the map, stroke list or stroke when absent, so a point can arrive before any stroke
     * was opened.
     */
    void addToScribblingPointsHolder(Point pointToAdd, int colorKey) {
        // add to the list that is on the top of the ArrayList
        if (scribblePointsHolder == null) {
            scribblePointsHolder = new HashMap<>();
        }
        if (scribblePointsHolder.get(colorKey) == null) {
            ArrayList<Point> pointList = new ArrayList<>();
            pointList.add(pointToAdd);
            ArrayList<ArrayList<Point>> allPointList = new ArrayList<>();
            allPointList.add(pointList);
            scribblePointsHolder.put(colorKey, allPointList);
        } else {
            ArrayList<ArrayList<Point>> sPointList = scribblePointsHolder.get(colorKey);
            if (sPointList.size() != 0) {
                ArrayList<Point> selectedPointList = sPointList.get(sPointList.size() - 1);
                selectedPointList.add(pointToAdd);
            } else {
                ArrayList<Point> selectedPointList = new ArrayList<>();
                selectedPointList.add(pointToAdd);
                sPointList.add(selectedPointList);
            }
            scribblePointsHolder.put(colorKey, sPointList);
        }
        toggleVisibilityOfUndoRedo();
    }


    /**
     * Called after each edit and reset; its body is empty, so these calls change nothing in this
     * class.
     */
    public void toggleVisibilityOfUndoRedo() {

    }

}
