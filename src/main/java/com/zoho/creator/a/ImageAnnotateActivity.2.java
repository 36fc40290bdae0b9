/*
 * Builds an image annotation screen. It takes a bitmap passed in memory or read from a file path,
 * turns it upright from its EXIF orientation, and lets the user lay rectangles, circles, lines,
 * arrows and editable text boxes over it, at most five of each. Every annotation is a child of the
 * overlay layout rel, and its Boolean tag tells each handler whether to cast it to DrawView
 * (false) or TextRelativeLay (true). The property bar's colour, size and delete controls all act
 * on the single selection held in currentView. The overlay's touch listener hit-tests on
 * ACTION_DOWN and picks the smallest hit area, then resizes through handles, moves the whole
 * annotation clamped to the image, or on a still tap passes the selection to another overlapping
 * annotation. Image measurement waits 150 ms; only then are scaledWidth and scaledHeight set,
 * which every drag clamp depends on, the overlay fitted to the image, and any saved annotation
 * JSON rebuilt.
 */
package com.zoho.creator.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;

public class ImageAnnotateActivity extends ZCActionBarActivity {
    /**
     * Screen density, set in onCreate and used everywhere to turn dp values into pixels. For
     * example, at density 2.0 a 50 dp offset becomes 100 px. It is static, so every instance of
     * the activity shares the last value written.
     */
    public static float scale = 0.0f;
    /**
     * Touch position recorded at ACTION_DOWN. Every later move and resize works from the
     * difference between the current finger position and this point, so it must be set before any
     * ACTION_MOVE is handled.
     */
    float actionDownNormalX = 0.0f;
    float actionDownNormalY = 0.0f;
    /**
     * Overlay layout that holds every annotation view. Each child's tag must be a Boolean, false
     * for a DrawView and true for a TextRelativeLay, because the touch loops cast each child by
     * that tag. A child added without such a tag would fail the Boolean cast.
     */
    RelativeLayout rel = null;
    /**
     * Number of live annotations of each kind. The add handlers refuse a new one once the count
     * would pass five. The delete handler lowers the matching count, which lets the user add
     * another.
     */
    int	 rectCount			= 0;
    int	 circleCount		= 0;
    int	 textCount		    = 0;
    int  lineCount 			= 0;
    int  arrowCount			= 0;
    /**
     * Offsets in dp where the next new shape is placed. Each add moves the offset 20 dp further,
     * so new shapes cascade diagonally instead of stacking. The delete handler resets an offset to
     * its start once it has grown past a threshold.
     */
    int rectXSize=50;
    int circleRectSize=55;
    int lineXSize=65;
    int arrowXSize=70;
    /**
     * textXSize positions the handle points stored with a new text box. textXPosition is the box's
     * actual left and top margin in dp, which starts at 40 and grows by 20 on each add.
     */
    int textXSize=300;
    int textXPosition=40;

    /**
     * The annotation currently selected, or null before anything is added. The property bar
     * handlers act on it, and the touch handler replaces it as the selection changes. Its tag
     * decides whether it is treated as a DrawView or a TextRelativeLay.
     */
    View currentView = null;
    /**
     * img shows the final bitmap with the measured matrix. img1 is only measured in the delayed
     * setup and is then emptied and hidden.
     */
    ImageView img = null;

    /**
     * Replaced in the delayed runnable by img1's image matrix. That same matrix is then applied to
     * img so the overlay and the picture line up.
     */
    Matrix matrix = new Matrix();
    PointF start = new PointF();
    /**
     * Full display size in pixels, read from Display.getSize in onCreate. It is used to size the
     * popups and to derive deviceWidthSmall.
     */
    int devicewidth = 0;
    int deviceheight = 0;
    /**
     * Display width, and display height minus the bar allowance. For example, a 1920 px display at
     * scale 3 gives 1920 - (110*3 + 75) = 1515 px.
     */
    float imagewidth = 0.0f;
    float imageHeight = 0.0f;
    RelativeLayout parentlay = null;
    /**
     * Area left for the image in pixels, computed in onCreate only when the theme defines an
     * action bar size. The delayed setup centres the overlay inside this area, and text box moves
     * are checked against it.
     */
    int maxHeight = 0;
    int maxWidth = 0;
    /**
     * Set by ACTION_MOVE once a drag has really started and reset on every ACTION_DOWN. The
     * whole-body move code after the switch runs only while it is true.
     */
    boolean doChanges = false;
    /**
     * True once the finger has travelled past the drag threshold in this gesture. While it is
     * true, ACTION_UP skips the tap logic that passes selection to another annotation.
     */
    boolean move = false;
    /**
     * True when ACTION_DOWN lands on the annotation that already has focus and no resize handle
     * was grabbed. ACTION_UP needs this before it cycles the selection.
     */
    boolean isSameView = false;
    Drawable cornerBall = null;
    /**
     * Reused rectangle that receives the text bounds measured in the text watcher, so no new Rect
     * is allocated on each edit.
     */
    Rect editbounds = new Rect();
    /**
     * Pixel width of the text last measured by afterTextChanged.
     */
    int moreWidth = 0;
    int eventaction = 0;
    /**
     * Layout params of the text box being dragged. Their margins are changed and then written back
     * with setLayoutParams.
     */
    RelativeLayout.LayoutParams textViewParams = null;
    /**
     * Set when a drag starts, so the first move of a text box pins its width and height exactly
     * once per gesture.
     */
    boolean isTextLayoutMoved = false;
    /**
     * Container of the property bar. It is brought to front before a popup opens so the bar stays
     * above the annotations.
     */
    LinearLayout compLayoutParent = null;
    /**
     * Open flags for the four popups. Each toggle handler reads its flag to choose between
     * starting the slide-in animation and calling the matching hide method. Taps on the image and
     * the keyboard listener also use these flags to close whatever is open.
     */
    boolean isRectCircleWindowOpened = false;
    boolean isLineArrowWindowOpened = false;
    RelativeLayout rectCirclePopUp = null;
    RelativeLayout linArrowPopUp = null;
    LinearLayout colorPopup = null;
    RelativeLayout sizePopup = null;
    RelativeLayout colorInPropertiesBar = null;
    RelativeLayout sizeInPropertiesBar = null;
    ProximaNovaTextView deleteInPropertiesBar = null;
    boolean isColorWindowOpened = false;
    boolean isSizeWindowOpened = false;
    /**
     * Index of the colour given to new annotations, set through the five colour buttons. Red
     * passes 1, green 2, blue 3, yellow 4 and black 5. It starts at 5, the same index passed to
     * setAndResetPopupColors at the end of onCreate.
     */
    int currentlySelectedColor = 5;

    ProximaNovaTextView shapesizeicon = null;
    RelativeLayout textsizelayout = null;
    TextView textinprop = null;
    View veryHighSizeLayoutDivider = null;
    View lowsizeshape = null;
    View mediumsizeshape = null;
    View highsizeshape = null;
    View veryhighsizeshape = null;
    /**
     * Labels of the four text size options, set in onCreate to 12, 14, 16 and 18. The size popup
     * shows them instead of the stroke bars when the selection is a text box.
     */
    TextView lowSizeTextView = null;
    TextView mediumSizeTextView = null;
    TextView highSizeTextView = null;
    TextView veryHighSizeTextView = null;
    /**
     * Last chosen stroke level (2, 4, 6 or 8) and text size (12, 14, 16 or 18). The size buttons
     * write them and copy them onto the selected annotation.
     */
    int shapeSize = 2;
    int textSize = 12;
    RelativeLayout lowSizeLayout = null;
    RelativeLayout mediumSizeLayout = null;
    RelativeLayout highSizeLayout = null;
    RelativeLayout veryHighSizeLayout = null;
    /**
     * Each flag is true while its popup's slide-in animation runs and is cleared in
     * onAnimationEnd. The toggle handlers will not start a second open animation while it is set.
     */
    private boolean isRectAnimRunning = false;
    private boolean islineAnimRunning = false;
    private boolean isColorAnimRunning = false;
    private boolean isSizeAnimRunning = false;
    /**
     * Pixel size of the bitmap after any EXIF rotation. The delayed setup multiplies it by the
     * matrix scale to get the on-screen image size.
     */
    private int bmpWidth = 0;
    private int bmpHeight = 0;
    /**
     * Holds a copy of the measured image matrix values.
     */
    Matrix tempMatrix = new Matrix();
    Bitmap bitmap = null;
    ImageView img1 = null;
    /**
     * Nine-slot buffer for Matrix.getValues, filled on each ACTION_UP.
     */
    float[] tmpfloat=new float[9];
    /**
     * Horizontal and vertical scale factors of the measured image matrix, taken from values[0] and
     * values[4].
     */
    float actualScaleX = 0.0f;
    float actualScaleY = 0.0f;
    /**
     * Until the delayed runnable sets these they stay 0. Until then, every check of the form X <
     * scaledWidth fails, so handles and bodies cannot move.
     */
    float scaledWidth = 0.0f;
    float scaledHeight = 0.0f;
    /**
     * Path of the source image from the FILE_PATH intent extra. It stays empty when the extra is
     * absent.
     */
    String filePath = "";
    /**
     * Layout whose listener reports when the soft keyboard hides.
     */
    SoftKeyboardHandledLinearLayout softlinLay = null;
    /**
     * Offset of the drawn image inside its view, taken from the translation slots values[2] and
     * values[5] of the measured matrix.
     */
    float imageContainerLeftMargin = 0.0f;
    float imageContainerTopMargin = 0.0f;
    /**
     * Record value stored under the "CAMERA_FIELD" user object. It gives the field's annotation
     * type and any saved annotation JSON.
     */
    ZCRecordValue recValue = null;
    Toolbar toolbar = null;
    RelativeLayout remLayout = null;
    /**
     * Set whenever an annotation is added or touched.
     */
    private boolean isModified = false;
    /**
     * Set when a line or arrow handle is pulled within 20 dp of the other end. Further moves in
     * the same gesture are then ignored, until ACTION_DOWN or ACTION_UP clears it.
     */
    private boolean isCrossedBalls = false;
    /**
     * True when the field's annotation type is 2.
     */
    private boolean isNonEditableImageAnnotation = false;
    /**
     * Colours that mark the current option in the size popup and plain options. Stroke bars get
     * them as backgrounds and text labels get them as text colour.
     */
    int propertyBarSelectedPropertyColor = Color.parseColor("#E4E136");
    int propertyBarDefaultPropertyColor = Color.parseColor("#FFFFFF");
    /**
     * Allowance in dp taken off the display height for the bars above and below the image.
     */
    int heightReducedFromDeviceHeight = 110;
    /**
     * The smaller of display width and height. Popup cell heights are based on it, so they do not
     * grow tall when the device is in landscape.
     */
    int deviceWidthSmall = 0;
    /**
     * Builds the whole screen in a fixed order. It sets the theme and property bar, finds the
     * views, wires the popup, colour, size, delete and shape buttons, loads and rotates the
     * bitmap, and installs the overlay's touch logic. It then sizes the popups and, 150 ms later,
     * measures the image and restores any saved annotations.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing in this activity is set up when this helper returns true. All of the work below
        // runs only when it returns false.
        if (!MobileUtil.startAppFromSplashIfAppKilled(ImageAnnotateActivity.this)) {
            ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
            MobileUtil.setTheme(zcApp.getThemeColor(), ImageAnnotateActivity.this);
            String propertyBarColor = "#3c57af";
            // Theme colour codes 1 to 7 each choose a fixed hex colour for the property bar; any
            // other code keeps the default. The title bar colour check below can still override
            // the result.
            if(zcApp.getThemeColor() == 1) {
                propertyBarColor = "#3c57af";
            }else if(zcApp.getThemeColor() == 2) {
                propertyBarColor = "#1f2024";
            }else if(zcApp.getThemeColor() == 3) {
                propertyBarColor = "#b45c5b";
            }else if(zcApp.getThemeColor() == 4) {
                propertyBarColor = "#5bb46c";
            }else if(zcApp.getThemeColor() == 5) {
                propertyBarColor = "#b4a65b";
            }else if(zcApp.getThemeColor() == 6) {
                propertyBarColor = "#48bbb4";
            }else if(zcApp.getThemeColor() == 7) {
                propertyBarColor = "#b45b70";
            }
            // A title bar colour given as a hex string beginning with '#' replaces the colour
            // picked from the theme code.
            if(ZCTheme.getTitleBarColor().startsWith("#")) {
                propertyBarColor = ZCTheme.getTitleBarColor();
            }			
            setContentView(R.layout.image_annotate);
            // Read before any dp value is converted; the maxHeight formula and every shape offset
            // depend on it.
            scale = getResources().getDisplayMetrics().density;
            remLayout = (RelativeLayout)findViewById(R.id.remlayout);
            compLayoutParent = (LinearLayout)findViewById(R.id.complayoutparent);
            setPropertyBarBackgroundColor(compLayoutParent,Color.parseColor(propertyBarColor));
            toolbar = (Toolbar)findViewById(R.id.toolbar);
            toolbar.bringToFront();
            toolbar.setTitle("");
            MobileUtil.setTitleBarFromTheme(ImageAnnotateActivity.this,toolbar,2,"");
            setListenerForToolbarButtons(toolbar);		 
            MobileUtil.changeToolbarDrawable(ImageAnnotateActivity.this, toolbar, true,false);
            applyThemeAttributes();
            ProximaNovaTextView tView = (ProximaNovaTextView)findViewById(R.id.actionBarTitle);
            tView.setText(getResources().getString(R.string.form_mediafield_message_annotatephoto));
            setSupportActionBar(toolbar);
            // Drawable used for the corner handles.
            cornerBall = getResources().getDrawable(R.drawable.cornerball);
            TypedValue tv = new TypedValue();
            softlinLay = (SoftKeyboardHandledLinearLayout)findViewById(R.id.linearlayout_scrollview);
            parentlay = (RelativeLayout)findViewById(R.id.parentlay);
            rel = (RelativeLayout)findViewById(R.id.parentlayout);	
            img = (ImageView)findViewById(R.id.img);
            img1 = (ImageView)findViewById(R.id.img1);        
            // maxHeight and maxWidth are set only when the theme resolves actionBarSize. Otherwise
            // both stay 0, which affects the overlay centring and the text move limits later.
            if(getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            {             
                // Title bar height given in dp, converted to pixels.
                int actionBarHeight = (int)(ZCTheme.getTitleBarHeight()*scale);
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, getResources().getDisplayMetrics());
                // Available height is the display height minus the bar allowance, the title bar
                // and the status bar. For example, a 1920 px display at scale 3 with a 56 dp title
                // bar removes (110-56)*3 = 162 px plus 168 px plus the status bar height from
                // getStatusBarHeight.
                maxHeight = getWindowManager().getDefaultDisplay().getHeight()-((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (heightReducedFromDeviceHeight-ZCTheme.getTitleBarHeight()), getResources().getDisplayMetrics())+actionBarHeight+getStatusBarHeight());

                maxWidth = getWindowManager().getDefaultDisplay().getWidth();	
            }
            // Lets children draw outside this layout's bounds, so popups that slide in from above
            // and shapes near the edge are not cut off.
            softlinLay.setClipChildren(false);

            ProximaNovaTextView rectCircleShape = (ProximaNovaTextView)findViewById(R.id.rectcircleshape);
            ProximaNovaTextView lineArrowShape = (ProximaNovaTextView)findViewById(R.id.linearrowshape);
            ProximaNovaTextView text = (ProximaNovaTextView)findViewById(R.id.textshape);
            colorInPropertiesBar = (RelativeLayout) findViewById(R.id.colorinpropertiesbar);
            sizeInPropertiesBar = (RelativeLayout) findViewById(R.id.size);
            deleteInPropertiesBar = (ProximaNovaTextView)findViewById(R.id.delete);

            rectCirclePopUp = (RelativeLayout)findViewById(R.id.rectcirclepopup);
            linArrowPopUp = (RelativeLayout)findViewById(R.id.linearrowpopup);
            colorPopup = (LinearLayout)findViewById(R.id.colorpopup);
            sizePopup = (RelativeLayout)findViewById(R.id.sizepopup);
            RelativeLayout redLayout = (RelativeLayout)findViewById(R.id.red);
            RelativeLayout greenLayout = (RelativeLayout)findViewById(R.id.green);
            RelativeLayout blueLayout = (RelativeLayout)findViewById(R.id.blue);
            RelativeLayout yellowLayout = (RelativeLayout)findViewById(R.id.yellow);
            RelativeLayout blackLayout = (RelativeLayout)findViewById(R.id.black);
            lowSizeLayout = (RelativeLayout)findViewById(R.id.lowsizelay);
            mediumSizeLayout = (RelativeLayout)findViewById(R.id.mediumsizelay);
            highSizeLayout = (RelativeLayout)findViewById(R.id.highsizelay);
            veryHighSizeLayout = (RelativeLayout)findViewById(R.id.veryhighsizelay);

            veryHighSizeLayoutDivider = findViewById(R.id.view3);

            shapesizeicon = (ProximaNovaTextView)findViewById(R.id.shapeimageicon);
            textsizelayout = (RelativeLayout)findViewById(R.id.textsizelayout);
            textinprop = (TextView)findViewById(R.id.textsizenum);
            lowsizeshape = findViewById(R.id.low);
            mediumsizeshape = findViewById(R.id.medium);
            highsizeshape = findViewById(R.id.high);
            veryhighsizeshape = findViewById(R.id.veryhigh);
            lowSizeTextView = (TextView)findViewById(R.id.lowtext);
            mediumSizeTextView = (TextView)findViewById(R.id.mediumtext);
            highSizeTextView = (TextView)findViewById(R.id.hightext);
            veryHighSizeTextView = (TextView)findViewById(R.id.veryhightext);
            // Fixed labels for the four text size options. The size button handlers compare a text
            // box's textSize with these same four values.
            lowSizeTextView.setText("12");
            mediumSizeTextView.setText("14");
            highSizeTextView.setText("16");
            veryHighSizeTextView.setText("18");

            // Without the extra, filePath stays empty and the image has to come from the in-memory
            // bitmap.
            if(getIntent().hasExtra("FILE_PATH")){
                filePath = getIntent().getExtras().getString("FILE_PATH", "");
            }

            // A touch on the area around the overlay closes any open popup and drops the
            // selection. A text box left empty at that point is removed.
            parentlay.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(isLineArrowWindowOpened) {
                        hideLinePopupWindow();
                    }
                    if(isRectCircleWindowOpened) {
                        hideRectPopupWindow();
                    }
                    if(isColorWindowOpened) {
                        hideColorPopupWindow();
                    }
                    if(isSizeWindowOpened) {
                        hideSizePopupWindow();
                    }
                    // The tag decides the cast: false means a drawn shape, true means a text box.
                    if(currentView != null) {
                        if(!(Boolean)currentView.getTag()) {
                            ((DrawView)currentView).setArea(0.0f);
                            if(((DrawView)currentView).getArea() == 0.0f) {
                                ((DrawView)currentView).setHasGainedFocus(false);
                                currentView.invalidate();
                            }
                            hidePropertiesBar();
                        }
                        else {
                            ((TextRelativeLay)currentView).setArea(0.0f);
                            if(((TextRelativeLay)currentView).getArea() == 0.0f) {
                                ((TextRelativeLay)currentView).setHasGainedFocus(false);
                                ((TextRelativeLay)currentView).getChildAt(0).clearFocus();
                                // setBackground exists only from API 16, so older devices use the
                                // deprecated setBackgroundDrawable to clear the border.
                                if(Build.VERSION.SDK_INT < 16) {
                                    ((TextRelativeLay)currentView).setBackgroundDrawable(null);
                                }
                                else {
                                    ((TextRelativeLay)currentView).setBackground(null);
                                }
                                ((EditText)((TextRelativeLay)currentView).getChildAt(0)).setCursorVisible(false);
                                hideKeyboard();
                                // A text box with no EditText child, or one whose text has zero
                                // length, is removed from the overlay. Blank boxes therefore never
                                // stay on the image.
                                if(((EditText)((TextRelativeLay)currentView).getChildAt(0) == null || ((EditText)((TextRelativeLay)currentView).getChildAt(0)).getText() != null && ((EditText)((TextRelativeLay)currentView).getChildAt(0)).length() == 0)) {
                                    if(rel != null)
                                        rel.removeView(currentView);
                                }
                                hidePropertiesBar();
                            }
                        }
                    }
                    // Always consumes the touch, so it does not pass to views below.
                    return true;
                }
            });

            // Opens or closes the rectangle and circle popup. Any other open popup is closed
            // first, so only one is visible at a time.
            rectCircleShape.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Keeps the property bar above the annotations while the popup slides out from
                    // under it.
                    compLayoutParent.bringToFront();
                    if(isLineArrowWindowOpened) {
                        hideLinePopupWindow();
                    }
                    if(isColorWindowOpened) {
                        hideColorPopupWindow();
                    }
                    if(isSizeWindowOpened) {
                        hideSizePopupWindow();
                    }
                    // Opens only when the popup is closed and no open animation is still running.
                    // A second tap during the 200 ms slide-in goes to the hide branch instead.
                    if((isRectCircleWindowOpened == false) && !isRectAnimRunning) {
                        // Slides the popup from one full height above its place down to its layout
                        // position.
                        ObjectAnimator objAnim = ObjectAnimator.ofFloat(rectCirclePopUp, "translationY", -rectCirclePopUp.getHeight(), 0f);
                        objAnim.setDuration(200);
                        isRectAnimRunning = true;
                        objAnim.start();
                        isRectCircleWindowOpened = true;
                        // The popup is made visible right after start, and the end listener is
                        // added after start. This works because the animation finishes on a later
                        // frame.
                        rectCirclePopUp.setVisibility(View.VISIBLE);
                        objAnim.addListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Raising the popup only at the end keeps it above the property
                                // bar once the slide has finished.
                                rectCirclePopUp.bringToFront();
                                isRectAnimRunning = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }
                        });
                    }
                    else {
                        hideRectPopupWindow();
                    }
                }
            });

            // Same toggle as the rectangle popup, for the line and arrow popup. It uses its own
            // open and animation-running flags.
            lineArrowShape.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    compLayoutParent.bringToFront();
                    if(isRectCircleWindowOpened) {
                        hideRectPopupWindow();
                    }
                    if(isColorWindowOpened) {
                        hideColorPopupWindow();
                    }
                    if(isSizeWindowOpened) {
                        hideSizePopupWindow();
                    }
                    if((isLineArrowWindowOpened == false) && !islineAnimRunning) {
                        ObjectAnimator objAnim = ObjectAnimator.ofFloat(linArrowPopUp, "translationY", -linArrowPopUp.getHeight(), 0f);
                        objAnim.setDuration(200);
                        islineAnimRunning = true;
                        objAnim.start();
                        isLineArrowWindowOpened = true;
                        linArrowPopUp.setVisibility(View.VISIBLE);
                        objAnim.addListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                linArrowPopUp.bringToFront();
                                islineAnimRunning = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }
                        });
                    }
                    else {
                        hideLinePopupWindow();
                    }
                }
            });

            // Toggle for the colour popup. The open flag is set before the animation starts.
            colorInPropertiesBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    compLayoutParent.bringToFront();
                    if(isRectCircleWindowOpened) {
                        hideRectPopupWindow();
                    }
                    if(isLineArrowWindowOpened) {
                        hideLinePopupWindow();
                    }
                    if(isSizeWindowOpened) {
                        hideSizePopupWindow();
                    }
                    if((isColorWindowOpened == false) && !isColorAnimRunning) {
                        isColorWindowOpened = true;
                        ObjectAnimator objAnim = ObjectAnimator.ofFloat(colorPopup, "translationY", -colorPopup.getHeight(), 0f);
                        objAnim.setDuration(200);
                        isColorAnimRunning = true;
                        objAnim.start();
                        colorPopup.setVisibility(View.VISIBLE);
                        objAnim.addListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                colorPopup.bringToFront();
                                isColorAnimRunning = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }
                        });
                    }
                    else {
                        hideColorPopupWindow();
                    }

                }
            });

            // Before toggling the size popup, this adapts it to the selection. A drawn shape gets
            // the four stroke bars with its current width highlighted. A text box gets the four
            // number labels with its current size highlighted.
            sizeInPropertiesBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(currentView != null) {
                        if(!(Boolean)currentView.getTag()) {
                            lowsizeshape.setVisibility(View.VISIBLE);
                            mediumsizeshape.setVisibility(View.VISIBLE);
                            highsizeshape.setVisibility(View.VISIBLE);
                            veryhighsizeshape.setVisibility(View.VISIBLE);
                            lowSizeTextView.setVisibility(View.GONE);
                            mediumSizeTextView.setVisibility(View.GONE);
                            highSizeTextView.setVisibility(View.GONE);
                            veryHighSizeTextView.setVisibility(View.GONE);
                            lowsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                            mediumsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                            highsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                            veryhighsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                            // Stroke widths 2, 4 and 6 map to the first three bars. Any other
                            // value, including 8, highlights the last bar.
                            if(((DrawView)currentView).shapeSizeforEachElement == 2) {
                                lowsizeshape.setBackgroundColor(propertyBarSelectedPropertyColor);
                            }
                            else if(((DrawView)currentView).shapeSizeforEachElement == 4) {
                                mediumsizeshape.setBackgroundColor(propertyBarSelectedPropertyColor);
                            }
                            else if(((DrawView)currentView).shapeSizeforEachElement == 6) {
                                highsizeshape.setBackgroundColor(propertyBarSelectedPropertyColor);
                            }
                            else {
                                veryhighsizeshape.setBackgroundColor(propertyBarSelectedPropertyColor);
                            }
                        }
                        else {
                            lowSizeTextView.setVisibility(View.VISIBLE);
                            mediumSizeTextView.setVisibility(View.VISIBLE);
                            highSizeTextView.setVisibility(View.VISIBLE);
                            veryHighSizeTextView.setVisibility(View.VISIBLE);
                            lowsizeshape.setVisibility(View.GONE);
                            mediumsizeshape.setVisibility(View.GONE);
                            highsizeshape.setVisibility(View.GONE);
                            veryhighsizeshape.setVisibility(View.GONE);
                            lowSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                            mediumSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                            highSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                            veryHighSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                            // Text sizes 12, 14 and 16 map to the first three labels. Any other
                            // size highlights the 18 label.
                            if(((TextRelativeLay)currentView).textSize == 12) {
                                lowSizeTextView.setTextColor(propertyBarSelectedPropertyColor);
                            }
                            else if(((TextRelativeLay)currentView).textSize == 14) {
                                mediumSizeTextView.setTextColor(propertyBarSelectedPropertyColor);
                            }
                            else if(((TextRelativeLay)currentView).textSize == 16) {
                                highSizeTextView.setTextColor(propertyBarSelectedPropertyColor);
                            }
                            else {
                                veryHighSizeTextView.setTextColor(propertyBarSelectedPropertyColor);
                            }
                        }
                    }
                    // The popup is toggled even when nothing is selected. In that case the bars
                    // and labels keep whatever visibility the last selection set.
                    compLayoutParent.bringToFront();
                    if(isRectCircleWindowOpened) {
                        hideRectPopupWindow();
                    }
                    if(isColorWindowOpened) {
                        hideColorPopupWindow();
                    }
                    if(isLineArrowWindowOpened) {
                        hideLinePopupWindow();
                    }
                    if((isSizeWindowOpened == false) && !isSizeAnimRunning) {
                        isSizeWindowOpened = true;
                        ObjectAnimator objAnim = ObjectAnimator.ofFloat(sizePopup, "translationY", -sizePopup.getHeight(), 0f);
                        objAnim.setDuration(200);
                        isSizeAnimRunning = true;
                        objAnim.start();
                        sizePopup.setVisibility(View.VISIBLE);
                        objAnim.addListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                sizePopup.bringToFront();
                                isSizeAnimRunning = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }
                        });
                    }
                    else {
                        hideSizePopupWindow();
                    }
                }
            });

            // Deletes the selected annotation. It lowers the count for its kind so another can be
            // added, and hides the keyboard for text boxes.
            deleteInPropertiesBar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    hidePropertiesBar();
                    hidePropertyBarPopups();
                    if(currentView != null) {
                        if(!(Boolean)currentView.getTag()) {
                            // viewType 1 is a rectangle, 2 a circle, 3 a line and 4 an arrow, the
                            // same values the add handlers pass to the DrawView constructor.
                            if(((DrawView)currentView).viewType == 1) {
                                rectCount--;
                                // The rectangle offset starts at 50 and grows by 20 per add, so it
                                // reaches 210 after eight adds. The next delete then sends new
                                // rectangles back to 50 dp. Circles, lines, arrows and text use
                                // the same scheme with their own start and limit.
                                if(rectXSize>=210)
                                    rectXSize=50;
                            }
                            else if(((DrawView)currentView).viewType == 2){
                                circleCount--;
                                if(circleRectSize>=215)
                                    circleRectSize=55;
                            }
                            else if(((DrawView)currentView).viewType == 3){
                                lineCount--;
                                if(lineXSize>=225)
                                    lineXSize=65;
                            }
                            else if(((DrawView)currentView).viewType == 4){
                                arrowCount--;
                                if(arrowXSize>=230)
                                    arrowXSize=70;
                            }
                        }
                        else {
                            textCount--;
                            if(textXPosition>=200)
                                textXPosition=40;
                            hideKeyboard();
                        }
                        // currentView still refers to the removed view after this line.
                        rel.removeView(currentView);
                    }

                }
            });

            // Each colour button passes its fixed index to setSelectedColor: red 1, green 2, blue
            // 3, yellow 4 and black 5.
            redLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    setSelectedColor(1);
                }
            });

            greenLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    setSelectedColor(2);
                }
            });

            blueLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    setSelectedColor(3);
                }
            });

            yellowLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    setSelectedColor(4);
                }
            });

            blackLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    setSelectedColor(5);
                }
            });

            // Which size mode is active is read from the bar's visibility, which the size button
            // handler sets. A visible bar means a shape stroke is being chosen; otherwise a text
            // size is.
            lowSizeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(lowsizeshape.getVisibility() == View.VISIBLE) {
                        // Stroke level 2 is stored as the default, highlighted in the popup, and
                        // copied onto the selected shape.
                        shapeSize = 2;
                        lowsizeshape.setBackgroundColor(propertyBarSelectedPropertyColor);
                        mediumsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        highsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        veryhighsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        if(currentView != null) {
                            // Only a drawn shape receives the stroke width. The invalidate below
                            // runs for any selection.
                            if(!(Boolean)currentView.getTag()) {
                                ((DrawView)currentView).shapeSizeforEachElement = shapeSize;
                            }
                            currentView.invalidate();
                        }
                    }else {
                        // The shown number in the property bar always changes. The EditText and
                        // label highlight change only when a text box is selected.
                        textSize = 12;
                        textinprop.setText(textSize+"");
                        if(currentView != null) {
                            if((Boolean)currentView.getTag()) {
                                ((EditText)((TextRelativeLay)currentView).getChildAt(0)).setTextSize(textSize);
                                ((TextRelativeLay)currentView).textSize = textSize;
                                lowSizeTextView.setTextColor(propertyBarSelectedPropertyColor);
                                mediumSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                                highSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                                veryHighSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                            }
                        }
                    }
                }
            });

            // Medium option: stroke 4 for shapes or text size 14, with the same split as the low
            // option.
            mediumSizeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(mediumsizeshape.getVisibility() == View.VISIBLE) {
                        shapeSize = 4;
                        lowsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        mediumsizeshape.setBackgroundColor(propertyBarSelectedPropertyColor);
                        highsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        veryhighsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        if(currentView != null) {
                            if(!(Boolean)currentView.getTag()) {
                                ((DrawView)currentView).shapeSizeforEachElement = shapeSize;
                            }
                            currentView.invalidate();
                        }
                    }else {
                        textSize = 14;
                        textinprop.setText(textSize+"");
                        if(currentView != null) {
                            if((Boolean)currentView.getTag()) {
                                ((EditText)((TextRelativeLay)currentView).getChildAt(0)).setTextSize(textSize);
                                ((TextRelativeLay)currentView).textSize = textSize;
                                lowSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                                mediumSizeTextView.setTextColor(propertyBarSelectedPropertyColor);
                                highSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                                veryHighSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                            }
                        }
                    }
                }
            });

            // High option: stroke 6 for shapes or text size 16.
            highSizeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(highsizeshape.getVisibility() == View.VISIBLE) {
                        shapeSize = 6;
                        lowsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        mediumsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        highsizeshape.setBackgroundColor(propertyBarSelectedPropertyColor);
                        veryhighsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        if(currentView != null) {
                            if(!(Boolean)currentView.getTag()) {
                                ((DrawView)currentView).shapeSizeforEachElement = shapeSize;
                            }
                            currentView.invalidate();
                        }
                    }else {
                        textSize = 16;
                        textinprop.setText(textSize+"");
                        if(currentView != null) {
                            if((Boolean)currentView.getTag()) {
                                ((EditText)((TextRelativeLay)currentView).getChildAt(0)).setTextSize(textSize);
                                ((TextRelativeLay)currentView).textSize = textSize;
                                lowSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                                mediumSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                                highSizeTextView.setTextColor(propertyBarSelectedPropertyColor);
                                veryHighSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                            }
                        }
                    }
                }
            });

            // Highest option: stroke 8 for shapes or text size 18.
            veryHighSizeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if(veryhighsizeshape.getVisibility() == View.VISIBLE) {
                        shapeSize = 8;
                        lowsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        mediumsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        highsizeshape.setBackgroundColor(propertyBarDefaultPropertyColor);
                        veryhighsizeshape.setBackgroundColor(propertyBarSelectedPropertyColor);
                        if(currentView != null) {
                            if(!(Boolean)currentView.getTag()) {
                                ((DrawView)currentView).shapeSizeforEachElement = shapeSize;
                            }
                            currentView.invalidate();
                        }
                    }
                    else {
                        textSize = 18;
                        textinprop.setText(textSize+"");
                        if(currentView != null) {
                            if((Boolean)currentView.getTag()) {
                                ((EditText)((TextRelativeLay)currentView).getChildAt(0)).setTextSize(textSize);
                                ((TextRelativeLay)currentView).textSize = textSize;
                                lowSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                                mediumSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                                highSizeTextView.setTextColor(propertyBarDefaultPropertyColor);
                                veryHighSizeTextView.setTextColor(propertyBarSelectedPropertyColor);
                            }
                        }
                    }
                }
            });
            // Adds a rectangle whose corners sit at the offset and at the offset plus 100 dp. For
            // example, at scale 2 with rectXSize 50 the corners are (100,100), (100,300),
            // (300,300) and (300,100).
            findViewById(R.id.rectshape).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    hideRectPopupWindow();
                    // At most five rectangles at once. A sixth tap does nothing beyond closing the
                    // popup.
                    if(rectCount+1 <= 5)	{
                        rectCount++;
                        isModified = true;
                        // Called before currentView is replaced, while it still refers to the
                        // previous selection.
                        setpreviousViewToNormalState();
                        ArrayList<ColorBall> colorballs;
                        // Corner order is top-left, bottom-left, bottom-right, top-right. The
                        // touch handler relies on it: handles 0 and 2 set the bounds, and 1 and 3
                        // are rebuilt from them.
                        Point[] points = new Point[4];	
                        colorballs = new ArrayList<ColorBall>();
                        points[0] = new Point();
                        points[0].x = (int)(rectXSize*scale);
                        points[0].y = (int)(rectXSize*scale);
                        points[1] = new Point();
                        points[1].x = (int)(rectXSize*scale);
                        points[1].y = (int)((rectXSize+100)*scale);
                        points[2] = new Point();
                        points[2].x = (int)((rectXSize+100)*scale);
                        points[2].y = (int)((rectXSize+100)*scale);
                        points[3] = new Point();
                        points[3].x = (int)((rectXSize+100)*scale);
                        points[3].y = (int)(rectXSize*scale);
                        int index = 0;
                        for(Point pt: points) {
                            // Each handle's id is its index in the list, which the touch handler
                            // stores as balID when the handle is grabbed.
                            colorballs.add(new ColorBall(ImageAnnotateActivity.this, R.drawable.cornerball,pt, index++));
                        }
                        DrawView view = new DrawView(ImageAnnotateActivity.this, 1);
                        // The bounds repeat the corner points. Hit testing and moving read these
                        // fields, not the handles.
                        view.viewleft = (int)(rectXSize*scale);
                        view.viewtop = (int)(rectXSize*scale);
                        view.viewright =(int)((rectXSize+100)*scale);
                        view.viewbottom = (int)((rectXSize+100)*scale);
                        view.setColorCode(currentlySelectedColor);                    
                        view.setColorBalls(colorballs);
                        view.setPoints(points);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rel.addView(view, layoutParams);
                        currentView = view;
                        view.bringToFront();
                        // The offset grows only after the points and bounds have used the old
                        // value, so the next rectangle appears 20 dp lower and to the right.
                        rectXSize = rectXSize+20;						
                        // The Boolean tag must be set before the next touch, because every loop
                        // over the overlay casts children by it.
                        currentView.setTag(false);
                        showPropertiesBar();
                    }
                }
            });

            // Adds a circle exactly as the rectangle handler does, drawn by a type 2 DrawView
            // inside the same four-corner box.
            findViewById(R.id.circleshape).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    hideRectPopupWindow();
                    if(circleCount+1 <= 5)	{
                        circleCount++;
                        isModified = true;
                        setpreviousViewToNormalState();
                        ArrayList<ColorBall> colorballs;
                        Point[] points = new Point[4];						
                        colorballs = new ArrayList<ColorBall>();
                        points[0] = new Point();
                        points[0].x = (int)(circleRectSize*scale);
                        points[0].y = (int)(circleRectSize*scale);
                        points[1] = new Point();
                        points[1].x = (int)(circleRectSize*scale);
                        points[1].y = (int)((circleRectSize+100)*scale);
                        points[2] = new Point();
                        points[2].x = (int)((circleRectSize+100)*scale);
                        points[2].y = (int)((circleRectSize+100)*scale);
                        points[3] = new Point();
                        points[3].x = (int)((circleRectSize+100)*scale);
                        points[3].y = (int)(circleRectSize*scale);
                        int index = 0;
                        for(Point pt: points) {
                            colorballs.add(new ColorBall(ImageAnnotateActivity.this, R.drawable.cornerball,pt, index++));
                        }

                        DrawView view = new DrawView(ImageAnnotateActivity.this, 2);
                        view.viewleft = (int)(circleRectSize*scale);
                        view.viewtop = (int)(circleRectSize*scale);
                        view.viewright =(int)((circleRectSize+100)*scale);
                        view.viewbottom = (int)((circleRectSize+100)*scale);
                        // This advances only after the bounds are set, so they match the handles.
                        circleRectSize = circleRectSize+20;
                        view.setColorBalls(colorballs);
                        view.setPoints(points);
                        view.setColorCode(currentlySelectedColor);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rel.addView(view, layoutParams);
                        view.bringToFront();
                        currentView = view;					
                        currentView.setTag(false);
                        showPropertiesBar();
                    }
                }
            });

            findViewById(R.id.lineshape).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    hideLinePopupWindow();
                    if(lineCount+1 <= 5)	{
                        lineCount++;
                        isModified = true;
                        setpreviousViewToNormalState();
                        DrawView view = new DrawView(ImageAnnotateActivity.this, 3);
                        ArrayList<ColorBall> colorballs;
                        // Only two handles: index 0 for the start point and index 1 for the end
                        // point.
                        Point[] points = new Point[2];						
                        colorballs = new ArrayList<ColorBall>();
                        points[0] = new Point();
                        points[0].x = (int)(lineXSize*scale);
                        points[0].y = (int)(lineXSize*scale);
                        points[1] = new Point();
                        points[1].x = (int)((lineXSize+100)*scale);
                        points[1].y = (int)(lineXSize*scale);
                        int index = 0;
                        for(Point pt: points) {
                            colorballs.add(new ColorBall(ImageAnnotateActivity.this, R.drawable.cornerball,pt, index++));
                        }
                        view.startPointX = (int)(lineXSize*scale);
                        view.startPointY = (int)(lineXSize*scale);
                        view.endPointX = (int)((lineXSize+100)*scale);
                        view.endPointY = (int)(lineXSize*scale);
                        view.setColorBalls(colorballs);                    
                        view.setPoints(points);
                        lineXSize = lineXSize+20;						
                        view.setColorCode(currentlySelectedColor);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rel.addView(view, layoutParams);
                        view.bringToFront();
                        // Stores the line's number among the current lines.
                        view.position = lineCount;
                        currentView = view;
                        currentView.setTag(false);
                        showPropertiesBar();
                    }

                }
            });

            // Adds an arrow just like a line, with viewType 4 and its own offset and count.
            findViewById(R.id.arrowshape).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    hideLinePopupWindow();
                    if(arrowCount+1 <= 5)	{
                        arrowCount++;
                        isModified = true;
                        setpreviousViewToNormalState();
                        DrawView view = new DrawView(ImageAnnotateActivity.this, 4);
                        ArrayList<ColorBall> colorballs;
                        Point[] points = new Point[2];						
                        colorballs = new ArrayList<ColorBall>();
                        points[0] = new Point();
                        points[0].x = (int)(arrowXSize*scale);
                        points[0].y = (int)(arrowXSize*scale);
                        points[1] = new Point();
                        points[1].x = (int)((arrowXSize+100)*scale);
                        points[1].y = (int)(arrowXSize*scale);
                        int index = 0;
                        for(Point pt: points) {
                            colorballs.add(new ColorBall(ImageAnnotateActivity.this, R.drawable.cornerball,pt, index++));
                        }
                        view.startPointX = (int)(arrowXSize*scale);
                        view.startPointY = (int)(arrowXSize*scale);
                        view.endPointX = (int)((arrowXSize+100)*scale);
                        view.endPointY = (int)(arrowXSize*scale);
                        view.setColorBalls(colorballs);                   
                        view.setPoints(points);
                        arrowXSize = arrowXSize+20;						
                        view.setColorCode(currentlySelectedColor);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rel.addView(view, layoutParams);
                        view.bringToFront();
                        currentView = view;
                        currentView.setTag(false);
                        showPropertiesBar();
                    }

                }
            });

            // Display size in pixels, used both for the popup layout and for deviceWidthSmall.
            Display display = getWindowManager().getDefaultDisplay();        
            Point size = new Point();        
            display.getSize(size);       
            devicewidth = size.x;
            deviceheight = size.y;
            imagewidth = devicewidth;
            imageHeight = deviceheight- (heightReducedFromDeviceHeight*scale + 75.0f);  
            deviceWidthSmall = devicewidth;
            // The shorter side is used so popup cells keep the same height in landscape.
            if(deviceheight < devicewidth) {
                deviceWidthSmall = deviceheight;
            }
            // Annotation type 2 marks the image as not editable.
            recValue = (ZCRecordValue)MobileUtil.getUserObject("CAMERA_FIELD");
            if(recValue.getField().getAnnotationType() == 2) {
                isNonEditableImageAnnotation = true;
            }
            // A bitmap passed in memory comes first. The file path is used only when no bitmap was
            // passed.
            if(MobileUtil.getUserObject("BITMAPIMAGE") != null) {
                // The bitmap's size is read here and read again after rotation, so the later value
                // wins.
                bitmap  = (Bitmap)MobileUtil.getUserObject("BITMAPIMAGE");
                bmpHeight = bitmap.getHeight();
                bmpWidth = bitmap.getWidth();
            }else
                bitmap = MobileUtil.getFinalImageFromPath(filePath);

            // EXIF orientation 3 is turned 180 degrees, 6 by 90 and 8 by 270. Any other value,
            // including the default 1, leaves the bitmap unchanged. The orientation is always read
            // from filePath, even when the bitmap came from memory.
            try {
                ExifInterface exif = new ExifInterface(filePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,1);
                Matrix matrix = new Matrix();
                switch (orientation) {
                case 3:
                    matrix.postRotate(180);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true);

                    break;
                case 6:
                    matrix.postRotate(90);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true);

                    break;
                case 8:
                    matrix.postRotate(270);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),matrix, true);

                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Read after rotation, so a 90 or 270 degree turn swaps the sizes. For example,
            // 4000x3000 becomes 3000x4000.
            if(bitmap != null) {
                bmpHeight = bitmap.getHeight();
                bmpWidth = bitmap.getWidth();
            }
            setBitmap(bitmap);

            // Adds a text box: a TextRelativeLay holding a single EditText at child index 0. Every
            // other handler reaches the text through getChildAt(0).
            text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // At most five text boxes at once.
                    if(textCount+1 <= 5) {
                        textCount++;
                        isModified = true;
                        hidePropertyBarPopups();
                        setpreviousViewToNormalState();
                        TextRelativeLay textParentLay = new TextRelativeLay(ImageAnnotateActivity.this,5);
                        textParentLay.setBackgroundResource(R.drawable.textborder);
                        textParentLay.setColorCode(currentlySelectedColor);
                        final EditText view=new EditText(ImageAnnotateActivity.this);
                        // Minimum size keeps an empty box large enough to see and tap, 40 by 25
                        // dp.
                        view.setMinWidth((int)(40*scale));
                        view.setMinHeight((int)(25*scale));
                        // Clears the EditText's own underline so only the parent's border shows.
                        if(Build.VERSION.SDK_INT < 16) {
                            view.setBackgroundDrawable(null);
                        }
                        else {
                            view.setBackground(null);
                        }
                        view.setGravity(Gravity.TOP);
                        view.setTextColor(Color.parseColor(textParentLay.colorCode));
                        // Keeps the box's size in step with editing, working on currentView rather
                        // than this particular box.
                        view.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void onTextChanged(CharSequence s, int start,
                                    int before, int count) {
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start,
                                    int count, int after) {
                                if((Boolean)currentView.getTag()) {

                                    // A drag pins the box to a fixed width and height. Before the
                                    // next edit, the box is returned to wrap_content with its
                                    // margins kept, so it can grow with the text again.
                                    if(((TextRelativeLay)currentView).revertWidthHeight) {
                                        RelativeLayout.LayoutParams revertParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        revertParams.setMargins(((RelativeLayout.LayoutParams)currentView.getLayoutParams()).leftMargin, ((RelativeLayout.LayoutParams)currentView.getLayoutParams()).topMargin, 0, 0);
                                        currentView.setLayoutParams(revertParams);
                                        currentView.requestLayout();
                                        ((TextRelativeLay)currentView).revertWidthHeight = false;
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if((Boolean)currentView.getTag()) {
                                    Paint textPaint= view.getPaint();
                                    // Measures the current text in pixels with the EditText's own
                                    // paint into editbounds.
                                    textPaint.getTextBounds(s.toString(), 0, s.toString().length(),  editbounds);
                                    moreWidth = editbounds.width();

                                }
                            }
                        });
                        textParentLay.setHasGainedFocus(true);
                        ArrayList<ColorBall> colorballs;
                        Point[] points = new Point[4];						
                        colorballs = new ArrayList<ColorBall>();
                        points[0] = new Point();
                        points[0].x = (int)(textXSize*scale);
                        points[0].y = (int)(textXSize*scale);
                        points[1] = new Point();
                        points[1].x = (int)(textXSize*scale);
                        points[1].y = (int)((textXSize+100)*scale);
                        points[2] = new Point();
                        points[2].x = (int)((textXSize+100)*scale);
                        points[2].y = (int)((textXSize+100)*scale);
                        points[3] = new Point();
                        points[3].x = (int)((textXSize+100)*scale);
                        points[3].y = (int)(textXSize*scale);
                        int index = 0;
                        for(Point pt: points) {
                            colorballs.add(new ColorBall(ImageAnnotateActivity.this, R.drawable.cornerball,pt, index++));
                        }
                        textParentLay.setColorBalls(colorballs);                    
                        textParentLay.setPoints(points);
                        // The box starts with the last chosen text size, and the size popup later
                        // highlights that size.
                        textParentLay.textSize = textSize;
                        view.setPadding((int)(6.0f*scale), (int)(3.0f*scale), (int)(6.0f*scale), (int)(3.0f*scale));
                        view.setTextSize(textSize);
                        textParentLay.setPadding((int)(2.0f*scale), (int)(2.0f*scale), (int)(2.0f*scale), (int)(2.0f*scale));
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        textParentLay.addView(view, layoutParams1);      
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The box is placed by margins at textXPosition, starting 40 dp in and
                        // moving 20 dp per added box.
                        layoutParams.setMargins((int)(textXPosition*scale), (int)(textXPosition*scale), 0, 0);
                        // These bounds are built from rectXSize, not from textXSize or
                        // textXPosition.
                        textParentLay.viewleft = (int)(rectXSize*scale);
                        textParentLay.viewtop = (int)(rectXSize*scale);
                        textParentLay.viewright =(int)((rectXSize+100)*scale);
                        textParentLay.viewbottom = (int)((rectXSize+100)*scale);
                        textParentLay.setColorBalls(colorballs);                    
                        textParentLay.setPoints(points);
                        rel.addView(textParentLay, layoutParams);
                        currentView = textParentLay;
                        currentView.bringToFront();
                        textXSize = textXSize+20;						
                        textXPosition = textXPosition+20;
                        // Tag true marks the box as text for every cast in the touch handlers.
                        currentView.setTag(true);
                        showPropertiesBar();
                        // Tints the border drawable with the selected colour. A ShapeDrawable gets
                        // its paint colour. A GradientDrawable gets the transparent fill and a 1
                        // dp stroke in the annotation colour.
                        if (textParentLay.getBackground() instanceof ShapeDrawable) {
                            ShapeDrawable shapeDrawable = (ShapeDrawable)textParentLay.getBackground();
                            shapeDrawable.getPaint().setColor(Color.parseColor(textParentLay.colorCode));
                        } 
                        if (textParentLay.getBackground() instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable)textParentLay.getBackground();
                            gradientDrawable.setColor(Color.parseColor(textParentLay.transparentCode));
                            gradientDrawable.setStroke((int)(1*scale), Color.parseColor(textParentLay.colorCode));
                        } 
                        ((EditText)((TextRelativeLay)currentView).getChildAt(0)).setCursorVisible(true);
                        ((EditText)((TextRelativeLay)currentView).getChildAt(0)).requestFocus();	  					                       
                        InputMethodManager keyboard = (InputMethodManager) ImageAnnotateActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);		  			
                        keyboard.showSoftInput(((TextRelativeLay)currentView).getChildAt(0), 0);
                        ((TextRelativeLay)currentView).isKeyBoardShown = true;
                    }
                }
            });


            // Returning false from the long-click listener leaves long presses unhandled.
            rel.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View arg0) {
                    return false;
                }
            });

            // Main gesture handler for the overlay. ACTION_DOWN picks the annotation and any
            // handle under the finger. ACTION_MOVE resizes through a handle or marks a drag.
            // ACTION_UP passes the selection on still taps. The code after the switch moves the
            // whole annotation.
            rel.setOnTouchListener(new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    eventaction = event.getAction();
                    int X = (int)event.getX();
                    int Y = (int)event.getY();
                    float distance = 0.0f;
                    // Masking drops the pointer index bits, so secondary pointers are matched by
                    // their base action.
                    switch (eventaction & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: 
                        if(isLineArrowWindowOpened) {
                            hideLinePopupWindow();
                        }
                        if(isRectCircleWindowOpened) {
                            hideRectPopupWindow();
                        }
                        if(isColorWindowOpened) {
                            hideColorPopupWindow();
                        }
                        if(isSizeWindowOpened) {
                            hideSizePopupWindow();
                        }
                        // Resets every flag for a new gesture, so nothing from the previous one
                        // affects it.
                        doChanges = false;
                        move = false;
                        isSameView = false;//find if tapped on same shape
                        isCrossedBalls = false;
                        actionDownNormalX = event.getX();
                        actionDownNormalY = event.getY();
                        long downTouchedTime = System.currentTimeMillis();

                        // First pass: every child gets a hit area (0 when missed) and a border
                        // distance (-1 when not near the border). The second pass chooses among
                        // them.
                        int index = 0;
                        for(index = 0; index < rel.getChildCount();index++) {
                            if(!(Boolean)rel.getChildAt(index).getTag()) {
                                ((DrawView)(rel.getChildAt(index))).setArea(0.0f);
                                ((DrawView)(rel.getChildAt(index))).setLength(-1.0f);
                                // A rectangle or circle counts as hit anywhere inside its bounds
                                // widened by 10 dp on each side. Its area is width times height.
                                // For example, bounds 100 to 300 on both axes at scale 2 are hit
                                // for x between 80 and 320 and give area 40000.
                                if((((DrawView)(rel.getChildAt(index))).viewType) == 1 || (((DrawView)(rel.getChildAt(index))).viewType) == 2) {
                                    if(((((DrawView)(rel.getChildAt(index))).viewleft-(10.0f*scale)) < actionDownNormalX && (((DrawView)(rel.getChildAt(index))).viewtop-(10.0f*scale)) < actionDownNormalY && (((DrawView)(rel.getChildAt(index))).viewright+(10.0f*scale)) > actionDownNormalX)
                                            && (((DrawView)(rel.getChildAt(index))).viewbottom+(10.0f*scale) > actionDownNormalY) ) {

                                        ((DrawView)(rel.getChildAt(index))).setArea((Math.abs((((DrawView)(rel.getChildAt(index))).viewleft - (((DrawView)(rel.getChildAt(index))).viewright))) * (Math.abs((((DrawView)(rel.getChildAt(index))).viewtop - (((DrawView)(rel.getChildAt(index))).viewbottom))))));

                                        // Distance from the touch to the shape's outline, using
                                        // findDistanceFromBorder.
                                        distance = findDistanceFromBorder(((DrawView)(rel.getChildAt(index))).viewleft, ((DrawView)(rel.getChildAt(index))).viewright, ((DrawView)(rel.getChildAt(index))).viewtop, ((DrawView)(rel.getChildAt(index))).viewbottom, X, Y, ((DrawView)(rel.getChildAt(index))).viewType);
                                        // This local hides the field of the same name and holds
                                        // the hit shape's own stroke level.
                                        int shapeSize = ((DrawView)(rel.getChildAt(index))).shapeSizeforEachElement;
                                        // Length 0 means the touch is on the stroke, and a small
                                        // positive length means just outside it. For example, with
                                        // stroke 2 at scale 2 (4 px), a distance of 9 gives length
                                        // 5 because 5 < 20, while 30 gives 26, too far, so -1.
                                        if((distance <= shapeSize*scale)) {
                                            ((DrawView)(rel.getChildAt(index))).setLength(0.0f);
                                        }
                                        else if((distance - (shapeSize*scale)) < 10*scale)
                                            ((DrawView)(rel.getChildAt(index))).setLength((distance - (shapeSize*scale)));
                                        else {
                                            ((DrawView)(rel.getChildAt(index))).setLength(-1.0f);
                                        }

                                    }
                                }
                                else if(((((DrawView)(rel.getChildAt(index))).viewType) == 3 || (((DrawView)(rel.getChildAt(index))).viewType) == 4)) {
                                    float temp = 0;
                                    float temp1 = 0;
                                    boolean findLength = false;
                                    findLength = isPointLieOnLineArrow(((DrawView)(rel.getChildAt(index))).startPointX,((DrawView)(rel.getChildAt(index))).startPointY , ((DrawView)(rel.getChildAt(index))).endPointX, ((DrawView)(rel.getChildAt(index))).endPointY, X, Y, ((DrawView)(rel.getChildAt(index))).viewType, index);
                                    if(findLength) {
                                        temp = Math.abs((((DrawView)(rel.getChildAt(index))).endPointX) - ((DrawView)(rel.getChildAt(index))).startPointX);
                                        temp1 = Math.abs((((DrawView)(rel.getChildAt(index))).endPointY) - ((DrawView)(rel.getChildAt(index))).startPointY);
                                    } 
                                    if(temp1>temp) {
                                        ((DrawView)(rel.getChildAt(index))).setArea(temp1);
                                    }
                                    else
                                        ((DrawView)(rel.getChildAt(index))).setArea(temp);
                                }
                            }
                            else {
                                ((TextRelativeLay)(rel.getChildAt(index))).setArea(0.0f);
                                ((TextRelativeLay)(rel.getChildAt(index))).setLength(-1.0f);
                                // A text box is hit only inside its laid-out bounds, with no extra
                                // margin. Its area is width times height, and its length is the
                                // distance to its edge.
                                if(((actionDownNormalX >= ((TextRelativeLay)rel.getChildAt(index)).getLeft())) &&
                                        (actionDownNormalX <= (((TextRelativeLay)rel.getChildAt(index)).getLeft()+((TextRelativeLay)rel.getChildAt(index)).getWidth())) &&
                                        ((actionDownNormalY >= ((TextRelativeLay)rel.getChildAt(index)).getTop())) &&
                                        (actionDownNormalY <= (((TextRelativeLay)rel.getChildAt(index)).getTop()+((TextRelativeLay)rel.getChildAt(index)).getHeight()))) {
                                    ((TextRelativeLay)(rel.getChildAt(index))).setArea(((TextRelativeLay)rel.getChildAt(index)).getWidth()*((TextRelativeLay)rel.getChildAt(index)).getHeight());
                                    distance = findDistanceFromBorder(((TextRelativeLay)rel.getChildAt(index)).getLeft(), ((TextRelativeLay)rel.getChildAt(index)).getLeft()+((TextRelativeLay)rel.getChildAt(index)).getWidth(), ((TextRelativeLay)rel.getChildAt(index)).getTop(), ((TextRelativeLay)rel.getChildAt(index)).getTop()+((TextRelativeLay)rel.getChildAt(index)).getHeight(), X, Y, ((TextRelativeLay)rel.getChildAt(index)).viewType);	
                                    ((TextRelativeLay)(rel.getChildAt(index))).setLength(distance);
                                }
                            }

                        }

                        // the touched shape with the smallest area is picked
                        View temp = null;
                        // Strict comparison means that on equal areas the child found earlier
                        // keeps the selection. A line scoring 200 inside a rectangle scoring 40000
                        // is therefore the one picked.
                        for(index = 0; index < rel.getChildCount();index++) {
                            if(!(Boolean)rel.getChildAt(index).getTag()) {
                                if(((DrawView)(rel.getChildAt(index))).getArea()!=0.0f) {
                                    if(temp == null) {
                                        temp = ((DrawView)(rel.getChildAt(index)));
                                    }
                                    else if(temp != ((DrawView)(rel.getChildAt(index)))) {
                                        if(!(Boolean)temp.getTag()) {
                                            if(((DrawView)(temp)).getArea() > ((DrawView)(rel.getChildAt(index))).getArea()) {
                                                temp = ((DrawView)(rel.getChildAt(index)));
                                            }
                                        }
                                        else {
                                            if(((TextRelativeLay)(temp)).getArea() > ((DrawView)(rel.getChildAt(index))).getArea()) {
                                                temp = ((DrawView)(rel.getChildAt(index)));
                                            }
                                        }

                                    }

                                }
                            }
                            else {
                                if(((TextRelativeLay)(rel.getChildAt(index))).getArea()!=0.0f) {
                                    if(temp == null) {
                                        temp = ((TextRelativeLay)(rel.getChildAt(index)));
                                    }
                                    else if(temp != ((TextRelativeLay)(rel.getChildAt(index)))) {
                                        if(!(Boolean)temp.getTag()) {
                                            if(((DrawView)(temp)).getArea() > ((TextRelativeLay)(rel.getChildAt(index))).getArea()) {
                                                temp = ((TextRelativeLay)(rel.getChildAt(index)));
                                            }
                                        }
                                        else {
                                            if(((TextRelativeLay)(temp)).getArea() > ((TextRelativeLay)(rel.getChildAt(index))).getArea()) {
                                                temp = ((TextRelativeLay)(rel.getChildAt(index)));
                                            }
                                        }

                                    }
                                }
                            }

                        }


                        // Any hit counts as a change to the annotations.
                        if(temp != null) {
                            isModified = true;
                            // A hit on the annotation that already has focus is treated as a
                            // repeat tap. ACTION_UP may then cycle to another overlapping
                            // annotation.
                            if(temp == currentView) {
                                if(!(Boolean)currentView.getTag()) {
                                    if((((DrawView)currentView).hasGainedFocus))	
                                        isSameView = true;
                                }
                                else if((((TextRelativeLay)currentView).hasGainedFocus))
                                    isSameView = true;
                            }
                            // When the hit moves to another annotation, the old one is unfocused.
                            // A text box also loses its border, cursor and keyboard, and is
                            // removed if empty.
                            if(temp != currentView) {


                                if(!(Boolean)currentView.getTag()) {
                                    ((DrawView)currentView).setHasGainedFocus(false);
                                }
                                else {
                                    ((TextRelativeLay)currentView).setHasGainedFocus(false);
                                    if(Build.VERSION.SDK_INT < 16) {
                                        ((TextRelativeLay)currentView).setBackgroundDrawable(null);
                                    }
                                    else {
                                        ((TextRelativeLay)currentView).setBackground(null);
                                    }
                                    ((TextRelativeLay)currentView).getChildAt(0).clearFocus();
                                    ((EditText)((TextRelativeLay)currentView).getChildAt(0)).setCursorVisible(false);
                                    hideKeyboard();
                                    if(((EditText)((TextRelativeLay)currentView).getChildAt(0) == null || ((EditText)((TextRelativeLay)currentView).getChildAt(0)).getText() != null && ((EditText)((TextRelativeLay)currentView).getChildAt(0)).length() == 0)) 
                                        rel.removeView(currentView);
                                }
                                currentView.invalidate();

                            }
                            // The new selection gets focus. A text box gets its border drawable
                            // back, tinted as when it was created.
                            currentView = temp;

                            if(!(Boolean)currentView.getTag()) {
                                ((DrawView)currentView).setHasGainedFocus(true);
                                currentView.invalidate();
                            }
                            else {                
                                ((TextRelativeLay)currentView).setHasGainedFocus(true);
                                ((TextRelativeLay)currentView).setBackgroundResource(R.drawable.textborder);
                                if(((TextRelativeLay)currentView).getBackground() instanceof GradientDrawable) {
                                    GradientDrawable gradientDrawable = (GradientDrawable)((TextRelativeLay)currentView).getBackground();
                                    gradientDrawable.setColor(Color.parseColor(((TextRelativeLay)currentView).transparentCode));
                                    gradientDrawable.setStroke((int)(1*scale), Color.parseColor(((TextRelativeLay)currentView).colorCode));
                                }
                                ((TextRelativeLay)currentView).tempHeight = currentView.getHeight();
                            }
                            // Moves the selection to the top of the drawing order, which also puts
                            // it last among the overlay's children.
                            currentView.bringToFront();
                            showPropertiesBar();
                        }
                        else if(currentView != null) {
                            if(!(Boolean)currentView.getTag()) {
                                if(((DrawView)currentView).getArea() == 0.0f) {
                                    ((DrawView)currentView).setHasGainedFocus(false);
                                    currentView.invalidate();
                                }
                                hidePropertiesBar();
                            }
                            else {
                                if(((TextRelativeLay)currentView).getArea() == 0.0f) {
                                    ((TextRelativeLay)currentView).setHasGainedFocus(false);
                                    ((TextRelativeLay)currentView).getChildAt(0).clearFocus();
                                    if(Build.VERSION.SDK_INT < 16) {
                                        ((TextRelativeLay)currentView).setBackgroundDrawable(null);
                                    }
                                    else {
                                        ((TextRelativeLay)currentView).setBackground(null);
                                    }
                                    ((EditText)((TextRelativeLay)currentView).getChildAt(0)).setCursorVisible(false);
                                    hideKeyboard();
                                    if(((EditText)((TextRelativeLay)currentView).getChildAt(0) == null || ((EditText)((TextRelativeLay)currentView).getChildAt(0)).getText() != null && ((EditText)((TextRelativeLay)currentView).getChildAt(0)).length() == 0)) 
                                        rel.removeView(currentView);
                                    hidePropertiesBar();
                                }
                            }
                        }
                        // With a hit shape selected, records each handle's position as the drag
                        // origin and clears the grabbed handle. It then looks for a handle under
                        // the finger.
                        if(currentView != null) {
                            if(!(Boolean)currentView.getTag()) {
                                if(((DrawView)currentView).getArea() > 0.0f) {
                                    if(((DrawView)currentView).viewType == 1 || ((DrawView)currentView).viewType == 2) {

                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).setTempX(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getX());
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).setTempY(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getY());
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).setTempX(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getX());
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).setTempY(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getY());
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(2)).setTempX(((ColorBall)((DrawView)currentView).getColorBalls().get(2)).getX());
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(2)).setTempY(((ColorBall)((DrawView)currentView).getColorBalls().get(2)).getY());
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(3)).setTempX(((ColorBall)((DrawView)currentView).getColorBalls().get(3)).getX());
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(3)).setTempY(((ColorBall)((DrawView)currentView).getColorBalls().get(3)).getY());
                                        ((DrawView)currentView).balID = -1;
                                        ((DrawView)currentView).groupId  = -1;
                                        // Handle centres are taken from the current bounds by
                                        // index: 3 top-right, 2 bottom-right, 1 bottom-left, 0
                                        // top-left. The search runs from the last index down and
                                        // stops at the first match.
                                        for(index = ((DrawView)currentView).colorballs.size()-1; index>=0; index--) {
                                            ColorBall currentColorBall = (ColorBall)((DrawView)currentView).colorballs.get(index);
                                            int ballX = 0;
                                            int ballY = 0;
                                            if(index == 3) {
                                                ballX = ((DrawView)currentView).viewright;
                                                ballY = ((DrawView)currentView).viewtop;
                                            }
                                            else if(index == 2) {
                                                ballX = ((DrawView)currentView).viewright;
                                                ballY = ((DrawView)currentView).viewbottom;
                                            }
                                            else if(index == 1) {
                                                ballX = ((DrawView)currentView).viewleft;
                                                ballY = ((DrawView)currentView).viewbottom;
                                            }
                                            else {
                                                ballX = ((DrawView)currentView).viewleft;
                                                ballY = ((DrawView)currentView).viewtop;
                                            }
                                            ((DrawView)currentView).paint.setColor(Color.CYAN);
                                            // A touch whose x or y equals this handle's stored
                                            // coordinate exactly marks the shape draggable and
                                            // ends the search before the radius test. This happens
                                            // only while isDraggable is still false.
                                            if((X == currentColorBall.getX() || Y == currentColorBall.getY()) && !((DrawView)currentView).isDraggable) {
                                                ((DrawView)currentView).isDraggable = true;
                                                currentView.invalidate();
                                                break;
                                            }
                                            // A touch within one ball width of the corner grabs
                                            // that handle. Handles 1 and 3 form group 2 and
                                            // handles 0 and 2 form group 1. For example, with a
                                            // ball width of 30, a touch at (310,305) is about 11.2
                                            // px from (300,300) and grabs handle 2.
                                            double radCircle=Math.sqrt((ballX-X)*(ballX-X)+(ballY-Y)*(ballY-Y));
                                            if(radCircle<currentColorBall.getWidthOfBall()) {
                                                ((DrawView)currentView).balID=currentColorBall.getID();
                                                if(((DrawView)currentView).balID == 1 || ((DrawView)currentView).balID == 3)
                                                    ((DrawView)currentView).groupId = 2;
                                                else
                                                    ((DrawView)currentView).groupId = 1;
                                                break;
                                            }								 
                                        }

                                        // Grabbing a handle means a resize, so the gesture is no
                                        // longer treated as a repeat tap.
                                        if(((DrawView)currentView).groupId != -1) {
                                            isSameView = false;
                                        }

                                    }
                                    else if(((DrawView)currentView).viewType == 4 || ((DrawView)currentView).viewType == 3){
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).setTempX(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getX());
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).setTempY(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getY());
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).setTempX(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getX());
                                        ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).setTempY(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getY());
                                        ((DrawView)currentView).balID = -1;
                                        // For lines and arrows, index 1 is tested against the end
                                        // point and index 0 against the start point.
                                        for(index = ((DrawView)currentView).colorballs.size()-1; index>=0; index--) {
                                            ColorBall currentColorBall = (ColorBall)((DrawView)currentView).colorballs.get(index);
                                            int ballX = 0;
                                            int ballY = 0;
                                            if(index == 1) {
                                                ballX = ((DrawView)currentView).endPointX;
                                                ballY = ((DrawView)currentView).endPointY;
                                            }
                                            else {
                                                ballX = ((DrawView)currentView).startPointX;
                                                ballY = ((DrawView)currentView).startPointY;
                                            }
                                            double radCircle=Math.sqrt((ballX-X)*(ballX-X)+(ballY-Y)*(ballY-Y));
                                            if(radCircle<currentColorBall.getWidthOfBall()) {
                                                ((DrawView)currentView).balID=currentColorBall.getID();
                                                break;
                                            }								 
                                        }
                                    }
                                }
                            }
                            else {
                                ((TextRelativeLay)currentView).tempLeft  = currentView.getLeft();
                                ((TextRelativeLay)currentView).tempTop  = currentView.getTop();
                            }
                        }
                        break;

                    // A still tap on the focused annotation passes the selection on. This needs no
                    // drag, a finger within 5 dp of where it went down, and isSameView set on
                    // ACTION_DOWN.
                    case MotionEvent.ACTION_UP:
                        isCrossedBalls = false;           
                        ImageAnnotateActivity.this.img.getImageMatrix().getValues(tmpfloat);
                        matrix.getValues(tmpfloat);
                        if(currentView != null && isSameView != false && !move && (Math.abs(X-actionDownNormalX) <= 5*scale) && (Math.abs(Y-actionDownNormalY) <= 5*scale)) {
                            if(!(Boolean)currentView.getTag()) {
                                float viewArea = 0.0f;
                                float distanceFromBorder = -1.0f;
                                int viewid = -1;
                                // Scans the other annotations under the finger for one with a hit
                                // area no larger than the selection's, or a border distance no
                                // larger than its own. The last one in child order wins.
                                for(index = 0; index < rel.getChildCount();index++) {
                                    if(rel.getChildAt(index) ==  currentView ) {	
                                        // For the selection itself, the index is kept only when an
                                        // earlier candidate had both a larger area and a larger
                                        // border distance.
                                        if(viewArea > ((DrawView)currentView).getArea() && distanceFromBorder > ((DrawView)currentView).getLength())	
                                            viewid = index;		  			
                                    }
                                    else {
                                        if(!(Boolean)(rel.getChildAt(index)).getTag() && ((DrawView)(rel.getChildAt(index))).getArea() != 0.0f && ((DrawView)(rel.getChildAt(index))).getArea() <= ((DrawView)currentView).getArea()) {
                                            viewArea = (((DrawView)(rel.getChildAt(index))).getArea());  
                                            viewid = index;
                                        }
                                        else if((Boolean)(rel.getChildAt(index)).getTag() && ((TextRelativeLay)(rel.getChildAt(index))).getArea() != 0.0f && ((TextRelativeLay)(rel.getChildAt(index))).getArea() <= ((DrawView)currentView).getArea()) {
                                            viewArea = (((TextRelativeLay)(rel.getChildAt(index))).getArea());
                                            viewid = index;
                                        }

                                        if(!(Boolean)(rel.getChildAt(index)).getTag() && ((DrawView)(rel.getChildAt(index))).getLength() != -1.0f && ((DrawView)(rel.getChildAt(index))).getLength() <= ((DrawView)currentView).getLength()) {
                                            distanceFromBorder = ((DrawView)(rel.getChildAt(index))).getLength();  
                                            viewid = index;
                                        }
                                        else if((Boolean)(rel.getChildAt(index)).getTag() && ((TextRelativeLay)(rel.getChildAt(index))).getLength() != -1.0f && ((TextRelativeLay)(rel.getChildAt(index))).getLength() <= ((DrawView)currentView).getLength()) {
                                            distanceFromBorder = ((TextRelativeLay)(rel.getChildAt(index))).getLength();
                                            viewid = index;
                                        }
                                    }
                                }
                                ((DrawView)currentView).setHasGainedFocus(false);
                                currentView.invalidate();
                                // A different candidate takes focus. A text box candidate also
                                // gets its tinted border back.
                                if(viewid!=-1 && rel.getChildAt(viewid) != currentView) {
                                    if(!(Boolean)(rel.getChildAt(viewid)).getTag()) {
                                        currentView = ((DrawView)rel.getChildAt(viewid));
                                        ((DrawView)currentView).setHasGainedFocus(true);
                                        currentView.invalidate();
                                    }
                                    else {
                                        currentView = ((TextRelativeLay)rel.getChildAt(viewid));
                                        ((TextRelativeLay)currentView).setHasGainedFocus(true);
                                        ((TextRelativeLay)currentView).setBackgroundResource(R.drawable.textborder);
                                        if(((TextRelativeLay)currentView).getBackground() instanceof GradientDrawable) {
                                            GradientDrawable gradientDrawable = (GradientDrawable)((TextRelativeLay)currentView).getBackground();
                                            gradientDrawable.setColor(Color.parseColor(((TextRelativeLay)currentView).transparentCode));
                                            gradientDrawable.setStroke((int)(1*scale), Color.parseColor(((TextRelativeLay)currentView).colorCode));
                                        }
                                    }
                                    showPropertiesBar();
                                }
                                else {
                                    hidePropertiesBar();
                                }
                            }
                            else {
                                // The same scan, with a text box as the current selection.
                                float viewArea = 0.0f;
                                float distanceFromBorder = -1.0f;
                                int viewid = -1;
                                for(index = 0; index < rel.getChildCount();index++) {
                                    if(rel.getChildAt(index) ==  currentView ) {	
                                        if(viewArea > ((TextRelativeLay)currentView).getArea() && distanceFromBorder > ((TextRelativeLay)currentView).getLength())	
                                            viewid = index;		  			
                                    }
                                    else {
                                        if(!(Boolean)(rel.getChildAt(index)).getTag() && ((DrawView)(rel.getChildAt(index))).getArea() != 0.0f && ((DrawView)(rel.getChildAt(index))).getArea() <= ((TextRelativeLay)currentView).getArea()) {
                                            viewArea = (((DrawView)(rel.getChildAt(index))).getArea());  
                                            viewid = index;
                                        }
                                        else if((Boolean)(rel.getChildAt(index)).getTag() && ((TextRelativeLay)(rel.getChildAt(index))).getArea() != 0.0f && ((TextRelativeLay)(rel.getChildAt(index))).getArea() <= ((TextRelativeLay)currentView).getArea()) {
                                            viewArea = (((TextRelativeLay)(rel.getChildAt(index))).getArea());
                                            viewid = index;
                                        }

                                        if(!(Boolean)(rel.getChildAt(index)).getTag() && ((DrawView)(rel.getChildAt(index))).getLength() != -1.0f && ((DrawView)(rel.getChildAt(index))).getLength() <= ((TextRelativeLay)currentView).getLength()) {
                                            distanceFromBorder = ((DrawView)(rel.getChildAt(index))).getLength();  
                                            viewid = index;
                                        }
                                        else if((Boolean)(rel.getChildAt(index)).getTag() && ((TextRelativeLay)(rel.getChildAt(index))).getLength() != -1.0f && ((TextRelativeLay)(rel.getChildAt(index))).getLength() <= ((TextRelativeLay)currentView).getLength()) {
                                            distanceFromBorder = ((TextRelativeLay)(rel.getChildAt(index))).getLength();
                                            viewid = index;
                                        }
                                    }
                                }
                                // When another annotation wins, the text box is closed out
                                // (border, cursor, keyboard, removed if empty) before focus moves.
                                if(viewid!=-1 && rel.getChildAt(viewid) != currentView) {
                                    currentView.invalidate();
                                    ((TextRelativeLay)currentView).setHasGainedFocus(false);
                                    ((TextRelativeLay)currentView).getChildAt(0).clearFocus();
                                    if(Build.VERSION.SDK_INT < 16) {
                                        ((TextRelativeLay)currentView).setBackgroundDrawable(null);
                                    }
                                    else {
                                        ((TextRelativeLay)currentView).setBackground(null);
                                    }
                                    ((EditText)((TextRelativeLay)currentView).getChildAt(0)).setCursorVisible(false);
                                    hideKeyboard();
                                    if(((EditText)((TextRelativeLay)currentView).getChildAt(0) == null || ((EditText)((TextRelativeLay)currentView).getChildAt(0)).getText() != null && ((EditText)((TextRelativeLay)currentView).getChildAt(0)).length() == 0)) 
                                        rel.removeView(currentView);
                                    hidePropertiesBar();
                                    if(!(Boolean)(rel.getChildAt(viewid)).getTag()) {
                                        currentView = ((DrawView)rel.getChildAt(viewid));
                                        ((DrawView)currentView).setHasGainedFocus(true);
                                        currentView.invalidate();
                                    }
                                    else {
                                        currentView = ((TextRelativeLay)rel.getChildAt(viewid));
                                        ((TextRelativeLay)currentView).setHasGainedFocus(true);
                                        ((TextRelativeLay)currentView).setBackgroundResource(R.drawable.textborder);
                                    }

                                }

                                else {
                                    ((EditText)((TextRelativeLay)currentView).getChildAt(0)).setCursorVisible(true);
                                    ((EditText)((TextRelativeLay)currentView).getChildAt(0)).requestFocus();	  					                       
                                    InputMethodManager keyboard = (InputMethodManager) ImageAnnotateActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);		  			
                                    keyboard.showSoftInput(((TextRelativeLay)currentView).getChildAt(0), 0);
                                    ((TextRelativeLay)currentView).isKeyBoardShown = true;
                                    return false;
                                }
                            }

                        }	
                        break;

                    // A drag starts after 8 dp of horizontal or 5 dp of vertical travel. At scale
                    // 2 that is 16 px or 10 px. Smaller jitter leaves the gesture a tap.
                    case MotionEvent.ACTION_MOVE:                
                        if(currentView != null && !isCrossedBalls) {
                            if(((Math.abs(X-actionDownNormalX) >= 8*scale) || (Math.abs(Y-actionDownNormalY) >= 5*scale)) && !move) {
                                move = true;
                                isTextLayoutMoved = true;
                            }
                            if(move && ((X-actionDownNormalX != 0.0f) || (Y-actionDownNormalY != 0.0f))) {
                                doChanges = true;
                                if(!(Boolean)currentView.getTag()) {
                                    if(((DrawView)currentView).getArea() > 0.0f) {
                                        if(((DrawView)currentView).viewType == 1 || ((DrawView)currentView).viewType == 2) {
                                            // A rectangle or circle handle moves only while it
                                            // stays more than 40 dp from the opposite sides on at
                                            // least one axis. The flags below then move just the
                                            // axes that keep that gap. For example, at scale 2
                                            // with handle 3 at x 300, handle 0 can move
                                            // horizontally only while X < 220.
                                            if(((DrawView)currentView).balID >-1 && ((DrawView)currentView).balID<4
                                                    && ((((DrawView)currentView).balID == 0 && (((ColorBall)((DrawView)currentView).colorballs.get(3)).getX()-X > 40*scale || ((ColorBall)((DrawView)currentView).colorballs.get(1)).getY()-Y > 40*scale))
                                                    || (((DrawView)currentView).balID == 1 && (((ColorBall)((DrawView)currentView).colorballs.get(3)).getX()-X > 40*scale || Y - ((ColorBall)((DrawView)currentView).colorballs.get(0)).getY() > 40*scale))
                                                    || (((DrawView)currentView).balID == 2 && (X - ((ColorBall)((DrawView)currentView).colorballs.get(0)).getX() > 40*scale || Y - ((ColorBall)((DrawView)currentView).colorballs.get(0)).getY() > 40*scale))
                                                    || (((DrawView)currentView).balID == 3 && (X - ((ColorBall)((DrawView)currentView).colorballs.get(0)).getX() > 40*scale || ((ColorBall)((DrawView)currentView).colorballs.get(1)).getY()-Y > 40*scale)))) {
                                                boolean checkForXPassed = false;
                                                boolean checkForYPassed = false;
                                                if((((DrawView)currentView).balID == 0 || ((DrawView)currentView).balID == 1) && ((ColorBall)((DrawView)currentView).colorballs.get(3)).getX()-X > 40*scale) {
                                                    checkForXPassed = true;
                                                }
                                                if((((DrawView)currentView).balID == 2 || ((DrawView)currentView).balID == 3) && X - ((ColorBall)((DrawView)currentView).colorballs.get(0)).getX() > 40*scale) {
                                                    checkForXPassed = true;
                                                }
                                                if((((DrawView)currentView).balID == 0 || ((DrawView)currentView).balID == 3) && ((ColorBall)((DrawView)currentView).colorballs.get(1)).getY()-Y > 40*scale) {
                                                    checkForYPassed = true;
                                                }
                                                if((((DrawView)currentView).balID == 1 || ((DrawView)currentView).balID == 2) && Y - ((ColorBall)((DrawView)currentView).colorballs.get(0)).getY() > 40*scale) {
                                                    checkForYPassed = true;
                                                }
                                                // A handle never leaves the image: each axis is
                                                // updated only while the finger stays strictly
                                                // inside 0 and the scaled image size.
                                                if(X>0 && X<scaledWidth && checkForXPassed)
                                                    ((ColorBall)((DrawView)currentView).colorballs.get(((DrawView)currentView).balID)).setX(X);
                                                if(Y>0 && Y<scaledHeight && checkForYPassed)
                                                    ((ColorBall)((DrawView)currentView).colorballs.get(((DrawView)currentView).balID)).setY(Y);

                                                // When both sides still exceed 40 dp, the other two
                                                // corners are rebuilt from the grabbed pair. Group 1
                                                // derives handles 1 and 3 from 0 and 2. Group 2
                                                // derives 0 and 2 from 1 and 3. The bounds then
                                                // follow handles 0 and 2.
                                                if((((ColorBall)((DrawView)currentView).colorballs.get(3)).getX()-(((ColorBall)((DrawView)currentView).colorballs.get(0)).getX())) > 40*scale && (((ColorBall)((DrawView)currentView).colorballs.get(1)).getY() - (((ColorBall)((DrawView)currentView).colorballs.get(0)).getY()))> 40*scale) {

                                                    if(((DrawView)currentView).groupId == 1) {
                                                        ((ColorBall)((DrawView)currentView).colorballs.get(1)).setX(((ColorBall)((DrawView)currentView).colorballs.get(0)).getX());
                                                        ((ColorBall)((DrawView)currentView).colorballs.get(1)).setY(((ColorBall)((DrawView)currentView).colorballs.get(2)).getY());
                                                        ((ColorBall)((DrawView)currentView).colorballs.get(3)).setX(((ColorBall)((DrawView)currentView).colorballs.get(2)).getX());
                                                        ((ColorBall)((DrawView)currentView).colorballs.get(3)).setY(((ColorBall)((DrawView)currentView).colorballs.get(0)).getY());
                                                    }
                                                    else {
                                                        ((ColorBall)((DrawView)currentView).colorballs.get(0)).setX(((ColorBall)((DrawView)currentView).colorballs.get(1)).getX());
                                                        ((ColorBall)((DrawView)currentView).colorballs.get(0)).setY(((ColorBall)((DrawView)currentView).colorballs.get(3)).getY());
                                                        ((ColorBall)((DrawView)currentView).colorballs.get(2)).setX(((ColorBall)((DrawView)currentView).colorballs.get(3)).getX());
                                                        ((ColorBall)((DrawView)currentView).colorballs.get(2)).setY(((ColorBall)((DrawView)currentView).colorballs.get(1)).getY());
                                                    }
                                                    ((DrawView)currentView).viewleft = (((ColorBall)((DrawView)currentView).colorballs.get(0)).getX());
                                                    ((DrawView)currentView).viewright = (((ColorBall)((DrawView)currentView).colorballs.get(2)).getX());
                                                    ((DrawView)currentView).viewtop = (((ColorBall)((DrawView)currentView).colorballs.get(0)).getY());
                                                    ((DrawView)currentView).viewbottom = (((ColorBall)((DrawView)currentView).colorballs.get(2)).getY());
                                                    currentView.invalidate();
                                                }

                                            }
                                        }
                                        else if(((DrawView)currentView).viewType == 3 || ((DrawView)currentView).viewType == 4){
                                            // A line or arrow end moves only while it stays more
                                            // than 20 dp from the other end on at least one axis.
                                            // Otherwise isCrossedBalls stops all movement for the
                                            // rest of the gesture.
                                            if(((DrawView)currentView).balID >-1 && ((DrawView)currentView).balID<2)
                                            {
                                                if((((DrawView)currentView).balID == 0 && (Math.abs(((ColorBall)((DrawView)currentView).colorballs.get(1)).getX()-X) > 20*scale || Math.abs(((ColorBall)((DrawView)currentView).colorballs.get(1)).getY()-Y) > 20*scale))
                                                        || (((DrawView)currentView).balID == 1 && (Math.abs(((ColorBall)((DrawView)currentView).colorballs.get(0)).getX()-X) > 20*scale || Math.abs(Y-((ColorBall)((DrawView)currentView).colorballs.get(0)).getY()) > 20*scale))) {
                                                    if(X>0 && X<scaledWidth) {
                                                        ((ColorBall)((DrawView)currentView).colorballs.get(((DrawView)currentView).balID)).setX(X);
                                                    }
                                                    if(Y>0 && Y<scaledHeight) {
                                                        ((ColorBall)((DrawView)currentView).colorballs.get(((DrawView)currentView).balID)).setY(Y);
                                                    }
                                                    if(((DrawView)currentView).balID == 0) {
                                                        if(X>0 && X<scaledWidth)
                                                            ((DrawView)currentView).startPointX = X;
                                                        if(Y>0 && Y<scaledHeight)
                                                            ((DrawView)currentView).startPointY = Y;
                                                    }
                                                    else {
                                                        if(X>0 && X<scaledWidth)
                                                            ((DrawView)currentView).endPointX = X;
                                                        if(Y>0 && Y<scaledHeight)
                                                            ((DrawView)currentView).endPointY = Y;
                                                    }
                                                    currentView.invalidate();
                                                }
                                                else {
                                                    isCrossedBalls = true;
                                                }
                                            }
                                        }
                                    }
                                }
                                else {
                                    // At the first move, a wrap_content text box is given its
                                    // current pixel size so margin changes do not reflow it.
                                    // revertWidthHeight tells the text watcher to undo this on the
                                    // next edit.
                                    if(isTextLayoutMoved) {
                                        ((RelativeLayout.LayoutParams)currentView.getLayoutParams()).width = (currentView.getWidth());
                                        ((RelativeLayout.LayoutParams)currentView.getLayoutParams()).height = (currentView.getHeight());
                                        currentView.requestLayout();
                                        isTextLayoutMoved = false;
                                        ((TextRelativeLay)currentView).revertWidthHeight = true;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Moves the whole selection when no handle is grabbed. It runs for every
                    // action but ACTION_UP, and ACTION_DOWN always clears doChanges first, so in
                    // practice it runs only on moves.
                    if((currentView != null) ) {
                        if (eventaction != MotionEvent.ACTION_UP)
                        {
                            if(doChanges) {
                                if(!(Boolean)currentView.getTag()) {   
                                    if((((DrawView)currentView).getArea() > 0.0f) && (((DrawView)currentView).balID < 0)) {
                                        if(((DrawView)currentView).viewType == 1 || ((DrawView)currentView).viewType == 2) {
                                            // If the left edge would go below 0, X is rewritten so
                                            // the edge lands at 2 px. For example, an origin left
                                            // of 30 with a down at 200 and a finger at 150 gives
                                            // -20, so X becomes 172 and the new left is 2.
                                            float defVal  =  ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()+(X-actionDownNormalX);
                                            if( (int)defVal < 0) {
                                                X = (int) ((actionDownNormalX - ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()) + 2.0f);
                                            }
                                            else {
                                                // Otherwise, if the right edge would pass the image
                                                // width, X is rewritten so the right edge stops 1 px
                                                // inside the image.
                                                defVal  =  ((ColorBall)((DrawView)currentView).getColorBalls().get(2)).getTempX()+(X-actionDownNormalX);
                                                if( (int)defVal > scaledWidth)
                                                    X = (int) ((actionDownNormalX + scaledWidth - ((ColorBall)((DrawView)currentView).getColorBalls().get(2)).getTempX()) -1);
                                            }
                                            // The same vertical clamp: handle 3 guards the top and
                                            // handle 2 the bottom.
                                            defVal = ((ColorBall)((DrawView)currentView).getColorBalls().get(3)).getTempY()+(Y-actionDownNormalY);
                                            if((int) defVal < 0) {
                                                Y = (int) ((actionDownNormalY - ((ColorBall)((DrawView)currentView).getColorBalls().get(3)).getTempY()) + 2.0f);
                                            }
                                            else {
                                                defVal = ((ColorBall)((DrawView)currentView).getColorBalls().get(2)).getTempY()+(Y-actionDownNormalY);
                                                if( (int)defVal > scaledHeight)
                                                    Y = (int) ((actionDownNormalY + scaledHeight -  ((ColorBall)((DrawView)currentView).getColorBalls().get(2)).getTempY()) -1);
                                            }
                                            // Bounds are written only when the shifted box lies
                                            // fully inside the image on that axis. Otherwise that
                                            // axis keeps its last position.
                                            if( (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()+(X-actionDownNormalX)) > 0) {
                                                if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(2)).getTempX()+(X-actionDownNormalX)) < scaledWidth) {
                                                    ((DrawView)currentView).viewleft = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()+(X-actionDownNormalX));
                                                    ((DrawView)currentView).viewright = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(2)).getTempX()+(X-actionDownNormalX));
                                                }
                                            }
                                            if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(2)).getTempY()+(Y-actionDownNormalY)) < scaledHeight) {
                                                if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(3)).getTempY()+(Y-actionDownNormalY)) > 0) {
                                                    ((DrawView)currentView).viewtop = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(3)).getTempY()+(Y-actionDownNormalY));
                                                    ((DrawView)currentView).viewbottom = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(2)).getTempY()+(Y-actionDownNormalY));
                                                }                                               
                                            }

                                            // Handles are moved to the new bounds one axis at a
                                            // time, each only when that axis lies inside the
                                            // image.
                                            if(((DrawView)currentView).viewleft > 0 || ((DrawView)currentView).viewright < scaledWidth || ((DrawView)currentView).viewbottom <  scaledHeight || ((DrawView)currentView).viewtop > 0) {
                                                if(((DrawView)currentView).viewleft > 0 && ((DrawView)currentView).viewright < scaledWidth) {
                                                    ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).setX(((DrawView)currentView).viewleft);
                                                    ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).setX(((DrawView)currentView).viewleft);
                                                    ((ColorBall)((DrawView)currentView).getColorBalls().get(2)).setX(((DrawView)currentView).viewright);
                                                    ((ColorBall)((DrawView)currentView).getColorBalls().get(3)).setX(((DrawView)currentView).viewright);
                                                }
                                                if(((DrawView)currentView).viewtop > 0 && ((DrawView)currentView).viewbottom < scaledHeight) {
                                                    ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).setY(((DrawView)currentView).viewtop);
                                                    ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).setY(((DrawView)currentView).viewbottom);
                                                    ((ColorBall)((DrawView)currentView).getColorBalls().get(2)).setY(((DrawView)currentView).viewbottom);
                                                    ((ColorBall)((DrawView)currentView).getColorBalls().get(3)).setY(((DrawView)currentView).viewtop);
                                                }
                                                currentView.invalidate();
                                            }                                            
                                        }
                                        else if(((DrawView)currentView).viewType == 3 || ((DrawView)currentView).viewType == 4){
                                            // Whichever end lies further left guards the left
                                            // edge. When the start is left of the end, handle 0
                                            // limits the left side and handle 1 the right;
                                            // otherwise the roles swap.
                                            if(((DrawView)currentView).startPointX < ((DrawView)currentView).endPointX) {
                                                float defVal = ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()+(X-actionDownNormalX);
                                                if((int)defVal < 0) {
                                                    X = (int) ((actionDownNormalX - ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()) + 2.0f);
                                                }
                                                else {
                                                    defVal = ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempX()+(X-actionDownNormalX);
                                                    if((int)defVal > scaledWidth)
                                                        X = (int) ((actionDownNormalX + scaledWidth - ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempX()) -1);
                                                }
                                                if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()+(X-actionDownNormalX)) > 0) {
                                                    if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempX()+(X-actionDownNormalX)) < scaledWidth) {
                                                        ((DrawView)currentView).startPointX = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()+(X-actionDownNormalX));
                                                        ((DrawView)currentView).endPointX = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempX()+(X-actionDownNormalX));
                                                    }
                                                }
                                            }
                                            else {
                                                float defVal = ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempX()+(X-actionDownNormalX);
                                                if((int)defVal < 0) {
                                                    X = (int) ((actionDownNormalX - ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempX()) + 2.0f);
                                                }
                                                else {
                                                    defVal = ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()+(X-actionDownNormalX);
                                                    if((int)defVal > scaledWidth)
                                                        X = (int) ((actionDownNormalX + scaledWidth - ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()) -1);
                                                }
                                                if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempX()+(X-actionDownNormalX)) > 0) {
                                                    if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()+(X-actionDownNormalX)) < scaledWidth) {
                                                        ((DrawView)currentView).startPointX = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempX()+(X-actionDownNormalX));
                                                        ((DrawView)currentView).endPointX = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempX()+(X-actionDownNormalX));
                                                    }
                                                }
                                            }
                                            // Whichever end lies higher guards the top edge. When
                                            // the start is below the end, handle 1 limits the top
                                            // and handle 0 the bottom.
                                            if(((DrawView)currentView).startPointY > ((DrawView)currentView).endPointY) {
                                                float defVal = ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempY()+(Y-actionDownNormalY);
                                                if((int)defVal < 0) {
                                                    Y = (int) ((actionDownNormalY - ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempY()) + 2.0f);
                                                }
                                                else {
                                                    defVal = ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempY()+(Y-actionDownNormalY);
                                                    if((int)defVal > scaledHeight)
                                                        Y = (int) ((actionDownNormalY + scaledHeight - ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempY()) -1);
                                                }
                                                if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempY()+(Y-actionDownNormalY)) < scaledHeight) {
                                                    if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempY()+(Y-actionDownNormalY)) > 0) {
                                                        ((DrawView)currentView).startPointY = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempY()+(Y-actionDownNormalY));
                                                        ((DrawView)currentView).endPointY = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempY()+(Y-actionDownNormalY));
                                                    }
                                                }
                                            }
                                            else {
                                                float defVal = ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempY()+(Y-actionDownNormalY);
                                                if((int)defVal < 0) {
                                                    Y = (int) ((actionDownNormalY - ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempY()) + 2.0f);
                                                }
                                                else {
                                                    defVal = ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempY()+(Y-actionDownNormalY);
                                                    if((int)defVal > scaledHeight)
                                                        Y = (int) ((actionDownNormalY + scaledHeight - ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempY()) -1);
                                                }
                                                if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempY()+(Y-actionDownNormalY)) < scaledHeight) {
                                                    if((int)(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempY()+(Y-actionDownNormalY)) > 0) {
                                                        ((DrawView)currentView).startPointY = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(0)).getTempY()+(Y-actionDownNormalY));
                                                        ((DrawView)currentView).endPointY = (int)(((ColorBall)((DrawView)currentView).getColorBalls().get(1)).getTempY()+(Y-actionDownNormalY));
                                                    }
                                                }
                                            }

                                            ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).setX(((DrawView)currentView).startPointX);
                                            ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).setX(((DrawView)currentView).endPointX);
                                            ((ColorBall)((DrawView)currentView).getColorBalls().get(0)).setY(((DrawView)currentView).startPointY);
                                            ((ColorBall)((DrawView)currentView).getColorBalls().get(1)).setY(((DrawView)currentView).endPointY);

                                            currentView.invalidate();

                                        }
                                    }
                                }
                                else if(((TextRelativeLay)currentView).getArea() > 0.0f) {
                                    if((int)(((TextRelativeLay)currentView).tempLeft+(X-actionDownNormalX)+(1.0f*scale)) < 0) {
                                        X = (int) (((actionDownNormalX) -((TextRelativeLay)currentView).tempLeft-(1.0f*scale)) + 2.0f);
                                    }
                                    else {
                                        if((int)(((TextRelativeLay)currentView).tempLeft+(X-actionDownNormalX) + currentView.getWidth()+ (1.0f*scale)) > scaledWidth)
                                            X = (int) ((actionDownNormalX + scaledWidth - ((TextRelativeLay)currentView).tempLeft - currentView.getWidth()- (1.0f*scale))-1);
                                    }


                                    if((int)(((TextRelativeLay)currentView).tempTop+(Y-actionDownNormalY)+(1.0f*scale))  < 0) {
                                        Y = (int) (((actionDownNormalY) - ((TextRelativeLay)currentView).tempTop-(1.0f*scale)) + 2.0f);
                                    }
                                    else {
                                        if((int)(((TextRelativeLay)currentView).tempHeight + ((Y-actionDownNormalY)+((TextRelativeLay)currentView).tempTop)+(1.0f*scale)) > scaledHeight)
                                            Y = (int) ((actionDownNormalY + scaledHeight - ((TextRelativeLay)currentView).tempTop - ((TextRelativeLay)currentView).tempHeight - (1.0f*scale))-1);
                                    }
                                    textViewParams = ((RelativeLayout.LayoutParams)currentView.getLayoutParams());
                                    if( (int)(((TextRelativeLay)currentView).tempLeft+(X-actionDownNormalX) + (1.0f*scale)) > 0) {
                                        if((int)(((TextRelativeLay)currentView).tempLeft+(X-actionDownNormalX) +currentView.getWidth()+ (1.0f*scale)) < scaledWidth) {
                                            textViewParams.leftMargin = (int)(((TextRelativeLay)currentView).tempLeft+(X-actionDownNormalX));
                                        }
                                    }
                                    if((int)(((TextRelativeLay)currentView).tempTop+(Y-actionDownNormalY) + (1.0f*scale)) > 0) {
                                        if((int)(((TextRelativeLay)currentView).tempHeight + ((Y-actionDownNormalY)+((TextRelativeLay)currentView).tempTop)+(1.0f*scale)) < scaledHeight) {
                                            textViewParams.topMargin = (int)(((TextRelativeLay)currentView).tempTop + (Y-actionDownNormalY));
                                        }
                                    }
                                    // When the new position fails both the horizontal and the
                                    // vertical range checks against maxWidth and maxHeight, the
                                    // event is consumed without moving the box.
                                    if(!(textViewParams.leftMargin > 0 && (textViewParams.leftMargin+((TextRelativeLay)currentView).getWidth()) < (maxWidth )) && !(textViewParams.topMargin > 0  && (((TextRelativeLay)currentView).tempHeight+textViewParams.topMargin) < (maxHeight))) {
                                        return true;
                                    }

                                    currentView.setLayoutParams(textViewParams);
                                }
                            }

                        }
                    }
                    // Consumes every event, so the overlay keeps receiving the MOVE and UP events
                    // of the gesture.
                    return true;
                }
            });

            softlinLay.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {

                @Override                                                                                                                                                                                                                        
                public void onSoftKeyboardShow() {
                }

                // When the keyboard closes, popups are hidden and the cursor is hidden in every
                // text box, but only when something is selected.
                @Override
                public void onSoftKeyboardHide() {
                    if(currentView != null) {

                        int index = 0;
                        hidePropertyBarPopups();
                        for(index =0; index < rel.getChildCount();index++) {
                            if((Boolean)rel.getChildAt(index).getTag())
                                ((EditText)((TextRelativeLay)(rel.getChildAt(index))).getChildAt(0)).setCursorVisible(false);

                        }
                    }
                }
            });

            // Sizes the popups as columns one seventh of the screen wide, 10 dp narrower. For
            // example, 1080 px at scale 3 gives 1080/7 = 154 (integer division) minus 30 = 124 px.
            // Cell heights use deviceWidthSmall the same way.
            compLayoutParent.bringToFront();
            RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams)rectCirclePopUp.getLayoutParams();
            lparams.width = (int) ((devicewidth/7)-(10*scale));
            // Two cells tall plus half a dp, for the rectangle and circle options.
            lparams.height = (int)((deviceWidthSmall/7) - (10*scale))*2 + (int)(0.5*scale);
            lparams.setMargins((int)(5*scale), (int)(50*scale), 0, 0);
            rectCirclePopUp.requestLayout();
            RelativeLayout.LayoutParams rectparams = (RelativeLayout.LayoutParams)findViewById(R.id.rectshape).getLayoutParams();
            rectparams.width = (int) ((devicewidth/7)-(10*scale));
            rectparams.height = (int)((deviceWidthSmall/7) - (10*scale));
            findViewById(R.id.rectshape).requestLayout();
            RelativeLayout.LayoutParams circleparams = (RelativeLayout.LayoutParams)findViewById(R.id.circleshape).getLayoutParams();
            circleparams.width = (int) ((devicewidth/7)-(10*scale));
            circleparams.height = (int)((deviceWidthSmall/7) - (10*scale));
            findViewById(R.id.circleshape).requestLayout();
            // Runs a 10 ms open animation with the popup invisible and sets its open flag, and
            // hideRectPopupWindow is called straight after. The popup is moved and closed once
            // before the user ever opens it.
            if(!isRectCircleWindowOpened) {
                ObjectAnimator objAnim = ObjectAnimator.ofFloat(rectCirclePopUp, "translationY", -((int)((deviceWidthSmall/7) - (10*scale))*2 + (int)(0.5*scale)), 0f);
                objAnim.setDuration(10);
                objAnim.start();
                isRectCircleWindowOpened = true;
                rectCirclePopUp.setVisibility(View.INVISIBLE);
                objAnim.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rectCirclePopUp.bringToFront();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
            }
            hideRectPopupWindow();
            RelativeLayout.LayoutParams lparams1 = (RelativeLayout.LayoutParams)linArrowPopUp.getLayoutParams();
            lparams1.width = (int) ((devicewidth/7)-(10*scale));
            lparams1.height = (int)((deviceWidthSmall/7) - (10*scale))*2 + (int)(0.5*scale);
            // The line popup sits one column to the right of the rectangle popup, under the second
            // toolbar slot.
            lparams1.setMargins((int)((devicewidth/7)+(5*scale)), (int)(50*scale), 0, 0);
            linArrowPopUp.requestLayout();
            RelativeLayout.LayoutParams lineparams = (RelativeLayout.LayoutParams)findViewById(R.id.lineshape).getLayoutParams();
            lineparams.width = (int) ((devicewidth/7)-(10*scale));
            lineparams.height = (int)((deviceWidthSmall/7) - (10*scale));
            findViewById(R.id.lineshape).requestLayout();
            RelativeLayout.LayoutParams arrowparams = (RelativeLayout.LayoutParams)findViewById(R.id.arrowshape).getLayoutParams();
            arrowparams.width = (int) ((devicewidth/7)-(10*scale));
            arrowparams.height = (int)((deviceWidthSmall/7) - (10*scale));
            findViewById(R.id.arrowshape).requestLayout();
            if(!isLineArrowWindowOpened) {
                ObjectAnimator objAnim = ObjectAnimator.ofFloat(linArrowPopUp, "translationY", -((int)((deviceWidthSmall/7) - (10*scale))*2 + (int)(0.5*scale)), 0f);
                objAnim.setDuration(10);
                objAnim.start();
                isLineArrowWindowOpened = true;
                linArrowPopUp.setVisibility(View.INVISIBLE);
                objAnim.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        linArrowPopUp.bringToFront();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
            }
            hideLinePopupWindow();
            RelativeLayout.LayoutParams lparams2 = (RelativeLayout.LayoutParams)colorPopup.getLayoutParams();
            lparams2.width = (int) ((devicewidth/7)-(10*scale));
            lparams2.height = (int)(166*scale);
            // The colour popup has a fixed height of 166 dp and sits under the fifth column.
            lparams2.setMargins((int)((devicewidth/7 * 4)+(5*scale)), (int)(50*scale), 0, 0);
            colorPopup.requestLayout();
            if(!isColorWindowOpened) {
                isColorWindowOpened = true;
                ObjectAnimator objAnim = ObjectAnimator.ofFloat(colorPopup, "translationY", -((int)(166*scale)), 0f);
                objAnim.setDuration(10);
                objAnim.start();
                colorPopup.setVisibility(View.INVISIBLE);
                objAnim.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        colorPopup.bringToFront();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
            }
            hideColorPopupWindow();
            RelativeLayout.LayoutParams lparams3 = (RelativeLayout.LayoutParams)sizePopup.getLayoutParams();
            lparams3.width = (int) ((devicewidth/7)-(10*scale));
            // The size popup is four cells tall and sits under the sixth column.
            lparams3.height = (int)((deviceWidthSmall/7) - (10*scale))*4 + (int)(0.5*scale);
            lparams3.setMargins((int)((devicewidth/7 * 5)+(5*scale)), (int)(50*scale), 0, 0);
            sizePopup.requestLayout();
            RelativeLayout.LayoutParams lowParams = (RelativeLayout.LayoutParams)findViewById(R.id.lowsizelay).getLayoutParams();
            lowParams.width = (int) ((devicewidth/7)-(10*scale));
            lowParams.height = (int)((deviceWidthSmall/7) - (10*scale));
            findViewById(R.id.lowsizelay).requestLayout();
            RelativeLayout.LayoutParams mediumParams = (RelativeLayout.LayoutParams)findViewById(R.id.mediumsizelay).getLayoutParams();
            mediumParams.width = (int) ((devicewidth/7)-(10*scale));
            mediumParams.height = (int)((deviceWidthSmall/7) - (10*scale));
            findViewById(R.id.mediumsizelay).requestLayout();
            RelativeLayout.LayoutParams highParams = (RelativeLayout.LayoutParams)findViewById(R.id.highsizelay).getLayoutParams();
            highParams.width = (int) ((devicewidth/7)-(10*scale));
            highParams.height = (int)((deviceWidthSmall/7) - (10*scale));
            findViewById(R.id.highsizelay).requestLayout();
            RelativeLayout.LayoutParams veryHighParams = (RelativeLayout.LayoutParams)findViewById(R.id.veryhighsizelay).getLayoutParams();
            veryHighParams.width = (int) ((devicewidth/7)-(10*scale));
            veryHighParams.height = (int)((deviceWidthSmall/7) - (10*scale));
            findViewById(R.id.veryhighsizelay).requestLayout();
            if(!isSizeWindowOpened) {
                isSizeWindowOpened = true;
                ObjectAnimator objAnim = ObjectAnimator.ofFloat(sizePopup, "translationY", -(int)((deviceWidthSmall/7) - (10*scale))*4 + (int)(0.5*scale), 0f);
                objAnim.setDuration(10);
                objAnim.start();
                sizePopup.setVisibility(View.INVISIBLE);
                objAnim.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        sizePopup.bringToFront();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });
            }
            hideSizePopupWindow();

            // Starts the colour popup on index 5, the same default as currentlySelectedColor.
            setAndResetPopupColors(5);
            Handler handler=new Handler();         

            // Views are not laid out yet during onCreate, so img1's image matrix is read 150 ms
            // later. Until then scaledWidth and scaledHeight stay 0.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {         
                    matrix=img1.getImageMatrix();
                    float []values=new float[9];
                    matrix.getValues(values);
                    // Translation slots of the matrix: where the drawn image starts inside the
                    // view.
                    imageContainerLeftMargin = values[2];
                    imageContainerTopMargin = values[5];
                    // Size of the image on screen, equal to the matrix scale times the bitmap
                    // size. All drag clamps use it.
                    scaledWidth = values[0]*bmpWidth;
                    scaledHeight = values[4]*bmpHeight;

                    matrix.getValues(values);
                    // The overlay is made exactly as large as the drawn image and centred in the
                    // available area. Shape coordinates therefore measure from the image's
                    // top-left corner. For example, maxWidth 1080 with scaledWidth 900 gives 90 px
                    // side margins.
                    RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams((int)scaledWidth, (int)scaledHeight);
                    relParams.setMargins((int)((maxWidth-scaledWidth)/2), (int)((maxHeight-scaledHeight)/2), (int)((maxWidth-scaledWidth)/2), (int)((maxHeight-scaledHeight)/2));		 
                    rel.setLayoutParams(relParams);
                    // img gets the same matrix, so the picture under the overlay matches what was
                    // measured.
                    img.setImageMatrix(matrix);

                    tempMatrix.setValues(new float[]{values[0],values[1],values[2],values[3],values[4],values[5],values[6],
                            values[7],values[8]});                                     
                    img.setImageBitmap(bitmap);
                    // img1 has been measured and is now emptied and hidden.
                    img1.setImageBitmap(null);
                    img1.setVisibility(View.GONE);
                    actualScaleX= values[0];
                    actualScaleY= values[4];

                    // Annotations saved during a configuration change come first. Without them,
                    // the record's stored annotation JSON is used when it is non-empty, and
                    // constructView rebuilds the views after the overlay has its final size.
                    if(savedInstanceState != null) {
                        String oldJsonString = savedInstanceState.getString("TEMP_ANNOTATE_JSON_DURING_CONFIG");
                        if(oldJsonString != null) {
                            constructView(oldJsonString);
                        }else {
                            if(recValue.getTempAnnotateJson() != null && recValue.getTempAnnotateJson().length() > 0) {
                                constructView(recValue.getTempAnnotateJson());
                            }
                        }
                    }else {
                        if(recValue.getTempAnnotateJson() != null && recValue.getTempAnnotateJson().length() > 0) {
                            constructView(recValue.getTempAnnotateJson());
                        }
                    }

                }              
            }, 150);             
        }
    }

}
