/*
 * Hosts one embedded sheet object on the grid: either an image drawn by a SplitImageViewPreview
 * (possibly one piece of an object split across quadrants) or a chart rendered in a WebView, plus
 * an overlay selection frame and a progress spinner. A caller picks one initializeData overload,
 * sizes the view with setDimensions, then calls loadOleObject; images come from a bitmap cached on
 * the ImagePreview or from Graphite by URL, while charts load a local HTML page whose script calls
 * back into ChartInterface to finish loading. The MutableBoolean isLoaded is the shared load
 * state: the load paths set it, and the same instance is handed to Graphite. Eight TouchCircle
 * handles follow the view's size through onSizeChanged, and touches on the chart WebView are
 * mapped into grid coordinates and passed to the grid's top view.
 */
package com.zoho.sheet.android.integration.editor.view.ole;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.MutableBoolean;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zoho.sheet.android.graphite.Graphite;
import com.zoho.sheet.android.graphite.Target;
import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.OleObjectPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.ViewportBoundariesPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.UtilPreview;
import com.zoho.sheet.android.integration.editor.view.ole.controller.QuadrantPreview;
import com.zoho.sheet.android.integration.utils.GridUtilsPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * A relative layout which contains split image view and selection frame
 * Sizes of these elements based on the sizes of the ole object and the orientation
 */

public class OleViewPreview extends RelativeLayout {

    /**
     * Joins the QuadrantPreview and OleViewPreview simple names with a space, so log lines from
     * this view carry both names.
     */
    public static final String TAG = QuadrantPreview.class.getSimpleName().concat(" ").concat(OleViewPreview.class.getSimpleName());
    /**
     * Set by every initializeData overload and passed with the image details to the split image
     * view in setupImageView and updateImageDetails.
     */
    String rid;
    ImagePreview imageinfo;
    ChartDataPreview chartData;
    /**
     * A mutable holder rather than a boolean: it is created once in the constructor, and
     * initializeData only changes its value, so the instance given to Graphite through
     * setOnLoadIdentifier stays the same one this view reads.
     */
    MutableBoolean isLoaded;

    /**
     * Created only by setupChartView; the chart initializeData overload and the chart branch of
     * loadOleObject use it without a null check, so setupChartView must run first, while
     * resizeChart, moveChart and zoomChart return early when it is null.
     */
    CustomWebViewPreview chartView;

    /**
     * Chooses, in setSelectionFrame, which edge of this piece the spinner is pinned to; the
     * four-piece switch there handles the values 0 to 3.
     */
    public int quadrantId;
    long requestId;
    /**
     * Inner size given to the image or chart child; oleWidth and oleHeight add the padding and
     * size this layout, the spinner container and the selection frame. All four are set only by
     * setDimensions.
     */
    public int imgViewWidth;
    public int imgViewHeight;
    public int oleWidth;
    public int oleHeight;
    /**
     * isImage and isChart are set to true by setupImageView and the chart initializeData overload;
     * nothing in this class sets either back to false, and loadOleObject checks isImage first.
     */
    public boolean isChart;
    public boolean isImage;
    public boolean isButton;
    ViewControllerPreview viewController;
    /**
     * addNeighbors replaces this list with the caller's list object.
     */
    List<OleViewPreview> neighbors = new ArrayList<>();


    @Override
    public void setMinimumWidth(int minWidth) {
        super.setMinimumWidth(minWidth);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(minHeight);
    }

    /**
     * dimensions
     */
    int pdimen;

    /**
     * Views and sub views
     */

    public SplitImageViewPreview imageView;
    /**
     * Added as the last child by addSelection and removed by removeSelection; its drawable and
     * border flags come from setSelectionFrame.
     */
    SelectionFramePreview selectionFrame;
    /**
     * A FrameLayout with a border background that wraps progressBar; setProgressViewVisibility
     * attaches and detaches it.
     */
    ViewGroup progressView;
    ProgressBar progressBar;
    /**
     * Z value saved by addSelection before it raises the view, and restored by removeSelection.
     */
    float actualZ;
    /**
     * Set by addSelection and cleared by removeSelection; removeSelection does nothing unless it
     * is true.
     */
    public boolean focused;

    /**
     * Listeners and callbacks
     */
    ImageViewStateCallback imageViewStateCallback;

    /**
     * Fired once per setupImageView call, from a runnable posted to the image view, with this
     * view, its image view and the current image details.
     */
    public interface ImageViewStateCallback {
        void onImageViewAdded(OleViewPreview view, SplitImageViewPreview iView, ImagePreview imageinfo);
    }


    private static int viewCounter = 0;
    /**
     * Static, so every constructor overwrites it with the same dimension resource;
     * setSelectionFrame adds half of it to each spinner margin.
     */
    public static int selectionHandleDiameter;

    /**
     * Builds the image view, selection frame and spinner container but attaches none of them;
     * initializeData, addSelection and setProgressViewVisibility decide which children are
     * present.
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public OleViewPreview(Context context) {
        super(context);
        selectionHandleDiameter = (int) this.getContext().getResources().getDimension(R.dimen.ole_view_selection_handle_diameter);
        // Must be set before the TouchCircles below are built, because each TouchCircle copies
        // this static radius when it is created.
        touchCircleRadius = (int) UtilPreview.dptopx(this.getContext(),18);
        // Created once here; later code only changes its value, so any holder of this instance
        // sees later changes.
        isLoaded  = new MutableBoolean(false);
        imageView = new SplitImageViewPreview(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Built with the application context and full-size params; it is not a child until
        // addSelection adds it.
        selectionFrame = new SelectionFramePreview(getContext().getApplicationContext());
        selectionFrame.setScaleType(ImageView.ScaleType.FIT_XY);
        selectionFrame.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The elevation resource lifts the whole layout, including the image and the frame, above
        // the grid.
        setElevation(getContext().getResources().getDimension(R.dimen.ole_frame_elevation));
        setBackgroundColor(Color.TRANSPARENT);


        /*
         * ProgressView
         */

        progressView = new FrameLayout(context);
        // The spinner is a fixed square of 24 dp, centred in a bordered container;
        // setSelectionFrame later changes its gravity and margins for split pieces.
        progressView.setBackgroundResource(R.drawable.zs_bg_ole_frame_border);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // pdimen is also used in setSelectionFrame, where half of it is subtracted so the
        // spinner's centre, not its corner, lands on the computed point.
        pdimen= Math.round(UtilPreview.dptopx(getContext(), 24));
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(pdimen, pdimen));
        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.CENTER;
        progressView.addView(progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // Lets children draw past this layout's bounds.
        setClipChildren(false);

        // Measured sizes are still 0 during construction, so every handle starts at x and y 0
        // except as corrected later by onSizeChanged. The last argument is the handle type
        // returned by getType: top-left 0, mid-left 1, top-right 2, mid-right 3, bottom-right 4,
        // top-mid 5, bottom-left 6, bottom-mid 7.
        topleft = new TouchCircle(0, 0, true, true, true, 0);
        topmid =new TouchCircle(getMeasuredWidth()/2, 0, false, true, false, 5);
        topright =new TouchCircle(getMeasuredWidth(), 0, true, true, true, 2);
        bottomright =new TouchCircle(getMeasuredWidth(), getMeasuredHeight(), true, true, false, 4);
        bottommid =new TouchCircle(getMeasuredWidth()/2, getMeasuredHeight(), false, true, false, 7);
        bottomleft =new TouchCircle(0, getMeasuredHeight(), true, true, true, 6);
        midright =new TouchCircle(getMeasuredWidth(), getMeasuredHeight()/2, true, false, false, 3);
        midleft =new TouchCircle(0, getMeasuredHeight()/2, true, false, true, 1);


        ViewConfiguration.get(getContext()).getScaledTouchSlop();

        viewCounter++;
    }

    /**
     * Must be called before the chart initializeData overload. JavaScript is enabled and
     * ChartInterface is registered as the "Android" object, which is how the chart page reports
     * back. The touch listener consumes every touch and replays it on the grid's top view in grid
     * coordinates.
     */
    public void setupChartView(Context context){
        chartView = new CustomWebViewPreview(context);
        chartView.setWebViewClient(new WebViewClient());
        chartView.setWebChromeClient(new WebChromeClient());
        chartView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The browsing-protection setting exists only from API 26, hence the version check.
            chartView.getSettings().setSafeBrowsingEnabled(true);
        }
        chartView.setVerticalScrollBarEnabled(false);
        chartView.setHorizontalScrollBarEnabled(false);
        // The WebView neither takes focus nor handles clicks itself; input reaches the grid only
        // through the listener below.
        chartView.setFocusable(false);
        chartView.setFocusableInTouchMode(false);
        chartView.setScrollContainer(false);
        chartView.setBackgroundColor(Color.TRANSPARENT);
        chartView.setClickable(false);
        chartView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // With no controller set, the event is still consumed by the return true below and
                // is dropped.
                if(viewController!=null){

                    SheetPreview sheet = viewController.getGridController().getSheetDetails().getCurrentSheet();
                    ViewportBoundariesPreview viewport = sheet.getViewportBoundaries();
                    int rowLayoutWidth = viewController.getGridController().getRowLayoutWidth();
                    int colLayoutHeight = viewController.getGridController().getColLayoutHeight();
                    // The grid point is the object's sheet position plus the touch point inside
                    // the WebView, plus the header sizes, minus the zoomed scroll offset. Example:
                    // coords (100, 50), touch (10, 5), rowLayoutWidth 40, colLayoutHeight 20,
                    // scaled hOffset 30 and vOffset 0 give x = 100 + 10 + 40 - 30 = 120 and y = 50
                    // + 5 + 20 - 0 = 75.
                    float[] coords = OleUtilPreview.getObjectRelativePosition(sheet,chartData);
                    // Scroll is measured from the sheet's minimum scroll, then scaled by the
                    // current sheet zoom through multiplyFactor so it matches the on-screen pixels
                    // of the coordinates.
                    float hOffset = viewport.getHorizontalScroll() - viewController.getGridController().getSheetDetails().getMinHorizontalScroll();
                    float vOffset = viewport.getVerticalScroll() - viewController.getGridController().getSheetDetails().getMinVerticalScroll();
                    hOffset = GridUtilsPreview.multiplyFactor(hOffset, viewController.getGridController().getSheetDetails().getCurrentSheet().getZoom());
                    vOffset = GridUtilsPreview.multiplyFactor(vOffset, viewController.getGridController().getSheetDetails().getCurrentSheet().getZoom());
                    float adjustedX = coords[0] + event.getX() + rowLayoutWidth-hOffset;
                    float adjustedY = coords[1] + event.getY() + colLayoutHeight - vOffset;
                    // Freeze pane width and height are added only when positive.
                    adjustedX = viewController.getGridController().getFreezePaneWidth()>0?adjustedX+viewController.getGridController().getFreezePaneWidth():adjustedX;
                    adjustedY = viewController.getGridController().getFreezePaneHeight()>0?adjustedY+viewController.getGridController().getFreezePaneHeight():adjustedY;
                    // Moves the same MotionEvent object in place before it is handed on, so the
                    // top view receives grid coordinates, not WebView ones.
                    event.setLocation(adjustedX,adjustedY);
                    viewController.getGridController().getTopView().onTouchEvent(event);
                }
                return true;
            }
        });
        chartView.addJavascriptInterface(new ChartInterface(context),"Android");
    }

    public ImagePreview getImageDetails(){
        return imageinfo;
    }

    public ChartDataPreview getChartData() {
        return chartData;
    }

    /**
     * Prefers the image details; chartData is returned only when imageinfo is null, and the result
     * is null when both are unset.
     */
    public OleObjectPreview getData(){
        return imageinfo!=null?imageinfo:chartData;
    }


    /**
     * Moves the handles to the new edges; top-left stays at (0, 0). Example: w 200 and h 100 put
     * top-mid at (100, 0), mid-right at (200, 50) and bottom-right at (200, 100). Integer division
     * drops the half pixel, so w 201 gives a mid x of 100.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ZSLoggerPreview.LOGD(TAG, "onSizeChanged "+w+" "+h);
        topmid.centerx = w/2;
        topright.centerx =w;
        bottomright.centerx =w;
        bottomright.centery = h;
        bottommid.centerx =w/2;
        bottommid.centery = h;
        bottomleft.centery = h;
        midright.centerx =w;
        midright.centery = h/2;
        midleft.centerx = 0;
        midleft.centery = h/2;
    }

    /**
     * Marks the object as not loaded so the next loadOleObject fetches it. The state callback
     * fires later, from the runnable posted in setupImageView.
     */
    public void initializeData(String rid, ImagePreview imageDetails, int quadrant, ImageViewStateCallback imageViewStateCallback){
        quadrantId = quadrant;
        this.rid = rid;
        isLoaded.value = false;
        imageinfo = imageDetails;
        this.imageViewStateCallback = imageViewStateCallback;
        setupImageView();
    }

    /**
     * Marks the object as loaded so loadOleObject skips fetching. The bitmap is set after
     * setupImageView because that method clears the drawable first.
     */
    public void initializeData(String rid, Bitmap preloadedBitmap, ImagePreview imageDetails, int quadrant, ImageViewStateCallback imageViewStateCallback){
        quadrantId = quadrant;
        this.rid = rid;
        isLoaded.value = true;
        imageinfo = imageDetails;
        this.imageViewStateCallback = imageViewStateCallback;
        setupImageView();
        imageView.setImageBitmap(preloadedBitmap);
    }

    /**
     * Needs the chartView made by setupChartView. removeAllViews also detaches the image view,
     * spinner and selection frame. The child is full size and centred until setDimensions
     * overwrites its width and height.
     */
    public void initializeData(String rid, ChartDataPreview chartDataPreview, int quadrant){
        quadrantId = quadrant;
        this.rid = rid;
        isLoaded.value = false;
        chartData = chartDataPreview;
        removeAllViews();
        isChart = true;
        addView(chartView);
        chartView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
        chartView.getLayoutParams().width = LayoutParams.MATCH_PARENT;
        ((LayoutParams)chartView.getLayoutParams()).addRule(CENTER_IN_PARENT);
    }

    /**
     * Clears the drawable first, because loadOleObject fetches only while the drawable is null.
     * All children are then replaced by the image view, sized from the current imgViewWidth and
     * imgViewHeight (0 until setDimensions has run). imageinfo must be non-null, since getSubtype
     * is called on it.
     */
    private void setupImageView(){
        imageView.setImageDrawable(null);
        removeAllViews();
        isImage = true;
        addView(imageView);
        ZSLoggerPreview.LOGD(TAG,"setting layout params for imageview");
        // The params exist only after addView, which lets the RelativeLayout supply its own params
        // type; that is why the cast follows the addView call.
        LayoutParams lp = ((LayoutParams)imageView.getLayoutParams());
        lp.width = imgViewWidth;
        lp.height = imgViewHeight;
        lp.addRule(CENTER_IN_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDetails(rid,imageinfo);
        imageView.setLayoutParams(lp);
        // Posting defers the callback until the queued layout work on the image view has had a
        // chance to run, instead of calling it inside initializeData.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                ZSLoggerPreview.LOGD(TAG,"run calling ImageStateCallbacks "+quadrantId );
                if(imageViewStateCallback!=null)
                    imageViewStateCallback.onImageViewAdded(OleViewPreview.this,imageView,imageinfo);
            }
        });
        // Subtype 2 marks a button; loadOleObject then draws a button background instead of
        // fetching an image.
        if(imageinfo.getSubtype()==2)
            isButton = true;
    }

    /**
     * Carries the bitmap over from the old details to the new ones, so the image is not fetched
     * again, then recomputes the source rectangle from the new details. imageinfo must already be
     * set.
     */
    public void updateImageDetails(ImagePreview updatedImageDetails){
        updatedImageDetails.setImageResource(imageinfo.getImageResource());
        imageinfo = updatedImageDetails;
        imageView.setImageDetails(rid,imageinfo);
        imageView.measureSrcRect();
    }

    public  void updateChartData(ChartDataPreview updatedChartData){
        this.chartData = updatedChartData;
    }

    /**
     * The entry point for loading the image be it from storage or from remote server
     * */
    public void loadOleObject(boolean freshLoad) {
        // Image objects take the first branch and charts the second; a view with neither flag set
        // does nothing.
        if (isImage) {
            ZSLoggerPreview.LOGD(TAG,"loadImage called freshLoad = "+freshLoad+" "+imageinfo.getName()+" alreadyLoaded = "+isLoaded.value+" imageView drawable is: "+imageView.getDrawable());
            // Buttons need no fetch: they are marked loaded at once, get a white-tinted background
            // drawable with 1 dp elevation, and their actual size is set to the declared size.
            if(imageinfo.getSubtype()==2){
                isLoaded.value = true;
                imageView.setCustomResource( R.drawable.zs_ole_btn_bg);

                imageView.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), android.R.color.white));
                imageView.setElevation(UtilPreview.dptopx(getContext(),1));

                imageinfo.setActualWidth(imageinfo.getWidth());
                imageinfo.setActualHeight(imageinfo.getHeight());
                ZSLoggerPreview.LOGD(TAG,"loadOleObject button "+imageinfo.getImageResource());
                ZSLoggerPreview.LOGD(TAG,"loadOleObject button "+imageView.getMeasuredWidth()+" "+imageView.getMeasuredHeight()+" "+imageinfo.getWidth()+ " "+imageinfo.getHeight());
            }else {
                // Fetches only when not loaded and no drawable is shown; otherwise the call does
                // nothing, whatever freshLoad is.
                if (!isLoaded.value && imageView.getDrawable() == null) {
                    // An empty URL counts as none, and with no URL and no cached bitmap nothing is
                    // requested and the spinner is not shown.
                    String imageUrl = !TextUtils.isEmpty(imageinfo.getUrl()) ? imageinfo.getUrl() : null;

                    //Reuse a bitmap already loaded for this image
                    if (imageinfo.getImageResource() != null && imageView.getBitmap() == null) {
                        ZSLoggerPreview.LOGD(TAG,"loadOleObject faster load cloned image object added "+imageinfo.getImageResource()+" "+imageView.getBitmap());
                        // The bitmap cached on the shared ImagePreview by an earlier load is shown
                        // directly, and the early return skips the spinner and the network
                        // request.
                        Bitmap clonedBitmap = imageinfo.getImageResource();
                        imageView.setImageBitmap(clonedBitmap);
                        imageView.measureSrcRect();
                        imageView.requestLayout();
                        isLoaded.value = true;
                        return;
                    }

                    if (imageUrl != null) {
                        // Detaches the spinner container from any parent before it is added here,
                        // because a view with a parent cannot be added again.
                        if (progressView.getParent() != null) {
                            ((ViewGroup) progressView.getParent()).removeView(progressView);
                        }
                        if (imageinfo != null&&!imageinfo.isSplit()){
                            addView(progressView);
                            /**
                             * Don't add for ole split but do add for ole in whole
                             */
                        }
                        setProgressViewVisibility(View.VISIBLE);

                        // Asks Graphite for a bitmap at twice the declared size: a 150 by 80
                        // object requests 300 by 160. freshLoad is passed through unchanged, and
                        // the returned id is kept in requestId.
                        requestId = Graphite.getInstance(getContext().getApplicationContext())
                                .loadFromUrl(imageUrl)
                                .setOnLoadIdentifier(isLoaded)
                                .setProgressView(null)
                                .freshLoad(freshLoad)
                                .into((int) (imageinfo.getWidth() * 2.0f), (int) (imageinfo.getHeight() * 2.0f), new Target<Bitmap>() {
                                    @Override
                                    public void onLoadFinished(Bitmap resource) {
                                        ZSLoggerPreview.LOGD(TAG, "onLoadFinished received target from Graphite with bitmap " + resource);
                                        // On success the spinner is hidden and the bitmap applied.
                                        // On a null bitmap the actual size falls back to the
                                        // declared size and a failure placeholder is shown.
                                        if (resource != null) {
                                            ZSLoggerPreview.LOGD(TAG,"onLoadFinished posting runnable iv lies in quadrant "+quadrantId+" imageView "+imageView.getMeasuredWidth()+" "+imageView.getMeasuredHeight()+" parent "+OleViewPreview.this.getMeasuredWidth()+" "+OleViewPreview.this.getMeasuredHeight());
                                            setProgressViewVisibility(View.GONE);
                                            loadAfterLayout(resource);
                                        } else {
                                            ZSLoggerPreview.LOGD(TAG,"onLoadFinished FATAL BITMAP NULL");
                                            setProgressViewVisibility(View.GONE);
                                            imageinfo.setActualWidth(imageinfo.getWidth());
                                            imageinfo.setActualHeight(imageinfo.getHeight());
                                            imageView.setVectorResource(R.drawable.zs_ph_img_loading_failed);
                                        }
                                    }
                                });
                        ZSLoggerPreview.LOGD(TAG, "loadOleObject request sent to Graphite with id " + requestId);
                    }
                }
            }
        }else if(isChart && !isLoaded.value){
            String filename = "Chart.html";
            String path = getContext().getFilesDir() + "/" + filename;
            chartView.loadUrl("file:///" +path);
        }
    }

    /**
     * Stores the bitmap on the ImagePreview, which is what lets a later loadOleObject or
     * updateImageDetails reuse it. The actual size is recorded from the bitmap before
     * measureSrcRect runs: a 300 by 160 bitmap sets actual width 300 and height 160.
     */
    private void loadAfterLayout(Bitmap resource){
        ZSLoggerPreview.LOGD(TAG, "loadAfterLayout isAttachedToWindow <"+imageView.isAttachedToWindow()+"> setting bitmap " + resource+" visibility <"+(imageView.getVisibility()==View.VISIBLE)+"> progressView visible <"+(progressView.getVisibility()==View.VISIBLE)+"> selectionframe <"+(selectionFrame.getVisibility()==View.VISIBLE)+"> ");

                imageView.setVisibility(View.VISIBLE);
                imageinfo.setImageResource(resource);
                imageinfo.setActualWidth(resource.getWidth());
                imageinfo.setActualHeight(resource.getHeight());
                imageView.measureSrcRect();
                imageView.setImageBitmap(resource);
                imageView.requestLayout();
    }

    public boolean isLoaded(){
        return isLoaded.value;
    }

    /**
     * getLayoutParams must be non-null, so this view needs params before the call. The padding is
     * added once per dimension: 200 by 100 with padding 20 makes the layout 220 by 120 and the
     * image or chart 200 by 100. The spinner container and selection frame get the outer size, but
     * setProgressViewVisibility(VISIBLE) resets the spinner container to match the parent.
     */
    public void setDimensions(int measuredWidth, int measuredHeight,int padding){
        imgViewWidth = measuredWidth;
        imgViewHeight = measuredHeight;
        oleWidth = imgViewWidth+padding;
        oleHeight = imgViewHeight+padding;
        getLayoutParams().width = oleWidth;
        getLayoutParams().height = oleHeight;
        ZSLoggerPreview.LOGD(TAG,"setDimensions with padding "+measuredWidth+" "+measuredHeight);
        if(imageinfo!=null) {
            imageView.getLayoutParams().width = imgViewWidth;
            imageView.getLayoutParams().height = imgViewHeight;
        }
        if(chartData!=null){
            chartView.getLayoutParams().width = imgViewWidth;
            chartView.getLayoutParams().height = imgViewHeight;
        }
        if(progressView.getParent()!=null){
            progressView.getLayoutParams().width = oleWidth;
            progressView.getLayoutParams().height = oleHeight;
        }
        // The frame received params in the constructor, so this branch runs even while the frame
        // is not a child.
        if(selectionFrame.getLayoutParams()!=null){
            selectionFrame.getLayoutParams().width = oleWidth;
            selectionFrame.getLayoutParams().height = oleHeight;

        }
    }

    public boolean isImage(){
        return isImage;
    }

    public boolean isChart(){
        return isChart;
    }


    /**
     * The alpha of each of the four edge layers decides whether that border is drawn. For images
     * the spinner is then moved so it sits at the centre of the whole split object, not the centre
     * of this piece; objects split into any count other than 2 or 4 keep their current spinner
     * position.
     */
    public void setSelectionFrame(LayerDrawable selectionFrameDrawable, int... selectedBorders){
        selectionFrame.setBordersVisible(selectionFrameDrawable.findDrawableByLayerId(R.id.top_edge).getAlpha()!=0,
                selectionFrameDrawable.findDrawableByLayerId(R.id.right_edge).getAlpha()!=0,
                selectionFrameDrawable.findDrawableByLayerId(R.id.bottom_edge).getAlpha()!=0,
                selectionFrameDrawable.findDrawableByLayerId(R.id.left_edge).getAlpha()!=0);
        selectionFrame.setImageDrawable(selectionFrameDrawable);
        if(!isImage) {
            return;
        }
        // The split values are read by index; index 0 and 2 are paired with the width, and index 1
        // and 3 with the height.
        float[] relatives = imageinfo.getSplitValues();
        float w = imageinfo.getWidth();
        float h = imageinfo.getHeight();
        int cenoffx;
        int cenoffy;
        float actualSplitCenterX;
        float actualSplitCenterY;
        switch (imageinfo.getSplitQuadrants().length){
            case 2:
                // With two pieces, ids 2 apart take the vertical branch, where quadrants 0 and 1
                // pin the spinner to the bottom edge and others to the top. Any other gap takes
                // the horizontal branch, where 0 and 2 pin it to the end edge and others to the
                // start edge.
                if(Math.abs(imageinfo.getSplitQuadrants()[1]-imageinfo.getSplitQuadrants()[0])==2){
                    switch (quadrantId){
                        case 0:
                        case 1:
                                                        actualSplitCenterY = GridUtilsPreview.multiplyFactor(relatives[3] - h / 2,1);
                                                        cenoffy = (int) (-pdimen / 2 + actualSplitCenterY);
                                                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                                                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).bottomMargin = cenoffy + selectionHandleDiameter / 2;
                            break;

                        default:
                            actualSplitCenterY = GridUtilsPreview.multiplyFactor(relatives[1] - h / 2,1);
                            cenoffy = (int) (-pdimen/2 - actualSplitCenterY);
                            ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).topMargin = cenoffy+selectionHandleDiameter/2;

                            break;
                    }
                }else {
                    switch (quadrantId) {
                        case 0:
                        case 2:
                            // Example: w 200 and relatives[2] 60 give 60 - 100 = -40 before
                            // multiplyFactor with factor 1. If that value is unchanged and pdimen
                            // is 24, cenoffx = round(-12 - 40) = -52, and the end margin is -52
                            // plus half the handle diameter.
                            actualSplitCenterX = GridUtilsPreview.multiplyFactor(relatives[2] - w / 2,1);
                            cenoffx = Math.round(-pdimen/2 + actualSplitCenterX);
                            ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                            ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).setMarginEnd(cenoffx + selectionHandleDiameter/2);
                            ZSLoggerPreview.LOGD(TAG,"setSelectionFrame "+cenoffx);
                            break;
                        case 1:
                        case 3:
                        default:
                            actualSplitCenterX = GridUtilsPreview.multiplyFactor(relatives[0] - w / 2,1);
                            cenoffx = Math.round(-pdimen/2-actualSplitCenterX);
                            ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                            ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).setMarginStart(cenoffx+selectionHandleDiameter/2);

                            break;
                    }
                }
                break;
            case 4:
                int cenOffX;
                int cenOffY;
                // With four pieces, each quadrant pins the spinner to the corner it shares with
                // the others. X and Y offsets are found as in the two-piece case, and each margin
                // adds half the handle diameter.
                switch (quadrantId){
                    case 0:
                        actualSplitCenterY = GridUtilsPreview.multiplyFactor(relatives[3] - h / 2,1);
                        cenOffY = Math.round(-pdimen/2 + actualSplitCenterY);
                        actualSplitCenterX = GridUtilsPreview.multiplyFactor(relatives[2] - w / 2,1);
                        cenOffX = Math.round(-pdimen/2 + actualSplitCenterX);

                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.END;
                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).setMarginEnd(cenOffX + selectionHandleDiameter/2);
                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).bottomMargin = cenOffY+selectionHandleDiameter/2;
                        break;
                    case 1:
                        actualSplitCenterY = GridUtilsPreview.multiplyFactor(relatives[3] - h / 2,1);
                        cenOffY = Math.round(-pdimen/2 + actualSplitCenterY);
                        actualSplitCenterX = GridUtilsPreview.multiplyFactor(relatives[0] - w / 2,1);
                        cenOffX = Math.round(-pdimen/2 - actualSplitCenterX);

                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.START;
                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).setMarginStart(cenOffX+selectionHandleDiameter/2);
                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).bottomMargin = cenOffY+selectionHandleDiameter/2;
                        break;
                    case 2:
                        actualSplitCenterY = GridUtilsPreview.multiplyFactor(relatives[1] - h / 2,1);
                        cenOffY = Math.round(-pdimen/2 - actualSplitCenterY);
                        actualSplitCenterX = GridUtilsPreview.multiplyFactor(relatives[2] - w / 2,1);
                        cenOffX = Math.round(-pdimen/2 + actualSplitCenterX);

                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.TOP | Gravity.END;
                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).setMarginEnd(cenOffX+selectionHandleDiameter/2);
                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).topMargin = cenOffY+selectionHandleDiameter/2;
                        ZSLoggerPreview.LOGD(TAG,"setSelectionFrame 2quad emargin "+cenOffX+" "+selectionHandleDiameter/2+ " w/2="+w/2+" split[2]="+relatives[2]+" diff="+actualSplitCenterX);
                        break;
                    case 3:
                        actualSplitCenterY = GridUtilsPreview.multiplyFactor(relatives[1] - h / 2,1);
                        cenOffY = Math.round(-pdimen/2 - actualSplitCenterY);
                        actualSplitCenterX = GridUtilsPreview.multiplyFactor(relatives[0] - w / 2,1);
                        cenOffX = Math.round(-pdimen/2 - actualSplitCenterX);

                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).gravity = Gravity.TOP | Gravity.START;
                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).setMarginStart(cenOffX+selectionHandleDiameter/2);
                        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).topMargin = cenOffY+selectionHandleDiameter/2;
                        break;
                }
                break;
        }
        // Applies the changed gravity and margins; the params were changed in place, so nothing
        // else triggers a new layout.
        progressBar.requestLayout();

    }

    /**
     * Saves the current Z and raises the view to 999 so it draws over sibling objects. Subtype 0
     * images get a white background while selected, and other images raise the frame's elevation
     * to 4 dp. The frame is detached from any parent and added back as the last child, so it draws
     * above the image or chart.
     */
    public void addSelection() {
        if (selectionFrame == null)
            ZSLoggerPreview.LOGD(TAG, "Selection frame not initialized. Call setSelectionFrame before adding it");
        else {
            focused = true;
            actualZ = getZ();
            setZ(999);
            if (isImage) {
                if (imageinfo.getSubtype() == 0) {
                    imageView.setBackgroundColor(Color.WHITE);
                } else {
                    selectionFrame.setElevation(UtilPreview.dptopx(getContext(), 4));
                }
            }
            if (selectionFrame.getParent() != null) {
                ((ViewGroup) selectionFrame.getParent()).removeView(selectionFrame);
            }
            removeView(selectionFrame);
            addView(selectionFrame);
            ((LayoutParams) selectionFrame.getLayoutParams()).addRule(CENTER_IN_PARENT);
        }
    }

    /**
     * Does nothing unless addSelection ran first. It detaches the frame, restores the subtype 0
     * transparent background and the Z saved by addSelection.
     */
    public void removeSelection(){
        if(focused) {
            focused = false;
            removeView(selectionFrame);
            if (selectionFrame.getParent() != null) {
                ((ViewGroup) selectionFrame.getParent()).removeView(selectionFrame);
            }
            if (isImage) {
                if (imageinfo.getSubtype() == 0) {
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    selectionFrame.setElevation(UtilPreview.dptopx(getContext(), 4));
                }
            }
            setZ(actualZ);
        }
    }

    public void setViewController(ViewControllerPreview controller){
        viewController = controller;
    }

    public static int touchCircleRadius;
    TouchCircle topleft;
    TouchCircle topmid;
    TouchCircle topright;
    TouchCircle bottomright;
    TouchCircle bottommid;
    TouchCircle bottomleft;
    TouchCircle midright;
    TouchCircle midleft;

    /**
     * Returns new offset copies, so the stored handles keep their local positions. The array order
     * (corners clockwise from top-left, then top, bottom, left and right mids) differs from the
     * type numbers, so callers should use getType, not the index. Example: top-right at (200, 0)
     * with offsets (30.7, 40) becomes (230, 40), since the sum is truncated to int.
     */
    public TouchCircle[] getTouchCircles(float hOffset, float vOffset){
        TouchCircle[] circles  = new TouchCircle[8];
        circles[0] = topleft.withOffset(hOffset,vOffset);
        circles[1] = topright.withOffset(hOffset,vOffset);
        circles[2] = bottomright.withOffset(hOffset,vOffset);
        circles[3] = bottomleft.withOffset(hOffset,vOffset);
        circles[4] = topmid.withOffset(hOffset,vOffset);
        circles[5] = bottommid.withOffset(hOffset,vOffset);
        circles[6] = midleft.withOffset(hOffset,vOffset);
        circles[7] = midright.withOffset(hOffset,vOffset);
        return circles;
    }

    /**
     * An inner class, so each instance reads the outer static touchCircleRadius once, when it is
     * built; a later change to that radius does not affect existing handles.
     */
    public class TouchCircle {
        int centerx;
        int centery;
        int radius;
        int type;
        TouchCircle(int cx, int cy, boolean top, boolean left, boolean right, int type){
            centerx = cx;
            centery = cy;
            radius = touchCircleRadius;
            this.type = type;
        }

        /**
         * Tests a square with half-side radius, bounds included: a centre of (100, 50) with radius
         * 18 accepts x from 82 to 118 and y from 32 to 68.
         */
        public boolean isInside(float x, float y){
            return  centerx-radius<=x && x<=centerx+radius &&
                    centery-radius<=y && y<=centery+radius;
        }

        public TouchCircle withOffset(float dx, float dy){
            return new TouchCircle((int) (centerx + dx), (int) (centery + dy), false, false, false, type);
        }

        public int getType(){
            return type;
        }

        @Override
        public String toString() {
            return centerx+" "+centery+" "+radius;
        }
    }


    /**
     * VISIBLE detaches the container from any parent and adds it here as the last child, full size
     * and centred. Any other value (INVISIBLE or GONE alike) just detaches it without changing its
     * visibility flag. The container is returned in every case.
     */
    public ViewGroup setProgressViewVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (progressView.getParent() != null) {
                ((ViewGroup) progressView.getParent()).removeView(progressView);
            }
            progressView.setVisibility(visibility);
            addView(progressView);
            // Params exist here because addView has just attached the container to this
            // RelativeLayout.
            if(progressView.getLayoutParams()!=null){
                LayoutParams lp = ((LayoutParams)progressView.getLayoutParams());
                lp.addRule(CENTER_IN_PARENT);
                lp.width = LayoutParams.MATCH_PARENT;
                lp.height = LayoutParams.MATCH_PARENT;
            }
        } else {
            if (progressView.getParent() != null) {
                ((ViewGroup) progressView.getParent()).removeView(progressView);
            }
            removeView(progressView);
        }
        return progressView;
    }


    /**
     * Registered as "Android" in setupChartView. JavaScript interface methods run off the main
     * thread, so postMessage posts its work to this view's UI queue before touching the WebView.
     * Any call assigns the chart id, loads the chart and marks the view loaded.
     */
    class ChartInterface{
        public ChartInterface(Context context){
        }
        @JavascriptInterface
        public void postMessage(String postMessage){
            OleViewPreview.this.post(new Runnable() {
                @Override
                public void run() {
                    chartView.loadUrl("javascript:ZSChart.Action.AssignChartId('" + chartData.getChartId() + "')");
                    loadChart();
                    isLoaded.value = true;
                }
            });

        }
    }


    /**
     * Builds one JavaScript call from chartData: id c1, data D and separators ',' and '.' give
     * LoadChart(c1,D,',','.',null,null,null,false,true). The id is not quoted here, unlike the
     * other calls. viewController must be set, since the chart is then zoomed to the current sheet
     * zoom.
     */
    public void loadChart() {
        String parameters = chartData.getChartId() + ",";
        parameters += chartData.getChartData() + ",";
        parameters += "'" + chartData.getThousandSeparator() + "'";
        parameters += ",";
        parameters += "'" + chartData.getDecimalSeparator() + "'";
        parameters += ",";
        parameters += "null,null,null";
        parameters += ",";
        parameters+=String.valueOf(false)+",";
        parameters+=String.valueOf(true)+")";
        chartView.loadUrl("javascript:ZSChart.Action.LoadChart(" + parameters);
        zoomChart(chartData.getChartId(), viewController.getGridController().getSheetDetails().getCurrentSheet().getZoom());
    }

    /**
     * Acts only when chartId matches this view's chart; chartData must be set whenever chartView
     * exists. Height is passed before width.
     */
    public void resizeChart(String chartId) {
        if (chartView==null)
            return;
        if(chartData.getChartId().equals(chartId))
            chartView.loadUrl("javascript:ZSChart.Action.ResizeChart('" + chartData.getHeight() + "','" + chartData.getWidth() + "')");
    }

    /**
     * Same id check as resizeChart; the chart's data is passed quoted to MoveChart.
     */
    public void moveChart(String chartId) {
        if (chartView==null)
            return;
        if (chartData.getChartId().equals(chartId))
            chartView.loadUrl("javascript:ZSChart.Action.MoveChart('" + chartData.getChartData() + "')");
    }

    /**
     * Same id check; the zoom is passed quoted, followed by this view's chart id.
     */
    public void zoomChart(String chartId, float zoom) {
        if (chartView==null)
            return;
        if (chartData.getChartId().equals(chartId))
            chartView.loadUrl("javascript:ZSChart.Action.Zoom('" + zoom + "','" + chartData.getChartId() + "')");
    }

    public WebView getChartView() {
        return chartView;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in getNeighbors.
     */
    public void addNeighbors(List<OleViewPreview> neighbor){
        this.neighbors = neighbor;
    }

    public List<OleViewPreview> getNeighbors(){
        return neighbors;
    }


    /**
     * Only 255 means opaque: 255 maps to alpha 1, and any other value, such as 128, maps to 0.25.
     * The image view receives the raw value and is redrawn right after.
     */
    public void setTransparency(int alpha) {
        float transparency = alpha==255?1:0.25f;
        progressView.setAlpha(transparency);
        imageView.setTransparency(alpha);
        if(chartView!=null)
        chartView.setAlpha(transparency);
        imageView.invalidate();
    }
}
