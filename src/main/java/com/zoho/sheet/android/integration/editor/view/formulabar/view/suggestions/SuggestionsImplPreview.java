/*
 * Shows a horizontal list of formula and sheet suggestions for the formula bar, filtered by the
 * token around the cursor. The constructor builds the tokenizer and an adapter over every formula
 * from the formula manager. It also adds a touch listener that passes events to a GestureDetector
 * without consuming them. showSuggestions stores the listener and the token bounds, and loads the
 * sheet list the first time it finds none. A tap-up records the touched item, a confirmed single
 * tap reports that item with the stored bounds, and the list is hidden after a short delay.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.suggestions;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPropertiesPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.parser.FormulaManagerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.animation.AnimationConstants;

import java.util.ArrayList;

public class SuggestionsImplPreview implements SuggestionsPreview {

    RecyclerView recyclerView;

    FormulaManagerPreview formulaManager;
    FormulaViewAdapterPreview formulaViewAdapter;

    String resourceId;
    GestureDetector touchDetector;
    CustomTokenizerPreview tokenizer;
    OnSuggestionClickListenerPreview suggestionClickListener;
    /**
     * Bounds of the token last used as filter, measured in the lowercased content; they are handed
     * back unchanged to the click listener so it knows which span the chosen suggestion belongs
     * to.
     */
    int tokenStart,tokenEnd;
    
    public SuggestionsImplPreview(String resourceId, RecyclerView recyclerView, FormulaManagerPreview formulaManager) {
        this.resourceId = resourceId;
        this.recyclerView = recyclerView;
        this.formulaManager = formulaManager;
        initList();
    }

    /**
     * Runs once from the constructor; everything else in this class assumes the adapter and the
     * gesture detector exist.
     */
    void initList(){
        tokenizer = new CustomTokenizerPreview();
        formulaViewAdapter = new FormulaViewAdapterPreview(resourceId, recyclerView, formulaManager.getAllFormulas());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(formulaViewAdapter);
        touchDetector = new GestureDetector(recyclerView.getContext(), new SuggestionTouchDetector());

        // Returning false from onInterceptTouchEvent lets the RecyclerView keep scrolling and
        // handling touches itself; the gesture detector only observes the stream to find taps.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                touchDetector.onTouchEvent(motionEvent);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallow) {

            }
        });
    }

    @Override
    public void showSuggestions(String content , int cursorPosition, OnSuggestionClickListenerPreview listener){
        // The sheet list is loaded lazily, so a first call fills the adapter's sheet names before
        // filtering.
        if(formulaViewAdapter.sheetlist == null)
            notifySheetListChanged();
        // Kept for the tap handler, which reports clicks to whichever listener the latest
        // showSuggestions call supplied.
        this.suggestionClickListener = listener;
        // Lowercasing makes the filter case-insensitive, and the token bounds are computed on this
        // lowercased copy.
        String contentToLower = content.toLowerCase();
        recyclerView.setNextFocusUpId(R.id.formulaView);
        // With the cursor at 0 there is nothing before it to filter, so only a log entry is
        // written and the previous filter and token bounds stay in place.
        if(cursorPosition >= 1) {
            tokenStart = tokenizer.findTokenStart(contentToLower, cursorPosition);
            tokenEnd = tokenizer.findTokenEnd(contentToLower, cursorPosition);
            // The filter text is the span between the bounds, e.g. bounds 1 and 3 on "=sum(" give
            // "su".
            String filterItem = contentToLower.substring(tokenStart, tokenEnd);
            ((FormulaViewAdapterPreview)recyclerView.getAdapter()).filter(filterItem);
            ZSLoggerPreview.LOGD("fbbbbb","showSuggestions "+tokenStart+" "+tokenEnd+" "+filterItem);
        }else{
            ZSLoggerPreview.LOGD(SuggestionsImplPreview.class.getSimpleName(),"showSuggestions something is wrong cursorPos="+cursorPosition);
        }

    }

    @Override
    public void dismiss(){
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing(){
        return recyclerView.getVisibility()==View.VISIBLE;
    }

    /**
     * Replaces the adapter's sheet list with the workbook's ordered sheet properties; when the
     * workbook cannot be obtained, an empty list is set instead.
     */
    @Override
    public void notifySheetListChanged(){
        try {
            WorkbookPreview sheet =  ZSheetContainerPreview.getWorkbook(resourceId);
            ArrayList<SheetPropertiesPreview> sheetlist = sheet.getOrderedSheetPropertiesList();
            ((FormulaViewAdapterPreview)recyclerView.getAdapter()).setSheetlist(sheetlist);
        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
            ((FormulaViewAdapterPreview)recyclerView.getAdapter()).setSheetlist(new ArrayList<SheetPropertiesPreview>());
        }
    }

    /**
     * Does nothing here; the flag is ignored.
     */
    @Override
    public void setSuggestionsDisabled(boolean disabled) {

    }

    /**
     * Splits tap handling in two: onSingleTapUp finds the item under the finger and
     * onSingleTapConfirmed acts on it once the gesture is known not to be a double tap.
     */
    class SuggestionTouchDetector extends  GestureDetector.SimpleOnGestureListener{

        /**
         * Holds the item from the last tap-up; it is cleared on every tap-up, so a confirmed tap
         * outside any item finds none.
         */
        FormulaViewAdapterPreview.SuggestionViewHolder detectedViewHolder;

        /**
         * Runs after the double-tap timeout, later than onSingleTapUp, so detectedViewHolder
         * already reflects this tap; a tap that found no item reports nothing.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            ZSLoggerPreview.LOGD("TAPPPP","onSingleTapConfirmed ");
            if(detectedViewHolder != null){
                suggestionClickListener.onSuggestionClicked(tokenStart,tokenEnd,detectedViewHolder.getContent(), detectedViewHolder.getType(),detectedViewHolder.getFormula());
                // The list is hidden only after AnimationConstants.shortAnimTime, not at once, via
                // a post on the RecyclerView.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },AnimationConstants.shortAnimTime);
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            ZSLoggerPreview.LOGD("TAPPPP","onSingleTapUp ");
            // Hit-tests the tap position against the list's children; a tap in empty space leaves
            // no item.
            View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            detectedViewHolder = null;
            if(view != null){
                detectedViewHolder = (FormulaViewAdapterPreview.SuggestionViewHolder) recyclerView.findContainingViewHolder(view);
                // Setting the pressed state and then clearing it on the item background plays the
                // drawable's pressed feedback for this tap.
                detectedViewHolder.itemView.findViewById(R.id.suggestion_item_view).getBackground().setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
                detectedViewHolder.itemView.findViewById(R.id.suggestion_item_view).getBackground().setState(new int[] {});
            }
            return true;
        }

    }

}
