/*
 * Declares an activity subclass of ZCActionBarActivity whose body consists only of state. It holds
 * integer code constants for three touch modes, five shape kinds and five colours. It also holds
 * instance fields for touch coordinates, transformation matrices, shape counters, popup and
 * property-bar layouts, animation and window flags, and size and colour choices. Every field is
 * given a default at declaration or instance initialization, so nothing here depends on call
 * order.
 */
package com.zoho.creator.a;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zoho.creator.jframework.ZCRecordValue;

// Constants and state fields used for drawing and annotating images.
public class ImageAnnotateActivity extends ZCActionBarActivity {

	/**
	 * The touch-mode codes are 0, 1 and 2, and mode starts at NONE, so a comparison against DRAG
	 * or ZOOM fails until mode is reassigned.
	 */
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	
	/**
	 * Shape codes start at 1, so 0 matches no shape. RECTANGLE equals DRAG and CIRCLE equals ZOOM,
	 * so a value must only be compared within its own group.
	 */
	static final int RECTANGLE=1;
	static final int CIRCLE=2;
	static final int LINE=3;
	static final int ARROW=4;
	static final int TEXT =5;
	
	/**
	 * Colour codes run from 1 to 5 and are public, unlike the mode and shape codes.
	 * currentlySelectedColor starts at BLACK, which is 5.
	 */
	public static final int RED = 1;
	public static final int GREEN = 2;
	public static final int BLUE = 3;
	public static final int YELLOW = 4;
	public static final int BLACK = 5;

	/**
	 * scale is static, so one value is shared by every instance of this activity instead of each
	 * keeping its own.
	 */
	public static float scale = 0f;

	int tx=0, ty=0;

	int actionDownX = 0, actionDownY = 0;
	float actionDownNormalX = 0.0f, actionDownNormalY = 0.0f ;
	
	RelativeLayout rel = null ;
	int rectCount = 0,circleCount = 0,textCount = 0,lineCount = 0 ,arrowCount = 0;

    /**
     * These sizes and positions are plain instance ints, not constants, so each activity instance
     * can change them without affecting another.
     */
    int circleX=200,circleY=200,circleRadius=40,rectXSize=50,circleRectSize=55,lineXSize=65,arrowXSize=70,textXSize=300;
    int textXPosition=40;

	View previousView = null ;
	View currentView = null;

	float threshold = 10.0f;

	DrawView tempthresoldXView = null,tempThresoldYView=null;
	int touchThresold = 100;
	DrawView tempView = null;
	ImageView img = null;




	/**
	 * matrix and savedMatrix are two separate Matrix objects per instance. Copying with set keeps
	 * them independent, while assigning one reference to the other would make both names share one
	 * Matrix.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	
	// We can be in one of these 3 states
	int mode = NONE;
	
	// Remember some things for zooming
	PointF start = new PointF();
	PointF mid = new PointF();
	/**
	 * oldDist starts at 1 rather than 0, so dividing by it before it is first assigned gives a
	 * finite result.
	 */
	float oldDist=1f;
	int devicewidth=0,deviceheight=0;





	boolean enableDelete = true;



	String ballcolor = "#3D80FB";



	String ballColorOutlet = "#FEFEFE:";

	String savedItemClicked;

	float imagewidth=0,imageHeight=0;

	RelativeLayout parentlay = null;



	int maxHeight=0,maxWidth=0;


	boolean isMove=false;

	Point[] touchpoints=null;

	int remHeight=0;

	boolean doChanges=false;
	boolean move=false,isSameView=false;

	Drawable cornerBall=null;

	Rect editbounds = new Rect();
	
	int moreWidth=0;

	int interceptmotionevent=0 ;
	int eventaction=0;
	
	RelativeLayout.LayoutParams textViewParams = null;

	int actionDownInterceptX = 0, actionDownInterceptY = 0;
	boolean isTextMoved = false;
	int interceptX = 0, interceptY = 0;
	
	boolean isTextLayoutMoved = false;

	LinearLayout compLayoutParent = null;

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
	
	int currentlySelectedColor = BLACK;


	
	ProximaNovaTextView shapesizeicon = null;
	RelativeLayout textsizelayout = null;
	
	TextView textinprop = null;
	
	View veryHighSizeLayoutDivider = null;

	View 	lowsizeshape = null,
			mediumsizeshape = null,
			highsizeshape = null,
			veryhighsizeshape = null;
	
	TextView 	lowSizeTextView = null,
				mediumSizeTextView = null,
				highSizeTextView = null,
				veryHighSizeTextView = null;
	
	/**
	 * The default sizes are 2 for shapes and 12 for text.
	 */
	int	shapeSize = 2,
		textSize = 12;
	
	RelativeLayout lowSizeLayout = null,mediumSizeLayout = null,highSizeLayout=null,veryHighSizeLayout=null;
	
	/**
	 * All four animation flags start false, so no animation is treated as running when the
	 * activity is created.
	 */
	private boolean isRectAnimRunning = false;
	private boolean islineAnimRunning = false;
	private boolean isColorAnimRunning = false;
	private boolean isSizeAnimRunning = false;
	
	private int bmpWidth = 0;
	private int bmpHeight = 0;
	
	Matrix tempMatrix = new Matrix();
	
	Bitmap bitmap = null;
	
	ImageView img1 =null;
	
	/**
	 * Both arrays hold nine floats, the count Matrix.getValues fills for a 3x3 matrix.
	 */
	float[] tmpfloat = new float[9];
	float scaleX = 0,scaleY = 0;

	float scalevalue=0f, previousScaleValue = 0f;

	float actualScaleX = 0, actualScaleY = 0;
	
	float[] actualFloat = new float[9];

	float scaledWidth = 0, scaledHeight = 0;
	
	String filePath = "";
	
	SoftKeyboardHandledLinearLayout softlinLay = null;
	
	
	
	float imageContainerLeftMargin = 0,imageContainerTopMargin = 0;
	
	float newDist=0;
	
	float spacingX=0,spacingY=0,midPointX=0,midPointY=0;
	
	ScaleAnimation scaleAnim = null;


    ZCRecordValue recValue = null;
    
    Toolbar toolbar = null;
    
    RelativeLayout remLayout = null;
    
    Bitmap toDetectShapeBmp = null;
    
    /**
     * isModified starts false and is private, so only this class can mark the annotation as
     * changed.
     */
    private boolean isModified = false;
    
    
    private boolean isCrossedBalls = false;
    
    private boolean isNonEditableImageAnnotation = false;

    
	/**
	 * Both hex strings are parsed into packed colour ints once per instance, during field
	 * initialization.
	 */
	int propertyBarSelectedPropertyColor = Color.parseColor("#E4E136");
	int propertyBarDefaultPropertyColor = Color.parseColor("#FFFFFF");
	
	Drawable colorPopUpSelectedColorBackgroundDrawable = null;
	
	
	int heightReducedFromDeviceHeight = 110;

	int deviceWidthSmall = 0;
	
}
