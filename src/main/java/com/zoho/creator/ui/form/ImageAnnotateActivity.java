/*
 * Runs an image annotation screen. The image named by the FILE_PATH extra is decoded into a bitmap
 * view, and rectangles, ellipses, lines, arrows and editable text boxes sit over it as children of
 * parentLayout. Each child carries a Boolean tag: TRUE for an AnnotationTextBox, FALSE for an
 * AnnotationShapeView. The serializer, the colour methods and the selection methods all cast by
 * that tag. toAnnotationJson and loadAnnotations/parseShapes convert between those children and a
 * JSON object grouped by shape kind, with positions stored as percentages of imageWidthRef and
 * imageHeightRef. onSaveInstanceState keeps the same string, and the touch, click, popup and
 * keyboard listeners wired in onCreate receive this activity and work through its public fields
 * and methods.
 */
package com.zoho.creator.ui.form;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.theme.ui.ZCTheme;
import com.zoho.creator.ui.base.util.CustomToolBarUtil;
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionClickListener;
import unnamed.ActivityClickListener;
import unnamed.AnimatorEndListener;
import unnamed.AnnotationTextBox;
import unnamed.AnnotationTextWatcher;
import com.zoho.creator.ui.base.ZCBaseActivity;
import unnamed.BaseAuthHandler;
import unnamed.ChildViews;
import unnamed.ColorBall;
import unnamed.CreatorApiClient;
import unnamed.CustomAlertDialog;
import unnamed.DelayedRunnable;
import unnamed.DialogCancelListener;
import unnamed.ImageLongClickListener;
import unnamed.KeyboardVisibilityListener;
import unnamed.LayoutListener;
import unnamed.StringFormatter;
import unnamed.TouchDispatcher2;
import unnamed.ViewAndMathUtils;

public class ImageAnnotateActivity extends ZCBaseActivity {
    /**
     * Display density, set in onCreate before any dp conversion and read statically by
     * getTolerance and the hit tests. Being static, it is shared by every instance and holds the
     * value from the most recent onCreate.
     */
    public static float density;
    public View dividerView;
    public float touchDownX = 0.0F;
    public float touchDownY = 0.0F;
    public RelativeLayout parentLayout = null;
    /**
     * Per-kind counters raised by parseShapes for each rebuilt view. textCount is also lowered
     * when deselectCurrentView removes an empty text box.
     */
    public int rectangleCount = 0;
    public int circleCount = 0;
    public int textCount = 0;
    public int lineCount = 0;
    public int arrowCount = 0;
    public int sizeLowDp = 50;
    public int sizeMediumDp = 55;
    public int sizeHighDp = 65;
    public int sizeVeryHighDp = 70;
    public int minLength = 300;
    public int minWidth = 40;
    /**
     * Set to currentView by deselectCurrentView just before that view loses focus.
     */
    public View focusedView = null;
    /**
     * The annotation acted on by applyColor, showPropertyBar and deselectCurrentView. Its Boolean
     * tag decides whether it is cast to AnnotationTextBox or AnnotationShapeView. parseShapes
     * leaves it pointing at the last view it added.
     */
    public View currentView = null;
    public ImageView imageView = null;
    public Matrix imageMatrix = new Matrix();
    public int screenWidth;
    public RelativeLayout contentParent;
    public int viewportHeight;
    public int viewportWidth;
    public boolean isTouching;
    public boolean isDragging;
    public boolean isScaling;
    public Drawable cornerBallDrawable;
    public final Rect clipRect;
    public int lastX;
    public int lastY;
    public RelativeLayout.LayoutParams popupLayoutParams;
    public int touchOffsetX;
    public int touchOffsetY;
    public boolean isMoving;
    public int moveStartX;
    public int moveStartY;
    public boolean isResizing;
    public LinearLayout toolContainer;
    /**
     * Each of the four popups has a shown flag and an animating flag. The hide methods ignore
     * calls while the animating flag is set and clear the shown flag as soon as their slide
     * starts.
     */
    public boolean isRectPopupShown;
    public boolean isLinePopupShown;
    public RelativeLayout rectPopup;
    public RelativeLayout linePopup;
    public LinearLayout colorPopup;
    public RelativeLayout sizePopup;
    public RelativeLayout colorPropertyBar;
    public RelativeLayout sizePropertyItem;
    public ZCCustomTextView deleteView;
    public boolean isColorPopupShown;
    public boolean isSizePopupShown;
    /**
     * Colour index 1 to 5 as used by selectColor, where 5 is the swatch with the black drawable.
     * Newly parsed views take this index before their stored hex overrides it.
     */
    public int selectedColorIndex;
    public ZCCustomTextView shapeIconView;
    public RelativeLayout textSizeLayout;
    public TextView textSizeNumView;
    public View lowSizeView;
    public View mediumSizeView;
    public View highSizeView;
    public View veryHighSizeView;
    public TextView lowTextView;
    public TextView mediumTextView;
    public TextView highTextView;
    public TextView veryHighTextView;
    /**
     * Defaults of 2 for stroke thickness and 12 for text size. parseShapes uses the text size as a
     * first value for each text box.
     */
    public int defaultLineThickness;
    public int defaultTextSize;
    public RelativeLayout lowSizeLayout;
    public RelativeLayout mediumSizeLayout;
    public RelativeLayout highSizeLayout;
    public RelativeLayout veryHighSizeLayout;
    public boolean isRectAnimating;
    public boolean isLineAnimating;
    public boolean isColorAnimating;
    public boolean isSizeAnimating;
    public int imageWidth;
    public int imageHeight;
    public final Matrix tempMatrix;
    public Bitmap bitmap;
    public ImageView bitmapView;
    public final float[] matrixValues;
    /**
     * Reference image size in pixels that every stored percentage is measured against. Both start
     * at 0, and toAnnotationJson divides by them, so they must be set before annotations are saved
     * or loaded.
     */
    public float imageWidthRef;
    public float imageHeightRef;
    public String filePath;
    public SoftKeyboardHandledLinearLayout keyboardLayout;
    public Toolbar toolbar;
    /**
     * Set through markChanged. While it is true, onBackPressed asks before discarding instead of
     * finishing directly.
     */
    public boolean hasAnnotationChanges;
    public boolean imageLoaded;
    /**
     * True when the ANNOTATION_TYPE extra is 2. In that mode, parsed views that lack an
     * isnoneditable key become non-editable, and the instance-state JSON records each view's own
     * flag.
     */
    public boolean isNonEditableAnnotation;
    public final int highlightColor;
    public final int whiteColor;
    public Drawable circleDrawable;
    /**
     * Starts at 110 and is replaced in onCreate by the theme's title bar height plus 59. The
     * viewport calculation uses that value as dp.
     */
    public int titleBarHeight;
    /**
     * Smaller of the screen width and height. Each popup cell is minDimension / 7, using integer
     * division, minus 10 dp tall.
     */
    public int minDimension;
    /**
     * Registered at most once in onCreate and removed in onDestroy, so the view tree does not keep
     * calling into a destroyed activity.
     */
    public LayoutListener layoutListener;

    public ImageAnnotateActivity() {
        new Matrix();
        new PointF();
        new PointF();
        screenWidth = 0;
        contentParent = null;
        viewportHeight = 0;
        viewportWidth = 0;
        isTouching = false;
        isDragging = false;
        isScaling = false;
        cornerBallDrawable = null;
        clipRect = new Rect();
        lastX = 0;
        lastY = 0;
        popupLayoutParams = null;
        touchOffsetX = 0;
        touchOffsetY = 0;
        isMoving = false;
        moveStartX = 0;
        moveStartY = 0;
        isResizing = false;
        toolContainer = null;
        isRectPopupShown = false;
        isLinePopupShown = false;
        rectPopup = null;
        linePopup = null;
        colorPopup = null;
        sizePopup = null;
        colorPropertyBar = null;
        sizePropertyItem = null;
        deleteView = null;
        isColorPopupShown = false;
        isSizePopupShown = false;
        selectedColorIndex = 5;
        shapeIconView = null;
        textSizeLayout = null;
        textSizeNumView = null;
        lowSizeView = null;
        mediumSizeView = null;
        highSizeView = null;
        veryHighSizeView = null;
        lowTextView = null;
        mediumTextView = null;
        highTextView = null;
        veryHighTextView = null;
        defaultLineThickness = 2;
        defaultTextSize = 12;
        lowSizeLayout = null;
        mediumSizeLayout = null;
        highSizeLayout = null;
        veryHighSizeLayout = null;
        isRectAnimating = false;
        isLineAnimating = false;
        isColorAnimating = false;
        isSizeAnimating = false;
        imageWidth = 0;
        imageHeight = 0;
        tempMatrix = new Matrix();
        bitmap = null;
        bitmapView = null;
        matrixValues = new float[9];
        imageWidthRef = 0.0F;
        imageHeightRef = 0.0F;
        filePath = "";
        keyboardLayout = null;
        toolbar = null;
        hasAnnotationChanges = false;
        imageLoaded = false;
        isNonEditableAnnotation = false;
        highlightColor = Color.parseColor("#E4E136");
        whiteColor = Color.parseColor("#FFFFFF");
        circleDrawable = null;
        titleBarHeight = 110;
        minDimension = 0;
        layoutListener = null;
    }

    /**
     * Static accessor that lets listener objects holding only an activity reference check whether
     * the image has been loaded.
     */
    public static boolean isImageLoaded(ImageAnnotateActivity activity) {
        return activity.imageLoaded;
    }

    /**
     * Flags the session as edited, so the next back press shows the discard confirmation instead
     * of leaving at once.
     */
    public static void markChanged(ImageAnnotateActivity activity) {
        activity.hasAnnotationChanges = true;
    }

    /**
     * Hides whichever of the line, rect, colour and size popups is marked shown. Each hide call is
     * itself skipped while that popup is still animating, so a popup caught mid-slide can stay
     * marked shown after this returns.
     */
    public static void closeOpenPopups(ImageAnnotateActivity activity) {
        if (activity.isLinePopupShown) {
            activity.hideLinePopup();
        }
        if (activity.isRectPopupShown) {
            activity.hideRectPopup();
        }
        if (activity.isColorPopupShown) {
            activity.hideColorPopup();
        }
        if (activity.isSizePopupShown) {
            activity.hideSizePopup();
        }
    }

    /**
     * Slack in pixels, 10 dp, that pointToSegmentDistance adds around a segment's bounding box. At
     * density 2.0 this is 20 px.
     */
    public static float getTolerance() {
        return density * 10;
    }

    /**
     * Maps the five palette hex strings to colour indices 1 to 5, with any other string, including
     * lowercase forms, giving 5. The index is then applied to the view. Only type 5 treats the
     * view as a text box and re-reads textColorCode into its EditText. Every other type value is
     * cast to AnnotationShapeView and redrawn.
     */
    public static void setColorByHex(int type, View view, String hexCode) {
        int colorCode;
        if (hexCode.equals("#FF0000")) {
            colorCode = 1;
        } else if (hexCode.equals("#0CFF00")) {
            colorCode = 2;
        } else if (hexCode.equals("#013EFB")) {
            colorCode = 3;
        } else if (hexCode.equals("#FFFF09")) {
            colorCode = 4;
        } else {
            colorCode = 5;
        }

        if (type == 5) {
            AnnotationTextBox annotationTextBox = (AnnotationTextBox) view;
            annotationTextBox.setColorCode(colorCode);
            EditText editText = (EditText) annotationTextBox.getChildAt(0);
            editText.setTextColor(Color.parseColor(annotationTextBox.textColorCode));
            return;
        }
        ((AnnotationShapeView) view).setColorCode(colorCode);
        view.invalidate();
    }

    /**
     * Returns the perpendicular distance from (px, py) to the line through the segment, or -1 when
     * the foot of that perpendicular lies outside the segment's bounding box widened by
     * getTolerance(). For segment (0,0)-(10,10) and point (10,0): m = 1, r = 0, pm = -1, pr = 10,
     * the foot is (5,5) and the distance is √50 ≈ 7.07.
     */
    public static float pointToSegmentDistance(float sx, float sy,
                                               float ex, float ey, float px, float py) {
        // Find slope and y-intercept of line
        float m = (ey - sy) / (ex - sx);
        float r;
        float pm;
        // A vertical segment gives an infinite slope, or NaN when both endpoints coincide. In that
        // case r holds the segment's x and the perpendicular is taken as horizontal with pm = 0.
        if (!(Float.isNaN(m) || Float.isInfinite(m))) {
            r = sy - (m * sx);
            pm = -1.0F / m;
        } else {
            pm = 0.0F;
            r = sx;
        }
        float pr;
        // For a horizontal segment m is 0, so pm = -1/0 is infinite, and pr stores the point's x
        // instead of an intercept.
        if (!(Float.isNaN(pm) || Float.isInfinite(pm))) {
            pr = py - (pm * px);
        } else {
            pr = px;
        }
        float ix;
        float iy;
        // Find intersection points if they are not invalid
        if (!(Float.isNaN(m) || Float.isNaN(pm)) &&
                !(Float.isInfinite(m) || Float.isInfinite(pm))) {
            ix = (pr - r) / (m - pm);
            iy = (m * ix) + r;
        } else if (!(Float.isNaN(pm) || Float.isInfinite(pm))) {
            ix = sx; // vertical line
            iy = pr;
        } else {
            // Reached for a horizontal segment: pr was set to px, so the foot is (px, sy).
            ix = pr; // horizontal line
            iy = sy;
        }
        // Distance between intersection point and test point
        float d = (float) Math.sqrt((iy - py) * (iy - py) + (ix - px) * (ix - px));
        // Each axis accepts the foot under either endpoint order, so a segment drawn right-to-left
        // or bottom-to-top is tested the same way.
        if (((ix >= sx - getTolerance() && ix <= ex + getTolerance()) ||
                (ix <= sx + getTolerance() && ix >= ex - getTolerance())) &&
                ((iy >= sy - getTolerance() && iy <= ey + getTolerance()) ||
                        (iy <= sy + getTolerance() && iy >= ey - getTolerance()))) {
            return d; // intersection point is within the segment
        }
        return -1;
    }

    @Override
    public final void onPermissionResult(boolean status, boolean blockingDialog) {
    }

    /**
     * Serializes parentLayout's children into a JSON string built by hand. Entries are grouped
     * under rectangleViews, circleViews, lineViews, arrowViews and textViews in that order, and
     * empty groups are left out. Returns "" when parentLayout has no children. isInstanceState
     * adds each view's isnoneditable flag, but only while isNonEditableAnnotation is set.
     */
    public final String toAnnotationJson(boolean isInstanceState) {
        if (parentLayout.getChildCount() > 0) {
            ArrayList<String> rectList = new ArrayList<>();
            ArrayList<String> circleList = new ArrayList<>();
            ArrayList<String> arrowList = new ArrayList<>();
            ArrayList<String> lineList = new ArrayList<>();
            ArrayList<String> textList = new ArrayList<>();

            for (int i = 0; i < parentLayout.getChildCount(); i++) {

                View view = parentLayout.getChildAt(i);
                // Every child must carry a Boolean tag. parseShapes sets FALSE for shapes and TRUE
                // for text boxes, and a child without a tag fails at this unboxing.
                boolean isTextStr = (Boolean) view.getTag();

                if (!isTextStr) {
                    AnnotationShapeView annotationShapeView = (AnnotationShapeView) view;
                    int shapeType = annotationShapeView.shapeType;
                    // Rectangles (1) and ellipses (2) store a frame of percentages. For example,
                    // shapeLeft 150 with imageWidthRef 600 gives x = 25, and a right edge at 450
                    // gives width 50.
                    if (shapeType == 1 || shapeType == 2) {

                        float topPer = annotationShapeView.shapeTop / imageHeightRef * 100.0F;
                        float leftPer = annotationShapeView.shapeLeft / imageWidthRef * 100.0F;
                        float widthPer = (annotationShapeView.shapeRight - annotationShapeView.shapeLeft)
                                / imageWidthRef * 100.0F;
                        float heightPer = (annotationShapeView.shapeBottom - annotationShapeView.shapeTop)
                                / imageHeightRef * 100.0F;

                        JSONObject annotationObject = new JSONObject();
                        try {
                            JSONObject colorObject = new JSONObject();
                            colorObject.put("colorcode", annotationShapeView.colorCode);

                            JSONObject frameObject = new JSONObject();
                            frameObject.put("y", topPer);
                            frameObject.put("x", leftPer);
                            frameObject.put("width", widthPer);
                            frameObject.put("height", heightPer);

                            if (isInstanceState && isNonEditableAnnotation) {
                                annotationObject.put("isnoneditable", annotationShapeView.isNonEditable);
                            }
                            annotationObject.put("color", colorObject);
                            annotationObject.put("frame", frameObject);
                            annotationObject.put("thickness", annotationShapeView.thickness);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (shapeType == 1) {
                            rectList.add(annotationObject.toString());
                        } else {
                            circleList.add(annotationObject.toString());
                        }

                    } else if (shapeType == 3 || shapeType == 4) {

                        float startYPer = annotationShapeView.startY / imageHeightRef * 100.0F;
                        float startXPer = annotationShapeView.startX / imageWidthRef * 100.0F;
                        float endYPer = annotationShapeView.endY / imageHeightRef * 100.0F;
                        float endXPer = annotationShapeView.endX / imageWidthRef * 100.0F;

                        JSONObject annotationObject = new JSONObject();

                        try {
                            JSONObject colorObject = new JSONObject();
                            colorObject.put("colorcode", annotationShapeView.colorCode);

                            JSONObject frameObject = new JSONObject();
                            frameObject.put("startPointY", (double) startYPer);
                            frameObject.put("startPointX", startXPer);
                            frameObject.put("endPointY", endYPer);
                            frameObject.put("endPointX", endXPer);

                            if (isInstanceState && isNonEditableAnnotation) {
                                annotationObject.put("isnoneditable", annotationShapeView.isNonEditable);
                            }
                            annotationObject.put("color", colorObject);
                            annotationObject.put("frame", frameObject);
                            annotationObject.put("thickness", annotationShapeView.thickness);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (shapeType == 3) {
                            lineList.add(annotationObject.toString());
                        } else {
                            arrowList.add(annotationObject.toString());
                        }
                    }
                } else {
                    // this part for text box
                    AnnotationTextBox annotationTextBox = (AnnotationTextBox) view;
                    // A text box takes its position from its layout margins and its size from the
                    // measured view. A box that has not been laid out yet therefore reports width
                    // and height 0.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                            annotationTextBox.getLayoutParams();

                    float topPer = lp.topMargin / imageHeightRef * 100.0F;
                    float leftPer = lp.leftMargin / imageWidthRef * 100.0F;
                    float widthPer = annotationTextBox.getWidth() / imageWidthRef * 100.0F;
                    float heightPer = annotationTextBox.getHeight() / imageHeightRef * 100.0F;

                    EditText editText = (EditText) annotationTextBox.getChildAt(0);

                    String textStr = editText.getText().toString();
                    // The text box's font size is saved under the key thickness, which parseShapes
                    // reads back as the size.
                    float textThickness = annotationTextBox.textSize;

                    JSONObject annotationJsonObject = new JSONObject();

                    try {

                        JSONObject fontColorObject = new JSONObject();
                        fontColorObject.put("colorcode", annotationTextBox.textColorCode);

                        JSONObject textPropertiesObject = new JSONObject();
                        textPropertiesObject.put("fontColor", fontColorObject);
                        textPropertiesObject.put("text", textStr);
                        textPropertiesObject.put("thickness", textThickness);

                        JSONObject frameJsonObject = new JSONObject();
                        frameJsonObject.put("y", topPer);
                        frameJsonObject.put("x", leftPer);
                        frameJsonObject.put("width", widthPer);
                        frameJsonObject.put("height", heightPer);

                        if (isInstanceState && isNonEditableAnnotation) {
                            annotationJsonObject.put("isnoneditable", annotationTextBox.isNonEditable);
                        }
                        annotationJsonObject.put("textProperties", textPropertiesObject);
                        annotationJsonObject.put("frame", frameJsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    textList.add(annotationJsonObject.toString());
                }
            }

            // List order fixes the group order in the output and must match the switch below,
            // where list index i maps to case i + 1.
            ArrayList<ArrayList<String>> annotationList = new ArrayList<>();
            annotationList.add(rectList);
            annotationList.add(circleList);
            annotationList.add(lineList);
            annotationList.add(arrowList);
            annotationList.add(textList);

            String annotationJsonStr = "{";
            boolean isDataPresent = false;

            for (int i = 0; i < annotationList.size(); i++) {
                if (annotationList.get(i).size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    List<String> items = annotationList.get(i);
                    // Default covers index 0, the rectangle list, which has no case of its own.
                    String annotationType = "rectangleViews";

                    switch (i + 1) {
                        case 2:
                            annotationType = "circleViews";
                            break;

                        case 3:
                            annotationType = "lineViews";
                            break;

                        case 4:
                            annotationType = "arrowViews";
                            break;

                        case 5:
                            annotationType = "textViews";
                            break;
                    }

                    if (items.size() > 0) {
                        // Opens the group as "name":[ and joins the already serialized items with
                        // commas, leaving none after the last item.
                        String constituentAnnotationStr = StringFormatter.concat(annotationJsonStr, "\"", annotationType, "\":[");
                        for (int j = 0; j < items.size(); j++) {
                            if (j != items.size() - 1) {
                                constituentAnnotationStr = ViewAndMathUtils.appendTwoStrings(ChildViews.newBuilder(constituentAnnotationStr), items.get(j), ",");
                            } else {
                                constituentAnnotationStr = ChildViews.newBuilder(constituentAnnotationStr).append(items.get(j)).toString();
                            }
                        }
                        annotationJsonStr = constituentAnnotationStr.concat("]");
                    }

                    // Each finished group is followed by a comma that the final substring removes.
                    // With one rectangle and one text box the result looks like
                    // {"rectangleViews":[{...}],"textViews":[{...}]}.
                    annotationJsonStr = ViewAndMathUtils.appendTwoStrings(builder, annotationJsonStr, ",");

                    isDataPresent = true;
                }
            }

            // drop the trailing comma
            return isDataPresent ? annotationJsonStr.substring(0, annotationJsonStr.length() - 1).concat("}") : annotationJsonStr;
        }
        // An empty layout yields an empty string rather than "{}", which onSaveInstanceState
        // stores as is.
        return "";
    }

    /**
     * Rebuilds views from a string in the format written by toAnnotationJson. Groups are read as
     * circles, rectangles, arrows, lines and then texts, and each new view is brought to front, so
     * later groups draw above earlier ones. A malformed string or a missing required key stops
     * parsing there and keeps the views already added.
     */
    public final void loadAnnotations(String annotationJson) {
        try {
            JSONObject annotationObject = new JSONObject(annotationJson);
            if (annotationObject.has("circleViews")) {
                parseShapes(annotationObject.getJSONArray("circleViews"), 2);
            }
            if (annotationObject.has("rectangleViews")) {
                parseShapes(annotationObject.getJSONArray("rectangleViews"), 1);
            }
            if (annotationObject.has("arrowViews")) {
                parseShapes(annotationObject.getJSONArray("arrowViews"), 4);
            }
            if (annotationObject.has("lineViews")) {
                parseShapes(annotationObject.getJSONArray("lineViews"), 3);
            }
            if (annotationObject.has("textViews")) {
                parseShapes(annotationObject.getJSONArray("textViews"), 5);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Distance in pixels from (x, y) to a shape's outline, used as a hit test. Returns -1 for
     * types other than 1, 2 and 5, and for a point outside a text box.
     */
    public final float distanceToShape(int left, int right, int top, int bottom, int x, int y, int shapeType) {
        // Rectangle: the smallest of |left-x|, |right-x|, |top-y| and |bottom-y|, which is the
        // distance to the nearest edge line taken without clipping to the edge's length. For left
        // 100, right 300, top 50, bottom 200 and point (110, 120), the offsets are 10, 190, 70 and
        // 80, giving 10.
        if (shapeType == 1) {
            int leftDelta = left - x;
            float distance = (float) Math.sqrt(leftDelta * leftDelta);
            int rightDelta = right - x;
            float rightDistance = (float) Math.sqrt(rightDelta * rightDelta);
            if (rightDistance != -1.0F && (distance > rightDistance || distance == -1.0F)) {
                distance = rightDistance;
            }
            int topDelta = top - y;
            float topDistance = (float) Math.sqrt(topDelta * topDelta);
            if (topDistance != -1.0F && (distance > topDistance || distance == -1.0F)) {
                distance = topDistance;
            }
            int bottomDelta = bottom - y;
            float bottomDistance = (float) Math.sqrt(bottomDelta * bottomDelta);
            if (bottomDistance != -1.0F && (distance > bottomDistance || distance == -1.0F)) {
                return bottomDistance;
            }
            return distance;
        }
        if (shapeType == 2) {
            // distance to the nearest intersection of the ellipse with the line through its centre and the point
            float centerX = (left + right) / 2;
            float centerY = (top + bottom) / 2;
            float radiusX = Math.abs((right - left - density * 3.0F) / 2.0F);
            float radiusY = Math.abs((bottom - top - density * 3.0F) / 2.0F);
            float pointY = y;
            float pointX = x;
            float slope = (pointY - centerY) / (pointX - centerX);
            float firstX;
            float secondX;
            float firstY;
            float secondY;
            // Intersects the line through the centre and the point with the ellipse. Because
            // lineCenterY equals centerY, root reduces to √denominator, and the two x values
            // reduce to centerX ± radiusX·radiusY / √(radiusX²·slope² + radiusY²).
            if (!Float.isInfinite(slope) && !Float.isNaN(slope)) {
                float slopeCenterX = slope * centerX;
                float intercept = centerY - slopeCenterX;
                float lineCenterY = slopeCenterX + intercept;
                float scaledRadiusX = (float) Math.pow(radiusX * slope, 2.0);
                double radiusYD = radiusY;
                float denominator = scaledRadiusX + (float) Math.pow(radiusYD, 2.0);
                float root = (float) Math.sqrt(denominator - Math.pow(lineCenterY, 2.0) - Math.pow(centerY, 2.0)
                        + lineCenterY * 2.0F * centerY);
                double centerXD = centerX;
                double radiusYTerm = Math.pow(radiusYD, 2.0) * centerXD;
                double slopeD = slope;
                double radiusXD = radiusX;
                double radiusXTerm = Math.pow(radiusXD, 2.0) * slopeD;
                double interceptOffset = intercept - centerY;
                double rootTerm = radiusX * radiusY * root;
                firstX = (float) (radiusYTerm - radiusXTerm * interceptOffset + rootTerm) / denominator;
                secondX = (float) (Math.pow(radiusYD, 2.0) * centerXD - Math.pow(radiusXD, 2.0) * slopeD * interceptOffset
                        - rootTerm) / denominator;
                firstY = slope * firstX + intercept;
                secondY = slope * secondX + intercept;
            } else {
                // Reached when the point is straight above or below the centre, or on it, making
                // the slope infinite or NaN. The intersections are then the ellipse's top and
                // bottom. With left 0, right 200, top 0, bottom 100, density 1 and point (100,
                // 120): the centre is (100, 50), radiusY is 48.5, the intersections are at y 98.5
                // and 1.5, and the result is 21.5.
                firstY = centerY + radiusY;
                secondY = centerY - radiusY;
                secondX = centerX;
                firstX = centerX;
            }
            float firstDeltaY = pointY - firstY;
            float firstDeltaX = pointX - firstX;
            float firstDistance = (float) Math.sqrt(firstDeltaX * firstDeltaX + firstDeltaY * firstDeltaY);
            float secondDeltaY = pointY - secondY;
            float secondDeltaX = pointX - secondX;
            float secondDistance = (float) Math.sqrt(secondDeltaX * secondDeltaX + secondDeltaY * secondDeltaY);
            // The nearer of the two intersections is the distance to the outline. The farther one
            // lies on the opposite side of the centre.
            if (firstDistance < secondDistance) {
                return firstDistance;
            }
            return secondDistance;
        }
        // A text box counts as hit with distance 0 anywhere inside its bounds, edges included.
        if (shapeType == 5 && x <= right && x >= left && y >= top && y <= bottom) {
            return 0.0F;
        }
        return -1.0F;
    }

    /**
     * Slides the colour popup up by its 166 dp height over 200 ms. The shown flag drops at once,
     * while isColorAnimating is set here and never cleared by this method, so later calls are
     * ignored until it is reset. The end listener is attached after start() and uses code 6.
     */
    public final void hideColorPopup() {
        if (!isColorAnimating) {
            // Raising the tool row first keeps it above the popup in z-order while the popup
            // slides up past it.
            toolContainer.bringToFront();
            ObjectAnimator outAnimator = ObjectAnimator.ofFloat(colorPopup, "translationY",
                    0, -(int) (density * 166));
            outAnimator.setDuration(200);
            isColorAnimating = true;
            outAnimator.start();
            isColorPopupShown = false;
            outAnimator.addListener(new AnimatorEndListener(this, 6));
        }
    }

    /**
     * Does nothing when no view has focus. Otherwise it closes the soft keyboard for the focused
     * view's window.
     */
    public final void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService("input_method"))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Line/arrow version of the hide pattern. The popup height is two tool cells: minDimension /
     * 7, using integer division, minus 10 dp, doubled, plus half a dp. With minDimension 1080 and
     * density 3 that is (154 - 30) × 2 + 1 = 249 px. The toolbar is also raised to the front, and
     * the end listener uses code 5.
     */
    public final void hideLinePopup() {
        if (!isLineAnimating) {
            toolContainer.bringToFront();
            float section = minDimension / 7;
            ObjectAnimator outAnimator = ObjectAnimator.ofFloat(linePopup, "translationY",
                    0, -((int) (section - 10 * density) * 2 + (int) (density * 0.5)));
            outAnimator.setDuration(200);
            isLineAnimating = true;
            outAnimator.start();
            isLinePopupShown = false;
            toolbar.bringToFront();
            outAnimator.addListener(new AnimatorEndListener(this, 5));
        }
    }

    /**
     * INVISIBLE rather than GONE, so the colour, size and delete items keep their space and the
     * bar does not reflow when they return.
     */
    public final void hidePropertyBar() {
        colorPropertyBar.setVisibility(RelativeLayout.INVISIBLE);
        sizePropertyItem.setVisibility(RelativeLayout.INVISIBLE);
        deleteView.setVisibility(RelativeLayout.INVISIBLE);
    }

    /**
     * Rect/circle version of the hide pattern, built from the same two-cell height. The end
     * listener uses code 4.
     */
    public final void hideRectPopup() {
        if (!isRectAnimating) {
            toolContainer.bringToFront();
            float section = minDimension / 7;
            ObjectAnimator outAnimator = ObjectAnimator.ofFloat(rectPopup, "translationY",
                    0, -(int) (section - 10 * density) * 2 + (int) (density * 0.5));
            outAnimator.setDuration(200);
            isRectAnimating = true;
            outAnimator.start();
            isRectPopupShown = false;
            outAnimator.addListener(new AnimatorEndListener(this, 4));
        }
    }

    /**
     * Size version of the hide pattern. The popup spans four tool cells, matching the four size
     * options, and the end listener uses code 7.
     */
    public final void hideSizePopup() {
        if (!isSizeAnimating) {
            toolContainer.bringToFront();
            float section = minDimension / 7;
            ObjectAnimator outAnimator = ObjectAnimator.ofFloat(sizePopup, "translationY",
                    0, -(int) (section - 10 * density) * 4 + (int) (density * 0.5));
            outAnimator.setDuration(200);
            isSizeAnimating = true;
            outAnimator.start();
            isSizePopupShown = false;
            outAnimator.addListener(new AnimatorEndListener(this, 7));
        }
    }

    /**
     * Hit test for lines (3) and arrows (4); any other type is treated as a plain segment. For an
     * arrow, the nearest of the shaft and the two head wings counts. When childIndex is not -1, it
     * records the gap on that child with setLength: 0 inside the stroke, the distance beyond the
     * stroke on a hit, and -1 on a miss.
     */
    public final boolean isNearLine(int startX, int startY, int endX, int endY, int x, int y, int shapeType, int childIndex) {
        float distance;
        if (shapeType == 4) {
            float endYF = endY;
            float startYF = startY;
            float endXF = endX;
            float startXF = startX;
            // Shaft angle from start to end in radians, used to place the wings behind the tip.
            double angle = Math.atan2(endYF - startYF, endXF - startXF);
            float pointX = x;
            float pointY = y;
            distance = pointToSegmentDistance(startXF, startYF, endXF, endYF, pointX, pointY);
            // arrow head wings at 30 degrees on each side of the line
            float headLength = density * 20.0F;
            double endXD = endX;
            // Each wing runs from a point 20 dp back from the end point, at the shaft angle ± π/6,
            // to the tip itself.
            double leftAngle = angle - 0.5235987755982988;
            float leftWingX = (float) (endXD - Math.cos(leftAngle) * headLength);
            float headLength1 = density * 20.0F;
            double endYD = endY;
            float leftWingY = (float) (endYD - Math.sin(leftAngle) * headLength1);
            double headLength2 = density * 20.0F;
            double rightAngle = angle + 0.5235987755982988;
            float rightWingX = (float) (endXD - Math.cos(rightAngle) * headLength2);
            double headLength3 = density * 20.0F;
            float rightWingY = (float) (endYD - Math.sin(rightAngle) * headLength3);
            float leftWingDistance = pointToSegmentDistance(leftWingX, leftWingY, endXF, endYF, pointX, pointY);
            // A wing result of -1 means the foot fell outside that wing, so it never replaces a
            // real distance. A real wing distance does replace a shaft miss.
            if (leftWingDistance != -1.0F && (distance > leftWingDistance || distance == -1.0F)) {
                distance = leftWingDistance;
            }
            float rightWingDistance = pointToSegmentDistance(rightWingX, rightWingY, endXF, endYF, pointX, pointY);
            if (rightWingDistance != -1.0F && (distance > rightWingDistance || distance == -1.0F)) {
                distance = rightWingDistance;
            }
        } else {
            distance = pointToSegmentDistance(startX, startY, endX, endY, x, y);
        }
        if (childIndex != -1) {
            int thickness = ((AnnotationShapeView) parentLayout.getChildAt(childIndex)).thickness;
            if (distance != -1.0F) {
                float thicknessF = thickness;
                float densityValue = density;
                float scaledThickness = thicknessF * densityValue;
                // The hit radius is 10 dp plus the stroke width in pixels. With density 2 and
                // thickness 2 the scaled thickness is 4 and the threshold is 24, so a distance of
                // 10 is a hit and stores 10 - 4 = 6.
                if (distance <= densityValue * 10.0F + scaledThickness) {
                    ViewGroup group = parentLayout;
                    if (distance <= scaledThickness) {
                        ((AnnotationShapeView) group.getChildAt(childIndex)).setLength(0.0F);
                    } else {
                        ((AnnotationShapeView) group.getChildAt(childIndex)).setLength(distance - thicknessF * density);
                    }
                    return true;
                }
            }
            ((AnnotationShapeView) parentLayout.getChildAt(childIndex)).setLength(-1.0F);
        }
        // With childIndex -1 the threshold check is skipped entirely, so the method returns false
        // whatever the distance.
        return false;
    }

    /**
     * With unsaved changes, shows a confirmation dialog instead of leaving. -1 and -2 are
     * DialogInterface's positive and negative buttons: the positive one gets an
     * ActionClickListener holding this activity and the dialog. Without changes, the activity
     * finishes with RESULT_CANCELED.
     */
    @Override
    public final void onBackPressed() {

        if (hasAnnotationChanges) {
            String title = "";
            String message = getResources().getString(R.string.form_photoannotation_warning_allannotationsdiscard);
            String positiveBtnText = getResources().getString(R.string.ui_label_ok);
            CustomAlertDialog customAlertDialog = ZCBaseUtil.showAlertDialog(this, title, message, positiveBtnText);
            AlertDialogUtil.getButton(customAlertDialog, -1)
                    .setOnClickListener(new ActionClickListener(1, this, customAlertDialog));
            AlertDialogUtil.getButton(customAlertDialog, -2)
                    .setOnClickListener(new DialogCancelListener(customAlertDialog, 0));
            return;
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Builds the screen: theme and orientation, the toolbar, the viewport size, listeners for
     * every tool, swatch and size option, the decoded bitmap, and the four popups sized to a
     * seven-column tool row. It ends by posting delayed work that receives savedInstanceState.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When handleProcessRestart returns true, nothing below runs, so views, listeners and
        // density are left unset for this instance.
        if (!ZCBaseUtil.handleProcessRestart(this)) {
            ZCBaseUtil.setActivityTheme(getThemeConfig().zcColor, this, false);

            // Tablets follow the sensor. Other devices are locked to portrait, so only tablets
            // reach onSaveInstanceState through rotation.
            if (CreatorApiClient.isTablet()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            setContentView(EdgeToEdgeUtil.inflateEdgeToEdge(this, R.layout.image_annotate, true, true, false));

            // Must come before the dp arithmetic below, and before any hit test that reads the
            // static field.
            density = getResources().getDisplayMetrics().density;

            findViewById(R.id.remlayout);

            toolContainer = findViewById(R.id.complayoutparent);

            if (ZCBaseUtilKt.isDarkMode(this)) {
                toolContainer.setBackgroundColor(getResources().getColor(R.color.dark_mode_black_color_code));
            } else {
                toolContainer.setBackgroundColor(ZCBaseUtil.getThemeColor(this));
            }

            toolbar = findViewById(R.id.toolbar);
            toolbar.bringToFront();
            toolbar.setTitle("");
            ZCBaseUtil.setupToolbar(this, toolbar, 2, "", -1);
            if (toolbar != null) {
                RelativeLayout doneLayout = toolbar.findViewById(R.id.doneActionLayout);
                RelativeLayout backCancelLayout = toolbar.findViewById(R.id.backCancelActionLayout);
                doneLayout.setOnClickListener(new ActivityClickListener(this, 7));
                backCancelLayout.setOnClickListener(new ActivityClickListener(this, 8));
            }

            CustomToolBarUtil.customizeToolbar(this, toolbar, true, false);
            LinearLayout mainL = findViewById(R.id.linearlayout_scrollview);

            LayerDrawable customShadowDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.custom_shadow_drawable);

            customShadowDrawable.mutate();
            GradientDrawable customShadowDrawableViewBackground = (GradientDrawable) customShadowDrawable
                    .findDrawableByLayerId(R.id.custom_shadow_drawable_view_background);
            customShadowDrawableViewBackground.setColor(Color.parseColor("#ececec"));
            mainL.setBackgroundDrawable(customShadowDrawable);

            RelativeLayout mainLayout = findViewById(R.id.parentlay);

            ViewGroup.MarginLayoutParams mainlp = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
            mainlp.topMargin = (int) (density * 8);

            // The 59 added to the theme's title bar height is later treated as dp padding on top
            // of that height.
            titleBarHeight = ZCTheme.Companion.getTitleBarHeight(this) + 59;

            circleDrawable = getResources().getDrawable(R.drawable.circle_for_color);

            ZCCustomTextView actionBarTitle = findViewById(R.id.actionBarTitle);
            actionBarTitle.setText(getResources().getString(R.string.form_mediafield_message_annotatephoto));

            setSupportActionBar(toolbar);

            cornerBallDrawable = getResources().getDrawable(R.drawable.cornerball);

            TypedValue typedValue = new TypedValue();

            keyboardLayout = findViewById(R.id.linearlayout_scrollview);

            contentParent = findViewById(R.id.parentlay);
            parentLayout = findViewById(R.id.parentlayout);
            imageView = findViewById(R.id.img);
            bitmapView = findViewById(R.id.img1);

            int defaultValue = ZCTheme.Companion.getTitleBarHeight(this);
            // Viewport size is computed only when the theme resolves actionBarSize; otherwise
            // viewportHeight and viewportWidth stay 0. The height subtracts the navigation bar,
            // the title bar scaled by density, the extra title bar padding in dp, and the status
            // bar.
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {

                int actionBarHeight = (int) (defaultValue * density);
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, getResources().getDisplayMetrics());
                int windowHeight = getWindowManager().getDefaultDisplay().getHeight();

                int extraToolbarPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleBarHeight - defaultValue, getResources().getDisplayMetrics());
                actionBarHeight += extraToolbarPadding;

                // Status bar height comes from the platform's status_bar_height dimen and stays 0
                // when the lookup fails.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = 0;
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }

                actionBarHeight += statusBarHeight;

                viewportHeight = windowHeight - (ZCBaseUtil.getNavigationBarHeight(this) + actionBarHeight);
                viewportWidth = getWindowManager().getDefaultDisplay().getWidth();
            }

            CreatorApiClient.sendEvent(4021);

            keyboardLayout.setClipChildren(false);

            ZCCustomTextView rectcircleShape = findViewById(R.id.rectcircleshape);
            ZCCustomTextView linearrowShape = findViewById(R.id.linearrowshape);
            ZCCustomTextView textShapeView = findViewById(R.id.textshape);

            colorPropertyBar = findViewById(R.id.colorinpropertiesbar);
            sizePropertyItem = findViewById(R.id.size);
            deleteView = findViewById(R.id.delete);

            rectPopup = findViewById(R.id.rectcirclepopup);
            linePopup = findViewById(R.id.linearrowpopup);
            colorPopup = findViewById(R.id.colorpopup);
            sizePopup = findViewById(R.id.sizepopup);

            RelativeLayout red = findViewById(R.id.red);
            RelativeLayout green = findViewById(R.id.green);
            RelativeLayout blue = findViewById(R.id.blue);
            RelativeLayout yellow = findViewById(R.id.yellow);
            RelativeLayout black = findViewById(R.id.black);
            lowSizeLayout = findViewById(R.id.lowsizelay);
            mediumSizeLayout = findViewById(R.id.mediumsizelay);
            highSizeLayout = findViewById(R.id.highsizelay);
            veryHighSizeLayout = findViewById(R.id.veryhighsizelay);
            dividerView = findViewById(R.id.view3);
            shapeIconView = findViewById(R.id.shapeimageicon);
            textSizeLayout = findViewById(R.id.textsizelayout);
            textSizeNumView = findViewById(R.id.textsizenum);
            lowSizeView = findViewById(R.id.low);
            mediumSizeView = findViewById(R.id.medium);
            highSizeView = findViewById(R.id.high);
            veryHighSizeView = findViewById(R.id.veryhigh);

            lowTextView = findViewById(R.id.lowtext);
            mediumTextView = findViewById(R.id.mediumtext);
            highTextView = findViewById(R.id.hightext);
            veryHighTextView = findViewById(R.id.veryhightext);

            // Labels for the four size options, in the same order as the low, medium, high and
            // very-high layouts wired below.
            lowTextView.setText("12");
            mediumTextView.setText("14");
            highTextView.setText("16");
            veryHighTextView.setText("18");

            // Without the FILE_PATH extra, filePath stays "" and is still passed to decodeBitmap.
            if (getIntent().hasExtra("FILE_PATH")) {
                filePath = getIntent().getExtras().getString("FILE_PATH", "");
            }

            // Each control gets its own numeric code, so one listener class serves the tools,
            // palette swatches and size options. Shape buttons inside the popups use dedicated
            // listener classes instead.
            contentParent.setOnTouchListener(new TouchDispatcher2(this, 0));
            rectcircleShape.setOnClickListener(new ActivityClickListener(this, 6));
            linearrowShape.setOnClickListener(new ActivityClickListener(this, 9));
            colorPropertyBar.setOnClickListener(new ActivityClickListener(this, 10));
            sizePropertyItem.setOnClickListener(new ActivityClickListener(this, 11));
            deleteView.setOnClickListener(new ActivityClickListener(this, 12));

            red.setOnClickListener(new ActivityClickListener(this, 13));
            green.setOnClickListener(new ActivityClickListener(this, 14));
            blue.setOnClickListener(new ActivityClickListener(this, 15));
            yellow.setOnClickListener(new ActivityClickListener(this, 0));
            black.setOnClickListener(new ActivityClickListener(this, 1));
            lowSizeLayout.setOnClickListener(new ActivityClickListener(this, 2));
            mediumSizeLayout.setOnClickListener(new ActivityClickListener(this, 3));
            highSizeLayout.setOnClickListener(new ActivityClickListener(this, 4));
            veryHighSizeLayout.setOnClickListener(new ActivityClickListener(this, 5));

            findViewById(R.id.rectshape).setOnClickListener(new AnnotateShapeAddListener(this));
            findViewById(R.id.circleshape).setOnClickListener(new AnnotateShapeAddSecondListener(this));
            findViewById(R.id.lineshape).setOnClickListener(new AddLineAnnotationClickListener(this));
            findViewById(R.id.arrowshape).setOnClickListener(new AddCurveAnnotationClickListener(this));

            // The physical screen size sets screenWidth for the seven-column split and
            // minDimension for cell heights, so cells stay the same height in either orientation.
            Display disp = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            disp.getSize(size);
            screenWidth = size.x;

            int screenHeight = size.y;

            minDimension = screenWidth;

            if (screenHeight < screenWidth) {
                minDimension = screenHeight;
            }

            // Any other ANNOTATION_TYPE value, or no value, leaves annotations editable.
            if (getIntent().getIntExtra("ANNOTATION_TYPE", -1) == 2) {
                isNonEditableAnnotation = true;
            }
            // A null bitmap leaves imageWidth and imageHeight at 0 and the bitmap view empty,
            // while the rest of the setup still runs.
            bitmap = BaseAuthHandler.decodeBitmap(filePath);

            if (bitmap != null) {
                imageHeight = bitmap.getHeight();
                imageWidth = bitmap.getWidth();
                bitmapView.setImageBitmap(bitmap);
            }

            textShapeView.setOnClickListener(new AddTextAnnotationClickListener(this));

            // parentLayout holds the annotation views, so its touch listener sees gestures that
            // its children do not consume.
            parentLayout.setOnLongClickListener(new ImageLongClickListener());
            parentLayout.setOnTouchListener(new AnnotateTouchListener(this));

            keyboardLayout.setOnSoftKeyboardVisibilityChangeListener(new KeyboardVisibilityListener(this));

            toolContainer.bringToFront();

            // Rect / circle popup
            RelativeLayout.LayoutParams rectPopuplp = (RelativeLayout.LayoutParams) rectPopup.getLayoutParams();

            // The tool row is split into seven columns of screenWidth / 7. Each popup is one
            // column wide minus 10 dp and hangs 50 dp from the top: rect/circle at a 5 dp offset,
            // line/arrow one column over, colour four columns over, and size five.
            float layoutSectionWidth = screenWidth / 7;
            rectPopuplp.width = (int) (layoutSectionWidth - (10 * density));
            rectPopuplp.height = (int) (minDimension / 7 - (10 * density)) * 2 + (int) (density * 0.5);

            rectPopuplp.setMargins((int) (5 * density), (int) (50 * density), 0, 0);

            rectPopup.requestLayout();

            RelativeLayout.LayoutParams rectShaperelparamslp = (RelativeLayout.LayoutParams)
                    findViewById(R.id.rectshape).getLayoutParams();
            rectShaperelparamslp.width = (int) (screenWidth / 7 - (10 * density));
            rectShaperelparamslp.height = (int) (minDimension / 7 - (10 * density));
            findViewById(R.id.rectshape).requestLayout();

            RelativeLayout.LayoutParams circleShapeRelParamsLp = (RelativeLayout.LayoutParams)
                    findViewById(R.id.circleshape).getLayoutParams();
            circleShapeRelParamsLp.width = (int) (screenWidth / 7 - (10 * density));
            circleShapeRelParamsLp.height = (int) (minDimension / 7 - (10 * density));
            findViewById(R.id.circleshape).requestLayout();

            // Each popup runs a 10 ms slide-in, is made INVISIBLE, and is then hidden at once by
            // its hide method. Setup therefore ends with the popup translated up, invisible and
            // flagged as not shown. Codes 0 to 3 tag these initial animations.
            if (!isRectPopupShown) {
                int popupHeight = (int) (minDimension / 7 - density * 10) * 2 + (int) (density * 0.5);
                ObjectAnimator inAnimator = ObjectAnimator.ofFloat(rectPopup, "translationY", -popupHeight, 0);
                inAnimator.setDuration(10);
                inAnimator.start();
                isRectPopupShown = true;
                rectPopup.setVisibility(RelativeLayout.INVISIBLE);
                inAnimator.addListener(new AnimatorEndListener(this, 0));
            }

            hideRectPopup();

            // Line / arrow popup
            RelativeLayout.LayoutParams linelp = (RelativeLayout.LayoutParams) linePopup.getLayoutParams();

            float lineSectionWidth = screenWidth / 7;
            linelp.width = (int) (lineSectionWidth - (10 * density));
            linelp.height = (int) (minDimension / 7 - (10 * density)) * 2 + (int) (density * 0.5);

            linelp.setMargins((int) (density * 5 + lineSectionWidth), (int) (50 * density), 0, 0);

            linePopup.requestLayout();

            RelativeLayout.LayoutParams lineShaperelparamslp = (RelativeLayout.LayoutParams)
                    findViewById(R.id.lineshape).getLayoutParams();
            lineShaperelparamslp.width = (int) (screenWidth / 7 - (10 * density));
            lineShaperelparamslp.height = (int) (minDimension / 7 - (10 * density));
            findViewById(R.id.lineshape).requestLayout();

            RelativeLayout.LayoutParams arrowShaperelparamslp = (RelativeLayout.LayoutParams)
                    findViewById(R.id.arrowshape).getLayoutParams();
            arrowShaperelparamslp.width = (int) (screenWidth / 7 - (10 * density));
            arrowShaperelparamslp.height = (int) (minDimension / 7 - (10 * density));
            findViewById(R.id.arrowshape).requestLayout();

            if (!isLinePopupShown) {
                int popupHeight = (int) (minDimension / 7 - density * 10) * 2 + (int) (density * 0.5);
                ObjectAnimator inAnimator = ObjectAnimator.ofFloat(linePopup, "translationY", -popupHeight, 0);
                inAnimator.setDuration(10);
                inAnimator.start();
                isLinePopupShown = true;
                linePopup.setVisibility(RelativeLayout.INVISIBLE);
                inAnimator.addListener(new AnimatorEndListener(this, 1));
            }

            hideLinePopup();

            // Color popup
            RelativeLayout.LayoutParams colorPopuplp = (RelativeLayout.LayoutParams) colorPopup.getLayoutParams();

            // Integer division here, so colour and size columns can differ by a pixel from the
            // float-based columns above.
            int colorSectionWidth = screenWidth / 7;
            colorPopuplp.width = (int) (colorSectionWidth - density * 10);
            colorPopuplp.height = (int) (density * 166);
            colorPopuplp.setMargins((int) (density * 5 + colorSectionWidth * 4), (int) (50 * density), 0, 0);

            colorPopup.requestLayout();

            if (!isColorPopupShown) {
                isColorPopupShown = true;
                ObjectAnimator inAnimator = ObjectAnimator.ofFloat(colorPopup, "translationY", -(int) (density * 166), 0);
                inAnimator.setDuration(10);
                inAnimator.start();
                colorPopup.setVisibility(RelativeLayout.INVISIBLE);
                inAnimator.addListener(new AnimatorEndListener(this, 2));
            }

            hideColorPopup();

            // Size popup
            RelativeLayout.LayoutParams sizepopuplp = (RelativeLayout.LayoutParams) sizePopup.getLayoutParams();

            int sizeSectionWidth = screenWidth / 7;
            sizepopuplp.width = (int) (sizeSectionWidth - density * 10);
            // Four cells tall, one per size option, each option layout sized to one cell below.
            sizepopuplp.height = (int) (minDimension / 7 - (10 * density)) * 4 + (int) (density * 0.5);
            sizepopuplp.setMargins((int) (density * 5 + sizeSectionWidth * 5), (int) (50 * density), 0, 0);

            sizePopup.requestLayout();

            RelativeLayout.LayoutParams lowSizeLayParamslp = (RelativeLayout.LayoutParams)
                    findViewById(R.id.lowsizelay).getLayoutParams();
            lowSizeLayParamslp.width = (int) (screenWidth / 7 - (10 * density));
            lowSizeLayParamslp.height = (int) (minDimension / 7 - (10 * density));
            findViewById(R.id.lowsizelay).requestLayout();

            RelativeLayout.LayoutParams mediumSizeLayParamslp = (RelativeLayout.LayoutParams)
                    findViewById(R.id.mediumsizelay).getLayoutParams();
            mediumSizeLayParamslp.width = (int) (screenWidth / 7 - (10 * density));
            mediumSizeLayParamslp.height = (int) (minDimension / 7 - (10 * density));
            findViewById(R.id.mediumsizelay).requestLayout();

            RelativeLayout.LayoutParams highSizeLayParamsLp = (RelativeLayout.LayoutParams)
                    findViewById(R.id.highsizelay).getLayoutParams();
            highSizeLayParamsLp.width = (int) (screenWidth / 7 - (10 * density));
            highSizeLayParamsLp.height = (int) (minDimension / 7 - (10 * density));
            findViewById(R.id.highsizelay).requestLayout();

            RelativeLayout.LayoutParams veryHighSizeLayParamslp = (RelativeLayout.LayoutParams)
                    findViewById(R.id.veryhighsizelay).getLayoutParams();
            veryHighSizeLayParamslp.width = (int) (screenWidth / 7 - (10 * density));
            veryHighSizeLayParamslp.height = (int) (minDimension / 7 - (10 * density));
            findViewById(R.id.veryhighsizelay).requestLayout();

            if (!isSizePopupShown) {
                isSizePopupShown = true;
                ObjectAnimator inAnimator = ObjectAnimator.ofFloat(sizePopup,
                        "translationY", -(int) (minDimension / 7 - density * 10) * 4 + (int) (density * 0.5), 0);
                inAnimator.setDuration(10);
                inAnimator.start();
                sizePopup.setVisibility(RelativeLayout.INVISIBLE);
                inAnimator.addListener(new AnimatorEndListener(this, 3));
            }

            hideSizePopup();

            // Starts with swatch 5 highlighted and the property-bar dot painted with its colour.
            selectColor(5);

            Handler handle = new Handler();
            // savedInstanceState, which may be null, is handed to a task posted 150 ms after
            // onCreate.
            handle.postDelayed(new DelayedRunnable(this, savedInstanceState, false, 13), 150);

            keyboardLayout.setNewFlow(Boolean.TRUE);

            // The null check keeps a second registration from being added if this block runs again
            // for the same instance.
            if (keyboardLayout.isNewFlowActive() && layoutListener == null) {
                layoutListener = new LayoutListener(this, 3);
                keyboardLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    /**
     * Removes the global layout listener before the view tree goes away, then clears the reference
     * so it is not removed twice.
     */
    @Override
    public final void onDestroy() {
        if (layoutListener != null) {
            keyboardLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroy();
    }

    /**
     * Stores the current annotations under TEMP_ANNOTATE_JSON_DURING_CONFIG, with per-view
     * isnoneditable flags in non-editable mode. The stored value is "" when parentLayout is empty.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("TEMP_ANNOTATE_JSON_DURING_CONFIG", toAnnotationJson(true));
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds one view to parentLayout for each entry of the array, all of the given type, and leaves
     * currentView on the last one. Missing keys fall back to colour "#000000", thickness 2 and the
     * activity's isNonEditableAnnotation. Stored percentages are turned back into pixels of
     * imageWidthRef and imageHeightRef.
     */
    public final void parseShapes(JSONArray shapesJSONArray, int shapeType) throws JSONException {
        for (int i = 0; i < shapesJSONArray.length(); i++) {
            JSONObject jsonObject1 = shapesJSONArray.getJSONObject(i);
            String colorCode = "#000000";
            float topPerValue = 0;
            float leftPerValue = 0;
            float widthPerValue = 0;
            float heightPerValue = 0;

            boolean isNonEditable;
            float startXPerValue = 0;
            float startYPerValue = 0;
            float endXPerValue = 0;
            float endYPerValue = 0;
            int thickness;
            String annotationText = "";

            // An explicit isnoneditable key wins. Otherwise the whole screen's mode decides.
            if (jsonObject1.has("isnoneditable")) {
                isNonEditable = jsonObject1.getBoolean("isnoneditable");
            } else {
                if (isNonEditableAnnotation) {
                    isNonEditable = true;
                } else {
                    isNonEditable = false;
                }
            }

            if (jsonObject1.has("thickness")) {
                thickness = jsonObject1.getInt("thickness");
            } else {
                thickness = 2;
            }

            if (jsonObject1.has("color")) {
                JSONObject colorJsonObject = jsonObject1.getJSONObject("color");

                if (colorJsonObject.has("alpha")) {
                    colorJsonObject.getInt("alpha");
                }
                if (colorJsonObject.has("colorcode")) {
                    colorCode = colorJsonObject.getString("colorcode");
                }
            }

            if (jsonObject1.has("frame")) {
                JSONObject frameJsonObject = jsonObject1.getJSONObject("frame");

                // For frames, x, y, width and height are optional and default to 0. For lines and
                // arrows, all four endpoint keys are required, and a missing one throws
                // JSONException to the caller.
                if (shapeType == 2 || shapeType == 1 || shapeType == 5) {
                    if (frameJsonObject.has("height")) {
                        heightPerValue = (float) frameJsonObject.getDouble("height");
                    }
                    if (frameJsonObject.has("width")) {
                        widthPerValue = (float) frameJsonObject.getDouble("width");
                    }
                    if (frameJsonObject.has("x")) {
                        leftPerValue = (float) frameJsonObject.getDouble("x");
                    }
                    if (frameJsonObject.has("y")) {
                        topPerValue = (float) frameJsonObject.getDouble("y");
                    }
                } else {
                    endXPerValue = (float) frameJsonObject.getDouble("endPointX");
                    endYPerValue = (float) frameJsonObject.getDouble("endPointY");
                    startXPerValue = (float) frameJsonObject.getDouble("startPointX");
                    startYPerValue = (float) frameJsonObject.getDouble("startPointY");
                }
            }

            // Text colour, text and size come from textProperties. Once textProperties is present,
            // fontColor is required, and its thickness replaces the outer one.
            if (jsonObject1.has("textProperties")) {
                JSONObject textJsonObject = jsonObject1.getJSONObject("textProperties");
                JSONObject colorJsonObject = textJsonObject.getJSONObject("fontColor");

                if (colorJsonObject.has("alpha")) {
                    colorJsonObject.getDouble("alpha");
                }

                if (colorJsonObject.has("colorcode")) {
                    colorCode = colorJsonObject.getString("colorcode");
                }

                if (textJsonObject.has("text")) {
                    annotationText = textJsonObject.getString("text");
                }

                if (textJsonObject.has("thickness")) {
                    thickness = (int) textJsonObject.getDouble("thickness");
                }
            }

            switch (shapeType) {

                case 1:
                case 2: {
                    // Percentages return to pixels. For example, x 25 and width 50 with
                    // imageWidthRef 600 give left 150 and right 450; the ints below truncate any
                    // fractions.
                    float widthPerInPixel = widthPerValue / 100.0F * imageWidthRef;
                    float heightPerToPixel = heightPerValue / 100.0F * imageHeightRef;
                    float leftPerToPixel = leftPerValue / 100.0F * imageWidthRef;
                    float topPerToPixel = topPerValue / 100.0F * imageHeightRef;

                    if (shapeType == 1) {
                        rectangleCount++;
                    } else {
                        circleCount++;
                    }

                    int left = (int) leftPerToPixel;
                    int top = (int) topPerToPixel;
                    int bottom = (int) (topPerToPixel + heightPerToPixel);
                    int right = (int) (leftPerToPixel + widthPerInPixel);

                    ArrayList<ColorBall> colorballs = new ArrayList<>();
                    // Corner order is top-left, bottom-left, bottom-right, top-right, and each
                    // ColorBall is built with its index 0 to 3.
                    Point[] points = new Point[4];

                    points[0] = new Point();
                    points[0].x = left;
                    points[0].y = top;

                    points[1] = new Point();
                    points[1].x = left;
                    points[1].y = bottom;

                    points[2] = new Point();
                    points[2].x = right;
                    points[2].y = bottom;

                    points[3] = new Point();
                    points[3].x = right;
                    points[3].y = top;

                    for (int r = 0; r < 4; r++) {
                        ColorBall colorball = new ColorBall(this, R.drawable.cornerball, points[r], r);
                        colorballs.add(colorball);
                    }

                    AnnotationShapeView annotationShapeView = new AnnotationShapeView(this, this, shapeType);

                    annotationShapeView.isImageView = false;
                    annotationShapeView.boundLeft = left;
                    annotationShapeView.boundTop = top;
                    annotationShapeView.boundRight = right;
                    annotationShapeView.boundBottom = bottom;

                    // Takes the current selection first; setColorByHex further down overwrites it
                    // with the index parsed from the stored hex.
                    annotationShapeView.setColorCode(selectedColorIndex);
                    annotationShapeView.setColorBalls(colorballs);
                    annotationShapeView.setPoints(points);

                    RelativeLayout.LayoutParams relativelp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );

                    annotationShapeView.setIsNonEditableView(isNonEditable);
                    parentLayout.addView(annotationShapeView, relativelp);

                    currentView = annotationShapeView;

                    annotationShapeView.bringToFront();
                    // The FALSE tag routes this view to the shape branches of toAnnotationJson,
                    // applyColor and the selection methods.
                    currentView.setTag(Boolean.FALSE);
                    ((AnnotationShapeView) currentView).thickness = thickness;
                    setColorByHex(1, currentView, colorCode);

                    break;
                }

                case 3:
                case 4: {
                    // Endpoints are converted to pixels in place, reusing the percentage
                    // variables.
                    startXPerValue = startXPerValue / 100.0F * imageWidthRef;
                    startYPerValue = startYPerValue / 100.0F * imageHeightRef;
                    endXPerValue = endXPerValue / 100.0F * imageWidthRef;
                    endYPerValue = endYPerValue / 100.0F * imageHeightRef;

                    if (shapeType == 3) {
                        lineCount++;
                    } else {
                        arrowCount++;
                    }

                    AnnotationShapeView annotationShapeViewObj = new AnnotationShapeView(this, this, shapeType);

                    annotationShapeViewObj.isImageView = false;

                    ArrayList<ColorBall> colorballObjs = new ArrayList<>();
                    // Two handles: index 0 on the start point and index 1 on the end point.
                    Point[] pointObj = new Point[2];
                    pointObj[0] = new Point();
                    pointObj[0].x = (int) startXPerValue;
                    pointObj[0].y = (int) startYPerValue;

                    pointObj[1] = new Point();
                    pointObj[1].x = (int) endXPerValue;
                    pointObj[1].y = (int) endYPerValue;

                    for (int i1 = 0; i1 < 2; i1++) {
                        ColorBall colorball = new ColorBall(this, R.drawable.cornerball, pointObj[i1], i1);
                        colorballObjs.add(colorball);
                    }

                    annotationShapeViewObj.startX = (int) startXPerValue;
                    annotationShapeViewObj.startY = (int) startYPerValue;
                    annotationShapeViewObj.endX = (int) endXPerValue;
                    annotationShapeViewObj.endY = (int) endYPerValue;

                    annotationShapeViewObj.setColorBalls(colorballObjs);
                    annotationShapeViewObj.setPoints(pointObj);
                    annotationShapeViewObj.setColorCode(selectedColorIndex);

                    annotationShapeViewObj.setIsNonEditableView(isNonEditable);
                    RelativeLayout.LayoutParams linelp1 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );

                    parentLayout.addView(annotationShapeViewObj, linelp1);
                    annotationShapeViewObj.bringToFront();
                    currentView = annotationShapeViewObj;
                    annotationShapeViewObj.setTag(Boolean.FALSE);
                    ((AnnotationShapeView) currentView).thickness = thickness;
                    setColorByHex(2, currentView, colorCode);

                    break;
                }

                // Any shapeType other than 1 to 4 is parsed as a text box.
                default: {
                    float widthPerInPixel = widthPerValue / 100.0F * imageWidthRef;
                    float heightPerToPixel = heightPerValue / 100.0F * imageHeightRef;
                    float leftPerToPixel = leftPerValue / 100.0F * imageWidthRef;
                    float topPerToPixel = topPerValue / 100.0F * imageHeightRef;

                    textCount++;
                    final AnnotationTextBox annotationTextBox = new AnnotationTextBox(this, this);
                    annotationTextBox.setBackgroundResource(0);

                    annotationTextBox.setColorCode(selectedColorIndex);

                    EditText editText = new EditText(this);
                    editText.setMinWidth((int) (40 * density));
                    editText.setMinHeight((int) (25 * density));
                    editText.setBackgroundResource(0);

                    editText.setGravity(Gravity.TOP);
                    editText.setText(annotationText);
                    editText.setTextColor(Color.parseColor(annotationTextBox.textColorCode));

                    annotationTextBox.setIsNonEditableView(isNonEditable);
                    editText.addTextChangedListener(new AnnotationTextWatcher(this, editText, 6));

                    // Rebuilt text boxes start unfocused, so no cursor or keyboard appears while
                    // they load.
                    annotationTextBox.setHasGainedFocus(false);

                    int left = (int) leftPerToPixel;
                    int top = (int) topPerToPixel;
                    int bottom = (int) (topPerToPixel + heightPerToPixel);
                    int right = (int) (leftPerToPixel + widthPerInPixel);

                    ArrayList<ColorBall> colorballs1 = new ArrayList<>();
                    Point[] points1 = new Point[4];

                    points1[0] = new Point();
                    points1[0].x = left;
                    points1[0].y = top;

                    points1[1] = new Point();
                    points1[1].x = left;
                    points1[1].y = bottom;

                    points1[2] = new Point();
                    points1[2].x = right;
                    points1[2].y = bottom;

                    points1[3] = new Point();
                    points1[3].x = right;
                    points1[3].y = top;

                    for (int r1 = 0; r1 < 4; r1++) {
                        ColorBall colorball = new ColorBall(this, R.drawable.cornerball, points1[r1], r1);
                        colorballs1.add(colorball);
                    }

                    annotationTextBox.setColorBalls(colorballs1);
                    annotationTextBox.setPoints(points1);
                    // This default is replaced further down by the parsed thickness, which becomes
                    // both the stored size and the EditText size.
                    annotationTextBox.textSize = defaultTextSize;

                    int paddingLeft = (int) (6 * density);
                    int paddingTop = (int) (3 * density);

                    editText.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
                    editText.setTextSize(defaultTextSize);
                    int padding = (int) (2 * density);
                    annotationTextBox.setPadding(padding, padding, padding, padding);
                    annotationTextBox.addView(editText, new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    ));

                    RelativeLayout.LayoutParams echEditParamslp1 = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

                    // Only the stored position is applied. The box wraps its content, so the saved
                    // width and height do not size it.
                    echEditParamslp1.setMargins(left, top, 0, 0);
                    annotationTextBox.setColorBalls(colorballs1);
                    annotationTextBox.setPoints(points1);
                    parentLayout.addView(annotationTextBox, echEditParamslp1);

                    currentView = annotationTextBox;
                    annotationTextBox.bringToFront();
                    // The TRUE tag routes this view to the text-box branches of toAnnotationJson,
                    // applyColor and the selection methods.
                    currentView.setTag(Boolean.TRUE);
                    AnnotationTextBox annotationTextBox1 = (AnnotationTextBox) currentView;
                    annotationTextBox1.textSize = thickness;
                    ((EditText) annotationTextBox1.getChildAt(0)).setTextSize(thickness);
                    setColorByHex(5, currentView, colorCode);
                    break;
                }
            }
        }
    }

    /**
     * Highlights swatch color among colorPopup's first five children, child i-1 for index i, and
     * paints the property-bar colour dot. Only a value from 1 to 5 changes selectedColorIndex. Any
     * other value clears every highlight and paints the dot with the colour of the last branch.
     */
    public final void selectColor(int color) {

        for (int i = 1; i < 6; i++) {
            if (i == color) {
                selectedColorIndex = color;
                ((RelativeLayout) colorPopup.getChildAt(i - 1)).setBackgroundDrawable(circleDrawable);
                ((RelativeLayout) colorPopup.getChildAt(i - 1)).setPadding((int) (5 * density), (int) (5 * density),
                        (int) (5 * density), (int) (5 * density));

                // Swatch 5 swaps its inner drawable between a plain and a stroked version
                // depending on whether it is selected.
                if (i == 5) {
                    ((RelativeLayout) colorPopup.getChildAt(i - 1)).getChildAt(0)
                            .setBackgroundResource(R.drawable.circle_for_black_color);
                }
            } else {
                ((RelativeLayout) colorPopup.getChildAt(i - 1)).setBackgroundResource(0);
                colorPopup.getChildAt(i - 1).setPadding((int) (5 * density), (int) (5 * density),
                        (int) (5 * density), (int) (5 * density));
                if (i == 5) {
                    ((RelativeLayout) colorPopup.getChildAt(i - 1)).getChildAt(0)
                            .setBackgroundResource(R.drawable.circle_for_black_color_with_stroke);
                }
            }
        }

        int colorCode;

        if (color == 1) {
            colorCode = Color.parseColor("#FB1B2E");
        } else if (color == 2) {
            colorCode = Color.parseColor("#29FC2E");
        } else if (color == 3) {
            colorCode = Color.parseColor("#364EFA");
        } else if (color == 4) {
            colorCode = Color.parseColor("#F7FD37");
        } else {
            colorCode = Color.parseColor("#D9000000");
        }

        // Expects the first child of the property bar to have a LayerDrawable background with that
        // layer id; otherwise the cast or setColor fails.
        LayerDrawable l = (LayerDrawable) colorPropertyBar.getChildAt(0).getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) l.findDrawableByLayerId(R.id.circle_for_color_in_property_bar_item);
        gradientDrawable.setColor(colorCode);
    }

    /**
     * Does nothing when there is no currentView. Otherwise it syncs the palette through
     * selectColor and then recolours the view by its tag: shapes are redrawn, and text boxes get
     * their index plus, where possible, new background, stroke and text colours.
     */
    public final void applyColor(int color) {
        if (currentView != null) {

            selectColor(color);

            if (!(Boolean) currentView.getTag()) {
                ((AnnotationShapeView) currentView).setColorCode(color);
                currentView.invalidate();
                return;
            }
            ((AnnotationTextBox) currentView).setColorCode(color);
            // Background, stroke and text colour are refreshed only when the background is a
            // GradientDrawable. A box whose background was cleared keeps its old text colour even
            // though its colorCode changed.
            if (currentView.getBackground() instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) currentView.getBackground();
                gradientDrawable.setColor(Color.parseColor(((AnnotationTextBox) currentView).backgroundColorCode));
                gradientDrawable.setStroke((int) (density * 1.0F), Color.parseColor(((AnnotationTextBox) currentView).textColorCode));

                EditText editText = (EditText) ((AnnotationTextBox) currentView).getChildAt(0);

                editText.setTextColor(Color.parseColor(((AnnotationTextBox) currentView).textColorCode));
            }
        }
    }

    /**
     * Drops focus from currentView after copying it to focusedView; currentView itself stays set.
     * A text box also loses its background, cursor and keyboard, and it is removed from
     * parentLayout, with textCount lowered, when its text is empty.
     */
    public final void deselectCurrentView() {
        View view = currentView;
        focusedView = view;
        if (view != null) {
            boolean isText = (Boolean) view.getTag();
            if (!isText) {
                ((AnnotationShapeView) focusedView).setHasGainedFocus(false);
                focusedView.invalidate();
                return;
            }
            AnnotationTextBox focusedTextBox = (AnnotationTextBox) focusedView;
            focusedTextBox.setHasGainedFocus(false);
            focusedTextBox.setBackgroundResource(0);
            focusedTextBox.getChildAt(0).clearFocus();
            ((EditText) focusedTextBox.getChildAt(0)).setCursorVisible(false);
            hideKeyboard();
            // an emptied text box is removed
            if ((EditText) focusedTextBox.getChildAt(0) == null
                    || ((EditText) ((AnnotationTextBox) currentView).getChildAt(0)).getText() != null
                    && ((EditText) ((AnnotationTextBox) currentView).getChildAt(0)).length() == 0) {
                textCount--;
                parentLayout.removeView(currentView);
            }
        }
    }

    /**
     * Shows the colour, size and delete items, then fills them from currentView. Shapes show the
     * shape icon and hide the numeric size. Text boxes show their current text size instead.
     */
    public final void showPropertyBar() {
        colorPropertyBar.setVisibility(View.VISIBLE);
        sizePropertyItem.setVisibility(View.VISIBLE);
        deleteView.setVisibility(View.VISIBLE);
        View view = currentView;
        if (view != null) {
            boolean isText = (Boolean) view.getTag();
            if (!isText) {
                shapeIconView.setVisibility(View.VISIBLE);
                selectColor(((AnnotationShapeView) currentView).colorIndex);
                textSizeLayout.setVisibility(View.GONE);
                return;
            }
            shapeIconView.setVisibility(View.GONE);
            textSizeLayout.setVisibility(View.VISIBLE);
            selectColor(((AnnotationTextBox) currentView).colorIndex);
            // Shows the size stored on the box, which is the value serialized as thickness.
            textSizeNumView.setText("" + ((AnnotationTextBox) currentView).textSize);
        }
    }

    /**
     * Reports the menu as ready without inflating any items, so the toolbar actions wired in
     * onCreate handle done and cancel.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
