/*
 * Prints a page's view tree through the base print adapter and adds grey outlines around the
 * content. getRowsList gathers every view tagged as a row anywhere under the root. onPostDrawOfRow
 * then draws on the row's canvas: in card mode, an inset rectangle around each column; otherwise,
 * the row's left, right and top edges plus a line at each inner column boundary.
 */
package com.zoho.android.zmlpagebuilder.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.android.library.print.BasePrintDocumentAdapter;
import com.zoho.android.zmlpagebuilder.R;

import java.util.List;

public class ZMLPagePrintDocumentAdapter extends BasePrintDocumentAdapter {

    private Paint bgPaint = new Paint();
    private boolean isCardView = true;
    private int strokeWidth = ZMLUtil.dp2px(1);

    public ZMLPagePrintDocumentAdapter(Context mContext, ViewGroup rootView, boolean isCardView){
        super(mContext, rootView);
        this.isCardView = isCardView;
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.parseColor("#d9d9d9"));
        bgPaint.setStyle(Paint.Style.STROKE);
        strokeWidth = ZMLUtil.dp2px(1);
        bgPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onPostDrawOfRow(View rowView, int rowNo, Canvas canvas) {
        if(rowView instanceof ViewGroup) {
            List<View> columns = ZMLUtil.getViewsByTag((ViewGroup) rowView, R.id.layout_tag, PageBuilderTags.getTagType
                    (PageBuilderTags.COLUMN_TAG));
            if (isCardView){
                // The card outline is inset by 2dp on every side. At a density where 2dp is 4px, a
                // column spanning 0..100 horizontally and 0..50 vertically gets a rectangle from
                // (4,4) to (96,46).
                int paddingValue = ZMLUtil.dp2px(2);
                for(int i=0; i < columns.size() ; i++) {
                    View columnChild = columns.get(i);
                    int height = columnChild.getMeasuredHeight();
                    int width = columnChild.getMeasuredWidth();
                    canvas.drawRect(columnChild.getLeft() + paddingValue, columnChild.getTop() + paddingValue, columnChild.getRight() - paddingValue, columnChild.getBottom() - paddingValue, bgPaint);
                }
            } else {
                int rowHeight = rowView.getMeasuredHeight();
                int rowWidth = rowView.getMeasuredWidth();
                // No bottom edge is drawn, so the line between two rows comes from the lower row's
                // top edge.
                canvas.drawLine(0, 0,0, rowHeight, bgPaint);
                canvas.drawLine(rowWidth, 0, rowWidth, rowHeight, bgPaint);
                canvas.drawLine(0,0, rowWidth, 0, bgPaint);
                // The last column is skipped because the row's right edge already borders it. With
                // three columns, lines go at the right of the first two; with no columns the bound
                // is -1 and the loop does not run.
                for(int i=0; i < columns.size()- 1 ; i++){
                    View columnChild = columns.get(i);
                    canvas.drawLine(columnChild.getRight(), 0, columnChild.getRight(), rowHeight, bgPaint);
                }
            }
        }
    }

    @Override
    protected boolean getRowsList(ViewGroup rootView, List<View> rowList) {
        if(rootView != null){
            for (int i =0; i < rootView.getChildCount();i ++){
                View child = rootView.getChildAt(i);
                // Compares against the literal "row", the same name PageBuilderTags gives ROW_TAG.
                if(child != null  && child.getTag(R.id.layout_tag) != null && (child.getTag(R.id.layout_tag)).equals("row")){
                    rowList.add(child);
                }
                // Recursion also descends into matched rows, so rows nested inside a row are added
                // after their parent, in depth-first order.
                if(child  instanceof  ViewGroup){
                    getRowsList((ViewGroup)child, rowList);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
