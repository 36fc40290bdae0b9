/*
 * Places a sheet's embedded objects (images, buttons and charts) over the grid and routes model
 * changes and taps to them. The controller holds a list of quadrant holders, one per pane of the
 * sheet's freeze layout, which initializeImageHolders builds. An image goes to each quadrant its
 * cell range crosses and is cut into one piece per quadrant when it crosses more than one; all
 * charts go to the quadrant chosen by getLastQuadrant. Insert, move, resize, delete, replace and
 * modify callbacks find the quadrants involved and forward to them, and scroll and scale calls go
 * to every quadrant. Touch handling turns window coordinates into quadrant-local ones and keeps
 * the hit object in lastClickedObject, which later callbacks compare against to close or refresh
 * the context menu. Most methods assume initializeImageHolders has already run, because it creates
 * the quadrant list and the drag frame they read.
 */
package com.zoho.sheet.android.integration.editor.view.ole.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ButtonPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ChartDataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.ImagePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.ole.OleObjectPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.grid.FreezeCellsInfoPreview;
import com.zoho.sheet.android.integration.editor.view.ole.OleActionListenerPreview;
import com.zoho.sheet.android.integration.editor.view.ole.OleUtilPreview;
import com.zoho.sheet.android.integration.editor.view.ole.OleViewPreview;
import com.zoho.sheet.android.integration.editor.view.ole.OleViewsContainerPreview;
import com.zoho.sheet.android.integration.editor.view.ole.SelectionFramePreview;
import com.zoho.sheet.android.integration.editor.view.ole.scroller.GridScrollerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.contextmenu.ContextMenu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OleControllerPreview {
    public static final String TAG = "OleControllerPreview";

    Activity activity;
    Context context;

    /**
     * Parent view for the drag layer and every quadrant view; its start and top margins are kept
     * equal to the row header width and column header height by setContainerMargins.
     */
    OleViewsContainerPreview oleViewsContainer;

    String resourceId;

    /**
     * Image names that onImageInserted treats as already on screen: a name found here is removed
     * and the quadrants only refresh that image's details instead of adding a new view.
     */
    List<String> insertedimgs;
    /**
     * Holders in the order built by initializeImageHolders, so a quadrant id from OleUtilPreview
     * is used directly as an index into this list.
     */
    List<QuadrantPreview> quadrants;

    /**
     * Read once in the constructor; width compared with height tells landscape from portrait when
     * limiting how many primary options the context menu shows.
     */
    DisplayMetrics dm;
    ViewControllerPreview viewController;
    ContextMenu oleMenu;
    /**
     * Object picked by the last tap or by setImageSelected/setChartSelected, or null when nothing
     * is picked. Delete, replace and modify callbacks compare its id with the changed object to
     * decide whether the open menu must be closed or rebuilt.
     */
    OleObjectPreview lastClickedObject;
    OleActionListenerPreview listener;
    /**
     * Reused for the onScale log line; its length is reset to zero before each use so entries from
     * earlier calls do not pile up.
     */
    StringBuffer buffer=new StringBuffer();
    /**
     * Frame shown while an object is dragged; when a move or resize callback finds it visible, the
     * drag is treated as finished, the frame is hidden and the dragged object's views are shown
     * again.
     */
    SelectionFramePreview dragView;
    FrameLayout dragContainer;

    /**
     * Object the drag frame stands for; it is read only while dragView is visible.
     */
    OleObjectPreview objectInDragging;

    /**
     * Sets up the menu, the action listener and the overlay container inside attachView; the
     * quadrants themselves are created later by initializeImageHolders.
     */
    public OleControllerPreview(Activity activity, ViewControllerPreview viewController, ViewGroup attachView, String resourceId) {
        this.activity = activity;
        // The application context, not the activity, is used for the views created in
        // initializeImageHolders.
        context = activity.getApplicationContext();

        quadrants = new ArrayList<>();
        this.viewController = viewController;
        this.resourceId = resourceId;
        this.insertedimgs = new ArrayList<>();
        activity.findViewById(R.id.saving_action_progress_bar);
        dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        oleMenu = new ContextMenu(activity);
        // In landscape the menu shows up to three primary options; in portrait the limit is left
        // as ContextMenu sets it, and showOleMenu may lower it for charts.
        if((dm.widthPixels > dm.heightPixels)) {
            oleMenu.setMaxPrimaryMenuOptions(3);
        }
        // The container must exist under attachView with this id; it gets a back reference to this
        // controller and fills the parent.
        oleViewsContainer = attachView.findViewById(R.id.ole_views_holder);
        oleViewsContainer.setController(this);
        oleViewsContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        listener = new OleActionListenerPreview(viewController, resourceId, oleMenu);

        // Elevation 998 draws the container above sibling views with lower Z; the drag layer later
        // gets 999 so it draws above the quadrants inside.
        oleViewsContainer.setZ(998);
        oleViewsContainer.bringToFront();
        new GridScrollerPreview(viewController);
    }

    public ViewControllerPreview getViewController() {
        return viewController;
    }

    public List<QuadrantPreview> getQuadrants() {
        return this.quadrants;
    }

    /**
     * Rebuilds every overlay from scratch for the current sheet: clears old holders, recreates the
     * drag layer, creates quadrants for the freeze mode, restores their scroll and places every
     * image and chart.
     */
    public void initializeImageHolders(List<ImagePreview> dataImagesList, List<ChartDataPreview> dataChartsList) {
        // Both the list and the child views are cleared so repeated calls, such as from
        // onFreezePaneAction, do not stack old quadrants.
        quadrants.clear();
        oleViewsContainer.removeAllViews();
        oleViewsContainer.setZ(998);
        oleViewsContainer.bringToFront();
        // The drag layer is recreated on each call and added before the quadrant views; its Z of
        // 999 still draws it above them.
        dragContainer=new FrameLayout(context);
        dragContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        dragContainer.setZ(999);
        dragView=new SelectionFramePreview(context);
        // Starts with zero size and hidden until a drag begins.
        dragView.setLayoutParams(new FrameLayout.LayoutParams(0,0));
        dragView.setVisibility(View.GONE);
        dragContainer.addView(dragView);
        oleViewsContainer.addView(dragContainer);
        // Offsets the container past the headers before quadrant frames are computed inside it.
        setContainerMargins();
        viewController.getGridController().getFreezePaneWidth();
        viewController.getGridController().getFreezePaneHeight();
        // The freeze mode picks how many quadrants exist; when the freeze object is null the list
        // stays empty.
        FreezeCellsInfoPreview freezeCellObj = viewController.getGridController().getSheetDetails().getFreezeCellObj();
        if (freezeCellObj != null) {
            switch (freezeCellObj.getFreezedPane()) {
                // Mode 1 splits the grid both ways, giving four quadrants with ids 0 to 3.
                case 1:
                    // 4 panes
                    QuadrantPreview quadrant1 = new QuadrantPreview(activity, viewController, resourceId, 0);

                    QuadrantPreview quadrant2LC = new QuadrantPreview(activity, viewController, resourceId, 1);

                    QuadrantPreview quadrant3 = new QuadrantPreview(activity, viewController, resourceId, 2);

                    QuadrantPreview quadrant4 = new QuadrantPreview(activity, viewController,  resourceId, 3);
                    quadrants.add(quadrant1);
                    quadrants.add(quadrant2LC);
                    quadrants.add(quadrant3);
                    quadrants.add(quadrant4);
                    break;
                // Mode 2 gives two quadrants with ids 0 and 1.
                case 2:
                    QuadrantPreview quadrant1FI = new QuadrantPreview(activity, viewController, resourceId, 0);

                    QuadrantPreview quadrant2FI = new QuadrantPreview(activity, viewController, resourceId, 1);
                    quadrants.add(quadrant1FI);
                    quadrants.add(quadrant2FI);
                    break;
                // Mode 3 also gives two quadrants with ids 0 and 1.
                case 3:
                    QuadrantPreview quadrant2LRF = new QuadrantPreview(activity, viewController,  resourceId, 0);

                    QuadrantPreview quadrant3LRF = new QuadrantPreview(activity, viewController,  resourceId, 1);
                    quadrants.add(quadrant2LRF);
                    quadrants.add(quadrant3LRF);
                    break;
                // Any other mode gives a single quadrant with id 0.
                default:
                    QuadrantPreview quadrant2 = new QuadrantPreview(activity, viewController,  resourceId, 0);
                    quadrants.add(quadrant2);
                    break;
            }
        }
        // Sizes and positions each quadrant view inside the container before the views are
        // attached.
        OleUtilPreview.setQuadrantSizeAndPosition(this.viewController, oleViewsContainer, quadrants);
        for(QuadrantPreview quadrant:quadrants){
            View quadrantView = quadrant.getView();
            oleViewsContainer.addView(quadrantView);
            // Restores the scroll each quadrant had: index 0 is the column offset and index 1 the
            // row offset, measured first and then applied by doScroll.
            float[] scrolledValuesOfQuadrant = viewController.getGridController().getSheetDetails().getScrolledValuesOfQuadrant(quadrant.quadrantId);
            quadrant.measureScrollCol(scrolledValuesOfQuadrant[0]);
            quadrant.measureScrollRow(scrolledValuesOfQuadrant[1]);
            quadrant.doScroll();
        }
       // The current sheet is needed to turn each image's cell range into quadrant ids.
       SheetPreview sheet=viewController.getGridController().getSheetDetails().getCurrentSheet();
        if(dataImagesList!=null) {
            for (ImagePreview image : dataImagesList) {
                // Returns the ids of every quadrant the image's cell range crosses under the
                // current freeze mode.
                int[] indices = OleUtilPreview.getIntersectingQuadrants(sheet, image.getRange(sheet),
                        viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane());
                image.setSplitQuadrants(indices);
                // One quadrant: the whole image goes there with that id recorded, and splitting is
                // skipped.
                if(indices.length==1){
                    image.setQuadrantId(indices[0]);
                    QuadrantPreview quadrant = quadrants.get(indices[0]);
                    quadrant.addImage(image);
                    continue;
                }
                ZSLoggerPreview.LOGD(TAG, "initializeImageHolders no. of intersectingQuadrants " + indices.length);
                // Cuts the image into one piece per id, so splitImages[i] belongs to quadrant
                // indices[i]; for an image crossing quadrants 0 and 1, piece 0 goes to quadrant 0
                // and piece 1 to quadrant 1.
                ImagePreview[] splitImages = OleUtilPreview.splitImage(viewController.getGridController().getSheetDetails(),image,quadrants,indices);
                if(splitImages!=null) {
                    ZSLoggerPreview.LOGD(TAG, "initializeImageHolders " + splitImages.length);
                    // The same list object is handed to each piece as it is added and keeps
                    // growing, so by the end it holds the view of every piece of this image.
                    List<OleViewPreview> imagelist=new ArrayList<>();
                    for(int i=0;i<indices.length;i++){
                        int quadrantId = indices[i];
                        QuadrantPreview quadrant = quadrants.get(quadrantId);
                        OleViewPreview oleViewPreview = quadrant.addImage(splitImages[i]);
                        imagelist.add(oleViewPreview);
                        oleViewPreview.addNeighbors(imagelist);

                    }
                }else{
                    // When splitting yields null the image gets no view at all.
                    ZSLoggerPreview.LOGD(TAG, "initializeImageHolders SPLIT IMAGE NULL --> Image not added " + image.getName());
                }
            }
        }
        if (dataChartsList != null) {
            Iterator<ChartDataPreview> iterator = dataChartsList.iterator();
            // charts are added to the last quadrant
           QuadrantPreview quadrant = OleUtilPreview.getLastQuadrant(freezeCellObj, this.quadrants);
              while (iterator.hasNext()) {
                ChartDataPreview chart = iterator.next();
                quadrant.addChart(chart);
            }
        }
        // Set only after quadrants and objects are in place, marking the container as ready.
        oleViewsContainer.controllerInitialized = true;
    }
    /**
     * Passes a column scroll offset to the listed quadrant ids only, for example
     * measureScrollCol(120f, 1, 3) updates quadrants 1 and 3; with no ids nothing is measured. The
     * offset is applied later by doScroll.
     */
    public void measureScrollCol(float initialMarginStart,int...indices){
        if(indices.length==0)
            new Exception("Measure called but quadrant unspecified");
        for(int i=0;i<indices.length;i++)
            quadrants.get(indices[i]).measureScrollCol(initialMarginStart);
    }
    /**
     * Passes a row scroll offset to the listed quadrant ids only; with no ids nothing is measured.
     * The offset is applied later by doScroll.
     */
    public void measureScrollRow(float initialMarginTop,int...indices){
        if(indices.length==0)
            new Exception("Measure called but quadrant unspecified");
        for(int i=0;i<indices.length;i++)
            quadrants.get(indices[i]).measureScrollRow(initialMarginTop);
    }
    /**
     * Applies the offsets previously given through measureScrollCol and measureScrollRow to every
     * quadrant in list order.
     */
    public void doScroll(){
        ZSLoggerPreview.LOGD(TAG, "doScroll called ");
        for(int i=0;i<quadrants.size();i++)
            quadrants.get(i).doScroll();
    }
    /**
     * Hands the current sheet to each quadrant once scrolling ends.
     */
    public void onScrollStopped(){
        for(QuadrantPreview quadrant:quadrants){
            quadrant.onScrollStopped(viewController.getGridController().getSheetDetails().getCurrentSheet());
        }
    }
    /**
     * Margins and quadrant frames are recomputed first so each quadrant rescales its objects
     * inside its new frame.
     */
    public void onScale(SheetPreview sheet,float scaleVal){
        setContainerMargins();
        OleUtilPreview.setQuadrantSizeAndPosition(viewController,oleViewsContainer,quadrants);
        // The shared buffer is emptied before building the log line that lists the scaled quadrant
        // ids.
        buffer.setLength(0);
        buffer.append(" scale value ").append(scaleVal).append(" quadrants : ");
        for(QuadrantPreview quadrant:quadrants){
            quadrant.onScale(sheet,scaleVal);
            buffer.append(quadrant.quadrantId).append(", ");
        }
        ZSLoggerPreview.LOGD(TAG, "onScale "+buffer.toString());
    }

    /**
     * on image inserted
     * @param image
     */
    public void onImageInserted(ImagePreview image){
        // A name already in insertedimgs is consumed once: it is removed and each quadrant only
        // refreshes that image's details.
        ZSLoggerPreview.LOGD(TAG, "onImageInserted inserted imgs contain name "+image.getName());
        if (insertedimgs.contains(image.getName())) {
            insertedimgs.remove(image.getName());
            for(QuadrantPreview quadrant:quadrants) {
                quadrant.updateImageDetails(image);
            }
            return;
        }
        ZSLoggerPreview.LOGD(TAG, "onImageInserted "+image.getName());
        // Otherwise the image is placed the same way as in initializeImageHolders: one quadrant
        // takes it whole, several quadrants each take one piece.
        SheetPreview sheet=viewController.getGridController().getSheetDetails().getCurrentSheet();
        int[] indices = OleUtilPreview.getIntersectingQuadrants(sheet, image.getRange(sheet),
                                      viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane());
        image.setSplitQuadrants(indices);
        if(indices.length==1){
            QuadrantPreview quadrant = quadrants.get(indices[0]);
            quadrant.addImage(image);
        }else{
                // splitImages[i] goes to quadrant indices[i], and every piece shares the growing
                // neighbor list.
                ImagePreview[] splitImages = OleUtilPreview.splitImage(viewController.getGridController().getSheetDetails(),image,quadrants,indices);
                if(splitImages!=null) {
                    List<OleViewPreview> imagelist=new ArrayList<>();
                    for(int i=0;i<indices.length;i++){
                        int quadrantId = indices[i];
                        QuadrantPreview quadrant = quadrants.get(quadrantId);
                        OleViewPreview oleViewPreview = quadrant.addImage(splitImages[i]);
                        imagelist.add(oleViewPreview);
                        oleViewPreview.addNeighbors(imagelist);
                    }
                }else{
                    ZSLoggerPreview.LOGD(TAG, "onImageInserted SPLIT IMAGE NULL --> Image not added " + image.getName());
                }
        }
    }
    /**
     * Reconciles an image's views after a move or resize: returns early if nothing relevant
     * changed, ends any drag, moves or re-splits the views between quadrants, loads pieces now in
     * view and restores focus.
     */
    public void onImageMovedOrResized(ImagePreview oldImage,ImagePreview image,boolean resized){
        // For a resize, equal width, height, row diff and column diff mean nothing to redraw; for
        // a move, equal start row, start column and diffs mean the same.
        if(resized){
            if(oldImage.getHeight()==image.getHeight() && oldImage.getWidth()==image.getWidth() && oldImage.getRowDiff()==image.getRowDiff() && oldImage.getColDiff()==image.getColDiff())
                return;
        }else{
            if(oldImage.getStartRow()==image.getStartRow() && oldImage.getStartCol()==image.getStartCol()
                    && oldImage.getRowDiff()==image.getRowDiff() && oldImage.getColDiff()==image.getColDiff())
                return;
        }

        ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized from quadrant id " + oldImage.getQudrantId()+" ");

        // Focus is kept when the grid's top view holds a focused object view, so the selection can
        // be put back after the views are rebuilt.
        boolean focused = viewController.getGridController().getTopView().getOleView() != null && viewController.getGridController().getTopView().getOleView().focused;
        // A visible drag frame means this change ends a drag: image views hidden during the drag
        // are shown again, the frame is hidden and focus is forced on.
        if(dragView.getVisibility()==View.VISIBLE){
            // Type 0 is an image; for other types only the frame is hidden.
            if(objectInDragging.getType()== 0){
                // A split image has a view in each of its split quadrants, and each is shown
                // again.
                if(objectInDragging.isSplit()){
                    int[] indices = objectInDragging.getSplitQuadrants();
                    for(int quadrantId:indices){
                        QuadrantPreview quadrant=quadrants.get(quadrantId);
                        OleViewPreview view=quadrant.getViewforObject(objectInDragging);
                        ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized "+view.quadrantId);
                        view.setVisibility(View.VISIBLE);
                    }
                }else{
                    ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized visible ");
                    // An image that is not split lives in the first listed quadrant only.
                    int[] indices = objectInDragging.getSplitQuadrants();
                    QuadrantPreview quadrant=quadrants.get(indices[0]);
                    OleViewPreview view=quadrant.getViewforObject(image);
                    view.setVisibility(View.VISIBLE);
                }
            }
            dragView.setVisibility(View.GONE);
            focused=true;
        }
        // Quadrant sets are computed for both the old and new ranges under the same freeze mode to
        // decide whether views can be updated in place.
        int freezedPane = viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane();
        SheetPreview sheet=viewController.getGridController().getSheetDetails().getCurrentSheet();
        int[] prevIndices = OleUtilPreview.getIntersectingQuadrants(sheet, oldImage.getRange(sheet), freezedPane);
        int[] currIndices = OleUtilPreview.getIntersectingQuadrants(sheet, image.getRange(sheet), freezedPane);
        image.setSplitQuadrants(currIndices);
        // Both ranges in one quadrant: the same quadrant updates its view in place; a different
        // quadrant means removing from the old one by id and adding to the new one.
        if(prevIndices.length==currIndices.length && prevIndices.length==1){
            ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized "+oldImage.getWidth()+" "+oldImage.getHeight()+" "+
                    image.getWidth()+" "+image.getHeight());
            image.setQuadrantId(image.getSplitQuadrants()[0]);
            if(prevIndices[0]==currIndices[0]){
                QuadrantPreview quadrant = quadrants.get(prevIndices[0]);
                quadrant.onImageMovedOrResized(oldImage, image,resized);
            }
            else {
                QuadrantPreview oldQuadrant = quadrants.get(prevIndices[0]);
                oldQuadrant.removeImage(oldImage.getId());
                QuadrantPreview newQuadrant = quadrants.get(currIndices[0]);
                newQuadrant.addImage(image);
            }
        }else{
            // Otherwise every old piece is removed from each previous quadrant by id, then the
            // image is re-added whole or re-split for the new set.
            for(int i=0;i<prevIndices.length;i++)
                quadrants.get(prevIndices[i]).removeImage(oldImage.getId());
            ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized splitting images "+currIndices.length);
            if(currIndices.length>1) {
                ImagePreview[] splitImages = OleUtilPreview.splitImage(viewController.getGridController().getSheetDetails(), image, quadrants, currIndices);
                if(splitImages!=null) {
                    List<OleViewPreview> imagelist=new ArrayList<>();
                    for (int i = 0; i < currIndices.length; i++) {
                        QuadrantPreview quadrant = quadrants.get(currIndices[i]);
                        OleViewPreview oleViewPreview = quadrant.addImage(splitImages[i]);
                        imagelist.add(oleViewPreview);
                        oleViewPreview.addNeighbors(imagelist);
                    }
                }else{
                    ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized SPLIT IMAGE NULL --> Image not added " + image.getName());
                    // Returns before loading and refocusing because no views were created for the
                    // image.
                    return;
                }
            }
            else {
                ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized adding image in "+currIndices[0]+" "+image.isSplit());
                quadrants.get(currIndices[0]).addImage(image);
            }
        }
        // For each current quadrant, a view that is not loaded is loaded only when the image
        // overlaps that quadrant's visible cell range.
        for(int i=0;i<currIndices.length;i++){
            QuadrantPreview quadrant=quadrants.get(currIndices[i]);
            OleViewPreview view = quadrant.getViewforObject(image);
            if(view.isLoaded())
                continue;
            // The visible range is the block of cells the given quadrant shows under this freeze
            // mode.
            RangePreview rangePreview = OleUtilPreview.getViewportRange(sheet,viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane(),currIndices[i]);
            int startRow=rangePreview.getStartRow();
            int startCol=rangePreview.getStartCol();
            int endRow=rangePreview.getEndRow();
            int endCol=rangePreview.getEndCol();
            if(OleUtilPreview.isIntersects(viewController,image,startRow,startCol,endRow,endCol))
                view.loadOleObject(false);
        }
        // Selection is added to each piece that lacks it; the top view ends up holding the view
        // from the last listed quadrant.
        if (focused) {
            OleViewPreview oleview=null;
            int[] indices=image.getSplitQuadrants();
            for(int i:indices){
                QuadrantPreview quadrant = quadrants.get(i);
                oleview = quadrant.getViewforObject(image);
                if(!oleview.focused)
                    oleview.addSelection();
            }
            viewController.getGridController().getTopView().object = image;
            viewController.getGridController().getTopView().setOleView(oleview);
        }
        ZSLoggerPreview.LOGD(TAG, "onImageMovedOrResized called "+ image.getQudrantId()+" "+image.isSplit()+" "+image.getSplitQuadrants()[0]);
    }

    /**
     * on image deleted
     * @param imageId
     */
    public void onImageDeleted(int imageId){
        // Removal goes to every quadrant because pieces of a split image can sit in several;
        // lastClickedObject is left as it is, and only the menu is closed if it belonged to this
        // image.
        ZSLoggerPreview.LOGD(TAG, "onImageDeleted "+imageId);
        for(QuadrantPreview quadrant:quadrants){
            quadrant.removeImage(imageId);
        }
        if (lastClickedObject != null && lastClickedObject.getType() == 0) {
            if (((ImagePreview) lastClickedObject).getId() == imageId) {
                dismissContextMenu();
            }
        }
    }

    /**
     * on button deleted
     * @param buttonId
     */
    public void onButtonDeleted(String buttonId){
        // Each quadrant drops views of this button; the menu is closed when the clicked object is
        // an image of subtype 2, handled as a button, with the same button id.
        for(QuadrantPreview quadrant:quadrants){
            quadrant.removeButton(buttonId);
        }
        if (lastClickedObject != null && lastClickedObject.getType() == 0) {
            if((((ImagePreview) lastClickedObject).getSubtype()==2)) {
                if (((ButtonPreview) lastClickedObject).getButtonId().equals(buttonId)) {
                    dismissContextMenu();
                }
            }
        }
    }

    /**
     * on image replaced
     * @param prevImage
     * @param newImage
     */
    public void onImageReplaced(ImagePreview prevImage,ImagePreview newImage){
        // Deleting first removes every old piece before the new image is placed, so both can never
        // be shown together.
        ZSLoggerPreview.LOGD(TAG, "onImageReplaced called " + prevImage.getUrl() + " \n to url = " + newImage.getUrl());
        onImageDeleted(prevImage.getId());
        onImageInserted(newImage);
        // If the replaced image was the clicked one, the selection is cleared from this controller
        // and the grid top view, and the grid selection box is shown again.
        if (lastClickedObject != null && lastClickedObject.getType()== 0) {
            if (((ImagePreview) lastClickedObject).getId() == prevImage.getId()) {
                lastClickedObject=null;
                viewController.getGridController().getTopView().object = null;
                viewController.getGridController().getTopView().setOleView(null);
                viewController.getGridController().getSelectionBoxView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * on button modified
     * @param button
     */
    public void onButtonModified(ButtonPreview button){
        // Each quadrant refreshes its view of the button; if the clicked object is that button,
        // its title and macros are replaced with the new ones in place and the menu is reopened so
        // it shows the new data.
        for(QuadrantPreview quadrant:quadrants){
            quadrant.onButtonModified(button);
        }
        if (lastClickedObject != null && lastClickedObject.getType() == 0) {
            if((((ImagePreview) lastClickedObject).getSubtype()==2)) {
                if (button.getButtonId().equals(((ButtonPreview) lastClickedObject).getButtonId())) {
                    ((ImagePreview) lastClickedObject).setTitle(button.getTitle());
                    ((ButtonPreview) lastClickedObject).getMacros().clear();
                    ((ButtonPreview) lastClickedObject).getMacros().addAll(button.getMacros());
                    dismissContextMenu();
                    showOleMenu(lastClickedObject);
                }
            }
        }
    }

    /**
     * on chart inserted
     * @param sheetId
     * @param chart
     */
    public void onChartInserted(String sheetId,ChartDataPreview chart){
        // Charts always go to the quadrant chosen by getLastQuadrant for the current freeze
        // layout.
        QuadrantPreview quadrant = OleUtilPreview.getLastQuadrant(viewController.getGridController().getSheetDetails().getFreezeCellObj(), quadrants);
        quadrant.addChart(chart);
    }

    /**
     * on chart resized or moved
     * @param sheetId
     * @param chart
     * @param resized
     * @param scrolled
     */
    public void onChartResizedOrMoved(String sheetId,ChartDataPreview chart,Boolean resized,Boolean scrolled){
        // A visible drag frame means the drag has ended: a dragged chart (type 1) has its view
        // shown again and the frame is hidden before the chart is moved.
        if (dragView != null && dragView.getVisibility()==View.VISIBLE) {
            if(objectInDragging.getType()== 1)
                OleUtilPreview.getLastQuadrant(viewController.getGridController().getSheetDetails().getFreezeCellObj(),quadrants).getViewforObject(chart).setVisibility(View.VISIBLE);
            dragView.setVisibility(View.GONE);
        }
        // The resized flag is passed on to the quadrant that holds every chart.
        OleUtilPreview.getLastQuadrant(viewController.getGridController().getSheetDetails().getFreezeCellObj(),quadrants).onChartResizeAndMove(chart,resized);
    }

    /**
     * on chart deleted
     * @param sheetId
     * @param chartId
     */
    public void onChartDeleted(String sheetId,String chartId){
        // Removes the chart from the chart quadrant and closes the menu if it was open for that
        // chart.
        OleUtilPreview.getLastQuadrant(viewController.getGridController().getSheetDetails().getFreezeCellObj(),quadrants).removeChart(chartId);
        if (lastClickedObject != null && lastClickedObject.getType() == 1) {
            if (((ChartDataPreview) lastClickedObject).getChartId().equals(chartId)) {
                dismissContextMenu();
            }
        }
    }

    /**
     * on chart modified
     * @param sheetId
     * @param chart
     */
    public void onChartModified(String sheetId,ChartDataPreview chart){
        // Position and size are refreshed first with resized set to false, then the chart's
        // content; an open menu for this chart is closed.
        QuadrantPreview quadrant = OleUtilPreview.getLastQuadrant(viewController.getGridController().getSheetDetails().getFreezeCellObj(), quadrants);
        quadrant.onChartResizeAndMove(chart,false);
        quadrant.onChartModified(chart);

        if (lastClickedObject != null && lastClickedObject.getType() == 1) {
            if (((ChartDataPreview) lastClickedObject).getChartId().equals(chart.getChartId())) {
                dismissContextMenu();
            }
        }
    }

    /**
     * on chart edited
     * @param sheetId
     * @param jchartValues
     */
    public void onChartEdited(String sheetId,String[] jchartValues){
        // Chart edit values go straight to the quadrant that holds the charts.
        OleUtilPreview.getLastQuadrant(viewController.getGridController().getSheetDetails().getFreezeCellObj(),quadrants).onChartEdited(jchartValues);
    }

    /**
     * A freeze change alters the quadrant layout, so all overlays are rebuilt from the current
     * sheet's images and charts.
     */
    public void onFreezePaneAction(){
        quadrants.clear();
        oleViewsContainer.removeAllViews();
        SheetPreview sheet=viewController.getGridController().getSheetDetails().getCurrentSheet();
        initializeImageHolders(sheet.getImages(),sheet.getChartList());
    }

    /**
     * Offsets the container by the row header width at the start and the column header height at
     * the top, so container coordinates equal window coordinates minus those sizes, which the
     * touch methods rely on.
     */
    public void setContainerMargins(){
        RelativeLayout.LayoutParams oleContainerParams = (RelativeLayout.LayoutParams) oleViewsContainer.getLayoutParams();
        oleContainerParams.setMarginStart(viewController.getGridController().getRowLayoutWidth());
        oleContainerParams.topMargin = viewController.getGridController().getColLayoutHeight();
        oleViewsContainer.setLayoutParams(oleContainerParams);
    }
    /**
     * Hit-tests a tap against the quadrants and selects the object found; any earlier selection is
     * cleared first, so lastClickedObject stays null when nothing is hit.
     */
    public OleObjectPreview onInterceptTouchEvent(float x, float y, boolean showMenu){
        removeCurrentSelectionIfAny();
        // Taps on the row or column headers select no object and show the grid selection box.
        if(x<viewController.getGridController().getRowLayoutWidth() || y< viewController.getGridController().getColLayoutHeight()) {
            viewController.getGridController().getSelectionBoxView().setVisibility(View.VISIBLE);
            return null;
        }
        // With a row header 40 wide and a column header 30 high, a tap at (100, 80) becomes (60,
        // 50) in container coordinates.
        float xx=x- viewController.getGridController().getRowLayoutWidth();
        float yy=y- viewController.getGridController().getColLayoutHeight();
        View view;
        float startX;
        float startY;
        float endX = 0;
        float endY = 0;
        for(QuadrantPreview quadrant:quadrants){
            view = quadrant.getView();
            startX = view.getX();
            startY = view.getY();
            endX = startX + view.getMeasuredWidth();
            endY = startY + view.getMeasuredHeight();
            // Strict comparisons mean a point exactly on a quadrant edge matches none; the first
            // quadrant containing the point wins and gets quadrant-local coordinates.
            if(xx>startX && yy>startY && xx<endX && yy<endY){
                lastClickedObject =quadrant.dispatchTouchEvent(xx-startX,yy-startY);
                ZSLoggerPreview.LOGD(TAG,"onInterceptTouchEvent found quadrant "+lastClickedObject+" "+quadrant.quadrantId+" x = " + xx + ", y = " + yy + ", cs = " + endX + ", cy"+ startY + ", cs" + endX + ", ct" + endY);
                break;
            }
        }
        // Selection is added in every quadrant so each piece of a split object is highlighted; the
        // grid's own selection box is hidden and the grid repainted.
        if (lastClickedObject != null) {
            for (QuadrantPreview quadrant : quadrants) {
                quadrant.addSelection(lastClickedObject);
            }
            viewController.getGridController().getSelectionBoxView().setVisibility(View.GONE);
            viewController.getGridController().updateGridPaint();
            if (showMenu) {
                showOleMenu(lastClickedObject);
            }
        }else{
            viewController.getGridController().getSelectionBoxView().setVisibility(View.VISIBLE);
        }
        return lastClickedObject;


    }
    /**
     * Clears the highlight from every quadrant before forgetting the object, since a split object
     * has pieces in several.
     */
    public void removeCurrentSelectionIfAny(){
        if(lastClickedObject!=null) {
            for (QuadrantPreview quadrant : quadrants) {
                quadrant.removeSelection(this.lastClickedObject);
            }
            this.lastClickedObject = null;
        }
    }
    public OleObjectPreview getLastClickedObject(){
        return lastClickedObject;
    }

    /**
     * Finds which of the object's piece views lies under the event, searching only the quadrants
     * listed as holding its pieces; returns null for header taps or when no piece is hit.
     */
    public OleViewPreview getTouchedViewOfObject(OleObjectPreview object,MotionEvent ev){
        float x = ev.getX();
        float y = ev.getY();
        if(x<viewController.getGridController().getRowLayoutWidth() || y< viewController.getGridController().getColLayoutHeight())
            return null;
        x=x- viewController.getGridController().getRowLayoutWidth();
        y=y- viewController.getGridController().getColLayoutHeight();
        View view;
        float startX;
        float startY;
        float endX = 0;
        float endY = 0;
        int[] indices=object.getSplitQuadrants();
        ZSLoggerPreview.LOGD(TAG,"getTouchedViewOfObject "+indices.length);
        for(int i:indices){
            QuadrantPreview quadrant=quadrants.get(i);
            view=quadrant.getView();
            startX=view.getX();
            startY=view.getY();
            endX=startX+view.getMeasuredWidth();
            endY=startY+view.getMeasuredHeight();
            // Same strict bounds test as in onInterceptTouchEvent; the quadrant records the
            // touched view, which is then returned.
            if(x>startX && y>startY && x<endX && y<endY){
                quadrant.dispatchTouchEvent(x-startX,y-startY);
                ZSLoggerPreview.LOGD(TAG,"getTouchedViewOfObject found quadrant "+quadrant.quadrantId+" x = " + x + ", y = " + y + ", cx = " + startX + ", cy"+ startY + ", cs" + endX + ", ct" + endY);
                return quadrant.getLastTouchedView();
            }
        }
        // An object with no split quadrants is looked up in the quadrant given by getLastQuadrant,
        // where charts are placed.
        if(indices.length==0){
            QuadrantPreview quadrant= OleUtilPreview.getLastQuadrant(viewController.getGridController().getSheetDetails().getFreezeCellObj(),quadrants);
            view=quadrant.getView();
            startX=view.getX();
            startY=view.getY();
            endX=startX+view.getMeasuredWidth();
            endY=startY+view.getMeasuredHeight();
            if(x>startX && y>startY && x<endX && y<endY){
                quadrant.dispatchTouchEvent(x-startX,y-startY);
                ZSLoggerPreview.LOGD(TAG,"getTouchedViewOfObject found quadrant "+quadrant.quadrantId+" x = " + x + ", y = " + y + ", cx = " + startX + ", cy"+ startY + ", cs" + endX + ", ct" + endY);
                return quadrant.getLastTouchedView();
            }
        }
        return null;
    }

    // Computes the on-screen bounds of the visible part of the object and shows the menu there
    private void showOleMenu(OleObjectPreview object){
        // The menu opens only when the workbook allows editing; a NullException from the workbook
        // lookup is logged and no menu is shown.
        try {
            viewController.getContextMenuController().dismissMenu();
            WorkbookPreview workbook = ZSheetContainerPreview.getWorkbook(resourceId);
            if (!workbook.isEditEnabled())
                return;
            ZSLoggerPreview.LOGD(TAG,"showOleMenu "+workbook.isCollabJoined()+" "+workbook.isEditEnabled());

            // Bounds start inverted (left and top at MAX_VALUE, right and bottom at 0) so any real
            // edge replaces them; a value still at its start after the loop means no piece
            // supplied that edge.
            Rect bounds=new Rect(Integer.MAX_VALUE,Integer.MAX_VALUE,0,0);
            View selectedEle=null;
            // For a split object, the outer visible edges are collected across all pieces, each
            // from its own quadrant.
            if(object.isSplit()) {
                View selectedQuadrant=null;
                SheetPreview sheet = viewController.getGridController().getSheetDetails().getCurrentSheet();
                int[] indices = OleUtilPreview.getIntersectingQuadrants(sheet, object.getRange(sheet),
                        viewController.getGridController().getSheetDetails().getFreezeCellObj().getFreezedPane());
                int[] screenLocation = new int[2];
                for (int i = 0; i < indices.length; i++) {
                    QuadrantPreview quadrant = quadrants.get(indices[i]);
                    View quadrantEle = quadrant.getView();
                    OleViewPreview oleView = quadrant.getViewforObject(object);
                    screenLocation = new int[2];
                    oleView.getLocationInWindow(screenLocation);
                    float oleViewX = oleView.getX();
                    float oleViewY = oleView.getY();
                    // An edge counts as visible when it lies strictly inside the quadrant's
                    // scrolled window: with scrollX 100 and width 300 the window is 100 to 400, so
                    // a piece at x 150 has a visible left edge, but a right edge at 450 is not
                    // visible.
                    boolean isVisibleX = oleViewX > quadrantEle.getScrollX() && oleViewX < quadrantEle.getScrollX() + quadrantEle.getMeasuredWidth();
                    boolean isVisibleY = oleViewY > quadrantEle.getScrollY() && oleViewY < quadrantEle.getScrollY() + quadrantEle.getMeasuredHeight();
                    boolean isVisibleRight = (oleViewX + oleView.getMeasuredWidth()) > quadrantEle.getScrollX() && (oleViewX + oleView.getMeasuredWidth()) < quadrantEle.getScrollX() + quadrantEle.getMeasuredWidth();
                    boolean isVisibleBottom = (oleViewY + oleView.getMeasuredHeight()) > quadrantEle.getScrollY() && (oleViewY + oleView.getMeasuredHeight()) < quadrantEle.getScrollY() + quadrantEle.getMeasuredHeight();
                    boolean isVisible = (isVisibleX && isVisibleY) || (isVisibleX && isVisibleBottom) || (isVisibleRight && isVisibleBottom) || (isVisibleRight && isVisibleY);
                    ZSLoggerPreview.LOGD(TAG, "showOleMenu isvisible for id " + isVisible + " " + indices[i]);
                    // Keeps the smallest positive on-screen left edge among visible ones; each
                    // edge that wins also records its piece and quadrant for the fallback below.
                    if (screenLocation[0] < bounds.left && screenLocation[0] > 0 && isVisibleX) {
                        bounds.left = screenLocation[0];
                        selectedEle = oleView;
                        selectedQuadrant = quadrantEle;
                    }
                    if (screenLocation[1] < bounds.top && screenLocation[1] > 0 && isVisibleY) {
                        bounds.top = screenLocation[1];
                        selectedEle = oleView;
                        selectedQuadrant = quadrantEle;
                    }
                    if (screenLocation[0] + oleView.getMeasuredWidth() > bounds.right && isVisibleRight) {
                        bounds.right = screenLocation[0] + oleView.getMeasuredWidth();
                        selectedEle = oleView;
                        selectedQuadrant = quadrantEle;
                    }
                    if (screenLocation[1] + oleView.getMeasuredHeight() > bounds.bottom && isVisibleBottom) {
                        bounds.bottom = screenLocation[1] + oleView.getMeasuredHeight();
                        selectedEle = oleView;
                        selectedQuadrant = quadrantEle;
                    }

                }

                // Edges still at their start values are filled from the last recorded piece: its
                // own edge when visible there, otherwise the matching edge of its quadrant on
                // screen.
                if(selectedEle!=null) {
                    int[] quadrantLocation=new int[2];
                    selectedQuadrant.getLocationInWindow(quadrantLocation);
                    // screenLocation is reused to hold the recorded piece's window position.
                    selectedEle.getLocationInWindow(screenLocation);
                    float x = selectedEle.getX();
                    float y = selectedEle.getY();
                    boolean isVisibleX = x > selectedQuadrant.getScrollX() && x < selectedQuadrant.getScrollX() + selectedQuadrant.getMeasuredWidth();
                    boolean isVisibleY = y > selectedQuadrant.getScrollY() && y < selectedQuadrant.getScrollY() + selectedQuadrant.getMeasuredHeight();
                    boolean isVisibleRight = (x + selectedEle.getMeasuredWidth()) > selectedQuadrant.getScrollX() && (x + selectedEle.getMeasuredWidth()) < selectedQuadrant.getScrollX() + selectedQuadrant.getMeasuredWidth();
                    boolean isVisibleBottom = (y + selectedEle.getMeasuredHeight()) > selectedQuadrant.getScrollY() && (y + selectedEle.getMeasuredHeight()) < selectedQuadrant.getScrollY() + selectedQuadrant.getMeasuredHeight();
                    if (bounds.left == Integer.MAX_VALUE) {
                        ZSLoggerPreview.LOGD(TAG, "showOleMenu setting visible view's x to rect ");
                        if(isVisibleX)
                            bounds.left = screenLocation[0];
                        else
                            bounds.left = quadrantLocation[0];
                    }
                    if (bounds.top == Integer.MAX_VALUE) {
                        ZSLoggerPreview.LOGD(TAG, "showOleMenu setting visible view's y to rect ");
                        if(isVisibleY)
                            bounds.top = screenLocation[1];
                        else
                            bounds.top = quadrantLocation[1];
                    }
                    if (bounds.right == 0) {
                        ZSLoggerPreview.LOGD(TAG, "showOleMenu setting visible view's right to rect");
                        if(isVisibleRight)
                            bounds.right = screenLocation[0] + selectedEle.getMeasuredWidth();
                        else
                            bounds.right = quadrantLocation[0] + selectedQuadrant.getMeasuredWidth();
                    }
                    if (bounds.bottom == 0) {
                        ZSLoggerPreview.LOGD(TAG, "showOleMenu setting visible view's bottom to rect ");
                        if(isVisibleBottom)
                            bounds.bottom = screenLocation[1] + selectedEle.getMeasuredHeight();
                        else
                            bounds.bottom = quadrantLocation[1] + selectedQuadrant.getMeasuredHeight();
                    }

                }
                ZSLoggerPreview.LOGD(TAG, "showOleMenu before " + bounds.left + " " + bounds.top + " " + bounds.right + " " + bounds.bottom  + " max right " + context.getResources().getDisplayMetrics().widthPixels);
            }else {
                // A non-split object has its view in the first quadrant that returns one.
                for(QuadrantPreview quadrant:quadrants) {
                    selectedEle = quadrant.getViewforObject(object);
                    if(selectedEle!=null)
                        break;
                }
                View parent=(View) selectedEle.getParent();
                int measuredWidth = oleViewsContainer.getMeasuredWidth();
                int measuredHeight = oleViewsContainer.getMeasuredHeight();

                int[] screenLocation2=new int[2];
                parent.getLocationInWindow(screenLocation2);
                // When the quadrant is scrolled past the object's left edge, x is clamped to 0 so
                // the menu starts at the visible part: view x 50 with scrollX 80 gives 0, view x
                // 120 gives 40.
                float x = parent.getScrollX()>selectedEle.getX()?0:(selectedEle.getX()-parent.getScrollX());
                float y = parent.getScrollY()>selectedEle.getY()?0:(selectedEle.getY()-parent.getScrollY());
                bounds.left=screenLocation2[0]+(int)x;
                bounds.top=screenLocation2[1]+(int)y;
                ZSLoggerPreview.LOGD(TAG, "showOleMenu after x and y " + x + ", " + y + " " + measuredWidth + " " + measuredHeight);
                float viewableWidth = selectedEle.getX() + selectedEle.getMeasuredWidth();
                float viewableHeight = selectedEle.getY() + selectedEle.getMeasuredHeight();
                // The right edge is clipped to the container width: a view ending at 500 with
                // scrollX 100 and width 600 gives 400, while one ending at 800 gives 600.
                if(viewableWidth<(parent.getScrollX()+measuredWidth)){
                    viewableWidth=viewableWidth-parent.getScrollX();
                }else{
                    viewableWidth=measuredWidth;
                }
                if(viewableHeight<(parent.getScrollY()+measuredHeight)){
                    viewableHeight=viewableHeight-parent.getScrollY();
                }else{
                    viewableHeight=measuredHeight;
                }
                bounds.right=screenLocation2[0]+(int)viewableWidth;
                bounds.bottom=screenLocation2[1]+(int)viewableHeight;
            }

            ZSLoggerPreview.LOGD(TAG, "showOleMenu after " + bounds.left + " " + bounds.top + " " + bounds.right + " " + bounds.bottom);
            // Charts (type 1) get an explore option, with at most two primary options in portrait;
            // every other object gets a download option.
            if (object.getType() == 1) {
                if (dm.widthPixels < dm.heightPixels) {
                    oleMenu.setMaxPrimaryMenuOptions(2);
                }
                oleMenu.addOption(R.string.explore_chart, listener.getOnClickExplore(object));
                oleMenu.show(bounds);
                return;
            }
            oleMenu.addOption(R.string.download, listener.getOnclickSave(object));
            oleMenu.show(bounds);
        } catch (WorkbookPreview.NullException e) {
            ZSLoggerPreview.LOGD(TAG, "showOleMenu " + e.getMessage());
        }

    }

    public void dismissContextMenu(){
        oleMenu.dismiss();
    }

    /**
     * Every quadrant holding a piece of the image highlights it; lastClickedObject takes the data
     * of the last piece found and keeps its earlier value when none is found.
     */
    public OleObjectPreview setImageSelected(int imageId) {
        for(QuadrantPreview quadrant:quadrants) {
            OleViewPreview oleView = quadrant.findViewByImageId(imageId);
            if (oleView != null) {
                oleView.addSelection();
                this.lastClickedObject = oleView.getData();
            }
        }
        return this.lastClickedObject;
    }
    /**
     * Same as setImageSelected, matched by chart id; lastClickedObject keeps its earlier value
     * when no quadrant has the chart.
     */
    public OleObjectPreview setChartSelected(String chartId) {
        for(QuadrantPreview quadrant:quadrants) {
            OleViewPreview oleView = quadrant.findViewByChartId(chartId);
            if (oleView != null) {
                oleView.addSelection();
                this.lastClickedObject = oleView.getData();
            }
        }
        return this.lastClickedObject;
    }

    /**
     * The flag is passed unchanged to every quadrant, which decides how to apply or clear
     * translucency.
     */
    public void toggleVisibleViewsTranslucency(int addOrRemove){
        for(QuadrantPreview quadrant:quadrants){
            quadrant.setTransparency(addOrRemove);
        }
    }

    /**
     * Shows the grid selection box again after an object delete if it is not already visible.
     */
    public void toggleSelectionBoxOnOleDelete(){
        if(viewController.getGridController().getSelectionBoxView().getVisibility()!=View.VISIBLE){
            viewController.getGridController().getSelectionBoxView().setVisibility(View.VISIBLE);
        }
    }

}
