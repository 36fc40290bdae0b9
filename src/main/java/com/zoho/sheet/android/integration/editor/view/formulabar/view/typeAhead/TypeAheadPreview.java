/*
 * Offers values already in the active cell's column as completions while a cell is being edited.
 * Setup wires the list and its divider, an adapter sharing cellContentList, a close button and a
 * gesture detector used only for pressed feedback. showTypeAheadContent acts only in edit mode and
 * hides everything for formulas. It reloads the column values when the active cell moved or the
 * text is empty, then lets the adapter filter. Item clicks and single-match auto-fill from the
 * adapter are turned into text and passed on to the registered OnTypeAheadItemClickListener.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.typeAhead;

import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.model.ZSheetContainerPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.sheet.SheetPreview;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.HashSet;

public class TypeAheadPreview {

    /**
     * Passed by reference to the adapter, so clearing and refilling it here changes what the
     * adapter filters.
     */
    HashSet<String> cellContentList = new HashSet<> ();
    RecyclerView typeAheadRV;
    TypeAheadAdapterPreview adapter;
    GestureDetector gestureDetector;
    View rootView;
    View pickListBar;
    OnTypeAheadItemClickListener listener;
    String resourceId;
    ViewControllerPreview viewController;
    /**
     * range is the cell the values were last loaded for; currActiveRange is the latest active
     * range, compared against it to decide on a reload.
     */
    RangePreview range;
    RangePreview currActiveRange;

    public TypeAheadPreview(String resId, View rootView, ViewControllerPreview viewController) {
        resourceId = resId;
        this.rootView = rootView;
        this.viewController = viewController;
        initViews();
    }

    private void initViews() {
        pickListBar = rootView.findViewById(R.id.pick_list_bar);
        typeAheadRV = rootView.findViewById(R.id.rv_type_ahead);
        // Horizontal list; the context comes from the document activity of the grid controller.
        typeAheadRV.setLayoutManager(new LinearLayoutManager(viewController.getGridController().getSheetDetails().getDocumentActivity(), LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration line = new DividerItemDecoration(viewController.getGridController().getSheetDetails().getDocumentActivity(), DividerItemDecoration.HORIZONTAL);
        GradientDrawable lineDeviderDrawable = new GradientDrawable();
        // Divider width and height come from the divider_height and type_ahead_divider_height
        // dimensions.
        lineDeviderDrawable.setSize((int)viewController.getGridController().getSheetDetails().getDocumentActivity().getResources().getDimension(R.dimen.divider_height) , (int)viewController.getGridController().getSheetDetails().getDocumentActivity().getResources().getDimension(R.dimen.type_ahead_divider_height));
        lineDeviderDrawable.setColor(ContextCompat.getColor(viewController.getGridController().getSheetDetails().getDocumentActivity(),R.color.divider));
        line.setDrawable(lineDeviderDrawable);
        typeAheadRV.addItemDecoration(line);
        adapter = new TypeAheadAdapterPreview(typeAheadRV, cellContentList,rootView);
        typeAheadRV.setAdapter(adapter);
        // Bridges the adapter's position-based callbacks to the text-based public listener; with
        // no listener set, clicks and auto-fill are dropped.
        adapter.setListener(new OnTypeAheadClicked() {
            @Override
            public void onTypeAheadClicked(int position) {
                String typeAhead = adapter.getTypeAhead(position);
                if(listener != null)
                   listener.onItemClicked(typeAhead);
            }

            @Override
            public void autoFill(String text) {
                if(listener != null)
                    listener.autoFillText(text);
            }
        });

        // The close button hides only the pick-list bar, as INVISIBLE, and brings back the
        // symbol-bar toggle; the list's own visibility is left as it is.
        pickListBar.findViewById(R.id.action_close_pick_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickListBar.setVisibility(View.INVISIBLE);
                rootView.findViewById(R.id.symbol_bar_toggle).setVisibility(View.VISIBLE);
            }
        });

        // The gesture detector only flashes the pressed state on the tapped item; the actual click
        // is handled by the adapter's click listener.
        gestureDetector = new GestureDetector(typeAheadRV.getContext(), new GestureDetector.SimpleOnGestureListener() {

             TypeAheadAdapterPreview.TypeAheadViewHolder viewHolder;

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                View view = typeAheadRV.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                if(view != null){
                    viewHolder = (TypeAheadAdapterPreview.TypeAheadViewHolder) typeAheadRV.findContainingViewHolder(view);
                    if (viewHolder != null) {
                        viewHolder.itemView.findViewById(R.id.suggestion_item_view).getBackground().setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
                        viewHolder.itemView.findViewById(R.id.suggestion_item_view).getBackground().setState(new int[] {});
                    }
                }
                return true;
            }
        });

        // Returning false leaves scrolling and clicks to the RecyclerView while the detector
        // observes.
        typeAheadRV.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }

    public void setTypeAheadItemClickListener(OnTypeAheadItemClickListener listener) {
        this.listener = listener;
    }

    public void showTypeAheadContent(String content, boolean autoFill) {
        ZSLoggerPreview.LOGD("AutoFill","showTypeAheadContent "+ content+"   >> "+autoFill);
        // Outside edit mode nothing is shown or changed.
        if(!viewController.isInEditMode())
            return;
        // Content starting with '=' is a formula, so the type-ahead is hidden and the symbol-bar
        // toggle restored.
        if(content.length() > 0 && content.charAt(0) == '='){
            pickListBar.setVisibility(View.INVISIBLE);
            typeAheadRV.setVisibility(View.GONE);
            rootView.findViewById(R.id.symbol_bar_toggle).setVisibility(View.VISIBLE);
            return;
       }
            else{
               // Bars are shown first; the adapter's filter may hide them again if nothing
               // matches.
               pickListBar.setVisibility(View.VISIBLE);
               typeAheadRV.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.action_close_pick_list).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.symbol_bar_toggle).setVisibility(View.INVISIBLE);
           }
            // If the workbook cannot be obtained, currActiveRange keeps its previous value.
            try {
                currActiveRange = ZSheetContainerPreview.getWorkbook(resourceId).getActiveSheet().getActiveInfo().getActiveRange();
            } catch (WorkbookPreview.NullException e) {
                e.printStackTrace();
            }
            // Reload the column contents when the active cell moved or the entered text is empty
            if(currActiveRange != null && (this.range == null || currActiveRange.getStartRow() != range.getStartRow()
                    || currActiveRange.getStartCol() != range.getStartCol() || content.isEmpty()))
                getTypeAheadContent();

            // The formula-view text is consulted by the adapter only when content is empty, to
            // decide whether to list every value.
            adapter.filter(content, pickListBar, autoFill, viewController.getFormulaBarController().getFormulaView().getText().toString());
        }


    // Collects the text values of the contiguous string cells below and above the active cell in its column
    public void getTypeAheadContent() {
        // Scans at most 1000 rows each way from the active cell, stopping at the first cell that
        // is not a non-empty string. Downward it reads from start+1 up to but excluding
        // min(start+1000, 65536), e.g. start 65000 stops at row 65535. Upward it reads from
        // start-1 down to max(start-1000, 0) inclusive, e.g. start 5 reads rows 4 to 0. Values
        // with a line break are skipped without ending the scan, and duplicates collapse in the
        // set.
        try {
            WorkbookPreview sheet = ZSheetContainerPreview.getWorkbook(resourceId);
            SheetPreview sheetProperties = sheet.getActiveSheet();
            range = sheetProperties.getActiveInfo().getActiveRange();
            // Setting currActiveRange to the same range makes the next showTypeAheadContent see no
            // move and skip a reload.
            currActiveRange  = range;
            cellContentList.clear();
            int limit = 1000;
            int rowIndex = range.getStartRow() + limit;
            if (rowIndex >= 65536) {
                rowIndex = 65536;
            }

            CellContentPreview celldata = null;
            int colIndex = range.getStartCol();

            for (int index = range.getStartRow() + 1; index < rowIndex; index++) {
                celldata = sheetProperties.getCellContent(index, colIndex);
                if (!isValid(celldata)) {
                    break;
                }

                if (!celldata.getDisplayValue().contains("\n")) {
                    cellContentList.add(celldata.getDisplayValue());
                }
            }

            rowIndex = range.getStartRow() - limit;
            if (rowIndex <= 0) {
                rowIndex = 0;
            }

            for (int index1 = range.getStartRow() - 1; index1 >= rowIndex; index1--) {
                celldata = sheetProperties.getCellContent(index1, colIndex);

                if (!isValid(celldata)) {
                    break;
                }
                if (!celldata.getDisplayValue().contains("\n")) {
                    cellContentList.add(celldata.getDisplayValue());
                }
            }
            // Refreshes the list; the displayed items themselves are rebuilt by the adapter's next
            // filter call.
            adapter.notifyDataSetChanged();

        } catch (WorkbookPreview.NullException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only STRING cells with a non-null, non-empty display value count; numbers, blanks and other
     * types end a scan.
     */
    private boolean isValid(CellContentPreview celldata) {
        return ((celldata != null) && (celldata.getDisplayValue() != null) && !(celldata.getDisplayValue().isEmpty()) && (celldata.getType() == CellContentPreview.Type.STRING));
    }

    /**
     * Acts only while the list is visible, so repeated calls change nothing.
     */
    public void dismissTypeAhead() {
        if(typeAheadRV.getVisibility() == View.VISIBLE){
            pickListBar.setVisibility(View.INVISIBLE);
            typeAheadRV.setVisibility(View.GONE);
            rootView.findViewById(R.id.symbol_bar_toggle).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public callback receiving the chosen text or the single auto-fill match.
     */
    public interface OnTypeAheadItemClickListener {
        void onItemClicked(String text);
        void autoFillText(String text);
    }

    /**
     * Package-private link between the adapter and this class, carrying positions rather than text
     * for clicks.
     */
    interface OnTypeAheadClicked {
        void onTypeAheadClicked(int position);
        void autoFill(String text);
    }

}
